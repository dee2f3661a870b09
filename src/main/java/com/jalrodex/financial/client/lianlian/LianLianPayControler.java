/*
 * Starts a LianLian card payment and reports its outcome on screen. tryPay saves the activity, the
 * card or agreement number and the input flag, then asks DaoControler for an order, with this
 * object as the listener. When the reply comes back in onResponseResult, constructPreCardPayOrder
 * turns it into a PayOrder. The order is serialized to JSON and passed to MobileSecurePayer
 * together with mHandler. mHandler reads the pay result, checks its signature, notifies observers
 * on success and shows dialogs. Because the reply and the handler read the fields that tryPay set,
 * tryPay must run before its reply arrives.
 */
package com.jalrodex.financial.client.lianlian;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.android.common.CMApplication;
import com.android.common.util.CMDialogUtil;
import com.android.common.util.CMLog;
import com.tendcloud.tenddata.TCAgent;
import com.jalrodex.financial.client.base.ResultBase;
import com.jalrodex.financial.client.controler.BankCardDataBindToJalrodex;
import com.jalrodex.financial.client.controler.DaoControler;
import com.jalrodex.financial.client.data.CurrentUserLoginData;
import com.jalrodex.financial.client.info.LLFirstPayResultInfo;
import com.jalrodex.financial.client.listener.RequestResultListener;
import com.jalrodex.financial.client.observer.JalrodexObservable;
import com.jalrodex.financial.client.util.BaseHelper;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;

import org.json.JSONObject;

/**
 * 连连支付
 */
public class LianLianPayControler implements RequestResultListener {
	
	/**
	 * Observers registered here receive RECHARGE_OK_ACTION only when the handler sees ret_code
	 * "0000", a passing signature check and result_pay SUCCESS.
	 */
	public static JalrodexObservable onObservableRechargeOK = new JalrodexObservable();
	public static final String RECHARGE_OK_ACTION = "RECHARGE_OK_ACTION";
	private static LianLianPayControler mLianLianPayControler;
	
	private final static String TAG = "LianLianPayControler";
	/**
	 * When true, mCardNo is sent as card_no; when false, it is sent as no_agree.
	 */
	private boolean mIsInputCardNO;
	/**
	 * Static and replaced on every tryPay call; the reply callback, the handler and the success
	 * dialog all use whichever activity was stored last.
	 */
	private static Activity mActivity;
	/**
	 * Built once per instance; its handleMessage only acts on messages whose what is 1, the code
	 * given to MobileSecurePayer.pay.
	 */
	private Handler mHandler = createHandler();
	private static String mCardNo;
	
	/**
	 * The instance is created lazily on the first call and then reused, so every caller shares the
	 * state that tryPay sets.
	 */
	public static LianLianPayControler getInstance(){
		if(mLianLianPayControler == null){
			mLianLianPayControler = new LianLianPayControler();
		}
			
		return mLianLianPayControler;
	}
	
	@Override
	public void onResponseResult(List<ResultBase> resultInfoList, int businessFlag, int requestResultCode, int otherFlag) {
		// Only business flag 836 is handled; other flags, and a null or empty result list, are
		// ignored without any message.
		if(businessFlag == 836){
			if (resultInfoList != null && resultInfoList.size() > 0){
				LLFirstPayResultInfo tmpInfo = (LLFirstPayResultInfo)resultInfoList.get(0);
				CMLog.d(TAG, "支付 step3 info="+tmpInfo.toString());
				// A code of -1 goes on to payment; any other code shows the server's msg in a
				// confirm dialog and stops.
				if(tmpInfo.code == -1){
					PayOrder order = constructPreCardPayOrder(tmpInfo);
					CMLog.d(TAG, "user id="+order.getUser_id());
					CMLog.d(TAG, "PayOrder  ="+order);
				    String content4Pay = BaseHelper.toJSONString(order);
				    
				    MobileSecurePayer msp = new MobileSecurePayer();
				    // The fourth argument, 1, comes back as msg.what to mHandler, which is what
				    // selects case 1 in handleMessage.
				    boolean bRet = msp.pay(content4Pay, mHandler,
				                    		1, mActivity, false);
				    CMLog.d(TAG, "bRet="+bRet);
				}else{
					CMDialogUtil.showConfirmDialog(mActivity, "提示", tmpInfo.msg, null);
				}
			}
		}
	}
	
	/**
	 * 尝试支付
	 * 
	 * @param mToPayNum 待支付的金额
	 * @param cardNo_OR_AgreeNO 用户银行账号或协议号
	 * @param activity
	 */
	public void tryPay(String mToPayNum, String cardNo_OR_AgreeNO, Activity activity, boolean isInputCardNO, String bankName, String bankCode){
		
		// These must be stored before getLLOrderNo, because onResponseResult and
		// constructPreCardPayOrder read them when the reply arrives.
		mActivity = activity;
		mCardNo = cardNo_OR_AgreeNO;
		mIsInputCardNO = isInputCardNO;
		CurrentUserLoginData dataInfo = CurrentUserLoginData.getInstance();
		
		String idNO = dataInfo.getIdNo();
		String cellPhone = dataInfo.getPhoneNum();
		String userId = dataInfo.getUserId();
		CMLog.d(TAG, "尝试支付 tryPay()  idNO="+ idNO + " cellPhone="+cellPhone+"  userId="+userId +"   mToPayNum="+mToPayNum);
		// Passing this as the listener is what routes the order reply back to onResponseResult.
		DaoControler.getInstance(this).getLLOrderNo(idNO, cellPhone, "", mToPayNum, mCardNo, bankName, isInputCardNO, bankCode);
		
	}
	
	/**
	 * 连连首次支付的信息
	 * 
	 * @param info
	 * @return
	 */
	private PayOrder constructPreCardPayOrder(LLFirstPayResultInfo info) {
	    PayOrder order = new PayOrder();
	    order.setBusi_partner(info.busi_partner);
	    order.setNo_order(info.no_order);
	    order.setDt_order(info.dt_order);
	    // If decoding fails, the stack trace is printed, name_goods stays unset and the rest of
	    // the order is still built.
	    try{
	    	order.setName_goods(URLDecoder.decode(info.name_goods, "UTF-8"));
	    }catch (UnsupportedEncodingException e) {
	    	e.printStackTrace();
		}

	    order.setNotify_url(info.notify_url);
	    order.setSign_type("RSA");
	    order.setInfo_order(info.info_order);
	    order.setUser_id(info.user_id);
	    order.setId_no(info.idNO);
	    
	    CurrentUserLoginData dataInfo = CurrentUserLoginData.getInstance();
	    
     	// The account name comes from the logged-in user's data, not from the server reply.
     	order.setAcct_name(dataInfo.getRealName1());
	    order.setMoney_order(info.money_order);
	    order.setPlatform(info.platform);

	    
	    // Exactly one of card_no and no_agree is set, chosen by the flag from the last tryPay
	    // call.
	    if (mIsInputCardNO) {
	      order.setCard_no(mCardNo);
	     
	    } else {
	      order.setNo_agree(mCardNo);
	    }
	    
	    // The signature is copied from the server reply unchanged; none is computed here.
	    String sign = info.sign;
	    CMLog.i(TAG, "PayOrder sign="+sign);
	    order.setOid_partner(info.oid_partner);
	    order.setRisk_item(info.risk_item);
	    order.setSign(sign);

	    String content = BaseHelper.sortParam(order);
	    CMLog.d(TAG, "card_no="+mCardNo+"  sign="+sign);
	    CMLog.d(TAG, "cotent="+content);
	    CMLog.d(TAG, "order="+order.toString());
	    
	    return order;
	}
	
	private Handler createHandler() {
	    Handler tmpHandler = new Handler() {
	      public void handleMessage(Message msg) {
	        // Every message is assumed to carry a String in obj.
	        String strRet = (String) msg.obj;

	        switch (msg.what) {
	          case 1: {
	            JSONObject objContent = BaseHelper.string2JSON(strRet);

	            // optString returns an empty string for a missing key, so a reply without ret_code
	            // falls through to the final else branch.
	            String retCode = objContent.optString("ret_code");
	            String retMsg = objContent.optString("ret_msg");

	            // 成功
	            if ("0000".equals(retCode)) {
	              // 验证签名
	              ResultChecker resultChecker = new ResultChecker(strRet);
	              int retVal = resultChecker.checkSign();
	              // 验签失败 (2 表示验签成功)
	              if (retVal != 2) {
	                BaseHelper.showDialog(mActivity, "提示", "您的订单信息已被非法篡改。",
	                    android.R.drawable.ic_dialog_alert);
	              } else {// 验签成功。验签成功不代表交易成功，需要对交易状态码进行判断
	                String resulPay = objContent.optString("result_pay");
	                // On SUCCESS, observers are notified, bank logos are queried, an analytics
	                // event is logged, and a dialog is shown whose button closes the activity.
	                if ("SUCCESS".equalsIgnoreCase(resulPay)) {
	                	onObservableRechargeOK.notifyObservers(RECHARGE_OK_ACTION);
	                	
	                	BankCardDataBindToJalrodex.getInstance().queryBankLogosBeforeTryBindBankCard(mActivity); //查询银行卡logo
	                	
	                	TCAgent.onEvent(CMApplication.getApplicationContext(), "充值成功");
	                	
	                	CMDialogUtil.showDialog((Activity) mActivity, "提示", "充值成功", new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								mActivity.finish();
							}
						}, null, false, false, "知道了", "");
	                } else {
	                	TCAgent.onEvent(CMApplication.getApplicationContext(), "充值失败");
	                  BaseHelper.showDialog(mActivity, "提示", retMsg + "，交易状态码:" + retCode,
	                      android.R.drawable.ic_dialog_alert);
	                }
	              }
	            } else if ("2008".equals(retCode)) {// 支付中
	              String resulPay = objContent.optString("result_pay");
	              // A 2008 code with any result_pay other than PROCESSING shows nothing.
	              if ("PROCESSING".equalsIgnoreCase(resulPay)) {
	                String failMsg = objContent.optString("ret_msg");
	                failMsg += "交易状态码：" + retCode;
	                BaseHelper.showDialog(mActivity, "提示", failMsg,
	                    android.R.drawable.ic_dialog_alert);
	              }
	            } else { // 其他状态
	              BaseHelper.showDialog(mActivity, "提示", retMsg + "，交易状态码:" + retCode,
	                  android.R.drawable.ic_dialog_alert);
	            }
	            break;
	          }
	          default:
	            break;
	        }
	        // The superclass handler is still called for every message, after the switch.
	        super.handleMessage(msg);
	      }
	    };
	    return tmpHandler;
	  }
	
}

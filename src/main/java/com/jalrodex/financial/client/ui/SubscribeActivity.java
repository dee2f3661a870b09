/*
 * Runs the fund purchase (申购) screen: onCreate binds the views and requests the user's fund info,
 * and onResponseResult routes each server reply by actionId. The fund info reply is held in
 * mFundSelfBuyResultInfo and fills in the balance, the purchase limit, the income dates and which
 * options are visible. The confirm button checks the entered amount against that limit and
 * balance, offers a recharge when the balance is short, and otherwise submits the purchase. A
 * successful purchase notifies onSubscribeOK and reloads the fund info so the balance shown is
 * refreshed.
 */
package com.jalrodex.financial.client.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.android.common.util.CMDialogUtil;
import com.android.common.util.CMStringFormat;
import com.android.common.util.ToastUtil;
import com.tendcloud.tenddata.TCAgent;
import com.jalrodex.financial.client.R;
import com.jalrodex.financial.client.base.ResultBase;
import com.jalrodex.financial.client.base.JalroDexApplication;
import com.jalrodex.financial.client.base.JalrodexBaseActivity;
import com.jalrodex.financial.client.controler.DaoControler;
import com.jalrodex.financial.client.data.CurrentUserLoginData;
import com.jalrodex.financial.client.info.BuyFundResultInfo;
import com.jalrodex.financial.client.info.FundSelfBuyResultInfo;
import com.jalrodex.financial.client.info.SendSmsResultInfo;
import com.jalrodex.financial.client.listener.RequestResultListener;
import com.jalrodex.financial.client.observer.JalrodexObservable;
import com.jalrodex.financial.client.ui.activity.myaccount.RechargeCashActivity;
import com.jalrodex.financial.client.util.StringFormatUtil;
import com.jalrodex.financial.client.util.JalrodexCertificationHelper;
import com.jalrodex.financial.client.view.JalrodexEditTextView;
import com.jalrodex.financial.client.view.JalrodexGetSmsButton;
import com.jalrodex.financial.client.view.JalrodexSubbackTitleView;

import java.math.BigDecimal;
import java.text.Format;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 
 * @description 申购
 * 
 */
public class SubscribeActivity extends JalrodexBaseActivity implements CompoundButton.OnCheckedChangeListener,RequestResultListener {

	/**
	 * Static and shared by every instance; initView reads it once, so it must be set before the
	 * activity is created to change the title.
	 */
	public static String mTitle="";

	/**
	 * Static observable that receives SUBSCRIBE_OK_ACTION after each successful purchase, so other
	 * screens can react without holding this activity.
	 */
	public static JalrodexObservable onSubscribeOK = new JalrodexObservable();
	public static final String SUBSCRIBE_OK_ACTION = "SUBSCRIBE_OK_ACTION";

	private TextView jalrodex_subscribe_sgje_tv;//账户余额
	private JalrodexEditTextView jalrodex_subscribe_sgje_ed;
	private JalrodexEditTextView jalrodex_subscribe_sjyzm;//输入验证码
	private JalrodexGetSmsButton jalrodex_subscribe_yzm_btn;
	private CheckBox jalrodex_subscribe_check_mbb;//同意马宝宝
	private CheckBox jalrodex_subscribe_check_yesg;//设置自动申购
	private Button jalrodex_subscribe_qrsg_btn;//确认申购
	
	private TextView textview_phone_confirm_about;//验证码说关于手机认证
	private TextView textview_mbb_agreement;//查看马宝宝协议
	private TextView text_view_show_date_1;//显示收益日期1
	private TextView text_view_show_date_2;//显示收益日期2
	
	/**
	 * Set only when the actionId 10 reply carries code 0.
	 */
	private SendSmsResultInfo mSendSmsResultInfo;
    
	/**
	 * Stays null until the actionId 35 reply arrives; the confirm handler requests it again
	 * instead of submitting while it is still null.
	 */
	private FundSelfBuyResultInfo mFundSelfBuyResultInfo = null;
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		switch (buttonView.getId()) {
			
		}
	}

	private void initDataToView() {


	}

	/**
	 * Binds views and listeners and hides the SMS verification row; the amount field is configured
	 * later, once the fund info reply supplies the limit for its hint.
	 */
	private void initView() {

		JalrodexSubbackTitleView mJalrodexSubbackTitleView = (JalrodexSubbackTitleView) findViewById(R.id.jalrodexSubbackTitleView);

		// With an empty mTitle the title view is left as the layout defines it.
		if (!TextUtils.isEmpty(mTitle)) {
			mJalrodexSubbackTitleView.initSubView("申购", mTitle);
		}

		jalrodex_subscribe_sgje_ed = (JalrodexEditTextView) findViewById(R.id.jalrodex_subscribe_sgje_ed);

		jalrodex_subscribe_sjyzm = (JalrodexEditTextView) findViewById(R.id.jalrodex_subscribe_sjyzm);
		jalrodex_subscribe_sjyzm.initSubView(true, "验证码", null, "请输入验证码", this, 2);
		
		jalrodex_subscribe_yzm_btn = (JalrodexGetSmsButton) findViewById(R.id.jalrodex_subscribe_yzm_btn);

		jalrodex_subscribe_sgje_tv = (TextView) findViewById(R.id.jalrodex_subscribe_sgje_tv);

		jalrodex_subscribe_check_mbb = (CheckBox) findViewById(R.id.jalrodex_subscribe_check_mbb);
		jalrodex_subscribe_check_yesg = (CheckBox) findViewById(R.id.jalrodex_subscribe_check_yesg);
		jalrodex_subscribe_qrsg_btn = (Button) findViewById(R.id.jalrodex_subscribe_qrsg_btn);
		
		textview_phone_confirm_about = (TextView) findViewById(R.id.textview_phone_confirm_about);

		textview_mbb_agreement = (TextView) findViewById(R.id.textview_mbb_agreement);

		text_view_show_date_1 = (TextView) findViewById(R.id.text_view_show_date_1);
		text_view_show_date_2 = (TextView) findViewById(R.id.text_view_show_date_2);

		textview_mbb_agreement.setOnClickListener(this);
		jalrodex_subscribe_yzm_btn.setOnClickListener(this);
		jalrodex_subscribe_sgje_tv.setOnClickListener(this);
		jalrodex_subscribe_qrsg_btn.setOnClickListener(this);
		jalrodex_subscribe_check_mbb.setOnCheckedChangeListener(this);
		jalrodex_subscribe_check_yesg.setOnCheckedChangeListener(this);

		textview_phone_confirm_about.setVisibility(View.GONE);
		jalrodex_subscribe_sjyzm.setVisibility(View.GONE);
		jalrodex_subscribe_yzm_btn.setVisibility(View.GONE);


		// Links the code input to the SMS button; onDestroy undoes this with unRegisterSmsCode.
		jalrodex_subscribe_yzm_btn.registerSmsCode(jalrodex_subscribe_sjyzm.getEditText());

	}


	@Override
	protected void onClickView(View v) {

		switch (v.getId()) {

		case R.id.textview_mbb_agreement:

			JalroDexApplication.getInstance().startActivity(AgreementActivity.class, "ACTION_NAME", 5);

			break;

		case R.id.jalrodex_subscribe_yzm_btn:
			
			// The phone number comes from the fund info reply, not from user input.
			String phoneNum = mFundSelfBuyResultInfo.cellPhone;
			
			if (TextUtils.isEmpty(phoneNum)) {
	
				CMDialogUtil.showPromptDialog(this, "请输入手机号码");
	
			} else if (!CMStringFormat.isChinaPhoneNo(phoneNum)) {
	
			    CMDialogUtil.showPromptDialog(this, "请输入正确的手机号码");
	
			} else {
	
				DaoControler.getInstance(this).sendSms(false, false, true, phoneNum, "90005");
	
				// Sets the button to state 2 right after the request; the actionId 10 reply then
				// sets it to 3 on success or 1 on failure.
				jalrodex_subscribe_yzm_btn.setState(2);
	
			}
	
			break;
		// Checks run in a fixed order: empty, zero, fund info missing, over the limit, over the
		// balance, agreement unchecked, then submit. An amount over both the limit and the balance
		// therefore gets the limit message.
		case R.id.jalrodex_subscribe_qrsg_btn:
			
			// 总的申购金额
			String money = jalrodex_subscribe_sgje_ed.getInputString();

			// Each numeric check is gated by ifMatchReg, so text that fails the pattern skips them
			// all and, if the agreement is checked, reaches the final "请输入正确金额" prompt.
			if (TextUtils.isEmpty(money)) {

				CMDialogUtil.showPromptDialog(this, "请输入申购金额");

			} else if (StringFormatUtil.ifMatchReg(money)
					&& (Double.parseDouble(money) == 0d)) {

				CMDialogUtil.showPromptDialog(this, "请输入大于0的金额");

			} else if (mFundSelfBuyResultInfo == null) {

				// Only reloads the fund info; the user has to tap confirm again once it arrives.
				DaoControler.getInstance(this).getSelfAppFundInfomation();
				mProgressDialog = CMDialogUtil.showProgressDialog(this, "正在加载…", true);

			} else if (StringFormatUtil.ifMatchReg(money)
					&& (Double.parseDouble(money) > Double.parseDouble(mFundSelfBuyResultInfo.nowAbleBuyMAX))) {

				String msg = String.format("本次申购限额%s元，请重新输入", mFundSelfBuyResultInfo.nowAbleBuyMAX);
				
				CMDialogUtil.showPromptDialog(this, msg);

			} else if (StringFormatUtil.ifMatchReg(money)
					&& (Double.parseDouble(money) > Double.parseDouble(mFundSelfBuyResultInfo.usableSum))) {// 剩余金额当出现小数加以处理

				// BigDecimal subtraction keeps decimal amounts exact, e.g. 250.10 minus 200.05
				// gives 50.05.
				BigDecimal b1 = new BigDecimal(money.toString());
				BigDecimal b2 = new BigDecimal(mFundSelfBuyResultInfo.usableSum.toString());

				// 剩余金额
				Double money1 = b1.subtract(b2).doubleValue();

				double leftmoney = 0;
				// A shortfall under 100 is rounded up to the 100 minimum top-up: 250 entered with
				// 200 usable gives 50, so 100 is asked; 500 with 200 usable asks for 300.
				if (money1 > 0 && money1 < 100d) {
					leftmoney = 100;
				} else if (money1 >= 100d) {
					leftmoney = money1;
				}
				
				// Built from a double, so it reads like "100.0"; it feeds both the message and the
				// recharge screen's extra.
				final String leftMoney =  leftmoney+"";

				String msg = "";

				if (money1 > 0 && money1 < 100d) {

					msg = String.format("余额不足，还需充值%s元（单笔最小充值金额为100元）。", 
							StringFormatUtil.getMoneyValueFromBigDecimal(leftMoney) );

				} else if (money1 >= 100d) {

					msg = String.format("余额不足，还需充值%s元",
							StringFormatUtil.getMoneyValueFromBigDecimal(leftMoney));

				}

				CMDialogUtil.showConfirmDialog(this, "余额不足", msg, new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// Only users who already have a phone and ID on record are sent to
						// recharge; others are sent to verification first.
						boolean isHas = JalrodexCertificationHelper.getInstance().isHasPhoneAndIdNo();
	
						if (isHas) {
	
							Intent intent = new Intent(SubscribeActivity.this, RechargeCashActivity.class);
							intent.putExtra("fragment", "");
	
						    intent.putExtra("LEFTMONEY", leftMoney);
						    
						    // Passes the current usable balance on to the recharge screen along
						    // with the amount still needed.
						    intent.putExtra("INTENT_ACTION_CAN_USE_NUM",mFundSelfBuyResultInfo.usableSum);
	
							startActivity(intent);
	
						} else {
	
							ToastUtil.show( "请先身份认证");
	
							JalroDexApplication.getInstance().startActivity(ValidateUserAndPhoneActivity.class);
	
						}
	
					}
				});
			
			} else if (!jalrodex_subscribe_check_mbb.isChecked()) {
				
				CMDialogUtil.showPromptDialog(this, "请同意《马宝宝服务协议》");
					
			} else {
					
				/*********************保存申购信息**********************/
				if(StringFormatUtil.ifMatchReg(money)){
					
					String phoneCode = jalrodex_subscribe_sjyzm.getInputString();
					
					// The verification code sent with the purchase is this local variable, not the
					// phoneCode read above.
					String code = null;
					
					// The server takes the auto-purchase choice as the strings "true" or "false".
					boolean isAuto = jalrodex_subscribe_check_yesg.isChecked();
					
					String autobuy = null;

					if (isAuto) {
						autobuy ="true";
					} else {
						autobuy = "false";
					}
					
					DaoControler.getInstance(this).saveAppBuyFund(mFundSelfBuyResultInfo.type+"", autobuy, money, code);
					
					// Closed in the actionId 36 branch of onResponseResult.
					mProgressDialog = CMDialogUtil.showProgressDialog(this, "正在确认申购…", true);
										
				}else{
					CMDialogUtil.showPromptDialog(this, "请输入正确金额");
				}
			}
			
			break;
		}
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_subscribe);

		initView();
		
		DaoControler.getInstance(this).getSelfAppFundInfomation();
		mProgressDialog = CMDialogUtil.showProgressDialog(this, "正在加载…", true);
		
	}
	
	@Override
	public void onResponseResult(List<ResultBase> resultInfoList,
			int actionId, int requestResultCode, int otherFlag) {
		
		if (actionId == 10) {
			
			if (requestResultCode == 1) {
				
				 // Only the first element is read, and a null element is ignored.
				 ResultBase resultBase = resultInfoList.get(0);
				  if(resultBase!=null){
					  SendSmsResultInfo resultBaseInfo = (SendSmsResultInfo)resultBase;
					  // A code of 0 is treated as success. Any other code resets the button and
					  // shows the server message.
					  if(resultBaseInfo.code == 0){
						  mSendSmsResultInfo = resultBaseInfo;
						  jalrodex_subscribe_yzm_btn.setState(3);
					  }else{
						  jalrodex_subscribe_yzm_btn.setState(1);
				    	  CMDialogUtil.showPromptDialog(this, resultBaseInfo.msg);
					  }
				  }
				
			}
			
		}else if(actionId == 35){
			
			// A null or empty list leaves the progress dialog showing and the previous fund info
			// in place.
			if ( (resultInfoList != null) && (resultInfoList.size() > 0) ) {

				CMDialogUtil.destoryDialog(mProgressDialog);

				mFundSelfBuyResultInfo = (FundSelfBuyResultInfo) resultInfoList.get(0);

				if(mFundSelfBuyResultInfo != null){
					
					// Type 1 hides the agreement and SMS verification rows.
					if(mFundSelfBuyResultInfo.type == 1){
						
						jalrodex_subscribe_check_mbb.setVisibility(View.GONE);
						textview_mbb_agreement.setVisibility(View.GONE);
						textview_phone_confirm_about.setVisibility(View.GONE);
						jalrodex_subscribe_sjyzm.setVisibility(View.GONE);
						jalrodex_subscribe_yzm_btn.setVisibility(View.GONE);
						
					}
					
					// The auto-purchase checkbox is offered only when the fund info does not
					// report auto-buy as "true".
					if("true".equals(mFundSelfBuyResultInfo.isAutoBuy)){
						
						jalrodex_subscribe_check_yesg.setVisibility(View.GONE);
						
					}else{
						
						jalrodex_subscribe_check_yesg.setVisibility(View.VISIBLE);
						
					}
				}

				jalrodex_subscribe_sgje_tv.setText(String.format(
						"账户余额:%s元", 
						StringFormatUtil.getMoneyValueFromBigDecimal(mFundSelfBuyResultInfo.usableSum)));
				
				String showTime1 = getShowTime1(mFundSelfBuyResultInfo.create_income);
				String showTime2 = getShowTime2(mFundSelfBuyResultInfo.date);

				text_view_show_date_1.setText(showTime1);
				text_view_show_date_2.setText(showTime2);

				// The amount field's hint shows the current limit, so it is set up again on every
				// reload.
				jalrodex_subscribe_sgje_ed.initSubView(true, "申购金额", null, String.format("本次申购限额%s元", 
						StringFormatUtil.getMoneyValueFromBigDecimal(mFundSelfBuyResultInfo.nowAbleBuyMAX)),
						this, JalrodexEditTextView.TYPE_NUMBER_FLAG_DECIMAL);
			}
			
		}else if(actionId == 36){
			
			if ((resultInfoList != null) && (resultInfoList.size() > 0)) {
				
				CMDialogUtil.destoryDialog(mProgressDialog);
				
				final BuyFundResultInfo buyInfo = (BuyFundResultInfo) resultInfoList.get(0);
				
				// A codes value of -1 takes the success branch: it records the analytics event,
				// bumps the user's fund count, notifies observers and shows a dialog. Tapping that
				// dialog reloads the fund info, which brings back a progress dialog.
				if (buyInfo.codes == -1) {	
					TCAgent.onEvent(this, "申购成功");
					CurrentUserLoginData.getInstance().addFundOneTime();
                    onSubscribeOK.notifyObservers(SUBSCRIBE_OK_ACTION);
					CMDialogUtil.showDialog(this, "提示", "申购成功" + buyInfo.msg, new android.view.View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							DaoControler.getInstance(SubscribeActivity.this).getSelfAppFundInfomation();
							mProgressDialog = CMDialogUtil.showProgressDialog(SubscribeActivity.this, "正在加载…", true);
						}
					}, null, false);
					
				} else {
					TCAgent.onEvent(this, "申购失败");
					
					CMDialogUtil.showPromptDialog(this, "申购失败" + buyInfo.msg);
					
				}
				
			}
				
		}
		
	}
	
	/**
	 * 显示收益日期转换
	 * @param fromDate, String类型，2014-05-16格式
	 * @return MM月dd日格式的日期，转换失败时返回原字符串
	 */
	private String getShowTime1(String fromDate) {
		
		if (!TextUtils.isEmpty(fromDate)) {
			
			Format formatOld = new SimpleDateFormat("yyyy-MM-dd");
			Format formatToShow = new SimpleDateFormat("MM月dd日");
			
			try {
				Date date = (Date) formatOld.parseObject(fromDate);				
				return formatToShow.format(date);
				
			} catch (ParseException e) {
				
				e.printStackTrace();// 日期转换异常
			}	
			
		}
		
		return fromDate;
	}

	/**
	 * 显示收益日期转换
	 * @param fromDate, String类型，2014-05-16 00：00：00格式
	 * @return MM月dd日格式的日期，转换失败时返回原字符串
	 */
	private String getShowTime2(String fromDate) {
		
		if (!TextUtils.isEmpty(fromDate)) {
			
			String[] strs = fromDate.split(" ");
			
			Format formatOld = new SimpleDateFormat("yyyy-MM-dd");
			Format formatToShow = new SimpleDateFormat("MM月dd日");
			
			try {
				Date date = (Date) formatOld.parseObject(strs[0]);				
				return formatToShow.format(date);
				
			} catch (ParseException e) {
				
				e.printStackTrace();// 日期转换异常
			}	
			
		}
		
		return fromDate;
	}
	
	@Override
	protected void onDestroy() {
		jalrodex_subscribe_yzm_btn.unRegisterSmsCode();
		super.onDestroy();
	}

}

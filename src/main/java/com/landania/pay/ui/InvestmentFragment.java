/*
 * Shows an investment confirmation page built from a JSON payload, takes the trade password in a
 * PassGuardEdit field, and posts the confirmation to the server. onCreateView parses the
 * "jsondata" argument into investmentEntity, and onViewCreated reads that entity to fill the
 * views, set up the password field and wire the buttons, so the argument must be present before
 * the view is created. On submit, encryptOnly checks the password, sixteen parameters are posted,
 * and the reply callbacks turn each outcome into a message for mHandler. The handler then shows a
 * toast, finishes the activity with a result from setResultAnswer, or swaps in FailFragment.
 */
package com.landania.pay.ui;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.cmbc.passguard.PassGuardEdit;
import cn.cmbc.passguard.doAction;

import com.alibaba.fastjson.JSON;
import com.landania.pay.listener.Sdk_ResponseListener;
import com.landania.pay.model.SMSCheckEntity;
import com.landania.pay.model.Sdk_FailureEntity;
import com.landania.pay.model.Sdk_InvestmentEntity;
import com.landania.pay.model.Sdk_InvestmentSuccessEntity;
import com.landania.pay.model.Sdk_InvestmentSureEntity;
import com.landania.pay.util.ConstantValue;
import com.landania.pay.util.Sdk_HttpTool;
import com.landania.pay.util.Tool;

import org.apache.commons.httpclient.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 投资确认页
 */
public class InvestmentFragment extends Fragment{
	private Activity mActivity;
	private PassGuardEdit pgePay;
	private TextView tv_investment_loanerName, tv_investment_loanerAcc, tvOrder,tvKind,tvAmt,tvProjectName, tvResetPWD;
	/**
	 * The raw argument string is kept as well as the parsed entity, because the reset-password
	 * page is handed this exact string.
	 */
	String jsondata = "";
	private Sdk_InvestmentEntity investmentEntity;

	private LinearLayout layout_feiyongmingcheng1, layout_feiyong1
	       , layout_feiyongmingcheng2, layout_feiyong2
	       , layout_feiyongmingcheng3, layout_feiyong3;
	private TextView  tv_feiyongmingcheng1, tv_feiyong1
	                 , tv_feiyongmingcheng2, tv_feiyong2
	                 , tv_feiyongmingcheng3, tv_feiyong3;
	
	/**
	 * Encryption factor from the payload, later given to the password field as its cipher key.
	 */
	private String random;
	private Button btnSubmit;
	private Sdk_InvestmentSuccessEntity investmentSuccessEntity;

	private boolean contentShowing = true;//内容控制
	/**
	 * Read by setResultAnswer to pick between the success and failure result codes; set true only
	 * on the success message.
	 */
	private boolean isSuccess = false;//交易是否成功
	private String payStr = "";
	/**
	 * Static, so it is shared by every instance and outlives this fragment; submit sets it true,
	 * and setResultAnswer reports cancel when it is false.
	 */
	public static Boolean isback;//是否是用户自己返回
	
	/**
	 * Created with the no-argument constructor, so it is bound to the looper of the thread that
	 * constructs the fragment, and every reply callback reports back through it instead of
	 * touching views directly.
	 */
	Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// Used for every message the user can retry after (no network, bad password format,
			// server password errors, connection failures); each sender sets msg.obj to text,
			// which is required because toString is called on it.
			case ConstantValue.TO_NET_TIMEOUT:
				Toast.makeText(mActivity, msg.obj.toString(), Toast.LENGTH_LONG).show();
				break;
			case ConstantValue.TRANSSUCCESS://成功
				contentShowing = false;
				isSuccess = true;
				// investmentSuccessEntity is assigned in onSuccess before this message is sent,
				// and the message is sent only when it is non-null with type "S". The flags above
				// must be set first so setResultAnswer returns BACKCODESUCCESS.
				setResultAnswer(investmentSuccessEntity.getContext());
				mActivity.finish();
				break;
			case ConstantValue.TRANSFAIL://失败
				contentShowing = false;
				if (!isAdded()) { // the page was left while the request ran
					break;
				}
				((TextView)mActivity.findViewById(getResources().getIdentifier("cmbc_titletTxtView", "id", mActivity.getPackageName()))).setText("交易失败");
				Bundle error115Data = new Bundle();
				error115Data.putString("jsondata", (String)msg.obj);
				error115Data.putString("transName", "投资交易失败！");
				FailFragment error115Fragment = new FailFragment();
				error115Fragment.setArguments(error115Data);
				FragmentTransaction error115FragmentTransaction = mActivity.getFragmentManager().beginTransaction();
				error115FragmentTransaction.replace(getResources().getIdentifier("main_layout_375930324",
						"id",mActivity.getPackageName()), error115Fragment);
				// The reply can arrive after the activity saved its state; commitAllowingStateLoss
				// skips the IllegalStateException a plain commit would throw then.
				error115FragmentTransaction.commitAllowingStateLoss();
				break;
			}
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mActivity = getActivity();
		// Every resource here is found by name with getIdentifier against the host package; a
		// missing name gives 0 and no view is found.
		View view = inflater.inflate(
				getResources().getIdentifier("cmbc_investment_fragment", "layout", mActivity.getPackageName()), null);
		if (getArguments() != null) {
			Bundle bundle = getArguments();
			if (bundle.containsKey("jsondata")) {
				jsondata = bundle.getString("jsondata");
				// Without a "jsondata" argument investmentEntity stays null, and onViewCreated
				// then fails on its first line.
				investmentEntity = JSON.parseObject(jsondata, Sdk_InvestmentEntity.class);// 投资实体类
			}
		}
		return view;
	}

	/**
	 * Placeholder shown while the secure keyboard is up and hidden with it, via showAction and
	 * hideAction.
	 */
	private View pwdAdaptationView;

	//返回键
	private ImageView cmbc_backBtn;
			
	public void onViewCreated(View contentView, Bundle savedInstanceState) {
		// Requires investmentEntity from onCreateView.
		random = investmentEntity.getRandomForEnc();// 加密因子
		tvOrder = (TextView) contentView.findViewById(getResources().getIdentifier(
				"tv_investment_OrderId", "id", mActivity.getPackageName()));
		tvKind = (TextView) contentView.findViewById(getResources().getIdentifier("tv_investment_kind",
				"id", mActivity.getPackageName()));
		tvAmt = (TextView) contentView.findViewById(getResources().getIdentifier("tv_investment_Amt",
				"id", mActivity.getPackageName()));
		tvProjectName = (TextView) contentView.findViewById(getResources().getIdentifier("tv_investment_PrdName",
				"id", mActivity.getPackageName()));
		btnSubmit = (Button) contentView.findViewById(getResources().getIdentifier("btn_investment_submit",
				"id", mActivity.getPackageName()));
		pgePay = (PassGuardEdit) contentView.findViewById(getResources().getIdentifier("pge_investment_pay",
				"id", mActivity.getPackageName()));
		tv_investment_loanerName = (TextView) contentView.findViewById(getResources()
				.getIdentifier("tv_investment_loanerName","id", mActivity.getPackageName()));
		tv_investment_loanerAcc = (TextView) contentView.findViewById(getResources()
				.getIdentifier("tv_investment_loanerAcc","id", mActivity.getPackageName()));

		tv_feiyongmingcheng1 = (TextView)contentView.findViewById(getResources().getIdentifier( "tv_investment_feiyongmingcheng1","id",mActivity.getPackageName()));
		tv_feiyong1 = (TextView) contentView.findViewById(getResources().getIdentifier("tv_investment_feiyong1","id", mActivity.getPackageName()));
		tv_feiyongmingcheng2 = (TextView) contentView.findViewById(getResources().getIdentifier("tv_investment_feiyongmingcheng2","id", mActivity.getPackageName()));
		tv_feiyong2 =  (TextView)contentView.findViewById(getResources().getIdentifier("tv_investment_feiyong2","id", mActivity.getPackageName()));
		tv_feiyongmingcheng3 =  (TextView)contentView.findViewById(getResources().getIdentifier("tv_investment_feiyongmingcheng3","id", mActivity.getPackageName()));
		tv_feiyong3 = (TextView)contentView.findViewById(getResources().getIdentifier("tv_investment_feiyong3","id", mActivity.getPackageName()));
		layout_feiyongmingcheng1 = (LinearLayout)contentView.findViewById(getResources().getIdentifier("layout_investment_feiyongmingcheng1","id", mActivity.getPackageName()));
		layout_feiyong1 = (LinearLayout)contentView.findViewById(getResources().getIdentifier("layout_investment_feiyong1","id", mActivity.getPackageName()));
		layout_feiyongmingcheng2 = (LinearLayout)contentView.findViewById(getResources().getIdentifier("layout_investment_feiyongmingcheng2","id", mActivity.getPackageName()));
		layout_feiyong2 = (LinearLayout)contentView.findViewById(getResources().getIdentifier("layout_investment_feiyong2","id", mActivity.getPackageName()));
		layout_feiyongmingcheng3 = (LinearLayout)contentView.findViewById(getResources().getIdentifier("layout_investment_feiyongmingcheng3","id", mActivity.getPackageName()));
		layout_feiyong3 = (LinearLayout)contentView.findViewById(getResources().getIdentifier("layout_investment_feiyong3","id", mActivity.getPackageName()));
		
		// Must be assigned before InitGuardEdit, because the keyboard show and hide actions change
		// this view's visibility.
		pwdAdaptationView = (View) contentView.findViewById(getResources().getIdentifier("pwdAdaptationView", "id", mActivity.getPackageName()));
		
		tvResetPWD = (TextView) contentView.findViewById(getResources().getIdentifier("tvResetPWD", "id", mActivity.getPackageName()));
		
		// Looked up in the activity's layout, not contentView, since the back button lies outside
		// this fragment's view.
		cmbc_backBtn = (ImageView) mActivity.findViewById(mActivity.getResources().getIdentifier("cmbc_backBtn", "id", mActivity.getPackageName()));
		// Each fee name and fee amount row is shown only when its value is non-null and non-empty;
		// for example fee1 "2.00" shows "2.00元", while fee1 "" hides that row.
		if(investmentEntity.getFeeName1()!=null&&!investmentEntity.getFeeName1().equals("")){
			layout_feiyongmingcheng1.setVisibility(View.VISIBLE);
			tv_feiyongmingcheng1.setText(investmentEntity.getFeeName1());
		}else{
			layout_feiyongmingcheng1.setVisibility(View.GONE);
		}
		if(investmentEntity.getFee1()!=null&&!investmentEntity.getFee1().equals("")){
			layout_feiyong1.setVisibility(View.VISIBLE);
			tv_feiyong1.setText(investmentEntity.getFee1()+"元");
		}else{
			layout_feiyong1.setVisibility(View.GONE);
		}
		if(investmentEntity.getFeeName2()!=null&&!investmentEntity.getFeeName2().equals("")){
			layout_feiyongmingcheng2.setVisibility(View.VISIBLE);
			tv_feiyongmingcheng2.setText(investmentEntity.getFeeName2());
		}else{
			layout_feiyongmingcheng2.setVisibility(View.GONE);
		}
		if(investmentEntity.getFee2()!=null&&!investmentEntity.getFee2().equals("")){
			layout_feiyong2.setVisibility(View.VISIBLE);
			tv_feiyong2.setText(investmentEntity.getFee2()+"元");
		}else{
			layout_feiyong2.setVisibility(View.GONE);
		}
		if(investmentEntity.getFeeName3()!=null&&!investmentEntity.getFeeName3().equals("")){
			layout_feiyongmingcheng3.setVisibility(View.VISIBLE);
			tv_feiyongmingcheng3.setText(investmentEntity.getFeeName3());
		}else{
			layout_feiyongmingcheng3.setVisibility(View.GONE);
		}
		if(investmentEntity.getFee3()!=null&&!investmentEntity.getFee3().equals("")){
			layout_feiyong3.setVisibility(View.VISIBLE);
			tv_feiyong3.setText(investmentEntity.getFee3()+"元");
		}else{
			layout_feiyong3.setVisibility(View.GONE);
		}
		// Runs after random and pwdAdaptationView are set, since both are used while the field is
		// configured.
		InitGuardEdit(pgePay, random);
		tvOrder.setText(investmentEntity.getOrderId());
		tvKind.setText(investmentEntity.getTransName());
		String amt = Tool.decimalFormat(investmentEntity.getAmt());
		tvAmt.setText(amt + "元");
		tvProjectName.setText(investmentEntity.getPrdName());
		// An empty or null borrower name or account shows "暂无" instead of a blank.
		if (investmentEntity.getLoanerName() != null
				&& !investmentEntity.getLoanerName().equals(""))
			tv_investment_loanerName.setText(investmentEntity.getLoanerName());
		else
			tv_investment_loanerName.setText("暂无");
		if (investmentEntity.getLoanerAcc() != null
				&& !investmentEntity.getLoanerAcc().equals(""))
			tv_investment_loanerAcc.setText(investmentEntity.getLoanerAcc());
		else
			tv_investment_loanerAcc.setText("暂无");
		
		tvResetPWD.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ResetPwdFragment resetPwdFragment = new ResetPwdFragment();
				Bundle resetPwdBundle = new Bundle();
				resetPwdBundle.putString("jsondata", jsondata);
				// A plain commit is used because this runs from a click while the page is active,
				// unlike the reply path above.
				resetPwdBundle.putInt("transFlag", ConstantValue.INVESTMENT);
				resetPwdFragment.setArguments(resetPwdBundle);
				FragmentTransaction transaction = mActivity.getFragmentManager().beginTransaction();
				transaction.replace(getResources().getIdentifier("main_layout_375930324","id",mActivity.getPackageName()), resetPwdFragment);
				transaction.commit();
			}
		});
		
		cmbc_backBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Leaves with BACKCODECANCEL and no intent, so no context extra reaches the
				// caller.
				mActivity.setResult(ConstantValue.BACKCODECANCEL);
				mActivity.finish();
			}
		});
		
		btnSubmit.setClickable(true);
		btnSubmit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Disabled at once to block double submission; every exit path re-enables it: no
				// network, failed validation, onSuccess and onFail.
				btnSubmit.setClickable(false);
				if (!Tool.isConnectedNow(mActivity)) {
					Message msg = new Message();
					msg.what = ConstantValue.TO_NET_TIMEOUT;
					msg.obj = "当前无网络，请您联网！";
					mHandler.sendMessage(msg);
					btnSubmit.setClickable(true);
				} else {
					if (!encryptOnly(pgePay)) {
						btnSubmit.setClickable(true);
						return;
					}
					
					// Read only after encryptOnly has passed, and sent as tradePwd.
					payStr = pgePay.getOutput1();
					showDialog(mActivity, "交易中，请稍候！");
					// Marks a real submission, so setResultAnswer reports success or failure
					// instead of cancel.
					isback = true;
					// The eighth argument is null; the request below sets channel to a fixed value
					// rather than reading it from this entity.
					Sdk_InvestmentSureEntity sureEntitiy = new Sdk_InvestmentSureEntity(
							investmentEntity.getSecuNo(),
							investmentEntity.getUsrId(),
							investmentEntity.getToken(),
							investmentEntity.getOrderId(),
							investmentEntity.getBussNo(),
							payStr,
							investmentEntity.getTransCode(),
							null,
							investmentEntity.getFundAcc(),
							investmentEntity.getFrozenFlag(),
							investmentEntity.getFeeName1(),
							investmentEntity.getFee1(),
							investmentEntity.getFeeName2(),
							investmentEntity.getFee2(),
							investmentEntity.getFeeName3(),
							investmentEntity.getFee3());
					// The size must equal the filled indexes 0 to 15; adding a field means
					// enlarging the array, or the new index is out of range.
					NameValuePair[] parameters4Sure = new NameValuePair[16];
					parameters4Sure[0] = new NameValuePair("secuNo",sureEntitiy.getSecuNo());
					parameters4Sure[1] = new NameValuePair("usrId",sureEntitiy.getUsrId());
					parameters4Sure[2] = new NameValuePair("token",sureEntitiy.getToken());
					parameters4Sure[3] = new NameValuePair("orderId",sureEntitiy.getOrderId());
					parameters4Sure[4] = new NameValuePair("bussNo",sureEntitiy.getBussNo());
					parameters4Sure[5] = new NameValuePair("tradePwd",sureEntitiy.getTradePwd());
					parameters4Sure[6] = new NameValuePair("channel","1401");
					parameters4Sure[7] = new NameValuePair("frozenFlag",sureEntitiy.getFrozenFlag());
					parameters4Sure[8] = new NameValuePair("transCode",sureEntitiy.getTransCode());
					parameters4Sure[9] = new NameValuePair("feeName1",sureEntitiy.getFeeName1());
					parameters4Sure[10] = new NameValuePair("fee1",sureEntitiy.getFee1());
					parameters4Sure[11] = new NameValuePair("feeName2",sureEntitiy.getFeeName2());
					parameters4Sure[12] = new NameValuePair("fee2",sureEntitiy.getFee2());
					parameters4Sure[13] = new NameValuePair("feeName3",sureEntitiy.getFeeName3());
					parameters4Sure[14] = new NameValuePair("fee3",sureEntitiy.getFee3());
					parameters4Sure[15] = new NameValuePair("fundAcc",sureEntitiy.getFundAcc());
					// Endpoint is the "URL" property from Tool.getPropertiesURL with the
					// investment path appended.
					String durl = Tool.getPropertiesURL(mActivity,"URL")+"tradeBank/trans/doInvestApplyByCust.json";

					Tool.showLog("durl=" + durl);

					Sdk_HttpTool.doPost(durl, parameters4Sure,new Sdk_ResponseListener() {
						@Override
						public void onSuccess(String t) {
							btnSubmit.setClickable(true);
							hideDialog(mActivity);
							// A reply that Tool.parseReply cannot turn into an entity yields null
							// and goes to the failure page with the generic unknown-result text.
							investmentSuccessEntity = Tool.parseReply(t, Sdk_InvestmentSuccessEntity.class);
							Tool.showLog("investmentSuccessEntity="+t);
							if (investmentSuccessEntity == null) {
								Message msg = new Message();
								msg.what = ConstantValue.TRANSFAIL;
								msg.obj = Tool.unknownResult();
								mHandler.sendMessage(msg);
								return;
							}
							// Only type "S" counts as success; any other reply is parsed again as
							// a failure entity to read its return code.
							if ("S".equals(investmentSuccessEntity.getType())) {
								mHandler.sendEmptyMessage(ConstantValue.TRANSSUCCESS);
							} else {
								Sdk_FailureEntity fEntity = JSON.parseObject(t,
										Sdk_FailureEntity.class);
								// 如果服务器密码错误或者密码超过次使用
								if (ConstantValue.PERR.equals(fEntity
										.getRetCode())
										|| ConstantValue.MERR
												.equals(fEntity.getRetCode())) {
									// A PERR or MERR return code keeps the user on this page with
									// the server's message, so the password can be entered again
									// instead of ending on the failure page.
									isSuccess = false;
									Message msg = new Message();
									msg.what = ConstantValue.TO_NET_TIMEOUT;
									msg.obj = fEntity.getRetMsg();
									mHandler.sendMessage(msg);
								} else {
									// Any other failure code sends the whole raw reply to
									// FailFragment.
									Message msg = new Message();
									msg.what = ConstantValue.TRANSFAIL;
									msg.obj = t;
									mHandler.sendMessage(msg);
								}
							}
							
						}

						@Override
						public void onFail(String errorCode,String errorMsg) {
							// The button and dialog are restored before the outcome is posted, on
							// every failure kind.
							btnSubmit.setClickable(true);
							hideDialog(mActivity);
							Message msgfail = new Message();
							// Mapping: "connectTimeoutException" gives a retry toast,
							// "ioException" gives the failure page because the outcome is unknown,
							// and anything else, null included, gives a toast of
							// "errorCode:errorMsg", e.g. "null:null" when both are null.
							if (errorCode != null
									&& errorCode.equals("connectTimeoutException")) {
								msgfail.what = ConstantValue.TO_NET_TIMEOUT;
								msgfail.obj = "网络连接失败，请确认网络后重新发起交易！";
							} else if (errorCode != null
									&& errorCode.equals("ioException")) {
								msgfail.what = ConstantValue.TRANSFAIL;
								msgfail.obj = Tool.unknownResult();
							} else {
								msgfail.what = ConstantValue.TO_NET_TIMEOUT;
								msgfail.obj = errorCode + ":" + errorMsg;
							}

							mHandler.sendMessage(msgfail);
						
						}
					});
				}
			}
		});
		super.onViewCreated(contentView, savedInstanceState);
	}

	/*
	 * 校验交易密码输入
	 */
	public boolean encryptOnly(PassGuardEdit openAccountPay) {
		// Stays false unless all three checks pass; each failing check posts the same format
		// message.
		boolean flagPay = false;
		// 交易密码
		if (openAccountPay == null || openAccountPay.getOutput3() == 0) {
			// A null field or a zero getOutput3 fails first and returns at once.
			Message msg = new Message();
			msg.what = ConstantValue.TO_NET_TIMEOUT;
			msg.obj = "交易密码格式不对！ 最少6位且数字和字母的组合";
			mHandler.sendMessage(msg);
			return flagPay;
		} else if (openAccountPay.getInputLength() < 6) {
			Message msg = new Message();
			msg.what = ConstantValue.TO_NET_TIMEOUT;
			msg.obj = "交易密码格式不对！ 最少6位且数字和字母的组合";
			mHandler.sendMessage(msg);
		} else {
			// Reached only with at least six characters; checkMatch tests the match pattern set in
			// InitGuardEdit, so "abc123" passes and "123456" fails.
			boolean isCheckMatch1 = openAccountPay.checkMatch();
			if (!isCheckMatch1) {
				Message msg = new Message();
				msg.what = ConstantValue.TO_NET_TIMEOUT;
				msg.obj = "交易密码格式不对！ 最少6位且数字和字母的组合";
				mHandler.sendMessage(msg);
			} else {
				flagPay = true;
			}
		}
		return flagPay;
	}

	/**
	 * 绑定卡发送验证码
	 * 
	 * @param smsCheckEntity
	 */
	public void sendSmsCheckRequest(SMSCheckEntity smsCheckEntity) {
		// Without a network the loading dialog is dismissed and a toast posted; no request is
		// made.
		if (!Tool.isConnectedNow(mActivity)) {
			hideDialog(mActivity);
			Message msgfail = new Message();
			msgfail.what = ConstantValue.TO_NET_TIMEOUT;
			msgfail.obj = "当前无网络，请您联网！";
			mHandler.sendMessage(msgfail);
		} else {
			Tool.showLog("绑卡发送验证码url="
					+ Tool.getPropertiesURL(
							mActivity.getApplicationContext(), "URL")
					+ "tradeBank/trans/sendMsgCode.json");
			// The start message is posted before the dialog and the request.
			mHandler.sendEmptyMessage(ConstantValue.TO_SMS_START_FRONT);
			showDialog(mActivity, "发送验证码，请稍候！");
			// Nine parameters fill indexes 0 to 8; the array size must change with them.
			NameValuePair[] parameters = new NameValuePair[9];
			parameters[0] = new NameValuePair("secuNo",smsCheckEntity.getSecuNo());
			parameters[1] = new NameValuePair("usrId",smsCheckEntity.getUsrId());
			parameters[2] = new NameValuePair("token",smsCheckEntity.getToken());
			parameters[3] = new NameValuePair("orderId",smsCheckEntity.getOrderId());
			parameters[4] = new NameValuePair("bussNo",smsCheckEntity.getBussNo());
			parameters[5] = new NameValuePair("mobile",smsCheckEntity.getMobile());
			parameters[6] = new NameValuePair("transCode",smsCheckEntity.getTransCode());
			parameters[7] = new NameValuePair("fundAcc",smsCheckEntity.getFundAcc());
			parameters[8] = new NameValuePair("issueMode",smsCheckEntity.getIssueMode());
			
			Sdk_HttpTool.doPost(Tool.getPropertiesURL(
					mActivity.getApplicationContext(), "URL")+ "tradeBank/trans/sendMsgCode.json", parameters, new Sdk_ResponseListener() {
				
				@Override
				public void onSuccess(String t) {
					hideDialog(mActivity);
					// An empty body, a null body or the literal text "null" is reported as no
					// network.
					if (t != null && !"null".equals(t) && !"".equals(t)) {
						String retCode="";
						try {
							JSONObject jo = new JSONObject(t);
							retCode =jo.getString("retCode");
							// The result is thrown away, but getString throws when retMsg is
							// missing; retCode is already set then, so {"retCode":"0000"} alone
							// still counts as success.
							jo.getString("retMsg");
						} catch (JSONException e) {
							e.printStackTrace();
						}
						// If parsing failed, retCode stays "" and the timeout message is sent.
						if("0000".equals(retCode)){
							mHandler.sendEmptyMessage(ConstantValue.TO_SMS_START);
						} else {
							mHandler.sendEmptyMessage(ConstantValue.TO_SMS_TIMEOUT);
						}
					} else {
						Message msgfail = new Message();
						msgfail.what = ConstantValue.TO_NET_TIMEOUT;
						msgfail.obj = "当前无网络，请您联网！";
						mHandler.sendMessage(msgfail);
					}
				}
				
				@Override
				public void onFail(String errorCode, String errorMsg) {
					// Any transport failure becomes a toast of "errorCode:errorMsg".
					hideDialog(mActivity);
					Message msgfail = new Message();
					msgfail.what = ConstantValue.TO_NET_TIMEOUT;
					msgfail.obj = errorCode + ":" + errorMsg;
					mHandler.sendMessage(msgfail);
				
				}
			});
		}
	}
	
	/**
	 * Read and written only inside runOnUiThread blocks, so at most one loading dialog exists.
	 */
	private DialogLoading dialogLoading;

	/**
	 * 显示提示框
	 * 
	 * @param activity
	 * @param msg 显示的提示语句
	 */
	void showDialog(Activity activity, final String msg) {
		activity.runOnUiThread(new Runnable() {
			public void run() {
				// An earlier dialog is dismissed first, so showing twice never stacks two dialogs.
				if(dialogLoading!=null){
					dialogLoading.dismiss();
					dialogLoading = null;
				}
				dialogLoading = new DialogLoading(activity,msg);
				dialogLoading.requestWindowFeature(Window.FEATURE_NO_TITLE);
				// Neither back nor an outside touch can close it; only hideDialog removes it.
				dialogLoading.setCancelable(false);
				dialogLoading.setCanceledOnTouchOutside(false);
				dialogLoading.show();
			}
		});
	}

	/**
	 * 隐藏提示框
	 * 
	 * @param activity
	 */
	void hideDialog(Activity activity) {
		try {
			// Blocks the calling thread for one second before the dismissal is posted, so the
			// dialog stays up at least that long after a reply.
			Thread.sleep(1000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		activity.runOnUiThread(new Runnable() {
			public void run() {
				if(dialogLoading!=null){
					dialogLoading.dismiss();
					dialogLoading = null;
				}
			}
		});
	}
	
	/**
	 * Characters are limited to digits and letters; the match pattern needs at least one digit and
	 * one letter, with a letter after leading digits or a digit after leading letters, e.g. "a1"
	 * or "1a" but not "aaaa".
	 */
	public void InitGuardEdit(PassGuardEdit mEditText, String random) {
		// 设置可点击
		mEditText.setButtonPress(true);
		// 输入规则：为数字和字母
		mEditText.setInputRegex("[0-9a-zA-Z]");
		// 匹配规则：数字和字母的组合
		mEditText.setMatchRegex("(([0-9]+[a-zA-Z])|([a-zA-Z]+[0-9]))[0-9a-zA-Z]{0,}");
		// Key, encryption and keyboard actions are applied before initPassGuardKeyBoard.
		SetGuardEditOther(mEditText);
		// 初始化密码输入控件
		mEditText.initPassGuardKeyBoard();
		
		
	}

	private void SetGuardEditOther(PassGuardEdit mEditText) {
		// The public key and its signature come from the RSA_PUBLIC_KEY and RSA_PUBLIC_KEY_SIG
		// properties.
		mEditText.setPublicKey(0, Tool.getPropertiesURL(mActivity, "RSA_PUBLIC_KEY"), Tool.getPropertiesURL(mActivity, "RSA_PUBLIC_KEY_SIG"));
		// 开启加密功能
		mEditText.setEncrypt(true);
		// 设置不允许输入空格
		mEditText.setIsBlankSpace(false);
		// 设置cipherKey
		mEditText.setCipherKey(random);
		// 键盘显示/隐藏时调整占位视图
		mEditText.setKeyBoardShowAction(showAction);
		// Both actions use pwdAdaptationView, so the keyboard must not open before onViewCreated
		// assigns it.
		mEditText.setKeyBoardHideAction(hideAction);
	}
	
	/**
	 * Field initializers, so both actions exist before SetGuardEditOther passes them to the field.
	 */
	final doAction showAction = new doAction() {
		@Override
		public void doActionFunction() {
			pwdAdaptationView.setVisibility(View.VISIBLE);
		}
	};
	
	final doAction hideAction = new doAction() {
		@Override
		public void doActionFunction() {
			pwdAdaptationView.setVisibility(View.GONE);
		}
	};
	
	/**
	 * Result codes: isback true with isSuccess true gives BACKCODESUCCESS, isback true otherwise
	 * gives BACKCODEFAIL, and isback false gives BACKCODECANCEL; the context extra is attached in
	 * all three cases.
	 */
	public void setResultAnswer(String context) {
		Intent intent = new Intent();
		intent.putExtra("context", context);
		if (contentShowing)
			contentShowing = false;
		// isback is a Boolean object and is unboxed here; submit sets it true before any reply can
		// lead here.
		if(isback){
			if (isSuccess) {
				mActivity.setResult(ConstantValue.BACKCODESUCCESS, intent);
			}else {
				mActivity.setResult(ConstantValue.BACKCODEFAIL, intent);
			}
		}else {
			mActivity.setResult(ConstantValue.BACKCODECANCEL, intent);
		}
	}
	
	public void onDestroyView(){
		if(pgePay!=null){
            // Releases the password field with its view and clears the reference, so later code
            // sees null instead of a released field.
            pgePay.destory();
            pgePay = null;
     }
     super.onDestroyView();
	}
	
}

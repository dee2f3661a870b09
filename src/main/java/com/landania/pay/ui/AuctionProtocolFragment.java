/*
 * Drives a form where the user confirms an automatic-bidding authorization: it shows the protocol
 * details passed in as JSON, collects an encrypted trade password from a PassGuardEdit and an SMS
 * code, and posts them to the server. Button listeners send requests through Sdk_HttpTool.doPost,
 * and the response callbacks report back by posting messages to mHandler, which makes all the
 * screen changes, runs the SMS countdown and chooses the activity result. The fields isAgree,
 * contentShowing, time, isSuccess and the static isback hold the state shared between these
 * listeners, the countdown thread and the handler. On success the activity is finished with a
 * result; on a business failure the container is replaced by FailFragment.
 */
package com.landania.pay.ui;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.cmbc.passguard.PassGuardEdit;
import cn.cmbc.passguard.doAction;

import com.alibaba.fastjson.JSON;
import com.landania.pay.listener.Sdk_ResponseListener;
import com.landania.pay.model.SMSCheckEntity;
import com.landania.pay.model.Sdk_AuctionProtocolEntity;
import com.landania.pay.model.Sdk_AuctionProtocolSuccessEntity;
import com.landania.pay.model.Sdk_AuctionProtocolSureEntity;
import com.landania.pay.model.Sdk_FailureEntity;
import com.landania.pay.util.ConstantValue;
import com.landania.pay.util.Sdk_HttpTool;
import com.landania.pay.util.Tool;

import org.apache.commons.httpclient.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class AuctionProtocolFragment extends Fragment{
	
	/**
	 * Secure password field; created in onViewCreated, configured by InitGuardEdit, and destroyed
	 * and cleared in onDestroyView.
	 */
	private PassGuardEdit pgePay;
	
	private RelativeLayout rlCreateAccountAgreeIv;
	private ImageView btnCreateAccountCheck; 
	private RelativeLayout rlCreateAccountAgreeTv;
	private TextView tvShow1;
	
	private EditText etSms;
	private Button btnSendSmsCheck;

	/**
	 * The single loading dialog currently shown; showDialog replaces it and hideDialog dismisses
	 * and clears it.
	 */
	private DialogLoading dialogLoading;
	
	private Activity mActivity;
	private EditText etBranch;
	/**
	 * Raw JSON from the fragment arguments, kept so it can be handed unchanged to
	 * ResetPwdFragment.
	 */
	String jsondata = "";
	/**
	 * Server-supplied random value, passed to the password field as its cipher key.
	 */
	private String random;
	/**
	 * Static, so it is shared by every instance; set to true once a submit request is sent, which
	 * makes setResultAnswer choose a success or fail code instead of cancel.
	 */
	public static Boolean isback ;
	private TextView tvFundAcc;
	private TextView tvAuthorType;
	private TextView tvOperFlag;
	private TextView tvProtocolNo;
	private TextView tvMaxAmt;
	private TextView tvDayLimit;
	private TextView tvResetPWD;
	
	private Sdk_AuctionProtocolEntity auctionProtocolEntity;
	private Sdk_AuctionProtocolSuccessEntity auctionProtocolSuccessEntity;
	private String strSms;
	private Button btnSubmit;
	private TextView tvKind;
	private RelativeLayout rl_yuyin;
	private TextView tv_yuyin;
	
	private ImageView cmbc_backBtn;
	private TextView cmbc_titletTxtView;
	
	 private View pwdAdaptationView;


	/**
	 * Seconds shown on the SMS button; the handler decrements it once per tick and sets it back to
	 * 60 on TIME_RESET.
	 */
	private int time = 60;

	/**
	 * Toggled by the agreement checkbox; submit is refused while it is false.
	 */
	private boolean isAgree = false;
	/**
	 * While true the countdown thread sleeps one second per tick; it is cleared whenever a submit
	 * reply or a final outcome arrives, which ends the countdown early.
	 */
	private boolean contentShowing = true;

	/**
	 * Set only when the handler processes TRANSSUCCESS; picks the success result code in
	 * setResultAnswer.
	 */
	private boolean isSuccess = false;
	
	private String payStr = "";

	/**
	 * Resolves the layout by name at runtime and parses the "jsondata" argument into
	 * auctionProtocolEntity. onViewCreated reads that entity without a check, so the arguments are
	 * expected to carry "jsondata".
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mActivity = getActivity();
		
		View view = inflater.inflate(mActivity.getResources().getIdentifier("cmbc_auction_protocol_fragment", "layout", mActivity.getPackageName()), null);
		if (getArguments() != null) {
			Bundle data = getArguments();
			if (data.containsKey("jsondata")) {
				jsondata = data.getString("jsondata");
				auctionProtocolEntity = JSON.parseObject(jsondata, Sdk_AuctionProtocolEntity.class);
			}
		}		
		return view;
	}
	
	/**
	 * Looks up every view by resource name, fills in the protocol details and wires all listeners.
	 * The submit, SMS and voice listeners all build their requests from the fields of
	 * auctionProtocolEntity.
	 */
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {

		// Must run before InitGuardEdit, which hands this value to the password field as its
		// cipher key.
		random = auctionProtocolEntity.getRandomForEnc();
		
		tvFundAcc = (TextView) view.findViewById(mActivity.getResources().getIdentifier("tv_auction_protocol_fundAcc", "id", mActivity.getPackageName()));
		tvAuthorType = (TextView) view.findViewById(mActivity.getResources().getIdentifier("tv_auction_protocol_authorType", "id", mActivity.getPackageName()));
		tvOperFlag = (TextView) view.findViewById(mActivity.getResources().getIdentifier("tv_auction_protocol_operFlag", "id", mActivity.getPackageName()));
		
		tvProtocolNo = (TextView) view.findViewById(mActivity.getResources().getIdentifier("tv_auction_protocol_protocolNo", "id", mActivity.getPackageName()));
		tvMaxAmt = (TextView) view.findViewById(mActivity.getResources().getIdentifier("tv_auction_protocol_maxAmt", "id", mActivity.getPackageName()));
		tvDayLimit = (TextView) view.findViewById(mActivity.getResources().getIdentifier("tv_auction_protocol_dayLimit", "id", mActivity.getPackageName()));
		
		pgePay=(PassGuardEdit) view.findViewById(mActivity.getResources().getIdentifier("pge_auction_protocol_pay", "id", mActivity.getPackageName()));
		
		rlCreateAccountAgreeIv=(RelativeLayout) view.findViewById(mActivity.getResources().getIdentifier("rl_auction_protocol_check", "id", mActivity.getPackageName()));
		btnCreateAccountCheck = (ImageView) view.findViewById(mActivity.getResources().getIdentifier("btn_auction_protocol_check_iv", "id", mActivity.getPackageName()));
		rlCreateAccountAgreeTv=(RelativeLayout) view.findViewById(mActivity.getResources().getIdentifier("rl_auction_protocol_check_tv", "id", mActivity.getPackageName()));
		tvShow1 = (TextView) view.findViewById(mActivity.getResources().getIdentifier("tv_auction_protocol_check", "id", mActivity.getPackageName()));

		//重置密码
		tvResetPWD = (TextView) view.findViewById(mActivity.getResources().getIdentifier("tvResetPWD", "id", mActivity.getPackageName()));
		
		InitGuardEdit(pgePay,random);

		etSms = (EditText) view.findViewById(mActivity.getResources().getIdentifier("et_sms_check", "id", mActivity.getPackageName()));
		btnSendSmsCheck = (Button) view.findViewById(mActivity.getResources().getIdentifier("btn_sms_check", "id", mActivity.getPackageName()));
		
		btnSubmit = (Button) view.findViewById(mActivity.getResources().getIdentifier("btn_auction_protocol_submit", "id", mActivity.getPackageName()));
		
		tvKind = (TextView)view.findViewById(mActivity.getResources().getIdentifier("tv_auction_protocol_transCode", "id", mActivity.getPackageName()));
		
		rl_yuyin = (RelativeLayout)view.findViewById(mActivity.getResources().getIdentifier("rl_auction_protocol_yuyin", "id", mActivity.getPackageName()));
		tv_yuyin = (TextView)view.findViewById(mActivity.getResources().getIdentifier("tv_auction_protocol_yuyin", "id", mActivity.getPackageName()));

		pwdAdaptationView = (View) view.findViewById(mActivity.getResources().getIdentifier("pwdAdaptationView", "id", mActivity.getPackageName()));
		// The back button and title are looked up in the activity, not in this fragment's view,
		// because they belong to the host layout.
		cmbc_backBtn = (ImageView) mActivity.findViewById(mActivity.getResources().getIdentifier("cmbc_backBtn", "id", mActivity.getPackageName()));// 当前界面返回按钮
		cmbc_titletTxtView = (TextView) mActivity.findViewById(mActivity.getResources().getIdentifier("cmbc_titletTxtView", "id", mActivity.getPackageName()));// 当前界面标题
		
		
		btnSubmit.setText(auctionProtocolEntity.getOperFlagName()+"自动投标授权");
		
		cmbc_titletTxtView.setText(auctionProtocolEntity.getOperFlagName()+"自动投标授权");
		
		
		tvFundAcc.setText(auctionProtocolEntity.getFundAcc());
		tvAuthorType.setText(auctionProtocolEntity.getAuthorTypeName());
		tvOperFlag.setText(auctionProtocolEntity.getOperFlagName());
		tvProtocolNo.setText(auctionProtocolEntity.getProtocolNo());
		// A value of "0" is shown as the unlimited-amount text; any other value gets the currency
		// suffix, e.g. "5000" is shown as "5000元".
		if(auctionProtocolEntity.getMaxAmt().toString().equals("0"))
			tvMaxAmt.setText("不限额");
		else
			tvMaxAmt.setText(auctionProtocolEntity.getMaxAmt().toString()+"元");
		if(auctionProtocolEntity.getDayLimit().toString().equals("0"))
			tvDayLimit.setText("不限额");
		else
			tvDayLimit.setText(auctionProtocolEntity.getDayLimit().toString()+"元");
		
		tvKind.setText(auctionProtocolEntity.getTransName());
		
		Tool.setColorTextCheckAuction(mActivity, tvShow1);
			
		// Each tap flips isAgree and swaps the checkbox image to match.
		rlCreateAccountAgreeIv.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!isAgree) {
					isAgree = true;
					btnCreateAccountCheck.setImageResource(mActivity.getResources().getIdentifier("cmbc_check_box_selected", "drawable", mActivity.getPackageName()));
				} else {
					isAgree = false;
					btnCreateAccountCheck.setImageResource(mActivity.getResources().getIdentifier("cmbc_check_box_unselected", "drawable", mActivity.getPackageName()));
				}
			}
		});
		
		rlCreateAccountAgreeTv.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// 打开协议页面
				String URL = Tool.getPropertiesURL(mActivity, "URL")+ "tradeBank/protocol/"+auctionProtocolEntity.getTransCode()+"_"+auctionProtocolEntity.getSecuNo()+".htm";
				// The agreement page URL is the configured base plus tradeBank/protocol/, then
				// transCode and secuNo joined by an underscore, then ".htm".
				Intent intent = new Intent(mActivity, AgreeSdkActivity.class);
				intent.putExtra("agreeurl", URL);
				mActivity.startActivity(intent);
			}
		});
		
		tvResetPWD.setOnClickListener(new OnClickListener() {			
			@Override
			public void onClick(View v) {
				// Replaces this fragment in the shared container with ResetPwdFragment, passing
				// the same JSON and a flag naming this transaction type.
				ResetPwdFragment resetPwdFragment = new ResetPwdFragment();
				
				Bundle data = new Bundle();
				data.putString("jsondata", jsondata);
				data.putInt("transFlag", ConstantValue.AUCTIONPROTOCOL);
				resetPwdFragment.setArguments(data);
				
				FragmentManager fm = mActivity.getFragmentManager();
				FragmentTransaction ft = fm.beginTransaction();
				ft.replace(mActivity.getResources().getIdentifier("main_layout_375930324", "id", mActivity.getPackageName()), resetPwdFragment);
				ft.commit();
			}
		});
		
		btnSendSmsCheck.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				

				// The SMS request sends issueMode "0"; the voice link below builds the same entity
				// with "1".
				SMSCheckEntity entity = new SMSCheckEntity(
						auctionProtocolEntity.getSecuNo(),
						auctionProtocolEntity.getUsrId(),
						auctionProtocolEntity.getToken(),
						auctionProtocolEntity.getOrderId(),
						"",
						auctionProtocolEntity.getFundAcc(),
						null,
						auctionProtocolEntity.getTransCode(),
						"0");
				sendSmsCheckRequest(entity);
				// The voice-code option only appears after the user has asked for an SMS code at
				// least once.
				rl_yuyin.setVisibility(View.VISIBLE);
			}
		});
		
		tv_yuyin.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// With no connection the request is skipped and only a toast is posted.
				if(!Tool.isConnectedNow(mActivity)){					
					Message msg = new Message();
					msg.what = ConstantValue.TO_NET_TIMEOUT;
					msg.obj = "当前无网络，请您联网！";
					mHandler.sendMessage(msg);
					}else{
						Tool.showLog("绑卡发送语音url="+ Tool.getPropertiesURL(mActivity.getApplicationContext(), "URL")
								+ "tradeBank/trans/sendMsgCode.json");
						
						showDialog(mActivity, "发送语音验证码，请稍候！");
						
						SMSCheckEntity entity = new SMSCheckEntity(
								auctionProtocolEntity.getSecuNo(),
								auctionProtocolEntity.getUsrId(),
								auctionProtocolEntity.getToken(),
								auctionProtocolEntity.getOrderId(),
								"",
								auctionProtocolEntity.getFundAcc(),
								null,
								auctionProtocolEntity.getTransCode(),
								"1");

						NameValuePair[] parametersBody = {
								new NameValuePair("secuNo",entity.getSecuNo()),
								new NameValuePair("usrId",entity.getUsrId()),
								new NameValuePair("token",entity.getToken()),
								new NameValuePair("orderId",entity.getOrderId()),
								new NameValuePair("bussNo",entity.getBussNo()),
								new NameValuePair("mobile",entity.getMobile()),
								new NameValuePair("transCode",entity.getTransCode()),
								new NameValuePair("fundAcc",entity.getFundAcc()),
								new NameValuePair("issueMode",entity.getIssueMode())
								};

						Sdk_HttpTool.doPost(Tool.getPropertiesURL(mActivity.getApplicationContext(), "URL")
										+ "tradeBank/trans/sendMsgCode.json",parametersBody,new Sdk_ResponseListener() {							
											@Override
											public void onSuccess(String t) {
												hideDialog(mActivity);
												if (t != null && !"null".equals(t)
														&& !"".equals(t)) {
													String speakretCode = "";
													String speakretMsg = "";
													Tool.showLog(
															"time t="+t);
													try {
														JSONObject jo = new JSONObject(
																t);
														speakretCode = jo
																.getString("retCode");
														speakretMsg = jo.getString("retMsg");
													} catch (JSONException e) {
														e.printStackTrace();
													}
													Message msgfail = new Message();
													msgfail.what = ConstantValue.TO_NET_TIMEOUT;
													// Only retCode "0000" gives the fixed call notice;
													// any other code shows the server's retMsg. If the
													// reply is not valid JSON, both strings stay empty
													// and the else branch runs, so an empty toast is
													// posted.
													if ("0000".equals(speakretCode)) {
														msgfail.obj = "您的手机将在60秒内收到95568的电话，请接听";
													} else {
														msgfail.obj = speakretMsg;
													}
													mHandler.sendMessage(msgfail);
												} else {
													// An empty or "null" reply resets the SMS button to
													// its initial text and enables it again.
													Toast.makeText(mActivity, "网络超时，请重试！",Toast.LENGTH_LONG).show();
													btnSendSmsCheck.setText("发送验证码");
													btnSendSmsCheck.setEnabled(true);
												}												
											}
											
											@Override
											public void onFail(String code, String msg) {
												hideDialog(mActivity);
												Message msgfail = new Message();
												msgfail.what = ConstantValue.TO_NET_TIMEOUT;
												msgfail.obj = code+":"+msg;
												mHandler.sendMessage(msgfail);												
											}
										});
				}
			}
		});
		
		// Clickability serves as the double-submit guard: it is cleared at the start of each tap
		// and restored on every early return and on each reply.
		btnSubmit.setClickable(true);
		btnSubmit.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				btnSubmit.setClickable(false);
				// Checks run in a fixed order: agreement, network, password format, SMS code. The
				// first one that fails posts its message and stops the tap.
				if (!checkIsAgree(Tool.protocol_zdtb)) {
					btnSubmit.setClickable(true);
					return;
				}
				if (!Tool.isConnectedNow(mActivity)) {
					Message msg = new Message();
					msg.what = ConstantValue.TO_NET_TIMEOUT;
					msg.obj = "当前无网络，请您联网！";
					mHandler.sendMessage(msg);
					
					btnSubmit.setClickable(true);
					
					return;
				}
				if (!encryptOnly(pgePay)) {
					btnSubmit.setClickable(true);
					return;
				}

				// strSms has to be set before notNullSmsCheck runs, because that method validates
				// this field rather than re-reading the view.
				strSms = etSms.getText().toString();
				if (!notNullSmsCheck()) {
					btnSubmit.setClickable(true);
					return;
				}	
				
				// The password output is read only after encryptOnly has accepted the field.
				payStr = pgePay.getOutput1();
		
				showDialog(mActivity, "委托协议中，请稍候！");
				// Set before the request goes out, so any later setResultAnswer reports success or
				// failure rather than cancel.
				isback = true;
				
				Sdk_AuctionProtocolSureEntity entity = new Sdk_AuctionProtocolSureEntity(
						auctionProtocolEntity.getSecuNo(),
						auctionProtocolEntity.getUsrId(),
						auctionProtocolEntity.getOrderId(),
						payStr,
						auctionProtocolEntity.getTransCode(),
						strSms,
						auctionProtocolEntity.getFundAcc(),
						auctionProtocolEntity.getDayLimit(),
						auctionProtocolEntity.getAuthorTypeName(),
						auctionProtocolEntity.getAuthorType(),
						auctionProtocolEntity.getProtocolNo(),
						auctionProtocolEntity.getOperFlag(),
						auctionProtocolEntity.getRandomForEnc(),
						auctionProtocolEntity.getMaxAmt(),
						auctionProtocolEntity.getToken(),
						auctionProtocolEntity.getBussNo());

				NameValuePair[] parametersBody = {
						new NameValuePair("secuNo",
								entity.getSecuNo()),
						new NameValuePair("usrId",
								entity.getUsrId()),
						new NameValuePair("token",
								entity.getToken()),
						new NameValuePair("orderId",
								entity.getOrderId()),
						new NameValuePair("bussNo",
								entity.getBussNo()),
						new NameValuePair("tradePwd",
								entity.getTradePwd()),
						new NameValuePair("transCode",
								entity.getTransCode()),
						new NameValuePair("messageCode",
								entity.getMessageCode()),
						new NameValuePair("fundAcc",
								entity.getFundAcc()),
						new NameValuePair("channel",
								"1401"),
						new NameValuePair("dayLimit",
								entity.getDayLimit()),
						new NameValuePair("maxAmt",
								entity.getMaxAmt()),
						new NameValuePair("randomForEnc",
									entity.getRandomForEnc())
				};

				String url=Tool.getPropertiesURL(mActivity, "URL")
						+ "tradeBank/trans/doAuctionProtocolByCust.json";
				
				Tool.showLog("durl=" + url);
				
				Sdk_HttpTool.doPost(url,parametersBody, new Sdk_ResponseListener() {
					
					@Override
					public void onSuccess(String t) {
						// The button is re-enabled for every reply, including the business-error
						// case where the user stays on this page.
						btnSubmit.setClickable(true);
						
						hideDialog(mActivity);
						
						// Stops an SMS countdown that is still running; its remaining ticks no
						// longer sleep.
						contentShowing = false;

						Tool.showLog("AuctionProtocolSuccessJson="+ t);
						auctionProtocolSuccessEntity = Tool.parseReply(t, Sdk_AuctionProtocolSuccessEntity.class);
						Tool.showLog("auctionProtocolSuccessEntity="+ t);
						// An empty or unreadable reply is reported as a timeout.
						if (auctionProtocolSuccessEntity == null) {
							Message msgfail = new Message();
							msgfail.what = ConstantValue.TO_NET_TIMEOUT;
							msgfail.obj = "网络超时，请重试！";
							mHandler.sendMessage(msgfail);
							return;
						}
						// Type "S" finishes the activity with success. Otherwise the same reply is
						// read as a failure entity.
						if ("S".equals(auctionProtocolSuccessEntity.getType())) {
							mHandler.sendEmptyMessage(ConstantValue.TRANSSUCCESS);
						} else {
							// 错误信息
							Sdk_FailureEntity failureEntity = JSON.parseObject(t,
									Sdk_FailureEntity.class);
							// For the PERR and MERR codes only the server message is shown and the
							// user stays on the form to retry; every other code moves to
							// FailFragment.
							if (ConstantValue.PERR.equals(failureEntity.getRetCode())
									|| ConstantValue.MERR.equals(failureEntity.getRetCode())) {
								isSuccess = false;
								Message msg = new Message();
								msg.what = ConstantValue.TO_NET_TIMEOUT;
								msg.obj = failureEntity.getRetMsg();
								mHandler.sendMessage(msg);
								return;
							}
							// 跳fail页面
							Message msg = new Message();
							// The raw reply travels in msg.obj so that FailFragment receives it as
							// its "jsondata".
							msg.what = ConstantValue.TRANSFAIL;
							msg.obj = t;
							mHandler.sendMessage(msg);
						}
					}
					
					@Override
					public void onFail(String code, String msg) {
						hideDialog(mActivity);
						Message msgfail = new Message();
						msgfail.what = ConstantValue.TO_NET_TIMEOUT;
						msgfail.obj = code+":"+msg;
						mHandler.sendMessage(msgfail);
						btnSubmit.setClickable(true);
					}
				});
			}
		});
		
		// Leaving through the header back button always reports cancel, whatever has happened on
		// this page.
		cmbc_backBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				//返回Activity
				mActivity.setResult(ConstantValue.BACKCODECANCEL);
				mActivity.finish();
			}
		});
		
	
		
		super.onViewCreated(view, savedInstanceState);
	}

	/**
	 * Returns true only for a non-empty strSms of at least six characters; e.g. "12345" gets the
	 * wrong-code message and "123456" passes. The content and the upper length are not checked.
	 */
	private boolean notNullSmsCheck() {
		boolean notNull = false;
		if (etSms.getText() == null || "".equals(strSms)) {
			Message msgfail = new Message();
			msgfail.what = ConstantValue.TO_NET_TIMEOUT;
			msgfail.obj = "您还没有输入短信验证码！";
			mHandler.sendMessage(msgfail);

		} else {
			if(strSms.length()<6){
				Message msgfail = new Message();
				msgfail.what = ConstantValue.TO_NET_TIMEOUT;
				msgfail.obj = "验证码输入错误";
				mHandler.sendMessage(msgfail);
			}else{
				notNull = true;
			}
		}
		return notNull;
	}

	/**
	 * The parameter is only the agreement title placed in the prompt; the result simply mirrors
	 * isAgree.
	 */
	protected boolean checkIsAgree(String t) {
		boolean isagree = true;
		if (!isAgree) {
			Message msgfail = new Message();
			msgfail.what = ConstantValue.TO_NET_TIMEOUT;
			msgfail.obj = "您尚未浏览并同意《"+t+"》";
			mHandler.sendMessage(msgfail);
			isagree = false;
			return isagree;
		}
		return isagree;
	}

	/**
	 * Removes thousands separators by splitting on commas and joining the pieces, e.g. "1,000,000"
	 * becomes "1000000"; input without a comma is returned unchanged.
	 */
	public String getInput(String maxAmt) {
		StringBuilder builder = new StringBuilder();
		String inputValue = maxAmt;
		// 去掉输入中的逗号
		if (inputValue.contains(",")) {
			String[] maxArray = inputValue.split(",");
			for (int i = 0; i < maxArray.length; i++) {
				builder.append(maxArray[i]);
			}
			inputValue = builder.toString();
		} else {
			return inputValue;
		}

		return inputValue;
	}

	/**
	 * Posts the same format message for every failure: a null field or zero getOutput3(), fewer
	 * than six characters, or no match for the pattern set in InitGuardEdit. Returns true only
	 * when all three checks pass.
	 */
	public boolean encryptOnly(PassGuardEdit openAccountPay) {
		boolean can_sent = false;
		if (openAccountPay != null && openAccountPay.getOutput3() != 0) {
			if ((openAccountPay.getInputLength() < 6)) {
				Message msg = new Message();
				msg.what = ConstantValue.TO_NET_TIMEOUT;
				msg.obj = "交易密码格式不对！ 最少6位且数字和字母的组合";
				mHandler.sendMessage(msg);
			} else {
				boolean isCheckMatch1 = openAccountPay.checkMatch();
				if (!isCheckMatch1) {
					Message msg = new Message();
					msg.what = ConstantValue.TO_NET_TIMEOUT;
					msg.obj = "交易密码格式不对！ 最少6位且数字和字母的组合";
					mHandler.sendMessage(msg);
				} else {
					can_sent = true;
				}
			}
		} else {
			Message msg = new Message();
			msg.what = ConstantValue.TO_NET_TIMEOUT;
			msg.obj = "交易密码格式不对！ 最少6位且数字和字母的组合";
			mHandler.sendMessage(msg);
		}
		return can_sent;
	}

	/**
	 * Shared SMS request path. With no network it dismisses the dialog and posts a toast;
	 * otherwise it disables the button through TO_SMS_START_FRONT before posting, so it cannot be
	 * tapped twice while waiting.
	 */
	public void sendSmsCheckRequest(SMSCheckEntity entity) {
		if(!Tool.isConnectedNow(mActivity)){
			hideDialog(mActivity);
			Message msgfail = new Message();
			msgfail.what = ConstantValue.TO_NET_TIMEOUT;
			msgfail.obj = "当前无网络，请您联网！";
			mHandler.sendMessage(msgfail);
			}else{
				Tool.showLog("绑卡发送验证码url="
						+ Tool.getPropertiesURL(mActivity.getApplicationContext(), "URL")
						+ "tradeBank/trans/sendMsgCode.json");
				mHandler.sendEmptyMessage(ConstantValue.TO_SMS_START_FRONT);
				showDialog(mActivity, "发送验证码，请稍候！");

			
				NameValuePair[] parametersBody = {
						new NameValuePair("secuNo",entity.getSecuNo()),
						new NameValuePair("usrId",entity.getUsrId()),
						new NameValuePair("token",entity.getToken()),
						new NameValuePair("orderId",entity.getOrderId()),
						new NameValuePair("bussNo",entity.getBussNo()),
						new NameValuePair("mobile",entity.getMobile()),
						new NameValuePair("transCode",entity.getTransCode()),
						new NameValuePair("fundAcc",entity.getFundAcc()),
						new NameValuePair("issueMode",entity.getIssueMode())
						};

				Sdk_HttpTool.doPost(Tool.getPropertiesURL(mActivity.getApplicationContext(), "URL")
								+ "tradeBank/trans/sendMsgCode.json",parametersBody,new Sdk_ResponseListener() {
									@Override
									public void onSuccess(String t) {
										hideDialog(mActivity);
										if (t != null && !"null".equals(t)
												&& !"".equals(t)){
											String retCode = "";
											String retMsg = "";
											try {
												JSONObject jo = new JSONObject(
														t);
												retCode = jo
														.getString("retCode");
												retMsg = jo.getString("retMsg");
											} catch (JSONException e) {
												e.printStackTrace();
											}
											
											// Only "0000" starts the countdown. Any other code,
											// including the empty code left when JSON parsing
											// fails, goes to TO_SMS_TIMEOUT, which re-enables the
											// button.
											if ("0000".equals(retCode)) {
												mHandler.sendEmptyMessage(ConstantValue.TO_SMS_START);
											}else{
												mHandler.sendEmptyMessage(ConstantValue.TO_SMS_TIMEOUT);
											}
										}else{
											// An empty reply is treated like no network: the
											// button is reset and a connectivity toast is shown.
											mHandler.sendEmptyMessage(ConstantValue.TIME_RESET);
											Message msgfail = new Message();
											msgfail.what = ConstantValue.TO_NET_TIMEOUT;
											msgfail.obj = "当前无网络，请您联网！";
											mHandler.sendMessage(msgfail);
										}
									}
									
									@Override
									public void onFail(String code, String msg) {
										hideDialog(mActivity);
										// TIME_RESET restores the button to its initial text and
										// enabled state so the user can request again.
										mHandler.sendEmptyMessage(ConstantValue.TIME_RESET);
										Message msgfail = new Message();
										msgfail.what = ConstantValue.TO_NET_TIMEOUT;
										msgfail.obj = code+":"+msg;
										mHandler.sendMessage(msgfail);										
									}
				});
			}
	}

	/**
	 * Runs on the UI thread. It dismisses any existing dialog before creating a new one, so at
	 * most one dialog is referenced at a time. The dialog cannot be cancelled by back or an
	 * outside touch.
	 */
	void showDialog(final Activity mActivity, final String message) {
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (dialogLoading != null) {
					dialogLoading.dismiss();
					dialogLoading = null;
				}
				dialogLoading = new DialogLoading(mActivity, message);
				dialogLoading.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialogLoading.setCancelable(false);
				dialogLoading.setCanceledOnTouchOutside(false);
				dialogLoading.show();
			}
		});

	}

	/**
	 * Posts the dismissal to the UI thread one second later, so the dialog stays up that much
	 * longer.
	 */
	void hideDialog(Activity mActivity) {
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// When it runs, the delayed task dismisses whatever dialog is current at that
				// moment, which may be one shown by showDialog during the one-second delay.
				if (dialogLoading != null) {
					dialogLoading.dismiss();
					dialogLoading = null;
				}

			}
		}, 1000);

	}

	/**
	 * Limits keystrokes to ASCII letters and digits, sets the format pattern used by checkMatch,
	 * applies the encryption settings, and only then initializes the keyboard.
	 */
	public void InitGuardEdit(PassGuardEdit guardEdit, String random) {
		   guardEdit.setButtonPress(true);
		   guardEdit.setInputRegex("[0-9a-zA-Z]");
		   
		   	// No run of letters alone or digits alone can satisfy this pattern, because it needs a
		   	// letter and a digit next to each other; e.g. "abc123" fits, while "abcdef" and
		   	// "123456" do not.
		   	guardEdit.setMatchRegex("(([0-9]+[a-zA-Z])|([a-zA-Z]+[0-9]))[0-9a-zA-Z]{0,}");

		   SetGuardEditOther(guardEdit);
		   
		   // 初始化
		   guardEdit.initPassGuardKeyBoard();

		}

		/**
		 * Sets up public-key encryption from the configured key and signature, uses the server
		 * random as the cipher key and disallows spaces.
		 */
		private void SetGuardEditOther(PassGuardEdit guardEdit) {
			// 公钥加密
			   guardEdit.setPublicKey(0,Tool.getPropertiesURL(mActivity, "RSA_PUBLIC_KEY"),Tool.getPropertiesURL(mActivity, "RSA_PUBLIC_KEY_SIG"));
			   guardEdit.setEncrypt(true);
			   guardEdit.setCipherKey(random);
			   guardEdit.setIsBlankSpace(false);
			   
		        // showAction and hideAction are field initializers, so they already exist when
		        // onViewCreated reaches this call. They show and hide pwdAdaptationView as the
		        // secure keyboard opens and closes.
		        guardEdit.setKeyBoardShowAction(showAction);
		        guardEdit.setKeyBoardHideAction(hideAction);
		}
		
		  // 密码键盘弹出
		   final doAction showAction = new doAction() {
		       @Override
		       public void doActionFunction() {
		           pwdAdaptationView.setVisibility(View.VISIBLE);
		       }
		   };

		   // 密码键盘收起
		   final doAction hideAction = new doAction() {
		       @Override
		       public void doActionFunction() {
		           pwdAdaptationView.setVisibility(View.GONE);
		       }
		   };

	/**
	 * Puts the reply text into the result intent. Once isback is true, isSuccess picks the success
	 * or fail code; before any submit the result is cancel.
	 */
	public void setResultAnswer(String context) {
		Intent intent = new Intent();
		intent.putExtra("context", context);
		if (contentShowing) {
			contentShowing = false;
		}
		if (isback) {
			if (isSuccess)
				mActivity.setResult(ConstantValue.BACKCODESUCCESS, intent);
			else
				mActivity.setResult(ConstantValue.BACKCODEFAIL, intent);
		} else {
			mActivity.setResult(ConstantValue.BACKCODECANCEL, intent);
		}
	}

	/**
	 * A background thread posts 60 ticks about one second apart and then TIME_RESET. It relies on
	 * time already being 60, which holds at construction and after every TIME_RESET, so the button
	 * runs "59秒" down to "0秒" before being reset.
	 */
	private void timeOneMinute() {
		new Thread() {
			public void run() {
				try {
					// If contentShowing turns false partway through, the remaining iterations skip
					// the sleep and the loop ends at once, so TIME_RESET follows almost
					// immediately.
					for (int i = 0; i < 60; i++) {
						if (contentShowing) {
							Thread.sleep(1000);
							if (mHandler != null)
								mHandler.sendEmptyMessage(ConstantValue.TIME_NUMBER_CHANGE);
						}
					}
					if (mHandler != null)
						mHandler.sendEmptyMessage(ConstantValue.TIME_RESET);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			};
		}.start();
	}

	/**
	 * 处理界面更新消息的Handler
	 */
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Every screen change funnels through here, on the Looper of the thread that created
			// the fragment. TO_NET_TIMEOUT is the general toast channel for all user-facing
			// messages, not only timeouts.
			switch (msg.what) {
			case ConstantValue.TO_SMS_START_FRONT:
				btnSendSmsCheck.setEnabled(false);
				btnSendSmsCheck.setText("正在获取验证");
				break;
			// Ends a countdown or a failed request: restores 60 and re-enables the send button.
			case ConstantValue.TIME_RESET:
				time = 60;
				btnSendSmsCheck.setText("发送验证码");
				btnSendSmsCheck.setEnabled(true);
				break;
			case ConstantValue.TIME_NUMBER_CHANGE:
				time--;
				String timestr = String.valueOf(time);
				btnSendSmsCheck.setText(new StringBuilder(timestr).append("秒").toString());
				break;
			// Sets the button to "60秒" straight away so it matches the first tick, which shows 59.
			case ConstantValue.TO_SMS_START:
				Toast.makeText(mActivity, "发送成功", Toast.LENGTH_LONG).show();
				btnSendSmsCheck.setText("60秒");
				contentShowing = true;
				timeOneMinute();
				break;
			case ConstantValue.TO_SMS_TIMEOUT:
				Toast.makeText(mActivity, "获取短信验证码出错，请您再试一次！",
						Toast.LENGTH_LONG).show();
				btnSendSmsCheck.setText("发送验证码");
				btnSendSmsCheck.setEnabled(true);
				break;
			// Marks success before calling setResultAnswer so the success code is chosen, then
			// closes the activity.
			case ConstantValue.TRANSSUCCESS:
				contentShowing = false;
				isSuccess = true;
				setResultAnswer(auctionProtocolSuccessEntity.getContext());
				mActivity.finish();
				break;
			case ConstantValue.TRANSFAIL:
				contentShowing = false;
				// Guards the view lookup and fragment replacement below, which need an attached
				// fragment.
				if (!isAdded()) { // the page was left while the request ran
					break;
				}
				// The title sits in the activity's header, so it is found through the activity.
				TextView titleTxt3 = (TextView) mActivity.findViewById(mActivity.getResources().getIdentifier("cmbc_titletTxtView", "id", mActivity.getPackageName()));
				titleTxt3.setText("交易失败");

				Bundle data = new Bundle();
				data.putString("jsondata", (String) msg.obj);
				data.putString("transName","授权维护协议交易失败！");

				FailFragment failFragment = new FailFragment();
				failFragment.setArguments(data);

				FragmentManager fm3 = mActivity.getFragmentManager();
				FragmentTransaction ft3 = fm3.beginTransaction();
				ft3.replace(mActivity.getResources()
						.getIdentifier("main_layout_375930324", "id",mActivity.getPackageName()), failFragment);
				// Allowing state loss lets the replacement go through even if the activity has
				// already saved its state while the request was running.
				ft3.commitAllowingStateLoss();
				break;
			// msg.obj must be non-null here, since it is converted to the toast text.
			case ConstantValue.TO_NET_TIMEOUT:
				Toast.makeText(mActivity, msg.obj.toString(),Toast.LENGTH_LONG).show();
				break;
			}

		}
	};

	/**
	 * Releases the secure field before the view is torn down and clears the reference so that it
	 * is not destroyed twice.
	 */
	@Override
	public void onDestroyView() {
		if (pgePay != null) {
			pgePay.destory();
		    pgePay = null;
		}
		super.onDestroyView();
	}
	
}

/*
 * Runs the personal bank-card binding form. onCreateView parses the "jsondata" argument into a
 * Sdk_BindCardEntity, and onViewCreated fills and locks fields from it, sets up the secure
 * password edit with its random value and wires every click listener. Submitting validates the
 * form, picks one of two endpoints by bindMode ("0" needs an SMS code and an encrypted trade
 * password, "1" may need protocol agreement) and posts through Sdk_HttpTool. Network callbacks
 * report back only through mHandler messages, which show toasts, run the SMS countdown, launch
 * UPPayAssistEx, set the activity result or swap in FailFragment. Static flags and the loading
 * dialog on PayMainActivity are shared with the host activity.
 */
package com.landania.pay.ui;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.cmbc.passguard.PassGuardEdit;
import cn.cmbc.passguard.doAction;

import com.alibaba.fastjson.JSON;
import com.landania.pay.adapter.Sdk_AreaAdapter;
import com.landania.pay.listener.Sdk_ResponseListener;
import com.landania.pay.model.SMSCheckEntity;
import com.landania.pay.model.Sdk_BankList;
import com.landania.pay.model.Sdk_BindCardEntity;
import com.landania.pay.model.Sdk_BindCardSuccessEntity;
import com.landania.pay.model.Sdk_BindCardSureEntity;
import com.landania.pay.model.Sdk_FailureEntity;
import com.landania.pay.model.Sdk_ProvinceCity;
import com.landania.pay.util.ConstantValue;
import com.landania.pay.util.Sdk_HttpTool;
import com.landania.pay.util.Tool;
import com.unionpay.UPPayAssistEx;
import com.unionpay.uppay.PayActivity;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.httpclient.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Views are resolved by resource name through getIdentifier at runtime, so each layout, id and
 * drawable name used below must exist in the host package's resources.
 */
public class BindCardPriFragment extends Fragment {

	private Activity mActivity;
	private TextView tvRealName;
	private TextView tvIdCode;
	private EditText etMobile;
	private EditText etBankName;
	private EditText etBankAcc;
	private Button btnSubmit;
	private TextView tvResetPWD;
	private TextView tvShow1, tvShow2;
	/**
	 * Bank code taken from the entity and sent unchanged as the "bankNo" parameter.
	 */
	private String bankNo;
	/**
	 * Starts as the entity's mode and is overwritten by the bind-mode popup with the chosen item's
	 * id. The submit handler compares it with bindMode0 and bindMode1 to choose the endpoint and
	 * fields.
	 */
	private String bindMode;
	private String bindMode0 = "0";
	private String bindMode1 = "1";
	/**
	 * Order id from a successful bind reply. Empty means the bind is finished; otherwise it is
	 * handed to the payment plugin.
	 */
	private String tnHao;
	private ImageView btnCreateAccountCheck;
	private RelativeLayout rlCreateAccountAgreeIv;
	private RelativeLayout rlCreateAccountAgreeTv;
	private TextView tv_yuyin, tv_bindcard_xiugai;
	private Button btnSendSmsCheck;
	private EditText etSms;
	private RelativeLayout rl_yuyin;
	private LinearLayout ll_cardbind_pwd, ll_cardbind_sms;
	private PassGuardEdit pgePay;
	private View pwdAdaptationView;
	/**
	 * Phone number sent with the bind request: the typed number after the edit link was used,
	 * otherwise the entity's full mobile.
	 */
	private String phoneNumber;
	/**
	 * Phone number of the last SMS request. The voice-code button reuses it instead of reading the
	 * field again.
	 */
	private String cardbindphone;
	/**
	 * Countdown seconds shown on the SMS button. TIME_NUMBER_CHANGE decrements it and TIME_RESET
	 * puts it back to 60.
	 */
	private int time = 60;
	/**
	 * Becomes true once the edit link is tapped and never goes back. After that the typed mobile
	 * number replaces the entity's number.
	 */
	private boolean isXiugai = false;
	private LinearLayout llProtocol;
	/**
	 * Toggled by the checkbox row and read by checkIsAgree, which runs only for the top-up bind
	 * label.
	 */
	private boolean isAgree = false;
	private EditText etBindMode;
	private PopupWindow pWindowAdress;
	private ListView drop_down_contact_lv;
	/**
	 * Encrypted password output and SMS code for the request. Mode "1" clears both to "" before
	 * posting.
	 */
	private String payStr = "", strSms;
	private Sdk_AreaAdapter areaAdapter;
	/**
	 * Raw argument JSON, kept so the reset-password screen gets the same data.
	 */
	String jsondata = "";
	/**
	 * Server-supplied randomForEnc, used as the cipher key of the secure password edit.
	 */
	private String random;
	private ImageView cmbc_backBtn;
	/**
	 * Pre-built so the getters in onViewCreated have an object even when no "jsondata" argument
	 * was given.
	 */
	private Sdk_BindCardEntity bindCardEntity = new Sdk_BindCardEntity();
	private Sdk_BindCardSuccessEntity bindCardSuccessEntity = new Sdk_BindCardSuccessEntity();

	/**
	 * Runs before onViewCreated, and the order matters: the argument must be parsed here so that
	 * random is set when InitGuardEdit is called there.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mActivity = getActivity();
		// Inflated with a null parent, so root layout parameters from the XML are not applied
		// here; the framework attaches the view afterwards.
		View view = inflater.inflate(getResources().getIdentifier(
				"cmbc_card_bind_fragment", "layout", mActivity.getPackageName()), null);
		if (getArguments() != null) {
			Bundle data = getArguments();
			if (data.containsKey("jsondata")) {
				jsondata = data.getString("jsondata");
				// fastjson maps the argument's JSON keys onto the entity's properties.
				bindCardEntity = JSON.parseObject(jsondata, Sdk_BindCardEntity.class);
				bankNo = bindCardEntity.getBankNo();
				bindMode = bindCardEntity.getBindMode();
				random = bindCardEntity.getRandomForEnc();
			}
		}
		return view;
	}

	/**
	 * Binds every view, fills them from the entity, registers all listeners and then applies the
	 * initial layout for the bind mode. super is called last.
	 */
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		tvRealName = (TextView) view.findViewById(getResources().getIdentifier(
				"tv_bindcard_name", "id", mActivity.getPackageName()));
		tvIdCode = (TextView) view.findViewById(getResources().getIdentifier(
				"tv_bindcard_id", "id", mActivity.getPackageName()));
		etMobile = (EditText) view.findViewById(getResources().getIdentifier(
				"tv_bindcard_phonenumber", "id", mActivity.getPackageName()));
		etBankName = (EditText) view.findViewById(getResources().getIdentifier(
				"ed_bindcard_bank", "id", mActivity.getPackageName()));
		etBankAcc = (EditText) view.findViewById(getResources().getIdentifier(
				"ed_bindcard_cardnum", "id", mActivity.getPackageName()));
		btnSubmit = (Button) view.findViewById(getResources().getIdentifier(
				"btn_bindcard_sure", "id", mActivity.getPackageName()));
		btnCreateAccountCheck = (ImageView) view
				.findViewById(getResources().getIdentifier(
						"btn_card_bind_check_iv", "id", mActivity.getPackageName()));
		llProtocol = (LinearLayout) view.findViewById(getResources()
				.getIdentifier("ll_card_bind_protocol", "id",
						mActivity.getPackageName()));
		rlCreateAccountAgreeIv = (RelativeLayout) view.findViewById(getResources()
				.getIdentifier("rl_card_bind_check", "id", mActivity.getPackageName()));
		rlCreateAccountAgreeTv = (RelativeLayout) view.findViewById(getResources()
				.getIdentifier("rl_card_bind_check_tv", "id",
						mActivity.getPackageName()));
		tvResetPWD = (TextView) view.findViewById(getResources().getIdentifier(
				"tvResetPWD", "id", mActivity.getPackageName()));
		tvShow1 = (TextView) view.findViewById(getResources().getIdentifier(
				"tv_card_bind_check", "id", mActivity.getPackageName()));
		tvShow2 = (TextView) view.findViewById(getResources().getIdentifier(
				"tv_card_bind_info", "id", mActivity.getPackageName()));
		etBindMode = (EditText) view.findViewById(getResources().getIdentifier(
				"tv_bindcard_bindMode", "id", mActivity.getPackageName()));
		ll_cardbind_pwd = (LinearLayout) view.findViewById(getResources()
				.getIdentifier("ll_cardbind_pwd", "id", mActivity.getPackageName()));
		ll_cardbind_sms = (LinearLayout) view.findViewById(getResources()
				.getIdentifier("ll_cardbind_sms", "id", mActivity.getPackageName()));
		pgePay = (PassGuardEdit) view.findViewById(getResources().getIdentifier(
				"pge_cardbind_pay", "id", mActivity.getPackageName()));
		pwdAdaptationView = (View) view.findViewById(getResources().getIdentifier(
				"pwdAdaptationView", "id", mActivity.getPackageName()));
		etSms = (EditText) view.findViewById(getResources().getIdentifier(
				"et_cardbindsms_check", "id", mActivity.getPackageName()));
		btnSendSmsCheck = (Button) view.findViewById(getResources().getIdentifier(
				"btn_cardbindsms_check", "id", mActivity.getPackageName()));
		// Called after pgePay is found and after random was set in onCreateView.
		InitGuardEdit(pgePay, random);
		tv_bindcard_xiugai = (TextView) view.findViewById(getResources()
				.getIdentifier("tv_bindcard_xiugai", "id",
						mActivity.getPackageName()));
		rl_yuyin = (RelativeLayout) view.findViewById(getResources().getIdentifier(
				"rl_cardbind_yuyin", "id", mActivity.getPackageName()));
		tv_yuyin = (TextView) view.findViewById(getResources().getIdentifier(
				"tv_cardbind_yuyin", "id", mActivity.getPackageName()));
		// Looked up in the activity's view tree, not in this fragment's layout, because the back
		// button belongs to the host title bar.
		cmbc_backBtn = (ImageView) mActivity.findViewById(mActivity.getResources()
				.getIdentifier("cmbc_backBtn", "id", mActivity.getPackageName()));

		tvRealName.setText(bindCardEntity.getClientName());
		tvIdCode.setText(bindCardEntity.getIdCode());
		// The masked mobile is shown and the field stays disabled until the edit link swaps in the
		// full number.
		etMobile.setText(bindCardEntity.getMobileStar());
		etBankName.setText(bindCardEntity.getBankName());
		etBankAcc.setText(bindCardEntity.getBankAcc());
		String bm = Tool.getBindModeString(bindCardEntity.getBindMode());
		etMobile.setEnabled(false);
		etBindMode.setText(bm);
		/**
		 * 设置同意 显示文字的颜色 和点击事件
		 */
		Tool.setColorTextCheckCardBind(mActivity, tvShow1);
		// A field is locked when the entity supplies a value. null, "" and the literal string
		// "null" all count as absent. For example bindMode "1" disables the mode field, while
		// "null" leaves it editable and later gets the popup listener.
		if (!(bindCardEntity.getBindMode() == null || "".equals(bindCardEntity
				.getBindMode())) && !"null".equals(bindCardEntity.getBindMode())) {
			etBindMode.setEnabled(false);
		}
		if (!(bindCardEntity.getBankName() == null || "".equals(bindCardEntity.getBankName())) && !"null".equals(bindCardEntity.getBankName())) {
			etBankName.setEnabled(false);
		}
		if (!(bindCardEntity.getBankAcc() == null || "".equals(bindCardEntity.getBankAcc())) && !"null".equals(bindCardEntity.getBankAcc())) {
			etBankAcc.setEnabled(false);
		}
		btnSubmit.setClickable(true);
		// 确认绑卡
		btnSubmit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 防止连续点击
				btnSubmit.setClickable(false);
				// Every early exit below re-enables the button so the user can retry. On the
				// network path it is re-enabled in onSuccess and onFail.
				if (!Tool.isConnectedNow(mActivity)) {
					Message msg = new Message();
					msg.what = ConstantValue.TO_NET_TIMEOUT;
					msg.obj = "当前无网络，请您联网！";
					mHandler.sendMessage(msg);
					btnSubmit.setClickable(true);
				} else {
					// Checks run in a fixed order: mobile, card number, bank name, bind mode. The
					// first empty one is reported as a toast through TO_NET_TIMEOUT, which the
					// handler uses for any plain message.
					if (etMobile.getText() == null || "".equals(etMobile.getText().toString())) {
						Message msg = new Message();
						msg.what = ConstantValue.TO_NET_TIMEOUT;
						msg.obj = "您还没有输入手机号";
						mHandler.sendMessage(msg);
						btnSubmit.setClickable(true);
					} else {
						if (etBankAcc.getText() == null || "".equals(etBankAcc.getText().toString())) {
							Message msg = new Message();
							msg.what = ConstantValue.TO_NET_TIMEOUT;
							msg.obj = "您还没有输入银行卡号";
							mHandler.sendMessage(msg);
							btnSubmit.setClickable(true);
						} else {
							if (etBankName.getText() == null
									|| "".equals(etBankName.getText().toString())) {
								Message msg = new Message();
								msg.what = ConstantValue.TO_NET_TIMEOUT;
								msg.obj = "您还没有选择银行名称";
								mHandler.sendMessage(msg);
								btnSubmit.setClickable(true);
							} else {
								if (etBindMode.getText() == null || "".equals(etBindMode.getText().toString())) {
									Message msg = new Message();
									msg.what = ConstantValue.TO_NET_TIMEOUT;
									msg.obj = "您还没有选择绑定模式";
									mHandler.sendMessage(msg);
									btnSubmit.setClickable(true);
								} else {
									// An edited number shorter than 11 characters is rejected.
									// Without an edit, the entity's full mobile is sent rather
									// than the masked text shown.
									if (isXiugai) {
										phoneNumber = etMobile.getText().toString().trim();
										if (phoneNumber == null) {
											Message msg = new Message();
											msg.what = ConstantValue.TO_NET_TIMEOUT;
											msg.obj = "请输入手机号";
											mHandler.sendMessage(msg);
											btnSubmit.setClickable(true);
											return;
										} else {
											if (phoneNumber.length() < 11) {
												Message msg = new Message();
												msg.what = ConstantValue.TO_NET_TIMEOUT;
												msg.obj = "请输入正确手机号";
												mHandler.sendMessage(msg);
												btnSubmit.setClickable(true);
												return;
											}
										}
									} else {
										phoneNumber = bindCardEntity.getMobile();
									}
									String url = "";
									// 根据绑定模式提交不同数据
									if (bindMode0.equals(bindMode)) {
										strSms = etSms.getText().toString();
										if (!notNullSmsCheck()) {
											btnSubmit.setClickable(true);
											return;
										} else {
											if (!encryptOnly(pgePay)) {
												btnSubmit.setClickable(true);
												return;
											}
										}
										payStr = pgePay.getOutput1();
										url = Tool.getPropertiesURL(mActivity, "URL")
												+ "tradeBank/trans/doCardBindForPrivateClient.json";
									} else if (bindMode1.equals(bindMode)) {
										// The agreement check depends on the displayed label, not
										// on bindMode, so it applies whenever the field reads the
										// top-up label.
										if ("充值绑卡".equals(etBindMode.getText().toString())) {
											if (!checkIsAgree(Tool.protocol_czdk)) {
												btnSubmit.setClickable(true);
												return;
											}
										}
										strSms = "";
										payStr = "";
										url = Tool.getPropertiesURL(mActivity, "URL")
												+ "tradeBank/trans/doCardBindForPrivateClientBindMode1.json";
									}

									// Connectivity is checked again right before posting, because
									// the validations above can take time.
									if (!Tool.isConnectedNow(mActivity)) {
										Message msg = new Message();
										msg.what = ConstantValue.TO_NET_TIMEOUT;
										msg.obj = "当前无网络，请您联网！";
										mHandler.sendMessage(msg);
										btnSubmit.setClickable(true);
									} else {
										Tool.showLog("绑卡发送语音url=" + url);
										showDialog(mActivity, "绑卡中，请稍候！");
										// Marks that a bind request was sent. setResultAnswer uses
										// this flag to choose a success or fail result instead of
										// cancel.
										PayMainActivity.isback = true;
										String bankAcc = etBankAcc.getText().toString();
										String bankName = etBankName.getText().toString();
										// The constructor arguments are positional, so their order
										// must match Sdk_BindCardSureEntity's constructor. The
										// getters below read them back by name.
										Sdk_BindCardSureEntity sureEntity = new Sdk_BindCardSureEntity(
												bindCardEntity.getSecuNo(), bindCardEntity.getUsrId(),
												bindCardEntity.getToken(), bindCardEntity.getOrderId(),
												bindCardEntity.getBussNo(), bankNo, bankAcc, "123456",
												bankName, bindCardEntity.getClientName(),
												bindCardEntity.getRandomForEnc(),
												bindCardEntity.getTransCode(), bindCardEntity.getFundAcc(), phoneNumber,
												bindMode, payStr, strSms);

										// Form body of the POST. The channel is a fixed value, and
										// tradePwd and messageCode are empty in mode "1".
										NameValuePair[] parametersBody = new NameValuePair[] {
												new NameValuePair("secuNo", sureEntity.getSecuNo()),
												new NameValuePair("usrId", sureEntity.getUsrId()),
												new NameValuePair("token", sureEntity.getToken()),
												new NameValuePair("orderId", sureEntity.getOrderId()),
												new NameValuePair("bussNo", sureEntity.getBussNo()),
												new NameValuePair("bankNo", sureEntity.getBankNo()),
												new NameValuePair("bankAcc", sureEntity.getBankAcc()),
												new NameValuePair("cardPwd", sureEntity.getCardPwd()),
												new NameValuePair("bankName", sureEntity.getBankName()),
												new NameValuePair("clientName", sureEntity.getClientName()),
												new NameValuePair("channel", "1401"),
												new NameValuePair("randomForEnc", sureEntity.getRandomForEnc()),
												new NameValuePair("transCode", sureEntity.getTransCode()),
												new NameValuePair("fundAcc", sureEntity.getFundAcc()),
												new NameValuePair("mobile", sureEntity.getMobile()),
												new NameValuePair("bindMode", sureEntity.getBindMode()),
												new NameValuePair("tradePwd", sureEntity.getTradePwd()),
												new NameValuePair("messageCode", sureEntity.getMessageCode()) };
										Sdk_HttpTool.doPost(url, parametersBody, new Sdk_ResponseListener() {
											@Override
											public void onSuccess(String t) {
												btnSubmit.setClickable(true);
												hideDialog(mActivity);
												bindCardSuccessEntity = Tool.parseReply(t, Sdk_BindCardSuccessEntity.class);
												if (bindCardSuccessEntity == null) {
													Message msg = new Message();
													msg.what = ConstantValue.TRANSFAIL;
													msg.obj = Tool.unknownResult();
													mHandler.sendMessage(msg);
													return;
												}
												tnHao = bindCardSuccessEntity.getCkhOrderId();
												Tool.showLog("CardBindSuccessJson=" + t.toString());
												if ("S".equals(bindCardSuccessEntity.getType())) {
													if ("".equals(tnHao)) {
														mHandler.sendEmptyMessage(ConstantValue.TRANSSUCCESS);
													} else {
														mHandler.sendEmptyMessage(ConstantValue.TO_UPPAY_MODE);
													}
												} else {
													// The reply is parsed again as a failure entity.
													// PERR or MERR only shows retMsg and keeps the form
													// open. Any other code opens FailFragment with the
													// raw reply.
													Sdk_FailureEntity failureEntity = JSON.parseObject(t,
															Sdk_FailureEntity.class);
													if (ConstantValue.PERR.equals(failureEntity.getRetCode())
															|| ConstantValue.MERR.equals(failureEntity.getRetCode())) {
														PayMainActivity.isSuccess = false;
														Message msg = new Message();
														msg.what = ConstantValue.TO_NET_TIMEOUT;
														msg.obj = failureEntity.getRetMsg();
														mHandler.sendMessage(msg);
													} else {
														Message msg = new Message();
														msg.what = ConstantValue.TRANSFAIL;
														msg.obj = t;
														mHandler.sendMessage(msg);
													}
												}
											}

											@Override
											public void onFail(String code, String msg) {
												btnSubmit.setClickable(true);
												hideDialog(mActivity);
												Message msgfail = new Message();
												msgfail.what = ConstantValue.TO_NET_TIMEOUT;
												msgfail.obj = code + ":" + msg;
												mHandler.sendMessage(msgfail);
											}
										});
									}
								}
							}
						}
					}
				}
			}
		});
		// 重置交易密码
		tvResetPWD.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Reset-password screen receives the same argument JSON and the BINDCARD flag, and
				// replaces this fragment in the shared container.
				ResetPwdFragment resetPwdFragment = new ResetPwdFragment();
				Bundle data = new Bundle();
				data.putString("jsondata", jsondata);
				data.putInt("transFlag", ConstantValue.BINDCARD);
				resetPwdFragment.setArguments(data);
				FragmentTransaction ft = mActivity.getFragmentManager().beginTransaction();
				ft.replace(
						getResources().getIdentifier("main_layout_375930324",
								"id", mActivity.getPackageName()), resetPwdFragment);
				ft.commit();
			}
		});
		// 发送验证码
		btnSendSmsCheck.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// The number is stored in a field so the voice-code request can reuse it. Its
				// length rule matches the submit path.
				cardbindphone = "";
				if (isXiugai) {
					cardbindphone = etMobile.getText().toString().trim();
					if (cardbindphone == null) {
						Toast.makeText(mActivity, "请输入手机号", Toast.LENGTH_SHORT).show();
						return;
					} else {
						if (cardbindphone.length() < 11) {
							Toast.makeText(mActivity, "请输入正确手机号", Toast.LENGTH_SHORT).show();
							return;
						}
					}
				} else {
					cardbindphone = bindCardEntity.getMobile();
				}
				// The last argument is issueMode "0", which requests a text code. The voice button
				// sends "1" to the same endpoint.
				SMSCheckEntity entity = new SMSCheckEntity(
						bindCardEntity.getSecuNo(), bindCardEntity.getUsrId(),
						bindCardEntity.getToken(), bindCardEntity.getOrderId(),
						bindCardEntity.getBussNo(), bindCardEntity.getFundAcc(),
						cardbindphone, bindCardEntity.getTransCode(),
						"0");
				sendSmsCheckRequest(entity);
				// The voice-code option appears only after a text-code request has been started.
				rl_yuyin.setVisibility(View.VISIBLE);
			}
		});
		tv_yuyin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Voice request: no countdown and no button disabling. It shows only a toast with
				// the result.
				if (!Tool.isConnectedNow(mActivity)) {
					Message msg = new Message();
					msg.what = ConstantValue.TO_NET_TIMEOUT;
					msg.obj = "当前无网络，请您联网！";
					mHandler.sendMessage(msg);
				} else {
					Tool.showLog("绑卡发送语音url="
							+ Tool.getPropertiesURL(mActivity
									.getApplicationContext(), "URL")
							+ "tradeBank/trans/sendMsgCode.json");
					showDialog(mActivity, "发送语音验证码，请稍候！");
					SMSCheckEntity entity = new SMSCheckEntity(
							bindCardEntity.getSecuNo(), bindCardEntity.getUsrId(),
							bindCardEntity.getToken(), bindCardEntity.getOrderId(),
							bindCardEntity.getBussNo(), bindCardEntity.getFundAcc(),
							cardbindphone, bindCardEntity.getTransCode(),
							"1");// 1-语音
					NameValuePair[] parametersBody = {
							new NameValuePair("secuNo", entity.getSecuNo()),
							new NameValuePair("usrId", entity.getUsrId()),
							new NameValuePair("token", entity.getToken()),
							new NameValuePair("orderId", entity.getOrderId()),
							new NameValuePair("bussNo", entity.getBussNo()),
							new NameValuePair("mobile", entity.getMobile()),
							new NameValuePair("transCode", entity.getTransCode()),
							new NameValuePair("fundAcc", entity.getFundAcc()),
							new NameValuePair("issueMode", entity.getIssueMode()) };
					Sdk_HttpTool.doPost(Tool.getPropertiesURL(mActivity
							.getApplicationContext(), "URL")
							+ "tradeBank/trans/sendMsgCode.json", parametersBody,
							new Sdk_ResponseListener() {
								@Override
								public void onSuccess(String t) {
									hideDialog(mActivity);
									// A null, "null" or empty body counts as a timeout.
									if (t != null && !"null".equals(t) && !"".equals(t)) {
										Tool.showLog("time t=" + t);
										String speakretCode = "";
										String speakretMsg = "";
										// If parsing fails, both values stay "". The code then
										// differs from "0000", so an empty retMsg is toasted.
										try {
											JSONObject jo = new JSONObject(t);
											speakretCode = jo.getString("retCode");
											speakretMsg = jo.getString("retMsg");
										} catch (JSONException e) {
											e.printStackTrace();
										}
										Message msgfail = new Message();
										msgfail.what = ConstantValue.TO_NET_TIMEOUT;
										// retCode "0000" is treated as success and gets a fixed
										// call notice; any other code shows the server's retMsg.
										if ("0000".equals(speakretCode)) {
											msgfail.obj = "您的手机将在60秒内收到95568的电话，请接听";
										} else {
											msgfail.obj = speakretMsg;
										}
										mHandler.sendMessage(msgfail);
									} else {
										Toast.makeText(mActivity, "网络超时，请重试！",
												Toast.LENGTH_LONG).show();
										// Restores the SMS button after an empty voice reply.
										btnSendSmsCheck.setText("发送验证码");
										btnSendSmsCheck.setEnabled(true);
									}
								}

								@Override
								public void onFail(String code, String msg) {
									hideDialog(mActivity);
									Message msgfail = new Message();
									msgfail.what = ConstantValue.TO_NET_TIMEOUT;
									msgfail.obj = code + ":" + msg;
									mHandler.sendMessage(msgfail);
								}
							});
				}
			}
		});
		// One-shot switch to manual entry. Once isXiugai is true, later taps do nothing and the
		// link is hidden.
		tv_bindcard_xiugai.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (isXiugai) {
				} else {
					isXiugai = true;
					etMobile.setEnabled(true);
					etMobile.requestFocus();
					InputMethodManager imm = (InputMethodManager) etMobile
							.getContext().getSystemService(
									Context.INPUT_METHOD_SERVICE);
					imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
					etMobile.setText(bindCardEntity.getMobile());
					// Moves the cursor to index 11, so the entity's full mobile must be at least
					// 11 characters long here.
					etMobile.setSelection(11);
					tv_bindcard_xiugai.setVisibility(View.GONE);
				}
			}
		});
		// The mode picker is attached only when the entity left the mode open, using the same
		// null/""/"null" test as above.
		if (bindCardEntity.getBindMode() == null
				|| "".equals(bindCardEntity.getBindMode())
				|| "null".equals(bindCardEntity.getBindMode())) {
			etBindMode.setOnClickListener(new View.OnClickListener() {
				/**
				 * 选择绑卡模式
				 * */
				@Override
				public void onClick(View v) {
					// Top-up is listed first. An item's id becomes bindMode and its name becomes
					// the field text, which fires the TextWatcher below.
					List<Sdk_ProvinceCity> modes = new ArrayList<Sdk_ProvinceCity>();
					Sdk_ProvinceCity pc = new Sdk_ProvinceCity("0", "提现绑卡");
					Sdk_ProvinceCity pc1 = new Sdk_ProvinceCity("1", "充值绑卡");
					modes.add(pc1);
					modes.add(pc);
					popWindowContact(getResources()
							.getIdentifier("sdk_drop_down", "layout",
									mActivity.getPackageName()), modes, null, "bindMode");
				}
			});
		}
		/**
		 * 绑卡模式编辑绑卡模式的框的变化事件
		 */
		etBindMode.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				Log.i("info", " onTextChanged   s=" + s);
				// 根据绑卡模式的文字判断 同意框和密码、短信框的显示
				if ("提现绑卡".equals(s.toString())) {
					Log.i("info", "----------------------------hide--------------------------------");
					llProtocol.setVisibility(View.GONE);
					tvShow2.setVisibility(View.GONE);
					ll_cardbind_pwd.setVisibility(View.VISIBLE);
					ll_cardbind_sms.setVisibility(View.VISIBLE);
				}
				// 根据绑卡模式的文字判断 同意框和密码、短信框的显示
				if ("充值绑卡".equals(s.toString())) {
					Log.i("info", "----------------------------show--------------------------------");
					llProtocol.setVisibility(View.VISIBLE);
					tvShow2.setVisibility(View.VISIBLE);
					ll_cardbind_pwd.setVisibility(View.GONE);
					ll_cardbind_sms.setVisibility(View.GONE);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				Log.i("info", "afterTextChanged     s=" + s.toString());

			}
		});
		/**
		 * 点击同意前边的复选框
		 */
		rlCreateAccountAgreeIv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Flips isAgree and swaps the checkbox image to match.
				if (!isAgree) {
					isAgree = true;
					btnCreateAccountCheck.setImageResource(mActivity.getResources()
							.getIdentifier("cmbc_check_box_selected", "drawable",
									mActivity.getPackageName()));
				} else {
					isAgree = false;
					btnCreateAccountCheck.setImageResource(mActivity.getResources()
							.getIdentifier("cmbc_check_box_unselected", "drawable",
									mActivity.getPackageName()));
				}

			}
		});
		// Every new view starts unchecked, whatever isAgree held before.
		isAgree = false;
		btnCreateAccountCheck.setImageResource(mActivity.getResources()
				.getIdentifier("cmbc_check_box_unselected", "drawable",
						mActivity.getPackageName()));
		/**
		 * 点击文字 弹出协议
		 */
		rlCreateAccountAgreeTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Builds the protocol page name from transCode and secuNo. For example transCode
				// "T1" and secuNo "S1" give base URL + "tradeBank/protocol/T1_S1.htm".
				String URL = Tool.getPropertiesURL(mActivity, "URL")
						+ "tradeBank/protocol/"
						+ bindCardEntity.getTransCode()
						+ "_"
						+ bindCardEntity.getSecuNo()
						+ ".htm";
				Intent intent = new Intent(mActivity, AgreeSdkActivity.class);
				intent.putExtra("agreeurl", URL);
				mActivity.startActivity(intent);
			}
		});
		/**
		 * 根据传递过来的 绑卡模式进行 页面布局的显示
		 */
		if ("1".equals(bindCardEntity.getBindMode())) {
			llProtocol.setVisibility(View.VISIBLE);
			tvShow2.setVisibility(View.VISIBLE);
			ll_cardbind_pwd.setVisibility(View.GONE);
			ll_cardbind_sms.setVisibility(View.GONE);
		} else if ("0".equals(bindCardEntity.getBindMode())) {
			ll_cardbind_pwd.setVisibility(View.VISIBLE);
			ll_cardbind_sms.setVisibility(View.VISIBLE);
		}
		cmbc_backBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Leaving through the title-bar back button always reports a cancel.
				mActivity.setResult(ConstantValue.BACKCODECANCEL);
				mActivity.finish();
			}
		});
		super.onViewCreated(view, savedInstanceState);
	}

	/**
	 * Created with no explicit Looper, so it binds to the thread that builds the fragment. Network
	 * callbacks and the countdown thread reach the views only through it.
	 */
	Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
				case ConstantValue.TO_SMS_START_FRONT:
					// Disables the button before the request is sent so it cannot be sent twice.
					btnSendSmsCheck.setEnabled(false);
					btnSendSmsCheck.setText("正在获取验证");
					break;
				case ConstantValue.TO_SMS_START:
					Toast.makeText(mActivity, "发送成功",
							Toast.LENGTH_LONG).show();
					// Successful send: contentShowing must be true before timeOneMinute starts,
					// because the thread only ticks while it is set.
					btnSendSmsCheck.setText("60秒");
					PayMainActivity.contentShowing = true;
					timeOneMinute();
					break;
				case ConstantValue.TO_SMS_TIMEOUT:
					Toast.makeText(mActivity, "获取短信验证码出错，请您再试一次！",
							Toast.LENGTH_LONG).show();
					btnSendSmsCheck.setText("发送验证码");
					btnSendSmsCheck.setEnabled(true);
					break;
				case ConstantValue.TIME_RESET:
					time = 60;
					btnSendSmsCheck.setText("发送验证码");
					btnSendSmsCheck.setEnabled(true);
					break;
				case ConstantValue.TIME_NUMBER_CHANGE:
					// Pre-decrement, so the first tick after the "60秒" label shows "59秒".
					btnSendSmsCheck.setText(String.valueOf(--time) + "秒");
					break;
				case ConstantValue.TO_NET_TIMEOUT:
					Toast.makeText(mActivity, msg.obj.toString(),
							Toast.LENGTH_LONG).show();
					break;
				case ConstantValue.TO_UPPAY_MODE:
					// Launches the payment plugin with the bind reply's order id and the mode read
					// from the "UPPAY_MODE" property.
					tnHao = bindCardSuccessEntity.getCkhOrderId();
					String mMode = Tool.getPropertiesURL(mActivity, "UPPAY_MODE");
					UPPayAssistEx.startPayByJAR(mActivity, PayActivity.class, null, null,  
							tnHao, mMode);
					break;
				case ConstantValue.TRANSSUCCESS:
					// isSuccess is set before setResultAnswer so that the result code becomes
					// success, since isback was set on submit.
					PayMainActivity.contentShowing = false;
					PayMainActivity.isSuccess = true;
					setResultAnswer(bindCardSuccessEntity.getContext());
					mActivity.finish();
					break;
				case ConstantValue.TRANSFAIL:
					PayMainActivity.contentShowing = false;
					// Skips the fragment swap once the fragment is detached, because getResources
					// and the fragment manager need an attached fragment.
					if (!isAdded()) { // the page was left while the request ran
						break;
					}
					TextView tvTitle = (TextView) mActivity
							.findViewById(getResources().getIdentifier(
									"cmbc_titletTxtView", "id", mActivity.getPackageName()));
					tvTitle.setText("交易失败");
					Bundle data = new Bundle();
					data.putString("jsondata", (String) msg.obj);
					data.putString("transName", "个人绑卡失败！");
					FailFragment failFragment = new FailFragment();
					failFragment.setArguments(data);
					FragmentTransaction ft = null;
					ft = mActivity.getFragmentManager().beginTransaction();
					ft.replace(
							getResources().getIdentifier("main_layout_375930324",
									"id", mActivity.getPackageName()), failFragment);
					// Allows the commit after the activity saved its state, which a late network
					// reply can cause.
					ft.commitAllowingStateLoss();
					break;
				default:
					break;
			}
		};
	};

	// 判断是否输入6位验证码
	private boolean notNullSmsCheck() {
		if (etSms.getText() == null || "".equals(strSms)) {
			Message msgfail = new Message();
			msgfail.what = ConstantValue.TO_NET_TIMEOUT;
			msgfail.obj = "您还没有输入短信验证码！";
			mHandler.sendMessage(msgfail);
			return false;
		} else {
			if (strSms.length() < 6) {
				Message msgfail = new Message();
				msgfail.what = ConstantValue.TO_NET_TIMEOUT;
				msgfail.obj = "验证码输入错误";
				mHandler.sendMessage(msgfail);
				return false;
			} else {
				return true;
			}
		}
	}

	// 获取验证码
	public void sendSmsCheckRequest(SMSCheckEntity entity) {
		if (!Tool.isConnectedNow(mActivity)) {
			hideDialog(mActivity);
			Message msgfail = new Message();
			msgfail.what = ConstantValue.TO_NET_TIMEOUT;
			msgfail.obj = "当前无网络，请您联网！";
			mHandler.sendMessage(msgfail);
		} else {
			Tool.showLog("绑卡发送验证码url="
					+ Tool.getPropertiesURL(mActivity.getApplicationContext(),
							"URL") + "tradeBank/trans/sendMsgCode.json");
			// Sent before the dialog so the button is disabled right away.
			mHandler.sendEmptyMessage(ConstantValue.TO_SMS_START_FRONT);
			showDialog(mActivity, "发送验证码，请稍候！");
			NameValuePair[] parametersBody = {
					new NameValuePair("secuNo", entity.getSecuNo()),
					new NameValuePair("usrId", entity.getUsrId()),
					new NameValuePair("token", entity.getToken()),
					new NameValuePair("orderId", entity.getOrderId()),
					new NameValuePair("bussNo", entity.getBussNo()),
					new NameValuePair("mobile", entity.getMobile()),
					new NameValuePair("transCode", entity.getTransCode()),
					new NameValuePair("fundAcc", entity.getFundAcc()),
					new NameValuePair("issueMode", entity.getIssueMode()) };
			Sdk_HttpTool.doPost(Tool.getPropertiesURL(mActivity
					.getApplicationContext(), "URL")
					+ "tradeBank/trans/sendMsgCode.json", parametersBody,
					new Sdk_ResponseListener() {
						@Override
						public void onSuccess(String t) {
							hideDialog(mActivity);
							if (t != null && !"null".equals(t) && !"".equals(t)) {
								String retCode = "";
								try {
									JSONObject jo = new JSONObject(t);
									retCode = jo.getString("retCode");
									jo.getString("retMsg");
								} catch (JSONException e) {
									e.printStackTrace();
								}
								if ("0000".equals(retCode)) {
									mHandler.sendEmptyMessage(ConstantValue.TO_SMS_START);
								} else {
									mHandler.sendEmptyMessage(ConstantValue.TO_SMS_TIMEOUT);
								}
							} else {
								Message msgfail = new Message();
								msgfail.what = ConstantValue.TO_NET_TIMEOUT;
								msgfail.obj = "当前无网络，请您联网！";
								mHandler.sendMessage(msgfail);
								mHandler.sendEmptyMessage(ConstantValue.TIME_RESET);
							}
						}

						@Override
						public void onFail(String code, String msg) {
							hideDialog(mActivity);
							Message msgfail = new Message();
							msgfail.what = ConstantValue.TO_NET_TIMEOUT;
							msgfail.obj = code + ":" + msg;
							mHandler.sendMessage(msgfail);
							mHandler.sendEmptyMessage(ConstantValue.TIME_RESET);
						}
					});
		}
	}

	/**
	 * 60s执行循环
	 */
	private void timeOneMinute() {
		new Thread() {
			public void run() {
				try {
					for (int i = 0; i < 60; i++) {
						if (!PayMainActivity.contentShowing) {
						} else {
							sleep(1000);
							if (mHandler != null) {
								mHandler.sendEmptyMessage(ConstantValue.TIME_NUMBER_CHANGE);
							}
						}
					}
					if (mHandler != null) {
						mHandler.sendEmptyMessage(ConstantValue.TIME_RESET);
					}
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			};
		}.start();
	}

	/**
	 * Checks the secure edit in order: getOutput3() not 0, at least 6 characters, then checkMatch
	 * against the match regex. Every failure, including a null edit, shows the same format message
	 * and returns false.
	 */
	public boolean encryptOnly(PassGuardEdit openAccountPay) {
		if (openAccountPay != null) {
			if (openAccountPay.getOutput3() == 0) {
				Message msgfail = new Message();
				msgfail.what = ConstantValue.TO_NET_TIMEOUT;
				msgfail.obj = "交易密码格式不对！ 最少6位且数字和字母的组合";
				mHandler.sendMessage(msgfail);
				return false;
			} else {
				if (openAccountPay.getInputLength() < 6) {
					Message msgfail = new Message();
					msgfail.what = ConstantValue.TO_NET_TIMEOUT;
					msgfail.obj = "交易密码格式不对！ 最少6位且数字和字母的组合";
					mHandler.sendMessage(msgfail);
					return false;
				}
				boolean isCheckMatch1 = openAccountPay.checkMatch();
				if (!isCheckMatch1) {
					Message msgfail = new Message();
					msgfail.what = ConstantValue.TO_NET_TIMEOUT;
					msgfail.obj = "交易密码格式不对！ 最少6位且数字和字母的组合";
					mHandler.sendMessage(msgfail);
					return false;
				} else {
					return true;
				}
			}
		} else {
			Message msgfail = new Message();
			msgfail.what = ConstantValue.TO_NET_TIMEOUT;
			msgfail.obj = "交易密码格式不对！ 最少6位且数字和字母的组合";
			mHandler.sendMessage(msgfail);
			return false;
		}
	}

	/**
	 * Called When Loading Progress Dialog
	 * 
	 * @param msg
	 *            show the message of dialog
	 */
	void showDialog(final Activity activity, final String msg) {
		activity.runOnUiThread(new Runnable() {
			public void run() {
				if (PayMainActivity.dialogLoading != null) {
					PayMainActivity.dialogLoading.dismiss();
					PayMainActivity.dialogLoading = null;
				}
				PayMainActivity.dialogLoading = new DialogLoading(activity, msg);
				PayMainActivity.dialogLoading
						.requestWindowFeature(Window.FEATURE_NO_TITLE);
				PayMainActivity.dialogLoading.setCancelable(false);
				PayMainActivity.dialogLoading.setCanceledOnTouchOutside(false);
				PayMainActivity.dialogLoading.show();
			}
		});
	}

	/**
	 * Called When hide Progress Dialog
	 * 
	 */
	void hideDialog(Activity activity) {
		// The dismissal is posted to the UI thread one second later.
		mHandler.postDelayed(new Runnable() {
			public void run() {
				if (PayMainActivity.dialogLoading != null) {
					PayMainActivity.dialogLoading.dismiss();
					PayMainActivity.dialogLoading = null;
				}
			}
		}, 1000);
	}

	/**
	 * Input accepts letters and digits only. The match regex needs at least one digit and one
	 * letter, so "abc123" matches and "123456" does not. The keyboard is initialised after all
	 * settings are applied.
	 */
	public void InitGuardEdit(PassGuardEdit guardEdit, String random) {
		guardEdit.setButtonPress(true);
		guardEdit.setInputRegex("[0-9a-zA-Z]");
		guardEdit
				.setMatchRegex("(([0-9]+[a-zA-Z])|([a-zA-Z]+[0-9]))[0-9a-zA-Z]{0,}");

		SetGuardEditOther(guardEdit);
		guardEdit.initPassGuardKeyBoard();
	}

	/**
	 * Shows the spacer view while the secure keyboard is open; hideAction hides it again.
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
	 * RSA key and signature come from the properties file. Encryption uses the server's random as
	 * cipher key, which is why randomForEnc is also sent with the bind request.
	 */
	private void SetGuardEditOther(PassGuardEdit guardEdit) {
		guardEdit
				.setPublicKey(
						0,
						Tool.getPropertiesURL(mActivity,
								"RSA_PUBLIC_KEY"),
						Tool.getPropertiesURL(mActivity,
								"RSA_PUBLIC_KEY_SIG"));
		guardEdit.setEncrypt(true);
		guardEdit.setCipherKey(random);
		guardEdit.setIsBlankSpace(false);
		guardEdit.setKeyBoardShowAction(showAction);
		guardEdit.setKeyBoardHideAction(hideAction);
	}

	/**
	 * Result codes: isback false gives cancel; isback true gives success when isSuccess is set,
	 * otherwise fail. The reply's context string is always attached.
	 */
	public void setResultAnswer(String context) {
		Intent intent = new Intent();
		intent.putExtra("context", context);
		if (PayMainActivity.contentShowing) {
			PayMainActivity.contentShowing = false;
		}
		if (PayMainActivity.isback) {
			if (PayMainActivity.isSuccess) {
				mActivity.setResult(ConstantValue.BACKCODESUCCESS, intent);
			} else {
				mActivity.setResult(ConstantValue.BACKCODEFAIL, intent);
			}
		} else {
			mActivity.setResult(ConstantValue.BACKCODECANCEL, intent);
		}
	}

	/**
	 * Releases the secure edit and clears the reference so it is not used after the view is gone.
	 */
	@Override
	public void onDestroyView() {
		if (null != pgePay) {
			pgePay.destory();
			pgePay = null;
		}
		super.onDestroyView();
	}

	/**
	 * 下拉选择弹窗
	 * 
	 * @param viewId
	 * @param list
	 * @param bankList
	 * @param which
	 */
	private void popWindowContact(int viewId,
			final List<Sdk_ProvinceCity> list, List<Sdk_BankList> bankList,
			String which) {
		final View view = LayoutInflater.from(getActivity()).inflate(viewId,
				null);
		if (which == "bindMode") {
			int width = etBindMode.getWidth();
			pWindowAdress = new PopupWindow(view, width,
					LinearLayout.LayoutParams.WRAP_CONTENT);
		}
		drop_down_contact_lv = (ListView) view.findViewById(getResources()
				.getIdentifier("drop_down_lv", "id", mActivity.getPackageName()));
		if (bankList == null) {
			areaAdapter = new Sdk_AreaAdapter(mActivity, list);
			drop_down_contact_lv.setAdapter(areaAdapter);
		}
		drop_down_contact_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Sets bindMode first; setText then fires the TextWatcher that switches the
				// layout.
				bindMode = list.get(position).getId();
				pWindowAdress.dismiss();
				etBindMode.setText(list.get(position).getName());
			}
		});
		pWindowAdress.setFocusable(true);
		// A background drawable is set so that touches outside the popup can dismiss it.
		pWindowAdress.setBackgroundDrawable(new BitmapDrawable());
		pWindowAdress.setOutsideTouchable(true);
		pWindowAdress.update();
		pWindowAdress.showAsDropDown(etBindMode);
	}

	/***
	 * 判断是否同意
	 */
	protected boolean checkIsAgree(String t) {
		if (!isAgree) {
			Message msgfail = new Message();
			msgfail.what = ConstantValue.TO_NET_TIMEOUT;
			msgfail.obj = "您尚未浏览并同意《" + t + "》";
			mHandler.sendMessage(msgfail);
			return false;
		} else {
			return true;
		}

	}
}

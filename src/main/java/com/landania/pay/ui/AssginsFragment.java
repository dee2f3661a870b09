/*
 * Shows a transfer order parsed from the "jsondata" argument, takes an encrypted trade password
 * through a PassGuardEdit keyboard, and posts a transfer-apply request to the server. onCreateView
 * parses the argument into transfereeEntity. onViewCreated then binds views by resource name,
 * fills them in, configures the password control with the entity's random value, and wires the
 * reset, submit and back listeners. Network callbacks report back only through Message codes sent
 * to mHandler. The handler then finishes the activity with a result code, swaps in a FailFragment,
 * or shows a Toast. The loading dialog is shared between showDialog and hideDialog through the
 * dialogLoading field.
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
import com.landania.pay.model.Sdk_TransfereeEntity;
import com.landania.pay.model.Sdk_TransfereeSuccessEntity;
import com.landania.pay.model.Sdk_TransfereeSureEntity;
import com.landania.pay.util.ConstantValue;
import com.landania.pay.util.Sdk_HttpTool;
import com.landania.pay.util.Tool;

import org.apache.commons.httpclient.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class AssginsFragment extends Fragment {

	private Activity mActivity;
	private TextView tvOrder; // 订单编号
	private TextView tvProjectName; // 项目名称
	private TextView tvKind; // 款项
	private TextView tvTransferVol; // 转让份额
	private TextView tvAmt; // 转让金额
	private PassGuardEdit pgePay; // 密码控件
	private Button btnSubmit; // 提交按钮
	/**
	 * Set only in onCreateView when the "jsondata" key is present; onViewCreated dereferences it
	 * at once, so the fragment must be created with that argument.
	 */
	private Sdk_TransfereeEntity transfereeEntity;
	/**
	 * Written in the submit onSuccess callback before TRANSSUCCESS is sent, and read by mHandler
	 * when it handles that code.
	 */
	private Sdk_TransfereeSuccessEntity transfereeSuccessEntity;
	/**
	 * The raw JSON is kept so the reset-password page can be given exactly the same input.
	 */
	String jsondata = "";
	private DialogLoading dialogLoading; // 加载框
	/**
	 * Taken from the entity's getRandomForEnc and given to the password control as its cipher key,
	 * so it must be set before InitGuardEdit runs.
	 */
	private String random; // 随机数
	/**
	 * Overwritten on each submit with the control's getOutput1 value and sent as tradePwd.
	 */
	private String payStr = ""; // 加密后的交易密码
	private TextView tv_assgins_targFundAcc;// 到账账号
	private TextView tvResetPWD;// 重置密码
	private LinearLayout layout_feiyongmingcheng1;// 费用名称1
	private TextView tv_feiyongmingcheng1;
	private LinearLayout layout_feiyong1;// 费用1
	private TextView tv_feiyong1;
	private LinearLayout layout_feiyongmingcheng2;// 费用名称2
	private TextView tv_feiyongmingcheng2;
	private LinearLayout layout_feiyong2;// 费用2
	private TextView tv_feiyong2;
	private LinearLayout layout_feiyongmingcheng3;// 费用名称3
	private TextView tv_feiyongmingcheng3;
	private LinearLayout layout_feiyong3;// 费用3
	private TextView tv_feiyong3;
	private View pwdAdaptationView;//密码适应高度的view
	/** 标题栏返回按钮 */
	private ImageView cmbc_backBtn;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mActivity = getActivity();
		// Views are resolved by name through getIdentifier in the host package, so the layout and
		// ids must exist under exactly these names. Inflating with a null parent means the
		// container supplies no layout params to the root.
		View view = inflater.inflate(
				mActivity.getResources().getIdentifier("cmbc_assgins_fragment",
						"layout", mActivity.getPackageName()), null);
		// If there are no arguments or no "jsondata" key, transfereeEntity stays null and the
		// first line of onViewCreated throws.
		if (getArguments() != null) {
			Bundle data = getArguments();
			if (data.containsKey("jsondata")) {
				jsondata = data.getString("jsondata");
				transfereeEntity = JSON.parseObject(jsondata,
						Sdk_TransfereeEntity.class);
			}
		}
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		// Read first because InitGuardEdit below uses this field.
		random = transfereeEntity.getRandomForEnc();
		tvOrder = (TextView) view.findViewById(mActivity.getResources()
				.getIdentifier("tv_assgins_OrderId", "id",
						mActivity.getPackageName()));
		tvProjectName = (TextView) view.findViewById(mActivity.getResources()
				.getIdentifier("tv_assgins_PrdName", "id",
						mActivity.getPackageName()));
		tvKind = (TextView) view.findViewById(mActivity.getResources()
				.getIdentifier("tv_assgins_kind", "id",
						mActivity.getPackageName()));
		tvTransferVol = (TextView) view.findViewById(mActivity.getResources()
				.getIdentifier("tv_assgins_TransferVol", "id",
						mActivity.getPackageName()));
		tvAmt = (TextView) view.findViewById(mActivity.getResources()
				.getIdentifier("tv_assgins_Amt", "id",
						mActivity.getPackageName()));
		btnSubmit = (Button) view.findViewById(mActivity.getResources()
				.getIdentifier("btn_transferee_submit", "id",
						mActivity.getPackageName()));
		pgePay = (PassGuardEdit) view.findViewById(mActivity.getResources()
				.getIdentifier("pge_assgins_pay", "id",
						mActivity.getPackageName()));
		tv_assgins_targFundAcc = (TextView) view
				.findViewById(mActivity
						.getResources()
						.getIdentifier("tv_assgins_targFundAcc", "id",
								mActivity.getPackageName()));
		tvResetPWD = (TextView) view.findViewById(mActivity.getResources()
				.getIdentifier("tvResetPWD", "id",
						mActivity.getPackageName()));

		tv_feiyongmingcheng1 = (TextView) view.findViewById(mActivity
				.getResources().getIdentifier("tv_assgins_feiyongmingcheng1",
						"id", mActivity.getPackageName()));
		tv_feiyong1 = (TextView) view.findViewById(mActivity.getResources()
				.getIdentifier("tv_assgins_feiyong1", "id",
						mActivity.getPackageName()));
		tv_feiyongmingcheng2 = (TextView) view.findViewById(mActivity
				.getResources().getIdentifier("tv_assgins_feiyongmingcheng2",
						"id", mActivity.getPackageName()));
		tv_feiyong2 = (TextView) view.findViewById(mActivity.getResources()
				.getIdentifier("tv_assgins_feiyong2", "id",
						mActivity.getPackageName()));
		tv_feiyongmingcheng3 = (TextView) view.findViewById(mActivity
				.getResources().getIdentifier("tv_assgins_feiyongmingcheng3",
						"id", mActivity.getPackageName()));
		tv_feiyong3 = (TextView) view.findViewById(mActivity.getResources()
				.getIdentifier("tv_assgins_feiyong3", "id",
						mActivity.getPackageName()));
		layout_feiyongmingcheng1 = (LinearLayout) view
				.findViewById(mActivity
						.getResources()
						.getIdentifier("layout_assgins_feiyongmingcheng1", "id",
								mActivity.getPackageName()));
		layout_feiyong1 = (LinearLayout) view.findViewById(mActivity
				.getResources().getIdentifier("layout_assgins_feiyong1", "id",
						mActivity.getPackageName()));
		layout_feiyongmingcheng2 = (LinearLayout) view
				.findViewById(mActivity
						.getResources()
						.getIdentifier("layout_assgins_feiyongmingcheng2", "id",
								mActivity.getPackageName()));
		layout_feiyong2 = (LinearLayout) view.findViewById(mActivity
				.getResources().getIdentifier("layout_assgins_feiyong2", "id",
						mActivity.getPackageName()));
		layout_feiyongmingcheng3 = (LinearLayout) view
				.findViewById(mActivity
						.getResources()
						.getIdentifier("layout_assgins_feiyongmingcheng3", "id",
								mActivity.getPackageName()));
		layout_feiyong3 = (LinearLayout) view.findViewById(mActivity
				.getResources().getIdentifier("layout_assgins_feiyong3", "id",
						mActivity.getPackageName()));
		pwdAdaptationView = view.findViewById(mActivity.getResources().getIdentifier("pwdAdaptationView", "id", mActivity.getPackageName()));
		// Looked up in the activity's view tree, not the fragment's, because the back button
		// belongs to the host's title bar.
		cmbc_backBtn = (ImageView) mActivity.findViewById(mActivity
				.getResources().getIdentifier("cmbc_backBtn", "id",
						mActivity.getPackageName()));

		// Each of the three fee name and fee amount rows is shown only when its value is non-null,
		// otherwise hidden. For example, fee1 "2.50" shows "2.50元", while a null feeName2 hides
		// that row. An empty string still shows the row, with no text.
		if (transfereeEntity.getFeeName1() != null) {
			layout_feiyongmingcheng1.setVisibility(View.VISIBLE);
			tv_feiyongmingcheng1.setText(transfereeEntity.getFeeName1());
		} else {
			layout_feiyongmingcheng1.setVisibility(View.GONE);
		}
		if (transfereeEntity.getFee1() != null) {
			layout_feiyong1.setVisibility(View.VISIBLE);
			tv_feiyong1
					.setText(new StringBuilder().append(
							transfereeEntity.getFee1()).append("元").toString());
		} else {
			layout_feiyong1.setVisibility(View.GONE);
		}
		if (transfereeEntity.getFeeName2() != null) {
			layout_feiyongmingcheng2.setVisibility(View.VISIBLE);
			tv_feiyongmingcheng2.setText(transfereeEntity.getFeeName2());
		} else {
			layout_feiyongmingcheng2.setVisibility(View.GONE);
		}
		if (transfereeEntity.getFee2() != null) {
			layout_feiyong2.setVisibility(View.VISIBLE);
			tv_feiyong2
					.setText(new StringBuilder().append(
							transfereeEntity.getFee2()).append("元").toString());
		} else {
			layout_feiyong2.setVisibility(View.GONE);
		}
		if (transfereeEntity.getFeeName3() != null) {
			layout_feiyongmingcheng3.setVisibility(View.VISIBLE);
			tv_feiyongmingcheng3.setText(transfereeEntity.getFeeName3());
		} else {
			layout_feiyongmingcheng3.setVisibility(View.GONE);
		}
		if (transfereeEntity.getFee3() != null) {
			layout_feiyong3.setVisibility(View.VISIBLE);
			tv_feiyong3
					.setText(new StringBuilder().append(
							transfereeEntity.getFee3()).append("元").toString());
		} else {
			layout_feiyong3.setVisibility(View.GONE);
		}

		// Configures the keyboard with the random value read above before the order texts are
		// filled in.
		InitGuardEdit(pgePay, random);

		tvOrder.setText(transfereeEntity.getOrderId());
		tvProjectName.setText(transfereeEntity.getPrdName());
		tvKind.setText(transfereeEntity.getTransName());
		// The volume is shown with a 份 suffix, so 100 becomes "100份".
		tvTransferVol.setText(new StringBuilder().append(
				transfereeEntity.getTransferVol()).append("份").toString());

		// The amount goes through Tool.decimalFormat before 元 is appended.
		String amt = Tool.decimalFormat(transfereeEntity.getAmt());
		tvAmt.setText(new StringBuilder().append(amt).append("元").toString());

		// A null account shows the placeholder 暂无 instead.
		if (transfereeEntity.getTargFundAcc() != null) {
			tv_assgins_targFundAcc.setText(transfereeEntity.getTargFundAcc());
		} else {
			tv_assgins_targFundAcc.setText("暂无");
		}
		// 重置密码
		tvResetPWD.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Replaces this page in container main_layout_375930324 with the reset page. It
				// passes the same jsondata plus transFlag ASSGINS so that page knows which flow it
				// came from.
				ResetPwdFragment resetPwdFragment = new ResetPwdFragment();
				Bundle data = new Bundle();
				data.putString("jsondata", jsondata);
				data.putInt("transFlag", ConstantValue.ASSGINS);
				resetPwdFragment.setArguments(data);
				FragmentTransaction ft = mActivity.getFragmentManager()
						.beginTransaction();
				ft.replace(
						getResources().getIdentifier("main_layout_375930324",
								"id", mActivity.getPackageName()),
						resetPwdFragment);
				ft.commit();
			}
		});

		// 提交按钮
		btnSubmit.setClickable(true);
		btnSubmit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Disabled at once to block a second submit while this one runs. Each path below
				// re-enables it: no network, a failed password check, onSuccess and onFail.
				btnSubmit.setClickable(false);
				if (!Tool.isConnectedNow(mActivity)) {
					Message msg = new Message();
					msg.what = ConstantValue.TO_NET_TIMEOUT;
					msg.obj = "当前无网络，请您联网！";
					mHandler.sendMessage(msg);
					btnSubmit.setClickable(true);
				} else {
					// encryptOnly posts its own toast on failure, so the else branch only needs to
					// re-enable the button.
					if (encryptOnly(pgePay)) {
						payStr = pgePay.getOutput1();
						showDialog(mActivity, "交易中，请稍候！");
						// Marks that a submit happened, so setResultAnswer later reports success
						// or failure instead of cancel.
						isback = true;
						// The eighth constructor argument is passed as null; the request body
						// below reads its values back from this entity.
						final Sdk_TransfereeSureEntity entity = new Sdk_TransfereeSureEntity(
								transfereeEntity.getSecuNo(),
								transfereeEntity.getUsrId(),
								transfereeEntity.getToken(),
								transfereeEntity.getOrderId(),
								transfereeEntity.getBussNo(), payStr,
								transfereeEntity.getTransCode(), null,
								transfereeEntity.getFundAcc(),
								transfereeEntity.getFeeName1(),
								transfereeEntity.getFee1(),
								transfereeEntity.getFeeName2(),
								transfereeEntity.getFee2(),
								transfereeEntity.getFeeName3(),
								transfereeEntity.getFee3());

						// Form fields for the POST. channel is the fixed value "1401", and fee
						// fields are sent even when null.
						NameValuePair[] parametersBody = {
								new NameValuePair("secuNo", entity.getSecuNo()),
								new NameValuePair("usrId", entity.getUsrId()),
								new NameValuePair("token", entity.getToken()),
								new NameValuePair("orderId", entity.getOrderId()),
								new NameValuePair("bussNo", entity.getBussNo()),
								new NameValuePair("tradePwd", entity.getTradePwd()),
								new NameValuePair("channel", "1401"),
								new NameValuePair("transCode", entity.getTransCode()),
								new NameValuePair("feeName1", entity.getFeeName1()),
								new NameValuePair("fee1", entity.getFee1()),
								new NameValuePair("feeName2", entity.getFeeName2()),
								new NameValuePair("fee2", entity.getFee2()),
								new NameValuePair("feeName3", entity.getFeeName3()),
								new NameValuePair("fee3", entity.getFee3()),
								new NameValuePair("fundAcc",entity.getFundAcc()) };
						// The base URL comes from the "URL" property, and the endpoint path is
						// appended to it.
						String url = Tool.getPropertiesURL(mActivity, "URL")
								+ "tradeBank/trans/doTransferApplyByCust.json";
						Tool.showLog("durl=" + url);
						Sdk_HttpTool.doPost(url, parametersBody,
								new Sdk_ResponseListener() {
									@Override
									public void onSuccess(String t) {
										// hideDialog sleeps for one second on the callback's
										// thread before it posts the dismissal.
										btnSubmit.setClickable(true);
										hideDialog(mActivity);
										contentShowing = false;
										// A reply that parseReply cannot turn into an entity goes
										// to the failure page with Tool.unknownResult as its
										// content.
										transfereeSuccessEntity = Tool.parseReply(t, Sdk_TransfereeSuccessEntity.class);
										Tool.showLog("TransfereeSuccessJson="
												+ t);
										if (transfereeSuccessEntity == null) {
											Message msg = new Message();
											msg.what = ConstantValue.TRANSFAIL;
											msg.obj = Tool.unknownResult();
											mHandler.sendMessage(msg);
											return;
										}
										// Type "S" means success. Any other type re-parses the
										// same body as a failure entity to read retCode and
										// retMsg.
										if ("S".equals(transfereeSuccessEntity
												.getType())) {
											mHandler.sendEmptyMessage(ConstantValue.TRANSSUCCESS);
										} else {
											Sdk_FailureEntity failureEntity = JSON
													.parseObject(t,
															Sdk_FailureEntity.class);

											// PERR and MERR codes only toast retMsg and keep the
											// user on this page to retry. Any other code opens the
											// failure page with the raw reply t as its jsondata.
											if ((ConstantValue.PERR
													.equals(failureEntity
															.getRetCode()))
													|| (ConstantValue.MERR
															.equals(failureEntity
																	.getRetCode()))) {
												isSuccess = false;
												Message msg = new Message();
												msg.what = ConstantValue.TO_NET_TIMEOUT;
												msg.obj = failureEntity
														.getRetMsg();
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
										// Maps transport errors to messages.
										// connectTimeoutException toasts a network-failure text.
										// ioException opens the failure page with unknownResult
										// because the outcome is unknown. Anything else toasts
										// "code:msg", so code "500" with msg "err" shows
										// "500:err", and a null code shows "null:…".
										if ((code != null)
												&& code.equals("connectTimeoutException")) {
											msgfail.what = ConstantValue.TO_NET_TIMEOUT;
											msgfail.obj = "网络连接失败，请确认网络后重新发起交易！";
										} else if (code != null
												&& code.equals("ioException")) {
											msgfail.what = ConstantValue.TRANSFAIL;
											msgfail.obj = Tool.unknownResult();
										} else {
											msgfail.what = ConstantValue.TO_NET_TIMEOUT;
											msgfail.obj = new StringBuilder()
													.append(code).append(":")
													.append(msg).toString();
										}
										mHandler.sendMessage(msgfail);
									}
								});
					} else {
						btnSubmit.setClickable(true);
					}
				}
			}
		});

		// 返回上一级
		cmbc_backBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Leaving by the back button always reports BACKCODECANCEL, whatever was entered.
				AssginsFragment.this.mActivity.setResult(ConstantValue.BACKCODECANCEL);
				AssginsFragment.this.mActivity.finish();
			}
		});

		// The superclass is called only after all views and listeners are set up.
		super.onViewCreated(view, savedInstanceState);
	}

	/**
	 * 校验密码格式
	 * */
	public boolean encryptOnly(PassGuardEdit openAccountPay) {
		// Checks run in order: a null control or getOutput3() equal to 0, then input shorter than
		// 6, then checkMatch against the match regex set in InitGuardEdit. Every failure posts the
		// same format toast, so the caller only sees false. "ab12c" fails on length, and "123456"
		// fails the match because it has no letter.
		if ((openAccountPay == null) || (openAccountPay.getOutput3() == 0)) {
			Message msg = new Message();
			msg.what = ConstantValue.TO_NET_TIMEOUT;
			msg.obj = "交易密码格式不对！ 最少6位且数字和字母的组合";
			mHandler.sendMessage(msg);
		} else if (openAccountPay.getInputLength() < 6) {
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
				return true;
			}
		}
		return false;
	}

	/**
	 * With no network it hides the dialog and toasts. Otherwise it sends TO_SMS_START_FRONT, shows
	 * the dialog, and posts the mobile and issueMode fields to sendMsgCode.json.
	 */
	public void sendSmsCheckRequest(final SMSCheckEntity entity) {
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
			mHandler.sendEmptyMessage(ConstantValue.TO_SMS_START_FRONT);
			showDialog(mActivity, "发送验证码，请稍候！");
			NameValuePair[] parametersBody = new NameValuePair[] {
					new NameValuePair("secuNo", entity.getSecuNo()),
					new NameValuePair("usrId", entity.getUsrId()),
					new NameValuePair("token", entity.getToken()),
					new NameValuePair("orderId", entity.getOrderId()),
					new NameValuePair("bussNo", entity.getBussNo()),
					new NameValuePair("mobile", entity.getMobile()),
					new NameValuePair("transCode", entity.getTransCode()),
					new NameValuePair("fundAcc", entity.getFundAcc()),
					new NameValuePair("issueMode", entity.getIssueMode()) };

			Sdk_HttpTool.doPost(
					Tool.getPropertiesURL(mActivity.getApplicationContext(),
							"URL") + "tradeBank/trans/sendMsgCode.json",
					parametersBody, new Sdk_ResponseListener() {
						@Override
						public void onSuccess(String t) {
							hideDialog(mActivity);
							// A null, empty or literal "null" body is reported as having no
							// network.
							if (t == null || "null".equals(t) || "".equals(t)) {
								Message msgfail = new Message();
								msgfail.what = ConstantValue.TO_NET_TIMEOUT;
								msgfail.obj = "当前无网络，请您联网！";
								mHandler.sendMessage(msgfail);
								return;
							}
							JSONObject jo = null;
							String retCode = "";
							// If the body is not JSON or lacks retCode, retCode stays "" and the
							// result is TO_SMS_TIMEOUT. A missing retMsg throws only after retCode
							// is already set, so "0000" still counts as a start.
							try {
								jo = new JSONObject(t);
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
						}

						@Override
						public void onFail(String code, String msg) {
							hideDialog(mActivity);
							Message msgfail = new Message();
							msgfail.what = ConstantValue.TO_NET_TIMEOUT;
							// The toast text is the code and message joined by a colon, as in the
							// submit fallback case.
							msgfail.obj = new StringBuilder().append(code)
									.append(":").append(msg).toString();
							mHandler.sendMessage(msgfail);
						}
					});
		}
	}

	/**
	 * 显示 progress ,传进来的是调用该方法的Activity实例
	 * 
	 * @param activity
	 */
	void showDialog(final Activity activity, final String msg) {
		// Posted to the UI thread so it can be called from network callbacks. Any earlier dialog
		// is dismissed first, so only one dialog is shown at a time. The dialog cannot be
		// cancelled by the back key or by touching outside it.
		activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				if (dialogLoading != null) {
					dialogLoading.dismiss();
					dialogLoading = null;
				}
				dialogLoading = new DialogLoading(activity, msg);
				dialogLoading.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialogLoading.setCancelable(false);
				dialogLoading.setCanceledOnTouchOutside(false);
				dialogLoading.show();
			}
		});
	}

	/**
	 * 隐藏 progress ,传进来的是调用该方法的Activity实例
	 * 
	 * @param activity
	 */
	void hideDialog(Activity activity) {
		// Blocks the calling thread for one second before posting the dismissal to the UI thread.
		try {
			Thread.sleep(1000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				// The null check makes repeated calls harmless after the dialog is gone.
				if (dialogLoading != null) {
					dialogLoading.dismiss();
					dialogLoading = null;
				}
			}
		});
	}

	/**
	 * Created with the no-argument constructor, so it is bound to the Looper of the thread that
	 * constructs the fragment, and every message code is handled there.
	 */
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// isSuccess is set before setResultAnswer so that, with isback true, the result code
			// is BACKCODESUCCESS.
			case ConstantValue.TRANSSUCCESS:
				contentShowing = false;
				isSuccess = true;
				setResultAnswer(transfereeSuccessEntity.getContext());
				mActivity.finish();

				break;
			case ConstantValue.TRANSFAIL:
				contentShowing = false;
				if (!isAdded()) { // the page was left while the request ran
					break;
				}
				// Retitles the host's title bar to 交易失败, then swaps the failure page into the
				// shared container. commitAllowingStateLoss lets the swap go through even after
				// the activity has saved its state.
				TextView testView = (TextView) mActivity
						.findViewById(getResources().getIdentifier(
								"cmbc_titletTxtView", "id",
								mActivity.getPackageName()));
				testView.setText("交易失败");
				Bundle data = new Bundle();
				data.putString("jsondata", (String) msg.obj);
				data.putString("transName", "受让交易失败！");
				FailFragment failFragment = new FailFragment();
				failFragment.setArguments(data);
				FragmentTransaction ft = mActivity.getFragmentManager()
						.beginTransaction();
				ft.replace(
						getResources().getIdentifier("main_layout_375930324",
								"id", mActivity.getPackageName()),
						failFragment);
				ft.commitAllowingStateLoss();
				break;
			case ConstantValue.TO_NET_TIMEOUT:
				// This code carries every toast text here, not only timeouts, and msg.obj must be
				// non-null for toString.
				Toast.makeText(mActivity,msg.obj.toString(),  Toast.LENGTH_LONG).show();
				break;

			}
		}
	};

	/**
	 * Static, so it is shared by all instances. It is unboxed in setResultAnswer and is set true
	 * on submit before any request is sent.
	 */
	public static Boolean isback;
	private boolean contentShowing = true;
	private boolean isSuccess = false;

	/**
	 * Picks the result code: isback with isSuccess gives BACKCODESUCCESS, isback without it gives
	 * BACKCODEFAIL, and otherwise BACKCODECANCEL. The "context" extra is set in all three cases.
	 */
	public void setResultAnswer(String context) {
		Intent intent = new Intent();
		intent.putExtra("context", context);
		if (contentShowing) {
			contentShowing = false;
		}
		if (isback) {
			if (isSuccess) {
				mActivity.setResult(ConstantValue.BACKCODESUCCESS, intent);
			} else {
				mActivity.setResult(ConstantValue.BACKCODEFAIL, intent);
			}
		} else {
			mActivity.setResult(ConstantValue.BACKCODECANCEL, intent);
		}
	}

	/**
	 * 初始化键盘
	 * */
	public void InitGuardEdit(PassGuardEdit guardEdit, String random) {
		// The input regex allows only letters and digits on each key. The match regex needs the
		// text to begin with digits then a letter, or letters then a digit, so "ab12cd" and "12ab"
		// pass. The other settings are applied before initPassGuardKeyBoard builds the keyboard.
		guardEdit.setButtonPress(true);
		guardEdit.setInputRegex("[0-9a-zA-Z]");
		guardEdit.setMatchRegex("(([0-9]+[a-zA-Z])|([a-zA-Z]+[0-9]))[0-9a-zA-Z]{0,}");
		SetGuardEditOther(guardEdit);
		guardEdit.initPassGuardKeyBoard();
	}

	private void SetGuardEditOther(PassGuardEdit guardEdit) {

		// The public key and its signature come from the "RSA_PUBLIC_KEY" and "RSA_PUBLIC_KEY_SIG"
		// properties. The cipher key is the random field, and blank spaces are not allowed.
		guardEdit.setPublicKey(0, Tool.getPropertiesURL(mActivity, "RSA_PUBLIC_KEY"), Tool.getPropertiesURL(mActivity,"RSA_PUBLIC_KEY_SIG"));
		guardEdit.setEncrypt(true);
		guardEdit.setCipherKey(random);
		guardEdit.setIsBlankSpace(false);
		//通过键盘上弹隐藏控制view的显示和隐藏
		guardEdit.setKeyBoardShowAction(showAction);
		guardEdit.setKeyBoardHideAction(hideAction);
	}

	/**
	 * 密码键盘pop上弹时触发事件
	 */
	final doAction showAction = new doAction() {
		@Override
		public void doActionFunction() {
				// Shows the spacer view while the password keyboard is up.
				pwdAdaptationView.setVisibility(View.VISIBLE);
		}
	};
	
	/**
	 * 密码键盘pop下弹时触发事件
	 */
	final doAction hideAction = new doAction() {
		@Override
		public void doActionFunction() {
				// Hides the spacer view again when the keyboard goes down.
				pwdAdaptationView.setVisibility(View.GONE);
		}
	};
	
	@Override
	public void onDestroyView() {
		// 资源回收，释放键盘占开销
		if (pgePay != null) {
			// Setting the field to null after destory means a later call skips the release.
			pgePay.destory();
			pgePay = null;
		}
		super.onDestroyView();
	}
}

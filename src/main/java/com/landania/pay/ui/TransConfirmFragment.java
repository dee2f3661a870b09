/*
 * onCreateView must run first: it stores the "jsondata" argument, parses it into order and sets
 * mActivity, on which id(), info() and extraParams all depend. onViewCreated then builds the
 * summary and sets up the PassGuardEdit keyboard with the RSA key and the order's randomForEnc.
 * submit checks the password, joins the nine common fields with the subclass's extraParams and
 * posts to the "URL" property plus successUrl. Both callbacks switch to the UI thread, call done()
 * and then branch on the reply. The page also shares the static flags isback and isSuccess with
 * PayMainActivity.
 */
package com.landania.pay.ui;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import cn.cmbc.passguard.PassGuardEdit;

import com.alibaba.fastjson.JSON;
import com.landania.pay.listener.Sdk_ResponseListener;
import com.landania.pay.model.Sdk_BaseEntity;
import com.landania.pay.model.Sdk_FailureEntity;
import com.landania.pay.model.Sdk_SuccessEntity;
import com.landania.pay.util.ConstantValue;
import com.landania.pay.util.Sdk_HttpTool;
import com.landania.pay.util.Tool;

import org.apache.commons.httpclient.NameValuePair;

/**
 * The confirm page of a depository operation, modelled on InvestmentFragment: shows the order from
 * "jsondata" (info()), takes the trade password and posts the confirm (step 2) to successUrl. A
 * reply of type "S" ends the activity with result 1 and the reply's context; PERR or MERR show
 * retMsg and stay; any other reply opens FailFragment with failName.
 */
abstract class TransConfirmFragment extends Fragment {
	Activity mActivity;
	/**
	 * Stays empty until onCreateView fills it; subclasses parse it in info(), extraParams() and
	 * onViewCreated.
	 */
	String jsondata = "";
	/** The order fields every confirm sends back. */
	Sdk_BaseEntity order;
	/**
	 * 0 marks the reset page itself (ResetPwdFragment passes 0); it hides the reset link and is
	 * passed on in the reset bundle.
	 */
	private final int transFlag;
	/**
	 * successUrl is a path appended to the "URL" property; failName becomes the FailFragment
	 * headline.
	 */
	private final String successUrl, failName;
	private PassGuardEdit pgePay;
	private Button btnSubmit;
	private DialogLoading dialogLoading;

	TransConfirmFragment(int transFlag, String successUrl, String failName) {
		this.transFlag = transFlag;
		this.successUrl = successUrl;
		this.failName = failName;
	}

	/** The order as shown, one "label：value" line each. */
	abstract String info();

	/** Fields sent besides the common ones. */
	NameValuePair[] extraParams() {
		return new NameValuePair[0];
	}

	/**
	 * Resolves a view id by name in the host package; getIdentifier yields 0 when the name is
	 * absent.
	 */
	int id(String name) {
		return getResources().getIdentifier(name, "id", mActivity.getPackageName());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mActivity = getActivity();
		jsondata = getArguments().getString("jsondata");
		// Parsed only as the base entity, so subclass-specific fields are read by reparsing
		// jsondata.
		order = JSON.parseObject(jsondata, Sdk_BaseEntity.class);
		return inflater.inflate(getResources().getIdentifier("cmbc_trans_fragment", "layout",
				mActivity.getPackageName()), null);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		((TextView) view.findViewById(id("tv_trans_info"))).setText("订单号：" + order.getOrderId() + "\n交易名称："
				+ order.getTransName() + "\n" + info());
		pgePay = (PassGuardEdit) view.findViewById(id("pge_trans_pay"));
		// Each typed key must be a letter or digit; the whole entry is later checked against
		// PWDCOMPLEXITY by checkMatch().
		pgePay.setInputRegex("[0-9a-zA-Z]");
		pgePay.setMatchRegex(ConstantValue.PWDCOMPLEXITY);
		pgePay.setPublicKey(0, Tool.getPropertiesURL(mActivity, "RSA_PUBLIC_KEY"),
				Tool.getPropertiesURL(mActivity, "RSA_PUBLIC_KEY_SIG"));
		pgePay.setEncrypt(true);
		// The cipher key comes from this order's randomForEnc, so the encrypted password belongs
		// to this order.
		pgePay.setCipherKey(order.getRandomForEnc());
		pgePay.setIsBlankSpace(false);
		pgePay.initPassGuardKeyBoard();
		TextView tvResetPWD = (TextView) view.findViewById(id("tvResetPWD"));
		// The reset page does not offer a reset link of its own.
		if (transFlag == 0) {
			tvResetPWD.setVisibility(View.GONE);
		}
		tvResetPWD.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Bundle data = new Bundle();
				data.putString("jsondata", jsondata);
				data.putInt("transFlag", transFlag);
				// Receives the same jsondata, so the reset applies to this order's fund account.
				ResetPwdFragment resetPwdFragment = new ResetPwdFragment();
				resetPwdFragment.setArguments(data);
				replace(resetPwdFragment);
			}
		});
		btnSubmit = (Button) view.findViewById(id("btn_trans_submit"));
		btnSubmit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				submit();
			}
		});
	}

	private void submit() {
		if (!Tool.isConnectedNow(mActivity)) {
			Toast.makeText(mActivity, ConstantValue.NO_INTERNET, Toast.LENGTH_LONG).show();
			return;
		}
		// No request is sent when getOutput3() is 0, the entry is shorter than 6 characters, or
		// the complexity match fails.
		if (pgePay.getOutput3() == 0 || pgePay.getInputLength() < 6 || !pgePay.checkMatch()) {
			Toast.makeText(mActivity, ConstantValue.PASSWORD_ERROR, Toast.LENGTH_LONG).show();
			return;
		}
		// The disabled button and the non-cancelable dialog block a second post until done() runs
		// in either callback.
		btnSubmit.setClickable(false);
		dialogLoading = new DialogLoading(mActivity, "交易中，请稍候！");
		dialogLoading.setCancelable(false);
		dialogLoading.show();
		PayMainActivity.isback = true;
		// Nine fields; tradePwd is the keyboard's getOutput1() and channel is fixed at "1401".
		NameValuePair[] common = { new NameValuePair("secuNo", order.getSecuNo()),
				new NameValuePair("usrId", order.getUsrId()), new NameValuePair("token", order.getToken()),
				new NameValuePair("orderId", order.getOrderId()), new NameValuePair("bussNo", order.getBussNo()),
				new NameValuePair("tradePwd", pgePay.getOutput1()),
				new NameValuePair("transCode", order.getTransCode()),
				new NameValuePair("fundAcc", order.getFundAcc()), new NameValuePair("channel", "1401") };
		NameValuePair[] extra = extraParams();
		// Extras follow the common fields; with one extra such as totalCount, params has 9 + 1 =
		// 10 entries.
		NameValuePair[] params = new NameValuePair[common.length + extra.length];
		System.arraycopy(common, 0, params, 0, common.length);
		System.arraycopy(extra, 0, params, common.length, extra.length);
		Sdk_HttpTool.doPost(Tool.getPropertiesURL(mActivity, "URL") + successUrl, params,
				new Sdk_ResponseListener() {
					@Override
					public void onSuccess(final String t) {
						mActivity.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								// Called first, so the button and dialog are released on every
								// branch.
								done();
								Sdk_SuccessEntity success = Tool.parseReply(t, Sdk_SuccessEntity.class);
								// An unparseable reply is treated as an unknown result and shown
								// on the fail page.
								if (success == null) {
									showFailure(Tool.unknownResult());
									return;
								}
								if ("S".equals(success.getType())) {
									confirmed(success.getContext());
									return;
								}
								Sdk_FailureEntity failure = JSON.parseObject(t, Sdk_FailureEntity.class);
								if (ConstantValue.PERR.equals(failure.getRetCode())
										|| ConstantValue.MERR.equals(failure.getRetCode())) {
									// PERR or MERR keep the page open so the password can be
									// entered again.
									PayMainActivity.isSuccess = false;
									Toast.makeText(mActivity, failure.getRetMsg(), Toast.LENGTH_LONG).show();
								} else {
									showFailure(t);
								}
							}
						});
					}

					@Override
					public void onFail(final String code, final String msg) {
						mActivity.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								done();
								// A timeout only shows a toast, an ioException is treated as an
								// unknown result and opens the fail page, and any other code is
								// shown as "code:msg".
								if ("connectTimeoutException".equals(code)) {
									Toast.makeText(mActivity, "网络连接失败，请确认网络后重新发起交易！", Toast.LENGTH_LONG).show();
								} else if ("ioException".equals(code)) {
									showFailure(Tool.unknownResult());
								} else {
									Toast.makeText(mActivity, code + ":" + msg, Toast.LENGTH_LONG).show();
								}
							}
						});
					}
				});
	}

	/**
	 * dialogLoading is non-null here because done() runs only from callbacks of a post that submit
	 * started after creating it.
	 */
	private void done() {
		btnSubmit.setClickable(true);
		dialogLoading.dismiss();
	}

	/** Ends the activity with result 1 and the context. */
	void confirmed(String context) {
		PayMainActivity.isSuccess = true;
		((PayMainActivity) mActivity).setResultAnswer(context);
		mActivity.finish();
	}

	private void showFailure(String failJson) {
		((TextView) mActivity.findViewById(id("cmbc_titletTxtView"))).setText("交易失败");
		Bundle data = new Bundle();
		data.putString("jsondata", failJson);
		data.putString("transName", failName);
		FailFragment failFragment = new FailFragment();
		failFragment.setArguments(data);
		replace(failFragment);
	}

	private void replace(Fragment fragment) {
		FragmentTransaction ft = mActivity.getFragmentManager().beginTransaction();
		// No back stack entry is added, so Back does not return to the replaced page.
		ft.replace(id("main_layout_375930324"), fragment);
		ft.commit();
	}

	@Override
	public void onDestroyView() {
		// Releases the secure keyboard before the view goes away.
		pgePay.destory();
		super.onDestroyView();
	}
}

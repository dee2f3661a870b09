/*
 * Collects a phone number, an SMS code and a new password, checks them locally and sends them
 * through DaoControler; replies come back later through onResponseResult. A code request starts
 * from the button or, in onCreate, on its own when the PHONE_NO extra holds a valid number. Each
 * code request moves mButtonGetSms to state 2, and the reply moves it to 3 on success or 1 on
 * failure. A successful requestMode 22 reply notifies the shared onLoginOk observable, clears
 * stored login and gesture passwords, closes this screen and opens LoginActivity.
 */
package com.jalrodex.financial.client.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.android.common.util.CMDialogUtil;
import com.android.common.util.CMStringFormat;
import com.android.common.util.ToastUtil;
import com.tendcloud.tenddata.TCAgent;
import com.jalrodex.financial.client.R;
import com.jalrodex.financial.client.base.ResultBase;
import com.jalrodex.financial.client.base.JalrodexBaseActivity;
import com.jalrodex.financial.client.controler.DaoControler;
import com.jalrodex.financial.client.info.SendSmsWithVerifyResultInfo;
import com.jalrodex.financial.client.info.WithdrawResultInfo;
import com.jalrodex.financial.client.listener.RequestResultListener;
import com.jalrodex.financial.client.observer.JalrodexObservable;
import com.jalrodex.financial.client.util.LoginGestrueHelper;
import com.jalrodex.financial.client.util.StringFormatUtil;
import com.jalrodex.financial.client.view.JalrodexEditTextView;
import com.jalrodex.financial.client.view.JalrodexGetSmsButton;
import com.jalrodex.financial.client.view.JalrodexSubbackTitleView;

import java.util.List;

/**
 * 找回密码
 */
public class FindUserPasswordActivity extends JalrodexBaseActivity implements
		RequestResultListener {

	private JalrodexEditTextView mSubTileViewName;
	private JalrodexEditTextView mSubTileViewPassword;
	private JalrodexEditTextView mNewPasswordConirmView;

	/**
	 * Registered with the code input field in onCreate and unregistered in onDestroy, so that pair
	 * must stay balanced.
	 */
	private JalrodexGetSmsButton mButtonGetSms;

	public static final String PHONE_NO = "PHONE_NO";

	private SendSmsWithVerifyResultInfo mSendSmsResultInfo;
	/**
	 * Static, so one observable is shared by every instance and by any class that subscribes to
	 * it; it is notified with OnLoginRestare after a successful reset.
	 */
	public static JalrodexObservable onLoginOk = new JalrodexObservable();
	public static String OnLoginRestare = "OnLoginRestare";

	@Override
	protected void onClickView(View view) {
		String phone = mSubTileViewName.getInputString();
		String newPassword = mNewPasswordConirmView.getInputString();
		switch (view.getId()) {
		case R.id.button_get_sms_verfication:
			TCAgent.onEvent(this, "找回密码-获取验证码按钮");
			if (TextUtils.isEmpty(phone)) {
				CMDialogUtil.showPromptDialog(this, "请输入手机号码");
			} else if (CMStringFormat.isChinaPhoneNo(phone)) {
				DaoControler.getInstance(this).sendSmsWithVerify(phone, "90003");
				// Set before the reply arrives; onResponseResult later replaces it with 3 or 1.
				mButtonGetSms.setState(2);
			} else {
				CMDialogUtil.showPromptDialog(this, "请输入正确的手机号码");
			}
			break;
		case R.id.button_next_step:
			TCAgent.onEvent(this, "找回密码-下一步按钮");
			// This field was set up in onCreate with the verification-code hint and a 6-character
			// limit, so it holds the SMS code, not a password.
			String sendVerfi = mSubTileViewPassword.getInputString();
			if (TextUtils.isEmpty(phone)) {
				CMDialogUtil.showPromptDialog(this, "请输入手机号码");
			} else if (CMStringFormat.isChinaPhoneNo(phone)) {
				if (TextUtils.isEmpty(sendVerfi)) {
					CMDialogUtil.showPromptDialog(this, "请输入验证码");
				} else {
					// Checks run in order and stop at the first failure: phone present, phone
					// format, code present, length 6 to 20, then the two StringFormatUtil checks.
					// A five-character password, for example, reaches this test and gets the 6-20
					// toast with no request sent.
					if (newPassword.length() >= 6 && newPassword.length() <= 20) {
						// Both character checks show the same toast, so the user cannot tell which
						// one failed.
						if(!StringFormatUtil.isStringHasCharNum(newPassword)){
							ToastUtil.show("请确认输入的密码包含且只有数字和字母");
						}else {
							if (!StringFormatUtil.isStringHasChangeName(newPassword)){
								ToastUtil.show("请确认输入的密码包含且只有数字和字母");
							}else {
								if(TextUtils.isEmpty(newPassword)){
									CMDialogUtil.showPromptDialog(this,"请输入新密码");
								}else{
									// Reached only when every check above passes; no request goes
									// out otherwise.
									DaoControler.getInstance(this).checkPhoneCode(newPassword, sendVerfi);
								}
							}
						}

					} else {
						ToastUtil.show("请确认输入的密码在6-20位之间");
					}

				}
			} else {
				CMDialogUtil.showPromptDialog(this, "请输入正确的手机号码");
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_find_user_password);

		String phone = null;
		// Extras are optional: with none, phone stays null and the phone field starts empty.
		Bundle bundel = getIntent().getExtras();
		if (bundel != null) {
			boolean bNeedReuslt = bundel.getBoolean(
					"IS_NEED_FOR_RESULT", false);
			phone = bundel.getString(PHONE_NO, null);
			// mIsNeedProtected comes from JalrodexBaseActivity and is cleared here only when the
			// caller sets IS_NEED_FOR_RESULT to true.
			if (bNeedReuslt)
				mIsNeedProtected = false;
		}

		JalrodexSubbackTitleView titleView = (JalrodexSubbackTitleView) findViewById(R.id.jalrodexSubbackTitleView);
		titleView.initSubView("找回密码", "登录");

		mNewPasswordConirmView = (JalrodexEditTextView) findViewById(R.id.new_password_confirm);
		mNewPasswordConirmView.initSubView(true, "新的密码", null, "请输入新密码",
				this, InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

		mSubTileViewName = (JalrodexEditTextView) findViewById(R.id.edit_name);
		mSubTileViewName.initSubView(true, R.drawable.login_user, phone,
				"手机号码", this, InputType.TYPE_CLASS_PHONE);
		mSubTileViewName.setMaxLength(11, "输入手机号码请不要超过11位");

		mSubTileViewPassword = (JalrodexEditTextView) findViewById(R.id.jalrodex_edit_phone_sms);
		mSubTileViewPassword.initSubView(true, R.drawable.jalrodex_sms_code_icon,
				null, "输入验证码", this, InputType.TYPE_CLASS_PHONE);
		mSubTileViewPassword.setMaxLength(6, "输入验证码请不要超过6位");

		Button buttonNext = (Button) findViewById(R.id.button_next_step);
		mButtonGetSms = (JalrodexGetSmsButton) findViewById(R.id.button_get_sms_verfication);
		buttonNext.setOnClickListener(this);
		mButtonGetSms.setOnClickListener(this);
		mButtonGetSms.registerSmsCode(mSubTileViewPassword.getEditText());

		// 传入的手机号有效时自动发送验证码
		phone = mSubTileViewName.getInputString();
		// Same check as the button path, so an absent or invalid extra leaves the screen waiting
		// for a button press; on success focus also moves to the code field.
		if (CMStringFormat.isChinaPhoneNo(phone)) {
			DaoControler.getInstance(this).sendSmsWithVerify(phone, "90003");
			mButtonGetSms.setState(2);
			mSubTileViewPassword.getEditText().requestFocus();
		}
	}

	@Override
	protected void onDestroy() {
		// Unregisters before the base teardown, pairing with registerSmsCode in onCreate.
		mButtonGetSms.unRegisterSmsCode();
		super.onDestroy();
	}

	@Override
	public void onResponseResult(List<ResultBase> results, int requestMode,
			int resultType, int errorCode) {
		// requestMode separates the replies: 78 carries the SMS send outcome and 22 the reset
		// outcome; any other mode is ignored.
		if (requestMode == 78) {
			if (resultType == 1) {
				// When resultType is 1 the list must hold at least one entry; only the first is
				// read and cast to the type this mode returns.
				ResultBase result = results.get(0);
				if (result != null) {
					SendSmsWithVerifyResultInfo sendSmsResultInfo = (SendSmsWithVerifyResultInfo) result;
					if (sendSmsResultInfo.code == 0) {
						// After a successful send the phone field is made non-clickable.
						mSubTileViewName.setClickable(false);
						mSendSmsResultInfo = sendSmsResultInfo;
						mButtonGetSms.setState(3);
					} else {
						mButtonGetSms.setState(1);
						CMDialogUtil.showPromptDialog(this,
								sendSmsResultInfo.msg);
					}
				}

			} else {
				// Any non-success result type resets the button to state 1 with no prompt, while a
				// server error code above also shows its message.
				mButtonGetSms.setState(1);
			}
		} else if(requestMode == 22){
			if (resultType == 1) {
				ResultBase result = results.get(0);
				if (result != null){
					WithdrawResultInfo info = (WithdrawResultInfo) result;
					if(info.error == 0) {
						// Observers are notified before the screen finishes, so listeners learn of
						// the reset first.
						onLoginOk.notifyObservers(OnLoginRestare);
						ToastUtil.show("重置密码成功，请重新登录");
						LoginGestrueHelper.getInstance().cleanLoginAndGesturePassword();
						finish();
						Intent intent = new Intent(this, LoginActivity.class);
						intent.putExtra("ACTION_NAME", 1);
						startActivityForResult(intent, 22);

					}else{
						ToastUtil.show(info.msg);
					}
				}
			}
		}

	}
}

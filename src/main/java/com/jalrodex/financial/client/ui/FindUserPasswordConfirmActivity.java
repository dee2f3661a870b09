/*
 * Lets the user enter and confirm a new password and sends it with updateLoginPassword, in one of
 * two modes chosen by the FROM_SOURCE extra. In the forget-password mode, the default, the phone
 * number comes from the phoneNum extra and is shown masked. Otherwise the screen is relabelled for
 * changing the password and the number comes from CurrentUserLoginData. A successful requestMode
 * 23 reply clears stored login and gesture passwords, closes the screen and opens LoginActivity.
 */
package com.jalrodex.financial.client.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.android.common.util.CMDialogUtil;
import com.android.common.util.CMLog;
import com.android.common.util.ToastUtil;
import com.tendcloud.tenddata.TCAgent;
import com.jalrodex.financial.client.R;
import com.jalrodex.financial.client.base.ResultBase;
import com.jalrodex.financial.client.base.JalrodexBaseActivity;
import com.jalrodex.financial.client.controler.DaoControler;
import com.jalrodex.financial.client.data.CurrentUserLoginData;
import com.jalrodex.financial.client.info.WithdrawResultInfo;
import com.jalrodex.financial.client.listener.RequestResultListener;
import com.jalrodex.financial.client.util.LoginGestrueHelper;
import com.jalrodex.financial.client.util.StringFormatUtil;
import com.jalrodex.financial.client.view.JalrodexEditTextView;
import com.jalrodex.financial.client.view.JalrodexSubbackTitleView;

import java.util.List;

/**
 * 设置新密码
 */
public class FindUserPasswordConfirmActivity extends JalrodexBaseActivity
		implements RequestResultListener {

	private JalrodexEditTextView mNewPasswordView;
	private JalrodexEditTextView mNewPasswordConirmView;
	/**
	 * Overwritten in onCreate from FROM_SOURCE; it picks both the screen layout and the flag sent
	 * with the update.
	 */
	private boolean isFromForgetPWD = true;
	private String phoneNo;
	public static final String INTENT_KEY_PHONE_NO = "phoneNum";
	public static final String FROM_SOURCE = "FROM_SOURCE";
	public static final String INTENT_KEY_PHONE_NUM = "INTENT_KEY_PHONE_NUM";

	/**
	 * Keeps the first three characters and everything from index 7, masking the four in between;
	 * 13800001111 gives 账户名：138****1111. The input needs at least seven characters, or substring
	 * throws.
	 */
	public String getUserNameAbout(String phoneNum) {
		String cellPhone = "账户名：" + phoneNum.substring(0, 3);
		cellPhone += "****"
				+ phoneNum.substring(7);
		return cellPhone;
	}

	@Override
	protected void onClickView(View v) {
		String password = mNewPasswordView.getInputString();
		String sure_password = mNewPasswordConirmView.getInputString();
		switch (v.getId()) {
		case R.id.button_next_step:
			TCAgent.onEvent(this, "设置新密码-确定按钮 ");
			if (TextUtils.isEmpty(password)) {
				CMDialogUtil.showPromptDialog(this, "请输入新密码");
			} else if (password.length() >= 6 && password.length() <= 20) {
				if (!StringFormatUtil.isStringHasCharNum(password)){
					ToastUtil.show("请确认输入的密码包含且只有数字和字母");
				}else {
					if (!StringFormatUtil.isStringHasChangeName(password)){
						ToastUtil.show("请确认输入的密码包含且只有数字和字母");
					}else {
						if (TextUtils.isEmpty(sure_password)) {
							CMDialogUtil.showPromptDialog(this, "请再次输入新密码");
						} else if (!password.equals(sure_password)) {
							ToastUtil.show("两次输入密码不一致");
						} else {
							// sure_password equals password at this point; the second argument is
							// NO in the forget flow and YES when changing the password, the same
							// value logged as hasLogin.
							DaoControler.getInstance(this).updateLoginPassword(sure_password, isFromForgetPWD ? "NO" :"YES", phoneNo, false);
							CMLog.d(TAG, "hasLogin=" + (isFromForgetPWD ? "NO" :"YES") + "phoneNo=" + phoneNo);
						}
					}
				}
			} else {
				ToastUtil.show("请确认输入的密码在6-20位之间");
			}
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_find_user_password_confirm);
		// getExtras is dereferenced directly, so this screen must be started with extras.
		phoneNo = getIntent().getExtras()
				.getString(INTENT_KEY_PHONE_NO, null);
		// A missing FROM_SOURCE means the forget-password flow.
		isFromForgetPWD = getIntent().getExtras()
				.getBoolean(FROM_SOURCE, true);
		JalrodexSubbackTitleView titleView = (JalrodexSubbackTitleView) findViewById(R.id.jalrodexSubbackTitleView);
		TextView userAbout = (TextView)findViewById(R.id.user_name_about);
		Button button = (Button) findViewById(R.id.button_next_step);
		if(isFromForgetPWD) {
			// In this flow a missing number becomes "0" instead of null before it is masked.
			phoneNo = getIntent().getExtras().getString(
					INTENT_KEY_PHONE_NO, "0");
			titleView.initSubView("找回密码", "登录");
			userAbout.setText(getUserNameAbout(phoneNo));
		} else {
			titleView.initSubView("修改密码", "其他设置");
			findViewById(R.id.textView_check_phone_sms_ok).setVisibility(View.GONE);
			userAbout.setVisibility(View.GONE);
			button.setBackgroundResource(R.drawable.jalrodex_send_bg);
			button.setText("完成修改");
			button.setTextColor(getResources().getColor(R.color.jalrodex_theme_color));
			// When changing the password, the number from the intent is ignored and the logged-in
			// user's phone is used.
			phoneNo = CurrentUserLoginData.getInstance().getCellPhone();
		}
		mNewPasswordView = (JalrodexEditTextView) findViewById(R.id.new_password);
		mNewPasswordView.initSubView(true, "新的密码", null, "请输入新密码", this,
				InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

		mNewPasswordConirmView = (JalrodexEditTextView) findViewById(R.id.new_password_confirm);
		mNewPasswordConirmView.initSubView(true, "确认密码", null, "请再次输入新密码",
				this, InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		button.setOnClickListener(this);
	}

	@Override
	public void onResponseResult(List<ResultBase> results, int requestMode,
			int resultType, int errorCode) {
		// Only mode 23 is acted on; when resultType is 1 the list must hold at least one entry.
		if (requestMode == 23) {
			if (resultType == 1) {
				ResultBase result = results.get(0);

				if (result != null) {

					WithdrawResultInfo info = (WithdrawResultInfo) result;

					if (info.error == 0) {

						ToastUtil.show("重置密码成功，请重新登录");
						LoginGestrueHelper.getInstance().cleanLoginAndGesturePassword();
						finish();
						Intent intent = new Intent(this,
								LoginActivity.class);

						intent.putExtra("ACTION_NAME", 1);
						startActivityForResult(intent, 22);

					} else {

						// A server-side failure shows its message in a dialog here, while the
						// matching path in FindUserPasswordActivity uses a toast.
						CMDialogUtil.showPromptDialog(this, info.msg);
					}
				}
			}
		} else if (requestMode == 97 && resultType == 1 && results.get(0).code == 0) {
		}

	}
}

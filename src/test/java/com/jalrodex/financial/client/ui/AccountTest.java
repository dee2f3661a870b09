/*
 * Drives the login, registration, password reset and change, identity check and account check
 * screens through Robolectric against the server from AppTestBase, and asserts on what each screen
 * sends, shows and starts. A typical test makes a fresh user on a new phone number, fills fields
 * with type and clicks a button. It then waits with waitFor and reads the server's last request
 * parameters, the latest toast or dialog, or the next started intent. Tests that need a logged-in
 * user call logIn, which stores a token directly instead of using the login screen. Validation
 * tests click before filling a field and read the prompt shown.
 */
package com.jalrodex.financial.client.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.allator.security.Encrypt;
import com.android.common.tool.PersistTool;
import com.jalrodex.financial.client.AppTestBase;
import com.jalrodex.financial.client.base.JalroDexApplication;
import com.jalrodex.financial.client.R;
import com.jalrodex.financial.client.dao.LoginDao;
import com.jalrodex.financial.client.data.CurrentUserLoginData;
import com.jalrodex.financial.client.util.IConstants;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Login, registration, passwords, identity and account check. */
public class AccountTest extends AppTestBase {
	/**
	 * Identity-card number typed into the second field of the identity screens and expected back
	 * as the idCardNum request parameter.
	 */
	private static final String ID_NO = "11010519491231002X";

	/**
	 * Builds an 11-digit number on the 139 prefix from the clock so each test gets a new user. For
	 * a non-negative nanoTime, the remainder plus 100000000 lies in 100000000..199999999, and
	 * dividing by 10 leaves eight digits. For example, a remainder of 23456789 gives 123456789,
	 * then 12345678, then 13912345678.
	 */
	private static String newPhone() {
		return "139" + (System.nanoTime() % 100000000 + 100000000L) / 10;
	}

	/**
	 * A new user with that password and no identity yet, logged in; returns the phone. (A late
	 * auto-login reply then leaves no identity behind for the next test.)
	 */
	private static String logIn(String password) {
		String phone = newPhone();
		// Registers the user with an empty third argument, asks the server for that user's token
		// and stores it, so the user counts as logged in without opening the login screen.
		LoginDao.saveToken(server.tokenFor(server.addUser(phone, password, "")));
		PersistTool.saveBoolean("isYYJRLogin", true); // no gesture lock in front of the screen
		return phone;
	}

	/**
	 * setup() creates, starts and resumes the screen with the given intent, and the instance is
	 * returned.
	 */
	private static <T extends Activity> T start(Class<T> screen, Intent extras) {
		return Robolectric.buildActivity(screen, extras).setup().get();
	}

	private static void type(Activity a, int id, String text) {
		edit(a.findViewById(id)).setText(text);
	}

	/**
	 * Reads a text view of the most recently created dialog, so the newest prompt is seen even
	 * while earlier dialogs remain.
	 */
	private static String dialogText(int id) {
		return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
	}

	/**
	 * Removes and returns the next intent the screen started, so consecutive calls walk through
	 * the started screens in order.
	 */
	private static Intent nextStarted(Activity a) {
		return shadowOf(a).getNextStartedActivity();
	}

	/** Waits for the auto-login that a successful identity check renews, which reports the identity. */
	private static void waitForRenewedLogin() {
		// The null check comes first because there is no login result until a login reply arrives.
		waitFor(() -> CurrentUserLoginData.getInstance().getLoginResultInfo() != null
				&& "1".equals(CurrentUserLoginData.getInstance().getLoginResultInfo().realnamestatus));
	}

	@Test
	public void loginSendsNameAndPasswordAndKeepsThePhone() {
		String phone = newPhone();
		String userId = server.addUser(phone, "abc12345", "");
		LoginActivity a = start(LoginActivity.class, new Intent().putExtra("ACTION_NAME", 1));
		type(a, R.id.edit_name, phone);
		type(a, R.id.edit_password, "abc12345");
		a.findViewById(R.id.login_button).performClick();
		// Finishing shows the login reply was handled; the assertions below read what that reply
		// left behind.
		waitFor(a::isFinishing);
		assertEquals(phone, server.lastParams("/user/login/loginByPhone.json").get("name"));
		// The stored token decrypts with 3DES under PASS_KEY to a comma-separated value starting
		// with the user id that addUser returned.
		assertTrue(Encrypt.decrypt3DES(LoginDao.getMyToken(), IConstants.PASS_KEY).startsWith(userId + ","));
		assertEquals(phone, CurrentUserLoginData.getInstance().getCellPhone());
		// The extra defaults to true here, so the assertion passes only when the screen put false
		// into its result explicitly.
		assertFalse(shadowOf(a).getResultIntent().getBooleanExtra("ACTION_IS_LOGIN", true));
	}

	@Test
	public void loginRefusesAnEmptyNameAndAWrongPassword() {
		String phone = newPhone();
		server.addUser(phone, "abc12345", "");
		LoginActivity a = start(LoginActivity.class, new Intent().putExtra("ACTION_NAME", 1));
		// Clicked with both fields empty; the name prompt is read at once with no wait.
		a.findViewById(R.id.login_button).performClick();
		assertEquals("请输入用户名", dialogText(R.id.dialog_content));
		type(a, R.id.edit_name, phone);
		// Same phone with a password differing from the registered one, so the server refuses, a
		// toast appears and the screen stays open.
		type(a, R.id.edit_password, "abc99999");
		a.findViewById(R.id.login_button).performClick();
		waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(a.isFinishing());
	}

	@Test
	public void registerStepOneChecksThePhoneAndOpensStepTwo() {
		String phone = newPhone();
		// COME_FROM_KEY is passed on to step two, where the test expects the same 2.
		RegisterActivity a = start(RegisterActivity.class, new Intent().putExtra("COME_FROM_KEY", 2));
		type(a, R.id.edit_name, phone);
		type(a, R.id.edit_password, "abc12345");
		((CheckBox) a.findViewById(R.id.checkBox_id_checked_agreement)).setChecked(true);
		a.findViewById(R.id.register_button).performClick();
		// peek leaves the intent queued so nextStarted can still take it.
		waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
		Intent step2 = nextStarted(a);
		assertEquals(RegisterSecondStepActivity.class.getName(), step2.getComponent().getClassName());
		// The phone is checked with the server under the cellphone parameter before step two
		// opens.
		assertEquals(phone, server.lastParams("/user/register/check/only.json").get("cellphone"));
		assertEquals(phone, step2.getStringExtra("INPUT_PHONE_NO"));
		assertEquals("abc12345", step2.getStringExtra("INPUT_PASSWORD"));
		assertEquals(2, step2.getIntExtra("COME_FROM_KEY", -1));
	}

	@Test
	public void registerStepOneRefusesAnEmptyPhoneAndARegisteredOne() {
		RegisterActivity a = start(RegisterActivity.class, new Intent().putExtra("COME_FROM_KEY", 2));
		// Empty phone: the toast is read straight after the click.
		a.findViewById(R.id.register_button).performClick();
		assertEquals("请先输入手机号码", ShadowToast.getTextOfLatestToast());
		// Fixed number that the server answers as already registered, unlike the clock-based ones.
		type(a, R.id.edit_name, "13800138000");
		type(a, R.id.edit_password, "abc12345");
		((CheckBox) a.findViewById(R.id.checkBox_id_checked_agreement)).setChecked(true);
		a.findViewById(R.id.register_button).performClick();
		waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.dialog_content) != null);
		assertEquals("该手机号已注册", dialogText(R.id.dialog_content));
		// Null shows the refusal kept step two from being started.
		assertNull(shadowOf(a).getNextStartedActivity());
	}

	@Test
	public void registerStepTwoSendsTheSmsCodeAndLogsIn() {
		String phone = newPhone();
		// Clears any earlier login so the isUserLogin check below can pass only through this
		// registration.
		LoginDao.clearLogin();
		RegisterSecondStepActivity a = start(RegisterSecondStepActivity.class, new Intent()
				.putExtra("INPUT_PHONE_NO", phone).putExtra("INPUT_PASSWORD", "abc12345")
				.putExtra("INPUT_REFFER_NO", "").putExtra("COME_FROM_KEY", 2));
		TextView sms = a.findViewById(R.id.button_get_sms_verfication);
		// The screen requests the SMS code on its own; the countdown suffix shows the request went
		// out, so the server holds a code for the phone.
		waitFor(() -> sms.getText().toString().endsWith("秒后重新获取"));
		type(a, R.id.jalrodex_edit_phone_sms, server.smsCode(phone));
		a.findViewById(R.id.register_button).performClick();
		// Waits for the success dialog, recognised by its title view.
		waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.dialog_title) != null);
		assertEquals("恭喜您，注册成功", dialogText(R.id.dialog_title));
		assertEquals(phone, server.lastParams("/user/register/registerByPhone.json").get("cellPhone"));
		assertTrue(LoginDao.isUserLogin());
		// The success dialog's login button finishes the screen at once.
		a.findViewById(R.id.login_button).performClick();
		assertTrue(a.isFinishing());
	}

	@Test
	public void forgottenPasswordResetsItWithTheSmsCode() {
		String phone = newPhone();
		server.addUser(phone, "abc12345", "");
		// PHONE_NO pre-fills the phone, and the screen asks for a code without a click.
		FindUserPasswordActivity a = start(FindUserPasswordActivity.class,
				new Intent().putExtra("IS_NEED_FOR_RESULT", true).putExtra("PHONE_NO", phone));
		// Ready once the server holds a code and the phone field no longer takes clicks.
		waitFor(() -> server.smsCode(phone) != null && !a.findViewById(R.id.edit_name).isClickable());
		type(a, R.id.jalrodex_edit_phone_sms, server.smsCode(phone));
		type(a, R.id.new_password_confirm, "new12345");
		a.findViewById(R.id.button_next_step).performClick();
		waitFor(a::isFinishing);
		assertEquals("重置密码成功，请重新登录", ShadowToast.getTextOfLatestToast());
		// The new password goes out as the MD5 of the plain text followed by PASSWORD_KEY.
		assertEquals(Encrypt.MD5("new12345" + IConstants.PASSWORD_KEY),
				server.lastParams("/user/info/findPassWordByPhone.json").get("newPassword"));
		// After the reset the screen opens login with ACTION_NAME 1.
		Intent login = nextStarted(a);
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
		assertEquals(1, login.getIntExtra("ACTION_NAME", 0));
	}

	@Test
	public void forgottenPasswordAsksForTheCode() {
		// No PHONE_NO extra, so the test types the phone itself and leaves the code empty.
		FindUserPasswordActivity a = start(FindUserPasswordActivity.class, new Intent().putExtra("IS_NEED_FOR_RESULT", true));
		type(a, R.id.edit_name, newPhone());
		a.findViewById(R.id.button_next_step).performClick();
		assertEquals("请输入验证码", dialogText(R.id.dialog_content));
	}

	@Test
	public void changePasswordChecksTheOldOneThenSetsTheNewOne() {
		String phone = logIn("abc12345");
		ResetUserPasswordActivity a = start(ResetUserPasswordActivity.class, new Intent().putExtra("phoneNum", phone));
		type(a, R.id.editText_old_password, "abc12345");
		// Checks the old password with the server; success shows a toast, starts the confirm
		// screen and finishes.
		a.findViewById(R.id.check_button).performClick();
		waitFor(a::isFinishing);
		assertEquals("验证成功", ShadowToast.getTextOfLatestToast());
		// The confirm screen is built from the very intent the check screen started, so it gets
		// that intent's extras.
		FindUserPasswordConfirmActivity c = start(FindUserPasswordConfirmActivity.class, nextStarted(a));
		assertEquals("完成修改", ((TextView) c.findViewById(R.id.button_next_step)).getText().toString());
		type(c, R.id.new_password, "new12345");
		type(c, R.id.new_password_confirm, "new12345");
		c.findViewById(R.id.button_next_step).performClick();
		waitFor(c::isFinishing);
		assertEquals("重置密码成功，请重新登录", ShadowToast.getTextOfLatestToast());
		// As with the reset, the MD5 of the new password plus PASSWORD_KEY is sent, here under the
		// password parameter.
		assertEquals(Encrypt.MD5("new12345" + IConstants.PASSWORD_KEY),
				server.lastParams("/user/info/change/password.json").get("password"));
		// A successful change leaves the user logged out.
		assertFalse(LoginDao.isUserLogin());
	}

	@Test
	public void changePasswordAsksForTheOldOne() {
		ResetUserPasswordActivity a = start(ResetUserPasswordActivity.class, new Intent().putExtra("phoneNum", logIn("abc12345")));
		// No old password typed: this prompt is a toast, not a dialog.
		a.findViewById(R.id.check_button).performClick();
		assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void identityCheckSendsNameAndIdNumber() {
		logIn("abc12345");
		ValidateUserActivity a = start(ValidateUserActivity.class, new Intent().putExtra("IS_NEED_SET_GESTUREPASSWORD", false));
		type(a, R.id.edit_name, "赵六");
		// On this screen the ID number goes into the field with id edit_password.
		type(a, R.id.edit_password, ID_NO);
		a.findViewById(R.id.button_ok).performClick();
		waitFor(a::isFinishing);
		assertEquals("实名认证成功", ShadowToast.getTextOfLatestToast());
		assertEquals(ID_NO, server.lastParams("/user/info/idcard/authentication.json").get("idCardNum"));
		// The identity flag comes from the renewed auto-login, so it is checked only after that
		// login's reply.
		waitForRenewedLogin();
		assertTrue(CurrentUserLoginData.getInstance().isHasIdNO());
	}

	@Test
	public void closingTheIdentityCheckAfterRegisteringOnlyClosesIt() {
		logIn("abc12345");
		ValidateUserActivity a = start(ValidateUserActivity.class, new Intent().putExtra("IS_NEED_SET_GESTUREPASSWORD", true));
		// Drains every intent already queued application-wide so the null check below sees only
		// what closing starts; the loop body is empty because each call removes one intent.
		while (shadowOf(JalroDexApplication.getInstance()).getNextStartedActivity() != null) {
		}
		a.findViewById(R.id.button_close).performClick();
		// Close finishes the screen without waiting for any reply.
		assertTrue(a.isFinishing());
		assertNull(shadowOf(JalroDexApplication.getInstance()).getNextStartedActivity()); // closing is not skipping: no gesture set-up
	}

	@Test
	public void identityScreensAskForTheName() {
		logIn("abc12345");
		start(ValidateUserActivity.class, new Intent()).findViewById(R.id.button_ok).performClick();
		// Kept so the second screen's prompt can be told apart from this one.
		Dialog first = ShadowDialog.getLatestDialog();
		assertEquals("请输入姓名", dialogText(R.id.dialog_content));
		start(ValidateUserAndPhoneActivity.class, new Intent()).findViewById(R.id.button_ok).performClick();
		// A different dialog proves the second prompt comes from the second screen, not from the
		// first dialog.
		assertNotSame(first, ShadowDialog.getLatestDialog());
		assertEquals("请输入姓名", dialogText(R.id.dialog_content));
	}

	@Test
	public void realNameCheckThenAsksForACardToOpenTheDepositoryAccount() {
		logIn("abc12345");
		ValidateUserAndPhoneActivity a = start(ValidateUserAndPhoneActivity.class, new Intent());
		type(a, R.id.edit_name, "赵六");
		type(a, R.id.edit_password, ID_NO);
		a.findViewById(R.id.button_ok).performClick();
		waitFor(() -> ShadowDialog.getLatestDialog() != null);
		assertEquals("恭喜您，实名认证成功", dialogText(R.id.dialog_title));
		Dialog done = ShadowDialog.getLatestDialog();
		done.findViewById(R.id.dialog_cancel_button).performClick(); // 开通包商银行资金存管账户 [1111]
		// Compares by reference: waits until a dialog newer than the success one exists.
		waitFor(() -> ShadowDialog.getLatestDialog() != done);
		assertEquals("请先绑定银行卡", dialogText(R.id.dialog_content)); // no card on record yet
		// Lets the renewed auto-login finish within this test, so its reply cannot land during the
		// next one.
		waitForRenewedLogin();
	}

	@Test
	public void accountCheckPassesTheRightPasswordBackAndItsButtonsOpenTheirScreens() {
		logIn("abc12345");
		CheckAccountActivity a = start(CheckAccountActivity.class, new Intent().putExtra("IS_NEED_FOR_RESULT", true));
		// nextStarted takes each start off the queue, so the second check sees only the
		// forgotten-password start.
		a.findViewById(R.id.register_button).performClick();
		assertEquals(RegisterActivity.class.getName(), nextStarted(a).getComponent().getClassName());
		a.findViewById(R.id.forgetpwd_button).performClick();
		assertEquals(FindUserPasswordActivity.class.getName(), nextStarted(a).getComponent().getClassName());
		type(a, R.id.edit_name, "王五");
		// abc12345 is the password logIn registered, so the check succeeds.
		type(a, R.id.edit_password, "abc12345");
		a.findViewById(R.id.check_button).performClick();
		waitFor(a::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
		// The extra defaults to false here, so only an explicit true from the screen passes.
		assertTrue(shadowOf(a).getResultIntent().getBooleanExtra("IS_CHECK_OUT_PASSED", false));
	}

	@Test
	public void accountCheckAsksForThePassword() {
		logIn("abc12345");
		CheckAccountActivity a = start(CheckAccountActivity.class, new Intent().putExtra("IS_NEED_FOR_RESULT", true));
		// Name without password; this screen's prompt is a dialog.
		type(a, R.id.edit_name, "王五");
		a.findViewById(R.id.check_button).performClick();
		assertEquals("请输入密码", dialogText(R.id.dialog_content));
	}
}

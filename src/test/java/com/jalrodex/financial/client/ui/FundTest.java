/*
 * Checks the fund screens for a logged-in user: detail, subscribe, redeem, the auto-subscribe
 * switch, the record list and the campaign page. A test starts a screen with setupActivity, waits
 * for a loaded label and acts. It then reads the confirmation through dialogText and checks the
 * request sent and the label reloaded after clickOk. The amount expectations are worked from the
 * server's balance of 10,000.00 and holding of 2,000.00. The static helpers are package-visible
 * and ConfirmMoneyTest uses them too.
 */
package com.jalrodex.financial.client.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.android.common.tool.PersistTool;
import com.jalrodex.financial.client.AppTestBase;
import com.jalrodex.financial.client.R;
import com.jalrodex.financial.client.dao.LoginDao;
import com.jalrodex.financial.client.view.JalrodexEditTextView;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Fund detail, subscribe, redeem, auto-subscribe, fund records and the fund campaign page. */
public class FundTest extends AppTestBase {

	/**
	 * Registers a new user on a 137 number, stores the token, then sets isYYJRLogin so no gesture
	 * lock comes in front of the screen.
	 */
	static void logIn() {
		LoginDao.saveToken(server.tokenFor(server.addUser("137" + (System.nanoTime() % 100000000 + 100000000L) / 10, "abc12345", "王五")));
		PersistTool.saveBoolean("isYYJRLogin", true);
	}

	/** The message of the latest dialog, once a message dialog is showing. */
	static String dialogText() {
		// A dialog may exist before it shows or before its message view exists, so all three
		// conditions are required.
		waitFor(() -> {
			Dialog d = ShadowDialog.getLatestDialog();
			return d != null && d.isShowing() && d.findViewById(R.id.dialog_content) != null;
		});
		return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_content)).getText().toString();
	}

	static void clickOk() {
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok_button).performClick();
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** Taps the button of a logged-out screen, confirms its login prompt and comes back logged in. */
	static void logInFromThePrompt(Activity a, int button) {
		a.findViewById(button).performClick();
		assertEquals("您还未登录，请登录", dialogText());
		clickOk();
		Intent login = shadowOf(a).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
		// The user is logged in before the result comes back, so the screen's result handling
		// finds a login.
		logIn();
		// Delivers RESULT_OK for the login intent that the prompt started.
		shadowOf(a).receiveResult(login, Activity.RESULT_OK, new Intent());
	}

	@Test
	public void fundDetailShowsTheHoldingAndDrawsTheYieldChart() {
		logIn();
		FundDetailActivity a = Robolectric.setupActivity(FundDetailActivity.class);
		// Amounts display with thousands separators and two decimals.
		waitFor(() -> text(a, R.id.fund_detail_id_mbbje).equals("2,000.00"));
		assertEquals("18.36", text(a, R.id.fund_detail_id_ljsy));
		assertEquals("0.21", text(a, R.id.fund_detail_id_zrsy));
		assertEquals(View.VISIBLE, a.findViewById(R.id.textView_main_tab_title_record_id).getVisibility());
		String chart = shadowOf((WebView) a.findViewById(R.id.fund_detail_id_shouyi_webview)).getLastLoadedUrl();
		// The chart gets a javascript: address calling upd with one quoted string: a yield list, a
		// date list and a third list, each comma-separated and joined by '&'.
		assertEquals("javascript:upd('3.958,3.905,3.861,3.874,3.912&03/04,03/05,03/06,03/07,03/08&3.97,3.85,0.03')", chart);
	}

	@Test
	public void subscribeMovesMoneyFromTheBalanceIntoTheFund() {
		logIn();
		SubscribeActivity a = Robolectric.setupActivity(SubscribeActivity.class);
		waitFor(() -> text(a, R.id.jalrodex_subscribe_sgje_tv).equals("账户余额:10,000.00元"));
		((JalrodexEditTextView) a.findViewById(R.id.jalrodex_subscribe_sgje_ed)).setText("1000");
		a.findViewById(R.id.jalrodex_subscribe_qrsg_btn).performClick();
		// Passes the dialog text as the failure message so a mismatch shows it.
		assertTrue(dialogText(), dialogText().startsWith("申购成功，1000.00元将于"));
		Map<String, String> sent = server.lastParams("/saveAppBuyFund.do");
		// The amount is sent as typed, alongside type 1.
		assertEquals("1000", sent.get("money"));
		assertEquals("1", sent.get("type"));
		clickOk();
		// After OK the balance reloads: 10,000.00 − 1,000.00 = 9,000.00.
		waitFor(() -> text(a, R.id.jalrodex_subscribe_sgje_tv).equals("账户余额:9,000.00元"));
	}

	@Test
	public void subscribeWithoutAnAmountAsksForOne() {
		logIn();
		SubscribeActivity a = Robolectric.setupActivity(SubscribeActivity.class);
		// Waits for the balance so the click lands on a loaded screen.
		waitFor(() -> text(a, R.id.jalrodex_subscribe_sgje_tv).startsWith("账户余额"));
		a.findViewById(R.id.jalrodex_subscribe_qrsg_btn).performClick();
		assertEquals("请输入申购金额", dialogText());
	}

	@Test
	public void subscribeAboveTheLimitOrTheBalanceIsRefusedOnTheScreen() {
		logIn();
		SubscribeActivity a = Robolectric.setupActivity(SubscribeActivity.class);
		waitFor(() -> text(a, R.id.jalrodex_subscribe_sgje_tv).startsWith("账户余额"));
		JalrodexEditTextView amount = a.findViewById(R.id.jalrodex_subscribe_sgje_ed);
		// One cent above the limit the message names.
		amount.setText("48000.01");
		a.findViewById(R.id.jalrodex_subscribe_qrsg_btn).performClick();
		assertEquals("本次申购限额48000.00元，请重新输入", dialogText());
		clickOk();
		// Above the 10,000.00 balance by 50.00, but the shortfall asked for is 100.00, the minimum
		// recharge the message states.
		amount.setText("10050");
		a.findViewById(R.id.jalrodex_subscribe_qrsg_btn).performClick();
		assertEquals("余额不足，还需充值100.00元（单笔最小充值金额为100元）。", dialogText());
		// Marks an identity on record before the OK tap that starts the recharge screen.
		PersistTool.saveBoolean("isHasIdNO", true);
		clickOk();
		Intent recharge = shadowOf(a).getNextStartedActivity();
		// The shortfall is passed on as a decimal string, 100.0.
		assertEquals("100.0", recharge.getStringExtra("LEFTMONEY"));
	}

	@Test
	public void redeemMovesMoneyBackAndReloadsTheMaximum() {
		logIn();
		RedeemActivity a = Robolectric.setupActivity(RedeemActivity.class);
		waitFor(() -> text(a, R.id.activity_redeem_zdsh_tv).equals("本次最大赎回金额:2,000.00元"));
		((JalrodexEditTextView) a.findViewById(R.id.jalrodex_subscribe_shje)).setText("500");
		a.findViewById(R.id.activity_redeem_qrsh_btn).performClick();
		assertEquals("赎回成功", dialogText());
		assertEquals("500", server.lastParams("/fundAppTwoPeriodRedeem.do").get("money"));
		clickOk();
		// The maximum drops by the redeemed amount: 2,000.00 − 500.00 = 1,500.00.
		waitFor(() -> text(a, R.id.activity_redeem_zdsh_tv).equals("本次最大赎回金额:1,500.00元"));
	}

	@Test
	public void redeemWithoutAnAmountAsksForOne() {
		logIn();
		RedeemActivity a = Robolectric.setupActivity(RedeemActivity.class);
		waitFor(() -> text(a, R.id.activity_redeem_zdsh_tv).startsWith("本次最大赎回金额"));
		a.findViewById(R.id.activity_redeem_qrsh_btn).performClick();
		assertEquals("请输入要赎回的金额", dialogText());
	}

	@Test
	public void autoSubscribeTurnsOnAndOff() {
		logIn();
		FundSettingActivity a = Robolectric.setupActivity(FundSettingActivity.class);
		// Ready once the current setting has been fetched and the latest dialog has closed again.
		waitFor(() -> server.paths().contains("/selfAppBuyFund.do") && ShadowDialog.getLatestDialog() != null
				&& !ShadowDialog.getLatestDialog().isShowing());
		CheckBox box = a.findViewById(R.id.fund_setting_shengou_check);
		assertFalse(box.isChecked());
		box.performClick();
		// The message ends in two spaces and is matched exactly.
		assertEquals("自动申购开启成功  ", dialogText());
		assertEquals("true", server.lastParams("/saveAppBuyFund.do").get("autobuy"));
		clickOk();
		box.performClick();
		assertEquals("取消自动申购成功  ", dialogText());
	}

	@Test
	public void fundRecordsListTheUsersOrders() {
		logIn();
		FundRecordActivity a = Robolectric.setupActivity(FundRecordActivity.class);
		ListView list = a.findViewById(R.id.xListView);
		// More items than headers and footers means at least one data row has loaded.
		waitFor(() -> list.getAdapter().getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount());
		// Index of the first data row, just past the headers.
		int row = list.getHeaderViewsCount();
		View first = list.getAdapter().getView(row, null, list);
		assertEquals("申购", ((TextView) first.findViewById(R.id.textView_invest_back_item_title)).getText().toString());
		assertEquals("2,000.00元", ((TextView) first.findViewById(R.id.textView_invest_back_item_num)).getText().toString());
		// The list loads page 1 first.
		assertEquals("1", server.lastParams("/support/mySupportInvestList.json").get("curPage"));
	}

	@Test
	public void campaignBuyAsksForLoginAndThenOpensSubscribe() {
		// Identity on record, so after login the buy button goes on to subscribe.
		PersistTool.saveBoolean("isHasIdNO", true);
		FundEventActivity a = Robolectric.setupActivity(FundEventActivity.class);
		LoginDao.clearLogin(); // a user of an earlier test may still be logged in, also by its late auto-login [21]
		logInFromThePrompt(a, R.id.activity_fund_envent_buy);
		// Taken from the application-wide queue rather than the screen's own.
		Intent subscribe = shadowOf(a.getApplication()).getNextStartedActivity();
		assertEquals(SubscribeActivity.class.getName(), subscribe.getComponent().getClassName());
		// The campaign hands its title to subscribe through a static field.
		assertEquals("新年活动", SubscribeActivity.mTitle);
	}
}

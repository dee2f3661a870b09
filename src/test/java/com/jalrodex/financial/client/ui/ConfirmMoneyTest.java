/*
 * Drives the money confirm screen in two modes. Withdrawal is reached from the account tab's cash
 * row after a card is bound on the depository page. Recharge is opened directly with target 1. The
 * withdrawal test meets the unbound-card dialog, binds a card on the server and reports success
 * through the web page's JavaScript object. It then returns to the tabs and withdraws the whole
 * balance. Both tests check the amount the screen sends, and the withdrawal test also checks the
 * depository page started with it.
 */
package com.jalrodex.financial.client.ui;

import static com.jalrodex.financial.client.ui.FundTest.logIn;
import static com.jalrodex.financial.client.ui.FundTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.jalrodex.financial.client.AppTestBase;
import com.jalrodex.financial.client.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The recharge / withdraw confirm page that hands over to the depository's page. */
public class ConfirmMoneyTest extends AppTestBase {

	@Test
	public void withdrawAllFromMyAccountAfterBindingACardOpensTheDepositoryPageForTheBalance() {
		// Phone on the 137 prefix built like the others, registered with a name.
		String phone = "137" + (System.nanoTime() % 100000000 + 100000000L) / 10, user = server.addUser(phone, "abc12345", "王五");
		server.openAccount(user);
		ActivityController<MainTabActivity> tabs = Robolectric.buildActivity(MainTabActivity.class).setup();
		View account = logInOnTheAccountTab(tabs, phone, "abc12345");
		account.findViewById(R.id.rl_account_cash).performClick();
		// No card is bound yet, so the cash row raises this dialog instead of the confirm screen.
		assertEquals("您还未绑卡！", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_title)).getText());
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok_button).performClick(); // 去绑卡 [113]
		tabs.pause();
		YouYangWebActivity bind = Robolectric.buildActivity(YouYangWebActivity.class, startOf(YouYangWebActivity.class)).setup().get();
		assertTrue(shadowOf((WebView) bind.findViewById(R.id.webview_youyang)).getLastLoadedUrl().contains("/depository/bindCard.html"));
		server.bindCard(user); // the card is bound on the depository's page, which then calls back
		((YouYangWebActivity.JavaScriptObject) shadowOf((WebView) bind.findViewById(R.id.webview_youyang))
				.getJavascriptInterface("myObj")).fun1FromAndroid("code=0");
		// After the page's code=0 callback through myObj, the same row leads to the confirm
		// screen.
		backToTheTabs(tabs);
		account.findViewById(R.id.rl_account_cash).performClick();
		ConfirmMoneyActivity a = Robolectric.buildActivity(ConfirmMoneyActivity.class, startOf(ConfirmMoneyActivity.class)).setup().get();
		assertEquals("提现确认", text(a, R.id.tv_confirm_recharge_title));
		// Waits for the available balance to load.
		waitFor(() -> text(a, R.id.tv_kyye).equals("10000.00"));
		// Fills the amount with the whole available balance.
		a.findViewById(R.id.tv_kyye_qbtx).performClick();
		a.findViewById(R.id.btn_confirm_money).performClick();
		waitFor(a::isFinishing);
		assertEquals("10000.00", server.lastParams("/withdraw/withdrawTwo.json").get("transAmt"));
		Intent web = shadowOf(a).getNextStartedActivity();
		assertEquals(MyWebView.class.getName(), web.getComponent().getClassName());
		// The address carries the user id and the amount with two decimals as query parameters.
		assertTrue(web.getStringExtra("url").matches("http://.*/depository/withdraw\\.html\\?userId=\\d+&transAmt=10000\\.00"));
		// target 0 here against 1 in the recharge test, matching the withdrawal and recharge
		// titles.
		assertEquals("0", web.getStringExtra("target"));
		assertEquals(9, web.getIntExtra("isHow", 0));
		tabs.pause().stop().destroy();
	}

	@Test
	public void rechargeWithoutAnAmountAsksForOne() {
		// Uses FundTest's helper, which stores a token without a login screen.
		logIn();
		ConfirmMoneyActivity a = Robolectric.buildActivity(ConfirmMoneyActivity.class,
				new Intent().putExtra("target", "1")).setup().get();
		assertEquals("充值确认", text(a, R.id.tv_confirm_recharge_title));
		a.findViewById(R.id.btn_confirm_money).performClick();
		assertEquals("请输入金额", ShadowToast.getTextOfLatestToast());
		// Null shows the refused click sent no recharge request.
		assertNull(server.lastParams("/recharge/rechargeTwo.json"));
		edit(a.findViewById(R.id.xetv_edittext)).setText("100"); // an amount put in whole, as a paste does
		a.findViewById(R.id.btn_confirm_money).performClick();
		waitFor(() -> server.lastParams("/recharge/rechargeTwo.json") != null);
		// The amount is sent exactly as typed, without two decimals.
		assertEquals("100", server.lastParams("/recharge/rechargeTwo.json").get("transAmt"));
	}
}

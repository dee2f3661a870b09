/*
 * Logs a freshly created investor in against the test server, opens the my-account tab of the main
 * tabs and checks the user summary, risk-test prompt, earnings and asset-breakdown dialog. It then
 * follows the depository entry. With no bank card stored, the account tab leads to the card
 * screen, and submitting that screen opens the depository-account web page with the card number
 * and phone in its query. The login controller, server and stored preferences are shared state, so
 * the automatic login must finish before the tabs are built.
 */
package com.jalrodex.financial.client.ui.fragment.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.widget.TextView;

import com.android.common.tool.PersistTool;
import com.jalrodex.financial.client.AppTestBase;
import com.jalrodex.financial.client.R;
import com.jalrodex.financial.client.controler.AutoUserLoginControler;
import com.jalrodex.financial.client.dao.LoginDao;
import com.jalrodex.financial.client.data.CurrentUserLoginData;
import com.jalrodex.financial.client.ui.BankCardActivity;
import com.jalrodex.financial.client.ui.MainTabActivity;
import com.jalrodex.financial.client.ui.MyWebView;

import java.time.LocalDate;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** The my-account tab, with its depository entry through the bank card screen. */
public class AccountTest extends AppTestBase {

	/**
	 * Reads the text of the view with this id under root; the cast fails if that id is not a
	 * TextView.
	 */
	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	@Test
	public void accountTabShowsTheSummaryAndAssetsAndOpensTheDepositoryPage() {
		// Builds an 11-digit number that differs between runs: a remainder of 23456789 gives
		// (23456789 + 100000000) / 10 = 12345678, so the phone is 13912345678.
		String phone = "139" + (System.nanoTime() % 100000000 + 100000000L) / 10;
		String user = server.addUser(phone, "abc12345", "张三");
		server.invest(user, 1001, "5000", LocalDate.now().minusMonths(1).withDayOfMonth(1).toString()); // 40.00 paid
		server.invest(user, 2001, "3000", null); // still raising
		LoginDao.saveToken(server.tokenFor(user));
		PersistTool.saveBoolean("isYYJRLogin", true); // no gesture lock in front of the tabs
		AutoUserLoginControler.getInstance().userLoginAuto(); // as the start does: the login data of a real-named user
		// Polls until the automatic login has stored this user's info, so the account tab built
		// next shows the new user and not one left from an earlier test.
		waitFor(() -> CurrentUserLoginData.getInstance().getLoginResultInfo() != null
				&& phone.equals(CurrentUserLoginData.getInstance().getLoginResultInfo().phone));

		MainTabActivity tabs = Robolectric.buildActivity(MainTabActivity.class).setup().get();
		FragmentTabHost host = tabs.findViewById(android.R.id.tabhost);
		host.setCurrentTab(2);
		// Runs the tab host's pending fragment transaction so the tab's fragment exists for the
		// lookup by tag below.
		shadowOf(Looper.getMainLooper()).idle();
		View tab = tabs.getSupportFragmentManager().findFragmentByTag(host.getCurrentTabTag()).getView();
		// The number, coupon count and risk-test prompt each come from a server response, so the
		// test waits for all three before asserting.
		waitFor(() -> phone.equals(text(tab, R.id.text_view_user_number)) && "我的优惠券(3)".equals(text(tab, R.id.textview_my_account_coupon))
				&& "请先评测".equals(text(tab, R.id.textview_ceping_re)));
		assertEquals("您尚未进行风险评测，", text(tab, R.id.textview_ceping));
		assertEquals(View.GONE, tab.findViewById(R.id.ll_fragment_my_account_no_login).getVisibility());
		// The account tab stores "0" here when the user has no bank card, which is what later
		// sends the depository entry to the card screen.
		assertEquals("0", PersistTool.getString("MyAccountHasBank", null));
		assertEquals("5,000.00", text(tab, R.id.textView_total_num_id)); // principal to come
		assertEquals("80.00", text(tab, R.id.textView_can_use_num_id)); // interest to come
		assertEquals("157.66", text(tab, R.id.textView_accumulated_earnings_id)); // 40.00 + plans' 99.30 + fund's 18.36
		tab.findViewById(R.id.layout_my_total_num).performClick();
		// Climbs from the dialog title to the dialog's root view so the rows beside the title can
		// be looked up.
		View assets = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_title).getRootView();
		assertEquals("资产总计", text(assets, R.id.dialog_title));
		// The rows add up to the total below: 8000 + 3000 + 10000, plus the 5000 principal to come
		// and the 2000 fund holding, give 28,000.
		assertEquals("8000.0元", text(assets, R.id.dialog_acc_view0_right_title)); // the running plans
		assertEquals("3000.0元", text(assets, R.id.dialog_acc_view2_right_title)); // frozen while raising
		assertEquals("10000.0元", text(assets, R.id.dialog_acc_view3_right_title)); // the new user's balance
		// with the principal to come, the running plans (5000 + 3000) and the fund holding (2000)
		assertEquals("28,000.00元", text(assets, R.id.dialog_acc_view4_right_title));

		tab.findViewById(R.id.rl_goto_bsb).performClick(); // [111]: no card on record, so the card screen first
		// The card screen is built from the intent recorded for BankCardActivity, so it gets the
		// extras the account tab put on it.
		BankCardActivity card = Robolectric.buildActivity(BankCardActivity.class, startOf(BankCardActivity.class)).setup().get();
		edit(card.findViewById(R.id.xed_bankcard_no)).setText("6228481234567890123");
		edit(card.findViewById(R.id.xed_phone_no)).setText(phone);
		card.findViewById(R.id.btn_openaccount_bankcard).performClick(); // [1112]
		Intent page = startOf(MyWebView.class);
		// The submit must open MyWebView on the test server's depository opening page, and the
		// query must end with the entered card number and phone.
		assertTrue(page.getStringExtra("url").startsWith(server.url() + "/depository/openAccount.html"));
		assertTrue(page.getStringExtra("url").endsWith("bankCard=6228481234567890123&mobile=" + phone));
	}
}

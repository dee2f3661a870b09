/*
 * Exercises the debt-transfer screens end to end against the test server, with a freshly
 * registered user logged in through the main tabs before each test. Most tests open the transfer
 * centre from the account tab and read its three ViewPager pages through the helpers, which unwrap
 * each list's header adapter to reach the rows. A flow then moves on by taking the intent the last
 * screen started (startOf) and opening it with open(). open() records every controller so close()
 * can tear the screens down afterwards. Web steps are finished by calling the page's JavaScript
 * bridge directly with "code=0".
 */
package com.jalrodex.financial.client.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.jalrodex.financial.client.AppTestBase;
import com.jalrodex.financial.client.R;
import com.jalrodex.financial.client.info.FrontDeptMarketResultInfo;
import com.jalrodex.financial.client.info.TransferredDebtResultInfo;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The transfer centre, starting, confirming and cancelling a transfer, a finished transfer,
 * buying a debt on the market, the older lists. Each user starts with data.json's holdings:
 * 天马A1001 (可转让), 信马B2002 (转让中), 保马C3002 (已转让) and 天马A1003 (已接手).
 */
public class TransferTest extends AppTestBase {

	/**
	 * Every controller built by logIn and open(), kept so close() can pause, stop and destroy each
	 * one after the test.
	 */
	private final List<ActivityController<?>> opened = new ArrayList<>();
	private String phone;
	private ActivityController<MainTabActivity> tabs;
	/**
	 * The account tab's view as returned by the login helper; centre() clicks its record entry to
	 * reach the transfer centre.
	 */
	private View account;

	@Before
	public void logIn() {
		// Builds an 11-digit number so each test registers a new user. For a nanoTime ending in
		// 12345678: 12345678 + 100000000 = 112345678, divided by 10 gives 11234567, so the phone
		// is 13711234567.
		phone = "137" + (System.nanoTime() % 100000000 + 100000000L) / 10;
		server.addUser(phone, "abc12345", "李四");
		tabs = Robolectric.buildActivity(MainTabActivity.class).setup();
		opened.add(tabs);
		account = logInOnTheAccountTab(tabs, phone, "abc12345");
	}

	/** Screens left open would go on answering the static listeners in the next test. */
	@After
	public void close() {
		for (ActivityController<?> c : opened) {
			c.pause().stop().destroy();
		}
	}

	@Test
	public void centreListsTheDebtsByStateOnThreeTabs() {
		TransferredDebtActivity3 centre = centre();
		// Child 2 of the centre's tab row is the 已接手 tab; clicking it lets the test wait on pages
		// 1 and 2 as well.
		TextView bought = (TextView) tabs(centre).getChildAt(2);
		assertEquals("已接手", bought.getText().toString());
		bought.performClick();
		waitFor(() -> count(centre, 1) == 1 && count(centre, 2) == 1);
		// Page 0 holds the 可转让 and 转让中 debts, page 1 the 已转让 one, and page 2 the bought one, which
		// shows its price instead of the amount recovered.
		assertEquals("天马A1001 回收金额 4,990.78", row(centre, 0, 0));
		assertEquals("信马B2002 回收金额 3,000.12", row(centre, 0, 1));
		assertEquals("保马C3002 回收金额 2,000.00", row(centre, 1, 0));
		assertEquals("天马A1003 转让价格 1,000.00", row(centre, 2, 0));
	}

	@Test
	public void startingATransferOpensTheAuthorisationPageAndThenTheConfirmation() {
		TransferredDebtActivity3 centre = centre();
		TransferredDebtResultInfo debt = item(centre, 0, 0);
		Dialog dialog = authorisation(centre);
		((CheckBox) dialog.findViewById(R.id.cb_authorization_agreement)).setChecked(true);
		dialog.findViewById(R.id.btn_authorization_agreement_identify).performClick();
		Intent web = startOf(YouYangWebActivity.class);
		// The fee is read from what the client sent to the server and matches the 25.0元 the
		// confirmation screen shows later.
		assertEquals("25.0", server.lastParams("creditAuthority.json").get("planServiceFee"));
		// The authorisation page is addressed by the debt's debtId passed as investId, not by the
		// row's id.
		assertEquals(server.url() + "/assignment/creditAuthority.html?investId=" + debt.debtId, web.getStringExtra("url"));
		assertEquals(12, web.getIntExtra("isHow", 0));

		// Calling the bridge as the page would on success makes the web screen start the transfer
		// confirmation with type "1".
		js(open(YouYangWebActivity.class, web)).fun1FromAndroid("code=0");
		Intent confirm = startOf(DeptActivity.class);
		assertEquals("1", confirm.getStringExtra("type"));
		assertEquals("" + debt.debtId, confirm.getStringExtra("investId"));
		DeptActivity dept = open(DeptActivity.class, confirm);
		waitFor(() -> "天马A1001".equals(text(dept, R.id.textView_invest_confirm_title)));
		assertEquals("您绑定的手机号 " + phone, text(dept, R.id.jalrodex_dept_phoneNum));
	}

	@Test
	public void startingATransferWithoutTheAgreementAsksForIt() {
		Dialog dialog = authorisation(centre());
		dialog.findViewById(R.id.btn_authorization_agreement_identify).performClick();
		assertEquals("请先查看债权转让委托扣款授权协议", ShadowToast.getTextOfLatestToast());
		assertTrue(dialog.isShowing());
	}

	@Test
	public void confirmingATransferWithTheSmsCodePutsTheDebtOnSale() {
		TransferredDebtActivity3 centre = centre();
		TransferredDebtResultInfo debt = item(centre, 0, 0);
		// Opens the confirmation with the same extras the centre passes: investId is the debtId,
		// debtId is the row id, and type "1" means start a transfer.
		DeptActivity dept = open(DeptActivity.class, new Intent().putExtra("investId", "" + debt.debtId)
				.putExtra("debtId", "" + debt.id).putExtra("type", "1"));
		waitFor(() -> "天马A1001".equals(text(dept, R.id.textView_invest_confirm_title)));
		assertEquals("25.0元", text(dept, R.id.textView_invest_confirm_service));
		assertEquals("4990.78元", text(dept, R.id.textView_invest_confirm_transfer));
		dept.findViewById(R.id.button_get_sms_verfication).performClick();
		// Waits for both the server-side code and the disabled send button, so the code typed next
		// is the one just issued.
		waitFor(() -> server.smsCode(phone) != null && !dept.findViewById(R.id.button_get_sms_verfication).isEnabled());
		((EditText) dept.findViewById(R.id.jalrodex_edit_phone_sms)).setText(server.smsCode(phone));
		dept.findViewById(R.id.textView_invest_confirm_OK).performClick();
		waitFor(dept::isFinishing);
		assertEquals("转让申请已提交", ShadowToast.getTextOfLatestToast());
		waitFor(() -> item(centre, 0, 0).debtStatus == 4); // the centre reloads on onDeptOK
	}

	@Test
	public void confirmingATransferWithoutTheCodeAsksForIt() {
		// The ids are arbitrary because the missing code is rejected with a toast before anything
		// is sent.
		DeptActivity dept = open(DeptActivity.class, new Intent().putExtra("investId", "1").putExtra("debtId", "1")
				.putExtra("type", "1"));
		dept.findViewById(R.id.textView_invest_confirm_OK).performClick();
		assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void cancellingATransferTakesTheDebtOffSale() {
		TransferredDebtActivity3 centre = centre();
		TransferredDebtResultInfo debt = item(centre, 0, 1);
		// The right-hand button of the 转让中 row opens the cancel variant of the same confirmation
		// screen.
		rowView(centre, 0, 1).findViewById(R.id.debt_trans_item_right_select_tv).performClick();
		Intent cancel = startOf(DeptActivity.class);
		DeptActivity dept = open(DeptActivity.class, cancel);
		waitFor(() -> "信马B2002".equals(text(dept, R.id.textView_invest_confirm_title)));
		assertEquals("撤销转让", text(dept, R.id.textView_sub_view_title));
		dept.findViewById(R.id.textView_invest_confirm_OK).performClick();
		waitFor(dept::isFinishing);
		assertEquals("撤销成功", ShadowToast.getTextOfLatestToast());
		// Cancelling also sends the debt's debtId as investId.
		assertEquals("" + debt.debtId, server.lastParams("cancel.json").get("investId"));
		waitFor(() -> item(centre, 0, 1).debtStatus == 2); // the centre reloads on onDeptCancelOK

		// Reopening the saved intent shows the server now refusing, since the debt is no longer on
		// sale; the screen stays open and no success toast follows.
		DeptActivity again = open(DeptActivity.class, cancel); // the same debt's cancel screen, opened twice
		waitFor(() -> "信马B2002".equals(text(again, R.id.textView_invest_confirm_title)));
		again.findViewById(R.id.textView_invest_confirm_OK).performClick();
		waitFor(() -> "该债权不在转让中".equals(ShadowToast.getTextOfLatestToast())); // refused: no success, the screen stays
		assertFalse(again.isFinishing());
	}

	@Test
	public void aFinishedTransferShowsTheSellersFiguresAndTheAgreement() {
		TransferredDebtActivity3 centre = centre();
		tabs(centre).getChildAt(1).performClick();
		waitFor(() -> count(centre, 1) == 1);
		// The row's investment button on the 已转让 page opens the read-only summary screen for a
		// finished transfer.
		rowView(centre, 1, 0).findViewById(R.id.textView_investment_button).performClick();
		DeptActivity2 sold = open(DeptActivity2.class, startOf(DeptActivity2.class));
		assertEquals("已转让", text(sold, R.id.textView_sub_view_title));
		assertEquals("应得利息", text(sold, R.id.textview1));
		assertEquals("2.19元", text(sold, R.id.textView_invest_confirm_receivables));
		assertEquals("10.0元", text(sold, R.id.textView_invest_confirm_service));
		sold.findViewById(R.id.textView_invest_confirm_agreement).performClick();
		// The agreement link passes ACTION_NAME 1 to the agreement screen.
		assertEquals(1, startOf(AgreementActivity.class).getIntExtra("ACTION_NAME", 0));
	}

	@Test
	public void buyingADebtFromTheMarketPaysFromTheBalanceAndTheCentreListsIt() {
		TransferredDebtActivity3 centre = centre();
		tabs(centre).getChildAt(2).performClick();
		waitFor(() -> count(centre, 2) == 1);
		// Takes the id of this user's own on-sale debt so the wait below can confirm the market
		// lists it alongside other sellers' debts.
		String onSale = "" + item(centre, 0, 1).debtId; // this user's 信马B2002

		ViewPager pages = tabView(tabs.get(), 1).findViewById(R.id.viewPager);
		// Selects the second-to-last page of the investment tab, which holds the 转让 market.
		pages.setCurrentItem(pages.getAdapter().getCount() - 2); // 转让
		shadowOf(Looper.getMainLooper()).idle();
		// The list belongs to the fragment the adapter returns for the current page, so the page
		// must have been shown and the looper idled first.
		ListView market = ((FragmentPagerAdapter) pages.getAdapter()).getItem(pages.getCurrentItem()).getView()
				.findViewById(R.id.xListView);
		waitFor(() -> row(market, onSale) >= 0 && row(market, "770001") >= 0);
		// Clicking the row view the adapter builds for 770001 opens the buy screen for that debt.
		debts(market).getView(row(market, "770001"), null, market).performClick();
		BuyAssignActivity buy = open(BuyAssignActivity.class, startOf(BuyAssignActivity.class));
		waitFor(() -> "天马A1002".equals(text(buy, R.id.textView_invest_confirm_title)));
		assertEquals("33.53元", text(buy, R.id.textView_invest_confirm_interest));
		((CheckBox) buy.findViewById(R.id.checkBox_id_checked_agreement)).setChecked(true);
		buy.findViewById(R.id.textView_invest_confirm_OK).performClick();
		Intent pay = startOf(YouYangWebActivity.class);
		assertEquals(6, pay.getIntExtra("isHow", 0));
		// The interest sent on user/buy.json matches the 33.53元 shown on the buy screen.
		assertEquals("33.53", server.lastParams("user/buy.json").get("toPayInterest"));

		js(open(YouYangWebActivity.class, pay)).fun1FromAndroid("code=0");
		assertEquals("接手成功", ShadowToast.getTextOfLatestToast());
		// The new purchase appears on page 2 after the reload, as the second row after the one
		// from data.json.
		waitFor(() -> count(centre, 2) == 2); // the centre reloads on onAssignOK
		assertEquals("天马A1002 转让价格 8,000.00", row(centre, 2, 1));
	}

	@Test
	public void buyingNeedsTheAgreementAndEnoughMoney() {
		// Builds the market's extras directly, priced at 20000.0, to test the two refusals without
		// going through the market list.
		BuyAssignActivity buy = open(BuyAssignActivity.class, market("770002", "20000.0", "2003"));
		waitFor(() -> "信马B2003".equals(text(buy, R.id.textView_invest_confirm_title)));
		buy.findViewById(R.id.textView_invest_confirm_OK).performClick();
		assertEquals("请阅读并同意<<债权转让协议>>", ShadowToast.getTextOfLatestToast());
		((CheckBox) buy.findViewById(R.id.checkBox_id_checked_agreement)).setChecked(true);
		// The latest dialog is recorded before the click, so the wait below can tell when the buy
		// screen's own dialog appears.
		Dialog tabsDialog = ShadowDialog.getLatestDialog(); // the main tabs' start-up notice
		buy.findViewById(R.id.textView_invest_confirm_OK).performClick();
		waitFor(() -> ShadowDialog.getLatestDialog() != tabsDialog);
		// The amount the dialog asks for is above the price shown on the market, and the user's
		// balance does not cover it.
		assertEquals("账户余额不足，需20114.79元，请先充值",
				((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_content)).getText().toString());
	}

	@Test
	public void olderDebtListShowsTheTransferableDebts() {
		TransferredDebtActivity old = open(TransferredDebtActivity.class, new Intent());
		ListView list = old.findViewById(R.id.xListView_id);
		waitFor(() -> debts(list).getCount() == 2);
		View row = debts(list).getView(0, null, list);
		assertEquals("天马A1001", text(row, R.id.textView_investment_title));
		// Shows the months left for a debt with 60 days to run.
		assertEquals("2", text(row, R.id.textView_annual_mouth)); // 60 days left
		assertEquals("5000.0", text(row, R.id.textView_tatol));
		// The first load asks for page 1.
		assertEquals("1", server.lastParams("listTransferredDebt.do").get("pageIndex"));
	}

	@Test
	public void olderTransferListSwitchesCategoriesPagesOnAndStartsATransfer() {
		TransferredDebtActivity2 old = open(TransferredDebtActivity2.class, new Intent());
		ListView list = old.findViewById(R.id.xListView_id);
		waitFor(() -> debts(list).getCount() == 2);
		// Loading more must ask the server for page 2 of negotiable/list.json.
		old.onLoadMore();
		waitFor(() -> "2".equals(server.lastParams("negotiable/list.json").get("pageIndex")));

		((RadioGroup) old.findViewById(R.id.radioGroup_transferred_debt)).getChildAt(1).performClick();
		waitFor(() -> debts(list).getCount() == 1 && ((TransferredDebtResultInfo) debts(list).getItem(0)).debtStatus == -1);
		// Reads the row through the list's own adapter, header rows included, not through debts().
		assertEquals("已接手", text(list.getAdapter().getView(1, null, list), R.id.debt_item_title));

		((RadioGroup) old.findViewById(R.id.radioGroup_transferred_debt)).getChildAt(0).performClick();
		waitFor(() -> debts(list).getCount() == 2);
		debts(list).getView(0, null, list).findViewById(R.id.debt_trans_item_right_select_tv).performClick();
		Intent dept = startOf(DeptActivity.class);
		assertEquals("1", dept.getStringExtra("type"));
		// The start-transfer button on the older list passes the same type and investId as the
		// centre does.
		assertEquals("" + ((TransferredDebtResultInfo) debts(list).getItem(0)).debtId, dept.getStringExtra("investId"));
	}

	// ---------------------------------------------------------------- helpers

	private <T extends Activity> T open(Class<T> type, Intent intent) {
		// setup() takes the activity through create, start and resume; the controller is recorded
		// before the activity is returned so close() also reaches it.
		ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
		opened.add(c);
		return c.get();
	}

	/** The transfer centre as My Account opens it, once its first page shows. */
	private TransferredDebtActivity3 centre() {
		account.findViewById(R.id.layout_transation_reord).performClick();
		TransferredDebtActivity3 centre = open(TransferredDebtActivity3.class, startOf(TransferredDebtActivity3.class));
		// Returns only once page 0 holds its two rows: the 可转让 debt and the 转让中 debt.
		waitFor(() -> count(centre, 0) == 2);
		return centre;
	}

	/** The position of the market row of that debt, or -1. */
	private static int row(ListView market, String debtId) {
		// Scans the unwrapped market adapter, comparing debtId strings; a -1 return lets the
		// callers wait until the row arrives.
		for (int i = 0; i < debts(market).getCount(); i++) {
			if (debtId.equals(((FrontDeptMarketResultInfo) debts(market).getItem(i)).debtId)) {
				return i;
			}
		}
		return -1;
	}

	/** The authorisation dialog of the first (transferable) row. */
	private static Dialog authorisation(TransferredDebtActivity3 centre) {
		rowView(centre, 0, 0).findViewById(R.id.debt_trans_item_right_select_tv).performClick();
		// Clicking the first row's right-hand button shows the authorisation dialog, which is then
		// the latest dialog.
		return ShadowDialog.getLatestDialog();
	}

	/** The extras the debt market (InvestChildFragment2) passes for one of its rows. */
	private static Intent market(String debtId, String price, String borrowId) {
		// The keys are crossed on purpose to match the market: "borrowId" carries the debt id and
		// "investId" carries the borrow id.
		return new Intent().putExtra("borrowId", debtId).putExtra("transferPrice", price).putExtra("investId", borrowId);
	}

	private static ViewGroup tabs(TransferredDebtActivity3 centre) {
		// Walks up from the back button to its parent, takes that parent's third child and then
		// its first child, which holds the three tab labels.
		return (ViewGroup) ((ViewGroup) ((ViewGroup) centre.findViewById(R.id.rl_back_btn).getParent()).getChildAt(2)).getChildAt(0);
	}

	private static ListView list(TransferredDebtActivity3 centre, int page) {
		ViewPager pager = centre.findViewById(R.id.viewpage_mycoupon);
		View view = ((FragmentPagerAdapter) pager.getAdapter()).getItem(page).getView();
		// Returns null while the page's fragment has no view yet; count() treats that as zero rows
		// so it can be polled before the page exists.
		return view == null ? null : view.findViewById(R.id.listview_coupon);
	}

	private static android.widget.BaseAdapter debts(ListView list) {
		// Unwraps the header adapter so positions and counts cover the data rows only, not the
		// list's header and footer.
		return (android.widget.BaseAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
	}

	private static int count(TransferredDebtActivity3 centre, int page) {
		ListView list = list(centre, page);
		return list == null ? 0 : debts(list).getCount();
	}

	private static TransferredDebtResultInfo item(TransferredDebtActivity3 centre, int page, int row) {
		return (TransferredDebtResultInfo) debts(list(centre, page)).getItem(row);
	}

	private static View rowView(TransferredDebtActivity3 centre, int page, int row) {
		ListView list = list(centre, page);
		return debts(list).getView(row, null, list);
	}

	/** A row as shown: title, amount label and amount. */
	private static String row(TransferredDebtActivity3 centre, int page, int row) {
		View v = rowView(centre, page, row);
		return text(v, R.id.textView_investment_title) + " " + text(v, R.id.debt_item_type) + " "
				+ text(v, R.id.textView_tatol);
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	/** The page's JavaScript bridge, as the depository page calls it when it is done. */
	private static YouYangWebActivity.JavaScriptObject js(YouYangWebActivity page) {
		WebView web = page.findViewById(R.id.webview_youyang);
		// Fetches the object registered under "myObj" on the web view, so the test can call
		// fun1FromAndroid itself.
		return (YouYangWebActivity.JavaScriptObject) shadowOf(web).getJavascriptInterface("myObj");
	}
}

/*
 * Drives the account money screens under Robolectric against the inherited `server`. Each test
 * logs a user in with the shared helpers, builds an activity from an Intent and clicks its views.
 * It then checks what the screen shows and the parameters the server last received for a request
 * path. Some tests rely on state the server keeps between requests, such as withdraws made through
 * withdraw() before a record screen loads. waitFor gates each check on the screens' background
 * loads, and shadowOf reads the activities, results and popups the screens produce.
 */
package com.jalrodex.financial.client.ui.activity.myaccount;

import static com.jalrodex.financial.client.ui.MoneyTest.SEEDED;
import static com.jalrodex.financial.client.ui.MoneyTest.UNPAID;
import static com.jalrodex.financial.client.ui.MoneyTest.count;
import static com.jalrodex.financial.client.ui.MoneyTest.logIn;
import static com.jalrodex.financial.client.ui.MoneyTest.showing;
import static com.jalrodex.financial.client.ui.MoneyTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jalrodex.financial.client.AppTestBase;
import com.jalrodex.financial.client.R;
import com.jalrodex.financial.client.base.JalroDexApplication;
import com.jalrodex.financial.client.dao.InvestBackDao;
import com.jalrodex.financial.client.dao.SendSmsDao;
import com.jalrodex.financial.client.dao.WithdrawActionDao;
import com.jalrodex.financial.client.info.InvestBackResultInfo;
import com.jalrodex.financial.client.info.QueryBankLogoResultInfo;
import com.jalrodex.financial.client.info.TransRecordResultInfo;
import com.jalrodex.financial.client.net.NetReponseResultParser;
import com.jalrodex.financial.client.ui.OtherCardRechargeActivity;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/**
 * Recharge with the bound card, LianLian payment, transaction records, the older recharge, withdraw,
 * amounts to collect and the bank logo pick, on the screens of package myaccount.
 */
public class MoneyTest extends AppTestBase {
	/**
	 * Its last four digits are what the card rows show as 尾号4455 and the record detail shows as
	 * 提现至尾号4455.
	 */
	private static final String CARD = "6222021001122334455"; // the seeded user's card

	/**
	 * LEFTMONEY is the amount the screen starts with and INTENT_ACTION_CAN_USE_NUM is the balance
	 * it shows. So recharge("250") makes an order of 250 under a "88.00元" balance, while
	 * recharge("0") leaves no amount to pay.
	 */
	private static Intent recharge(String leftMoney) {
		return new Intent().putExtra("fragment", "").putExtra("LEFTMONEY", leftMoney)
				.putExtra("INTENT_ACTION_CAN_USE_NUM", "88.00");
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/**
	 * A list with header or footer views wraps its adapter, so this unwraps it and getCount and
	 * getItem see only the data rows. Ten records then count as 10, without the extra views.
	 */
	private static ListAdapter rows(ListView list) {
		ListAdapter adapter = list.getAdapter();
		return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
	}

	/** A withdraw the user makes through the app's own requests: an SMS code, then the withdraw with it. */
	private static void withdraw(String phone, String money) {
		// The SMS request comes first so the server holds a code for the phone, which
		// server.smsCode reads back for the withdraw.
		SendSmsDao.sendSmsRecharge("90007");
		WithdrawActionDao.withdraw(money, CARD, "0", server.smsCode(phone));
	}

	@Test
	public void rechargeWithTheBoundCardPaysWithItsAgreementAndEndsUnpaid() {
		logIn(SEEDED);
		// No amount is typed, so the 250 from LEFTMONEY is what the order request carries as
		// "250.0".
		Activity a = Robolectric.buildActivity(RechargeCashActivity.class, recharge("250")).setup().get();
		ListView cards = a.findViewById(R.id.listView_bank_list);
		// Row 0 is read only once the list exists and is visible, that is after the cards have
		// loaded.
		waitFor(() -> cards != null && cards.getVisibility() == View.VISIBLE);
		assertEquals("88.00元", text(a, R.id.textView_account_balance));
		assertEquals("尾号4455", ((TextView) cards.getAdapter().getView(0, null, cards)
				.findViewById(R.id.textView_bank_last_num)).getText().toString());
		((CheckBox) a.findViewById(R.id.checkBox_id_checked_agreement)).setChecked(true);
		a.findViewById(R.id.button_ok_charge).performClick();
		waitFor(() -> showing(UNPAID));
		// Two requests are checked: the order creation with the amount, then the payment call,
		// which carries the bound card's agreement number.
		assertEquals("250.0", server.lastParams("/recharge/order/create.json").get("money"));
		assertEquals("2016031500012345", server.lastParams("/recharge/llPay/all.json").get("no_agree"));
	}

	@Test
	public void rechargeWithoutAmountAsksForItWithoutCardGoesToOtherCardAndItsBackViewCloses() {
		// A null user has no bound card, so this recharge leads to the other-card screen instead
		// of paying.
		logIn(null);
		Activity a = Robolectric.buildActivity(RechargeCashActivity.class, recharge("0")).setup().get();
		// Waiting for the card list request keeps the clicks from running before the screen's
		// first load.
		waitFor(() -> server.lastParams("/recharge/card/list.json") != null);
		// With LEFTMONEY "0" there is no amount yet, so OK only raises the toast and starts
		// nothing.
		a.findViewById(R.id.button_ok_charge).performClick();
		assertEquals("请输入充值 金额", ShadowToast.getTextOfLatestToast());
		a.findViewById(R.id.textView_input_num4).performClick(); // the 500元 preset
		((CheckBox) a.findViewById(R.id.checkBox_id_checked_agreement)).setChecked(true);
		a.findViewById(R.id.button_ok_charge).performClick();
		// The other-card screen is started through the application, so the application's shadow
		// holds the intent, and the 500 preset arrives as the string "500".
		Intent other = shadowOf(JalroDexApplication.getInstance()).getNextStartedActivity();
		assertEquals(OtherCardRechargeActivity.class.getName(), other.getComponent().getClassName());
		assertEquals("500", other.getStringExtra(OtherCardRechargeActivity.ACTION_WANT_PAY_MONEY_NUM));
		((ViewGroup) a.findViewById(R.id.fragment_container)).findViewById(R.id.textView_sub_view_back_text).performClick();
		assertTrue(a.isFinishing());
	}

	@Test
	public void recordsPageByFilterAndARefreshOpensTheNewRecord() {
		String phone = logIn(SEEDED);
		// Eleven withdraws, one more than the 10 rows of the first page, so the eleventh needs a
		// load more.
		for (int i = 1; i <= 11; i++) {
			withdraw(phone, String.valueOf(i));
		}
		TransactionRecordActivity a = Robolectric.buildActivity(TransactionRecordActivity.class).setup().get();
		ListView list = a.findViewById(R.id.xListView);
		waitFor(() -> rows(list).getCount() == 10);
		// Records come newest first, so after load more the eleventh row, index 10, is the first
		// withdraw of 1.
		a.onLoadMore();
		waitFor(() -> rows(list).getCount() == 11);
		assertEquals("1.0", ((TransRecordResultInfo) rows(list).getItem(10)).amount); // the first withdraw, last

		// The popup's button4 sends fundsFlowCode "3". The request count is taken before load more
		// so the wait can see the second-page request even though the filtered list stays empty,
		// and that request carries pageIndex "2".
		a.findViewById(R.id.textView_sub_next).performClick(); // filter "3": the user made no bids
		PopupWindow filter = shadowOf(JalroDexApplication.getInstance()).getLatestPopupWindow();
		filter.getContentView().findViewById(R.id.button4).performClick();
		waitFor(() -> "3".equals(server.lastParams("/account/fundFlowsList.json").get("fundsFlowCode")));
		int pages = count("/account/fundFlowsList.json");
		a.onLoadMore();
		waitFor(() -> count("/account/fundFlowsList.json") > pages);
		assertEquals("2", server.lastParams("/account/fundFlowsList.json").get("pageIndex"));

		// button1 returns to the unfiltered list, which loads again from the first page with 10
		// rows.
		a.findViewById(R.id.textView_sub_next).performClick(); // back to all, then a new withdraw and a refresh
		shadowOf(JalroDexApplication.getInstance()).getLatestPopupWindow().getContentView().findViewById(R.id.button1).performClick();
		waitFor(() -> rows(list).getCount() == 10);
		withdraw(phone, "12");
		a.onRefresh();
		// After onRefresh the new withdraw of 12 heads the list as "12.0".
		waitFor(() -> ((TransRecordResultInfo) rows(list).getItem(0)).amount.equals("12.0"));
		// The list's header takes position 0, so list position 1 is data row 0, and the detail
		// screen receives that record's id.
		list.performItemClick(list.getChildAt(1), 1, 1);
		assertEquals(((TransRecordResultInfo) rows(list).getItem(0)).id, shadowOf(a).getNextStartedActivity().getIntExtra("id", 0));
	}

	@Test
	public void recordDetailShowsTheRecord() {
		String phone = logIn(SEEDED);
		withdraw(phone, "100");
		// The id is read from page 1 of the records through the DAO and the parser directly, so it
		// is the newest record, the withdraw of 100 just made.
		int id = ((TransRecordResultInfo) NetReponseResultParser.getInstance()
				.parseTransRecord(InvestBackDao.getMyAccountInvestBack(false, 1, "")).get(0)).id;
		Activity a = Robolectric.buildActivity(TransactionRecordDetailActivity.class, new Intent().putExtra("id", id)).setup().get();
		waitFor(() -> text(a, R.id.textview_second_title).length() > 0);
		assertEquals("交易详情", text(a, R.id.textView_sub_view_title));
		// A withdraw of 100 shows as frozen, with two decimals, no investment and the card's last
		// four digits.
		assertEquals("提现冻结", text(a, R.id.textview_second_title));
		assertEquals("100.00", text(a, R.id.textview_second_amont));
		assertEquals("无", text(a, R.id.textview_investment));
		assertEquals("提现至尾号4455", text(a, R.id.textview_detail));
	}

	@Test
	public void olderRechargeListsTheBoundCardAndItsOtherBankRowGoesToOtherCard() {
		logIn(SEEDED);
		Activity a = Robolectric.buildActivity(RechargeActivity2.class, new Intent().putExtra("ACTION_NAME", "88.00")).setup().get();
		ListView cards = a.findViewById(R.id.listView_bank_list);
		// Exactly one row is expected, the seeded user's only bound card.
		waitFor(() -> cards.getVisibility() == View.VISIBLE && cards.getAdapter().getCount() == 1);
		assertEquals("尾号4455", ((TextView) cards.getAdapter().getView(0, null, cards)
				.findViewById(R.id.textView_bank_last_num)).getText().toString());
		// Picking the other-bank row makes OK start the other-card screen with the typed amount
		// instead of paying with the listed card.
		a.findViewById(R.id.layout_add_other_bank).performClick();
		type(a, R.id.jalrodex_edit_view_amount, "100");
		((CheckBox) a.findViewById(R.id.checkBox_id_checked_agreement)).setChecked(true);
		a.findViewById(R.id.button_ok_charge).performClick();
		assertEquals("100", shadowOf(JalroDexApplication.getInstance()).getNextStartedActivity()
				.getStringExtra(OtherCardRechargeActivity.ACTION_WANT_PAY_MONEY_NUM));
	}

	@Test
	public void addBankCardLoadsTheBankPage() {
		logIn(null);
		Activity a = Robolectric.buildActivity(RechargeAddBankCard.class).setup().get();
		WebView web = a.findViewById(R.id.webView_id);
		// The URL appears after the 0.01 order request. Its order id begins with WP, and the URL
		// doubles as the assert message so a mismatch prints it.
		waitFor(() -> shadowOf(web).getLastLoadedUrl() != null);
		assertEquals("0.01", server.lastParams("/mobilewebpay.do").get("amount"));
		assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().startsWith(server.url() + "/recharge/webpay.html?orderid=WP"));
	}

	@Test
	public void cashFragmentWithdrawsTheExperienceMoneyIncomeToTheCard() {
		logIn(SEEDED);
		// The income of 12.50 and hbaoId 7 reach the withdraw request as money "12.50" and
		// expUserId "7".
		Activity a = Robolectric.buildActivity(RechargeCashActivity.class, new Intent().putExtra("isRecharge", "1")
				.putExtra(CashFragment.INTENT_ACTION_CAN_USE_NUM, "10000.00").putExtra("hbaoId", 7)
				.putExtra(RechargeCashActivity.ACTION_NAME_HBAOINCOME, "12.50")).setup().get();
		// The default card block must exist and be visible before its texts can be checked.
		waitFor(() -> a.findViewById(R.id.layout_default_card_show) != null
				&& a.findViewById(R.id.layout_default_card_show).getVisibility() == View.VISIBLE);
		assertEquals("尾号4455", text(a, R.id.textView_bank_last_num));
		assertEquals("12.50", text(a, R.id.textView_tiyanjin_text));
		a.findViewById(R.id.button_ok_cash).performClick();
		waitFor(() -> showing("提现请求发送成功"));
		Map<String, String> sent = server.lastParams("/addWithdrawForHbao.do");
		assertEquals("12.50", sent.get("money"));
		assertEquals("7", sent.get("expUserId"));
	}

	@Test
	public void cashActivityTakesTheChosenCardAndSendsTheWithdraw() {
		String phone = logIn(SEEDED);
		CashActivity a = Robolectric.buildActivity(CashActivity.class,
				new Intent().putExtra(CashActivity.INTENT_ACTION_CAN_USE_NUM, "10000.00")).setup().get();
		// A nonempty last-four text means the default card has loaded, so the card picked below
		// replaces an already shown card.
		waitFor(() -> text(a, R.id.textView_bank_last_num).length() > 0);
		a.findViewById(R.id.button_add_new_bank_card).performClick();
		// The picker is started for a result. The test runs the picker with that same intent, then
		// hands its result code and intent back through receiveResult, as the system would on
		// return.
		Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
		Activity select = Robolectric.buildActivity(SelectBankCardActivity.class, pick).setup().get();
		ListView cards = select.findViewById(R.id.listView_bank_list);
		waitFor(() -> cards.getAdapter().getCount() == 1);
		cards.performItemClick(cards.getAdapter().getView(0, null, cards), 0, 0);
		shadowOf(a).receiveResult(pick, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
		assertEquals("工商银行", text(a, R.id.textView_bank_name));
		type(a, R.id.jalrodex_cash_num, "50");
		// The code must be on the server and the button disabled, which shows the request went
		// out, before the code is typed.
		a.findViewById(R.id.button_get_sms_verfication).performClick();
		waitFor(() -> server.smsCode(phone) != null && !a.findViewById(R.id.button_get_sms_verfication).isEnabled());
		type(a, R.id.jalrodex_edit_phone_sms, server.smsCode(phone));
		a.findViewById(R.id.button_ok_cash).performClick();
		waitFor(() -> showing("提现请求发送成功"));
		// The withdraw carries the card chosen in the picker.
		assertEquals(CARD, server.lastParams("/withdraw/withdraw.json").get("withdrawals_bank_card_ID"));
	}

	@Test
	public void amountsToCollectListTheUsersPlans() {
		logIn(SEEDED);
		// ACTION_NAME "7370" is shown with a thousands separator and two decimals as 7,370.00,
		// while the row's sum reads 7370.00.
		Activity a = Robolectric.buildActivity(InvestmentToCollectActivity.class,
				new Intent().putExtra(InvestmentToCollectActivity.ACTION_NAME, "7370")).setup().get();
		ListView list = a.findViewById(R.id.xListView);
		waitFor(() -> rows(list).getCount() == 2);
		assertEquals("7,370.00", text(a, R.id.textView_invest_back_little_tital_num));
		assertEquals("7370.00", ((InvestBackResultInfo) rows(list).getItem(0)).sum);
	}

	@Test
	public void bankLogoPickReturnsTheBank() {
		logIn(null);
		Activity a = Robolectric.buildActivity(SelectBankLogoActivity.class).setup().get();
		ListView list = a.findViewById(R.id.listView_bank_list);
		// Six banks load; clicking row 0 returns RESULT_OK with the bank serialized under
		// SELECTED_QUERYBANKLOGORESULTINFO.
		waitFor(() -> list.getAdapter().getCount() == 6);
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
		QueryBankLogoResultInfo bank = (QueryBankLogoResultInfo) shadowOf(a).getResultIntent()
				.getSerializableExtra(SelectBankLogoActivity.SELECTED_QUERYBANKLOGORESULTINFO);
		assertEquals("包商银行", bank.bankName); // moved first
		assertEquals("04791920", bank.bankCode);
		// The image path is the server URL plus /static/bank/, the bank code and .png.
		assertEquals(server.url() + "/static/bank/04791920.png", bank.imagePath);
	}
}

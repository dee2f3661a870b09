/*
 * Checks the screens that list a user's investments, their repayment record with the contract
 * download, the repayment calendar, and the support products from list to confirmation. logIn
 * creates a user, stores the YYJR flag and runs auto-login, then waits for the identity flag;
 * server.invest plants investments, most with a repayment start given by firstOfMonth relative to
 * today. Each test builds its screen, waits for rows to load, compares joined texts and server
 * parameters, then follows a row to the next screen through the intent it started. Two tests also
 * fire the confirm screens' observable to show that open lists reload.
 */
package com.jalrodex.financial.client.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.android.common.tool.PersistTool;
import com.jalrodex.financial.client.AppTestBase;
import com.jalrodex.financial.client.R;
import com.jalrodex.financial.client.base.JalroDexApplication;
import com.jalrodex.financial.client.controler.AutoUserLoginControler;
import com.jalrodex.financial.client.dao.LoginDao;
import com.jalrodex.financial.client.data.CurrentUserLoginData;
import com.jalrodex.financial.client.ui.Invested.FuPinSubFragment1;
import com.jalrodex.financial.client.ui.Invested.FuPinSubFragment2;
import com.jalrodex.financial.client.ui.Invested.InvestedSubFragment1;
import com.jalrodex.financial.client.ui.Invested.InvestedSubFragment2;
import com.jalrodex.financial.client.ui.Invested.InvestedSubFragment3;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** My investments, the repayment record, the repayment calendar and the support (FuPin) products. */
public class InvestmentsTest extends AppTestBase {

	/** A logged-in user with a checked identity; yyjr: an YYJR login (no gesture lock, pays through the web). */
	private String logIn(boolean yyjr) {
		// Phone scheme: "137" plus eight clock digits, giving an eleven-character number per call.
		String user = server.addUser("137" + (System.nanoTime() % 100000000 + 100000000L) / 10, "abc12345", "王五");
		LoginDao.saveToken(server.tokenFor(user));
		PersistTool.saveBoolean("isYYJRLogin", yyjr);
		AutoUserLoginControler.getInstance().userLoginAuto(); // stores the login result, as the app does at start
		// The identity flag appearing shows the auto-login result has been stored.
		waitFor(CurrentUserLoginData.getInstance()::isHasIdNO);
		return user;
	}

	/** "yyyy-MM-01" of the month monthsFromNow away. */
	private static String firstOfMonth(int monthsFromNow) {
		Calendar c = Calendar.getInstance();
		// The month shifts first, with Calendar rolling the year over as needed, and the day is
		// then forced to 1, so day-of-month clamping during add cannot change the result.
		c.add(Calendar.MONTH, monthsFromNow);
		c.set(Calendar.DAY_OF_MONTH, 1);
		return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(c.getTime());
	}

	private static String text(android.app.Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static Intent nextStarted() {
		return shadowOf(JalroDexApplication.getInstance()).getNextStartedActivity();
	}

	@Test
	public void myInvestmentsShowEachStateAndARowOpensItsRepayments() {
		String user = logIn(true);
		String repaying = server.invest(user, 1001, "5000", firstOfMonth(-1));
		server.invest(user, 2001, "3000", null);
		server.invest(user, 1004, "2000", firstOfMonth(-3));
		InvestedProductNewActivity a = Robolectric.buildActivity(InvestedProductNewActivity.class).setup().get();
		waitFor(() -> page(a, InvestedSubFragment1.class).contains("天马A1001") && page(a, InvestedSubFragment2.class).contains("信马B2001"));
		// The 1001 row: 5,000.00 principal, next repayment on the first of next month, interest
		// 40.00 = 5,000 × 9.6% / 12.
		assertTrue(page(a, InvestedSubFragment1.class).contains("|5,000.00||||" + firstOfMonth(1) + "|40.00|"));
		assertTrue(page(a, InvestedSubFragment2.class).contains("3,000|"));
		// the header: principal and interest to come (5,000 + 40 + 40), interest received (40 + 15), invested
		waitFor(() -> text(a, R.id.header_invested_product_benxi).equals("5,080.00"));
		assertEquals("55.00", text(a, R.id.header_invested_product_earnings_num));
		// Invested total 10,000.00 = 5,000 + 3,000 + 2,000 across the three investments.
		assertEquals("10,000.00", text(a, R.id.header_invested_product_leiji_num));
		((ViewPager) a.findViewById(R.id.viewPager)).setCurrentItem(2);
		waitFor(() -> page(a, InvestedSubFragment3.class).contains("天马A1004"));
		// The third page loads the ended list, requested with state 3.
		assertEquals("3", server.lastParams("/account/investList.json").get("state"));

		list(a, InvestedSubFragment1.class).getAdapter().getView(1, null, list(a, InvestedSubFragment1.class)).performClick();
		Intent record = nextStarted();
		assertEquals(PayBackRecordActivity.class.getName(), record.getComponent().getClassName());
		assertEquals(repaying, record.getStringExtra("BORROW_ID"));
		assertEquals("borrow", record.getStringExtra("target"));

		server.invest(user, 1002, "1000", firstOfMonth(-1)); // made elsewhere: the open lists reload
		// Firing the confirm screen's observable stands in for an investment made on another
		// screen.
		InvestConfirmActivity.onInvestOK.notifyObservers(InvestConfirmActivity.INVEST_OK_FLAG);
		waitFor(() -> page(a, InvestedSubFragment1.class).contains("天马A1002"));
	}

	@Test
	public void repaymentRecordShowsTheScheduleAndDownloadsTheContract() throws Exception {
		String id = server.invest(logIn(true), 1001, "5000", firstOfMonth(-1));
		PayBackRecordActivity a = Robolectric.buildActivity(PayBackRecordActivity.class, new Intent()
				.putExtra("BORROW_ID", id).putExtra("target", "borrow").putExtra("xmedSubsidyRate", "0.5")).setup().get();
		View screen = a.findViewById(android.R.id.content);
		waitFor(() -> texts(screen).contains("天马A1001"));
		// Three monthly periods from the first of this month at 40.00 each, the last 5,040.00 =
		// 5,000 + 40; the header 5,080.00 is the two unpaid periods, 40 + 5,040.
		assertTrue(texts(screen).startsWith("5,080.00||下载合同|已还款1期(共3期)|返回|40.00|天马A1001|预期年化利率9.6%|3个月|按月付息,到期还本|5,000.00|TA" + id
				+ "|" + firstOfMonth(0) + "|40.00|已回款||" + firstOfMonth(1) + "|40.00|待回款||" + firstOfMonth(2) + "|5,040.00|待回款|"));

		a.findViewById(R.id.ll_pay_back_jiekuan).performClick();
		// The PDF viewer starts only after the download ends, hence the wait.
		waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
		Intent pdf = shadowOf(a).getNextStartedActivity();
		assertEquals("application/pdf", pdf.getType());
		assertEquals(id, server.lastParams("/borrow/downloadContract.json").get("investId"));
		File file = new File(Environment.getExternalStorageDirectory(), "Android/示例应用/down_file/contract.pdf");
		// The file is read as ASCII and must carry the contract line for this investment.
		assertTrue(new String(Files.readAllBytes(file.toPath()), "US-ASCII").contains("Loan contract " + id + ": product 1001, amount 5000.00"));
	}

	@Test
	public void calendarShowsTheMonthsRepaymentsAndADaysOnTap() {
		String user = logIn(true);
		server.invest(user, 1001, "5000", firstOfMonth(-1));
		server.invest(user, 3001, "2000", firstOfMonth(-3));
		// The 1001 and 3001 repayments fall on the 1st; replace moves 2001's start to the 2nd, so
		// its repayment falls on this month's 2nd.
		server.invest(user, 2001, "3000", firstOfMonth(-1).replace("-01", "-02"));
		CalendarActivity a = Robolectric.buildActivity(CalendarActivity.class).setup().get();
		View screen = a.findViewById(android.R.id.content);
		waitFor(() -> texts(screen).contains("本月应收笔数(笔)"));
		// substring(0, 7) of "yyyy-MM-dd" leaves "yyyy-MM", the month the calendar asks for first.
		assertEquals(firstOfMonth(0).substring(0, 7), server.lastParams("/account/investRepaymentInfo.json").get("receivablesTime"));
		assertTrue(texts(screen), texts(screen).contains("2,099.50|3|本月应收本息(元)|本月应收笔数(笔)|"));
		// The month number loses its leading zero: "03" parses to 3, giving "3月1日".
		assertTrue(texts(screen).contains("1月1日".replace("1月", Integer.parseInt(firstOfMonth(0).substring(5, 7)) + "月")));

		// Child 1 is taken as the first week row; the cell reading "1" there is day 1.
		ViewGroup firstWeek = (ViewGroup) ((ViewGroup) a.findViewById(R.id.popupwindow_calendar)).getChildAt(1);
		for (int i = 0; i < 7; i++) {
			if (((TextView) firstWeek.getChildAt(i)).getText().toString().equals("1")) {
				firstWeek.getChildAt(i).performClick();
			}
		}
		waitFor(() -> texts(screen).contains("本日应收笔数(笔)"));
		assertEquals(firstOfMonth(0), server.lastParams("/account/investRepaymentInfo.json").get("receivablesTime"));
		// Day 1 has two repayments totalling 2,077.50; the 22.00 gap to the month total is the
		// repayment on the 2nd.
		assertTrue(texts(screen).contains("2,077.50|2|本日应收本息(元)|"));
	}

	@Test
	public void supportListShowsAnOfficialsProductsAndOneOpensItsPage() {
		logIn(true);
		FuPinActivity a = Robolectric.buildActivity(FuPinActivity.class, new Intent().putExtra("position", "2")).setup().get();
		ListView list = a.findViewById(R.id.xListView);
		waitFor(() -> texts(list).contains("扶贫帮扶·茶园改造F6002"));
		// The position extra "2" is sent as nameCode.
		assertEquals("2", server.lastParams("/support/supportBorrowList.json").get("nameCode"));
		assertEquals("挂职干部陈明推荐", ((TextView) a.findViewById(R.id.textview_title)).getText().toString());
		// Of the 50,000 target 30,000 is still missing, so 20,000 has been raised.
		assertTrue(texts(list), texts(list).contains("扶贫帮扶·肉牛养殖F6001|挂职干部陈明推荐|立即帮扶 >|还差30,000元|/50,000元|20,000|"));
		assertTrue(texts(list).contains("查看详情 >|已满标|"));

		// Row 2 opens the detail of product 6001.
		list.getAdapter().getView(2, null, list).performClick();
		Intent detail = shadowOf(a).getNextStartedActivity();
		assertEquals(SupportDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(6001L, detail.getLongExtra("BORROW_ID", 0));
		SupportDetailActivity page = Robolectric.buildActivity(SupportDetailActivity.class, detail).setup().get();
		WebView web = page.findViewById(R.id.webview_support_detail);
		assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/support/groupBorrowList?id=6001"));
		page.findViewById(R.id.button_confrim_ok).performClick();
		Intent confirm = shadowOf(page).getNextStartedActivity();
		assertEquals(FuPinConfirmActivity.class.getName(), confirm.getComponent().getClassName());
		assertEquals(6001, confirm.getIntExtra("INFO_ACTION_BORROW_ID", 0));

		// Blanking first makes the later URL check pass only if the return reloads the support
		// page.
		web.loadUrl("about:blank"); // back from the web pay page: the support page loads again
		Robolectric.buildActivity(YouYangWebActivity.class, new Intent().putExtra("url", "https://a5.lending.example/pay/return.html")).setup().destroy();
		assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/support/groupBorrowList?id=6001"));
	}

	private FuPinConfirmActivity confirm(long id, String title) {
		// A non-YYJR login, as the confirmation flows below use.
		logIn(false);
		FuPinDetailActivity d = Robolectric.buildActivity(FuPinDetailActivity.class, new Intent().putExtra("BORROW_ID", id)).setup().get();
		waitFor(() -> texts(d.findViewById(android.R.id.content)).contains(title));
		d.findViewById(R.id.button_ok_id).performClick();
		FuPinConfirmActivity c = Robolectric.buildActivity(FuPinConfirmActivity.class, shadowOf(d).getNextStartedActivity()).setup().get();
		waitFor(() -> ((TextView) c.findViewById(R.id.textView_invest_confirm_title)).getText().toString().equals(title));
		// The confirm screen shows 10,000.00元 once the product has loaded.
		assertEquals("10,000.00元", ((TextView) c.findViewById(R.id.textView_invest_confirm__repay_style)).getText().toString());
		return c;
	}

	@Test
	public void supportDetailAndConfirmPayFromTheBalance() {
		FuPinConfirmActivity c = confirm(6003, "扶贫帮扶·果蔬大棚F6003");
		((EditText) c.findViewById(R.id.textView_edit_num)).setText("500");
		c.findViewById(R.id.textView_invest_confirm_OK).performClick();
		waitFor(c::isFinishing);
		Intent success = nextStarted();
		assertEquals(InvestSuccessActivity.class.getName(), success.getComponent().getClassName());
		// The success screen opens with type 2 for a support payment.
		assertEquals(2, success.getIntExtra("type", 0));
		assertEquals("6003", server.lastParams("/invest/scatter/order.json").get("id"));

		FuPinDetailActivity d = Robolectric.buildActivity(FuPinDetailActivity.class, new Intent().putExtra("BORROW_ID", 6003L)).setup().get();
		// After this 500 the product shows 10,500 raised and 80,000 − 10,500 = 69,500 missing.
		waitFor(() -> texts(d.findViewById(android.R.id.content)).contains("6.5|扶贫帮扶·果蔬大棚F6003|12|按月等额本息|10,500|还差69,500元|/80,000元|6人|"));
	}

	@Test
	public void supportConfirmWithoutAnAmountSaysTheMinimum() {
		FuPinConfirmActivity c = confirm(6005, "扶贫帮扶·马铃薯种植F6005");
		c.findViewById(R.id.textView_invest_confirm_OK).performClick();
		assertEquals("100元起投，100元递增", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void mySupportsShowTotalsAndTabsAndARowOpensItsRecord() {
		String user = logIn(true);
		String repaying = server.invest(user, 6004, "1000", firstOfMonth(-1));
		server.invest(user, 6005, "500", null);
		FuPinProductActivity a = Robolectric.buildActivity(FuPinProductActivity.class).setup().get();
		waitFor(() -> page(a, FuPinSubFragment1.class).contains("扶贫帮扶·山羊养殖F6004") && page(a, FuPinSubFragment2.class).contains("F6005"));
		// Total supported 1,500 = 1,000 + 500.
		assertEquals("1,500", ((TextView) a.findViewById(R.id.textview_product_investnum1)).getText().toString());
		assertEquals("5.00", ((TextView) a.findViewById(R.id.textview_product_income)).getText().toString());
		assertTrue(page(a, FuPinSubFragment2.class).contains("|扶贫帮扶·马铃薯种植F6005||投标金额500元|"));

		list(a, FuPinSubFragment1.class).getAdapter().getView(1, null, list(a, FuPinSubFragment1.class)).performClick();
		PayBackFuPinRecordActivity record = Robolectric.buildActivity(PayBackFuPinRecordActivity.class, nextStarted()).setup().get();
		View screen = record.findViewById(android.R.id.content);
		waitFor(() -> texts(screen).contains("扶贫帮扶·山羊养殖F6004  >"));
		assertEquals(repaying, server.lastParams("/invest/scattered/detail.json").get("investId"));
		// This month's first brings an expected return of 5.00 on the 1,000.
		assertTrue(texts(screen), texts(screen).contains(firstOfMonth(0) + "|5.00|预计已回款|"));

		server.invest(user, 6004, "2000", firstOfMonth(-1)); // supported elsewhere: the open lists reload
		FuPinConfirmActivity.onInvestOK.notifyObservers(FuPinConfirmActivity.INVEST_OK_FLAG);
		// The new 2,000 support appears once the open list reloads.
		waitFor(() -> page(a, FuPinSubFragment1.class).contains("2,000"));
	}
}

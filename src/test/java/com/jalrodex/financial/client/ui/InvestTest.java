/*
 * Exercises the investment screens under Robolectric against the AppTestBase server: product
 * detail, single-loan confirmation, combination detail and confirmation, the success screen and
 * reservations. Screens are opened through open, which records each controller so closeScreens
 * tears it down after the test. A screen's outgoing intent is taken from the application's
 * started-activity queue by next and fed into the following open. logIn makes a user with a
 * depository account and waits for auto-login to replace the token; confirm returns a confirmation
 * whose product has loaded and whose agreement box is ticked.
 */
package com.jalrodex.financial.client.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.jalrodex.financial.client.AppTestBase;
import com.jalrodex.financial.client.R;
import com.jalrodex.financial.client.base.JalroDexApplication;
import com.jalrodex.financial.client.controler.AutoUserLoginControler;
import com.jalrodex.financial.client.controler.DaoControler;
import com.jalrodex.financial.client.dao.LoginDao;
import com.jalrodex.financial.client.ui.Invested.InvestedSubFragment2;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Product detail, invest, combination invest, invest success, reservations. */
public class InvestTest extends AppTestBase {

	/**
	 * Controllers opened in the current test, in opening order.
	 */
	private final List<ActivityController<?>> opened = new ArrayList<>();

	@After
	public void closeScreens() {
		// Each screen is paused, stopped and destroyed in turn, whether or not it has already
		// finished.
		for (ActivityController<?> c : opened) {
			c.pause().stop().destroy(); // leaves DaoControler's listeners
		}
	}

	private <T extends Activity> T open(Class<T> type, Intent intent) {
		// setup() brings the screen to resumed, so its startup requests are already under way on
		// return.
		ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
		opened.add(c);
		return c.get();
	}

	/** A new user with a real name and a depository account, logged in; auto-login stores its ID-number and phone flags. */
	static void logIn() {
		// Same scheme as in the gesture tests: "137" plus eight digits from the clock, a fresh
		// eleven-character phone per call.
		String id = server.addUser("137" + (System.nanoTime() % 100000000 + 100000000L) / 10, "abc12345", "王五");
		server.openAccount(id);
		String token = server.tokenFor(id);
		LoginDao.saveToken(token);
		AutoUserLoginControler.getInstance().userLoginAuto();
		// The wait ends once the stored token differs from the one saved above, that is when
		// auto-login has stored its own.
		waitFor(() -> !token.equals(LoginDao.getMyToken()));
	}

	/** The next started activity of that class; others started meanwhile are passed over. */
	static Intent next(Class<?> type) {
		// Each call consumes queued intents until one matches; intents of other classes taken on
		// the way are lost to later calls, and an exhausted queue yields null.
		for (Intent i; (i = shadowOf(JalroDexApplication.getInstance()).getNextStartedActivity()) != null; ) {
			if (i.getComponent().getClassName().equals(type.getName())) {
				return i;
			}
		}
		return null;
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** The latest dialog built by CMDialogUtil (content plus ok and cancel buttons), once shown. */
	private static Dialog promptDialog() {
		// The condition is rechecked on each poll, and requiring dialog_content passes over any
		// latest dialog lacking that view.
		waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
				&& ShadowDialog.getLatestDialog().findViewById(R.id.dialog_content) != null);
		return ShadowDialog.getLatestDialog();
	}

	private static Intent detailExtras(long borrowId) {
		return new Intent().putExtra("BORROW_ID", borrowId).putExtra("isSpecial", "N").putExtra("canBuyInDetail", 0)
				.putExtra("insuranceFlag", "1");
	}

	@Test
	public void detailShowsTheProductAndBuyOpensTheConfirmationWithItsDeadline() {
		logIn();
		InvestmentDetailNewActivity detail = open(InvestmentDetailNewActivity.class, detailExtras(1003));
		// The title appearing shows the product has loaded, so the other fields are read after it.
		waitFor(() -> text(detail, R.id.textview_title).equals("天马A1003"));
		assertEquals("  剩余可投：150000.00元  ", text(detail, R.id.textview_last_maney));
		assertEquals("12", text(detail, R.id.textview_time));
		assertEquals("投标", text(detail, R.id.button_ok_id));

		detail.findViewById(R.id.button_ok_id).performClick();
		Intent confirm = next(InvestConfirmActivity.class);
		assertEquals(1003, confirm.getIntExtra("INFO_ACTION_BORROW_ID", 0));
		assertEquals("12", confirm.getStringExtra("deadline"));
		// The amount arrives bare, "150000.00", without the label and padding around it on the
		// detail screen.
		assertEquals("150000.00", confirm.getStringExtra("INFO_ACTION_CAN_INVEST_NUM"));
	}

	private InvestConfirmActivity confirm(int borrowId, String deadline) {
		InvestConfirmActivity confirm = open(InvestConfirmActivity.class, new Intent()
				.putExtra("INFO_ACTION_BORROW_ID", borrowId).putExtra("deadline", deadline).putExtra("ordid", "1")
				.putExtra("insuranceFlag", "1").putExtra("actualSalesChannels", "")
				.putExtra("INFO_ACTION_CAN_INVEST_NUM_SPECIAL", "N"));
		// The hint shows the minimum and step only once the product has loaded; the agreement box
		// is ticked after that, before any OK press.
		waitFor(() -> ((EditText) confirm.findViewById(R.id.textView_edit_num)).getHint().toString().equals("100元起投  100元递增"));
		((CheckBox) confirm.findViewById(R.id.checkBox_id_checked_agreement)).setChecked(true);
		return confirm;
	}

	@Test
	public void investingAfterTheRiskDialogPaysFromTheBalanceAndLowersTheRemainingAmount() {
		logIn();
		InvestConfirmActivity confirm = confirm(1001, "3");
		((EditText) confirm.findViewById(R.id.textView_edit_num)).setText("1000");
		confirm.findViewById(R.id.textView_invest_confirm_OK).performClick();

		Dialog risk = promptDialog(); // no assessment yet: order [13] answers code 1 with the age
		assertTrue(((TextView) risk.findViewById(R.id.dialog_content)).getText().toString().startsWith("您尚未进行风险评测"));
		risk.findViewById(R.id.dialog_cancel_button).performClick(); // "我了解我是保守型" → [118] → order → pay [14]
		waitFor(confirm::isFinishing);
		Intent web = next(YouYangWebActivity.class);
		// The result page opens in the web activity, at the server's result URL with the order id.
		assertEquals(4, web.getIntExtra("isHow", 0));
		assertTrue(web.getStringExtra("url").startsWith(server.url() + "/invest/result.html?ordId="));
		assertEquals("保守型", server.lastParams("/user/assessment/updateUserCePingInfo.json").get("ceping_type"));
		assertEquals("1000", server.lastParams("/invest/summit.json").get("investAmount"));

		// A fresh detail screen reads the remaining amount again after the investment.
		InvestmentDetailNewActivity detail = open(InvestmentDetailNewActivity.class, detailExtras(1001));
		waitFor(() -> text(detail, R.id.textview_last_maney).equals("  剩余可投：64000.00元  "));

		ActivityController<MainTabActivity> tabs = Robolectric.buildActivity(MainTabActivity.class).setup();
		opened.add(tabs);
		tabView(tabs.get(), 2).findViewById(R.id.layout_my_sanbiao_id).performClick(); // my investments
		// The account tab's entry starts the list through the application, so next finds it there.
		InvestedProductNewActivity mine = open(InvestedProductNewActivity.class, next(InvestedProductNewActivity.class));
		waitFor(() -> page(mine, InvestedSubFragment2.class).contains("天马A1001|")); // its 投标中 tab
		// The amount appears grouped, "1,000", between separators.
		assertTrue(page(mine, InvestedSubFragment2.class).contains("|1,000|"));
	}

	@Test
	public void anEmptyAmountIsRefusedWithTheMinimumAndStep() {
		logIn();
		InvestConfirmActivity confirm = confirm(1001, "3");
		confirm.findViewById(R.id.textView_invest_confirm_OK).performClick();
		// No wait is needed: the empty amount is refused with a toast before anything is sent.
		assertEquals("100元起投，100元递增", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void longLoansPickACouponAutomaticallyAndAnAmountOverTheBalanceOffersTopUp() {
		logIn();
		// Recording an assessment first keeps out the risk dialog that the balance test meets when
		// none exists.
		DaoControler.getInstance(null).updateCePingInfo();
		waitFor(() -> server.paths().contains("/user/assessment/updateUserCePingInfo.json"));
		InvestConfirmActivity confirm = confirm(1003, "12");
		waitFor(() -> { // once the usable coupons [821] are in: the cash coupon (no limit, the smallest value)
			((EditText) confirm.findViewById(R.id.textView_edit_num)).setText("5000");
			// The amount is typed again on every poll until the coupon label reports a coupon in
			// use.
			return text(confirm, R.id.textView_invest_confirm_coupon).equals("已使用优惠券");
		});
		confirm.findViewById(R.id.textView_invest_confirm_OK).performClick(); // order [844], coupons [851], pay [86]
		waitFor(confirm::isFinishing);
		assertNotNull(next(YouYangWebActivity.class));
		assertEquals("5000", server.lastParams("/invest/summit.json").get("investAmount"));
		// A positive userCouponId shows the chosen coupon went with the order.
		assertTrue(Integer.parseInt(server.lastParams("/invest/summit.json").get("userCouponId")) > 0);

		InvestConfirmActivity again = confirm(1001, "3");
		((EditText) again.findViewById(R.id.textView_edit_num)).setText("6000"); // 5000 of 10000 left
		again.findViewById(R.id.textView_invest_confirm_OK).performClick();
		// 6000 exceeds the balance, so a top-up prompt appears in place of an order.
		Dialog topUp = promptDialog();
		assertEquals("账户余额不足，请先充值", ((TextView) topUp.findViewById(R.id.dialog_content)).getText().toString());
		topUp.findViewById(R.id.dialog_ok_button).performClick();
		// Confirming the prompt opens the top-up screen with target "1".
		assertEquals("1", next(ConfirmMoneyActivity.class).getStringExtra("target"));
	}

	@Test
	public void legacyDetailShowsTheLoanAsTheTransferListsOpenIt() {
		logIn();
		InvestmentDetailActivity legacy = open(InvestmentDetailActivity.class, new Intent().putExtra("BORROW_ID", 2002L)
				.putExtra("BORROW_STATUS", 2).putExtra("BORROW_NAME", "信马B2002"));
		waitFor(() -> text(legacy, R.id.textView_borrow_dead_line).equals("6个月"));
		// The amount is grouped without decimals, unlike the new detail screen's "0.00" form.
		assertEquals("60,000", text(legacy, R.id.investment_can_invest_num));
	}

	/** The extras the home's first e-code row passes (BORROW_ID is that of home row 3). */
	static Intent combinationExtras() {
		// BORROW_ID is the long 2001, while BorrowId is the string "4001" and the title comes from
		// combinationName.
		return new Intent().putExtra("BORROW_ID", 2001L).putExtra("isSpecial", "N").putExtra("canBuyInDetail", 0)
				.putExtra("target", "ema").putExtra("combinationName", "E码组合E4001").putExtra("BorrowId", "4001")
				.putExtra("repayment", "按月付息,到期还本");
	}

	@Test
	public void combinationDetailLoadsByNameAndItsSecondPageListsTheLoans() {
		// No user is logged in for this test.
		InvestmentDetailNewEmaActivity ema = open(InvestmentDetailNewEmaActivity.class, combinationExtras());
		waitFor(() -> text(ema, R.id.textview_title).equals("E码组合E4001"));
		assertEquals("  剩余可投：210000.00元  ", text(ema, R.id.textview_last_maney));
		// The touches go straight to onTouchEvent: down at y 400, up at y 100, a 300-pixel upward
		// swipe that opens the loan list.
		ema.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 400, 0));
		ema.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 100, 100, 0)); // swipe up

		InvestmentDetailNew3Activity loans = open(InvestmentDetailNew3Activity.class, next(InvestmentDetailNew3Activity.class));
		ListView list = loans.findViewById(R.id.xlv_ema_bdmx);
		// The loan list is ready once its adapter holds four rows.
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 4);
		DaoControler.getInstance(null).getInvestmentRecord("4001", 1, true); // records [77] reach every screen
		waitFor(() -> loans.findViewById(R.id.xListView).getVisibility() == View.GONE); // "请您登录后查看"
	}

	@Test
	public void combinationInvestMatchesLoansAndPaysThem() {
		logIn();
		InvestmentDetailNewEmaActivity ema = open(InvestmentDetailNewEmaActivity.class, combinationExtras());
		waitFor(() -> text(ema, R.id.button_ok_id).equals("投标"));
		ema.findViewById(R.id.button_ok_id).performClick();
		InvestConfirmNewActivity confirm = open(InvestConfirmNewActivity.class, next(InvestConfirmNewActivity.class));
		// Waiting on the assessment query lets the screen's startup request finish before the
		// amount is typed.
		waitFor(() -> server.paths().contains("/user/assessment/queryUserCePingInfo.json"));
		((EditText) confirm.findViewById(R.id.textView_edit_num)).setText("3000");
		confirm.findViewById(R.id.textView_invest_confirm_OK).performClick(); // match [119], order [131], pay [1031]
		waitFor(confirm::isFinishing);
		assertEquals(1, next(YouYangWebActivity.class).getIntExtra("isHow", 0));
		assertEquals("1201", server.lastParams("/invest/scatter/orderXMED.json").get("borrowId")); // 120 would pass 3000
		assertEquals("3000", server.lastParams("/invest/summitXMED.json").get("investAmount"));
		InvestmentDetailNewEmaActivity after = open(InvestmentDetailNewEmaActivity.class, combinationExtras());
		// 207000.00 is 210000.00, the remaining amount the detail test reads for these extras,
		// less the 3000 invested.
		waitFor(() -> text(after, R.id.textview_last_maney).equals("  剩余可投：207000.00元  "));
	}

	@Test
	public void combinationInvestWithoutAnAmountAsksForOne() {
		InvestConfirmNewActivity confirm = open(InvestConfirmNewActivity.class, new Intent()
				.putExtra("INFO_ACTION_BORROW_ID", 2001).putExtra("target", "InvestmentDetailNew3Activity")
				.putExtra("combinationName", "E码组合E4001").putExtra("minBidAmount", "1000").putExtra("schedules", "30"));
		confirm.findViewById(R.id.textView_invest_confirm_OK).performClick();
		// The combination confirmation refuses an empty amount with its own message, not the
		// minimum-and-step one.
		assertEquals("请输入金额", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void continuingAfterSuccessClosesTheDetailScreensAndSharingShowsTheQrCode() {
		InvestmentDetailNewActivity detail = open(InvestmentDetailNewActivity.class, detailExtras(1002));
		InvestSuccessActivity success = open(InvestSuccessActivity.class, new Intent().putExtra("type", 0));
		success.findViewById(R.id.activity_inest_sucess_textView4).performClick();
		AlertDialog share = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("新浪微博", share.getListView().getAdapter().getItem(0));
		// The share dialog shows a list of targets and, as its view, the QR code.
		assertNotNull(shadowOf(share).getView()); // the QR code image

		assertEquals("继续投标", text(success, R.id.activity_inest_sucess_textView3));
		success.findViewById(R.id.activity_inest_sucess_textView3).performClick();
		// Continuing finishes the success screen and also the detail screen opened before it.
		assertTrue(detail.isFinishing());
		assertTrue(success.isFinishing());
	}

	@Test
	public void reservationsOpenTheDetailWhoseCodeLeadsToTheConfirmation() {
		logIn();
		OrderActivity order = open(OrderActivity.class, new Intent());
		ListView list = order.findViewById(R.id.xListView);
		// The list wraps its adapter for header and footer, so the two reservations are counted on
		// the wrapped one.
		waitFor(() -> ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount() == 2);
		order.findViewById(R.id.rl_order_investment).performClick();
		HowToOrderActivity how = open(HowToOrderActivity.class, next(HowToOrderActivity.class));
		assertEquals(4, ((ViewGroup) how.findViewById(R.id.definedview)).getChildCount());

		((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getView(0, null, list).performClick();
		// Row 0 opens the detail of borrow 7001.
		Intent row = next(InvestmentDetailNewActivity.class);
		assertEquals(7001L, row.getLongExtra("BORROW_ID", 0));
		InvestmentDetailNewActivity detail = open(InvestmentDetailNewActivity.class, row);
		waitFor(() -> text(detail, R.id.button_ok_id).equals("输入预约码   立即投标"));
		detail.findViewById(R.id.button_ok_id).performClick();
		// The button opens the code dialog; pressing OK with no code shows a toast and leaves the
		// dialog open.
		Dialog code = ShadowDialog.getLatestDialog();
		code.findViewById(R.id.dialog_ok_button).performClick();
		assertEquals("预约码不能为空", ShadowToast.getTextOfLatestToast());
		((EditText) code.findViewById(R.id.edittext_dialog_content)).setText("YY7001");
		code.findViewById(R.id.dialog_ok_button).performClick(); // check [99]
		waitFor(() -> !code.isShowing());
		Intent confirm = next(InvestConfirmActivity.class);
		// The code id joins borrow id and typed code: 7001 and "YY7001" give "7001YY7001".
		assertEquals("7001YY7001", confirm.getStringExtra("codeId"));
		assertEquals("12", confirm.getStringExtra("deadline"));
	}
}

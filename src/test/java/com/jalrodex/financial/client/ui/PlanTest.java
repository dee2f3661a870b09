/*
 * Tests the plan screens against the server's seeded plans for the FundTest user. It covers the
 * plan list with its totals, the login prompt before joining a plan, and quitting a plan from the
 * quit screen. The row helpers work in data rows because the list's adapter counts header and
 * footer views too. The quit test also listens on MyEarnQuitActivity's static observable for the
 * action the plan list reloads on. It then waits for the plan list, still open behind, to show the
 * new totals.
 */
package com.jalrodex.financial.client.ui;

import static com.jalrodex.financial.client.ui.FundTest.logIn;
import static com.jalrodex.financial.client.ui.FundTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.android.common.tool.PersistTool;
import com.jalrodex.financial.client.AppTestBase;
import com.jalrodex.financial.client.R;
import com.jalrodex.financial.client.dao.LoginDao;
import com.jalrodex.financial.client.ui.activity.news.JoinPlanActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** My plans and quitting a plan. */
public class PlanTest extends AppTestBase {

	/**
	 * Turns a data-row index into an adapter position; with one header, row 0 is adapter position
	 * 1.
	 */
	private static View row(ListView list, int i) {
		return list.getAdapter().getView(list.getHeaderViewsCount() + i, null, list);
	}

	private static int rows(ListView list) {
		// For example, an adapter count of 5 with one header and one footer gives 3 data rows.
		return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	@Test
	public void myPlansShowTheTotalsAndEachPlan() {
		logIn();
		MyEarnActivity a = Robolectric.setupActivity(MyEarnActivity.class);
		ListView list = a.findViewById(R.id.xListView);
		// Three data rows mean the list answer has arrived; the header totals are checked after
		// that.
		waitFor(() -> rows(list) == 3);
		assertEquals("99.30", text(a, R.id.textView_accumulated_earnings_id));
		assertEquals("8000.00", text(a, R.id.text_view_chiyoujine_tital_num));
		assertEquals("3", text(a, R.id.activity_my_earn_earned_num));
		View first = row(list, 0);
		// The row shows its amount with a thousands separator, while the header total has none.
		assertEquals("5,000.00", ((TextView) first.findViewById(R.id.textView_quit_item_sum)).getText().toString());
		assertEquals("正常运转", ((TextView) first.findViewById(R.id.textView_quit_item_type)).getText().toString());
	}

	@Test
	public void addAsksForLoginAndThenOpensJoinPlan() {
		// The user is logged out, and the isHasIdNO flag is saved as true before the screen opens.
		LoginDao.clearLogin();
		PersistTool.saveBoolean("isHasIdNO", true);
		MyEarnActivity a = Robolectric.setupActivity(MyEarnActivity.class);
		FundTest.logInFromThePrompt(a, R.id.my_earn_add_id);
		Intent join = shadowOf(a).getNextStartedActivity();
		assertEquals(JoinPlanActivity.class.getName(), join.getComponent().getClassName());
		assertEquals("我的马上赚", join.getStringExtra("title"));
	}

	@Test
	public void quittingARunningPlanPaysBackAndReloadsMyPlans() {
		logIn();
		MyEarnActivity plans = Robolectric.setupActivity(MyEarnActivity.class);
		waitFor(() -> text(plans, R.id.text_view_chiyoujine_tital_num).equals("8000.00"));
		plans.findViewById(R.id.textView_main_tab_title_quit_id).performClick();
		// The quit screen is started through the application context, so its intent is read from
		// the application's shadow.
		Intent next = shadowOf(plans.getApplication()).getNextStartedActivity();
		MyEarnQuitActivity a = Robolectric.buildActivity(MyEarnQuitActivity.class, next).setup().get();
		ListView list = a.findViewById(R.id.xListView);
		waitFor(() -> rows(list) == 2);
		row(list, 0).findViewById(R.id.textView_quit_item_action).performClick();
		// The quit dialog opens only after a server answer, so it is polled.
		waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		Dialog quit = ShadowDialog.getLatestDialog();
		assertEquals("5000.00", ((TextView) quit.findViewById(R.id.dialog_quit_earn_view_value1)).getText().toString());
		assertEquals("25.00", ((TextView) quit.findViewById(R.id.dialog_quit_earn_view_value5)).getText().toString());
		// value3 is 37.50 above value1; only these three fields of the dialog are checked.
		assertEquals("5037.50", ((TextView) quit.findViewById(R.id.dialog_quit_earn_view_value3)).getText().toString());
		Object[] told = new Object[1];
		// The observer is added before the click so that the notification is caught; told[0] keeps
		// the last argument it received.
		MyEarnQuitActivity.onMyEarnQuitOK.addObserver((o, arg) -> told[0] = arg);
		quit.findViewById(R.id.dialog_quit_earn_view_ok).performClick();
		waitFor(() -> "退出成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("MY_EARN_QUIT_OK_ACTION", told[0]); // what MyEarnActivity reloads on
		// The holding drops from 8000.00 to 3000.00 after the 5000.00 plan is quit, and the usable
		// balance then reads 15037.50.
		waitFor(() -> text(plans, R.id.text_view_chiyoujine_tital_num).equals("3000.00"));
		assertEquals("15037.50", text(plans, R.id.textView_can_use_num_id));
		// The check-info link opens QuitInfoActivity, and its back button is clicked once it is
		// set up.
		a.findViewById(R.id.quit_my_earn_check_info_id).performClick();
		Intent info = shadowOf(a.getApplication()).getNextStartedActivity();
		Robolectric.buildActivity(QuitInfoActivity.class, info).setup().get().findViewById(R.id.button_backView).performClick();
	}
}

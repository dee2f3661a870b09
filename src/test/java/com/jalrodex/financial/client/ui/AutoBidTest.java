/*
 * Exercises the auto-bid screens for a user who has a depository account and is logged in through
 * the account tab of the main tabs. The newer set-up test follows the account tab into set-up and
 * fills amounts, pickers, a date, an SMS code and the agreement. It then checks the saved
 * parameters and the authorize page started next, and that the account tab now opens the settings
 * view. Screens the tabs start are built from startOf's intent after pausing the tabs, and
 * backToTheTabs returns to them. Each test's tabs are torn down afterwards.
 */
package com.jalrodex.financial.client.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.jalrodex.financial.client.AppTestBase;
import com.jalrodex.financial.client.R;
import com.jalrodex.financial.client.view.JalrodexEditTextView;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Auto-bid view and close, auto-bid set-up (the screens My Account opens, and the older pair). */
public class AutoBidTest extends AppTestBase {

	/**
	 * Phone of this test's user; the older set-up test looks up the SMS code by it.
	 */
	private String phone;
	private ActivityController<MainTabActivity> tabs;
	/**
	 * Account tab view returned by the login, whose rows open the auto-bid screens.
	 */
	private View account;

	@Before
	public void logIn() {
		// Same clock-based scheme as the other tests' numbers but on the 136 prefix; a remainder
		// of 23456789 gives 13612345678.
		phone = "136" + (System.nanoTime() % 100000000 + 100000000L) / 10;
		// The user is registered with a name and gets a depository account before the tabs start.
		server.openAccount(server.addUser(phone, "abc12345", "李四"));
		tabs = Robolectric.buildActivity(MainTabActivity.class).setup();
		account = logInOnTheAccountTab(tabs, phone, "abc12345");
	}

	@After
	public void closeTabs() {
		// Runs the rest of the lifecycle that setup() began so no tab screen outlives the test.
		tabs.pause().stop().destroy();
	}

	@Test
	public void myAccountOpensTheSetUpWhichSendsTheChoicesAndThenTheSettings() {
		account.findViewById(R.id.textview_transation_reord_id).performClick(); // no settings yet: the set-up
		// The tabs go to the background as the set-up screen comes to the front.
		tabs.pause();
		AutoInvisetConfirmNewActivity setup = Robolectric.buildActivity(AutoInvisetConfirmNewActivity.class,
				startOf(AutoInvisetConfirmNewActivity.class)).setup().get();
		waitFor(() -> hint(setup) != null); // the first [1000] reply has emptied the term field
		((EditText) setup.findViewById(R.id.textView_edit_num)).setText("5000");
		((EditText) setup.findViewById(R.id.ed_ljtbsxje)).setText("20000");
		Drawable before = hint(setup);
		pick(setup, R.id.rl_cplx); // the pickers start on their second row
		waitFor(() -> hint(setup) != before); // the series' [1000] reply has emptied the term field again
		pick(setup, R.id.rl_xmqx);
		pick(setup, R.id.rl_hkfs);
		// Series, term and repayment labels joined so one assertion shows all three.
		assertEquals("信马系列 6个月 按月付息,到期还本", text(setup, R.id.tv_cplx) + " " + text(setup, R.id.tv_xmqx) + " "
				+ text(setup, R.id.tv_hkfs));
		setup.findViewById(R.id.rl_sqsxq).performClick();
		Dialog calendar = ShadowDialog.getLatestDialog();
		// Moves the calendar one month ahead before a day is picked.
		calendar.findViewById(R.id.tv_right_month).performClick();
		ViewGroup days = calendar.findViewById(R.id.kc_calendar);
		((ViewGroup) days.getChildAt(3)).getChildAt(3).performClick(); // a Wednesday of next month
		// The date the pick wrote into the screen, expected back in the saved request.
		String date = text(setup, R.id.tv_sqyxq);

		setup.findViewById(R.id.button_get_sms_verfication).performClick();
		// the reply, which brings the axqId the save sends back, counts the button down
		waitFor(() -> !setup.findViewById(R.id.button_get_sms_verfication).isEnabled());
		String code = server.smsCode(phone);
		((JalrodexEditTextView) setup.findViewById(R.id.jalrodex_edit_phone_sms)).getEditText().setText(code);
		((CheckBox) setup.findViewById(R.id.checkBox_id_checked_agreement)).setChecked(true);
		setup.findViewById(R.id.button_ok).performClick();
		waitFor(setup::isFinishing);
		Map<String, String> sent = server.lastParams("saveAutomatic.json");
		// Parameters joined in the order maxAmount, autoAmt, proName, term, paymentMethod,
		// checkCode, creditVailedDate. The typed amounts come back unchanged and the three picks
		// arrive as 2, 6 and 2.
		assertEquals("5000 20000 2 6 2 " + code + " " + date, sent.get("maxAmount") + " " + sent.get("autoAmt") + " "
				+ sent.get("proName") + " " + sent.get("term") + " " + sent.get("paymentMethod") + " "
				+ sent.get("checkCode") + " " + sent.get("creditVailedDate"));
		Intent page = shadowOf(setup).getNextStartedActivity();
		assertEquals(7, page.getIntExtra("isHow", 0));
		// The trailing id differs per save, so the final digits are stripped before comparing with
		// the server's authorize address.
		assertEquals(server.url() + "/automatic/authorize.html?id=", page.getStringExtra("url").replaceAll("\\d+$", ""));

		backToTheTabs(tabs);
		// With settings saved, the same row now starts the settings view.
		account.findViewById(R.id.textview_transation_reord_id).performClick(); // now the settings
		AutoInvisetNewActivity view = Robolectric.buildActivity(AutoInvisetNewActivity.class,
				startOf(AutoInvisetNewActivity.class)).setup().get();
		// The saved maximum shows as a number with one decimal, 5000 becoming 5000.0元.
		waitFor(() -> "5000.0元".equals(text(view, R.id.textview_max_amount)));
	}

	@Test
	public void setUpWithoutAnAmountAsksForIt() {
		// Built without an intent; the empty-amount toast is read right after the click.
		AutoInvisetConfirmNewActivity setup = Robolectric.buildActivity(AutoInvisetConfirmNewActivity.class).setup().get();
		setup.findViewById(R.id.button_ok).performClick();
		assertEquals("请输入最大投标金额", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void olderSetUpSendsTheFlagsAndTheViewsShowThemAndClose() {
		AutoInvisetConfirmActivity setup = Robolectric.buildActivity(AutoInvisetConfirmActivity.class).setup().get();
		((EditText) setup.findViewById(R.id.textView_edit_num)).setText("3000");
		setup.findViewById(R.id.radioButton_rate_no).performClick(); // 优先高利率: 否
		setup.findViewById(R.id.button_get_sms_verfication).performClick();
		waitFor(() -> server.smsCode(phone) != null);
		((JalrodexEditTextView) setup.findViewById(R.id.jalrodex_edit_phone_sms)).getEditText().setText(server.smsCode(phone));
		((CheckBox) setup.findViewById(R.id.checkBox_id_checked_agreement)).setChecked(true);
		setup.findViewById(R.id.button_ok).performClick();
		waitFor(setup::isFinishing);
		Map<String, String> sent = server.lastParams("automatic/save.json");
		// interestRateAdjustment is 0 after the no button, and agreest is 1 after ticking the box.
		assertEquals("3000 0 1", sent.get("maxAmount") + " " + sent.get("interestRateAdjustment") + " " + sent.get("agreest"));

		AutoInvisetActivity view = Robolectric.buildActivity(AutoInvisetActivity.class).setup().get();
		waitFor(() -> "3000.0元".equals(text(view, R.id.textview_max_amount)));
		assertEquals("是", text(view, R.id.textview_fensan));
		// The newer view also shows what the older set-up saved, and its OK button closes
		// auto-bid.
		AutoInvisetNewActivity viewNew = Robolectric.buildActivity(AutoInvisetNewActivity.class).setup().get();
		waitFor(() -> "3000.0元".equals(text(viewNew, R.id.textview_max_amount)));
		viewNew.findViewById(R.id.button_ok).performClick();
		waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		assertEquals("自动投标关闭成功", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_title)).getText());
		// A fresh newer view, now that auto-bid is closed, reports by toast that it is not on.
		Robolectric.buildActivity(AutoInvisetNewActivity.class).setup();
		waitFor(() -> "您尚未开启自动投标".equals(ShadowToast.getTextOfLatestToast()));
	}

	/** The term field's hint icon: its watcher sets a new one each time a [1000] reply empties the field. */
	private static Drawable hint(Activity a) {
		// Index 2 is the right-hand drawable in the order left, top, right, bottom; callers
		// compare the returned object by reference.
		return ((TextView) a.findViewById(R.id.tv_xmqx)).getCompoundDrawables()[2];
	}

	/** Opens the row's picker and confirms its preselected entry. */
	private static void pick(Activity a, int row) {
		a.findViewById(row).performClick();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs work posted to the main thread by the confirmation before the next step.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}
}

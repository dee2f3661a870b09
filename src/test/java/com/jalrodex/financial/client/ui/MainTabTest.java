/*
 * Exercises the main tab screen and the auto-login controller against the test server. Each test
 * creates a server user, stores its token through LoginDao and sets the gesture-lock flag so the
 * tabs open directly. The first test checks the tab count, the starting tab, the coupon badge and
 * the link in the notice dialog. The second checks the double-back exit, then the real-name check
 * reached from the account tab. The last checks that auto-login swaps a stored token for a new
 * one, and logs out with a toast once the server refuses it after a long idle.
 */
package com.jalrodex.financial.client.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.common.tool.PersistTool;
import com.jalrodex.financial.client.AppTestBase;
import com.jalrodex.financial.client.R;
import com.jalrodex.financial.client.base.JalroDexApplication;
import com.jalrodex.financial.client.util.badgeviewutils.QBadgeView;
import com.jalrodex.financial.client.controler.AutoUserLoginControler;
import com.jalrodex.financial.client.dao.LoginDao;
import com.jalrodex.financial.client.ui.fragment.news.MoreSetFragment;
import com.jalrodex.financial.client.view.JalrodexEditTextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The main tabs and auto-login. */
public class MainTabTest extends AppTestBase {

	private String logIn(String realName) {
		// The phone is "139" plus eight clock-derived digits: nanoTime mod 100000000 plus
		// 100000000 gives nine digits, and dividing by ten leaves eight. For example, a nanoTime
		// ending in 12345678 gives 112345678, then 11234567, so the phone is 13911234567.
		String token = server.tokenFor(server.addUser("139" + (System.nanoTime() % 100000000 + 100000000L) / 10, "abc12345", realName));
		LoginDao.saveToken(token);
		PersistTool.saveBoolean("isYYJRLogin", true); // no gesture lock in front of the tabs
		return token;
	}

	@Test
	public void tabsShowTheNewCouponBadgeAndTheNoticeLinkOpensTopUp() {
		logIn("李四");
		PersistTool.saveInt("defaultPage", 10); // as the splash stores it
		ActivityController<MainTabActivity> c = Robolectric.buildActivity(MainTabActivity.class,
				new Intent().putExtra("mIsNeedToShowSubTab", true)).setup();
		MainTabActivity tabs = c.get();
		FragmentTabHost host = tabs.findViewById(android.R.id.tabhost);
		// The notice dialog and the badge both come from server answers after setup, so both are
		// awaited; the badge is searched for on tab 2.
		waitFor(() -> ShadowDialog.getLatestDialog() != null && badgeOn(host.getTabWidget().getChildTabViewAt(2)));

		assertEquals(4, host.getTabWidget().getTabCount());
		assertEquals(1, host.getCurrentTab());
		// Idling the main looper after the switch runs the pending fragment transaction, so the
		// fragment for the new tab's tag exists when it is looked up.
		host.setCurrentTab(3);
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertTrue(tabs.getSupportFragmentManager().findFragmentByTag(host.getCurrentTabTag()) instanceof MoreSetFragment);

		TextView notice = ShadowDialog.getLatestDialog().findViewById(R.id.tv_update_info);
		assertTrue(notice.getText().toString().startsWith("系统将于本周六"));
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_updata_info_checkout).performClick();
		Intent topUp = shadowOf(tabs).getNextStartedActivity();
		assertEquals(TopUpActivity.class.getName(), topUp.getComponent().getClassName());
		assertEquals("https://www.lending.example/notice/maintenance.html", topUp.getStringExtra("url"));
		c.pause().stop().destroy();
	}

	/** The new-coupon badge drawn over the "my account" tab. */
	private static boolean badgeOn(View view) {
		// Searches depth first and returns true if any QBadgeView in the subtree is visible; a
		// badge's own children are not searched.
		if (view instanceof QBadgeView) {
			return view.getVisibility() == View.VISIBLE;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				if (badgeOn(((ViewGroup) view).getChildAt(i))) {
					return true;
				}
			}
		}
		// A leaf that is not a badge, or a group with no visible badge below it, counts as no
		// badge.
		return false;
	}

	@Test
	public void backTwiceLeavesTheAppAndTheNextTabsAloneHearTheAccountNotice() {
		// The empty real name is what sends the account tab's record link through the identity
		// check below.
		logIn(""); // no real name yet
		ActivityController<MainTabActivity> c = Robolectric.buildActivity(MainTabActivity.class).setup();
		FragmentTabHost host = c.get().findViewById(android.R.id.tabhost);
		host.setCurrentTab(1); // the invest and account tabs are built
		host.setCurrentTab(2);
		shadowOf(android.os.Looper.getMainLooper()).idle();
		c.get().onBackPressed();
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
		assertFalse(c.get().isFinishing());
		c.get().onBackPressed();
		assertTrue(c.get().isFinishing());
		// The finished screen is destroyed before a new one is built, so the next part of the test
		// starts from a fresh tab screen.
		c.pause().stop().destroy();

		MainTabActivity tabs = Robolectric.buildActivity(MainTabActivity.class).setup().get(); // the launcher again
		((FragmentTabHost) tabs.findViewById(android.R.id.tabhost)).setCurrentTab(2);
		shadowOf(android.os.Looper.getMainLooper()).idle();
		// The check screen is started through the application context, so its intent is read from
		// the application's shadow, not the activity's.
		tabs.findViewById(R.id.layout_transation_reord).performClick(); // no identity yet: the real-name check
		ValidateUserAndPhoneActivity check = Robolectric.buildActivity(ValidateUserAndPhoneActivity.class,
				shadowOf(JalroDexApplication.getInstance()).getNextStartedActivity()).setup().get();
		((JalrodexEditTextView) check.findViewById(R.id.edit_name)).getEditText().setText("赵六");
		((JalrodexEditTextView) check.findViewById(R.id.edit_password)).getEditText().setText("11010519491231002X");
		check.findViewById(R.id.button_ok).performClick();
		// Until the success dialog appears, the latest dialog may have no dialog_title view, so
		// the instanceof check guards the cast while polling.
		waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.dialog_title) instanceof TextView
				&& "恭喜您，实名认证成功".equals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_title)).getText().toString()));
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok_button).performClick(); // 进入个人中心
		assertTrue(check.isFinishing());
	}

	@Test
	public void autoLoginRenewsAStoredTokenAndARefusedOneLogsOut() {
		String token = logIn("李四");
		// The stored token is sent for renewal; waiting until LoginDao holds a different token
		// shows the renewed one was saved.
		AutoUserLoginControler.getInstance().userLoginAuto();
		waitFor(() -> !token.equals(LoginDao.getMyToken()));
		assertTrue(LoginDao.isUserLogin());

		// Both the renewed token and the original one are revoked, so neither can log in again.
		server.revoke(LoginDao.getMyToken());
		server.revoke(token);
		PersistTool.saveLong("time", System.currentTimeMillis() - 26 * 60 * 1000); // 26 min idle
		// The guide screen is built after the idle time is moved back; the test expects it to
		// start an auto-login that the server refuses, which clears the token and shows the
		// expired-login toast.
		Robolectric.buildActivity(UserGuideActivity.class).setup();
		waitFor(() -> !LoginDao.isUserLogin());
		assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
		assertNull(LoginDao.getMyToken());
	}
}

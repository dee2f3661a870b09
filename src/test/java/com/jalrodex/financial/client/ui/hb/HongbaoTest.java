/*
 * Covers three screens reached from the main tabs: the experience-money list with its three pages,
 * the red-packet result with its share flow, and the bid-success screen. The first and third tests
 * keep a main tab activity alive alongside the screen. The screen's button switches that
 * activity's current tab, and the tabs act on the switch when they pass through pause and resume.
 * Tab controllers are destroyed at the end so their fragments stop listening in later tests.
 */
package com.jalrodex.financial.client.ui.hb;

import static com.jalrodex.financial.client.ui.activity.news.CouponTest.logIn;
import static com.jalrodex.financial.client.ui.activity.news.CouponTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.jalrodex.financial.client.AppTestBase;
import com.jalrodex.financial.client.R;
import com.jalrodex.financial.client.data.CurrentUserLoginData;
import com.jalrodex.financial.client.ui.MainTabActivity;
import com.jalrodex.financial.client.ui.activity.myaccount.RechargeFragment;

import java.util.Collections;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** Experience money, the red-packet result, bid success. */
public class HongbaoTest extends AppTestBase {

	@Test
	public void experienceMoneyFillsItsThreeTabsAndUseGoesBackToTheTabs() throws InterruptedException {
		// Logs in through CouponTest's helper so the coupon request is made for a user.
		logIn();
		ActivityController<MainTabActivity> tabs = Robolectric.buildActivity(MainTabActivity.class).setup();
		FragmentTabHost host = tabs.get().findViewById(android.R.id.tabhost);
		// Starts on tab 2 so the later switch to tab 0 is observable.
		host.setCurrentTab(2);
		// Only created at first, because creation sends the coupon request; the rest of the
		// lifecycle runs after the response has had time to arrive.
		ActivityController<HongbaoActivity> opening = Robolectric.buildActivity(HongbaoActivity.class).create();
		waitFor(() -> server.paths().contains("/exp/myCoupon.do"));
		Thread.sleep(500);
		waitFor(() -> true); // the list arrives before the pager builds its pages
		HongbaoActivity a = opening.start().postCreate(null).resume().visible().get();
		View root = a.getWindow().getDecorView();
		// Waits until rows showing the amounts 5000 and 8888 are on the first page.
		waitFor(() -> text(root, "5000") != null && text(root, "8888") != null);
		// The validity label sits in the same row as the amount, so it is looked up from the
		// amount's parent.
		TextView valid = ((View) text(root, "5000").getParent()).findViewById(R.id.text_view_hong_bao_data_to);
		// Expects the label, a four-digit year with two-digit month and day, a dash, then the
		// two-digit month and day of the end.
		assertTrue(valid.getText().toString().matches("有效期至：\\d{4}年\\d{2}月\\d{2}日-\\d{2}月\\d{2}日"));
		ViewPager pager = a.findViewById(R.id.viewPager);
		pager.setCurrentItem(1); // 可用 → 已用 → 过期 → 可用
		pager.setCurrentItem(2);
		// The expired amount 10000 shows once the third page is selected.
		waitFor(() -> text(root, "10000") != null); // the expired one

		// Counts the coupon requests before the recharge notice, so the wait can see the new one.
		int asked = Collections.frequency(server.paths(), "/exp/myCoupon.do");
		RechargeFragment.onObservableRechargeOK.notifyObservers("RECHARGE_OK_ACTION"); // a recharge reloads the list
		waitFor(() -> Collections.frequency(server.paths(), "/exp/myCoupon.do") > asked);

		pager.setCurrentItem(0);
		waitFor(() -> text(root, "5000") != null);
		// The recreated activity must rebuild its pages and show the list again, so the wait
		// repeats on the new decor view.
		HongbaoActivity turned = opening.recreate().get(); // turning the phone recreates the screen and its pages
		View turnedRoot = turned.getWindow().getDecorView();
		waitFor(() -> text(turnedRoot, "5000") != null);
		((View) text(turnedRoot, "5000").getParent()).findViewById(R.id.text_view_hong_bao_use).performClick();
		// The use button closes the screen.
		assertTrue(turned.isFinishing());
		// Pausing and resuming the tabs lets them act on the switch the use button requested,
		// which must land on the first tab.
		tabs.pause().resume();
		assertEquals(0, host.getCurrentTab());
		// Destroyed so the account tab's fragment stops listening in later tests.
		tabs.pause().stop().destroy(); // its account tab stops listening
	}

	@Test
	public void theRedPacketResultSharesTheUsersExperienceMoney() {
		logIn();
		// The extras give the amount, message and error code that the result screen shows.
		HongBaoEventActivity a = Robolectric.buildActivity(HongBaoEventActivity.class, new Intent()
				.putExtra("exp_amount", "5000").putExtra("msg", "恭喜您领取成功").putExtra("error", -1)).setup().get();
		String phone = CurrentUserLoginData.getInstance().getUserPhoneNO();
		assertEquals("5000", ((TextView) a.findViewById(R.id.hongbao_event_money_tvid)).getText().toString());
		assertTrue(((TextView) a.findViewById(R.id.hongbao_event_acconut)).getText().toString().endsWith("账户中，帐号名：" + phone));
		assertEquals(View.VISIBLE, a.findViewById(R.id.hongbao_event_ok_img).getVisibility());

		// The share button asks the server for share info with the user's phone and campaign 1,
		// then shows a chooser titled 分享到.
		a.findViewById(R.id.activity_fund_envent_buy).performClick();
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& "分享到".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString()));
		assertEquals(phone, server.lastParams("/exp/getShareInfo.do").get("mobilephone"));
		assertEquals("1", server.lastParams("/exp/getShareInfo.do").get("campaignId"));
		// The third chooser item must be 微信好友.
		assertEquals("微信好友", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems()[2].toString());
	}

	@Test
	public void bidSuccessShowsTheBidAndItsButtonsSwitchTheMainTab() {
		ActivityController<MainTabActivity> tabs = Robolectric.buildActivity(MainTabActivity.class).setup();
		FragmentTabHost host = tabs.get().findViewById(android.R.id.tabhost);
		host.setCurrentTab(0);
		// The extras set the date, amount and title; the screen shows the date prefixed with 预计.
		HongBaoInvestActivity a = Robolectric.buildActivity(HongBaoInvestActivity.class, new Intent()
				.putExtra("DATE", "2024-06-30").putExtra("MONEY", "1000.00").putExtra("TITLE", "恭喜投标成功!")).setup().get();
		assertEquals("预计2024-06-30", ((TextView) a.findViewById(R.id.hongbao_invest_date)).getText().toString());
		assertEquals("1000.00", ((TextView) a.findViewById(R.id.hongbao_invest_money)).getText().toString());
		assertEquals("恭喜投标成功!", ((TextView) a.findViewById(R.id.hongbao_invest_title)).getText().toString());
		a.findViewById(R.id.hongbao_invest_bottom_botton3).performClick();
		assertTrue(a.isFinishing());
		// After the third bottom button finishes the screen, the tabs go through pause and resume
		// and must land on tab 1.
		tabs.pause().resume();
		assertEquals(1, host.getCurrentTab());
		// Destroyed so the tabs' fragments stop listening in later tests.
		tabs.pause().stop().destroy();
	}
}

/*
 * Covers the settings-side screens: the help centre, logout, the update check, the paged media
 * reports and sharing through WeChat and Weibo. quiet() runs first to stop an idle auto-login and
 * to drop any update observers left by earlier tests, so only the current screen reacts. Most
 * tests set up an activity, click a view, then check the next started intent, the latest dialog or
 * toast, or the parameters the test server recorded.
 */
package com.jalrodex.financial.client.ui.activity.moreset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.ListView;
import android.widget.TextView;

import com.android.common.activity.ShareActivity;
import com.android.common.tool.PersistTool;
import com.jalrodex.financial.client.AppTestBase;
import com.jalrodex.financial.client.R;
import com.jalrodex.financial.client.base.JalroDexApplication;
import com.jalrodex.financial.client.controler.AutoUserLoginControler;
import com.jalrodex.financial.client.controler.JalrodexAppUpdateControler;
import com.jalrodex.financial.client.dao.LoginDao;
import com.jalrodex.financial.client.data.CurrentUserLoginData;
import com.jalrodex.financial.client.info.MediaReportInfo;
import com.jalrodex.financial.client.ui.BannerActivity;
import com.jalrodex.financial.client.ui.MainTabActivity;
import com.jalrodex.financial.client.view.XListView;
import com.jalrodex.financial.client.wxapi.WXEntryActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Help centre, settings and logout, media reports, share. */
public class ShellTest extends AppTestBase {

	@Before
	public void quiet() {
		PersistTool.saveLong("time", System.currentTimeMillis()); // no idle auto-login
		PersistTool.saveBoolean("isYYJRLogin", true);
		// Clears every observer of the shared update notifier, because screens created in earlier
		// tests stay registered on it.
		JalrodexAppUpdateControler.onAppUpdate.deleteObservers(); // screens of earlier tests would answer update checks too
	}

	@Test
	public void helpCentreShowsTheQuestionsOfTheChosenTopic() {
		HelpCenterActivity topics = Robolectric.setupActivity(HelpCenterActivity.class);
		// The third topic button opens the 散标债权 topic, whose list holds eight questions.
		topics.findViewById(R.id.rl_help_center_button3).performClick();
		HelpCenterNextActivtiy answers = Robolectric.buildActivity(HelpCenterNextActivtiy.class,
				shadowOf(topics).getNextStartedActivity()).setup().get();
		assertEquals("散标债权", ((TextView) answers.findViewById(R.id.textView_main_tab_title)).getText().toString());
		ListView list = answers.findViewById(R.id.listview_help_center);
		assertEquals(8, list.getAdapter().getCount());
		android.view.View row = list.getAdapter().getView(3, null, list);
		assertEquals("收益信息和还款时间", ((TextView) row.findViewById(R.id.textView_help_center_question)).getText().toString());
		assertTrue(((TextView) row.findViewById(R.id.textView_help_center_answer)).getText().toString().startsWith("关于收益信息及回款日期"));
	}

	@Test
	public void logoutDropsTheTokenAndForgetsTheUser() {
		// Registers the user and gets a valid token, which is saved as if from an earlier session.
		String token = server.tokenFor(server.addUser("13612345678", "abc12345", "赵六"));
		LoginDao.saveToken(token);
		AutoUserLoginControler.getInstance().userLoginAuto(); // as at start: the user's data is kept
		// Auto-login replaces the saved token, so its change shows the login has finished.
		waitFor(() -> !token.equals(LoginDao.getMyToken()));
		assertEquals("13612345678", CurrentUserLoginData.getInstance().getRealName());
		String current = LoginDao.getMyToken();

		Robolectric.setupActivity(MainTabActivity.class); // settings opens over it and goes back to its first tab
		SettingActivity settings = Robolectric.setupActivity(SettingActivity.class);
		settings.findViewById(R.id.rl_button_exit).performClick();
		assertEquals("确认退出当前账号吗？", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_content)).getText().toString());
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok_button).performClick();
		waitFor(settings::isFinishing);
		// Logout sends the token auto-login issued, not the one saved before it.
		assertEquals(current, server.lastParams("/user/login/logout.json").get("token"));
		assertFalse(LoginDao.isUserLogin());
		// After logout the cached user data is emptied: the name is blank and the usable sum is
		// null.
		assertEquals("", CurrentUserLoginData.getInstance().getRealName());
		assertNull(CurrentUserLoginData.getInstance().getUsableSum());
	}

	@Test
	public void aCheckFromSettingsSaysTheAppIsUpToDate() {
		SettingActivity settings = Robolectric.setupActivity(SettingActivity.class);
		// Clears earlier toasts so the wait below can only succeed on the update check's own
		// answer.
		ShadowToast.reset();
		settings.findViewById(R.id.rl_setting_button5).performClick();
		waitFor(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void mediaReportsPageAndATapOpensTheTappedReport() {
		MediaMoreActivity media = Robolectric.setupActivity(MediaMoreActivity.class);
		XListView list = media.findViewById(R.id.xListView);
		// The first load gives five reports between the list's header and footer rows; loading
		// more adds five, giving 12.
		waitFor(() -> list.getAdapter().getCount() == 7); // header, 5 reports, footer
		media.onLoadMore();
		waitFor(() -> list.getAdapter().getCount() == 12);
		// Position 10 is the tenth report, because position 0 is the header.
		assertEquals("平台媒体报道第3期", ((MediaReportInfo) list.getAdapter().getItem(10)).getMedia_title());

		server.publishMediaReport("新一期媒体报道", "https://www.lending.example/media/new.html");
		media.onRefresh();
		// A refresh reloads only the first page, so the count drops back to 7 with the new report
		// first.
		waitFor(() -> list.getAdapter().getCount() == 7);
		// Position 1 is the first report after the header, which is the one just published.
		list.performItemClick(null, 1, 1);
		Intent banner = shadowOf(JalroDexApplication.getInstance()).getNextStartedActivity();
		assertEquals(BannerActivity.class.getName(), banner.getComponent().getClassName());
		assertEquals("https://www.lending.example/media/new.html", banner.getStringExtra("BANNERURL"));
		// The tap itself sends no request: the last path is still the refresh's page-1 list
		// request.
		assertEquals("/view/findMediaList.json", server.paths().get(server.paths().size() - 1));
		assertEquals("1", server.lastParams("/view/findMediaList.json").get("pageIndex"));
	}

	@Test
	public void sharingToWeChatShowsWeChatsAnswer() {
		PackageInfo weChat = new PackageInfo();
		weChat.packageName = "com.tencent.mm";
		// Registers a package under WeChat's name so the share sheet takes the WeChat route rather
		// than treating it as missing.
		shadowOf(JalroDexApplication.getInstance().getPackageManager()).installPackage(weChat);
		SettingActivity settings = Robolectric.setupActivity(SettingActivity.class);
		settings.findViewById(R.id.rl_setting_button1).performClick();
		// Item 2 of the share sheet is the WeChat friend share, which here comes straight back as
		// WXEntryActivity.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2); // 微信好友
		Intent answer = shadowOf(JalroDexApplication.getInstance()).getNextStartedActivity();
		assertEquals(WXEntryActivity.class.getName(), answer.getComponent().getClassName());
		// Setting up the entry activity shows the share result as a toast and finishes the
		// activity.
		WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, answer).setup().get();
		assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
		assertTrue(entry.isFinishing());
	}

	@Test
	public void sharingToWeiboPostsOnceAuthorised() {
		SettingActivity settings = Robolectric.setupActivity(SettingActivity.class);
		settings.findViewById(R.id.rl_setting_button1).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0); // 新浪微博, app not installed
		ShareActivity share = Robolectric.buildActivity(ShareActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
		assertEquals("分享到新浪微博", ((TextView) share.findViewById(R.id.textView_main_tab_title)).getText().toString());
		// The first send only authorises; the second posts and then closes the share screen.
		share.findViewById(R.id.button_action_send).performClick();
		assertEquals("授权成功", ShadowToast.getTextOfLatestToast());
		share.findViewById(R.id.button_action_send).performClick();
		assertEquals("发送微博成功", ShadowToast.getTextOfLatestToast());
		assertTrue(share.isFinishing());
	}
}

/*
 * Tests the app's surrounding screens: the update check on the about screen, the update download
 * and hand-off to the installer, and the about links. It also covers the agreement pages,
 * feedback, the web screens' JavaScript callbacks and key handling, and the message centre. Before
 * each test the cached update controller and its observers are cleared by reflection and the idle
 * time is refreshed, so each about screen makes its own check. The update tests set the installed
 * versionCode through the package manager shadow before the screen asks the server, and the server
 * answers according to that version.
 */
package com.jalrodex.financial.client.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.android.common.tool.PersistTool;
import com.jalrodex.financial.client.AppTestBase;
import com.jalrodex.financial.client.R;
import com.jalrodex.financial.client.base.JalroDexApplication;
import com.jalrodex.financial.client.controler.JalrodexAppUpdateControler;

import java.io.File;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Update check, update download, about, agreement pages, feedback, web screens, message centre. */
public class ShellTest extends AppTestBase {

	@Before
	public void quiet() throws ReflectiveOperationException {
		// A fresh "time" stamp keeps screens from starting an idle auto-login, and the flag skips
		// the gesture lock.
		PersistTool.saveLong("time", System.currentTimeMillis()); // no idle auto-login
		PersistTool.saveBoolean("isYYJRLogin", true);
		// the update controler keeps the first answer, and its observers, for the life of the process
		java.lang.reflect.Field cached = JalrodexAppUpdateControler.class.getDeclaredField("mControler");
		// Clearing the static field and removing every observer lets each test's update check
		// start from nothing.
		cached.setAccessible(true);
		cached.set(null, null);
		JalrodexAppUpdateControler.onAppUpdate.deleteObservers();
	}

	/** The version the package manager reports for the app (the manifest says 134). */
	private static void installedVersion(int code) {
		JalroDexApplication app = JalroDexApplication.getInstance();
		// Changes the shadow's package info, so the app reads this versionCode for the rest of the
		// test.
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = code;
	}

	private static String dialogText(int id) {
		TextView text = ShadowDialog.getLatestDialog().findViewById(id);
		// A missing view reads as "", so polling with equals does not throw while an earlier
		// dialog is still the latest.
		return text == null ? "" : text.getText().toString();
	}

	private static JalrodexAPPAboutActivity aboutAfterTheCheck() {
		// Only requests made after this point count, so an update check from an earlier screen
		// cannot satisfy the wait.
		int before = server.paths().size();
		JalrodexAPPAboutActivity about = Robolectric.setupActivity(JalrodexAPPAboutActivity.class);
		// Both conditions are needed: the request alone does not show its answer has been applied
		// to the label.
		waitFor(() -> server.paths().subList(before, server.paths().size()).contains("/app/apk/checkUpdate.json")
				&& about.findViewById(R.id.textView_is_has_new_version_app).isShown());
		return about;
	}

	@Test
	public void anOlderAppIsOfferedTheNewVersion() {
		installedVersion(25);
		JalrodexAPPAboutActivity about = aboutAfterTheCheck();
		// Version 25 is sent as app_version_code; an empty label and the upgrade dialog mean a
		// newer version is on offer.
		assertEquals("25", server.lastParams("/app/apk/checkUpdate.json").get("app_version_code"));
		assertEquals("", ((TextView) about.findViewById(R.id.textView_is_has_new_version_app)).getText().toString());
		about.findViewById(R.id.layout_app_update_id).performClick();
		assertEquals("版本升级", dialogText(R.id.dialog_title));
		assertEquals("1.优化首页展示\n2.修复已知问题", dialogText(R.id.dialog_content));
		assertEquals("立即更新", dialogText(R.id.dialog_ok_button));
	}

	@Test
	public void anAppBelowTheMinimumMustUpdateOrLeave() {
		// Version 10 is below the server's minimum, so the dialog forces the choice, and its
		// cancel button closes the about screen.
		installedVersion(10);
		JalrodexAPPAboutActivity about = aboutAfterTheCheck();
		assertEquals("您的软件版本过低，需要更新版本才能继续使用", dialogText(R.id.dialog_content));
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_cancel_button).performClick();
		assertTrue(about.isFinishing());
	}

	@Test
	public void anUpdateAgreedToOfflineLeavesNoDownloadNotification() {
		installedVersion(25);
		JalrodexAPPAboutActivity about = aboutAfterTheCheck();
		about.findViewById(R.id.layout_app_update_id).performClick();
		// The network is removed after the dialog opens but before agreeing, so no download starts
		// and no notification is posted.
		shadowOf((ConnectivityManager) about.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok_button).performClick();
		assertEquals(0, shadowOf((NotificationManager) about.getSystemService(Context.NOTIFICATION_SERVICE)).size());
	}

	@Test
	public void theUpdateIsDownloadedAndHandedToTheInstaller() {
		installedVersion(25);
		aboutAfterTheCheck().findViewById(R.id.layout_app_update_id).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok_button).performClick();
		assertEquals("开始下载……", ShadowToast.getTextOfLatestToast());
		File apk = new File(Environment.getExternalStorageDirectory(), "示例应用/down_file/jalrodex-3.0.0.apk");
		// The download counts as done once the file reaches its full 8192 bytes.
		waitFor(() -> apk.length() == 8192);
		Intent install = null;
		// Steps the main looper up to three one-second intervals; if no intent comes in that time,
		// install stays null and the next assertion fails.
		for (int i = 0; i < 3 && install == null; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the app looks at the file once a second
			install = shadowOf(JalroDexApplication.getInstance()).getNextStartedActivity();
		}
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		// The apk is handed over as a content URI from the app's file provider, not as a file
		// path.
		assertEquals("content://com.jalrodex.financial.client.fileProvider/update/jalrodex-3.0.0.apk", install.getData().toString());
		waitFor(apk::canExecute); // chmod 777 on the saved file
	}

	@Test
	public void aboutShowsTheVersionAndOpensTheMarket() {
		// The default installed version needs no update, so the label reads latest and the click
		// shows a toast instead of a dialog.
		JalrodexAPPAboutActivity about = aboutAfterTheCheck();
		assertEquals("V2.8.0", ((TextView) about.findViewById(R.id.textView_jalrodex_app_version_name)).getText().toString());
		assertEquals("已是最新版本", ((TextView) about.findViewById(R.id.textView_is_has_new_version_app)).getText().toString());
		about.findViewById(R.id.layout_app_update_id).performClick();
		assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast());
		about.findViewById(R.id.layout_to_praise_id).performClick();
		assertEquals("market://details?id=com.jalrodex.financial.client",
				shadowOf(JalroDexApplication.getInstance()).getNextStartedActivity().getDataString());
	}

	@Test
	public void agreementPagesLoadTheirTitleAndAddress() {
		// ACTION_NAME picks both the title and the page path, and requestSource=3 is appended to
		// the address.
		AgreementActivity about = Robolectric.buildActivity(AgreementActivity.class,
				new Intent().putExtra("ACTION_NAME", AgreementActivity.COMPNEY_CONTEXT)).setup().get();
		assertEquals("公司介绍", ((TextView) about.findViewById(R.id.textView_main_tab_title)).getText().toString());
		assertTrue(shadowOf((WebView) about.findViewById(R.id.webView_agreement_content)).getLastLoadedUrl()
				.endsWith("/static/aboutUs?requestSource=3"));

		// The contract page adds the investId extra to its query before requestSource.
		AgreementActivity contract = Robolectric.buildActivity(AgreementActivity.class, new Intent()
				.putExtra("ACTION_NAME", AgreementActivity.MOBILE_BORROW_AGREEMENT).putExtra("investId", "5512")).setup().get();
		assertEquals("借款协议", ((TextView) contract.findViewById(R.id.textView_main_tab_title)).getText().toString());
		assertTrue(shadowOf((WebView) contract.findViewById(R.id.webView_agreement_content)).getLastLoadedUrl()
				.endsWith("/account/investContract?investId=5512&requestSource=3"));
	}

	private static FeedBackDetailActivity feedbackForm() {
		// Row c of the feedback kinds opens the detail form, whose intent is read from the kinds
		// screen.
		FeedBackActivity kinds = Robolectric.setupActivity(FeedBackActivity.class);
		kinds.findViewById(R.id.ll_feed_back_c).performClick();
		return Robolectric.buildActivity(FeedBackDetailActivity.class, shadowOf(kinds).getNextStartedActivity()).setup().get();
	}

	@Test
	public void feedbackIsSentWithItsCategory() {
		FeedBackDetailActivity form = feedbackForm();
		((EditText) form.findViewById(R.id.editText_feedbank_content)).setText("登录后首页空白");
		((EditText) form.findViewById(R.id.editText_feedbank_phone)).setText("13800138000");
		form.findViewById(R.id.button_send).performClick();
		waitFor(() -> dialogText(R.id.dialog_content).equals("发送意见成功"));
		assertEquals("4", server.lastParams("/feedback/addFeedback.json").get("feedType")); // row c: 登录
		assertEquals("登录后首页空白", server.lastParams("/feedback/addFeedback.json").get("content"));
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok_button).performClick();
		assertTrue(form.isFinishing());
	}

	@Test
	public void emptyOrOverlongFeedbackIsRefused() {
		FeedBackDetailActivity form = feedbackForm();
		// Refused input must never reach the server, so the request count is compared at the end.
		int before = server.paths().size();
		form.findViewById(R.id.button_send).performClick();
		assertEquals("请输入你反馈的意见", ShadowToast.getTextOfLatestToast());
		EditText content = form.findViewById(R.id.editText_feedbank_content);
		// Builds 220 copies of one character; the field keeps 219 and shows the too-long toast, so
		// the limit keeps the text below 220.
		content.setText(new String(new char[220]).replace('\0', '慢'));
		assertEquals("您输入的反馈内容过长", ShadowToast.getTextOfLatestToast());
		assertEquals(219, content.length());
		assertEquals(before, server.paths().size());
	}

	@Test
	public void webScreensLoadTheirPageAndFollowItsCallbacks() throws Exception {
		BannerActivity banner = Robolectric.buildActivity(BannerActivity.class,
				new Intent().putExtra("BANNERURL", "https://www.lending.example/risk/test.html")).setup().get();
		WebView page = banner.findViewById(R.id.webview_youyang);
		assertEquals("https://www.lending.example/risk/test.html", shadowOf(page).getLastLoadedUrl());
		((BannerActivity.JavaScriptObject) shadowOf(page).getJavascriptInterface("myObj")).fun1FromAndroid("riskToLogin");
		// Calling the bridge method directly, as the page would, with "riskToLogin" starts
		// LoginActivity for a result.
		assertEquals(LoginActivity.class.getName(), shadowOf(banner).getNextStartedActivityForResult().intent.getComponent().getClassName());

		YouYangWebActivity pay = Robolectric.buildActivity(YouYangWebActivity.class,
				new Intent().putExtra("url", "https://pay.example/recharge").putExtra("isHow", 1)).setup().get();
		WebView payPage = pay.findViewById(R.id.webview_youyang);
		assertEquals("https://pay.example/recharge", shadowOf(payPage).getLastLoadedUrl());
		((YouYangWebActivity.JavaScriptObject) shadowOf(payPage).getJavascriptInterface("myObj")).fun1FromAndroid("code=0");
		// "code=0" on the pay screen, opened with isHow 1, starts InvestSuccessActivity with type
		// 1 and closes the screen.
		Intent success = shadowOf(JalroDexApplication.getInstance()).getNextStartedActivity();
		assertEquals(InvestSuccessActivity.class.getName(), success.getComponent().getClassName());
		assertEquals(1, success.getIntExtra("type", 0));
		assertTrue(pay.isFinishing());

		MyWebView account = Robolectric.buildActivity(MyWebView.class,
				new Intent().putExtra("url", "https://depository.example/open")).setup().get();
		WebView accountPage = account.findViewById(R.id.webView_context);
		((MyWebView.JavaScriptObject) shadowOf(accountPage).getJavascriptInterface("myObj")).fun1FromAndroid("code=4");
		// "code=4" on the account page stores "4" under AutoAuth and closes the page.
		assertEquals("4", PersistTool.getString("AutoAuth", null));
		assertTrue(account.isFinishing());

		WebViewActivity plain = Robolectric.buildActivity(WebViewActivity.class, new Intent()
				.putExtra(WebViewActivity.ACTION_LOADING_URL, "https://www.lending.example/faq.html")
				.putExtra(WebViewActivity.ACTION_NAME_TITLE, "常见问题")).setup().get();
		assertEquals("https://www.lending.example/faq.html",
				shadowOf((WebView) plain.findViewById(R.id.webView_agreement_content)).getLastLoadedUrl());
	}

	private static void press(android.app.Activity a, int keyCode) {
		// Sends a full press, down then up, so handlers that act on either event see it.
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
	}

	@Test
	public void webScreensLeaveOnlyOnBackAndAskBeforeDroppingARiskTest() {
		BannerActivity banner = Robolectric.buildActivity(BannerActivity.class,
				new Intent().putExtra("BANNERURL", "https://www.lending.example/risk/test.html")).setup().get();
		// A volume key must not close any of the web screens.
		press(banner, KeyEvent.KEYCODE_VOLUME_DOWN);
		assertFalse(banner.isFinishing());
		((BannerActivity.JavaScriptObject) shadowOf((WebView) banner.findViewById(R.id.webview_youyang))
				.getJavascriptInterface("myObj")).fun1FromAndroid("riskBreakPop");
		// After riskBreakPop, back shows a confirmation dialog instead of leaving the page.
		press(banner, KeyEvent.KEYCODE_BACK);
		assertEquals("放弃评测，系统将不保留评测记录，下次需要重新评测。", dialogText(R.id.dialog_content));
		assertFalse(banner.isFinishing());

		YouYangWebNewActivity risk = Robolectric.buildActivity(YouYangWebNewActivity.class,
				new Intent().putExtra("url", "https://web.example/risk").putExtra("isHow", 1)).setup().get();
		press(risk, KeyEvent.KEYCODE_VOLUME_UP);
		assertFalse(risk.isFinishing());
		press(risk, KeyEvent.KEYCODE_BACK);
		assertTrue(risk.isFinishing());

		MyWebView account = Robolectric.buildActivity(MyWebView.class,
				new Intent().putExtra("url", "https://depository.example/open")).setup().get();
		press(account, KeyEvent.KEYCODE_VOLUME_DOWN);
		assertFalse(account.isFinishing());
	}

	@Test
	public void messageCentreListsTheReceivedNotifications() {
		MessageCenterActivity empty = Robolectric.setupActivity(MessageCenterActivity.class);
		// With no notification received yet, the empty view is shown.
		assertTrue(empty.findViewById(R.id.rl_no_data).isShown());

		JalroDexApplication app = JalroDexApplication.getInstance();
		// The broadcast carries the app's package and the title and alert extras of a push
		// notification; idling the looper delivers it, and a newly built centre then lists it.
		app.sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_RECEIVED").setPackage(app.getPackageName())
				.putExtra("cn.jpush.android.NOTIFICATION_CONTENT_TITLE", "回款通知")
				.putExtra("cn.jpush.android.ALERT", "您投资的天马A1001已回款"));
		shadowOf(Looper.getMainLooper()).idle();
		MessageCenterActivity centre = Robolectric.setupActivity(MessageCenterActivity.class);
		ListView list = centre.findViewById(R.id.listview);
		assertEquals(1, list.getAdapter().getCount());
		TextView row = (TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.textview_message_center_context);
		assertEquals("您投资的天马A1001已回款", row.getText().toString());
		assertFalse(centre.findViewById(R.id.rl_no_data).isShown());
	}
}

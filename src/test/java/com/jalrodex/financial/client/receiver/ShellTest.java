/*
 * Checks where an opened push notification leads in three states: logged out, holding a saved
 * token, and with the main tabs running. opened() broadcasts the notification to the app's
 * package, idles the main looper so the receiver runs, and returns the activity it started.
 * PersistTool keeps a count and the alert text of each stored notification.
 */
package com.jalrodex.financial.client.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.android.common.tool.PersistTool;
import com.jalrodex.financial.client.AppTestBase;
import com.jalrodex.financial.client.base.JalroDexApplication;
import com.jalrodex.financial.client.dao.LoginDao;
import com.jalrodex.financial.client.ui.BannerActivity;
import com.jalrodex.financial.client.ui.EnterActivity;
import com.jalrodex.financial.client.ui.MainTabActivity;
import com.jalrodex.financial.client.ui.MessageCenterActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Push: a received notification is stored, an opened one leads to the page, the message centre or the start. */
public class ShellTest extends AppTestBase {

	/** What the push SDK broadcasts to the app when the user opens a notification. */
	private static Intent opened() {
		JalroDexApplication app = JalroDexApplication.getInstance();
		// setPackage limits the broadcast to the app's own receivers; the EXTRA JSON carries the
		// url that later arrives as BANNERURL.
		app.sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED").setPackage(app.getPackageName())
				.putExtra("cn.jpush.android.NOTIFICATION_CONTENT_TITLE", "加息活动")
				.putExtra("cn.jpush.android.ALERT", "周末加息1%")
				.putExtra("cn.jpush.android.EXTRA", "{\"title\":\"加息活动\",\"alert\":\"周末加息1%\",\"url\":\"https://www.lending.example/activity/rate.html\"}"));
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(app).getNextStartedActivity();
	}

	@Test
	public void anOpenedNotificationIsStoredAndLeadsOn() {
		assertEquals(EnterActivity.class.getName(), opened().getComponent().getClassName());
		// The first opening stores one notification, counted in JPushNum, with its alert under
		// JPushAlert1.
		assertEquals(1, PersistTool.getInt("JPushNum", 0));
		assertEquals("周末加息1%", PersistTool.getString("JPushAlert1", null));

		// With a token saved but no tabs running, the same notification leads to the message
		// centre instead.
		LoginDao.saveToken(server.tokenFor(server.addUser("13512345678", "abc12345", "钱七")));
		assertEquals(MessageCenterActivity.class.getName(), opened().getComponent().getClassName());

		PersistTool.saveBoolean("isYYJRLogin", true);
		PersistTool.saveLong("time", System.currentTimeMillis());
		// With the login flag, a current time and the tabs running, the notification opens its url
		// in BannerActivity.
		Robolectric.setupActivity(MainTabActivity.class);
		Intent page = opened();
		assertEquals(BannerActivity.class.getName(), page.getComponent().getClassName());
		assertEquals("https://www.lending.example/activity/rate.html", page.getStringExtra("BANNERURL"));
		Robolectric.buildActivity(BannerActivity.class, page).setup(); // the session cookie is not kept here
		// Three openings so far, each of them counted.
		assertEquals(3, PersistTool.getInt("JPushNum", 0));
	}
}

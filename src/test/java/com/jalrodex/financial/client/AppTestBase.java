package com.jalrodex.financial.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTabHost;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.android.common.CMApplication;
import com.jalrodex.financial.client.base.JalroDexApplication;
import com.jalrodex.financial.client.controler.DaoControler;
import com.jalrodex.financial.client.listener.RequestResultListener;
import com.jalrodex.financial.client.ui.LoginActivity;
import com.jalrodex.financial.client.ui.MainTabActivity;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubserver.StubServer;

/** Runs the app under Robolectric against the server stand-in, on a device that grants the app's permissions. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
	protected static StubServer server;

	@BeforeClass
	public static void startServer() {
		server = StubServer.start();
		System.setProperty("jalrodex.server", server.url());
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
		System.clearProperty("jalrodex.server");
	}

	@Before
	public void device() throws ReflectiveOperationException {
		JalroDexApplication app = JalroDexApplication.getInstance();
		// CMApplication keeps the first test's Application; its context would start activities there
		Field first = CMApplication.class.getDeclaredField("mApplication");
		first.setAccessible(true);
		first.set(null, app);
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_SMS,
				Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("865166021234567");
		// PersistTool keeps the first test's Application (CMApplication), so its preferences are cleared here.
		CMApplication.getApplicationContext().getSharedPreferences("cm_persist", Context.MODE_PRIVATE).edit().clear().commit();
	}

	/** Waits for an activity of the type to be started (from an activity or the application); others are passed over. */
	protected static Intent startOf(Class<?> type) {
		Intent[] found = new Intent[1];
		waitFor(() -> {
			Intent i = shadowOf(JalroDexApplication.getInstance()).getNextStartedActivity();
			if (i != null && type.getName().equals(i.getComponent().getClassName())) {
				found[0] = i;
			}
			return found[0] != null;
		});
		return found[0];
	}

	/** The view of a tab of the main tabs, shown. */
	protected static View tabView(MainTabActivity tabs, int index) {
		FragmentTabHost host = tabs.findViewById(android.R.id.tabhost);
		host.setCurrentTab(index);
		shadowOf(Looper.getMainLooper()).idle();
		return tabs.getSupportFragmentManager().findFragmentByTag(host.getCurrentTabTag()).getView();
	}

	/**
	 * Logs the user in on the login screen of the account tab, under which the tabs pause, as on a device; returns the
	 * account tab once it shows the user from the account summary [7] it loads when the tabs resume.
	 */
	protected static View logInOnTheAccountTab(ActivityController<MainTabActivity> tabs, String phone, String password) {
		View account = tabView(tabs.get(), 2);
		account.findViewById(R.id.button_login).performClick();
		tabs.pause();
		ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class, startOf(LoginActivity.class)).setup();
		edit(login.get().findViewById(R.id.edit_name)).setText(phone);
		edit(login.get().findViewById(R.id.edit_password)).setText(password);
		login.get().findViewById(R.id.login_button).performClick();
		waitFor(login.get()::isFinishing);
		login.pause().stop().destroy();
		backToTheTabs(tabs);
		assertEquals(phone, ((TextView) account.findViewById(R.id.text_view_user_number)).getText().toString());
		return account;
	}

	/** Resumes the tabs after a screen over them closes; returns once the account tab has reloaded its summary [7]. */
	protected static void backToTheTabs(ActivityController<MainTabActivity> tabs) {
		boolean[] summary = {false};
		RequestResultListener probe = (list, actionId, status, flag) -> summary[0] |= actionId == 7;
		DaoControler.getInstance(probe);
		tabs.resume();
		waitFor(() -> summary[0]);
		DaoControler.removeListener(probe);
	}

	/** The visible texts of a view tree, a list's rows made by its adapter. */
	protected static String texts(View v) {
		StringBuilder sb = new StringBuilder();
		if (v.getVisibility() == View.VISIBLE) {
			if (v instanceof TextView) {
				sb.append(((TextView) v).getText()).append('|');
			}
			if (v instanceof AdapterView) {
				Adapter adapter = ((AdapterView<?>) v).getAdapter();
				for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
					sb.append(texts(adapter.getView(i, null, (ViewGroup) v)));
				}
			} else if (v instanceof ViewGroup) {
				for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
					sb.append(texts(((ViewGroup) v).getChildAt(i)));
				}
			}
		}
		return sb.toString();
	}

	/** The texts of the activity's fragment of that type (a tab page). */
	protected static String page(FragmentActivity a, Class<? extends Fragment> type) {
		return list(a, type) == null ? "" : texts((View) list(a, type).getParent());
	}

	protected static ListView list(FragmentActivity a, Class<? extends Fragment> type) {
		Fragment f = find(a.getSupportFragmentManager(), type);
		return f == null || f.getView() == null ? null : f.getView().findViewById(R.id.xListView);
	}

	/** The fragment of the type in the manager or in its fragments' own (child) managers, as pager pages sit. */
	private static Fragment find(FragmentManager manager, Class<? extends Fragment> type) {
		for (Fragment f : manager.getFragments()) {
			Fragment found = type.isInstance(f) ? f : f != null && f.isAdded() ? find(f.getChildFragmentManager(), type) : null;
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** The view, or the first EditText inside it (the app's text fields wrap one). */
	protected static EditText edit(View v) {
		if (v instanceof EditText) {
			return (EditText) v;
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			EditText e = edit(((ViewGroup) v).getChildAt(i));
			if (e != null) {
				return e;
			}
		}
		return null;
	}

	/** Runs the main looper until the condition holds, for at most 15 s. */
	protected static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 15000;
		while (!condition.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
	}
}

package com.jalrodex.financial.client;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.android.common.CMApplication;
import com.jalrodex.financial.client.base.JalroDexApplication;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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

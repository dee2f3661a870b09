/*
 * Drives the gesture lock screen under Robolectric against the test server from AppTestBase. Each
 * test logs a fresh user in through logIn, starts GestureActivity with a mode extra through
 * gesture, feeds strokes with draw and reads the instruction line with prompt. Mode 1 runs the
 * create flow, where the gesture must be drawn twice alike, and mode 2 the unlock flow, whose
 * remaining tries are kept under "mCanTryTimes". The tests then check the screen, what PersistTool
 * holds under the gesture key, and which requests reached the server.
 */
package com.jalrodex.financial.client.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.FragmentTabHost;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.android.common.tool.PersistTool;
import com.jalrodex.financial.client.AppTestBase;
import com.jalrodex.financial.client.R;
import com.jalrodex.financial.client.base.JalroDexApplication;
import com.jalrodex.financial.client.constants.ConstantShare;
import com.jalrodex.financial.client.controler.DaoControler;
import com.jalrodex.financial.client.dao.LoginDao;
import com.jalrodex.financial.client.view.JalrodexEditTextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Gesture create, gesture verify, gesture forgotten / other account. */
public class GestureTest extends AppTestBase {

	/**
	 * The key the app itself uses, so values saved and read here are the ones the screens see.
	 */
	private static final String KEY = ConstantShare.GESTURE_PASSWORD_PERSIST_KEY;

	/** Logs a new user in (password abc12345) with the given gesture stored on the server and in the app. */
	private void logIn(String gesture) {
		// The phone is "137" plus eight clock digits: nanoTime % 100000000 = 23456789 gives
		// (23456789 + 100000000) / 10 = 12345678 and "13712345678"; adding 10^8 first keeps
		// leading zeros from shortening the number.
		LoginDao.saveToken(server.tokenFor(server.addUser("137" + (System.nanoTime() % 100000000 + 100000000L) / 10, "abc12345", "王五")));
		PersistTool.saveLong("time", System.currentTimeMillis()); // no idle auto-login
		PersistTool.saveString(KEY, gesture);
		// With "0000" no create request is sent, so the server holds no gesture for this user, as
		// the create-flow tests need.
		if (!gesture.equals("0000")) {
			// Only requests logged after this point count, so an older create.json entry cannot
			// end the wait.
			int before = server.paths().size();
			DaoControler.getInstance(null).getGestureCreate(gesture);
			waitFor(() -> server.paths().subList(before, server.paths().size()).contains("/app/gesturePassword/create.json"));
		}
	}

	/** GestureActivity started as GestureActivity.ShowGestureActivity starts it. */
	private static ActivityController<GestureActivity> gesture(int mode) {
		// setup() takes the activity through create, start and resume, so it is laid out and
		// accepts touches on return.
		return Robolectric.buildActivity(GestureActivity.class, new Intent().putExtra("GESTURE_ACTION", mode)).setup();
	}

	/** Draws the dots ('1'..'9', row by row) with one finger stroke. */
	private static void draw(Activity a, String dots) {
		View v = a.findViewById(R.id.SpLockPattern);
		long t = SystemClock.uptimeMillis();
		// The loop runs dots.length() + 1 times: DOWN on the first dot, MOVE to each later one,
		// and UP repeating the last, so "1235" gives DOWN 1, MOVE 2, 3, 5, UP 5; an empty string
		// makes charAt(-1) throw.
		for (int i = 0; i <= dots.length(); i++) {
			int d = dots.charAt(Math.min(i, dots.length() - 1)) - '1';
			int action = i == 0 ? MotionEvent.ACTION_DOWN : i == dots.length() ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
			// Dot d sits in column d % 3 and row d / 3 and is touched at its cell centre, so '5'
			// gives d = 4 and (1.5 w/3, 1.5 h/3), the view's middle; every event uses the same
			// timestamp t.
			v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, (d % 3 + 0.5f) * v.getWidth() / 3, (d / 3 + 0.5f) * v.getHeight() / 3, 0));
		}
	}

	private static String prompt(Activity a) {
		return ((TextView) a.findViewById(R.id.textView_tital_action)).getText().toString();
	}

	@Test
	public void drawingTheSameGestureTwiceStoresItOnTheServer() {
		logIn("0000"); // the placeholder the login leaves when the server has no gesture
		ActivityController<GestureActivity> c = gesture(1);
		assertEquals("请绘制手势密码", prompt(c.get()));
		draw(c.get(), "1235");
		assertEquals("请再次绘制以确认", prompt(c.get()));
		draw(c.get(), "1235");
		assertTrue(c.get().isFinishing());
		// The gesture is stored locally at once; the request body is checked only after the
		// progress dialog closes.
		assertEquals("1235", PersistTool.getString(KEY, null));
		waitFor(() -> !ShadowDialog.getLatestDialog().isShowing()); // "正在设置手势…" until the answer
		assertEquals("1235", server.lastParams("/app/gesturePassword/create.json").get("gesturePassword"));
		c.destroy();
	}

	@Test
	public void aShortOrDifferentGestureIsRefused() {
		logIn("0000");
		ActivityController<GestureActivity> c = gesture(1);
		// Three dots fall under the four-dot minimum and are refused, so the next draw is a first
		// draw again.
		draw(c.get(), "123");
		assertEquals("图案不能少于4个点，请重试", prompt(c.get()));
		draw(c.get(), "1235");
		draw(c.get(), "1236");
		assertEquals("再次绘制不一样，请重新绘制", prompt(c.get()));
		// After a mismatch the screen stays open for another try.
		assertFalse(c.get().isFinishing());
		c.destroy();
	}

	@Test
	public void aWrongGestureCountsDownAndTheRightOneUnlocks() {
		logIn("1478");
		ActivityController<GestureActivity> c = gesture(2);
		assertEquals("请输入手势密码解锁", prompt(c.get()));
		draw(c.get(), "1235");
		waitFor(() -> prompt(c.get()).startsWith("密码错误"));
		// One wrong draw leaves 3 tries in the message; after the right gesture the stored counter
		// reads 4.
		assertEquals("密码错误，你还可以尝试3次", prompt(c.get()));
		draw(c.get(), "1478");
		waitFor(c.get()::isFinishing);
		assertEquals(4, PersistTool.getInt("mCanTryTimes", 0));
		c.destroy();
	}

	@Test
	public void theLastWrongTryDeletesTheGestureAndLogsOut() {
		logIn("1478");
		// With one try left, the single wrong draw below is the last.
		PersistTool.saveInt("mCanTryTimes", 1);
		// The token is read now because the logout clears it, and the logout request must carry
		// it.
		String token = LoginDao.getMyToken();
		ActivityController<MainTabActivity> left = Robolectric.buildActivity(MainTabActivity.class).setup();
		((FragmentTabHost) left.get().findViewById(android.R.id.tabhost)).setCurrentTab(2); // the account tab is built
		left.get().onBackPressed();
		left.get().onBackPressed(); // left with back twice, then the launcher again: the tabs lock
		left.pause().stop().destroy();
		// Intents started by the first MainTabActivity are dropped, so the next one taken is the
		// one the relaunch starts.
		shadowOf(JalroDexApplication.getInstance()).clearNextStartedActivities();
		Robolectric.buildActivity(MainTabActivity.class).setup();
		// The lock screen is built from the app's own intent, so it runs in the mode
		// MainTabActivity asks for.
		ActivityController<GestureActivity> c = Robolectric.buildActivity(GestureActivity.class,
				shadowOf(JalroDexApplication.getInstance()).getNextStartedActivity()).setup();
		draw(c.get(), "1235");
		waitFor(c.get()::isFinishing);
		Intent login = shadowOf(JalroDexApplication.getInstance()).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
		assertTrue(server.paths().contains("/app/gesturePassword/delete.json"));
		assertEquals(token, server.lastParams("/user/login/logout.json").get("token")); // the server ends this session
		assertFalse(LoginDao.isUserLogin());
		assertNull(PersistTool.getString(KEY, null));
		c.destroy();
	}

	@Test
	public void aForgottenGestureIsResetAfterTheAccountCheck() {
		logIn("1478");
		ActivityController<GestureActivity> c = gesture(2);
		c.get().findViewById(R.id.textView_login_by_other_mode).performClick();
		assertEquals(LoginActivity.class.getName(), shadowOf(c.get()).getNextStartedActivity().getComponent().getClassName());

		c.get().findViewById(R.id.textView_forget_gesture_password).performClick();
		// The request intent is kept so the result below can be paired with it.
		Intent check = shadowOf(c.get()).getNextStartedActivityForResult().intent;
		CheckAccountActivity account = Robolectric.buildActivity(CheckAccountActivity.class, check).setup().get();
		((JalrodexEditTextView) account.findViewById(R.id.edit_name)).getEditText().setText("13700000000");
		((JalrodexEditTextView) account.findViewById(R.id.edit_password)).getEditText().setText("abc12345");
		account.findViewById(R.id.check_button).performClick();
		waitFor(account::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(account).getResultCode());
		// The account screen's result code and data are passed to the lock screen by hand through
		// receiveResult.
		shadowOf(c.get()).receiveResult(check, Activity.RESULT_OK, shadowOf(account).getResultIntent());
		// A passed account check sends the lock back to drawing a new gesture.
		assertEquals("请绘制手势密码", prompt(c.get()));
		c.destroy();
	}
}

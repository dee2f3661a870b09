/*
 * Drives the splash screen and the first-run guide through Robolectric, checking which activity
 * each step starts next. The persisted IS_READED_USER_GUIDE flag picks the branch. When it is set,
 * the splash sends its start-up requests and, after its countdown, opens the main tabs with the
 * sub-tab extra. When it is absent, the splash starts the guide, and the guide's start button
 * saves the flag and opens the main tabs.
 */
package com.jalrodex.financial.client.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.android.common.tool.PersistTool;
import com.jalrodex.financial.client.AppTestBase;
import com.jalrodex.financial.client.R;
import com.jalrodex.financial.client.base.JalroDexApplication;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The start and the first-run guide. */
public class StartPathTest extends AppTestBase {

	@Test
	public void splashSendsStartupRequestsAndCountsDownToMainTabs() {
		// Marks the guide as read so the splash takes the main-tabs branch instead of starting the
		// guide.
		PersistTool.saveBoolean("IS_READED_USER_GUIDE", true);
		EnterActivity splash = Robolectric.buildActivity(EnterActivity.class).setup().get();
		// Start-up counts as done only once both persisted values have been written; after that,
		// the recorded request paths can be checked.
		waitFor(() -> PersistTool.getInt("defaultPage", 0) == 10 && !PersistTool.getBoolean("ENTER_APP_FIRST", true));
		assertTrue(server.paths().contains("/onOff/has_reg_recommend.json"));
		waitFor(splash::isFinishing);
		Intent next = shadowOf(JalroDexApplication.getInstance()).getNextStartedActivity();
		assertEquals(MainTabActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(next.getBooleanExtra("mIsNeedToShowSubTab", false));
	}

	@Test
	public void firstRunShowsTheGuideOnceAndItOpensMainTabs() {
		Robolectric.buildActivity(EnterActivity.class).setup();
		Intent guide = shadowOf(JalroDexApplication.getInstance()).getNextStartedActivity();
		assertEquals(UserGuideActivity.class.getName(), guide.getComponent().getClassName());

		UserGuideActivity activity = Robolectric.buildActivity(UserGuideActivity.class, guide).setup().get();
		ViewPager pager = activity.findViewById(R.id.pager_splash_ad);
		// Jumps to page 3 without animation and drains the main looper so the pager has created
		// and laid out that page.
		pager.setCurrentItem(3, false);
		shadowOf(Looper.getMainLooper()).idle();
		// The start button is looked up on every page view the pager holds and clicked only where
		// it is visible.
		for (int i = 0; i < pager.getChildCount(); i++) {
			View start = pager.getChildAt(i).findViewById(R.id.button_open_the_app);
			if (start.getVisibility() == View.VISIBLE) {
				start.performClick();
			}
		}
		assertEquals(MainTabActivity.class.getName(),
				shadowOf(JalroDexApplication.getInstance()).getNextStartedActivity().getComponent().getClassName());
		assertTrue(PersistTool.getBoolean("IS_READED_USER_GUIDE", false));

		// With the flag now saved, a fresh splash is still open right after setup rather than
		// finishing at once.
		EnterActivity again = Robolectric.buildActivity(EnterActivity.class).setup().get();
		assertFalse(again.isFinishing());
	}
}

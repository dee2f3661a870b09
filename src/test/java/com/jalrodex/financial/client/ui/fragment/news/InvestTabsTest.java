/*
 * Builds the main tabs under Robolectric against the test server. It checks the home tab's product
 * and E-code rows, their clicks and pull-to-refresh, and the invest tab's pager of listings,
 * including the E-code page's load-more after a home refresh. Each test builds its tabs through
 * tab(int), which keeps the controller in a field so closeTabs can destroy the activity
 * afterwards. Teardown matters because the tab fragments register with DaoControler and the
 * preference store outlives the test class.
 */
package com.jalrodex.financial.client.ui.fragment.news;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.android.common.tool.PersistTool;
import com.jalrodex.financial.client.AppTestBase;
import com.jalrodex.financial.client.R;
import com.jalrodex.financial.client.base.JalroDexApplication;
import com.jalrodex.financial.client.controler.DaoControler;
import com.jalrodex.financial.client.listener.RequestResultListener;
import com.jalrodex.financial.client.ui.AboutUsActivity;
import com.jalrodex.financial.client.ui.InvestmentDetailNewActivity;
import com.jalrodex.financial.client.ui.InvestmentDetailNewEmaActivity;
import com.jalrodex.financial.client.ui.MainTabActivity;
import com.jalrodex.financial.client.ui.fragment.news.child.InvestChildFragmentEMa;

import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The home tab and the invest tab. */
public class InvestTabsTest extends AppTestBase {

	/**
	 * Set by tab(int) and torn down in closeTabs, so every test must build its tabs through
	 * tab(int) before the teardown runs.
	 */
	private ActivityController<MainTabActivity> tabs;

	@After
	public void closeTabs() {
		tabs.pause().stop().destroy(); // its fragments leave DaoControler's listeners
		// PersistTool keeps the first Application's preferences for the whole run: let the next
		// test class's main tabs show the start-up notice again.
		PersistTool.saveString("HAS_DISPLAY_UPDATA_INFO", null);
	}

	/**
	 * Builds a fresh main tab activity, keeps its controller for teardown and switches to the tab
	 * at index.
	 */
	private Fragment tab(int index) {
		tabs = Robolectric.buildActivity(MainTabActivity.class).setup();
		return tab(tabs.get(), index);
	}

	private static Fragment tab(MainTabActivity tabs, int index) {
		FragmentTabHost host = tabs.findViewById(android.R.id.tabhost);
		host.setCurrentTab(index);
		// Idling the main looper executes the tab host's pending fragment transaction; without it
		// the lookup by tag finds no fragment.
		shadowOf(Looper.getMainLooper()).idle();
		return tabs.getSupportFragmentManager().findFragmentByTag(host.getCurrentTabTag());
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/**
	 * Clicks the view and returns the next started-activity intent recorded on the application, or
	 * null if the click started nothing.
	 */
	private static Intent clicked(View root, int id) {
		root.findViewById(id).performClick();
		return shadowOf(JalroDexApplication.getInstance()).getNextStartedActivity();
	}

	private static ListAdapter rows(View page) {
		// The list view wraps its adapter to add header and footer views; unwrapping leaves only
		// the data rows, so the counts below are row counts.
		return ((HeaderViewListAdapter) ((ListView) page.findViewById(R.id.xListView)).getAdapter()).getWrappedAdapter();
	}

	@Test
	public void homeFillsProductAndECodeRowsAndRowsOpenTheirDetails() {
		View home = tab(0).getView();
		// The home rows fill from separate requests, so the test waits until both the second
		// E-code title and the third product title have arrived.
		waitFor(() -> text(home, R.id.textView_title_ema2).equals("E码组合E4002") && text(home, R.id.textView_title3).equals("信马B2001"));
		assertEquals("天马A1001", text(home, R.id.textView_title1));
		assertEquals("保马C3002", text(home, R.id.textView_title6));
		assertEquals("210,000元", text(home, R.id.textView_shengyu_ema));
		// The home page asks for two E-code combinations per page.
		assertEquals("2", server.lastParams("/borrow/xmedList.json").get("pageSize"));

		Intent detail = clicked(home, R.id.ll_sanbiao_detail2);
		assertEquals(InvestmentDetailNewActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(1002L, detail.getLongExtra("BORROW_ID", 0));
		Intent ema = clicked(home, R.id.ll_sanbiao_detail_ema);
		assertEquals(InvestmentDetailNewEmaActivity.class.getName(), ema.getComponent().getClassName());
		assertEquals("E码组合E4001", ema.getStringExtra("combinationName"));
		assertEquals("Y", clicked(home, R.id.investment_special_item_timer_layout_bg).getStringExtra("isSpecial"));
		assertEquals(AboutUsActivity.class.getName(), clicked(home, R.id.imageview_recommend_fupin).getComponent().getClassName());

		// Counts the list requests made so far, so the later wait can detect the new one caused by
		// the pull.
		int asked = Collections.frequency(server.paths(), "/borrow/list.json");
		View pull = home.findViewById(R.id.refresh_root);
		long t = SystemClock.uptimeMillis();
		pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
		// Moves from y 103 to 700 in 3-pixel steps, 200 move events in all, a drag of 600 pixels
		// below the press at y 100.
		for (int y = 103; y <= 700; y += 3) { // a finger's drag comes in small steps
			pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
		}
		pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 700, 0));
		waitFor(() -> Collections.frequency(server.paths(), "/borrow/list.json") > asked); // the release reloads the page
	}

	@Test
	public void investTabListsEachPageAndTheECodePageLoadsMoreAfterAHomeRefresh() {
		PersistTool.saveInt("defaultPage", 10);
		ViewPager pager = tab(1).getView().findViewById(R.id.viewPager);
		FragmentPagerAdapter pages = (FragmentPagerAdapter) pager.getAdapter();
		// The last two pages are the E-code and transfer pages, checked by their titles.
		int last = pages.getCount() - 1;
		assertEquals("E码专享", pages.getPageTitle(last));
		assertEquals("转让", pages.getPageTitle(last - 1));
		waitFor(() -> rows(pages.getItem(0).getView()).getCount() > 0);

		// Idling after the switch lets the pager create the last page and keep its neighbour, the
		// transfer page, so both fragments have views.
		pager.setCurrentItem(last);
		shadowOf(Looper.getMainLooper()).idle();
		View market = pages.getItem(last - 1).getView();
		InvestChildFragmentEMa codes = (InvestChildFragmentEMa) pages.getItem(last);
		// Waits until both the E-code page and the transfer page list two rows.
		waitFor(() -> rows(codes.getView()).getCount() == 2 && rows(market).getCount() == 2);

		// A one-element array lets the lambda record the callback, since captured locals must be
		// effectively final.
		boolean[] homeRefreshed = {false};
		// The flag stays true once any callback carries action id 79.
		RequestResultListener probe = (list, actionId, code, page) -> homeRefreshed[0] |= actionId == 79;
		// Registers the probe as a listener and makes the same request as the home tab's refresh.
		DaoControler.getInstance(probe).getSpecailInvest(1, 1, true, "1"); // as the home tab's refresh
		waitFor(() -> homeRefreshed[0]);
		// Removed so the probe does not keep receiving results in later tests.
		DaoControler.removeListener(probe);
		// After the home refresh, the E-code page's load-more must still ask for page 2.
		codes.onLoadMore();
		waitFor(() -> "2".equals(server.lastParams("/borrow/xmedList.json").get("pageIndex")));
	}
}

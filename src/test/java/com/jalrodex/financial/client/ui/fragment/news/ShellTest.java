/*
 * Opens the main tabs on the More tab, waits for the media-report list, then clicks through the
 * tab's entries: settings, help centre, the disclosure agreement, feedback and customer service.
 * The agreement screen is built once from its intent to check that it loads while logged out. The
 * customer-service dialog's OK button must lead to a dial intent for the number the dialog showed.
 */
package com.jalrodex.financial.client.ui.fragment.news;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentTabHost;
import android.widget.TextView;

import com.android.common.tool.PersistTool;
import com.jalrodex.financial.client.AppTestBase;
import com.jalrodex.financial.client.R;
import com.jalrodex.financial.client.base.JalroDexApplication;
import com.jalrodex.financial.client.info.MediaReportInfo;
import com.jalrodex.financial.client.ui.AgreementActivity;
import com.jalrodex.financial.client.ui.FeedBackActivity;
import com.jalrodex.financial.client.ui.MainTabActivity;
import com.jalrodex.financial.client.ui.activity.moreset.HelpCenterActivity;
import com.jalrodex.financial.client.ui.activity.moreset.SettingActivity;
import com.jalrodex.financial.client.view.XListViewMoreSet;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** The More tab, with its media reports. */
public class ShellTest extends AppTestBase {

	@Test
	public void moreTabListsMediaReportsAndOpensItsScreens() {
		PersistTool.saveLong("time", System.currentTimeMillis());
		MainTabActivity tabs = Robolectric.setupActivity(MainTabActivity.class);
		FragmentTabHost host = tabs.findViewById(android.R.id.tabhost);
		host.setCurrentTab(3);
		// Runs the tab switch's fragment transaction so the fragment can be looked up by the
		// current tag.
		shadowOf(Looper.getMainLooper()).idle();
		MoreSetFragment more = (MoreSetFragment) tabs.getSupportFragmentManager().findFragmentByTag(host.getCurrentTabTag());
		XListViewMoreSet reports = more.getView().findViewById(R.id.xListView);
		waitFor(() -> reports.getAdapter().getCount() == 7); // header, 5 reports, footer
		// Index 1 is the first report, because index 0 is the header row.
		assertEquals("平台媒体报道第12期", ((MediaReportInfo) reports.getAdapter().getItem(1)).getMedia_title());

		more.getView().findViewById(R.id.rl_setting).performClick();
		assertEquals(SettingActivity.class.getName(), shadowOf(tabs).getNextStartedActivity().getComponent().getClassName());
		more.getView().findViewById(R.id.fragment_more_set_rl5).performClick();
		assertEquals(HelpCenterActivity.class.getName(), shadowOf(tabs).getNextStartedActivity().getComponent().getClassName());
		more.getView().findViewById(R.id.fragment_more_set_rl2).performClick();
		Intent disclosure = shadowOf(JalroDexApplication.getInstance()).getNextStartedActivity();
		assertEquals(AgreementActivity.class.getName(), disclosure.getComponent().getClassName());
		// The ACTION_NAME extra tells the agreement screen which text to show.
		assertEquals(AgreementActivity.LAW_LAW, disclosure.getIntExtra("ACTION_NAME", 0));
		// Building the screen from the recorded intent runs its creation path while no user is
		// logged in.
		Robolectric.buildActivity(AgreementActivity.class, disclosure).setup(); // logged out: no session cookie
		more.getView().findViewById(R.id.fragment_more_set_rl6).performClick();
		assertEquals(FeedBackActivity.class.getName(),
				shadowOf(JalroDexApplication.getInstance()).getNextStartedActivity().getComponent().getClassName());
		more.getView().findViewById(R.id.imageview_kefu).performClick();
		// The dialog shows the customer-service number before anything is dialled.
		assertEquals("4001234567", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_content)).getText().toString());
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok_button).performClick();
		// Confirming starts ACTION_DIAL with a tel: URI, which opens the dialer with the number
		// rather than placing the call.
		Intent dial = shadowOf(tabs).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:4001234567", dial.getDataString());
	}
}

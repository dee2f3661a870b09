package com.jalrodex.financial.client.ui.fragment.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.widget.TextView;

import com.android.common.tool.PersistTool;
import com.jalrodex.financial.client.AppTestBase;
import com.jalrodex.financial.client.R;
import com.jalrodex.financial.client.controler.AutoUserLoginControler;
import com.jalrodex.financial.client.dao.LoginDao;
import com.jalrodex.financial.client.data.CurrentUserLoginData;
import com.jalrodex.financial.client.ui.MainTabActivity;
import com.jalrodex.financial.client.ui.MyWebView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** A9: the my-account tab. */
public class AccountTest extends AppTestBase {

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	@Test
	public void accountTabShowsTheSummaryAndAssetsAndOpensTheDepositoryPage() {
		String phone = "139" + (System.nanoTime() % 100000000 + 100000000L) / 10;
		LoginDao.saveToken(server.tokenFor(server.addUser(phone, "abc12345", "张三")));
		PersistTool.saveBoolean("isYYJRLogin", true); // no gesture lock in front of the tabs
		AutoUserLoginControler.getInstance().userLoginAuto(); // as the start does: the login data of a real-named user
		waitFor(() -> CurrentUserLoginData.getInstance().getLoginResultInfo() != null
				&& phone.equals(CurrentUserLoginData.getInstance().getLoginResultInfo().phone));

		MainTabActivity tabs = Robolectric.buildActivity(MainTabActivity.class).setup().get();
		FragmentTabHost host = tabs.findViewById(android.R.id.tabhost);
		host.setCurrentTab(2);
		shadowOf(Looper.getMainLooper()).idle();
		View tab = tabs.getSupportFragmentManager().findFragmentByTag(host.getCurrentTabTag()).getView();
		waitFor(() -> phone.equals(text(tab, R.id.text_view_user_number)) && "我的优惠券(3)".equals(text(tab, R.id.textview_my_account_coupon))
				&& "请先评测".equals(text(tab, R.id.textview_ceping_re)));
		assertEquals("您尚未进行风险评测，", text(tab, R.id.textview_ceping));
		assertEquals(View.GONE, tab.findViewById(R.id.ll_fragment_my_account_no_login).getVisibility());
		assertEquals("0", PersistTool.getString("MyAccountHasBank", null));
		tab.findViewById(R.id.layout_my_total_num).performClick();
		View assets = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_title).getRootView();
		assertEquals("资产总计", text(assets, R.id.dialog_title));
		assertEquals("10,000.00元", text(assets, R.id.dialog_acc_view4_right_title)); // the new user's balance
		assertNotEquals("null元", text(assets, R.id.dialog_acc_view0_right_title)); // the plans figure is read

		shadowOf(tabs).clearNextStartedActivities();
		tab.findViewById(R.id.rl_goto_bsb).performClick();
		waitFor(() -> shadowOf(tabs).peekNextStartedActivity() != null);
		Intent page = shadowOf(tabs).getNextStartedActivity();
		assertEquals(MyWebView.class.getName(), page.getComponent().getClassName());
		assertTrue(page.getStringExtra("url").startsWith(server.url() + "/depository/openAccount.html"));
	}
}

package com.jalrodex.financial.client.ui;

import static com.jalrodex.financial.client.ui.FundTest.logIn;
import static com.jalrodex.financial.client.ui.FundTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.jalrodex.financial.client.AppTestBase;
import com.jalrodex.financial.client.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** T20: the recharge / withdraw confirm page that hands over to the depository's page. */
public class ConfirmMoneyTest extends AppTestBase {

	@Test
	public void withdrawAllOpensTheDepositoryPageForTheBalance() {
		logIn();
		ConfirmMoneyActivity a = Robolectric.buildActivity(ConfirmMoneyActivity.class,
				new Intent().putExtra("target", "0")).setup().get(); // the account tab's withdraw row
		assertEquals("提现确认", text(a, R.id.tv_confirm_recharge_title));
		waitFor(() -> text(a, R.id.tv_kyye).equals("10000.00"));
		a.findViewById(R.id.tv_kyye_qbtx).performClick();
		a.findViewById(R.id.btn_confirm_money).performClick();
		waitFor(a::isFinishing);
		assertEquals("10000.00", server.lastParams("/withdraw/withdrawTwo.json").get("transAmt"));
		Intent web = shadowOf(a).getNextStartedActivity();
		assertEquals(MyWebView.class.getName(), web.getComponent().getClassName());
		assertTrue(web.getStringExtra("url").matches("http://.*/depository/withdraw\\.html\\?userId=\\d+&transAmt=10000\\.00"));
		assertEquals("0", web.getStringExtra("target"));
		assertEquals(9, web.getIntExtra("isHow", 0));
	}

	@Test
	public void rechargeWithoutAnAmountAsksForOne() {
		logIn();
		ConfirmMoneyActivity a = Robolectric.buildActivity(ConfirmMoneyActivity.class,
				new Intent().putExtra("target", "1")).setup().get();
		assertEquals("充值确认", text(a, R.id.tv_confirm_recharge_title));
		a.findViewById(R.id.btn_confirm_money).performClick();
		assertEquals("请输入金额", ShadowToast.getTextOfLatestToast());
		assertNull(server.lastParams("/recharge/rechargeTwo.json"));
	}
}

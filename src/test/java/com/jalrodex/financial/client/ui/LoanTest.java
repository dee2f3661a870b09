package com.jalrodex.financial.client.ui;

import static com.jalrodex.financial.client.ui.FundTest.logIn;
import static com.jalrodex.financial.client.ui.FundTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import com.jalrodex.financial.client.AppTestBase;
import com.jalrodex.financial.client.R;
import com.jalrodex.financial.client.info.ChangeUnderlyingInfo;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** T18 loan detail and T19 choosing the loans of a combination. */
public class LoanTest extends AppTestBase {

	@Test
	public void loanDetailShowsTheLoanAndItsBorrower() {
		logIn();
		UnderlyingDetailActivity a = Robolectric.buildActivity(UnderlyingDetailActivity.class,
				new Intent().putExtra("id", "120")).setup().get();
		waitFor(() -> text(a, R.id.tv_underlying_bdbh).equals("消费贷L120"));
		assertEquals("180天", text(a, R.id.tv_underlying_jkqx));
		assertEquals("10.0%", text(a, R.id.tv_underlying_jkll));
		assertEquals("按月等额本息", text(a, R.id.tv_underlying_hkfs));
		assertEquals("李*", text(a, R.id.tv_underlying_jkr));
		assertEquals("女", text(a, R.id.tv_underlying_xb));
	}

	private static CheckBox box(ListView list, int row) {
		return list.getAdapter().getView(row, null, list).findViewById(R.id.cb_item_change_underlying);
	}

	@SuppressWarnings("unchecked")
	@Test
	public void chosenLoansAndTheirTotalGoBackToTheOrder() {
		logIn();
		Intent in = new Intent().putExtra("combinationName", "E码组合E4001").putExtra("totalMoney", "3000")
				.putExtra("maxBidBorrowSum", "2").putExtra("infoResult", "1"); // as InvestConfirmNewActivity sends them
		ChangeUnderlyingDetailActivity a = Robolectric.buildActivity(ChangeUnderlyingDetailActivity.class, in).setup().get();
		ListView list = a.findViewById(R.id.xlv_change_underlying_detail);
		waitFor(() -> list.getAdapter() != null);
		assertEquals("3000", server.lastParams("checkInvestAmountXMED.json").get("investAmount"));
		assertEquals("3000元", text(a, R.id.tv_change_underlying_detail_zje));
		CheckBox l1201 = box(list, 0), l120 = box(list, 1), l1203 = box(list, 3);
		assertTrue(l1201.isChecked()); // matched by the server
		assertFalse(l120.isChecked()); // 120 is not 1201
		assertEquals(View.INVISIBLE, box(list, 2).getVisibility()); // 1202 is no longer open

		l1201.performClick();
		l1203.performClick();
		l120.performClick();
		assertEquals("2", text(a, R.id.tv_change_underlying_detail_xms));
		assertEquals("9000元", text(a, R.id.tv_change_underlying_detail_zje));
		l1201.performClick();
		assertFalse(l1201.isChecked());
		assertEquals("最多只能选择2条", ShadowToast.getTextOfLatestToast());

		a.findViewById(R.id.tv_change_underlying_detail_qr).performClick();
		Intent result = shadowOf(a).getResultIntent();
		assertEquals(101, shadowOf(a).getResultCode());
		assertEquals("1203,120", result.getStringExtra("result"));
		assertEquals("9000", result.getStringExtra("totleNum"));
		List<ChangeUnderlyingInfo.DataBean.BorrowItemsBean> chosen =
				(List<ChangeUnderlyingInfo.DataBean.BorrowItemsBean>) result.getSerializableExtra("borrowItemsBeanStringNew");
		assertEquals(2, chosen.size());
		assertEquals("9.8", result.getStringExtra("borrowingRate"));
	}
}

/*
 * Drives the loan screens against the test server from AppTestBase. One test opens loan 120's
 * detail screen and checks each field it shows. The main test goes from a combination's bid button
 * to the confirm screen, then into the loan-choosing screen, where it checks, unchecks and exceeds
 * the choice limit. It then hands the choice back to confirm and checks the order and payment
 * requests. The last test checks the message shown for an unknown combination.
 */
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
import android.widget.EditText;
import android.widget.ListView;

import com.jalrodex.financial.client.AppTestBase;
import com.jalrodex.financial.client.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

/** Loan detail and choosing the loans of a combination for its order. */
public class LoanTest extends AppTestBase {

	@Test
	public void loanDetailShowsTheLoanAndItsBorrower() {
		logIn();
		// The loan id reaches the screen as the "id" extra. Its fields fill in after a server
		// answer, so the title is awaited first, and the other assertions assume the remaining
		// fields are set by then.
		UnderlyingDetailActivity a = Robolectric.buildActivity(UnderlyingDetailActivity.class,
				new Intent().putExtra("id", "120")).setup().get();
		waitFor(() -> text(a, R.id.tv_underlying_bdbh).equals("消费贷L120"));
		assertEquals("180天", text(a, R.id.tv_underlying_jkqx));
		assertEquals("10.0%", text(a, R.id.tv_underlying_jkll));
		assertEquals("按月等额本息", text(a, R.id.tv_underlying_hkfs));
		assertEquals("李*", text(a, R.id.tv_underlying_jkr));
		assertEquals("女", text(a, R.id.tv_underlying_xb));
	}

	/**
	 * Asks the adapter for a fresh row view instead of reading a laid-out child, so the row need
	 * not be on screen.
	 */
	private static CheckBox box(ListView list, int row) {
		return list.getAdapter().getView(row, null, list).findViewById(R.id.cb_item_change_underlying);
	}

	@Test
	public void chosenLoansAndTheirTotalGoToTheOrder() {
		InvestTest.logIn();
		InvestmentDetailNewEmaActivity ema = Robolectric.buildActivity(InvestmentDetailNewEmaActivity.class,
				InvestTest.combinationExtras()).setup().get();
		waitFor(() -> text(ema, R.id.button_ok_id).equals("投标"));
		ema.findViewById(R.id.button_ok_id).performClick();
		// The confirm screen is built from the intent the bid click started, which InvestTest.next
		// hands back.
		InvestConfirmNewActivity confirm = Robolectric.buildActivity(InvestConfirmNewActivity.class,
				InvestTest.next(InvestConfirmNewActivity.class)).setup().get();
		EditText amount = confirm.findViewById(R.id.textView_edit_num);
		amount.setText("3");
		// Setting "3" and then appending "000" fires two text changes, as typing would, instead of
		// one change straight to 3000.
		amount.append("000"); // as typed: the match [119] for 3000 takes 1201
		// The lend figure is awaited so the confirm screen has processed the 3000 amount before
		// the change-loans link is clicked.
		waitFor(() -> text(confirm, R.id.textView_invest_confirm_lend_num).equals("73.97"));
		confirm.findViewById(R.id.tv_tender_xgbdmx).performClick();
		// The choosing screen is started for a result, so its request is kept here and fed back
		// later through receiveResult.
		IntentForResult choose = shadowOf(confirm).getNextStartedActivityForResult();
		ChangeUnderlyingDetailActivity a = Robolectric.buildActivity(ChangeUnderlyingDetailActivity.class, choose.intent).setup().get();
		ListView list = a.findViewById(R.id.xlv_change_underlying_detail);
		waitFor(() -> list.getAdapter() != null);
		assertEquals("3000", server.lastParams("checkInvestAmountXMED.json").get("investAmount"));
		assertEquals("3000元", text(a, R.id.tv_change_underlying_detail_zje));
		// Row 2 is skipped because its box is hidden.
		CheckBox l1201 = box(list, 0), l120 = box(list, 1), l1203 = box(list, 3);
		assertTrue(l1201.isChecked()); // matched by the server
		assertFalse(l120.isChecked()); // 120 is not 1201
		assertEquals(View.INVISIBLE, box(list, 2).getVisibility()); // 1202 is no longer open

		// Clicking 1201 unchecks it, and checking 1203 and 120 leaves two loans chosen, so the
		// count reads 2 and the total moves from 3000 to 9000.
		l1201.performClick();
		l1203.performClick();
		l120.performClick();
		assertEquals("2", text(a, R.id.tv_change_underlying_detail_xms));
		assertEquals("9000元", text(a, R.id.tv_change_underlying_detail_zje));
		// A third check past the limit of two is undone on the spot and a toast explains why.
		l1201.performClick();
		assertFalse(l1201.isChecked());
		assertEquals("最多只能选择2条", ShadowToast.getTextOfLatestToast()); // the combination's limit

		a.findViewById(R.id.tv_change_underlying_detail_qr).performClick();
		assertEquals(101, shadowOf(a).getResultCode());
		// The result is passed back together with the original request intent, so the confirm
		// screen takes the choice and its amount field becomes the 9000 total.
		shadowOf(confirm).receiveResult(choose.intent, shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
		assertEquals("9000", amount.getText().toString());
		confirm.findViewById(R.id.textView_invest_confirm_OK).performClick(); // order [131], pay [1031]
		waitFor(confirm::isFinishing);
		// The ids go out in click order, not row order: 120 is row 1 and 1203 is row 3, yet 1203,
		// checked first, leads.
		assertEquals("1203,120", server.lastParams("/invest/scatter/orderXMED.json").get("borrowId"));
		assertEquals("9000", server.lastParams("/invest/summitXMED.json").get("investAmount"));
	}

	@Test
	public void aCombinationTheServerDoesNotKnowShowsItsMessage() {
		InvestTest.logIn();
		// Only an unknown combination name is given; the controller is kept so the screen can be
		// torn down once the toast appears.
		ActivityController<ChangeUnderlyingDetailActivity> a = Robolectric.buildActivity(ChangeUnderlyingDetailActivity.class,
				new Intent().putExtra("combinationName", "无此组合")).setup();
		waitFor(() -> "组合不存在".equals(ShadowToast.getTextOfLatestToast()));
		a.pause().stop().destroy();
	}
}

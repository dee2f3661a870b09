/*
 * Drives the coupon screens and the plan screen against the inherited server, with a fresh user
 * from logIn for most tests. Coupon counts and coupon lists are fetched through the app's DAOs and
 * parser and put into the Intents, so the screens receive the parsed objects. parcelled sends
 * Intents and saved state through a Parcel to mimic the system handing them on. Observers on
 * InvestConfirmActivity and LianLianPayControler are notified directly to cause reloads. Request
 * counts taken from server.paths() before an action show whether that action sent a request.
 */
package com.jalrodex.financial.client.ui.activity.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.android.common.tool.PersistTool;
import com.jalrodex.financial.client.AppTestBase;
import com.jalrodex.financial.client.R;
import com.jalrodex.financial.client.controler.AutoUserLoginControler;
import com.jalrodex.financial.client.dao.GoToInvestDao;
import com.jalrodex.financial.client.dao.LoginDao;
import com.jalrodex.financial.client.dao.MyCouponCountDao;
import com.jalrodex.financial.client.dao.QueryUserCePingDao;
import com.jalrodex.financial.client.info.GotoInvestResultInfo;
import com.jalrodex.financial.client.info.MyCouponCountInfo;
import com.jalrodex.financial.client.info.MyCouponNoUsedInfo;
import com.jalrodex.financial.client.lianlian.LianLianPayControler;
import com.jalrodex.financial.client.net.NetReponseResultParser;
import com.jalrodex.financial.client.share.MyShared;
import com.jalrodex.financial.client.ui.InvestConfirmActivity;

import java.io.Serializable;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** My coupons, the coupon code, choosing a coupon for an order, joining the plan. */
@Config(qualifiers = "h2000dp") // room for every row of the lists
public class CouponTest extends AppTestBase {

	/** Logs a new user in through the app's own auto-login, which stores the phone and the identity flag. */
	public static void logIn() {
		// The phone is 137 plus eight digits derived from nanoTime, so each run adds a new user.
		String token = server.tokenFor(server.addUser("137" + (System.nanoTime() % 100000000 + 100000000L) / 10, "abc12345", "王五"));
		LoginDao.saveToken(token);
		PersistTool.saveBoolean("isYYJRLogin", true); // no gesture lock
		// Auto-login replaces the saved token, so a stored token that differs from the saved one
		// marks that auto-login has finished and stored the user's data.
		AutoUserLoginControler.getInstance().userLoginAuto();
		waitFor(() -> !token.equals(LoginDao.getMyToken()));
	}

	/** The first TextView under root showing text, or null. */
	public static TextView text(View root, String text) {
		// Only a shown view counts, so hidden views with the same text are skipped. The search
		// runs depth first in child order and returns the first match.
		if (root instanceof TextView && text.equals(((TextView) root).getText().toString()) && root.isShown()) {
			return (TextView) root;
		}
		for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
			TextView found = text(((ViewGroup) root).getChildAt(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** As the system hands it on: written to a parcel and read back. */
	private static <T extends Parcelable> T parcelled(T value, Parcelable.Creator<T> creator) {
		Parcel parcel = Parcel.obtain();
		value.writeToParcel(parcel, 0);
		// Rewinding to 0 is required before reading, since writing leaves the position at the end
		// of the data.
		parcel.setDataPosition(0);
		T copy = creator.createFromParcel(parcel);
		// The copy is fully read before the parcel is recycled, so the copy keeps its values.
		parcel.recycle();
		return copy;
	}

	private static String tab(View strip, int i) {
		// The strip's first child holds one TextView per tab, so i picks a label such as 未使用(3).
		return ((TextView) ((ViewGroup) ((ViewGroup) strip).getChildAt(0)).getChildAt(i)).getText().toString();
	}

	private static String dialogText() {
		Dialog d = ShadowDialog.getLatestDialog();
		// This returns null when there is no dialog or it is not showing, so waitFor keeps
		// checking until a shown dialog has the expected content.
		TextView content = d == null || !d.isShowing() ? null : d.findViewById(R.id.dialog_content);
		return content == null ? null : content.getText().toString();
	}

	/** The coupon counts as the account tab gets them [88] and hands them on. */
	private static MyCouponCountInfo counts() {
		return (MyCouponCountInfo) NetReponseResultParser.getInstance().parseCouponCount(MyCouponCountDao.getCouponCount()).get(0);
	}

	@Test
	public void myCouponsListTheTabsAndExchangeACashCoupon() {
		logIn();
		MyCouponCountInfo counts = counts();
		MyCouponActivity a = Robolectric.buildActivity(MyCouponActivity.class, new Intent()
				.putExtra("countNoUsed", counts.getUsablecount()).putExtra("countUsed", counts.getUsedcount())
				.putExtra("countPast", counts.getExpirecount()).putExtra("isHasNewCoupon", true)
				.putExtra("isNotView", counts)).setup().get();
		View strip = a.findViewById(R.id.viewPagerStrip);
		View root = a.getWindow().getDecorView();
		// Waits for the list and for the usable tab's count, 3 for a new user, before the other
		// tabs are checked.
		waitFor(() -> text(root, "现金券") != null && tab(strip, 0).equals("未使用(3)"));
		assertEquals("已使用(0)", tab(strip, 1));
		assertNotNull(text(root, "新手专享"));
		assertTrue(server.paths().contains("/user/coupon/updateIsView.json"));
		// The usedList count is taken first so the wait below can see the reload that the
		// notification causes.
		int listed = Collections.frequency(server.paths(), "/user/coupon/usedList.json");
		InvestConfirmActivity.onInvestOK.notifyObservers(InvestConfirmActivity.INVEST_OK_FLAG); // an investment reloads the tabs
		waitFor(() -> Collections.frequency(server.paths(), "/user/coupon/usedList.json") > listed);
		ViewPager pages = a.findViewById(R.id.viewpage_mycoupon);
		// Page 2 holds the expired coupon.
		pages.setCurrentItem(2);
		waitFor(() -> text(root, "节日专享") != null); // the expired one [81]

		pages.setCurrentItem(0);
		waitFor(() -> text(root, "现金券") != null);
		((View) text(root, "现金券").getParent()).findViewById(R.id.rl_coupon).performClick();
		waitFor(() -> "兑换成功".equals(dialogText()));
		assertEquals("2", counts().getUsablecount());
		assertEquals("1", counts().getUsedcount());
		// Confirming the success dialog closes the screen.
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok_button).performClick();
		assertTrue(a.isFinishing());
	}

	@Test
	public void aCouponCodeAddsItsCouponOnceAndAnUnknownOneIsRefused() {
		logIn();
		MyCouponCodeActivity a = Robolectric.buildActivity(MyCouponCodeActivity.class).setup().get();
		EditText code = a.findViewById(R.id.edittext_code);
		code.setText("XMJR2024");
		// A known code is accepted once: the screen finishes with a toast and the request carries
		// the code. A second screen trying the same code, and then an unknown one, gets an error
		// toast and stays open.
		a.findViewById(R.id.rl_exchange_code).performClick();
		waitFor(a::isFinishing);
		assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());
		assertEquals("XMJR2024", server.lastParams("/user/coupon/fetch.json").get("code"));

		MyCouponCodeActivity b = Robolectric.buildActivity(MyCouponCodeActivity.class).setup().get();
		((EditText) b.findViewById(R.id.edittext_code)).setText("XMJR2024");
		b.findViewById(R.id.rl_exchange_code).performClick();
		waitFor(() -> "该兑换码已使用".equals(ShadowToast.getTextOfLatestToast()));
		((EditText) b.findViewById(R.id.edittext_code)).setText("NOSUCH");
		b.findViewById(R.id.rl_exchange_code).performClick();
		waitFor(() -> "兑换码不存在".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(b.isFinishing());
	}

	@Test
	public void anEmptyCouponCodeIsNotSent() {
		// No login is done: the empty field is refused before any request, so the fetch count
		// stays the same.
		int sent = Collections.frequency(server.paths(), "/user/coupon/fetch.json");
		MyCouponCodeActivity a = Robolectric.buildActivity(MyCouponCodeActivity.class).setup().get();
		a.findViewById(R.id.rl_exchange_code).performClick();
		assertEquals("请输入兑换码！", ShadowToast.getTextOfLatestToast());
		assertEquals(sent, Collections.frequency(server.paths(), "/user/coupon/fetch.json"));
	}

	@Test
	public void theCouponPickedForAnOrderGoesBackToIt() {
		logIn();
		QueryUserCePingDao.getData(); // assessed, so a 3000 order [13] can be made
		String ordId = ((GotoInvestResultInfo) NetReponseResultParser.getInstance()
				.parseGotoInvest(GoToInvestDao.goToInvest("3000", "1001", "")).get(0)).orderId;
		// the lists as the order screen gets them [85] and hands them on: the 5000 red packet can't go on it
		MyCouponNoUsedInfo forOrder = (MyCouponNoUsedInfo) NetReponseResultParser.getInstance()
				.chooseCoupon(GoToInvestDao.goToInvestData(ordId)).get(0);
		// The usable and unusable lists go in as Serializable extras, and the tabs count them as
		// 可用(2) and 不可用(1).
		Intent order = new Intent().putExtra("ordId", ordId).putExtra("INFO_ACTION_BORROW_ID", 1001)
				.putExtra("listCoupon", (Serializable) forOrder.getUsableUserCouponInfoes())
				.putExtra("listCouponPast", (Serializable) forOrder.getUnUsableUserCouponInfoes());
		Bundle turned = new Bundle(); // the screen is turned: the fragment manager rebuilds both pages from its state
		// Both the Intent and the saved Bundle pass through parcelled, so the second instance
		// restores its pages from copies made the way the system makes them, not from the test's
		// own objects.
		Robolectric.buildActivity(ChooseCouponActivity.class, parcelled(order, Intent.CREATOR)).setup().pause()
				.saveInstanceState(turned).stop().destroy();
		ChooseCouponActivity a = Robolectric.buildActivity(ChooseCouponActivity.class, parcelled(order, Intent.CREATOR))
				.setup(parcelled(turned, Bundle.CREATOR)).get();
		View strip = a.findViewById(R.id.viewPagerStrip);
		assertEquals("可用(2)", tab(strip, 0));
		assertEquals("不可用(1)", tab(strip, 1));
		View root = a.getWindow().getDecorView();
		waitFor(() -> text(root, "满减券") != null);
		((View) text(root, "满减券").getParent()).findViewById(R.id.ll_select).performClick();
		// Selecting the 满减券 stores its value, 20, in MyShared at once, before any confirm.
		assertEquals(20, new MyShared(a).getInfo().get("value"));

		a.findViewById(R.id.rl_choose_code_confirm).performClick();
		// Confirm sets result code 1 and finishes. It leaves the chosen coupon's id as a string
		// under info, which matches the first usable coupon.
		assertEquals(1, shadowOf(a).getResultCode());
		assertTrue(a.isFinishing());
		assertEquals(String.valueOf(forOrder.getUsableUserCouponInfoes().get(0).getId()), new MyShared(a).getInfo().get("info"));
	}

	@Test
	public void joiningThePlanPaysFromTheBalanceAndListsTheRecord() {
		logIn();
		JoinPlanActivity a = Robolectric.buildActivity(JoinPlanActivity.class, new Intent().putExtra("title", "马上赚")).setup().get();
		TextView balance = a.findViewById(R.id.textView_user_id_card_id);
		// A new user starts with a 10000.00 balance, and the screen shows it once loaded.
		waitFor(() -> balance.getText().toString().equals("10000.00元"));
		((EditText) a.findViewById(R.id.jalrodex_cash_num).findViewById(R.id.editText_jalrodex_editTextView)).setText("3000");
		((CheckBox) a.findViewById(R.id.checkBox_id_checked_agreement)).setChecked(true);
		a.findViewById(R.id.text_view_add_button).performClick();
		waitFor(() -> "成功加入马上赚".equals(dialogText()));
		assertEquals("3000", server.lastParams("/plan/create.do").get("tradeAmount"));
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok_button).performClick();
		assertTrue(a.isFinishing());

		JoinPlanActivity b = Robolectric.buildActivity(JoinPlanActivity.class, new Intent().putExtra("title", "马上赚")).setup().get();
		TextView balance2 = b.findViewById(R.id.textView_user_id_card_id);
		// A second screen shows 10000 − 3000 = 7000.00元 and the one plan record.
		waitFor(() -> balance2.getText().toString().equals("7000.00元"));
		assertEquals(1, ((ListView) b.findViewById(R.id.list_view_id)).getAdapter().getCount());
		// The goplan count and the current adapter are kept so the waits can tell when the
		// recharge notification has reloaded the page, by a new request and then a new adapter or
		// a changed count.
		int asked = Collections.frequency(server.paths(), "/plan/goplan.do");
		ListView records = b.findViewById(R.id.list_view_id);
		Object shown = records.getAdapter();
		LianLianPayControler.onObservableRechargeOK.notifyObservers("RECHARGE_OK_ACTION"); // a recharge reloads the page
		waitFor(() -> Collections.frequency(server.paths(), "/plan/goplan.do") > asked);
		waitFor(() -> records.getAdapter() != shown || records.getAdapter().getCount() != 1);
		assertEquals(1, records.getAdapter().getCount()); // the record is listed once after the reload
	}

	@Test
	public void joiningThePlanChecksTheAmountFirst() {
		logIn();
		int sent = Collections.frequency(server.paths(), "/plan/create.do");
		JoinPlanActivity a = Robolectric.buildActivity(JoinPlanActivity.class, new Intent().putExtra("title", "马上赚")).setup().get();
		waitFor(() -> ((TextView) a.findViewById(R.id.textView_user_id_card_id)).getText().toString().equals("10000.00元"));
		EditText amount = a.findViewById(R.id.jalrodex_cash_num).findViewById(R.id.editText_jalrodex_editTextView);
		a.findViewById(R.id.text_view_add_button).performClick();
		// Three refusals come in order: no amount, then 1500, which is not on the 1000 step, then
		// 20000. The last exceeds the 10000 balance by 10,000.00 and gets a dialog instead of a
		// toast, and none of them reaches /plan/create.do.
		assertEquals("请输入申购金额", ShadowToast.getTextOfLatestToast());
		amount.setText("1500");
		a.findViewById(R.id.text_view_add_button).performClick();
		assertEquals("1000元起投，1000元递增", ShadowToast.getTextOfLatestToast());
		amount.setText("20000");
		a.findViewById(R.id.text_view_add_button).performClick();
		assertEquals("余额不足，还需充值10,000.00元", dialogText());
		assertEquals(sent, Collections.frequency(server.paths(), "/plan/create.do"));
	}
}

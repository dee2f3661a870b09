/*
 * Tests the money screens against the test server: recharge with a new or a bound card, card
 * lookup and bank choice, depository account opening, the notice page and withdrawal. Helpers log
 * a user in, read the latest dialog, count server calls by path and type into the app's own edit
 * views. For the successful recharge, Robolectric shadows replace the payment SDK and the
 * signature check, and both share one generated RSA key pair. The payer shadow notifies the server
 * and signs a SUCCESS answer; the key shadow verifies that answer with the pair's public key
 * through the app's own check. Tests that leave a recharge screen registered with DaoControler
 * remove it at the end.
 */
package com.jalrodex.financial.client.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.ClassParameter.from;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.android.common.tool.PersistTool;
import com.jalrodex.financial.client.AppTestBase;
import com.jalrodex.financial.client.R;
import com.jalrodex.financial.client.controler.DaoControler;
import com.jalrodex.financial.client.dao.LoginDao;
import com.jalrodex.financial.client.lianlian.Base64;
import com.jalrodex.financial.client.lianlian.MobileSecurePayer;
import com.jalrodex.financial.client.lianlian.Rsa;
import com.jalrodex.financial.client.ui.hb.HongbaoActivity;
import com.jalrodex.financial.client.view.JalrodexEditTextView;
import com.jalrodex.financial.client.view.JalrodexLoginEditTextView;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.Collections;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** On the screens of package ui: recharge by card number, LianLian, bank cards, withdraw. */
public class MoneyTest extends AppTestBase {
	public static final String SEEDED = "13800138000"; // data.json's moneySeed: a bound ICBC card ...4455, two amounts to collect
	/**
	 * The unpaid dialog the tests wait for when the payment runs without the PaidPayer shadow.
	 */
	public static final String UNPAID = "用户中途取消支付操作，交易状态码:1006";

	/** Logs a new user with that phone in (a fresh phone when null). */
	public static String logIn(String phone) {
		// A null phone gets "139" plus eight clock-derived digits; a given phone, such as SEEDED,
		// reuses that number.
		String p = phone != null ? phone : "139" + (System.nanoTime() % 100000000 + 100000000L) / 10;
		LoginDao.saveToken(server.tokenFor(server.addUser(p, "abc12345", "张三")));
		PersistTool.saveBoolean("isYYJRLogin", true);
		return p;
	}

	/** The message of the latest dialog: an AlertDialog's, or the app's own dialog's content line. */
	static String shown() {
		// Any dialog that is not an AlertDialog is read as the app's own dialog, through its
		// dialog_content line.
		Dialog d = ShadowDialog.getLatestDialog();
		return d instanceof AlertDialog ? shadowOf((AlertDialog) d).getMessage().toString()
				: ((TextView) d.findViewById(R.id.dialog_content)).getText().toString();
	}

	/**
	 * Returns false until a dialog exists, is showing and has a readable message, so waitFor can
	 * poll it without the cast in shown throwing.
	 */
	public static boolean showing(String message) {
		Dialog d = ShadowDialog.getLatestDialog();
		return d != null && d.isShowing() && (d instanceof AlertDialog || d.findViewById(R.id.dialog_content) != null)
				&& message.equals(shown());
	}

	public static int count(String path) {
		// Counts each request the server recorded for exactly that path, so a repeated call, such
		// as a list reload, raises the count.
		return Collections.frequency(server.paths(), path);
	}

	/**
	 * Any view that is not a JalrodexEditTextView is cast to JalrodexLoginEditTextView, so an id
	 * of another kind of view throws a ClassCastException.
	 */
	public static void type(Activity a, int id, String text) {
		View v = a.findViewById(id);
		if (v instanceof JalrodexEditTextView) {
			((JalrodexEditTextView) v).setText(text);
		} else {
			((JalrodexLoginEditTextView) v).setText(text);
		}
	}

	/**
	 * One pair is generated when the class loads, so the signing shadow and the checking shadow
	 * use the same keys throughout a run.
	 */
	static final KeyPair LIANLIAN = keys();

	private static KeyPair keys() {
		try {
			KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
			g.initialize(1024);
			return g.generateKeyPair();
		} catch (Exception e) {
			// If the RSA generator cannot be created, class loading fails with an AssertionError
			// and so does every test here.
			throw new AssertionError(e);
		}
	}

	/** The payment SDK paying: it tells the server (notify_url), then answers SUCCESS signed with LIANLIAN's key. */
	@Implements(MobileSecurePayer.class)
	public static class PaidPayer {
		@Implementation
		public boolean pay(String content, Handler handler, int what, Activity activity, boolean isTest) throws Exception {
			// content is the order JSON the app hands the SDK; its order number, amount, partner
			// and notify URL are copied into the answer.
			JSONObject order = new JSONObject(content);
			// The TreeMap sorts the answer by key, which fixes the order of the fields in the
			// signed string built below.
			Map<String, String> answer = new TreeMap<>(Map.of("ret_code", "0000", "ret_msg", "交易成功", "result_pay", "SUCCESS",
					"no_order", order.getString("no_order"), "money_order", order.getString("money_order"),
					"oid_partner", order.getString("oid_partner"), "sign_type", "RSA"));
			// Calls the order's notify_url with the order number, amount and SUCCESS as query
			// parameters, and requires a 200 before the app is answered.
			HttpURLConnection c = (HttpURLConnection) new URL(order.getString("notify_url") + "?no_order="
					+ answer.get("no_order") + "&money_order=" + answer.get("money_order") + "&result_pay=SUCCESS").openConnection();
			c.setRequestMethod("POST");
			assertEquals(200, c.getResponseCode());
			StringBuilder signed = new StringBuilder();
			// Joins the pairs as k=v with & in key order, starting money_order=..., then no_order,
			// oid_partner, result_pay, ret_code, ret_msg, sign_type; "sign" is added only
			// afterwards, so it is not part of the signed text.
			answer.forEach((k, v) -> signed.append(signed.length() > 0 ? "&" : "").append(k).append('=').append(v));
			JSONObject json = new JSONObject(answer);
			// The private key goes to Rsa.sign as the Base64 of its encoded bytes, the form that
			// method takes its key in.
			json.put("sign", Rsa.sign(signed.toString(), Base64.encode(LIANLIAN.getPrivate().getEncoded())));
			// The signed JSON reaches the app as the message object for the given what code, in
			// place of the SDK's answer.
			handler.sendMessage(handler.obtainMessage(what, json.toString()));
			return true;
		}
	}

	/** LianLian's public key is LIANLIAN's here; the check itself is the app's. */
	@Implements(Rsa.class)
	public static class LianLianKey {
		@Implementation
		public static boolean doCheck(String content, String sign, String key) {
			// Calls the real Rsa.doCheck, bypassing this shadow, with the key argument replaced by
			// the Base64 public key of LIANLIAN, so the app's verification runs unchanged on the
			// answer PaidPayer signed.
			return Shadow.directlyOn(Rsa.class, "doCheck", from(String.class, content), from(String.class, sign),
					from(String.class, Base64.encode(LIANLIAN.getPublic().getEncoded())));
		}
	}

	@Test
	@Config(shadows = {PaidPayer.class, LianLianKey.class})
	public void otherCardRechargeFindsTheBankPaysBindsTheCardAndTellsTheWaitingScreens() {
		logIn(null);
		synchronized (server) { // its list [61] comes after its first layout, as over a network
			Robolectric.buildActivity(HongbaoActivity.class).setup(); // reloads its list on a recharge
		}
		// The first coupon request must finish before the recharge, so that the count of 2 awaited
		// later can only come from the reload.
		waitFor(() -> count("/exp/myCoupon.do") == 1);
		Activity a = Robolectric.buildActivity(OtherCardRechargeActivity.class,
				new Intent().putExtra(OtherCardRechargeActivity.ACTION_WANT_PAY_MONEY_NUM, "200")).setup().get();
		type(a, R.id.jalrodex_edit_view_amount, "6217001234567890123");
		a.findViewById(R.id.jalrodex_next_step_button).performClick();
		// The success dialog, the card binding and the second coupon request are separate steps,
		// so all three are awaited together.
		waitFor(() -> showing("充值成功") && server.lastParams("/addBankAuto.do") != null && count("/exp/myCoupon.do") == 2);

		assertEquals("200", server.lastParams("/recharge/order/create.json").get("money"));
		Map<String, String> pay = server.lastParams("/recharge/llPay/all.json");
		assertEquals("6217001234567890123", pay.get("no_agree"));
		// info_order holds the typed card number and its bank name, followed by two more fields.
		assertTrue(pay.get("info_order"), pay.get("info_order").contains("6217001234567890123,建设银行,3,01050000"));
		assertEquals("建设银行", server.lastParams("/addBankAuto.do").get("bankName")); // the card BIN saved for it
		assertEquals("6217001234567890123", server.lastParams("/addBankAuto.do").get("cardNo"));
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok_button).performClick();
		assertTrue(a.isFinishing());
		// Removing the listener stops this finished screen from reacting to card lookups in later
		// tests.
		DaoControler.removeListener((OtherCardRechargeActivity) a);
	}

	@Test
	public void otherCardWithAnUnknownBinIsRefused() {
		logIn(null);
		Activity a = Robolectric.buildActivity(OtherCardRechargeActivity.class,
				new Intent().putExtra(OtherCardRechargeActivity.ACTION_WANT_PAY_MONEY_NUM, "200")).setup().get();
		type(a, R.id.jalrodex_edit_view_amount, "9999001234567890123");
		a.findViewById(R.id.jalrodex_next_step_button).performClick();
		// A number whose BIN the server does not know ends in the failure dialog.
		waitFor(() -> showing("查询失败：卡号不支持"));
		DaoControler.removeListener((OtherCardRechargeActivity) a); // or it pays on a later test's card lookup [835]
	}

	@Test
	public void firstCardLooksUpTheCardAndThePaymentEndsUnpaid() {
		logIn(null);
		Activity a = Robolectric.buildActivity(FristBindCardActivity.class).setup().get();
		type(a, R.id.edit_card, "6225881234567890");
		type(a, R.id.edit_money, "300");
		((CheckBox) a.findViewById(R.id.checkBox_id_checked_agreement)).setChecked(true);
		a.findViewById(R.id.button_frist_pay).performClick();
		// Without the PaidPayer shadow the payment ends unpaid; the order and pay requests made
		// before that are checked afterwards.
		waitFor(() -> showing(UNPAID));
		assertEquals("300", server.lastParams("/recharge/order/create.json").get("money"));
		// The pay request's info_order ends with the card number, the bank found for it and two
		// more fields.
		assertTrue(server.lastParams("/recharge/llPay/all.json").get("info_order").endsWith(",6225881234567890,招商银行,3,03080000"));
		DaoControler.removeListener((FristBindCardActivity) a);
	}

	@Test
	public void firstCardWithoutNumberAsksForIt() {
		Activity a = Robolectric.buildActivity(FristBindCardActivity.class).setup().get();
		a.findViewById(R.id.button_frist_pay).performClick();
		// No login and no number: the toast is read right after the click, with no wait.
		assertEquals("请输入银行卡号", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void bankCardOpensTheDepositoryPage() {
		logIn(null);
		Activity a = Robolectric.buildActivity(BankCardActivity.class,
				new Intent().putExtra("target", "MyAccountNewFragment")).setup().get();
		type(a, R.id.xed_bankcard_no, "6228481234567890123");
		type(a, R.id.xed_phone_no, "13912345678");
		a.findViewById(R.id.btn_openaccount_bankcard).performClick();
		// The screen finishes once it has started the web page, so the started intent is read
		// after it is finishing.
		waitFor(a::isFinishing);
		Intent web = shadowOf(a).getNextStartedActivity();
		assertEquals(MyWebView.class.getName(), web.getComponent().getClassName());
		// The depository address ends with the card number and then the mobile number as query
		// parameters.
		assertTrue(web.getStringExtra("url"), web.getStringExtra("url").endsWith("bankCard=6228481234567890123&mobile=13912345678"));
	}

	@Test
	public void bankCardWithoutNumberAsksForAValidOne() {
		Activity a = Robolectric.buildActivity(BankCardActivity.class,
				new Intent().putExtra("target", "MyAccountNewFragment")).setup().get();
		a.findViewById(R.id.btn_openaccount_bankcard).performClick();
		// An empty number fails the length check, and the toast is read right after the click.
		assertEquals("请输入有效的银行卡位数", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void noticePageLoadsItsAddress() {
		Activity a = Robolectric.buildActivity(TopUpActivity.class,
				new Intent().putExtra("url", "https://www.lending.example/notice/maintenance.html")).setup().get();
		// The page loads the url extra exactly as given.
		assertEquals("https://www.lending.example/notice/maintenance.html",
				shadowOf((WebView) a.findViewById(R.id.wv_updata_info)).getLastLoadedUrl());
		a.findViewById(R.id.iv_back).performClick();
		assertTrue(a.isFinishing());
	}

	@Test
	public void olderRechargeShowsTheBoundCardAndPaysWithItsAgreement() {
		logIn(SEEDED);
		Activity a = Robolectric.buildActivity(RechargeActivity.class,
				new Intent().putExtra(RechargeActivity.INTENT_ACTION_CAN_USE_NUM, "10000.00")).setup().get();
		TextView limit = a.findViewById(R.id.textview_limit);
		// The limit text stays empty until the bound card's data is shown, so waiting on it orders
		// the assertions that follow.
		waitFor(() -> limit.length() > 0);
		assertEquals("工商银行", ((TextView) a.findViewById(R.id.textview_bank_name)).getText().toString());
		assertEquals("4455", ((TextView) a.findViewById(R.id.textview_card_num)).getText().toString());
		assertEquals("单笔限额50000元，单日限额50000元", limit.getText().toString());
		type(a, R.id.edit_num, "500");
		((CheckBox) a.findViewById(R.id.checkBox_id_checked_agreement)).setChecked(true);
		a.findViewById(R.id.button_ok_charge).performClick();
		waitFor(() -> showing(UNPAID));
		// Here no_agree carries the seeded card's agreement number, whereas the new-card recharge
		// sent the card number itself in that field.
		assertEquals("2016031500012345", server.lastParams("/recharge/llPay/all.json").get("no_agree"));
	}

	@Test
	public void withdrawSendsTheSmsCodeWithTheCardAndIsAccepted() {
		String phone = logIn(SEEDED);
		Activity a = Robolectric.buildActivity(WithdrawActivity.class,
				new Intent().putExtra(WithdrawActivity.INTENT_ACTION_CAN_USE_NUM, "10000.00")).setup().get();
		TextView card = a.findViewById(R.id.textview_card_num);
		waitFor(() -> card.length() > 0);
		assertEquals("6222021001122334455", card.getText().toString());
		assertEquals("张三", ((TextView) a.findViewById(R.id.textview_user_name)).getText().toString());
		type(a, R.id.edit_num, "100");
		a.findViewById(R.id.button_get_sms_verfication).performClick();
		// The code is taken from the server itself, so no SMS is needed; the send button being
		// disabled shows the screen accepted the request.
		waitFor(() -> server.smsCode(phone) != null && !a.findViewById(R.id.button_get_sms_verfication).isEnabled());
		((TextView) a.findViewById(R.id.jalrodex_edit_phone_sms)).setText(server.smsCode(phone));
		a.findViewById(R.id.button_ok_cash).performClick();
		waitFor(() -> showing("预计T+1个工作日内到账，请耐心等待"));
		// The withdrawal names the seeded card number shown above.
		assertEquals("6222021001122334455", server.lastParams("/withdraw/withdraw.json").get("withdrawals_bank_card_ID"));
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok_button).performClick();
		assertTrue(a.isFinishing());
	}

	@Test
	public void withdrawWithoutAmountAsksForItAndAWrongCodeIsRefused() {
		logIn(SEEDED);
		Activity a = Robolectric.buildActivity(WithdrawActivity.class).setup().get();
		a.findViewById(R.id.button_ok_cash).performClick();
		// With no amount the dialog appears at once, before the card has even loaded.
		assertTrue(showing("请输入提现金额"));
		TextView card = a.findViewById(R.id.textview_card_num);
		waitFor(() -> card.length() > 0);
		type(a, R.id.edit_num, "100");
		((TextView) a.findViewById(R.id.jalrodex_edit_phone_sms)).setText("000000");
		a.findViewById(R.id.button_ok_cash).performClick();
		// "000000" passes the screen's own checks but is refused by the server.
		waitFor(() -> showing("短信验证码错误"));
	}

	@Test
	public void chooseBankReturnsTheBankAndItsLimits() {
		logIn(null);
		Activity a = Robolectric.buildActivity(BandCardChooeseBankActivity.class).setup().get();
		ListView list = a.findViewById(R.id.listview);
		// Six banks come from the server; clicking item 5 returns its name and both limits as
		// string extras, under the result code FristBindCardActivity.requestCode.
		waitFor(() -> list.getAdapter().getCount() == 6);
		list.performItemClick(list.getAdapter().getView(5, null, list), 5, 5);
		assertEquals(FristBindCardActivity.requestCode, shadowOf(a).getResultCode());
		Intent result = shadowOf(a).getResultIntent();
		assertEquals("包商银行", result.getStringExtra("bankName"));
		assertEquals("10000", result.getStringExtra("singleQuota"));
		assertEquals("20000", result.getStringExtra("singleDay"));
	}
}

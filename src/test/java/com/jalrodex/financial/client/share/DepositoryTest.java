/*
 * Exercises the depository pages end to end against the StubServer. A user is created and
 * auto-logged in, an order JSON is encrypted through /cipher.json, and CardBindActivity or a
 * TransFunction method starts PayMainActivity for a result. payPage takes that started intent,
 * checks its request code and builds the page, keeping its controller in the static page field so
 * a test can destroy it. Tests fill fields looked up by resource name, submit, and compare what
 * the server received with the result code the page set.
 */
package com.jalrodex.financial.client.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.android.common.tool.PersistTool;
import com.jalrodex.financial.client.AppTestBase;
import com.jalrodex.financial.client.R;
import com.jalrodex.financial.client.controler.AutoUserLoginControler;
import com.jalrodex.financial.client.dao.LoginDao;
import com.landania.pay.trans.TransFunction;
import com.landania.pay.ui.PayMainActivity;
import com.landania.pay.util.Sdk_HttpTool;
import com.unionpay.uppay.PayActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

/** Card bind, the depository pages by type, the UnionPay return. */
public class DepositoryTest extends AppTestBase {

	/**
	 * Set by logIn and read later to fetch the SMS code sent to that user; being static, it holds
	 * the last user logged in.
	 */
	private static String phone;
	/**
	 * Overwritten by every payPage call, so a test that needs an earlier page's controller must
	 * copy it first.
	 */
	private static ActivityController<PayMainActivity> page;

	/** Logs a new user in as the app does (auto-login saves MuserId and MFundAccNo); returns the user id. */
	private static String logIn(String realName) {
		// For a non-negative nanoTime, a remainder of 23456789 gives (123456789) / 10 = 12345678
		// and the phone 13712345678, eleven digits that vary with the clock.
		phone = "137" + (System.nanoTime() % 100000000 + 100000000L) / 10;
		String userId = server.addUser(phone, "abc12345", realName);
		LoginDao.saveToken(server.tokenFor(userId));
		PersistTool.saveBoolean("isYYJRLogin", true);
		// The auto-login finishes asynchronously, so MuserId is read only after the wait below.
		AutoUserLoginControler.getInstance().userLoginAuto();
		waitFor(() -> userId.equals(PersistTool.getString("MuserId", ""))); // saved after MFundAccNo
		return userId;
	}

	/** The PayMainActivity that the host starts for a result, started. */
	private static PayMainActivity payPage(Activity host, int requestCode) {
		// The page may be started only after a network reply, so the host's queue is polled; the
		// get below removes the entry so the next call sees the next page.
		waitFor(() -> shadowOf(host).peekNextStartedActivityForResult() != null);
		IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
		// Request codes identify the operation, e.g. 2 for card bind, 275 for creating the
		// password, 5 for investment.
		assertEquals(requestCode, started.requestCode);
		page = Robolectric.buildActivity(PayMainActivity.class, started.intent).setup();
		return page.get();
	}

	/**
	 * Ids are resolved by name at run time; an unknown name gives 0, findViewById returns null and
	 * getText throws NullPointerException.
	 */
	private static String text(Activity a, String id) {
		return ((TextView) a.findViewById(a.getResources().getIdentifier(id, "id", a.getPackageName()))).getText()
				.toString();
	}

	/** CardBindActivity with the card number typed and the bank at that spinner position, submitted. */
	private static PayMainActivity bindPage(String cardNo, int bank) {
		CardBindActivity bind = Robolectric.buildActivity(CardBindActivity.class).setup().get();
		((EditText) bind.findViewById(R.id.edittext_bank_no)).setText(cardNo);
		((Spinner) bind.findViewById(R.id.spinner)).setSelection(bank);
		// Idles the main looper once so that work posted by setText and setSelection runs before
		// the click.
		waitFor(() -> true);
		bind.findViewById(R.id.button_commit).performClick();
		return payPage(bind, 2);
	}

	@Test
	public void cardBindOpensTheBindPageWithTheDepositorysOrder() {
		// Threads alive before the test, so that the one the page starts can be told apart later.
		Set<Thread> before = Thread.getAllStackTraces().keySet();
		String userId = logIn("王五");
		PayMainActivity pay = bindPage("6222020200112233445", 19);

		Map<String, String> plain = server.lastParams("/cipher.json");
		// The fund account is 6226 followed by the user id padded to 12 digits, e.g. id 42 gives
		// 6226000000000042.
		assertEquals("0019", plain.get("custNo"));
		assertTrue(plain.get("plainTxt"), plain.get("plainTxt").contains("\"usrId\":\"" + userId + "\""));
		assertTrue(plain.get("plainTxt"), plain.get("plainTxt").contains("\"fundAcc\":\"6226" + String.format("%012d", Long.parseLong(userId))));
		assertEquals(103, pay.getIntent().getIntExtra("type", 0));
		assertEquals("银行卡绑定(对私)", text(pay, "cmbc_titletTxtView"));
		assertEquals("王五", text(pay, "tv_bindcard_name"));
		assertEquals("上海银行", text(pay, "ed_bindcard_bank")); // position 19 is bank code 20
		assertEquals("6222020200112233445", text(pay, "ed_bindcard_cardnum"));
		assertEquals("充值绑卡", text(pay, "tv_bindcard_bindMode"));

		List<Thread> banner = new ArrayList<>(Thread.getAllStackTraces().keySet());
		// Keeps only the threads that started during the test and whose stack mentions
		// PayMainActivity.
		banner.removeIf(t -> before.contains(t) || !Arrays.toString(t.getStackTrace()).contains(PayMainActivity.class.getName()));
		assertEquals(1, banner.size()); // the banner's ticker ends with the page
		// waitFor fails after 15 s if the thread is still alive after destroy.
		page.destroy();
		waitFor(() -> !banner.get(0).isAlive());
	}

	@Test
	public void anEmptyCardNumberIsAskedFor() {
		logIn("王五");
		// The bind page opens even with an empty card number; only its sure button checks for one.
		PayMainActivity pay = bindPage("", 1);
		pay.findViewById(pay.getResources().getIdentifier("btn_bindcard_sure", "id", pay.getPackageName())).performClick();
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("您还没有输入银行卡号", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void unionPayNotPayingSendsTheTransferSmsAndShowsTheBindAsAccepted() {
		String userId = logIn("王五");
		PayMainActivity pay = bindPage("6222020200112233445", 1);
		// The agreement is ticked before confirming, so the confirmation goes on to start
		// UnionPay's PayActivity.
		pay.findViewById(pay.getResources().getIdentifier("rl_card_bind_check", "id", pay.getPackageName())).performClick();
		pay.findViewById(pay.getResources().getIdentifier("btn_bindcard_sure", "id", pay.getPackageName())).performClick();
		waitFor(() -> shadowOf(pay).peekNextStartedActivityForResult() != null);

		IntentForResult unionPay = shadowOf(pay).getNextStartedActivityForResult();
		PayActivity payActivity = Robolectric.buildActivity(PayActivity.class, unionPay.intent).setup().get();
		// Builds UnionPay's activity from the started intent and hands its result code and intent
		// back to the pay page, as the system does on return.
		shadowOf(pay).receiveResult(unionPay.intent, shadowOf(payActivity).getResultCode(),
				shadowOf(payActivity).getResultIntent());
		waitFor(() -> "绑卡申请已受理".equals(text(pay, "cmbc_titletTxtView")));

		Map<String, String> resend = server.lastParams("/tradeBank/trans/messageResendByCust.json");
		assertEquals(userId, resend.get("usrId"));
		// The resend has to reuse the bind request's orderId, so the SMS belongs to that order.
		assertEquals(server.lastParams("/doCardBindForPrivateClientBindMode1.json").get("orderId"), resend.get("orderId"));
		String phone = server.lastParams("/doCardBindForPrivateClientBindMode1.json").get("mobile");
		// The mobile is masked to its first three and last four digits, e.g. 13712345678 is shown
		// as 137****5678.
		assertTrue(text(pay, "tv_fail_title").contains("请查收" + phone.substring(0, 3) + "****" + phone.substring(7)));
		pay.findViewById(pay.getResources().getIdentifier("btn_fail_back", "id", pay.getPackageName())).performClick();
		// Result code 2 is what the back button of the accepted page sets.
		assertEquals(2, shadowOf(pay).getResultCode());
		assertTrue(pay.isFinishing());
	}

	@Test
	public void eachOperationOpensItsPageAndTheNewPagesConfirm() throws Exception {
		String realNamed = logIn("赵六");
		String fundAcc = PersistTool.getString("MFundAccNo", "");
		String person = server.addUser("13600000001", "abc12345", ""), company = server.addUser("13600000002", "abc12345", "");
		CardBindActivity host = Robolectric.buildActivity(CardBindActivity.class).setup().get();
		// Rows run in order on the same host, so each payPage call must find exactly the intent
		// that its row started; a null last column means the page is only opened and checked, not
		// submitted.
		String[][] ops = { // TransFunction method, user, fields, type, text shown, request code, confirmed by
				{ "openAccount", person, "\"clientName\":\"钱七\",\"idCode\":\"110101199001010011\"", "101", "姓名：钱七", "0", "doCreateAccountByCust" },
				{ "openCompanyAccount", company, "\"clientName\":\"甲公司\",\"reprName\":\"孙八\"", "102", "法人姓名：孙八", "1", "doCreateAccountByCust" },
				{ "openAccount", realNamed, "", "115", "已开通存管账户", "0", null },
				{ "createPassword", realNamed, "", "112", "姓名：赵六", "275", "doCreatePassword" },
				{ "createPassword", company, "", "122", "公司名称：甲公司", "275", "doCreatePassword" },
				{ "bindCardCompany", realNamed, "\"bankNo\":\"03\",\"bankAcc\":\"6227001122334455\"", "104", "银行名称：建设银行", "9", "doCardBindForCorpClient" },
				{ "reCharge", realNamed, "\"amt\":\"500\"", "106", "充值金额：500.00元", "4", "doRechargeOnLine" },
				{ "transactionUndo", realNamed, "\"amt\":\"200\",\"prdName\":\"稳盈1号\"", "109", "产品名称：稳盈1号", "7", "doCancelApplyByCust" },
				{ "transApply", realNamed, "\"amt\":\"300\",\"prdName\":\"稳盈2号\"", "113", "金额：300.00元", "277", "doTransApplyByCust" },
				{ "batchTranfer", realNamed, "\"targFundAcc\":\"6226000000000001\",\"resultSetList\":[{\"prdCode\":\"P01\",\"vol\":\"3\"}]", "116", "笔数：1", "277", "doBatchTranferTrade" },
				{ "investment", realNamed, "\"amt\":\"1000\",\"prdName\":\"稳盈3号\"", "107", "稳盈3号", "5", null },
				{ "assgins", realNamed, "\"amt\":\"800\",\"prdName\":\"稳盈4号\",\"transferVol\":\"8\"", "108", "8份", "6", null },
				{ "drawCash", realNamed, "\"amt\":\"100\"", "110", "建设银行", "8", null },
				{ "auctionProtocol", realNamed, "\"maxAmt\":\"0\",\"dayLimit\":\"5000\"", "111", "开通自动投标授权", "273", "doAuctionProtocolByCust" },
				{ "notBindCard", realNamed, "\"bankAcc\":\"6227001122334455\"", "105", "银行卡号：6227001122334455", "3", "doUnbindCardOnLine" } };
		// Only the first submitted row also tries an empty trade password, so the format toast is
		// checked once.
		boolean first = true;
		for (String[] op : ops) {
			// Each order gets orderId order<type>, e.g. type 106 gives order106, which the
			// server's confirmation is checked against below.
			String context = order(op[1], fundAcc, op[3], op[2]);
			// Each method is looked up with the signature (Activity, String); a missing one fails
			// the test with NoSuchMethodException.
			TransFunction.class.getMethod(op[0], Activity.class, String.class).invoke(new TransFunction(), host, context);
			PayMainActivity pay = payPage(host, Integer.parseInt(op[5]));
			assertEquals(op[0], Integer.parseInt(op[3]), pay.getIntent().getIntExtra("type", 0));
			assertTrue(op[0] + ": " + pageText(pay), pageText(pay).contains(op[4]));
			if (op[6] == null) {
				continue;
			}
			if (op[0].equals("auctionProtocol")) { // with the agreement and the SMS code sent to the user's phone
				view(pay, "rl_auction_protocol_check").performClick();
				((EditText) view(pay, "pge_auction_protocol_pay")).setText("abc123");
				view(pay, "btn_sms_check").performClick();
				// phone is the real-named user set by logIn, whose code the server records once it
				// is sent.
				waitFor(() -> server.smsCode(phone) != null);
				((EditText) view(pay, "et_sms_check")).setText(server.smsCode(phone));
				view(pay, "btn_auction_protocol_submit").performClick();
			} else {
				EditText password = (EditText) view(pay, "pge_trans_pay");
				TextView submit = (TextView) view(pay, "btn_trans_submit");
				if (first) { // the harmless mistake: no trade password
					submit.performClick();
					assertEquals("交易密码格式不对！ 最少6位且数字和字母的组合", ShadowToast.getTextOfLatestToast());
					first = false;
				}
				password.setText("abc123");
				submit.performClick();
			}
			waitFor(pay::isFinishing);
			// A successful confirmation finishes the page with result code 1.
			assertEquals(op[0], 1, shadowOf(pay).getResultCode());
			Map<String, String> confirm = server.lastParams("/tradeBank/trans/" + op[6] + ".json");
			assertEquals("order" + op[3], confirm.get("orderId"));
			assertEquals("abc123", confirm.get("tradePwd"));
			if (op[0].equals("auctionProtocol")) { // with the order's business number
				assertFalse(confirm.get("bussNo").isEmpty());
			}
		}
	}

	@Test
	public void aFailedInvestmentThatAnswersAfterThePageWasLeftIsDropped() throws Exception {
		String userId = logIn("赵六"), fundAcc = PersistTool.getString("MFundAccNo", "");
		CardBindActivity host = Robolectric.buildActivity(CardBindActivity.class).setup().get();
		// A trade password is created first, so that the investment pages can be confirmed.
		new TransFunction().createPassword(host, order(userId, fundAcc, "112", ""));
		PayMainActivity pwd = payPage(host, 275);
		((EditText) view(pwd, "pge_trans_pay")).setText("abc123");
		view(pwd, "btn_trans_submit").performClick();
		waitFor(pwd::isFinishing);
		// Two orders of 6000 each; once the second is paid, the balance no longer covers the
		// first.
		new TransFunction().investment(host, order(userId, fundAcc, "1071", "\"amt\":\"6000\",\"prdName\":\"稳盈3号\""));
		PayMainActivity first = payPage(host, 5);
		ActivityController<PayMainActivity> firstPage = page;
		new TransFunction().investment(host, order(userId, fundAcc, "1072", "\"amt\":\"6000\",\"prdName\":\"稳盈5号\""));
		PayMainActivity second = payPage(host, 5);
		((EditText) view(second, "pge_investment_pay")).setText("abc123");
		view(second, "btn_investment_submit").performClick();
		waitFor(second::isFinishing); // 4000.00 left, less than the first order

		((EditText) view(first, "pge_investment_pay")).setText("abc123");
		List<Thread> request = new ArrayList<>();
		// The back press and the destroy run inside this block, so they happen before the failure
		// is answered.
		synchronized (server) { // the failure waits until the user has gone back
			view(first, "btn_investment_submit").performClick();
			view(first, "cmbc_backBtn").performClick();
			firstPage.pause().stop().destroy();
			waitFor(() -> {
				request.clear();
				Thread.getAllStackTraces().forEach((t, stack) -> {
					if (Arrays.toString(stack).contains(Sdk_HttpTool.class.getName())) {
						request.add(t);
					}
				});
				return request.size() == 2; // the request and its timeout watch
			});
		}
		// Joining both threads makes sure the failure has been posted to the main looper before it
		// is idled.
		for (Thread t : request) {
			t.join();
		}
		shadowOf(android.os.Looper.getMainLooper()).idle(); // the failure reaches a page that is gone
		// The server last saw order1071, so the first submit did reach it.
		assertEquals("order1071", server.lastParams("/tradeBank/trans/doInvestApplyByCust.json").get("orderId"));
		assertEquals(3, shadowOf(first).getResultCode()); // left by its back button
	}

	/** The depository context of an order of the user, with the fields (if any) after its transInput. */
	private static String order(String userId, String fundAcc, String number, String fields) {
		// The fields are appended after transInput in the same object, e.g. number 106 with
		// "amt":"500" gives {"transInput":{..."orderId":"order106"...},"amt":"500"}; empty fields
		// add nothing.
		return cipher("{\"transInput\":{\"orderId\":\"order" + number + "\",\"secuNo\":\"0019\",\"usrId\":\"" + userId
				+ "\",\"fundAcc\":\"" + fundAcc + "\"}" + (fields.isEmpty() ? "" : "," + fields) + "}");
	}

	private static android.view.View view(Activity a, String id) {
		return a.findViewById(a.getResources().getIdentifier(id, "id", a.getPackageName()));
	}

	/** The depository context of the plain JSON, from the cipher endpoint (as HttpUtils gets it). */
	private static String cipher(String json) {
		AjaxParams params = new AjaxParams();
		params.put("custNo", "0019");
		params.put("plainTxt", json);
		String[] context = new String[1];
		// Only onSuccess is handled, so a failed cipher call leaves context[0] null and waitFor
		// times out after 15 s.
		new FinalHttp().post(server.url() + "/cipher.json", params, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String t) {
				context[0] = t;
			}
		});
		waitFor(() -> context[0] != null);
		return context[0];
	}

	/** The texts of the page's content area. */
	private static String pageText(Activity a) {
		StringBuilder b = new StringBuilder(text(a, "cmbc_titletTxtView"));
		// Only the title and the content layout under this id are read, so texts elsewhere in the
		// window do not count for the contains checks.
		collect(a.findViewById(a.getResources().getIdentifier("main_layout_375930324", "id", a.getPackageName())), b);
		return b.toString();
	}

	private static void collect(android.view.View v, StringBuilder b) {
		if (v instanceof TextView) {
			b.append('|').append(((TextView) v).getText());
		} else if (v instanceof android.view.ViewGroup) {
			for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
				collect(((android.view.ViewGroup) v).getChildAt(i), b);
			}
		}
	}
}

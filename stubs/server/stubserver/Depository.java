// Stand-in for the CMBC depository (存管) that com.landania.pay talks to: the cipher endpoint of net/HttpUtils (plain JSON in, the depository context out) and tradeBank/trans/* (form fields in, plain JSON out), computed from each user's depository account (fund account, trade password, cards, auto-bid) and the orders that step 1 opens.
package stubserver;

import static stubserver.Json.o;

import com.allator.security.Encrypt;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalrodex.financial.client.util.IConstants;

import java.math.BigDecimal;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubserver.StubServer.Req;
import stubserver.StubServer.User;

/**
 * Every operation runs in two steps. Step 1 ({@code tradeBank/trans/<op>.json}, field
 * {@code context}) opens an order and answers its data, or {@code type "F"} with retCode and
 * retMsg. Step 2 ({@code do<Op>.json}, the order's token and orderId, the trade password and the
 * operation's fields) carries it out and answers {@code type "S"} with a context, or PERR (trade
 * password) / MERR (SMS code) / another retCode. A real-named user has an account (opened with
 * the real-name check); any other user opens one with createAccountByCust.
 */
final class Depository {
	private static final String TRADE = "/tradeBank/trans/";
	private static final String TRADE_PWD_PATTERN = "(?=.*[0-9])(?=.*[a-zA-Z])[0-9a-zA-Z]{6,}";

	/** A user's depository account. */
	static class Account {
		String fundAcc, tradePwd, clientName, reprName = "";
		boolean autoBid;
		/** bankNo, bankName, bankAcc, openBranch, openBranchName; pending until UnionPay verifies it. */
		List<JsonObject> cards = new ArrayList<>();
	}

	/** An order that a step-1 request opened. */
	private static class Order {
		String op, smsCode;
		User user;
		JsonObject reply;
	}

	private final StubServer s;
	private final JsonObject data;
	private final Map<String, Order> orders = new HashMap<>();
	private final SecureRandom random = new SecureRandom();

	private Depository(StubServer s) {
		this.s = s;
		this.data = s.data.getAsJsonObject("depository");
	}

	static void register(StubServer s) {
		Depository d = new Depository(s);
		s.plainRoutes.put("/cipher.json", d::cipher);
		String[][] ops = { { "createAccountByCust", "开户", "doCreateAccountByCust" },
				{ "cardBindForPrivateClient", "个人绑卡", "doCardBindForPrivateClient", "doCardBindForPrivateClientBindMode1" },
				{ "cardBindForCorpClient", "企业绑卡", "doCardBindForCorpClient" },
				{ "unbindCardOnLine", "银行卡解绑", "doUnbindCardOnLine" }, { "rechargeOnLine", "充值", "doRechargeOnLine" },
				{ "investApplyByCust", "投资", "doInvestApplyByCust" },
				{ "transferApplyByCust", "受让", "doTransferApplyByCust" },
				{ "cancelApplyByCust", "交易撤销", "doCancelApplyByCust" },
				{ "withdrawCashApplyByCust", "提现", "doWithdrawCashApplyByCust" },
				{ "auctionProtocolByCust", "自动投标授权", "doAuctionProtocolByCust" },
				{ "createPassword", "交易密码设置", "doCreatePassword" },
				{ "transApplyByCust", "客户发起交易", "doTransApplyByCust" },
				{ "batchTranferTradeByCust", "批量转让", "doBatchTranferTrade" } };
		for (String[] op : ops) {
			s.plainRoutes.put(TRADE + op[0] + ".json", r -> Json.GSON.toJson(d.step1(r, op[0], op[1])));
			for (int i = 2; i < op.length; i++) {
				String path = op[i];
				s.plainRoutes.put(TRADE + path + ".json", r -> Json.GSON.toJson(d.step2(r, op[0], path)));
			}
		}
		s.plainRoutes.put(TRADE + "findPwdStepThree.json", r -> Json.GSON.toJson(d.step2(r, null, "findPwd")));
		s.plainRoutes.put(TRADE + "sendMsgCode.json", r -> Json.GSON.toJson(d.sendMsgCode(r)));
		s.plainRoutes.put(TRADE + "messageResendByCust.json", r -> Json.GSON.toJson(d.messageResend(r)));
		s.plainRoutes.put(TRADE + "fetchOrgan.json", r -> Json.GSON.toJson(d.fetchOrgan(r)));
	}

	/** The user's account: opened with the real-name check, or by createAccountByCust; null when none. */
	static Account account(User u) {
		if (u.account == null && u.idNo != null) {
			u.account = open(u, u.realName);
		}
		return u.account;
	}

	/** The fund account number the login reply carries ("" when the user has no account). */
	static String fundAcc(User u) {
		return account(u) == null ? "" : u.account.fundAcc;
	}

	private static Account open(User u, String clientName) {
		Account a = new Account();
		a.fundAcc = "6226" + String.format("%012d", Long.parseLong(u.id));
		a.clientName = clientName;
		return a;
	}

	/** The cipher endpoint: the context of the plain JSON for the institution custNo, "" for another. */
	private String cipher(Req r) {
		return str(data, "secuNo").equals(r.params.get("custNo"))
				? Encrypt.encrypt3DES(r.params.get("plainTxt"), IConstants.PASS_KEY) : "";
	}

	// ---------------------------------------------------------------- step 1

	private JsonObject step1(Req r, String op, String name) {
		JsonObject plain;
		try {
			plain = JsonParser.parseString(Encrypt.decrypt3DES(r.params.get("context"), IConstants.PASS_KEY))
					.getAsJsonObject();
		} catch (RuntimeException e) {
			return fail("E000", "报文解密失败");
		}
		JsonObject in = plain.getAsJsonObject("transInput");
		if (in == null || !str(data, "secuNo").equals(str(in, "secuNo"))) {
			return fail("E001", "机构号不符");
		}
		User u = s.users.get(str(in, "usrId"));
		if (u == null) {
			return fail("E001", "用户不存在");
		}
		Account a = account(u);
		if ((a != null) == op.equals("createAccountByCust")) {
			return fail("E003", a != null ? "已开通存管账户" : "尚未开通存管账户");
		}
		JsonObject reply = o("type", "S", "secuNo", str(in, "secuNo"), "usrId", u.id, "token", hex(16),
				"orderId", str(in, "orderId"), "bussNo", hex(8), "transCode", str(in, "transCode"), "transName", name,
				"fundAcc", a == null ? "" : a.fundAcc, "randomForEnc", hex(16), "transDate", str(in, "transDate"),
				"transTime", str(in, "transTime"));
		String error = fill(op, reply, plain, u, a);
		if (error != null) {
			return fail("E004", error);
		}
		Order order = new Order();
		order.op = op;
		order.user = u;
		order.reply = reply;
		orders.put(str(reply, "token"), order);
		return reply;
	}

	/** Adds the operation's fields to the step-1 reply; returns why it can't be done, or null. */
	private String fill(String op, JsonObject reply, JsonObject plain, User u, Account a) {
		JsonObject card = a == null ? null : card(a, str(plain, "bankAcc"));
		BigDecimal amt = amount(plain);
		switch (op) {
		case "createAccountByCust":
			copy(reply, "clientName", or(str(plain, "clientName"), u.realName), "idCode",
					or(str(plain, "idCode"), u.idNo), "mobile", u.phone, "email", str(plain, "email"), "reprName",
					str(plain, "reprName"), "reprIdCode", str(plain, "reprIdCode"));
			return null;
		case "cardBindForPrivateClient":
		case "cardBindForCorpClient":
			String bankName = str(data.getAsJsonObject("banks"), str(plain, "bankNo"));
			if (bankName.isEmpty()) {
				return "不支持该银行";
			}
			copy(reply, "clientName", a.clientName, "idCode", u.idNo, "mobile", u.phone, "mobileStar", star(u.phone),
					"bankNo", str(plain, "bankNo"), "bankName", bankName, "bankAcc", str(plain, "bankAcc"), "bindMode",
					str(plain, "bindMode"));
			return null;
		case "unbindCardOnLine":
		case "rechargeOnLine":
		case "withdrawCashApplyByCust":
			if (card == null) {
				return "未绑定银行卡";
			}
			if (!op.equals("unbindCardOnLine") && amt == null) {
				return "金额有误";
			}
			if (op.equals("withdrawCashApplyByCust") && amt.compareTo(u.balance) > 0) {
				return "可用余额不足";
			}
			copy(reply, "clientName", a.clientName, "bankNo", str(card, "bankNo"), "bankName", str(card, "bankName"),
					"bankAcc", str(card, "bankAcc"), "amt", amt == null ? "" : amt.toPlainString(), "balance",
					u.balance.toPlainString(), "queryFlag", str(card, "openBranch").isEmpty() ? "1" : "0", "isHidden",
					"0", "openBranch", str(card, "openBranch"), "openBranchName", str(card, "openBranchName"));
			if (op.equals("withdrawCashApplyByCust")) {
				reply.add("province", data.get("provinces"));
				reply.add("city", data.get("cities"));
			}
			return null;
		case "investApplyByCust":
		case "transferApplyByCust":
		case "cancelApplyByCust":
		case "transApplyByCust":
			if (amt == null) {
				return "金额有误";
			}
			if (!op.equals("cancelApplyByCust") && amt.compareTo(u.balance) > 0) {
				return "可用余额不足";
			}
			reply.addProperty("amt", amt.toPlainString());
			for (String key : new String[] { "prdName", "loanerName", "loanerAcc", "transferVol", "targFundAcc",
					"feeName1", "fee1", "feeName2", "fee2", "feeName3", "fee3" }) {
				if (plain.has(key)) {
					reply.add(key, plain.get(key));
				}
			}
			if (op.equals("investApplyByCust")) {
				reply.addProperty("frozenFlag", "1");
			}
			return null;
		case "auctionProtocolByCust":
			copy(reply, "operFlag", a.autoBid ? "2" : "1", "operFlagName", a.autoBid ? "取消" : "开通", "authorType", "1",
					"authorTypeName", "自动投标", "protocolNo", "ZDTB" + a.fundAcc, "maxAmt",
					or(str(plain, "maxAmt"), "0"), "dayLimit", or(str(plain, "dayLimit"), "0"));
			return null;
		case "createPassword":
			copy(reply, "clientName", a.clientName, "reprName", a.reprName);
			return null;
		default: // batchTranferTradeByCust
			JsonArray rows = plain.has("resultSetList") ? plain.getAsJsonArray("resultSetList") : new JsonArray();
			if (rows.isEmpty()) {
				return "没有转让明细";
			}
			copy(reply, "businName", "批量转让", "businCode", str(reply, "transCode"), "targFundAcc",
					str(plain, "targFundAcc"), "companyName", a.clientName, "currType", "CNY", "totalCount",
					String.valueOf(rows.size()));
			reply.add("resultSetList", rows);
			return null;
		}
	}

	// ---------------------------------------------------------------- step 2

	/** The confirm of an order of op (any op for findPwd, which keeps the order). */
	private JsonObject step2(Req r, String op, String path) {
		Map<String, String> p = r.params;
		Order order = orders.get(p.get("token"));
		if (order == null || !str(order.reply, "orderId").equals(p.get("orderId"))
				|| !(op == null || op.equals(order.op))) {
			return fail("E002", "订单不存在或已处理");
		}
		User u = order.user;
		Account a = account(u);
		String pwd = p.get("tradePwd");
		boolean setsPwd = op == null || op.equals("createAccountByCust") || op.equals("createPassword");
		if (setsPwd && (pwd == null || !pwd.matches(TRADE_PWD_PATTERN))) {
			return fail("PERR", "交易密码格式不对");
		}
		if (!setsPwd && !path.endsWith("BindMode1") && a.tradePwd == null) {
			return fail("PERR", "请先设置交易密码");
		}
		if (!setsPwd && !path.endsWith("BindMode1") && !a.tradePwd.equals(pwd)) {
			return fail("PERR", "交易密码错误");
		}
		if ((path.equals("doCardBindForPrivateClient") || path.equals("doAuctionProtocolByCust"))
				&& (order.smsCode == null || !order.smsCode.equals(p.get("messageCode")))) {
			return fail("MERR", "短信验证码错误");
		}
		BigDecimal amt = amount(order.reply);
		String ckhOrderId = null;
		switch (path) {
		case "findPwd":
		case "doCreatePassword":
			a.tradePwd = pwd;
			break;
		case "doCreateAccountByCust":
			u.account = open(u, str(order.reply, "clientName"));
			u.account.reprName = str(order.reply, "reprName");
			u.account.tradePwd = pwd;
			break;
		case "doCardBindForPrivateClient":
		case "doCardBindForPrivateClientBindMode1":
		case "doCardBindForCorpClient":
			JsonObject card = o("bankNo", str(order.reply, "bankNo"), "bankName", str(order.reply, "bankName"),
					"bankAcc", or(p.get("bankAcc"), str(order.reply, "bankAcc")), "openBranch", "", "openBranchName", "");
			// a card bound for recharge (bind mode 1) is verified through UnionPay first: its order is the tn
			ckhOrderId = path.endsWith("BindMode1") ? "UP" + str(order.reply, "orderId") : "";
			card.addProperty("pending", !ckhOrderId.isEmpty());
			a.cards.removeIf(c -> str(c, "bankAcc").equals(str(card, "bankAcc")));
			a.cards.add(card);
			break;
		case "doUnbindCardOnLine":
			a.cards.remove(card(a, str(order.reply, "bankAcc")));
			break;
		case "doRechargeOnLine":
		case "doCancelApplyByCust":
			u.balance = u.balance.add(amt);
			break;
		case "doInvestApplyByCust":
		case "doTransferApplyByCust":
		case "doWithdrawCashApplyByCust":
			if (amt.compareTo(u.balance) > 0) {
				return fail("E004", "可用余额不足");
			}
			u.balance = u.balance.subtract(amt);
			if (path.equals("doWithdrawCashApplyByCust") && !or(p.get("openBranch"), "").isEmpty()) {
				JsonObject branch = branch(p.get("openBranch"));
				JsonObject withdrawCard = card(a, str(order.reply, "bankAcc"));
				withdrawCard.addProperty("openBranch", p.get("openBranch"));
				withdrawCard.addProperty("openBranchName", branch == null ? "" : str(branch, "bankBchNam"));
			}
			break;
		case "doAuctionProtocolByCust":
			a.autoBid = "1".equals(str(order.reply, "operFlag"));
			break;
		default: // doTransApplyByCust, doBatchTranferTrade
			break;
		}
		if (op != null && (ckhOrderId == null || ckhOrderId.isEmpty())) {
			orders.remove(p.get("token"));
		}
		String context = Encrypt.encrypt3DES(Json.GSON.toJson(o("orderId", str(order.reply, "orderId"), "transCode",
				str(order.reply, "transCode"), "fundAcc", u.account.fundAcc, "balance", u.balance.toPlainString(),
				"retCode", "0000")), IConstants.PASS_KEY);
		return o("type", "S", "context", context, "ckhOrderId", ckhOrderId);
	}

	// ---------------------------------------------------------------- helper requests

	/** An SMS (issueMode 0) or voice (1) code for the order's confirm. */
	private JsonObject sendMsgCode(Req r) {
		Order order = orders.get(r.params.get("token"));
		if (order == null || !str(order.reply, "orderId").equals(r.params.get("orderId"))) {
			return o("retCode", "E002", "retMsg", "订单不存在或已处理");
		}
		String mobile = or(r.params.get("mobile"), order.user.phone);
		order.smsCode = s.sendSms(mobile);
		return o("retCode", "0000", "retMsg", ("1".equals(r.params.get("issueMode")) ? "语音验证码已拨打至" : "短信验证码已发送至")
				+ star(mobile));
	}

	/** After UnionPay did not verify the card: the SMS that tells how to verify it by transfer. */
	private JsonObject messageResend(Req r) {
		Order order = orders.get(r.params.get("token"));
		if (order == null || !str(order.reply, "orderId").equals(r.params.get("orderId"))) {
			return fail("E002", "订单不存在或已处理");
		}
		JsonObject card = card(account(order.user), str(order.reply, "bankAcc"));
		if (card == null || !card.get("pending").getAsBoolean()) {
			return fail("E004", "没有待验证的银行卡");
		}
		return o("type", "S", "mobileStar", star(order.user.phone));
	}

	/** The branches of the bank in the province and city whose name holds organText, by page. */
	private JsonObject fetchOrgan(Req r) {
		Map<String, String> p = r.params;
		List<JsonElement> found = new ArrayList<>();
		for (JsonElement e : data.getAsJsonArray("branches")) {
			JsonObject b = e.getAsJsonObject();
			if (str(b, "bankNo").equals(p.get("bankNo")) && str(b, "province").equals(p.get("province"))
					&& str(b, "city").equals(p.get("city")) && str(b, "bankBchNam").contains(or(p.get("organText"), ""))) {
				found.add(b);
			}
		}
		int page = Math.max(1, Integer.parseInt(or(p.get("pageNo"), "1")));
		int size = Math.max(1, Integer.parseInt(or(p.get("pageCount"), "20")));
		List<JsonElement> slice = found.subList(Math.min(found.size(), (page - 1) * size),
				Math.min(found.size(), page * size));
		return o("currentPageSize", slice.size(), "totalPage", (found.size() + size - 1) / size, "organs", slice);
	}

	// ---------------------------------------------------------------- helpers

	private JsonObject branch(String bankCde) {
		for (JsonElement e : data.getAsJsonArray("branches")) {
			if (str(e.getAsJsonObject(), "bankCde").equals(bankCde)) {
				return e.getAsJsonObject();
			}
		}
		return null;
	}

	/** The card with that number, or the first verified one when no number is given. */
	private static JsonObject card(Account a, String bankAcc) {
		for (JsonObject c : a.cards) {
			if (bankAcc.isEmpty() ? !c.get("pending").getAsBoolean() : str(c, "bankAcc").equals(bankAcc)) {
				return c;
			}
		}
		return null;
	}

	/** A positive amount "amt", else null. */
	private static BigDecimal amount(JsonObject o) {
		try {
			BigDecimal amt = new BigDecimal(str(o, "amt"));
			return amt.signum() > 0 ? amt : null;
		} catch (NumberFormatException e) {
			return null;
		}
	}

	private static JsonObject fail(String code, String msg) {
		return o("type", "F", "retCode", code, "retMsg", msg);
	}

	private static void copy(JsonObject to, String... kv) {
		for (int i = 0; i < kv.length; i += 2) {
			to.addProperty(kv[i], kv[i + 1] == null ? "" : kv[i + 1]);
		}
	}

	private static String str(JsonObject o, String key) {
		JsonElement e = o.get(key);
		return e == null || e.isJsonNull() ? "" : e.getAsString();
	}

	private static String or(String value, String other) {
		return value == null || value.isEmpty() ? other : value;
	}

	private static String star(String mobile) {
		return mobile.length() < 11 ? mobile : mobile.substring(0, 3) + "****" + mobile.substring(7);
	}

	private String hex(int digits) {
		StringBuilder b = new StringBuilder();
		while (b.length() < digits) {
			b.append(Integer.toHexString(random.nextInt(16)));
		}
		return b.toString();
	}
}

// Stand-in for the lending platform's server: the money area (LianLian recharge orders and its card queries, bank cards, withdraw and its SMS, fund-flow records, amounts to collect, bank lists and logos).
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;
import java.util.function.Function;

import static stubserver.Json.o;

/**
 * Per user: bank cards (LianLian agreements and withdraw cards), recharge orders, fund flows and
 * amounts to collect; data.json's moneySeed gives a phone its starting cards and amounts. A
 * recharge order changes the balance only when LianLian reports it paid to the notify_url this
 * server hands out (LianLian itself is not here; a test may play it).
 */
final class Money {
	private static final String SMS = "/check/phoneVerificationCode.json";
	private static final String OPEN_PAGE = "/user/info/openAccountPage.json";
	private static final int PAGE = 10;

	private final StubServer s;
	private final JsonObject lianlian;
	private final Map<String, Acct> accts = new HashMap<>();
	private final Map<String, Order> orders = new HashMap<>();
	private final Random random = new Random();
	private int next = 1;

	/** A bank card of a user: a LianLian agreement (noAgree), a withdraw card, or both. */
	private static class Card {
		int id;
		String no, noAgree;
		JsonObject bank;
		boolean withdraw;
	}

	private static class Order {
		String no, userId, createTime, cardNo;
		BigDecimal money;
		boolean paid;
	}

	private static class Acct {
		final List<Card> cards = new ArrayList<>();
		final List<JsonObject> flows = new ArrayList<>();
		final List<JsonObject> toCollect = new ArrayList<>();
	}

	private Money(StubServer s) {
		this.s = s;
		lianlian = s.data.getAsJsonObject("lianlian");
	}

	static void register(StubServer s) {
		Money m = new Money(s);
		s.routes.put("/recharge/order/create.json", m::createOrder);
		s.routes.put("/recharge/llPay/all.json", m::llFirstStep);
		s.routes.put("/recharge/card/list.json", m::llRelay);
		s.routes.put("/recharge/llPay/notify.json", m::notifyPaid);
		s.routes.put("/mobilewebpay.do", m::webPay);
		s.routes.put("/addBankAuto.do", m::addBankAuto);
		s.routes.put("/withdraw/card/list.json", m::withdrawCards);
		s.routes.put("/queryBank.do", m::userCards);
		s.routes.put("/recharge/getBankList.json", r -> o("code", 0, "msg", "", "data", o("banklist", m.banks(
				b -> o("bankName", b.get("name"), "singleQuota", b.get("singleQuota"), "singleDay", b.get("singleDay"))))));
		s.routes.put("/queryAllBanks.do", m::bankLogos);
		s.routes.put("/withdraw/withdraw.json", m::withdraw);
		s.routes.put("/addWithdrawForHbao.do", m::withdrawIncome);
		s.routes.put("/account/fundFlowsList.json", m::flows);
		s.routes.put("/account/findFundFlowsByid.json", m::flow);
		s.routes.put("/queryInvestBack.do", m::toCollect);
		s.routes.put("/bankcard/getTransactionRecord.json", r -> r.user == null ? o("code", 1, "msg", "登录已失效，请重新登录")
				: o("code", 0, "msg", "", "data", s.url() + "/depository/transactions.html?userId=" + r.user.id));
		// the register and password screens send SMS and open-account requests of their own kind
		Function<StubServer.Req, JsonObject> sms = s.routes.get(SMS), open = s.routes.get(OPEN_PAGE);
		s.routes.put(SMS, r -> r.in("username") != null && sms != null ? sms.apply(r) : m.sms(r));
		s.routes.put(OPEN_PAGE, r -> r.in("bankCard") == null && open != null ? m.cardFirst(r, open.apply(r)) : m.openAccountPage(r));
	}

	// ---------------------------------------------------------------- LianLian recharge

	/** 836 step 1: a recharge order for the token's user (money at least minRecharge). */
	private JsonObject createOrder(StubServer.Req r) {
		BigDecimal money = amount(r.in("money"));
		if (r.user == null) {
			return o("error", "1", "msg", "登录已失效，请重新登录");
		} else if (money == null || money.compareTo(lianlian.get("minRecharge").getAsBigDecimal()) < 0) {
			return o("error", "1", "msg", "单笔最小充值金额为" + lianlian.get("minRecharge").getAsString() + "元");
		}
		Order order = order(r.user, money, "LL");
		return o("error", "-1", "msg", "", "data", o("number", order.no, "createTime", order.createTime));
	}

	/**
	 * recharge/llPay/all.json by signName: the signed LianLian request for the bound-card list
	 * (qbListSign), for a card BIN (cardBinSign) or for paying an order (paySign).
	 */
	private JsonObject llFirstStep(StubServer.Req r) {
		String signName = String.valueOf(r.in("signName"));
		JsonObject info = o("oid_partner", lianlian.get("oid_partner"), "platform", lianlian.get("platform"), "sign_type", "RSA");
		if (r.user == null) {
			return o("data", o("error", "1", "msg", "登录已失效，请重新登录"));
		} else if (signName.equals("qbListSign")) {
			info.addProperty("user_id", r.user.id);
			info.addProperty("pay_type", "D");
		} else if (signName.equals("cardBinSign")) {
			info.addProperty("card_no", r.in("card_no"));
		} else if (signName.equals("paySign")) {
			Order order = orders.get(r.in("no_order"));
			if (order == null || !order.userId.equals(r.user.id) || order.paid
					|| order.money.compareTo(amount(r.in("money_order"))) != 0) {
				return o("data", o("error", "1", "msg", "订单信息有误，请重新充值"));
			}
			Card card = agreement(r.user, r.in("no_agree"));
			order.cardNo = card != null ? card.no : r.in("no_agree");
			if (card == null && bank(order.cardNo) == null) {
				return o("data", o("error", "1", "msg", "暂不支持该银行卡"));
			}
			info = o("oid_partner", lianlian.get("oid_partner"), "platform", lianlian.get("platform"), "sign_type", "RSA",
					"busi_partner", lianlian.get("busi_partner"), "no_order", order.no,
					"dt_order", order.createTime.replaceAll("\\D", ""), "money_order", StubServer.money(order.money),
					"notify_url", s.url() + "/recharge/llPay/notify.json",
					"name_goods", URLEncoder.encode(lianlian.get("name_goods").getAsString(), StandardCharsets.UTF_8),
					"info_order", r.in("info_order"), "risk_item", r.in("risk_item"));
		} else {
			return o("data", o("error", "1", "msg", "未知的签名类型"));
		}
		info.addProperty("sign", sign(info));
		return o("code", 0, "data", o("error", "-1", "msg", "", "data", o("paymentInfo", info)));
	}

	/**
	 * recharge/card/list.json: signName queryLLUrl relays strReqData to LianLian's strUrl and
	 * answers for it (the user's agreements, or a card BIN); qbListSign answers the token user's
	 * agreements at once.
	 */
	private JsonObject llRelay(StubServer.Req r) {
		if ("qbListSign".equals(r.in("signName"))) {
			return r.user == null ? o("ret_code", "9001", "ret_msg", "登录已失效") : agreements(r.user);
		}
		JsonObject req = JsonParser.parseString(String.valueOf(r.in("strReqData"))).getAsJsonObject();
		String url = String.valueOf(r.in("strUrl"));
		if (url.endsWith("/userbankcard.htm")) {
			StubServer.User u = s.users.get(req.get("user_id").getAsString());
			return u == null ? o("ret_code", "8901", "ret_msg", "没有记录") : agreements(u);
		} else if (url.endsWith("/bankcardquery.htm")) {
			JsonObject bank = bank(req.get("card_no").getAsString());
			if (bank == null) {
				return o("ret_code", "5001", "ret_msg", "卡号不支持");
			}
			JsonObject answer = o("ret_code", "0000", "ret_msg", "交易成功", "bank_code", bank.get("code"),
					"bank_name", bank.get("name"), "card_type", "2", "sign_type", "RSA");
			answer.addProperty("sign", sign(answer));
			return answer;
		}
		return o("ret_code", "9999", "ret_msg", "未知的接口");
	}

	/** LianLian's list answer: the user's agreements, card numbers cut to the last four digits. */
	private JsonObject agreements(StubServer.User u) {
		List<JsonObject> list = new ArrayList<>();
		for (Card c : acct(u).cards) {
			if (c.noAgree != null) {
				list.add(o("no_agree", c.noAgree, "card_no", c.no.substring(c.no.length() - 4), "card_type", "2",
						"bank_code", c.bank.get("code"), "bank_name", c.bank.get("name"),
						"singleQuota", c.bank.get("singleQuota"), "singleDay", c.bank.get("singleDay")));
			}
		}
		return list.isEmpty() ? o("ret_code", "8901", "ret_msg", "没有记录")
				: o("ret_code", "0000", "ret_msg", "交易成功", "user_id", u.id, "agreement_list", list);
	}

	/**
	 * LianLian's server-to-server notice (plain params): a paid order raises the balance, adds a
	 * recharge flow and, for a card paid with for the first time, signs its agreement.
	 */
	private JsonObject notifyPaid(StubServer.Req r) {
		Order order = orders.get(r.params.get("no_order"));
		if (order == null || !"SUCCESS".equals(r.params.get("result_pay"))
				|| order.money.compareTo(amount(r.params.get("money_order"))) != 0) {
			return o("ret_code", "9999", "ret_msg", "订单不存在或金额不符");
		}
		if (!order.paid) {
			order.paid = true;
			StubServer.User u = s.users.get(order.userId);
			u.balance = u.balance.add(order.money);
			Card card = card(u, order.cardNo);
			if (card.noAgree == null) {
				card.noAgree = order.createTime.replaceAll("\\D", "").substring(0, 8) + String.format("%08d", next++);
			}
			flow(u, "12", "线上充值", order.money, "连连支付", "尾号" + last4(order.cardNo));
		}
		return o("ret_code", "0000", "ret_msg", "交易成功");
	}

	/** 24: an order paid on the bank's web page (any amount; it binds the card there), whose address is returned. */
	private JsonObject webPay(StubServer.Req r) {
		BigDecimal money = amount(r.in("amount"));
		if (r.user == null || money == null || money.signum() <= 0) {
			return o("error", 1, "msg", r.user == null ? "登录已失效，请重新登录" : "请输入正确的金额");
		}
		return o("error", -1, "msg", "", "data",
				o("returnUrl", s.url() + "/recharge/webpay.html?orderid=" + order(r.user, money, "WP").no));
	}

	private Order order(StubServer.User u, BigDecimal money, String prefix) {
		Order order = new Order();
		order.createTime = StubServer.now();
		order.no = prefix + order.createTime.replaceAll("\\D", "") + String.format("%04d", next++);
		order.userId = u.id;
		order.money = money;
		orders.put(order.no, order);
		return order;
	}

	// ---------------------------------------------------------------- cards

	/** 19: the card a payment used becomes a withdraw card of the user. */
	private JsonObject addBankAuto(StubServer.Req r) {
		String no = r.in("cardNo");
		if (r.user == null || no == null || bank(no) == null) {
			return o("error", 1, "msg", r.user == null ? "登录已失效，请重新登录" : "暂不支持该银行卡");
		}
		Card card = card(r.user, no);
		boolean added = !card.withdraw;
		card.withdraw = true;
		return o("error", -1, "msg", added ? "绑定成功" : "该银行卡已绑定");
	}

	/** 15: the user's withdraw cards, the first being the default. */
	private JsonObject withdrawCards(StubServer.Req r) {
		return r.user == null ? o("code", 1, "msg", "登录已失效，请重新登录") : o("code", 0, "msg", "", "data", o("result",
				withdrawCards(r.user, c -> o("ID", c.id, "BANKCODE", c.bank.get("code"), "BANKNAME", c.bank.get("name"),
						"BRANCHBANKNAME", "", "CARDNO", c.no, "CARDUSERNAME", r.user.realName, "channel", 1))));
	}

	/** 17: the user's withdraw cards. */
	private JsonObject userCards(StubServer.Req r) {
		return r.user == null ? o("error", 1, "msg", "登录已失效，请重新登录") : o("error", -1, "msg", "", "data", o("lists",
				withdrawCards(r.user, c -> o("id", String.valueOf(c.id), "userId", r.user.id, "bankCode", c.bank.get("code"),
						"bankName", c.bank.get("name"), "branchBankName", "", "cardNo", c.no, "cardStatus", "1",
						"cardUserName", r.user.realName, "commitTime", StubServer.now()))));
	}

	private List<JsonObject> withdrawCards(StubServer.User u, Function<Card, JsonObject> row) {
		List<JsonObject> list = new ArrayList<>();
		for (Card c : acct(u).cards) {
			if (c.withdraw) {
				list.add(row.apply(c));
			}
		}
		return list;
	}

	/** 18: code → "name,logo address" of every bank. */
	private JsonObject bankLogos(StubServer.Req r) {
		JsonObject map = new JsonObject();
		for (JsonElement e : s.data.getAsJsonArray("banks")) {
			JsonObject b = e.getAsJsonObject();
			map.addProperty(b.get("code").getAsString(),
					b.get("name").getAsString() + "," + s.url() + "/static/bank/" + b.get("code").getAsString() + ".png");
		}
		return o("error", -1, "msg", "", "data", o("bankMap", map));
	}

	/** 1111/111: opening a depository account takes a card; without one on record the app asks for it (1112). */
	private JsonObject cardFirst(StubServer.Req r, JsonObject page) {
		return page.get("code").getAsInt() == 0 && acct(r.user).cards.isEmpty() ? o("code", 1, "msg", "请先绑定银行卡") : page;
	}

	/** 1112: the depository's open-account page for a card and its reserved phone. */
	private JsonObject openAccountPage(StubServer.Req r) {
		String card = String.valueOf(r.in("bankCard")), phone = String.valueOf(r.in("phoneNumber"));
		if (r.user == null) {
			return o("code", 1, "msg", "登录已失效，请重新登录");
		} else if (!card.matches("\\d{16,19}") || bank(card) == null) {
			return o("code", 1, "msg", "暂不支持该银行卡");
		} else if (!phone.matches("1\\d{10}")) {
			return o("code", 1, "msg", "请输入正确的银行预留手机号");
		}
		return o("code", 0, "msg", "", "actionURL", "", "data",
				s.url() + "/depository/openAccount.html?userId=" + r.user.id + "&bankCard=" + card + "&mobile=" + phone);
	}

	// ---------------------------------------------------------------- withdraw

	/** 10 (sent by a logged-in user, codeId only): a 6-digit code to the user's phone. */
	private JsonObject sms(StubServer.Req r) {
		if (r.user == null) {
			return o("code", 1, "msg", "登录已失效，请重新登录");
		}
		s.smsCodes.put(r.user.phone, String.format("%06d", random.nextInt(1000000)));
		return o("code", 0, "data", 120, "msg", "验证码已发送");
	}

	/** 16: the SMS code, the user's withdraw card and the balance are checked; the balance drops. */
	private JsonObject withdraw(StubServer.Req r) {
		BigDecimal money = amount(r.in("money"));
		Card card = r.user == null ? null : find(r.user, r.in("withdrawals_bank_card_ID"));
		String error = r.user == null ? "登录已失效，请重新登录"
				: money == null || money.signum() <= 0 ? "请输入正确的提现金额"
				: money.compareTo(lianlian.get("maxWithdraw").getAsBigDecimal()) > 0 ? "单笔提现最多5万元"
				: card == null || !card.withdraw ? "请先绑定提现银行卡"
				: r.in("inputCode") == null || !r.in("inputCode").equals(s.smsCodes.get(r.user.phone)) ? "短信验证码错误"
				: money.compareTo(r.user.balance) > 0 ? "可用余额不足" : null;
		if (error != null) {
			return o("code", 1, "msg", error);
		}
		s.smsCodes.remove(r.user.phone);
		r.user.balance = r.user.balance.subtract(money);
		flow(r.user, "21", "提现冻结", money, "", "提现至尾号" + last4(card.no));
		return o("code", 0, "msg", "提现申请已提交");
	}

	/** 16 (experience money): the income of an experience coupon to a withdraw card given by id. */
	private JsonObject withdrawIncome(StubServer.Req r) {
		BigDecimal money = amount(r.in("money"));
		Card card = null;
		for (Card c : r.user == null ? List.<Card>of() : acct(r.user).cards) {
			card = String.valueOf(c.id).equals(r.in("bankId")) && c.withdraw ? c : card;
		}
		if (card == null || money == null || money.signum() <= 0 || r.in("expUserId", 0) <= 0) {
			return o("code", 1, "msg", card == null ? "请先绑定提现银行卡" : "体验金收益信息有误");
		}
		flow(r.user, "21", "提现冻结", money, "体验金收益", "提现至尾号" + last4(card.no));
		return o("code", 0, "msg", "体验金收益提现申请已提交");
	}

	// ---------------------------------------------------------------- records

	/** 9: the user's fund flows, newest first; fundsFlowCode keeps the flows whose code starts with it. */
	private JsonObject flows(StubServer.Req r) {
		List<JsonObject> rows = new ArrayList<>();
		String kind = r.in("fundsFlowCode") == null ? "" : r.in("fundsFlowCode");
		for (JsonObject f : r.user == null ? List.<JsonObject>of() : acct(r.user).flows) {
			if (f.get("actionCode").getAsString().startsWith(kind)) {
				rows.add(0, f);
			}
		}
		return o("code", 0, "msg", "", "data", o("flowList", o("size", rows.size(), "list", page(rows, r.in("pageIndex", 1)))));
	}

	/** 900: one flow of the user by id. */
	private JsonObject flow(StubServer.Req r) {
		for (JsonObject f : r.user == null ? List.<JsonObject>of() : acct(r.user).flows) {
			if (f.get("id").getAsInt() == r.in("id", -1)) {
				return o("code", 0, "msg", "", "data", f);
			}
		}
		return o("code", 1, "msg", "交易记录不存在", "data", new JsonObject());
	}

	/** 8: the amounts the user has still to collect, with their total. */
	private JsonObject toCollect(StubServer.Req r) {
		List<JsonObject> rows = r.user == null ? List.of() : acct(r.user).toCollect;
		BigDecimal sum = BigDecimal.ZERO;
		for (JsonObject x : rows) {
			sum = sum.add(x.get("principal").getAsBigDecimal()).add(x.get("innterest").getAsBigDecimal())
					.subtract(x.get("recivedInterest").getAsBigDecimal());
		}
		return o("code", 0, "msg", "", "data", o("sum", StubServer.money(sum),
				"flowList", o("size", rows.size(), "list", page(rows, r.in("pageIndex", 1)))));
	}

	// ---------------------------------------------------------------- helpers

	private Acct acct(StubServer.User u) {
		Acct a = accts.get(u.id);
		if (a == null) {
			a = new Acct();
			accts.put(u.id, a);
			JsonObject seed = s.data.getAsJsonObject("moneySeed").getAsJsonObject(u.phone);
			if (seed != null) {
				for (JsonElement e : seed.getAsJsonArray("cards")) {
					Card c = card(u, e.getAsJsonObject().get("cardNo").getAsString());
					c.noAgree = e.getAsJsonObject().get("noAgree").getAsString();
					c.withdraw = e.getAsJsonObject().get("withdraw").getAsBoolean();
				}
				for (JsonElement e : seed.getAsJsonArray("toCollect")) {
					a.toCollect.add(e.getAsJsonObject());
				}
			}
		}
		return a;
	}

	/** The user's card with that number, added (neither agreement nor withdraw card) when new. */
	private Card card(StubServer.User u, String no) {
		Card c = find(u, no);
		if (c == null) {
			c = new Card();
			c.id = next++;
			c.no = no;
			c.bank = bank(no);
			acct(u).cards.add(c);
		}
		return c;
	}

	private Card find(StubServer.User u, String no) {
		for (Card c : acct(u).cards) {
			if (c.no.equals(no)) {
				return c;
			}
		}
		return null;
	}

	private Card agreement(StubServer.User u, String noAgree) {
		for (Card c : acct(u).cards) {
			if (c.noAgree != null && c.noAgree.equals(noAgree)) {
				return c;
			}
		}
		return null;
	}

	/** The bank whose BIN starts the card number, or null. */
	private JsonObject bank(String cardNo) {
		for (JsonObject b : banks(b -> b)) {
			for (JsonElement bin : b.getAsJsonArray("bins")) {
				if (cardNo != null && cardNo.length() >= 16 && cardNo.startsWith(bin.getAsString())) {
					return b;
				}
			}
		}
		return null;
	}

	private List<JsonObject> banks(Function<JsonObject, JsonObject> row) {
		List<JsonObject> list = new ArrayList<>();
		for (JsonElement e : s.data.getAsJsonArray("banks")) {
			list.add(row.apply(e.getAsJsonObject()));
		}
		return list;
	}

	private void flow(StubServer.User u, String code, String type, BigDecimal amount, String sjName, String remark) {
		acct(u).flows.add(o("id", next++, "actionCode", code, "actionType", type, "operatingAmount", amount,
				"transactionTime", StubServer.now(), "sjName", sjName, "remark2", remark));
	}

	private static List<JsonObject> page(List<JsonObject> rows, int page) {
		int from = Math.min(rows.size(), (Math.max(1, page) - 1) * PAGE);
		return rows.subList(from, Math.min(rows.size(), from + PAGE));
	}

	/** The merchant's sign of the non-empty fields (sorted k=v&... and the merchant key, MD5). */
	private String sign(JsonObject fields) {
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<String, JsonElement> e : new TreeMap<>(fields.asMap()).entrySet()) {
			if (!e.getKey().equals("sign") && !e.getValue().isJsonNull() && !e.getValue().getAsString().isEmpty()) {
				sb.append(e.getKey()).append('=').append(e.getValue().getAsString()).append('&');
			}
		}
		return Json.md5(sb.append("key=").append(lianlian.get("key").getAsString()).toString().getBytes(StandardCharsets.UTF_8));
	}

	private static BigDecimal amount(String s) {
		try {
			return new BigDecimal(s.trim());
		} catch (RuntimeException e) {
			return null;
		}
	}

	private static String last4(String no) {
		return no.substring(Math.max(0, no.length() - 4));
	}
}

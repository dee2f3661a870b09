// Stand-in for the lending platform's server: debt transfers (each user's debts by state, authorisation, sale, cancel, the market and purchases against the balance) and auto-bid settings per user, computed from data.json's "transfers" and "autoBid".
package stubserver;

import static stubserver.Json.o;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Function;

import stubserver.StubServer.Req;
import stubserver.StubServer.User;

/**
 * Debt states as the app reads them (investState): 2 held and transferable, 4 on sale, 5 sold
 * (the seller's record), -1 taken over (the buyer's record). A user's debts start as data.json's
 * transfers.holdings on first use; the market is every debt on sale, the users' and
 * transfers.market's. Prices: the principal at par plus the interest accrued this period
 * (toPayInterest); the seller pays serviceFeeRateSale % of the principal, the buyer
 * serviceFeeRateBuy %.
 */
final class Transfers {

	private static final BigDecimal PERCENT_DAYS_PER_YEAR = BigDecimal.valueOf(36500);

	private final StubServer s;
	private final JsonObject conf;
	private final Map<User, List<Debt>> debts = new HashMap<>();
	private final List<Debt> market = new ArrayList<>();
	private final Map<User, AutoBid> autoBids = new HashMap<>();
	private final Map<User, Integer> axqIds = new HashMap<>();
	private final Map<User, Boolean> axqVerified = new HashMap<>();
	private int nextId = 880001;

	/** One debt: an investment in a product, held by owner (null for the market's seeds). */
	private static final class Debt {
		int investId, borrowId, lastDays, accruedDays, remainPeriod, state;
		BigDecimal principal;
		User owner;
		String investor, transferTime = "";
	}

	/** A user's auto-bid settings. */
	private static final class AutoBid {
		int id, term, paymentMethod, proCode, interestRateAdjustment, agreest;
		BigDecimal maxAmount, autoAmt;
		String authTime, authEndTime;
	}

	private Transfers(StubServer s) {
		this.s = s;
		conf = s.data.getAsJsonObject("transfers");
		for (JsonElement e : conf.getAsJsonArray("market")) {
			Debt d = debt(e.getAsJsonObject(), null);
			d.investId = e.getAsJsonObject().get("investId").getAsInt();
			d.state = 4;
			market.add(d);
		}
	}

	static void register(StubServer s) {
		Transfers t = new Transfers(s);
		s.transfers = t;
		Map<String, Function<Req, JsonObject>> routes = s.routes;
		routes.put("/listTransferredDebt.do", r -> t.list(r, 2, 4));
		routes.put("/assignment/user/negotiable/list.json", r -> t.list(r, 2, 4));
		routes.put("/assignment/user/negotiated/list.json", r -> t.list(r, 5));
		routes.put("/assignment/user/buy/list.json", r -> t.list(r, -1));
		routes.put("/assignment/creditAuthority.json", t::authorise);
		routes.put("/assignment/sale/info.json", t::saleInfo);
		routes.put("/assignment/user/sale.json", t::sale);
		routes.put("/assignment/user/cancel.json", t::cancel);
		routes.put("/assignment/buy/check.json", t::buyInfo);
		routes.put("/assignment/user/buy.json", t::buy);
		routes.put("/assignment/zone/negotiating/list.json", t::market);
		routes.put("/check/automaticPhoneVerificationCode.json", t::autoBidSms);
		routes.put("/automatic/queryNew.json", t::autoBidQuery);
		routes.put("/automatic/queryProInfo.json", t::series);
		routes.put("/automatic/saveAutomatic.json", t::saveAutoBid);
		routes.put("/automatic/save.json", t::saveAutoBidOld);
		routes.put("/automatic/close.json", t::closeAutoBid);
		routes.put("/automatic/closeNew.json", t::closeAutoBid);
	}

	// ---------------------------------------------------------------- debts

	/** 49/50: held and on-sale debts; 52: sold; 51: taken over. Ten a page (pageIndex); size is the page's. */
	private JsonObject list(Req r, int... states) {
		JsonArray rows = new JsonArray();
		for (Debt d : r.user == null ? List.<Debt>of() : debts(r.user)) {
			if (Arrays.stream(states).anyMatch(x -> x == d.state)) {
				rows.add(info(d));
			}
		}
		return o("code", r.user == null ? 1 : 0, "msg", r.user == null ? "请先登录" : "", "data", page(r, rows));
	}

	/** 43: the market, every debt on sale (transfers.market's and the users'), ten a page. */
	private JsonObject market(Req r) {
		JsonArray rows = new JsonArray();
		onSale().forEach(d -> rows.add(info(d)));
		return o("code", 0, "msg", "", "data", o("zoneNegotiatingList", page(r, rows)));
	}

	/** The page of rows that pageIndex names; size is the page's. */
	private static JsonObject page(Req r, JsonArray rows) {
		int page = Math.max(1, r.in("pageIndex", 1));
		JsonArray slice = new JsonArray();
		for (int i = (page - 1) * 10; i < Math.min(rows.size(), page * 10); i++) {
			slice.add(rows.get(i));
		}
		return o("size", slice.size(), "total", rows.size(), "pageIndex", page, "list", slice);
	}

	/** 455: the entrustment page for a transferable debt, with the sale fee the app shows. */
	private JsonObject authorise(Req r) {
		Debt d = own(r, 2);
		if (d == null) {
			return o("code", 1, "msg", "该债权不可转让");
		}
		if (!same(r.in("planServiceFee"), fee(d, "serviceFeeRateSale"))) {
			return o("code", 1, "msg", "服务费有误");
		}
		return o("code", 0, "msg", "", "data", s.url() + "/assignment/creditAuthority.html?investId=" + d.investId);
	}

	/** 44: the detail of one of the user's debts. */
	private JsonObject saleInfo(Req r) {
		Debt d = own(r, null);
		return d == null ? o("code", 1, "msg", "债权不存在") : o("code", 0, "msg", "", "data", o("investInfo", info(d)));
	}

	/** 45: puts a transferable debt on sale, with the SMS code sent to the user's phone. */
	private JsonObject sale(Req r) {
		Debt d = own(r, 2);
		if (d == null) {
			return o("code", 1, "msg", "该债权不可转让");
		}
		String code = r.in("inputCode");
		if (code == null || !code.equals(s.smsCodes.get(r.user.phone))) {
			return o("code", 1, "msg", "验证码错误");
		}
		s.smsCodes.remove(r.user.phone);
		d.state = 4;
		return o("code", 0, "msg", "转让申请已提交");
	}

	/** 46: takes a debt on sale off the market. */
	private JsonObject cancel(Req r) {
		Debt d = own(r, 4);
		if (d == null) {
			return o("code", 1, "msg", "该债权不在转让中");
		}
		d.state = 2;
		return o("code", 0, "msg", "撤销成功");
	}

	/** 47: a debt on the market as its buyer sees it. */
	private JsonObject buyInfo(Req r) {
		Debt d = onSale(r.in("investId", 0));
		if (d == null || r.user == null) {
			return o("code", 1, "msg", "该债权已被接手");
		}
		if (d.owner == r.user) {
			return o("code", 1, "msg", "不能接手自己的债权");
		}
		return o("code", 0, "msg", "", "data", o("investInfo", info(d)));
	}

	/**
	 * 48: buys a debt on the market: principal, accrued interest and the buyer's fee come out of the
	 * balance (code 2 when it is short); the seller gets the price less the sale fee.
	 */
	private JsonObject buy(Req r) {
		Debt d = onSale(r.in("investId", 0));
		if (d == null || r.user == null || d.owner == r.user) {
			return o("code", 1, "msg", "该债权已被接手");
		}
		if (!same(r.in("operatingAmount"), d.principal) || !same(r.in("toPayInterest"), toPay(d))) {
			return o("code", 1, "msg", "金额有误，请刷新后重试");
		}
		BigDecimal total = d.principal.add(toPay(d)).add(fee(d, "serviceFeeRateBuy"));
		if (r.user.balance.compareTo(total) < 0) {
			return o("code", 2, "msg", "账户余额不足，需" + StubServer.money(total) + "元，请先充值");
		}
		r.user.balance = r.user.balance.subtract(total);
		if (d.owner != null) {
			d.owner.balance = d.owner.balance.add(d.principal).add(toPay(d)).subtract(fee(d, "serviceFeeRateSale"));
		}
		market.remove(d);
		d.state = 5;
		d.transferTime = StubServer.now();
		Debt mine = copy(d, r.user);
		mine.state = -1;
		mine.investor = d.owner == null ? d.investor : d.owner.id;
		mine.transferTime = d.transferTime;
		debts(r.user).add(mine);
		return o("code", 0, "msg", "", "data", s.url() + "/assignment/buy/confirm.html?investId=" + mine.investId);
	}

	private List<Debt> debts(User u) {
		return debts.computeIfAbsent(u, x -> {
			List<Debt> list = new ArrayList<>();
			for (JsonElement e : conf.getAsJsonArray("holdings")) {
				JsonObject h = e.getAsJsonObject();
				Debt d = debt(h, u);
				d.investId = nextId++;
				d.state = h.get("state").getAsInt();
				if (h.has("investor")) {
					d.investor = h.get("investor").getAsString();
				}
				if (d.state == 5 || d.state == -1) {
					d.transferTime = StubServer.now();
				}
				list.add(d);
			}
			return list;
		});
	}

	private static Debt debt(JsonObject h, User owner) {
		Debt d = new Debt();
		d.borrowId = h.get("borrowId").getAsInt();
		d.principal = h.get("principal").getAsBigDecimal();
		d.lastDays = h.get("lastDays").getAsInt();
		d.accruedDays = h.get("accruedDays").getAsInt();
		d.remainPeriod = h.get("remainPeriod").getAsInt();
		d.owner = owner;
		d.investor = owner != null ? owner.id : h.get("investor").getAsString();
		return d;
	}

	private Debt copy(Debt d, User owner) {
		Debt c = new Debt();
		c.investId = nextId++;
		c.borrowId = d.borrowId;
		c.principal = d.principal;
		c.lastDays = d.lastDays;
		c.accruedDays = d.accruedDays;
		c.remainPeriod = d.remainPeriod;
		c.owner = owner;
		return c;
	}

	/** The user's debt named by investId, in the given state (any when null). */
	private Debt own(Req r, Integer state) {
		int id = r.in("investId", 0);
		for (Debt d : r.user == null ? List.<Debt>of() : debts(r.user)) {
			if (d.investId == id && (state == null || d.state == state)) {
				return d;
			}
		}
		return null;
	}

	private Debt onSale(int investId) {
		return onSale().stream().filter(d -> d.investId == investId).findFirst().orElse(null);
	}

	private List<Debt> onSale() {
		List<Debt> all = new ArrayList<>(market);
		debts.values().forEach(all::addAll);
		all.removeIf(d -> d.state != 4);
		return all;
	}

	/** A debt as the list, sale and purchase parsers read it. */
	private JsonObject info(Debt d) {
		JsonObject p = product(d.borrowId);
		BigDecimal rate = p.get("borrowingRate").getAsBigDecimal();
		int held = p.get("borrowingPeriod").getAsInt() * 30 - d.lastDays - d.accruedDays;
		BigDecimal toPay = toPay(d), saleFee = fee(d, "serviceFeeRateSale");
		String end = new SimpleDateFormat("yyyy-MM-dd", Locale.US)
				.format(System.currentTimeMillis() + d.lastDays * 86400000L);
		return o("investId", d.investId, "borrowId", d.borrowId, "borrowingTitle", p.get("subjectName"),
				"annualRate", rate, "investState", d.state, "repaymentType", p.get("repayment"),
				"lastDays", d.lastDays, "remainPeriod", d.remainPeriod, "offSuperscriptTime", end, "deadline", end,
				"transferPrice", d.principal, "transferAmount", d.principal, "receivablesAmount", d.principal,
				"toPayInterest", toPay, "receivablesInterest", interest(d, rate, d.lastDays),
				"interest", interest(d, rate, Math.max(0, held)),
				"serviceFeeRateSale", conf.get("serviceFeeRateSale"), "serviceFeeRateBuy", conf.get("serviceFeeRateBuy"),
				"planServiceFee", d.state == -1 ? fee(d, "serviceFeeRateBuy") : saleFee, "planServiceFee2", saleFee,
				"transferPrice2", d.principal.add(toPay).subtract(saleFee), "transferTime", d.transferTime,
				"investor", d.investor);
	}

	private BigDecimal toPay(Debt d) {
		return interest(d, product(d.borrowId).get("borrowingRate").getAsBigDecimal(), d.accruedDays);
	}

	private static BigDecimal interest(Debt d, BigDecimal rate, int days) {
		return d.principal.multiply(rate).multiply(BigDecimal.valueOf(days)).divide(PERCENT_DAYS_PER_YEAR, 2, RoundingMode.HALF_UP);
	}

	private BigDecimal fee(Debt d, String rateKey) {
		return d.principal.multiply(conf.get(rateKey).getAsBigDecimal()).divide(BigDecimal.valueOf(100), 2,
				RoundingMode.HALF_UP);
	}

	private JsonObject product(int id) {
		for (JsonElement e : s.data.getAsJsonArray("products")) {
			if (e.getAsJsonObject().get("id").getAsInt() == id) {
				return e.getAsJsonObject();
			}
		}
		throw new IllegalArgumentException("no product " + id);
	}

	/** Whether the text the app sent is the amount (the app sends doubles, e.g. "25.0"). */
	private static boolean same(String sent, BigDecimal amount) {
		try {
			return new BigDecimal(sent).compareTo(amount) == 0;
		} catch (RuntimeException e) {
			return false;
		}
	}

	// ---------------------------------------------------------------- auto-bid

	/** 10 (auto-bid): an SMS code to the user's phone; data is the user's depository (axq) id. */
	private JsonObject autoBidSms(Req r) {
		if (r.user == null || !r.user.phone.equals(r.in("username"))) {
			return o("code", 1, "msg", "手机号与账户不符");
		}
		s.sendSms(r.user.phone);
		return o("code", 0, "msg", "验证码已发送", "data", axqIds.computeIfAbsent(r.user, u -> nextId++));
	}

	/** 108: the user's settings; smsResult tells whether the depository SMS check is done. */
	private JsonObject autoBidQuery(Req r) {
		AutoBid a = r.user == null ? null : autoBids.get(r.user);
		JsonObject set = new JsonObject();
		if (a != null) {
			JsonObject series = series(a.proCode);
			set = o("id", a.id, "maxAmount", a.maxAmount, "autoAmt", a.autoAmt, "term", a.term,
					"paymentMethod", a.paymentMethod, "interestRateAdjustment", a.interestRateAdjustment,
					"agreest", a.agreest, "borrowingRate", minRate(series, a.term), "authTime", a.authTime,
					"authEndTime", a.authEndTime, "proName", series == null ? "" : series.get("typeMsg"),
					"termMsg", series == null ? "不限" : series.getAsJsonObject("terms").get("" + a.term));
		}
		boolean verified = r.user != null && axqVerified.getOrDefault(r.user, false);
		return o("code", a == null ? 1 : 0, "msg", a == null ? "您尚未开启自动投标" : "", "data", o(
				"automaticInvest", set, "smsResult", verified,
				"axqId", r.user == null ? 0 : axqIds.getOrDefault(r.user, 0)));
	}

	/** 1000: proCode 0 lists the product series; a series' code lists its terms and repayments. */
	private JsonObject series(Req r) {
		int code = r.in("proCode", -1);
		JsonArray pro = new JsonArray();
		for (JsonElement e : s.data.getAsJsonObject("autoBid").getAsJsonArray("series")) {
			pro.add(o("typeCode", e.getAsJsonObject().get("typeCode"), "typeMsg", e.getAsJsonObject().get("typeMsg")));
		}
		JsonObject series = series(code);
		if (code == 0) {
			return o("code", 0, "msg", "", "data", o("proList", pro));
		}
		if (series == null) {
			return o("code", 1, "msg", "产品类型不存在", "data", new JsonObject());
		}
		return o("code", 0, "msg", "", "data", o("termList", types(series.getAsJsonObject("terms")),
				"repayList", types(series.getAsJsonObject("repays"))));
	}

	/**
	 * 107 (new screen): saves the settings for a series, term and repayment; before the first save
	 * the SMS code and the axq id from the SMS step must match. Answers the authorisation page.
	 */
	private JsonObject saveAutoBid(Req r) {
		if (r.user == null) {
			return o("code", 1, "msg", "请先登录");
		}
		boolean verified = axqVerified.getOrDefault(r.user, false);
		if (!verified && (r.in("axqId", 0) != axqIds.getOrDefault(r.user, -1) || !smsOk(r, "checkCode"))) {
			return o("code", 1, "msg", "验证码错误");
		}
		JsonObject series = series(r.in("proName", -1));
		if (series == null || !series.getAsJsonObject("terms").has(String.valueOf(r.in("term")))
				|| !series.getAsJsonObject("repays").has(String.valueOf(r.in("paymentMethod")))) {
			return o("code", 1, "msg", "请选择产品类型、项目期限和还款方式");
		}
		BigDecimal max = new BigDecimal(r.in("maxAmount")), total = new BigDecimal(r.in("autoAmt"));
		if (total.compareTo(max) < 0) {
			return o("code", 1, "msg", "累计投标上限不能小于单笔最大投标金额");
		}
		axqVerified.put(r.user, true);
		AutoBid a = save(r.user, max);
		a.autoAmt = total;
		a.proCode = r.in("proName", 0);
		a.term = r.in("term", 0);
		a.paymentMethod = r.in("paymentMethod", 0);
		a.authEndTime = r.in("creditVailedDate");
		return o("code", 0, "msg", "", "data", s.url() + "/automatic/authorize.html?id=" + a.id);
	}

	/** 107 (older screen): the amount and the two flags, with the SMS code. */
	private JsonObject saveAutoBidOld(Req r) {
		if (r.user == null || !smsOk(r, "code")) {
			return o("code", 1, "msg", "验证码错误");
		}
		AutoBid a = save(r.user, new BigDecimal(r.in("maxAmount")));
		a.interestRateAdjustment = r.in("interestRateAdjustment", 1);
		a.agreest = r.in("agreest", 1);
		return o("code", 0, "msg", "", "data", s.url() + "/automatic/authorize.html?id=" + a.id);
	}

	/** 109: closes the settings named by id. */
	private JsonObject closeAutoBid(Req r) {
		AutoBid a = r.user == null ? null : autoBids.get(r.user);
		if (a == null || a.id != r.in("id", 0)) {
			return o("code", 1, "msg", "未找到自动投标授权");
		}
		autoBids.remove(r.user);
		return o("code", 0, "msg", "自动投标已关闭");
	}

	private AutoBid save(User u, BigDecimal max) {
		AutoBid a = new AutoBid();
		a.id = nextId++;
		a.maxAmount = max;
		a.autoAmt = max;
		a.term = -1;
		a.authTime = StubServer.now();
		a.authEndTime = "";
		autoBids.put(u, a);
		return a;
	}

	/** Whether the user has auto-bid settings saved (and not closed). */
	boolean autoBid(User u) {
		return autoBids.containsKey(u);
	}

	private boolean smsOk(Req r, String key) {
		String code = r.in(key);
		if (code == null || !code.equals(s.smsCodes.get(r.user.phone))) {
			return false;
		}
		s.smsCodes.remove(r.user.phone);
		return true;
	}

	private JsonObject series(int code) {
		for (JsonElement e : s.data.getAsJsonObject("autoBid").getAsJsonArray("series")) {
			if (e.getAsJsonObject().get("typeCode").getAsInt() == code) {
				return e.getAsJsonObject();
			}
		}
		return null;
	}

	/** The lowest rate among the series' products of the term (all its products when none). */
	private BigDecimal minRate(JsonObject series, int term) {
		BigDecimal all = null, ofTerm = null;
		for (JsonElement e : s.data.getAsJsonArray("products")) {
			JsonObject p = e.getAsJsonObject();
			if (series != null && p.get("insuranceFlag").equals(series.get("insuranceFlag"))) {
				BigDecimal rate = p.get("borrowingRate").getAsBigDecimal();
				all = all == null ? rate : all.min(rate);
				if (p.get("borrowingPeriod").getAsInt() == term) {
					ofTerm = ofTerm == null ? rate : ofTerm.min(rate);
				}
			}
		}
		return ofTerm != null ? ofTerm : all != null ? all : BigDecimal.ZERO;
	}

	private static JsonArray types(JsonObject codes) {
		JsonArray list = new JsonArray();
		codes.entrySet().forEach(e -> list.add(o("typeCode", Integer.parseInt(e.getKey()), "typeMsg", e.getValue())));
		return list;
	}
}

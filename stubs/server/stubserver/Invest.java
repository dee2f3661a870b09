// Stand-in for the lending platform's server: product detail and investment records, e-code combinations and their loan matching, reservations, risk assessment, coupons for an order, and the orders and payments that move a user's balance into investments.
package stubserver;

import static stubserver.Json.o;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Investing endpoints; state (orders, investment records) per server, assessments on the user. */
final class Invest {

	private static final BigDecimal UNIT = BigDecimal.valueOf(100);
	private static final int RAISE_DAYS = 10;

	private final StubServer s;
	private final Map<String, Order> orders = new HashMap<>();
	private final List<JsonObject> records = new ArrayList<>();
	private int nextOrder = 880001;

	/** An order waiting for payment: a product (or combination with its loans) and an amount. */
	private static final class Order {
		String id;
		StubServer.User user;
		JsonObject product;
		BigDecimal amount;
		Map<JsonObject, BigDecimal> loans = new LinkedHashMap<>();
		boolean paid;
	}

	private Invest(StubServer s) {
		this.s = s;
	}

	static void register(StubServer s) {
		Invest i = new Invest(s);
		s.routes.put("/invest/scatter/detail.json", i::detail);
		s.routes.put("/support/findInvestList.json", i::records);
		s.routes.put("/invest/scatter/XMEDdetail.json", i::combination);
		s.routes.put("/invest/scatter/checkInvestAmountXMED.json", i::match);
		s.routes.put("/borrow/appointmentBorrowList.json", r -> s.productPage(r, "appointment"));
		s.routes.put("/invest/appointment/checkCode.json", i::checkCode);
		s.routes.put("/user/assessment/queryUserCePingInfo.json", i::assessment);
		s.routes.put("/user/assessment/updateUserCePingInfo.json", i::assess);
		s.routes.put("/invest/scatter/order.json", i::order);
		s.routes.put("/invest/scatter/orderXMED.json", i::orderCombination);
		s.routes.put("/invest/scatter/investMent.json", i::orderCoupons);
		s.routes.put("/invest/summit.json", r -> i.pay(r, 0));
		s.routes.put("/invest/summitXMED.json", r -> i.pay(r, 0));
		s.routes.put("/youyang/invest/pay.json", r -> i.pay(r, 20));
	}

	// ---------------------------------------------------------------- products

	/**
	 * 4 (a product's id) and 120 (a combination loan's id): the product or loan with its borrower
	 * and, for a logged-in user, the lender's balance and identity.
	 */
	private JsonObject detail(StubServer.Req r) {
		JsonObject p = product(r.in("id", 0)), loan = loan(String.valueOf(r.in("id")));
		if (p == null && loan == null) {
			return o("code", 1, "msg", "标的不存在");
		}
		JsonObject d = p != null ? row(p) : loanRow(loan);
		JsonObject person = p != null ? s.data.getAsJsonObject("borrower").deepCopy() : loan.getAsJsonObject("person");
		if (p != null) {
			person.addProperty("id", p.get("id").getAsString());
		}
		d.add("borrowPerson", person);
		return o("code", 0, "msg", "", "data", o("borrowdetail", d, "lenderperson", lender(r.user)));
	}

	/** 77: the investments in a product, newest first, ten a page. */
	private JsonObject records(StubServer.Req r) {
		List<JsonObject> list = recordsOf(r.in("borrowId", 0));
		int page = Math.max(1, r.in("pageIndex", 1));
		return o("code", 0, "msg", "", "data", o("investList", o("size", list.size(),
				"list", list.subList(Math.min(list.size(), (page - 1) * 10), Math.min(list.size(), page * 10)))));
	}

	/** 400/4001: an e-code combination by name, with its loans, the most of them a user may choose, and investments. */
	private JsonObject combination(StubServer.Req r) {
		JsonObject p = combinationNamed(r.in("combinationName"));
		if (p == null) {
			return o("code", 1, "msg", "组合不存在");
		}
		JsonArray loans = new JsonArray();
		for (JsonObject loan : loansOf(p)) {
			loans.add(loanRow(loan));
		}
		return o("code", 0, "msg", "", "data", o("countInfo", row(p), "minBidAmount", p.get("minBidAmount").getAsString(),
				"maxBidBorrowSum", p.get("maxBidBorrowSum"), "minimumSubscriptionUnit", UNIT.toString(),
				"xmedSubsidyRate", s.data.get("xmedSubsidyRate"), "lenderperson", lender(r.user), "xmedBorrowlist", loans,
				"investList", recordsOf(p.get("id").getAsInt()), "investNumber", recordsOf(p.get("id").getAsInt()).size()));
	}

	/**
	 * 119/1192: the combination's loans, with those open for bidding matched to an amount, taking
	 * each one's remaining amount in turn while the total stays within the amount.
	 */
	private JsonObject match(StubServer.Req r) {
		JsonObject p = combinationNamed(r.in("combinationName"));
		BigDecimal amount = amount(r.in("investAmount"));
		if (p == null || amount == null) {
			return o("code", 1, "msg", "参数错误");
		}
		BigDecimal min = p.get("minBidAmount").getAsBigDecimal();
		if (amount.compareTo(min) < 0) {
			return o("code", 1, "msg", "投资金额不可小于" + min.toPlainString() + "元");
		}
		JsonArray items = new JsonArray(), ids = new JsonArray();
		BigDecimal total = BigDecimal.ZERO, interest = BigDecimal.ZERO;
		for (JsonObject loan : loansOf(p)) {
			BigDecimal left = left(loan);
			JsonObject row = loanRow(loan);
			items.add(row);
			if (row.get("subjectStatus").getAsInt() == 2 && total.add(left).compareTo(amount) <= 0) {
				total = total.add(left);
				ids.add(loan.get("id"));
				interest = interest.add(interest(left, loan));
			}
		}
		return o("code", 0, "msg", "", "data", o("minBidAmount", min.toPlainString(), "realInvestAmount", total.intValue(),
				"totalInterest", interest.setScale(2, RoundingMode.HALF_UP).toPlainString(), "borrowIds", ids,
				"borrowItems", items));
	}

	/** 99/929: a reservation code is valid for the reservable product it was issued for. */
	private JsonObject checkCode(StubServer.Req r) {
		JsonObject p = product(r.in("borrowId", 0));
		if (p == null || !p.has("appointmentCode")
				|| !p.get("appointmentCode").getAsString().equalsIgnoreCase(String.valueOf(r.in("appointmentCode")))) {
			return o("code", 1, "msg", "预约码错误");
		}
		return o("code", 0, "msg", "", "data", p.get("id").getAsString() + p.get("appointmentCode").getAsString());
	}

	// ---------------------------------------------------------------- user state

	/** 117/116: the user's risk assessment (empty type and month "0" until assessed) and age. */
	private JsonObject assessment(StubServer.Req r) {
		if (r.user == null) {
			return o("code", 1, "msg", "请先登录", "data", o());
		}
		String type = r.user.riskType;
		return o("code", 0, "msg", "", "data", o("age", age(r.user), "ceping_type", type == null ? "" : type,
				"month", type == null ? "0" : "12"));
	}

	/** 118: stores the assessment type the app sends. */
	private JsonObject assess(StubServer.Req r) {
		if (r.user == null || r.in("ceping_type") == null) {
			return o("code", 1, "msg", "请先登录");
		}
		r.user.riskType = r.in("ceping_type");
		return o("code", 0, "msg", "测评已更新");
	}

	// ---------------------------------------------------------------- orders and payment

	/**
	 * 13/84/844: an order for one product, after the checks of amount, minimum, step, remaining
	 * amount, risk assessment (code 1 with the age) and balance (code 2, no_account_balance).
	 */
	private JsonObject order(StubServer.Req r) {
		JsonObject p = product(r.in("id", 0));
		BigDecimal amount = amount(r.in("amount"));
		JsonObject refused = refuse(r, p, amount);
		if (refused != null) {
			return refused;
		}
		if (r.user.riskType == null) {
			return o("code", 1, "msg", "请先进行风险评测", "data", o("age", age(r.user)));
		}
		return newOrder(r.user, p, amount, null);
	}

	/** 131: an order for a combination over the loans the app matched (borrowId: their ids). */
	private JsonObject orderCombination(StubServer.Req r) {
		BigDecimal amount = amount(r.in("amount"));
		List<JsonObject> loans = new ArrayList<>();
		JsonObject p = null;
		for (String id : String.valueOf(r.in("borrowId")).split(",")) {
			JsonObject loan = loan(id.trim());
			if (loan != null) {
				loans.add(loan);
				p = combinationNamed(loan.get("combinationName").getAsString());
			}
		}
		if (loans.isEmpty()) {
			return o("code", 3, "msg", "请选择标的", "data", o());
		}
		JsonObject refused = refuse(r, p, amount);
		return refused != null ? refused : newOrder(r.user, p, amount, loans);
	}

	/**
	 * 85/851: the coupons the user holds (not used, not expired) for order ordId: usable when the
	 * order's amount reaches the coupon's limit, each with the value it would take off.
	 */
	private JsonObject orderCoupons(StubServer.Req r) {
		Order order = orders.get(r.in("ordId"));
		if (r.user == null) {
			return o("code", 1, "msg", "登录已失效，请重新登录");
		} else if (order == null || order.user != r.user) {
			return o("code", 1, "msg", "订单不存在");
		}
		JsonArray usable = new JsonArray(), unusable = new JsonArray();
		for (StubServer.Coupon c : order.user.coupons) {
			if (Coupons.usable(c)) {
				JsonObject item = o("deductionValue", deduction(c), "userCoupon", Coupons.userCoupon(c));
				(fits(c, order.amount) ? usable : unusable).add(item);
			}
		}
		return o("code", 0, "msg", "", "data", o("ordId", order.id, "userCoupons",
				o("usableUserCouponInfoes", usable, "unUsableUserCouponInfoes", unusable)));
	}

	/**
	 * 14/86/1031 (and 103, answering okCode 20): pays an order: the amount less a red packet's
	 * value leaves the balance, the product's (and loans') invested amounts grow, the coupon is
	 * used, the investment is recorded on the product and it becomes the user's investment, still raising.
	 */
	private JsonObject pay(StubServer.Req r, int okCode) {
		Order order = orders.get(r.in("ordId"));
		if (r.user == null || order == null || order.user != r.user || order.paid) {
			return o("code", 1, "msg", "订单不存在或已支付");
		}
		StubServer.Coupon coupon = null;
		String couponId = r.in("userCouponId");
		for (StubServer.Coupon c : r.user.coupons) {
			if (String.valueOf(c.id).equals(couponId)) {
				coupon = c;
			}
		}
		if (couponId != null && !couponId.isEmpty() && (coupon == null || !Coupons.usable(coupon) || !fits(coupon, order.amount))) {
			return o("code", 1, "msg", "优惠券不可用");
		}
		BigDecimal due = order.amount.subtract(coupon == null ? BigDecimal.ZERO : BigDecimal.valueOf(deduction(coupon)));
		if (order.amount.compareTo(left(order.product)) > 0) {
			return o("code", 1, "msg", "剩余可投金额不足");
		}
		if (r.user.balance.compareTo(due) < 0) {
			return o("code", 1, "msg", "账户余额不足");
		}
		r.user.balance = r.user.balance.subtract(due);
		invest(order.product, order.amount);
		for (Map.Entry<JsonObject, BigDecimal> e : order.loans.entrySet()) {
			invest(e.getKey(), e.getValue());
		}
		if (coupon != null) {
			coupon.used = true;
		}
		order.paid = true;
		records.add(0, o("borrowId", order.product.get("id").getAsInt(), "investmentAmount", order.amount,
				"investmentTime", StubServer.now(), "mobilephoneMask", r.user.phone.substring(0, 3) + "****"
						+ r.user.phone.substring(7), "userId", r.user.id));
		s.investments.add(r.user, order.product.get("id").getAsLong(), order.amount, null);
		return o("code", okCode, "msg", "投资成功", "data", s.url() + "/invest/result.html?ordId=" + order.id);
	}

	private JsonObject refuse(StubServer.Req r, JsonObject p, BigDecimal amount) {
		if (r.user == null) {
			return o("code", 3, "msg", "请先登录", "data", o());
		}
		if (p == null || row(p).get("subjectStatus").getAsInt() != 2) {
			return o("code", 3, "msg", "该标已经不能购买", "data", o());
		}
		BigDecimal min = p.get("minBidAmount").getAsBigDecimal();
		if (amount == null || amount.compareTo(min) < 0 || amount.subtract(min).remainder(UNIT).signum() != 0) {
			return o("code", 3, "msg", min.toPlainString() + "元起投，" + UNIT + "元递增", "data", o());
		}
		if (amount.compareTo(left(p)) > 0) {
			return o("code", 3, "msg", "超过最大可投金额", "data", o());
		}
		if (r.user.balance.compareTo(amount) < 0) {
			return o("code", 2, "msg", "账户余额不足，请先充值", "data", o("field", "no_account_balance"));
		}
		return null;
	}

	private JsonObject newOrder(StubServer.User u, JsonObject p, BigDecimal amount, List<JsonObject> loans) {
		Order order = new Order();
		order.id = String.valueOf(nextOrder++);
		order.user = u;
		order.product = p;
		order.amount = amount;
		BigDecimal rest = amount;
		for (JsonObject loan : loans == null ? List.<JsonObject>of() : loans) {
			BigDecimal part = rest.min(left(loan));
			if (part.signum() > 0) {
				order.loans.put(loan, part);
				rest = rest.subtract(part);
			}
		}
		if (loans != null && rest.signum() > 0) {
			return o("code", 3, "msg", "所选标的可投金额不足", "data", o());
		}
		orders.put(order.id, order);
		return o("code", 0, "msg", "", "data", order.id);
	}

	// ---------------------------------------------------------------- helpers

	private JsonObject row(JsonObject p) {
		JsonObject d = s.productRow(p);
		d.addProperty("minimumSubscriptionUnit", UNIT);
		d.addProperty("raiseTerm", RAISE_DAYS);
		d.addProperty("totalBidNumber", recordsOf(p.get("id").getAsInt()).size());
		return d;
	}

	private JsonObject product(int id) {
		for (JsonElement e : s.data.getAsJsonArray("products")) {
			if (e.getAsJsonObject().get("id").getAsInt() == id) {
				return e.getAsJsonObject();
			}
		}
		return null;
	}

	private JsonObject combinationNamed(String name) {
		for (JsonElement e : s.data.getAsJsonArray("products")) {
			JsonObject p = e.getAsJsonObject();
			if (p.get("list").getAsString().equals("xmed") && p.get("subjectName").getAsString().equals(name)) {
				return p;
			}
		}
		return null;
	}

	/** The loans of data.json whose combinationName is the combination's. */
	private List<JsonObject> loansOf(JsonObject p) {
		List<JsonObject> list = new ArrayList<>();
		for (JsonElement e : s.data.getAsJsonArray("loans")) {
			if (e.getAsJsonObject().get("combinationName").getAsString().equals(p.get("subjectName").getAsString())) {
				list.add(e.getAsJsonObject());
			}
		}
		return list;
	}

	private JsonObject loan(String id) {
		for (JsonElement e : s.data.getAsJsonArray("loans")) {
			if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
				return e.getAsJsonObject();
			}
		}
		return null;
	}

	/** A loan as the lists show it: its remaining amount, and closed (3) once nothing is left. */
	private static JsonObject loanRow(JsonObject loan) {
		JsonObject row = loan.deepCopy();
		row.remove("person");
		row.remove("combinationName");
		row.add("borrowingTitle", loan.get("subjectName"));
		row.addProperty("borrowingAmount", left(loan));
		if (left(loan).signum() == 0) {
			row.addProperty("subjectStatus", 3);
		}
		return row;
	}

	private List<JsonObject> recordsOf(int productId) {
		List<JsonObject> list = new ArrayList<>();
		for (JsonObject rec : records) {
			if (rec.get("borrowId").getAsInt() == productId) {
				list.add(rec);
			}
		}
		return list;
	}

	private static BigDecimal left(JsonObject p) {
		return p.get("borrowingAmount").getAsBigDecimal().subtract(p.get("investedTotalAmount").getAsBigDecimal())
				.max(BigDecimal.ZERO);
	}

	private static void invest(JsonObject p, BigDecimal amount) {
		p.addProperty("investedTotalAmount", p.get("investedTotalAmount").getAsBigDecimal().add(amount));
	}

	/** Interest at the loan's rate plus the e-code subsidy over its period in days. */
	private BigDecimal interest(BigDecimal amount, JsonObject loan) {
		BigDecimal rate = loan.get("borrowingRate").getAsBigDecimal().add(s.data.get("xmedSubsidyRate").getAsBigDecimal());
		return amount.multiply(rate).multiply(loan.get("borrowingPeriod").getAsBigDecimal())
				.divide(BigDecimal.valueOf(36500), 2, RoundingMode.HALF_UP);
	}

	private static BigDecimal amount(String v) {
		try {
			return new BigDecimal(v.trim());
		} catch (RuntimeException e) {
			return null;
		}
	}

	private static JsonObject lender(StubServer.User u) {
		return u == null ? null : o("availableAmount", StubServer.money(u.balance), "idNo", u.idNo == null ? "" : u.idNo,
				"mobilephone", u.phone, "regname", u.realName);
	}

	/** Age in years from the id number's birth year (0 without one). */
	private static String age(StubServer.User u) {
		return u.idNo == null ? "0" : String.valueOf(java.time.Year.now().getValue() - Integer.parseInt(u.idNo.substring(6, 10)));
	}

	private static boolean fits(StubServer.Coupon c, BigDecimal amount) {
		return amount.compareTo(c.template.get("investAmountLimit").getAsBigDecimal()) >= 0;
	}

	/** A coupon takes its value off the payment. */
	private static double deduction(StubServer.Coupon c) {
		return c.template.get("value").getAsDouble();
	}
}

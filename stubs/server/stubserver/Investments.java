// Stand-in for the lending platform's server: users' investments with their repayment schedules, contracts and repayment calendar, and the support (FuPin) products with their orders and payments.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Function;

import static stubserver.Json.o;
import static stubserver.StubServer.money;

/** Investments and support products of one StubServer; its handlers run under the server's lock. */
final class Investments {

	private static final String DAY = "yyyy-MM-dd";
	private static final int PAGE = 10;

	private final StubServer s;
	/** data.json supportProducts, whose investedTotalAmount and bidders grow with each support. */
	private final Map<Long, JsonObject> support = new LinkedHashMap<>();
	private final List<Investment> all = new ArrayList<>();
	/** Support orders waiting for payment, by order id. */
	private final Map<String, Investment> orders = new HashMap<>();
	private long nextId = 880001;
	private long nextOrder = 7700001;

	/** A user's investment in a product; repayments start one month after valueDate (null: still raising). */
	static final class Investment {
		String id, userId, phone, time, valueDate;
		JsonObject product;
		BigDecimal amount;
		boolean support;
	}

	/** One repayment: paid once its date has come. */
	record Period(int no, String date, BigDecimal principal, BigDecimal interest, boolean paid) {
		BigDecimal sum() {
			return principal.add(interest);
		}
	}

	private Investments(StubServer s) {
		this.s = s;
		for (JsonElement e : s.data.getAsJsonArray("supportProducts")) {
			JsonObject p = e.getAsJsonObject().deepCopy();
			support.put(p.get("id").getAsLong(), p);
		}
	}

	static void register(StubServer s) {
		Investments i = new Investments(s);
		s.investments = i;
		s.routes.put("/account/investList.json", r -> i.investList(r, false));
		s.routes.put("/support/mySupportInvestList.json", r -> i.investList(r, true));
		s.routes.put("/invest/scattered/detail.json", i::repayments);
		s.routes.put("/borrow/downloadContract.json", i::contractLink);
		s.routes.put("/account/investRepaymentInfo.json", i::calendar);
		s.routes.put("/support/supportBorrowList.json", i::supportList);
		s.routes.put("/support/detail.json", i::supportDetail);
		i.chain("/invest/scatter/order.json", i::order);
		i.chain("/invest/summit.json", i::summit);
	}

	/** Answers path for support products; other requests go on to the route put there before (Invest.java). */
	private void chain(String path, Function<StubServer.Req, JsonObject> mine) {
		Function<StubServer.Req, JsonObject> before = s.routes.get(path);
		s.routes.put(path, r -> {
			JsonObject answer = mine.apply(r);
			return answer != null ? answer : before != null ? before.apply(r) : fail("标的不存在");
		});
	}

	/** Test API body: records u's investment in a product of data.json (products or supportProducts). */
	Investment add(StubServer.User u, long productId, BigDecimal amount, String valueDate) {
		Investment v = newInvestment(u, productId, amount);
		v.valueDate = valueDate;
		return record(v);
	}

	/** The contract of an investment as a one-page PDF (empty for an unknown id). */
	byte[] contract(String investId) {
		Investment v = find(investId);
		if (v == null) {
			return new byte[0];
		}
		String text = "Loan contract " + v.id + ": product " + v.product.get("id") + ", amount " + money(v.amount)
				+ ", rate " + v.product.get("borrowingRate") + "%, " + v.product.get("borrowingPeriod") + " periods, signed "
				+ v.time.substring(0, 10);
		String stream = "BT /F1 11 Tf 40 780 Td (" + text + ") Tj ET";
		String[] objects = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
				"<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
				"<< /Length " + stream.length() + " >>\nstream\n" + stream + "\nendstream",
				"<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
		StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
		StringBuilder xref = new StringBuilder("xref\n0 6\n0000000000 65535 f \n");
		for (int i = 0; i < objects.length; i++) {
			xref.append(String.format("%010d 00000 n \n", pdf.length()));
			pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
		}
		int start = pdf.length();
		pdf.append(xref).append("trailer\n<< /Size 6 /Root 1 0 R >>\nstartxref\n").append(start).append("\n%%EOF\n");
		return pdf.toString().getBytes(StandardCharsets.US_ASCII);
	}

	// ---------------------------------------------------------------- endpoints

	/** 74/75/76 and 101: the user's (support) investments in state "1" raising, "2" repaying, "3" finished, with totals. */
	private JsonObject investList(StubServer.Req r, boolean supports) {
		if (r.user == null) {
			return o("code", 1, "msg", "请先登录");
		}
		List<JsonObject> rows = new ArrayList<>();
		for (Investment v : all) {
			if (v.userId.equals(r.user.id) && v.support == supports) {
				List<Period> plan = schedule(v);
				if (state(v, plan).equals(r.in("state"))) {
					rows.add(0, row(v, plan));
				}
			}
		}
		BigDecimal[] f = figures(r.user, supports);
		List<JsonObject> page = page(rows, r.in("pageIndex", 1));
		return o("code", 0, "msg", "", "data", o("xmedSubsidyRate", s.data.get("xmedSubsidyRate"), "totalMap", o(
				"totalAmount", f[0], "totalIncome", f[4], "forPayInterest", f[2].add(f[3]), "investNum", f[5].intValue()),
				"pagelist", o("size", page.size(), "pageIndex", r.in("pageIndex", 1), "list", page)));
	}

	/**
	 * The user's (support, other, or when null all) investments summed from their schedules: invested, still raising
	 * (frozen), principal to come, interest to come, interest received, and their number.
	 */
	BigDecimal[] figures(StubServer.User u, Boolean supports) {
		BigDecimal[] f = {BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO};
		for (Investment v : all) {
			if (v.userId.equals(u.id) && (supports == null || v.support == supports)) {
				List<Period> plan = schedule(v);
				f[0] = f[0].add(v.amount);
				f[1] = v.valueDate == null ? f[1].add(v.amount) : f[1];
				f[2] = f[2].add(sum(plan, false, true));
				f[3] = f[3].add(sum(plan, false, false));
				f[4] = f[4].add(sum(plan, true, false));
				f[5] = f[5].add(BigDecimal.ONE);
			}
		}
		return f;
	}

	/** 31: one investment of the user with its repayments. */
	private JsonObject repayments(StubServer.Req r) {
		Investment v = owned(r);
		if (v == null) {
			return o("code", 1, "msg", "投资记录不存在");
		}
		List<Period> plan = schedule(v);
		JsonArray rows = new JsonArray();
		int paid = 0;
		for (Period p : plan) {
			paid += p.paid ? 1 : 0;
			rows.add(o("repayPeriod", p.no, "repaymentTime", p.date, "receivablesTime", p.date + " 00:00:00",
					"repaymentSum", money(p.sum()), "hasPayment", p.paid ? 1 : 0, "paymentStatus", p.paid ? 1 : 0,
					"paymentStatusStr", p.paid ? "已回款" : "待回款", "receivablesAmount", money(p.principal),
					"receivablesInterest", money(p.interest), "receivedAmount", money(p.paid ? p.principal : BigDecimal.ZERO),
					"receivedInterest", money(p.paid ? p.interest : BigDecimal.ZERO), "rebateAmt", 0));
		}
		JsonObject item = row(v, plan);
		item.addProperty("policyNo", str(v.product, "insuranceFlag").matches("[13]") ? "TA" + v.id : "");
		return o("code", 0, "msg", "", "data", o("investItem", item, "totalPeriods", plan.size(),
				"hasRepaymentPeriods", paid, "investRepayments", rows));
	}

	/** 122: where the contract of the user's investment is downloaded. */
	private JsonObject contractLink(StubServer.Req r) {
		Investment v = owned(r);
		if (v == null) {
			return o("code", 1, "msg", "合同不存在");
		}
		return o("code", 0, "msg", "", "data", s.url() + "/borrow/contract.pdf?investId=" + v.id);
	}

	/** 105: the user's repayments due in the month "yyyy-MM" or on the day "yyyy-MM-dd" asked for. */
	private JsonObject calendar(StubServer.Req r) {
		List<JsonObject> rows = new ArrayList<>();
		BigDecimal total = BigDecimal.ZERO;
		String when = String.valueOf(r.in("receivablesTime"));
		for (Investment v : all) {
			List<Period> plan = r.user != null && v.userId.equals(r.user.id) ? schedule(v) : List.of();
			for (Period p : plan) {
				if (p.date.startsWith(when) && rows.size() < r.in("pageSize", 1000)) {
					total = total.add(p.sum());
					rows.add(o("investId", v.id, "subject_name", v.product.get("subjectName"), "month", p.date.substring(5, 7),
							"receivables_time", p.date.substring(8), "paymentStatus", p.paid ? "已回款" : "待回款",
							"borrowing_period", v.product.get("borrowingPeriod"), "borrowing_rate", v.product.get("borrowingRate"),
							"repaymentDesc", v.product.get("repaymentType"), "receivables_amount", money(p.sum()),
							"payment_installments", p.no + "/" + plan.size() + "期", "forStandardSideName", kind(v)));
				}
			}
		}
		rows.sort(Comparator.comparing(j -> j.get("receivables_time").getAsString()));
		return o("code", r.user == null ? 1 : 0, "msg", r.user == null ? "请先登录" : "", "data", o(
				"receivablesAmount", money(total), "count", String.valueOf(rows.size()),
				"xmedSubsidyRate", s.data.get("xmedSubsidyRate"), "investRepaymentList", o("list", rows)));
	}

	/** 1001: the support products an official recommends (nameCode "2".."5"), 10 a page. */
	private JsonObject supportList(StubServer.Req r) {
		List<JsonObject> rows = new ArrayList<>();
		for (JsonObject p : support.values()) {
			if (p.get("nameCode").getAsString().equals(r.in("nameCode"))) {
				rows.add(supportRow(p));
			}
		}
		return o("code", 0, "msg", "", "data", o("borrowlist", o("size", rows.size(), "list", page(rows, r.in("pageIndex", 1)))));
	}

	/** 4 (id) and 77 (borrowId, pageIndex) for supports: the product, the asking user's balance and its supports. */
	private JsonObject supportDetail(StubServer.Req r) {
		JsonObject p = support.get(number(r.in("id") != null ? r.in("id") : r.in("borrowId")));
		if (p == null) {
			return o("code", 1, "msg", "标的不存在");
		}
		JsonObject detail = supportRow(p);
		JsonObject borrower = p.getAsJsonObject("borrower").deepCopy();
		borrower.add("id", p.get("id"));
		for (String key : new String[] {"subjectName", "repaymentType", "minBidAmount", "minimumSubscriptionUnit", "raiseStartTime"}) {
			detail.add(key, p.get(key));
		}
		detail.add("totalBidNumber", p.get("bidders"));
		detail.addProperty("serverTime", StubServer.now());
		detail.add("borrowPerson", borrower);
		List<JsonObject> records = new ArrayList<>();
		for (Investment v : all) {
			if (v.product == p) {
				records.add(0, o("investmentAmount", v.amount, "investmentTime", v.time,
						"mobilephoneMask", v.phone.substring(0, 3) + "****" + v.phone.substring(v.phone.length() - 4)));
			}
		}
		JsonObject data = o("borrowdetail", detail, "investList", o("size", records.size(), "list", page(records, r.in("pageIndex", 1))));
		if (r.user != null) {
			data.add("lenderperson", o("availableAmount", money(r.user.balance), "mobilephone", r.user.phone,
					"idNo", r.user.idNo == null ? "" : r.user.idNo, "regname", r.user.realName));
		}
		return o("code", 0, "msg", "", "data", data);
	}

	/** 13 for supports: an order for an amount of the product, within its minimum, step and what is left. */
	private JsonObject order(StubServer.Req r) {
		if (!support.containsKey(number(r.in("id")))) {
			return null;
		}
		if (r.user == null) {
			return fail("请先登录");
		}
		Investment v = newInvestment(r.user, number(r.in("id")), decimal(r.in("amount")));
		BigDecimal min = v.product.get("minBidAmount").getAsBigDecimal();
		BigDecimal step = v.product.get("minimumSubscriptionUnit").getAsBigDecimal();
		if (v.amount.compareTo(min) < 0 || v.amount.subtract(min).remainder(step).signum() != 0) {
			return fail(min.intValue() + "元起投，" + step.intValue() + "元递增");
		}
		if (v.amount.compareTo(left(v.product)) > 0) {
			return fail("超过最大可投金额");
		}
		String id = String.valueOf(nextOrder++);
		orders.put(id, v);
		return o("code", 0, "msg", "", "data", id);
	}

	/** 14 for supports: pays the user's support order from the balance; a product that fills starts repaying today. */
	private JsonObject summit(StubServer.Req r) {
		Investment v = orders.get(r.in("ordId"));
		if (v == null) {
			return null;
		}
		if (r.user == null || !r.user.id.equals(v.userId)) {
			return o("code", 1, "msg", "订单不存在");
		}
		if (v.amount.compareTo(r.user.balance) > 0) {
			return o("code", 1, "msg", "账户余额不足");
		}
		if (v.amount.compareTo(left(v.product)) > 0) {
			return o("code", 1, "msg", "超过最大可投金额");
		}
		orders.remove(r.in("ordId"));
		r.user.balance = r.user.balance.subtract(v.amount);
		return o("code", 0, "msg", "投资成功", "data", record(v).id);
	}

	// ---------------------------------------------------------------- helpers

	private Investment newInvestment(StubServer.User u, long productId, BigDecimal amount) {
		Investment v = new Investment();
		v.userId = u.id;
		v.phone = u.phone;
		v.amount = amount;
		v.support = support.containsKey(productId);
		v.product = support.get(productId);
		for (JsonElement e : s.data.getAsJsonArray("products")) {
			if (e.getAsJsonObject().get("id").getAsLong() == productId) {
				v.product = e.getAsJsonObject();
			}
		}
		if (v.product == null || amount == null) {
			throw new IllegalArgumentException("no product " + productId + " or amount " + amount);
		}
		return v;
	}

	/** Keeps an investment; a support product takes the amount, and once full its supports start repaying today. */
	private Investment record(Investment v) {
		v.id = String.valueOf(nextId++);
		v.time = StubServer.now();
		all.add(v);
		if (v.support) {
			JsonObject p = v.product;
			p.addProperty("investedTotalAmount", p.get("investedTotalAmount").getAsBigDecimal().add(v.amount));
			p.addProperty("bidders", p.get("bidders").getAsInt() + 1);
			for (Investment x : all) {
				if (x.product == p && x.valueDate == null && left(p).signum() == 0) {
					x.valueDate = new SimpleDateFormat(DAY, Locale.US).format(new Date());
				}
			}
		}
		return v;
	}

	/** The repayments: equal instalments (1), monthly interest and principal at the end (2) or all at the end (4). */
	private static List<Period> schedule(Investment v) {
		List<Period> plan = new ArrayList<>();
		if (v.valueDate == null) {
			return plan;
		}
		int n = v.product.get("borrowingPeriod").getAsInt(), type = v.product.get("repayment").getAsInt();
		double rate = v.product.get("borrowingRate").getAsDouble() / 1200;
		BigDecimal left = v.amount;
		BigDecimal instalment = BigDecimal.valueOf(v.amount.doubleValue() * rate / (1 - Math.pow(1 + rate, -n)));
		SimpleDateFormat day = new SimpleDateFormat(DAY, Locale.US);
		String today = day.format(new Date());
		Calendar c = Calendar.getInstance();
		for (int k = 1; k <= n; k++) {
			if (type == 4 && k < n) {
				continue;
			}
			BigDecimal interest = (type == 1 ? left : v.amount).multiply(BigDecimal.valueOf(type == 4 ? rate * n : rate))
					.setScale(2, RoundingMode.HALF_UP);
			BigDecimal principal = k == n ? left : type == 1 ? instalment.subtract(interest).setScale(2, RoundingMode.HALF_UP)
					: BigDecimal.ZERO;
			left = left.subtract(principal);
			try {
				c.setTime(day.parse(v.valueDate));
			} catch (ParseException e) {
				throw new IllegalArgumentException(v.valueDate, e);
			}
			c.add(Calendar.MONTH, k);
			String date = day.format(c.getTime());
			plan.add(new Period(plan.size() + 1, date, principal, interest, date.compareTo(today) <= 0));
		}
		return plan;
	}

	/** "1" raising, "2" repaying, "3" finished. */
	private static String state(Investment v, List<Period> plan) {
		return plan.isEmpty() ? "1" : plan.get(plan.size() - 1).paid ? "3" : "2";
	}

	/** An investment as the list parsers read it. */
	private JsonObject row(Investment v, List<Period> plan) {
		JsonObject p = v.product;
		String state = state(v, plan);
		Period next = plan.stream().filter(x -> !x.paid).findFirst().orElse(null);
		return o("investId", v.id, "borrowid", p.get("id"), "subjectName", p.get("subjectName"),
				"borrowingTitle", p.get("subjectName"), "investmentTime", v.time, "investmentAmount", v.amount,
				"insuranceFlag", str(p, "insuranceFlag"), "huiNongCode", str(p, "huiNongCode"),
				"borrowingPeriod", p.get("borrowingPeriod"), "borrowingRate", p.get("borrowingRate"),
				"whetherTheGeneralBorrow", p.has("whetherTheGeneralBorrow") ? p.get("whetherTheGeneralBorrow") : 0,
				"repayment", p.get("repayment"), "repaymentStr", p.get("repaymentType"),
				"subjectStatus", state.equals("1") ? (left(p).signum() > 0 ? 2 : 3) : state.equals("2") ? 4 : 5,
				"activity", p.has("activity") ? p.get("activity") : 1, "forStandardSideName", kind(v),
				"receivablesAmount", money(sum(plan, false, true)), "receivablesInterest", money(sum(plan, false, false)),
				"receivedAmount", money(sum(plan, true, true)), "receivedInterest", money(sum(plan, true, false)),
				"nextPeriodDate", next == null ? "" : next.date, "nextPeriodToReceivables", next == null ? "" : money(next.sum()),
				"offSuperscriptTime", state.equals("3") ? plan.get(plan.size() - 1).date : "");
	}

	/** A support product as the support list and detail parsers read it. */
	private static JsonObject supportRow(JsonObject p) {
		BigDecimal amount = p.get("borrowingAmount").getAsBigDecimal(), left = left(p);
		return o("id", p.get("id"), "isTianMa", 0, "whetherTheGeneralBorrow", 0, "activity", 1, "showStartRemainTime", false,
				"borrowingTitle", p.get("subjectName"), "forStandardSideSalesmanName", p.get("salesman"),
				"borrowingAmount", amount, "investedTotalAmount", money(amount.subtract(left)), "investAmount", money(left),
				"schedules", amount.subtract(left).multiply(BigDecimal.valueOf(100)).divide(amount, 0, RoundingMode.DOWN).toString(),
				"borrowingRate", p.get("borrowingRate"), "borrowingPeriod", p.get("borrowingPeriod"),
				"subjectStatus", left.signum() == 0 ? 3 : p.get("subjectStatus").getAsInt(), "repayment", p.get("repayment"));
	}

	private static BigDecimal left(JsonObject p) {
		return p.get("borrowingAmount").getAsBigDecimal().subtract(p.get("investedTotalAmount").getAsBigDecimal()).max(BigDecimal.ZERO);
	}

	private static BigDecimal sum(List<Period> plan, boolean paid, boolean principal) {
		BigDecimal sum = BigDecimal.ZERO;
		for (Period p : plan) {
			sum = p.paid == paid ? sum.add(principal ? p.principal : p.interest) : sum;
		}
		return sum;
	}

	private static String kind(Investment v) {
		return v.support ? "support" : v.product.get("list").getAsString();
	}

	private static String str(JsonObject p, String key) {
		return p.has(key) ? p.get(key).getAsString() : "";
	}

	private static List<JsonObject> page(List<JsonObject> rows, int page) {
		int from = Math.min(rows.size(), (Math.max(1, page) - 1) * PAGE);
		return rows.subList(from, Math.min(rows.size(), from + PAGE));
	}

	private Investment find(String investId) {
		return all.stream().filter(v -> v.id.equals(investId)).findFirst().orElse(null);
	}

	/** The asking user's investment named by investId, or null. */
	private Investment owned(StubServer.Req r) {
		Investment v = find(r.in("investId"));
		return v != null && r.user != null && v.userId.equals(r.user.id) ? v : null;
	}

	private static long number(String s) {
		try {
			return Long.parseLong(s);
		} catch (NumberFormatException e) {
			return -1;
		}
	}

	private static BigDecimal decimal(String s) {
		try {
			return new BigDecimal(s);
		} catch (RuntimeException e) {
			return BigDecimal.ZERO;
		}
	}

	/** An order refusal as parseGotoInvest reads it (data must be an object). */
	private static JsonObject fail(String msg) {
		return o("code", 1, "msg", msg, "data", o("age", "", "field", ""));
	}
}

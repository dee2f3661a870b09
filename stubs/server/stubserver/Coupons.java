// Stand-in for the lending platform's server: the user's coupons (lists, cash exchange, codes), the 马上赚 plan and experience money (体验金), answered from per-user state.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

import static stubserver.Json.o;

/** Coupon, plan and experience-money endpoints; the state lives per server, keyed by user id. */
final class Coupons {

	private static final long DAY = 86400000L;
	private static final JsonObject LOGGED_OUT = o("code", 1, "error", 1, "msg", "登录已失效，请重新登录",
			"data", o("size", 0, "list", new JsonArray()));

	private final StubServer s;
	/** Experience-money coupons per user, made from data.json's experienceMoney on the user's first ask. */
	private final Map<String, List<JsonObject>> experience = new HashMap<>();
	/** 马上赚 join records per user. */
	private final Map<String, List<JsonObject>> plans = new HashMap<>();
	/** Coupon codes each user has redeemed. */
	private final Map<String, Set<String>> redeemed = new HashMap<>();
	private int nextReceiveId = 6001, nextPlanNo = 1;

	private Coupons(StubServer s) {
		this.s = s;
	}

	static void register(StubServer s) {
		Coupons c = new Coupons(s);
		s.routes.put("/user/coupon/usedList.json", c::usedList);
		s.routes.put("/user/coupon/list.json", c::list);
		s.routes.put("/user/coupon/updateIsView.json", c::viewed);
		s.routes.put("/user/coupon/exchange.json", c::exchange);
		s.routes.put("/user/coupon/fetch.json", c::fetch);
		s.routes.put("/plan/goplan.do", c::goPlan);
		s.routes.put("/plan/create.do", c::createPlan);
		s.routes.put("/exp/myCoupon.do", c::experienceMoney);
		s.routes.put("/exp/getShareInfo.do", c::shareInfo);
	}

	// ---------------------------------------------------------------- coupons

	private static boolean expired(StubServer.Coupon c) {
		return !c.used && c.endMillis < System.currentTimeMillis();
	}

	static boolean usable(StubServer.Coupon c) {
		return !c.used && !expired(c);
	}

	/** 80: used coupons, a page (pageIndex, 10 a page) of {userCoupon:{…}}. */
	private JsonObject usedList(StubServer.Req r) {
		return r.user == null ? LOGGED_OUT : page(r, c -> c.used, true);
	}

	/** 81 (isExpire "true"), 82 and 821 (the usable ones): a page (pageIndex, pageSize) of coupons. */
	private JsonObject list(StubServer.Req r) {
		if (r.user == null) {
			return LOGGED_OUT;
		}
		return page(r, "true".equals(r.in("isExpire")) ? Coupons::expired : Coupons::usable, false);
	}

	private JsonObject page(StubServer.Req r, Predicate<StubServer.Coupon> which, boolean nested) {
		List<JsonObject> rows = new ArrayList<>();
		for (StubServer.Coupon c : r.user.coupons) {
			if (which.test(c)) {
				rows.add(nested ? o("userCoupon", userCoupon(c)) : userCoupon(c));
			}
		}
		int page = Math.max(1, r.in("pageIndex", 1)), size = Math.max(1, r.in("pageSize", 10));
		List<JsonObject> slice = rows.subList(Math.min(rows.size(), (page - 1) * size), Math.min(rows.size(), page * size));
		return o("code", 0, "msg", "", "data", o("size", rows.size(), "pageIndex", page, "list", slice));
	}

	/** A held coupon as the lists show it: {id, endTime, coupon:{name, typeName, value, …, tips:{tips, topTip}}}. */
	static JsonObject userCoupon(StubServer.Coupon c) {
		JsonObject t = c.template;
		return o("id", c.id, "endTime", time(c.endMillis), "coupon", o(
				"name", t.get("name"), "typeName", t.get("typeName"), "value", t.get("value"),
				"investAmountLimit", t.get("investAmountLimit"), "borrowActivity", t.get("borrowActivity"),
				"useRuleType", t.get("useRuleType"), "tips", o("tips", t.get("tips"), "topTip", t.get("topTip"))));
	}

	/** 881: the user has now seen every coupon, so the new-coupon badge goes. */
	private JsonObject viewed(StubServer.Req r) {
		if (r.user == null) {
			return LOGGED_OUT;
		}
		for (StubServer.Coupon c : r.user.coupons) {
			c.viewed = true;
		}
		return o("code", 0, "msg", "");
	}

	/** 91: a usable cash coupon (ucId) is used up and its value goes into the balance. */
	private JsonObject exchange(StubServer.Req r) {
		if (r.user == null) {
			return LOGGED_OUT;
		}
		for (StubServer.Coupon c : r.user.coupons) {
			if (String.valueOf(c.id).equals(r.in("ucId"))) {
				if (!usable(c) || !"现金券".equals(c.template.get("typeName").getAsString())) {
					return o("code", 1, "msg", "该优惠券不可兑换");
				}
				c.used = true;
				BigDecimal value = c.template.get("value").getAsBigDecimal();
				r.user.balance = r.user.balance.add(value);
				return o("code", 0, "msg", "兑换成功，" + StubServer.money(value) + "元已存入账户余额");
			}
		}
		return o("code", 1, "msg", "优惠券不存在");
	}

	/** 83: a code of data.json's couponCodes adds its coupon, once per user; code 2 refuses the others. */
	private JsonObject fetch(StubServer.Req r) {
		if (r.user == null) {
			return LOGGED_OUT;
		}
		String code = String.valueOf(r.in("code")).trim().toUpperCase(Locale.ROOT);
		JsonElement template = s.data.getAsJsonObject("couponCodes").get(code);
		if (template == null) {
			return o("code", 2, "msg", "兑换码不存在");
		}
		if (!redeemed.computeIfAbsent(r.user.id, k -> new HashSet<>()).add(code)) {
			return o("code", 2, "msg", "该兑换码已使用");
		}
		StubServer.Coupon c = new StubServer.Coupon();
		c.id = s.nextCouponId++;
		c.template = template.getAsJsonObject();
		c.endMillis = System.currentTimeMillis() + c.template.get("validDays").getAsLong() * DAY;
		r.user.coupons.add(c);
		return o("code", 0, "msg", "兑换成功");
	}

	// ---------------------------------------------------------------- 马上赚 plan

	/** 55: the balance and, once joined, the user's join records. */
	private JsonObject goPlan(StubServer.Req r) {
		if (r.user == null) {
			return LOGGED_OUT;
		}
		return o("error", -1, "msg", "", "data", o("usableSum", StubServer.money(r.user.balance),
				"resultList", plans.getOrDefault(r.user.id, List.of())));
	}

	/** 56: joins with tradeAmount (from the plan's minimum, in its steps, within the balance), paid from the balance. */
	private JsonObject createPlan(StubServer.Req r) {
		if (r.user == null) {
			return LOGGED_OUT;
		}
		JsonObject rule = s.data.getAsJsonObject("plan");
		BigDecimal amount;
		try {
			amount = new BigDecimal(String.valueOf(r.in("tradeAmount")));
		} catch (NumberFormatException e) {
			return o("error", 1, "msg", "请输入申购金额");
		}
		if (amount.compareTo(rule.get("minAmount").getAsBigDecimal()) < 0
				|| amount.remainder(rule.get("step").getAsBigDecimal()).signum() != 0) {
			return o("error", 1, "msg", "1000元起投，1000元递增");
		}
		if (amount.compareTo(r.user.balance) > 0) {
			return o("error", 1, "msg", "可用余额不足");
		}
		r.user.balance = r.user.balance.subtract(amount);
		String no = "MSZ" + r.user.id + String.format("%04d", nextPlanNo++);
		String phone = r.user.phone.substring(0, 3) + "****" + r.user.phone.substring(7);
		plans.computeIfAbsent(r.user.id, k -> new ArrayList<>()).add(0, o("order_no", no, "orderNo", no,
				"original_amount", StubServer.money(amount), "create_time", StubServer.now(), "status", "1",
				"createTime", String.valueOf(System.currentTimeMillis()), "mobilePhone", phone, "username", r.user.userName));
		return o("error", -1, "msg", "加入成功", "data", no);
	}

	// ---------------------------------------------------------------- experience money

	/** 61: the user's experience-money coupons, exp_status 0 usable, 1 used, 2 expired. */
	private JsonObject experienceMoney(StubServer.Req r) {
		if (r.user == null) {
			return LOGGED_OUT;
		}
		JsonArray list = new JsonArray();
		String today = day(System.currentTimeMillis());
		for (JsonObject e : experience(r.user)) {
			JsonObject row = e.deepCopy();
			boolean used = row.remove("used").getAsBoolean();
			row.addProperty("exp_status", used ? 1 : row.get("end_time").getAsString().compareTo(today) < 0 ? 2 : 0);
			list.add(row);
		}
		return o("error", -1, "msg", "", "data", list);
	}

	private List<JsonObject> experience(StubServer.User u) {
		return experience.computeIfAbsent(u.id, k -> {
			List<JsonObject> rows = new ArrayList<>();
			for (JsonElement t : s.data.getAsJsonArray("experienceMoney")) {
				JsonObject e = t.getAsJsonObject();
				long start = System.currentTimeMillis() - e.get("startDaysAgo").getAsLong() * DAY;
				rows.add(o("receive_id", nextReceiveId++, "user_id", Integer.parseInt(u.id), "exp_amount", e.get("amount"),
						"receive_time", time(start), "start_time", day(start),
						"end_time", day(start + e.get("validDays").getAsLong() * DAY), "used", e.get("used")));
			}
			return rows;
		});
	}

	/** 65: the share text for a user (mobilephone) of campaign campaignId, with the experience money they hold. */
	private JsonObject shareInfo(StubServer.Req r) {
		StubServer.User u = r.user != null && r.user.phone.equals(r.in("mobilephone")) ? r.user : null;
		if (u == null) {
			return o("error", 1, "msg", "用户不存在");
		}
		BigDecimal total = BigDecimal.ZERO;
		for (JsonObject e : experience(u)) {
			if (!e.get("used").getAsBoolean()) {
				total = total.add(e.get("exp_amount").getAsBigDecimal());
			}
		}
		String amount = total.stripTrailingZeros().toPlainString();
		return o("error", -1, "msg", "", "data", o("title", "示例应用送你体验金", "amount", amount,
				"content", "我在示例应用领到了" + amount + "元体验金，快来一起领取吧！",
				"url", "https://www.lending.example/activity/hongbao.html?campaignId=" + r.in("campaignId")
						+ "&inviter=" + u.phone));
	}

	// ---------------------------------------------------------------- helpers

	private static String time(long millis) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(millis));
	}

	private static String day(long millis) {
		return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(millis));
	}
}

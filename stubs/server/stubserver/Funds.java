// Stand-in for the platform's money-market fund, 马上赚 plans, balance and depository recharge/withdraw pages: each user's fund holding, auto-subscribe flag, fund records and plans (seeded from data.json fund/plans), moved by the requests.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;

import static stubserver.Json.o;
import static stubserver.StubServer.money;
import static stubserver.StubServer.now;

/** Routes of the fund (34-40), plans (57-59), balance (123) and 11000. */
final class Funds {

	private static final BigDecimal HUNDRED = BigDecimal.valueOf(100);

	/** A user's fund holding, auto-subscribe flag, fund records (newest last) and plans. */
	private static class Account {
		BigDecimal vol, income;
		boolean autoBuy;
		List<JsonObject> records = new ArrayList<>();
		List<JsonObject> plans = new ArrayList<>();
	}

	private final StubServer s;
	private final JsonObject fund;
	private final Map<String, Account> accounts = new HashMap<>();

	private Funds(StubServer s) {
		this.s = s;
		this.fund = s.data.getAsJsonObject("fund");
	}

	static void register(StubServer s) {
		Funds f = new Funds(s);
		s.funds = f;
		s.routes.put("/fundAppIndex.do", f::detail);
		s.routes.put("/selfAppBuyFund.do", f::selfBuy);
		s.routes.put("/saveAppBuyFund.do", f::buy);
		s.routes.put("/frontAppMyFundForTp.do", f::redeemInfo);
		s.routes.put("/fundAppTwoPeriodRedeem.do", f::redeem);
		s.routes.put("/cancelAppAutoBuyFund.do", f::cancelAuto);
		share(s, "/support/mySupportInvestList.json", r -> r.info.containsKey("curPage"), f::records);
		s.routes.put("/plan/getUserPlanSummary.do", f::plans);
		s.routes.put("/plan/cancelDeal.do", r -> f.quit(r, false));
		s.routes.put("/plan/cancelPlan.do", r -> f.quit(r, true));
		s.routes.put("/user/getBalance/queryBalance.json", f::balance);
		s.routes.put("/withdraw/withdrawTwo.json", r -> f.depositoryPage(r, "withdraw"));
		s.routes.put("/recharge/rechargeTwo.json", r -> f.depositoryPage(r, "recharge"));
	}

	/** A path other screens share: requests that mine() accepts come here, the rest to the earlier route. */
	private static void share(StubServer s, String path, Predicate<StubServer.Req> mine, Function<StubServer.Req, JsonObject> h) {
		Function<StubServer.Req, JsonObject> other = s.routes.get(path);
		s.routes.put(path, other == null ? h : r -> mine.test(r) ? h.apply(r) : other.apply(r));
	}

	private Account account(StubServer.User u) {
		return accounts.computeIfAbsent(u.id, id -> {
			Account a = new Account();
			a.vol = fund.get("newUserHolding").getAsBigDecimal();
			a.income = fund.get("newUserIncome").getAsBigDecimal();
			record(a, u, "申购", a.vol);
			int n = 1;
			for (JsonElement e : s.data.getAsJsonObject("plans").getAsJsonArray("newUser")) {
				JsonObject t = e.getAsJsonObject();
				long created = System.currentTimeMillis() - t.get("daysAgo").getAsLong() * 86400000L;
				a.plans.add(o("order_no", String.format("%s%03d", id, n), "plan_id", id + "0" + n++,
						"original_amount", t.get("original_amount"), "plan_income_amount", t.get("plan_income_amount"),
						"create_time", day(created), "createTime", created, "status", t.get("status"), "isOpen", t.get("isOpen")));
			}
			return a;
		});
	}

	/** The account summary's figures of the user's plans and fund: running plans, plans' income, fund holding, fund income. */
	BigDecimal[] figures(StubServer.User u) {
		Account a = account(u);
		BigDecimal running = BigDecimal.ZERO, income = BigDecimal.ZERO;
		for (JsonObject p : a.plans) {
			running = "0".equals(p.get("status").getAsString()) ? running.add(p.get("original_amount").getAsBigDecimal()) : running;
			income = income.add(p.get("plan_income_amount").getAsBigDecimal());
		}
		return new BigDecimal[] {running, income, a.vol, a.income};
	}

	private static void record(Account a, StubServer.User u, String type, BigDecimal amount) {
		a.records.add(o("order_type", type, "amount", money(amount), "time", now(), "user_id", u.id, "order_status_cn", "成功"));
	}

	private static String day(long millis) {
		return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(millis));
	}

	private static JsonObject fail(String key, String msg) {
		return o(key, 1, "msg", msg);
	}

	/** Latest 7-day annualised yield in percent. */
	private BigDecimal latestYield() {
		return fund.getAsJsonArray("yields").get(0).getAsJsonObject().get("yield").getAsBigDecimal();
	}

	private static BigDecimal amount(String text) {
		try {
			return new BigDecimal(text);
		} catch (RuntimeException e) {
			return null;
		}
	}

	// ---------------------------------------------------------------- fund

	/** 34: the user's holding, incomes and the fund's recent yields (newest first). */
	private JsonObject detail(StubServer.Req r) {
		Account a = r.user == null ? null : account(r.user);
		BigDecimal yield = latestYield(), vol = a == null ? BigDecimal.ZERO : a.vol;
		BigDecimal max = null, min = null;
		JsonArray page = new JsonArray();
		for (JsonElement e : fund.getAsJsonArray("yields")) {
			BigDecimal y = e.getAsJsonObject().get("yield").getAsBigDecimal();
			max = max == null ? y : max.max(y);
			min = min == null ? y : min.min(y);
			page.add(o("nav_date", e.getAsJsonObject().get("nav_date"), "yield", y.toPlainString(), "fund_code", fund.get("fundCode"),
					"income", money(vol.multiply(y).divide(HUNDRED).divide(BigDecimal.valueOf(365), 2, RoundingMode.HALF_UP)),
					"charge_type", "", "application_amount", ""));
		}
		return o("error", -1, "msg", "", "data", o(
				"maxRate", max.toPlainString(), "minRate", min.toPlainString(), "sevenLv", yield.toPlainString(),
				"wfsy", yield.multiply(HUNDRED).divide(BigDecimal.valueOf(365), 4, RoundingMode.HALF_UP).toPlainString(),
				"yesterdayIncome", money(vol.multiply(yield).divide(HUNDRED).divide(BigDecimal.valueOf(365), 2, RoundingMode.HALF_UP)),
				"isOpenAccount", String.valueOf(a != null && (a.vol.signum() > 0 || !a.records.isEmpty())),
				"returnAmount", o("amount", money(a == null ? BigDecimal.ZERO : a.income)),
				"cmfFundUserBalance", o("total_vol", money(vol), "available_vol", money(vol)),
				"pageBean", o("page", page)));
	}

	private BigDecimal ableToBuy(Account a) {
		return fund.get("maxHolding").getAsBigDecimal().subtract(a.vol).max(BigDecimal.ZERO);
	}

	/** 35: what the user may subscribe now; type 1 once the user holds the fund. */
	private JsonObject selfBuy(StubServer.Req r) {
		if (r.user == null) {
			return fail("error", "请先登录");
		}
		Account a = account(r.user);
		long now = System.currentTimeMillis();
		return o("error", -1, "msg", "", "data", o("type", a.vol.signum() > 0 ? 1 : 0, "isAutoBuy", String.valueOf(a.autoBuy),
				"date", day(now + 86400000L) + " 00:00:00", "create_income", day(now + 2 * 86400000L),
				"cellPhone", r.user.phone, "ableBuyFund", money(ableToBuy(a)), "nowAbleBuyMAX", money(ableToBuy(a)),
				"usableSum", money(r.user.balance)));
	}

	/** 36: subscribes money from the balance (autobuy "true" also turns auto-subscribe on); no money: auto-subscribe only. */
	private JsonObject buy(StubServer.Req r) {
		if (r.user == null) {
			return fail("code", "请先登录");
		}
		Account a = account(r.user);
		BigDecimal money = r.in("money") == null ? null : amount(r.in("money"));
		if (money != null) {
			if (money.signum() <= 0) {
				return fail("code", "申购金额有误");
			} else if (money.compareTo(ableToBuy(a)) > 0) {
				return fail("code", "超出本次申购限额");
			} else if (money.compareTo(r.user.balance) > 0) {
				return fail("code", "账户余额不足");
			}
			r.user.balance = r.user.balance.subtract(money);
			a.vol = a.vol.add(money);
			record(a, r.user, "申购", money);
		} else if (r.in("money") != null) {
			return fail("code", "申购金额有误");
		}
		a.autoBuy |= "true".equals(r.in("autobuy"));
		return o("code", -1, "msg", money == null ? "" : "，" + money(money) + "元将于" + day(System.currentTimeMillis() + 2 * 86400000L) + "开始计算收益");
	}

	/** 37: the most the user can redeem now. */
	private JsonObject redeemInfo(StubServer.Req r) {
		if (r.user == null) {
			return fail("error", "请先登录");
		}
		return o("error", -1, "msg", "", "data", o("fundCode", fund.get("fundCode"), "maxRedemAmount", money(account(r.user).vol)));
	}

	/** 38: moves money from the holding back to the balance. */
	private JsonObject redeem(StubServer.Req r) {
		if (r.user == null) {
			return fail("error", "请先登录");
		}
		Account a = account(r.user);
		BigDecimal money = amount(String.valueOf(r.in("money")));
		if (money == null || money.signum() <= 0 || money.compareTo(a.vol) > 0) {
			return fail("error", "赎回金额超出可赎回金额" + money(a.vol) + "元");
		}
		a.vol = a.vol.subtract(money);
		r.user.balance = r.user.balance.add(money);
		record(a, r.user, "赎回", money);
		return o("error", -1, "msg", "");
	}

	/** 39: turns auto-subscribe off. */
	private JsonObject cancelAuto(StubServer.Req r) {
		if (r.user == null) {
			return fail("error", "请先登录");
		}
		Account a = account(r.user);
		if (!a.autoBuy) {
			return fail("error", "未开启自动申购");
		}
		a.autoBuy = false;
		return o("error", -1, "msg", "");
	}

	/** 40: the user's fund records, newest first, 10 a page (curPage). */
	private JsonObject records(StubServer.Req r) {
		if (r.user == null) {
			return fail("error", "请先登录");
		}
		List<JsonObject> all = new ArrayList<>(account(r.user).records);
		java.util.Collections.reverse(all);
		int page = Math.max(1, r.in("curPage", 1));
		List<JsonObject> slice = all.subList(Math.min(all.size(), (page - 1) * 10), Math.min(all.size(), page * 10));
		return o("error", -1, "msg", "", "data", o("pageBean", o("page", slice, "totalNum", all.size())));
	}

	// ---------------------------------------------------------------- plans

	/** 57: the user's plans (only status 0, the running ones, when status is sent), 10 a page. */
	private JsonObject plans(StubServer.Req r) {
		if (r.user == null) {
			return fail("error", "请先登录");
		}
		String status = r.in("status");
		BigDecimal[] figures = figures(r.user);
		List<JsonObject> rows = new ArrayList<>();
		for (JsonObject p : account(r.user).plans) {
			if (status == null || status.equals(p.get("status").getAsString())) {
				rows.add(p);
			}
		}
		int page = Math.max(1, r.in("pageNum", 1));
		List<JsonObject> slice = rows.subList(Math.min(rows.size(), (page - 1) * 10), Math.min(rows.size(), page * 10));
		return o("error", -1, "msg", "", "data", o("currentAmount", money(figures[0]), "totalAmount", money(r.user.balance),
				"planIncomeAmount", money(figures[1]), "pageBean", o("totalNum", String.valueOf(rows.size()), "page", slice)));
	}

	/** 59 (what quitting would pay back) and 58 (quit: the plan ends, the money goes to the balance). */
	private JsonObject quit(StubServer.Req r, boolean doIt) {
		if (r.user == null) {
			return fail("error", "请先登录");
		}
		for (JsonObject p : account(r.user).plans) {
			if (p.get("plan_id").getAsString().equals(r.in("planId"))) {
				if (!"0".equals(p.get("status").getAsString())) {
					return fail("error", "该计划不可退出");
				}
				BigDecimal original = p.get("original_amount").getAsBigDecimal(), income = p.get("plan_income_amount").getAsBigDecimal();
				BigDecimal fee = original.multiply(s.data.getAsJsonObject("plans").get("quitFeeRate").getAsBigDecimal());
				BigDecimal back = original.add(income).subtract(fee);
				if (!doIt) {
					return o("error", -1, "msg", "", "data", o("originalAmount", money(original), "incomeAmount", money(income),
							"quitFee", money(fee), "backAmount", money(back)));
				}
				p.addProperty("status", "4");
				r.user.balance = r.user.balance.add(back);
				return o("error", -1, "msg", "退出成功", "data", money(back));
			}
		}
		return fail("error", "计划不存在");
	}

	// ---------------------------------------------------------------- balance, recharge and withdraw

	/** 123: the user's available balance. */
	private JsonObject balance(StubServer.Req r) {
		if (r.user == null) {
			return fail("code", "请先登录");
		}
		return o("code", 0, "msg", "", "data", o("accamt", money(r.user.balance)));
	}

	/** 11000: the depository's recharge or withdraw page for transAmt (a withdrawal within the balance). */
	private JsonObject depositoryPage(StubServer.Req r, String kind) {
		BigDecimal amt = amount(String.valueOf(r.in("transAmt")));
		if (r.user == null) {
			return fail("code", "请先登录");
		} else if (amt == null || amt.signum() <= 0) {
			return fail("code", "请输入正确的金额");
		} else if (kind.equals("withdraw") && amt.compareTo(r.user.balance) > 0) {
			return fail("code", "提现金额超过可用余额");
		}
		return o("code", 0, "msg", "", "data", s.url() + "/depository/" + kind + ".html?userId=" + r.user.id + "&transAmt=" + money(amt));
	}
}

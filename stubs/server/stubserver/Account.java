// Stand-in for the lending platform's server: the account endpoints (registration, SMS codes, passwords, identity, account summary, depository pages, logout).
package stubserver;

import com.allator.security.Encrypt;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalrodex.financial.client.util.IConstants;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import static stubserver.Json.o;

/** Account handlers over StubServer's users; SMS codes are kept per phone and printed as the SMS text. */
final class Account {

	private final StubServer s;
	/** The phone a password-reset code was sent to, per session (the reset request names no user). */
	private final Map<String, String> resetPhone = new HashMap<>();

	private Account(StubServer s) {
		this.s = s;
	}

	static void register(StubServer s) {
		Account a = new Account(s);
		s.routes.put("/user/register/check/only.json", a::checkPhone);
		s.routes.put("/check/phoneVerificationCode.json", a::sms);
		s.routes.put("/user/register/registerByPhone.json", a::register);
		s.routes.put("/check/appFindPasswordPhoneVerificationCode.json", a::resetSms);
		s.routes.put("/user/info/findPassWordByPhone.json", a::resetPassword);
		s.routes.put("/user/info/change/check.json", a::checkPassword);
		s.routes.put("/user/info/change/password.json", a::changePassword);
		s.routes.put("/user/info/idcard/authentication.json", a::identity);
		s.routes.put("/account/infoNew.json", a::summary);
		s.routes.put("/user/info/openAccountPage.json", r -> a.page(r, "openAccount"));
		s.routes.put("/user/info/searchTrustAccount.json", r -> a.page(r, "account"));
		s.routes.put("/bankcard/toBindBankCard.json", r -> a.page(r, "bindCard"));
		s.routes.put("/bankcard/toUnBindBankCard.json", r -> a.page(r, "unbindCard"));
		s.routes.put("/bankcard/modifyTradePwd.json", r -> a.page(r, "tradePassword"));
		s.routes.put("/user/login/logout.json", a::logout);
	}

	private StubServer.User byPhone(String phone) {
		for (StubServer.User u : s.users.values()) {
			if (u.phone.equals(phone)) {
				return u;
			}
		}
		return null;
	}

	private boolean codeMatches(String phone, String code) {
		return phone != null && code != null && code.equals(s.smsCodes.get(phone));
	}

	/** 53: a phone may register once; a referee must be a registered phone. */
	private JsonObject checkPhone(StubServer.Req r) {
		String referee = r.in("recommend");
		if (byPhone(r.in("cellphone")) != null) {
			return o("code", 1, "msg", "该手机号已注册");
		}
		if (referee != null && !referee.isEmpty() && byPhone(referee) == null) {
			return o("code", 1, "msg", "邀请码不存在");
		}
		return o("code", 0, "msg", "", "data", o("checkOnly", "0"));
	}

	/** 10: an SMS code to the phone named (or the logged-in user's); 90001 is the registration code. */
	private JsonObject sms(StubServer.Req r) {
		String phone = r.in("username");
		if ((phone == null || phone.isEmpty()) && r.user != null) {
			phone = r.user.phone;
		}
		if (phone == null || phone.isEmpty()) {
			return o("code", 1, "msg", "请输入手机号码");
		}
		if ("90001".equals(r.in("codeId")) && byPhone(phone) != null) {
			return o("code", 1, "msg", "该手机号已注册");
		}
		s.sendSms(phone);
		return o("code", 0, "msg", "验证码已发送", "data", 120);
	}

	/** 11: registers the phone when the SMS code matches; the password is kept as the app sends it. */
	private JsonObject register(StubServer.Req r) {
		String phone = r.in("cellPhone");
		if (byPhone(phone) != null) {
			return o("code", 1, "msg", "该手机号已注册");
		}
		if (!codeMatches(phone, r.in("code"))) {
			return o("code", 1, "msg", "短信验证码错误");
		}
		s.smsCodes.remove(phone);
		StubServer.User u = s.users.get(s.addUser(phone, "", null));
		u.pwdMd5 = r.in("password");
		u.userName = r.in("username");
		return o("code", 0, "msg", "注册成功", "token", s.issueToken(u), "data", o("userid", u.id,
				"mobilePhone", u.phone, "regname", "", "idNo", "", "userType", "1", "email", "", "user_name", u.userName));
	}

	/** 78: a password-reset code to a registered phone, remembered for this session. */
	private JsonObject resetSms(StubServer.Req r) {
		String phone = r.in("cellphone");
		if (byPhone(phone) == null) {
			return o("code", 1, "msg", "该手机号未注册");
		}
		s.sendSms(phone);
		resetPhone.put(r.session, phone);
		return o("code", 0, "msg", "验证码已发送", "data", o("cellphone", mask(phone)));
	}

	/** 22: sets the new password of the session's phone when the code matches. */
	private JsonObject resetPassword(StubServer.Req r) {
		String phone = resetPhone.get(r.session);
		if (!codeMatches(phone, r.in("inputPhoneCode"))) {
			return o("code", 1, "msg", "验证码错误或已失效");
		}
		s.smsCodes.remove(phone);
		resetPhone.remove(r.session);
		byPhone(phone).pwdMd5 = r.in("newPassword");
		return o("code", 0, "msg", "密码重置成功");
	}

	/** 30: checks the old password, which the app encrypts with PASSWORD_KEY instead of hashing. */
	private JsonObject checkPassword(StubServer.Req r) {
		if (r.user == null) {
			return o("code", 1, "msg", "登录已失效，请重新登录");
		}
		JsonObject info = JsonParser.parseString(r.params.get("info")).getAsJsonObject();
		String plain = Encrypt.decrypt3DES(info.get("oldPassword").getAsString(), IConstants.PASSWORD_KEY);
		boolean ok = plain != null && r.user.pwdMd5.equalsIgnoreCase(Encrypt.MD5(plain + IConstants.PASSWORD_KEY));
		return ok ? o("code", 0, "msg", "验证成功") : o("code", 1, "msg", "密码错误");
	}

	/** 23: the logged-in user's new password. */
	private JsonObject changePassword(StubServer.Req r) {
		if (r.user == null) {
			return o("code", 1, "msg", "登录已失效，请重新登录");
		}
		r.user.pwdMd5 = r.in("password");
		return o("code", 0, "msg", "密码修改成功");
	}

	/** 12: real name and an 18-digit id number with a valid check digit; code 5 when the login has lapsed. */
	private JsonObject identity(StubServer.Req r) {
		String name = r.in("idCardName"), id = r.in("idCardNum");
		if (r.user == null) {
			return o("code", 5, "msg", "登录已失效");
		}
		if (r.user.idNo != null) {
			return o("code", 1, "msg", "您已完成实名认证");
		}
		if (name == null || name.isEmpty() || id == null || !id.toUpperCase().matches("\\d{17}[\\dX]")
				|| StubServer.checkDigit(id) != Character.toUpperCase(id.charAt(17))) {
			return o("code", 1, "msg", "姓名或身份证号码有误");
		}
		r.user.realName = name;
		r.user.idNo = id.toUpperCase();
		return o("code", 0, "msg", "实名认证成功", "data", "");
	}

	/**
	 * 7: the summary from the user's balance, investments (frozen while raising, then principal and interest to come
	 * by their schedules), plans and fund holding, and account state; automaticMenu 2 once auto-bid is set.
	 */
	private JsonObject summary(StubServer.Req r) {
		StubServer.User u = r.user;
		if (u == null) {
			return o("code", 1, "msg", "登录已失效，请重新登录");
		}
		BigDecimal[] inv = s.investments.figures(u, null), plans = s.funds.figures(u);
		BigDecimal total = u.balance.add(inv[1]).add(inv[2]).add(plans[0]).add(plans[2]);
		return o("code", 0, "msg", "", "data", o("totalAssets", StubServer.money(total),
				"hasBank", u.cardBound ? "1" : "0", "bccbb", "单笔限额5万元", "bctcnbb", "单日限额20万元",
				"freezeAmount", StubServer.money(inv[1]), "availableAmount", StubServer.money(u.balance),
				"totalInterest", StubServer.money(inv[4].add(plans[1]).add(plans[3])),
				"principalAmountToBeReceived", StubServer.money(inv[2]), "totalInvestAmount", StubServer.money(inv[0]),
				"msbTotalAmount", StubServer.money(plans[0]), "planAmount", StubServer.money(plans[0]),
				"msbTotalInterest", StubServer.money(plans[1]), "receivedInterest", StubServer.money(inv[4]),
				"receivablesInterest", StubServer.money(inv[3]), "automaticMenu", s.transfers.autoBid(u) ? 2 : 1,
				"unionpayNoStatus", u.cardBound ? 0 : 1, "trustAccountStatus", u.depository ? 0 : 1,
				"idNo", u.idNo == null ? "" : u.idNo, "vipLevel", "0", "isInvite", 0, "mobilephone", u.phone,
				"realName", u.realName == null ? "" : u.realName, "mobilephoneMask", mask(u.phone)));
	}

	/** 1111/111/110/113/112: the depository page for the step the user's account state allows. */
	private JsonObject page(StubServer.Req r, String step) {
		StubServer.User u = r.user;
		if (u == null) {
			return o("code", 9, "msg", "登录已失效，请重新登录");
		}
		if (u.idNo == null) {
			return o("code", 2, "msg", "请先实名认证");
		}
		if (step.equals("openAccount") ? u.depository : !u.depository) {
			return o("code", 3, "msg", u.depository ? "您已开通存管账户" : "您还没有开户");
		}
		if (step.equals("bindCard") && u.cardBound || step.equals("unbindCard") && !u.cardBound) {
			return o("code", 4, "msg", u.cardBound ? "您已绑定银行卡" : "您还未绑卡");
		}
		String url = s.url() + "/depository/" + step + ".html?userId=" + u.id;
		return o("code", 0, "msg", "", "data", url, "actionURL", url);
	}

	/** 92: ends the session of the token sent. */
	private JsonObject logout(StubServer.Req r) {
		if (r.user == null) {
			return o("code", 1, "msg", "您尚未登录");
		}
		s.revoke(r.params.get("token"));
		return o("code", 0, "msg", "退出成功");
	}

	private static String mask(String phone) {
		return phone.length() < 11 ? phone : phone.substring(0, 3) + "****" + phone.substring(7);
	}
}

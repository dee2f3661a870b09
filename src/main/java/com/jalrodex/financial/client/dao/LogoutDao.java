/*
 * Sends a logout request whose only credential is the stored login token. The "info" part is an
 * empty JSON object, and the sign covers nothing but the token plaintext.
 */
package com.jalrodex.financial.client.dao;

import com.allator.security.Encrypt;
import com.jalrodex.financial.client.net.HttpConnectionHelper;
import com.jalrodex.financial.client.util.IConstants;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class LogoutDao {

	/**
	 * 生成签名
	 * 
	 */
	private static String createSign(String token) {

		String sign = token;

		// The token is decrypted to its plaintext and encrypted again before hashing, giving the
		// sign form MD5(3DES(token plaintext)) that other DAOs use with no extra fields.
		sign = Encrypt.decrypt3DES(sign, IConstants.PASS_KEY);
		sign = Encrypt.encrypt3DES(sign, IConstants.PASS_KEY);
		sign = Encrypt.MD5(sign);
		return sign;

	}

	/**
	 * 退出登录
	 * 
	 * @return
	 */
	public static String getLogout() {
		String result = HttpConnectionHelper.request2(
				"https://a5.lending.example/user/login/logout.json", "", getParams());
		return result;
	}

	private static Map<String, String> getParams() {
		Map<String, String> map = new HashMap<String, String>();
		JSONObject jsonInfo = new JSONObject();
		// An empty JSONObject serialises as "{}", so "info" is still present.
		String info = jsonInfo.toString();
		map.put("token", LoginDao.getMyToken());
		map.put("sign", createSign(LoginDao.getMyToken()));
		map.put("info", info);
		return map;

	}

}

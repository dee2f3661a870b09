/*
 * Requests the logged-in user's bank cards with a map holding only rank, sign and token. There is
 * no info field because the request carries no parameters.
 */
package com.jalrodex.financial.client.dao;

import com.allator.security.Encrypt;
import com.jalrodex.financial.client.net.HttpConnectionHelper;
import com.jalrodex.financial.client.util.IConstants;

import java.util.HashMap;
import java.util.Map;

/**
 * 查询用户绑定的银行卡列表
 */
public class QueryUserBankCardsDao {

	@SuppressWarnings("unused")
	private static final String TAG = QueryUserBankCardsDao.class
			.getSimpleName();

	private static String createRank() {
		return Encrypt.encrypt3DES("token", IConstants.PASS_KEY);
	}

	/**
	 * With no fields to sign, the signed string is just the decrypted token, re-encrypted and then
	 * hashed with MD5.
	 */
	private static String createSign(String token) {
		return Encrypt.MD5(Encrypt.encrypt3DES(
				Encrypt.decrypt3DES(token, IConstants.PASS_KEY),
				IConstants.PASS_KEY));
	}

	private static Map<String, String> getParams() {
		Map<String, String> params = new HashMap<String, String>();
		String token = LoginDao.getMyToken();
		params.put("rank", createRank());
		params.put("sign", createSign(token));
		params.put("token", token);
		return params;
	}

	public static String queryUserBankCards() {
		String result = HttpConnectionHelper.request2(
				"https://api.lending.example/queryBank.do", "", getParams());
		return result;
	}

}

/*
 * Fetches the list of banks with a request signed from the stored login token.
 */
package com.jalrodex.financial.client.dao;

import com.allator.security.Encrypt;
import com.jalrodex.financial.client.net.HttpConnectionHelper;
import com.jalrodex.financial.client.util.IConstants;

import java.util.HashMap;
import java.util.Map;

/**
 * 查询所有银行的logo（银行代码 → "银行名,图片地址"）
 */
public class QueryAllBanksLogoDao {

	@SuppressWarnings("unused")
	private static final String TAG = QueryAllBanksLogoDao.class
			.getSimpleName();

	private static String createRank() {
		// 3DES in ECB mode maps equal input to equal output, so rank is the same value on every
		// call for a given key.
		return Encrypt.encrypt3DES("token", IConstants.PASS_KEY);
	}

	private static String createSign(String token) {
		// Decrypting and then re-encrypting turns the token into uppercase hex, so a lowercase
		// token gets the same sign. A null or undecryptable token makes each step return null,
		// giving a null sign.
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

	public static String queryAllBanksLogo() {
		String result = HttpConnectionHelper.request2(
				"https://api.lending.example/queryAllBanks.do", "", getParams());
		return result;
	}

}

/*
 * Builds the signed parameter map for a paged list of transferred debts and returns it for the
 * caller to send. getInvestmentParams turns the page number into text. getLonginParams encodes
 * that text under pageIndex and adds rank, the current token, and a sign over the plain page text
 * and the decrypted token.
 */
package com.jalrodex.financial.client.dao;

import com.allator.security.Encrypt;
import com.jalrodex.financial.client.util.IConstants;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ListTransferredDebtDao {
	private static final String TAG = LoginDao.class.getSimpleName();

	/*
	 * 生成签名字符串
	 */
	private static String createSign(final String token, final String params) {
		return Encrypt.MD5(Encrypt.encrypt3DES(
				params + Encrypt.decrypt3DES(token, IConstants.PASS_KEY),
				IConstants.PASS_KEY));
	}

	/**
	 * 生成rank字符串
	 */
	private static String createRank() {
		final String rank = "pageIndex";
		return Encrypt.encrypt3DES(rank, IConstants.PASS_KEY);
	}

	public static Map<String, String> getInvestmentParams(int curPage) {
		// Example: curPage 5 becomes "5", which is encoded in info and used as-is in the sign text
		// "5" plus the token.
		return getLonginParams(curPage + "");
	}

	/**
	 * 获取分页查询的调用参数
	 */
	private static Map<String, String> getLonginParams(String info) {
		Map<String, String> mapParams = new HashMap<String, String>();

		// 使用加密算法加密
		final String info1 = Encrypt.encrypt3DES(info, IConstants.PASS_KEY);

		JSONObject jsonInfo = new JSONObject();
		try {
			jsonInfo.put("pageIndex", info1);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// 生成签名字符串
		final String token = LoginDao.getMyToken();
		mapParams.put("rank", createRank());
		// The sign uses the plain info argument, not info1, and so covers the value of the single
		// field named by createRank.
		mapParams.put("sign", createSign(token, info));
		mapParams.put("info", jsonInfo.toString());
		mapParams.put("token", token);

		return mapParams;
	}

}

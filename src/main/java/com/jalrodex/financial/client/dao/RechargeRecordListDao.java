/*
 * Builds the signed parameter map for one page of recharge records, without sending it.
 * getInvestmentParams turns the page index into a string and passes it to getLonginParams, which
 * encrypts it into info under pageIndex and signs it.
 */
package com.jalrodex.financial.client.dao;

import com.allator.security.Encrypt;
import com.jalrodex.financial.client.util.IConstants;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 充值记录
 */
public class RechargeRecordListDao {

	private static final String TAG = LoginDao.class.getSimpleName();

	private static String createRank() {
		return Encrypt.encrypt3DES("pageIndex", IConstants.PASS_KEY);
	}

	private static String createSign(String token, String productId) {
		String sign = "";
		String decryptToken = Encrypt.decrypt3DES(token, IConstants.PASS_KEY);
		sign = Encrypt.MD5(Encrypt.encrypt3DES(productId + decryptToken,
				IConstants.PASS_KEY));
		return sign;
	}
	
	/**
	 * For pageIndex 2, the string "2" flows through the productId parameters. That gives info
	 * {"pageIndex": encrypt3DES("2")} and sign MD5(encrypt3DES("2" + decrypted token)).
	 */
	public static Map<String, String> getInvestmentParams(int pageIndex) {
		return getLonginParams(pageIndex + "");
	}


	private static Map<String, String> getLonginParams(String productId) {
		Map<String, String> params = new HashMap<String, String>();
		String encryptUserName   = Encrypt.encrypt3DES(productId, IConstants.PASS_KEY);
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("pageIndex", encryptUserName);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String token = LoginDao.getMyToken();
		params.put("rank", createRank());

		params.put("sign", createSign(token, productId));
		params.put("info", jsonObject.toString());
		params.put("token", token);
		return params;
	}

}

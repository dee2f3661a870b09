/*
 * Redeems an amount of funds. redeemFund posts the signed map built by getLonginParams and returns
 * the response string unchanged. The map holds the encrypted money in info, a sign over the plain
 * money and the decrypted token, the token, and a fixed appSource.
 */
package com.jalrodex.financial.client.dao;

import com.allator.security.Encrypt;
import com.jalrodex.financial.client.net.HttpConnectionHelper;
import com.jalrodex.financial.client.util.IConstants;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 赎回资金
 */
public class RedeemFundDao {

	@SuppressWarnings("unused")
	private static final String TAG = RedeemFundDao.class.getSimpleName();

	private static String createRank() {
		return Encrypt.encrypt3DES("money", IConstants.PASS_KEY);
	}

	private static String createSign(String token, String money) {
		String sign = "";
		String decryptToken = Encrypt.decrypt3DES(token, IConstants.PASS_KEY);
		sign = Encrypt.MD5(Encrypt.encrypt3DES(money + decryptToken,
				IConstants.PASS_KEY));
		return sign;
	}

	private static Map<String, String> getLonginParams(String money) {
		Map<String, String> params = new HashMap<String, String>();
		String encryptInvestMoney = Encrypt.encrypt3DES(money, IConstants.PASS_KEY);
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("money", encryptInvestMoney);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String token = LoginDao.getMyToken();
		params.put("rank", createRank());

		// appSource is a top-level encrypted parameter beside info. It is not listed in rank and
		// is not part of the sign.
		params.put("appSource", Encrypt.encrypt3DES("Android", IConstants.PASS_KEY));
		
		// Only the plain money string and the decrypted token are signed; money "100" signs "100"
		// followed by the decrypted token.
		params.put("sign", createSign(token, money));
		params.put("info", jsonObject.toString());
		params.put("token", token);
		return params;
	}

	public static String redeemFund(String money) {
		String result = HttpConnectionHelper.request2(
				"https://api.lending.example/fundAppTwoPeriodRedeem.do","", getLonginParams(money));
		return result;
	}

}

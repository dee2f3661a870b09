/*
 * Asks the server for the cards bound to a given phone number. queryBindCardList gets rank, sign,
 * info and token from getLonginParams, sends them with HttpConnectionHelper.request2 and returns
 * the raw response string.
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
 * 查询用户绑定的银行卡列表
 */
public class QueryBindCardListDao {

	@SuppressWarnings("unused")
	private static final String TAG = QueryBindCardListDao.class
			.getSimpleName();

	private static String createRank() {
		return Encrypt.encrypt3DES("phone", IConstants.PASS_KEY);
	}

	private static String createSign(String token, String phone) {
		String sign = "";
		String deToken = Encrypt.decrypt3DES(token, IConstants.PASS_KEY);
		// The signed input is the plain phone followed by the decrypted token, so the server has
		// to rebuild it from the unencrypted phone. The encrypted phone goes only into info.
		sign = Encrypt.MD5(Encrypt.encrypt3DES(phone + deToken,
				IConstants.PASS_KEY));
		return sign;
	}

	private static Map<String, String> getLonginParams(String phone) {
		Map<String, String> params = new HashMap<String, String>();
		String encryptPhone = Encrypt.encrypt3DES(phone, IConstants.PASS_KEY);
		JSONObject jsonObject = new JSONObject();

		try {
			jsonObject.put("phone", encryptPhone);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String token = LoginDao.getMyToken();
		params.put("rank", createRank());
		params.put("sign", createSign(token, phone));
		params.put("info", jsonObject.toString());
		params.put("token", token);
		return params;
	}

	public static String queryBindCardList(String phone) {
		String result = HttpConnectionHelper.request2(
				"https://api.lending.example/queryBindCardList.do", "", getLonginParams(phone));
		return result;
	}

}

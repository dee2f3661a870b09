/*
 * Reads and updates the user's assessment (测评). mobileWebpay posts an empty info object with a
 * token-only sign to the query endpoint. getData posts a fixed score and type to the update
 * endpoint. Both return the response string from HttpConnectionHelper.request2 unchanged.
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
 * 测评
 */
public class QueryUserCePingDao {

	@SuppressWarnings("unused")
	private static final String TAG = QueryUserCePingDao.class.getSimpleName();

	private static String createRank() {
		return Encrypt.encrypt3DES("ceping_type,score", IConstants.PASS_KEY);
	}

	private static String createSign(String token) {
		return Encrypt.MD5(Encrypt.encrypt3DES(
				Encrypt.decrypt3DES(token, IConstants.PASS_KEY),
				IConstants.PASS_KEY));
	}
	
	private static String createSign(String token, String param) {
		return Encrypt.MD5(Encrypt.encrypt3DES(
				param + Encrypt.decrypt3DES(token, IConstants.PASS_KEY),
				IConstants.PASS_KEY));
	}

	/**
	 * No rank is sent here, and info is the literal empty JSON object "{}", so the sign covers the
	 * token alone.
	 */
	private static Map<String, String> getParams() {
		Map<String, String> params = new HashMap<String, String>();
		String jsonObject = new JSONObject().toString();
		params.put("token", LoginDao.getMyToken());
		// getMyToken is called separately for the token and for the sign, so both calls must
		// return the same value for the sign to match.
		params.put("sign", createSign(LoginDao.getMyToken()));
		params.put("info", jsonObject);
		return params;
	}

	/** 用这个方法修改测评参数 */
	private static Map<String, String> getParam() {
		Map<String, String> params = new HashMap<String, String>();
		JSONObject jsonObject = new JSONObject();
		// Score and type are fixed values, so every update sends score "10" with the type string
		// 保守型; change these two lines to send other values.
		String score = "10";
		String pinging_type = "保守型";
		String encryptScore = "";
		String encryptPingingType = "";
		try {
			encryptScore = Encrypt.encrypt3DES(score, IConstants.PASS_KEY);
			encryptPingingType = Encrypt.encrypt3DES(pinging_type, IConstants.PASS_KEY);
			jsonObject.put("score", encryptScore);
			jsonObject.put("ceping_type", encryptPingingType);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String jsonParams = jsonObject.toString();
		params.put("rank", createRank());

		// Sign order is type then score, matching rank "ceping_type,score". With the fixed values
		// it signs 保守型10 followed by the decrypted token.
		String signString = pinging_type+score;
		params.put("sign", createSign(LoginDao.getMyToken(), signString));
		params.put("info", jsonParams);
		params.put("token", LoginDao.getMyToken());
		return params;
	}

	public static String mobileWebpay() {
		return HttpConnectionHelper.request2(
				"https://api.lending.example/user/assessment/queryUserCePingInfo.json", "", getParams());
	
	}

	// 修改用户的测评类型和分数
	public static String getData() {
		String result = HttpConnectionHelper.request2(
				"https://api.lending.example/user/assessment/updateUserCePingInfo.json", "", getParam());
		return result;
	}
	
}

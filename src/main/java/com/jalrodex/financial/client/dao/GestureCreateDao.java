/*
 * Registers a new gesture password through a signed request and returns the String result of
 * HttpConnectionHelper.request2. getInvestmentDetailParams encrypts the password into info under
 * gesturePassword, adds rank and the LoginDao token, and signs the plain password followed by the
 * decrypted token.
 */
package com.jalrodex.financial.client.dao;

import com.allator.security.Encrypt;
import com.jalrodex.financial.client.net.HttpConnectionHelper;
import com.jalrodex.financial.client.util.IConstants;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GestureCreateDao {

	private static final String TAG = GestureCreateDao.class.getSimpleName();
	
	/**
	 * 生成加解密方式
	 * 
	 * @return
	 */
	private static String createRank() {
		// The field list names gesturePassword, the only key that info carries.
		String rank = Encrypt.encrypt3DES("gesturePassword", IConstants.PASS_KEY);
		return rank;
	}
	
	/**
	 * 生产签名值
	 * 
	 * @param sToken
	 *            解密Token
	 * @param userInfo
	 *            需要加密的数据拼接上token加密
	 * @return
	 */
	private static String createSign(String sToken, String userInfo) {
		// Hashes with MD5 the encryption of the plain value joined with the decrypted token, both
		// steps using PASS_KEY.
		String sign = Encrypt.MD5(Encrypt.encrypt3DES(userInfo + Encrypt.decrypt3DES(sToken, IConstants.PASS_KEY), IConstants.PASS_KEY));
		return sign;
	}

	public static String getGestureCreateInfo(String gesturePassword) {
		return HttpConnectionHelper.request2("https://a5.lending.example/app/gesturePassword/create.json", "", getInvestmentDetailParams(gesturePassword));
	}

	private static Map<String, String> getInvestmentDetailParams(String strGesturePassword) {
		Map<String, String> hashMap = new HashMap<String, String>();

		JSONObject jsonObject = new JSONObject();
		try {
			// If put throws, the trace is printed and info may be an empty object.
			jsonObject.put("gesturePassword", Encrypt.encrypt3DES(strGesturePassword, IConstants.PASS_KEY));
		} catch (JSONException e) {
			e.printStackTrace();
		}

		String info = jsonObject.toString();

		String rank = createRank();
		hashMap.put("rank", rank);
		String token = LoginDao.getMyToken();
		hashMap.put("token", token);

		// Sign input is the plain password, e.g. "1235" followed by the token text.
		String sign = createSign(token, strGesturePassword);
		hashMap.put("sign", sign);
		hashMap.put("info", info);
		return hashMap;
	}

}

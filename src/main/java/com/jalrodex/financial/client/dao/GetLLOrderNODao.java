/*
 * Creates a recharge order as a signed request and returns the String result of
 * HttpConnectionHelper.request2. getLonginParams encrypts number, user id, money and a fixed
 * mobileflag of "3" into info. It signs those four plain values in that order followed by the
 * decrypted token. It also adds rank, the LoginDao token and a plain appSource entry.
 */
package com.jalrodex.financial.client.dao;

import com.allator.security.Encrypt;
import com.jalrodex.financial.client.net.HttpConnectionHelper;
import com.jalrodex.financial.client.util.IConstants;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GetLLOrderNODao {
	private static final String TAG = LoginDao.class.getSimpleName();
	
	/**
	 * 生成加解密方式
	 * 
	 * @return
	 */
	private static String createRank() {
		// The list follows info's four keys in the order their plain values are joined for sign.
		String rank = Encrypt.encrypt3DES("number,user_id,money,mobileflag", IConstants.PASS_KEY);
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
		// Decrypts the token, appends it to the joined plain values, encrypts the result with
		// PASS_KEY and returns the MD5 of that ciphertext.
		String sign = Encrypt.MD5(Encrypt.encrypt3DES(userInfo + Encrypt.decrypt3DES(sToken, IConstants.PASS_KEY), IConstants.PASS_KEY));
		return sign;
	}

	public static String getInvestmentDetailInfo(String strNo, String strUserId, String strMoney) {
		return HttpConnectionHelper.request2("https://a5.lending.example/recharge/order/create.json", "", getLonginParams(strNo, strUserId, strMoney));
	}
	
	private static Map<String, String> getLonginParams(String strNo, String strUserId, String strMoney) {
		Map<String, String> hashMap = new HashMap<String, String>();
		String encryptNo = Encrypt.encrypt3DES(strNo, IConstants.PASS_KEY);
		String encryptUserId = Encrypt.encrypt3DES(strUserId, IConstants.PASS_KEY);
		String encryptMoney = Encrypt.encrypt3DES(strMoney, IConstants.PASS_KEY);
		// mobileflag never comes from the caller: the constant "3" is encrypted into info here and
		// appended in plain form to the sign input.
		String encryptMobileflag = Encrypt.encrypt3DES("3", IConstants.PASS_KEY);
		
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("number", encryptNo);
			// The caller's user id goes under the key user_id, matching the spelling in rank.
			jsonObject.put("user_id", encryptUserId);
			jsonObject.put("money", encryptMoney);
			jsonObject.put("mobileflag", encryptMobileflag);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		String info = jsonObject.toString();

		String rank = createRank();
		String token = LoginDao.getMyToken();
		// e.g. number "N1", user "u9", money "50" give "N1u9503" before the decrypted token is
		// appended.
		String sign = createSign(token, strNo + strUserId + strMoney + "3");

		// appSource is plain text and is covered by neither rank nor sign.
		hashMap.put("appSource", "Android");
		hashMap.put("rank", rank);
		hashMap.put("sign", sign);
		hashMap.put("info", info);

		hashMap.put("token", token);
		return hashMap;
	}

}

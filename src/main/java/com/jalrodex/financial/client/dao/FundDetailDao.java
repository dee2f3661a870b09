/*
 * Builds, without sending, the signed parameter map for fund details. The only field is a flag
 * derived from whether a token exists. The token is read once and used for the flag, the sign and
 * the token entry.
 */
package com.jalrodex.financial.client.dao;

import android.text.TextUtils;

import com.allator.security.Encrypt;
import com.jalrodex.financial.client.util.IConstants;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FundDetailDao {

	private static final String TAG = LoginDao.class.getSimpleName();
	
	/**
	 * 生成加解密方式
	 * 
	 * @return
	 */
	private static String createRank() {
		String rank = Encrypt.encrypt3DES("flag", IConstants.PASS_KEY);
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
		String sign = Encrypt.MD5(Encrypt.encrypt3DES(userInfo + Encrypt.decrypt3DES(sToken, IConstants.PASS_KEY), IConstants.PASS_KEY));
		return sign;
	}

	public static Map<String, String> getFundDetailParams() {
		Map<String, String> hashMap = new HashMap<String, String>();

		String token = LoginDao.getMyToken();
		// TextUtils.isEmpty is true for null or empty text, so a missing token gives "0" and any
		// non-empty token gives "1".
		String flag = TextUtils.isEmpty(token) ? "0" : "1";
		String encryptFlag = Encrypt.encrypt3DES(flag, IConstants.PASS_KEY);
		
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("flag", encryptFlag);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		String info = jsonObject.toString();

		// The sign is computed for both flag values; the plain flag is followed by the decrypted
		// token.
		String sign = createSign(token, flag);

		hashMap.put("rank", createRank());
		hashMap.put("sign", sign);
		hashMap.put("info", info);

		// The token is stored exactly as read, so when flag is "0" this entry is null or empty.
		hashMap.put("token", token);
		return hashMap;
	}

}

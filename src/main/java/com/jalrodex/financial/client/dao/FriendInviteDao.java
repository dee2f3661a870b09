/*
 * Builds, without sending, the signed parameter map for one page of friend invites.
 * getFriendInviteParams turns the int page index into text, encrypts it into info under pageIndex,
 * and signs that same text followed by the decrypted token.
 */
package com.jalrodex.financial.client.dao;

import com.allator.security.Encrypt;
import com.jalrodex.financial.client.util.IConstants;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FriendInviteDao {

	/**
	 * 生成加解密方式
	 * 
	 * @return
	 */
	private static String createRank() {
		String rank = Encrypt.encrypt3DES("page", IConstants.PASS_KEY);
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
		// Decrypts the token, appends it after the plain value, encrypts the whole string with
		// PASS_KEY and returns its MD5.
		String sign = Encrypt.MD5(Encrypt.encrypt3DES(userInfo + Encrypt.decrypt3DES(sToken, IConstants.PASS_KEY), IConstants.PASS_KEY));
		return sign;
	}

	public static Map<String, String> getFriendInviteParams(int pageIndex) {
		Map<String, String> hashMap = new HashMap<String, String>();

		JSONObject jsonObject = new JSONObject();
		try {
			// pageIndex + "" gives decimal text, e.g. 0 becomes "0" and -1 becomes "-1"; no range
			// check is made.
			jsonObject.put("pageIndex", Encrypt.encrypt3DES(pageIndex + "", IConstants.PASS_KEY));
		} catch (JSONException e) {
			e.printStackTrace();
		}

		String info = jsonObject.toString();

		String rank = createRank();
		String token = LoginDao.getMyToken();
		// The sign uses the same decimal text that was encrypted into info.
		String sign = createSign(token, pageIndex + "");

		hashMap.put("rank", rank);
		hashMap.put("token", token);
		hashMap.put("sign", sign);
		hashMap.put("info", info);

		return hashMap;
	}

}

/*
 * Queries the user's card-binding information with no request fields. checkOldPWD, despite its
 * name, posts to the card-bind query endpoint with the map from getLonginParams. That map has an
 * empty info JSON, the stored login token, an encrypted rank, and a sign built from the token
 * alone.
 */
package com.jalrodex.financial.client.dao;

import com.allator.security.Encrypt;
import com.jalrodex.financial.client.net.HttpConnectionHelper;
import com.jalrodex.financial.client.util.IConstants;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 查询绑卡信息
 * 
 */
public class CardBindInfoDao {

	private final static String TAG = CardBindInfoDao.class.getSimpleName();

	public static String checkOldPWD() {
		String str_url = "https://a5.lender.example/withdraw/cardBindInfoQuery.json";
		String result = HttpConnectionHelper.request2(str_url, "", getLonginParams());
		return result;
	}

	private static String createRank() {
		String uid = "";
		String str_uid = Encrypt.encrypt3DES(uid, IConstants.PASS_KEY);
		return str_uid;
	}

	private static String createSign(String tokenCreat_3des, String str_key) {
		// With an empty key, as passed by getLonginParams, the signed text is just the decrypted
		// token plaintext before 3DES and MD5.
		String str_sign = Encrypt.encrypt3DES(str_key + Encrypt.decrypt3DES(tokenCreat_3des, IConstants.PASS_KEY), IConstants.PASS_KEY);
		// 对3des密文进行md5加密
		str_sign = Encrypt.MD5(str_sign);
		return str_sign;
	}

	private static Map<String, String> getLonginParams() {
		Map<String, String> params = new HashMap<String, String>();
		// Nothing is added, so info is sent as the empty JSON text "{}".
		JSONObject jsonObject = new JSONObject();
		String myToken = LoginDao.getMyToken();
		params.put("rank", createRank());
		params.put("sign", createSign(myToken, ""));
		params.put("info", jsonObject.toString());
		params.put("token", myToken);
		return params;
	}

}

/*
 * Sends a request to unbind a bank card for a user. getLonginParams encrypts a fixed sign name,
 * the agreement number and the user id into JSON "info". It adds a rank naming those three fields,
 * the login token from LoginDao.getMyToken and a sign over their plain values.
 * unbindLianlianBankCard passes the map to request2 and returns its result.
 */
package com.jalrodex.financial.client.dao;

import com.allator.security.Encrypt;
import com.jalrodex.financial.client.net.HttpConnectionHelper;
import com.jalrodex.financial.client.util.IConstants;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UnbindLianLianBankCardDao {

	private static final String TAG = UnbindLianLianBankCardDao.class.getSimpleName();

	/*
	 * 加密串
	 */
	private static String createRank() {
		// Field names in the same order the sign text joins their plain values.
		String str = "signName,no_agree,user_id";
		String after = Encrypt.encrypt3DES("" + str, IConstants.PASS_KEY);
		return after;
	}

	/*
	 * 加密指纹
	 */
	private static String createSign(String shopId, String urlParam) {
		// The token is decrypted and appended to the plain values, and the MD5 of that text's 3DES
		// ciphertext is the sign.
		String token = Encrypt.decrypt3DES(shopId, IConstants.PASS_KEY);
		String after = Encrypt.encrypt3DES(urlParam + token, IConstants.PASS_KEY);
		String sign = Encrypt.MD5(after);
		return sign;
	}

	/**
	 * 获取PARAM需要的值
	 */
	private static Map<String, String> getLonginParams(String noAgree,
			String userId) {
		Map<String, String> params = new HashMap<String, String>();
		// 加密参数
		String signName = "unbindSign";
		String signName3DES = Encrypt.encrypt3DES("" + signName, IConstants.PASS_KEY);
		String noAgree3DES = Encrypt.encrypt3DES(noAgree, IConstants.PASS_KEY);
		String userId3DES = Encrypt.encrypt3DES(userId, IConstants.PASS_KEY);

		JSONObject object = new JSONObject();
		try {
			object.put("signName", signName3DES);
			object.put("no_agree", noAgree3DES);
			object.put("user_id", userId3DES);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String info = object.toString();

		// 返回3DESToken
		String ServerToken = LoginDao.getMyToken();

		// For noAgree "N1" and userId "42" the signed text is "unbindSignN142" followed by the
		// decrypted token, then 3DES-encrypted and hashed with MD5.
		String signFirstString = createSign(ServerToken, signName
				+ noAgree
				+ userId);
		params.put("rank", createRank());
		params.put("sign", signFirstString);
		params.put("info", info);
		params.put("token", ServerToken);
		return params;
	}

	public static String unbindLianlianBankCard(String noAgree, String userId) {
		String url = "https://api.lender.example/recharge/card/list.json";
		Map<String, String> params = getLonginParams(noAgree, userId);
		String result = HttpConnectionHelper.request2(url, "", params);
		return result;
	}

}

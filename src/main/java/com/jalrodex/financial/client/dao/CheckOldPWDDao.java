/*
 * Verifies the user's current password before a change. checkOldPWD posts the map from
 * getLonginParams through HttpConnectionHelper.request2, using the same endpoint as
 * CheckAccountDao.checkAccount. The map holds rank (the encrypted name "oldPassword"), info with
 * the encrypted old password, the stored login token, and an MD5 sign over the plaintext password
 * plus the decrypted token.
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
 * 验证原密码
 * 
 */
public class CheckOldPWDDao {

	private final static String TAG = CheckOldPWDDao.class.getSimpleName();

	/**
	 * 验证原密码网络请求接口
	 * 
	 * @param oldPassword
	 * @return
	 */
	public static String checkOldPWD(String oldPassword) {
		String str_url = "https://a5.lender.example/user/info/change/check.json";
		String result = HttpConnectionHelper.request2(str_url, "", getLonginParams(oldPassword));
		return result;
	}

	/**
	 * 获取rank参数
	 * @return
	 */
	private static String createRank() {
		String uid = "oldPassword";
		// Encrypted with PASS_KEY like the rank in the other request builders.
		String str_uid = Encrypt.encrypt3DES(uid, IConstants.PASS_KEY);
		return str_uid;
	}

	/**
	 * 获取sign参数
	 * 
	 * @param tokenCreat_3des
	 * @param str_key
	 * @return
	 */
	private static String createSign(String tokenCreat_3des, String str_key) {
		// Key then token plaintext, 3DES-encrypted with PASS_KEY, then the ciphertext MD5-hashed.
		String str_sign = Encrypt.encrypt3DES(str_key + Encrypt.decrypt3DES(tokenCreat_3des, IConstants.PASS_KEY), IConstants.PASS_KEY);
		// 对3des密文进行md5加密
		str_sign = Encrypt.MD5(str_sign);

		return str_sign;
	}

	/**
	 * 获取网络请求参数
	 * @param oldPassword
	 * @return
	 */
	private static Map<String, String> getLonginParams(String oldPassword) {
		Map<String, String> params = new HashMap<String, String>();
		// Encrypted directly with PASSWORD_KEY rather than PASS_KEY, and with no MD5 step before
		// it.
		String str_username = Encrypt.encrypt3DES(oldPassword, IConstants.PASSWORD_KEY);
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("oldPassword", str_username);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String myToken = LoginDao.getMyToken();
		params.put("rank", createRank());
		// The sign covers the plaintext old password followed by the decrypted token.
		params.put("sign", createSign(myToken, oldPassword));
		params.put("info", jsonObject.toString());
		params.put("token", myToken);
		return params;
	}

}

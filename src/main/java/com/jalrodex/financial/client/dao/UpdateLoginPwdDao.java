/*
 * Sends a login password change request. updateLoginPassword builds its map in getLonginParams,
 * whose info JSON carries one field, password. That field holds the MD5 of the password with
 * IConstants.PASSWORD_KEY appended, then 3DES-encrypted. The map also holds a rank, the stored
 * login token and a sign over the plain password.
 */
package com.jalrodex.financial.client.dao;

import com.allator.security.Encrypt;
import com.jalrodex.financial.client.net.HttpConnectionHelper;
import com.jalrodex.financial.client.util.IConstants;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateLoginPwdDao {

	@SuppressWarnings("unused")
	private static final String TAG = UpdateLoginPwdDao.class.getSimpleName();

	/*
	 * 加密串
	 */
	private static String createRank() {
		// Rank naming only the password field.
		String str = "password";
		String after = Encrypt.encrypt3DES("" + str, IConstants.PASS_KEY);
		return after;
	}

	/*
	 * 加密指纹
	 */
	private static String createSign(String shopId, String urlParam) {
		// Decrypts the token, appends it to the given text, re-encrypts it and takes the MD5.
		String token = Encrypt.decrypt3DES(shopId, IConstants.PASS_KEY);
		String after = Encrypt.encrypt3DES(urlParam + token,
				IConstants.PASS_KEY);
		String sign = Encrypt.MD5(after);
		return sign;
	}

	/**
	 * 获取PARAM需要的值
	 */
	private static Map<String, String> getLonginParams(String password,
			String newPassword , String confirmPassword) {
		Map<String, String> params = new HashMap<String, String>();
		// 加密参数
		String password3DES = Encrypt.encrypt3DES(Encrypt.MD5(password+IConstants.PASSWORD_KEY),IConstants.PASS_KEY);
		Encrypt.encrypt3DES(""+newPassword,IConstants.PASS_KEY);
        Encrypt.encrypt3DES(""+confirmPassword,IConstants.PASS_KEY);

		JSONObject object = new JSONObject();
		try {
			object.put("password", password3DES);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String info = object.toString();

		// 返回3DESToken
		String ServerToken = LoginDao.getMyToken();

		// The sign text is the plain password followed by the decrypted token, so the sign depends
		// on the raw password rather than on its digest.
		String signFirstString = createSign(ServerToken, password);
		params.put("rank", createRank());
		params.put("sign", signFirstString);
		params.put("info", info);
		params.put("token", ServerToken);
		return params;
	}

	/**
	 * Returns request2's result for the change-password URL.
	 */
	public static String updateLoginPassword(String password, String newPassword , String confirmPassword) {
		String url = "https://api.lender.example/user/info/change/password.json";
		Map<String, String> params = getLonginParams(password, newPassword , confirmPassword);
		String result = HttpConnectionHelper.request2(url, "", params);
		return result;
	}

}

/*
 * Checks an account password with the server and stores the login token. checkAccount posts the
 * map from getLonginParams through HttpConnectionHelper.request2. The map carries the password as
 * a salted MD5 hash that is then 3DES-encrypted, the encrypted name "password" as rank, and the
 * stored login token. Its sign is built from the token only. saveToken persists a token string
 * under USER_LOGIN_MY_TOKEN_PERSIST_NAME through PersistTool.
 */
package com.jalrodex.financial.client.dao;

import com.android.common.tool.PersistTool;
import com.android.common.util.CMLog;
import com.allator.security.Encrypt;
import com.jalrodex.financial.client.net.HttpConnectionHelper;
import com.jalrodex.financial.client.util.IConstants;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 核对账户信息
 * 
 */
public class CheckAccountDao {

	private final static String TAG = CheckAccountDao.class.getSimpleName();
	/**
	 * Persistence key under which saveToken writes the token string.
	 */
	public final static String USER_LOGIN_MY_TOKEN_PERSIST_NAME = "USER_LOGIN_MY_TOKEN_PERSIST_NAME";

	/**
	 * 校验账户密码
	 * 
	 * @param password
	 * @return
	 */
	public static String checkAccount(String password) {
		String str_url = "https://a5.lender.example/user/info/change/check.json";
		String result = HttpConnectionHelper.request2(str_url, "", getLonginParams(password));
		return result;
	}


	private static String createRank() {
		String uid = "password";
		String str_uid = Encrypt.encrypt3DES(uid, IConstants.PASS_KEY);
		return str_uid;
	}

	/**
	 * The sign here is built from the token alone: decrypt it, re-encrypt the plaintext with
	 * PASS_KEY, then MD5 that ciphertext.
	 */
	private static String createSign(String tokenCreat_3des, String str_key) {
		// 对token明文进行3des加密
		String str_sign = Encrypt.encrypt3DES(Encrypt.decrypt3DES(tokenCreat_3des, IConstants.PASS_KEY), IConstants.PASS_KEY);
		// 对3des密文进行md5加密
		str_sign = Encrypt.MD5(str_sign);
		return str_sign;
	}

	/**
	 * 获取网络请求参数
	 * 
	 * @param password
	 * @return
	 */
	private static Map<String, String> getLonginParams(String password) {
		Map<String, String> params = new HashMap<String, String>();
		// The password is salted with PASSWORD_KEY and MD5-hashed; only the hash, 3DES-encrypted
		// with PASS_KEY, goes into info.
		String str_pwd_md5 = Encrypt.MD5(password+IConstants.PASSWORD_KEY);
		String str_password = Encrypt.encrypt3DES(str_pwd_md5, IConstants.PASS_KEY);
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("password", str_password);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Fetched once so the sign and the token field come from the same token.
		String myToken = LoginDao.getMyToken();
		params.put("rank", createRank());
		params.put("sign", createSign(myToken, password));
		params.put("info", jsonObject.toString());
		params.put("token", myToken);
		return params;
	}
	
	 /**
     * 保存登录token
     * 
     * @param token
     */
    public static void  saveToken(String token){
    	CMLog.d(TAG, "saveToken = " + token);
    	PersistTool.saveString(USER_LOGIN_MY_TOKEN_PERSIST_NAME, token);
    }
}

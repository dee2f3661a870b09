/*
 * Resets the password using a code sent to the user's phone. checkSmsCode posts the map from
 * getLonginParams through HttpConnectionHelper.request2 and returns the response text. info
 * carries the new password, salted with PASSWORD_KEY, MD5-hashed and then 3DES-encrypted. It also
 * carries the encrypted phone code. rank, token and sign follow the same pattern as the other
 * request builders here, with the sign over the plaintext values plus the decrypted token.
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
 * 验证手机验证码
 * 
 */
public class CheckPhoneCodeDao {

	private final static String TAG = CheckPhoneCodeDao.class.getSimpleName();

	/**
	 * 通过手机验证码找回密码
	 * 
	 * @param newPassword
	 * @param inputPhoneCode
	 * @return
	 */
	public static String checkSmsCode(String newPassword, String inputPhoneCode) {
		String str_url = "https://a5.lender.example/user/info/findPassWordByPhone.json";
		String result = HttpConnectionHelper.request2(str_url, "", getLonginParams(newPassword, inputPhoneCode));
		return result;
	}

	/**
	 * 获取rank设置参数
	 * @return
	 */
	private static String createRank() {
		// Names the two JSON fields in the order they are added.
		String uid = "newPassword,inputPhoneCode";
		String str_uid = Encrypt.encrypt3DES(uid, IConstants.PASS_KEY);
		return str_uid;
	}

	/**
	 * 获取sign参数
	 * @param tokenCreat_3des
	 * @param str_key
	 * @return
	 */
	private static String createSign(String tokenCreat_3des, String str_key) {
		// Key first, then token plaintext; the joined text is 3DES-encrypted with PASS_KEY and the
		// ciphertext MD5-hashed.
		String str_sign = Encrypt.encrypt3DES(str_key + Encrypt.decrypt3DES(tokenCreat_3des, IConstants.PASS_KEY), IConstants.PASS_KEY);
		// 对3des密文进行md5加密
		str_sign = Encrypt.MD5(str_sign);

		return str_sign;
	}

	/**
	 * 获取网络请求参数
	 * 
	 * @param newPassword
	 * @param inputPhoneCode
	 * @return
	 */
	private static Map<String, String> getLonginParams(String newPassword, String inputPhoneCode) {
		Map<String, String> params = new HashMap<String, String>();
		// Salted with PASSWORD_KEY and MD5-hashed before 3DES, the same treatment CheckAccountDao
		// gives its password.
		String str_password = Encrypt.encrypt3DES(Encrypt.MD5(newPassword+IConstants.PASSWORD_KEY), IConstants.PASS_KEY);
		// Appending "" turns a null code into the text "null" before encryption.
		String str_phoneCode = Encrypt.encrypt3DES(inputPhoneCode + "", IConstants.PASS_KEY);
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("newPassword", str_password);
			jsonObject.put("inputPhoneCode", str_phoneCode);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String myToken = LoginDao.getMyToken();
		params.put("rank", createRank());
		// The sign uses the raw new password, not its hash, followed by the phone code, e.g. "abc"
		// and "1234" give "abc1234".
		params.put("sign", createSign(myToken, newPassword + inputPhoneCode));
		params.put("info", jsonObject.toString());
		params.put("token", myToken);
		return params;
	}

}

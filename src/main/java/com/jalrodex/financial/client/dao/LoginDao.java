/*
 * Builds the login request parameters and keeps the session token that later requests reuse.
 * getLonginParams encrypts each credential with 3DES under PASS_KEY into a JSON "info" string. It
 * creates one fresh time-and-device token and derives "rank" and "sign" from the same inputs.
 * saveToken, getMyToken, isUserLogin and clearLogin all work on one persisted key, so login state
 * is simply whether that stored string is non-empty. The other DAOs read the token through
 * getMyToken to sign their own requests.
 */
package com.jalrodex.financial.client.dao;

import android.text.TextUtils;

import com.android.common.tool.PersistTool;
import com.android.common.util.CMAppPhoneInformation;
import com.android.common.util.CMLog;
import com.allator.security.Encrypt;
import com.jalrodex.financial.client.util.IConstants;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginDao {
	/**
	 * Storage key shared by save, read and clear; renaming it leaves any token already saved
	 * unreachable.
	 */
	public static final String USER_LOGIN_MY_TOKEN_PERSIST_NAME = "USER_LOGIN_MY_TOKEN_PERSIST_NAME";
	private static final String TAG = LoginDao.class.getSimpleName();

	public static void clearLogin() {
		CMLog.d(TAG, "clearLogin() ");
		// Saving null counts as logged out, because isUserLogin treats a null token as empty.
		PersistTool.saveString(USER_LOGIN_MY_TOKEN_PERSIST_NAME, null);
	}

	/**
	 * 
	 * 生成token
	 * 
	 */
	private static String creatToken3DES() {
		// The token plaintext is ",yyyy-MM-dd HH:mm:ss,<device id>", so two calls within the same
		// second on one device give the same plaintext.
		String device_id = CMAppPhoneInformation.getInstance().getPhoneIMEI();
		SimpleDateFormat format = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss");
		Date nowDate = new Date();
		String nowDateStr = format.format(nowDate);
		String Secret = nowDateStr;
		// Because Secret is a String, the char ',' is concatenated as text rather than added as a
		// number.
		Secret = ',' + Secret + ',' + device_id;
		String token = Encrypt.encrypt3DES(Secret, IConstants.PASS_KEY);
		CMLog.d(TAG, "deviceId=" + device_id);
		return token;
	}

	/**
	 * 获取排序字段
	 * 
	 * @return
	 */
	private static String createRank() {
		// Names the fields in the order their plain values are joined into the sign, encrypted
		// under the same key as the values.
		String rank = Encrypt.encrypt3DES("name,password,hardware_id_mac",
				IConstants.PASS_KEY);
		return rank;

	}

	/**
	 * 生成签名 sign=MD5(3DES(name+MD5(password+PASS_KEY)+token明文+hardware_id_mac+MD5(
	 * hardware_id_mac+PASS_KEY), PASS_KEY))
	 * 
	 * 
	 */
	private static String createSign(String token, String name, String password,
			String hardware_id_mac) {
		// The signed text is, in order: name, MD5(password+PASS_KEY), token plaintext, hardware
		// id, MD5(hardware id+PASS_KEY); the password here is hashed with PASS_KEY, while the
		// "info" password uses PASSWORD_KEY.
		String user_pwd = Encrypt.MD5(password + IConstants.PASS_KEY);
		String sign = name + user_pwd;
		// Decrypting recovers the creatToken3DES plaintext, so the token passed in must be the
		// same one placed in the map.
		sign = sign + Encrypt.decrypt3DES(token, IConstants.PASS_KEY);

		String YZhwm = hardware_id_mac + Encrypt.MD5(hardware_id_mac + IConstants.PASS_KEY);
		sign = sign + YZhwm;
		sign = Encrypt.encrypt3DES(sign, IConstants.PASS_KEY);
		sign = Encrypt.MD5(sign);
		return sign;
	}

	public static Map<String, String> getLonginParams(String name,
			String password, String hardware_id_mac) {
		Map<String, String> map = new HashMap<String, String>();

		String name1 = Encrypt.encrypt3DES(name, IConstants.PASS_KEY);
		String password1 = Encrypt.encrypt3DES(
				Encrypt.MD5(password + IConstants.PASSWORD_KEY),
				IConstants.PASS_KEY);
		String hardware_id_mac1 = Encrypt.encrypt3DES(hardware_id_mac,
				IConstants.PASS_KEY);

		JSONObject jsonInfo = new JSONObject();
		try {
			jsonInfo.put("name", name1);
			jsonInfo.put("password", password1);
			jsonInfo.put("hardware_id_mac", hardware_id_mac1);

		} catch (JSONException e) {
			// On a JSONException the stack trace is printed and "info" keeps only the fields put
			// before the failure.
			e.printStackTrace();
		}
		String info = jsonInfo.toString();

		// The token is created once and used for both "sign" and "token"; a second creatToken3DES
		// call could carry a later timestamp and no longer match the sign.
		String token = creatToken3DES();
		map.put("rank", createRank());
		map.put("sign", createSign(token, name, password, hardware_id_mac));
		map.put("info", info);
		map.put("token", token);

		return map;

	}

	/**
	 * 
	 * 获取本地软件保存的token（登录成功后保存）
	 * 
	 */
	public static String getMyToken() {
		String token = PersistTool.getString(
				USER_LOGIN_MY_TOKEN_PERSIST_NAME, null);
		CMLog.d(TAG, "获取token getMyToken");
		return token;
	}

	/**
	 * 是否登录判断
	 * 
	 */
	public static boolean isUserLogin() {
		// Both null, after clearLogin, and "" read as not logged in.
		boolean isLogin = !TextUtils.isEmpty(getMyToken());
		CMLog.d(TAG, "isLogin = " + isLogin);
		return isLogin;
	}
 

	public static void saveToken(String userToken) {
		CMLog.d(TAG, "saveToken");
		PersistTool.saveString(USER_LOGIN_MY_TOKEN_PERSIST_NAME, userToken);
	}

 
 
}

/*
 * Builds the parameter map for a login-name check; no request is sent here, so the caller posts
 * the returned map. getParams 3DES-encrypts isExist as "1" or "2", the phone and the recommend
 * value. It adds hasLogin only when isExist is false. The map uses a token freshly made by
 * creatToken3DES instead of the stored login token. That token encrypts a comma, the current local
 * time to the second and the device IMEI, so it differs from one second to the next.
 */
package com.jalrodex.financial.client.dao;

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

public class CheckLoginNameDao {
	private final static String TAG = CheckLoginNameDao.class.getSimpleName();
	public final static String USER_LOGIN_MY_TOKEN_PERSIST_NAME = "USER_LOGIN_MY_TOKEN_PERSIST_NAME";

	// 生成3des
	private static String creatToken3DES() {
		String deviceId =CMAppPhoneInformation.getInstance().getPhoneIMEI();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String date = sdf.format(new Date());
		// The text starts with a comma, leaving the first field empty, then the formatted time and
		// the IMEI.
		String token_temp =  "," + date + "," + deviceId ;
		// Encrypted with PASS_KEY, so createSign can decrypt it again with the same key.
		String tokenCreat_3des = Encrypt.encrypt3DES(token_temp, IConstants.PASS_KEY);
		return tokenCreat_3des;

	}

	private static String createRank() {
		String uid = "isExist,hasLogin,isPhone,cellphone,recommend";
		String str_uid = Encrypt.encrypt3DES(uid, IConstants.PASS_KEY);
		return str_uid;
	}

	private static String createSign(String tokenCreat_3des, String str_key) {
		String str_sign = Encrypt.encrypt3DES(str_key + Encrypt.decrypt3DES(tokenCreat_3des, IConstants.PASS_KEY), IConstants.PASS_KEY);
		// 对3des密文进行md5加密
		str_sign = Encrypt.MD5(str_sign);
		return str_sign;
	}

	/**
	 * 获取校验登录名的请求参数
	 * 
	 * @param isExist 是否存在
	 * @param hasLogin 是否有库
	 * @return
	 */
	public  static Map<String,String> getParams(boolean isExist,boolean hasLogin,boolean isPhone,String cellPhone,String recommend){
		CMLog.d(TAG, "getLonginParams() isExist=" + isExist + "  hasLogin=" + hasLogin + "  cellPhone=" + cellPhone);
		Map<String, String> params = new HashMap<String, String>();
		// true is sent as "1" and false as "2".
		String str_isExist = Encrypt.encrypt3DES(isExist ? "1":"2", IConstants.PASS_KEY);
		String str_hasLogin = Encrypt.encrypt3DES("NO", IConstants.PASS_KEY);
		Encrypt.encrypt3DES("YES", IConstants.PASS_KEY);
		String str_cellPhone = Encrypt.encrypt3DES(cellPhone, IConstants.PASS_KEY);
		String str_recommend = Encrypt.encrypt3DES(recommend, IConstants.PASS_KEY);
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("isExist", str_isExist);
			// hasLogin is added only for a name that does not exist yet.
			if(!isExist){
				jsonObject.put("hasLogin", str_hasLogin);
			}
			jsonObject.put("cellphone", str_cellPhone);
			jsonObject.put("recommend", str_recommend);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Built once and used for both the sign and the token field.
		String tokenCreat_3des = creatToken3DES();
		params.put("rank", createRank());
		params.put("sign", createSign(tokenCreat_3des, isExist ? "1" : "2" + cellPhone + getHasLogin(isExist)) + recommend);
		params.put("info", jsonObject.toString());
		params.put("token", tokenCreat_3des);
		return params;
	}
	/**
	 * Maps true to "YES" and false to "NO".
	 */
	public static String getHasLogin(boolean hasLogin){
		return hasLogin?"YES":"NO";
	}

}

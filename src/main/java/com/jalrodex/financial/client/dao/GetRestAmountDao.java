/*
 * Builds the token and sign parameters for the rest amount call; no request is sent here, so a
 * caller passes the map on.
 */
package com.jalrodex.financial.client.dao;

import com.android.common.tool.PersistTool;
import com.android.common.util.CMLog;
import com.allator.security.Encrypt;
import com.jalrodex.financial.client.util.IConstants;

import java.util.HashMap;
import java.util.Map;

public class GetRestAmountDao {
	public final static String USER_LOGIN_MY_TOKEN_PERSIST_NAME = "USER_LOGIN_MY_TOKEN_PERSIST_NAME";
	private static final String TAG = GetRestAmountDao.class.getSimpleName();

	/**
	 * With no field prefix, the sign is the MD5 of the 3DES re-encryption of the decrypted token,
	 * so it changes only when the token changes.
	 */
	private static String createSign(String token){
       	String document = Encrypt.decrypt3DES(token, IConstants.PASS_KEY);
       	return Encrypt.MD5(Encrypt.encrypt3DES(document, IConstants.PASS_KEY));
	}

	private static String getMyToken(){
       	String token = null;
       	token = PersistTool.getString(USER_LOGIN_MY_TOKEN_PERSIST_NAME, token);
       	// Only whether a token exists is logged, not its value.
       	CMLog.d(TAG, "getMyToken, present = " + (token != null));
		return token;
	}

	public static Map<String, String> getRestAmountParams() {
		Map<String, String> params = new HashMap<String, String>();

       	String token = LoginDao.getMyToken();

		String sign = createSign(token);
		params.put("sign", sign);

		params.put("token", token);
		return params;
	}
}

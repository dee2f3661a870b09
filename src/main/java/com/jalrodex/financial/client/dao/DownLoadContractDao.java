/*
 * Requests contract download data for one id through a signed call and returns the String result
 * of HttpConnectionHelper.request2. getContractInfoParams builds the map: info holds the encrypted
 * id under investId, and sign hashes the plain id followed by the decrypted token. The token read
 * from LoginDao is both stored as-is and used inside the sign.
 */
package com.jalrodex.financial.client.dao;

import com.allator.security.Encrypt;
import com.jalrodex.financial.client.net.HttpConnectionHelper;
import com.jalrodex.financial.client.util.IConstants;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DownLoadContractDao {

	private static final String TAG = DownLoadContractDao.class.getSimpleName();
	
	/**
	 * 生成加解密方式
	 * 
	 * @return
	 */
	private static String createRank() {
		String rank = Encrypt.encrypt3DES("id", IConstants.PASS_KEY);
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
		// Decrypts the token, appends it to the plain values, re-encrypts the result with PASS_KEY
		// and returns its MD5.
		String sign = Encrypt.MD5(Encrypt.encrypt3DES(userInfo + Encrypt.decrypt3DES(sToken, IConstants.PASS_KEY), IConstants.PASS_KEY));
		return sign;
	}

	public static String getContractInfo(String strId) {
		return HttpConnectionHelper.request2("https://a5.lending.example/borrow/downloadContract.json", "", getContractInfoParams(strId));
	}

	private static Map<String, String> getContractInfoParams(String strId) {
		Map<String, String> hashMap = new HashMap<String, String>();

		JSONObject jsonObject = new JSONObject();
		try {
			// The caller's strId is stored under the key investId after encryption.
			jsonObject.put("investId", Encrypt.encrypt3DES(strId, IConstants.PASS_KEY));
		} catch (JSONException e) {
			e.printStackTrace();
		}

		String info = jsonObject.toString();

		String rank = createRank();
		hashMap.put("rank", rank);
		String token = LoginDao.getMyToken();
		hashMap.put("token", token);

		// The sign input is the plain id then the decrypted token, e.g. "88" followed by the token
		// text.
		String sign = createSign(token, strId);
		hashMap.put("sign", sign);
		hashMap.put("info", info);
		return hashMap;
	}

}

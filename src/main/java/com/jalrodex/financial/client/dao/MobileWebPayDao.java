/*
 * Sends a mobile web payment request built from seven caller-supplied strings. getLonginParams
 * encrypts each value separately into the JSON "info". It concatenates the plain values in rank
 * order, with the stored login token's plaintext after them, for the sign. No token is generated
 * here: the request relies on the token saved at login.
 */
package com.jalrodex.financial.client.dao;

import com.allator.security.Encrypt;
import com.jalrodex.financial.client.net.HttpConnectionHelper;
import com.jalrodex.financial.client.util.IConstants;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MobileWebPayDao {
	private static final  String TAG   = MobileWebPayDao.class.getSimpleName();
	/**
	 * 获取排序字段
	 * 
	 * @return
	 */
	private static String createRank() {
		// The seven names are listed in the same order in which their plain values are
		// concatenated for the sign; changing one order without the other breaks the match.
		String rank = Encrypt.encrypt3DES("authphone,amount,userip,terminaltype,terminalid,userua,mobileflag",
				IConstants.PASS_KEY);
		return rank;
	}

	/**
	 * 生成签名
	 * 
	 */
	private static String createSign(String token,String pageIndu) {

		String sign = "";
		
		
		
		
		// Sign text is the caller's joined values followed by the token plaintext, then 3DES and
		// MD5.
		sign = pageIndu;
		sign = sign + Encrypt.decrypt3DES(token, IConstants.PASS_KEY);

		sign = Encrypt.encrypt3DES(sign, IConstants.PASS_KEY);
		sign = Encrypt.MD5(sign);
		return sign;
 
	}

	private static Map<String, String> getLonginParams(String authphone,String amou,String userip,
			String terminaltype,String terminalid,String userua,String mobileflag) {
		Map<String, String> map = new HashMap<String, String>();
		
		
		// Each value is encrypted on its own, so the server receives seven separate ciphertexts
		// inside "info".
		String authphone1 = Encrypt.encrypt3DES(authphone, IConstants.PASS_KEY);
		String amou1 = Encrypt.encrypt3DES(amou, IConstants.PASS_KEY);
		String userip1 = Encrypt.encrypt3DES(userip, IConstants.PASS_KEY);
		String terminaltype1 = Encrypt.encrypt3DES(terminaltype, IConstants.PASS_KEY);
		String terminalid1 = Encrypt.encrypt3DES(terminalid, IConstants.PASS_KEY);
		String userua1 = Encrypt.encrypt3DES(userua, IConstants.PASS_KEY);
		String mobileflag1 = Encrypt.encrypt3DES(mobileflag, IConstants.PASS_KEY);
		
		
		
		
		JSONObject jsonInfo = new JSONObject();
		try {
			jsonInfo.put("authphone", authphone1);
			jsonInfo.put("amount", amou1);
			jsonInfo.put("userip", userip1);
			jsonInfo.put("terminaltype", terminaltype1);
			jsonInfo.put("terminalid", terminalid1);
			jsonInfo.put("userua", userua1);
			// JSONObject.put replaces an existing key, so this writes the same terminalid again
			// and "info" holds seven keys.
			jsonInfo.put("terminalid", terminalid1);
			jsonInfo.put("mobileflag", mobileflag1);
			
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String info = jsonInfo.toString();
		
		
		// The token comes from storage, so it is whatever saveToken last stored.
		String token = LoginDao.getMyToken();
		map.put("rank", createRank());
		map.put("sign", createSign(token, authphone + amou + userip + terminaltype + terminalid + userua + mobileflag));
		map.put("info", info);
		map.put("token", token); 
		
		return map;

	}

	public static String mobileWebpay(String authphone,String amou,String userip,
			String terminaltype,String terminalid,String userua,String mobileflag) {
		// The map is built only when this call is made, so it reads the stored token at that
		// moment.
		final String result = HttpConnectionHelper.request2(
				"https://a5.lending.example/mobilewebpay.do", "",
				getLonginParams(authphone,amou,userip,terminaltype,terminalid,userua,mobileflag));
		return result;
	}

	


}

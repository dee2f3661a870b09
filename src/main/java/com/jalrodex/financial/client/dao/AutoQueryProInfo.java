/*
 * Sends an automatic product-info query for a numeric product code. queryProInfo posts the map
 * built by getLonginParams, which has four fields. info is a JSON holding the 3DES-encrypted code.
 * token comes from creatToken3DES. rank is the encrypted field-name list from createRank. sign
 * comes from createSign over the plaintext code and the decrypted token. All encryption here uses
 * IConstants.PASS_KEY.
 */
package com.jalrodex.financial.client.dao;

import com.android.common.util.CMAppPhoneInformation;
import com.allator.security.Encrypt;
import com.jalrodex.financial.client.net.HttpConnectionHelper;
import com.jalrodex.financial.client.util.IConstants;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AutoQueryProInfo {

	// 生成3des，实际返回已保存的登录token
	private static String creatToken3DES() {
		String deviceId = CMAppPhoneInformation.getInstance().getPhoneIMEI();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String date = sdf.format(new Date());
		String tokenCreat = "" + "," + date + "," + deviceId;
		String tokenCreat_3des = Encrypt.encrypt3DES(tokenCreat,IConstants.PASS_KEY);
		tokenCreat_3des = LoginDao.getMyToken();
		return tokenCreat_3des;

	}

	// 生成rank
	private  static String createRank() {
		// Joins the names with commas and no trailing comma: bb equals aaa.length only on the last
		// name, so the result is "username,codeId" before encryption.
		String[] aaa = { "username", "codeId"};
		int bb = 0;
		String rank = "";
		for (String string : aaa) {
			bb++;
			if (bb != aaa.length) {
				rank = rank + string + ",";
			} else {
				rank = rank + string;
			}
		}
		String str_rank = Encrypt.encrypt3DES(rank,IConstants.PASS_KEY);
		return str_rank;

	}
	
	
	//生成sign
	private  static String createSign(String tokenCreat_3des,String str_key){
		StringBuilder stringBuilder = new StringBuilder();
		// The token arrives encrypted, so it is decrypted first and its plaintext is appended
		// after the key, e.g. key "42" followed by the token text; that string is 3DES-encrypted
		// and the ciphertext MD5-hashed.
		String str_check = Encrypt.decrypt3DES(tokenCreat_3des,IConstants.PASS_KEY);
		stringBuilder.append(str_key).append(str_check);
		String str_sign ="";
		// 对参数与token明文的拼接进行3des加密
		str_sign = Encrypt.encrypt3DES(stringBuilder.toString(),IConstants.PASS_KEY);
		// 对3des密文进行md5加密
		str_sign = Encrypt.MD5(str_sign);
		return str_sign;
	}
	
	/**
	 * 获取网络请求参数
	 * 
	 * @param proCode
	 * @return
	 */
	private static Map<String, String> getLonginParams(int proCode) {
		Map<String, String> params = new HashMap<String, String>();

		// proCode becomes decimal text before encryption, so 42 is encrypted as "42"; the same
		// text form is what the sign is computed over below.
		String str_proCode = Encrypt.encrypt3DES(proCode + "", IConstants.PASS_KEY);
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("proCode", str_proCode);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// The token is fetched once and reused for both the sign and the token field, so the two
		// describe the same token value.
		String tokenCreat_3des = creatToken3DES();
		params.put("rank", createRank());
		params.put("sign", createSign(tokenCreat_3des,proCode + ""));
		params.put("info", jsonObject.toString());
		params.put("token", tokenCreat_3des);
		return params;
	}
	
	  public static String queryProInfo(int proCode){
		   String str_url = "https://a5.lender.example/automatic/queryProInfo.json";
		   // The second argument to request2 is an empty string; the response text is returned
		   // unchanged to the caller.
		   String result = HttpConnectionHelper.request2(str_url, "", getLonginParams(proCode));
		   return result;
	   }
}

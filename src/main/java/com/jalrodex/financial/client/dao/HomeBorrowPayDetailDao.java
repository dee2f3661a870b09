/*
 * Fetches the detail of one investment by investId: getLonginParams encrypts the id into the info
 * JSON, signs the plain id with the LoginDao token and adds the encrypted rank naming investId,
 * and getHomeBorrowDetail sends the map through HttpConnectionHelper.request2.
 */
package com.jalrodex.financial.client.dao;

import com.allator.security.Encrypt;
import com.jalrodex.financial.client.net.HttpConnectionHelper;
import com.jalrodex.financial.client.util.IConstants;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeBorrowPayDetailDao {
	private static final String TAG = HomeBorrowPayDetailDao.class.getSimpleName();
	
	/**
	 * 创建本dao接口中，rank的值。
	 * 按照约定，rank=encrypt( 属性1 ，属性2 ，属性3 )
	 */
	private static String createRank(){
		String rank = "investId";
		return Encrypt.encrypt3DES(rank, IConstants.PASS_KEY);
	}
	
	/**
	 * The sign is the MD5 of the 3DES encryption of idsField followed by the decrypted token.
	 */
	private static String createSign(String token , String idsField){
		String document = idsField + Encrypt.decrypt3DES(token, IConstants.PASS_KEY);
		return Encrypt.MD5(Encrypt.encrypt3DES(document, IConstants.PASS_KEY));
	}
	
	public static String getHomeBorrowDetail(String investId) {
		return HttpConnectionHelper.request2("https://api.lender.example/invest/scattered/detail.json","", getLonginParams(investId));
	}
	
	private static Map<String, String> getLonginParams(String investId) {
		Map<String, String> params = new HashMap<String, String>();
		
		String investIdStr = Encrypt.encrypt3DES(investId, IConstants.PASS_KEY);
		
		JSONObject object = new JSONObject();
		try {
			object.put("investId", investIdStr);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
       	String token = LoginDao.getMyToken();
       	
		// The plain investId is signed, not investIdStr; for example, investId "88" gives the
		// document "88" followed by the decrypted token.
		String sign = createSign(token, investId);
		params.put("rank", createRank());
		params.put("sign", sign);
		
		params.put("info", object.toString());
		
		params.put("token", token);
		return params;
	}
	
}

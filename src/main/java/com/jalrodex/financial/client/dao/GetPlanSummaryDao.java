/*
 * Fetches the plan summary: getLonginParams builds a map with an empty info JSON object, the
 * stored LoginDao token and a sign over that token, and getPlanSummary passes it to
 * HttpConnectionHelper.request2 and returns the resulting string.
 */
package com.jalrodex.financial.client.dao;

import com.allator.security.Encrypt;
import com.jalrodex.financial.client.net.HttpConnectionHelper;
import com.jalrodex.financial.client.util.IConstants;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class GetPlanSummaryDao {
	private static final String TAG = GetPlanSummaryDao.class.getSimpleName();

	/**
	 * 创建本dao接口中，rank的值。
	 * 按照约定，rank=encrypt( 属性1 ，属性2 ，属性3 )
	 */
	private static String createRank(){
		String rank = "";
		return Encrypt.encrypt3DES(rank, IConstants.PASS_KEY);
	}

	/**
	 * Decrypts the token with PASS_KEY, puts idsField in front, encrypts the whole again with 3DES
	 * and returns the MD5 of that ciphertext.
	 */
	private static String createSign(String token , String idsField){
		String document = idsField + Encrypt.decrypt3DES(token, IConstants.PASS_KEY);
		return Encrypt.MD5(Encrypt.encrypt3DES(document, IConstants.PASS_KEY));
	}

	public static Map<String, String> getLonginParams() {
		Map<String, String> params = new HashMap<String, String>();

		JSONObject object = new JSONObject();

       	String token = LoginDao.getMyToken();

		// No fields go into info, so the sign prefix is empty and the sign depends on the token
		// alone.
		String sign = createSign(token,"");
		params.put("sign", sign);

		params.put("info", object.toString());

		params.put("token", token);
		return params;
	}

	public static String getPlanSummary() {
		return HttpConnectionHelper.request2("https://api.lender.example/plan/getPlanSummary.do","", getLonginParams());
	}

}

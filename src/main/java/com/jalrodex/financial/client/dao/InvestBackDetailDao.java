/*
 * Fetches one fund flow record by id: getParams encrypts the id into the info JSON, adds the
 * encrypted rank naming id and the LoginDao token, and signs the id's decimal text ahead of the
 * decrypted token; getMyAccountInvestBack then sends the map through
 * HttpConnectionHelper.request2.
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
 * 查询回款详情
 */
public class InvestBackDetailDao {
	private static String createRank(){
		String rank = "id";
		return Encrypt.encrypt3DES(rank, IConstants.PASS_KEY);
	}
	/**
	 * The document is idsField followed by the decrypted token; it is encrypted again with 3DES
	 * and then MD5 hashed.
	 */
	private static String createSign(String token , String idsField){
		String document = idsField + Encrypt.decrypt3DES(token, IConstants.PASS_KEY);
		return Encrypt.MD5(Encrypt.encrypt3DES(document, IConstants.PASS_KEY));
	}

	public static String getMyAccountInvestBack(int id) {
		return HttpConnectionHelper.request2("https://api.lender.example/account/findFundFlowsByid.json", "",
				getParams(id));
	}
	
	private static Map<String, String> getParams(int id) {
		Map<String, String> params = new HashMap<String, String>();
		
		JSONObject jsObj = new JSONObject();
		try {
			jsObj.put("id", Encrypt.encrypt3DES("" + id, IConstants.PASS_KEY));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		String jsInfo = jsObj.toString();
		
		params.put("rank", createRank());
        params.put("token", LoginDao.getMyToken());
		// An id of 42 becomes the prefix "42"; getMyToken is called a second time here for the
		// sign.
		String sign = createSign(LoginDao.getMyToken(), id+"");
		
		
		params.put("sign", sign);
		params.put("info", jsInfo);
		return params;
	}
}

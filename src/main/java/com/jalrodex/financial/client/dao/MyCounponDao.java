/*
 * Requests coupon information for one campaign. The campaign id is encrypted into "info" and also
 * prefixed in plain form to the token plaintext for the sign. The request is signed with the
 * stored login token.
 */
package com.jalrodex.financial.client.dao;

import com.allator.security.Encrypt;
import com.jalrodex.financial.client.net.HttpConnectionHelper;
import com.jalrodex.financial.client.util.IConstants;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MyCounponDao {
	private static final  String TAG   = MyCounponDao.class.getSimpleName();
	
	/**
	 * 获取排序字段
	 * 
	 * @return
	 */
	private static String createRank() {
		// Rank names the single field whose plain value starts the signed text.
		String rank = Encrypt.encrypt3DES("campaignId",
				IConstants.PASS_KEY);
		return rank;
	}


	/**
	 * 生成签名
	 * 
	 */
	private static String createSign(String token, String campaignId) {

		String sign = "";
		// Sign text is campaignId then token plaintext, e.g. "7" gives "7"+plaintext before 3DES
		// and MD5.
		sign = campaignId;
		sign = sign + Encrypt.decrypt3DES(token, IConstants.PASS_KEY);

		sign = Encrypt.encrypt3DES(sign, IConstants.PASS_KEY);
		sign = Encrypt.MD5(sign);
		return sign;
	}


	private static Map<String, String> getInvestmentDetailParams(String campaignId) {
		Map<String, String> map = new HashMap<String, String>();
		
		JSONObject jsonInfo = new JSONObject();
		try {
			// On JSONException only the trace is printed and "info" is sent as "{}".
			jsonInfo.put("campaignId", Encrypt.encrypt3DES(campaignId, IConstants.PASS_KEY));
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String info = jsonInfo.toString();
		map.put("rank", createRank());

		String token = LoginDao.getMyToken();
		map.put("token", token);
		map.put("sign", createSign(token, campaignId));
		map.put("info", info);
		
		return map;
	}



	public static String getMyCounponInfo(String campaignId) {
		// The parameter map is built right before the request, so it reads the current stored
		// token.
		String result = HttpConnectionHelper.request2(
				"https://a5.lending.example/exp/myCoupon.do", "",
				getInvestmentDetailParams(campaignId));
		return result;
	}



}

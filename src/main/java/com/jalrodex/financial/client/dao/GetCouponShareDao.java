/*
 * Builds, without sending, the signed parameter map for receiving a shared coupon by mobile phone
 * and campaign id. The method encrypts both values into info, signs their plain forms in the same
 * order with the decrypted token, and returns rank, sign, info and token.
 */
package com.jalrodex.financial.client.dao;

import com.allator.security.Encrypt;
import com.jalrodex.financial.client.util.IConstants;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GetCouponShareDao {

	private static final String TAG = GetCouponShareDao.class.getSimpleName();
	
	/**
	 * 生成加解密方式
	 * 
	 * @return
	 */
	private static String createRank() {
		// The field order is mobilephone then campaignId, which is the order the plain values are
		// joined for sign.
		String rank = Encrypt.encrypt3DES("mobilephone,campaignId", IConstants.PASS_KEY);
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
		String sign = Encrypt.MD5(Encrypt.encrypt3DES(userInfo + Encrypt.decrypt3DES(sToken, IConstants.PASS_KEY), IConstants.PASS_KEY));
		return sign;
	}

	public static Map<String, String> getReceiveCouponParams(String strMobilePhone, String strCampaignId) {
		Map<String, String> hashMap = new HashMap<String, String>();

		String encryptMobilePhone = Encrypt.encrypt3DES(strMobilePhone, IConstants.PASS_KEY);
		String encryptCampaignId = Encrypt.encrypt3DES(strCampaignId, IConstants.PASS_KEY);

		JSONObject jsonObject = new JSONObject();
		try {
			// The key is spelled mobilephone in lowercase, the same as in rank; a change to one
			// must be made in the other.
			jsonObject.put("mobilephone", encryptMobilePhone);
			jsonObject.put("campaignId", encryptCampaignId);

		} catch (JSONException e) {
			e.printStackTrace();
		}

		String info = jsonObject.toString();

		String token = LoginDao.getMyToken();
		// e.g. phone "555" and campaign "9" join as "5559" ahead of the decrypted token.
		String sign = createSign(token, strMobilePhone + strCampaignId);

		hashMap.put("rank", createRank());
		hashMap.put("sign", sign);
		hashMap.put("info", info);

		hashMap.put("token", token);
		return hashMap;
	}

}

/*
 * Builds the signed parameter map for using a received coupon. getReceiveCouponParams
 * 3DES-encrypts the campaign id and the receive id into a JSON "info". It adds a rank naming both
 * fields, the login token from LoginDao.getMyToken and a sign over their plain values. The caller
 * sends the map.
 */
package com.jalrodex.financial.client.dao;

import com.allator.security.Encrypt;
import com.jalrodex.financial.client.util.IConstants;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UseCouponDao {

	private static final String TAG = UseCouponDao.class.getSimpleName();

	/*
	 * 加密串
	 */
	private static String createRank() {
		// Field names in the order their plain values are joined for the sign.
		String str = "campaignId,receiveId";
		String after = Encrypt.encrypt3DES("" + str, IConstants.PASS_KEY);
		return after;
	}

	/*
	 * 加密指纹
	 */
	private static String createSign(String shopId, String urlParam) {
		// The stored token is decrypted, appended, and the MD5 of the re-encrypted text is
		// returned.
		String token = Encrypt.decrypt3DES(shopId, IConstants.PASS_KEY);
		String after = Encrypt.encrypt3DES(urlParam + token, IConstants.PASS_KEY);
		String sign = Encrypt.MD5(after);
		return sign;
	}

	/**
	 * 获取PARAM需要的值
	 */
	public static Map<String, String> getReceiveCouponParams(String campaignId, String receiveId) {
		Map<String, String> params = new HashMap<String, String>();
		// 加密参数
		String campaignId3DES = Encrypt.encrypt3DES(campaignId, IConstants.PASS_KEY);
		String receiveId3DES = Encrypt.encrypt3DES(receiveId, IConstants.PASS_KEY);
		JSONObject object = new JSONObject();
		try {
			object.put("campaignId", campaignId3DES);
			object.put("receiveId", receiveId3DES);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String info = object.toString();

		// 返回3DESToken
		String ServerToken = LoginDao.getMyToken();

		// The ids are joined without a separator, so campaignId "12" and receiveId "345" give the
		// signed text "12345" followed by the decrypted token.
		String signFirstString = createSign(ServerToken, campaignId+receiveId);
		params.put("rank", createRank());
		params.put("sign", signFirstString);
		params.put("info", info);
		params.put("token", ServerToken);
		return params;
	}

}

/*
 * Sends a tracking record. ListenerDM builds a signed map from the service type, amount and
 * remark, posts it with request2, and returns the response text. Each value is encoded with
 * encrypt3DES into info. The sign covers the three plain values, concatenated in argument order,
 * followed by the decrypted token.
 */
package com.jalrodex.financial.client.dao;

import com.allator.security.Encrypt;
import com.jalrodex.financial.client.net.HttpConnectionHelper;
import com.jalrodex.financial.client.util.IConstants;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ListenerDM {
	private static final String TAG = ListenerDM.class.getSimpleName();
	
	/**
	 * This method shares the class name, but it has a return type, so it is an ordinary static
	 * method and not a constructor.
	 */
	public static String ListenerDM( String serviceType, String amount,String remark) {
		return HttpConnectionHelper.request2(
				"https://api.lender.example/buriedPoint/addInfo.json",
				"", getLonginParams(serviceType,amount,remark));
	}

	private static String createRank() {
		final String rank = "money,bankId,expUserId";
		return Encrypt.encrypt3DES(rank, IConstants.PASS_KEY);
	}

	private static String createSign(final String token, final String params) {
		return Encrypt.MD5(Encrypt.encrypt3DES(
				params + Encrypt.decrypt3DES(token, IConstants.PASS_KEY),
				IConstants.PASS_KEY));
	}

	private static Map<String, String> getLonginParams( String serviceType,
			String amount,String remark) {
		Map<String, String> mapParams = new HashMap<String, String>();
		String serviceType1 = Encrypt
				.encrypt3DES(serviceType, IConstants.PASS_KEY);
		String amount1 = Encrypt
				.encrypt3DES(amount, IConstants.PASS_KEY);
		String remark1 = Encrypt
				.encrypt3DES(remark, IConstants.PASS_KEY);
		JSONObject jsonInfo = new JSONObject();
		try {
			jsonInfo.put("service_type", serviceType1);
			jsonInfo.put("amount", amount1);
			jsonInfo.put("remark", remark1);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		final String token = LoginDao.getMyToken();
		mapParams.put("rank", createRank());
		// Example: "buy", "100" and "x" give the sign text "buy100x" followed by the token, with
		// no separators between the values.
		mapParams.put("sign", createSign(token, serviceType+amount+remark));
		mapParams.put("info", jsonInfo.toString());
		mapParams.put("token", token);

		return mapParams;
	}
}

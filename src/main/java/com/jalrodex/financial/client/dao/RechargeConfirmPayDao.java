/*
 * Confirms a recharge payment by posting an order id and a validation code. getLonginParams
 * encrypts both into info and signs their plain concatenation with the decrypted token. confirmPay
 * returns the response of HttpConnectionHelper.request2 as is.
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
 * 充值-确认支付
 */
public class RechargeConfirmPayDao {

	@SuppressWarnings("unused")
	private static final String TAG = RechargeConfirmPayDao.class
			.getSimpleName();

	private static String createRank() {
		return Encrypt.encrypt3DES("orderid,validatecode", IConstants.PASS_KEY);
	}

	/**
	 * The orderId parameter receives the whole joined string, orderId + validateCode, from
	 * getLonginParams.
	 */
	private static String createSign(String token, String orderId) {
		String sign = "";
		String deToken = Encrypt.decrypt3DES(token, IConstants.PASS_KEY);
		sign = Encrypt.MD5(Encrypt.encrypt3DES(orderId + deToken,
				IConstants.PASS_KEY));
		return sign;
	}

	private static Map<String, String> getLonginParams(String orderId,
			String validateCode) {
		Map<String, String> params = new HashMap<String, String>();
		String encryptOrdeId = Encrypt.encrypt3DES(orderId, IConstants.PASS_KEY);
		// Concatenating with "" turns a null validateCode into the text "null" before encryption.
		// The sign string built below makes the same conversion.
		String encryptValidateCode = Encrypt.encrypt3DES("" + validateCode,
				IConstants.PASS_KEY);

		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("orderid", encryptOrdeId);
			jsonObject.put("validatecode", encryptValidateCode);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String token = LoginDao.getMyToken();
		params.put("rank", createRank());
		String sign = orderId + validateCode;
		params.put("sign", createSign(token, sign));
		params.put("info", jsonObject.toString());
		params.put("token", token);
		return params;
	}

	public static String confirmPay(String orderId, String validateCode) {
		String result = HttpConnectionHelper
				.request2("https://api.lending.example/confirmPay.do", "",
						getLonginParams(orderId, validateCode));
		return result;
	}
}

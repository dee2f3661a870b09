/*
 * Builds signed requests for the recharge card list in two forms, both posting to the same
 * endpoint. queryBindCardListNew sends only a signName, while queryBindCardList sends request data
 * and a URL plus a fixed signName. Both assemble rank, token, sign and info the same way. Each
 * info value is encrypted with PASS_KEY, and sign is the MD5 of the encrypted concatenation of the
 * plain values and the decrypted token.
 */
package com.jalrodex.financial.client.dao;

import com.android.common.util.CMLog;
import com.allator.security.Encrypt;
import com.jalrodex.financial.client.net.HttpConnectionHelper;
import com.jalrodex.financial.client.util.IConstants;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 连连支付-用户签约
 * 
 */
public class QueryLLUrlDao {
	@SuppressWarnings("unused")
	private static final String TAG = QueryLLUrlDao.class.getSimpleName();
	
	private static String createRank() {
		return Encrypt.encrypt3DES("strReqData,strUrl", IConstants.PASS_KEY);
	}
	
	/**
	 * Rank for the single-field form. It names only signName, matching the one value in that
	 * form's sign.
	 */
	private static String createRankNew() {
		return Encrypt.encrypt3DES("signName", IConstants.PASS_KEY);
	}
	
	private static String createSign(String token, String params) {
		String sign = "";
		String deToken = Encrypt.decrypt3DES(token, IConstants.PASS_KEY);
		sign = Encrypt.MD5(Encrypt.encrypt3DES(params + deToken, IConstants.PASS_KEY));
		return sign;
	}
	
	public static Map<String, String> getLLDataParamsNew(String signName) {
		Map<String, String> params = new HashMap<String, String>();
		String encryptSingName = "";
		JSONObject jsonObject = new JSONObject();
		try {
			encryptSingName = Encrypt.encrypt3DES(signName, IConstants.PASS_KEY);
			jsonObject.put("signName", encryptSingName);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String jsonParams = jsonObject.toString();
		params.put("rank", createRankNew());

		String token = LoginDao.getMyToken();
		params.put("token", token);
		// Signs the plain signName, not its encrypted form; signName s gives MD5 of encrypt3DES(s
		// + decrypted token).
		params.put("sign", createSign(token, signName));

		params.put("info", jsonParams);
		return params;
	}
	
	public static Map<String, String> getLLDataParams(String strReqData, String strUrl) {
		Map<String, String> params = new HashMap<String, String>();
		String encryptStrReqData = "";
		String encryptStrUrl = "";	
		JSONObject jsonObject = new JSONObject();
		try {
			encryptStrReqData = Encrypt.encrypt3DES(strReqData, IConstants.PASS_KEY);
			encryptStrUrl = Encrypt.encrypt3DES(strUrl, IConstants.PASS_KEY);
			jsonObject.put("strReqData", encryptStrReqData);
			jsonObject.put("strUrl", encryptStrUrl);
			
			/********* signName 固定传 queryLLUrl *********/
			jsonObject.put("signName", Encrypt.encrypt3DES("queryLLUrl", IConstants.PASS_KEY));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String jsonParams = jsonObject.toString();
		// This rank lists only strReqData and strUrl. The fixed signName sits in info but takes no
		// part in rank or sign.
		params.put("rank", createRank());

		String token = LoginDao.getMyToken();
		params.put("token", token);
		// The two values are joined with no separator before the token, in the same order as in
		// rank.
		params.put("sign", createSign(token, strReqData + strUrl));

		params.put("info", jsonParams);
		return params;
	}

	public static String queryBindCardListNew(String strUrl) {
		CMLog.d(TAG, "strUrl=" + strUrl);
		// The strUrl argument travels as signName in this form.
		String result = HttpConnectionHelper.request2("https://api.lending.example/recharge/card/list.json", "", getLLDataParamsNew(strUrl));
		return result;
	}
	
	public static String queryBindCardList(String strReqData, String strUrl) {
		CMLog.d(TAG, "strReqData=" + strReqData + "    strUrl=" + strUrl);
		String result = HttpConnectionHelper.request2("https://api.lending.example/recharge/card/list.json", "", getLLDataParams(strReqData, strUrl));
		return result;
	}
	
}

/*
 * Checks an appointment code for a borrow id. mobileWebpay posts the map from getLonginParams
 * through HttpConnectionHelper.request2 and returns the raw response text. The map holds four
 * entries. info is a JSON of both encrypted values. rank is the encrypted list
 * "borrowId,appointmentCode". token is the stored login token. sign is an MD5 over the plain
 * values and the decrypted token.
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
 * 校验预约码接口
 * 
 */
public class CheckOderCodeDao {

	private final static String TAG = CheckOderCodeDao.class.getSimpleName();

	// 生成rank
	private static String createRank() {
		String rank = "";
		// Field names in the same order as the JSON keys and the signed text.
		rank = "borrowId,appointmentCode";
		String str_rank = Encrypt.encrypt3DES(rank, IConstants.PASS_KEY);
		return str_rank;

	}

	
	//生成sign
	private static String createSign(String tokenCreat_3des,String str_key){
		StringBuilder stringBuilder = new StringBuilder();
		// The token is decrypted so its plaintext can follow the key in the signed text.
		String str_check = Encrypt.decrypt3DES(tokenCreat_3des, IConstants.PASS_KEY);
		stringBuilder.append(str_key).append(str_check);
		String str_sign ="";
		// 对参数与token明文的拼接进行3des加密
		str_sign = Encrypt.encrypt3DES(stringBuilder.toString(), IConstants.PASS_KEY);
		// 对3des密文进行md5加密
		str_sign = Encrypt.MD5(str_sign);
		return str_sign;
	}
	
	/**
	 * 获取网络请求参数
	 * 
	 * @param borrowId
	 * @param appointmentCode
	 * @return
	 */
	private static Map<String, String> getLonginParams(String borrowId, String appointmentCode) {
		Map<String, String> params = new HashMap<String, String>();
		// Both values are encrypted with PASS_KEY for the info JSON; the plaintext is kept for the
		// sign.
		String str_borrowId = Encrypt.encrypt3DES(borrowId, IConstants.PASS_KEY);
		String str_appointmentCode = Encrypt.encrypt3DES(appointmentCode, IConstants.PASS_KEY);
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("borrowId", str_borrowId);
			jsonObject.put("appointmentCode", str_appointmentCode);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String myToken = LoginDao.getMyToken();
		
		params.put("rank", createRank());
		// borrowId "1001" and code "AB12" give "1001AB12", after which createSign appends the
		// token plaintext.
		params.put("sign", createSign(myToken, borrowId + appointmentCode));
		params.put("info", jsonObject.toString());
		params.put("token", myToken);
		return params;
	}

	/**
	 * Despite its name this posts to the appointment-code check endpoint.
	 */
	public static String mobileWebpay(String borrowId, String appointmentCode) {
		String str_url = "https://a5.lender.example/invest/appointment/checkCode.json";
		String result = HttpConnectionHelper.request2(str_url, "", getLonginParams(borrowId, appointmentCode));
		return result;
	}

}

/*
 * Builds, without sending, the signed parameter map for one page of joined plans, optionally with
 * a status filter. isAll decides three linked things: whether info gets status, which field list
 * rank encrypts, and whether "0" is appended to the sign input. These three must stay in step.
 */
package com.jalrodex.financial.client.dao;

import com.allator.security.Encrypt;
import com.jalrodex.financial.client.util.IConstants;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GetJoinPlanListDao {

	private static final String TAG = LoginDao.class.getSimpleName();

	/**
	 * 生成加解密方式
	 * 
	 * @return
	 */
	private static String createRank(boolean isAll) {
		// When isAll is true the list is pageNum,status; when false it is pageNum alone.
		String rank = Encrypt.encrypt3DES(isAll?"pageNum,status":"pageNum", IConstants.PASS_KEY);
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

	public static Map<String, String> getInvestmentParams(int pageNum, boolean isAll) {
		// The int page number becomes decimal text, e.g. 2 becomes "2".
		return getLonginParams(pageNum + "", isAll);
	}

	private static Map<String, String> getLonginParams(String pageNum, boolean isAll) {
		Map<String, String> hashMap = new HashMap<String, String>();
		String encryptPageNum = Encrypt.encrypt3DES(pageNum, IConstants.PASS_KEY);
		// status is always the fixed text "0"; it is encrypted even when isAll is false, but then
		// it is not added.
		String encryptStatus = Encrypt.encrypt3DES("0", IConstants.PASS_KEY);

		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("pageNum", encryptPageNum);
			if (isAll) {
				jsonObject.put("status", encryptStatus);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

		String info = jsonObject.toString();

		String token = LoginDao.getMyToken();
		// For pageNum "2" the sign input is "20" with isAll and "2" without, each followed by the
		// decrypted token.
		String sign = createSign(token, isAll?pageNum + "0":pageNum);

		hashMap.put("rank", createRank(isAll));
		hashMap.put("sign", sign);
		hashMap.put("info", info);

		hashMap.put("token", token);
		return hashMap;
	}

}

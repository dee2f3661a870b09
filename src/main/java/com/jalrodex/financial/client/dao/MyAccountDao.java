/*
 * Builds, but does not send, parameter maps for account requests: balance, account query,
 * withdrawal and new-user opening. Callers pass the returned maps to their own network calls.
 * Every map carries the stored login token. The sign is MD5 of the 3DES of any plain field values
 * followed by the token plaintext, chosen through three createSign overloads by the number of
 * fields. Each map that has a "rank" uses the same encrypted "state,curPage" list, whatever its
 * "info" keys are.
 */
package com.jalrodex.financial.client.dao;

import com.allator.security.Encrypt;
import com.jalrodex.financial.client.util.IConstants;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MyAccountDao {

	/**
	 * 获取排序字段
	 * 
	 * @return
	 */
	private static String createRank() {
		// Shared by the balance, opening and withdrawal maps even though their "info" keys differ.
		String rank = Encrypt.encrypt3DES("state,curPage",
				IConstants.PASS_KEY);
		return rank;
	}

	/**
	 * 生成签名
	 * 
	 */
	private static String createSign(String token) {

		String sign = "";

		// With no fields, the signed text is just the token plaintext.
		sign = sign + Encrypt.decrypt3DES(token, IConstants.PASS_KEY);

		sign = Encrypt.encrypt3DES(sign, IConstants.PASS_KEY);
		sign = Encrypt.MD5(sign);
		return sign;

	}
	
	private static String createSign(String token,String pageIndu) {

		String sign = "";
		
		
		
		
		// One field goes before the token plaintext, e.g. transAmt "50" signs "50"+plaintext.
		sign = pageIndu;
		sign = sign + Encrypt.decrypt3DES(token, IConstants.PASS_KEY);

		sign = Encrypt.encrypt3DES(sign, IConstants.PASS_KEY);
		sign = Encrypt.MD5(sign);
		return sign;

	}

	private static String createSign(String token, String bankCard,String phoneNum) {

		String sign = "";

		// Bank card then phone number, joined with no separator, then the token plaintext.
		sign = bankCard + phoneNum;
		sign = sign + Encrypt.decrypt3DES(token, IConstants.PASS_KEY);
		sign = Encrypt.encrypt3DES(sign, IConstants.PASS_KEY);
		sign = Encrypt.MD5(sign);
		return sign;
		
	}

	private static Map<String, String> getBalanceMoney() {
		Map<String, String> map = new HashMap<String, String>();

		JSONObject jsonInfo = new JSONObject();
		String info = jsonInfo.toString();
		map.put("rank", createRank());

		String token = LoginDao.getMyToken();
		map.put("token", token);
		// Passing "" gives exactly the same sign as createSign(token), since "" adds nothing to
		// the text.
		map.put("sign", createSign(token, ""));
		map.put("info", info);

		return map;
	}
	
	
	
	public static Map<String, String> getBalanceMoney1() {
		
		
		// Public entry point to the private builder; it returns a new map on each call.
		return getBalanceMoney();
	}
	/**
	 * 老用户发送报文请求
	 * @return
	 */
	public static Map<String, String> getMyAccountParams() {
		// This map has only "token" and "sign", with no "rank" or "info".
		Map<String, String> map = new HashMap<String, String>();
		
		map.put("token", LoginDao.getMyToken());
		map.put("sign", createSign(LoginDao.getMyToken()));
		return map;
	}
	
	/**
	 * 提现
	 */
	public static Map<String, String> getMyAccountParams(String transAmt) {
		
		// The one-argument overload returns withdrawal parameters, not the account query map.
		return getWithdrawParams(transAmt);
	}
	
	/**
	 * 新用户发送报文请求
	 * @return
	 */
	public static Map<String, String> getMyAccountParamsNew(String bankCard,String phoneNum) {
		return getOpenParams(bankCard, phoneNum);

	}
	
	/**
	 * 新用户参数
	 * @return
	 */
	private static Map<String, String> getOpenParams(String bankCard,String phoneNum) {
		Map<String, String> map = new HashMap<String, String>();
		
		JSONObject jsonInfo = new JSONObject();
		try {
			// Values are encrypted for "info", while the sign uses their plain form.
			jsonInfo.put("bankCard", Encrypt.encrypt3DES(bankCard, IConstants.PASS_KEY));
			jsonInfo.put("phoneNumber", Encrypt.encrypt3DES(phoneNum, IConstants.PASS_KEY));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String info = jsonInfo.toString();
		map.put("rank", createRank());
		
		String token = LoginDao.getMyToken();
		map.put("token", token);
		map.put("sign", createSign(token,bankCard,phoneNum));
		map.put("info", info);

		return map;
	}
	
	/**
	 * 提现参数
	 * @return
	 */
	private static Map<String, String> getWithdrawParams(String transAmt) {
		Map<String, String> map = new HashMap<String, String>();
		
		JSONObject jsonInfo = new JSONObject();
		try {
			// The amount string is sent exactly as given; its plain form is also the sign prefix,
			// so any formatting must match on both sides.
			jsonInfo.put("transAmt", Encrypt.encrypt3DES(transAmt, IConstants.PASS_KEY));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String info = jsonInfo.toString();
		map.put("rank", createRank());
		
		String token = LoginDao.getMyToken();
		map.put("token", token);
		map.put("sign", createSign(token,transAmt));
		map.put("info", info);
		
		return map;
	}

}

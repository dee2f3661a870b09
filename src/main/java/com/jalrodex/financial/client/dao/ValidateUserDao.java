/*
 * Builds the request for an ID-card check. The real name and ID number each go through
 * Encrypt.encrypt3DES into a JSON info object, a rank string names the fields that are present,
 * and a sign is derived from their plain values and the stored token. getLonginParams puts rank,
 * sign, info and token together, and validateUser sends them through HttpConnectionHelper.request2
 * and returns what it returns.
 */
package com.jalrodex.financial.client.dao;

import android.text.TextUtils;

import com.android.common.util.CMLog;
import com.allator.security.Encrypt;
import com.jalrodex.financial.client.net.HttpConnectionHelper;
import com.jalrodex.financial.client.util.IConstants;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * class: ValidateUserDao title: 验证用户
 * 
 */
public class ValidateUserDao {

	private static final String TAG = ValidateUserDao.class.getSimpleName() ;
	
	/**
	 * 持久化的key
	 */
	public static final String USER_LOGIN_MY_TOKEN_PERSIST_NAME = "USER_LOGIN_MY_TOKEN_PERSIST_NAME";
	
	
	/**
	 * 创建rank
	 */
	private static String createRank(String  idCardName){
		return Encrypt.encrypt3DES(idCardName, IConstants.PASS_KEY);
	}
	
	/**
	 * 创建sign
	 * @param currentToken 加密的token;targetString 待签名的值;
	 */
	private static String createSign(String currentToken,String targetString) {
		String  encryptToken = currentToken;
		// The stored token is decrypted with PASS_KEY and its plain form is appended after
		// targetString. That string is encrypted again, and its Encrypt.MD5 digest becomes the
		// sign; only targetString's length is logged.
		String  decryToken =  Encrypt.decrypt3DES(encryptToken, IConstants.PASS_KEY);
		CMLog.d(TAG,"targetString length="+targetString.length());
		String  encryDecryToken = Encrypt.encrypt3DES( targetString+ decryToken, IConstants.PASS_KEY) ;
		return Encrypt.MD5(encryDecryToken) ;
	}
	
	/**
	 * 获取参数
	 */
	private static Map<String, String> getLonginParams(String name, String idNo) {
		Map<String, String> params = new HashMap<String, String>();
		
		// Value-真实姓名;        	key-idCardName
		String idCardName = name ;
		String idCardNameEncry = Encrypt.encrypt3DES(idCardName, IConstants.PASS_KEY);
		
		// Value-身份证号码;        	key-idCardNum
		String idCardNum = idNo ;
		String idCardNumEncry = Encrypt.encrypt3DES(idCardNum, IConstants.PASS_KEY);
		
		//　此为个人信息
		JSONObject info = new JSONObject();
		
		// Each present field adds a leading comma and its key to keyRank, and its plain value to
		// valueRank in the same order. For name A and idNo B this gives ",idCardName,idCardNum"
		// and "AB". An empty field is left out of info, rank and sign alike.
		StringBuffer keyRank = new StringBuffer();
		StringBuffer valueRank = new StringBuffer();
		try {
			// check
			if (!TextUtils.isEmpty(name)) {
				info.put("idCardName", idCardNameEncry);
				keyRank.append(",idCardName");
				valueRank.append(name);
			}
			if (!TextUtils.isEmpty(idNo)) {
				info.put("idCardNum", idCardNumEncry);
				keyRank.append(",idCardNum");
				valueRank.append(idNo);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		String myToken = LoginDao.getMyToken() ;
		// substring(1) drops the leading comma, so at least one of name and idNo must be
		// non-empty; otherwise keyRank is "" and substring(1) throws
		// StringIndexOutOfBoundsException.
		params.put("rank", createRank(keyRank.toString().substring(1))); 
		params.put("sign", createSign(myToken,valueRank.toString()));
		params.put("info", info.toString());
		params.put("token", myToken) ;
		
		return params;
	}
	
	
	/**
	 * 验证身份证信息
	 */
	public static String validateUser(String name, String idNo) {
		String params = "" ;
		return HttpConnectionHelper.request2("https://api.lender.example/user/info/idcard/authentication.json", params, getLonginParams(name, idNo));
	}
	
	
	
	
	
}

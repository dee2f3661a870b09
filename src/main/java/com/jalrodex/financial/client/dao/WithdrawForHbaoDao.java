/*
 * Builds and sends a withdrawal request carrying an amount, a bank ID and an expUserId from the
 * caller, each passed through Encrypt.encrypt3DES into a JSON info object. The rank lists those
 * three keys, and the sign is derived from their plain values and the token from
 * LoginDao.getMyToken. withdraw posts rank, sign, info and token through
 * HttpConnectionHelper.request2 and returns its result.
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
 * 提现
 *
 */
public class WithdrawForHbaoDao {
	private static final String TAG = WithdrawForHbaoDao.class.getSimpleName();

	/**
	 * 创建rank
	 */
	private static String createRank(){
		String  keyString = "money,bankId,expUserId" ;
		//加密
		return Encrypt.encrypt3DES(keyString, IConstants.PASS_KEY);
	}

	/**
	 * 创建sign
	 */
	private static String createSign(String currentToken,String targetString) {
		String  encryptToken = currentToken;
		// The plain token from decrypt3DES is appended after targetString and the whole string is
		// encrypted with PASS_KEY. The Encrypt.MD5 of that result is returned as the sign.
		String  decryToken =  Encrypt.decrypt3DES(encryptToken, IConstants.PASS_KEY);
		String  encryDecryToken = Encrypt.encrypt3DES( targetString+ decryToken, IConstants.PASS_KEY) ;
		return Encrypt.MD5(encryDecryToken);
	}

	/**
	 * 获取参数
	 */
	private static Map<String, String> getLonginParams(String amountStr ,String bankId , String expUserId) {
		CMLog.d(TAG, "money=" + amountStr + "   bankId=" + bankId +"---") ;
		//Map(顾名思义，一一映射)，对于每一个键，有且仅有一个值与之相对应，而一个值可以有多个与之对应的键
		Map<String, String> params = new HashMap<String, String>();
		// Value-提现金额;        	key-money
		String amounts = amountStr ;
		String amountsEncry = Encrypt.encrypt3DES(amounts, IConstants.PASS_KEY);

		// Value-提现银行卡;        	key-bankId
		String bankListStr = bankId ;
		String bankListEncry = Encrypt.encrypt3DES(bankListStr, IConstants.PASS_KEY);

		// Value-用户id;        	key-expUserId
		String expUserIdStr = expUserId ;
		String userIdStrEncry = Encrypt.encrypt3DES(expUserIdStr, IConstants.PASS_KEY);

		//　此为个人信息
		JSONObject info = new JSONObject();
		try {
			info.put("money", amountsEncry);
			info.put("bankId", bankListEncry);
			info.put("expUserId", userIdStrEncry);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String myToken = LoginDao.getMyToken();
		params.put("rank", createRank());
		// The values are concatenated in the same order as the keys in createRank's
		// "money,bankId,expUserId", so money 50, bankId 3 and expUserId 8 sign "5038".
		params.put("sign", createSign(myToken, amounts + bankId + expUserId));
		params.put("info", info.toString());
		params.put("token", myToken) ;
		return params;
	}

	/**
	 * 提现
	 */
	public static String withdraw(String money, String bankId, String expUserId) {
		String params = "";
		return HttpConnectionHelper.request2("https://api.lender.example/addWithdrawForHbao.do", params, getLonginParams(money, bankId, expUserId));
	}

}

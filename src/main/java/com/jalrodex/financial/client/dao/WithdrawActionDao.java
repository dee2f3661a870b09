/*
 * Builds and sends a withdrawal request. The caller's amount, bank card ID, chosen bank index and
 * input code, plus the user ID read from CurrentUserLoginData, each go through Encrypt.encrypt3DES
 * into a JSON info object. A fixed rank string lists the five keys, and a sign is derived from
 * plain values and the token from LoginDao.getMyToken. withdraw posts rank, sign, info and token
 * through HttpConnectionHelper.request2 and returns its result.
 */
package com.jalrodex.financial.client.dao;

import com.android.common.util.CMLog;
import com.allator.security.Encrypt;
import com.jalrodex.financial.client.data.CurrentUserLoginData;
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
public class WithdrawActionDao {
	private static final String TAG = WithdrawActionDao.class.getSimpleName();

	/**
	 * 创建rank
	 */
	private static String createRank(){
		String  keyString1 = "userId" ;
		String  keyString2 = "money" ;
		String  keyString3 = "withdrawals_bank_card_ID" ;
		String  keyString5 = "choosed_bankId_index" ;
		String  keyString6 = "inputCode" ;
		// The keys are joined with commas in a fixed order before encryption, giving
		// "userId,money,withdrawals_bank_card_ID,choosed_bankId_index,inputCode" whatever values
		// are sent.
		String  keyString = keyString1 + "," + keyString2 + "," + keyString3 + "," + keyString5 + "," + keyString6;
		//加密
		return Encrypt.encrypt3DES(keyString, IConstants.PASS_KEY);
	}

	/**
	 * 创建sign
	 */
	private static String createSign(String currentToken,String targetString) {
		String  encryptToken = currentToken;
		// The token is decrypted with PASS_KEY and appended after targetString, the whole string
		// is encrypted, and the Encrypt.MD5 of that result is returned.
		String  decryToken =  Encrypt.decrypt3DES(encryptToken, IConstants.PASS_KEY);
		String  encryDecryToken = Encrypt.encrypt3DES( targetString+ decryToken, IConstants.PASS_KEY) ;
		return Encrypt.MD5(encryDecryToken);
	}

	/**
	 * 获取参数
	 */
	private static Map<String, String> getLonginParams(String amountStr ,String bankList , String choosedBankIdIndex, String inputCode ) {
		CMLog.d(TAG, "money=" + amountStr + "   bankId=" + bankList +"---") ;
		//Map(顾名思义，一一映射)，对于每一个键，有且仅有一个值与之相对应，而一个值可以有多个与之对应的键
		Map<String, String> params = new HashMap<String, String>();
		// Value-提现金额;        	key-money
		String amounts = amountStr ;
		String amountsEncry = Encrypt.encrypt3DES(amounts, IConstants.PASS_KEY);

		// Value-提现银行卡;        	key-withdrawals_bank_card_ID
		String bankListStr = bankList ;
		String bankListEncry = Encrypt.encrypt3DES(bankListStr, IConstants.PASS_KEY);

		// Value-用户id;        	key-userId
		String userIdStr = CurrentUserLoginData.getInstance().getUserId();
		String userIdStrEncry = Encrypt.encrypt3DES(userIdStr, IConstants.PASS_KEY);

		// Value-提现银行index;        	key-choosed_bankId_index
		String bankIndexStr= choosedBankIdIndex ;
		String bankIndexStrEncry = Encrypt.encrypt3DES(bankIndexStr, IConstants.PASS_KEY);

		// Value-验证码;        	key-inputCode
		String inputCodeStr = inputCode ;
		String inputCodeStrEncry = Encrypt.encrypt3DES(inputCodeStr, IConstants.PASS_KEY);

		//　此为个人信息
		JSONObject info = new JSONObject();
		try {
			info.put("money", amountsEncry);
			info.put("withdrawals_bank_card_ID", bankListEncry);
			info.put("userId", userIdStrEncry);
			info.put("choosed_bankId_index", bankIndexStrEncry);
			info.put("inputCode", inputCodeStrEncry);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String myToken = LoginDao.getMyToken();
		params.put("rank", createRank());
		// The signed string joins userId, amount, bank card ID and input code in that order with
		// no separator; the bank index goes in info but not into this string. For example, userId
		// 7, amount 100, card 12 and code 9 give "7100129".
		params.put("sign", createSign(myToken, userIdStr + amounts + bankList + inputCodeStr));
		params.put("info", info.toString());
		params.put("token", myToken) ;
		return params;
	}

	/**
	 * 提现
	 */
	public static String withdraw(String amount ,String bankId, String choosedBankIdIndex, String inputCode) {
		String params = "";
		return HttpConnectionHelper.request2("https://api.lender.example/withdraw/withdraw.json", params, getLonginParams(amount, bankId, choosedBankIdIndex, inputCode));
	}

}

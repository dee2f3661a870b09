/*
 * Sends a bank-card binding request for a card number and a phone number. addbank hands the URL
 * and the map from getLonginParams to HttpConnectionHelper.request2. The map holds four fields.
 * rank is the encrypted field-name list. info is a JSON of the two 3DES-encrypted values. token is
 * the stored login token from LoginDao.getMyToken. sign is an MD5 over the plaintext values and
 * the decrypted token.
 */
package com.jalrodex.financial.client.dao;

import com.allator.security.Encrypt;
import com.jalrodex.financial.client.net.HttpConnectionHelper;
import com.jalrodex.financial.client.util.IConstants;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BandBankCardDao {

	private final static String TAG = BandBankCardDao.class.getSimpleName();

	/**
	 * 绑定银行卡网络请求接口
	 * 
	 * @return
	 */
	public static String addbank(String bankCard, String phoneNumber) {
		String str_url = "https://a5.lender.example//openTrustAccount.json";
		String result = HttpConnectionHelper.request2(str_url, "", getLonginParams(bankCard, phoneNumber));
		return result;
	}

	/**
	 * 获取rank参数
	 * @return
	 */
	private static String createRank() {
		String uid = "bankCode,bankName,cardUserName,cardNo,mobileflag";
		String str_uid = Encrypt.encrypt3DES(uid, IConstants.PASS_KEY);
		return str_uid;
	}

	/**
	 * 获取sign参数
	 * 
	 * @param tokenCreat_3des
	 * @param str_key
	 * @return
	 */
	private static String createSign(String tokenCreat_3des, String str_key) {
		// Plaintext key first, then the decrypted token: card "6222" and phone "138" give
		// "6222138" followed by the token text, which is 3DES-encrypted with PASS_KEY and then
		// MD5-hashed.
		String str_sign = Encrypt.encrypt3DES(str_key + Encrypt.decrypt3DES(tokenCreat_3des, IConstants.PASS_KEY), IConstants.PASS_KEY);
		// 对3des密文进行md5加密
		str_sign = Encrypt.MD5(str_sign);

		return str_sign;
	}

	/**
	 * 获取网络请求参数
	 * @param bankCard
	 * @param phoneNumber
	 * @return
	 */
	private static Map<String, String> getLonginParams(String bankCard, String phoneNumber) {
		Map<String, String> params = new HashMap<String, String>();
		String username_3des = Encrypt.encrypt3DES(bankCard, IConstants.PASS_KEY);
		// Appending "" makes a null phoneNumber the text "null" before encryption.
		String phone_3des = Encrypt.encrypt3DES(phoneNumber + "", IConstants.PASS_KEY);
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("bankCard", username_3des);
			jsonObject.put("phoneNumber", phone_3des);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		String myToken = LoginDao.getMyToken();
		params.put("rank", createRank());
		// The sign uses the values before encryption, card number first, joined with no separator.
		params.put("sign", createSign(myToken, bankCard + phoneNumber));
		params.put("info", jsonObject.toString());
		params.put("token", myToken);
		return params;
	}

}

/*
 * Sends a bind-card payment request with seven string fields. bindCardPay passes them to
 * getLonginParams, which builds four entries. info is a JSON of each value 3DES-encrypted under
 * lower-case keys. rank is the encrypted list of those keys. token is the stored login token. sign
 * is an MD5 over the plaintext values joined in parameter order plus the decrypted token. The map
 * is posted through HttpConnectionHelper.request2 and the raw response text is returned.
 */
package com.jalrodex.financial.client.dao;

import com.allator.security.Encrypt;
import com.jalrodex.financial.client.net.HttpConnectionHelper;
import com.jalrodex.financial.client.util.IConstants;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BindCardPayDao {

	private final static String TAG = BindCardPayDao.class.getSimpleName();

	/**
	 * 绑卡支付网络请求接口
	 * 
	 * @return
	 */
	public static String bindCardPay(String authPhone, String bindId, String amount,String userIp,String terminalType,String terminalId, String mobileFlag) {
		String str_url = "https://a5.lender.example/bindCardPay.do";
		String result = HttpConnectionHelper.request2(str_url, "", getLonginParams(authPhone, bindId, amount,userIp,terminalType,terminalId,mobileFlag));
		return result;
	}

	private static String createRank() {
		// Lower-case names in the same order as the JSON keys and the sign text below.
		String uid = "authphone,bindid,amount,userip,terminaltype,terminalid,mobileflag";
		String str_uid = Encrypt.encrypt3DES(uid, IConstants.PASS_KEY);
		return str_uid;
	}

	private static String createSign(String tokenCreat_3des, String str_key) {
		// The signed text is the key followed by the decrypted token plaintext; it is
		// 3DES-encrypted with PASS_KEY and the resulting ciphertext is MD5-hashed to form the
		// sign.
		String str_sign = Encrypt.encrypt3DES(str_key + Encrypt.decrypt3DES(tokenCreat_3des, IConstants.PASS_KEY),IConstants.PASS_KEY);
		// 对3des密文进行md5加密
		str_sign = Encrypt.MD5(str_sign);
		return str_sign;
	}

	/**
	 * 获取网络请求参数
	 * @param authPhone
	 * @param bindId
	 * @param amount
	 * @return
	 */
	private static Map<String, String> getLonginParams(String authPhone, String bindId, String amount,String userIp,String terminalType,String terminalId, String mobileFlag) {
		Map<String, String> params = new HashMap<String, String>();
		// Each of the seven values is encrypted on its own with PASS_KEY.
		String authPhone_3des = Encrypt.encrypt3DES(authPhone, IConstants.PASS_KEY);
		String bindId_3des = Encrypt.encrypt3DES(bindId, IConstants.PASS_KEY);
		String amount_3des = Encrypt.encrypt3DES(amount, IConstants.PASS_KEY);
		String userIp_3des = Encrypt.encrypt3DES(userIp, IConstants.PASS_KEY);
		String terminalType_3des = Encrypt.encrypt3DES(terminalType, IConstants.PASS_KEY);
		String terminalId_3des = Encrypt.encrypt3DES(terminalId, IConstants.PASS_KEY);
		String mobileFlag_3des = Encrypt.encrypt3DES(mobileFlag, IConstants.PASS_KEY);
		
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("authphone", authPhone_3des);
			jsonObject.put("bindid", bindId_3des);
			jsonObject.put("amount", amount_3des);
			jsonObject.put("userip", userIp_3des);
			jsonObject.put("terminaltype", terminalType_3des);
			jsonObject.put("terminalid", terminalId_3des);
			jsonObject.put("mobileflag", mobileFlag_3des);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Fetched once so that the sign and the token field are built from the same token.
		String myToken = LoginDao.getMyToken();
		params.put("rank", createRank());
		// Plain values joined in parameter order with no separator, e.g. phone "138", bind id "7"
		// and amount "100" begin the text as "1387100", followed by the other four values.
		params.put("sign", createSign(myToken, authPhone + bindId + amount + userIp + terminalType + terminalId + mobileFlag));
		params.put("info", jsonObject.toString());
		params.put("token", myToken);
		return params;
	}

}

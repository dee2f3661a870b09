/*
 * Sends user feedback made of content, a feed type and a mobile phone as a signed request,
 * returning the String result of HttpConnectionHelper.request2. getLonginParams encrypts each of
 * the three values separately into info, joins their plain forms for the sign, and adds rank and
 * the LoginDao token.
 */
package com.jalrodex.financial.client.dao;

import com.allator.security.Encrypt;
import com.jalrodex.financial.client.net.HttpConnectionHelper;
import com.jalrodex.financial.client.util.IConstants;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedBackDao {

	private static final String TAG = FeedBackDao.class.getSimpleName();
	
	/**
	 * 生成加解密方式
	 * 
	 * @return
	 */
	private static String createRank() {
		// Names appear in the order the plain values are concatenated for sign: content, feedType,
		// mobilePhone.
		String rank = Encrypt.encrypt3DES("content,feedType,mobilePhone", IConstants.PASS_KEY);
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

	public static String feedBackContent(String content, String feedType, String mobilePhone) {
		return HttpConnectionHelper.request2("https://a5.lending.example/feedback/addFeedback.json", "", getLonginParams(content, feedType, mobilePhone));
	}
	
	private static Map<String, String> getLonginParams(String content, String feedType, String mobilePhone) {
		Map<String, String> hashMap = new HashMap<String, String>();
		// Each value gets its own encryption, so info holds three separate ciphertexts rather than
		// one encrypted block.
		String encryptContent = Encrypt.encrypt3DES(content, IConstants.PASS_KEY);
		String encryptFeedType = Encrypt.encrypt3DES(feedType, IConstants.PASS_KEY);
		String encryptMobilePhone = Encrypt.encrypt3DES(mobilePhone, IConstants.PASS_KEY);
		
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("content", encryptContent);
			jsonObject.put("feedType", encryptFeedType);
			jsonObject.put("mobilePhone", encryptMobilePhone);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		String info = jsonObject.toString();

		String token = LoginDao.getMyToken();
		// Values are joined with no separator, e.g. "Hi", "2", "555" give "Hi2555", so different
		// splits of the same text yield the same sign.
		String sign = createSign(token, content + feedType + mobilePhone);

		// Insertion order of map entries does not matter, since HashMap keeps no order.
		hashMap.put("rank", createRank());
		hashMap.put("sign", sign);
		hashMap.put("info", info);

		hashMap.put("token", token);
		return hashMap;
	}

}

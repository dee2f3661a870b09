/*
 * Fetches the logged-in user's card list for withdrawal. getNewUseBankCardInfomation builds a
 * signed parameter map, hands it to HttpConnectionHelper.request2 and returns the response string
 * unchanged. The map holds four entries: rank is the encrypted list of signed field names, info is
 * JSON with the encrypted userId, and sign and the stored token complete it.
 */
package com.jalrodex.financial.client.dao;

import com.allator.security.Encrypt;
import com.jalrodex.financial.client.data.CurrentUserLoginData;
import com.jalrodex.financial.client.net.HttpConnectionHelper;
import com.jalrodex.financial.client.util.IConstants;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class NewUseBankCardDao
{
	private static final String TAG = NewUseBankCardDao.class.getSimpleName();

	private static String createRank()
	{
		return Encrypt.encrypt3DES("token,userId", IConstants.PASS_KEY);
	}

	private static String createSign(String token, String userId)
	{
		String sign = "";
		// Unlike most sibling DAOs, the decrypted token comes before userId in the signed string,
		// in the same order as createRank's "token,userId". For example, decrypted token t and
		// userId 42 sign t + "42".
		sign = Encrypt.MD5(Encrypt.encrypt3DES(Encrypt.decrypt3DES(token, IConstants.PASS_KEY) + userId, IConstants.PASS_KEY));
		return sign;
	}

	private static Map<String, String> getLonginParams()
	{
		Map<String, String> params = new HashMap<String, String>();
		String token = LoginDao.getMyToken();
		// userId is read from CurrentUserLoginData on each call, so it is whoever is logged in
		// when the request is built.
		String userId = CurrentUserLoginData.getInstance().getUserId();
		String encryptUserId   = Encrypt.encrypt3DES(userId, IConstants.PASS_KEY);
		JSONObject jsonObject = new JSONObject();
		try
		{
			jsonObject.put("userId", encryptUserId);
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
		params.put("rank", createRank());
		params.put("info", jsonObject.toString());
		params.put("sign", createSign(token, userId));
		params.put("token", token);
		return params;
	}

	public static String getNewUseBankCardInfomation()
	{
		return HttpConnectionHelper.request2("https://api.lending.example/withdraw/card/list.json", "", getLonginParams());
	}

}

/*
 * Checks an investment amount with the server by posting an encrypted amount, combination name and
 * sales channel. getChangeUnderlyingInfo sends the map from getInvestmentDetailParams through
 * HttpConnectionHelper.request2. Unlike the other request builders in this package, no rank field
 * is sent. The sign is taken over the info JSON text itself, with no token involved.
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
 * 校验投资金额接口
 * 
 */
public class ChangeUnderlyingDao {

    private final static String TAG = LoginDao.class.getSimpleName();

    /**
     * Signs only the given text: 3DES-encrypt with PASS_KEY, then MD5 the ciphertext.
     */
    private static String createSign(String str_key) {
        String str_sign = Encrypt.encrypt3DES(str_key, IConstants.PASS_KEY);
        // 对3des密文进行md5加密
        str_sign = Encrypt.MD5(str_sign);

        return str_sign;
    }

    public static String getChangeUnderlyingInfo(String investAmount, String combinationName, String salesChannels) {
        String str_url = "https://a5.lender.example/invest/scatter/checkInvestAmountXMED.json";
        String result = HttpConnectionHelper.request2(str_url, "", getInvestmentDetailParams(investAmount, combinationName, "xmjr"));
        return result;
    }

    private static Map<String, String> getInvestmentDetailParams(String investAmount, String combinationName, String salesChannels) {
        Map<String, String> params = new HashMap<String, String>();
        JSONObject jsonObject = new JSONObject();
        try {
            // Each value is encrypted separately with PASS_KEY before it goes into the JSON.
            jsonObject.put("investAmount", Encrypt.encrypt3DES(investAmount, IConstants.PASS_KEY));
            jsonObject.put("combinationName", Encrypt.encrypt3DES(combinationName, IConstants.PASS_KEY));
            jsonObject.put("salesChannels", Encrypt.encrypt3DES(salesChannels, IConstants.PASS_KEY));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The same string feeds both the sign and the info field, so the sign covers the encrypted
        // values exactly as sent.
        String str_info = jsonObject.toString();
        // The token is sent as a field but takes no part in the sign here.
        String myToken = LoginDao.getMyToken();
        params.put("token", myToken);
        params.put("sign", createSign(str_info));
        params.put("info", str_info);
        return params;
    }

}

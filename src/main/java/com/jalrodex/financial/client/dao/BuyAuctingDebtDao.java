/*
 * Posts a request to buy an assigned debt for an investment id, an operating amount and the
 * interest to pay. getAuctingDebtDetailInfo sends the map from getInvestmentDetailParams through
 * HttpConnectionHelper.request2 and returns the response text. The map carries the 3DES-encrypted
 * fields as JSON in info, the encrypted field-name list in rank, the stored login token, and an
 * MD5 sign over plain values plus the decrypted token.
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
 * 购买转让债权接口
 * 
 */
public class BuyAuctingDebtDao {

    private final static String TAG = LoginDao.class.getSimpleName();

    private static String createRank() {
        // Names the three JSON fields carried in info, in the order they are put.
        String uid = "investId,operatingAmount,toPayInterest";
        String str_uid = Encrypt.encrypt3DES(uid, IConstants.PASS_KEY);
        return str_uid;
    }

    private static String createSign(String tokenCreat_3des, String str_key) {
        // The key is followed by the decrypted token plaintext; the joined text is 3DES-encrypted
        // with PASS_KEY and the ciphertext MD5-hashed.
        String str_sign = Encrypt.encrypt3DES(str_key + Encrypt.decrypt3DES(tokenCreat_3des, IConstants.PASS_KEY), IConstants.PASS_KEY);
        // 对3des密文进行md5加密
        str_sign = Encrypt.MD5(str_sign);

        return str_sign;
    }

    /**
     * Despite its name this posts to the assignment buy endpoint, not a detail query.
     */
    public static String getAuctingDebtDetailInfo(int investId,String operatingAmount,String toPayInterest) {
        String str_url = "https://a5.lender.example/assignment/user/buy.json";
        String result = HttpConnectionHelper.request2(str_url, "", getInvestmentDetailParams(investId,operatingAmount,toPayInterest));
        return result;
    }

    private static Map<String, String> getInvestmentDetailParams(int investId,String operatingAmount,String toPayInterest) {
        Map<String, String> params = new HashMap<String, String>();
        JSONObject jsonObject = new JSONObject();
        try {
            // investId is an int, so it is turned into decimal text before encryption.
            jsonObject.put("investId", Encrypt.encrypt3DES(investId + "", IConstants.PASS_KEY));
            jsonObject.put("operatingAmount", Encrypt.encrypt3DES(operatingAmount, IConstants.PASS_KEY));
            jsonObject.put("toPayInterest", Encrypt.encrypt3DES(toPayInterest, IConstants.PASS_KEY));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String str_info = jsonObject.toString();
        params.put("rank", createRank());
        String myToken = LoginDao.getMyToken();
        params.put("token", myToken);
        // investId + operatingAmount is string concatenation because the right side is a String,
        // so 12 and "500" give "12500".
        params.put("sign", createSign(myToken, investId + operatingAmount));
        params.put("info", str_info);
        return params;
    }

}

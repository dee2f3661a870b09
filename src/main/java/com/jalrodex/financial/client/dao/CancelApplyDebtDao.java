/*
 * Cancels a debt-transfer application for an investment. cancelApplyDebtDao posts the map from
 * getLonginParams through HttpConnectionHelper.request2 and returns the raw response. The map
 * holds rank (the encrypted name "investId"), info (a JSON with the encrypted investId), the
 * stored login token, and a sign. The sign is an MD5 over the plaintext investId and applyInterest
 * followed by the decrypted token.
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
 * 取消债权转让申请接口
 * 
 */
public class CancelApplyDebtDao {

    private final static String TAG = CancelApplyDebtDao.class.getSimpleName();

    /**
     * 取消债权转让申请网络请求接口
     * 
     * @param investId
     * @param applyInterest
     * @return
     */
    public static String cancelApplyDebtDao(String investId, String applyInterest) {
        String str_url = "https://a5.lender.example/assignment/user/cancel.json";
        String result = HttpConnectionHelper.request2(str_url, "", getLonginParams(investId, applyInterest));
        return result;
    }

    private static String createRank() {
        // Lists only investId, matching the single field put into info.
        String uid = "investId";
        String str_uid = Encrypt.encrypt3DES(uid, IConstants.PASS_KEY);
        return str_uid;
    }

    private static String createSign(String tokenCreat_3des, String str_key) {
        // The key and then the token plaintext are joined, 3DES-encrypted with PASS_KEY, and the
        // ciphertext MD5-hashed.
        String str_sign = Encrypt.encrypt3DES(str_key + Encrypt.decrypt3DES(tokenCreat_3des, IConstants.PASS_KEY), IConstants.PASS_KEY);
        // 对3des密文进行md5加密
        str_sign = Encrypt.MD5(str_sign);
        return str_sign;
    }

    /**
     * 获取网络请求参数
     * 
     * @param investId
     * @param applyInterest
     * @return
     */
    private static Map<String, String> getLonginParams(String investId, String applyInterest) {
        Map<String, String> params = new HashMap<String, String>();
        String investId_3des = Encrypt.encrypt3DES(investId, IConstants.PASS_KEY);
        String applyInterest_3des = Encrypt.encrypt3DES(applyInterest, IConstants.PASS_KEY);
        JSONObject jsonObject = new JSONObject();
        try {
            // Only investId is placed in the info JSON.
            jsonObject.put("investId", investId_3des);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String myToken = LoginDao.getMyToken();
        params.put("rank", createRank());
        // investId followed directly by applyInterest, e.g. "88" and "0.5" give "880.5", then the
        // decrypted token is appended inside createSign.
        params.put("sign", createSign(myToken, investId + applyInterest));
        params.put("info", jsonObject.toString());
        params.put("token", myToken);
        return params;
    }

}

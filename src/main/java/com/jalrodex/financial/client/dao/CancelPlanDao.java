/*
 * Builds and sends a plan request keyed by a plan id. getInvestmentDetailParams is public and
 * returns the map. info holds the encrypted planId. rank is the encrypted name "planId". token is
 * the stored login token. sign is the MD5 of the 3DES-encrypted planId-plus-token text.
 * getAssignmentDetailInfo posts that map to the plan create endpoint through
 * HttpConnectionHelper.request2.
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
 * 计划请求接口
 * 
 */
public class CancelPlanDao {

    private final static String TAG = LoginDao.class.getSimpleName();

    private static String createRank() {
        String uid = "planId";
        String str_uid = Encrypt.encrypt3DES(uid, IConstants.PASS_KEY);
        return str_uid;
    }

    private static String createSign(String tokenCreat_3des, String str_key) {
        // planId text first, then the decrypted token plaintext; the result is 3DES-encrypted with
        // PASS_KEY and then MD5-hashed.
        String str_sign = Encrypt.encrypt3DES(str_key + Encrypt.decrypt3DES(tokenCreat_3des, IConstants.PASS_KEY), IConstants.PASS_KEY);
        // 对3des密文进行md5加密
        str_sign = Encrypt.MD5(str_sign);

        return str_sign;
    }

    private static String getAssignmentDetailInfo(String planId) {
        String str_url = "https://a5.lender.example/plan/create.do";
        String result = HttpConnectionHelper.request2(str_url, "", getInvestmentDetailParams(planId));
        return result;
    }

    public static Map<String, String> getInvestmentDetailParams(String planId) {
        Map<String, String> params = new HashMap<String, String>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("planId", Encrypt.encrypt3DES(planId, IConstants.PASS_KEY));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String str_info = jsonObject.toString();
        params.put("rank", createRank());
        // Read once so the token field and the sign share the same token value.
        String myToken = LoginDao.getMyToken();
        params.put("token", myToken);
        params.put("sign", createSign(myToken, planId));
        params.put("info", str_info);
        return params;
    }

}

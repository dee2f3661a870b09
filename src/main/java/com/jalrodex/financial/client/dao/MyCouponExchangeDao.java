/*
 * Sends coupon requests: fetching a coupon by code and exchanging one by its ucId. Each puts one
 * encrypted value in "info", with a rank naming that field. Both sign MD5(3DES(value + token
 * plaintext)) using the stored login token.
 */
package com.jalrodex.financial.client.dao;

import com.allator.security.Encrypt;
import com.jalrodex.financial.client.net.HttpConnectionHelper;
import com.jalrodex.financial.client.util.IConstants;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MyCouponExchangeDao {

    private static String createRank() {
        return Encrypt.encrypt3DES("code",
                IConstants.PASS_KEY);
    }

    private static String createRank1() {
        return Encrypt.encrypt3DES("ucId",
                IConstants.PASS_KEY);
    }

    private static String createSign(String token, String pageIndu) {
        // One-expression form of the shared sign: decrypt the token, prefix the value, 3DES, then
        // MD5.
        return Encrypt.MD5(Encrypt.encrypt3DES(pageIndu + Encrypt.decrypt3DES(token, IConstants.PASS_KEY), IConstants.PASS_KEY));
    }

    public static String getMyAccountInvestBack(String code) {
        // An empty code throws here; a null code fails earlier, since length() is called on it.
        if (code.length() < 1) {
            throw new RuntimeException("the param curPage must be > 0");
        }
        return HttpConnectionHelper.request2(
                "https://a5.lending.example/user/coupon/fetch.json", "",
                getParams(code));
    }

    public static String getMyAccountCouponBack(String ucId) {
        // Same check for ucId: empty throws RuntimeException, and null throws on length().
        if (ucId.length() < 1) {
            throw new RuntimeException("the param curPage must be > 0");
        }
        return HttpConnectionHelper.request2(
                "https://a5.lending.example/user/coupon/exchange.json", "",
                getParams1(ucId));
    }

    private static Map<String, String> getParams(String code) {
        Map<String, String> map = new HashMap<String, String>();

        JSONObject jsonInfo = new JSONObject();
        try {
            // The code is encrypted as given; the sign below uses the same plain string.
            jsonInfo.put("code", Encrypt.encrypt3DES("" + code, IConstants.PASS_KEY));

        } catch (JSONException e) {
            e.printStackTrace();
        }
        String info = jsonInfo.toString();
        map.put("rank", createRank());
        map.put("token", LoginDao.getMyToken());
        map.put("sign", createSign(LoginDao.getMyToken(), code + ""));
        map.put("info", info);
        return map;

    }

    private static Map<String, String> getParams1(String ucId) {
        Map<String, String> map = new HashMap<String, String>();

        JSONObject jsonInfo = new JSONObject();
        try {
            jsonInfo.put("ucId", Encrypt.encrypt3DES("" + ucId, IConstants.PASS_KEY));

        } catch (JSONException e) {
            e.printStackTrace();
        }
        String info = jsonInfo.toString();
        // Rank names ucId to match the only key in this "info".
        map.put("rank", createRank1());
        map.put("token", LoginDao.getMyToken());
        map.put("sign", createSign(LoginDao.getMyToken(), ucId + ""));
        map.put("info", info);
        return map;
    }
}

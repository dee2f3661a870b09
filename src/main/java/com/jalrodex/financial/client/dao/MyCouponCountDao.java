/*
 * Makes four coupon and account queries that all send the same minimal parameters: the stored
 * token, a sign over the token alone, and an empty "info". getParams() builds that shared map
 * freshly for each call. A second builder, getParams(int), adds an encrypted "state" and a
 * matching rank and sign prefix. Every request depends on a token saved earlier by LoginDao.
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
 * 我的优惠券统计dao
 */
public class MyCouponCountDao {
    /**
     * 获取排序字段
     *
     * @return
     */
    private static String createRank() {
        // Rank naming the single "state" field, used only by the state-carrying builder.
        String rank = Encrypt.encrypt3DES("state",
                IConstants.PASS_KEY);
        return rank;
    }

    /**
     * 生成签名
     *
     */
    private static String createSign(String token, String pageIndu) {

        String sign = "";

        // The value goes first, then the token plaintext, before 3DES and MD5.
        sign = pageIndu;
        sign = sign + Encrypt.decrypt3DES(token, IConstants.PASS_KEY);
        sign = Encrypt.encrypt3DES(sign, IConstants.PASS_KEY);
        sign = Encrypt.MD5(sign);
        return sign;

    }

    /**
     * 生成签名
     *
     */
    private static String createSign(String token) {

        // Sign for requests with no fields: MD5(3DES(token plaintext)).
        String sign = "";
        sign = Encrypt.decrypt3DES(token, IConstants.PASS_KEY);
        sign = Encrypt.encrypt3DES(sign, IConstants.PASS_KEY);
        sign = Encrypt.MD5(sign);
        return sign;

    }

    private static Map<String, String> getParams(int status) {
        Map<String, String> map = new HashMap<String, String>();
        // Boxing lets status1 + "" turn the int into text, e.g. 1 becomes "1".
        Integer status1 = status;

        JSONObject jsonInfo = new JSONObject();
        try {
            jsonInfo.put("state", Encrypt.encrypt3DES(status1 + "", IConstants.PASS_KEY));

        } catch (JSONException e) {
            e.printStackTrace();
        }
        String info = jsonInfo.toString();
        map.put("rank", createRank());
        map.put("token", LoginDao.getMyToken());
        // State 1 signs "1"+token plaintext, matching the encrypted "state" in "info".
        map.put("sign", createSign(LoginDao.getMyToken(), status1 + ""));
        map.put("info", info);
        return map;

    }

    private static Map<String, String> getParams() {
        Map<String, String> map = new HashMap<String, String>();
        JSONObject jsonInfo = new JSONObject();
        String info = jsonInfo.toString();
        // No "rank" is set, since there are no fields to order.
        map.put("token", LoginDao.getMyToken());
        map.put("sign", createSign(LoginDao.getMyToken()));
        map.put("info", info);
        return map;

    }

    /**
     * get coupon number
     *
     * @return
     */
    public static String getCouponCount() {
        // Each call builds a new map, so a token saved or cleared in between is picked up.
        String result = HttpConnectionHelper.request2("https://a5.lending.example/user/coupon/getAllCount.json", "",
                getParams());
        return result;
    }

    /**
     * update coupon status
     *
     * @return
     */
    public static String getCheckNewCoupon() {
        // Same parameters as the count query; only the endpoint differs.
        String result = HttpConnectionHelper.request2("https://a5.lending.example/user/coupon/updateIsView.json", "",
                getParams());
        return result;
    }

    /**
     * query the user auto invest info
     *
     * @return
     */
    public static String queryAutoInfo() {
        // Same token-only parameters, sent to the auto-invest query.
        String result = HttpConnectionHelper.request2("https://a5.lending.example/automatic/queryNew.json", "",
                getParams());
        return result;
    }

    /**
     * get band card list info
     *
     * @return
     */
    public static String getBankCardList() {
        // Same token-only parameters, sent to the bank list query.
        String result = HttpConnectionHelper.request2("https://a5.lending.example/recharge/getBankList.json", "",
                getParams());
        return result;
    }
}

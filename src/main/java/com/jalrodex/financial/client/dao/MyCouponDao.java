/*
 * Makes two coupon-related lookups: a paged list of used coupons and an investment lookup by order
 * id. Each lookup has its own rank name. Both sign MD5(3DES(value + token plaintext)) with the
 * stored login token, and "info" holds the single encrypted value.
 */
package com.jalrodex.financial.client.dao;

import com.allator.security.Encrypt;
import com.jalrodex.financial.client.net.HttpConnectionHelper;
import com.jalrodex.financial.client.util.IConstants;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MyCouponDao {

    /**
     * 获取排序字段
     *
     * @return
     */
    private static String createRank() {
        String rank = Encrypt.encrypt3DES("pageIndex",
                IConstants.PASS_KEY);
        return rank;
    }

    /**
     * Rank for the order-id lookup, paired with getParams1.
     */
    private static String createRank1() {
        String rank = Encrypt.encrypt3DES("ordId",
                IConstants.PASS_KEY);
        return rank;
    }

    /**
     * 生成签名
     *
     */
    private static String createSign(String token, String pageIndu) {

        String sign = "";

        // The caller supplies the one plain value, either a page index or an order id.
        sign = pageIndu;
        sign = sign + Encrypt.decrypt3DES(token, IConstants.PASS_KEY);

        sign = Encrypt.encrypt3DES(sign, IConstants.PASS_KEY);
        sign = Encrypt.MD5(sign);
        return sign;

    }

    public static String getMyAccountInvestBack(long curPage) {
        // Pages start at 1; zero or negative throws before any request.
        if (curPage < 1) {
            throw new RuntimeException("the param curPage must be > 0");
        }
        String result = HttpConnectionHelper.request2(
                "https://a5.lending.example/user/coupon/usedList.json", "",
                getParams(curPage));
        return result;
    }

    public static String getMyAccountInvestBack1(String ordId) {
        // Only null is rejected; an empty id still goes through.
        if (ordId == null) {
            throw new RuntimeException("the param curPage must be > 0");
        }
        String result = HttpConnectionHelper.request2(
                "https://a5.lending.example/invest/scatter/investMent.json", "",
                getParams1(ordId));
        return result;
    }

    private static Map<String, String> getParams(long curPage) {
        Map<String, String> map = new HashMap<String, String>();
        Long pageIndex = curPage;


        JSONObject jsonInfo = new JSONObject();
        try {
            jsonInfo.put("pageIndex", Encrypt.encrypt3DES("" + pageIndex, IConstants.PASS_KEY));

        } catch (JSONException e) {
            e.printStackTrace();
        }
        String info = jsonInfo.toString();
        map.put("rank", createRank());
        map.put("token", LoginDao.getMyToken());
        // Page 2 signs "2"+token plaintext, matching the encrypted pageIndex.
        map.put("sign", createSign(LoginDao.getMyToken(), pageIndex + ""));
        map.put("info", info);
        return map;

    }

    private static Map<String, String> getParams1(String ordId) {
        Map<String, String> map = new HashMap<String, String>();
        String ordId1 = ordId;


        JSONObject jsonInfo = new JSONObject();
        try {
            // The same plain id is encrypted here and also prefixed in the sign, so both must use
            // one value.
            jsonInfo.put("ordId", Encrypt.encrypt3DES("" + ordId1, IConstants.PASS_KEY));

        } catch (JSONException e) {
            e.printStackTrace();
        }
        String info = jsonInfo.toString();
        // createRank1 is used so that rank names ordId, not pageIndex.
        map.put("rank", createRank1());
        map.put("token", LoginDao.getMyToken());
        map.put("sign", createSign(LoginDao.getMyToken(), ordId1 + ""));
        map.put("info", info);
        return map;

    }
}

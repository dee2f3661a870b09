/*
 * Lists coupons filtered by expiry, one page at a time. Both public methods call the same
 * endpoint. The second also sends an encrypted pageSize of 999. Both put encrypted isExpire and
 * pageIndex into "info", but sign only the page index followed by the token plaintext.
 */
package com.jalrodex.financial.client.dao;

import com.allator.security.Encrypt;
import com.jalrodex.financial.client.net.HttpConnectionHelper;
import com.jalrodex.financial.client.util.IConstants;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MyCouponNoUseDao {

    /**
     * 获取排序字段
     *
     * @return
     */
    private static String createRank() {
        // Names isExpire and pageIndex, the two fields both builders always put.
        String rank = Encrypt.encrypt3DES("isExpire,pageIndex",
                IConstants.PASS_KEY);
        return rank;
    }

    /**
     * 生成签名
     *
     */
    private static String createSign(String token, String pageIndu) {

        String sign = "";

        sign = pageIndu;
        sign = sign + Encrypt.decrypt3DES(token, IConstants.PASS_KEY);

        sign = Encrypt.encrypt3DES(sign, IConstants.PASS_KEY);
        sign = Encrypt.MD5(sign);
        return sign;

    }

    /**
     * The boolean becomes "true" or "false" before encryption.
     */
    public static String getMyAccountInvestBack(boolean isExpire,long curPage) {
        if (curPage < 1) {
            throw new RuntimeException("the param curPage must be > 0");
        }
        String result = HttpConnectionHelper.request2(
                "https://a5.lending.example/user/coupon/list.json", "",
                getParams(isExpire + "",curPage));
        return result;

    }
    /**
     * Same as above, but getParams2 also requests 999 items per page.
     */
    public static String getMyAccountInvestBack2(boolean isExpire,long curPage) {
        if (curPage < 1) {
            throw new RuntimeException("the param curPage must be > 0");
        }
        String result = HttpConnectionHelper.request2(
                "https://a5.lending.example/user/coupon/list.json", "",
                getParams2(isExpire + "",curPage));
        return result;

    }

    private static Map<String, String> getParams(String isExpire,long curPage) {
        Map<String, String> map = new HashMap<String, String>();
        Long pageIndex = curPage;

        JSONObject jsonInfo = new JSONObject();
        try {

            // isExpire is already a String here, so "" + isExpire does not change it.
            jsonInfo.put("isExpire", Encrypt.encrypt3DES(""+isExpire, IConstants.PASS_KEY));
            jsonInfo.put("pageIndex", Encrypt.encrypt3DES("" + pageIndex, IConstants.PASS_KEY));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String info = jsonInfo.toString();
        map.put("rank", createRank());
        map.put("token", LoginDao.getMyToken());
        // Only the page index is signed, e.g. page 1 signs "1"+token plaintext; isExpire is not
        // part of the signed text.
        map.put("sign", createSign(LoginDao.getMyToken(), pageIndex + ""));
        map.put("info", info);

        return map;

    }
    private static Map<String, String> getParams2(String isExpire,long curPage) {
        Map<String, String> map = new HashMap<String, String>();
        Long pageIndex = curPage;

        JSONObject jsonInfo = new JSONObject();
        try {

            jsonInfo.put("isExpire", Encrypt.encrypt3DES(""+isExpire, IConstants.PASS_KEY));
            jsonInfo.put("pageIndex", Encrypt.encrypt3DES("" + pageIndex, IConstants.PASS_KEY));
            // pageSize appears in neither rank nor sign; it travels only inside "info".
            jsonInfo.put("pageSize", Encrypt.encrypt3DES("999", IConstants.PASS_KEY));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String info = jsonInfo.toString();
        map.put("rank", createRank());
        map.put("token", LoginDao.getMyToken());
        map.put("sign", createSign(LoginDao.getMyToken(), pageIndex + ""));
        map.put("info", info);

        return map;

    }
}

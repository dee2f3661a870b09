/*
 * Checks a debt purchase before bidding. getAuctingDebtDetailInfo encrypts investId, transferPrice
 * and borrowId into info. It adds the rank listing those three names, the login token and a sign.
 * It then posts the map to the buy-check endpoint and returns the raw response.
 */
package com.jalrodex.financial.client.dao;

import com.allator.security.Encrypt;
import com.jalrodex.financial.client.net.HttpConnectionHelper;
import com.jalrodex.financial.client.util.IConstants;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AuctingDebtDetailDao {

    private static final String TAG = LoginDao.class.getSimpleName();
    /**
     * 竞拍债权协议页面
     */
    public static String getAuctingDebtDetailInfo(int investId,String transferPrice,String borrowId) {
        String result = HttpConnectionHelper.request2("https://api.lending.example/assignment/buy/check.json", "", getInvestmentDetailParams(investId, transferPrice, borrowId));
        return result;
    }
    private static Map<String, String> getInvestmentDetailParams(int investId,String transferPrice,String borrowId) {


        Map<String, String> temp = new HashMap<String, String>();
        JSONObject jsonP = new JSONObject();


        try {
            // investId is an int, so + "" converts it to text first, while transferPrice and
            // borrowId are encrypted as passed.
            jsonP.put("investId", Encrypt.encrypt3DES(investId + "", IConstants.PASS_KEY));
            jsonP.put("transferPrice", Encrypt.encrypt3DES(transferPrice, IConstants.PASS_KEY));
            jsonP.put("borrowId", Encrypt.encrypt3DES(borrowId, IConstants.PASS_KEY));

        } catch (JSONException e) {
            e.printStackTrace();
        }

        String info = jsonP.toString();

        temp.put("rank", createRank());
        String token = LoginDao.getMyToken();
        temp.put("token", token);
        // For example, investId 5, transferPrice "200.00" and borrowId "8" give the sign data
        // "5200.008".
        temp.put("sign", createSign(token,investId + "" + transferPrice + borrowId));
        temp.put("info", info);
        return temp;
    }

    /**
     * 构建加密参数 排序
     */
    private static String createRank() {
        // The names appear in the same order as the puts into info and the concatenation for the
        // sign.
        String rank = "investId,transferPrice,borrowId";//参与加密排序的字段，以逗号为分隔符组合成一个字符串
        String rankS = Encrypt.encrypt3DES(rank, IConstants.PASS_KEY);// 3DES加密
        return rankS;
    }

    /**
     * 构建加密参数 签名
     */
    private static String createSign(String getToken,String data) {

        //token解码
        String decodeToken = Encrypt.decrypt3DES(getToken, IConstants.PASS_KEY);
        // The decrypted token goes after the data; the combined string is 3DES-encrypted and then
        // MD5-hashed.
        String sign = data + decodeToken;
        String signS = Encrypt.encrypt3DES(sign, IConstants.PASS_KEY);// 3DES加密
        String signC = Encrypt.MD5(signS);// MD5加密
        return signC;
    }

}

/*
 * Saves automatic investment settings through two request paths. getAssignmentDetailInfo posts
 * maxAmount, interestRateAdjustment, agreest and code to the save endpoint.
 * getAssignmentDetailInfoNew posts eight fields to the saveAutomatic endpoint. Each path has its
 * own private builder that encrypts the values into info and signs the plain values with the login
 * token from LoginDao.getMyToken(). The builder then adds the token and the shared rank string
 * from createRank. Both paths return the raw response text from HttpConnectionHelper.request2.
 */
package com.jalrodex.financial.client.dao;

import com.allator.security.Encrypt;
import com.jalrodex.financial.client.net.HttpConnectionHelper;
import com.jalrodex.financial.client.util.IConstants;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AutoInvestDao {

    /**
     * This method sends the settings form and passes openFlag on to the builder along with the
     * four other values.
     */
    public static String getAssignmentDetailInfo(String maxAmount, String interestRateAdjustment, String agreest, String code,
                                                 String openFlag) {
        String result = HttpConnectionHelper.request2("https://api.lending.example/automatic/save.json", "", getInvestmentDetailParams(maxAmount, interestRateAdjustment, agreest, code, openFlag));
        return result;
    }

    public static String getAssignmentDetailInfoNew(String maxAmount, String autoAmt, String term, String paymentMethod,
                                                    String proName, String checkCode, String creditVailedDate, String axqId) {
        // This method takes the eight-field path, which has its own endpoint and builder.
        String result = HttpConnectionHelper.request2("https://api.lending.example/automatic/saveAutomatic.json", "", getInvestmentDetailParamsNew(maxAmount, autoAmt, term, paymentMethod, proName, checkCode, creditVailedDate, axqId));
        return result;
    }

    private static Map<String, String> getInvestmentDetailParams(String maxAmount, String interestRateAdjustment, String agreest, String code, String openFlag) {


        Map<String, String> temp = new HashMap<String, String>();
        JSONObject jsonP = new JSONObject();

        try {
            // Each value has "" appended, so a null argument is encrypted as the text "null".
            jsonP.put("maxAmount", Encrypt.encrypt3DES(maxAmount + "", IConstants.PASS_KEY));
            jsonP.put("interestRateAdjustment", Encrypt.encrypt3DES(interestRateAdjustment + "", IConstants.PASS_KEY));
            jsonP.put("agreest", Encrypt.encrypt3DES(agreest + "", IConstants.PASS_KEY));
            jsonP.put("code", Encrypt.encrypt3DES(code + "", IConstants.PASS_KEY));

        } catch (JSONException e) {
            e.printStackTrace();
        }

        String info = jsonP.toString();

        temp.put("rank", createRank());
        String token = LoginDao.getMyToken();
        temp.put("token", token);
        // The sign data joins maxAmount, interestRateAdjustment, agreest, code and openFlag with
        // no separator, so "1000", "0.5", "1", "c9" and "1" give "10000.51c91".
        temp.put("sign", createSign(token,  maxAmount + interestRateAdjustment + agreest + code + openFlag));
        temp.put("info", info);
        return temp;
    }

    private static Map<String, String> getInvestmentDetailParamsNew(String maxAmount, String autoAmt, String term, String paymentMethod,
                                                                    String proName, String checkCode, String creditVailedDate, String axqId) {


        Map<String, String> temp = new HashMap<String, String>();
        JSONObject jsonP = new JSONObject();


        try {
            // Each of the eight values is encrypted separately, and "" turns a null into the text
            // "null".
            jsonP.put("maxAmount", Encrypt.encrypt3DES(maxAmount + "", IConstants.PASS_KEY));
            jsonP.put("autoAmt", Encrypt.encrypt3DES(autoAmt + "", IConstants.PASS_KEY));
            jsonP.put("term", Encrypt.encrypt3DES(term + "", IConstants.PASS_KEY));
            jsonP.put("paymentMethod", Encrypt.encrypt3DES(paymentMethod + "", IConstants.PASS_KEY));
            jsonP.put("proName", Encrypt.encrypt3DES(proName + "", IConstants.PASS_KEY));
            jsonP.put("checkCode", Encrypt.encrypt3DES(checkCode + "", IConstants.PASS_KEY));
            jsonP.put("creditVailedDate", Encrypt.encrypt3DES(creditVailedDate + "", IConstants.PASS_KEY));
            jsonP.put("axqId", Encrypt.encrypt3DES(axqId + "", IConstants.PASS_KEY));

        } catch (JSONException e) {
            e.printStackTrace();
        }

        String info = jsonP.toString();

        // This builder reuses the same createRank string as the first builder.
        temp.put("rank", createRank());
        String token = LoginDao.getMyToken();
        temp.put("token", token);
        // The eight plain values are joined in order, so "5000", "1000", "12", "1", "p", "123",
        // "d" and "9" give "50001000121p123d9" before the token is appended.
        temp.put("sign", createSign(token,maxAmount + autoAmt + term + paymentMethod + proName + checkCode + creditVailedDate + axqId));
        temp.put("info", info);
        return temp;
    }

    /**
     * 构建加密参数 排序
     */
    private static String createRank() {
        // This comma-separated list is encrypted with PASS_KEY, and both builders send the same
        // value.
        String rank = "maxAmount,interestRateAdjustment,agreest,code,openFlag";//参与加密排序的字段，以逗号为分隔符组合成一个字符串
        String rankS = Encrypt.encrypt3DES(rank, IConstants.PASS_KEY);// 3DES加密
        return rankS;
    }

    /**
     * 构建加密参数 签名
     */
    private static String createSign(String getToken,String data) {

        //token解码
        String decodeToken = Encrypt.decrypt3DES(getToken, IConstants.PASS_KEY);
        // The data is followed by the decrypted token, 3DES-encrypted, then hashed with MD5.
        String sign = data + decodeToken;
        String signS = Encrypt.encrypt3DES(sign, IConstants.PASS_KEY);// 3DES加密
        String signC = Encrypt.MD5(signS);// MD5加密
        return signC;
    }
}

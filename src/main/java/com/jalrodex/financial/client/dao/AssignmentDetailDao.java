/*
 * Fetches assignment information for an investment through two overloads of
 * getAssignmentDetailInfo. The one-argument form posts to the sale info endpoint. The two-argument
 * form adds planServiceFee and posts to the credit authority endpoint. Each overload has a
 * matching parameter builder that encrypts the values into info, picks the rank string listing
 * exactly those fields, and reads the token from LoginDao.getMyToken(). The builder also signs the
 * plain values with that token. Both overloads return the raw response from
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

public class AssignmentDetailDao {

    private static final String TAG = LoginDao.class.getSimpleName();

    /**
     * 转让详情
     */
    public static String getAssignmentDetailInfo(int investId) {
        // The overloads are chosen by argument count, so each endpoint stays paired with the
        // builder whose rank matches its fields.
        String result = HttpConnectionHelper.request2("https://api.lending.example/assignment/sale/info.json", "", getInvestmentDetailParams(investId));
        return result;
    }
    /**
     * 检查投资及计划权限是否正常
     */
    public static String getAssignmentDetailInfo(int investId,String planServiceFee) {
        String result = HttpConnectionHelper.request2("https://api.lending.example/assignment/creditAuthority.json", "", getInvestmentDetailParams(investId, planServiceFee));
        return result;
    }
    private static Map<String, String> getInvestmentDetailParams(int investId) {


        Map<String, String> temp = new HashMap<String, String>();
        JSONObject jsonP = new JSONObject();


        try {
            // The int is turned into text with + "" before encryption, so 42 becomes "42".
            jsonP.put("investId", Encrypt.encrypt3DES(investId + "", IConstants.PASS_KEY));

        } catch (JSONException e) {
            e.printStackTrace();
        }

        String info = jsonP.toString();

        temp.put("rank", createRank());
        // The same token value is both sent and passed to createSign, so the sign is tied to the
        // token in this request.
        String token = LoginDao.getMyToken();
        temp.put("token", token);
        // For investId 42, the sign data is "42".
        temp.put("sign", createSign(token,investId + ""));
        temp.put("info", info);
        return temp;
    }
    private static Map<String, String> getInvestmentDetailParams(int investId,String planServiceFee) {


        Map<String, String> temp = new HashMap<String, String>();
        JSONObject jsonP = new JSONObject();


        try {
            jsonP.put("investId", Encrypt.encrypt3DES(investId + "", IConstants.PASS_KEY));
            // Appending "" to planServiceFee means a null fee is encrypted as the text "null".
            jsonP.put("planServiceFee", Encrypt.encrypt3DES(planServiceFee + "", IConstants.PASS_KEY));

        } catch (JSONException e) {
            e.printStackTrace();
        }

        String info = jsonP.toString();

        temp.put("rank", createRankNew());
        String token = LoginDao.getMyToken();
        temp.put("token", token);
        // The values are joined with no separator: investId 42 and fee "1.5" give "421.5" before
        // the token is appended.
        temp.put("sign", createSign(token,investId + ""+planServiceFee));
        temp.put("info", info);
        return temp;
    }

    /**
     * 构建加密参数 排序
     */
    private static String createRank() {
        String rank = "investId";//参与加密排序的字段
        String rankS = Encrypt.encrypt3DES(rank, IConstants.PASS_KEY);// 3DES加密
        return rankS;
    }
    /**
     * 构建加密参数 排序
     */
    private static String createRankNew() {
        // Only the two-argument builder uses this rank, which lists both of its info fields.
        String rank = "investId,planServiceFee";//参与加密排序的字段
        String rankS = Encrypt.encrypt3DES(rank, IConstants.PASS_KEY);// 3DES加密
        return rankS;
    }

    /**
     * 构建加密参数 签名
     */
    private static String createSign(String getToken,String data) {

        //token解码
        String decodeToken = Encrypt.decrypt3DES(getToken, IConstants.PASS_KEY);
        // The data is followed by the decrypted token, 3DES-encrypted, and the ciphertext is
        // hashed with MD5.
        String sign = data + decodeToken;
        String signS = Encrypt.encrypt3DES(sign, IConstants.PASS_KEY);// 3DES加密
        String signC = Encrypt.MD5(signS);// MD5加密
        return signC;
    }


}

/*
 * Sends a bank-card binding request that includes a bank code and mobile flag "1". addbank posts
 * the map from getLonginParams through HttpConnectionHelper.request2 and returns the raw response.
 * The map carries rank naming the five info fields, info with each value 3DES-encrypted, the login
 * token from LoginDao.getMyToken(), and a sign over the plain values and the decrypted token.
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
 * 添加银行卡请求参数加密
 */
public class AddBankDao {
    private static final String TAG = AddBankDao.class.getSimpleName();
    public static String addbank(String bankCode,String bankName, String cardUserName, String cardNo) {
        String result = HttpConnectionHelper.request2("https://api.lending.example/addBank.do", "", getLonginParams(bankCode, bankName, cardUserName, cardNo));
        return result;
    }

    private static Map<String, String> getLonginParams(String bankCode,String bankName,String cardUserName, String cardNo) {
        Map<String, String> temp = new HashMap<String, String>();

        // Unlike the fields below, bankCode is encrypted without "" appended, so a null code
        // reaches encrypt3DES as null, while the other fields become the text "null".
        String bankCodeTemp = Encrypt.encrypt3DES(bankCode, IConstants.PASS_KEY);
        String bankNameTemp = Encrypt.encrypt3DES(bankName + "", IConstants.PASS_KEY);
        String cardUserNameTemp = Encrypt.encrypt3DES(cardUserName + "", IConstants.PASS_KEY);
        String cardNoTemp = Encrypt.encrypt3DES(cardNo + "", IConstants.PASS_KEY);
        // This request sends flag "1", whereas AddBankAutoDao sends "3" to a different endpoint
        // and has no bankCode.
        String mobileFlagTemp = Encrypt.encrypt3DES("1", IConstants.PASS_KEY);
        //构建info
        JSONObject jsonP = new JSONObject();
        try {
            jsonP.put("bankCode", bankCodeTemp);
            jsonP.put("bankName", bankNameTemp);
            jsonP.put("cardUserName", cardUserNameTemp);
            jsonP.put("cardNo", cardNoTemp);
            jsonP.put("mobileflag", mobileFlagTemp);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        String token = LoginDao.getMyToken();

        //将构造好的rank、sign、info 放入Map中
        temp.put("rank", createRank());// 排序密钥
        // Values are joined with no separator, followed by the flag: "A", "B", "C" and "1234" give
        // "ABC12341", and the decrypted token is appended inside createSign.
        temp.put("sign", createSign(token,bankCode + bankName + cardUserName + cardNo + "1"));// 数字签名
        temp.put("info", jsonP.toString());// 业务信息
        temp.put("token", token);// token

        return temp;
    }

    /**
     * 构建加密参数 排序
     */
    private static String createRank() {
        // The names follow the same order as the puts into info and the concatenation for the
        // sign.
        String rank = "bankCode,bankName,cardUserName,cardNo,mobileflag";//参与加密排序的字段，以逗号为分隔符组合成一个字符串
        String rankS = Encrypt.encrypt3DES(rank, IConstants.PASS_KEY);// 3DES加密
        return rankS;
    }

    /**
     * 构建加密参数 签名
     */
    private static String createSign(String token, String data) {
        //token解码
        String decodeToken = Encrypt.decrypt3DES(token, IConstants.PASS_KEY);
        // The data comes first and the decrypted token second; the result is 3DES-encrypted and
        // then MD5-hashed.
        String sign = data + decodeToken;
        String signS = Encrypt.encrypt3DES(sign, IConstants.PASS_KEY);// 3DES加密
        String signC = Encrypt.MD5(signS);// MD5加密
        return signC;
    }

}

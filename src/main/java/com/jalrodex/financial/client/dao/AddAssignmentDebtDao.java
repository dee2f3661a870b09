/*
 * Submits a sale of a debt assignment. addAssignmentDebt passes the map built by getLonginParams
 * to HttpConnectionHelper.request2 and returns the response text unchanged. The map holds four
 * entries. rank is a 3DES-encrypted comma list of the info field names. info is a JSON object of
 * 3DES-encrypted values. sign is a digest over the plain values and the decrypted login token.
 * token is the value from LoginDao.getMyToken(). The sign has to be built from the same token that
 * is sent in the map.
 */
package com.jalrodex.financial.client.dao;

import com.allator.security.Encrypt;
import com.jalrodex.financial.client.data.CurrentUserLoginData;
import com.jalrodex.financial.client.net.HttpConnectionHelper;
import com.jalrodex.financial.client.util.IConstants;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 加入债权请求参数加密
 */
public class AddAssignmentDebtDao {
    private static final String TAG = AddAssignmentDebtDao.class.getSimpleName();

    /**
     * 加入债权
     * @return 加入债权返回结果信息
     */
    public static String addAssignmentDebt(String assignmentId, String transferPrice, String investId, String borrowId, String inputCode, String amount, String rate, String term, String remark) {
        // The second argument is an empty string, and the caller gets back whatever request2
        // returns for this endpoint.
        String result = HttpConnectionHelper.request2("https://api.lending.example/assignment/user/sale.json", "", getLonginParams(assignmentId, transferPrice, investId, borrowId,
                inputCode, amount, rate, term, remark));
        return result;
    }

    /**
     * 加密参数
     * @return 加密后的提交参数
     */
    private static Map<String, String> getLonginParams(String assignmentId, String transferPrice, String investId, String borrowId, String inputCode, String amount, String rate, String term, String remark) {

        Map<String, String> temp = new HashMap<String, String>();

        String assignmentIdTemp = Encrypt.encrypt3DES(assignmentId, IConstants.PASS_KEY);
        String transferPriceTemp = Encrypt.encrypt3DES(transferPrice, IConstants.PASS_KEY);
        String investIdTemp = Encrypt.encrypt3DES(investId, IConstants.PASS_KEY);
        String borrowIdTemp = Encrypt.encrypt3DES(borrowId, IConstants.PASS_KEY);
        String inputCodeTemp = Encrypt.encrypt3DES(inputCode, IConstants.PASS_KEY);
        String amountTemp = Encrypt.encrypt3DES(amount, IConstants.PASS_KEY);
        String rateTemp = Encrypt.encrypt3DES(rate, IConstants.PASS_KEY);
        String termTemp = Encrypt.encrypt3DES(term, IConstants.PASS_KEY);
        String remarkTemp = Encrypt.encrypt3DES(remark, IConstants.PASS_KEY);

        String user = CurrentUserLoginData.getInstance().getCellPhone();
        String userTemp = Encrypt.encrypt3DES(user, IConstants.PASS_KEY);
        //构建info
        JSONObject jsonP = new JSONObject();
        // Only investId and inputCode go into info, matching the two names that createRank lists.
        // If a put fails, its stack trace is printed and the request still goes out with whatever
        // info already holds.
        try {
            jsonP.put("investId", investIdTemp);
            jsonP.put("inputCode", inputCodeTemp);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String token = LoginDao.getMyToken();

        //将构造好的rank、sign、info 放入Map中
        temp.put("rank", createRank());// 排序密钥
        // The sign data is the plain, unencrypted values joined with no separator, in this order:
        // assignmentId, transferPrice, investId, borrowId, inputCode, remark. For example, "7",
        // "100", "3", "9", "ab" and "" give "710039ab".
        temp.put("sign", createSign(token,assignmentId + transferPrice + investId + borrowId + inputCode + remark));// 数字签名
        temp.put("info", jsonP.toString());// 业务信息
        // The token is sent still encrypted, as obtained; createSign decrypts its own copy.
        temp.put("token", token);// token

        return temp;
    }

    /**
     * 构建加密参数 排序
     */
    private static String createRank() {
        // The names appear in the same order as the keys put into info.
        String rank = "inputCode,investId";//参与加密排序的字段，以逗号为分隔符组合成一个字符串
        String rankS = Encrypt.encrypt3DES(rank, IConstants.PASS_KEY);// 3DES加密
        return rankS;
    }

    /**
     * 构建加密参数 签名
     */
    private static String createSign(String token, String data) {

        //token解码
        String decodeToken = Encrypt.decrypt3DES(token, IConstants.PASS_KEY);
        // The decrypted token is appended after the data, so data "710039ab" with token text T
        // becomes "710039abT". That string is 3DES-encrypted with PASS_KEY, and the ciphertext is
        // then hashed with MD5.
        String sign = data + decodeToken;
        String signS = Encrypt.encrypt3DES(sign, IConstants.PASS_KEY);// 3DES加密
        String signC = Encrypt.MD5(signS);// MD5加密
        return signC;
    }

}

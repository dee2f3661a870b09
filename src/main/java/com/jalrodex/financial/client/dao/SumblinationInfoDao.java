/*
 * Fetches investment detail information for a named combination. getInvestmentDetailInfo builds
 * its parameters in getInvestmentDetailParams. There the name is 3DES-encrypted into a one-field
 * JSON "info", and the sign is taken over that JSON text. The parameters then go to request2,
 * whose result is returned.
 */
package com.jalrodex.financial.client.dao;

import com.allator.security.Encrypt;
import com.jalrodex.financial.client.net.HttpConnectionHelper;
import com.jalrodex.financial.client.util.IConstants;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SumblinationInfoDao {

    private static final String TAG = LoginDao.class.getSimpleName();

    /*
     * 加密指纹
     */
    private static String createSign(String urlParam) {
        // Unlike the token-keyed signs in the other classes, this one uses no token: it is the MD5
        // of the 3DES encryption of the given text alone.
        String after = Encrypt.encrypt3DES(urlParam , IConstants.PASS_KEY);
        String sign = Encrypt.MD5(after);
        return sign;
    }
    /**
     * 获取PARAM需要的值
     */
    private static Map<String, String> getInvestmentDetailParams(String combinationName) {
        Map<String, String> params = new HashMap<String, String>();
        JSONObject object = new JSONObject();
        try {
            object.put("combinationName", Encrypt.encrypt3DES(combinationName, IConstants.PASS_KEY));

        } catch (JSONException e) {
            e.printStackTrace();
        }

        String info = object.toString();
        // 返回3DESToken
        String ServerToken = LoginDao.getMyToken();
        // 执行加密方法
        String ParamSign = createSign(info);
        params.put("token", ServerToken);
        params.put("sign", ParamSign);
        params.put("info", info);

        return params;

    }

    /**
     * Sends token, sign and info with no rank; request2's result string is returned unchanged.
     */
    public static String getInvestmentDetailInfo(String combinationName) {

        String url = "https://api.lender.example/invest/scatter/XMEDdetail.json";
        Map<String, String> params = getInvestmentDetailParams(combinationName);

        String result = HttpConnectionHelper.request2(url, "", params);
        return result;

    }

}

/*
 * Sends a request that saves an app fund purchase. addbank passes four plain values to
 * getLonginParams. That method 3DES-encrypts each value under IConstants.PASS_KEY into a JSON
 * "info" string. It also adds an encrypted field-name list as "rank", an encrypted platform name
 * as "appSource", the stored login token and a "sign" digest. HttpConnectionHelper.request2 then
 * receives the map with the saveAppBuyFund URL, and its result string is returned unchanged.
 */
package com.jalrodex.financial.client.dao;

import com.android.common.util.CMLog;
import com.allator.security.Encrypt;
import com.jalrodex.financial.client.net.HttpConnectionHelper;
import com.jalrodex.financial.client.util.IConstants;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SaveAppBuyDao {

    private static final String TAG = SaveAppBuyDao.class.getSimpleName();

    /**
     * The debug log prints all four values in plain text, including the code, before any of them
     * is encrypted.
     */
    public static String addbank(String type, String autobuy, String money, String code) {
        String url = "https://api.lender.example/saveAppBuyFund.do";
        CMLog.d(TAG, "type=" + type + "" + " autobuy=" + autobuy + "" + "  money=" + money + " code=" + code);
        Map<String, String> params = getLonginParams(type, autobuy, money, code);
        String result = HttpConnectionHelper.request2(url, "", params);
        return result;
    }

    /*
     * 加密串
     */
    private static String createRank() {
        // The rank names the info fields in the same order the sign text joins their plain values:
        // type, autobuy, money, code.
        String str = "type,autobuy,money,code";
        String after = Encrypt.encrypt3DES("" + str, IConstants.PASS_KEY);
        return after;
    }

    /*
     * 加密指纹
     */
    private static String createSign(String shopId, String urlParam) {
        // The token is held 3DES-encrypted, so it is decrypted first and appended to the plain
        // parameter text. That text is encrypted again, and the MD5 of the ciphertext becomes the
        // sign, so a change to any value, to their order or to the token changes the sign.
        String orderId = Encrypt.decrypt3DES(shopId, IConstants.PASS_KEY);
        String after = Encrypt.encrypt3DES(urlParam + orderId, IConstants.PASS_KEY);
        String sign = Encrypt.MD5(after);
        return sign;
    }

    /**
     * 获取PARAM需要的值
     */
    private static Map<String, String> getLonginParams(String type, String autobuy, String money, String code) {
        Map<String, String> params = new HashMap<String, String>();
        // 加密参数
        String type3DES = Encrypt.encrypt3DES(type, IConstants.PASS_KEY);
        // Prefixing "" turns a null argument into the text "null" before encryption; type is
        // passed without that prefix.
        String autobuy3DES = Encrypt.encrypt3DES("" + autobuy, IConstants.PASS_KEY);
        String money3DES = Encrypt.encrypt3DES("" + money, IConstants.PASS_KEY);
       String code3DES = Encrypt.encrypt3DES("" + code, IConstants.PASS_KEY);

        JSONObject object = new JSONObject();
        try {
            object.put("type", type3DES);
            object.put("autobuy", autobuy3DES);
            object.put("money", money3DES);
            object.put("code", code3DES);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String info = object.toString();

        // 返回3DESToken
        String ServerToken = LoginDao.getMyToken();

        // The plain values are joined with no separator, so type "1", autobuy "0", money "500" and
        // code "88" give the signed text "1050088". The same token is also sent as "token".
        String signFirstString = createSign(ServerToken, type + autobuy + money + code);
        params.put("rank", createRank());
        // "appSource" carries the encrypted constant "Android".
        params.put("appSource", Encrypt.encrypt3DES("Android", IConstants.PASS_KEY));
        params.put("sign", signFirstString);
        params.put("info", info);
        params.put("token", ServerToken);
        return params;
    }

}

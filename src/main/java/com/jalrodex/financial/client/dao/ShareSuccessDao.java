/*
 * Builds the parameter map for a successful share, which carries no field values: info is an empty
 * JSON object, and the sign covers only the decrypted login token. The caller sends the map.
 */
package com.jalrodex.financial.client.dao;

import com.allator.security.Encrypt;
import com.jalrodex.financial.client.util.IConstants;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ShareSuccessDao {

    private static final String TAG = ShareSuccessDao.class.getSimpleName();

    /*
     * 加密串
     */
    private static String createRank() {
        String str = "";
        String after = Encrypt.encrypt3DES("" + str, IConstants.PASS_KEY);
        return after;
    }

    /*
     * 加密指纹
     */
    private static String createSign(String shopId, String urlParam) {
        // Decrypts the stored token, appends it to the parameter text, encrypts that and returns
        // its MD5.
        String token = Encrypt.decrypt3DES(shopId, IConstants.PASS_KEY);
        String after = Encrypt.encrypt3DES(urlParam + token,
                IConstants.PASS_KEY);
        String sign = Encrypt.MD5(after);
        return sign;
    }

    /**
     * 获取PARAM需要的值
     */
    public static Map<String, String> getParams() {
        Map<String, String> params = new HashMap<String, String>();
        JSONObject object = new JSONObject();
        // 返回3DESToken
        String ServerToken = LoginDao.getMyToken();
        // With an empty urlParam the signed text is the decrypted token alone, so the sign is the
        // MD5 of its 3DES encryption. No "rank" is put into this map.
        String signFirstString = createSign(ServerToken, "");
        params.put("sign", signFirstString);
        // An empty JSONObject serializes to "{}".
        params.put("info", object.toString());
        params.put("token", ServerToken);
        return params;
    }

}

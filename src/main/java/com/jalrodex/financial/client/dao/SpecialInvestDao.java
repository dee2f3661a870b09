/*
 * Builds the signed parameter map for one page of a special investment list. The page number
 * travels 3DES-encrypted in the JSON info. The sign is the MD5 over the 3DES of the plain page
 * number followed by the decrypted login token, and the caller sends the map.
 */
package com.jalrodex.financial.client.dao;

import com.allator.security.Encrypt;
import com.jalrodex.financial.client.util.IConstants;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SpecialInvestDao {

    /**
     * 加密串
     */
    private static String createRank() {
        // Rank naming the single field "curPage".
        String str = "curPage";
        String after = Encrypt.encrypt3DES("" + str, IConstants.PASS_KEY);
        return after;
    }

    /*
     * 加密指纹
     */
    private static String createSign(String shopId, String urlParam) {
        // Same token-keyed digest as the other request builders: decrypt the token, append it,
        // encrypt, then MD5.
        String token = Encrypt.decrypt3DES(shopId, IConstants.PASS_KEY);
        String after = Encrypt.encrypt3DES(urlParam + token,
                IConstants.PASS_KEY);
        String sign = Encrypt.MD5(after);
        return sign;
    }

    /**
     * 获取PARAM需要的值
     */
    public static Map<String, String> getSpecialInvestParams(int curPage) {
        Map<String, String> params = new HashMap<String, String>();
        JSONObject object = new JSONObject();
        try {
            // curPage becomes its decimal text first, so page 3 is encrypted as "3".
            object.put("curPage",
                    Encrypt.encrypt3DES("" + curPage, IConstants.PASS_KEY));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Despite its name, this variable holds the info JSON string, which is put under "info"
        // below.
        String ServerToken = object.toString();
        params.put("rank", createRank());
        params.put("token", LoginDao.getMyToken());
        // The token is read again for the sign; the sign text for page 3 is "3" followed by the
        // decrypted token.
        params.put("sign",
                createSign(LoginDao.getMyToken(), "" + curPage));
        params.put("info", ServerToken);
        return params;
    }

}

/*
 * Prepares the signed parameter map for a verification code request about a cellphone number,
 * without sending it. getParams 3DES-encrypts the phone and the code id into a JSON "info" string.
 * It adds a rank naming "cellphone,codeId", the login token that creatToken3DES takes from
 * LoginDao.getMyToken, and a sign that createSign computes from the plain phone number and the
 * decrypted token. The caller decides where to send the map.
 */
package com.jalrodex.financial.client.dao;

import com.android.common.tool.PersistTool;
import com.android.common.util.CMAppPhoneInformation;
import com.allator.security.Encrypt;
import com.jalrodex.financial.client.util.IConstants;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SendSmsWithVerifyDao {

    private static final String TAG = SendSmsWithVerifyDao.class.getSimpleName();
    /**
     * Preference key; creatToken3DES reads the string stored under it through PersistTool, passing
     * null as the default.
     */
    public static final String USER_LOGIN_MY_TOKEN_PERSIST_NAME = "USER_LOGIN_MY_TOKEN_PERSIST_NAME";

    /* 返回3DESToken */
    private static String creatToken3DES() {
        String drviceIMEI = CMAppPhoneInformation.getInstance().getPhoneIMEI();
        Encrypt.encrypt3DES(
                PersistTool.getString(USER_LOGIN_MY_TOKEN_PERSIST_NAME, null) + ","
                        + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())
                        + "," + drviceIMEI, IConstants.PASS_KEY);
        // The method's result is this login token, the same value the other request builders use.
        String token =  LoginDao.getMyToken();
        return token;
    }

    /* 加密串 */
    private static String createRank() {
        String str = "cellphone,codeId";
        String after = Encrypt.encrypt3DES("" + str, IConstants.PASS_KEY);
        return after;
    }

    /* 加密指纹 */
    private static String createSign(String shopId, String urlParam) {
        // The sign is the MD5 of the 3DES encryption of the plain parameter text followed by the
        // decrypted token.
        String token = Encrypt.decrypt3DES(shopId, IConstants.PASS_KEY);
        String after = Encrypt.encrypt3DES(urlParam + token, IConstants.PASS_KEY);
        String sign = Encrypt.MD5(after);
        return sign;
    }

    /**
     * 获取PARAM需要的值
     */
    public static Map<String, String> getParams(String cellPhone, String codeId) {
        Map<String, String> params = new HashMap<String, String>();
        // 加密参数
        String secCellPhone3DES = Encrypt.encrypt3DES(cellPhone, IConstants.PASS_KEY);
        String codeId3DES = Encrypt.encrypt3DES(codeId, IConstants.PASS_KEY);
        JSONObject object = new JSONObject();
        try {
            // The key here is "cellphone", matching this class's rank, where SendSmsDao uses
            // "username".
            object.put("cellphone", secCellPhone3DES);
            object.put("codeId", codeId3DES);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String info = object.toString();

        // 返回3DESToken
        String ServerToken = creatToken3DES();

        // Only the plain phone number is signed; codeId travels in info but is not part of the
        // sign text.
        String signFirstString = createSign(ServerToken, cellPhone);
        params.put("rank", createRank());
        params.put("sign", signFirstString);
        params.put("info", info);
        params.put("token", ServerToken);
        return params;
    }
}

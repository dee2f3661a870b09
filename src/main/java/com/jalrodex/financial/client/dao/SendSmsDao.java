/*
 * Builds and sends phone verification code requests to one endpoint, in two forms. sendSms uses
 * getLonginParams, whose info JSON holds an encrypted existence flag, an optional login flag, the
 * phone number and a code id. sendSmsRecharge uses getLonginParamsRecharge, whose info holds only
 * the encrypted code id. Each form adds a rank naming its fields and the login token returned by
 * creatToken3DES. It also adds a sign from its own createSign variant: MD5 over the 3DES of the
 * plain values followed by the decrypted token.
 */
package com.jalrodex.financial.client.dao;

import com.android.common.util.CMAppPhoneInformation;
import com.android.common.util.CMLog;
import com.allator.security.Encrypt;
import com.jalrodex.financial.client.net.HttpConnectionHelper;
import com.jalrodex.financial.client.util.IConstants;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SendSmsDao {

    private static final String TAG = SendSmsDao.class.getSimpleName();
    /**
     * Public key name whose value is its own name; SendSmsWithVerifyDao declares the same constant
     * and reads it through PersistTool.
     */
    public static final String USER_LOGIN_MY_TOKEN_PERSIST_NAME = "USER_LOGIN_MY_TOKEN_PERSIST_NAME";

    /*
     * 返回3DESToken
     */
    private static String creatToken3DES() {
        // 用户没有登录时只能通过IMEI码来存储用户信息
        String drviceIMEI = CMAppPhoneInformation.getInstance().getPhoneIMEI();
        Encrypt.encrypt3DES("," + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()) + "," + drviceIMEI,
                IConstants.PASS_KEY);
        // The returned token is the stored login token from LoginDao.getMyToken, so the token
        // field and the sign key here match those of the other request builders.
        return LoginDao.getMyToken();
    }

    /*
     * 加密串
     */
    private static String createRank() {
        // Comma-separated field names, encrypted as one string and sent as "rank" by
        // getLonginParams.
        String str = "isExist,hasLogin,isPhone,username,codeId";
        String after = Encrypt.encrypt3DES("" + str, IConstants.PASS_KEY);
        return after;
    }

    /*
     * 加密串充值版本
     */
    private static String createRankR() {
        // The recharge rank names only codeId, the single field that getLonginParamsRecharge puts
        // into info.
        String str = "codeId";
        String after = Encrypt.encrypt3DES("" + str, IConstants.PASS_KEY);
        return after;
    }

    /*
     * 加密指纹
     */
    private static String createSign(String shopId, String urlParam) {
        // Decrypts the stored token, appends it to the plain parameter text, encrypts the result
        // again and takes its MD5 as the sign.
        String token = Encrypt.decrypt3DES(shopId, IConstants.PASS_KEY);
        String after = Encrypt.encrypt3DES(urlParam + token, IConstants.PASS_KEY);
        String sign = Encrypt.MD5(after);
        return sign;
    }

    /**
     * Same three steps as createSign; the recharge path calls it with the plain codeId alone.
     */
    private static String createSignRecharge(String shopId,String urlParam) {
        String token = Encrypt.decrypt3DES(shopId, IConstants.PASS_KEY);
        String after = Encrypt.encrypt3DES(urlParam + token, IConstants.PASS_KEY);
        String sign = Encrypt.MD5(after);
        return sign;
    }
    /**
     * 获取PARAM需要的值
     */
    private static Map<String, String> getLonginParams(boolean isExist,
                                                       boolean hasLogin, boolean isPhone, String cellPhone, String codeId) {
        // Logs the phone number in plain text alongside the two flags.
        CMLog.d(TAG, "getLonginParams() isExist=" + isExist + "  hasLogin="
                + hasLogin + "  cellPhone=" + cellPhone);
        Map<String, String> params = new HashMap<String, String>();
        // 加密参数
        String secIsExist = null;
        // Existence is sent as "1" for true and "2" for false, and the sign text below starts with
        // the same digit.
        if (isExist) {
            secIsExist = "1";
        } else {
            secIsExist = "2";
        }
        String secIsExist3DES = Encrypt.encrypt3DES("" + secIsExist, IConstants.PASS_KEY);
        // The login flag placed in info is the fixed text "NO", encrypted.
        String secHasLogin3DES = Encrypt.encrypt3DES("NO", IConstants.PASS_KEY);
        Encrypt.encrypt3DES("YES", IConstants.PASS_KEY);
        String secCellPhone3DES = Encrypt.encrypt3DES(cellPhone, IConstants.PASS_KEY);
        String codeId3DES = Encrypt.encrypt3DES(codeId, IConstants.PASS_KEY);
        JSONObject object = new JSONObject();
        try {
            object.put("isExist", secIsExist3DES);
            // hasLogin is put into info only when isExist is false, which is also the only case in
            // which the sign text ends in "NO".
            if (!isExist) {
                object.put("hasLogin", secHasLogin3DES);
            }
            object.put("username", secCellPhone3DES);
            object.put("codeId", codeId3DES);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String info = object.toString();

        // 返回3DESToken
        String ServerToken = creatToken3DES();

        // String concatenation binds tighter than the conditional operator. An existing user's
        // sign text is therefore just "1", while a new user with phone P signs "2" + P + "NO".
        // getHasLogin receives isExist, which is false in that branch.
        String signFirstString = createSign(ServerToken, isExist ? "1" : "2" + cellPhone
                + getHasLogin(isExist));
        params.put("rank", createRank());
        params.put("sign", signFirstString);
        params.put("info", info);
        params.put("token", ServerToken);
        return params;
    }

    /**
     * 获取PARAM需要的值
     */
    private static Map<String, String> getLonginParamsRecharge(String codeId) {
        // The recharge info holds only the encrypted codeId. The sign text is the plain codeId
        // followed by the decrypted token, so codeId "7" gives the MD5 of encrypt3DES("7" +
        // token).
        Map<String, String> params = new HashMap<String, String>();
        // 加密参数
        String codeId3DES = Encrypt.encrypt3DES(codeId, IConstants.PASS_KEY);
        JSONObject object = new JSONObject();
        try {
            object.put("codeId", codeId3DES);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String info = object.toString();

        // 返回3DESToken
        String ServerToken = creatToken3DES();

        String signFirstString = createSignRecharge(ServerToken, codeId);
        params.put("rank", createRankR());
        params.put("sign", signFirstString);
        params.put("info", info);
        params.put("token", ServerToken);
        return params;
    }

    /**
     * Maps true to "YES" and false to "NO"; within this class it is called only with isExist.
     */
    public static String getHasLogin(boolean hasLogin) {
        if (hasLogin) {
            return "YES";
        } else {
            return "NO";
        }
    }

    /**
     * sendSms and sendSmsRecharge use the same URL and differ only in the parameter map handed to
     * request2.
     */
    public static String sendSms(boolean isExist, boolean hasLogin,
                                 boolean isPhone, String cellPhone, String codeId) {
        String url = "https://api.lender.example/check/phoneVerificationCode.json";
        Map<String, String> params = getLonginParams(isExist, hasLogin, isPhone, cellPhone, codeId);
        String result = HttpConnectionHelper.request2(url, "", params);
        return result;
    }

    public static String sendSmsRecharge(String codeId) {
        String url = "https://api.lender.example/check/phoneVerificationCode.json";
        Map<String, String> params = getLonginParamsRecharge(codeId);
        String result = HttpConnectionHelper.request2(url, "", params);
        return result;
    }

}

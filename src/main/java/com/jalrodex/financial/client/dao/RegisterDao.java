/*
 * Registers a new account. getRegisterParams encrypts each form field into info, builds its own
 * token from the current time and the device IMEI instead of a stored login token, and signs the
 * plain field values with that token. register posts the map via HttpConnectionHelper.request2 and
 * returns the response. The same token value has to feed both the sign and the token parameter,
 * which is why it is computed once per call.
 */
package com.jalrodex.financial.client.dao;

import com.android.common.util.CMAppPhoneInformation;
import com.allator.security.Encrypt;
import com.jalrodex.financial.client.net.HttpConnectionHelper;
import com.jalrodex.financial.client.util.IConstants;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterDao {
    @SuppressWarnings("unused")
    private static final String TAG = RegisterDao.class.getSimpleName();

    /**
     * The token text is a leading comma, a second-resolution local timestamp, a comma and the
     * IMEI, in the form ",yyyy-MM-dd HH:mm:ss,imei". It is then encrypted so that createSign can
     * decrypt it the same way as a login token.
     */
    private static String creatToken3DES() {
        String phoneIMEI =CMAppPhoneInformation.getInstance().getPhoneIMEI();
        SimpleDateFormat sdf = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss");
        String date = sdf.format(new Date()).toString();
        String token = "," + date + "," + phoneIMEI;
        return Encrypt.encrypt3DES(token,IConstants.PASS_KEY);
    }

    private static String createRank() {
        return Encrypt
                .encrypt3DES("username,password,cellPhone,recivePhone,code,validateCode,regSource,refererMobile,recommend",
                        IConstants.PASS_KEY);
    }

    private static String createSign(String token, String params) {
        return Encrypt
                .MD5(Encrypt.encrypt3DES(
                        params + Encrypt.decrypt3DES(token, IConstants.PASS_KEY),
                        IConstants.PASS_KEY));
    }

    public static Map<String, String> getRegisterParams(String cellName, String pwd,
                                                String cellPhone, String recivePhone, String code,
                                                String validateCode, String refererMobile,
                                                String recommend) {
        Map<String, String> params = new HashMap<String, String>();
        String encryptName = Encrypt.encrypt3DES(cellName, IConstants.PASS_KEY);
        // The password is hashed with MD5 over pwd plus PASSWORD_KEY, and that hash is encrypted,
        // so the plain password is not put into info.
        String encrypPwd = Encrypt.encrypt3DES(Encrypt.MD5(pwd + IConstants.PASSWORD_KEY), IConstants.PASS_KEY);
        String encrypCellPhone = Encrypt.encrypt3DES(cellPhone, IConstants.PASS_KEY);
        String encrypRecivePhone = Encrypt
                .encrypt3DES(recivePhone, IConstants.PASS_KEY);
        String encrypCode = Encrypt.encrypt3DES(code, IConstants.PASS_KEY);
        String encrypValidateCode = Encrypt.encrypt3DES(validateCode, IConstants.PASS_KEY);
        // regSource is fixed to androidApp, and the same literal appears in the signed string.
        String encrypRegsource = Encrypt.encrypt3DES("androidApp", IConstants.PASS_KEY);
        String encrypRefmobile = Encrypt.encrypt3DES(refererMobile, IConstants.PASS_KEY);
        String encrypRecommend = Encrypt.encrypt3DES(recommend, IConstants.PASS_KEY);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("username", encryptName);
            jsonObject.put("password", encrypPwd);
            jsonObject.put("cellPhone", encrypCellPhone);
            jsonObject.put("recivePhone", encrypRecivePhone);
            jsonObject.put("code", encrypCode);
            jsonObject.put("validateCode", encrypValidateCode);
            jsonObject.put("regSource", encrypRegsource);
            jsonObject.put("refererMobile", encrypRefmobile);
            jsonObject.put("recommend", encrypRecommend);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("rank", createRank());

        // Calling creatToken3DES again could produce a different timestamp, and so a token that no
        // longer matches the sign. This one value is used for both.
        String token = creatToken3DES();
        // The signed string uses the plain password, not its hash. It follows rank order from
        // username through refererMobile and stops there, so recommend is in rank and info but not
        // in the sign.
        String beforeSignString = cellName + pwd + cellPhone + recivePhone
                + code + validateCode + "androidApp" + refererMobile;
        params.put("sign", createSign(token, beforeSignString));
        params.put("info", jsonObject.toString());
        params.put("token", token);
        return params;
    }

    public static String register(String cellName, String pwd, String cellPhone,
                                  String recivePhone, String code, String validateCode,
                                  String refererMobile, String recommend) {
        String result = HttpConnectionHelper.request2("https://api.lending.example/register.do", "",
                getRegisterParams(cellName, pwd, cellPhone, recivePhone, code,
                        validateCode, refererMobile, recommend));
        return result;
    }
}

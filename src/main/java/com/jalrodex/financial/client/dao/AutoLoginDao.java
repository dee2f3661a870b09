/*
 * Performs automatic login. userLogin posts the map from getLonginParams to the auto-login
 * endpoint and returns the raw response. getLonginParams encrypts the device IMEI and reads a
 * stored lender id from PersistTool. It records under isYYJRLogin whether that id exists, and adds
 * the id to info only when it is non-empty. getLonginParams writes the static fields, and
 * createRank reads them, so createRank has to run after they are set. The map also carries the
 * stored session under "Cookie".
 */
package com.jalrodex.financial.client.dao;

import com.android.common.tool.PersistTool;
import com.android.common.util.CMAppPhoneInformation;
import com.allator.security.Encrypt;
import com.jalrodex.financial.client.net.HttpConnectionHelper;
import com.jalrodex.financial.client.util.IConstants;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AutoLoginDao {

    /**
     * This field is null until getLonginParams first runs. createRank calls isEmpty on it, so it
     * must be assigned before createRank is called.
     */
    private static String d3Lend = null;
    private static String d3LenderId3des = null;

    /**
     * 构建加密参数 排序
     */
    private static String createRank() {
        String rank;
        // d3LenderId is added to the rank only when a stored id exists, matching the optional
        // entry put into info.
        if(!d3Lend.isEmpty()){
            rank = "deviceId,d3LenderId";//参与加密排序的字段，以逗号为分隔符组合成一个字符串
        }else {
            rank = "deviceId";//参与加密排序的字段
        }
        String rankS = Encrypt.encrypt3DES(rank, IConstants.PASS_KEY);// 3DES加密
        return rankS;
    }

    /**
     * 构建加密参数 签名
     */
    private static String createSign(String token,String data) {

        //token解码
        String decodeToken = Encrypt.decrypt3DES(token, IConstants.PASS_KEY);
        String sign = data + decodeToken;
        String signS = Encrypt.encrypt3DES(sign, IConstants.PASS_KEY);// 3DES加密
        String signC = Encrypt.MD5(signS);// MD5加密
        return signC;
    }

    public static java.util.Map<String, String> getLonginParams() {

        Map<String, String> temp = new HashMap<String, String>();
        //获取手机设备号（IMEI）
        String IMEI = CMAppPhoneInformation.getInstance().getPhoneIMEI();
        String deviceId3Des = Encrypt.encrypt3DES(IMEI, IConstants.PASS_KEY);

        //构建info
        JSONObject jsonP = new JSONObject();
        try {
            //获取本地化的d3Lend
            d3Lend = PersistTool.getString("yyjrLoginInfo", "");
            d3LenderId3des = Encrypt.encrypt3DES(d3Lend, IConstants.PASS_KEY);
            jsonP.put("deviceId", deviceId3Des);
            // The saved flag records whether this attempt includes a lender id: true with one,
            // false without.
            if (!d3Lend.isEmpty()) {
                PersistTool.saveBoolean("isYYJRLogin", true);
                jsonP.put("d3LenderId", d3LenderId3des);
            } else {
                PersistTool.saveBoolean("isYYJRLogin", false);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        String token = LoginDao.getMyToken();

        //将构造好的rank、sign、info 放入Map中
        temp.put("rank", createRank());// 排序密钥
        // The sign data is the IMEI followed by the id; with an empty id it is the IMEI alone, so
        // "123" and "" give "123".
        String raw  = ((""+IMEI+d3Lend)).toString();// 签名原文
        temp.put("sign", createSign(token,raw));// 数字签名
        temp.put("info", jsonP.toString());// 业务信息
        temp.put("token", token);// token
        // The stored session value is sent under "Cookie", with null passed to getString as the
        // default when nothing is stored.
        temp.put("Cookie", PersistTool.getString("mCurrentSession", null));

        return temp;
    }

    /**
     * 用户自动登陆
     *
     */
    public static String userLogin() {

        String result = HttpConnectionHelper.request2("https://api.lending.example/user/login/app_Auto_login.json", "", getLonginParams());
        return result;
    }


}

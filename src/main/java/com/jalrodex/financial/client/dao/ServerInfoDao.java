/*
 * Produces device-bound encrypted strings. creatToken3DES encrypts a comma-prefixed timestamp and
 * the device IMEI under IConstants.PASS_KEY, and createRank encrypts the field name "ts".
 */
package com.jalrodex.financial.client.dao;

import com.android.common.util.CMAppPhoneInformation;
import com.android.common.util.CMLog;
import com.allator.security.Encrypt;
import com.jalrodex.financial.client.util.IConstants;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ServerInfoDao {

    private static final String TAG = ServerInfoDao.class.getSimpleName();

    /**
     * 返回3DESToken
     */
    private static String creatToken3DES() {
        // 用户没有登录时只能通过IMEI码来存储用户信息
        String drviceIMEI = CMAppPhoneInformation.getInstance().getPhoneIMEI();
        // The plain text has the form ",yyyy-MM-dd HH:mm:ss,IMEI" with an empty slot before the
        // first comma, so for the same device it differs from one second to the next.
        String str = Encrypt.encrypt3DES(
                "," + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()) + "," + drviceIMEI,
                IConstants.PASS_KEY);
        // The IMEI is written to the debug log in plain text.
        CMLog.d(TAG, "deviceId=" + drviceIMEI);
        return str;
    }

    /**
     * 加密串
     */
    private static String createRank() {
        // Rank naming the single field "ts".
        String str = "ts";
        String after = Encrypt.encrypt3DES("" + str, IConstants.PASS_KEY);
        return after;
    }

    /**
     * 获取PARAM需要的值
     */
    public static Map<String, String> getServerParams() {
        Map<String, String> params = new HashMap<String, String>();
        JSONObject object = new JSONObject();
        String ServerToken = creatToken3DES();
        return params;
    }

}

/*
 * Collects device and app facts once and keeps them as a JSON string of 3DES-encrypted values.
 * getStatisticsJsonString builds it on first need through initStatisticsJson. That method gathers
 * the IMEI, the wlan0 MAC read by getMac, the channel id, the version name and code, the package's
 * last update time, a fixed "android" source and the phone brand and model. It encrypts each under
 * IConstants.PASS_KEY and writes them into one JSONObject. The text is cached in a static field,
 * so later calls return the same string.
 */
package com.jalrodex.financial.client.dao;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.android.common.util.CMAppPhoneInformation;
import com.allator.security.Encrypt;
import com.jalrodex.financial.client.base.JalroDexApplication;
import com.jalrodex.financial.client.util.IConstants;
import com.jalrodex.financial.client.util.JalrodexUtils;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;

import org.json.JSONException;
import org.json.JSONObject;

public class StatisticsJsonDao {

    /**
     * Cached JSON text shared by all callers; it is null until the first getStatisticsJsonString
     * call.
     */
    private static String                   mStatisticsJsonString  = null;

    /**
     * Single instance, created lazily by getInstance.
     */
    private static StatisticsJsonDao        mStatisticsJsonDao    = null;

    /**
     * Private, so instances come only from getInstance.
     */
    private StatisticsJsonDao() {

    }

    /**
     * 获取实例
     */
    public static StatisticsJsonDao getInstance() {
        // Created on the first call and returned unchanged on every later call.
        if (mStatisticsJsonDao == null) {
            mStatisticsJsonDao = new StatisticsJsonDao();
        }
        return mStatisticsJsonDao;
    }

    /**
     * Returns the trimmed first line that a shell cat of the wlan0 address file prints. The result
     * is null when exec throws or the output is empty.
     */
    private String getMac() {
        String mac = null;
        // 取得MAC地址
        String str = "";
        Process process = null;
        LineNumberReader lineNumberReader = null;
        try {
            process = Runtime.getRuntime().exec("cat /sys/class/net/wlan0/address ");
            InputStreamReader inputStreamReader = new InputStreamReader(process.getInputStream());
            lineNumberReader = new LineNumberReader(inputStreamReader);
            // The loop ends at the first non-null line or at end of output, so at most one line is
            // used.
            for (; null != str;) {
                str = lineNumberReader.readLine();
                if (str != null) {
                    mac = str.trim();// 去空格
                    break;

                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The reader is closed before the process is destroyed. Each is checked for null
            // because an IOException from exec leaves both unset.
            if (lineNumberReader != null) {
                try {
                    lineNumberReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (process != null) {
                process.destroy();
            }
        }
        return mac;
    }

    /**
     * 初始化统计JSON 数据
     */
    private String initStatisticsJson() {
        JSONObject mJsonObject = new JSONObject();

        String hardware_id_imei = "";
        String hardware_id_mac = "";
        String app_channel = "";
        String app_version_name = "";
        String app_version_code = "";
        // Stays "" when the package lookup below throws or returns null.
        String app_installed_timestamp = "";
        String app_source = "android";
        String phone_branch_model = "";

        // 获取设备唯一号（IMEI）
        hardware_id_imei = CMAppPhoneInformation.getInstance().getPhoneIMEI();
        hardware_id_mac = getMac();
        // 获取channelId
        app_channel = JalrodexUtils.getInstance().getChanelId();

        // 获取应用版本
        app_version_code = CMAppPhoneInformation.getInstance().getMyAppVersionCode() + "";
        // 获取应用版本
        app_version_name = CMAppPhoneInformation.getInstance().getMyAppVersionName();

        PackageManager manager = JalroDexApplication.getInstance().getPackageManager();
        try {
            // lastUpdateTime is the last install or update time in milliseconds since the epoch;
            // any exception here is printed and the empty default is kept.
            PackageInfo currentInfo = manager.getPackageInfo(JalroDexApplication.getInstance().getPackageName(),
                    PackageManager.GET_PERMISSIONS);
            if (currentInfo != null) {
                // 获取应用安装时间
                app_installed_timestamp = currentInfo.lastUpdateTime + "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        // 获取手机品牌机型
        phone_branch_model = CMAppPhoneInformation.getInstance().getPhoneBrand() + "_" + CMAppPhoneInformation.getInstance().getPhoneModel();
        // Every value is 3DES-encrypted under PASS_KEY before it enters the JSON; the "_decode"
        // variables hold that ciphertext.
        String hardware_id_imei_decode = Encrypt.encrypt3DES(hardware_id_imei, IConstants.PASS_KEY);
        String hardware_id_mac_decode = Encrypt.encrypt3DES(hardware_id_mac, IConstants.PASS_KEY);
        String app_channel_decode = Encrypt.encrypt3DES(app_channel, IConstants.PASS_KEY);
        String app_version_name_decode = Encrypt.encrypt3DES(app_version_name, IConstants.PASS_KEY);
        String app_version_code_decode = Encrypt.encrypt3DES(app_version_code, IConstants.PASS_KEY);
        String app_installed_timestamp_decode = Encrypt.encrypt3DES(app_installed_timestamp, IConstants.PASS_KEY);
        String app_source_decode = Encrypt.encrypt3DES(app_source, IConstants.PASS_KEY);   
        String phone_branch_model_decode = Encrypt.encrypt3DES(phone_branch_model, IConstants.PASS_KEY);
        try {
            mJsonObject.put("hardware_id_imei", hardware_id_imei_decode);
            mJsonObject.put("hardware_id_mac", hardware_id_mac_decode);
            mJsonObject.put("app_channel", app_channel_decode);
            mJsonObject.put("app_version_code", app_version_name_decode);
            mJsonObject.put("app_version_name", app_version_code_decode);
            mJsonObject.put("app_installed_timestamp", app_installed_timestamp_decode);
            mJsonObject.put("app_source", app_source_decode);
            mJsonObject.put("phone_branch_model", phone_branch_model_decode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        
        return mJsonObject.toString();

    }

    /**
     * 获取StatisticsJsonString数据
     */
    public String getStatisticsJsonString() {
        // isEmpty treats both null and "" as missing, and initStatisticsJson returns at least
        // "{}", so the JSON is built once and the cached text is reused afterwards.
        if (TextUtils.isEmpty(mStatisticsJsonString)) {
            mStatisticsJsonString = initStatisticsJson();
        }
        return mStatisticsJsonString;
    }

}

/*
 * Builds, but does not send, the encrypted parameters for an app update check. getParams
 * 3DES-encrypts seven device and version values into an info JSON object. It pairs that object
 * with a rank string naming those fields in the same order. The returned map carries only rank and
 * info, with no token or sign entries, and the caller posts it.
 */
package com.jalrodex.financial.client.dao;

import com.allator.security.Encrypt;
import com.jalrodex.financial.client.util.IConstants;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 检测升级接口上传参数加密dao
 */
public class AppUpdateDao {
    private static final String TAG = AppUpdateDao.class.getSimpleName();

    /**
     * 加密参数
     */
    public static Map<String, String> getParams(String mobile_flag, String app_version_name, String app_version_code, String terminal_type, String terminal_id, String brand, String model) {

        Map<String, String> temp = new HashMap<String, String>();

        String mobile_flagTerm = Encrypt.encrypt3DES(mobile_flag, IConstants.PASS_KEY);
        String app_version_nameTerm = Encrypt.encrypt3DES(app_version_name, IConstants.PASS_KEY);
        String app_version_codeTerm = Encrypt.encrypt3DES(app_version_code, IConstants.PASS_KEY);
        String terminal_typeTerm = Encrypt.encrypt3DES(terminal_type, IConstants.PASS_KEY);
        String terminal_idTerm = Encrypt.encrypt3DES(terminal_id, IConstants.PASS_KEY);
        String brandTerm = Encrypt.encrypt3DES(brand, IConstants.PASS_KEY);
        String modelTerm = Encrypt.encrypt3DES(model, IConstants.PASS_KEY);
        //构建info
        JSONObject jsonP = new JSONObject();
        // If a put fails, only its trace is printed, and the map is still returned with info
        // holding the fields added so far.
        try {
            jsonP.put("mobile_flag", mobile_flagTerm);
            jsonP.put("app_version_name", app_version_nameTerm);
            jsonP.put("app_version_code", app_version_codeTerm);
            jsonP.put("terminal_type", terminal_typeTerm);
            jsonP.put("terminal_id", terminal_idTerm);
            jsonP.put("brand", brandTerm);
            jsonP.put("model", modelTerm);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        //将构造好的rank、info 放入Map中
        temp.put("rank", createRank());// 排序密钥
        // Unlike the request builders that call LoginDao.getMyToken(), this builder adds no token
        // or sign.
        temp.put("info", jsonP.toString());// 业务信息

        return temp;
    }

    /**
     * 构建加密参数 排序
     */
    private static String createRank() {
        // The names follow the same order as the puts above.
        String rank = "mobile_flag,app_version_name,app_version_code,terminal_type,terminal_id,brand,model";//参与加密排序的字段，以逗号为分隔符组合成一个字符串
        String rankS = Encrypt.encrypt3DES(rank, IConstants.PASS_KEY);// 3DES加密
        return rankS;
    }

    /**
     * 构建加密参数 签名
     */
    private static String createSign(String getToken, String data) {

        //token解码
        String decodeToken = Encrypt.decrypt3DES(getToken, IConstants.PASS_KEY);
        // The data is followed by the decrypted token, then 3DES-encrypted with PASS_KEY and
        // hashed with MD5.
        String sign = data + decodeToken;
        String signS = Encrypt.encrypt3DES(sign, IConstants.PASS_KEY);// 3DES加密
        String signC = Encrypt.MD5(signS);// MD5加密
        return signC;
    }
}

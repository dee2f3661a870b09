/*
 * Requests SMS verification codes for setting up automatic investment. sendSms posts an encrypted
 * username and codeId to the phone verification endpoint. sendSmsNew posts a request with an empty
 * info object to another endpoint. Both builders get their token from creatToken3DES and then add
 * rank, sign, info and that token. Both send methods return the raw response text.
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

public class AutoInvestSendSmsDao {
    private static String creatToken3DES() {
        String IMEI = CMAppPhoneInformation.getInstance().getPhoneIMEI();// 手机设备号（IMEI）
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        String str = simpleDateFormat.format(curDate);

        String token = "," + str + "," + IMEI;
        String token3DES = Encrypt.encrypt3DES(token, IConstants.PASS_KEY);

        // The value returned is LoginDao.getMyToken(), so the SMS requests carry the same login
        // token as the other request builders.
        String mTokens = LoginDao.getMyToken();
        return mTokens;
    }
    /**
     * 配置自动投资短信验证码
     * 发送短信
     * @param userName 注册用户名
     * @param code id
     *
     * @return 发送短信结果
     */
    public static String  sendSms(String userName,String code) {

        String result  = HttpConnectionHelper.request2("https://api.lending.example/check/automaticPhoneVerificationCode.json",
                "",getLonginParams(userName,code) );
        return result;
    }


    /**
     * 配置自动投资短信验证码
     * 发送短信
     * @return 发送短信结果
     */
    public static String  sendSmsNew() {

        String result  = HttpConnectionHelper.request2("https://api.lending.example/file/openAxqAccountOrSms.json",
                "",getLonginParamsNew() );
        return result;
    }

    /**
     * 发送短信请求参数加密
     * @param userName 注册用户名
     * @param code id
     * @return 加密后的提交参数
     */
    private static Map<String, String> getLonginParams(String userName,String code) {

        Map<String, String> temp = new HashMap<String, String>();


        String useNameTemp = Encrypt.encrypt3DES(userName , IConstants.PASS_KEY);
        String codeTemp = Encrypt.encrypt3DES(code , IConstants.PASS_KEY);
        //构建info
        JSONObject jsonP = new JSONObject();
        try {
            jsonP.put("username", useNameTemp);
            // The key is "codeId" even though the argument is named code, and it must stay in line
            // with the rank list "username,codeId".
            jsonP.put("codeId", codeTemp);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The token is fetched once and used for both the sign and the token entry, so the two
        // agree within one request.
        String token = creatToken3DES();
        //将构造好的rank、sign、info 放入Map中
        temp.put("rank", createRank());// 排序密钥
        // The plain values are joined with no separator, so "user1" and "77" give "user177" before
        // the decrypted token is appended.
        temp.put("sign", createSign(token,userName + code));// 数字签名
        temp.put("info", jsonP.toString());// 业务信息
        temp.put("token", token);// token

        return temp;
    }


    /**
     * 发送短信请求参数加密（无业务字段）
     * @return 加密后的提交参数
     */
    private static Map<String, String> getLonginParamsNew() {

        Map<String, String> temp = new HashMap<String, String>();
        //构建info
        JSONObject jsonP = new JSONObject();
        // sendSmsNew has no business fields, so info is "{}" and the sign covers only the
        // decrypted token.
        String tokenE = creatToken3DES();
        //将构造好的rank、sign、info 放入Map中
        temp.put("rank", createRank());// 排序密钥
        temp.put("sign", createSign(tokenE,""));// 数字签名
        temp.put("info", jsonP.toString());// 业务信息
        temp.put("token", tokenE);// token

        return temp;
    }
    /**
     * 构建加密参数 排序
     */
    private static String createRank() {
        // Both builders send this rank, including getLonginParamsNew, whose info is empty.
        String rank = "username,codeId";//参与加密排序的字段，以逗号为分隔符组合成一个字符串
        String rankS = Encrypt.encrypt3DES(rank, IConstants.PASS_KEY);// 3DES加密
        return rankS;
    }

    /**
     * 构建加密参数 签名
     */
    private static String createSign(String token,String data) {

        //token解码
        String decodeToken = Encrypt.decrypt3DES(token, IConstants.PASS_KEY);
        // The data comes first, then the decrypted token; the combined string is 3DES-encrypted
        // and hashed with MD5.
        String sign = data + decodeToken;
        String signS = Encrypt.encrypt3DES(sign, IConstants.PASS_KEY);// 3DES加密
        String signC = Encrypt.MD5(signS);// MD5加密
        return signC;
    }

}

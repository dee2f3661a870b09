/*
 * Builds the signed parameter map for claiming a coupon, without sending it.
 * getReceiveCouponParams encrypts the phone, IP, device name and the fixed channel and campaign
 * values into info, and adds coupon_id only when it is non-empty. It then computes sign from the
 * plain values and the decrypted token.
 */
package com.jalrodex.financial.client.dao;

import android.text.TextUtils;

import com.android.common.util.CMAppPhoneInformation;
import com.allator.security.Encrypt;
import com.jalrodex.financial.client.util.IConstants;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *   用户领取优惠券
 */
public class ReceiveCouponDao {
    @SuppressWarnings("unused")
    private static final String TAG = ReceiveCouponDao.class.getSimpleName();

    private static String createRank(String coupon_id) {
        // Rank includes coupon_id only when coupon_id is non-empty, which keeps it in step with
        // the info JSON built below.
        return Encrypt.encrypt3DES(!TextUtils.isEmpty(coupon_id) ? "mobilephone,channel,ip,campaign_id,coupon_id" : "mobilephone,channel,ip,campaign_id", IConstants.PASS_KEY);
    }

    private static String createSign(String token, String params) {
        return Encrypt.MD5(Encrypt.encrypt3DES(params + Encrypt.decrypt3DES(token, IConstants.PASS_KEY), IConstants.PASS_KEY));
    }

    public static Map<String, String> getReceiveCouponParams(String mobilephone, String ip, String coupon_id) {
        // The device name is brand and model joined by an underscore. It goes into info and into
        // sign, but it is not listed in rank.
        String user_agentName = CMAppPhoneInformation.getInstance().getPhoneBrand() + "_" + CMAppPhoneInformation.getInstance().getPhoneModel();
        Map<String, String> params = new HashMap<String, String>();
        String encryptMobilePhone = Encrypt.encrypt3DES(mobilephone, IConstants.PASS_KEY);
        String encryptChannel = Encrypt.encrypt3DES("android", IConstants.PASS_KEY);
        String encryptIp      = Encrypt.encrypt3DES(ip, IConstants.PASS_KEY);
        String encryptUser_agentName = Encrypt.encrypt3DES(user_agentName, IConstants.PASS_KEY);
        String encryptCampaign_id = Encrypt.encrypt3DES("1", IConstants.PASS_KEY);

        JSONObject jsonObject = new JSONObject();
        try
        {
            jsonObject.put("mobilephone", encryptMobilePhone);
            jsonObject.put("channel", encryptChannel);
            jsonObject.put("ip", encryptIp);
            jsonObject.put("user_agentName", encryptUser_agentName);
            jsonObject.put("campaign_id", encryptCampaign_id);
            // 有coupon_id时才传
            if (!TextUtils.isEmpty(coupon_id))
            {
                String encryptCoupon_id = Encrypt.encrypt3DES(coupon_id, IConstants.PASS_KEY);
                jsonObject.put("coupon_id", encryptCoupon_id);
            }
        } catch (JSONException e)
        {
            e.printStackTrace();
        }

        String token = LoginDao.getMyToken();
        params.put("rank", createRank(coupon_id));

        // Sign order is phone, "android", ip, device name, "1", then coupon_id. An empty coupon_id
        // adds nothing. A null coupon_id is concatenated as the text "null", even though info then
        // has no coupon_id.
        String sign = mobilephone + "android" + ip + user_agentName + "1" + coupon_id;
        params.put("sign", createSign(token, sign));

        params.put("info", jsonObject.toString());
        params.put("token", token);
        return params;
    }

}

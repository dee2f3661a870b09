/*
 * Produces a device token from the IMEI and a timestamp-keyed sign for single sign-on.
 * getSSOLoginParams returns an empty string.
 */
package com.jalrodex.financial.client.dao;

import com.android.common.util.CMAppPhoneInformation;
import com.allator.security.Encrypt;
import com.jalrodex.financial.client.data.CurrentUserLoginData;
import com.jalrodex.financial.client.util.IConstants;

public class SSOLoginDao {
    @SuppressWarnings("unused")
    private static final String TAG = SSOLoginDao.class.getSimpleName();

    private static String createRank() {
        return Encrypt
                .encrypt3DES("ts",
                        IConstants.PASS_KEY);
    }

    public static String creatToken3DES() {
        String phoneIMEI =CMAppPhoneInformation.getInstance().getPhoneIMEI();
        return Encrypt.encrypt3DES(phoneIMEI , IConstants.PASS_KEY);
    }

    /**
     * The sign text is userId, timestamp and IMEI separated by commas, with userId empty when no
     * one is logged in; timestamp ts then gives ",ts,imei". The encryption key is PASS_KEY with
     * the timestamp appended, so the same text encrypts differently for each timestamp, and no MD5
     * step follows.
     */
    public static String createSign(String timeStamp) {
        String userId = "";
        if (CurrentUserLoginData.getInstance().isLogin()) {
            userId = CurrentUserLoginData.getInstance().getUserId();
        }
        String signInfo = userId + "," + timeStamp + ","
                + Encrypt.decrypt3DES(creatToken3DES(), IConstants.PASS_KEY);
        return Encrypt.encrypt3DES(signInfo,
                IConstants.PASS_KEY + timeStamp);
    }

    public static String getSSOLoginParams(){
           return "";
    }

}

/*
 * Queries the on/off switch for the registration recommendation. isShowAdver passes the flag
 * through getParams to getInvestmentDetailParams, which builds a signed map, then sends it with
 * request2 and returns the response text. The flag travels twice: encoded in info under
 * has_reg_recommend, and as plain text in the sign input. The rank names that single field.
 */
package com.jalrodex.financial.client.dao;

import com.allator.security.Encrypt;
import com.jalrodex.financial.client.net.HttpConnectionHelper;
import com.jalrodex.financial.client.util.IConstants;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class IsShowAdverDao
{

    private static final String TAG = IsShowAdverDao.class.getSimpleName();

    private static Map<String, String> getInvestmentDetailParams(int isShow)
    {
        Map<String, String> mapParams = new HashMap<String, String>();
        JSONObject jsonInfo = new JSONObject();
        try
        {
            jsonInfo.put("has_reg_recommend",
                    Encrypt.encrypt3DES("" + isShow, IConstants.PASS_KEY));
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        String info = jsonInfo.toString();
        mapParams.put("rank", createRank());
        final String token = LoginDao.getMyToken();
        mapParams.put("token", token);
        // Example: isShow 1 gives the sign text "1" followed by the decrypted token, matching the
        // one field listed in createRank.
        mapParams.put("sign", createSign(token, isShow + ""));
        mapParams.put("info", info);

        return mapParams;
    }

    /**
     * Public entry to the private builder, so callers can obtain the same map without sending the
     * request.
     */
    public static Map<String, String> getParams(int isShow)
    {
        return getInvestmentDetailParams(isShow);
    }

    public static String isShowAdver(final int isShow)
    {
        return HttpConnectionHelper.request2(
                "https://api.lender.example/onOff/has_reg_recommend.json", "", getParams(isShow));
    }

    private static String createRank()
    {
        final String rank = "has_reg_recommend";
        return Encrypt.encrypt3DES(rank, IConstants.PASS_KEY);
    }

    private static String createSign(final String token, final String params)
    {
        // Same sign scheme as the other DAOs: the plain value comes first and the decrypted token
        // last, then the result is encoded with encrypt3DES and hashed with MD5.
        return Encrypt.MD5(Encrypt.encrypt3DES(
                params + Encrypt.decrypt3DES(token, IConstants.PASS_KEY),
                IConstants.PASS_KEY));
    }

}

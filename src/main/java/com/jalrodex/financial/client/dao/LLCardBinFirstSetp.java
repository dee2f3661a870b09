/*
 * Builds and sends a signed request for the bound card list. queryBindCardList passes its two
 * arguments to getLonginParams and posts the resulting map with request2. The first argument is
 * encoded under card_no and the second under signName. The map also carries appSource "Android", a
 * rank naming those two fields in order, the current token, and a sign over both plain values
 * followed by the decrypted token.
 */
package com.jalrodex.financial.client.dao;

import com.allator.security.Encrypt;
import com.jalrodex.financial.client.net.HttpConnectionHelper;
import com.jalrodex.financial.client.util.IConstants;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LLCardBinFirstSetp
{
    private static final String TAG = LLCardBinFirstSetp.class.getSimpleName();
    
    private static Map<String, String> getLonginParams(String userId,
            String signName)
    {
        Map<String, String> mapParams = new HashMap<String, String>();
        String info1 = Encrypt.encrypt3DES(userId, IConstants.PASS_KEY);
        String info2 = Encrypt.encrypt3DES(signName, IConstants.PASS_KEY);
        JSONObject jsonInfo = new JSONObject();
        try
        {
            jsonInfo.put("card_no", info1);
            jsonInfo.put("signName", info2);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        final String token = LoginDao.getMyToken();
        mapParams.put("rank", createRank());
        mapParams.put("appSource", "Android");
        // The sign text is the plain userId followed by signName, in rank order; for example,
        // "123" and "abc" give "123abc" before the token is appended. A null argument appears as
        // "null" in this text.
        mapParams.put("sign", createSign(token, userId + signName));
        mapParams.put("info", jsonInfo.toString());
        mapParams.put("token", token);

        return mapParams;
    }
    
    /**
     * 查询绑定的卡列表
     */
    public static String queryBindCardList(String userId, String signName)
    {
        return HttpConnectionHelper.request2(
                "https://api.lender.example/recharge/llPay/all.json", "", getLonginParams(
                userId, signName));
        
    }
    private static String createRank()
    {
        // Lists the info keys in the same order in which their plain values are concatenated for
        // the sign.
        final String rank = "card_no,signName";
        return Encrypt.encrypt3DES(rank, IConstants.PASS_KEY);
    }

    private static String createSign(final String token, final String params)
    {
        return Encrypt.MD5(Encrypt.encrypt3DES(
                params + Encrypt.decrypt3DES(token, IConstants.PASS_KEY),
                IConstants.PASS_KEY));
    }

    
}

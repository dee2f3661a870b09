/*
 * Sends the request that claims a share red packet. invest() posts a map built by getLonginParams1
 * through HttpConnectionHelper.request2 and returns the response text. The map carries an empty
 * info object, a rank naming ordId, the current token, and a sign over an empty parameter string
 * plus the decrypted token.
 */
package com.jalrodex.financial.client.dao;

import com.allator.security.Encrypt;
import com.jalrodex.financial.client.net.HttpConnectionHelper;
import com.jalrodex.financial.client.util.IConstants;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class InvistFriendDao
{
    @SuppressWarnings("unused")
    private static final String TAG = InvistFriendDao.class.getSimpleName();

    /**
     * info is always "{}" because nothing is put into jsonInfo, so the sign covers only the token.
     */
    private static Map<String, String> getLonginParams1()
    {
        Map<String, String> mapParams = new HashMap<String, String>();
        JSONObject jsonInfo = new JSONObject();
        final String token = LoginDao.getMyToken();
        mapParams.put("rank", createRank1());
        mapParams.put("sign", createSign(token, ""));
        mapParams.put("token", token);
        mapParams.put("info", jsonInfo.toString());
        return mapParams;
    }

    private static String createRank1()
    {
        final String rank = "ordId";
        return Encrypt.encrypt3DES(rank, IConstants.PASS_KEY);
    }

    private static String createSign(final String token, final String params)
    {
        // The sign is MD5 of encrypt3DES(params + decrypted token). With params "" as passed here,
        // only the token contributes.
        return Encrypt.MD5(Encrypt.encrypt3DES(
                params + Encrypt.decrypt3DES(token, IConstants.PASS_KEY),
                IConstants.PASS_KEY));
    }

    /**
     * 领取分享红包
     */
    public static String invest()
    {
        return HttpConnectionHelper.request2(
                "https://api.lender.example/shareRedPacket/drawRedPacket.json",
                "", getLonginParams1());
    }

}

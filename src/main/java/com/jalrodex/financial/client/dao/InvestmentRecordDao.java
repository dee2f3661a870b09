/*
 * Builds the signed parameter map for a paged query of investment records under one borrow id. The
 * info JSON carries borrowId and curPage, each encoded with encrypt3DES. The sign is built from
 * the plain values, concatenated in the order named by the rank string, followed by the decrypted
 * token.
 */
package com.jalrodex.financial.client.dao;

import com.android.common.util.CMLog;
import com.allator.security.Encrypt;
import com.jalrodex.financial.client.util.IConstants;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class InvestmentRecordDao
{
    private static final String TAG = InvestmentRecordDao.class.getSimpleName();

    /**
     * 生成签名字符串
     */
    private static String createSign(final String token, final String params)
    {
        // Appends the token, after decrypt3DES, to the plain parameter text, then encodes the
        // result with encrypt3DES and hashes it with MD5.
        return Encrypt.MD5(Encrypt.encrypt3DES(params + Encrypt.decrypt3DES(token, IConstants.PASS_KEY), IConstants.PASS_KEY));
    }

    /**
     * 生成rank字符串
     */
    private static String createRank()
    {
        // Names the fields in the same order in which getInvestmentRecordParams concatenates them
        // for the sign.
        final String rank = "borrowId,curPage";
        return Encrypt.encrypt3DES(rank, IConstants.PASS_KEY);
    }

    public static Map<String, String> getInvestmentRecordParams(
            String borrowId, int curpage)
    {
        CMLog.i(TAG, "getInvestmentRecordParams:" + " borrowId=" + borrowId
                + "  curPage=" + curpage);

        Map<String, String> mapParams = new HashMap<String, String>();
        JSONObject jsonInfo = new JSONObject();
        try
        {
            jsonInfo.put("borrowId",
                    Encrypt.encrypt3DES(borrowId + "", IConstants.PASS_KEY));
            jsonInfo.put("curPage",
                    Encrypt.encrypt3DES(curpage + "", IConstants.PASS_KEY));
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        mapParams.put("info", jsonInfo.toString());
        mapParams.put("token", LoginDao.getMyToken());
        // Example: borrowId "42" and curpage 3 give the sign text "423" followed by the decrypted
        // token. getMyToken() is called twice here, once for the token entry and once for the
        // sign.
        mapParams.put("sign", createSign(LoginDao.getMyToken(), borrowId
                + curpage));
        mapParams.put("rank", createRank());
        return mapParams;
    }
}

/*
 * Copies the four card-bin fields of an LLCardBinFirstStepResultInfo into a JSON object as given,
 * with no encryption, token or sign of its own. The log line records only whether card_no is set,
 * not its value.
 */
package com.jalrodex.financial.client.dao;

import com.android.common.util.CMLog;
import com.jalrodex.financial.client.info.LLCardBinFirstStepResultInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class LLQueryCardBinDao
{
    private static final String TAG = LLQueryCardBinDao.class.getSimpleName();
    
    /**
     * A null info throws NullPointerException at the log line, before any JSON is built.
     */
    public static JSONObject getLonginParams(LLCardBinFirstStepResultInfo info)
    {
        
        CMLog.d(TAG, "card_no set="+(info.card_no != null));
        JSONObject jsonInfo = new JSONObject();
        try
        {
            jsonInfo.put("card_no", info.card_no);
            jsonInfo.put("oid_partner", info.oid_partner);
            jsonInfo.put("sign", info.sign);
            jsonInfo.put("sign_type", info.sign_type);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        return jsonInfo;
    }
}

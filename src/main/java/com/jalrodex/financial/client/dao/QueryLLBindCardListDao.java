/*
 * Copies the fields of a first-step card-binding result into a JSONObject for the next step of the
 * quick-pay card lookup. No encryption or request happens here; the caller gets the JSON.
 */
package com.jalrodex.financial.client.dao;

import com.jalrodex.financial.client.info.LLBindCardFirstStepResultInfo;

import org.json.JSONException;
import org.json.JSONObject;

// 用户快捷支付找银行卡列表下一步
public class QueryLLBindCardListDao
{
	@SuppressWarnings("unused")
	private static final String TAG = QueryLLBindCardListDao.class
			.getSimpleName();

	public static JSONObject getLonginParams(LLBindCardFirstStepResultInfo llBindCardFirstStepResult)
	{
		JSONObject jsonObject = new JSONObject();
        try {
        	// Values go in unencrypted, under snake_case keys taken from the result object. A
        	// field that is null is left out, because org.json put with a null value removes the
        	// key.
        	jsonObject.put("sign", llBindCardFirstStepResult.sign);
			jsonObject.put("offset", llBindCardFirstStepResult.offset);
			jsonObject.put("oid_partner", llBindCardFirstStepResult.oid_partner);
			jsonObject.put("pay_type", llBindCardFirstStepResult.pay_type);
			jsonObject.put("platform", llBindCardFirstStepResult.platform);
			jsonObject.put("sign_type", llBindCardFirstStepResult.sign_type);
			jsonObject.put("user_id", llBindCardFirstStepResult.user_id);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return jsonObject;
	}
}

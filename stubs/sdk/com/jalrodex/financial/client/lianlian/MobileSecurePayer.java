/*
 * Stand-in for the LianLian payment SDK's payer: no payment page is shown and nothing is charged;
 * it always answers unpaid. pay() posts the SDK's "user cancelled the payment" answer
 * (ret_code 1006) to the caller's Handler, which LianLianPayControler reports as a failed payment.
 */
package com.jalrodex.financial.client.lianlian;

import android.app.Activity;
import android.os.Handler;

import org.json.JSONException;
import org.json.JSONObject;

public class MobileSecurePayer {

	/**
	 * Posts Message(what, obj = the answer's JSON text) to handler and returns true (the payment
	 * was started).
	 */
	public boolean pay(String content, Handler handler, int what, Activity activity, boolean isTest) {
		JSONObject answer = new JSONObject();
		try {
			answer.put("ret_code", "1006");
			answer.put("ret_msg", "用户中途取消支付操作");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		handler.sendMessage(handler.obtainMessage(what, answer.toString()));
		return true;
	}
}

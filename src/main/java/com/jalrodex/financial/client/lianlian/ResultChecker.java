/*
 * Verifies the signature on a payment result. The JSON text given to the constructor is parsed,
 * every non-empty field except sign is sorted by key and joined as key=value pairs, and that text
 * is checked with RSA against the sign field through Rsa.doCheck. checkSign returns one of four
 * int codes. Nothing is cached, so each call parses the content again.
 */
package com.jalrodex.financial.client.lianlian;

import android.util.Log;

import com.jalrodex.financial.client.util.BaseHelper;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class ResultChecker {

	/**
	 * 2 means verified and 1 means a bad signature. -1 means sign_type is not RSA. 0 means an
	 * exception was thrown while parsing or building the sign content.
	 */
	public static final int RESULT_INVALID_PARAM = 0;
	public static final int RESULT_CHECK_SIGN_FAILED = 1;
	public static final int RESULT_CHECK_SIGN_SUCCEED = 2;
	public static final int RESULT_CHECK_SIGN_TYPE_FAILED = -1;
	String mContent;

	public ResultChecker(String content) {
		mContent = content;
	}

	public int checkSign() {
		return checkSign(false);
	}

	public int checkSign(boolean isCheckSignPramas) {
		int retVal = RESULT_CHECK_SIGN_SUCCEED;
		try {
			JSONObject contentJson = BaseHelper.string2JSON(mContent);
			String signContent = buildSignContent(contentJson);

			Log.i(ResultChecker.class.getSimpleName(),
					"支付结果待签名数据：" + signContent);

			// optString returns an empty string for a missing key, so an absent sign_type takes
			// the type-failed branch rather than throwing.
			String signType = contentJson.optString("sign_type");
			String sign = contentJson.optString("sign");
			if (signType.equalsIgnoreCase("RSA")) {
				// 使用连连支付的 RSA 公钥验签
				if (!Rsa.doCheck(signContent, sign,
						"MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCSS/DiwdCf/aZsxxcacDnooGph3d2JOj5GXWi+q3gznZauZjkNP8SKl3J2liP0O6rU/Y/29+IUe+GTMhMOFJuZm1htAtKiu5ekW0GlBMWxf4FPkYlQkPE0FtaoMP3gYfh+OwI+fIRrpW3ySn3mScnc6Z700nU/VYrRkfcSCbSnRwIDAQAB")) {
					// doCheck also returns false when the key or the sign value cannot be decoded,
					// so those cases report 1 as well, not 0.
					retVal = RESULT_CHECK_SIGN_FAILED;
					Log.e(ResultChecker.class.getSimpleName(),
							"RESULT_CHECK_SIGN_FAILED");
				}
			} else {
				retVal = RESULT_CHECK_SIGN_TYPE_FAILED;
				Log.e(ResultChecker.class.getSimpleName(),
						"RESULT_CHECK_SIGN_TYPE_FAILED");
			}
		} catch (Exception e) {
			retVal = RESULT_INVALID_PARAM;
			e.printStackTrace();
		}

		return retVal;
	}

	/**
	 * Example: {"b":"2","a":"1","sign":"x","c":""} gives a=1&b=2. sign is dropped, c is skipped
	 * because it is empty, and sorting puts a before b. sign_type is not excluded, so it is part
	 * of the signed text.
	 */
	private static String buildSignContent(JSONObject json) {
		List<String> keys = new ArrayList<String>();
		Iterator<String> it = json.keys();
		while (it.hasNext()) {
			String key = it.next();
			if (!"sign".equals(key)) {
				keys.add(key);
			}
		}
		// The natural String order is case-sensitive, so uppercase keys sort before lowercase
		// ones.
		Collections.sort(keys);
		StringBuilder sb = new StringBuilder();
		for (String key : keys) {
			String value = json.optString(key);
			if (value == null || value.length() == 0) {
				continue;
			}
			if (sb.length() > 0) {
				sb.append("&");
			}
			sb.append(key).append("=").append(value);
		}
		return sb.toString();
	}

}

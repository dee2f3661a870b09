package com.landania.pay.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.landania.pay.model.Sdk_FailureEntity;
import com.landania.pay.model.Sdk_ProvinceCity;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * SDK settings and small helpers. The settings (URL, UPPAY_MODE, RSA_PUBLIC_KEY,
 * RSA_PUBLIC_KEY_SIG) are read from the assets file cmbc_server_<index>.properties of the server
 * chosen with setServerSetting ("01" until then).
 */
public class Tool {
	public static String protocol_czdk = "充值代扣协议";
	public static String protocol_zdtb = "自动投标授权协议";
	private static String serverIndex = "01";

	public static void setServerSetting(Activity activity, String index) {
		serverIndex = index;
	}

	public static String getPropertiesURL(Context context, String key) {
		Properties properties = new Properties();
		try {
			InputStream in = context.getAssets().open("cmbc_server_" + serverIndex + ".properties");
			properties.load(in);
			in.close();
		} catch (IOException e) {
			showLog("properties: " + e);
		}
		return properties.getProperty(key);
	}

	public static boolean isConnectedNow(Context context) {
		NetworkInfo info = ((ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	public static void showLog(String msg) {
		if (ConstantValue.ISDEBUG) {
			Log.i("cmbc", msg);
		}
	}

	public static Bitmap readBitMap(InputStream is) {
		return BitmapFactory.decodeStream(is);
	}

	/** "1234.5" → "1,234.50"; a value that is no number is returned as it is. */
	public static String decimalFormat(String amt) {
		try {
			return new DecimalFormat("#,##0.00").format(new BigDecimal(amt));
		} catch (RuntimeException e) {
			return amt;
		}
	}

	public static String getBindModeString(String bindMode) {
		if ("0".equals(bindMode)) {
			return "提现绑卡";
		}
		if ("1".equals(bindMode)) {
			return "充值绑卡";
		}
		return "";
	}

	public static void setColorTextCheckCardBind(Activity activity, TextView tv) {
		setColorText(tv, protocol_czdk);
	}

	public static void setColorTextCheckAuction(Activity activity, TextView tv) {
		setColorText(tv, protocol_zdtb);
	}

	/** "我已阅读并同意《title》" with the title in blue. */
	private static void setColorText(TextView tv, String title) {
		String text = "我已阅读并同意《" + title + "》";
		SpannableString span = new SpannableString(text);
		span.setSpan(new ForegroundColorSpan(Color.BLUE), text.indexOf('《'), text.length(),
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		tv.setText(span);
	}

	/** The reply parsed as the type, or null when it is empty or not valid JSON. */
	public static <T> T parseReply(String reply, Class<T> type) {
		try {
			return JSON.parseObject(reply, type);
		} catch (RuntimeException e) {
			e.printStackTrace();
			return null;
		}
	}

	/** The failure page's jsondata for a trade whose result is unknown. */
	public static String unknownResult() {
		Sdk_FailureEntity unknown = new Sdk_FailureEntity();
		unknown.setRetCode("");
		unknown.setRetMsg("交易结果未知，请查询交易明细及账户余额！");
		return JSON.toJSONString(unknown);
	}

	/** The provinces of the reply's "province" object (id → name). */
	public static List<Sdk_ProvinceCity> getListP(String jsondata) {
		JSONObject province = JSON.parseObject(jsondata).getJSONObject(ConstantValue.PROVINCE);
		return map2List(province == null ? new HashMap<String, String>() : (Map) province);
	}

	/** The reply's "city" object: province id → (city id → name). */
	public static Map<String, Object> getMapC(String jsondata) {
		JSONObject city = JSON.parseObject(jsondata).getJSONObject(ConstantValue.CITY);
		return city == null ? new HashMap<String, Object>() : new HashMap<String, Object>(city);
	}

	public static List<Sdk_ProvinceCity> map2List(Map<String, String> map) {
		List<Sdk_ProvinceCity> list = new ArrayList<Sdk_ProvinceCity>();
		for (Map.Entry<String, String> e : map.entrySet()) {
			list.add(new Sdk_ProvinceCity(e.getKey(), e.getValue()));
		}
		return list;
	}
}

package com.jalrodex.financial.client.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.TextUtils;

import com.jalrodex.financial.client.lianlian.PayOrder;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * 连连支付辅助方法：订单转 JSON、待签名串、结果解析与提示框。
 */
public class BaseHelper {

	/**
	 * Puts the order's fields into the map by name, in declaration order; null fields are left out.
	 */
	private static <M extends Map<String, String>> M orderFields(PayOrder order, M into) {
		for (Field field : PayOrder.class.getDeclaredFields()) {
			if (Modifier.isStatic(field.getModifiers())) {
				continue;
			}
			field.setAccessible(true);
			try {
				Object value = field.get(order);
				if (value != null) {
					into.put(field.getName(), value.toString());
				}
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		}
		return into;
	}

	/**
	 * The order as a JSON object text, one key per set field, e.g. {"no_order":"...","sign":"..."}.
	 */
	public static String toJSONString(PayOrder order) {
		JSONObject json = new JSONObject();
		try {
			for (Map.Entry<String, String> entry : orderFields(order, new LinkedHashMap<String, String>()).entrySet()) {
				json.put(entry.getKey(), entry.getValue());
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json.toString();
	}

	/**
	 * The signing base string: "k1=v1&k2=v2" of the non-empty fields sorted by key, without sign.
	 */
	public static String sortParam(PayOrder order) {
		TreeMap<String, String> sorted = orderFields(order, new TreeMap<String, String>());
		sorted.remove("sign");
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<String, String> entry : sorted.entrySet()) {
			if (TextUtils.isEmpty(entry.getValue())) {
				continue;
			}
			if (sb.length() > 0) {
				sb.append("&");
			}
			sb.append(entry.getKey()).append("=").append(entry.getValue());
		}
		return sb.toString();
	}

	/**
	 * Parses a JSON object text; null or text that is not a JSON object gives an empty object.
	 */
	public static JSONObject string2JSON(String str) {
		try {
			return new JSONObject(str);
		} catch (Exception e) {
			return new JSONObject();
		}
	}

	/**
	 * Shows a message box with the icon, the title, the message and an OK button.
	 */
	public static void showDialog(Activity context, String title, String msg, int icon) {
		new AlertDialog.Builder(context)
				.setIcon(icon)
				.setTitle(title)
				.setMessage(msg)
				.setPositiveButton("确定", null)
				.show();
	}
}

package com.android.common.tool;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.common.CMApplication;

/**
 * Static key/value storage in one SharedPreferences file, reached through the context held by
 * CMApplication, so callers pass no Context.
 */
public class PersistTool {
	/** 唯一的偏好文件名 */
	private static final String PREFERENCES_NAME = "cm_persist";

	private static SharedPreferences getPreferences() {
		return CMApplication.getApplicationContext().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
	}

	public static boolean getBoolean(String key, boolean defValue) {
		return getPreferences().getBoolean(key, defValue);
	}

	public static int getInt(String key, int defValue) {
		return getPreferences().getInt(key, defValue);
	}

	public static long getLong(String key, long defValue) {
		return getPreferences().getLong(key, defValue);
	}

	public static String getString(String key, String defValue) {
		return getPreferences().getString(key, defValue);
	}

	public static void saveBoolean(String key, boolean value) {
		getPreferences().edit().putBoolean(key, value).apply();
	}

	public static void saveInt(String key, int value) {
		getPreferences().edit().putInt(key, value).apply();
	}

	public static void saveLong(String key, long value) {
		getPreferences().edit().putLong(key, value).apply();
	}

	/**
	 * A null value removes the key, so a later getString returns the caller's default.
	 */
	public static void saveString(String key, String value) {
		getPreferences().edit().putString(key, value).apply();
	}
}

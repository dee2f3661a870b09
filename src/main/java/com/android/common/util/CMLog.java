/*
 * Each method passes its arguments unchanged to the android.util.Log method of the same level, so
 * output, tags and filtering are exactly those of Log.
 */
package com.android.common.util;

import android.util.Log;

/**
 * Thin wrapper over android.util.Log. The one-argument forms log under a fixed tag.
 */
public class CMLog {
	private static final String TAG = "CMLog";

	public static void d(String msg) {
		Log.d(TAG, msg);
	}

	public static void d(String tag, String msg) {
		Log.d(tag, msg);
	}

	public static void e(String msg) {
		Log.e(TAG, msg);
	}

	public static void e(String tag, String msg) {
		Log.e(tag, msg);
	}

	/**
	 * Passes tr on to Log, which prints its stack trace after the message.
	 */
	public static void e(String tag, String msg, Throwable tr) {
		Log.e(tag, msg, tr);
	}

	public static void i(String msg) {
		Log.i(TAG, msg);
	}

	public static void i(String tag, String msg) {
		Log.i(tag, msg);
	}

	public static void v(String tag, String msg) {
		Log.v(tag, msg);
	}
}

/*
 * Shows toasts with the application context, so callers need no activity; show uses the short
 * duration and showLongTime the long one.
 */
package com.android.common.util;

import android.widget.Toast;

import com.android.common.CMApplication;

public class ToastUtil {

	public static void show(String content) {
		showShortTime(content);
	}

	public static void showLongTime(String content) {
		Toast.makeText(CMApplication.getApplicationContext(), content,
				Toast.LENGTH_LONG).show();
	}

	public static void showShortTime(String content) {
		Toast.makeText(CMApplication.getApplicationContext(), content,
				Toast.LENGTH_SHORT).show();
	}

}

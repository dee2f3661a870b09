package com.android.common.util;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.android.common.CMApplication;

/**
 * Starts system or market screens from the application context.
 */
public class CMAndroidOfficialIntentHelper {

	/**
	 * 打开应用市场中指定包名的应用页面. Started from the application context, so it runs in a new task.
	 */
	public static void startMarketToOpenApp(String packageName) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			CMApplication.getApplicationContext().startActivity(intent);
		} catch (ActivityNotFoundException e) {
			// no activity can handle the market link on this device
		}
	}
}

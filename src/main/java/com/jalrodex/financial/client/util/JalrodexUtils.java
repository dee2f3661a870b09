/*
 * Reads the TD_CHANNEL_ID meta-data value from this app's manifest, either through the application
 * instance or through a given activity. Both overloads look up the same package. When the package
 * lookup throws NameNotFoundException, the literal default "td_channel_id" is returned. A shared
 * instance is created lazily, although the public constructor also allows separate ones.
 */
package com.jalrodex.financial.client.util;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.android.common.util.CMLog;
import com.jalrodex.financial.client.base.JalroDexApplication;

public class JalrodexUtils {

	private final static String TAG = "JalrodexUtils";
	private static JalrodexUtils mJalrodexUtils;

	public JalrodexUtils() {
	}

	public static JalrodexUtils getInstance() {
		if (mJalrodexUtils == null) {
			mJalrodexUtils = new JalrodexUtils();
		}
		return mJalrodexUtils;
	}

	public String getChanelId() {
		String channelId = "td_channel_id";
		try {
			ApplicationInfo appInfo = JalroDexApplication.getInstance().getPackageManager()
					.getApplicationInfo(JalroDexApplication.getInstance().getPackageName(), PackageManager.GET_META_DATA);
			// A key missing from the meta-data bundle yields null, which replaces the default.
			channelId = appInfo.metaData.getString("TD_CHANNEL_ID");
			CMLog.d(TAG, "td_channel_id=" + channelId);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return channelId;
	}

	/**
	 * Does the same lookup through the caller's activity, so the application instance is not
	 * needed.
	 */
	public String getChanelId(Activity activity) {
		String channelId = "td_channel_id";
		try {
			ApplicationInfo appInfo = activity.getPackageManager().getApplicationInfo(activity.getPackageName(),
					PackageManager.GET_META_DATA);
			channelId = appInfo.metaData.getString("TD_CHANNEL_ID");
			CMLog.d(TAG, "td_channel_id=" + channelId);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return channelId;
	}

}

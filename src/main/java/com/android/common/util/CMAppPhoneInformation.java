/*
 * Reads facts about the running app (label, package name, version code and name) and about the
 * device (phone number, brand, model, IMEI, package of the top task) through the application
 * context. getInstance needs that context to exist already: the constructor throws otherwise, and
 * it stores the context in a static field that every method uses. App label and package name are
 * cached in static fields after their first read; all other values are read fresh on each call.
 * Brand, model and IMEI throw RuntimeException instead of returning null.
 */
package com.android.common.util;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningTaskInfo;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.android.common.CMApplication;

public class CMAppPhoneInformation {
	private static final String TAG = CMAppPhoneInformation.class.getSimpleName();

	private static CMAppPhoneInformation mCMAppPhoneInformation = null;

	private static Application mApplication;

	private CMAppPhoneInformation() {
		if (CMApplication.getApplicationContext() == null) {
			throw new RuntimeException("CMApplication is not onCreate");
		}
		mApplication = CMApplication.getApplicationContext();
	}

	public static CMAppPhoneInformation getInstance() {
		if (mCMAppPhoneInformation == null) {
			mCMAppPhoneInformation = new CMAppPhoneInformation();
		}
		return mCMAppPhoneInformation;
	}

	private static String mAppName = null;
	private static String mAppPackageName = null;

	/**
	 * 获取当前应用名 APK 的名称如 百度地图 请不要使用class name
	 * 
	 * @return
	 */
	public String getMyAppName() {
		// The lookup runs again whenever the cached label is null or empty, so an app with an
		// empty label is queried on every call.
		if (TextUtils.isEmpty(mAppName)) {
			ApplicationInfo appInfo = null;
			PackageManager packageManager = mApplication.getApplicationContext().getPackageManager();
			try {
				appInfo = packageManager.getApplicationInfo(mApplication.getPackageName(), 0);
			} catch (NameNotFoundException e) {
				CMLog.e(TAG, e.toString());
			}
			// The label is the user-visible name from this app's own application info.
			mAppName = appInfo.loadLabel(packageManager).toString();
			if (mAppName == null) {
				throw new RuntimeException("can not get the app name!");
			}
		}

		return mAppName;
	}

	/**
	 * 获取当前应用App 的 packageName如 com.baidu.android
	 * 
	 * @return
	 */
	public String getMyAppPackageName() {
		// Cached after the first read, since a process's package name does not change.
		if (TextUtils.isEmpty(mAppPackageName)) {
			mAppPackageName = mApplication.getPackageName();
		}
		return mAppPackageName;
	}

	/**
	 * 根据包名 获取APP versionCode
	 * 
	 * @return
	 */
	public int getMyAppVersionCode() {
		PackageManager pkManager = mApplication.getApplicationContext().getPackageManager();
		try {
			// Read from this app's own PackageInfo. The result is 0 when the package can't be
			// found or no info comes back.
			PackageInfo packageInfo = pkManager.getPackageInfo(getMyAppPackageName(), 0);
			int appVersionCode = 0;
			if (packageInfo != null) {
				appVersionCode = packageInfo.versionCode;
			}
			return appVersionCode;
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		return 0;
	}

	/**
	 * 根据包名 获取app versionName
	 * 
	 * @return
	 */
	public String getMyAppVersionName() {
		PackageManager pkManager = mApplication.getApplicationContext().getPackageManager();
		try {
			// Same lookup as the version code, but the fallback in both failure cases is null.
			PackageInfo packageInfo = pkManager.getPackageInfo(getMyAppPackageName(), 0);
			String versionName = null;
			if (packageInfo != null) {
				versionName = packageInfo.versionName;
			}

			return versionName;
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 获取电话号码
	 * 
	 * @return
	 */
	public String getMyPhoneNumber() {
		TelephonyManager teleManager = (TelephonyManager) mApplication.getSystemService(Context.TELEPHONY_SERVICE);
		String m_szPhoneNumber = teleManager.getLine1Number();
		return m_szPhoneNumber;
	}

	/**
	 * 获取手机品牌
	 * 
	 * @return
	 */
	public String getPhoneBrand() {
		String phoneBrand = Build.BRAND;
		if (phoneBrand == null) {
			throw new RuntimeException("can not get the phone brand!");
		}
		return phoneBrand;
	}

	/**
	 * 返回手机的IMEI号
	 * 
	 * @return
	 */
	public String getPhoneIMEI() {
		TelephonyManager tm = (TelephonyManager) mApplication.getSystemService(Context.TELEPHONY_SERVICE);
		String imei = tm.getDeviceId();
		if (imei == null) {
			// The message names the brand and model to identify the device; either of those calls
			// can throw first.
			throw new RuntimeException(getPhoneBrand() + ":" + getPhoneModel() + " can not get the phone IMEI!");
		}
		return imei;
	}

	public String getPhoneModel() {
		String phoneModel = Build.MODEL;
		if (phoneModel == null) {
			throw new RuntimeException("can not get the phone model!");
		}
		return phoneModel;
	}

	/**
	 * 获取栈顶的APP包名
	 * 
	 * @return
	 */
	public String getTopAppPackageName() {
		ActivityManager activityManager = (ActivityManager) mApplication.getSystemService(Context.ACTIVITY_SERVICE);
		// Asks for at most one running task, the foreground one, and returns the package of its
		// top activity. get(0) assumes the list is not empty.
		RunningTaskInfo runningTaskInfo = activityManager.getRunningTasks(1).get(0);
		String shortClassName = runningTaskInfo.topActivity.getPackageName();
		return shortClassName;
	}
}

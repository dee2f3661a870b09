/*
 * Queries ConnectivityManager through the application context to tell whether the active network
 * is available and whether it is Wi-Fi. Both methods read the current state on each call and keep
 * nothing between calls.
 */
package com.android.common.tool;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.android.common.CMApplication;

public class NetStateTool {
	/**
	 * 当前网络状态是否可用
	 * 
	 * @return
	 */
	public static boolean checkCurrentNetworkAvailable() {
		boolean isAvailable = false;
		ConnectivityManager connetManager = (ConnectivityManager) CMApplication.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connetManager == null)
			return false;

		// With no active network the result is false; otherwise it is whatever
		// NetworkInfo.isAvailable() reports.
		NetworkInfo activeNetInfo = connetManager.getActiveNetworkInfo();
		if (activeNetInfo != null) {
			if (activeNetInfo.isAvailable() == true)
				isAvailable = true;
		}

		return isAvailable;
	}

	/**
	 * 当前是否是wifi 网络环境
	 * 
	 * @return
	 */
	public static boolean currentNetIsWifi() {
		// 获取当前可用网络连接
		ConnectivityManager connetManager = (ConnectivityManager) CMApplication.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetInfo = connetManager.getActiveNetworkInfo();

		// A missing active network counts as not Wi-Fi.
		if (activeNetInfo != null) {
			// 判断是否是无线连接
			if (activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI) {
				return true;
			}
		}

		return false;
	}
}

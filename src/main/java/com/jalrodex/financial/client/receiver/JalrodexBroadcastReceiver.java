/*
 * Keeps a process-wide static flag recording that the screen has been turned off. A screen-off
 * broadcast sets the flag and calls LoginGestrueHelper.setNeedGestrueCheck(true). A screen-on
 * broadcast changes nothing. Other code reads the flag through isSwitchScreen and resets it with
 * setSwitchedScreenFalse or setSwitchedScreenTrue.
 */
package com.jalrodex.financial.client.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.android.common.util.CMLog;
import com.jalrodex.financial.client.util.LoginGestrueHelper;

/**
* <code>
* <p>
* **********************************************************
* 监听screen_on screen_off 广播接收者
* <p />
*/
public class JalrodexBroadcastReceiver extends BroadcastReceiver{
	
	private static final String TAG = "JalrodexBroadcastReceiver";
	/**
	 * The flag is static, so all receiver instances and callers share one value. After screen-off
	 * it stays true until one of the static setters changes it.
	 */
	private static boolean mIsSwitchedScreen = false;
	
	public static boolean isSwitchScreen() {
		CMLog.d(TAG, "mIsSwitchedScreen="+mIsSwitchedScreen);
		return mIsSwitchedScreen;
	}
	
	public static void setSwitchedScreenFalse() {
		CMLog.d(TAG, "setSwitchedScreenFalse()");
		mIsSwitchedScreen = false;
	}
	
	public static void setSwitchedScreenTrue() {
		CMLog.d(TAG, "setSwitchedScreenFalse()");
		mIsSwitchedScreen = true;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		CMLog.d(TAG, "action=" + action);
		if (action.equals(Intent.ACTION_SCREEN_ON)) {
			//屏幕唤醒
			// do nothing
		} else if(action.equals(Intent.ACTION_SCREEN_OFF)){
			//锁屏
			mIsSwitchedScreen = true;
			LoginGestrueHelper.getInstance().setNeedGestrueCheck(true);
		}

	}
}

package com.android.common.util;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * Guards against repeated taps: the view is disabled and enabled again after a delay.
 */
public class CMButtonLockUtil {

	/**
	 * Disables the view for the given number of milliseconds.
	 */
	public static void lockBtn(final View view, int millis) {
		view.setEnabled(false);
		// The main-thread handler runs the re-enable even if the view is detached meanwhile.
		new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
			@Override
			public void run() {
				view.setEnabled(true);
			}
		}, millis);
	}

	public static void lockBtnOneSecond(View view) {
		lockBtn(view, 1000);
	}
}

package com.android.common.util;

import android.content.Context;

/**
 * Unit conversion by the display density.
 */
public class CMDensityUtil {

	/**
	 * dp 转 px, rounded to the nearest pixel.
	 */
	public static int dip2px(Context context, float dpValue) {
		float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}
}

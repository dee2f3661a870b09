/*
 * Decodes an image resource by id into a Bitmap using the application's resources, so no Activity
 * context is needed.
 */
package com.android.common.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.android.common.CMApplication;

public class CMBitmapUtil {
	/**
	 * 
	 * 根据res中的id获取bitmap
	 * 
	 * @param resId
	 * @return
	 */
	public static Bitmap getBitmapByResId(int resId) {
		return BitmapFactory.decodeResource(CMApplication.getApplicationContext().getResources(), resId);
	}
}

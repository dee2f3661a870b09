/*
 * Plays the shake animation resource on a view, loading it with the application context so no
 * activity is needed.
 */
package com.android.common.util;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.android.common.CMApplication;
import com.android.common.R;

public class CMViewUtil {
	
	public static void shakeView(View view){
		Animation shakeAnim = AnimationUtils.loadAnimation(CMApplication.getApplicationContext(), R.anim.shake);		
		view.startAnimation(shakeAnim);
	}

}

/*
 * Starts and stops a loading animation on a view. statLoading loads the animation resource with
 * the application context and sets a linear interpolator so it runs at constant speed; stopLoading
 * clears whatever animation the view has.
 */
package com.android.common.util;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;

import com.android.common.CMApplication;
import com.android.common.R;

public class CMLoadingUtil {
	
	public static void statLoading(View view){
		Animation roateAnimation = AnimationUtils.loadAnimation(CMApplication.getApplicationContext(), R.anim.loading_image_view);
		LinearInterpolator lin = new LinearInterpolator();  
		roateAnimation.setInterpolator(lin);  
    	view.startAnimation(roateAnimation);
	}
	
	public static void stopLoading(View view){
		view.clearAnimation();
	}

}

package com.android.common.util;

import android.animation.ObjectAnimator;
import android.widget.SeekBar;

/**
 * SeekBar helpers.
 */
public class CMSeekBarUtil {
	/** 动画时长 (ms) */
	private static final long DURATION = 1000;

	/**
	 * Animates the progress from its current value to percent of the bar's max.
	 */
	public static void startAnimation(int percent, SeekBar seekBar) {
		int target = percent * seekBar.getMax() / 100;
		ObjectAnimator animator = ObjectAnimator.ofInt(seekBar, "progress", seekBar.getProgress(), target);
		animator.setDuration(DURATION);
		animator.start();
	}
}

/*
 * Shows and hides the soft keyboard through one InputMethodManager, taken from the application
 * context when the lazily created single instance is built. showSoftInput focuses the EditText
 * before asking for the keyboard, and hiding uses the field's window token.
 */
package com.android.common.util;

import android.content.Context;
import android.view.View;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.android.common.CMApplication;

public class CMSoftInputHelper {

	private static CMSoftInputHelper mCmSoftInputHelper;
	private InputMethodManager mInputMethodManager = (InputMethodManager) CMApplication
			.getApplicationContext().getSystemService(
					Context.INPUT_METHOD_SERVICE);

	private CMSoftInputHelper() {
	}

	/**
	 * The first call creates the instance; later calls return that same one.
	 */
	public static CMSoftInputHelper getInstance() {
		if (mCmSoftInputHelper == null) {
			mCmSoftInputHelper = new CMSoftInputHelper();
		}
		return mCmSoftInputHelper;
	}

	/**
	 * 隐藏输入法
	 * @param editText 当前焦点所在的EditText
	 */
	public void hideSoftInputFromWindow(EditText editText) {
		mInputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(),
				0);
	}

	/**
	 * 显示输入法
	 * @param editText 要获取焦点的EditText
     */
	public void showSoftInput(EditText editText) {
		editText.requestFocus();
		mInputMethodManager.showSoftInput(editText,
				InputMethodManager.SHOW_FORCED);
	}

	// 监听输入键盘的显示或隐藏
	public void initSoftShowHideListener(final View mainContainer) {
		OnGlobalLayoutListener globalLayoutListener = new OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				// For example, a 1920 px root and a 1200 px container give 720, above the 100 px
				// threshold; each call adds another listener.
				int screenHeight = mainContainer.getRootView().getHeight();
				int heightDifference = screenHeight - mainContainer.getHeight();
				if (heightDifference > 100) {
				}
			}
		};
		mainContainer.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);

	}

}

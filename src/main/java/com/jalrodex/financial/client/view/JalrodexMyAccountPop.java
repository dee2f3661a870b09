/*
 * Keeps one lazily created popup, built from the application context, that drops down under an
 * anchor to show three text values. showPop toggles it: a call while it is showing only dismisses
 * it, otherwise it opens and fills the values. Touches outside the popup dismiss it.
 */
package com.jalrodex.financial.client.view;

import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jalrodex.financial.client.R;
import com.jalrodex.financial.client.base.JalroDexApplication;

import java.lang.reflect.Method;

public class JalrodexMyAccountPop {
	private static JalrodexMyAccountPop mJalrodexMyAccountPop = null;
	private PopupWindow mPopupWindow;
	private TextView mTextViewValue1;
	private TextView mTextViewValue2;
	private TextView mTextViewValue3;

	private JalrodexMyAccountPop() {
		// Inflated with the application context and no parent; the PopupWindow below supplies the
		// size.
		View contentView = LayoutInflater.from(JalroDexApplication.getInstance()).inflate(R.layout.view_my_account_pop, null);

		mTextViewValue1 = (TextView) contentView.findViewById(R.id.my_account_pop_value1);
		mTextViewValue2 = (TextView) contentView.findViewById(R.id.my_account_pop_value2);
		mTextViewValue3 = (TextView) contentView.findViewById(R.id.my_account_pop_value3);

		// Full width, content height, and not focusable (last argument false).
		mPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
		/** 外层有触摸事件还得处理 */
		setPopupWindowTouchModal(mPopupWindow, false);
		/** 点击外部可以让其隐藏 */
		mPopupWindow.setOutsideTouchable(true);
		mPopupWindow.setAnimationStyle(R.style.AnimationPreview);
		mPopupWindow.update();
		// ACTION_OUTSIDE reaches this listener because the window is outside-touchable; it
		// dismisses the popup and is consumed. Any other touch returns false.
		mPopupWindow.getContentView().setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				boolean isOutsideTouch = false;
				if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
					mPopupWindow.dismiss();
					isOutsideTouch = true;
				}
				return isOutsideTouch;
			}

		});

	}

	/**
	 * Creates the instance on the first call and returns the same one afterwards.
	 */
	public static JalrodexMyAccountPop getInstance() {
		if (mJalrodexMyAccountPop == null) {
			mJalrodexMyAccountPop = new JalrodexMyAccountPop();
		}
		return mJalrodexMyAccountPop;
	}

	/** 通过反射调用 PopupWindow 的隐藏方法 setTouchModal */
	private void setPopupWindowTouchModal(PopupWindow popupWindow, boolean touchModal) {
		if (null == popupWindow) {
			return;
		}
		Method method;
		try {
			// Looked up by name; if the method is absent or the call fails, the exception is
			// printed and the popup keeps its default touch modality.
			method = PopupWindow.class.getDeclaredMethod("setTouchModal", boolean.class);
			method.setAccessible(true);
			method.invoke(popupWindow, touchModal);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Values are set only when the popup opens; if it is already showing, the call closes it and
	 * the three values are ignored.
	 */
	public void showPop(View anchorView, String value1, String value2, String value3) {
		if (mPopupWindow.isShowing()) {
			mPopupWindow.dismiss();
		} else {
			mPopupWindow.showAsDropDown(anchorView);
			mTextViewValue1.setText(value1);
			mTextViewValue2.setText(value2);
			mTextViewValue3.setText(value3);
		}
	}
}

package com.android.common.util;

import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.widget.EditText;

/**
 * View helpers.
 */
public class CMAndroidViewUtil {

	/**
	 * Caps the text of editText at maxLength characters. Input that would go past the cap is cut
	 * to fit and onOver is called with the EditText, so the caller can show a hint.
	 */
	public static void editTextSetMaxLength(final EditText editText, final int maxLength, final View.OnClickListener onOver) {
		editText.setFilters(new InputFilter[] { new InputFilter() {
			@Override
			public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
				int keep = maxLength - (dest.length() - (dend - dstart));
				if (keep >= end - start) {
					// 未超长，原样接受
					return null;
				}
				if (onOver != null) {
					onOver.onClick(editText);
				}
				if (keep <= 0) {
					return "";
				}
				keep += start;
				if (Character.isHighSurrogate(source.charAt(keep - 1))) {
					keep--;
					if (keep == start) {
						return "";
					}
				}
				return source.subSequence(start, keep);
			}
		} });
	}
}

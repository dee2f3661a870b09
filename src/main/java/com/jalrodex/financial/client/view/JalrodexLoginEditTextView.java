/*
 * Wraps an inflated layout of a title, a text field and a trailing icon into one input row with
 * two modes chosen by initSubView. In edit mode the icon clears the text; in view mode the field
 * is not focusable and the icon calls the caller's listener. The row registers itself as the
 * field's TextWatcher and click handler, keeps the icon hidden while the text is empty, and
 * forwards text events to one optional outer watcher. Call an initSubView variant before use,
 * since it sets the mode, the listener and the input type.
 */
package com.jalrodex.financial.client.view;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.common.util.CMAndroidViewUtil;
import com.android.common.util.CMButtonLockUtil;
import com.android.common.util.CMLog;
import com.android.common.util.ToastUtil;
import com.jalrodex.financial.client.R;

public class JalrodexLoginEditTextView extends LinearLayout implements TextWatcher, View.OnClickListener {
	private static final String TAG = "JalrodexEditTextView";
	/**
	 * Applied by initSubView when the given type is zero or less, and by
	 * setEditTextClickable(true).
	 */
	public static int mDefaultInputType = InputType.TYPE_CLASS_TEXT+InputType.TYPE_TEXT_FLAG_MULTI_LINE;
	public static int TYPE_NUMBER_FLAG_DECIMAL = 8194;

	private TextWatcher mTextWatcher;

	private View mContentView;
	private TextView mTitleName;
	private ImageView mMoreIcon;
	private EditText mEditText;
	private TextView mShuxian;
	private Activity mActivity;
	private boolean mIsEditText = true; // 标志当前editText是输入还是查看，根据输入输出样式显示
	/**
	 * Always called with this row as the view, never the inner widget.
	 */
	private OnClickListener mClickListener;

	public JalrodexLoginEditTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// mActivity is only set when the context is an Activity, and is null otherwise.
		mActivity = context instanceof Activity ? (Activity) context : null;
		mContentView = View.inflate(context, R.layout.jalrodex_login_edit_text_view, null);
		mTitleName = (TextView) mContentView.findViewById(R.id.textView_jalrodex_edit_text_title);
		mShuxian = (TextView) mContentView.findViewById(R.id.textView_shuxian);
		mMoreIcon = (ImageView) mContentView.findViewById(R.id.imageView_more_icon_id);
		mEditText = (EditText) mContentView.findViewById(R.id.editText_jalrodex_editTextView);
		mMoreIcon.setOnClickListener(this);
		mEditText.setOnClickListener(this);
		// Gaining focus is handled like a tap on the field, so one tap that also focuses it can
		// reach the listener from both this callback and onClick.
		mEditText.setOnFocusChangeListener(new OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					CMButtonLockUtil.lockBtn(mEditText, 1000);
					if (null != mClickListener) {
						mClickListener.onClick(JalrodexLoginEditTextView.this);
					}
				}

			}
		});

		addView(mContentView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
	}

	/* 为 false 时让内容视图获取焦点 */
	public void setAutoShowSoftKeyBord(boolean isFocus) {
		if (!isFocus) {
			mContentView.setFocusable(true);
			mContentView.setFocusableInTouchMode(true);
		}
	}

	/**
	 * In edit mode the row is removed before being added as a watcher, so repeated initSubView
	 * calls leave one registration instead of duplicate callbacks.
	 */
	private void bindEditTextListener(boolean isEditText) {
		if (isEditText) {
			mMoreIcon.setBackgroundResource(R.drawable.jalrodex_clear_edit_text_icon);
			mEditText.setFocusable(true);
			mEditText.setFocusableInTouchMode(true);
			mEditText.removeTextChangedListener(this);
			mEditText.addTextChangedListener(this);
		} else {
			// In view mode the icon is shown whether or not the field holds text.
			mMoreIcon.setBackgroundResource(R.drawable.setting_more_icon);
			mMoreIcon.setVisibility(View.VISIBLE);
			mEditText.setFocusable(false);
		}
	}

	/*-- 光标置尾 --*/
	public void setEditCurserLasted(EditText editText) {
		CharSequence text = editText.getText();

		if (text instanceof Spannable) {
			Spannable spanText = (Spannable) text;
			Selection.setSelection(spanText, text.length());
		}

	}

	/**
	 * The watcher is bound before setText, so in edit mode the initial text already sets the icon;
	 * an empty initText leaves it invisible. This variant shows resID as the title's background
	 * and clears its text.
	 */
	public void initSubView(boolean isEditText, int resID, String initText,
			String hintText, OnClickListener clickListener, int _inputType) {
		mIsEditText = isEditText;
		mClickListener = clickListener;

		bindEditTextListener(isEditText);
		mTitleName.setText(null);
		mTitleName.setBackgroundResource(resID);
		mEditText.setHint(hintText);
		mEditText.setText(initText);
		if (isEditText) {
			// A positive type is applied only if it differs from the current one; zero or less
			// falls back to mDefaultInputType. View mode leaves the type untouched.
			if (_inputType > 0) {
				int nowIntputType = mEditText.getInputType();
				CMLog.d(TAG, "1mEditText.setInputType   nowIntputType="
						+ nowIntputType + "   inputType=" + _inputType);
				if (nowIntputType != _inputType) {
					mEditText.setInputType(_inputType);
				}
			} else {
				mEditText.setInputType(mDefaultInputType);
			}
		}
	}

	/**
	 * Same flow as the resource variant, but the title is shown as text.
	 */
	public void initSubView(boolean isEditText, String title, String initText,
			String hintText, OnClickListener clickListener, int _inputType) {
		mIsEditText = isEditText;
		mClickListener = clickListener;

		bindEditTextListener(isEditText);
		mTitleName.setText(title);
		mEditText.setHint(hintText);
		mEditText.setText(initText);
		if (isEditText) {
			if (_inputType > 0) {
				int nowIntputType = mEditText.getInputType();
				CMLog.d(TAG, "2mEditText.setInputType   nowIntputType="
						+ nowIntputType + "   inputType=" + _inputType);
				if (nowIntputType != _inputType) {
					mEditText.setInputType(_inputType);
				}
			} else {
				mEditText.setInputType(mDefaultInputType);
			}
		}
	}

	/**
	 * Same as the text-title variant, plus a text color for the field.
	 */
	public void initSubViewColor(boolean isEditText, String title, String initText,
			String hintText, OnClickListener clickListener, int _inputType, int color) {
		mIsEditText = isEditText;
		mClickListener = clickListener;

		bindEditTextListener(isEditText);
		mTitleName.setText(title);
		mEditText.setHint(hintText);
		mEditText.setText(initText);
		mEditText.setTextColor(color);
		if (isEditText) {
			if (_inputType > 0) {
				int nowIntputType = mEditText.getInputType();
				CMLog.d(TAG, "2mEditText.setInputType   nowIntputType="
						+ nowIntputType + "   inputType=" + _inputType);
				if (nowIntputType != _inputType) {
					mEditText.setInputType(_inputType);
				}
			} else {
				mEditText.setInputType(mDefaultInputType);
			}
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		if (mTextWatcher != null) {
			mTextWatcher.beforeTextChanged(s, start, count, after);
		}
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if (mTextWatcher != null) {
			mTextWatcher.onTextChanged(s, start, before, count);
		}
	}

	/**
	 * The icon is updated before forwarding, so the outer watcher sees it already matching the
	 * text.
	 */
	@Override
	public void afterTextChanged(Editable s) {
		if (TextUtils.isEmpty(s)) {
			mMoreIcon.setVisibility(View.INVISIBLE);
		} else {
			mMoreIcon.setVisibility(View.VISIBLE);
		}
		if (mTextWatcher != null) {
			mTextWatcher.afterTextChanged(s);
		}
	}

	/**
	 * Replaces rather than adds: only the last watcher is kept, and null stops forwarding.
	 */
	public void addTextChangedListener(TextWatcher textWatcher) {
		mTextWatcher = textWatcher;
	}

	/**
	 * Icon and field taps are told apart by view id; any other id is ignored.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imageView_more_icon_id:
			if (mIsEditText) {
				// Clearing triggers afterTextChanged, which then hides the icon.
				mEditText.setText(null);
			} else {
				if (null != mClickListener) {
					mClickListener.onClick(JalrodexLoginEditTextView.this);
				}
			}
			break;
		case R.id.editText_jalrodex_editTextView:
			CMLog.d(TAG, "eidttext click");
			CMButtonLockUtil.lockBtn(mEditText, 1000);
			if (null != mClickListener) {
				mClickListener.onClick(JalrodexLoginEditTextView.this);
			}
			break;

		default:
			break;
		}

	}

	public EditText getEditText() {
		return mEditText;
	}

	/**
	 * Puts the cursor after the last character, e.g. "abc" puts it at 3; null or empty text skips
	 * the selection call.
	 */
	public void setText(CharSequence text) {
		mEditText.setText(text);
		if (!TextUtils.isEmpty(text)) {
			setSelection(text.length());
		}
	}

	public void setInputType(int inputType) {
		mEditText.setInputType(inputType);
		setEditCurserLasted(mEditText);
	}

	/**
	 * The helper enforces the limit; its callback shows overTips as a toast.
	 */
	public void setMaxLength(int maxLen, final String overTips) {
		CMAndroidViewUtil.editTextSetMaxLength(mEditText, maxLen, new OnClickListener() {
			@Override
			public void onClick(View view) {
				ToastUtil.show(overTips);
			}
		});
	}

	public String getInputString() {
		return mEditText.getText().toString();
	}

	public void setSelection(int start) {
		mEditText.setSelection(start);
	}

	public void setMoreIconVisible(int visibility) {
		mMoreIcon.setVisibility(visibility);

	}

	public void setTitleNameGone() {
		mTitleName.setVisibility(View.GONE);
		mShuxian.setVisibility(View.GONE);

	}

	/**
	 * Re-enabling restores mDefaultInputType, not any type given earlier to initSubView.
	 */
	public void setEditTextClickable(boolean clickable) {
		CMLog.d(TAG, "clickable=" + clickable);
		mEditText.setClickable(clickable);
		if (clickable) {
			mEditText.setInputType(mDefaultInputType);
		} else {
			mEditText.setInputType(InputType.TYPE_NULL);
		}
	}
}

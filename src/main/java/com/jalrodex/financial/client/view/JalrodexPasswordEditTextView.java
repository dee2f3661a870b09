/*
 * Builds the same input row as the login field, from the same layout, but for a password. In edit
 * mode the trailing icon switches the text between masked and plain instead of clearing it, and
 * mIsDisplay records which of the two is current. The row is its own TextWatcher and click
 * handler, hides the icon while the text is empty, and forwards text events to one optional outer
 * watcher. setEditTextClickable reads mIsDisplay, so re-enabling the field masks it again only if
 * the user had not chosen plain text.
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

public class JalrodexPasswordEditTextView extends LinearLayout implements TextWatcher, View.OnClickListener {
	private static final String TAG = "JalrodexEditTextView";
	/**
	 * The flags use different bits, so the sum equals their OR. This type is applied when no
	 * positive type is given and when an unmasked field becomes clickable again.
	 */
	public static int mDefaultInputType = InputType.TYPE_CLASS_TEXT+InputType.TYPE_TEXT_FLAG_MULTI_LINE;
	public static int TYPE_NUMBER_FLAG_DECIMAL = 8194;
	
	/**
	 * Only one outer watcher is held; addTextChangedListener replaces it.
	 */
	private TextWatcher mTextWatcher;

	private View mContentView;
	private TextView mTitleName;
	private ImageView mMoreIcon;
	private EditText mEditText;
	private TextView mShuxian;
	private Activity mActivity;
	private boolean mIsEditText = true; //标志当前editText是输入还是查看，根据输入输出样式显示
	private OnClickListener mClickListener;
	/**
	 * True while the password is shown as plain text; only icon taps in edit mode change it.
	 */
	private boolean mIsDisplay=false;

	public JalrodexPasswordEditTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// mActivity is only set when the context is an Activity, and is null otherwise.
		mActivity = context instanceof Activity ? (Activity) context : null;
		// Uses the same layout and view ids as JalrodexLoginEditTextView. With no parent the root's
		// params are dropped, and addView below supplies them.
		mContentView = View.inflate(context, R.layout.jalrodex_login_edit_text_view, null);
		mTitleName = (TextView) mContentView.findViewById(R.id.textView_jalrodex_edit_text_title);
		mShuxian = (TextView) mContentView.findViewById(R.id.textView_shuxian);
		mMoreIcon = (ImageView)mContentView.findViewById(R.id.imageView_more_icon_id);
		mEditText = (EditText) mContentView.findViewById(R.id.editText_jalrodex_editTextView);
		mMoreIcon.setOnClickListener(this);
		mEditText.setOnClickListener(this);
		// Gaining focus runs the same lock and listener call as a tap, so one tap that focuses the
		// field can reach the listener from both this callback and onClick.
		mEditText.setOnFocusChangeListener(new OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(hasFocus){
					CMButtonLockUtil.lockBtn(mEditText, 1000);
					if(null != mClickListener){
						mClickListener.onClick(JalrodexPasswordEditTextView.this);
					}
				}
				
			}
		});
		
		
		addView(mContentView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
	}
	
	
	/*为 false 时让内容视图获取焦点*/
	public void setAutoShowSoftKeyBord(boolean autoShowKeyBoard) {
		if(!autoShowKeyBoard){
			mContentView.setFocusable(true);
			mContentView.setFocusableInTouchMode(true);
		}
		
	}
	
	
	/**
	 * Edit mode starts with the open-eye icon. Removing the watcher before adding it keeps one
	 * registration across repeated initSubView calls.
	 */
	private void bindEditTextListener(boolean isEditText) {
		if (isEditText) {
			mMoreIcon.setBackgroundResource(R.drawable.jalrodex_clear_edit_text_icon_eye);
			mEditText.setFocusable(true);
			mEditText.setFocusableInTouchMode(true);
			mEditText.removeTextChangedListener(this);
			mEditText.addTextChangedListener(this);
		} else {
			// View mode shows the more icon whether or not there is text, and makes the field
			// unfocusable.
			mMoreIcon.setBackgroundResource(R.drawable.setting_more_icon);
			mMoreIcon.setVisibility(View.VISIBLE);
			mEditText.setFocusable(false);
		}
	}
	
	/*-- 光标置尾 --*/
	public void setEditCurserLasted(EditText editText)
    {
        CharSequence text = editText.getText();

        if (text instanceof Spannable)
        {
            Spannable spanText = (Spannable) text;
            Selection.setSelection(spanText, text.length());
        }
        
    }
	
	/**
	 * The watcher is bound before setText, so the initial text already sets the icon in edit mode.
	 * No masked type is applied here: masking depends on the _inputType passed, and zero or less
	 * gives mDefaultInputType.
	 */
	public void initSubView(boolean isEditText,int resID,String initText,String hintText,OnClickListener clickListener, int _inputType){
		mIsEditText = isEditText;
		mClickListener = clickListener;

		bindEditTextListener(isEditText);
		mTitleName.setText(null);
		mTitleName.setBackgroundResource(resID);
		mEditText.setHint(hintText);
		mEditText.setText(initText);
		if(isEditText){
			if(_inputType>0){
				int nowIntputType = mEditText.getInputType();
				CMLog.d(TAG, "1mEditText.setInputType   nowIntputType="+nowIntputType+"   inputType="+_inputType);
				if(nowIntputType != _inputType){
					mEditText.setInputType(_inputType);
				}
			}else{
				mEditText.setInputType(mDefaultInputType);
			}
		}
	}
	
	/**
	 * Same as the resource variant, except the title is set as text.
	 */
	public void initSubView(boolean isEditText,String title,String initText,String hintText,OnClickListener clickListener, int _inputType){
		mIsEditText = isEditText;
		mClickListener = clickListener;

		bindEditTextListener(isEditText);
		mTitleName.setText(title);
		mEditText.setHint(hintText);
		mEditText.setText(initText);
		if(isEditText){
			if(_inputType>0){
				int nowIntputType = mEditText.getInputType();
				CMLog.d(TAG, "2mEditText.setInputType   nowIntputType="+nowIntputType+"   inputType="+_inputType);
				if(nowIntputType != _inputType){
					mEditText.setInputType(_inputType);
				}
			}else{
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
	 * In edit mode the icon is the eye toggle, so it is hidden while the field is empty and shown
	 * once any text exists.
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

	public void addTextChangedListener(TextWatcher textWatcher) {
		mTextWatcher = textWatcher;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Trace: with mIsDisplay false, a tap sets it true, shows the closed-eye icon and applies
		// the variation without a class. A second tap sets it false, shows the open-eye icon and
		// masks again with the text class. In view mode the tap goes to the caller's listener
		// instead.
		case R.id.imageView_more_icon_id:
			if (mIsEditText) {
				if(mIsDisplay){
					mIsDisplay = false;
					mMoreIcon.setBackgroundResource(R.drawable.jalrodex_clear_edit_text_icon_eye);
					mEditText.setInputType(InputType.TYPE_CLASS_TEXT+InputType.TYPE_TEXT_VARIATION_PASSWORD);
				}else{
					mIsDisplay = true;
					mMoreIcon.setBackgroundResource(R.drawable.jalrodex_clear_edit_text_icon_noeye);
					// 不带输入类别，文字以明文显示
					mEditText.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
				}
			} else {
				if(null != mClickListener){
					mClickListener.onClick(JalrodexPasswordEditTextView.this);
				}
			}
			break;
		// Field taps reach the listener in both modes, after the lock call.
		case R.id.editText_jalrodex_editTextView:
			CMLog.d(TAG, "eidttext click");
			CMButtonLockUtil.lockBtn(mEditText, 1000);
			if(null != mClickListener){
				mClickListener.onClick(JalrodexPasswordEditTextView.this);
			}
			break;

		default:
			break;
		}

	}
	
	public EditText getEditText(){
		return mEditText;
	}
	
	/**
	 * Puts the cursor after the last character, e.g. a six-character password puts it at 6; empty
	 * text skips it.
	 */
	public void setText(CharSequence text){
		mEditText.setText(text);
		if (!TextUtils.isEmpty(text)) {
			setSelection(text.length());
		}
	}
	
	/**
	 * After the type change, the cursor is put at the end of the current text.
	 */
	public void setInputType(int inputType){
		mEditText.setInputType(inputType);
		setEditCurserLasted(mEditText);
	}
	
	/**
	 * The helper enforces the limit; its callback shows overTips as a toast.
	 */
	public void setMaxLength(int maxLen,final String overTips){
		CMAndroidViewUtil.editTextSetMaxLength(mEditText, maxLen, new OnClickListener() {
			@Override
			public void onClick(View view) {
				ToastUtil.show(overTips);
			}
		});
	}
	
	public String getInputString(){
		return mEditText.getText().toString();
	}
	
	public void setSelection(int start){
		mEditText.setSelection(start);
	}
	
	public void setMoreIconVisible(int visibility){
		mMoreIcon.setVisibility(visibility);
		
	}
	
	/**
	 * Hides the title and the mShuxian view together.
	 */
	public void setTitleNameGone(){
		mTitleName.setVisibility(View.GONE);
		mShuxian.setVisibility(View.GONE);
		
	}
	public void setEditTextClickable(boolean clickable){
		CMLog.d(TAG, "clickable="+clickable);
		mEditText.setClickable(clickable);
		// Becoming clickable restores the masked type in edit mode unless the text is shown plain.
		if(clickable){
			// Example: after the user chose plain text (mIsDisplay true), re-enabling applies
			// mDefaultInputType. View mode also gets the default type.
			if(mIsEditText && !mIsDisplay){
				mEditText.setInputType(InputType.TYPE_CLASS_TEXT+InputType.TYPE_TEXT_VARIATION_PASSWORD);
			}else{
				mEditText.setInputType(mDefaultInputType);
			}
		}else{
			// Disabling leaves mIsDisplay and the icon unchanged.
			mEditText.setInputType(InputType.TYPE_NULL);	
		}
	}
	
}

/*
 * Builds a titled input row from an inflated layout holding a title, an EditText and a small icon
 * that either clears the text or acts as a "more" button. initSubView picks the mode. In edit mode
 * the field can take focus, and this view registers itself as the field's TextWatcher so the icon
 * shows only when there is text, forwarding each callback to one external watcher. Otherwise the
 * field cannot take focus, and taps on it or on the icon go to the click listener. Focus gain and
 * field taps both report this whole view, not the EditText, as the clicked source.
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

public class JalrodexEditTextView extends LinearLayout implements View.OnClickListener, TextWatcher {
    
    private static final String TAG = "JalrodexEditTextView";
    
    // 默认input type,为TYPE_CLASS_TEXT|TYPE_TEXT_FLAG_MULTI_LINE
    public static int mDefaultInputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE;
    
    // 数字和小数点输入类型
    public static int TYPE_NUMBER_FLAG_DECIMAL = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL;
    
    /**
     * Root of the inflated layout, added as this LinearLayout's only child; setAutoShowSoftKeyBord
     * changes its focusability.
     */
    private View mContentView;
    
    private Activity mActivity;
    
    /**
     * Set by initSubView; it is always handed this composite view, never the inner EditText or
     * icon, as the onClick argument.
     */
    private View.OnClickListener mClickListener;
    
    /**
     * The single external watcher; it hears events only while this view is attached to the
     * EditText as its watcher.
     */
    private TextWatcher mTextWatcher;
    
    private TextView mTitleName;
    private TextView mShuxian;
    
    /**
     * 清除内容或更多的小图标
     */
    private ImageView mMoreIcon;
    
    private TextView imageView_more_icon_id_text;
    
    private EditText mEditText;
    
    /**
     * Decides in onClick whether the icon clears the text or forwards the tap; it starts true, so
     * before initSubView an icon tap clears the field.
     */
    private boolean mIsEditText = true;
    
    public JalrodexEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // mActivity is only set when the context is an Activity, and is null otherwise.
        this.mActivity = context instanceof Activity ? (Activity) context : null;
        // Inflated with no parent and then added with MATCH_PARENT width and WRAP_CONTENT height,
        // so those params apply rather than the layout root's own.
        mContentView = View.inflate(context, R.layout.jalrodex_edit_text_view, null);
        mTitleName = (TextView) mContentView.findViewById(R.id.textView_jalrodex_edit_text_title);
        mShuxian = (TextView) mContentView.findViewById(R.id.textView_shuxian);
        
        mMoreIcon = (ImageView) mContentView.findViewById(R.id.imageView_more_icon_id);
        mEditText = (EditText) mContentView.findViewById(R.id.editText_jalrodex_editTextView);
        imageView_more_icon_id_text = (TextView) mContentView.findViewById(R.id.imageView_more_icon_id_text);
        
        // The icon and the field both route to onClick below, which tells them apart by view id.
        mMoreIcon.setOnClickListener(this);
        mEditText.setOnClickListener(this);
        mEditText.setOnFocusChangeListener(new OnFocusChangeListener() {
            
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Only focus gain acts: it calls CMButtonLockUtil.lockBtn on the field with 1000,
                // then reports this view to the listener, the same steps onClick takes for a field
                // tap.
                if (hasFocus) {
                    CMButtonLockUtil.lockBtn(mEditText, 1000);
                    if (mClickListener != null) {
                        mClickListener.onClick(JalrodexEditTextView.this);
                    }
                }
            }
        });
        
        addView(mContentView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }
    
    /**
     * EditText.addTextChangedListener appends rather than replaces, so any earlier registration of
     * this view is removed first and this view stays registered at most once.
     */
    private void bindEditTextListener(boolean showDel) {
        if (showDel) {
            // The clear icon's visibility is not set here; afterTextChanged sets it, and
            // initSubView triggers that right after this call by setting the value.
            mMoreIcon.setBackgroundResource(R.drawable.jalrodex_clear_edit_text_icon);
            mEditText.setFocusable(true);
            mEditText.setFocusableInTouchMode(true);
            
            mEditText.removeTextChangedListener(this);
            mEditText.addTextChangedListener(this);
        } else {
            mMoreIcon.setBackgroundResource(R.drawable.setting_more_icon);
            mMoreIcon.setVisibility(View.VISIBLE);
            // With showDel false the field cannot take focus, so taps reach onClick instead of
            // starting text input. A later call with showDel true makes it focusable again.
            mEditText.setFocusable(false);
        }
    }
    
    /**
     * Replaces any earlier watcher instead of adding another, unlike EditText's method of the same
     * name; the watcher is called from this view's own TextWatcher callbacks.
     */
    public void addTextChangedListener(TextWatcher textWatcher) {
        mTextWatcher = textWatcher;
    }
    
    @Override
    public void afterTextChanged(Editable s) {
        // TextUtils.isEmpty treats null and zero length alike, and INVISIBLE keeps the icon's
        // space so the row does not shift; deleting the last character of "a" hides the icon,
        // typing one shows it again.
        if (TextUtils.isEmpty(s)) {
            mMoreIcon.setVisibility(View.INVISIBLE);
        } else {
            mMoreIcon.setVisibility(View.VISIBLE);
        }
        
        if (mTextWatcher != null) {
            mTextWatcher.afterTextChanged(s);
        }
    }
    
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        if (mTextWatcher != null) {
            mTextWatcher.beforeTextChanged(s, start, count, after);
        }
    }
    
    public EditText getEditText() {
        return mEditText;
    }
    
    public String getInputString() {
        return mEditText.getText().toString();
    }
    
    /**
     * Returns the same field as getEditText.
     */
    public EditText getmEditText() {
        return mEditText;
    }
    
    /**
     * 
     * @Description: 初始化view
     * @param showDelete
     *            是否为可编辑并显示删除图标
     * @param titleResId
     *            标题 图片资源id
     * @param inputValue
     *            现有值
     * @param hintText
     *            提示内容
     * @param l
     *            点击监听
     * @param inputType
     *            传0,使用默认输入类型
     * @return void
     */
    public void initSubView(boolean showDelete, int titleResId, String inputValue, String hintText,
            View.OnClickListener l, int inputType) {
        // Order matters: the watcher is bound before setText so the initial value already drives
        // the clear icon, and the input type is applied after the text.
        mIsEditText = showDelete;
        
        mClickListener = l;
        
        bindEditTextListener(showDelete);
        
        // Clears any title text so only the background from titleResId shows as the title.
        mTitleName.setText(null);

        mTitleName.setBackgroundResource(titleResId);
        mEditText.setHint(hintText);
        mEditText.setText(inputValue);
        
        if (showDelete) {
            // The input type changes only in edit mode; a positive type is applied only when it
            // differs from the current one, while 0 or any negative value selects
            // mDefaultInputType.
            if (inputType > 0) {
                int nowIntputType = mEditText.getInputType();
                CMLog.d(TAG, "1mEditText.setInputType   nowIntputType=" + nowIntputType + "   inputType=" + inputType);
                if (nowIntputType != inputType) {
                    mEditText.setInputType(inputType);
                }
            } else {
                mEditText.setInputType(mDefaultInputType);
            }
        }
    }
    
    /**
     * 
     * @Description: 初始化view
     * @param showDelete
     *            是否为可编辑并显示删除图标
     * @param titleName
     *            标题
     * @param inputValue
     *            现有值
     * @param hintText
     *            提示内容
     * @param l
     *            点击监听
     * @param inputType
     *            传0,使用默认输入类型
     * @return void
     */
    public void initSubView(boolean showDelete, String titleName, String inputValue, String hintText,
            View.OnClickListener l, int inputType) {
        // Same steps as the resource-id overload, except the title is set as text and its
        // background is left as it is.
        mIsEditText = showDelete;
        
        mClickListener = l;
        
        bindEditTextListener(showDelete);
        
        mTitleName.setText(titleName);
        mEditText.setHint(hintText);
        mEditText.setText(inputValue);
        
        if (showDelete) {
            if (inputType > 0) {
                int nowIntputType = mEditText.getInputType();
                CMLog.d(TAG, "2mEditText.setInputType   nowIntputType=" + nowIntputType + "   inputType=" + inputType);
                if (nowIntputType != inputType) {
                    mEditText.setInputType(inputType);
                }
                
            } else {
                mEditText.setInputType(mDefaultInputType);
            }
        }
    }
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.editText_jalrodex_editTextView:
                CMLog.d(TAG, "eidttext click");
                // Field taps and focus gain take the same path, so the listener cannot tell which
                // one fired.
                CMButtonLockUtil.lockBtn(mEditText, 1000);
                if (mClickListener != null) {
                    mClickListener.onClick(this);
                }
                break;
            case R.id.imageView_more_icon_id:
                // In edit mode the icon empties the field, and the empty text then hides the icon
                // through afterTextChanged and reaches the external watcher; otherwise the tap is
                // forwarded like a "more" button.
                if (mIsEditText) {
                    mEditText.setText(null);
                } else {
                    if (mClickListener != null) {
                        mClickListener.onClick(this);
                    }
                }
                break;
            default:
                break;
        }
    }
    
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (mTextWatcher != null) {
            mTextWatcher.onTextChanged(s, start, before, count);
        }
    }
    
    /**
     * 
     * @Description: 是否自动显示软键盘,不自动显示时让内容视图可获取焦点
     * @param showSoftKeyBord
     * @return void
     */
    public void setAutoShowSoftKeyBord(boolean showSoftKeyBord) {
        // Only false acts; true changes nothing, so it does not undo an earlier false call.
        if (!showSoftKeyBord) {
            mContentView.setFocusable(true);
            mContentView.setFocusableInTouchMode(true);
        }
    }
    
    /**
     * The parameter shadows the field, so this moves the cursor to the end of whichever EditText
     * is passed; text "abc" puts it at 3, and non-Spannable text is left alone.
     */
    public void setEditCurserLasted(EditText mEditText) {
        CharSequence text = mEditText.getText();
        if (text instanceof Spannable) {
            Spannable spanText = (Spannable) text;
            Selection.setSelection(spanText, text.length());
        }
    }
    
    public void setEditTextClickable(boolean clickable) {
        CMLog.d(TAG, "clickable=" + clickable);
        mEditText.setClickable(clickable);
        // Clickable restores mDefaultInputType, not a type given to initSubView; TYPE_NULL stops
        // the field from taking typed input.
        if (clickable) {
            mEditText.setInputType(mDefaultInputType);
        } else {
            mEditText.setInputType(InputType.TYPE_NULL);
        }
    }
    
    public void setInputType(int type) {
        // After the type change the cursor is put back at the end of the current text.
        mEditText.setInputType(type);
        setEditCurserLasted(mEditText);
    }
    
    public void setMaxLength(int maxLen, final String overTips) {
        // CMAndroidViewUtil.editTextSetMaxLength gets a listener that shows overTips as a toast;
        // when that listener fires is decided there.
        CMAndroidViewUtil.editTextSetMaxLength(mEditText, maxLen, new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                ToastUtil.show(overTips);
            }
        });
    }
    
    public void setMoreIconTextVisible(int visible) {
        imageView_more_icon_id_text.setVisibility(visible);
    }
    
    public void setMoreIconVisible(int visible) {
        mMoreIcon.setVisibility(visible);
    }
    
    public void setSelection(int length) {
        mEditText.setSelection(length);
    }
    
    public void setText(CharSequence text) {
        mEditText.setText(text);
        // The guard keeps null text away from text.length(), and empty text needs no move; "12.5"
        // leaves the cursor at 4.
        if (!TextUtils.isEmpty(text)) {
            setSelection(text.length());
        }
    }
    
    public void setTitleNameGone() {
        // GONE is used for mTitleName and mShuxian together, so neither keeps any space in the
        // row.
        mTitleName.setVisibility(View.GONE);
        mShuxian.setVisibility(View.GONE);
        
    }
    
}

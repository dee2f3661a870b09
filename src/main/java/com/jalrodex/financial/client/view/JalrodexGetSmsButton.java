/*
 * Button for requesting an SMS verification code, with three display states, a countdown driven by
 * its own Handler, and an optional watcher of the SMS inbox. setState(STATE_TYPE_COUNT_DOWN) shows
 * the remaining seconds, posts a message one second later and decrements the count. Each message
 * calls setState again until the count reaches zero, when the button is re-enabled and reset.
 * registerSmsCode observes the inbox and, on each change, copies a six-digit code from the first
 * unread row into the given EditText; unRegisterSmsCode stops that.
 */
package com.jalrodex.financial.client.view;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.Button;
import android.widget.EditText;

import com.android.common.util.CMLog;
import com.jalrodex.financial.client.R;
import com.jalrodex.financial.client.base.JalroDexApplication;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 
 * @Description: 获取验证码的button
 */
public class JalrodexGetSmsButton extends Button {
    
    private static final String TAG = "JalrodexGetSmsButton";
    
    private String mTitleName = null;
    
    public JalrodexGetSmsButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundResource(R.drawable.jalrodex_get_sms_verification);
        // Captures the layout's text at construction so STATE_TYPE_NOMAL can restore it after the
        // countdown texts.
        mTitleName = getText().toString();
    }
    
    /**
     * Returns "" when the pattern is absent; the regex needs the fixed prefix, exactly six digits
     * and then the parenthesised note, so "手机验证码为:123456(2分钟内有效)" gives "123456" while five digits
     * give "".
     */
    public static String getSmsCode(String contentString) {
        String code = "";
        Pattern pattern = Pattern.compile("手机验证码为:(\\d{6})[(]2分钟内有效[)]");
        Matcher matcher = pattern.matcher(contentString);
        if (matcher.find()) {
            code = matcher.group(1);
        }
        return code;
    }

    private ContentObserver mContentObserver;

    public void registerSmsCode(EditText codeEditText) {
        // Each call replaces mContentObserver, and its Handler binds to the calling thread's
        // Looper, which then delivers onChange; passing true also covers changes to URIs below the
        // inbox.
        mContentObserver = new SmsReceiver(new Handler(), codeEditText);
        JalroDexApplication.getInstance().getContentResolver()
                .registerContentObserver(Uri.parse("content://sms/inbox"), true, mContentObserver);
    }
    
    /**
     * @Description: 获取验证码
     */
    public static final int STATE_TYPE_NOMAL = 1;
    
    /** 正在获取验证码 */
    public static final int STATE_TYPE_GETTING_SMS = 2;
    
    /** 倒计时 */
    public static final int STATE_TYPE_COUNT_DOWN = 3;
    
    private int mCurrentState = STATE_TYPE_NOMAL;
    
    /**
     * Every message, whatever its what value, advances the countdown by one step after normal
     * dispatch.
     */
    private Handler mHandler = new Handler()
    {
        @Override
        public void dispatchMessage(Message msg)
        {
            super.dispatchMessage(msg);
            setState(STATE_TYPE_COUNT_DOWN);
        };
    };
    
    /**
     * Seconds left in the countdown; set back to 180 when it ends.
     */
    private int mRemainTime = 180;
    
    public void setState(int state) {
        mCurrentState = state;
        switch (state) {
            case STATE_TYPE_NOMAL:
                setText(mTitleName);
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                setBackgroundResource(R.drawable.jalrodex_get_sms_verification);
                break;
            case STATE_TYPE_GETTING_SMS:
                setText("正在获取…");
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                setBackgroundResource(R.drawable.jalrodex_get_sms_verification_wait);
                
                break;
            case STATE_TYPE_COUNT_DOWN:
                // Starting at 180, the first call shows 180 and leaves 179; after 180 ticks the
                // count is 0, and the next tick enables the button, sets the title text and
                // mCurrentState through the nested call, then "重新发送" replaces that text.
                if(mRemainTime <= 0){
                    setEnabled(true);
                    setState(STATE_TYPE_NOMAL);
                    setText("重新发送");
                    mRemainTime = 180;
                    break;
                } else {
                    // 变为倒计时的样式,并设置不可点击
                    if (isEnabled()) {
                        setEnabled(false);
                        setBackgroundResource(R.drawable.jalrodex_get_sms_verification_wait);
                    }
                    
                    // 设置每次刷新的时间
                    setText(String.format("%s秒后重新获取", mRemainTime));
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                    // The message is posted before the decrement, so the number shown is the value
                    // before it drops.
                    mHandler.sendEmptyMessageDelayed(0, 1000);
                    mRemainTime--;
                }
                
                break;
                
        }
    }

    public void unRegisterSmsCode() {
        // Removes only the observer from the most recent registerSmsCode call.
        JalroDexApplication.getInstance().getContentResolver().unregisterContentObserver(mContentObserver);
    }
    
    class SmsReceiver extends ContentObserver {
        
        private EditText mEditText;
        
        public SmsReceiver(Handler handler, EditText editText) {
            super(handler);
            mEditText = editText;
        }
        
        /**
         * The two-argument onChange reaches this method through its super call, so this log
         * appears for each inbox change too.
         */
        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            CMLog.d(TAG, "onChange () ");
            
        }
        
        // 读取最新的未读短信,从中提取验证码填入输入框
        @Override
        public void onChange(boolean selfChange, Uri uri) {
            super.onChange(selfChange, uri);
            CMLog.d(TAG, "onChange = " + uri.toString());
            
            // Selects only unread rows at the changed URI, with all columns, and uses the first
            // row returned.
            Cursor cursor = JalroDexApplication.getInstance().getContentResolver()
                    .query(uri, null, " read = 0 ", null, null);
            String body = "";
            String address = "";
            String read = "";
            
            if (cursor != null && cursor.moveToFirst()) {
                body = cursor.getString(cursor.getColumnIndex("body"));
                address = cursor.getString(cursor.getColumnIndex("address"));
                read = cursor.getString(cursor.getColumnIndex("read"));
                // The cursor is closed in both branches before the body is parsed, once the three
                // columns have been copied.
                cursor.close();
                
                if (!TextUtils.isEmpty(body)) {
                    String validateCode = "";
                    validateCode = getSmsCode(body);
                    // A body with no match gives "" from getSmsCode, so the field keeps its
                    // current text.
                    if (!TextUtils.isEmpty(validateCode) && null != mEditText) {
                        mEditText.setText(validateCode);
                    }
                    CMLog.e(TAG, "onChange () code found=" + !TextUtils.isEmpty(validateCode));
                }
                CMLog.d(TAG, "onChange () address=" + address + " read=" + read);
            } else if (cursor != null) {
                cursor.close();
            }
        }
    }
}

/*
 * Singleton that decides when the user must pass gesture-password verification after the app has
 * spent time out of the foreground. runCheckTopActivity starts a Handler loop that compares the
 * top package with the app's own every 5 seconds. When the app is away from the front, the loop
 * schedules a need-gesture message one minute ahead; when it is back in front, it removes pending
 * ones. When that message fires, mIsBackTimeOut becomes true and the broadcast receiver is
 * flagged, and checkIsNeedGesture then either opens GestureActivity or clears the flag. The
 * no-argument Handler binds to the Looper of the thread that first calls getInstance, so that
 * thread needs a Looper.
 */
package com.jalrodex.financial.client.util;

import android.os.Handler;
import android.os.Message;

import com.android.common.util.CMAppPhoneInformation;
import com.android.common.util.CMLog;
import com.sina.weibo.sdk.utils.LogUtil;
import com.jalrodex.financial.client.dao.LoginDao;
import com.jalrodex.financial.client.receiver.JalrodexBroadcastReceiver;
import com.jalrodex.financial.client.ui.GestureActivity;

public class LoginGestrueHelper {

    private static final int HANDLER_WHAT_NEED_GESTURE = 1;
    private static final int HANDLER_WHAT_RUN_CHECK_TOP_ACTIVITY = 2;
    private static final String TAG = "LoginGestrueHelper";
    // app回到后台大于xxx 即认为需要手势密码验证
    private int APP_BACK_RUN_TIME = 1 * 60 * 1000;
    // 间隔xxx查看最顶端的界面
    private int CHECK_TOP_PACKAGE_INTERVAL_TIME = 5 * 1000;
    private static LoginGestrueHelper mHelper;
    private boolean mRunCheck = false;
    /**
     * Starts true, but mShowingJalrodexApp starts false, so a check before the first polling tick
     * takes the clearing branch.
     */
    private boolean mIsBackTimeOut = true;
    private boolean mShowingJalrodexApp = false;

    public static LoginGestrueHelper getInstance() {
        if (mHelper == null) {
            mHelper = new LoginGestrueHelper();
        }
        return mHelper;
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case HANDLER_WHAT_NEED_GESTURE:
                    CMLog.d(TAG, "mIsNeedGestrueCheck = true;");
                    mIsBackTimeOut = true;
                    JalrodexBroadcastReceiver.setSwitchedScreenTrue();
                    break;
                case HANDLER_WHAT_RUN_CHECK_TOP_ACTIVITY:
                    String topAppPackageName = CMAppPhoneInformation.getInstance().getTopAppPackageName(); // 顶端栈包名称
                    String myAppPackageName = CMAppPhoneInformation.getInstance().getMyAppPackageName();   //应用包名
                    CMLog.d(TAG, "topAppPackageName=" + topAppPackageName + "  myAppPackageName=" + myAppPackageName);
                    // A null top package also counts as the app being in the background.
                    if (!myAppPackageName.equals(topAppPackageName)) {
                        // Each background tick queues another delayed message, so the first one
                        // fires about a minute after the app was first seen away; returning to the
                        // front removes them all.
                        setAppBackground();
                        mShowingJalrodexApp = false;
                    } else {
                        mHandler.removeMessages(HANDLER_WHAT_NEED_GESTURE);
                        mShowingJalrodexApp = true;
                    }
                    // Nothing in this class removes this message or resets mRunCheck, so once
                    // started the polling keeps going.
                    mHandler.sendEmptyMessageDelayed(HANDLER_WHAT_RUN_CHECK_TOP_ACTIVITY, CHECK_TOP_PACKAGE_INTERVAL_TIME);
                    break;
            }
        }
    };


    /**
     * 应用转到后台，开始计时，超时后标记需要手势密码验证
     */
    private void setAppBackground() {
        mHandler.sendEmptyMessageDelayed(HANDLER_WHAT_NEED_GESTURE, APP_BACK_RUN_TIME);
    }

    /**
     * 判断是否跳转到手势密码验证
     */
    @Deprecated
    public void checkIsNeedGesture() {
        // All three conditions must hold: a logged-in user, a finished background timeout and the
        // app in front; otherwise the timer and the flag are cleared.
        if (LoginDao.isUserLogin() && mIsBackTimeOut && mShowingJalrodexApp) {
            GestureActivity.ShowGestureActivity(2, "LoginGestrueHelper  判断是否需要手势验证，如需要则跳转");
        } else {
            setCheckGestruePasted();
        }
    }

    /**
     * 清理手势密码跟登录状态
     */
    public void cleanLoginAndGesturePassword() {
        LogUtil.d("clearLogin", "3");
        LoginDao.clearLogin();
        GestureActivity.cleanGesturePassword();
    }

    /**
     * 判断用户是否登录
     */
    public boolean isUserLogin() {
        return LoginDao.isUserLogin();
    }


    /**
     * 已登录时开始定时检查顶端应用，只启动一次
     */
    public void runCheckTopActivity() {
        // mRunCheck keeps a second call from starting another loop, and with no logged-in user
        // nothing starts.
        if (!mRunCheck && LoginDao.isUserLogin()) {
            mRunCheck = true;
            mHandler.sendEmptyMessageDelayed(HANDLER_WHAT_RUN_CHECK_TOP_ACTIVITY, CHECK_TOP_PACKAGE_INTERVAL_TIME);
        }
    }

    /**
     * 取消后台计时，标记无需手势密码验证
     */
    public void setCheckGestruePasted() {
        mHandler.removeMessages(HANDLER_WHAT_NEED_GESTURE);
        mIsBackTimeOut = false;
    }

    /**
     * 设置是否需要手势密码验证
     *
     * @param needGestrueCheck
     */
    public void setNeedGestrueCheck(boolean needGestrueCheck) {
        // Sets the flag only; a pending need-gesture message can still set it to true later.
        mIsBackTimeOut = needGestrueCheck;
    }
}

/*
 * Drives the launch screen. On API 23 and above, onCreate first gets READ_PHONE_STATE and READ_SMS
 * and then calls ChangeAnimation. That method starts the auto-login when the network is up, then
 * either schedules a one-second countdown or jumps to the user guide, and sends the app-entry
 * requests. The TimerTask runs on the Timer's thread and only posts messages to mHandler, which
 * decrements recLen on the main thread and opens MainTabActivity when it reaches 0; the skip
 * button does the same at once. Replies for login, entry and logout arrive in onResponseResult,
 * which stores the results through PersistTool and the login singleton.
 */
package com.jalrodex.financial.client.ui;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.CustomPushNotificationBuilder;
import cn.jpush.android.api.JPushInterface;

import com.android.common.tool.PersistTool;
import com.android.common.util.CMLog;
import com.android.common.util.ToastUtil;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;
import com.jalrodex.financial.client.R;
import com.jalrodex.financial.client.base.ResultBase;
import com.jalrodex.financial.client.base.JalroDexApplication;
import com.jalrodex.financial.client.constants.ConstantShare;
import com.jalrodex.financial.client.controler.AutoUserLoginControler;
import com.jalrodex.financial.client.controler.CheckParamsStateControler;
import com.jalrodex.financial.client.controler.DaoControler;
import com.jalrodex.financial.client.data.CurrentUserLoginData;
import com.jalrodex.financial.client.info.EnterAppResultInfo;
import com.jalrodex.financial.client.info.LoginResultInfo;
import com.jalrodex.financial.client.info.LogoutInfo;
import com.jalrodex.financial.client.listener.RequestResultListener;
import com.jalrodex.financial.client.util.RefereeHelper;
import com.jalrodex.financial.client.util.JalrodexUtils;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Suppresses the lint warning about mHandler being an anonymous Handler that holds a reference to
 * this activity.
 */
@SuppressLint("HandlerLeak")
public class EnterActivity extends Activity implements RequestResultListener {
    private static final String TAG = "EnterActivity";
    /**
     * timer and task are each usable once: a cancelled Timer takes no new tasks and a TimerTask
     * can be scheduled only one time, so the countdown can start just once per instance.
     */
    Timer timer = new Timer();
    private TextView textview_time;
    private Button textview_button;
    /**
     * Seconds left on the countdown. With a 1000 ms delay and period, ticks at 1 s, 2 s and 3 s
     * show 2, 1 and 0, and the tick that reaches 0 opens the main tab.
     */
    private int recLen = 3;
    ImageView jalrodex_app_enter_loading_title = null;

    /**
     * Message codes handled by mHandler. Each ACTION_ID_START_MAINTAB_ACTIVITY message, whether
     * from the timer or from onResponseResult, counts recLen down by one.
     */
    private static final int ACTION_ID_START_MAINTAB_ACTIVITY = 0;
    private static final int ACTION_ID_START_USERGUIDE_ACTIVITY = 1;

    /**
     * Runs the startup work once permissions are settled. It must be called at most once, because
     * it schedules task on timer.
     */
    private void ChangeAnimation() {

        // 检测是否有推荐人
        RefereeHelper.getInstance().checkHasReferee(1);

        if (CheckParamsStateControler.getInstance().isNetStateOK()) {// 是否有网络连接
            AutoUserLoginControler.getInstance().userLoginAuto();
        } else {
            ToastUtil.show(JalroDexApplication.getInstance().getResources().getString(R.string.tips_error_no_net_connected));
        }

        // is read user guide
        boolean isReaded = PersistTool.getBoolean("IS_READED_USER_GUIDE", false);
        // If the guide has already been seen, the first tick comes one second from now. Otherwise
        // the guide opens and this screen finishes, yet the entry requests below are still sent.
        if (isReaded) {
            timer.schedule(task, 1000, 1000);
        } else {
            JalroDexApplication.getInstance().startActivity(UserGuideActivity.class);
            finish();
        }

        DaoControler.getInstance(this).enterApp();

        // Defaults to true and is cleared only when the action 67 reply has code 0, so the
        // first-entry request repeats on every launch until one succeeds.
        boolean firstEnterApp = PersistTool.getBoolean("ENTER_APP_FIRST", true);
        if (firstEnterApp) {
            DaoControler.getInstance(this).enterAppFirst();
            CMLog.d(TAG, "enterAppFirst()");
        }
    }

    /**
     * Goes straight to ChangeAnimation only if both READ_PHONE_STATE and READ_SMS are already
     * granted. Otherwise it asks for both under request code 22, and the flow resumes in
     * onRequestPermissionsResult.
     */
    private void getPermission() {
        int hasCamera = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE);
        int hasExtarl = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_SMS);
        if (hasCamera == PackageManager.PERMISSION_GRANTED && hasExtarl == PackageManager.PERMISSION_GRANTED) {
            ChangeAnimation();

        } else {
            //没有授权，编写申请权限代码
            String[] PERMISSIONS = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_SMS};
            ActivityCompat.requestPermissions(this, PERMISSIONS, 22);
        }
    }

    /**
     * Created on the main thread along with the activity, so messages posted from the timer thread
     * are handled there and can update views. The parent dispatch runs before the switch.
     */
    private Handler mHandler = new Handler() {
        public void dispatchMessage(android.os.Message msg) {
            super.dispatchMessage(msg);
            switch (msg.what) {
                case ACTION_ID_START_MAINTAB_ACTIVITY:

                    recLen--;
                    textview_time.setText(recLen + "");

                    // Stopping the timer at 0 keeps further ticks from driving recLen negative or
                    // opening the main tab twice.
                    if (recLen == 0) {
                        task.cancel();
                        timer.cancel();

                        Intent intent = new Intent(EnterActivity.this, MainTabActivity.class);
                        intent.putExtra("mIsNeedToShowSubTab", true);
                        // 添加 FLAG_ACTIVITY_NEW_TASK 否则报如下错误
                        // android.util.AndroidRuntimeException: Calling
                        // startActivity() from outside of an Activity context
                        // requires the FLAG_ACTIVITY_NEW_TASK flag. Is this
                        // really what you want?
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        JalroDexApplication.getInstance().startActivity(intent);
                        finish();
                    }

                    break;
                case ACTION_ID_START_USERGUIDE_ACTIVITY:
                    // Jump to user guid page
                    JalroDexApplication.getInstance().startActivity(UserGuideActivity.class);
                    finish();
                    break;
                default:
                    break;
            }
        }

        ;
    };

    /**
     * Runs on the Timer's background thread, so it touches no views and only posts a tick to
     * mHandler.
     */
    private TimerTask task = new TimerTask() {
        @Override
        public void run() {
            Message message = new Message();
            message.what = ACTION_ID_START_MAINTAB_ACTIVITY;
            mHandler.sendMessage(message);
        }

    };

    /**
     * Makes the title image visible and fades its alpha from 0 to 1 over 1500 ms.
     */
    private void showTitleAnimation() {
        jalrodex_app_enter_loading_title.setVisibility(View.VISIBLE);
        ObjectAnimator showAnimation = ObjectAnimator.ofFloat(jalrodex_app_enter_loading_title, "alpha", 0.0f, 1.0f);
        showAnimation.setDuration(1500);
        showAnimation.start();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //权限判断
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // API 23 and above check runtime permissions first, while older versions go straight
            // to startup. Either path may schedule the countdown before setContentView. This works
            // because the first tick, the only code that uses textview_time, runs a second later.
            getPermission();
        } else {
            ChangeAnimation();
        }
        recLen = 3;

        MobclickAgent.openActivityDurationTrack(false);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_enter);

        jalrodex_app_enter_loading_title = (ImageView) findViewById(R.id.jalrodex_app_enter_loading_title);

        textview_time = (TextView) findViewById(R.id.textview_time);
        textview_button = (Button) findViewById(R.id.button_time);

        // The skip button cancels task and timer to stop new ticks and drops queued tick messages,
        // so the main tab is opened only by this click.
        textview_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                task.cancel();
                timer.cancel();
                mHandler.removeMessages(ACTION_ID_START_MAINTAB_ACTIVITY);

                Intent intent = new Intent(EnterActivity.this, MainTabActivity.class);
                intent.putExtra("mIsNeedToShowSubTab", true);
                // 添加 FLAG_ACTIVITY_NEW_TASK 否则报如下错误
                // android.util.AndroidRuntimeException: Calling
                // startActivity() from outside of an Activity context
                // requires the FLAG_ACTIVITY_NEW_TASK flag. Is this
                // really what you want?
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                JalroDexApplication.getInstance().startActivity(intent);
                finish();
            }
        });

        // Push setup registers the custom notification layout as builder id 2.
        JPushInterface.init(getApplicationContext());
        CustomPushNotificationBuilder builder = new CustomPushNotificationBuilder(getApplicationContext(),
                R.layout.customer_notitfication_layout, R.id.icon, R.id.title, R.id.text);
        JPushInterface.setPushNotificationBuilder(2, builder);

        // For three of the four listed channel ids, the badge background is replaced with their
        // own drawable. "shoufa360" only makes the badge visible with the layout's background, and
        // any other id leaves the badge as the layout defines it.
        String chanelId = JalrodexUtils.getInstance().getChanelId(this);
        if (chanelId.equals("shoufa360")) {
            findViewById(R.id.text_view_first_send_to_market).setVisibility(View.VISIBLE);
        } else if (chanelId.equals("shoufayingyongbao")) {
            findViewById(R.id.text_view_first_send_to_market).setVisibility(View.VISIBLE);
            findViewById(R.id.text_view_first_send_to_market).setBackgroundResource(R.drawable.yingyongbao_shoufa_icon);
        } else if (chanelId.equals("shoufasougou")) {
            findViewById(R.id.text_view_first_send_to_market).setVisibility(View.VISIBLE);
            findViewById(R.id.text_view_first_send_to_market).setBackgroundResource(R.drawable.sougou_shoufa_icon);
        } else if (chanelId.equals("shoufa_lenovo")) {
            findViewById(R.id.text_view_first_send_to_market).setVisibility(View.VISIBLE);
            findViewById(R.id.text_view_first_send_to_market).setBackgroundResource(R.drawable.lenovo_shoufa_icon);
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);// 页面停留统计
        TCAgent.onPause(this);// talking data
        JPushInterface.onPause(getApplicationContext());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 22:
                // Only the first result, READ_PHONE_STATE, is checked. On denial a toast is shown
                // and ChangeAnimation never runs, so no countdown starts and the screen stays
                // open.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    ChangeAnimation();
                } else {
                    // Permission Denied
                    Toast.makeText(EnterActivity.this, "很遗憾你把文件读取权限禁用了。请务必开启文件权限限享受我们提供的服务吧。", Toast.LENGTH_SHORT)
                            .show();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onResponseResult(List<ResultBase> resultList, int actionId, int resultFlag, int offset) {

        // resultFlag: 1 ok, 2 no network, 5 service error
        if (actionId == 21) {//自动登录返回结果
            // An auto-login reply with code 0 is saved as the current user. Independently of the
            // code, hasGesturePassword 0 stores "0000" under the gesture password key.
            if (resultFlag == 1) {
                if (resultList != null && resultList.size() > 0) {
                    LoginResultInfo infoResult = (LoginResultInfo) resultList.get(0);
                    if (infoResult.code == 0) {
                        CurrentUserLoginData.getInstance().saveLoginResultInfo(infoResult);
                    }

                    if (infoResult.hasGesturePassword == 0) {
                        PersistTool.saveString(ConstantShare.GESTURE_PASSWORD_PERSIST_KEY, "0000");
                    }
                }
            } else if (resultFlag == 2) {
                ToastUtil.show(JalroDexApplication.getInstance().getResources().getString(R.string.tips_error_no_net_connected));
                // A network failure still posts a tick after one second. It decrements recLen
                // exactly like a timer tick, so it shortens the countdown by one step.
                mHandler.sendEmptyMessageDelayed(ACTION_ID_START_MAINTAB_ACTIVITY,
                        1000);
            } else if (resultFlag == 5) {
                ToastUtil.show(JalroDexApplication.getInstance().getResources().getString(R.string.tips_error_net_error));
                mHandler.sendEmptyMessageDelayed(ACTION_ID_START_MAINTAB_ACTIVITY,
                        1000);
            }
        } else if (actionId == 66) {
            // In the entry reply, a non-empty defaultPage is stored as an int, so Integer.parseInt
            // requires it to be decimal text.
            if (resultFlag == 1) {
                if (resultList != null && resultList.size() > 0) {
                    EnterAppResultInfo infoResult = (EnterAppResultInfo) resultList.get(0);
                    if (infoResult.code == 0) {
                        if (!TextUtils.isEmpty(infoResult.defaultPage)) {
                            PersistTool.saveInt("defaultPage", Integer.parseInt(infoResult.defaultPage));
                            CMLog.d(TAG, "defaultPage=" + infoResult.defaultPage);
                        }
                    }

                }
            }
        } else if (actionId == 67) {
            if (resultFlag == 1) {
                if (resultList != null && resultList.size() > 0) {
                    EnterAppResultInfo infoResult = (EnterAppResultInfo) resultList.get(0);
                    if (infoResult.code == 0) {
                        // Clearing the flag here ends the repeated first-entry requests.
                        PersistTool.saveBoolean("ENTER_APP_FIRST", false);
                    }

                }
            }
        } else if (actionId == 92) {
            //退出登录
            if (resultFlag == 2) {
                ToastUtil.show(JalroDexApplication.getInstance().getResources().getString(R.string.tips_error_no_net_connected));
            } else if (resultFlag == 1) {
                LogoutInfo logoutInfo = (LogoutInfo) resultList.get(0);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resume counterparts of the analytics and push calls made in onPause.
        MobclickAgent.onResume(this);// 页面停留统计
        TCAgent.onResume(this);// talking data
        JPushInterface.onResume(getApplicationContext());
    }

    @Override
    protected void onDestroy() {
        // Unregisters from DaoControler and stops the timer, the task and every pending handler
        // message before calling super, so no queued tick opens the main tab after the activity is
        // destroyed.
        DaoControler.removeListener(this);
        task.cancel();
        timer.cancel();
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }


}

/*
 * Settings screen whose onClick sends each row tap to sharing, a dial prompt, feedback, the app
 * market, a user-started update check, or a confirmed logout. Two asynchronous paths come back
 * into it. onResponseResult handles replies for request types 92 and 32. update receives results
 * from the static JalrodexAppUpdateControler.onAppUpdate observable, which the activity joins in
 * onCreate and leaves in onDestroy. A successful logout clears stored login state, broadcasts
 * ACTION_NAME_EXIT_ACCOUNT through the static onExitAccount observable, switches MainTabActivity's
 * tab and closes this screen.
 */
package com.jalrodex.financial.client.ui.activity.moreset;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.common.tool.PersistTool;
import com.android.common.util.CMAndroidOfficialIntentHelper;
import com.android.common.util.CMAppPhoneInformation;
import com.android.common.util.CMDialogUtil;
import com.android.common.util.CMLog;
import com.android.common.util.ToastUtil;
import com.android.common.view.CMShareDialog;
import com.tendcloud.tenddata.TCAgent;
import com.jalrodex.financial.client.R;
import com.jalrodex.financial.client.base.ResultBase;
import com.jalrodex.financial.client.base.JalroDexApplication;
import com.jalrodex.financial.client.base.JalrodexBaseActivity;
import com.jalrodex.financial.client.controler.DaoControler;
import com.jalrodex.financial.client.controler.JalrodexAppUpdateControler;
import com.jalrodex.financial.client.dao.StatisticsJsonDao;
import com.jalrodex.financial.client.data.CurrentUserLoginData;
import com.jalrodex.financial.client.info.AppUpdateResultInfo;
import com.jalrodex.financial.client.info.LogoutInfo;
import com.jalrodex.financial.client.listener.RequestResultListener;
import com.jalrodex.financial.client.observer.JalrodexObservable;
import com.jalrodex.financial.client.ui.FeedBackActivity;
import com.jalrodex.financial.client.ui.MainTabActivity;
import com.jalrodex.financial.client.util.LoginGestrueHelper;
import com.jalrodex.financial.client.util.ShareContentUtil;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class SettingActivity extends JalrodexBaseActivity implements View.OnClickListener, RequestResultListener, Observer {

    private TextView textview_setting_version;
    private RelativeLayout rl_setting_button1;
    private RelativeLayout rl_setting_button2;
    private RelativeLayout rl_setting_button3;
    private RelativeLayout rl_setting_button4;
    private RelativeLayout rl_setting_button5;
    private RelativeLayout rl_more_set_back;
    private RelativeLayout rl_button_exit;

    /**
     * Read once when the instance is constructed, so the exit row's visibility reflects the login
     * state at that moment and is not refreshed while the screen stays open.
     */
    private boolean isLogin = LoginGestrueHelper.getInstance().isUserLogin();

    // 获得我的主界面的类对象
    private MainTabActivity ac = (MainTabActivity)JalroDexApplication.getInstance().getActivityByName(MainTabActivity.class.getSimpleName());

    @Override
    protected void onClickView(View v) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        textview_setting_version = (TextView) findViewById(R.id.textview_setting_version);
        rl_setting_button1 = (RelativeLayout) findViewById(R.id.rl_setting_button1);
        rl_setting_button2 = (RelativeLayout) findViewById(R.id.rl_setting_button2);
        rl_setting_button3 = (RelativeLayout) findViewById(R.id.rl_setting_button3);
        rl_setting_button4 = (RelativeLayout) findViewById(R.id.rl_setting_button4);
        rl_setting_button5 = (RelativeLayout) findViewById(R.id.rl_setting_button5);
        rl_more_set_back = (RelativeLayout) findViewById(R.id.rl_more_set_back);
        rl_button_exit = (RelativeLayout) findViewById(R.id.rl_button_exit);

        // The exit row gets a click listener only when it is shown, so a logged-out user has no
        // path to the logout dialog.
        if(isLogin){
            rl_button_exit.setVisibility(View.VISIBLE);
            rl_button_exit.setOnClickListener(this);
        } else{
            rl_button_exit.setVisibility(View.GONE);
        }

        rl_setting_button1.setOnClickListener(this);
        rl_setting_button2.setOnClickListener(this);
        rl_setting_button3.setOnClickListener(this);
        rl_setting_button4.setOnClickListener(this);
        rl_setting_button5.setOnClickListener(this);
        rl_more_set_back.setOnClickListener(this);
        textview_setting_version.setText(CMAppPhoneInformation.getInstance().getMyAppVersionName());
        // Registering on a static observable keeps a reference to this activity; the matching
        // deleteObserver in onDestroy is what stops a destroyed screen from receiving update
        // results.
        JalrodexAppUpdateControler.onAppUpdate.addObserver(this);
    }

    @Override
    protected void onDestroy() {
        JalrodexAppUpdateControler.onAppUpdate.deleteObserver(this);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            case R.id.rl_more_set_back:
                finish();
                break;
            case R.id.rl_setting_button1: {
                // Records an analytics event through TCAgent before showing the share dialog; the
                // label string is passed exactly as written, surrounding spaces included.
                TCAgent.onEvent(SettingActivity.this, " 更多-分享按钮 ");
                //分享
                CMShareDialog.showAlert(SettingActivity.this, ShareContentUtil.getDefaultJalrodexAppShareContentInfo(), null);

                // Logs the stored statistics JSON string; nothing else in this branch uses that
                // value.
                CMLog.d("SettingActivity", "StatisticsJson=" + StatisticsJsonDao.getInstance().getStatisticsJsonString());
                break;
            }
            case R.id.rl_setting_button2:
                // The dialog's confirm action opens the dialer with ACTION_DIAL, which only
                // prefills the number and places no call itself.
                CMDialogUtil.showDialog(SettingActivity.this, "马上拨打", "4001234567", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4001234567"));
                        startActivity(intent);
                    }
                }, null, true);
                break;
            case R.id.rl_setting_button3:
                TCAgent.onEvent(SettingActivity.this, "给好评");
                //进入意见反馈界面
                intent = new Intent(JalroDexApplication.getInstance(), FeedBackActivity.class);
                // The intent is started from the application context rather than this activity,
                // and Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a
                // non-activity context.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                JalroDexApplication.getInstance().startActivity(intent);
                break;
            case R.id.rl_setting_button4:
                TCAgent.onEvent(SettingActivity.this, "给好评");
                //跳转到应用市场
                CMAndroidOfficialIntentHelper.startMarketToOpenApp(CMAppPhoneInformation.getInstance().getMyAppPackageName());
                break;
            case R.id.rl_setting_button5: {
                TCAgent.onEvent(SettingActivity.this, "更多-关于小马金融列表按钮");
                // Storing IS_AUTO_CHECK_UPDATE_ON as true here means the flag that update() reads
                // back is true after this user-started check; isMainTab is stored as false before
                // the check runs.
                PersistTool.saveBoolean("IS_AUTO_CHECK_UPDATE_ON", true);
                PersistTool.saveBoolean("isMainTab", false);
                //检查更新
                JalrodexAppUpdateControler.getInstance(JalrodexAppUpdateControler.UpdateType.UPDATE_BY_USER).executeCheckUpdate();
                break;
            }
            case R.id.rl_button_exit: {
                // Nothing is cleared until the user confirms. The local YYJR keys are then wiped
                // before the logout request is sent, so they stay cleared even if that request
                // fails.
                CMDialogUtil.showConfirmDialog(this, "提示", "确认退出当前账号吗？", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //清除YYJR登录状态
                        PersistTool.saveBoolean("isYYJRLogin",false);
                        PersistTool.saveString("yyjrLoginInfo","");
                        //请求退出登录
                        DaoControler.getInstance(SettingActivity.this).getLogout();
                    }
                });
                break;
            }

            default:
                break;
        }
    }

    @Override
    public void onResponseResult(List<ResultBase> resultList, int requestType, int resultStatus, int refreshFlag) {
        // Request type 92 is treated as a logout reply: status 2 shows a no-network toast, status
        // 1 inspects the result, and any other status is ignored without feedback.
        if(requestType == 92){
            if(resultStatus == 2){
                ToastUtil.show(JalroDexApplication.getInstance().getResources().getString(R.string.tips_error_no_net_connected));
            }else if(resultStatus == 1){
                // With status 1 the first item is cast to LogoutInfo; code 0 means success, and
                // any other code just shows its msg and keeps the screen open.
                LogoutInfo info = (LogoutInfo) resultList.get(0);
                if(info.code == 0 ){
                    LoginGestrueHelper.getInstance().cleanLoginAndGesturePassword();
                    CurrentUserLoginData.getInstance().clearCurrentUserLoginData();
                    // Observers of onExitAccount receive ACTION_NAME_EXIT_ACCOUNT only after the
                    // local login and user data have been cleared, so they see a logged-out state.
                    onExitAccount.notifyObservers(ACTION_NAME_EXIT_ACCOUNT);
                    // The main tab activity is looked up again instead of using the reference
                    // stored at construction, because that instance may have changed since then; a
                    // null result just skips the tab switch.
                    ac = (MainTabActivity)JalroDexApplication.getInstance().getActivityByName(MainTabActivity.class.getSimpleName());
                    if (ac != null) {
                        ac.setCurrentTabToShow(10);
                    }
                    finish();
                }else{
                    ToastUtil.show(info.msg);
                }
            }
        }else if(requestType == 32){
            // Request type 32 shows the same no-network toast on status 2, and on status 1 shows
            // the msg of the first AppUpdateResultInfo.
            if(resultStatus == 2){
                ToastUtil.show(JalroDexApplication.getInstance().getResources().getString(R.string.tips_error_no_net_connected));
            }else if(resultStatus == 1){
                AppUpdateResultInfo infoUpdate = (AppUpdateResultInfo)resultList.get(0);
                ToastUtil.show(infoUpdate.msg);
            }

        }
    }

    public static final String EXIT_ACCOUNT = "EXIT_ACCOUNT";
    /**
     * Static, so code can subscribe without holding this activity; here it is notified only from
     * the successful logout branch of onResponseResult.
     */
    public static JalrodexObservable onExitAccount = new JalrodexObservable();
    public static final String ACTION_NAME_EXIT_ACCOUNT = "ACTION_NAME_EXIT_ACCOUNT";

    @Override
    public void update(Observable observable, Object data) {
        // Any other payload type delivered by onAppUpdate is ignored.
        if (data instanceof AppUpdateResultInfo) {
            AppUpdateResultInfo info = (AppUpdateResultInfo) data;
            if (info.code == 0) {
                TCAgent.onEvent(SettingActivity.this, "版本更新");
                // Defaults to true when the key was never stored; the value is passed on as the
                // third argument of showPromptDialog.
                boolean auto = PersistTool.getBoolean("IS_AUTO_CHECK_UPDATE_ON", true);

                // Skips the dialog if the activity is already finishing, since its window can no
                // longer host one.
                if (!isFinishing()) {
                    JalrodexAppUpdateControler.getInstance(JalrodexAppUpdateControler.UpdateType.UPDATE_BY_USER).showPromptDialog(this, info, auto);
                }
            } else {
                ToastUtil.show(info.msg);
            }
        }
    }

}

/*
 * Shows the signed-in user's profile and account settings. Each row is labelled from the
 * trust-account, bank-card and identity status passed in the launching Intent, and a tap on a row
 * leads to a request, a web page or another screen. Request replies come back through
 * onResponseResult, keyed by method id; a successful logout reply clears the stored login data and
 * notifies onExitAccount. The screen also watches three static observables of the web screens,
 * joining them in onCreate and leaving them in onDestroy, and update turns their string actions
 * into Handler messages that relabel rows. Risk-assessment info is requested again on every
 * onResume, and its reply both labels its row and decides which page that row opens.
 */
package com.jalrodex.financial.client.ui.activity.news;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.android.common.tool.PersistTool;
import com.android.common.util.CMAppPhoneInformation;
import com.android.common.util.CMDialogUtil;
import com.android.common.util.ToastUtil;
import com.tendcloud.tenddata.TCAgent;
import com.jalrodex.financial.client.R;
import com.jalrodex.financial.client.base.ResultBase;
import com.jalrodex.financial.client.base.JalroDexApplication;
import com.jalrodex.financial.client.base.JalrodexBaseActivity;
import com.jalrodex.financial.client.constants.ConstantShare;
import com.jalrodex.financial.client.controler.DaoControler;
import com.jalrodex.financial.client.data.CurrentUserLoginData;
import com.jalrodex.financial.client.info.CePingResultInfo;
import com.jalrodex.financial.client.info.LogoutInfo;
import com.jalrodex.financial.client.info.YouYangLoginResultInfo;
import com.jalrodex.financial.client.listener.RequestResultListener;
import com.jalrodex.financial.client.observer.JalrodexObservable;
import com.jalrodex.financial.client.ui.CheckAccountActivity;
import com.jalrodex.financial.client.ui.MainTabActivity;
import com.jalrodex.financial.client.ui.MyWebView;
import com.jalrodex.financial.client.ui.ResetUserPasswordActivity;
import com.jalrodex.financial.client.ui.ValidateUserAndPhoneActivity;
import com.jalrodex.financial.client.ui.YouYangWebActivity;
import com.jalrodex.financial.client.ui.YouYangWebNewActivity;
import com.jalrodex.financial.client.util.LoginGestrueHelper;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * 个人信息页面
 */
public class PersonalInfoActivity extends JalrodexBaseActivity implements View.OnClickListener,
        RequestResultListener, Observer {

    /**
     * 个人信息--退出账户
     */
    public static final String ACTION_NAME_EXIT_ACCOUNT = "ACTION_NAME_EXIT_ACCOUNT";

    /**
     * Shared observable other screens can watch; a logout reply with code 0 hands it
     * ACTION_NAME_EXIT_ACCOUNT.
     */
    public static JalrodexObservable onExitAccount = new JalrodexObservable();
    private TextView textView_setting_user_confirm, textView_setting_phone_no;
    /**
     * Looked up once, when the instance is built, by simple class name from the application's
     * activity registry; the logout reply uses it to switch the tab screen.
     */
    private MainTabActivity ac = (MainTabActivity) JalroDexApplication.getInstance().getActivityByName(
            MainTabActivity.class.getSimpleName());
    private Dialog mDialog;
    /**
     * Replaced in onCreate by the "phoneNum" extra, which is null if the launcher sent none; it is
     * passed on to the gesture and login password screens.
     */
    private String phoneNum = "0";
    private TextView textview_setting_version;
    private String mobilephoneMask;
    private TextView textview_bsb_account;
    private TextView textview_bsb_bankcard;
    private TextView textview_bsb_password;
    /**
     * 0 means a card is bound (the row reads "解绑"), any other value means unbound; read from the
     * Intent and toggled by the handler.
     */
    private int unionpayNoStatus;
    /**
     * "0" means the trust account is opened; every comparison puts the constant first, so a null
     * from the Intent simply counts as not opened.
     */
    private String trustAccountStatus = "0";

    private TextView textivew_ceping;
    /**
     * Last risk-assessment reply with code 0; null until the first such reply for method 117
     * arrives.
     */
    private CePingResultInfo mInfo;

    @Override
    public void onBackPressed() {
        // Only finishes, with no result set, unlike the logout path, which calls setResult(0)
        // first.
        finish();
    }

    @Override
    protected void onClickView(View v) {
        switch (v.getId()) {
            case R.id.button_ok:
                // The stored login flags and coupon flag are cleared as soon as the user confirms,
                // before any reply; the screen itself closes only when the logout reply (method
                // 92) returns code 0.
                CMDialogUtil.showConfirmDialog(this, "提示", "确认退出当前账号吗？", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        /** 选择确定后的操作 */
                        PersistTool.saveBoolean("isYYJRLogin", false);
                        PersistTool.saveString("yyjrLoginInfo", "");
                        PersistTool.saveBoolean(ConstantShare.IS_HAS_NEW_COUPON, false);
                        DaoControler.getInstance(PersonalInfoActivity.this).getLogout();
                    }
                });
                break;
            /** 菜单--返回按钮 */
            case R.id.rl_jalrodex_sub_activity_back_icon:
                finish();
                break;
            /** 买卖帐号 */
            case R.id.ll_bsb_account:
                // Identity is checked first; the nested check also needs a phone, or the user is
                // sent to validation. An opened account (status "0") calls withdrawLine(2),
                // otherwise bsbOpen(3) starts opening one.
                if (!CurrentUserLoginData.getInstance().isHasIdNO()) {
                    ToastUtil.show("请先实名认证");
                } else {
                    if (CurrentUserLoginData.getInstance().isHasIdNO() && CurrentUserLoginData.getInstance().isHasCellPhone()) {
                        if ("0".equals(trustAccountStatus)) {
                            DaoControler.getInstance(this).withdrawLine(2);
                        } else {
                            DaoControler.getInstance(this).bsbOpen(3);
                        }
                    } else {
                        JalroDexApplication.getInstance().startActivity(ValidateUserAndPhoneActivity.class);
                    }
                }
                break;
            /** 修改交易密码 */
            case R.id.ll_bsb_password:
                if (!CurrentUserLoginData.getInstance().isHasIdNO()) {
                    ToastUtil.show("请先实名认证");
                } else {
                    // Only an opened account can change its trade password; otherwise a dialog
                    // offers to open one. The dialog is kept in mDialog so onDestroy can dismiss
                    // it.
                    if ("0".equals(trustAccountStatus)) {
                        DaoControler.getInstance(this).changePassword();
                    } else {
                        mDialog = CMDialogUtil.showDialogNewOne(this, "您还没有开户！", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                /** 选择确定后的操作 */
                                DaoControler.getInstance(PersonalInfoActivity.this).bsbOpen(3);
                            }
                        }, true, "马上去开户");
                    }
                }
                break;
            /** 绑定/解除银行卡 */
            case R.id.ll_bsb_card:
                if (!CurrentUserLoginData.getInstance().isHasIdNO()) {
                    ToastUtil.show("请先实名认证");
                } else {
                    if ("0".equals(trustAccountStatus)) {
                        // A bound card (status 0) calls the three-argument bsbUnbindCard with
                        // true, an unbound one the one-argument form with false; the handler later
                        // flips the status when the web screen reports the unbind action.
                        if (unionpayNoStatus == 0) {
                            DaoControler.getInstance(PersonalInfoActivity.this).bsbUnbindCard(true, "", "");
                        } else {
                            DaoControler.getInstance(PersonalInfoActivity.this).bsbUnbindCard(false);
                        }
                    } else {
                        mDialog = CMDialogUtil.showDialogNewOne(this, "您还没有开户！", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                /** 选择确定后的操作 */
                                DaoControler.getInstance(PersonalInfoActivity.this).bsbOpen(3);
                            }
                        }, true, "马上去开户");
                    }
                }
                break;
            /** 设置模块----手机认证入口*/
            case R.id.textView_phone_confirm2:
                TCAgent.onEvent(this, "个人信息-手机认证入口 ");
                if (CurrentUserLoginData.getInstance().isHasCellPhone()) {
                    ToastUtil.show("你已完成手机认证");
                } else {
                    JalroDexApplication.getInstance().startActivity(ValidateUserAndPhoneActivity.class);
                }
                break;
            /** 设置模块----身份认证*/
            case R.id.textView_user_confirm2:
                TCAgent.onEvent(this, "个人信息-身份认证入口");
                if (CurrentUserLoginData.getInstance().isHasIdNO()) {
                    ToastUtil.show("你已完成身份认证");
                } else {
                    JalroDexApplication.getInstance().startActivity(ValidateUserAndPhoneActivity.class);
                    // Unlike the phone entry above, this branch also closes this screen after
                    // starting validation.
                    finish();
                }
                break;
            case R.id.layout_gestrue_password_id:
                TCAgent.onEvent(this, "个人信息-修改手势密码列表按钮 ");
                JalroDexApplication.getInstance().startActivity(CheckAccountActivity.class, "INTENT_KEY_PHONENUM", phoneNum);
                break;
            /** 设置模块----修改登录密码*/
            case R.id.layout_user_password_id:
                TCAgent.onEvent(this, "个人信息-修改登录密码列表按钮");
                // Started through the application context rather than this activity, so
                // FLAG_ACTIVITY_NEW_TASK is needed; Android refuses to start an activity from a
                // non-activity context without it.
                Intent intent = new Intent(JalroDexApplication.getInstance(), ResetUserPasswordActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("phoneNum", phoneNum);
                JalroDexApplication.getInstance().startActivity(intent);
                break;
            /** 设置模块----风险测评*/
            case R.id.layout_user_ceping:
                if (!CurrentUserLoginData.getInstance().isHasIdNO()) {
                    ToastUtil.show("请先实名认证");
                } else {
                    if (CurrentUserLoginData.getInstance().isHasIdNO() && CurrentUserLoginData.getInstance().isHasCellPhone()) {
                        // 测评信息尚未加载或未测评
                        if (mInfo == null || mInfo.ceping_type.isEmpty()) {
                            Intent intentInvest = new Intent(this, YouYangWebNewActivity.class);
                            intentInvest.putExtra("url", "https://app.finance-platform.example/static/riskLand?requestSource=3");
                            intentInvest.putExtra("isHow", 1);
                            startActivity(intentInvest);
                        } else {
                            //测评已过期
                            if ("0".equals(mInfo.month)) {
                                Intent intentInvest = new Intent(this, YouYangWebNewActivity.class);
                                intentInvest.putExtra("url", "https://app.finance-platform.example/static/riskLand?requestSource=3");
                                intentInvest.putExtra("isHow", 1);
                                startActivity(intentInvest);
                            }
                            //测评尚未过期
                            else {
                                Intent intentInvest = new Intent(this, YouYangWebNewActivity.class);
                                intentInvest.putExtra("url", "https://app.finance-platform.example/static/riskResult?requestSource=3&noBack=1");
                                intentInvest.putExtra("isHow", 1);
                                startActivity(intentInvest);
                            }
                        }
                    } else {
                        JalroDexApplication.getInstance().startActivity(ValidateUserAndPhoneActivity.class);
                    }
                }
                break;
            default:
                break;
        }
    }

    /** 加载页面布局 */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_personal_info);

        // These extras drive every status label below; a missing string extra gives null, which
        // the "0".equals checks treat as not opened, and a missing card status defaults to 0, that
        // is bound.
        trustAccountStatus = getIntent().getStringExtra("trustAccountStatus");
        mobilephoneMask = getIntent().getStringExtra("mobilephoneMask");
        unionpayNoStatus = getIntent().getIntExtra("unionpayNoStatus", 0);
        phoneNum = getIntent().getStringExtra("phoneNum");

        findViewById(R.id.rl_jalrodex_sub_activity_back_icon).setOnClickListener(this); // 点击屏幕返回左上角
        findViewById(R.id.textView_sub_view_back_text).setOnClickListener(this); // 点击屏幕返回左上角
        findViewById(R.id.layout_user_password_id).setOnClickListener(this); // 修改登录密码
        findViewById(R.id.textView_phone_confirm2).setOnClickListener(this); // 手机认证入口
        findViewById(R.id.textView_user_confirm2).setOnClickListener(this); // 身份认证入口
        findViewById(R.id.layout_gestrue_password_id).setOnClickListener(this); // 修改手势密码
        findViewById(R.id.button_ok).setOnClickListener(this);// 退出账号
        findViewById(R.id.ll_bsb_account).setOnClickListener(this);// 买卖帐号
        findViewById(R.id.ll_bsb_password).setOnClickListener(this);// 修改交易密码
        findViewById(R.id.ll_bsb_card).setOnClickListener(this);// 绑定/解除银行卡
        findViewById(R.id.layout_user_ceping).setOnClickListener(this);// 风险测评
        textview_bsb_account = (TextView) findViewById(R.id.textview_bsb_account);
        textview_setting_version = (TextView) findViewById(R.id.textview_setting_version);
        textview_bsb_bankcard = (TextView) findViewById(R.id.textview_bsb_bankcard);
        textview_bsb_password = (TextView) findViewById(R.id.textview_bsb_password);
        textivew_ceping = (TextView) findViewById(R.id.textivew_ceping);

        //1.绑卡状态
        if ("0".equals(trustAccountStatus)) {
            if (unionpayNoStatus == 0) {
                textview_bsb_bankcard.setText("解绑");
            } else {
                textview_bsb_bankcard.setText("未设置");
            }
        } else {
            textview_bsb_bankcard.setText("未设置");
        }
        //  2.交易密码状态
        if ("0".equals(trustAccountStatus)) {
            textview_bsb_password.setText("修改");
        } else {
            textview_bsb_password.setText("未设置");
        }
        textView_setting_user_confirm = (TextView) findViewById(R.id.textView_setting_user_confirm);
        textView_setting_phone_no = (TextView) findViewById(R.id.textView_setting_phone_no);

        // Shows the masked number from the Intent as given, with no formatting here.
        textView_setting_phone_no.setText(mobilephoneMask);
        // An identified user sees the real name; otherwise a blue prompt invites identity
        // checking.
        if (CurrentUserLoginData.getInstance().isHasIdNO()) {
            // 3.是否认证
            textView_setting_user_confirm.setText(CurrentUserLoginData.getInstance().getRealName());
        } else {
            textView_setting_user_confirm.setText("立即实名认证");
            textView_setting_user_confirm.setTextColor(Color.parseColor("#2badff"));
        }

        //4.委托状态
        if ("0".equals(trustAccountStatus)) {
            textview_bsb_account.setText("查看账户");
        } else {
            textview_bsb_account.setText("去开户");
        }
        // The version label comes from the installed app's version name.
        textview_setting_version.setText("当前版本:" + CMAppPhoneInformation.getInstance().getMyAppVersionName());

        // Joins the three static observables; the matching deleteObserver calls in onDestroy
        // matter because a static observable would otherwise keep this finished activity
        // referenced and keep calling update on it.
        YouYangWebActivity.onInvestSuccess.addObserver(this);
        YouYangWebNewActivity.gotoInvest.addObserver(this);
        MyWebView.onOpenSuccess.addObserver(this);
    }

    @Override
    protected void onDestroy() {
        // Dismissed before the activity goes so the dialog window does not outlive it.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        DaoControler.getInstance(this);
        // Stops request replies from reaching this destroyed screen.
        DaoControler.removeListener(this);
        YouYangWebActivity.onInvestSuccess.deleteObserver(this);
        YouYangWebNewActivity.gotoInvest.deleteObserver(this);
        MyWebView.onOpenSuccess.deleteObserver(this);
        super.onDestroy();
    }

    @Override
    public void onResponseResult(List<ResultBase> resultList, int method_id, int net_status,
                                 int response_code) {
        // Each branch first checks net_status: 2 shows the no-network tip, 1 reads the first
        // result item, and any other status does nothing. Method 113 only reports failure, and 111
        // only shows the message of a non-zero code.
        switch (method_id) {
            // 退出登录
            case 92:
                if (net_status == 2) { // 请求数据失败
                    ToastUtil.show(JalroDexApplication.getInstance().getResources().getString(R.string.tips_error_no_net_connected));
                } else if (net_status == 1) { // 请求成功
                    LogoutInfo info = (LogoutInfo) resultList.get(0);
                    // On code 0 the login and gesture passwords are cleared and the user data
                    // reset before observers of onExitAccount are told, then the tab screen is
                    // switched, result 0 set and the screen finished; any other code just shows
                    // the server message.
                    if (info.code == 0) {
                        LoginGestrueHelper.getInstance().cleanLoginAndGesturePassword();
                        CurrentUserLoginData.getInstance().clearCurrentUserLoginData();
                        onExitAccount.notifyObservers(PersonalInfoActivity.ACTION_NAME_EXIT_ACCOUNT);
                        ac.setCurrentTabToShow(10);
                        setResult(0);
                        finish();
                    } else {
                        ToastUtil.show(info.msg);
                    }
                }
                break;
            case 113:
                if (net_status == 2) { // 请求数据失败
                    ToastUtil.show(JalroDexApplication.getInstance().getResources().getString(R.string.tips_error_no_net_connected));
                }
                break;
            case 112:
                if (net_status == 2) { // 请求数据失败
                    ToastUtil.show(JalroDexApplication.getInstance().getResources().getString(R.string.tips_error_no_net_connected));
                } else if (net_status == 1) { // 请求成功
                    YouYangLoginResultInfo info = (YouYangLoginResultInfo) resultList.get(0);
                    // On code 0 the returned data is opened as the url of the web screen with
                    // isHow 11; that screen's onInvestSuccess observable is one this activity
                    // watches.
                    if (info.code == 0) {
                        Intent intent = new Intent(this, YouYangWebActivity.class);
                        intent.putExtra("url", info.data);
                        intent.putExtra("isHow", 11);
                        startActivity(intent);
                    } else {
                        ToastUtil.show(info.msg);
                    }

                }
                break;
            case 111:
                if (net_status == 2) { // 请求数据失败
                    ToastUtil.show(JalroDexApplication.getInstance().getResources().getString(R.string.tips_error_no_net_connected));
                } else if (net_status == 1) { // 请求成功
                    YouYangLoginResultInfo info = (YouYangLoginResultInfo) resultList.get(0);
                    if (info.code != 0) {
                        ToastUtil.show(info.msg);
                    }
                }
                break;
            // 风险测评信息
            case 117:
                if (net_status == 2) { // 请求数据失败
                    ToastUtil.show(JalroDexApplication.getInstance().getResources().getString(R.string.tips_error_no_net_connected));
                } else if (net_status == 1) { // 请求成功
                    CePingResultInfo info = (CePingResultInfo) resultList.get(0);
                    if (info.code == 0) {
                        // Kept only on code 0, so the click handler keeps working from the last
                        // good reply. An empty type reads "未评测" and month "0" reads "已过期", both in
                        // blue; otherwise the type itself is shown in black.
                        mInfo = info;
                        if (info.ceping_type.isEmpty()) {
                            textivew_ceping.setText("未评测");
                            textivew_ceping.setTextColor(Color.parseColor("#2badff"));
                        } else {
                            if ("0".equals(info.month)) {
                                textivew_ceping.setTextColor(Color.parseColor("#2badff"));
                                textivew_ceping.setText("已过期");
                            } else {
                                textivew_ceping.setTextColor(Color.parseColor("#000000"));
                                textivew_ceping.setText(info.ceping_type);
                            }
                        }
                    } else {
                        ToastUtil.show(info.msg);
                    }
                }
                break;
        }

    }

    @Override
    protected void onResume() {
        // Runs on every resume, including the return from the assessment page, so the label and
        // mInfo follow an assessment just finished.
        DaoControler.getInstance(this).getCePingInfoCopy();
        super.onResume();
    }

    /**
     * Created on the main thread, so messages are handled there. arg1 0 marks the account as
     * opened, sets the account label from msg.obj and shows a bound card; arg1 1 toggles the card,
     * 0 becoming 1 with "绑卡", anything else becoming 0 with "解绑".
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.arg1 == 0) {
                textview_bsb_account.setText(msg.obj.toString());
                unionpayNoStatus = 0;
                trustAccountStatus = "0";
                textview_bsb_password.setText("修改");
                textview_bsb_bankcard.setText("解绑");
            } else if (msg.arg1 == 1) {
                if (unionpayNoStatus == 0) {
                    unionpayNoStatus = 1;
                    textview_bsb_bankcard.setText("绑卡");
                } else {
                    unionpayNoStatus = 0;
                    textview_bsb_bankcard.setText("解绑");
                }
            }
        }
    };

    @Override
    public void update(Observable observable, Object data) {
        // Non-string data is ignored. Each action gets a fresh Message posted to the handler, so
        // views change on the handler's thread rather than the notifier's; the go-to-invest action
        // closes the screen directly instead.
        if (data instanceof String) {
            String action = (String) data;
            Message msg = new Message();
            if (action.equals(MyWebView.ONOPENSUCCESS)) {
                trustAccountStatus = "0";
                msg.arg1 = 0;
                msg.obj = "查看账户";
                handler.sendMessage(msg);
            } else if (action.equals(YouYangWebActivity.ON_YOUYANG_WEB_BSB_UNBIND)) {
                msg.arg1 = 1;
                handler.sendMessage(msg);
            } else if (action.equals(YouYangWebNewActivity.GOTO_INVEST)) {
                finish();
            }
        }
    }

}

/*
 * Second step of registration: reads the phone number, password and referee number from the
 * launching intent's extras, asks for an SMS code as soon as the screen is created, and registers
 * with the code the user types. Both requests answer through onResponseResult, which branches on
 * actionId 10 for the SMS reply and 11 for the register reply. The last SMS reply is kept so that
 * the register call can pass its recivePhone. After a successful registration it closes the login
 * screen, stores the token and a LoginResultInfo built from the reply, starts auto-login, notifies
 * onRegisterOK and shows a dialog offering the personal centre or real-name verification.
 */
package com.jalrodex.financial.client.ui;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.android.common.tool.PersistTool;
import com.android.common.util.CMDialogUtil;
import com.android.common.util.CMLog;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;
import com.jalrodex.financial.client.R;
import com.jalrodex.financial.client.base.ResultBase;
import com.jalrodex.financial.client.base.JalroDexApplication;
import com.jalrodex.financial.client.base.JalrodexBaseActivity;
import com.jalrodex.financial.client.controler.AutoUserLoginControler;
import com.jalrodex.financial.client.controler.DaoControler;
import com.jalrodex.financial.client.dao.LoginDao;
import com.jalrodex.financial.client.data.CurrentUserLoginData;
import com.jalrodex.financial.client.info.LoginResultInfo;
import com.jalrodex.financial.client.info.RegisterResultInfo;
import com.jalrodex.financial.client.info.SendSmsResultInfo;
import com.jalrodex.financial.client.listener.RequestResultListener;
import com.jalrodex.financial.client.observer.JalrodexObservable;
import com.jalrodex.financial.client.util.LoginGestrueHelper;
import com.jalrodex.financial.client.util.StringFormatUtil;
import com.jalrodex.financial.client.view.JalrodexEditTextView;
import com.jalrodex.financial.client.view.JalrodexGetSmsButton;

import java.util.List;

/**
 * @Desc:注册第二步
 */
public class RegisterSecondStepActivity extends JalrodexBaseActivity implements CompoundButton.OnCheckedChangeListener, RequestResultListener {
    private static final String TAG = "RegisterSecondStepActivity";
    /**
     * Stays empty only when the activity starts without extras; with extras it takes the
     * INPUT_PASSWORD value, which Bundle.getString returns as null if that key is absent.
     */
    private String password = "";
    private String refereeNo = "";
    private String phoneNo = "";
    private ProgressDialog mProgressDialog;
    /**
     * Extra keys for the launching intent; onCreate reads the phone extra through an identical
     * literal string, so renaming the constant alone would not change what is read.
     */
    public static final String COME_FROM_KEY = "COME_FROM_KEY";
    public static final String INPUT_PHONE_NO = "INPUT_PHONE_NO";
    public static final String INPUT_PASSWORD = "INPUT_PASSWORD";
    public static final String INPUT_REFFER_NO = "INPUT_REFFER_NO";
    private Button register_button;
    /**
     * Stays -1 when there are no extras or no COME_FROM_KEY extra; only COME_FROM_LOGIN_ACTIVITY
     * (2) changes behaviour, in onCreate and for the login button.
     */
    public int mCurrentComeFrom = -1;
    public static final int COME_FROM_LOGIN_ACTIVITY = 2;
    // 验证码
    private JalrodexEditTextView mSubTileViewVerify;
    private JalrodexGetSmsButton mButtonGetSms;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_second_step);
        // Reset before reading extras, so a launch without extras leaves it null for the tip text
        // and the SMS requests.
        inputPhoneNo = null;
        //获取通过源码来区分启动此Activity
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            mCurrentComeFrom = bundle.getInt(COME_FROM_KEY, -1);
            // The same extra fills two fields: inputPhoneNo feeds the SMS requests, the tip text
            // and the stored phone number, while phoneNo is passed to registerUser.
            inputPhoneNo = bundle.getString("INPUT_PHONE_NO");
            phoneNo = bundle.getString("INPUT_PHONE_NO");
            password = bundle.getString("INPUT_PASSWORD");
            refereeNo = bundle.getString("INPUT_REFFER_NO");
            CMLog.d(TAG, "mCurrentComeFrom=" + mCurrentComeFrom);
            //设置结束手势密码登录的页面
            if (mCurrentComeFrom == COME_FROM_LOGIN_ACTIVITY) {
                mIsNeedProtected = false;
            }
        }

        mSubTileViewVerify = (JalrodexEditTextView) this.findViewById(R.id.jalrodex_edit_phone_sms);
        mSubTileViewVerify.initSubView(true, R.drawable.add_other_bank_icon, null, "手机验证码", this, InputType.TYPE_CLASS_NUMBER);
        // Caps the code at 6 characters; the string is the message shown when the cap is hit.
        mSubTileViewVerify.setMaxLength(6, "输入验证码请不要超过6位");
        mSubTileViewVerify.setTitleNameGone();

        mButtonGetSms = (JalrodexGetSmsButton) this.findViewById(R.id.button_get_sms_verfication);
        register_button = (Button) findViewById(R.id.register_button);
        Button btnClose = (Button) findViewById(R.id.button_close);
        TextView tv_tips = (TextView) findViewById(R.id.textView_register_tips);
        tv_tips.setText(String.format("请输入手机%s收到的短信校验码", inputPhoneNo));

        findViewById(R.id.textView_invest_confirm_agreement).setOnClickListener(this);
        findViewById(R.id.login_button).setOnClickListener(this);
        register_button.setOnClickListener(this);
        mButtonGetSms.setOnClickListener(this);
        btnClose.setOnClickListener(this);

        //进来就获取短信验证码
        DaoControler.getInstance(this).sendSms(true, false, true, inputPhoneNo, "90001");
        // Button state 2 is set whenever a request is sent; onResponseResult later moves it to 3
        // when the reply code is 0, or to 1 otherwise.
        mButtonGetSms.setState(2);
        // Ties the button to the code field; the matching unRegisterSmsCode call is in onDestroy.
        mButtonGetSms.registerSmsCode(mSubTileViewVerify.getEditText());
    }

    @Override
    protected void onDestroy() {
        mButtonGetSms.unRegisterSmsCode();
        // A dialog still showing when the activity is destroyed would leak its window, so it is
        // dismissed before super.onDestroy.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            default:
                break;
        }
    }

    @Override
    public void onClickView(View v) {
        switch (v.getId()) {
            case R.id.button_close:
                finish();
                break;
            case R.id.login_button:
                TCAgent.onEvent(this, "注册-登录按钮");
                // When opened from the login screen, finishing returns to that screen; otherwise
                // the login flow is started through LoginActivity.
                if (mCurrentComeFrom == COME_FROM_LOGIN_ACTIVITY) {
                    //跳转登录
                    finish();
                } else {
                    LoginActivity.checkLogin(3);
                }
                break;
            case R.id.button_get_sms_verfication:
                DaoControler.getInstance(this).sendSms(true, false
                                                       , true, inputPhoneNo
                                                       , "90001");
                mButtonGetSms.setState(2);
                break;
            case R.id.register_button:
                // Disabled until onResponseResult runs. That method re-enables it for any
                // response, including a send-SMS reply that arrives while registration is still
                // pending.
                register_button.setClickable(false);
                String smsCode = mSubTileViewVerify.getInputString();
                // Indeterminate and not cancelable, so it stays up until onResponseResult destroys
                // it.
                mProgressDialog = ProgressDialog.show(this, null, "正在注册…", true, false);
                // Takes recivePhone from the last send-SMS response, whether it succeeded or
                // failed; null while no send-SMS response has been stored.
                DaoControler.getInstance(this).registerUser(phoneNo, password, phoneNo
                                                            , mSendSmsResultInfo == null ? null : mSendSmsResultInfo.recivePhone
                                                            , smsCode, "", refereeNo, refereeNo);
                break;
            case R.id.textView_invest_confirm_agreement:
                TCAgent.onEvent(this, "注册-注册协议按钮");
                JalroDexApplication.getInstance().startActivity(AgreementActivity.class, "ACTION_NAME", 2);
                break;
        }
    }

    /**
     * Replaced by every actionId 10 reply whose first item is non-null, whatever its code.
     */
    private SendSmsResultInfo mSendSmsResultInfo;
    private String inputPhoneNo;

    @Override
    public void onResponseResult(List<ResultBase> data, int actionId, int when, int flag) {
        CMLog.d("RegisterSecondStepActivity", "onResponseResult() actionId=" + actionId + " resultCode=" + when);
        // Runs for every response, so an SMS reply also closes a pending registration progress
        // dialog.
        CMDialogUtil.destoryDialog(mProgressDialog);
        register_button.setClickable(true);
        // Only when == 1 is handled for either action. Other values just leave the progress dialog
        // closed and the button enabled.
        if (actionId == 10) {
            if (when == 1) {
                if (null != data && data.size() > 0 && data.get(0) != null) {
                    SendSmsResultInfo sendSmsResultInfo = (SendSmsResultInfo) data.get(0);
                    // Code 0 sets the button to state 3. Any other code sets it to state 1 and
                    // shows the server's msg.
                    if (sendSmsResultInfo.code == 0) {
                        mSendSmsResultInfo = sendSmsResultInfo;
                        mButtonGetSms.setState(3);
                    } else {
                        mSendSmsResultInfo = sendSmsResultInfo;
                        mButtonGetSms.setState(1);
                        CMDialogUtil.showPromptDialog(this, sendSmsResultInfo.msg);
                    }
                }
            }
        } else if (actionId == 11) {
            if (when == 1) {
                if (null != data && data.size() > 0 && data.get(0) != null) {
                    RegisterResultInfo resultInfo = (RegisterResultInfo) data.get(0);
                    // Code 0 means the registration went through; any other code only shows the
                    // server's msg.
                    if (resultInfo.code == 0) {
                        // Finishes the login screen first, so the finish() calls in the dialog
                        // below do not fall back to it.
                        closeActivity();
                        MobclickAgent.onEvent(this, "注册数");
                        TCAgent.onEvent(this, "注册数");

                        // 删除旧用户的手势密码和登录密码
                        LoginGestrueHelper.getInstance().cleanLoginAndGesturePassword();
                        // token以及其他 全部顺手存取紧登录信息吧
                        LoginDao.saveToken(resultInfo.token);
                        CMLog.d("ValidateUserActivity", "start activity from RegisterSecondStepActivity");

                        // 注册成功后模拟自动登录
                        LoginResultInfo info = new LoginResultInfo();
                        // Registration does not return a LoginResultInfo, so one is built from the
                        // register reply's fields to store the new user as logged in.
                        info.userId = resultInfo.userId;
                        info.realName = resultInfo.realName;
                        info.phone = resultInfo.phone;
                        info.idNo = resultInfo.idNo;
                        info.token = resultInfo.token;
                        info.username = resultInfo.username;
                        info.cellPhone = resultInfo.cellPhone;
                        info.userType = resultInfo.userType;
                        info.email = resultInfo.email;
                        LoginDao.saveToken(resultInfo.token);
                        CurrentUserLoginData.getInstance().saveLoginResultInfo(info);
                        // Stores the number typed in the first step, not a field from the server
                        // reply; the shortened display name is saved under the "username" key.
                        CurrentUserLoginData.getInstance().savePhoneNum(inputPhoneNo);
                        PersistTool.saveString("username", StringFormatUtil.getPlanShowName(inputPhoneNo, ""));
                        // Runs after the token and login info have been stored.
                        AutoUserLoginControler.getInstance().userLoginAuto();

                        // 通知注册成功
                        onRegisterOK.notifyObservers(REGISTER_OK_ACTION);

                        // 去完成实名认证弹窗
                        mDialog = CMDialogUtil.showDialogNew(this, "恭喜您，注册成功", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                finish();
                                // 通知前往个人中心
                                gotoAccout.notifyObservers(GOTO_ACCOUNT);
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                JalroDexApplication.getInstance().startActivity(ValidateUserAndPhoneActivity.class);
                                RegisterSecondStepActivity.this.finish();
                            }
                        }, true, false, "进入个人中心", "立即实名认证");
                    } else {
                        CMDialogUtil.showPromptDialog(this, resultInfo.msg);
                    }
                }
            }
        }
    }

    private Dialog mDialog = null;

    /**
     * Looks up a live LoginActivity by its simple class name in the application's registry; when
     * none is open, nothing happens.
     */
    public void closeActivity() {
        // 关闭登录界面
        LoginActivity loginActivity = (LoginActivity) JalroDexApplication.getInstance().getActivityByName(LoginActivity.class.getSimpleName());
        if (loginActivity != null) {
            loginActivity.finish();
        }
    }

    /**
     * These values are passed as the notify argument, so observers can tell the two events apart.
     */
    public static final String REGISTER_OK_ACTION = "REGISTER_OK_ACTION";
    public static final String GOTO_ACCOUNT = "GOTO_ACCOUNT";
    // 注册成功后的事件通知
    public static JalrodexObservable onRegisterOK = new JalrodexObservable();
    // 前往个人中心的
    public static JalrodexObservable gotoAccout = new JalrodexObservable();
}

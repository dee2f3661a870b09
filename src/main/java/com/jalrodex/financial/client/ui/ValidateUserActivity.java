/*
 * Asks the user for a real name and an ID card number and submits them for identity validation
 * through DaoControler; the reply arrives in onResponseResult as action 12. A shared TextWatcher
 * restyles the OK button as the two fields fill or empty, while the click handler does its own
 * emptiness check before sending. A successful validation (code 0) refreshes auto-login, stores
 * the ID number, closes the screen, opens gesture setup if the launching intent asked for it, and
 * notifies the static onValidateOK observable. Skip and close both also finish any open
 * LoginActivity.
 */
package com.jalrodex.financial.client.ui;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;

import com.android.common.util.CMDialogUtil;
import com.android.common.util.CMLog;
import com.android.common.util.ToastUtil;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;
import com.jalrodex.financial.client.R;
import com.jalrodex.financial.client.base.ResultBase;
import com.jalrodex.financial.client.base.JalroDexApplication;
import com.jalrodex.financial.client.base.JalrodexBaseActivity;
import com.jalrodex.financial.client.controler.AutoUserLoginControler;
import com.jalrodex.financial.client.controler.DaoControler;
import com.jalrodex.financial.client.data.CurrentUserLoginData;
import com.jalrodex.financial.client.info.ValidateUserResultInfo;
import com.jalrodex.financial.client.listener.RequestResultListener;
import com.jalrodex.financial.client.observer.JalrodexObservable;
import com.jalrodex.financial.client.view.JalrodexEditTextView;

import java.util.List;

public class ValidateUserActivity extends JalrodexBaseActivity implements RequestResultListener {
    private static final String TAG = "ValidateUserActivity";
    /**
     * Intent extra key read in onCreate. When it is true, both skipping and passing validation
     * also launch gesture-password setup.
     */
    public static final String IS_NEED_SET_GESTUREPASSWORD = "IS_NEED_SET_GESTUREPASSWORD";

    private ProgressDialog mProgressDialog;
    private Button mButtonOK;
    private JalrodexEditTextView mSubTileViewName;
    private JalrodexEditTextView mSubTileViewIdCardNo;

    private boolean mCurrentIsNeedSetGesture = false;

    /**
     * Only changes the button's colours and never enables or disables it, so taps still reach
     * onClickView, which repeats the emptiness checks.
     */
    private TextWatcher mTextWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Both fields are read on every change to either one, because this one watcher is
            // attached to both fields.
            String userName = mSubTileViewName.getInputString();
            String userCardNO = mSubTileViewIdCardNo.getInputString();
            if (!TextUtils.isEmpty(userName) && !TextUtils.isEmpty(userCardNO)) {
                if (mButtonOK != null) {
                    mButtonOK.setTextColor(getResources().getColor(R.color.white));
                    mButtonOK.setBackgroundResource(R.drawable.button_confirm_enable_true);
                }
            } else {
                if (mButtonOK != null) {
                    mButtonOK.setTextColor(getResources().getColor(R.color.jalrodex_text_greg));
                    mButtonOK.setBackgroundResource(R.drawable.button_confirm_enable_false);
                }
            }
        }
    };
    public static final String VALIDATE_OK_ACTION = "VALIDATE_OK_ACTION";
    /**
     * Static and shared across the app: observers receive VALIDATE_OK_ACTION once a validation
     * succeeds.
     */
    public static JalrodexObservable onValidateOK = new JalrodexObservable();

    @Override
    public void onClickView(View v) {
        switch (v.getId()) {
        case R.id.button_close:
            TCAgent.onEvent(this, "身份认证关闭按钮");
            //关闭登录页面
            closeActivity();
            finish();
            break;
        // Unlike close, skip also launches gesture setup when mCurrentIsNeedSetGesture is set.
        case R.id.button_skip:
            CMLog.d(TAG, "finish()");
            TCAgent.onEvent(this, "身份认证跳过");
            closeActivity();
            finish();
            if (mCurrentIsNeedSetGesture) {
                GestureActivity.ShowGestureActivity(1, " ValidateUserActivity 身份验证 跳过验证");
            }
            break;
        case R.id.button_ok:
        {
            TCAgent.onEvent(this, "身份认证提交验证");
            String realName = mSubTileViewName.getInputString();
            String cardNo = mSubTileViewIdCardNo.getInputString();
            // The name is checked before the ID number, so with both fields empty only the name
            // prompt appears. Values are trimmed only when they are sent.
            if (TextUtils.isEmpty(realName)) {
                CMDialogUtil.showPromptDialog(this, "请输入姓名");
                break;
            }
            if (TextUtils.isEmpty(cardNo)) {
                CMDialogUtil.showPromptDialog(this, "请输入身份证号码");
                break;
            }
            DaoControler.getInstance(this).validateUser(realName.trim(), cardNo.trim());
        }
            break;
        }
    }

    /**
     * Looks up a live LoginActivity in the application's registry by its simple class name and
     * finishes it, so leaving this screen does not return to login. Does nothing if no
     * LoginActivity is registered.
     */
    public void closeActivity(){
        LoginActivity acDetail = (LoginActivity) JalroDexApplication.getInstance().getActivityByName(
                LoginActivity.class.getSimpleName());
        if (acDetail != null) {
            acDetail.finish();
        }
    }

    @Override
    public void onResponseResult(List<ResultBase> resultInfoList, int actionId, int resultCode, int otherFlag) {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }

        // Only action 12 with result code 1 is handled; any other reply just closes the progress
        // dialog if it is showing. Inside, code 0 is success, and any other code shows the server
        // message in a dialog and keeps the screen open.
        if (actionId == 12 && resultCode == 1) {
            ResultBase resultBase = resultInfoList.get(0);
            if (resultBase != null) {
                ValidateUserResultInfo resultBaseInfo = (ValidateUserResultInfo) resultBase;
                if (resultBaseInfo.code == 0) {
                    CMLog.d(TAG, "ValidateUserActivity 发送umeng身份证验证成功事件");
                    MobclickAgent.onEvent(this, "身份证验证人数");
                    TCAgent.onEvent(this, "身份证验证人数");
                    AutoUserLoginControler.getInstance().refleshAutoLogin();
                    //保存身份证号码
                    String idCardNo = mSubTileViewIdCardNo.getInputString();
                    CurrentUserLoginData.getInstance().saveIsIdNO(idCardNo);
                    ToastUtil.show(resultBaseInfo.msg);
                    finish();
                    // finish() only schedules the close, so the gesture screen and the observer
                    // notification that follow still run.
                    if (mCurrentIsNeedSetGesture) {
                        GestureActivity.ShowGestureActivity(1, "ValidateUserActivity 身份验证 ，验证成功");
                    }
                    onValidateOK.notifyObservers(VALIDATE_OK_ACTION);
                } else {
                    CMDialogUtil.showPromptDialog(this, resultBaseInfo.msg);
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authentication);
        CMLog.d(TAG, "ValidateUserActivity onCreate()");
        // Extras may be absent, in which case gesture setup stays off.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mCurrentIsNeedSetGesture = bundle.getBoolean(IS_NEED_SET_GESTUREPASSWORD, false);
        }
        // 清除所有请求监听
        DaoControler.clearAllListeners();
        mSubTileViewName = (JalrodexEditTextView) findViewById(R.id.edit_name);
        mSubTileViewName.initSubView(true, R.drawable.login_user, null, "真实姓名", this, -1);
        mSubTileViewIdCardNo = (JalrodexEditTextView) findViewById(R.id.edit_password);
        mSubTileViewIdCardNo.initSubView(true, R.drawable.login_pwd, null, "身份证号", this, -1);
        mButtonOK = (Button) findViewById(R.id.button_ok);
        mSubTileViewName.addTextChangedListener(mTextWatcher);
        mSubTileViewIdCardNo.addTextChangedListener(mTextWatcher);
        findViewById(R.id.button_skip).setOnClickListener(this);
        mButtonOK.setOnClickListener(this);
        findViewById(R.id.button_close).setOnClickListener(this);
    }
}

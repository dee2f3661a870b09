/*
 * Makes the signed-in user re-enter their password, checks it with the server, and then either
 * hands a passed flag back to the caller or opens GestureActivity. The static checkLogin helper
 * decides by action constant whether to launch this screen, and for the gesture-error action it
 * clears the stored login first. onCreate prefills the account from the current login data. The
 * check button checks that both fields are filled, calls checkOldPWD and shows a progress dialog,
 * which onResponseResult dismisses when action 30 answers. When started with IS_NEED_FOR_RESULT
 * true, onCreate sets the inherited mIsNeedProtected to false, and onPause sets it back to true.
 */
package com.jalrodex.financial.client.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.android.common.util.CMDialogUtil;
import com.sina.weibo.sdk.utils.LogUtil;
import com.jalrodex.financial.client.R;
import com.jalrodex.financial.client.base.ResultBase;
import com.jalrodex.financial.client.base.JalroDexApplication;
import com.jalrodex.financial.client.base.JalrodexBaseActivity;
import com.jalrodex.financial.client.controler.DaoControler;
import com.jalrodex.financial.client.dao.LoginDao;
import com.jalrodex.financial.client.data.CurrentUserLoginData;
import com.jalrodex.financial.client.info.CheckOldPWDResultInfo;
import com.jalrodex.financial.client.listener.RequestResultListener;
import com.jalrodex.financial.client.view.JalrodexEditTextView;
import com.jalrodex.financial.client.view.JalrodexSubbackTitleView;

import java.util.List;

public class CheckAccountActivity extends JalrodexBaseActivity implements RequestResultListener{
    private static final String TAG = "LoginActivity";

    /**
     * Boolean extra key; when true, success is reported through setResult instead of opening
     * GestureActivity.
     */
    public static final String IS_NEED_FOR_RESULT="IS_NEED_FOR_RESULT";
    public static final String ACTION_NAME = "ACTION_NAME";
    /**
     * Result extra key, set to true when the password check passes.
     */
    public static final String IS_CHECK_OUT_PASSED = "IS_CHECK_OUT_PASSED";

    public static final int NEED_FOR_RESULT_REQUEST_CODE=45;

    /**
     * 检验登录状态并登录
     */
    public static final int ACTION_CHECK_AND_LOGIN = 0x1;
    /**
     * 手势密码失效重新登录
     */
    public static final int ACTION_GETSTURE_ERROR_LOGIN_AGAIN = 0x2;
    /**
     * 跳转到登录页面，直接登录
     */
    public static final int ACTION_DIRECT_LOGIN = 0x3;
    public static final String INTENT_KEY_PHONENUM = "INTENT_KEY_PHONENUM";

    /**
     * Read from the IS_NEED_FOR_RESULT extra and false when no extras are given.
     */
    private boolean mIsNeedResult=false;

    private ProgressDialog mProgressDialog=null;

    private JalrodexEditTextView mSubTileViewName;
    private JalrodexEditTextView mSubTileViewPassword;

    /**
     * Returns true only for ACTION_CHECK_AND_LOGIN when the user is already logged in. The other
     * two known actions always launch this screen and return false, and an unknown action does
     * nothing and returns false.
     */
    public static boolean checkLogin(int action) {
        boolean hasLogin = false;
        if (ACTION_CHECK_AND_LOGIN == action) {
            hasLogin = LoginDao.isUserLogin();
            if (!hasLogin) {
                startActivity(action);
            }
        } else if (ACTION_GETSTURE_ERROR_LOGIN_AGAIN == action) {
            LogUtil.d("clearLogin", "2");
            LoginDao.clearLogin();
            startActivity(action);
        } else if (ACTION_DIRECT_LOGIN == action) {
            startActivity(action);
        }

        return hasLogin;
    }

    /**
     * Masks every character of the real name except the last, so "abc" becomes "**c"; an empty or
     * null name gives "".
     */
    private String getLastNameChar() {
        String realName = CurrentUserLoginData.getInstance().getRealName();
        StringBuffer tmp = new StringBuffer();
        if (!TextUtils.isEmpty(realName)) {
            for (int i = realName.length() - 1; i > 0; i--) {
                tmp.append("*");
            }
            tmp.append(realName.substring(realName.length() - 1));
        }
        return tmp.toString();
    }

    /**
     * Starts from the application context rather than an activity, which is why
     * FLAG_ACTIVITY_NEW_TASK is added.
     */
    private static void startActivity(int action) {
        Intent intent = new Intent(JalroDexApplication.getInstance(), CheckAccountActivity.class);
        intent.putExtra(ACTION_NAME, action);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        JalroDexApplication.getInstance().startActivity(intent);
    }

    @Override
    public void onClickView(View v) {
        switch (v.getId()) {
            case R.id.button_close:
                this.finish();
                break;
            case R.id.register_button:
                Intent intent = new Intent(JalroDexApplication.getInstance(), RegisterActivity.class);
                intent.putExtra(ACTION_NAME, ACTION_DIRECT_LOGIN);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                JalroDexApplication.getInstance().startActivity(intent);
                break;
            case R.id.forgetpwd_button:
                JalroDexApplication.getInstance().startActivity(FindUserPasswordActivity.class);
                break;
            // The account field is only checked for emptiness; only the password is sent to
            // checkOldPWD. The dialog is not cancelable, so it stays until the response handler
            // dismisses it.
            case R.id.check_button:
                String account= mSubTileViewName.getInputString();
                String password= mSubTileViewPassword.getInputString();
                if (TextUtils.isEmpty(account)){
                    CMDialogUtil.showPromptDialog(this,"请输入当前用户的手机或邮箱");
                }
                else if (TextUtils.isEmpty(password)){
                    CMDialogUtil.showPromptDialog(this,"请输入密码");
                }
                else {
                    DaoControler.getInstance(this).checkOldPWD(password);
                    mProgressDialog=ProgressDialog.show(this,null,"正在验证…",true,false);

                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_account);
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            mIsNeedResult = bundle.getBoolean(IS_NEED_FOR_RESULT,false);
            if(mIsNeedResult){
                mIsNeedProtected=false;
            }
        }

        JalrodexSubbackTitleView titleView = (JalrodexSubbackTitleView) findViewById(R.id.jalrodexSubbackTitleView);
        titleView.initSubView("账号验证","个人信息");

        // Prefills the account with the cell phone when one is present, otherwise with the email.
        String account= (CurrentUserLoginData.getInstance().isHasCellPhone())? CurrentUserLoginData.getInstance().getCellPhone():CurrentUserLoginData.getInstance().getEmail();
        mSubTileViewName = (JalrodexEditTextView) findViewById(R.id.edit_name);
        mSubTileViewName.initSubView(true, R.drawable.login_user, account, "手机/邮箱", this, -1);


        mSubTileViewPassword = (JalrodexEditTextView) findViewById(R.id.edit_password);
        mSubTileViewPassword.initSubView(true, R.drawable.login_pwd, null, "密码", this, InputType.TYPE_CLASS_TEXT| InputType.TYPE_TEXT_VARIATION_PASSWORD);

        TextView tvName= (TextView) findViewById(R.id.textView_name);
        tvName.setText("登录用户："+CurrentUserLoginData.getInstance().getUserName());

        Button btnCheck= (Button) findViewById(R.id.check_button);
        btnCheck.setOnClickListener(this);
        findViewById(R.id.button_close).setOnClickListener(this);
        findViewById(R.id.register_button).setOnClickListener(this);
        findViewById(R.id.forgetpwd_button).setOnClickListener(this);

    }

    @Override
    public void onPause(){
        // Restores mIsNeedProtected to true before the base class pause runs.
        mIsNeedProtected=true;
        super.onPause();
    }

    @Override
    public void onResponseResult(List<ResultBase> dataList, int actionId, int resultType, int errorCode) {
        if (actionId==30){
            // The dialog is dismissed first, whatever the outcome of the request.
            CMDialogUtil.destoryDialog(mProgressDialog);
            if (resultType==1){
                ResultBase resultBase= dataList.get(0);

                if (resultBase !=null){
                    CheckOldPWDResultInfo resultInfo=(CheckOldPWDResultInfo)resultBase;
                    // error 0 means the password matched; any other value shows the server's
                    // message and leaves the screen open.
                    if (resultInfo.error==0) {
                        if(mIsNeedResult){
                            Intent intent=new Intent();
                            intent.putExtra(IS_CHECK_OUT_PASSED,true);
                            setResult(RESULT_OK,intent);

                        }else {
                            // Without a requested result, success goes on to the gesture screen,
                            // and this screen finishes in both cases.
                            GestureActivity.ShowGestureActivity(1,"CheckAccountActivity  账号验证,验证成功");
                        }
                        finish();
                    }
                    else {
                        CMDialogUtil.showPromptDialog(this,""+resultInfo.msg);
                    }
                }
            }
            else {
                // Any resultType other than 1 shows the same generic failure prompt.
                CMDialogUtil.showPromptDialog(this,"验证失败，请稍后重试");
            }

        }
    }


}

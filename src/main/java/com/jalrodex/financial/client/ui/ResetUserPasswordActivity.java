/*
 * Checks the user's old password before a new one can be set. The check button sends the non-empty
 * typed password to checkOldPWD and shows a progress dialog. onResponseResult handles only
 * actionId 30: it closes the dialog and, when the reply's error is 0, opens
 * FindUserPasswordConfirmActivity with FROM_SOURCE false and the phone number, then finishes.
 */
package com.jalrodex.financial.client.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;

import com.android.common.util.CMDialogUtil;
import com.android.common.util.ToastUtil;
import com.tendcloud.tenddata.TCAgent;
import com.jalrodex.financial.client.R;
import com.jalrodex.financial.client.base.ResultBase;
import com.jalrodex.financial.client.base.JalrodexBaseActivity;
import com.jalrodex.financial.client.controler.DaoControler;
import com.jalrodex.financial.client.info.CheckOldPWDResultInfo;
import com.jalrodex.financial.client.view.JalrodexEditTextView;
import com.jalrodex.financial.client.view.JalrodexSubbackTitleView;

import java.util.List;

/**
 * @Desc:  修改密码页面
 */
public class ResetUserPasswordActivity extends JalrodexBaseActivity {
    /**
     * The "0" default is overwritten in onCreate by getStringExtra, which gives null when the
     * launching intent has no "phoneNum" extra.
     */
    private String phoneNum = "0";
    private JalrodexEditTextView mEditTextOldPsd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_user_password);
        phoneNum = getIntent().getStringExtra("phoneNum");
        JalrodexSubbackTitleView subBack = (JalrodexSubbackTitleView) findViewById(R.id.jalrodexSubbackTitleView);
        subBack.initSubView("修改密码", "个人信息");
        findViewById(R.id.check_button).setOnClickListener(this);
        mEditTextOldPsd = (JalrodexEditTextView) findViewById(R.id.editText_old_password);
        // The password variation masks what the user types.
        mEditTextOldPsd.initSubView(true,R.drawable.login_pwd, null, "请输入旧密码", this, InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }

    @Override
    public void onClickView(View v) {
        switch (v.getId()) {
        case R.id.check_button:
            TCAgent.onEvent(this, "修改密码-验证密码按钮");
            String psd = mEditTextOldPsd.getInputString();
            // An empty field stops here with a toast, so no request is sent and no dialog is
            // shown.
            if(TextUtils.isEmpty(psd)){
                ToastUtil.show("请输入密码");
                return;
            }
            //校验旧密码
            DaoControler.getInstance(this).checkOldPWD(psd);
            // mProgressDialog comes from the base class; the reply handler below closes it.
            mProgressDialog = CMDialogUtil.showProgressDialog(this, "正在验证…", false);
            break;
        }
    }

    @Override
    public void onResponseResult(List<ResultBase> data, int actionId, int when, int flag) {
        // Other action ids are ignored, and so is their effect on the dialog.
        if(actionId == 30){
            CMDialogUtil.destoryDialog(mProgressDialog);
            if (when == 1) {
                // The first item of the result list is the check reply.
                ResultBase resultBase = data.get(0);
                if (null != resultBase) {
                    CheckOldPWDResultInfo responseInfo = (CheckOldPWDResultInfo) resultBase;
                    // An error of 0 is the only value that moves on to setting a new password.
                    if(responseInfo.error == 0){
                        ToastUtil.show("验证成功");
                        Intent intent = new Intent(this, FindUserPasswordConfirmActivity.class);
                        // FROM_SOURCE false and the forwarded phone number go to the confirm
                        // screen; finish() removes this screen from the back stack.
                        intent.putExtra(FindUserPasswordConfirmActivity.FROM_SOURCE, false);
                        intent.putExtra("phoneNum", phoneNum);
                        startActivity(intent);
                        finish();
                    }else{
                        CMDialogUtil.showPromptDialog(this, responseInfo.msg);
                    }
                }
            }
        }
    }
}

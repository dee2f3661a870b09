/*
 * Shows a fund campaign page whose buttons share the fund, go back or start a subscription. Buying
 * needs a logged-in user with phone and ID certification. A guest is offered LoginActivity through
 * startActivityForResult with request code 22, and onActivityResult replays the buy click once the
 * user comes back logged in. The class makes no data requests, so onResponseResult is empty.
 */
package com.jalrodex.financial.client.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.android.common.util.CMDialogUtil;
import com.android.common.util.ToastUtil;
import com.android.common.view.CMShareDialog;
import com.tendcloud.tenddata.TCAgent;
import com.jalrodex.financial.client.R;
import com.jalrodex.financial.client.base.ResultBase;
import com.jalrodex.financial.client.base.JalroDexApplication;
import com.jalrodex.financial.client.base.JalrodexBaseActivity;
import com.jalrodex.financial.client.data.CurrentUserLoginData;
import com.jalrodex.financial.client.util.ShareContentUtil;
import com.jalrodex.financial.client.util.JalrodexCertificationHelper;

import java.util.List;

public class FundEventActivity extends JalrodexBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fund_event);
        initView();
    }

    private void initView() {

        findViewById(R.id.event_button_backView).setOnClickListener(this);
        findViewById(R.id.activity_fund_envent_share1).setOnClickListener(this);
        findViewById(R.id.activity_fund_envent_buy).setOnClickListener(this);
        findViewById(R.id.activity_fund_envent_share2).setOnClickListener(this);
        


    }
    

    @Override
    public void onResponseResult(List<ResultBase> resultInfoList, int actionId, int requestResultCode, int otherFlag) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result from request 22 counts as long as the user is now logged in. Returning
        // without logging in does nothing, so the login prompt is not shown again automatically.
        if (requestCode == 22 && CurrentUserLoginData.getInstance().isLogin()) {
            onClickView(findViewById(R.id.activity_fund_envent_buy));
        }
    }

    @Override
    protected void onClickView(View v) {
        switch (v.getId()) {
            case R.id.activity_fund_envent_share1:
                // Only the first share button logs an analytics event; the second shows the same
                // dialog without one.
                TCAgent.onEvent(this, "banner活动页货基 分享");
                CMShareDialog.showAlert(this, ShareContentUtil.getFundShareContentInfo(), null);
                break;
            case R.id.event_button_backView:
                finish();
                break;
            case R.id.activity_fund_envent_buy:
                // Logged-in users go through the phone and ID check, while guests get a
                // confirmation dialog whose confirm action opens LoginActivity.
                if (CurrentUserLoginData.getInstance().isLogin()) {


                    boolean isHas2 = JalrodexCertificationHelper.getInstance().isHasPhoneAndIdNo();
                    if (isHas2) {
                        TCAgent.onEvent(this, "banner活动页货基投标成功");
                        // This static title is assigned right before launch because
                        // FundDetailActivity writes a different value to the same field.
                        SubscribeActivity.mTitle = "新年活动";
                        Intent intent = new Intent(JalroDexApplication.getInstance(), SubscribeActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        JalroDexApplication.getInstance().startActivity(intent);
                    }else{
                        ToastUtil.show("请先身份认证");
                        JalroDexApplication.getInstance().startActivity(ValidateUserAndPhoneActivity.class);
                    }

                } else {
                    CMDialogUtil.showConfirmDialog(this, "提示", "您还未登录，请登录", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(FundEventActivity.this, LoginActivity.class);
                            // LoginActivity receives ACTION_NAME 1, and request code 22 must match
                            // the check in onActivityResult for the buy click to be replayed.
                            intent.putExtra("ACTION_NAME", 1);
                            startActivityForResult(intent, 22);
                        }
                    });
                }


                break;
            case R.id.activity_fund_envent_share2:
                CMShareDialog.showAlert(this, ShareContentUtil.getFundShareContentInfo(), null);
                break;
            default:
                break;
        }

    }
}

/*
 * Shows the app's version name and the result of an update check, and offers rows to check again
 * or to open the app-market page. onCreate subscribes this activity to the shared update
 * observable before firing a user-type update check, so the result arrives through update.
 * onDestroy unsubscribes. Each result with code 0 goes to the update controller's prompt dialog,
 * and the dialog's boolean return decides whether the new-version badge or an up-to-date message
 * is shown.
 */
package com.jalrodex.financial.client.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.android.common.tool.PersistTool;
import com.android.common.util.CMAndroidOfficialIntentHelper;
import com.android.common.util.CMAppPhoneInformation;
import com.tendcloud.tenddata.TCAgent;
import com.jalrodex.financial.client.R;
import com.jalrodex.financial.client.base.ResultBase;
import com.jalrodex.financial.client.base.JalrodexBaseActivity;
import com.jalrodex.financial.client.controler.JalrodexAppUpdateControler;
import com.jalrodex.financial.client.info.AppUpdateResultInfo;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**@Description 此类功能描述： 关于小马金融Activity
 */
public class JalrodexAPPAboutActivity extends JalrodexBaseActivity implements Observer {
    /**显示应用版本View*/
    private TextView mTextViewAppVersionName;
    /**显示是否有最新版本 View*/
    private TextView mTextViewIsHasNewApp;
    /**
     * Passed to showPromptDialog as its third argument. It is false for the first successful
     * result after this activity is created and true for every later one, because update sets it
     * after the first call.
     */
    private boolean isShowNewView = false;

    /**@param isNew 是否有新版本*/
    private void setIsNewType(boolean isNew) {
        // On true the text is cleared so only the badge drawable shows. On false the text sits on
        // a white background. Either way the view becomes visible, after being hidden in onCreate
        // until a result arrives.
        if (isNew) {
            mTextViewIsHasNewApp.setText(null);
            mTextViewIsHasNewApp.setBackgroundResource(R.drawable.jalrodex_setting_new_icon);
        } else {
            mTextViewIsHasNewApp.setText("已是最新版本");
            mTextViewIsHasNewApp.setBackgroundColor(getResources().getColor(R.color.white));
        }
        mTextViewIsHasNewApp.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClickView(View v) {
        switch (v.getId()) {
            case R.id.button_close_view:
                finish();
                break;
            case R.id.layout_app_update_id:
                //点击应用更新
                TCAgent.onEvent(this, "更多-关于小马金融列表按钮");
                // A tap on the update row sets the preference to true and then starts another
                // check, whose result also comes back through update.
                PersistTool.saveBoolean("IS_AUTO_CHECK_UPDATE_ON", true);
                JalrodexAppUpdateControler.getInstance(JalrodexAppUpdateControler.UpdateType.UPDATE_BY_USER).executeCheckUpdate();
                break;
            case R.id.layout_to_praise_id:
                //进入应用市场好评本应用
                TCAgent.onEvent(this, "给好评");
                CMAndroidOfficialIntentHelper.startMarketToOpenApp(CMAppPhoneInformation.getInstance().getMyAppPackageName());
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jalrodex_app_about);
        findViewById(R.id.button_close_view).setOnClickListener(this);
        mTextViewAppVersionName = (TextView) findViewById(R.id.textView_jalrodex_app_version_name);
        mTextViewIsHasNewApp = (TextView) findViewById(R.id.textView_is_has_new_version_app);
        // Hidden rather than gone, so the row keeps its space until setIsNewType shows it.
        mTextViewIsHasNewApp.setVisibility(View.INVISIBLE);
        findViewById(R.id.layout_app_update_id).setOnClickListener(this);
        findViewById(R.id.layout_to_praise_id).setOnClickListener(this);
        mTextViewAppVersionName.setText(CMAppPhoneInformation.getInstance().getMyAppVersionName());
        // Registering before the check below lets the result notification reach update. Removing
        // the observer in onDestroy keeps the shared observable from holding this finished
        // activity.
        JalrodexAppUpdateControler.onAppUpdate.addObserver(this);
        //手动检测应用更新
        JalrodexAppUpdateControler.getInstance(JalrodexAppUpdateControler.UpdateType.UPDATE_BY_USER).executeCheckUpdate();
    }

    @Override
    protected void onDestroy() {
        JalrodexAppUpdateControler.onAppUpdate.deleteObserver(this);
        super.onDestroy();
    }

    @Override
    public void onResponseResult(List<ResultBase> datas, int requestCode, int responseCommand, int result) {

    }

    @Override
    public void update(Observable observable, Object data) {
        if (data instanceof AppUpdateResultInfo) {
            AppUpdateResultInfo result = (AppUpdateResultInfo) data;
            // Results with any other code, and data of any other type, leave the screen unchanged.
            if (result.code == 0) {
                TCAgent.onEvent(this, "版本更新");
                setIsNewType(JalrodexAppUpdateControler.getInstance(JalrodexAppUpdateControler.UpdateType.UPDATE_BY_USER).showPromptDialog(this, result, isShowNewView));
                isShowNewView = true;
            }
        }
    }
}

/*
 * Shows the account "more" screen: four clickable rows lead to an about page, a share dialog, the
 * dialer prefilled with the hotline number, and a feedback page, and each click logs a TCAgent
 * event. A label shows whether a newer app version exists. onCreate registers the activity on the
 * update controller's shared onAppUpdate observable and then starts a version check, so the
 * check's result reaches update(), which sets that label. onDestroy unregisters the activity.
 * onResponseResult answers request-listener callbacks for two request codes with toasts or a
 * confirm dialog.
 */
package com.jalrodex.financial.client.ui.activity.news;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.android.common.util.CMDialogUtil;
import com.android.common.util.CMLog;
import com.android.common.util.ToastUtil;
import com.android.common.view.CMShareDialog;
import com.tendcloud.tenddata.TCAgent;
import com.jalrodex.financial.client.R;
import com.jalrodex.financial.client.base.ResultBase;
import com.jalrodex.financial.client.base.JalroDexApplication;
import com.jalrodex.financial.client.base.JalrodexBaseActivity;
import com.jalrodex.financial.client.controler.JalrodexAppUpdateControler;
import com.jalrodex.financial.client.dao.StatisticsJsonDao;
import com.jalrodex.financial.client.info.AppUpdateResultInfo;
import com.jalrodex.financial.client.info.GoPlanResultInfo;
import com.jalrodex.financial.client.listener.RequestResultListener;
import com.jalrodex.financial.client.ui.FeedBackDetailActivity;
import com.jalrodex.financial.client.ui.JalrodexAPPAboutActivity;
import com.jalrodex.financial.client.util.ShareContentUtil;
import com.jalrodex.financial.client.view.JalrodexSubbackTitleView;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * 我的账户更多
 */
public class JalrodexMyAccountMoreActivity extends JalrodexBaseActivity implements RequestResultListener, Observer {

    /**
     * Holds the first item of the last successful response for request code 55; it is only read
     * back inside onResponseResult.
     */
    private GoPlanResultInfo mInfo;

    /**
     * Version-status label; it stays invisible from onCreate until update() delivers a check
     * result, because setIsNewType is the only place that makes it visible.
     */
    private TextView mTextViewIsHasNewApp;

    /**
     * Its displayed text is used as-is as the number in the hotline dial intent.
     */
    private TextView hotlineTextView;

    /**
     * 设置APP版本更新的信息
     *
     * @param isNew true:有新版本更新信息 false 已是最新版本
     */
    private void setIsNewType(boolean isNew) {
        // Each branch undoes the other's state: the new-version badge clears the text, and the
        // up-to-date case replaces the badge background with plain white.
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
            case R.id.layout_update_id:  //关于小马金融
                TCAgent.onEvent(JalrodexMyAccountMoreActivity.this, "更多-关于小马金融列表按钮");
                JalroDexApplication.getInstance().startActivity(JalrodexAPPAboutActivity.class);
                break;
            case R.id.layout_share_id:
                TCAgent.onEvent(JalrodexMyAccountMoreActivity.this, " 更多-分享按钮 ");
                CMShareDialog.showAlert(JalrodexMyAccountMoreActivity.this, ShareContentUtil.getDefaultJalrodexAppShareContentInfo(),
                        null);
                // Logs the current statistics JSON at debug level on each share click; the share
                // itself does not use it.
                CMLog.d(TAG, "StatisticsJson=" + StatisticsJsonDao.getInstance().getStatisticsJsonString());
                break;
            // 客服热线
            case R.id.layout_hotline_id:
                TCAgent.onEvent(JalrodexMyAccountMoreActivity.this, "客服热线 ");
                // ACTION_DIAL only opens the dialer with the number filled in, so no call is
                // placed unless the user presses call.
                Intent phoneIntent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + hotlineTextView.getText()));
                // The intent is started through the application context rather than this activity,
                // and Android requires FLAG_ACTIVITY_NEW_TASK when launching from a non-activity
                // context.
                phoneIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                JalroDexApplication.getInstance().startActivity(phoneIntent);
                break;
            // 意见反馈
            case R.id.layout_feedback_id:
                TCAgent.onEvent(JalrodexMyAccountMoreActivity.this, "给好评");
                Intent intent = new Intent(JalroDexApplication.getInstance(), FeedBackDetailActivity.class);
                // Needed for the same reason as the dial intent: the launch goes through the
                // application context.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                JalroDexApplication.getInstance().startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jalrodex_more);

        JalrodexSubbackTitleView jalrodexSubbackTitleView = (JalrodexSubbackTitleView) findViewById(R.id
                .jalrodexSubbackTitleView);
        jalrodexSubbackTitleView.initSubView("更多", "我的账户");

        mTextViewIsHasNewApp = (TextView) findViewById(R.id.textView_is_has_new_version_app);
        // INVISIBLE keeps the label's space in the layout while the update check is still pending.
        mTextViewIsHasNewApp.setVisibility(View.INVISIBLE);

        hotlineTextView = (TextView) findViewById(R.id.textView_setting_hotline);

        // Registering before executeCheckUpdate means a notification raised by the check finds
        // this activity already listening.
        JalrodexAppUpdateControler.onAppUpdate.addObserver(this);

        // Every row routes its clicks to onClickView, which dispatches on the view id.
        findViewById(R.id.layout_share_id).setOnClickListener(this);
        findViewById(R.id.layout_update_id).setOnClickListener(this);
        findViewById(R.id.layout_feedback_id).setOnClickListener(this);
        findViewById(R.id.layout_hotline_id).setOnClickListener(this);
        // 检测是否有APP更新
        JalrodexAppUpdateControler.getInstance(JalrodexAppUpdateControler.UpdateType.UPDATE_BY_CHECK)
                .executeCheckUpdate();
    }

    @Override
    public void onDestroy() {
        // onAppUpdate is reached statically, so without this removal it would keep a reference to
        // the destroyed activity and keep calling update() on it.
        JalrodexAppUpdateControler.onAppUpdate.deleteObserver(this);
        super.onDestroy();
        CMLog.d(TAG, "onDestroy()");
    }

    @Override
    public void onResponseResult(List<ResultBase> result, int requestCode, int resultCode, int position) {
        // For request code 55 the progress dialog is dismissed first, whatever the result code.
        if (requestCode == 55) {
            CMDialogUtil.destoryDialog(mProgressDialog);
            if (resultCode == 1) {
                if (null != result && result.size() > 0) {
                    mInfo = (GoPlanResultInfo) result.get(0);
                    // A nonzero code in the first item counts as failure and its msg is toasted; a
                    // zero code shows nothing.
                    if (((GoPlanResultInfo) mInfo).code != 0) {
                        //失败
                        ToastUtil.show(((GoPlanResultInfo) mInfo).msg);
                    }
                }
            } else if (resultCode == 5) {
                // Result codes 5 and 2 show the same network-unavailable toast; any other result
                // code is ignored silently.
                ToastUtil.show("网络异常，当前无可用网络");
            } else if (resultCode == 2) {
                ToastUtil.show("网络异常，当前无可用网络");
            }
        } else if (requestCode == 56) {
            if (resultCode == 1) {
                if (null != result && result.size() > 0) {
                    ResultBase info = (ResultBase) result.get(0);
                    if (info != null) {
                        // Only code -1 shows the confirm dialog; any other code, including 0,
                        // toasts msg with a leading space.
                        if (info.code == -1) {
                            CMDialogUtil.showConfirmDialog(JalrodexMyAccountMoreActivity.this,
                                    "提示", "成功加入马上赚", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Confirming the dialog closes this screen.
                                    finish();
                                }
                            });
                        } else {
                            ToastUtil.show(" " + info.msg);
                        }

                    }
                }
            } else if (resultCode == 5) {
                ToastUtil.show("网络异常，当前无可用网络");
            } else if (resultCode == 2) {
                ToastUtil.show("网络异常，当前无可用网络");
            }
        }
    }

    @Override
    public void update(Observable observable, Object data) {
        // Payloads of any other type from the observable are ignored.
        if (data instanceof AppUpdateResultInfo) {
            AppUpdateResultInfo info = (AppUpdateResultInfo) data;
            if (info.code == 0) {
                // showPromptDialog is called with false as its third argument, and its boolean
                // return chooses between the new-version badge and the up-to-date text.
                setIsNewType(JalrodexAppUpdateControler
                        .getInstance(JalrodexAppUpdateControler.UpdateType.UPDATE_BY_CHECK)
                        .showPromptDialog(JalrodexMyAccountMoreActivity.this, info, false));
            } else { // 报错，再看原因
                // Appending an empty string turns a null msg into the text "null" rather than
                // passing null to the toast.
                ToastUtil.show(info.msg + "");
            }
        }
    }
}

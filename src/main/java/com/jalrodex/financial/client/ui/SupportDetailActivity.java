/*
 * Shows a project's detail web page with an action button under it, and routes that button to
 * login, identity validation or the purchase confirmation screen. onCreate reads the title, URL,
 * status and purchase flag from the launching intent. It then attaches the current session cookie
 * to the URL and loads it into a WebView, with a progress dialog that stays up until a page
 * finishes loading. onResume re-reads the login state and relabels the button, and the click
 * handler repeats the same status checks. The activity observes shared observables: an
 * invest-success signal closes it, while login success or a return from the web screen reloads the
 * page.
 */
package com.jalrodex.financial.client.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.common.util.CMLog;
import com.tendcloud.tenddata.TCAgent;
import com.jalrodex.financial.client.R;
import com.jalrodex.financial.client.base.ResultBase;
import com.jalrodex.financial.client.base.JalroDexApplication;
import com.jalrodex.financial.client.base.JalrodexBaseActivity;
import com.jalrodex.financial.client.data.CurrentUserLoginData;
import com.jalrodex.financial.client.net.HttpConnectionHelper;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class SupportDetailActivity extends JalrodexBaseActivity implements Observer {

    private ImageView textView_main_tab_title_back;
    private WebView webview_support_detail;
    private TextView textview_title;
    private Button button_confrim_ok;
    private String title;
    private String url;
    /**
     * Raw "isSpecial" extra, forwarded unchanged to the confirm screen as
     * INFO_ACTION_CAN_INVEST_NUM_SPECIAL.
     */
    private String isN;
    private CookieManager cookieManager;
    /**
     * Arrives as a long extra and is narrowed to int before being forwarded.
     */
    private int borrowId;
    /**
     * Status 2 is the only value treated as open for purchase; any other value selects a closed
     * label in updateOkButton, and a missing extra gives 0.
     */
    private int borrowStatus;
    /**
     * Refreshed in every onResume, so a login finished on another screen is seen before the button
     * is relabeled or clicked.
     */
    private boolean mIsLogin;
    /**
     * 1 shows the help button and 2 marks the project sold out, blocking purchase even when
     * borrowStatus is 2; any other value keeps the layout's button text.
     */
    private int canBuyInDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_support_detail);
        // The sync manager must be created before CookieSyncManager.getInstance() is used in
        // inintWeb, otherwise that call throws.
        CookieSyncManager.createInstance(this);
        cookieManager = CookieManager.getInstance();
        YouYangWebActivity.onInvestSuccessShowAccount.addObserver(this);
        Intent intent = this.getIntent();
        if (intent != null ) {
            // The title falls back to a default "project details" label, and the URL falls back to
            // an empty string.
            title = intent.getExtras().getString("BORROW_NAME", "项目详情");
            url = intent.getExtras().getString("url", "");
            isN = intent.getExtras().getString("isSpecial", "");
            borrowStatus = intent.getExtras().getInt("BORROW_STATUS", 0);
            borrowId = (int) getIntent().getExtras().getLong("BORROW_ID");
            canBuyInDetail = getIntent().getExtras().getInt("canBuyInDetail");
        }
        textView_main_tab_title_back = (ImageView) findViewById(R.id.textView_main_tab_title_back);
        webview_support_detail = (WebView) findViewById(R.id.webview_support_detail);
        textview_title = (TextView) findViewById(R.id.textview_title);
        button_confrim_ok = (Button) findViewById(R.id.button_confrim_ok);
        button_confrim_ok.setOnClickListener(this);
        textView_main_tab_title_back.setOnClickListener(this);
        // Indeterminate and cancelable; onPageFinished in the WebViewClient below dismisses it.
        mProgressDialog = ProgressDialog.show(this, null, "正在加载…",
                true, true);
        inintdata();
        inintWeb();
        InvestSuccessActivity.onInvestSuccessShowAccount.addObserver(this);
    }

    //初始化数据
    private void inintdata() {
        //设置标题
        textview_title.setText(title);
    }

    //初始化webview
    private void inintWeb() {
        webview_support_detail.getSettings().setDefaultTextEncodingName("utf-8");//设置编码格式为utf-8
        webview_support_detail.getSettings().setJavaScriptEnabled(true);
        webview_support_detail.setWebViewClient(new WebViewClient() {
            // Keeps every followed link inside this WebView instead of handing it to another app.
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
            // Runs for every finished page, but only the first one dismisses the dialog, because
            // afterwards it is no longer showing.
            public void onPageFinished(WebView view, String url) {
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                    mProgressDialog.cancel();
                }
            }
        });
        // Fully transparent background, so the layout behind the page shows through.
        webview_support_detail.setBackgroundColor(Color.argb(0, 0, 0, 0));
        // The session cookie is set and synced before loadUrl, so the page request carries the
        // current HTTP session.
        cookieManager.setCookie(url, HttpConnectionHelper.mCurrentSession);
        CookieSyncManager.getInstance().sync();
        webview_support_detail.loadUrl(url);
    }

    @Override
    public void onResponseResult(List<ResultBase> resultInfoList, int actionId, int requestResultCode, int otherFlag) {

    }

    @Override
    protected void onClickView(View v) {
        switch (v.getId()) {
            case R.id.textView_main_tab_title_back:
                finish();
                break;
            case R.id.button_confrim_ok:
                // The analytics event is recorded before any login or status check.
                TCAgent.onEvent(this, "项目详情-投标按钮 ");
                CMLog.d(TAG, "mIsLogin=" + mIsLogin + "  fromInfo.borrowStatus=" + borrowStatus);
                if (!mIsLogin) {
                    //跳转到登录页面
                    startLoginActivity();
                } else {
                    // Purchase continues only for status 2 without the sold-out flag; for example,
                    // status 3 or canBuyInDetail 2 makes the click do nothing.
                    if (borrowStatus == 2 && canBuyInDetail != 2) {
                        // Users without a stored ID number are sent to identity validation instead
                        // of the confirm screen.
                        if (!CurrentUserLoginData.getInstance().isHasIdNO()) {
                            JalroDexApplication.getInstance().startActivity(ValidateUserAndPhoneActivity.class);
                        } else {
                            //投标界面
                            Intent intent = new Intent(this, FuPinConfirmActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("INFO_ACTION_BORROW_ID", borrowId);
                            intent.putExtra("INFO_ACTION_TITLE", title);

                            intent.putExtra("INFO_ACTION_CAN_INVEST_NUM_SPECIAL", isN);
                            intent.putExtra("ordid","1");
                            intent.putExtra("FuPinDetailActivity", true);
                            startActivity(intent);
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mIsLogin = CurrentUserLoginData.getInstance().isLogin();
        // Runs after mIsLogin is refreshed, because updateOkButton reads it to decide the final
        // label.
        updateOkButton();
    }

    @Override
    protected void onDestroy() {
        // Removes this activity from every observable it may have joined; deleteObserver does
        // nothing when it was never added, so the login observable is safe to remove even if
        // startLoginActivity never ran.
        YouYangWebActivity.onInvestSuccessShowAccount.deleteObserver(this);
        InvestSuccessActivity.onInvestSuccessShowAccount.deleteObserver(this);
        LoginActivity.onLoginOK.deleteObserver(this);
        super.onDestroy();
    }

    public void startLoginActivity() {
        //跳转到登录页面
        LoginActivity.onLoginOK.addObserver(this);
        Intent loginIntent = new Intent(this, LoginActivity.class);
        loginIntent.putExtra("ACTION_NAME", 1);
        startActivityForResult(loginIntent, 22);
    }

    private void updateOkButton() {

        // 更新确认按钮状态
        boolean flag = false;
        // Any status other than 2 counts as closed.
        if (borrowStatus != 2) {
            flag = true;
        }


        if (flag) {
            button_confrim_ok.setBackgroundResource(R.drawable.jalrodex_button_bg_enbale);
            String investmentType = "该标已经不能购买";
            // Maps closed statuses to labels: 3 and 10 share one label and 8 and 9 share another.
            // Unknown codes such as 7 keep the generic "can no longer buy" text.
            switch (borrowStatus) {
                case 3:
                    investmentType = "已满标";
                    break;
                case 4:
                    investmentType = "回款中";
                    break;
                case 5:
                    investmentType = "已完结";
                    break;
                case 6:
                    investmentType = "已流标";
                    break;
                case 8:
                    investmentType = "满标审核中";
                    break;
                case 9:
                    investmentType = "满标审核中";
                    break;
                case 10:
                    investmentType = "已满标";
                    break;
                default:
                    break;
            }
            button_confrim_ok.setText(investmentType);
            CMLog.d(TAG, "该标已经不能购买");
        } else {
            if(canBuyInDetail == 1) {
                button_confrim_ok.setText("我要帮扶");
                button_confrim_ok.setBackgroundResource(R.drawable.setting_item_bg_blue);
            } else if(canBuyInDetail == 2) {
                button_confrim_ok.setText("已抢光");
                button_confrim_ok.setBackgroundResource(R.drawable.jalrodex_button_bg_enbale);
            }
        }

        // Checked last so that the login prompt overrides whatever status label was set above.
        if (!mIsLogin) {
            button_confrim_ok.setBackgroundResource(R.drawable.jalrodex_button_bg_enbale);
            button_confrim_ok.setText("请您登录后，再进行购买");
            CMLog.d(TAG, "请您登录后，再进行购买");
        }
    }

    @Override
    public void update(Observable observable, Object data) {
        CMLog.d("组合表详情" + data);
        // Only String payloads are acted on; any other data is logged and ignored.
        if (data != null && data instanceof String) {
            String actionName = (String) data;
            // A successful investment closes this detail screen.
            if (actionName.equals(InvestSuccessActivity.ON_INVEST_SUCCESS_SHOW_ACCOUNT_FLAG)) {
                //购买成功
                finish();
            } else if (actionName.equals("LOGIN_OK_ACTION")
                    || actionName.equals(YouYangWebActivity.ON_YOUYANG_WEB_TO_SUPPPORT_DETAIL)) {
                //登录成功或从网页返回后，重新加载页面
                webview_support_detail.loadUrl(url);
            }
        }
    }

}

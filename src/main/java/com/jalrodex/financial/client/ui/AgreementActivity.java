/*
 * Shows one of several agreement or information pages in a WebView, chosen by an int that the
 * launching intent passes under ACTION_NAME. onCreate reads that type, an optional investId and an
 * optional url. It shows a progress dialog that the WebView client dismisses when a page finishes.
 * It then copies the current HTTP session into the WebView cookie store for an address and loads a
 * page. The contract types build their address from investId, the login type loads the passed url,
 * and the rest use fixed addresses. The close button records an analytics event and finishes the
 * activity.
 */
package com.jalrodex.financial.client.ui;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.android.common.util.CMLog;
import com.allator.security.Encrypt;
import com.tendcloud.tenddata.TCAgent;
import com.jalrodex.financial.client.R;
import com.jalrodex.financial.client.base.ResultBase;
import com.jalrodex.financial.client.base.JalrodexBaseActivity;
import com.jalrodex.financial.client.constants.ConstantUrl;
import com.jalrodex.financial.client.dao.LoginDao;
import com.jalrodex.financial.client.net.HttpConnectionHelper;
import com.jalrodex.financial.client.util.IConstants;

import java.net.CookieHandler;
import java.net.CookieStore;
import java.net.HttpCookie;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.List;

public class AgreementActivity extends JalrodexBaseActivity {

    /**
     * @Description:移动端借款-马上赚
     */
    public static final int MOBILE_BORROW_AGREEMENT = 1;
    /**
     * @Description:移动端注册
     */
    public static final int MOBILE_REGISTER_AGREEMENT = 2;
    /**
     * @Description:借款协议
     */
    public static final int BORROW_AGREEMENT = 3;
    /**
     * @Description:移动端一键支付协议
     */
    public static final int MOBILE_FOR_APP_PAYMENT = 4;
    /**
     * @Description:马宝宝服务协议
     */
    public static final int MBB_BUY_AGREEMENT = 5;
    /**
     * @Description:马上赚购买协议
     */
    public static final int PLAN_BUY_AGREEMENT = 6;
    /**
     * @Description:公司介绍
     */
    public static final int COMPNEY_CONTEXT = 7;

    /**
     * @Description:风险控制
     */
    public static final int PROTEXT = 8;

    /**
     * @Description:信息披露
     */
    public static final int LAW_LAW = 9;

    /**
     * @Description:合作伙伴
     */
    public static final int TOGETHER_WORK = 10;

    /**
     * @Description:如何预约
     */
    public static final int HOW_TO_APPOINTMENT = 11;
    /**
     * 复频协议
     */
    public static final int MOBILE_BORROW_AGREEMENT_FUPIN = 12;
    /**
     * 有羊金融
     */
    public static final int YOUYANG_LOGIN = 13;
    /**
     * 投资教育
     */
    public static final int INVESTOR_EDUCATION = 14;


    /**
     * 自动投标协议
     */
    
    public static final int MOBILE_BORROW_AGREEMENT_AUTO = 100;

    /**
     * 债权转让协议
     */
    public static final int MOBILE_BORROW_AGREEMENT1 = 101;

    /**
     * onCreate always overwrites this from the intent. A missing ACTION_NAME reads as 0, which
     * matches no case in the switch, so no page is loaded.
     */
    private int mCurrentAgreementType = 1;
    /**
     * Read by the YOUYANG_LOGIN case only, which loads this address exactly as given.
     */
    private String youYangURL = "";
    /**
     * @Description:请求参数Key
     */
    public static final String ACTION_NAME = "ACTION_NAME";

    private TextView mTextViewTitle;
    /**
     * Optional id from the intent. When it is non-empty, the contract cases load the contract for
     * that investment instead of the generic page.
     */
    private String investId=null;

    /**
     * Left empty because pages are loaded by the WebView, not through this result callback.
     */
    @Override
    public void onResponseResult(List<ResultBase> resultList,
                                 int actionId, int requestId, int exceptionType) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agreement);

        //解析请求参数
        Bundle mBundle = getIntent().getExtras();
        // getExtras returns null when the intent carries no extras, so callers must always supply
        // at least ACTION_NAME.
        mCurrentAgreementType = mBundle.getInt(ACTION_NAME);
        // Reads from the intent's extras a second time. The value is null when "investId" is
        // absent.
        investId=getIntent().getExtras().getString("investId",null);
        youYangURL = mBundle.getString("url", "");
        mTextViewTitle = (TextView) findViewById(R.id.textView_main_tab_title);
        WebView agreemetWebView = (WebView) findViewById(R.id.webView_agreement_content);
        View closeLayout = findViewById(R.id.button_close);

        agreemetWebView.setOnClickListener(this);
        agreemetWebView.getSettings().setJavaScriptEnabled(true);
        closeLayout.setOnClickListener(this);
        // onPageFinished can fire more than once per load, for example on redirects. The isShowing
        // check keeps later calls from acting on a dialog that is already closed.
        agreemetWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                    mProgressDialog.cancel();
                }
            }
        });
        // The last argument makes the dialog cancelable, so the user can close it with back if a
        // page never finishes loading.
        mProgressDialog = ProgressDialog.show(this, null, "正在加载…", true, true);
        String investIds=null;
        if(!TextUtils.isEmpty(investId)){
            //拼接investId参数
            Encrypt.encrypt3DES(LoginDao.getMyToken(), IConstants.PASS_KEY);

            investIds = Encrypt.encrypt3DES(investId, IConstants.PASS_KEY);
            // investIds ends up as the plain numeric query. For example, investId "1024" gives
            // "?investId=1024". Long.parseLong throws NumberFormatException if investId is not a
            // whole number.
            investIds=String.format("?investId=%s",Long.parseLong(investId));

        }
        // The sync manager must exist before sync() is called. Each case sets the cookie, syncs,
        // and only then loads, so the page request can carry the session.
        CookieSyncManager cookieSyncManager = CookieSyncManager
                .createInstance(this);
        CookieManager cookieManager = CookieManager.getInstance();
        CMLog.d(TAG,"investId"+investId);
        // Every case follows the same steps: set the title, attach
        // HttpConnectionHelper.mCurrentSession as a cookie for an address, sync, then load a page.
        // A type not listed here loads nothing.
        switch (mCurrentAgreementType) {
            case MOBILE_BORROW_AGREEMENT:
                mTextViewTitle.setText("借款协议");
                String url1;
                if(investIds==null){
                    url1 = "https://a5.xmjr.com/invest/scatter/proContract?requestSource=3";
                }else{
                    url1 = "https://a5.xmjr.com/account/investContract" + investIds + "&requestSource=3";
                }
                cookieManager.setCookie(url1,
                        HttpConnectionHelper.mCurrentSession);
                cookieSyncManager.sync();
                CMLog.d(TAG, "借款协议 ulr=" + url1);
                agreemetWebView.loadUrl(url1);
                break;
            case MOBILE_REGISTER_AGREEMENT:
                mTextViewTitle.setText("注册协议");
                cookieManager.setCookie("https://a5.xmjr.com/agreement/register",
                        HttpConnectionHelper.mCurrentSession);
                cookieSyncManager.sync();
                agreemetWebView.loadUrl("https://a5.xmjr.com/agreement/register");
                break;

            case BORROW_AGREEMENT:
                mTextViewTitle.setText("购买协议");
                cookieManager.setCookie("https://a5.xmjr.com/invest/scatter/proContract",
                        HttpConnectionHelper.mCurrentSession);
                cookieSyncManager.sync();
                agreemetWebView
                        .loadUrl("https://a5.xmjr.com/invest/scatter/proContract");
                break;

            case MOBILE_FOR_APP_PAYMENT:
                mTextViewTitle.setText("一键支付协议");
                cookieManager.setCookie("https://a5.xmjr.com/agreement/pay",
                        HttpConnectionHelper.mCurrentSession);
                cookieSyncManager.sync();
                agreemetWebView.loadUrl("https://a5.xmjr.com/agreement/pay");
                break;

            case MBB_BUY_AGREEMENT:
                mTextViewTitle.setText("马宝宝服务协议");
                cookieManager.setCookie(ConstantUrl.MBB_BUY_AGREEMENT_ACTION,
                        HttpConnectionHelper.mCurrentSession);
                cookieSyncManager.sync();
                agreemetWebView.loadUrl(ConstantUrl.MBB_BUY_AGREEMENT_ACTION);
                break;

            case PLAN_BUY_AGREEMENT:
                mTextViewTitle.setText("马上赚服务协议");
                cookieManager.setCookie("http://app.xmjr.com/doc/plan-agreement.htm",
                        HttpConnectionHelper.mCurrentSession);
                cookieSyncManager.sync();
                agreemetWebView.loadUrl("http://app.xmjr.com/doc/plan-agreement.htm");
                break;
            case COMPNEY_CONTEXT:
                mTextViewTitle.setText("公司介绍");
                cookieManager.setCookie("http://app.xmjr.com/doc/plan-agreement.htm",
                        HttpConnectionHelper.mCurrentSession);
                cookieSyncManager.sync();
                agreemetWebView.loadUrl("https://a5.xmjr.com/static/aboutUs?requestSource=3");
                break;
            case PROTEXT:
                mTextViewTitle.setText("风险控制");
                cookieManager.setCookie("http://app.xmjr.com/doc/plan-agreement.htm",
                        HttpConnectionHelper.mCurrentSession);
                cookieSyncManager.sync();
                agreemetWebView.loadUrl("https://a5.xmjr.com/static/safe?requestSource=3");
                break;


            case LAW_LAW:
                mTextViewTitle.setText("信息披露");
                cookieManager.setCookie("http://app.xmjr.com/doc/plan-agreement.htm",
                        HttpConnectionHelper.mCurrentSession);
                cookieSyncManager.sync();
                //点击跳转到新媒体的网页版披露
                agreemetWebView.loadUrl("https://m.xmjr.com/xinmeiti/disclosure/data.html");
                break;
            case MOBILE_BORROW_AGREEMENT_FUPIN:
                mTextViewTitle.setText("借款协议");
                String url;
                // Same choice as MOBILE_BORROW_AGREEMENT, except that the fallback without an
                // investId is the supportBorrowContract page.
                if(investIds==null){
                    url = "https://a5.xmjr.com/invest/scatter/supportBorrowContract?requestSource=3";
                }else{
                    url = "https://a5.xmjr.com/account/investContract" + investIds + "&requestSource=3";
                }
                cookieManager.setCookie(url,
                        HttpConnectionHelper.mCurrentSession);
                cookieSyncManager.sync();
                CMLog.d(TAG, "借款协议 ulr=" + url);
                agreemetWebView.loadUrl(url);
                break;

            case TOGETHER_WORK:
                mTextViewTitle.setText("合作伙伴");
                cookieManager.setCookie("http://app.xmjr.com/doc/plan-agreement.htm",
                        HttpConnectionHelper.mCurrentSession);
                cookieSyncManager.sync();
                agreemetWebView.loadUrl("https://a5.xmjr.com/static/partnerApp?requestSource=3");
                break;

            case HOW_TO_APPOINTMENT:
                mTextViewTitle.setText("如何预约");
                cookieManager.setCookie("http://app.xmjr.com/doc/plan-agreement.htm",
                        HttpConnectionHelper.mCurrentSession);
                cookieSyncManager.sync();
                agreemetWebView.loadUrl("https://a5.xmjr.com/static/appointment/how?requestSource=3");
                break;
            case YOUYANG_LOGIN:
                mTextViewTitle.setText("登录");
                // The only case whose target comes from the caller, through the "url" extra.
                cookieManager.setCookie(youYangURL, HttpConnectionHelper.mCurrentSession);
                cookieSyncManager.sync();
                agreemetWebView.loadUrl(youYangURL);
                break;

            case INVESTOR_EDUCATION:
                mTextViewTitle.setText("投资者教育");
                cookieManager.setCookie("http://app.xmjr.com/doc/plan-agreement.htm",
                        HttpConnectionHelper.mCurrentSession);
                cookieSyncManager.sync();
                //点击跳转到新媒体的网页版投资者教育
                agreemetWebView.loadUrl("https://m.xmjr.com/xinmeiti/wechat/xmClass.html");
                break;

            case MOBILE_BORROW_AGREEMENT_AUTO:
                mTextViewTitle.setText("自动投标授权书");
                cookieManager.setCookie("https://a5.xmjr.com/static/agreement-auto-bid?requestSource=3",
                        HttpConnectionHelper.mCurrentSession);
                cookieSyncManager.sync();
                CMLog.d(TAG, "借款协议 ulr=" + "https://a5.xmjr.com/static/agreement-auto-bid?requestSource=3");
                agreemetWebView.loadUrl("https://a5.xmjr.com/static/agreement-auto-bid?requestSource=3");
                break;

            case MOBILE_BORROW_AGREEMENT1:
                mTextViewTitle.setText("债权转让协议");
                String url2 = "https://a5.xmjr.com/account/investContractZR" + investIds + "&requestSource=3";
                cookieManager.setCookie(url2,
                        HttpConnectionHelper.mCurrentSession);
                cookieSyncManager.sync();
                CMLog.d(TAG, "债权转让协议 ulr=" + url2);
                agreemetWebView.loadUrl(url2);
                break;

        }
    }

    /**
     * Only the close button is handled. Clicks on the WebView, which onCreate also routes here,
     * match no case.
     */
    @Override
    protected void onClickView(View view) {
        switch (view.getId()) {
            case R.id.button_close:
                // Records an analytics event through TCAgent before closing.
                TCAgent.onEvent(AgreementActivity.this, "协议关闭按钮");
                finish();
                break;

        }
    }

    /**
     * Copies the cookies that the default java.net CookieHandler holds for url into the WebView's
     * CookieManager. Each cookie is stored with its domain and path appended.
     */
    private void setWebViewCookieValue(String url) {
        CookieSyncManager.createInstance(AgreementActivity.this);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        CookieHandler cookieHandler = CookieHandler.getDefault();
        // The default handler must be a java.net.CookieManager, otherwise this cast throws
        // ClassCastException.
        java.net.CookieManager cookieHashmap = (java.net.CookieManager) cookieHandler;
        CookieStore cookieStore = cookieHashmap.getCookieStore();
        URI uri = null;
        try {
            // url must parse as a URI. On URISyntaxException the error is swallowed and uri stays
            // null for the lookups below.
            uri = new URI(url);
        } catch (URISyntaxException e) {
        }
        List<HttpCookie> cookies = cookieStore.get(uri);
        String cookieValue = uri.toString();
        for (HttpCookie cookie : cookies) {
            // For a cookie whose toString is "sid=42", with domain ".xmjr.com" and path "/", the
            // stored string is "sid=42; domain=.xmjr.com; path=/", keyed by the full url.
            cookieManager.setCookie(cookieValue, new StringBuilder(cookie.toString()).append("; domain=").append(cookie.getDomain()).append("; path=").append(cookie.getPath()).toString());
        }
    }

}

/*
 * Hosts a web page in a WebView and turns the page's callbacks into app actions for several
 * payment and account flows. onCreate reads the url, the flow selector isHow and two IDs from the
 * launching intent, then copies the HTTP session cookie for that url. It then wires the clients
 * and loads the page behind a progress dialog. The page reports back through the "myObj" bridge,
 * where fun1FromAndroid chooses an action by isHow and by whether the message contains "code=0".
 * File pickers requested by the page go through openImageChooserActivity and are answered in
 * onActivityResult, while static observables let other screens react to open, unbind, failure and
 * close events.
 */
package com.jalrodex.financial.client.ui;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.common.util.CMDialogUtil;
import com.android.common.util.CMLog;
import com.android.common.util.ToastUtil;
import com.android.common.view.CMShareDialog;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.jalrodex.financial.client.R;
import com.jalrodex.financial.client.base.ResultBase;
import com.jalrodex.financial.client.base.JalroDexApplication;
import com.jalrodex.financial.client.base.JalrodexBaseActivity;
import com.jalrodex.financial.client.controler.DaoControler;
import com.jalrodex.financial.client.net.HttpConnectionHelper;
import com.jalrodex.financial.client.observer.JalrodexObservable;
import com.jalrodex.financial.client.util.ShareContentUtil;

import java.net.URLDecoder;
import java.util.Hashtable;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/*
*@description: 友扬支付
*
*/
public class YouYangWebActivity extends JalrodexBaseActivity implements Observer {

    /**
     * Static, so shared across instances. Observers registered elsewhere receive the event strings
     * below: ON_YOUYANG_WEB_BSB_OPEN after account opening, ON_YOUYANG_WEB_BSB_UNBIND after
     * unbinding, and ON_YOUYANG_WEB_FAIL on a failed isHow 4 payment.
     */
    public static JalrodexObservable onInvestSuccess = new JalrodexObservable();
    public static JalrodexObservable gotoAccount = new JalrodexObservable(); // 账户

    public static String ON_YOUYANG_WEB_FAIL = "ON_YOUYANG_WEB_FAIL";
    public static String GOTO_ACCOUNT = "GOTO_ACCOUNT";
    public static String ON_YOUYANG_WEB_BSB_OPEN = "ON_YOUYANG_WEB_BSB_OPEN";
    public static String ON_YOUYANG_WEB_BSB_UNBIND = "ON_YOUYANG_WEB_BSB_UNBIND";
    /**
     * Notified with ON_YOUYANG_WEB_TO_SUPPPORT_DETAIL from onDestroy each time this activity is
     * destroyed, whatever the page's outcome.
     */
    public static JalrodexObservable onInvestSuccessShowAccount = new JalrodexObservable();
    public static String ON_YOUYANG_WEB_TO_SUPPPORT_DETAIL = "ON_YOUYANG_WEB_TO_SUPPPORT_DETAIL";


    private WebView mWebView; // 网页展示
    private TextView textview_close, textview_title; // 关闭按钮、标题
    private RelativeLayout rl_back;

    private String url = ""; // 地址
    private String data = "";
    private Dialog mDialog;
    /**
     * Cleared by the first onResponseResult call, so only that first response is acted on.
     */
    private boolean isFristLogin;


    /**
     * Read once from the intent extra "isHow" (default 0). It is used only in fun1FromAndroid to
     * pick the action for a success message, and values 11, 12 and 13 are also handled there.
     */
    private int isHow = 0; // 0代表友阳 1代表充值 2 修改密码 3分享 4 宝时贷投标 5宝时贷开户 6 债权转让接手 7自动投标
    // 10宝时贷解绑
    private Bitmap logo;
    private String debtId; // 债权ID
    private int investId; // 投标ID


    /**
     * Request code shared by openImageChooserActivity and both result handlers. Results with any
     * other code are ignored by them.
     */
    private static int FILE_CHOOSER_RESULT_CODE = 100;
    /**
     * Set by the older openFileChooser hooks, while uploadMessageAboveL is set by
     * onShowFileChooser. Each is nulled after it is answered.
     */
    private ValueCallback<Uri> uploadMessage;
    private ValueCallback<Uri[]> uploadMessageAboveL;


    //二维码中图标大小的一半
    private static final int IMAGE_HALFWIDTH = 30;

    /**
     * Encodes vContent as UTF-8 into a 400x400 matrix and paints a scaled logo over its center.
     * Dark modules become opaque black and light ones opaque white. WriterException from the
     * encoder propagates to the caller.
     */
    private Bitmap createCode(String vContent, Bitmap logoIcon,
            BarcodeFormat barcodeFormat) throws WriterException {


        Matrix m = new Matrix();
        // Scales the logo so its full width and height map to 2 * IMAGE_HALFWIDTH = 60 pixels. For
        // example, a 120x120 logo gets a factor of 0.5 on each axis.
        float sx = (float) 2 * IMAGE_HALFWIDTH / logoIcon.getWidth();
        float sy = (float) 2 * IMAGE_HALFWIDTH / logoIcon.getHeight();
        m.setScale(sx, sy);
        //按缩放信息生成图标
        Bitmap IconBitmap = Bitmap.createBitmap(logoIcon, 0, 0,
                logoIcon.getWidth(), logoIcon.getHeight(), m, false);


        MultiFormatWriter writer = new MultiFormatWriter();
        Bitmap bitmap;
        Hashtable<EncodeHintType, String> hst = new Hashtable<EncodeHintType, String>();

        hst.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        BitMatrix matrix = writer.encode(vContent, barcodeFormat,
                400, 400, hst);
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int halfW = width / 2;
        int halfH = height / 2;

        int[] pixels = new int[width * height];

        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {


                // The strict comparisons give a window of 59 pixels per axis around the center.
                // With the requested width of 400, halfW is 200, so x runs from 171 to 229 and
                // reads logo column x - 200 + 30, that is 1 to 59, within the 60-pixel scaled
                // icon.
                if (x > halfW - IMAGE_HALFWIDTH && x < halfW + IMAGE_HALFWIDTH
                        && y > halfH - IMAGE_HALFWIDTH
                        && y < halfH + IMAGE_HALFWIDTH) {
                    pixels[y * width + x] = IconBitmap.getPixel(x - halfW
                            + IMAGE_HALFWIDTH, y - halfH + IMAGE_HALFWIDTH);
                } else {
                    // 二维码黑色像素
                    if (matrix.get(x, y)) {
                        pixels[y * width + x] = 0xff000000;
                    } else {
                        pixels[y * width + x] = 0xffffffff;
                    }
                }

            }
        }

        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // Stride equals width because pixels is laid out row by row at index y * width + x.
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    /**
     * 支持5.0以上系统调用系统文件选择器
     *
     * @param requestCode
     * @param resultCode
     * @param intent
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {
        // Serves only the Lollipop-style callback. onActivityResult calls this only when that
        // callback is set.
        if (requestCode != FILE_CHOOSER_RESULT_CODE || uploadMessageAboveL == null)
            return;
        // Stays null when the picker was cancelled or returned no intent. The null is still
        // delivered, so the page's pending chooser gets an answer.
        Uri[] results = null;
        if (resultCode == RESULT_OK) {
            if (intent != null) {
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                // When the intent carries both a clip list and a single data string, the single
                // URI replaces the list.
                if (dataString != null)
                    results = new Uri[]{Uri.parse(dataString)};
            }
        }
        uploadMessageAboveL.onReceiveValue(results);
        // Cleared so a later picker request starts from a fresh callback.
        uploadMessageAboveL = null;
    }

    /**
     * 添加文件选择器
     */
    private void openImageChooserActivity() {
        // Limits the picker to openable image content. The result comes back under
        // FILE_CHOOSER_RESULT_CODE.
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        startActivityForResult(Intent.createChooser(i, "Image Chooser"), FILE_CHOOSER_RESULT_CODE);
    }

    /**
     * 调用系统文件选择器回调
     *
     * @param requestCode
     * @param resultCode
     * @param intent
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Returns early when no callback is waiting for a file, so other activity results pass
        // through untouched after super.
        if (requestCode != FILE_CHOOSER_RESULT_CODE || (uploadMessage == null && uploadMessageAboveL == null))
            return;
        // Null on cancel or a missing intent. Only the older callback uses this single URI, while
        // the newer path reads the intent itself.
        Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();
        if (uploadMessageAboveL != null) {
            onActivityResultAboveL(requestCode, resultCode, intent);
        } else if (uploadMessage != null) {
            uploadMessage.onReceiveValue(result);
            uploadMessage = null;
        }
    }

    @Override
    protected void onClickView(View v) {

        int id = v.getId();
        switch (id) {
            case R.id.rl_back:
                // Back first walks the WebView history and closes the screen only when there is
                // nothing to go back to. The close button always finishes.
                if (mWebView.canGoBack()) {

                    mWebView.goBack();
                } else {
                    finish();
                }
                break;
            case R.id.textview_close:
                finish();
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_youyang_web);
        // Set to true on each creation so the first onResponseResult is handled.
        isFristLogin = true;

        // 获取地址
        url = getIntent().getStringExtra("url");
        debtId = getIntent().getStringExtra("debtId");
        // investId defaults to 0 and debtId to null. Both are only forwarded to DeptActivity in
        // the isHow 12 flow.
        investId = getIntent().getIntExtra("investId", 0);

        isHow = getIntent().getIntExtra("isHow", 0);

        mWebView = (WebView) findViewById(R.id.webview_youyang); // 网页展示

        textview_close = (TextView) findViewById(R.id.textview_close);
        textview_close.setOnClickListener(this);
        rl_back = (RelativeLayout) findViewById(R.id.rl_back);
        rl_back.setOnClickListener(this);
        textview_title = (TextView) findViewById(R.id.textview_title);

        // 同步cookies
        CookieSyncManager.createInstance(this);
        CookieManager cookieManager = CookieManager.getInstance();
        // Copies the session held by HttpConnectionHelper into the WebView cookie store for this
        // url and syncs it before loadUrl, so the page request carries the same session.
        String cookieString = HttpConnectionHelper.mCurrentSession;
        cookieManager.setCookie(url, cookieString);
        CookieSyncManager.getInstance().sync();

        mWebView.getSettings().setDefaultTextEncodingName("utf-8");
        mWebView.getSettings().setJavaScriptEnabled(true); // 设置WebView属性，能够执行Javascript脚本

        // Fully transparent, so the layout behind shows until the page paints.
        mWebView.setBackgroundColor(Color.argb(0, 0, 0, 0)); // 设置背景颜色透明

        WebChromeClient mWebClient = new WebChromeClient() {

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {

                super.onProgressChanged(view, newProgress);
            }

            //for android 5.0+
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // Stores the callback for onActivityResult and returns true to tell the WebView
                // the chooser request is being handled.
                uploadMessageAboveL = filePathCallback;
                openImageChooserActivity();
                return true;
            }

            // 旧版WebView的文件选择回调
            public void openFileChooser(ValueCallback<Uri> filePathCallback) {
                // These overloads carry no @Override. They serve the older WebView chooser hooks,
                // and each stores into uploadMessage.
                uploadMessage = filePathCallback;
                openImageChooserActivity();
            }

            public void openFileChooser(ValueCallback filePathCallback, String acceptType) {
                uploadMessage = filePathCallback;
                openImageChooserActivity();
            }

            public void openFileChooser(ValueCallback<Uri> filePathCallback, String acceptType, String capture) {
                uploadMessage = filePathCallback;
                openImageChooserActivity();
            }
        };
        // 设置浏览器客户端
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every navigation is loaded in this same WebView instead of being handed to an
                // outside browser.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                String title = view.getTitle();
                if (title != null && !"".equals(title)) {
                    // Compares byte count with character count. Under Android's default UTF-8, a
                    // title made only of ASCII characters is blanked, and only a title containing
                    // multi-byte characters, such as Chinese, is shown.
                    if (title.getBytes().length == title.length()) {
                        textview_title.setText("");
                    } else {
                        textview_title.setText(title);
                    }
                } else {
                    textview_title.setText("");
                }
                // 关闭dialog
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.cancel();
                }

            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest req, WebResourceError rerr) {
                super.onReceivedError(view, req, rerr);
            }
        });

        // 设置WebChromeClient
        mWebView.setWebChromeClient(mWebClient);

        // Exposes JavaScriptObject to page scripts under the name "myObj". Only fun1FromAndroid
        // carries the @JavascriptInterface mark.
        mWebView.addJavascriptInterface(new JavaScriptObject(
                getApplicationContext()), "myObj");

        // 加载网络

        mProgressDialog = ProgressDialog.show(this, null, "正在加载…", true, true);

        mIsNeedProtected = true; // 网页加载需要网络连接保护
        CMLog.i("url+++", url);
        // Loaded after the cookie sync and after both clients are attached, so the first request
        // and its callbacks use them.
        mWebView.loadUrl(url);


    }

    // JS调用Android函数的代理对象
    class JavaScriptObject {

        /**
         * The application context passed in from onCreate, used only by fun2 for its toast.
         */
        Context mContxt;

        // 注册该代理对象需要传入一个context
        public JavaScriptObject(Context c) {
            mContxt = c;
        }

        /**
         * Any message containing "code=0" counts as success and is dispatched by isHow. Anything
         * else is a failure: the page shows the URL-decoded text after "msg=" and finishes, so
         * "code=1&msg=abc" shows abc.
         */
        @JavascriptInterface
        public void fun1FromAndroid(String name) {
            // 首先判断 返回正确还是错误
            CMLog.d("name=", name);
            if (name != null && !name.isEmpty() && name.contains("code=0")) {

                if (isHow == 0) {

                    CMLog.d("name=", name);

                }else if(isHow == 1){
                    //友扬充值
                    if(name.contains("code=0")){

                        // Opens InvestSuccessActivity with extra "type" = 1 through the
                        // application helper, then closes this page.
                        JalroDexApplication.getInstance().startActivity(InvestSuccessActivity.class, "type", 1);

                        finish();
                    }else{
                        ToastUtil.show("支付失败");
                        finish();

                    }
                }else if(isHow == 2){
                    //修改密码
                    finish();
                }else if(isHow == 3){
                    if (name.contains("code=0")) {
                        // Looks up the running main tab activity by its simple class name. This
                        // screen finishes before that activity is switched to another tab.
                        MainTabActivity main = (MainTabActivity) JalroDexApplication.getInstance().getActivityByName(MainTabActivity.class.getSimpleName());

                        finish();
                        main.setCurrentTabToShow(90);

                    } else {

                        logo = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);

                        try {
                            // For a message like "a&b", arr[1] is "b", the text encoded into the
                            // QR image that the share dialog shows.
                            String[] arr = name.split("&");
                            CMLog.d("name=" + name);
                            Bitmap bitmap = createCode(arr[1], logo, BarcodeFormat.QR_CODE);

                            CMShareDialog.showAlert(YouYangWebActivity.this,
                                    ShareContentUtil
                                            .getDefaultJalrodexAppShareContentInfo(name),
                                    null,bitmap);


                        } catch (WriterException e) {
                            e.printStackTrace();

                        }
                    }

                }else if (isHow == 4){
                    //宝时贷投资成功
                    ToastUtil.show("支付成功");
                    finish();
                    // finish comes before startActivity here. Finishing only schedules the close,
                    // so the success screen still starts from this activity.
                    Intent intent = new Intent(YouYangWebActivity.this,InvestSuccessActivity.class);
                    startActivity(intent);
                }else if (isHow == 5){
                    //宝时贷开户
                    mDialog = CMDialogUtil.showDialogNewOne(YouYangWebActivity.this, "恭喜您，开户成功！", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                            onInvestSuccess.notifyObservers(ON_YOUYANG_WEB_BSB_OPEN);
                        }
                    }, false, "我知道了");

                }else if (isHow == 6){
                    ToastUtil.show("接手成功");
                    // Tells the assign screen through its own observable before this page closes
                    // and the success screen opens with type 1.
                    BuyAssignActivity.onAssignOK.notifyObservers(BuyAssignActivity.INVEST_OK_FLAG);
                    finish();
                    Intent intent = new Intent(YouYangWebActivity.this,InvestSuccessActivity.class);
                    intent.putExtra("type", 1);
                    startActivity(intent);
                }else if (isHow == 7){
                    mDialog = CMDialogUtil.showDialogNewOne(YouYangWebActivity.this, "恭喜您，自动投标授权成功！", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    }, false, "我知道了");
                }else if(isHow == 10){
                    //宝时贷解绑
                    onInvestSuccess.notifyObservers(ON_YOUYANG_WEB_BSB_UNBIND);
                    finish();
                }else if(isHow == 11){
                    //修改交易密码
                    ToastUtil.show("修改交易密码成功");
                    finish();

                }else if(isHow == 12){
                    //立即投资 授权

                    Intent intent = new Intent(
                            JalroDexApplication.getInstance(),
                            DeptActivity.class);
                    // investId travels as a string and type as "1". FLAG_ACTIVITY_NEW_TASK is
                    // added because the intent is started from the application context, not from
                    // an activity.
                    intent.putExtra("investId", investId+"");
                    intent.putExtra("debtId", debtId);
                    intent.putExtra("type", "1");
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    JalroDexApplication.getInstance().startActivity(intent);
                    finish();

                }else if(isHow == 13){
                    //用户授权

                    if (name != null && !name.isEmpty() && name.contains("creditPageAuth")) {
                        ToastUtil.show("授权成功");
                        finish();
                    }else{
                        finish();
                    }
                }else{
                    //其他投资
                    finish();
                }

            } else {
                // 失败 显示返回的错误信息
                if (isHow == 4) {
                    // Only the isHow 4 flow announces the failure to onInvestSuccess observers.
                    onInvestSuccess.notifyObservers(ON_YOUYANG_WEB_FAIL);
                }
                // With no "msg=" in the message, arr has one element, so arr[1] throws and the
                // catch skips the toast. A decoding error is skipped the same way.
                String[] arr = name.split("msg=");
                try {
                    ToastUtil.showLongTime(URLDecoder.decode(arr[1], "utf-8"));

                } catch (Exception e) {
                    // 没有msg或解码失败时不提示
                }

                finish();
            }

        }

        public void fun2(String name) {
            // Shows the received text in a short toast using the stored context.
            Toast.makeText(mContxt, "调用fun2:" + name, Toast.LENGTH_SHORT).show();
        }
    }

    // 销毁
    @Override
    protected void onDestroy() {

        // 移除所有监听
        DaoControler.removeListener(this);
        // 返回扶贫详情页后重新加载其网页
        onInvestSuccessShowAccount.notifyObservers(ON_YOUYANG_WEB_TO_SUPPPORT_DETAIL);

        // Dismisses a dialog left open by the isHow 5 or 7 flows, so it is not shown over a
        // destroyed activity.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }

        super.onDestroy();
    }

    // 处理返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret;
        // Only the back key with web history is consumed here. Every other key, and back on the
        // first page, goes to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack()) {
            mWebView.goBack();
            ret = true;
        } else {
            ret = super.onKeyDown(keyCode, event);
        }
        return ret;
    }

    @Override
    public void onResponseResult(List<ResultBase> datas, int requestCode,
            int responseCommand, int result) {
        // 请求状态的判断，防止跳转多个界面
        if (isFristLogin) {
            isFristLogin = false;
            // Acts only on the first response, and only for requestCode 21. responseCommand 2
            // shows the no-network tip, while responseCommand 1 with at least one item finishes on
            // code 0 or otherwise toasts that item's msg.
            if (requestCode == 21) {

                if (responseCommand == 2) {

                    ToastUtil.show(JalroDexApplication.getInstance()
                            .getResources()
                            .getString(R.string.tips_error_no_net_connected));

                } else if (responseCommand == 1
                        && datas.size() > 0) {
                    ResultBase result_base = datas.get(0);
                    if (result_base.code == 0) {

                        finish();

                    } else {
                        ToastUtil.show(result_base.msg);
                    }

                }

            }
        }

    }

    @Override
    public void update(Observable observable, Object data) {

    }

}

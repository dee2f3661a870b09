/*
 * Shows the share content passed in under SHARE_CONTENT_INFO and, when the send button is pressed,
 * posts its description and image as a Sina Weibo status. tryGetAuth checks for a saved, unexpired
 * access token. If none is found it starts SSO authorization, and AuthListener saves the uid,
 * token and expiry through PersistTool. If one is found it shows a progress dialog and calls
 * sendInfoToWeb, whose upload result arrives asynchronously in mListener. A successful
 * authorization does not send anything by itself; the user must press send again, and tryGetAuth
 * then finds the saved token.
 */
package com.android.common.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.common.R;
import com.android.common.info.ShareContentInfo;
import com.android.common.tool.PersistTool;
import com.android.common.util.CMBitmapUtil;
import com.android.common.util.CMDialogUtil;
import com.android.common.util.CMLog;
import com.android.common.util.ToastUtil;
import com.sina.weibo.sdk.api.share.BaseRequest;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuth;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdk.openapi.StatusesAPI;
import com.sina.weibo.sdk.openapi.models.ErrorInfo;
import com.sina.weibo.sdk.openapi.models.Status;
import com.sina.weibo.sdk.openapi.models.StatusList;
import com.sina.weibo.sdk.utils.LogUtil;

/**
 * 向新浪微博发送消息
 */
public class ShareActivity extends Activity implements View.OnClickListener, IWeiboHandler.Request {

    /** 传递 ShareContentInfo 的KEY */
    public static final String SHARE_CONTENT_INFO = "SHARE_CONTENT_INFO";

    /** 日志TAG*/
    private static final String TAG = "ShareActivity";

    // 微博Web授权类，提供登陆等功能
    private WeiboAuth mWeiboAuth;

    /** 授权Handler */
    private SsoHandler mSsoHandler;
    /** Token */
    private Oauth2AccessToken mAccessToken;
    /**
     * PersistTool keys shared by three places: AuthListener writes them, and tryGetAuth and
     * sendInfoToWeb read them back, so all three must use the same names.
     */
    private static final String KEY_UID           = "uid";
    private static final String KEY_ACCESS_TOKEN  = "access_token";
    private static final String KEY_EXPIRES_IN    = "expires_in";


    /** 要显示的数据实体*/
    private ShareContentInfo mInfo;
    /** 分享数据标题 */
    private TextView         mTextViewTitle;
    /** 分享内容描述 */
    private TextView         mEditTextContentText;
    /** 分享图片Icon */
    private ImageView        mImageViewContentIcon;

    /** 进度提示 */
    private ProgressDialog mProgressDialog;

    /** 用于获取微博信息流等操作的API */
    private StatusesAPI  mStatusesAPI;
    /** 用于被分享程序和新浪微博交互的 API */
    private IWeiboShareAPI mShareWeiboAPI;

    /** 判断用户是否已成功授权, 如果没有授权就会发起授权*/
    public void tryGetAuth() {

        // Whether a saved access token exists and has not expired is checked here. A missing or
        // expired token starts authorization, and anything else goes straight to sending.
        if (TextUtils.isEmpty(PersistTool.getString(KEY_ACCESS_TOKEN, null))
                || PersistTool.getLong(KEY_EXPIRES_IN, 0) <= System.currentTimeMillis()) {
            // 未授权 开启授权页面
            mWeiboAuth = new WeiboAuth( this, "YOUR_WEIBO_APP_KEY", "https://api.weibo.com/oauth2/default.html",
                    "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");

            // The handler is kept in a field so it stays referenced while authorization runs
            // outside this method.
            mSsoHandler = new SsoHandler(ShareActivity.this, mWeiboAuth);

            // The outcome comes back in AuthListener: cancel, completion with a token bundle, or
            // an exception.
            mSsoHandler.authorize(new AuthListener());

        } else {
            // The dialog is stored in a field so that mListener, running later, can dismiss it
            // once the server replies.
            mProgressDialog = CMDialogUtil.showProgressDialog(this, "正在发送", true);
            sendInfoToWeb();
        }
    }

    /**
     * 授权回调
     */
    class AuthListener implements WeiboAuthListener {

        @Override
        public void onCancel() {
            ToastUtil.show("授权取消");
        }

        @Override
        public void onComplete(Bundle values) {

            // 从 Bundle 中解析 Token
            mAccessToken = Oauth2AccessToken.parseAccessToken(values);
            // Only a token that reports a valid session is saved; any other completion leaves the
            // stored values unchanged, so the next send starts authorization again.
            if (mAccessToken.isSessionValid()) {
                // 保存 Token
                PersistTool.saveString(KEY_UID, mAccessToken.getUid());
                PersistTool.saveString(KEY_ACCESS_TOKEN, mAccessToken.getToken());
                // tryGetAuth compares this value with System.currentTimeMillis(), so it is read as
                // an absolute expiry time in milliseconds.
                PersistTool.saveLong(KEY_EXPIRES_IN, mAccessToken.getExpiresTime());
                // No upload starts here; the user presses send again, and tryGetAuth then takes
                // the sending branch.
                ToastUtil.show("授权成功");

            } else {
                // 以下几种情况，您会收到 Code：
                // 1. 当您未在平台上注册的应用程序的包名与签名时；
                // 2. 当您注册的应用程序包名与签名不正确时；
                // 3. 当您在平台上注册的包名和签名与您当前测试的应用的包名和签名不匹配时。
                String code = values.getString("code");
                ToastUtil.show("授权失败");
                if (!TextUtils.isEmpty(code)) {
                    CMLog.d(TAG, "code=" + code);
                }
            }
        }

        @Override
        public void onWeiboException(WeiboException e) {
            ToastUtil.show("授权失败");
        }
    }

    /**
     * 微博的请求回调类
     */
    private RequestListener mListener = new RequestListener() {

        @Override
        public void onComplete(String response) {
            // An empty response is ignored, so the progress dialog stays open and the activity
            // stays open.
            if (!TextUtils.isEmpty(response)) {
                LogUtil.i(TAG, response);
                CMLog.e(TAG, "微博分享   "+response);

                // 调用 StatusList#parse 解析字符串成微博列表对象
                if (response.startsWith("{\"statuses\"")) {
                    StatusList statuses = StatusList.parse(response);
                    if (statuses != null && statuses.total_number > 0) {
                        ToastUtil.show("获取微博信息流成功, 条数: " + statuses.statusList.size());
                    }
                }

                // 调用 Status#parse 解析字符串成微博对象
                else if (response.startsWith("{\"created_at\"")) {
                    Status status = Status.parse(response);
                    // The dialog is null when no send went through tryGetAuth's sending branch,
                    // hence the null check.
                    if ( mProgressDialog != null && mProgressDialog.isShowing() ) {
                        mProgressDialog.dismiss();
                        mProgressDialog.cancel();
                    }

                    ToastUtil.show("发送微博成功");
                    // The activity closes only on this branch; after any other reply the user
                    // stays on the screen.
                    ShareActivity.this.finish();
                }
                // 其它 状态消息
                else {
                    ToastUtil.show(response);
                }
            }
        }

        @Override
        public void onWeiboException(WeiboException e) {
            LogUtil.e(TAG, e.getMessage());
            if ( mProgressDialog != null && mProgressDialog.isShowing() ) {
                mProgressDialog.dismiss();
            }
            // The exception message is parsed as an ErrorInfo JSON body so that the toast shows
            // the server's error fields.
            ToastUtil.show(ErrorInfo.parse(e.getMessage()).toString());
        }
    };
    /** 初始化数据*/
    private void initDataToUI() {

        LogUtil.i(TAG, "分享 description="+mInfo.description);

        String title = String.format("分享到%s", mInfo.platformName);
        mTextViewTitle.setText(title);

        mEditTextContentText.setText(mInfo.description);
        mImageViewContentIcon.setBackgroundResource(mInfo.picRe);

    }

    /**
     * 直接将信息发送给服务器
     */
    private void sendInfoToWeb() {

        // mAccessToken is already set when authorization completed in this activity instance.
        // Otherwise it is rebuilt from the saved values, which tryGetAuth has just checked to be
        // present and unexpired.
        if (mAccessToken == null) {
            mAccessToken = new Oauth2AccessToken();
            mAccessToken.setUid(PersistTool.getString(KEY_UID, ""));
            mAccessToken.setToken(PersistTool.getString(KEY_ACCESS_TOKEN, ""));
            mAccessToken.setExpiresTime(PersistTool.getLong(KEY_EXPIRES_IN, 0));
        }

        mStatusesAPI = new StatusesAPI(mAccessToken);

        // The same resource id that initDataToUI shows as the icon is loaded as the image to
        // upload.
        Bitmap bitMap = CMBitmapUtil.getBitmapByResId(mInfo.picRe);

        // The call returns at once; the server's reply or error is delivered to mListener.
        mStatusesAPI.upload(mInfo.description, bitMap, null, null, mListener);
    }
    /*============================ 以下是重载方法 ==================================== */

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.button_action_cancel)
        {
            finish();
        }
        else if (id == R.id.button_action_send)
        {
            tryGetAuth();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_share);

        Intent intent = getIntent();

        Bundle b = intent.getExtras();

        // The launching intent must carry extras: with none, getExtras() returns null and this
        // line throws before the null check below.
        mInfo = b.getParcelable(SHARE_CONTENT_INFO);

        if (mInfo == null) {
            throw new RuntimeException("start ShareActivity ShareContentInfo can not be null");
        }

        setViewListener();

        mTextViewTitle   = (TextView)findViewById(R.id.textView_main_tab_title);
        mEditTextContentText = (TextView)findViewById(R.id.editText_content_text);
        mImageViewContentIcon = (ImageView)findViewById(R.id.imageView_content_icon);

        // This must run after the three findViewById calls above, because it writes into those
        // fields.
        initDataToUI();

        // 实例化发送API
        mShareWeiboAPI = WeiboShareSDK.createWeiboAPI(this, "YOUR_WEIBO_APP_KEY");

        // Requests that Weibo delivers in the launching intent go to onRequest, which ignores
        // them.
        mShareWeiboAPI.handleWeiboRequest(getIntent(), this);
    }

    /** 设置事件监听*/
    private void setViewListener() {
        findViewById(R.id.button_action_cancel).setOnClickListener(this);
        findViewById(R.id.button_action_send).setOnClickListener(this);
    }

    @Override
    public void onRequest(BaseRequest baseRequest) {
    }
}

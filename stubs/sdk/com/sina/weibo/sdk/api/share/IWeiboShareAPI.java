/*
 * Stand-in for the Sina Weibo Android SDK (com.sina.weibo.sdk.api.share.IWeiboShareAPI): the app's
 * link to the Weibo app for sharing, made by WeiboShareSDK.
 */
package com.sina.weibo.sdk.api.share;

import android.content.Intent;

public interface IWeiboShareAPI {
    boolean registerApp();

    boolean isWeiboAppInstalled();

    int getWeiboAppSupportAPI();

    boolean sendRequest(BaseRequest request);

    boolean handleWeiboRequest(Intent intent, IWeiboHandler.Request handler);
}

/*
 * Stand-in for the Sina Weibo Android SDK (com.sina.weibo.sdk.auth.WeiboAuth): the app's Weibo
 * authorization settings (app key, redirect URL, scope) that SsoHandler authorizes with.
 */
package com.sina.weibo.sdk.auth;

import android.content.Context;

public class WeiboAuth {
    private final String appKey;

    public WeiboAuth(Context context, String appKey, String redirectUrl, String scope) {
        this.appKey = appKey;
    }

    public String getAppKey() {
        return appKey;
    }
}

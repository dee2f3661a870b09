/*
 * Stand-in for the Sina Weibo Android SDK (com.sina.weibo.sdk.auth.sso.SsoHandler): authorizes
 * through the Weibo app, or its web page when the app is absent. Here the web page always grants
 * the app key: the listener's onComplete gets the bundle the SDK hands over (uid, access_token,
 * expires_in in seconds), with a new token valid for one day.
 */
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.os.Bundle;

import com.sina.weibo.sdk.auth.WeiboAuth;
import com.sina.weibo.sdk.auth.WeiboAuthListener;

import java.util.UUID;

public class SsoHandler {
    private final WeiboAuth weiboAuth;

    public SsoHandler(Activity activity, WeiboAuth weiboAuth) {
        this.weiboAuth = weiboAuth;
    }

    public void authorize(WeiboAuthListener listener) {
        Bundle values = new Bundle();
        values.putString("uid", String.valueOf(Math.abs(weiboAuth.getAppKey().hashCode())));
        values.putString("access_token", UUID.randomUUID().toString().replace("-", ""));
        values.putString("expires_in", "86400");
        listener.onComplete(values);
    }
}

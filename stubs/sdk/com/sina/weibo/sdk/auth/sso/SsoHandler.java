/*
 * Stand-in for the Sina Weibo Android SDK (com.sina.weibo.sdk.auth.sso.SsoHandler): authorizes
 * through the Weibo app, or its web page when the app is absent. Neither the Weibo app nor the
 * Weibo servers are reachable here, so authorize reports the failure to the listener's
 * onWeiboException.
 */
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;

import com.sina.weibo.sdk.auth.WeiboAuth;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;

public class SsoHandler {
    private final WeiboAuth weiboAuth;

    public SsoHandler(Activity activity, WeiboAuth weiboAuth) {
        this.weiboAuth = weiboAuth;
    }

    public void authorize(WeiboAuthListener listener) {
        listener.onWeiboException(new WeiboException(
                "Weibo authorization unavailable for app key " + weiboAuth.getAppKey()
                        + ": no Weibo app or service"));
    }
}

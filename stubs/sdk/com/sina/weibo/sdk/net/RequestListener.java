/*
 * Stand-in for the Sina Weibo Android SDK (com.sina.weibo.sdk.net.RequestListener): the outcome of
 * a Weibo open API call: the response text, or the error.
 */
package com.sina.weibo.sdk.net;

import com.sina.weibo.sdk.exception.WeiboException;

public interface RequestListener {
    void onComplete(String response);

    void onWeiboException(WeiboException e);
}

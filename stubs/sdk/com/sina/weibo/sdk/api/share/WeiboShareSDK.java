/*
 * Stand-in for the Sina Weibo Android SDK (com.sina.weibo.sdk.api.share.WeiboShareSDK): makes the
 * IWeiboShareAPI. The Weibo app is never installed here, so it answers as the SDK does without
 * it: not installed, supported API level -1, registering and sending fail (false), and no intent
 * carries a Weibo request.
 */
package com.sina.weibo.sdk.api.share;

import android.content.Context;
import android.content.Intent;

import com.sina.weibo.sdk.utils.LogUtil;

public class WeiboShareSDK {
    private static final String TAG = "WeiboShareSDK";

    public static IWeiboShareAPI createWeiboAPI(Context context, String appKey) {
        return new IWeiboShareAPI() {
            @Override
            public boolean registerApp() {
                LogUtil.d(TAG, "registerApp " + appKey + ": Weibo not installed");
                return false;
            }

            @Override
            public boolean isWeiboAppInstalled() {
                return false;
            }

            @Override
            public int getWeiboAppSupportAPI() {
                return -1;
            }

            @Override
            public boolean sendRequest(BaseRequest request) {
                LogUtil.d(TAG, "sendRequest " + request.transaction + ": Weibo not installed");
                return false;
            }

            @Override
            public boolean handleWeiboRequest(Intent intent, IWeiboHandler.Request handler) {
                return false;
            }
        };
    }
}

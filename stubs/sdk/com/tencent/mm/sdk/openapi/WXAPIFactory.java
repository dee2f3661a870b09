/*
 * Stand-in for the old WeChat open SDK (com.tencent.mm.sdk.openapi.WXAPIFactory): makes the IWXAPI.
 * The WeChat app is never installed here, so registering and sending fail (false) and no intent
 * ever carries a WeChat request or answer, as the real SDK reports without WeChat.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class WXAPIFactory {
    private static final String TAG = "WXAPIFactory";

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                Log.d(TAG, "registerApp " + id + ": WeChat not installed");
                return false;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                Log.d(TAG, "sendReq " + req.transaction + ": WeChat not installed");
                return false;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                return false;
            }
        };
    }
}

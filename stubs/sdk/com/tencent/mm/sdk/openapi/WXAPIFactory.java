/*
 * Stand-in for the old WeChat open SDK (com.tencent.mm.sdk.openapi.WXAPIFactory): makes the IWXAPI.
 * WeChat counts as installed when the package manager knows com.tencent.mm, as the SDK checks it.
 * Without it, registering and sending fail (false). With it, WeChat takes a sendReq, the user
 * sends the share, and WeChat answers ERR_OK by starting <package>.wxapi.WXEntryActivity, whose
 * handleIntent passes the answer on when the app id it was sent under is that API's own.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

public class WXAPIFactory {
    private static final String TAG = "WXAPIFactory";
    private static final String EXTRA_APP_ID = "_wxapi_appid";
    private static final String EXTRA_ERR_CODE = "_wxapi_baseresp_errcode";
    private static final String EXTRA_TRANSACTION = "_wxapi_baseresp_transaction";

    public static IWXAPI createWXAPI(final Context context, final String appId, boolean checkSignature) {
        return new IWXAPI() {
            private boolean installed() {
                try {
                    context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
                    return true;
                } catch (PackageManager.NameNotFoundException e) {
                    return false;
                }
            }

            @Override
            public boolean registerApp(String id) {
                Log.d(TAG, "registerApp " + id + ": WeChat installed " + installed());
                return installed();
            }

            @Override
            public boolean sendReq(BaseReq req) {
                if (!installed()) {
                    Log.d(TAG, "sendReq " + req.transaction + ": WeChat not installed");
                    return false;
                }
                Intent answer = new Intent().setClassName(context, context.getPackageName() + ".wxapi.WXEntryActivity")
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra(EXTRA_APP_ID, appId)
                        .putExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_OK).putExtra(EXTRA_TRANSACTION, req.transaction);
                context.startActivity(answer);
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                if (intent == null || !intent.hasExtra(EXTRA_ERR_CODE) || !appId.equals(intent.getStringExtra(EXTRA_APP_ID))) {
                    return false;
                }
                SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
                resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_OK);
                resp.transaction = intent.getStringExtra(EXTRA_TRANSACTION);
                handler.onResp(resp);
                return true;
            }
        };
    }
}

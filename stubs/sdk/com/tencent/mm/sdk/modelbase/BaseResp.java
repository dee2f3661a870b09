/*
 * Stand-in for the old WeChat open SDK (com.tencent.mm.sdk.modelbase.BaseResp): the answer WeChat
 * returns to the app's IWXAPIEventHandler, with the SDK's error codes.
 */
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {
    public int errCode;
    public String transaction;

    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_USER_CANCEL = -2;
        int ERR_AUTH_DENIED = -4;
    }
}

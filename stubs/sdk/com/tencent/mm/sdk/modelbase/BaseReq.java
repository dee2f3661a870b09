/*
 * Stand-in for the old WeChat open SDK (com.tencent.mm.sdk.modelbase.BaseReq): the base of the
 * requests the app hands to IWXAPI.sendReq, carrying the transaction id that marks one request.
 */
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
    public String transaction;
}

/*
 * Stand-in for the Sina Weibo Android SDK (com.sina.weibo.sdk.api.share.BaseRequest): the base of
 * the requests exchanged with the Weibo app, carrying the transaction id of one request.
 */
package com.sina.weibo.sdk.api.share;

public abstract class BaseRequest {
    public String transaction;
}

/*
 * Stand-in for the Sina Weibo Android SDK (com.sina.weibo.sdk.api.share.IWeiboHandler): the
 * callbacks for what the Weibo app sends back; here only Request, for requests from Weibo.
 */
package com.sina.weibo.sdk.api.share;

public interface IWeiboHandler {

    interface Request {
        void onRequest(BaseRequest request);
    }
}

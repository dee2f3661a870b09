/*
 * Stand-in for the Sina Weibo Android SDK (com.sina.weibo.sdk.api.WeiboMultiMessage): the message
 * sent to Weibo; here only its media object (a web page).
 */
package com.sina.weibo.sdk.api;

public class WeiboMultiMessage {
    public WebpageObject mediaObject;
}

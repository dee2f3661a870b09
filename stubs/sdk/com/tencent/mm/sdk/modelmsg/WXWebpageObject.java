/*
 * Stand-in for the old WeChat open SDK (com.tencent.mm.sdk.modelmsg.WXWebpageObject): the web page
 * (its URL) a shared WXMediaMessage points to.
 */
package com.tencent.mm.sdk.modelmsg;

public class WXWebpageObject implements WXMediaMessage.IMediaObject {
    public String webpageUrl;
}

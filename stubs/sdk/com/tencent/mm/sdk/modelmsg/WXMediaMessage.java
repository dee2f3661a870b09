/*
 * Stand-in for the old WeChat open SDK (com.tencent.mm.sdk.modelmsg.WXMediaMessage): the message
 * shared to WeChat: a media object with title, description and thumbnail bytes.
 */
package com.tencent.mm.sdk.modelmsg;

public class WXMediaMessage {
    public String title;
    public String description;
    public byte[] thumbData;
    public IMediaObject mediaObject;

    public WXMediaMessage(IMediaObject mediaObject) {
        this.mediaObject = mediaObject;
    }

    /** The content a message carries, such as a WXWebpageObject. */
    public interface IMediaObject {
    }
}

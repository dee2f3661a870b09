/*
 * Stand-in for the old WeChat open SDK (com.tencent.mm.sdk.modelmsg.SendMessageToWX): holds Req,
 * the request that shares a WXMediaMessage to a chat session or to the timeline, and Resp, WeChat's
 * answer to it.
 */
package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public class SendMessageToWX {

    public static class Req extends BaseReq {
        public static final int WXSceneSession = 0;
        public static final int WXSceneTimeline = 1;

        public WXMediaMessage message;
        public int scene;
    }

    public static class Resp extends BaseResp {
    }
}

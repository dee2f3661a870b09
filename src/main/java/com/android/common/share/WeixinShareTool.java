/*
 * Shares a web-page link to WeChat, either to a chat session or to the timeline, through the
 * WeChat open SDK. The singleton's constructor creates the IWXAPI from the application context and
 * registers the app id. Registration therefore happens once per process, before any send. For each
 * share, a drawable resource is decoded, scaled to a 150 by 150 thumbnail and PNG-encoded. Those
 * bytes are attached, with title, description and URL, to a media message sent to the scene chosen
 * from the content's platform.
 */
package com.android.common.share;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.android.common.CMApplication;
import com.android.common.info.ShareContentInfo;
import com.android.common.info.ShareContentInfo.SharePlatform;
import com.android.common.util.CMLog;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

class WeixinShareTool {
	private static final String TAG = "WeixinShareTool";

	private static WeixinShareTool mWeixinShareTool = null;

	private IWXAPI mIWXAPI;

	private final static int THUMB_SIZE = 150;// 图片分享的时候的 缩略图尺寸

	/**
	 * PNG is lossless, so the quality value 100 has no effect. When needRecycle is true, the
	 * bitmap is recycled right after compressing and the caller must not use it afterwards. The
	 * bytes are copied out before the stream is closed; a failure in close is only printed.
	 */
	public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
		if (needRecycle) {
			bmp.recycle();
		}

		byte[] result = output.toByteArray();
		try {
			output.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}

	public static WeixinShareTool getInstance() {
		if (mWeixinShareTool == null) {
			mWeixinShareTool = new WeixinShareTool();
		}
		return mWeixinShareTool;
	}

	private WeixinShareTool() {
		// 将app适配到微信
		regToWx();
	}

	private void regToWx() {
		// 通过WXAPIFactory工厂,获取IWXAPI的实例
		mIWXAPI = WXAPIFactory.createWXAPI(CMApplication.getApplicationContext(), "YOUR_WEIXIN_APP_ID", true);
		// 将该app注册到微信
		boolean buttonResult = mIWXAPI.registerApp("YOUR_WEIXIN_APP_ID");
		// The registration result is only logged.
		CMLog.d(TAG, "regToWx() regisOK=" + buttonResult);
	}

	/**
	 * 分享url「分享地址」 到 微信 的 朋友圈或者session会话
	 * 
	 * @param contentInfo
	 */
	public void sendUrlToSessionOrTimeLine(ShareContentInfo contentInfo) {
		int scene = SendMessageToWX.Req.WXSceneTimeline;// 分享到朋友圈（默认分享）

		// 生成缩略图 bitmap
		Bitmap thumb_BMP = null;
		// The image is decoded at full size from picRe, then scaled to THUMB_SIZE on both sides
		// whatever its aspect ratio, e.g. 300x200 becomes 150x150. The full-size bitmap is
		// recycled at once, since only the scaled copy is used.
		Bitmap thumbBmp = BitmapFactory.decodeResource(CMApplication.getApplicationContext().getResources(), contentInfo.picRe);
		thumb_BMP = Bitmap.createScaledBitmap(thumbBmp, THUMB_SIZE, THUMB_SIZE, true);
		thumbBmp.recycle();

		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = contentInfo.actionUrl;

		WXMediaMessage wxMediaMessage = new WXMediaMessage(webpage);
		wxMediaMessage.title = contentInfo.title;
		wxMediaMessage.description = contentInfo.description;
		// Passing true recycles the scaled thumbnail after encoding; only the byte copy is kept.
		byte[] baos = bmpToByteArray(thumb_BMP, true);
		wxMediaMessage.thumbData = baos;

		// 构造一个Req
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = String.valueOf(System.currentTimeMillis());// transaction字段用于唯一标识一个请求
		req.message = wxMediaMessage;
		// Only WEICHAT_FRIEND_SESSION goes to a chat session. Every other value posts to the
		// timeline, so the default set at the top is always overwritten here.
		if (contentInfo.platform == SharePlatform.WEICHAT_FRIEND_SESSION) {
			scene = SendMessageToWX.Req.WXSceneSession;
		} else {
			scene = SendMessageToWX.Req.WXSceneTimeline;
		}
		req.scene = scene;
		// The send result is only logged; nothing is returned to the caller.
		boolean sendordrop = mIWXAPI.sendReq(req);
		CMLog.d(TAG, "send() isOK=" + sendordrop);
	}
}

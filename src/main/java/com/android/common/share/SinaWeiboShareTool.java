/*
 * Sends a web-page share to Sina Weibo through the Weibo share SDK. The first call to
 * getInstantance creates the SDK API from the passed Activity and registers the app. That single
 * API object then serves every later call, whichever Activity is passed. sendUrlToSinaWeibo builds
 * a page object from ShareContentInfo, wraps it in a multi-message request and sends it.
 */
package com.android.common.share;

import android.app.Activity;
import android.graphics.BitmapFactory;

import com.android.common.CMApplication;
import com.android.common.info.ShareContentInfo;
import com.android.common.util.CMLog;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.utils.Utility;

class SinaWeiboShareTool {
	private static String TAG = SinaWeiboShareTool.class.getSimpleName();

	// 全局分享工具
	private static SinaWeiboShareTool mSinaWeiboShareTool = null;

	// weibo
	private IWeiboShareAPI mWeiboShareAPI;

	// 是否已经注册到微博
	private boolean mIsRegisted = false;

	private SinaWeiboShareTool(Activity activity) {
		mWeiboShareAPI = WeiboShareSDK.createWeiboAPI(activity, "YOUR_WEIBO_APP_KEY");
		// The registration result is only logged; sending goes ahead either way.
		mIsRegisted = mWeiboShareAPI.registerApp();
		CMLog.d(TAG, "mIsRegisted=" + mIsRegisted);
	}

	public static SinaWeiboShareTool getInstantance(Activity activity) {
		if (mSinaWeiboShareTool == null) {
			mSinaWeiboShareTool = new SinaWeiboShareTool(activity);
		}
		return mSinaWeiboShareTool;
	}

	private WebpageObject getWebpageObj(ShareContentInfo contentInfo) {
		WebpageObject mediaObject = new WebpageObject();
		// Each page object gets a fresh GUID as its identifier, so repeated shares of the same URL
		// are distinct objects.
		mediaObject.identify = Utility.generateGUID();
		mediaObject.title = contentInfo.title;
		mediaObject.description = contentInfo.description;
		// picRe is treated as a drawable resource id and resolved against the application's
		// resources, not the Activity's.
		mediaObject.setThumbImage(BitmapFactory.decodeResource(CMApplication.getApplicationContext().getResources(), contentInfo.picRe));
		mediaObject.actionUrl = contentInfo.actionUrl;
		mediaObject.defaultText = contentInfo.defaultText;
		return mediaObject;
	}

	public int getWeiboAppSupportAPI() {
		return mWeiboShareAPI.getWeiboAppSupportAPI();
	}

	public boolean isWeiboAppInstalled() {
		return mWeiboShareAPI.isWeiboAppInstalled();
	}

	public void sendUrlToSinaWeibo(ShareContentInfo contentInfo) {
		WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
		weiboMessage.mediaObject = getWebpageObj(contentInfo);
		SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
		// The current time in milliseconds serves as the transaction id, so two requests made in
		// the same millisecond share one id.
		request.transaction = String.valueOf(System.currentTimeMillis());
		request.multiMessage = weiboMessage;
		mWeiboShareAPI.sendRequest(request);
	}
}

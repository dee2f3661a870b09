/*
 * Routes a share request to Sina Weibo or WeChat based on the platform set in a ShareContentInfo,
 * and can check whether that platform's client app is installed. The lazily created singleton
 * holds no state of its own. Sending first records the same event with two analytics SDKs, then
 * hands the content to the matching platform tool, which is itself a singleton created on first
 * use. A separate entry point opens ShareActivity with the content passed as an extra.
 */
package com.android.common.share;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.android.common.CMApplication;
import com.android.common.activity.ShareActivity;
import com.android.common.info.ShareContentInfo;
import com.android.common.info.ShareContentInfo.SharePlatform;
import com.android.common.util.CMLog;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;

public class CMShareTool {
	private static CMShareTool mAppShareTool = null;

	private CMShareTool() {
	}

	/**
	 * Created on the first call; every later call returns that same instance.
	 */
	public static CMShareTool getInstance() {
		if (mAppShareTool == null) {
			mAppShareTool = new CMShareTool();
		}
		return mAppShareTool;
	}

	/**
	 * Asks PackageManager for the package with no extra flags. Any exception, including the one
	 * raised for an unknown package, counts as not installed.
	 */
	private boolean isInstalled(String packageName) {
		boolean installed = false;
		try {
			PackageManager pm = CMApplication.getApplicationContext().getPackageManager();
			PackageInfo pinfo = pm.getPackageInfo(packageName, 0);
			installed = pinfo != null ? true : false;
		} catch (Exception e) {
			installed = false;
		}
		return installed;
	}

	/**
	 * 判断当前APP 指定的分享平台的APP是否已安装
	 * 
	 * @param sharePlatform
	 * @return
	 */
	public boolean isThePlatformAppInstalled(SharePlatform sharePlatform) {
		boolean installed = false;// 默认app没安装

		// NO_SET_PLATFORM throws instead of returning false, so callers must set a platform first.
		// Any platform not matched below returns false.
		if (sharePlatform == SharePlatform.NO_SET_PLATFORM)
			throw new RuntimeException("share not set platform");

		if (sharePlatform == SharePlatform.SINA_WEIBO) {
			installed = isInstalled("com.sina.weibo");
		} else if (sharePlatform == SharePlatform.WEICHAT_FRIEND_SESSION || sharePlatform == SharePlatform.WEICHAT_TIME_LINE) {
			installed = isInstalled("com.tencent.mm");
		}

		return installed;
	}

	/**
	 * 发送 url 到指定的第三方平台
	 * 
	 * @param act
	 * @param contentInfo
	 */
	public void sendUrlToPlatform(Activity act, ShareContentInfo contentInfo) {

		// Validation runs before any analytics or SDK call, so an invalid request throws without
		// recording an event.
		if (contentInfo == null)
			throw new RuntimeException("share info can not be null");

		if (contentInfo.platform == SharePlatform.NO_SET_PLATFORM)
			throw new RuntimeException("share not set platform");

		if (contentInfo.platform == SharePlatform.SINA_WEIBO) {
			CMLog.i(" weibo 分享 lk");
			MobclickAgent.onEvent(act, "分享数 新浪");
			TCAgent.onEvent(act, "分享数 新浪");
			// The Weibo tool is built from this Activity only on first use; later calls reuse the
			// API created then.
			SinaWeiboShareTool.getInstantance(act).sendUrlToSinaWeibo(contentInfo);
		} else if (contentInfo.platform == SharePlatform.WEICHAT_FRIEND_SESSION || contentInfo.platform == SharePlatform.WEICHAT_TIME_LINE) {
			CMLog.i(" weixin 分享 lk");
			MobclickAgent.onEvent(act, "分享数 微信");
			TCAgent.onEvent(act, "分享数 微信");
			// The WeChat tool chooses session or timeline itself from contentInfo.platform.
			WeixinShareTool.getInstance().sendUrlToSessionOrTimeLine(contentInfo);
		}
	}

	public void sendUrlToWeb(Activity act, ShareContentInfo contentInfo) {

	}

	public void startShareActivity(Activity act, ShareContentInfo info) {
		CMLog.i(" weibo 分享 lk");
		MobclickAgent.onEvent(act, "分享数 新浪");
		// The content travels as the SHARE_CONTENT_INFO extra, so ShareContentInfo must be a type
		// putExtra accepts.
		Intent intent = new Intent(act, ShareActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("SHARE_CONTENT_INFO", info);
		act.startActivity(intent);
	}
}

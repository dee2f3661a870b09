package com.android.common.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.android.common.info.ShareContentInfo;
import com.android.common.info.ShareContentInfo.SharePlatform;
import com.android.common.share.CMShareTool;
import com.android.common.util.ToastUtil;

/**
 * 分享平台选择框. The chosen platform is set on the ShareContentInfo and CMShareTool sends it.
 */
public class CMShareDialog {

	/** 可选平台，与 PLATFORM_NAMES 一一对应 */
	private static final SharePlatform[] PLATFORMS = { SharePlatform.SINA_WEIBO, SharePlatform.WEICHAT_TIME_LINE,
			SharePlatform.WEICHAT_FRIEND_SESSION };
	private static final String[] PLATFORM_NAMES = { "新浪微博", "微信朋友圈", "微信好友" };

	public static void showAlert(Activity act, ShareContentInfo info, DialogInterface.OnClickListener listener) {
		showAlert(act, info, listener, null);
	}

	/**
	 * qrBitmap, when not null, is shown above the platform list. listener, when not null, is told
	 * the index of the chosen platform before the share is sent.
	 */
	public static void showAlert(final Activity act, final ShareContentInfo info,
			final DialogInterface.OnClickListener listener, Bitmap qrBitmap) {
		AlertDialog.Builder builder = new AlertDialog.Builder(act);
		builder.setTitle("分享到");
		if (qrBitmap != null) {
			ImageView imageView = new ImageView(act);
			imageView.setAdjustViewBounds(true);
			imageView.setImageBitmap(qrBitmap);
			builder.setView(imageView);
		}
		builder.setItems(PLATFORM_NAMES, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				info.platform = PLATFORMS[which];
				info.platformName = PLATFORM_NAMES[which];
				if (listener != null) {
					listener.onClick(dialog, which);
				}
				share(act, info);
			}
		});
		builder.setNegativeButton("取消", null);
		builder.show();
	}

	/**
	 * The platform's own app is used when installed. Without the Weibo app the share goes through
	 * ShareActivity, which posts with the Weibo web API; Weixin has no such fallback.
	 */
	private static void share(Activity act, ShareContentInfo info) {
		CMShareTool tool = CMShareTool.getInstance();
		if (tool.isThePlatformAppInstalled(info.platform)) {
			tool.sendUrlToPlatform(act, info);
		} else if (info.platform == SharePlatform.SINA_WEIBO) {
			tool.startShareActivity(act, info);
		} else {
			ToastUtil.show("未安装微信");
		}
	}
}

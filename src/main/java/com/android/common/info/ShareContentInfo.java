/*
 * Carries the data to share (texts, an image resource id, the platform and its display name) as a
 * Parcelable for Intent extras; ShareActivity reads it under SHARE_CONTENT_INFO. writeToParcel and
 * createFromParcel must handle the fields in exactly the same order and types, or every later
 * field is read from the wrong place.
 */
package com.android.common.info;

import android.os.Parcel;
import android.os.Parcelable;

public class ShareContentInfo implements Parcelable {
	/** 暂时只支持3个常用平台 */
	public enum SharePlatform {
		/** 未设置平台 */
		NO_SET_PLATFORM,
		/** 新浪微博 */
		SINA_WEIBO,
		/** 微信朋友圈*/
		WEICHAT_TIME_LINE,
		/** 微信朋友会话*/
		WEICHAT_FRIEND_SESSION,
	}

	public SharePlatform platform = SharePlatform.NO_SET_PLATFORM;

	public String title;
	public String description;
	public String actionUrl;
	public String defaultText;
	/** 图片资源Res ID */
	public int    picRe;
	public int    flag1;
	public int    flag2;
	public String other;
	/** 平台名称 */
	public String platformName;
	/**============================ 以下是Parcelable接口 相关实现 ================================*/
	@Override
	public int describeContents() {
		// No file descriptors are written, so no flags are reported.
		return 0;
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {

		// The enum is written as its ordinal, so reordering the constants changes which platform a
		// given number maps to.
		dest.writeInt(platform.ordinal());

		dest.writeString(title);
		dest.writeString(description);
		dest.writeString(actionUrl);
		dest.writeString(defaultText);
		dest.writeInt(picRe);
		dest.writeInt(flag1);
		dest.writeInt(flag2);
		dest.writeString(other);
		dest.writeString(platformName);
	}

	public static final Parcelable.Creator<ShareContentInfo> CREATOR
			= new Parcelable.Creator<ShareContentInfo>() {
		public ShareContentInfo createFromParcel(Parcel in) {
			ShareContentInfo info = new ShareContentInfo();

			// An ordinal outside the enum's range throws here, when the index is looked up in
			// values().
			info.platform = SharePlatform.values()[in.readInt()];

			info.title = in.readString();
			info.description = in.readString();
			info.actionUrl = in.readString();
			info.defaultText = in.readString();
			info.picRe = in.readInt();
			info.flag1 = in.readInt();
			info.flag2 = in.readInt();
			info.other = in.readString();
			info.platformName = in.readString();
			return info;
		}

		public ShareContentInfo[] newArray(int size) {
			return new ShareContentInfo[size];
		}
	};
}

/*
 * Builds ShareContentInfo objects for sharing the app, each set to the Sina Weibo platform. The
 * variants differ in where the title, link and text come from: string resources, fixed literals, a
 * delimited string, or a ShareInfoResultInfo. Each call returns a new object, and wherever text is
 * set, the same text goes into both defaultText and description.
 */
package com.jalrodex.financial.client.util;

import android.content.res.Resources;

import com.android.common.info.ShareContentInfo;
import com.jalrodex.financial.client.R;
import com.jalrodex.financial.client.base.JalroDexApplication;
import com.jalrodex.financial.client.info.ShareInfoResultInfo;

/**
 * 分享内容工具类
 */
public class ShareContentUtil {
	/**
	 * Takes the title and link from string resources and the text from a fixed literal.
	 */
	public static ShareContentInfo getDefaultJalrodexAppShareContentInfo() {
		Resources r = JalroDexApplication.getInstance().getResources();
		ShareContentInfo shareContent = new ShareContentInfo();
		
		shareContent.title = r.getString(R.string.share_content_title);
		shareContent.actionUrl = r.getString(R.string.share_content_url);
		shareContent.defaultText = "天安财险承保履约保证险，100元起投，9%年化收益，0手续费，新手注册享更多优惠！";
		shareContent.description = "天安财险承保履约保证险，100元起投，9%年化收益，0手续费，新手注册享更多优惠！";
		shareContent.picRe = R.drawable.share_to_other_app_icon;
		shareContent.platform = ShareContentInfo.SharePlatform.SINA_WEIBO;
		
		return shareContent;
	}
	
	/**
	 * Expects newText laid out as title, newline, text, '&', link, so "Hi\nBuy now&u" gives title
	 * "Hi", text "Buy now" and link "u". Anything after a second '&' or a second newline is
	 * dropped. A string with no '&' or no newline before it throws ArrayIndexOutOfBoundsException,
	 * and a null newText throws NullPointerException.
	 */
	public static ShareContentInfo getDefaultJalrodexAppShareContentInfo(String newText) {
		Resources r = JalroDexApplication.getInstance().getResources();
		ShareContentInfo shareContent = new ShareContentInfo();
		String [] tmp = newText.split("&");
		shareContent.title = tmp[0].split("\n")[0];
		// Splits newText again, which gives the same piece as tmp[1].
		shareContent.actionUrl = newText.split("&")[1];
		shareContent.defaultText = tmp[0].split("\n")[1];
		shareContent.description = tmp[0].split("\n")[1];
		// This variant is the only one that uses the second share icon.
		shareContent.picRe = R.drawable.share_to_other_app_icon2;
		shareContent.platform = ShareContentInfo.SharePlatform.SINA_WEIBO;
		return shareContent;
	}
	
	public static ShareContentInfo getFundShareContentInfo() {
		Resources r = JalroDexApplication.getInstance().getResources();
		ShareContentInfo shareContent = new ShareContentInfo();
		shareContent.title = r.getString(R.string.share_content_title_fund);
		shareContent.actionUrl = r.getString(R.string.share_content_url_fund);
		shareContent.defaultText = "小马金融新年专享，8%收益率，超货币基金理财1.77倍，天天计息，1分钱起投，随时缺钱随时领取。";
		shareContent.description = "小马金融新年专享，8%收益率，超货币基金理财1.77倍，天天计息，1分钱起投，随时缺钱随时领取。";
		shareContent.picRe = R.drawable.share_to_other_app_icon;
		shareContent.platform = ShareContentInfo.SharePlatform.SINA_WEIBO;
		return shareContent;
	}
	/**
	 * Every field here is a fixed literal, including the link, so this variant does not read
	 * resources.
	 */
	public static ShareContentInfo getHongBaoShareContentInfo() {
		Resources r = JalroDexApplication.getInstance().getResources();
		ShareContentInfo shareContent = new ShareContentInfo();
		shareContent.title = "上亿体验金任性送，小马金融20万大红包来袭！";
		shareContent.actionUrl = "http://www.share-host.example/webapp/mobile/xg4hyulzd4.do";
		shareContent.defaultText = "为庆祝小马金融上线，小马金融任性甩送上亿体验金，随机向小主们赠送1-20万体验金大礼包，理财收益节节高！赶紧抢起来吧，再慢一步就没啦，duang~~";
		shareContent.description = "为庆祝小马金融上线，小马金融任性甩送上亿体验金，随机向小主们赠送1-20万体验金大礼包，理财收益节节高！赶紧抢起来吧，再慢一步就没啦，duang~~";
		shareContent.picRe = R.drawable.share_to_other_app_icon;
		shareContent.platform = ShareContentInfo.SharePlatform.SINA_WEIBO;
		return shareContent;
	}
	
	public static ShareContentInfo getShareContentInfo(ShareInfoResultInfo shareInfo) {
		Resources r = JalroDexApplication.getInstance().getResources();
		ShareContentInfo shareContent = new ShareContentInfo();
		// With a null shareInfo, the title, link and text keep ShareContentInfo's defaults, and
		// only the icon and platform are set.
		if (shareInfo != null) {
			shareContent.title = shareInfo.title;
			shareContent.actionUrl = shareInfo.url;
			shareContent.defaultText = shareInfo.content;
			shareContent.description = shareInfo.content;
		}
		shareContent.picRe = R.drawable.share_to_other_app_icon;
		shareContent.platform = ShareContentInfo.SharePlatform.SINA_WEIBO;
		return shareContent;
	}
}

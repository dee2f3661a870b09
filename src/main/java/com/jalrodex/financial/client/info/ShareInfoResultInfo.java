/*
 * Holds share content: a URL, a title and a content text, as public strings.
 */
package com.jalrodex.financial.client.info;

import com.jalrodex.financial.client.base.ResultBase;

/**
 * <b>需求描述：</b><br/>
 * 获取分享信息<br/>
 */
public class ShareInfoResultInfo extends ResultBase {
	public String url;
	public String title;
	public String content;

}

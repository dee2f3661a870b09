package com.jalrodex.financial.client.info;

import com.jalrodex.financial.client.base.ResultBase;

/**
 * <b>需求描述：</b><br/>
 * 充值返回结果<br/>
 */
public class RechangeResultInfo extends ResultBase {
	/**
	 * 错误码2,页面返回的内容：非当前开户用户或者开户用户报错 非空 两种只传link_url link_url传subaccountOpen
	 */
	public String link_url;
	/**
	 * 错误码1,页面返回的内容：交易有异常，如果内容非空，继续显示content返回的内容,link_url传subaccountOpen
	 */
	public String content;

}

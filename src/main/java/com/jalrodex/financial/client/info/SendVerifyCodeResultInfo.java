/*
 * Result of requesting a voice code: phone, request number and send time, all as strings.
 */
package com.jalrodex.financial.client.info;

import com.jalrodex.financial.client.base.ResultBase;

/**
 * <b>需求描述：</b><br/>
 *发送语音
 * */

public class SendVerifyCodeResultInfo extends ResultBase {

	public String phone ;//手机号
	/**
	 * 语音验证码返回的请求号
	 * */
	public String orderid ;
	/**
	 * 发送时间
	 * */
	public String sendtime;
	
}

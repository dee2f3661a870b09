/*
 * Result of sending an SMS with verification, carrying only the cellphone number.
 */
package com.jalrodex.financial.client.info;

import com.jalrodex.financial.client.base.ResultBase;

/**
 * <b>需求描述：</b><br/>
 *发送短信
 * */

public class SendSmsWithVerifyResultInfo extends ResultBase {

	public String cellphone ;//手机号
	
}

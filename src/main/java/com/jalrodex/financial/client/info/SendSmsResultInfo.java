/*
 * Result of sending an SMS: the receiving phone and an int data value.
 */
package com.jalrodex.financial.client.info;

import com.jalrodex.financial.client.base.ResultBase;

/**
 * <b>需求描述：</b><br/>
 *发送短信
 * */

public class SendSmsResultInfo extends ResultBase {

	public String recivePhone ;
	public int  data;
	
}

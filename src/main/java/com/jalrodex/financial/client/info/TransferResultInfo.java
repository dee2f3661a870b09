/*
 * Result of a trade confirmation, holding a single data string.
 */
package com.jalrodex.financial.client.info;

import com.jalrodex.financial.client.base.ResultBase;

/**
 * <b>需求描述：</b><br/>
 * 交易确认信息<br/>
 */
public class TransferResultInfo extends ResultBase {

	public String data;
	
	
}

package com.jalrodex.financial.client.info;

import com.jalrodex.financial.client.base.ResultBase;

/**
 * <b>需求描述：</b><br/>
 * 获取账户余额<br/>
 */
public class RestAmountResultInfo extends ResultBase {
	/**
	 * 账户余额
	 */
	public int restAmt;
}

/*
 * Holds one account transaction detail: type, id, amount as a double, remark, name and time.
 */
package com.jalrodex.financial.client.info;

import com.jalrodex.financial.client.base.ResultBase;

/**
 * <b>需求描述：</b><br/>
 * 查询帐户交易流水详情<br/>
 */
public class TransRecordDetailResultInfo extends ResultBase {

	public String actionType;
	
	public int id;
	
	public double operatingAmount;
	//账户可用余额
	public String remark2;
	
	public String sjName;
	
	public String transactionTime;
}

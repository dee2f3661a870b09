package com.jalrodex.financial.client.info;

import com.jalrodex.financial.client.base.ResultBase;

/**
 * <b>需求描述：</b><br/>
 * 查询帐户交易流水列表<br/>
 */
public class TransRecordResultInfo extends ResultBase {
	/**
	 * 代码
	 */
	public String actionCode;
	/**
	 * 交易类型
	 */
	public String actionType;
	/**
	 * 金额
	 */
	public String amount;
	/**
	 * ID
	 */
	public int id;
	/**
	 * 状态
	 */
	public String mode;
	/**
	 * 时间
	 */
	public String time;
}

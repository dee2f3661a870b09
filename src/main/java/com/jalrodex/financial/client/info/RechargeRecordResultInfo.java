package com.jalrodex.financial.client.info;

import com.jalrodex.financial.client.base.ResultBase;

/**
 * <b>需求描述：</b><br/>
 * 获取充值记录信息
 */
public class RechargeRecordResultInfo extends ResultBase {
	/**
	 * 渠道名称
	 */
	public String bankName;
	/**
	 * 渠道
	 */
	public String channel;
	/**
	 * 充值流水号
	 */
	public int id;
	/**
	 *  充值金额
	 */
	public String rechargeMoney;
	/**
	 * 充值时间(yyyy-mm-dd)
	 */
	public String rechargeTime;
	/**
	 * 充值类型(充值方式0,线下汇款1,网银充值2)
	 */
	public String rechargeType;
	/**
	 * 充值状态
	 */
	public int result;
}

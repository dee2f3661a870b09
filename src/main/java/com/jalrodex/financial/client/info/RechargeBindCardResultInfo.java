/*
 * Holds a recharge card binding: the binding id and expiry, the card's leading and trailing
 * digits, the card type and the reserved phone, all as strings.
 */
package com.jalrodex.financial.client.info;

import com.jalrodex.financial.client.base.ResultBase;

public class RechargeBindCardResultInfo extends ResultBase {
	/**
	 * 绑卡id
	 */
	public String bindid;
	/**
	 * 绑卡有效期ffmmyy
	 */
	public String bindvalidthru;
	/**
	 * 绑卡最后4位
	 */
	public String card_last;
	/**
	 * 绑卡类型
	 */
	public String card_name;
	/**
	 * 绑卡前4位
	 */
	public String card_top;
	/**
	 * 绑卡预留手机号
	 */
	public String phone;
}

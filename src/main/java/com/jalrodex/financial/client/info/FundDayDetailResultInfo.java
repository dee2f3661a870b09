/*
 * One day of a fund's history with every value kept as a string. The reply is an array of such
 * rows, newest date first in the sample.
 */
package com.jalrodex.financial.client.info;

import com.jalrodex.financial.client.base.ResultBase;

public class FundDayDetailResultInfo extends ResultBase {
	
	//[{"income":"16.84","nav_date":"2016-06-28","application_amount":"1112.18","yield":"1.7413","charge_type":"费率：0.12%","fund_code":"519066"},
	// {"income":"15.00","nav_date":"2016-06-27","application_amount":"1112.18","yield":"1.7246","charge_type":"费率：0.12%","fund_code":"519066"}]
	public String income; // 预计收益
	public String nav_date; // 时间
	public String application_amount; // 万份收益
	public String yield; // 七日年化
	/**
	 * Holds a label plus a percentage, so it is display text, not a number.
	 */
	public String charge_type; // 费率
	public String fund_code; // 基金代码
}

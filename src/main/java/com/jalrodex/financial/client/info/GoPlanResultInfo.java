package com.jalrodex.financial.client.info;

import com.jalrodex.financial.client.base.ResultBase;

public class GoPlanResultInfo extends ResultBase {
	//转帐返回
//	original_amount=500.0, create_time=20160706175110, order_no=H201607061751, status=0
//	_statusCode=200, _V=0}
	
	// 查询发起的锁定期投资计划里面返回
	public String orderNo; // 订单号
	public String createTime; // 转让时间
	public String mobilePhone; // 银行手机号
	public String usableSum;
	public String username;
	/**
	 * The snake_case fields come from the transfer reply, and the camelCase ones from the plan
	 * query.
	 */
	public String original_amount; //本金
	/**
	 * Compact digits from year through seconds, with no separators.
	 */
	public String create_time; //申请时间
	public String status; //数据接口
	public String order_no; // 数据接口
	public boolean isAdded; // 是否成功加入计划 
}

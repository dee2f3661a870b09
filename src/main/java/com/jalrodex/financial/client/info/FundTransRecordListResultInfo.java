package com.jalrodex.financial.client.info;

import com.jalrodex.financial.client.base.ResultBase;

public class FundTransRecordListResultInfo extends ResultBase {
	
	//查询交易记录	
//	fwno=?&start=1&capitalStatusType=0&userId=254029
	
//	{order_status_cn=7日盈中购买申请, amount=4.35, order_type=购买, time=2016-07-05}, 
//	{order_status_cn=天天盈回购申请, amount=20, order_type=回购, time=2016-07-01}]
	public String order_status_cn; // 名称
	/**
	 * Decimals vary, as 4.35 and 20 in the sample; parse before summing or formatting.
	 */
	public String amount; // 金额
	public String order_type; // 类型
	public String time; //时间
	public String user_id; //用户ID
}

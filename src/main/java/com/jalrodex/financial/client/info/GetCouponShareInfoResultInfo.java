package com.jalrodex.financial.client.info;

import com.jalrodex.financial.client.base.ResultBase;

public class GetCouponShareInfoResultInfo extends ResultBase {
	
	// 获取分享链接返回
//	{content=一箭双雕：每天22：00后收益，收听广播帮这里各项任务，赚取更多红包，你要是常去这里们,
//	 title=看准杀，杀得准你，还送红包
//		, amount=30}
	
	public String amount; // 红包金额
	public String content; // 描述内容
	public String title; // 标题
	/**
	 * Missing from the sample reply, so it can be null.
	 */
	public String url; // 分享链接
	
}

package com.jalrodex.financial.client.info;

import com.jalrodex.financial.client.base.ResultBase;

public class AssignmentDetailResultInfo extends ResultBase {
//	转让中——债权详情
//	投标——债权详情
	
	// url数据
//	{data={investId=12,
//			borrowId=4,
//			planServiceFee2=0.0,
//			offSuperscriptTime=null,
//			receivablesInterest=0.3333333333333333,
//			borrowTitle=化神，比较康乐测试标,
//			transferPrice2=117.0,
//			remainPeriod=7,
//			serviceFeeRateSale=0.08,
//			deadline=2016-07-12,
//			interest=3.33,
//			price=100,
//			principal=113.67,
//			dateCount=7,
//			annualRate=14.0,
//			investState=-1}
//		}
	
	public String investId; // 出借ID
	public int borrowId; // 借款ID
	public double planServiceFee2; // 转让服务费
	public String offSuperscriptTime; // 开始转让时间
	/**
	 * Arrives unrounded, as 0.3333333333333333 in the sample, so round it before showing it.
	 */
	public double receivablesInterest; // 本期利息
	public String borrowTitle; // 原借款名称
	public String investor; // 转让人
	public double transferPrice2; // 转让金额
	/**
	 * remainPeriod, price and the other text fields also accept the bare numbers the reply sends.
	 */
	public String remainPeriod; // 剩余期限
	/**
	 * A fraction, not a percent: the sample value 0.08 means 8%.
	 */
	public double serviceFeeRateSale; // 转让服务费率（小数）
	public String deadline; // 借款到期日
	public String interest; // 已收利息
	public String price; // 借款金额
	public String principal; // 原出借金额
	public String dateCount; // 总天数
	public String annualRate; // 原借款利率
	public int investState;//出借状态
	
	
}

package com.jalrodex.financial.client.info;

import com.jalrodex.financial.client.base.ResultBase;

public class AuctingDebtDetailResultInfo extends ResultBase {
	
	// 债权交易详情接口URL返回
//	{data={
//		to_pay_interest=97.5,
//		borrowId=28,
//		offSuperscriptTime=null,
//		servicFee=0,
//		borrowTitle=哈哈哈哈哈哈哈哈,
//		repaymentType=1,
//		investAmount=1300,
//		debtId=19,
//		leaveDate=7天,
//		planServiceFee=1.46,
//		transferPrice=1098.54,
//		annualRate=9.0}
//	}
	
	// 查询可转让列表返回参数
	public String to_pay_interest; // 待收利息  
	public String investAmount; // 投资本金+利息
	/**
	 * Text with its unit attached, as 7天, so it cannot be parsed as a number directly.
	 */
	public String leaveDate; // 剩余期限  
	public int repaymentType; // 还款方式  
	public String stillInterest; // 价格  
	public int borrowId; // 债权的原借款ID  
	public String borrowTitle; // 债权的原借款名称
	public String offSuperscriptTime;
	public double  serviceFeeRateBuy;// 受让服务费（小数）
	public String annualRate;//原借款利率
	public String debtId;//债权ID
	public double planServiceFee2;// 受让服务费
	/**
	 * Filled only from this camelCase key; the sample sends to_pay_interest instead.
	 */
	public double toPayInterest;// 待收利息
	public double transferPrice;// 转让金额	
}

package com.jalrodex.financial.client.info;

import com.jalrodex.financial.client.base.ResultBase;

public class CalendarListInfo extends ResultBase {
	public double xmedSubsidyRate;//新汇鑫贴息款利率
	
//[{paymentStatus=立即还款, 
//	receivables_amount=72.83, 
//	repaymentDesc=本月3 天后到期应还款, 
//	borrowing_period=4, 
//	receivables_time=2016-11-03, 
//	payment_installments=三方托管服务费:9.19 / 利息:63.64}, 
//	{paymentStatus=立即还款, 
//		receivables_amount=343.73, 
//		repaymentDesc=本月 10 天后到期应还款, 
//		borrowing_period=2, 
//		receivables_time=2016-11-10, 
//		payment_installments=三方托管服务费:38.97 / 利息:304.76}, 
//	{paymentStatus=立即还款, 
//		receivables_amount=575.17, 
//		repaymentDesc=本月 14 天后到期应还款, 
//		borrowing_period=6, 
//		receivables_time=2016-11-14, 
//		payment_installments=三方托管服务费:65.19 / 利息:509.98},
	
	public long investId;
	/**
	 * In the publicity-period sample this holds text like 本月 5 天后到期应还款, not a name.
	 */
	public String forStandardSideName;
	public String subject_name;//标的标题
	public String paymentStatus;//还款状态 立即还款 24:00 前还款就是当天的 24:00 前 
	public double repayment;//本月到期应还款
	/**
	 * Display text, not numbers. In the sample, fee 9.19 plus interest 63.64 equals
	 * receivables_amount 72.83.
	 */
	public String payment_installments;//本月到期应还款分期(OS)"8.07 / 62.32" 有公示服务费情况
	/**
	 * There are two spellings of the amount. The repayment list sends receivables_amount and the
	 * publicity-period sample sends receivablesAmount, so read whichever is set.
	 */
	public String receivablesAmount;
	public String receivables_amount;
	public String receivables_time;
	public String borrowing_period;//借款期限
	public String repaymentDesc;//本月到期应还款: 
	public String count;
	public String month;
	// 公示中逻辑从此开始
	
//	count : 94000
//	repaymentDesc : 本月 31 天后到期应还款
//	paymentStatus : 公示期中
//	subject_name : 明日到期04121
//	borrowing_period : 1
//	month : 本月
//
//	forStandardSideName : 本月 5 天后到期应还款
//	count : 1
//	month : 本月
//	payment_installments : 三方托管服务费:9.19 / 利息:90.90
//	receivablesAmount : 0.00
//	repaymentDesc : 公示期中
//	paymentStatus : 开标前52小时取消出借时，综合服务费收取100%补贴金额；显示服务费0.00，还款日期为空，到期时间100000
	
}

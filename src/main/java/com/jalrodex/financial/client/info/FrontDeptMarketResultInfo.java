package com.jalrodex.financial.client.info;

import com.jalrodex.financial.client.base.ResultBase;

public class FrontDeptMarketResultInfo extends ResultBase {
	
	//前端{"borrowTitle":"化神", 
	//"dateCount":"/期限", 
	//"datePrincipal":"1", 
	//"dateInterest":"1", 
	//"serviceFeeRateSale":1.5, 
	//"planServiceFee2":10.6, 
	//"offSuperscriptTime":2016-06-22 00:00:00.0,创建时间
	
	// 债权转让列表返回参数
	public String agentName; //债权受让人用户名 
	public int auctionerId; // 拍卖人ID 
	public String debtLimit; // 债权期限  
	public String auctionName; // 拍卖名称  
	public String debtId; // 债权ID  
	public int borrowWay; // 擅长借款方式 
	public String leaveDate; // 债权剩余期限时长 
	public String debtSum; // 已售债权价格
	public String  applyTime;//创建时间
	public String investId;//出借ID
	public int borrowId; // 债权的原借款ID
	/**
	 * The sample form is date, time and a trailing .0 fraction; trim it before display.
	 */
	public String offSuperscriptTime; // 开始转让时间
	public String borrowTitle; // 债权的原借款名称
	public String investor; // 掛牌人 
	public String realAmount; // 转让本金
	public String stillInterest; // 已经利息
	public String auctionBasePrice; // 拍卖基本价格 
	public String auctionHighPrice; // 拍卖最高价格 
	/**
	 * Text "1" or "0", so compare strings rather than ints.
	 */
	public String debtStatus; // 是否拍卖1：拍卖0：直售	 
	/**
	 * A double here, while other replies send annualRate as text.
	 */
	public double annualRate;//债权的原借款年化利率
	public String borrowAmount; // 还款金额
	public String borrowerName;//用户名
	public String deadline;//到期时间
	public String paymentMode;//还款方式
	public int alienatorId;//转让人ID
}

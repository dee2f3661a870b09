/*
 * Holds one product the user has already invested in, as returned by the server. Most amounts,
 * rates and dates are strings. A few values are numeric: annualRate, xmedSubsidyRate,
 * receivedInterest, alreadyBackAmount and waitForMoney are doubles, and borrowId is a long.
 */
package com.jalrodex.financial.client.info;

import com.jalrodex.financial.client.base.ResultBase;

public class InvestedProductResultInfo extends ResultBase {

	public String investId;

	/**
	 * This is one of three title fields (borrowTitle, borrowingTitle, borrow_title); each is set
	 * on its own and none is derived from another.
	 */
	public String borrowTitle;
	// 标id
	public long borrowId;
	// 标题
	public String borrowingTitle;
	public String borrowAmount;
	public String deadline;
	// 年利率
	public double annualRate;
	// 加息利率数字
	public String borrow_rate;
	public String hasInterest;

	public String hasPrincipal;
	public String nextPeriodDate;

	public String nextPeriodToReceivables;
	public String realAmount;
	public String totalAmount;

	/**
	 * activity and the other int flags stay 0 until assigned.
	 */
	public int activity;

	// 到期状态
	public int borrowStatus;
	public String repaymentStr;

	public int debtStatus;
	public int debtId;
	// 是否是活动 2：不是 1：是
	public String isDayThe = "2";
	// 购买时间
	public String investTime;
	public String offSuperscriptTime;
	public String investNum;
	public String investNum1;
	// 剩余时间
	public String remainTime;

	public String income_amount;
	public String exp_amount;
	public String income_time;
	public int borrow_days;
	public int size;
	/**
	 * This is distinct from receivedInterest below, which is a double; the two names are spelled
	 * differently, so setting one leaves the other untouched.
	 */
	public String recievedInterest;

	public double receivedInterest;

	public String huiNongCode;

	public String borrow_title;
	// 公益标
	public String campaignBorrow;
	// 标类型
	public String sub_type;
	public String borrow_amount;

	public double xmedSubsidyRate;

	public String insuranceFlag;

	public double alreadyBackAmount;

	// 累计投资
	public String accumulatedInvest;
	// 累计收益
	public String accumulatedProfit;

	public String totalIncome;

	public int paymentMode;
	/**
	 * isFund starts false and fundDetailResultInfo starts null; nothing in this class changes
	 * either, so both keep these values until assigned from outside.
	 */
	public boolean isFund = false;

	public FundDetailResultInfo fundDetailResultInfo = null;

	public String investerSum;// 购买人数

	public String forStandardSideName;// 标的方
	/*
	 * 是否天马标
	 * 
	 */
	public int whetherTheGeneralBorrow;
	
	public double waitForMoney;
	
	/**
	 * 待收利息
	 */
	public String forPayInterest;

}

package com.jalrodex.financial.client.info;

import com.jalrodex.financial.client.base.ResultBase;

public class FuPinProductResultInfo extends ResultBase {
	
	/**
	 * Two keys for one idea: recievedInterest is text and receivedInterest a double. Each is
	 * filled only by its own spelling.
	 */
	public String recievedInterest;//回款利息
	public double receivedInterest;
	public String nextPeriodToReceivables;
	 public String repaymentStr;
	public String remainTime;
	public String investNum;
	public int size;
	public String investTime;
	public String hasPrincipal;
	public String hasInterest;
	public String forPayInterest;
	public String investNum1;
	public String investerSum;
	public String accumulatedInvest;
	
	public String exp_amount;
	public String income_time;
	public String totalIncome;
	public String borrow_title;
	/**
	 * borrow_title and borrowTitle are separate keys; read whichever one the reply used.
	 */
	public String borrowTitle;
	public String income_amount;
	/**
	 * An int, so it stays 0 when the reply leaves the key out.
	 */
	public int borrow_days;//退出期限 7天
	public String borrow_amount;//起投金额 100元
	public String borrow_rate;//年化收益 9.5
	public String accumulatedProfit;
	    public	String sub_type;//子类型 0: 天天系列  1: 工作室系列
		public String nextPeriodDate;//下期回款
		public String campaignBorrow;//君银标签
		public String borrowAmount;//标的金额、投资.
	    public long borrowId;//标的ID
		public String totalAmount;//出借.待（收）【本金+利息】
		public String deadline;//标的期限// 是(标的到期日、 投资. 【转让商品】-标
	   public int paymentMode;//还款类型   - ，&.会用到
		public String offSuperscriptTime;//转让时间
		public String realAmount;//整合金额 --> 出借.我的债权  / 债权标的 -- 近期回款
	   public int borrowStatus;//投资|出借状态 - ，&.会用到
		public double annualRate;//标的利率、待（收） 【利息】-标
		public double alreadyBackAmount ;
		public String investId;//出借ID
					public double waitForMoney;//本期待回款
					public int debtStatus;//是否能转让
   					public int debtId;//债权表ID
   					
   					
   	public int activity;

   	/**
   	 * Defaults to "2" when the reply does not set it.
   	 */
   	public String isDayThe = "2";
   	
   	//拿到天天理财基金详情
    public boolean isFund=false;
    /**
     * Starts null while isFund starts false; check for null before use.
     */
    public FundDetailResultInfo fundDetailResultInfo=null;
}

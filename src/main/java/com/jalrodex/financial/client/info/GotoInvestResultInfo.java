package com.jalrodex.financial.client.info;

import com.jalrodex.financial.client.base.ResultBase;

public class GotoInvestResultInfo extends ResultBase {

	/**
	 * Text "0" or "1", so compare as strings.
	 */
	public String hasPWD; // 是否设置支付密码   0未设置，1已经设置
	
	// 认购
	public String minTenderedSum; // 最小认购单位  
	public String circulationNumber; // 可转让数量(吃判断票份数)  
	public String rewardSum; // 奖励份数 （购买的标的）  
	public String hasCirculationNumber; // 已转让份数  
	public String iManageFee; // 预计收取管理费  
	public String monthRate; // 月收益    
	public String annualRate; // 年收益   
	public String nid_log; // 标的ID 
	public String field; // 标的名称
	public String age; // 选择天标参考年龄
	public String realAmount; // 投资金额
	public String smallestFlowUnit; // 票票面值  
	public String usableSum; // 可用余额  
	public String orderId; // 订单ID，stableservlet.wt_order 
	public String totalSum; // 已投资金额  
	public String totalInterest; // 总收益   
	public String deadline; // 计划退出期限   
	public String id; // 购买份数  
	public String subscribes; // 认购份数
	
	/**
	 * Prints only orderId, so logs of this object show no other field.
	 */
	@Override
	public String toString() {
		return "GotoInvestResultInfo [orderId=" + orderId + "]";
	}
}

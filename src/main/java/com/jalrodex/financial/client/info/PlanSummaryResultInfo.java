/*
 * Holds summary figures for a plan list: an expected high and low, an addable amount, a total
 * amount and a user count, all as strings. The fields are public and also have getters and
 * setters, so direct assignment and setter calls change the same state. Callers must parse the
 * text before any arithmetic.
 */
package com.jalrodex.financial.client.info;

import com.jalrodex.financial.client.base.ResultBase;

import java.io.Serializable;

/**
 * 
 * @Description: 计划列表总的信息计算结果
 */
public class PlanSummaryResultInfo extends ResultBase implements Serializable{
	public String high; // 预期最高
	public String low; // 预计最低
	public String canBeAddMount; // 可追加 
	public String totalAmount; // 累计计划
	public String userCount; // 累计人数
	
	public String getCanBeAddMount() {
		return canBeAddMount;
	}
	public String getHigh() {
		return high;
	}
	public String getLow() {
		return low;
	}
	public String getTotalAmount() {
		return totalAmount;
	}
	public String getUserCount() {
		return userCount;
	}
	public void setCanBeAddMount(String canBeAddMount) {
		this.canBeAddMount = canBeAddMount;
	}
	public void setHigh(String high) {
		this.high = high;
	}
	public void setLow(String low) {
		this.low = low;
	}
	public void setTotalAmount(String totalAmount) {
		this.totalAmount = totalAmount;
	}
	public void setUserCount(String userCount) {
		this.userCount = userCount;
	}

}

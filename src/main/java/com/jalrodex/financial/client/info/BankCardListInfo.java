/*
 * One row of a bank limits list: a bank name plus two limit values kept as display text with their
 * units, for example 10.0万元 and 2000元.
 */
package com.jalrodex.financial.client.info;

import com.jalrodex.financial.client.base.ResultBase;

public class BankCardListInfo extends ResultBase {
	/**
	 * Kept as String because the values carry a unit suffix and cannot be read as plain numbers.
	 */
	private String singleDay;
	private String bankName;
	private String singleQuota;
	
	public String getBankName() {
		return bankName;
	}
	public String getSingleDay() {
		return singleDay;
	}
	public String getSingleQuota() {
		return singleQuota;
	}



	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public void setSingleDay(String singleDay) {
		this.singleDay = singleDay;
	}


	public void setSingleQuota(String singleQuota) {
		this.singleQuota = singleQuota;
	}

	/*{bankName=招商银行, singleQuota=5000.0万元, singleDay=30000元},
	{bankName=华夏银行, singleQuota=10.0万元, singleDay=2000元}]}*/
}

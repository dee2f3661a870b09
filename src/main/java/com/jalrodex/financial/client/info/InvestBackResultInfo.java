/*
 * Holds one repayment entry for an investment, with per-period and total interest and principal,
 * all kept as strings.
 */
package com.jalrodex.financial.client.info;

import com.jalrodex.financial.client.base.ResultBase;

public class InvestBackResultInfo extends ResultBase {
	public String innterest;
	public String principal;
	public String sum;
	public String total_innterest; //应收利息
	public String total_principal; //应收本金
	public String repayDate;
	public String borrowTitle;
	public String recivedInterest;
}

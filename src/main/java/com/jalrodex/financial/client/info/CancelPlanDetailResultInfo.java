/*
 * Amounts for cancelling a plan, kept as strings. In the sample, backAmount equals originalAmount
 * minus quitFee: 360000.0 - 20.0 = 359980.0.
 */
package com.jalrodex.financial.client.info;

import com.jalrodex.financial.client.base.ResultBase;

public class CancelPlanDetailResultInfo extends ResultBase {

//	{originalAmount=360000.0, quitFee=20.0, backAmount=359980.0, incomeAmount=20.0}
	
	public String originalAmount;
	public String quitFee;
	public String backAmount;
	public String incomeAmount;
}

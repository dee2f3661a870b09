/*
 * One row of a product's purchase record: who invested, when, and how much.
 */
package com.jalrodex.financial.client.info;

import com.jalrodex.financial.client.base.ResultBase;

public class InvestmentRecordResultInfo extends ResultBase {

	public String username;
	public String investTime;
	public String investAmount;
}

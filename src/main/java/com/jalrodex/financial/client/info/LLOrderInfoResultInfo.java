/*
 * Holds an order's creation time and number as strings.
 */
package com.jalrodex.financial.client.info;

import com.jalrodex.financial.client.base.ResultBase;

public class LLOrderInfoResultInfo  extends ResultBase  {
	public String createTime;
	public String number;

}

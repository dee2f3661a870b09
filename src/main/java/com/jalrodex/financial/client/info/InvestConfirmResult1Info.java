/*
 * Holds an investment confirmation result, made of an order id and a data string.
 */
package com.jalrodex.financial.client.info;

import com.jalrodex.financial.client.base.ResultBase;

public class InvestConfirmResult1Info extends ResultBase {
	public String orderId;
	public String data;
}

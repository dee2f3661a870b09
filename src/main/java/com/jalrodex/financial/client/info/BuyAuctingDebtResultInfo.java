/*
 * Reply to a debt purchase that gives where to send the payment: a gateway address and a parameter
 * string.
 */
package com.jalrodex.financial.client.info;

import com.jalrodex.financial.client.base.ResultBase;

public class BuyAuctingDebtResultInfo extends ResultBase {
	
	// 购买债权返回参数
//	{actionURL=https://pay.ips.com.cn/ipayment.aspx,context=gw-version%3D1.0%26service-type%3Dpayment%26response-type%3Dpost%26response-format%3Dxml%26service-mode%3Dsingle_sync%26mer-tx-type%3Dpayment%26order-no%3D2016100155089%26order-amt%3D%26order-time%3D20161019164707%26pay-info-xml%3D%253C...%2
	
	public String actionURL; 
	/**
	 * Holds the form parameters percent-encoded, as the sample above shows.
	 */
	public String context;
	
}

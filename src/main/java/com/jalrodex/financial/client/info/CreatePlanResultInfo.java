/*
 * Plan creation reply with one unparsed String field, data, which must be converted before any
 * arithmetic.
 */
package com.jalrodex.financial.client.info;

import com.jalrodex.financial.client.base.ResultBase;

public class CreatePlanResultInfo extends ResultBase {
	//http://localhost:8080/financial-web-app/toBank/bindCardPay.do?mertype=DC&cardno=<cardno>&bankcode=cmb
	
	//意派接口返回:
	//银行卡卡号：1^1-18^卡号，储蓄卡和信用卡都包含
	
	public String data; // 本金
}

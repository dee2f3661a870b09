package com.jalrodex.financial.client.info;

import com.jalrodex.financial.client.base.ResultBase;

public class BindCardPayResultInfo extends ResultBase {
	
	// 意派接口URL返回
	// bankName=招商银行,
	// bankCode=36, cardType=DC, orderid=4728871458624123
	
	public String orderid; // 32位交易编号
	/**
	 * Absent from the sample reply, so expect null when the reply leaves it out.
	 */
	public String phone; // 绑定银行卡的手机号

}

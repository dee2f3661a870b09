package com.jalrodex.financial.client.info;

import com.jalrodex.financial.client.base.ResultBase;

/**
 * <b>需求描述：</b><br/>
 * 基金代码和赎回份额
 * */
public class RedeemFundEnterResultInfo extends ResultBase {
	/**
	 * 项目代码(提前赎回为进行中的代码，新银行升级后为末期项目代码)
	 * */
	public String fundCode;
	/**
	 * 转让份额
	 * */
	public String maxRedemAmount;
}

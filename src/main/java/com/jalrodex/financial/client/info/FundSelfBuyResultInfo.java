package com.jalrodex.financial.client.info;

import com.jalrodex.financial.client.base.ResultBase;

public class FundSelfBuyResultInfo extends ResultBase {
	//基金购买
	//fwno=?&type_flag=1&status_flag=1
//	code = ? && date = ? && infoVo.cellPhone =? && infoVo.usableSum = ? && infoVo.create_income = ?
//	infoVo.ableBuyFund = ? && infoVo.nowAbleBuyMAX = ? && isAutoBuy.  = ? && type
	public int type=0; // 第一次、修改后
	public String ableBuyFund; // 可买份额
	public String cellPhone; // 手机号
	public String create_income; // 累计收益
	public String date; // 当前日期
	/**
	 * Text "0" or "1", so compare strings.
	 */
	public String isAutoBuy; // 0非自动、1自动
	public String nowAbleBuyMAX; // 最大购买额度
	public String usableSum; // 理财账户金额
}

package com.jalrodex.financial.client.info;

import com.jalrodex.financial.client.base.ResultBase;

public class BuyFundResultInfo extends ResultBase {
	
	//产品详情【基金】
//	type = ? && infoVo.codes = ? && infoVo.name = ? && infoVo.yield =  ? && infoVo.code = ?
//	fundDetail.amount = ? && fundDetail.days = ? && fundDetail.yfxsy = ? 
//	fundDetail.jjjz = ? && fundDetail.rank_level = ? && fundDetail.sh_jz = ? 
//	&& fundDetail.tacode = ? && fundDetail.type  = ? && kgs = ? &&  miniBuyAmount   = ?
	
	public String amount; // 基金当前总份额
	/**
	 * An int, so a non-numeric value in the reply makes parsing fail; amount and money stay text.
	 */
	public int codes; // 标号
	public String money; // 标的总金额
	public String bankCode;
	public String autobuy;

}

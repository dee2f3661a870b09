package com.jalrodex.financial.client.info;

import com.jalrodex.financial.client.base.ResultBase;

public class ConfirmPayResultInfo extends ResultBase {
	//意派接口返回
//	N^32^丙方交易号：要求唯一
//	N^10^银行卡所绑定的手机号后4位，可以作为用户交易密码
//					使用。
//			
//	AN^2^DC代表借记卡，CC代表信用卡
//	AN^510^成功返回yborderid结构请参见附录二 出错信息返回结构附录二出错信息返回结构
//					<data>
//			
//	<yborderid>客户绑卡支付时生成的抬头交易单号，退卡/
//			重绑时会使用。
//			<orderid>商家定单id</orderid>
//			</data>

	
	public String bankcardtype; // 银行卡类型
	public String phone; // 交易需要短信验证，即需用户输入短信验证码，主要是给商户做订单号跟手机号做验证用
	public String bankname; // 所属银行
	public String cardlast; // 卡后4位
	public String yborderid; // 易宝交易号
	/**
	 * Kept as text: a 32-digit number overflows a long, so never parse it as a number.
	 */
	public String orderid; // 32位订单编号
}

/*
 * Confirm page for a recharge. The amount is shown formatted by Tool.decimalFormat along with the
 * bank and card, while extraParams posts amt unformatted as received.
 */
package com.landania.pay.ui;

import com.alibaba.fastjson.JSON;
import com.landania.pay.model.Sdk_RechargeEntity;
import com.landania.pay.util.ConstantValue;
import com.landania.pay.util.Tool;

import org.apache.commons.httpclient.NameValuePair;

/**
 * 充值 (type 106): shows the order and confirms it with the trade password (RECHARGE_SUCCESS_RUL).
 */
public class RechargeFragment extends TransConfirmFragment {
	public RechargeFragment() {
		super(ConstantValue.RECHARGE, ConstantValue.RECHARGE_SUCCESS_RUL, "充值交易失败！");
	}

	@Override
	String info() {
		Sdk_RechargeEntity e = JSON.parseObject(jsondata, Sdk_RechargeEntity.class);
		return "充值金额：" + Tool.decimalFormat(e.getAmt()) + "元" + "\n"
				+ "银行名称：" + e.getBankName() + "\n"
				+ "银行卡号：" + e.getBankAcc();
	}

	@Override
	NameValuePair[] extraParams() {
		// The raw amt string is sent, not the formatted one shown in info().
		return new NameValuePair[] { new NameValuePair("amt",
				JSON.parseObject(jsondata, Sdk_RechargeEntity.class).getAmt()) };
	}
}

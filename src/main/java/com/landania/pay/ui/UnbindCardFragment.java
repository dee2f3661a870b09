/*
 * Renders the card-unbind order's holder name, bank name and card number from the inherited
 * jsondata, and adds that card number as the extra bankAcc request parameter.
 */
package com.landania.pay.ui;

import com.alibaba.fastjson.JSON;
import com.landania.pay.model.Sdk_CardUnbindEntity;
import com.landania.pay.util.ConstantValue;

import org.apache.commons.httpclient.NameValuePair;

/**
 * 银行卡解绑 (type 105): shows the order and confirms it with the trade password (CARD_UNBIND_SUCCESS_URL).
 */
public class UnbindCardFragment extends TransConfirmFragment {
	public UnbindCardFragment() {
		super(ConstantValue.NOTBINDCARD, ConstantValue.CARD_UNBIND_SUCCESS_URL, "银行卡解绑失败！");
	}

	@Override
	String info() {
		Sdk_CardUnbindEntity e = JSON.parseObject(jsondata, Sdk_CardUnbindEntity.class);
		return "姓名：" + e.getClientName() + "\n"
				+ "银行名称：" + e.getBankName() + "\n"
				+ "银行卡号：" + e.getBankAcc();
	}

	@Override
	NameValuePair[] extraParams() {
		// jsondata is parsed afresh here, so the parameter carries the same card number that
		// info() shows.
		return new NameValuePair[] { new NameValuePair("bankAcc",
				JSON.parseObject(jsondata, Sdk_CardUnbindEntity.class).getBankAcc()) };
	}
}

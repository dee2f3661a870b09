/*
 * Confirm page for binding a company card. The summary shows the company, the bank and the card
 * number, and extraParams adds bankNo, bankName and bankAcc from jsondata after the common fields.
 */
package com.landania.pay.ui;

import com.alibaba.fastjson.JSON;
import com.landania.pay.model.Sdk_BindCardCompanyEntity;
import com.landania.pay.util.ConstantValue;

import org.apache.commons.httpclient.NameValuePair;

/**
 * 银行卡绑定(对公) (type 104): shows the order and confirms it with the trade password (CARD_BIND_COMPANY_SUCCESS).
 */
public class BindCardPubFragment extends TransConfirmFragment {
	public BindCardPubFragment() {
		super(ConstantValue.BINDCARDCOMPANY, ConstantValue.CARD_BIND_COMPANY_SUCCESS, "企业绑卡失败！");
	}

	@Override
	String info() {
		Sdk_BindCardCompanyEntity e = JSON.parseObject(jsondata, Sdk_BindCardCompanyEntity.class);
		return "公司名称：" + e.getClientName() + "\n"
				+ "银行名称：" + e.getBankName() + "\n"
				+ "银行卡号：" + e.getBankAcc();
	}

	@Override
	NameValuePair[] extraParams() {
		Sdk_BindCardCompanyEntity e = JSON.parseObject(jsondata, Sdk_BindCardCompanyEntity.class);
		// The order of the three pairs follows the common fields and is the order in which they
		// are posted.
		return new NameValuePair[] { new NameValuePair("bankNo", e.getBankNo()), new NameValuePair("bankName", e.getBankName()), new NameValuePair("bankAcc", e.getBankAcc()) };
	}
}

/*
 * Confirm page for a company account opening. It shows the company name, organisation code and the
 * legal representative's name and ID, and posts only the common fields.
 */
package com.landania.pay.ui;

import com.alibaba.fastjson.JSON;
import com.landania.pay.model.Sdk_CreateAccountCompanyEntity;
import com.landania.pay.util.ConstantValue;

/**
 * 单位开户 (type 102): shows the order and confirms it with the trade password (CREATE_ACCOUNT_COMPANY_SUCCESS_URL).
 */
public class OpenAccountPubFragment extends TransConfirmFragment {
	public OpenAccountPubFragment() {
		super(ConstantValue.OPENCOMPANYACCOUNT, ConstantValue.CREATE_ACCOUNT_COMPANY_SUCCESS_URL, "企业开户失败！");
	}

	@Override
	String info() {
		// The same idCode and reprName getters serve for company data, parsed from jsondata each
		// call.
		Sdk_CreateAccountCompanyEntity e = JSON.parseObject(jsondata, Sdk_CreateAccountCompanyEntity.class);
		return "公司名称：" + e.getClientName() + "\n"
				+ "组织机构代码：" + e.getIdCode() + "\n"
				+ "法人姓名：" + e.getReprName() + "\n"
				+ "法人证件号码：" + e.getReprIdCode();
	}
}

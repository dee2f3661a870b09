/*
 * Confirm page for a personal account opening. It shows name, ID number, mobile and email from
 * jsondata and adds no extra fields to the post.
 */
package com.landania.pay.ui;

import com.alibaba.fastjson.JSON;
import com.landania.pay.model.Sdk_CreateAccountPersonalEntity;
import com.landania.pay.util.ConstantValue;

/**
 * 个人开户 (type 101): shows the order and confirms it with the trade password (CREATE_ACCOUNT_PERSONAL_SUCCESS_URL).
 */
public class OpenAccountPriFragment extends TransConfirmFragment {
	public OpenAccountPriFragment() {
		super(ConstantValue.OPENACCOUNT, ConstantValue.CREATE_ACCOUNT_PERSONAL_SUCCESS_URL, "个人开户失败！");
	}

	@Override
	String info() {
		// Parsed afresh from jsondata at each call; a field missing from the JSON prints as
		// "null".
		Sdk_CreateAccountPersonalEntity e = JSON.parseObject(jsondata, Sdk_CreateAccountPersonalEntity.class);
		return "姓名：" + e.getClientName() + "\n"
				+ "证件号码：" + e.getIdCode() + "\n"
				+ "手机号码：" + e.getMobile() + "\n"
				+ "邮箱：" + e.getEmail();
	}
}

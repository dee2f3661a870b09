package com.landania.pay.ui;

import com.alibaba.fastjson.JSON;
import com.landania.pay.model.Sdk_CreatePasswordEntity;
import com.landania.pay.util.ConstantValue;

/**
 * 密码设置(对公) (type 122): shows the order and confirms it with the trade password (CREATE_PASSWROD_SUCCESS).
 */
public class CreatePasswordPubFragment extends TransConfirmFragment {
	public CreatePasswordPubFragment() {
		super(ConstantValue.CREATEPASSWORDPUB, ConstantValue.CREATE_PASSWROD_SUCCESS, "交易密码设置失败！");
	}

	@Override
	String info() {
		Sdk_CreatePasswordEntity e = JSON.parseObject(jsondata, Sdk_CreatePasswordEntity.class);
		return "公司名称：" + e.getClientName() + "\n"
				+ "法人姓名：" + e.getReprName();
	}
}

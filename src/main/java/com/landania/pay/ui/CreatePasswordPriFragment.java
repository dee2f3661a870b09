package com.landania.pay.ui;

import com.alibaba.fastjson.JSON;
import com.landania.pay.model.Sdk_CreatePasswordEntity;
import com.landania.pay.util.ConstantValue;

/**
 * 密码设置(对私) (type 112): shows the order and confirms it with the trade password (CREATE_PASSWROD_SUCCESS).
 */
public class CreatePasswordPriFragment extends TransConfirmFragment {
	public CreatePasswordPriFragment() {
		super(ConstantValue.CREATEPASSWORDPRI, ConstantValue.CREATE_PASSWROD_SUCCESS, "交易密码设置失败！");
	}

	@Override
	String info() {
		return "姓名：" + JSON.parseObject(jsondata, Sdk_CreatePasswordEntity.class).getClientName();
	}
}

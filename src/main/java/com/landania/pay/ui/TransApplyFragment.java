package com.landania.pay.ui;

import com.alibaba.fastjson.JSON;
import com.landania.pay.model.Sdk_TransApplyEntity;
import com.landania.pay.util.ConstantValue;
import com.landania.pay.util.Tool;

/**
 * 客户发起交易 (type 113): shows the order and confirms it with the trade password (TRANS_APPLY_SUCCESS_URL).
 */
public class TransApplyFragment extends TransConfirmFragment {
	public TransApplyFragment() {
		super(ConstantValue.TRANSAPPLY, ConstantValue.TRANS_APPLY_SUCCESS_URL, "客户发起交易失败！");
	}

	@Override
	String info() {
		Sdk_TransApplyEntity e = JSON.parseObject(jsondata, Sdk_TransApplyEntity.class);
		return "产品名称：" + e.getPrdName() + "\n"
				+ "金额：" + Tool.decimalFormat(e.getAmt()) + "元";
	}
}

/*
 * Builds the confirm text for a transaction-cancel order from the inherited jsondata and passes
 * the page type, success URL and failure text to TransConfirmFragment.
 */
package com.landania.pay.ui;

import com.alibaba.fastjson.JSON;
import com.landania.pay.model.Sdk_TranscationCancelEntity;
import com.landania.pay.util.ConstantValue;
import com.landania.pay.util.Tool;

/**
 * 交易撤销 (type 109): shows the order and confirms it with the trade password (TRANSACTION_CANCEL_SUCCESS_URL).
 */
public class TransactionUndoFragment extends TransConfirmFragment {
	public TransactionUndoFragment() {
		super(ConstantValue.TRANSACTIONUNDO, ConstantValue.TRANSACTION_CANCEL_SUCCESS_URL, "撤销交易失败！");
	}

	@Override
	String info() {
		Sdk_TranscationCancelEntity e = JSON.parseObject(jsondata, Sdk_TranscationCancelEntity.class);
		// Tool.decimalFormat turns an amount of "200" into "200.00", so the line reads
		// "金额：200.00元"; an amount that is not a number is shown as sent.
		return "产品名称：" + e.getPrdName() + "\n"
				+ "金额：" + Tool.decimalFormat(e.getAmt()) + "元";
	}
}

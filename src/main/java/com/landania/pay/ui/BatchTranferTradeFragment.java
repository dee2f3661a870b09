/*
 * Confirm page for a batch transfer. info() and onViewCreated each reparse jsondata into the batch
 * entity: the summary shows the business name, the counterpart account and the count, and a list
 * shows the rows. extraParams sends totalCount after the common fields.
 */
package com.landania.pay.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.landania.pay.adapter.Sdk_ResultSetListAdapter;
import com.landania.pay.model.Sdk_BatchTranferTradeEntity;
import com.landania.pay.util.ConstantValue;

import org.apache.commons.httpclient.NameValuePair;

/**
 * 客户转让申请 (type 116): shows the batch and its rows and confirms it with the trade password
 * (BATCHTRANFERTRADEBYCUST_SUCCESS_URL).
 */
public class BatchTranferTradeFragment extends TransConfirmFragment {
	public BatchTranferTradeFragment() {
		super(ConstantValue.BATCHTRANFERTRADE, ConstantValue.BATCHTRANFERTRADEBYCUST_SUCCESS_URL, "批量转让交易失败！");
	}

	@Override
	String info() {
		// Parsed from jsondata on every call, so this relies on onCreateView having stored it
		// first.
		Sdk_BatchTranferTradeEntity e = JSON.parseObject(jsondata, Sdk_BatchTranferTradeEntity.class);
		return "业务名称：" + e.getBusinName() + "\n" + "转出方金账户：" + e.getTargFundAcc() + "\n" + "笔数："
				+ e.getTotalCount();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The shared layout's list is shown only by this page.
		ListView list = (ListView) view.findViewById(id("lv_trans_list"));
		list.setVisibility(View.VISIBLE);
		// The row layout is looked up by name in the host package at runtime, like every resource
		// here.
		list.setAdapter(new Sdk_ResultSetListAdapter(mActivity, JSON.parseObject(jsondata,
				Sdk_BatchTranferTradeEntity.class).getResultSetList(), getResources().getIdentifier(
				"cmbc_result_set_item", "layout", mActivity.getPackageName())));
	}

	@Override
	NameValuePair[] extraParams() {
		// Sent as text exactly as received, with no check that it matches the number of rows
		// shown.
		return new NameValuePair[] { new NameValuePair("totalCount",
				JSON.parseObject(jsondata, Sdk_BatchTranferTradeEntity.class).getTotalCount()) };
	}
}

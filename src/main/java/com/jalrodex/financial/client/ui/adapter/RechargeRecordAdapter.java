/*
 * Shows recharge history rows, each with a payment-type title, an optional time, an amount in yuan
 * and a status label. getView turns the numeric codes in each RechargeRecordResultInfo into text:
 * result becomes processing, success or failure, and rechargeType becomes a channel name through
 * getPayType. refreshAll replaces the backing list and addResultListAtLast appends to it, and both
 * redraw the list.
 */
package com.jalrodex.financial.client.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalrodex.financial.client.R;
import com.jalrodex.financial.client.base.ResultBase;
import com.jalrodex.financial.client.base.JalroDexApplication;
import com.jalrodex.financial.client.info.RechargeRecordResultInfo;

import java.util.List;

public class RechargeRecordAdapter extends BaseAdapter {
	private List<ResultBase> mResultInfoList; 
	private LayoutInflater mInflater;

	public RechargeRecordAdapter() {
		mInflater = (LayoutInflater) JalroDexApplication.getInstance().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * The first call keeps the given list object as the backing list, so later appends also modify
	 * the caller's list.
	 */
	public void addResultListAtLast(List<ResultBase> newData) {
		if (mResultInfoList == null) {
			mResultInfoList = newData;
		} else {
			mResultInfoList.addAll(newData);
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		int size = (mResultInfoList == null) ? 0 : mResultInfoList.size(); 
		return size;
	}

	@Override
	public RechargeRecordResultInfo getItem(int position) {
		return (mResultInfoList != null && mResultInfoList.size() > position) ? (RechargeRecordResultInfo) mResultInfoList.get(position)
				: null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
 
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder vh;

		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.activity_recharge_record_item, null); 
			vh = new ViewHolder();
			vh.textView_recharge_statu = (TextView) convertView.findViewById(R.id.textView_recharge_statu);
			vh.textView_invest_back_item_title = (TextView) convertView.findViewById(R.id.textView_invest_back_item_title);
			vh.textView_invest_back_item_date = (TextView) convertView.findViewById(R.id.textView_invest_back_item_date);
			vh.textView_invest_back_item_num = (TextView) convertView.findViewById(R.id.textView_invest_back_item_num);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}

		RechargeRecordResultInfo  info = getItem(position);
		if (info != null) {
			// Only the literal four-letter text "null" hides the time. The VISIBLE reset in the
			// other branch is needed because a recycled row may have been hidden earlier.
			if("null".equals(info.rechargeTime)){
			 vh.textView_invest_back_item_date.setVisibility(View.GONE);
			}else{
				vh.textView_invest_back_item_date.setVisibility(View.VISIBLE);
				vh.textView_invest_back_item_date.setText(info.rechargeTime);
			}
			vh.textView_invest_back_item_num.setText(info.rechargeMoney+"元");
			// The processing label is the default, so result codes other than 2 or 3, such as 0,
			// also show as processing; 2 shows success and 3 shows failure.
			String statu="处理中";
			if(info.result==1){
				statu="处理中";
			}else if(info.result==2){
				statu="成功";
			}else if(info.result==3){
				statu="失败";
			}
			vh.textView_recharge_statu.setText(statu);
			vh.textView_invest_back_item_title.setText (getPayType(info.rechargeType));
		}

		return convertView;
	}

	public void refreshAll(List<ResultBase> resultList) {
		this.mResultInfoList = resultList;
		notifyDataSetChanged();
	}

	/**
	 * Maps a channel code string to its display name by exact match, with "1" to "7" and "51" to
	 * "56" known; "4" and "51" share the same label. A null, empty or unknown code such as "8"
	 * returns an empty string, which leaves the title blank.
	 */
	private String getPayType(String paytype){
		String type="";
		if(!TextUtils.isEmpty(paytype)){
	     	 
	  		if(paytype.equals("1")){
	  			type="中国银联充值";
	  		}else 	if(paytype.equals("2")){
	  			type="汇付天下充值";
	  		}else 	if(paytype.equals("3")){
	  			type="包商银行充值";
	  		}else 	if(paytype.equals("4")){
	  			type="活动充值";
	  		}else 	if(paytype.equals("5")){
	  			type="现金券充值";
	  		}else 	if(paytype.equals("6")){
	  			type="连连网银支付充值";
	  		}else 	if(paytype.equals("7")){
	  			type="奖励充值";
	  		}else 	if(paytype.equals("51")){
	  			type="活动充值";
	  		}else 	if(paytype.equals("52")){
	  			type="还款充值";
	  		}else 	if(paytype.equals("53")){
	  			type="风险金充值";
	  		}else 	if(paytype.equals("54")){
	  			type="掉单充值";
	  		}else 	if(paytype.equals("55")){
	  			type="晟微活动充值";
	  		}else 	if(paytype.equals("56")){
	  			type="代扣充值";
	  		}
	       
		}
		return type;
	}
	class ViewHolder {
		TextView textView_recharge_statu;
		TextView textView_invest_back_item_title;
		TextView textView_invest_back_item_date;
		TextView textView_invest_back_item_num;
	}
}

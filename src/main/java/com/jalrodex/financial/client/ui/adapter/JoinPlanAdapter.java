/*
 * Binds join-plan result records to rows of the earn_quit_item layout in a list view. Records live
 * in mInfoList: addData appends to it, refreshData replaces its contents and clearData empties it.
 * Each of these calls notifyDataSetChanged, so the view calls getCount and getView again. getView
 * casts every element to JoinPlanResultInfo, so only that subtype may be added even though the
 * list is typed as ResultBase. Each row shows the order number, the formatted amount, the purchase
 * time, a status label from getStatus and the planned income, and hides the action view.
 */
package com.jalrodex.financial.client.ui.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.common.CMApplication;
import com.jalrodex.financial.client.R;
import com.jalrodex.financial.client.base.ResultBase;
import com.jalrodex.financial.client.info.JoinPlanResultInfo;
import com.jalrodex.financial.client.util.StringFormatUtil;

import java.util.ArrayList;
import java.util.List;

public class JoinPlanAdapter extends BaseAdapter{

	
	/**
	 * 数据存放的集合
	 */
	private List<ResultBase> mInfoList = new ArrayList<ResultBase>();
	
	private LayoutInflater mInflater = null;
	
	public JoinPlanAdapter() {
		// The inflater comes from the application context, so the adapter can be built without an
		// activity.
		mInflater = LayoutInflater.from(CMApplication.getApplicationContext());
	}
	
	/**
	 * 根据状态码返回显示文字
	 */
	private String getStatus(String status) {
		String ret = " ";
		
		// A null or empty code, and any code not listed (such as "5"), keeps the single-space
		// default. Codes 1, 2 and 3 all share one label.
		if(TextUtils.isEmpty(status)) {
			ret = " ";
		} else if(status.equals("-1")) {
			ret = "申请中";
		} else if(status.equals("0")) {
			ret = "正常运转";
		} else if(status.equals("1")) {
			ret = "退出中";
		} else if(status.equals("2")) {
			ret = "退出中";
		} else if(status.equals("3")) {
			ret = "退出中";
		} else if(status.equals("4")) {
			ret = "已退出";
		}
		
		return ret;
	}
	
	/**
	 * 
	 * @param infoList
	 */
	public void addData(List<ResultBase> infoList) {
		// New rows go after the existing ones. ArrayList.addAll throws NullPointerException if
		// given a null list.
		mInfoList.addAll(infoList);
		notifyDataSetChanged();
	}
	
	public void clearData() {
		mInfoList.clear();
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return mInfoList.size();
	}
	
	public int getDataSize() {
		return mInfoList.size();
	}

	@Override
	public Object getItem(int position) {
		return mInfoList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are just positions, so an item's id changes when rows are replaced or inserted ahead
		// of it.
		return position;
	}
	
	public void refreshData(List<ResultBase> infoList){
		mInfoList.clear();
		mInfoList.addAll(infoList);
		notifyDataSetChanged();
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
	    // On a recycled row this new holder is thrown away in favour of the one stored in the
	    // view's tag.
	    ViewHolder holder = new ViewHolder();
		if (convertView == null) {	
			convertView = mInflater.inflate(R.layout.earn_quit_item,null);
			holder.textView_quit_item_title = (TextView) convertView.findViewById(R.id.textView_quit_item_title);
			holder.textView_quit_item_sum = (TextView) convertView.findViewById(R.id.textView_quit_item_sum);
			holder.textView_quit_item_interest = (TextView) convertView.findViewById(R.id.textView_quit_item_interest);
			holder.textView_quit_item_date = (TextView) convertView.findViewById(R.id.textView_quit_item_date);
			holder.textView_quit_item_type = (TextView) convertView.findViewById(R.id.textView_quit_item_type);
			holder.textView_quit_item_action = (TextView) convertView.findViewById(R.id.textView_quit_item_action);
			convertView.setTag(holder);
		
		}else {	
			holder = (ViewHolder) convertView.getTag();
		}
		
		// This is reset on every bind, so a recycled row never shows the action view.
		holder.textView_quit_item_action.setVisibility(View.INVISIBLE);
		
		// Throws ClassCastException if the element is any other ResultBase subtype.
		JoinPlanResultInfo info = (JoinPlanResultInfo) getItem(position);
        if(info != null) {
            holder.textView_quit_item_title.setText("马上赚" + info.order_no);
        	holder.textView_quit_item_sum.setText(StringFormatUtil.getMoneyValueFromBigDecimal(info.original_amount));
        	holder.textView_quit_item_date.setText(info.create_time + "买入");
            holder.textView_quit_item_type.setText(getStatus(info.status));
            
            // A null value or non-numeric text in plan_income_amount is treated as negative here.
            double planIncomeAmount = StringFormatUtil.isDecimalNumber(info.plan_income_amount)
                    ? Double.parseDouble(info.plan_income_amount) : -1;
            
            // A missing, non-numeric or negative planned income is displayed as 0.00 rather than its actual value.
            if(planIncomeAmount < 0) {
                holder.textView_quit_item_interest.setText(StringFormatUtil.getMoneyValueFromBigDecimal("0.00"));
            } else {
                // Formats the original string, not the parsed double. For example, "12.5" parses
                // to 12.5, passes the check and is formatted as given.
                holder.textView_quit_item_interest.setText(StringFormatUtil.getMoneyValueFromBigDecimal(info.plan_income_amount) + "");
            }
        }
		return convertView;
	}
	
	class ViewHolder {
		TextView textView_quit_item_title;
		TextView textView_quit_item_sum;
		TextView textView_quit_item_interest;
		TextView textView_quit_item_date;
		TextView textView_quit_item_type;
		TextView textView_quit_item_action;
	}
	
}

/*
 * Binds join-plan result records to rows of the join_plan_item layout. Its data methods work the
 * same way: addData appends, refreshData replaces and clearData empties the shared mInfoList, each
 * followed by notifyDataSetChanged. getView casts each element to JoinPlanResultInfo. It shows the
 * amount and creation time as raw strings, maps the status code to a label, and parses the planned
 * income directly before choosing how to display it.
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

public class JoinPlanAdapterOld extends BaseAdapter{

	
	/**
	 * 数据存放的集合
	 */
	private List<ResultBase> mInfoList = new ArrayList<ResultBase>();
	
	private LayoutInflater mInflater = null;
	
	public JoinPlanAdapterOld() {
		// The inflater comes from the application context, so no activity reference is kept.
		mInflater = LayoutInflater.from(CMApplication.getApplicationContext());
	}
	
	/**
	 * 根据状态码返回显示文字
	 */
	private String getStatus(String status) {
		String ret = " ";
		
		// Empty, null or unlisted codes keep the single-space default. Codes 1 to 3 share one
		// label.
		if(TextUtils.isEmpty(status)) {
			ret = " ";
		} else if(status.equals("-1")) {
			ret = "申请中";
		} else if(status.equals("0")) {
			ret = "回款中";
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
		// Appends after the existing rows. A null argument makes ArrayList.addAll throw
		// NullPointerException.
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
		// Ids equal positions, so they are not stable across refreshData.
		return position;
	}
	
	public void refreshData(List<ResultBase> infoList){
		// Replaces the contents in place, so the same list object stays in use and the caller's
		// list is never stored.
		mInfoList.clear();
		mInfoList.addAll(infoList);
		notifyDataSetChanged();
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
	    ViewHolder holder = new ViewHolder();
		if (convertView == null) {	
			// Views are found only when a row is first inflated; recycled rows take the holder
			// from the tag.
			convertView = mInflater.inflate(R.layout.join_plan_item,null);
			holder.textView_join_plan_title = (TextView) convertView.findViewById(R.id.textView_join_plan_title);
			holder.textView_join_plan_interest = (TextView) convertView.findViewById(R.id.textView_join_plan_interest);
			holder.textView_join_plan_date = (TextView) convertView.findViewById(R.id.textView_join_plan_date);
			holder.textView_join_plan_sum = (TextView) convertView.findViewById(R.id.textView_join_plan_sum);
			holder.textView_join_plan_status = (TextView) convertView.findViewById(R.id.textView_join_plan_status);
			convertView.setTag(holder);
		
		}else {	
			holder = (ViewHolder) convertView.getTag();
		}
		
		// Any element that is not a JoinPlanResultInfo makes this cast throw ClassCastException.
		JoinPlanResultInfo info = (JoinPlanResultInfo) getItem(position);
        if(info != null) {
            holder.textView_join_plan_title.setText("马上赚" + info.order_no);
            // Amount and date are set exactly as received, with no money formatting.
            holder.textView_join_plan_sum.setText(info.original_amount);
        	holder.textView_join_plan_date.setText(info.create_time);
            holder.textView_join_plan_status.setText(getStatus(info.status));
            
            // plan_income_amount must be numeric text, since Double.parseDouble throws on null or
            // non-numeric input.
            double planIncomeAmount = Double.parseDouble(info.plan_income_amount);
            
            if(planIncomeAmount < 0) {
                holder.textView_join_plan_interest.setText(StringFormatUtil.getMoneyValueFromBigDecimal("0.00"));
            } else {
                // Only non-negative income gets the prefix and suffix. For example, "-3" instead
                // falls into the branch above and shows a formatted zero with neither.
                holder.textView_join_plan_interest.setText("金额" + StringFormatUtil.getMoneyValueFromBigDecimal(info.plan_income_amount) + "元");
            }
        }
		return convertView;
	}
	
	class ViewHolder {
		TextView textView_join_plan_title;
		TextView textView_join_plan_interest;
		TextView textView_join_plan_sum;
		TextView textView_join_plan_date;
		TextView textView_join_plan_status;
	}
	
}

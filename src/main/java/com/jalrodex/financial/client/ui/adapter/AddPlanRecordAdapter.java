/*
 * Feeds a list view with plan records, each row showing a phone number, an amount with a yuan
 * suffix, and a creation time formatted from epoch milliseconds. refreshAll replaces the backing
 * list and addResultListAtLast appends to it, and both trigger a redraw. getView reuses row views
 * through a holder kept in the view tag and reads each row through getItem, which casts entries to
 * GoPlanResultInfo. A selected position is kept separately and starts at -1.
 */
package com.jalrodex.financial.client.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.common.util.CMLog;
import com.jalrodex.financial.client.R;
import com.jalrodex.financial.client.base.ResultBase;
import com.jalrodex.financial.client.base.JalroDexApplication;
import com.jalrodex.financial.client.info.GoPlanResultInfo;
import com.jalrodex.financial.client.util.StringFormatUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class AddPlanRecordAdapter extends BaseAdapter {
	private List<ResultBase> mResultInfoList;
	private static final String TAG = "SelectBankCardAdapter";
	private LayoutInflater mInflater;
	private String mDefaultNo = null;
	private int selectedItem = -1;
	private  SimpleDateFormat mSimpleDateFormat=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	public AddPlanRecordAdapter() {
		mInflater = (LayoutInflater) JalroDexApplication.getInstance().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * On the first call the given list object itself becomes the backing list, so later appends
	 * also grow the caller's list.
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
		CMLog.d(TAG, "getCount=" + size);
		return size;
	}

	@Override
	public GoPlanResultInfo getItem(int position) {
		// Out-of-range positions, including the initial selection of -1, return null instead of
		// throwing.
		return (mResultInfoList != null && position >= 0 && mResultInfoList.size() > position) ? (GoPlanResultInfo) mResultInfoList.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public GoPlanResultInfo getSelectedItem() {
		return getItem(selectedItem);
	}

	/**
	 * Formats in the device's default time zone, so 0 becomes 1970-01-01 08:00:00 under UTC+8.
	 */
	public String getSimpleDateFormat (long cTime){
		Date date = new Date();
		date.setTime(cTime);
		return mSimpleDateFormat.format(date);
		
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CMLog.d(TAG, "position=" + position);
		ViewHolder vh;

		// Inflating only when no recycled view is offered, and storing the holder as the tag,
		// avoids repeated view lookups while scrolling.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.add_plan_record_item, null);
			vh = new ViewHolder();
			vh.textView_bank_last_num = (TextView) convertView.findViewById(R.id.textView_bank_last_num);
			vh.textView_bank_name = (TextView) convertView.findViewById(R.id.textView_bank_name);
			vh.textView_bank_check_mark = (TextView) convertView.findViewById(R.id.textView_bank_check_mark);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}

		GoPlanResultInfo info = getItem(position);
		if (info != null) {
			
			vh.textView_bank_name.setText(info.mobilePhone);
			vh.textView_bank_check_mark.setText(StringFormatUtil.getMoneyValueFromBigDecimal(info.original_amount)+"元");
		    // createTime must hold a decimal count of milliseconds, because any other text makes
		    // parseLong throw NumberFormatException.
		    vh.textView_bank_last_num.setText(getSimpleDateFormat(Long.parseLong(info.createTime)));

		}

		return convertView;
	}

	public void refreshAll(List<ResultBase> resultList) {
		this.mResultInfoList = resultList;
		notifyDataSetChanged();
	}

	/**
	 * getView never reads the stored position, so it only affects what getSelectedItem returns.
	 */
	public void selectedItem(int position) {
		selectedItem = position;
		notifyDataSetChanged();
	}

	class ViewHolder {
		TextView textView_bank_icon;
		TextView textView_bank_name;
		TextView textView_bank_last_num;
		TextView textView_bank_check_mark;

	}
}

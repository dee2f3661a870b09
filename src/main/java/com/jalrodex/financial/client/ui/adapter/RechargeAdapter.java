/*
 * Lists bound bank cards for recharge, showing the bank icon, the bank name and the card number
 * after a tail-number caption, with a check mark on the selected row. selectedItem sets the index
 * that getView compares against each position, then redraws. getSelectedItem reads the row at that
 * index through getItem, so it returns null until a valid position has been selected. refreshAll
 * replaces the backing list, addResultListAtLast appends to it, and entries are cast to
 * LLBindCardSecondStepResultInfo.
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
import com.jalrodex.financial.client.data.BankNameToIconBaseData;
import com.jalrodex.financial.client.info.LLBindCardSecondStepResultInfo;

import java.util.List;

public class RechargeAdapter extends BaseAdapter {
	private List<ResultBase> mResultInfoList;
	private static final String TAG = "SelectBankCardAdapter";
	private LayoutInflater mInflater;
	private String mDefaultNo = null;
	private int selectedItem = -1;

	public RechargeAdapter(String defaultCardNo) {
		mDefaultNo =defaultCardNo;
		mInflater = (LayoutInflater) JalroDexApplication.getInstance().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * The first call keeps the passed list object as the backing list, so later appends also
	 * modify the caller's list.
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
		int size = (mResultInfoList == null) ? 0 :1;
		CMLog.d(TAG, "getCount=" + size);
		return size;
	}

	@Override
	public LLBindCardSecondStepResultInfo  getItem(int position) {
		// The position >= 0 guard lets the initial selection of -1 come back as null instead of an
		// exception.
		return (mResultInfoList != null && position >= 0 && mResultInfoList.size() > position) ? (LLBindCardSecondStepResultInfo ) mResultInfoList.get(position)
				: null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
 

	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CMLog.d(TAG, "position=" + position);
		ViewHolder vh;

		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.activity_recharge2_item, null);
			vh = new ViewHolder();
			vh.textView_bank_icon = (TextView) convertView.findViewById(R.id.textView_bank_icon);
			vh.textView_bank_last_num = (TextView) convertView.findViewById(R.id.textView_bank_last_num);
			vh.textView_bank_name = (TextView) convertView.findViewById(R.id.textView_bank_name);
			vh.textView_bank_check_mark = (TextView) convertView.findViewById(R.id.textView_bank_check_mark);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}

		LLBindCardSecondStepResultInfo  info =   getItem(position);
		if (info != null) {
			// The icon is applied as the background of a TextView and is looked up by the bank
			// name.
			vh.textView_bank_icon.setBackgroundResource(BankNameToIconBaseData.getInstance().getBankIconByName(info.bank_name));
			vh.textView_bank_name.setText(info.bank_name);
			// card_no is shown exactly as given, with only the caption prefixed; no digits are
			// trimmed here.
			vh.textView_bank_last_num.setText("尾号"+info.card_no);
			
			// Both branches are needed because rows are recycled, so a reused view may still carry
			// the mark from another position. With selectedItem 2, only row 2 is VISIBLE, and
			// INVISIBLE keeps the mark's space in the layout.
			if (position == selectedItem) {
				vh.textView_bank_check_mark.setVisibility(View.VISIBLE);
			} else {
				vh.textView_bank_check_mark.setVisibility(View.INVISIBLE);
			}
			
			 

		}

		return convertView;
	}

	public void refreshAll(List<ResultBase> resultList) {
		this.mResultInfoList = resultList;
		notifyDataSetChanged();
	}

	/**
	 * The position is not bounds-checked, so a value past the end leaves every mark hidden and
	 * getSelectedItem returning null.
	 */
	public void selectedItem(int position) {
		this.selectedItem = position;
		notifyDataSetChanged();
	}

	public LLBindCardSecondStepResultInfo  getSelectedItem() {
		return getItem(selectedItem);
	}
	class ViewHolder {
		TextView textView_bank_icon;
		TextView textView_bank_name;
		TextView textView_bank_last_num;
		TextView textView_bank_check_mark;

	}
}

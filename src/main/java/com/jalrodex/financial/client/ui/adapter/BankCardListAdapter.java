/*
 * Shows bank cards with their name, their icon, and their single-transaction and single-day
 * limits. refreshAll replaces the backing list and addResultListAtLast extends it, and each is
 * followed by a redraw. Every entry is cast to BankCardListInfo when read. Icons come from the
 * shared name-to-icon lookup, keyed by the bank name string.
 */
package com.jalrodex.financial.client.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrodex.financial.client.R;
import com.jalrodex.financial.client.base.ResultBase;
import com.jalrodex.financial.client.base.JalroDexApplication;
import com.jalrodex.financial.client.data.BankNameToIconBaseData;
import com.jalrodex.financial.client.info.BankCardListInfo;

import java.util.List;

public class BankCardListAdapter extends BaseAdapter {

	private List<ResultBase> mResultInfoList;
	 
	private LayoutInflater mInflater;
	 
	public BankCardListAdapter() {
		mInflater = (LayoutInflater) JalroDexApplication.getInstance().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * The first call adopts the passed list object itself, and later calls append into it, which
	 * also changes that caller-owned list.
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
	public BankCardListInfo getItem(int position) {
		// Positions at or past the end give null, and getView then leaves that row's views
		// untouched.
		return (mResultInfoList != null && mResultInfoList.size() > position) ? (BankCardListInfo) mResultInfoList.get(position)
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
			convertView = mInflater.inflate(R.layout.listview_bank_card_list, null); 
			vh = new ViewHolder();
			vh.imageview_title=(ImageView)convertView.findViewById(R.id.imageview_title);
			vh.imageview_selected=(ImageView)convertView.findViewById(R.id.imageview_selected);
			vh.textview_title=(TextView)convertView.findViewById(R.id.textview_title);
			vh.textview_Quota=(TextView)convertView.findViewById(R.id.textview_Quota);
			vh.textview_day=(TextView)convertView.findViewById(R.id.textview_day);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}

		BankCardListInfo info = getItem(position);
		if (info != null) {
			vh.textview_title.setText(info.getBankName());
			// The raw limit values only get their Chinese captions prefixed, with no unit or
			// number formatting added here.
			vh.textview_Quota.setText("单笔限额"+info.getSingleQuota());
			vh.textview_day.setText("单日限额"+info.getSingleDay());
			vh.imageview_title.setImageResource(BankNameToIconBaseData.getInstance().getBankIconByName(info.getBankName()));
		}

		return convertView;
	}

	/**
	 * Swaps in the new list by reference without copying it, and a null list makes getCount report
	 * zero.
	 */
	public void refreshAll(List<ResultBase> resultList) {
		this.mResultInfoList = resultList;
		notifyDataSetChanged();
	}
  

	class ViewHolder {
		ImageView imageview_title;
		ImageView imageview_selected;
		TextView textview_title;
		TextView textview_Quota; 
		TextView textview_day; 
		 
	}
}

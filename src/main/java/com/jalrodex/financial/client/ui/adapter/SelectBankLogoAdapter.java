/*
 * Lists banks with their logos and names so that one can be picked. Each incoming list is
 * reordered so that the entry named 包商银行 comes first, and the result then replaces the adapter's
 * current contents. Entries are cast to QueryBankLogoResultInfo, and logos are looked up by bank
 * name, where -1 means none was found.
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
import com.jalrodex.financial.client.info.QueryBankLogoResultInfo;

import java.util.List;

public class SelectBankLogoAdapter extends BaseAdapter {

	private List<ResultBase> mResultInfoList;
	private static final String TAG = "SelectBankLogoAdapter";
	private LayoutInflater mInflater;


	public SelectBankLogoAdapter() {
		mInflater = (LayoutInflater) JalroDexApplication.getInstance().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * Reorders newData in place, and only the first matching entry moves: [A, B, 包商银行, C] becomes
	 * [包商银行, A, B, C].
	 */
	public void addResultListAtLast(List<ResultBase> newData) {
		if(newData!=null){
			// Move 包商银行 to the front of the list
			QueryBankLogoResultInfo qinfo = null;
			for(int i=0;i<newData.size();i++){
				QueryBankLogoResultInfo item = (QueryBankLogoResultInfo) newData.get(i);
				if(item.bankName.equals("包商银行")){
					qinfo = item;
					newData.remove(i);
					break;
				}
			}	
			if(qinfo != null){
				newData.add(0, qinfo);
			}
		}
		// After the first call the contents are cleared before adding, so each call replaces the
		// rows instead of appending to them.
		if (mResultInfoList == null) {
			mResultInfoList = newData;
		} else {	
			mResultInfoList.clear();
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
	public QueryBankLogoResultInfo getItem(int position) {
		// Positions at or past the end return null, and getView then leaves that row unchanged.
		return (mResultInfoList != null && mResultInfoList.size() > position) ? (QueryBankLogoResultInfo) mResultInfoList.get(position)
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
			convertView = mInflater.inflate(R.layout.activity_select_banklogo_item, null);
			vh = new ViewHolder();
			vh.textView_bank_icon = (TextView) convertView.findViewById(R.id.textView_bank_icon);
			vh.textView_bank_name = (TextView) convertView.findViewById(R.id.textView_bank_name);
			vh.textView_bank_check_mark = (TextView) convertView.findViewById(R.id.textView_bank_check_mark);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}

		QueryBankLogoResultInfo info = getItem(position);
		if (info != null) {
			int bankIconResId = BankNameToIconBaseData.getInstance().getBankIconByName(info.bankName);
			CMLog.d(TAG,"bankIconResId = " + bankIconResId);
			// A lookup result of -1 means the name has no known icon, so the background is not set
			// and keeps whatever it already had.
			if(bankIconResId != -1){
				vh.textView_bank_icon.setBackgroundResource(bankIconResId);
			}
			vh.textView_bank_name.setText(info.bankName);
		}

		return convertView;
	}

	/**
	 * No reordering happens here, so the list is shown in exactly the order given.
	 */
	public void refreshAll(List<ResultBase> resultList) {
		this.mResultInfoList = resultList;
		notifyDataSetChanged();
	}


	class ViewHolder {
		TextView textView_bank_icon;
		TextView textView_bank_name;
		TextView textView_bank_check_mark;

	}
}

/*
 * Lists a user's bank cards for choosing one, showing the bank icon, the bank name, the last four
 * card digits and a shortened holder name. A check mark goes on the card whose number equals the
 * default number passed to the constructor, or on the first row when no default is given.
 * refreshAll sets the list and addResultListAtLast grows it, and each redraws; entries are cast to
 * QueryBankCardResultInfo. The mark is decided per row in getView, and no method here changes it.
 */
package com.jalrodex.financial.client.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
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
import com.jalrodex.financial.client.info.QueryBankCardResultInfo;
import com.jalrodex.financial.client.util.StringFormatUtil;

import java.util.List;

public class SelectBankCardAdapter extends BaseAdapter {
	private List<ResultBase> mResultInfoList;
	private static final String TAG = "SelectBankCardAdapter";
	private LayoutInflater mInflater;
	private String mDefaultNo = null;

	public SelectBankCardAdapter(String defaultCardNo) {
		mDefaultNo =defaultCardNo;
		mInflater = (LayoutInflater) JalroDexApplication.getInstance().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * The first call adopts the given list object, and later calls append to it, which also
	 * changes the caller's list.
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
	public QueryBankCardResultInfo getItem(int position) {
		return (mResultInfoList != null && mResultInfoList.size() > position) ? (QueryBankCardResultInfo) mResultInfoList.get(position)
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
			convertView = mInflater.inflate(R.layout.activity_select_bankcard_item, null);
			vh = new ViewHolder();
			vh.textView_bank_icon = (TextView) convertView.findViewById(R.id.textView_bank_icon);
			vh.textView_bank_last_num = (TextView) convertView.findViewById(R.id.textView_bank_last_num);
			vh.textView_bank_user_name = (TextView) convertView.findViewById(R.id.textView_bank_user_name);
			vh.textView_bank_name = (TextView) convertView.findViewById(R.id.textView_bank_name);
			vh.textView_bank_check_mark = (TextView) convertView.findViewById(R.id.textView_bank_check_mark);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}

		QueryBankCardResultInfo info = getItem(position);
		if (info != null) {
			vh.textView_bank_icon.setBackgroundResource(BankNameToIconBaseData.getInstance().getBankIconByName(info.bankName));
			vh.textView_bank_name.setText(info.bankName);
			// Trimming is delegated to StringFormatUtil, with a length of 4 for the card number
			// and 1 for the holder name.
			vh.textView_bank_last_num.setText(StringFormatUtil.getCardLastNum(info.cardNo, 4));
			vh.textView_bank_user_name.setText(StringFormatUtil.getUserLastName(info.cardUserName,1));
			
			CMLog.d(TAG, "mDefaultNo="+mDefaultNo+"  info.cardNo="+info.cardNo);
			// With default number "B" and rows holding "A" then "B", only the second row is
			// marked. With a null or empty default, row 0 is marked whatever its number is.
			if(!TextUtils.isEmpty(mDefaultNo)){
				// Every branch sets visibility explicitly because a recycled view may still show
				// the mark from another row.
				if(info.cardNo.equals(mDefaultNo)){
					vh.textView_bank_check_mark.setVisibility(View.VISIBLE);
			    }else{
			    	vh.textView_bank_check_mark.setVisibility(View.INVISIBLE);	
			    }
			}else{
				if(position==0){
			    	vh.textView_bank_check_mark.setVisibility(View.VISIBLE);	
			     }else{
					vh.textView_bank_check_mark.setVisibility(View.INVISIBLE);
				}
				
			}		 

		}

		return convertView;
	}

	public void refreshAll(List<ResultBase> resultList) {
		this.mResultInfoList = resultList;
		notifyDataSetChanged();
	}


	class ViewHolder {
		TextView textView_bank_icon;
		TextView textView_bank_name;
		TextView textView_bank_user_name;
		TextView textView_bank_last_num;
		TextView textView_bank_check_mark;

	}
}

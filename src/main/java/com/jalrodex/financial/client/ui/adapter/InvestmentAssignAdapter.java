/*
 * Binds transfer-market entries of type FrontDeptMarketResultInfo to list rows, with the same
 * holder caching, position tagging and one-second click lock as InvestmentAdapter. Unlike that
 * adapter, refreshAll takes no argument and pulls its items from the CurrentAssignListData
 * singleton before calling notifyDataSetChanged. getView shows the title, a repayment label from
 * getMode, the rate, the offSuperscriptTime text and the auction base price split into whole and
 * fractional parts.
 */
package com.jalrodex.financial.client.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.common.util.CMLog;
import com.jalrodex.financial.client.R;
import com.jalrodex.financial.client.base.ResultBase;
import com.jalrodex.financial.client.base.JalroDexApplication;
import com.jalrodex.financial.client.data.CurrentAssignListData;
import com.jalrodex.financial.client.info.FrontDeptMarketResultInfo;
import com.jalrodex.financial.client.info.InvestmentResultInfo;
import com.jalrodex.financial.client.util.StringFormatUtil;
import com.jalrodex.financial.client.util.JalrodexCountDownTimer;

import java.util.ArrayList;
import java.util.List;

public class InvestmentAssignAdapter extends BaseAdapter implements View.OnClickListener, Runnable {
	private static final String TAG = "InvestmentAdapter";
	class ViewHolder {
		TextView textView_investment_title;
		TextView textView_investment_title2;
		TextView textView_annual_rate;
		TextView textView_annual_mouth;
		TextView textView_tatol_int;
		TextView textView_tatol_float;
	}
	private List<ResultBase> mResultInfoList;
	private LayoutInflater mInflater;
	private AdapterView.OnItemClickListener mOnItemClickListener;
	private boolean mCanClick = true;

	/**
	 * Maps a paymentMode code string to a label by exact string match; a null or empty code, and
	 * any code other than "1" to "7" or "10", gives 状态未知.
	 */
	private String getMode(String borrow_type) {

		if (TextUtils.isEmpty(borrow_type)) {
			return "状态未知";
		}
		if (borrow_type.equals("1")) {
			return "按月等额本息";
		} else if (borrow_type.equals("2")) {
			return "按月付息,到期还本";
		} else if (borrow_type.equals("3")) {
			return "秒还";
		} else if (borrow_type.equals("4")) {
			return "一次性还款";
		} else if (borrow_type.equals("5")) {
			return " 按季付息,按季等额还本";
		} else if (borrow_type.equals("6")) {
			return "按季付息,到期还本";
		} else if (borrow_type.equals("7")) {
			return "按月付息,按季还本";
		} else if (borrow_type.equals("10")) {
			return "按季付息,按季等额还本";
		} else {
			return "状态未知";
		}

	}

	/**
	 * As in InvestmentAdapter, the inflater comes from the application object and the shared
	 * countdown timer is restarted.
	 */
	public InvestmentAssignAdapter() {
		mResultInfoList = new ArrayList<ResultBase>();
		mInflater = (LayoutInflater) JalroDexApplication.getInstance().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		JalrodexCountDownTimer.getInstance().stop();
		JalrodexCountDownTimer.getInstance().start();
	}

	public void clearAll() {
		if (mResultInfoList != null) {
			mResultInfoList.clear();
		}
		notifyDataSetChanged();
	}

	/**
	 * 获取投资ID
	 * 
	 * @param position
	 *            getView方法position的索引
	 * @return 投资ID
	 */
	public int getBorrowId(int position) {
		if (mResultInfoList == null || mResultInfoList.size() <= position) {
			throw new RuntimeException("InvestmentAdapter.java can not get borrow id");
		}
		return ((InvestmentResultInfo) mResultInfoList.get(position)).borrowId;
	}

	@Override
	public int getCount() {
		return mResultInfoList == null ? 0 : mResultInfoList.size();
	}

	@Override
	public FrontDeptMarketResultInfo getItem(int position) {
		// Gives null for an index at or past the end, and getView then leaves the row unbound.
		return (mResultInfoList != null && mResultInfoList.size() > position) ? (FrontDeptMarketResultInfo) mResultInfoList
				.get(position)
				: null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		// A recycled row keeps the previous item's texts, so each text view below is set on every
		// bind.
		if (null == convertView) {
			convertView = mInflater.inflate(R.layout.fragment_main_tab_investment_assign_item,
					null);
			viewHolder = new ViewHolder();
			viewHolder.textView_investment_title = (TextView) convertView
					.findViewById(R.id.textView_investment_title);
			viewHolder.textView_investment_title2 = (TextView) convertView
					.findViewById(R.id.textView_investment_title2);
			viewHolder.textView_annual_rate = (TextView) convertView
					.findViewById(R.id.textView_annual_rate);
			viewHolder.textView_annual_mouth = (TextView) convertView
					.findViewById(R.id.textView_annual_mouth);
			viewHolder.textView_tatol_int = (TextView) convertView
					.findViewById(R.id.textView_tatol_int);
			viewHolder.textView_tatol_float = (TextView) convertView
					.findViewById(R.id.textView_tatol_float);

			convertView.setTag(viewHolder);

		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		FrontDeptMarketResultInfo item = (FrontDeptMarketResultInfo) getItem(position);

		if (item != null) {
			viewHolder.textView_investment_title2.setText(getMode(item.paymentMode));
			viewHolder.textView_investment_title.setText(item.borrowTitle);
			// A rate with a fraction prints as it is, while a whole rate drops the ".0": 9.6 shows
			// 9.6, 9.0 shows 9.
			if (item.annualRate > (int) item.annualRate) {
				viewHolder.textView_annual_rate.setText(item.annualRate + "");

			} else {
				viewHolder.textView_annual_rate.setText((int) item.annualRate + "");

			}

			viewHolder.textView_annual_mouth.setText(item.offSuperscriptTime);
			String string_date = item.leaveDate;
			int mounth = 0;
			// leaveDate must be an integer string when present, or parseInt throws
			// NumberFormatException; 45 days gives 45 / 30 + 1 = 2.
			if (!TextUtils.isEmpty(string_date)) {
				int day = Integer.parseInt(string_date);
				mounth = day / 30 + 1;
			}

			// Splits the base price at the point. "12345.67" shows 12345 through the money
			// formatter plus ".67". A price without a point leaves both amount views blank.
			viewHolder.textView_tatol_int.setText("");
			viewHolder.textView_tatol_float.setText("");
			if (!TextUtils.isEmpty(item.auctionBasePrice) && item.auctionBasePrice.contains(".")) {
			String[]	moneyValue = item.auctionBasePrice.split("\\.");
			viewHolder.textView_tatol_int.setText("" + StringFormatUtil.getMoneyValueFromBigDecimal0(moneyValue[0]));
				// Whole parts of five or more digits get 20 sp text and shorter ones 25 sp, so
				// "12345" uses 20 and "9999" uses 25.
				if (moneyValue[0].length() >= 5) {
					viewHolder.textView_tatol_int.setTextSize(20);
				} else {

					viewHolder.textView_tatol_int.setTextSize(25);
				}
				// A price ending in a point such as "100." splits into one element, because split
				// drops trailing empty strings, so the fraction view stays blank.
				if(moneyValue.length>1 && !TextUtils.isEmpty(moneyValue[1])){
					viewHolder.textView_tatol_float.setText("."+moneyValue[1]);
				}
 			}

			convertView.setBackgroundColor(JalroDexApplication.getInstance().getResources()
					.getColor(R.color.white));

			// The position goes under this view id key rather than the plain tag, which holds the
			// ViewHolder; onClick reads it back with the same key.
			convertView.setTag(R.id.textView_annual_mouth, position);
			convertView.setOnClickListener(this);
		}
		return convertView;
	}

	@Override
	public void onClick(View v) {
		// After one click the flag stays false until run fires 1000 ms later through the view's
		// postDelayed, so taps in between are ignored.
		if (mCanClick) {
			mCanClick = false;
			Integer position = (Integer) v.getTag(R.id.textView_annual_mouth);
			if (mOnItemClickListener != null) {
				mOnItemClickListener.onItemClick(null, v, position, 0);
			}
			v.postDelayed(this, 1000);
		}
	}

	public void refreshAll() {
		// The list comes from the singleton, not from the caller; a null result makes addAll
		// throw.
		List<ResultBase> newDataList = CurrentAssignListData.getInstance().getCurrentData();
		mResultInfoList.clear();
		mResultInfoList.addAll(newDataList);
		CMLog.d(TAG, "refreshAll() mResultInfoList.size=" + mResultInfoList.size());
		notifyDataSetChanged();
	}

	@Override
	public void run() {
		// The delayed task posted by onClick; it only re-enables clicking.
		mCanClick = true;
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		mOnItemClickListener = listener;
	}

}

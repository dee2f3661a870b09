/*
 * Lists bank branches, one row per Sdk_BankBranchEntity showing its branch name, inflated from a
 * layout id the caller supplies. The list can be swapped through the setter, which does not notify
 * observers, so the caller has to call notifyDataSetChanged afterwards for the view to redraw.
 */
package com.landania.pay.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.landania.pay.model.Sdk_BankBranchEntity;

import java.util.List;

/**
 * The bank branches found by fetchOrgan.json: one row (layout itemLayoutId) per branch name.
 */
public class Sdk_OpenBranchAdapter extends BaseAdapter {
	private Activity activity;
	private List<Sdk_BankBranchEntity> list;
	private int itemLayoutId;

	public Sdk_OpenBranchAdapter(Activity activity, List<Sdk_BankBranchEntity> list, int itemLayoutId) {
		this.activity = activity;
		this.list = list;
		this.itemLayoutId = itemLayoutId;
	}

	public void setSdk_BankBranchEntityList(List<Sdk_BankBranchEntity> list) {
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Sdk_BankBranchEntity getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Only a row with no recycled view is inflated. The TextView is then found at run time by
		// the id name tv_drop_down_item in the host package, so the layout passed in must contain
		// a TextView with that id.
		if (convertView == null) {
			convertView = View.inflate(activity, itemLayoutId, null);
		}
		((TextView) convertView.findViewById(activity.getResources().getIdentifier("tv_drop_down_item",
				"id", activity.getPackageName()))).setText(list.get(position).getBankBchNam());
		return convertView;
	}
}

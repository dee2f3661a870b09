/*
 * Shows a list of Sdk_ResultSet rows in list item views inflated from a layout resource whose id
 * is passed in at construction. getView inflates a view only when no recycled one is offered. It
 * then looks up the children by id name through Resources.getIdentifier in the app's own package
 * and keeps them in a ViewHolder stored as the view's tag, so recycled rows skip those lookups.
 * Each row shows up to three fee name and amount pairs, each hidden when its amount is null or
 * empty, plus a product code and a volume. quit is for teardown: it nulls the context that
 * inflation and lookups need, and it empties the shared list.
 */
package com.landania.pay.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.landania.pay.model.Sdk_ResultSet;

import java.util.ArrayList;
import java.util.List;

public class Sdk_ResultSetListAdapter extends BaseAdapter {
	/**
	 * Needed by getView both to inflate rows and to resolve view ids by name; it is null after
	 * quit.
	 */
	private Context context;
	/**
	 * Layout resource inflated for each new row; it must define views with the id names that
	 * getView looks up.
	 */
	private int ViewId;
	/**
	 * The constructor replaces this initial list with the caller's own list object, so the adapter
	 * and the caller share one list.
	 */
	private List<Sdk_ResultSet> resultSetList = new ArrayList<Sdk_ResultSet>();

	public Sdk_ResultSetListAdapter(Context context,
			List<Sdk_ResultSet> resultSetList, int ViewId) {
		this.context = context;
		this.resultSetList = resultSetList;
		this.ViewId = ViewId;
	}

	/**
	 * Because the list is shared, clearing it here also empties the caller's list.
	 */
	public void quit() {
		context = null;
		resultSetList.clear();
	}

	@Override
	public int getCount() {
		return resultSetList.size();
	}

	@Override
	public Sdk_ResultSet getItem(int position) {
		return resultSetList.get(position);
	}

	@Override
	public long getItemId(int positon) {
		return positon;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A recycled view already carries its holder, so only new views pay for inflation and the
		// name-based id lookups.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(context, ViewId, null);
			holder.backgroundLinearLayout = (LinearLayout) convertView
					.findViewById(context.getResources().getIdentifier(
							"backgroundLinearLayout", "id",
							context.getPackageName()));
			holder.feeName1LinearLayout = (LinearLayout) convertView
					.findViewById(context.getResources().getIdentifier(
							"feeName1LinearLayout", "id",
							context.getPackageName()));

			holder.feeName1TextView = (TextView) convertView.findViewById(context.getResources().getIdentifier("feeName1TextView", "id",
							context.getPackageName()));

			holder.fee1TextView = (TextView) convertView
					.findViewById(context.getResources().getIdentifier(
							"fee1TextView", "id", context.getPackageName()));
			holder.feeName2LinearLayout = (LinearLayout) convertView
					.findViewById(context.getResources().getIdentifier(
							"feeName2LinearLayout", "id",
							context.getPackageName()));
			holder.feeName2TextView = (TextView) convertView
					.findViewById(context.getResources().getIdentifier(
							"feeName2TextView", "id", context.getPackageName()));

			holder.fee2TextView = (TextView) convertView
					.findViewById(context.getResources().getIdentifier(
							"fee2TextView", "id", context.getPackageName()));
			holder.feeName3LinearLayout = (LinearLayout) convertView
					.findViewById(context.getResources().getIdentifier(
							"feeName3LinearLayout", "id",
							context.getPackageName()));
			holder.feeName3TextView = (TextView) convertView
					.findViewById(context.getResources().getIdentifier(
							"feeName3TextView", "id", context.getPackageName()));
			holder.fee3TextView = (TextView) convertView
					.findViewById(context.getResources().getIdentifier(
							"fee3TextView", "id", context.getPackageName()));
			holder.prdCodeTextView = (TextView) convertView
					.findViewById(context.getResources().getIdentifier(
							"prdCodeTextView", "id", context.getPackageName()));
			holder.volTextView = (TextView) convertView
					.findViewById(context.getResources().getIdentifier(
							"volTextView", "id", context.getPackageName()));

			// The tag is the only link from a recycled view back to its holder, and the else
			// branch below depends on it.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		final Sdk_ResultSet resultSet = getItem(position);
		// Fee 1 is shown only when its amount is non-null and non-empty. For example, an amount of
		// "2.50" shows as "2.50元", while "" hides the whole pair.
		if (resultSet.getFee1() != null && !resultSet.getFee1().equals("")) {
			holder.feeName1LinearLayout.setVisibility(View.VISIBLE);
			holder.feeName1TextView.setText(resultSet.getFeeName1().toString());
			holder.fee1TextView.setText(resultSet.getFee1().toString() + "元");
		} else {
			// Hiding must be explicit because a recycled view may still show this pair as visible
			// from an earlier row.
			holder.feeName1LinearLayout.setVisibility(View.GONE);
		}
		if (resultSet.getFee2() != null && !resultSet.getFee2().equals("")) {
			holder.feeName2LinearLayout.setVisibility(View.VISIBLE);
			holder.feeName2TextView.setText(resultSet.getFeeName2().toString());
			holder.fee2TextView.setText(resultSet.getFee2().toString() + "元");
		} else {
			holder.feeName2LinearLayout.setVisibility(View.GONE);
		}

		if (resultSet.getFee3() != null && !resultSet.getFee3().equals("")) {
			holder.feeName3LinearLayout.setVisibility(View.VISIBLE);
			holder.feeName3TextView.setText(resultSet.getFeeName3().toString());
			holder.fee3TextView.setText(resultSet.getFee3().toString() + "元");
		} else {
			holder.feeName3LinearLayout.setVisibility(View.GONE);
		}

		holder.prdCodeTextView.setText(resultSet.getPrdCode());
		// String concatenation appends the 份 suffix; for example, a volume of "100" shows as
		// "100份".
		holder.volTextView.setText(resultSet.getVol() + "份");

		return convertView;
	}

	class ViewHolder {
		private LinearLayout backgroundLinearLayout;
		private LinearLayout feeName1LinearLayout;
		private LinearLayout feeName2LinearLayout;
		private LinearLayout feeName3LinearLayout;
		private TextView feeName1TextView;
		private TextView fee1TextView;
		private TextView feeName2TextView;
		private TextView fee2TextView;
		private TextView feeName3TextView;
		private TextView fee3TextView;
		private TextView prdCodeTextView;
		private TextView volTextView;

	}

}

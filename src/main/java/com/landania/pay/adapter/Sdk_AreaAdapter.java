/*
 * Feeds a list or drop-down with one plain text row per Sdk_ProvinceCity, showing its name; the
 * item id is simply the position.
 */
package com.landania.pay.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.landania.pay.model.Sdk_ProvinceCity;

import java.util.List;

/**
 * A drop-down list of provinces, cities or bind modes: their names.
 */
public class Sdk_AreaAdapter extends BaseAdapter {
	private Activity activity;
	private List<Sdk_ProvinceCity> list;

	public Sdk_AreaAdapter(Activity activity, List<Sdk_ProvinceCity> list) {
		this.activity = activity;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Sdk_ProvinceCity getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Reuses a recycled row when one is offered; the cast holds because every row this adapter
		// makes is a bare TextView.
		TextView text = convertView == null ? new TextView(activity) : (TextView) convertView;
		// Padding values are raw pixels, so they are not scaled by screen density.
		text.setPadding(20, 20, 20, 20);
		text.setText(list.get(position).getName());
		return text;
	}
}

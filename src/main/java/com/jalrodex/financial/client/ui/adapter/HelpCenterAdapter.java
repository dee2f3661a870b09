package com.jalrodex.financial.client.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalrodex.financial.client.R;

import java.util.Map;

/**
 * Questions and answers of one help category. The map holds keys "0" to "n-1": the first half
 * are the questions, the second half their answers in the same order, so row k shows key k and
 * key k + n/2.
 */
public class HelpCenterAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private Map<String, String> mMap;

	public HelpCenterAdapter(Context context, Map<String, String> map) {
		mInflater = LayoutInflater.from(context);
		mMap = map;
	}

	@Override
	public int getCount() {
		return mMap.size() / 2;
	}

	/**
	 * The question of the row.
	 */
	@Override
	public String getItem(int position) {
		return mMap.get(String.valueOf(position));
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_help_center, null);
			holder = new ViewHolder();
			holder.textView_help_center_question = (TextView) convertView.findViewById(R.id.textView_help_center_question);
			holder.textView_help_center_answer = (TextView) convertView.findViewById(R.id.textView_help_center_answer);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.textView_help_center_question.setText(getItem(position));
		holder.textView_help_center_answer.setText(mMap.get(String.valueOf(position + getCount())));
		return convertView;
	}

	class ViewHolder {
		TextView textView_help_center_question;
		TextView textView_help_center_answer;
	}
}

/*
 * Feeds a ListView with media reports. refreshAll replaces the rows with a copy of a new list, and
 * addResultListAtLast appends a page to that copy. Each call then notifies the list, which reads
 * getCount and getItem again. getView reuses row views through a ViewHolder tag and loads the
 * picture only when the shared ImageLoader is set up.
 */
package com.jalrodex.financial.client.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalrodex.financial.client.R;
import com.jalrodex.financial.client.base.ResultBase;
import com.jalrodex.financial.client.info.MediaReportInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Media reports, one row per MediaReportInfo: picture, title, source and time.
 */
public class MediaMoreAdapter extends BaseAdapter {

	/**
	 * Null until the first list arrives; getCount reports 0 meanwhile, so getItem is never
	 * reached.
	 */
	private List<ResultBase> mResultInfoList;
	private LayoutInflater mInflater;

	public MediaMoreAdapter(Context context) {
		mInflater = LayoutInflater.from(context);
	}

	/**
	 * Appends a later page. The adapter keeps its own copy, so the caller's lists stay as they are.
	 */
	public void addResultListAtLast(List<ResultBase> list) {
		if (mResultInfoList == null) {
			// Copying on first use means a later addAll never writes into the list the caller
			// passed.
			mResultInfoList = new ArrayList<ResultBase>(list);
		} else {
			mResultInfoList.addAll(list);
		}
		// Without this, the ListView would keep drawing the old row count.
		notifyDataSetChanged();
	}

	public void refreshAll(List<ResultBase> list) {
		// Drops every row held so far, including appended pages.
		mResultInfoList = new ArrayList<ResultBase>(list);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mResultInfoList == null ? 0 : mResultInfoList.size();
	}

	@Override
	public MediaReportInfo getItem(int position) {
		// Every element must be a MediaReportInfo, otherwise this cast throws ClassCastException.
		return (MediaReportInfo) mResultInfoList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Only a newly inflated row looks up its views; a recycled one takes them from its tag.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_media_more, null);
			holder = new ViewHolder();
			holder.imageView_media_more_img = (ImageView) convertView.findViewById(R.id.imageView_media_more_img);
			holder.textView_media_more_title = (TextView) convertView.findViewById(R.id.textView_media_more_title);
			holder.textView_media_more_source = (TextView) convertView.findViewById(R.id.textView_media_more_source);
			holder.textView_media_more_time = (TextView) convertView.findViewById(R.id.textView_media_more_time);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Each field is set on every call, so a recycled row shows none of its previous report's
		// text.
		MediaReportInfo info = getItem(position);
		holder.textView_media_more_title.setText(info.getMedia_title());
		holder.textView_media_more_source.setText(info.getMedia_source());
		holder.textView_media_more_time.setText(info.getMedia_time());
		// The image loader is configured by the home page; until then the row has no picture.
		if (ImageLoader.getInstance().isInited()) {
			// A recycled row keeps whatever its image view last showed until this load replaces
			// it.
			ImageLoader.getInstance().displayImage(info.getMedia_img(), holder.imageView_media_more_img);
		}
		return convertView;
	}

	class ViewHolder {
		ImageView imageView_media_more_img;
		TextView textView_media_more_title;
		TextView textView_media_more_source;
		TextView textView_media_more_time;
	}
}

/*
 * Lists expired coupons read-only in the same row layout as the unused list. getView fills each
 * MyCouponUsedInfo row with its value, tips, end date and type name. It hides the action area,
 * shows the expired image and gives every row the same used background. The list is supplied by
 * addResultListAtLast or refreshAll and emptied by clearAll.
 */
package com.jalrodex.financial.client.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrodex.financial.client.R;
import com.jalrodex.financial.client.base.ResultBase;
import com.jalrodex.financial.client.info.MyCouponUsedInfo;

import java.util.List;

public class MyCouponNoUsedPastAdapter extends BaseAdapter {
	private List<ResultBase> list;

	private Context context;

	public MyCouponNoUsedPastAdapter(Context context) {
		this.context = context;
	}

	/**
	 * The first call keeps the caller's list object, and later calls append into it, so the
	 * caller's list grows too.
	 */
	public void addResultListAtLast(List<ResultBase> list) {
		if (this.list == null) {
			this.list = list;

		} else
			this.list.addAll(list);

		notifyDataSetChanged();
	}

	/**
	 * Clears the referenced list in place; observers are notified even when there was nothing to
	 * clear.
	 */
	public void clearAll() {
		if (list != null)
			list.clear();
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list != null && list.size() > position ? list.get(position)
				: null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressWarnings("deprecation")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.listview_item_coupon, null);
			holder.textView_coupon_value = (TextView) convertView
					.findViewById(R.id.textView_coupon_value);
			holder.textView_coupon_text = (TextView) convertView
					.findViewById(R.id.textView_coupon_text);
			holder.textview_coupon_time = (TextView) convertView
					.findViewById(R.id.textview_coupon_time);
			holder.textView_coupon_type = (TextView) convertView
					.findViewById(R.id.textView_coupon_type);
			holder.textview_my_coupon = (TextView) convertView
					.findViewById(R.id.textview_my_coupon);
			holder.rl = (RelativeLayout) convertView.findViewById(R.id.rl_coupon);
			holder.iv = (ImageView) convertView
					.findViewById(R.id.imageview_coupon);
			holder.ll = (LinearLayout) convertView
					.findViewById(R.id.linerlayout_coupon);
			holder.rl_coupon_xinshou = (RelativeLayout) convertView
					.findViewById(R.id.rl_coupon_xinshou);
			holder.rl_coupon_xinshou1 = (RelativeLayout) convertView
					.findViewById(R.id.rl_coupon_xinshou1);
			convertView.setTag(holder);

		} else
			holder = (ViewHolder) convertView.getTag();

		// Items must be MyCouponUsedInfo; any other ResultBase subclass throws ClassCastException.
		MyCouponUsedInfo info = (MyCouponUsedInfo) getItem(position);

		// Keeps the text before the first dot, so "20.0" shows as "20"; a value without a dot is
		// kept whole.
		String str = info.getValue() + "";
		String[] arr = str.split("\\.");
		String val = "";
		for (int i = 0; i < arr.length; i++) {
			val = arr[0];
		}

		holder.textView_coupon_value.setText(val);
		// Hiding the action area leaves expired rows with nothing to tap; the expired image takes
		// its place.
		holder.rl.setVisibility(View.GONE);
		holder.iv.setImageResource(R.drawable.my_coupon_past_img);
		holder.iv.setVisibility(View.VISIBLE);
		holder.textview_my_coupon.setText(info.getTips());
		holder.textView_coupon_text.setText(info.getTopTip());
		// Keeps the first ten characters of the end time, so a shorter string makes substring
		// throw.
		holder.textview_coupon_time.setText(info.getEndTime().substring(0, 10));


		Integer.valueOf(info.getUseRuleType());
		// A borrowActivity of 3 shows the second badge, and any other value hides it.
		if (info.getBorrowActivity() == 3) {
			holder.rl_coupon_xinshou1.setVisibility(View.VISIBLE);
		} else
			holder.rl_coupon_xinshou1.setVisibility(View.GONE);

		String couponTypeName = info.getTypeName();

		// Each known type name shows rl_coupon_xinshou and sets its own background; a name
		// matching none leaves the recycled row's visibility unchanged.
		if ("现金券".equals(couponTypeName)) {

			holder.ll.setBackgroundResource(R.drawable.my_coupon_cash);
			holder.rl_coupon_xinshou.setVisibility(View.VISIBLE);
		} else if ("抵扣券".equals(couponTypeName)) {
			holder.rl_coupon_xinshou.setVisibility(View.VISIBLE);
			holder.ll.setBackgroundResource(R.drawable.my_coupon_deduction);
		} else if ("满减券".equals(couponTypeName)) {
			holder.rl_coupon_xinshou.setVisibility(View.VISIBLE);
			holder.ll.setBackgroundResource(R.drawable.my_coupon_subtract);
		}
		// Runs after every branch, so each row ends with the used background whatever its type.
		holder.ll.setBackgroundResource(R.drawable.my_coupon_deduction_used);
		holder.textView_coupon_type.setText(couponTypeName);
		return convertView;
	}

	/**
	 * Adopts the caller's list object in place of the current one and refreshes.
	 */
	public void refreshAll(List<ResultBase> results) {
		this.list = results;
		notifyDataSetChanged();
	}

	class ViewHolder {
		TextView textView_coupon_value;
		TextView textView_coupon_text;
		TextView textview_coupon_time;
		TextView textView_coupon_type;
		TextView textview_my_coupon;
		RelativeLayout rl;
		ImageView iv;
		LinearLayout ll;
		RelativeLayout rl_coupon_xinshou,rl_coupon_xinshou1;
	}

}

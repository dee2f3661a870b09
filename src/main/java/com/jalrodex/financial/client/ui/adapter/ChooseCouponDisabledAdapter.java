/*
 * Shows, read-only, the coupons that cannot be used: amount, end date, tip texts, name, and a
 * badge for borrow activity 3. Rows use their own layout and carry no selection state or click
 * handling. Every row ends up with the disabled background whatever its type.
 */
package com.jalrodex.financial.client.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrodex.financial.client.R;
import com.jalrodex.financial.client.info.UnUsableUserCouponInfoes;

import java.util.List;

/**
 * 类简介: 不可用优惠券展示适配器
 */


public class ChooseCouponDisabledAdapter extends BaseAdapter implements View.OnClickListener {
	
	private Context context;
	/**
	 * Held by reference, so clearAll empties the caller's list.
	 */
	private List<UnUsableUserCouponInfoes> list;
	
	public ChooseCouponDisabledAdapter(Context context, List<UnUsableUserCouponInfoes> list) {
		super();
		this.context = context;
		this.list = list;
	}
	
	public void clearAll() {
		if(list != null) {
			list.clear();
		}
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list == null ? 0 :list.size();
	}

	@Override
	public Object getItem(int position)
	{
		// Returns null instead of throwing for a position past the end.
		return  list != null && list.size() > position ? list.get(position) : null;
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ViewHolder holder;
		if (convertView == null)
		{
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.fragment_select_coupons_tabs_item2, null);
			holder.select_coupons_num_textView  = (TextView) convertView.findViewById(R.id.select_coupons_num_textView);
			holder.textview_select_date = (TextView) convertView.findViewById(R.id.textview_select_date);
			holder.textview_select_name = (TextView) convertView.findViewById(R.id.textview_select_name);
			holder.textview_select_tip = (TextView) convertView.findViewById(R.id.textview_select_tip);
			holder.textview_select_tips = (TextView) convertView.findViewById(R.id.textview_select_tips);
			holder.ll = (LinearLayout) convertView.findViewById(R.id.ll_select);
			holder.textview_coupon_xinshou = (TextView) convertView.findViewById(R.id.textview_coupon_xinshou);
			convertView.setTag(holder);
		}
		else
		{
			holder = (ViewHolder) convertView.getTag();
		}
		UnUsableUserCouponInfoes infoes = list.get(position);
		// The amount shown is the text before the first dot, for example "20.5" shows "20".
		String[] getnums = (infoes.getValue()+"").split("\\.");
		String str="";
		for (int g=0;g<getnums.length;g++){
			str=getnums[0];
		}
		holder.select_coupons_num_textView.setText(str);
		// Keeps the first ten characters of the end time; shorter text throws
		// StringIndexOutOfBoundsException.
		holder.textview_select_date.setText(infoes.getEndTime().substring(0, 10));
		holder.textview_select_tip.setText(infoes.getTopTip());
		holder.textview_select_tips.setText(infoes.getTips());
		if(infoes.getBorrowActivity() == 3){
			holder.textview_coupon_xinshou.setVisibility(View.VISIBLE);
		}else{
			holder.textview_coupon_xinshou.setVisibility(View.GONE);
		}
		int useRuleType = Integer.valueOf(infoes.getUseRuleType());
		String str1 = infoes.getTypeName();
		if ("现金券".equals(str1)) {
			holder.ll.setBackgroundResource(R.drawable.select_coupon_cash);
		} else if("抵扣券".equals(str1)) {
			holder.ll.setBackgroundResource(R.drawable.select_coupons_rebate);
		} else if("满减券".equals(str1)) {
			holder.ll.setBackgroundResource(R.drawable.select_coupon_subtract);
		}
		// Applied after the type branch, so every unusable coupon shows the disabled background.
		holder.ll.setBackgroundResource(R.drawable.select_coupon_disabled);
		holder.textview_select_name.setText(str1);
		return convertView;
	}
	
	@Override
	public void onClick(View v) {
		int id = v.getId();
		
	}
	
	class ViewHolder {
		LinearLayout ll;
		ImageView select_coupons_checkBox_img;
		TextView select_coupons_num_textView;
		ImageView select_coupons_c_img;
		TextView textview_select_date;
		TextView textview_select_name;
		TextView textview_select_tip;
		TextView textview_select_tips;
		TextView textview_coupon_xinshou;
	}
	
}

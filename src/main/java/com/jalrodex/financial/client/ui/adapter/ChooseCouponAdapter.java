/*
 * Shows the coupons that can be used and lets the user pick at most one by tapping its row.
 * Selection is held in listCode, a list of flags parallel to list. A tap either clears the tapped
 * coupon or makes it the only one set. The picked coupon's id and deduction value are written
 * through MyShared, and deselecting calls share.clearAll(). An optional ordid preselects the
 * coupon with that id when its row is drawn. The first tap drops ordid so the user's choice is not
 * overridden later.
 */
package com.jalrodex.financial.client.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrodex.financial.client.R;
import com.jalrodex.financial.client.info.UsableUserCouponInfoes;
import com.jalrodex.financial.client.share.MyShared;

import java.util.ArrayList;
import java.util.List;

/**
 * 类简介: 可用优惠券数据适配器
 */
public class ChooseCouponAdapter extends BaseAdapter implements View.OnClickListener
{
	private Context context;
	private List<UsableUserCouponInfoes> list;
	/**
	 * One flag per coupon, filled with false in the constructors. It must stay the same length as
	 * list, which is why clearAll empties both.
	 */
	private List<Boolean> listCode = new ArrayList<>();
	private boolean isCheck = false;
	private MyShared share;
	/**
	 * Id, as text, of a coupon to show as already selected; null means no preselection.
	 */
	private String ordid = null;
	
	/**
	 * list is read at once, so it must not be null here even though later methods allow null.
	 */
	public ChooseCouponAdapter(Context context, List<UsableUserCouponInfoes> list)
	{
		super();
		this.context = context;
		this.list = list;
		for (int i = 0; i < list.size(); i++)
		{
			listCode.add(false);
		}
		share = new MyShared(context);
	}

	public ChooseCouponAdapter(Context context, List<UsableUserCouponInfoes> list,String ordid)
	{
		super();
		this.context = context;
		this.list = list;
		for (int i = 0; i < list.size(); i++)
		{
			listCode.add(false);
		}
		share = new MyShared(context);
		this.ordid = ordid;
	}
	
	/**
	 * list is the caller's object, so the caller's list is emptied too.
	 */
	public void clearAll()
	{
		if (list != null)
		{
			list.clear();
			listCode.clear();
		}
		this.notifyDataSetChanged();
	}
	
	@Override
	public int getCount()
	{
		return list == null ? 0 : list.size();
	}
	
	@Override
	public Object getItem(int position)
	{
		// Returns null for a position past the end instead of throwing.
		return list != null && list.size() > position ? list.get(position) : null;
	}
	
	@Override
	public long getItemId(int position)
	{
		return position;
	}
	
	/**
	 * 类简介: 可用优惠券
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		final ViewHolder holder;
		if (convertView == null)
		{
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.fragment_select_coupons_tabs_item, null);
			holder.select_coupons_checkBox_img = (ImageView) convertView.findViewById(R.id.select_coupons_checkBox_img);
			holder.select_coupons_num_textView = (TextView) convertView.findViewById(R.id.select_coupons_num_textView);
			holder.textview_select_date = (TextView) convertView.findViewById(R.id.textview_select_date);
			holder.textview_select_name = (TextView) convertView.findViewById(R.id.textview_select_name);
			holder.textview_select_tip = (TextView) convertView.findViewById(R.id.textview_select_tip);
			holder.textview_select_tips = (TextView) convertView.findViewById(R.id.textview_select_tips);
			holder.ll = (LinearLayout) convertView.findViewById(R.id.ll_select);
			holder.textview_coupon_san = (TextView) convertView.findViewById(R.id.textview_coupon_san);
			holder.textview_coupon_xinshou = (TextView) convertView.findViewById(R.id.textview_coupon_xinshou);
			// The default background and badge visibility are captured once so that rows of an
			// unrecognized type, when reused, are restored to them.
			holder.defaultBackground = holder.ll.getBackground();
			holder.defaultSanVisibility = holder.textview_coupon_san.getVisibility();
			convertView.setTag(holder);
		}
		else
		{
			holder = (ViewHolder) convertView.getTag();
		}
		final UsableUserCouponInfoes infoes = list.get(position);
		// Preselection happens at bind time, so the matching coupon is flagged only once its row
		// is drawn. Each redraw of that row resets the flags to it alone.
		if(ordid != null){
			if(ordid.equals(infoes.getId()+"")){
				for(int i=0;i<listCode.size();i++){
					listCode.set(i, false);
				}
				listCode.set(position, true);
			}
		}
		holder.ll.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Clearing ordid stops later binds from forcing the preselected coupon back over
				// the user's tap.
				ordid = null;
				// Toggle: tapping the selected coupon clears it and the stored values; tapping any
				// other clears every flag and sets only this one.
				if (listCode.get(position) == true)
				{
					isCheck = false;
					listCode.set(position, false);
					share.clearAll();
				}
				else
				{
					isCheck = true;
					for (int i=0;i<listCode.size();i++)
					{
						listCode.set(i, false);
					}
					listCode.set(position, true);
					share.saveInfo(list.get(position).getId()+"",(int)list.get(position).getDeductionValue());
				}
				// A full redraw is needed so the previously selected row also swaps its image.
				notifyDataSetChanged();
			}
		});
		
		if (listCode.get(position) == true)
		{
			holder.select_coupons_checkBox_img.setImageResource(R.drawable.select_coupons_b);
		}
		else
		{
			holder.select_coupons_checkBox_img.setImageResource(R.drawable.select_coupons_a);
		}
		
		// Shows the text before the first dot. For example "50.0" splits into "50" and "0" and
		// shows "50". The loop always leaves getnums[0], and the dot is escaped because split
		// takes a regex.
		String[] getnums = (infoes.getValue()+"").split("\\.");
		String str="";
		for (int g=0;g<getnums.length;g++){
			str=getnums[0];
		}
		holder.select_coupons_num_textView.setText(str);
		// Keeps the first ten characters of the end time and throws if the text is shorter.
		holder.textview_select_date.setText(infoes.getEndTime().substring(0, 10));
		holder.textview_select_tip.setText(infoes.getTopTip());
		holder.textview_select_tips.setText(infoes.getTips());
		// Only borrow activity 3 shows the xinshou badge; GONE in the other case resets recycled
		// rows.
		if(infoes.getBorrowActivity() == 3){
			holder.textview_coupon_xinshou.setVisibility(View.VISIBLE);
		}else{
			holder.textview_coupon_xinshou.setVisibility(View.GONE);
		}
		// Every branch sets both the badge visibility and the background, so a recycled row never
		// keeps the look of a different coupon type.
		String str1 = infoes.getTypeName();
		if ("现金券".equals(str1)) {
			holder.textview_coupon_san.setVisibility(View.VISIBLE);
			holder.ll.setBackgroundResource(R.drawable.select_coupon_cash);
		} else if("抵扣券".equals(str1)) {
			holder.textview_coupon_san.setVisibility(View.VISIBLE);
			holder.ll.setBackgroundResource(R.drawable.select_coupons_rebate);
		} else if("满减券".equals(str1)) {
			holder.textview_coupon_san.setVisibility(View.VISIBLE);
			holder.ll.setBackgroundResource(R.drawable.select_coupon_subtract);
		} else {
			holder.textview_coupon_san.setVisibility(holder.defaultSanVisibility);
			holder.ll.setBackgroundDrawable(holder.defaultBackground);
		}
		holder.textview_select_name.setText(str1);
		return convertView;
	}

	/**
	 * 类简介: 可用优惠券处理类
	 */
	class ViewHolder
	{
		LinearLayout ll;
		ImageView select_coupons_checkBox_img;//选择状态
		TextView select_coupons_num_textView;//金额
		TextView textview_select_date;//日期
		TextView textview_select_name;//卷名
		TextView textview_select_tip;//描述
		TextView textview_select_tips;
		TextView textview_coupon_san;
		TextView textview_coupon_xinshou;
		Drawable defaultBackground;
		int defaultSanVisibility;
	}

	@Override
	public void onClick(View v)
	{

	}
	
}

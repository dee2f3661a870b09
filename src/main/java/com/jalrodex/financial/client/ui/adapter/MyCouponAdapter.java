/*
 * Shows used coupons in a list, casting each element to MyCouponUsedInfo and binding it to a
 * listview_item_coupon row. Each row gets the whole-number part of the value, the tips, the top
 * tip, the end date and the type name, plus a used-coupon image. The list starts as null and
 * adopts, without copying, the first list given to addResultListAtLast or refreshAll. Later
 * appends and clearAll therefore change that caller-owned list. getCount and getItem treat a null
 * list as empty, and every data method calls notifyDataSetChanged so the view is rebound.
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

public class MyCouponAdapter extends BaseAdapter {
    /**
     * Null until the first add or refresh; after that it may be the very list object a caller
     * passed in.
     */
    private List<ResultBase> list;
    private Context context;

    public MyCouponAdapter(Context context) {
        this.context = context;
    }

    public void addResultListAtLast(List<ResultBase> addList) {
        if (list == null) {
            // Stores the passed list itself, so if that list is unmodifiable, a later addAll
            // throws UnsupportedOperationException.
            list = addList;
        } else {
            list.addAll(addList);
        }
        notifyDataSetChanged();
    }

    public void clearAll() {
        // Before any data arrives there is nothing to clear, but the view is still notified.
        if (list != null) {
            list.clear();
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        // A position at or past the end yields null instead of an exception.
        return list != null && list.size() > position ? list.get(position)
                : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    class ViewHolder {
        LinearLayout ll;
        ImageView iv;
        RelativeLayout rl_coupon_xinshou, rl_coupon_xinshou1;
        RelativeLayout rl;
        TextView textView_coupon_value, textView_coupon_text,
                textview_coupon_time, textView_coupon_type, textview_my_coupon;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // The holder is built once per inflated row and cached in the tag, so recycled rows skip
        // the findViewById lookups.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.listview_item_coupon, null);
            viewHolder.textView_coupon_value = (TextView) convertView
                    .findViewById(R.id.textView_coupon_value);
            viewHolder.textView_coupon_text = (TextView) convertView
                    .findViewById(R.id.textView_coupon_text);
            viewHolder.textview_coupon_time = (TextView) convertView
                    .findViewById(R.id.textview_coupon_time);
            viewHolder.textView_coupon_type = (TextView) convertView
                    .findViewById(R.id.textView_coupon_type);
            viewHolder.textview_my_coupon = (TextView) convertView
                    .findViewById(R.id.textview_my_coupon);
            viewHolder.rl = (RelativeLayout) convertView
                    .findViewById(R.id.rl_coupon);
            viewHolder.iv = (ImageView) convertView
                    .findViewById(R.id.imageview_coupon);
            viewHolder.ll = (LinearLayout) convertView
                    .findViewById(R.id.linerlayout_coupon);
            viewHolder.rl_coupon_xinshou = (RelativeLayout) convertView
                    .findViewById(R.id.rl_coupon_xinshou);
            viewHolder.rl_coupon_xinshou1 = (RelativeLayout) convertView
                    .findViewById(R.id.rl_coupon_xinshou1);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        MyCouponUsedInfo info = (MyCouponUsedInfo) getItem(position);

        String money = info.getValue() + "";
        // 金额截取整数
        String[] values = money.split("\\.");
        String value = "";
        for (int i = 0; i < values.length; i++) {
            value = values[0];
        }
        viewHolder.textView_coupon_value.setText(value);
        // Every row hides the rl panel and shows the used-coupon image.
        viewHolder.rl.setVisibility(View.GONE);
        viewHolder.iv.setImageResource(R.drawable.my_coupon_used_img);
        viewHolder.iv.setVisibility(View.VISIBLE);
        viewHolder.textview_my_coupon.setText(info.getTips());
        viewHolder.textView_coupon_text.setText(info.getTopTip());
        // The end time must have at least 10 characters, or substring throws
        // StringIndexOutOfBoundsException. Only the first 10 are shown.
        viewHolder.textview_coupon_time.setText(info.getEndTime().substring(0,
                10));
        Integer.valueOf(info.getUseRuleType()).intValue();

        // Visibility is set in both branches, so a recycled row never keeps the previous item's
        // state.
        if (info.getBorrowActivity() == 3) {
            viewHolder.rl_coupon_xinshou1.setVisibility(View.VISIBLE);
        } else {
            viewHolder.rl_coupon_xinshou1.setVisibility(View.GONE);
        }
        String typeName = info.getTypeName();
        // Putting the constant first means a null type name matches no branch instead of throwing.
        if ("现金券".equals(typeName)) {
            viewHolder.rl_coupon_xinshou.setVisibility(View.VISIBLE);
            viewHolder.ll
                    .setBackgroundResource(R.drawable.my_coupon_cash);
        } else if ("抵扣券".equals(typeName)) {
            viewHolder.rl_coupon_xinshou.setVisibility(View.VISIBLE);
            viewHolder.ll
                    .setBackgroundResource(R.drawable.my_coupon_deduction);
        } else if ("满减券".equals(typeName)) {
            viewHolder.rl_coupon_xinshou.setVisibility(View.VISIBLE);
            viewHolder.ll
                    .setBackgroundResource(R.drawable.my_coupon_subtract);
        }
        viewHolder.ll.setBackgroundResource(R.drawable.my_coupon_deduction_used);
        viewHolder.textView_coupon_type.setText(typeName);
        return convertView;
    }

    public void refreshAll(List<ResultBase> allList) {
        // Adopts the caller's list directly. Passing null makes getCount return 0 and getItem
        // return null.
        list = allList;
        notifyDataSetChanged();
    }
}

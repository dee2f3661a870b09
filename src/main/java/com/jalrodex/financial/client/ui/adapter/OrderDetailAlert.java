/*
 * Shows one row per borrow item of a ChangeUnderlyingInfo in an order detail list. Each row shows
 * the subject name, the amount followed by 元, the rate followed by % and the period followed by 天,
 * using cached views on recycled rows.
 */
package com.jalrodex.financial.client.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalrodex.financial.client.R;
import com.jalrodex.financial.client.base.JalroDexApplication;
import com.jalrodex.financial.client.info.ChangeUnderlyingInfo;

import java.util.ArrayList;

public class OrderDetailAlert extends BaseAdapter {

    /**
     * The initial empty list is replaced by the constructor's argument, so the adapter always
     * reads the caller's list.
     */
    private ArrayList<ChangeUnderlyingInfo.DataBean.BorrowItemsBean> mBorrowItemsBeanString = new ArrayList<>();

    /**
     * Keeps the caller's list reference, so later changes to that list show after
     * notifyDataSetChanged.
     */
    public OrderDetailAlert(ArrayList<ChangeUnderlyingInfo.DataBean.BorrowItemsBean> mBorrowItemsBeanString) {
        this.mBorrowItemsBeanString = mBorrowItemsBeanString;
    }

    @Override
    public int getCount() {
        return mBorrowItemsBeanString.size();
    }

    @Override
    public Object getItem(int i) {
        return mBorrowItemsBeanString.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {


        ViewHolder viewHolder = null;
        if (convertView == null) {
            // Inflated from the application instance with no parent; the ViewHolder is stored on
            // the tag so recycled rows reuse its views.
            convertView = View.inflate(JalroDexApplication.getInstance(), R.layout.item_order_detail,null);
            viewHolder = new ViewHolder();
            viewHolder.tv_item_order_detail_bdmc = (TextView) convertView.findViewById(R.id.tv_item_order_detail_bdmc);
            viewHolder.tv_item_order_detail_je = (TextView) convertView.findViewById(R.id.tv_item_order_detail_je);
            viewHolder.tv_item_order_detail_ll = (TextView) convertView.findViewById(R.id.tv_item_order_detail_ll);
            viewHolder.tv_item_order_detail_qx = (TextView) convertView.findViewById(R.id.tv_item_order_detail_qx);
            viewHolder.tv_item_order_detail_hklx = (TextView) convertView.findViewById(R.id.tv_item_order_detail_hklx);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Each number is joined to its unit by string concatenation, so an amount of 5000 shows as
        // "5000元". The hklx view is found in the holder but not set here.
        viewHolder.tv_item_order_detail_bdmc.setText(mBorrowItemsBeanString.get(i).getSubjectName());
        viewHolder.tv_item_order_detail_je.setText(mBorrowItemsBeanString.get(i).getBorrowingAmount() + "元");
        viewHolder.tv_item_order_detail_ll.setText(mBorrowItemsBeanString.get(i).getBorrowingRate() + "%");
        viewHolder.tv_item_order_detail_qx.setText(mBorrowItemsBeanString.get(i).getBorrowingPeriod() + "天");
        return convertView;

    }

    /**
     * Holds the five text views of one order detail row.
     */
    class ViewHolder {

        TextView tv_item_order_detail_bdmc, tv_item_order_detail_je, tv_item_order_detail_ll, tv_item_order_detail_qx, tv_item_order_detail_hklx;
    }
}

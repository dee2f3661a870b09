/*
 * Lists the underlying borrow entries of a SubmlinationInfo, one row per entry in its data's
 * borrow list, showing the subject name, the amount with "元" and the rate with "%". The list is
 * read through the info object on every call rather than copied. The adapter therefore shows
 * whatever the list holds at bind time, and the info, its data and the list must all be non-null.
 */
package com.jalrodex.financial.client.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalrodex.financial.client.R;
import com.jalrodex.financial.client.base.JalroDexApplication;
import com.jalrodex.financial.client.info.SubmlinationInfo;

/**
 * 底层标的
 */
public class UnderlyingDetailAdapter extends BaseAdapter {
    //底层标的相关信息bean
    private SubmlinationInfo  mInfo;

    /**
     * Keeps the given info; nothing is read until the list asks for rows.
     */
    public UnderlyingDetailAdapter(SubmlinationInfo info) {
        mInfo = info;
    }

    @Override
    public int getCount() {
        // Row count is the borrow list's size at the moment of the call.
        return mInfo.getData().getXmedBorrowlist().size();
    }

    @Override
    public Object getItem(int position) {
        return mInfo.getData().getXmedBorrowlist().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null ;
        // Inflates only when no recycled view is offered, caching the three text views in the tag.
        if(convertView == null){
            convertView = View.inflate(JalroDexApplication.getInstance(), R.layout.item_underlying_detail, null);
            holder = new ViewHolder();
            holder.tv_item_underlying_bdmc = convertView.findViewById(R.id.tv_item_underlying_bdmc);
            holder.tv_item_underlying_jkje = convertView.findViewById(R.id.tv_item_underlying_jkje);
            holder.tv_item_underlying_jkll = convertView.findViewById(R.id.tv_item_underlying_jkll);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }

        // Each field fetches the entry by position again; the amount and rate have "元" and "%"
        // appended to their string forms.
        holder.tv_item_underlying_bdmc.setText(mInfo.getData().getXmedBorrowlist().get(position).getSubjectName());
        holder.tv_item_underlying_jkje.setText(mInfo.getData().getXmedBorrowlist().get(position).getBorrowingAmount()+"元");
        holder.tv_item_underlying_jkll.setText(mInfo.getData().getXmedBorrowlist().get(position).getBorrowingRate()+"%");
        return convertView;
    }

    class ViewHolder{
        private TextView tv_item_underlying_bdmc;
        private TextView tv_item_underlying_jkje;
        private TextView tv_item_underlying_jkll;
    }
}

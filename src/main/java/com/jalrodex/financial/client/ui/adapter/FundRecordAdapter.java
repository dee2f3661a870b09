/*
 * Lists fund transaction records, with each row showing the order type as its title, the time, and
 * the amount followed by 元. Data enters through addResultListAtLast, which keeps the first list
 * object and appends later lists into it, or through refreshAll, which swaps the reference.
 * getView casts each entry to FundTransRecordListResultInfo and fills a cached ViewHolder. The
 * amount's color depends on whether the type equals 收益.
 */
package com.jalrodex.financial.client.ui.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalrodex.financial.client.R;
import com.jalrodex.financial.client.base.ResultBase;
import com.jalrodex.financial.client.base.JalroDexApplication;
import com.jalrodex.financial.client.info.FundTransRecordListResultInfo;
import com.jalrodex.financial.client.util.StringFormatUtil;

import java.util.List;

public class FundRecordAdapter extends BaseAdapter {

    private List<ResultBase> mResultInfoList;
    private LayoutInflater mInflater;

    public FundRecordAdapter() {
        super();
        mInflater = (LayoutInflater) JalroDexApplication.getInstance().getSystemService(JalroDexApplication.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * The first call adopts the caller's list itself. Later calls append into that same object, so
     * the caller's list grows too.
     */
    public void addResultListAtLast(List<ResultBase> list) {
        if (mResultInfoList == null) {
            mResultInfoList = list;
        } else {
            mResultInfoList.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mResultInfoList == null ? 0 : mResultInfoList.size();
    }

    @Override
    public FundTransRecordListResultInfo getItem(int position) {
        // Positions past the end give null, and entries that are not FundTransRecordListResultInfo
        // fail the cast.
        return mResultInfoList != null && mResultInfoList.size() > position ?
                (FundTransRecordListResultInfo) mResultInfoList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.activity_investment_to_collect_item, null);
            holder = new ViewHolder();
            holder.textView_invest_back_item_icon = (TextView) convertView.findViewById(R.id.textView_invest_back_item_icon);
            holder.textView_invest_back_item_title = (TextView) convertView.findViewById(R.id.textView_invest_back_item_title);
            holder.textView_invest_back_item_date = (TextView) convertView.findViewById(R.id.textView_invest_back_item_date);
            holder.textView_invest_back_item_num = (TextView) convertView.findViewById(R.id.textView_invest_back_item_num);
            // The icon is hidden once, at inflation. Since this adapter never shows it again,
            // recycled rows keep it hidden.
            holder.textView_invest_back_item_icon.setVisibility(View.GONE);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        FundTransRecordListResultInfo info = getItem(position);
        if (info != null) {
            holder.textView_invest_back_item_title.setText(info.order_type);
            holder.textView_invest_back_item_date.setText(info.time);
            // An empty or null order type blanks the amount, so a recycled row does not keep the
            // previous record's figure. Otherwise 收益 gets one color and every other type gets the
            // other, and the amount is formatted and suffixed with 元.
            if(!TextUtils.isEmpty(info.order_type)) {
                if(info.order_type.equals("收益")) {
                    holder.textView_invest_back_item_num.setTextColor(Color.parseColor("#2ABE7D"));
                } else {
                    holder.textView_invest_back_item_num.setTextColor(Color.parseColor("#fc6c0f"));
                }
                holder.textView_invest_back_item_num.setText(StringFormatUtil.getMoneyValueFromBigDecimal(info.amount) + "元");
            }else{
                holder.textView_invest_back_item_num.setText("");
            }

        }
        return convertView;
    }

    /**
     * Swaps in the given list without copying it; null yields zero rows.
     */
    public void refreshAll(List<ResultBase> list) {
        this.mResultInfoList = list;
        this.notifyDataSetChanged();
    }

    class ViewHolder {
        TextView textView_invest_back_item_title;
        TextView textView_invest_back_item_date;
        TextView textView_invest_back_item_num;
        TextView textView_invest_back_item_icon;
    }
}

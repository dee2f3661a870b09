/*
 * Adapts a list of repayment calendar entries for a ListView, inflating one row per entry and
 * reusing rows through a ViewHolder stored as the view tag. Items are held as ResultBase and cast
 * to CalendarListInfo when counted and bound. addInfo appends, refreshAll replaces and clearAll
 * empties the list, and each then calls notifyDataSetChanged so the list view redraws. A row is
 * greyed out when its payment status is the repaid string and highlighted otherwise.
 */
package com.jalrodex.financial.client.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrodex.financial.client.R;
import com.jalrodex.financial.client.base.ResultBase;
import com.jalrodex.financial.client.info.CalendarListInfo;
import com.jalrodex.financial.client.util.StringFormatUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 日历列表的适配器
 */
public class CalendarListAdapter extends BaseAdapter {

    /**
     * Created here and only cleared or appended to, never reassigned, so the null check in
     * clearAll is always true.
     */
    private List<ResultBase>  list = new ArrayList<ResultBase>();
    private Context context;

    public CalendarListAdapter(Context context) {
        this.context = context;
    }

    /**
     * infos must not be null, because addAll throws on a null collection.
     */
    public void addInfo(List<ResultBase> infos) {
        this.list.addAll(infos);
        notifyDataSetChanged();
    }

    public void clearAll() {
        if (list != null) {
            list.clear();
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // An empty list, or a first entry whose paymentStatus is null, makes the whole list report
        // zero rows even when later entries are complete. The first element must be a
        // CalendarListInfo, or the cast throws.
        if(list.size()==0){
            return 0;
        }else if(((CalendarListInfo)list.get(0)).paymentStatus==null){
            return 0;
        }else{
            return list.size();
        }
    }

    @Override
    public Object getItem(int position) {
        // A position at or past the end returns null, and getView then skips binding and returns
        // the row unchanged.
        if (list != null && list.size() > position) {
            return (CalendarListInfo) list.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    class ViewHolder {
        TextView textview_title;
        TextView textview_time;
        TextView textview_type;
        TextView textview_month;
        TextView textview_payment;
        TextView textview_type_month;
        TextView textview_money;
        TextView textview_num;

        ImageView imageview_tag;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // The row is inflated with a null parent, so layout params declared on the row's root
            // in XML are not applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.listview_calendar, null);
            holder.imageview_tag = (ImageView) convertView.findViewById(R.id.imageview_tag);
            holder.textview_time = (TextView) convertView.findViewById(R.id.textview_time);
            holder.textview_title = (TextView) convertView.findViewById(R.id.textview_title);
            holder.textview_type = (TextView) convertView.findViewById(R.id.textview_type);
            holder.textview_payment = (TextView) convertView.findViewById(R.id.textview_payment);
            holder.textview_month = (TextView) convertView.findViewById(R.id.textview_month);
            holder.textview_type_month = (TextView) convertView.findViewById(R.id.textview_type_month);
            holder.textview_money = (TextView) convertView.findViewById(R.id.textview_money);
            holder.textview_num = (TextView) convertView.findViewById(R.id.textview_num);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        CalendarListInfo info = (CalendarListInfo) getItem(position);
        if (info != null) {
            holder.textview_title.setText(info.subject_name);
            // month and receivables_time are parsed as integers to drop leading zeros, so "03" and
            // "07" give 3月7日. A non-numeric value throws NumberFormatException.
            holder.textview_time.setText(Integer.parseInt(info.month) + "月" + Integer.parseInt(info.receivables_time) + "日");

            // Entries whose forStandardSideName is "xmed" show the subsidy rate after the base
            // rate and a period in days; all other entries show only the base rate and a period in
            // months.
            if(info.forStandardSideName!=null&&info.forStandardSideName.equals("xmed")){
                // The subsidy keeps its decimals only when it has a fractional part: 1.5 exceeds
                // (int)1.5 = 1 and prints 1.5%, while 2.0 equals 2 and prints 2% instead of 2.0%.
                if(info.xmedSubsidyRate>((int)info.xmedSubsidyRate)){
                    holder.textview_payment.setText("预期年化利率"+ StringFormatUtil.subZeroAndDot(info.repayment+"")+"%" +" + "+info.xmedSubsidyRate +"%");
                }else{
                    holder.textview_payment.setText("预期年化利率"+ StringFormatUtil.subZeroAndDot(info.repayment+"")+"%" +" + "+(int)info.xmedSubsidyRate +"%");
                }
                holder.textview_month.setText(info.borrowing_period + "天");
            }else{
                holder.textview_payment.setText("预期年化利率"+ StringFormatUtil.subZeroAndDot(info.repayment+"")+"%");
                holder.textview_month.setText(info.borrowing_period + "个月");
            }
            holder.textview_type_month.setText("  " + info.repaymentDesc + "  ");
            holder.textview_money.setText("本期还款:" + info.receivables_amount + "元");
            // Only the exact status string 已回款 selects the greyed style; any other value,
            // including null, takes the pending branch.
            if ("已回款".equals(info.paymentStatus)) {
                holder.textview_type.setText(info.paymentStatus);
                holder.textview_num.setText("已回款" + info.payment_installments);
                holder.imageview_tag.setImageResource(R.drawable.calendar_date_focused_blue);
                // Both branches set every text colour and the tag image, so a recycled row never
                // keeps the colours of the item it showed before.
                holder.textview_title.setTextColor(Color.parseColor("#cfcfcf"));
                holder.textview_payment.setTextColor(Color.parseColor("#b9b9b9"));
                holder.textview_month.setTextColor(Color.parseColor("#b9b9b9"));
                holder.textview_type_month.setTextColor(Color.parseColor("#b9b9b9"));
                holder.textview_money.setTextColor(Color.parseColor("#b9b9b9"));
                holder.textview_num.setTextColor(Color.parseColor("#b9b9b9"));
            } else {
                // The status label is blanked for pending items so a recycled row does not still
                // show 已回款.
                holder.textview_type.setText("");
                holder.textview_num.setText("待回款" + info.payment_installments);
                holder.imageview_tag.setImageResource(R.drawable.calendar_date_focused_range);
                holder.textview_title.setTextColor(Color.parseColor("#535353"));
                holder.textview_payment.setTextColor(Color.parseColor("#ff9c70"));
                holder.textview_month.setTextColor(Color.parseColor("#ff9c70"));
                holder.textview_type_month.setTextColor(Color.parseColor("#ff9c70"));
                holder.textview_money.setTextColor(Color.parseColor("#535353"));
                holder.textview_num.setTextColor(Color.parseColor("#f8431d"));
            }
        }
        return convertView;
    }

    /**
     * 刷新集合的所有数据
     * @param infos The data items to be added.
     */
    public void refreshAll(List<ResultBase> infos) {
        // Clearing and then adding replaces the contents while keeping the same list object; infos
        // must not be null.
        list.clear();
        list.addAll(infos);
        notifyDataSetChanged();
    }

}

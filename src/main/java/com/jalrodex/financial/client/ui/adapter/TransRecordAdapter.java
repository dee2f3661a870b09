/*
 * Lists account transaction records. For each TransRecordResultInfo it binds the action label,
 * time and amount into a recycled row and colours the amount by its action code. The backing list
 * starts null and is filled by addResultListAtLast when paging or swapped out by refreshAll, both
 * notifying the ListView to redraw. getItem bounds-checks positions and returns null past the end,
 * and getView skips binding in that case. getMode keeps a table from integer codes to labels,
 * separate from the string action codes used for colouring.
 */
package com.jalrodex.financial.client.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrodex.financial.client.R;
import com.jalrodex.financial.client.base.ResultBase;
import com.jalrodex.financial.client.base.JalroDexApplication;
import com.jalrodex.financial.client.info.TransRecordResultInfo;
import com.jalrodex.financial.client.util.StringFormatUtil;

import java.util.List;

public class TransRecordAdapter extends BaseAdapter {
    /**
     * Null until the first add or refresh. The first appended list is kept by reference, so later
     * appends grow the caller's object.
     */
    private List<ResultBase> mResultInfoList;
    private LayoutInflater mInflater = (LayoutInflater) JalroDexApplication.getInstance().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    /**
     * The first call adopts the given list itself; each later call copies the new entries onto the
     * end of it before redrawing.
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
    public TransRecordResultInfo getItem(int position) {
        // A null list or an out-of-range position gives null; the cast assumes every entry is a
        // TransRecordResultInfo.
        if (mResultInfoList == null || mResultInfoList.size() <= position) {
            return null;
        }
        return (TransRecordResultInfo) mResultInfoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Codes are grouped by tens: 0 is a system carry-over, 1x top-ups, 2x withdrawals, 3x bids, 4x
     * claim transfers, 5x recovered, compensated or early-repaid amounts, and 61 a fund
     * redemption. Any unlisted value, such as 14 or -1, gets the default label.
     */
    private String getMode(int mode) {
        switch (mode) {
            case 0:
                return "系统结转";
            case 11:
                return "活动充值";
            case 12:
                return "线上充值";
            case 13:
                return "现金券充值";
            case 21:
                return "提现冻结";
            case 22:
                return "提现成功";
            case 23:
                return "提现失败";
            case 31:
                return "投标冻结";
            case 32:
                return "投标成功";
            case 33:
                return "投标失败";
            case 41:
                return "债权转出";
            case 42:
                return "债权接手";
            case 51:
                return "回收本金";
            case 52:
                return "回收利息";
            case 53:
                return "代偿本金";
            case 54:
                return "代偿利息";
            case 55:
                return "提前还款本金";
            case 56:
                return "提前还款利息";
            case 57:
                return "提前还款违约金";

            case 61:
                return "基金赎回";

            default:
                return "未知状态";
        }
    }

    /**
     * One holder per inflated row, stored as the view tag; rl_title and textview_time hold a month
     * header.
     */
    class ViewHolder {
        TextView textView_invest_back_item_icon;
        TextView textView_invest_back_item_title;
        RelativeLayout rl_title;
        TextView textview_time;
        TextView textView_invest_back_item_date;
        TextView textView_invest_back_item_num;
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
            holder.rl_title = (RelativeLayout) convertView.findViewById(R.id.rl_title);
            holder.textview_time = (TextView) convertView.findViewById(R.id.textview_time);
            // The icon is hidden once at inflation and never shown again on recycled rows.
            holder.textView_invest_back_item_icon.setVisibility(View.GONE);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        TransRecordResultInfo info = getItem(position);
        if (info != null) {
            // The title shows the server-supplied actionType text directly, not a label from
            // getMode.
            holder.textView_invest_back_item_title.setText(info.actionType);
            holder.textView_invest_back_item_date.setText(info.time);

            // Splitting on "-" yields at least two pieces for a dashed time. The first piece
            // followed by 年 and the second followed by 月 form the header text. A time without a
            // dash yields one piece, and the header text is left as it was. rl_title is set GONE
            // on both paths.
            String[] datas = info.time.split("-");

            if (datas.length > 1) {

                String hasHeard = datas[0] + "年" + datas[1] + "月";
                holder.textview_time.setText(hasHeard);
                holder.rl_title.setVisibility(View.GONE);
            } else {
                holder.rl_title.setVisibility(View.GONE);
            }

            holder.textView_invest_back_item_num.setText("     " + StringFormatUtil.getMoneyValueFromBigDecimal(info.amount));

            // actionCode is compared as a string with the literal on the left, so a null code
            // falls through to the grey default. Codes 57 and 61, though labelled in getMode, are
            // not listed here and also end up grey.
            if (
                    //充值
                    "11".equals(info.actionCode) || "12".equals(info.actionCode) || "13".equals(info.actionCode)
                            //债权转出
                            || "41".equals(info.actionCode)
                            //回收、代偿、提前还款
                            || "51".equals(info.actionCode) || "52".equals(info.actionCode) || "53".equals(info.actionCode) || "54".equals(info.actionCode) || "55".equals(info.actionCode) || "56".equals(info.actionCode)
                    ) {
                // Every branch sets a colour, so a recycled row never keeps the previous item's
                // amount colour.
                holder.textView_invest_back_item_num.setTextColor(Color.parseColor("#ff5c23"));
            } else if (
                    //提现成功
                    "22".equals(info.actionCode) ||
                            //投标成功
                            "32".equals(info.actionCode) ||
                            //债权接手
                            "42".equals(info.actionCode)) {
                holder.textView_invest_back_item_num.setTextColor(Color.parseColor("#2badff"));
            } else {
                holder.textView_invest_back_item_num.setTextColor(Color.parseColor("#a0a0a0"));
            }

        }

        return convertView;
    }

    /**
     * Swaps in the given list by reference; null is allowed and shows an empty list.
     */
    public void refreshAll(List<ResultBase> list) {
        this.mResultInfoList = list;
        notifyDataSetChanged();
    }

}

/*
 * Backs a list of debts grouped under status headers. Data arrives through refreshAll or
 * addResultListAtLast. Both keep the main list and also sort each new item by debtStatus into
 * three side lists, for statuses 2, 0 and 3. getView asks getFirstPosOfCategory where each group
 * starts and shows the header only on that row, so the side lists must mirror the main list: every
 * path that replaces or clears the main list also rebuilds or clears them. Row clicks reach an
 * outside OnItemClickListener through a one-second debounce that the Runnable side of the class
 * resets.
 */
package com.jalrodex.financial.client.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.common.util.CMLog;
import com.jalrodex.financial.client.R;
import com.jalrodex.financial.client.base.ResultBase;
import com.jalrodex.financial.client.base.JalroDexApplication;
import com.jalrodex.financial.client.info.TransferredDebtResultInfo;
import com.jalrodex.financial.client.util.StringFormatUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 转让中的债权列表Adapter
 */
public class TransferredDebtAdapter extends BaseAdapter implements View.OnClickListener, Runnable {
    private static final String TAG = "TransferredDebtAdapter";
    /**
     * Holds the caller's list itself, not a copy, so later appends and clearAll change that
     * caller-owned list. It is null until the first load, and getCount and getItem treat that as
     * empty.
     */
    private List<ResultBase> mResultInfoList;
    /**
     * Items with debtStatus 2, in list order; the first element marks the row that gets the
     * status-2 header.
     */
    List<ResultBase> mResultInfoList1 = new ArrayList<>();
    /**
     * Items with debtStatus 0, in list order; the first element marks the row that gets the
     * status-0 header.
     */
    List<ResultBase> mResultInfoList2 = new ArrayList<>();
    /**
     * Items with debtStatus 3, in list order; the first element marks the row that gets the
     * status-3 header.
     */
    List<ResultBase> mResultInfoList3 = new ArrayList<>();
    private LayoutInflater mInflater;
    /**
     * Debounce flag shared by all rows: a row click clears it and run() sets it back one second
     * later.
     */
    private boolean mCanClick = true;
    private AdapterView.OnItemClickListener mOnItemClickListener;

    public TransferredDebtAdapter() {
        // Takes the inflater from the application context, so callers pass no Context.
        mInflater = (LayoutInflater) JalroDexApplication.getInstance().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Appends each item of the given batch to the side list for its debtStatus. Statuses other
     * than 2, 0 and 3 go into no list, so such rows never get a header. Every item must be a
     * TransferredDebtResultInfo or the cast throws. Example: statuses [2, 2, 0, 3] put the first
     * two items in the status-2 list, the third in the status-0 list and the fourth in the
     * status-3 list.
     */
    private void addDiffCategory(List<ResultBase> mResultInfoList) {
        int size = mResultInfoList.size();
        for (int i = 0; i < size; i++) {
            TransferredDebtResultInfo listBean = (TransferredDebtResultInfo) mResultInfoList.get(i);
            int type = listBean.debtStatus;
            switch (type) {
                case 2:
                    mResultInfoList1.add(listBean);
                    break;
                case 0:
                    mResultInfoList2.add(listBean);
                    break;
                case 3:
                    mResultInfoList3.add(listBean);
                    break;
            }
        }
    }

    /**
     * Returns the main-list index of the first item in the given category, or -1 for any other id.
     * Because an empty category can hand back the start of a later group, getView uses the result
     * only when it equals the row's own position. With [2, 2, 0, 3] it returns 0 for 2, 2 for 0
     * and 3 for 3.
     */
    private int getFirstPosOfCategory(int categoryId) {

        int pos = -1;

        // an empty category falls through to the next one
        switch (categoryId) {
            case 2:
                if (mResultInfoList1.size() > 0 && mResultInfoList1.get(0) != null) {
                    // indexOf returns the first element equal to that item, as judged by the
                    // item's equals.
                    pos = mResultInfoList.indexOf(mResultInfoList1.get(0));
                    break;
                }
            case 0:
                if (mResultInfoList2.size() > 0 && mResultInfoList2.get(0) != null) {
                    pos = mResultInfoList.indexOf(mResultInfoList2.get(0));
                    break;
                }
            case 3:
                if (mResultInfoList3.size() > 0 && mResultInfoList3.get(0) != null) {
                    pos = mResultInfoList.indexOf(mResultInfoList3.get(0));
                    break;
                }
        }
        return pos;
    }

    /**
     * The first call adopts the passed list; later calls copy its elements into the held list.
     * Only the new batch is categorised, so group starts found earlier stay where they are.
     */
    public void addResultListAtLast(List<ResultBase> data) {
        if (mResultInfoList == null) {
            mResultInfoList = data;
        } else {
            mResultInfoList.addAll(data);
        }
        addDiffCategory(data);
        notifyDataSetChanged();
    }

    /**
     * Clears the main list in place together with all three side lists, so no stale group start
     * survives; a null main list stays null.
     */
    public void clearAll() {
        if (mResultInfoList != null) {
            mResultInfoList.clear();
        }
        mResultInfoList1.clear();
        mResultInfoList2.clear();
        mResultInfoList3.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mResultInfoList == null ? 0 : mResultInfoList.size();
    }

    @Override
    public TransferredDebtResultInfo getItem(int position) {
        // Returns null for a position at or past the end, or before any data is loaded.
        return mResultInfoList != null && mResultInfoList.size() > position ? (TransferredDebtResultInfo) mResultInfoList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Returns null or empty input unchanged; anything else goes through StringFormatUtil's money
     * formatter.
     */
    public String getTwoPoint(String s) {
        String str = s;
        if (!TextUtils.isEmpty(s))
            str = StringFormatUtil.getMoneyValueFromBigDecimal(s);

        return str;
    }

    //result list item
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TransferredDebtResultInfo transferredDebtResultInfo = getItem(position);
        TransferredDebtAdapter.ViewHolder viewHolder;
        // Inflates a row only when no recycled view is offered; the holder in the plain tag saves
        // repeating findViewById on later binds.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.debt_trans_header_item, null);
            viewHolder = new TransferredDebtAdapter.ViewHolder();
            viewHolder.debt_trans_item_headerView = convertView.findViewById(R.id.debt_trans_item_headerView);
            viewHolder.imageView_item_icon_id = (ImageView) convertView.findViewById(R.id.imageView_item_icon_id);
            viewHolder.textView_investment_title = (TextView) convertView.findViewById(R.id.textView_investment_title);
            viewHolder.textView_tatol = (TextView) convertView.findViewById(R.id.textView_tatol);
            viewHolder.textView_annual_rate = (TextView) convertView.findViewById(R.id.textView_annual_rate);
            viewHolder.textView_annual_mouth = (TextView) convertView.findViewById(R.id.textView_annual_mouth);
            viewHolder.textView_geyue_id = (TextView) convertView.findViewById(R.id.textView_geyue_id);
            viewHolder.textView_income_num = (TextView) convertView.findViewById(R.id.textView_income_num);
            viewHolder.textView_time = (TextView) convertView.findViewById(R.id.textView_time);
            viewHolder.textView_sub_title = (TextView) convertView.findViewById(R.id.textView_sub_title);
            viewHolder.textView_current_actoin = (TextView) convertView.findViewById(R.id.textView_current_actoin);
            viewHolder.debt_trans_item_right_select_tv = (TextView) convertView.findViewById(R.id.debt_trans_item_right_select_tv);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (TransferredDebtAdapter.ViewHolder) convertView.getTag();
        }

        // The position is stored under a resource-id key so it does not overwrite the ViewHolder
        // in the plain tag. It is reset on every bind because a recycled button may now belong to
        // another row.
        viewHolder.debt_trans_item_right_select_tv.setTag(R.id.debt_trans_item_right_select_tv, position);
        viewHolder.debt_trans_item_right_select_tv.setOnClickListener(this);

        // The header's title views are not cached in the holder, so they are looked up on each
        // bind.
        TextView debt_item_title = (TextView) viewHolder.debt_trans_item_headerView.findViewById(R.id.debt_item_title);
        TextView debt_item_title_bg = (TextView) viewHolder.debt_trans_item_headerView.findViewById(R.id.debt_item_title_bg);
        // A row is a group start when its position equals the first index of its status group. For
        // example, in [2, 2, 0, 3] rows 0, 2 and 3 show a header and row 1 does not.
        int headerPos = getFirstPosOfCategory(transferredDebtResultInfo.debtStatus);
        if (headerPos >= 0 && headerPos == position) {// 有分组的第一个条目
            viewHolder.debt_trans_item_headerView.setVisibility(View.VISIBLE);
            int status = transferredDebtResultInfo.debtStatus;
            switch (status) {
                case 2:
                    debt_item_title.setText("转让中");
                    debt_item_title_bg.setBackgroundColor(Color.parseColor("#F84202"));
                    viewHolder.debt_trans_item_right_select_tv.setBackgroundResource(R.drawable.selector_debt_list_cancel_assign);
                    break;
                case 0:
                    debt_item_title.setText("可转让");
                    debt_item_title_bg.setBackgroundColor(Color.parseColor("#2BADFF"));
                    viewHolder.debt_trans_item_right_select_tv.setBackgroundResource(R.drawable.selector_debt_list_assign);
                    break;

                case 3:
                    debt_item_title.setText("已转让");
                    debt_item_title_bg.setBackgroundColor(Color.parseColor("#FFC23E"));
                    viewHolder.debt_trans_item_right_select_tv.setBackgroundResource(R.drawable.debt_trans_header_item_yzr);
                    break;
            }

        } else {
            // Rows inside a group hide the header, but the button background is still set per
            // status, because a recycled view may carry another status's background.
            viewHolder.debt_trans_item_headerView.setVisibility(View.GONE);
            switch (transferredDebtResultInfo.debtStatus) {
                case 2:
                    viewHolder.debt_trans_item_right_select_tv.setBackgroundResource(R.drawable.selector_debt_list_cancel_assign);
                    break;
                case 0:
                    viewHolder.debt_trans_item_right_select_tv.setBackgroundResource(R.drawable.selector_debt_list_assign);
                    break;
                case 3:
                    viewHolder.debt_trans_item_right_select_tv.setBackgroundResource(R.drawable.debt_trans_header_item_yzr);
                    break;
            }
        }

        if (!TextUtils.isEmpty(transferredDebtResultInfo.borrowTitle)) {
            viewHolder.textView_investment_title.setText(transferredDebtResultInfo.borrowTitle);
        } else {
            viewHolder.textView_investment_title.setText("");
        }
        // Values are shown by plain string concatenation without formatting, and the month field
        // shows deadline divided by 30.
        viewHolder.textView_annual_rate.setText("" + transferredDebtResultInfo.annualRate);
        viewHolder.textView_annual_mouth.setText("" + transferredDebtResultInfo.deadline / 30);
        viewHolder.textView_tatol.setText("" + transferredDebtResultInfo.investment_amount);
        // Row position under the layout-id key, read back in onClick's default branch.
        convertView.setTag(R.layout.debt_trans_header_item, position);
        convertView.setOnClickListener(this);
        return convertView;
    }

    @Override
    public void onClick(View v) {
        // Button clicks and row clicks share this listener and are told apart by view id.
        switch (v.getId()) {
            case R.id.debt_trans_item_right_select_tv:
                // Reads back the position stored in getView, and the item's status is only logged.
                int pos = (int) v.getTag(R.id.debt_trans_item_right_select_tv);

                TransferredDebtResultInfo transferredDebtResultInfo = getItem(pos);
                CMLog.i("lklog  " + transferredDebtResultInfo.debtStatus);
                if (transferredDebtResultInfo.debtStatus >= 0) {
                    if (transferredDebtResultInfo.debtStatus == 2) {

                    } else if (transferredDebtResultInfo.debtStatus == 0) {

                    }
                }

                break;
            default:
                // Ignores further row clicks on every row until run() resets the flag a second
                // later; the flag is cleared even when no listener is set.
                if (this.mCanClick) {
                    this.mCanClick = false;
                    int i = ((Integer) v.getTag(R.layout.debt_trans_header_item)).intValue();
                    // The listener receives a null AdapterView and id 0, so it can rely only on
                    // the view and position.
                    if (this.mOnItemClickListener != null)
                        this.mOnItemClickListener.onItemClick(null, v, i, 0L);
                    v.postDelayed(this, 1000L);
                }
                break;

        }

    }

    /**
     * Takes the given list as the data and rebuilds the side lists from it. Clearing first keeps
     * items from the previous data from remaining as group starts.
     */
    public void refreshAll(List<ResultBase> data) {
        this.mResultInfoList = data;
        mResultInfoList1.clear();
        mResultInfoList2.clear();
        mResultInfoList3.clear();
        addDiffCategory(data);
        notifyDataSetChanged();
    }

    @Override
    public void run() {
        // Posted from onClick with a one-second delay; re-enables row clicks.
        this.mCanClick = true;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * Holds each row's child views so findViewById runs once per inflated row.
     */
    class ViewHolder {
        View debt_trans_item_headerView;
        ImageView imageView_item_icon_id;
        TextView textView_investment_title;
        TextView textView_tatol;
        TextView textView_annual_rate;
        TextView textView_annual_mouth;
        TextView textView_geyue_id;
        TextView textView_income_num;
        TextView textView_time;
        TextView textView_sub_title;
        TextView textView_current_actoin;
        TextView debt_trans_item_right_select_tv;

    }
}

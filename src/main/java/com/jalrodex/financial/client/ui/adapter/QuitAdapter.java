/*
 * Shows a user's joined plans as rows with order number, principal, planned income, a status label
 * and an action view, and reports taps on that action to a registered listener. Data lives in an
 * internal list that addData appends to, refreshData replaces and clearData empties, each followed
 * by notifyDataSetChanged. getView binds one JoinPlanResultInfo per row and stores the row
 * position on the action view. The adapter itself is the click listener and uses that stored
 * position to fetch the item in onClick. Taps only reach a caller after
 * setOnCancelButtonClickListener has been called with a listener.
 */
package com.jalrodex.financial.client.ui.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.common.CMApplication;
import com.jalrodex.financial.client.R;
import com.jalrodex.financial.client.base.ResultBase;
import com.jalrodex.financial.client.info.JoinPlanResultInfo;
import com.jalrodex.financial.client.util.StringFormatUtil;

import java.util.ArrayList;
import java.util.List;

public class QuitAdapter extends BaseAdapter implements OnClickListener {
    /**
     * Never null. Incoming lists are copied in with addAll, so the caller's list object is not
     * kept.
     */
    private List<ResultBase> mInfoList = new ArrayList<>();

    class ViewHolder {
        TextView textView_quit_item_title;
        TextView textView_quit_item_action;
        TextView textView_quit_item_sum;
        TextView textView_quit_item_interest;
        TextView textView_quit_item_type;
        TextView textView_quit_item_date;
    }

    /**
     * Null until setOnCancelButtonClickListener runs; onClick checks it and drops taps while it is
     * null.
     */
    private OnQuitCancelButtonClickListener mListener;

    public interface OnQuitCancelButtonClickListener {
        public void onCancelButtonClick(JoinPlanResultInfo info);
    }

    private LayoutInflater mInflater = null;

    public QuitAdapter() {
        mInflater = LayoutInflater.from(CMApplication
                .getApplicationContext());
    }

    public void addData(List<ResultBase> info) {
        this.mInfoList.addAll(info);
        notifyDataSetChanged();
    }

    public void refreshData(List<ResultBase> info) {
        this.mInfoList.clear();
        this.mInfoList.addAll(info);
        notifyDataSetChanged();
    }

    public void clearData() {
        this.mInfoList.clear();
        notifyDataSetChanged();
    }

    public int getDataSize() {
        return mInfoList.size();
    }


    @Override
    public int getCount() {
        return mInfoList.size();
    }

    @Override
    public Object getItem(int position) {
        // Out-of-range positions throw from ArrayList.get instead of returning null; callers cast
        // the entry to JoinPlanResultInfo.
        return mInfoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = new ViewHolder();

        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.earn_quit_item, null);
            holder.textView_quit_item_title = (TextView) convertView
                    .findViewById(R.id.textView_quit_item_title);
            holder.textView_quit_item_action = (TextView) convertView
                    .findViewById(R.id.textView_quit_item_action);
            holder.textView_quit_item_sum = (TextView) convertView
                    .findViewById(R.id.textView_quit_item_sum);
            holder.textView_quit_item_interest = (TextView) convertView
                    .findViewById(R.id.textView_quit_item_interest);
            holder.textView_quit_item_type = (TextView) convertView
                    .findViewById(R.id.textView_quit_item_type);
            holder.textView_quit_item_date = (TextView) convertView
                    .findViewById(R.id.textView_quit_item_date);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        JoinPlanResultInfo info = (JoinPlanResultInfo) getItem(position);
        if (info != null) {
            holder.textView_quit_item_title
                    .setText("马上赚" + info.order_no);
            holder.textView_quit_item_sum
                    .setText(info.original_amount);

            // A missing, non-numeric or negative plan_income_amount is shown as 0.00.
            double planIncomeAmount = StringFormatUtil.isDecimalNumber(info.plan_income_amount)
                    ? Double.parseDouble(info.plan_income_amount) : -1;
            // The -1 only needs to be negative to land in this branch. A value such as "12.5"
            // skips it and is formatted from the original string, not from the parsed double.
            if (planIncomeAmount < 0) {
                holder.textView_quit_item_interest
                        .setText(StringFormatUtil.getMoneyValueFromBigDecimal("0.00"));
            } else {
                holder.textView_quit_item_interest
                        .setText(StringFormatUtil.getMoneyValueFromBigDecimal(info.plan_income_amount) + "");
            }
            // The label depends on both the status code and the open flag; see getStatus.
            holder.textView_quit_item_type.setText(getStatus(info.status, info.isOpen));

            holder.textView_quit_item_date.setText(info.create_time);

            // The position is stored using the action view's own id as the tag key and rewritten
            // on every bind, so a recycled row always points onClick at the item it currently
            // shows.
            holder.textView_quit_item_action.setTag(
                    R.id.textView_quit_item_action, position);
            // The same adapter instance serves as listener for every row, and onClick tells the
            // rows apart only by the stored tag.
            holder.textView_quit_item_action.setOnClickListener(this);
        }

        return convertView;
    }

    /**
     * Maps the status code to a label: "-1" means applying, "0" means open or closed depending on
     * isOpen 1 or 0, "1" to "3" share one exiting label, and "4" means exited. Empty, null or
     * unknown codes, and "0" with an isOpen other than 0 or 1, return a single space.
     */
    private String getStatus(String status, int isOpen) {

        String showStatus = " ";
        if (TextUtils.isEmpty(status)) {
            showStatus = " ";
        } else if (status.equals("-1")) {
            showStatus = "申请中";

        } else if (status.equals("0")) {
            if(isOpen == 1){
                showStatus = "开放期";
            }else if(isOpen == 0){
                showStatus = "封闭期";
            }

        } else if (status.equals("1")) {
            showStatus = "退出中";

        }else if (status.equals("2")) {
            showStatus = "退出中";

        }else if (status.equals("3")) {
            showStatus = "退出中";

        }else if (status.equals("4")) {
            showStatus = "已退出";
        }
        return showStatus;
    }

    @Override
    public void onClick(View v) {
        // Only the action view is handled; its tag holds the Integer position set in getView.
        switch (v.getId()) {
            case R.id.textView_quit_item_action:
                int position = (Integer) v
                        .getTag(R.id.textView_quit_item_action);
                // The position comes from the last bind, so it indexes the current contents of
                // mInfoList.
                JoinPlanResultInfo info = (JoinPlanResultInfo) getItem(position);
                if (info != null && mListener != null) {
                    mListener.onCancelButtonClick(info);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Replaces any earlier listener; passing null silences the cancel callback.
     */
    public void setOnCancelButtonClickListener(
            OnQuitCancelButtonClickListener listener) {
        this.mListener = listener;
    }

}

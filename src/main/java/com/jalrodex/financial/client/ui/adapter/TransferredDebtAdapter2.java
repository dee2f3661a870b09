/*
 * Backs a flat list of debts where each row's labels, amounts and buttons depend on debtStatus: 5,
 * 4, -1 or 2. Data comes in through refreshAll or addResultListAtLast and is bound in getView,
 * which stores the row position as keyed tags on the two buttons and on the row itself. onClick
 * reads those positions back. For status 2 it calls the OnTransferListener, for status 4 it opens
 * DeptActivity, and for statuses 5 and -1 the purchase button opens DeptActivity2 with the item's
 * fields as extras. Plain row clicks reach an outside OnItemClickListener behind a one-second
 * debounce that run() resets.
 */
package com.jalrodex.financial.client.ui.adapter;

import android.content.Context;
import android.content.Intent;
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
import com.jalrodex.financial.client.ui.DeptActivity;
import com.jalrodex.financial.client.ui.DeptActivity2;
import com.jalrodex.financial.client.util.StringFormatUtil;

import java.util.List;

/**
 * 转让中的债权列表Adapter
 */
public class TransferredDebtAdapter2 extends BaseAdapter implements View.OnClickListener, Runnable {
    private static final String TAG = "TransferredDebtAdapter";
    /**
     * Caller-owned list kept by reference. It is null until the first load, and getCount and
     * getItem treat that as empty.
     */
    private List<ResultBase> mResultInfoList;
    private LayoutInflater mInflater;
    /**
     * Debounce flag shared by all rows: a row click clears it and run() restores it after one
     * second.
     */
    private boolean mCanClick = true;
    private AdapterView.OnItemClickListener mOnItemClickListener;
    /**
     * Must be set before the right button of a status-2 row is tapped, since onClick calls it
     * without a null check.
     */
    private OnTransferListener mOnTransferListener;

    public TransferredDebtAdapter2() {
        // Takes the inflater from the application context, so callers pass no Context.
        mInflater = (LayoutInflater) JalroDexApplication.getInstance().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

     /**
      * The first call keeps the passed list itself; later calls append to it, so that first caller
      * list grows too.
      */
     public void addResultListAtLast(List<ResultBase> data) {
        if (mResultInfoList == null) {
            mResultInfoList = data;
        } else {
            mResultInfoList .addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * Clears the held list in place, which also empties the caller's list.
     */
    public void clearAll() {
        if (mResultInfoList != null) {
            mResultInfoList.clear() ;
        }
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
        TransferredDebtAdapter2.ViewHolder viewHolder;
        // Inflates a row only when no recycled view is offered, caching its child views in the
        // holder kept in the plain tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.debt_trans_header_item, null);
            viewHolder = new TransferredDebtAdapter2.ViewHolder();
            viewHolder.imageView_item_icon_id = (ImageView) convertView.findViewById(R.id.imageView_item_icon_id);
            viewHolder.textView_investment_title = (TextView) convertView.findViewById(R.id.textView_investment_title);
            viewHolder.textView_investment_button = (TextView) convertView.findViewById(R.id.textView_investment_button);
            viewHolder.textView_tatol = (TextView) convertView.findViewById(R.id.textView_tatol);
            viewHolder.textView_annual_rate = (TextView) convertView.findViewById(R.id.textView_annual_rate);
            viewHolder.textView_annual_mouth = (TextView) convertView.findViewById(R.id.textView_annual_mouth);
            viewHolder.textView_geyue_id = (TextView) convertView.findViewById(R.id.textView_geyue_id);
            viewHolder.textView_income_num = (TextView) convertView.findViewById(R.id.textView_income_num);
            viewHolder.textView_time = (TextView) convertView.findViewById(R.id.textView_time);
            viewHolder.textview_time  = (TextView) convertView.findViewById(R.id.textview_time);
            viewHolder.textView_sub_title = (TextView) convertView.findViewById(R.id.textView_sub_title);
            viewHolder.textView_current_actoin = (TextView) convertView.findViewById(R.id.textView_current_actoin);
            viewHolder.debt_item_type = (TextView) convertView.findViewById(R.id.debt_item_type);
            viewHolder.textView_wan_id = (TextView) convertView.findViewById(R.id.textView_wan_id);
            viewHolder.debt_trans_item_right_select_tv = (TextView) convertView.findViewById(R.id.debt_trans_item_right_select_tv);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (TransferredDebtAdapter2.ViewHolder) convertView.getTag();
        }

        // Both buttons get the row position under their own id as key, which leaves the plain tag
        // for the ViewHolder. They are re-tagged on each bind because recycled rows change
        // position.
        viewHolder.debt_trans_item_right_select_tv.setTag(R.id.debt_trans_item_right_select_tv, position);
        //购买转让图标tag
        viewHolder.textView_investment_button.setTag(R.id.textView_investment_button, position);
        viewHolder.debt_trans_item_right_select_tv.setOnClickListener(this);
        viewHolder.textView_investment_button.setOnClickListener(this);
        // Each of the four handled statuses sets both buttons' visibility, the amount label and
        // the time label, so a recycled row drops the previous status's layout.
        int status = transferredDebtResultInfo.debtStatus;
        switch (status) {
            case 5://待购买
                viewHolder.debt_item_type.setText("回收金额");
                // The amount is turned into a string, passed to subPointString with 2, then
                // through the money formatter. Statuses 5 and -1 show transfer_amount with
                // transferTime, while 4 and 2 show receivables_amount with offSuperscriptTime.
                viewHolder.textView_tatol.setText(StringFormatUtil.getMoneyValueFromBigDecimal(StringFormatUtil.subPointString("" + transferredDebtResultInfo.transfer_amount, 2)));
                viewHolder.debt_trans_item_right_select_tv.setVisibility(View.GONE);
                viewHolder.textView_investment_button.setVisibility(View.VISIBLE);
                viewHolder.textView_annual_mouth.setText(transferredDebtResultInfo.transferTime);
                viewHolder.textview_time.setText("交易时间");
                break;
            case 4://转让中
                viewHolder.debt_trans_item_right_select_tv.setVisibility(View.VISIBLE);
                viewHolder.debt_trans_item_right_select_tv.setBackgroundResource(R.drawable.selector_debt_list_cancel_assign);
                viewHolder.debt_item_type.setText("回收金额");
                viewHolder.textView_tatol.setText(StringFormatUtil.getMoneyValueFromBigDecimal(StringFormatUtil.subPointString("" + transferredDebtResultInfo.receivables_amount, 2)));
                viewHolder.textView_investment_button.setVisibility(View.GONE);
                viewHolder.textView_annual_mouth.setText(transferredDebtResultInfo.offSuperscriptTime);
                viewHolder.textview_time.setText("到期时间");
                break;
            case -1://已结束
                viewHolder.debt_trans_item_right_select_tv.setVisibility(View.GONE);
                viewHolder.debt_trans_item_right_select_tv.setBackgroundResource(R.drawable.debt_trans_header_item_yjs);
                viewHolder.debt_item_type.setText("转让价格");
                viewHolder.textView_tatol.setText(StringFormatUtil.getMoneyValueFromBigDecimal(StringFormatUtil.subPointString("" + transferredDebtResultInfo.transfer_amount, 2)));
                viewHolder.textView_investment_button.setVisibility(View.VISIBLE);
                viewHolder.textView_annual_mouth.setText(transferredDebtResultInfo.transferTime);
                viewHolder.textview_time.setText("交易时间");

                break;
            case 2://可转让
                viewHolder.textView_wan_id.setVisibility(View.VISIBLE);
                viewHolder.debt_trans_item_right_select_tv.setVisibility(View.VISIBLE);
                viewHolder.debt_item_type.setText("回收金额");
                viewHolder.debt_trans_item_right_select_tv.setBackgroundResource(R.drawable.selector_debt_list_assign);
                viewHolder.textView_investment_button.setVisibility(View.GONE);
                viewHolder.textView_annual_mouth.setText(transferredDebtResultInfo.offSuperscriptTime);
                viewHolder.textview_time.setText("到期时间");
                viewHolder.textView_tatol.setText(StringFormatUtil.getMoneyValueFromBigDecimal(StringFormatUtil.subPointString("" + transferredDebtResultInfo.receivables_amount, 2)));
                break;
        }

        if (!TextUtils.isEmpty(transferredDebtResultInfo.borrowTitle)) {
            viewHolder.textView_investment_title.setText(transferredDebtResultInfo.borrowTitle);
        } else {
            viewHolder.textView_investment_title.setText("");
        }
        // The rate is concatenated into a string and formatted by getMoneyValueFromBigDecimalOne.
        viewHolder.textView_annual_rate.setText(StringFormatUtil.getMoneyValueFromBigDecimalOne(transferredDebtResultInfo.annualRate + ""));



        // Row position under the layout-id key, read back in onClick's default branch.
        convertView.setTag(R.layout.debt_trans_header_item, position);
        convertView.setOnClickListener(this);
        return convertView;
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id: the right button, the purchase button, or anything else, which is
        // treated as a row click.
        switch (v.getId()) {
            case R.id.debt_trans_item_right_select_tv:
                // Position comes from the keyed tag set on this button in getView.
                int pos = (int) v.getTag(R.id.debt_trans_item_right_select_tv);
                TransferredDebtResultInfo transferredDebtResultInfo = getItem(pos);
                CMLog.i("lklog  " + pos);
                // Negative statuses such as -1 do nothing on this button. Status 2 passes id as an
                // int, plus planServiceFee2 and debtId as strings, to the transfer listener, while
                // status 4 opens DeptActivity.
                if (transferredDebtResultInfo.debtStatus >= 0) {
                    if (transferredDebtResultInfo.debtStatus == 2) {
                        mOnTransferListener.onClick(transferredDebtResultInfo.id, ""+transferredDebtResultInfo.planServiceFee2 ,""+transferredDebtResultInfo.debtId);
                    } else if (transferredDebtResultInfo.debtStatus == 4) {
                        // Android requires FLAG_ACTIVITY_NEW_TASK when starting an activity from a
                        // non-Activity context such as the application.
                        Intent intent = new Intent(JalroDexApplication.getInstance(), DeptActivity.class);
                        intent.putExtra("investId", "" + transferredDebtResultInfo.debtId);
                        intent.putExtra("debtId", "" + transferredDebtResultInfo.id);
                        intent.putExtra("type", "2");
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        JalroDexApplication.getInstance().startActivity(intent);
                    }
                }

                break;
            case R.id.textView_investment_button:
                // Purchase-button position is read the same way; only statuses 5 and -1 launch
                // anything.
                int pos1 = (int) v.getTag(R.id.textView_investment_button);
                TransferredDebtResultInfo transferredDebtResultInfo1 = getItem(pos1);
                if (transferredDebtResultInfo1.debtStatus == 5) {

                    // Values go in as string extras by concatenation, except title, investId and
                    // offSuperscriptTime, which are passed as their own field types; status 5
                    // sends type "3".
                    Intent intent = new Intent(JalroDexApplication.getInstance(), DeptActivity2.class);
                    intent.putExtra("title", transferredDebtResultInfo1.borrowTitle );
                    intent.putExtra("annualRate", ""+transferredDebtResultInfo1.annualRate);
                    intent.putExtra("deadline", ""+transferredDebtResultInfo1.deadline);
                    intent.putExtra("receivables_amount", ""+transferredDebtResultInfo1.investment_amount);
                    intent.putExtra("expected_interest", ""+transferredDebtResultInfo1.expected_interest);
                    intent.putExtra("planServiceFee", ""+transferredDebtResultInfo1.planServiceFee);
                    intent.putExtra("serviceFeeRateSale", ""+transferredDebtResultInfo1.serviceFeeRateSale);
                    intent.putExtra("transfer_amount", ""+transferredDebtResultInfo1.transfer_amount);
                    intent.putExtra("transferTime", ""+transferredDebtResultInfo1.transferTime);
                    intent.putExtra("investId", transferredDebtResultInfo1.id);
                    intent.putExtra("investState", ""+transferredDebtResultInfo1.investState);
                    intent.putExtra("offSuperscriptTime", transferredDebtResultInfo1.offSuperscriptTime);
                    intent.putExtra("type","3");
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    JalroDexApplication.getInstance().startActivity(intent);
                } else if (transferredDebtResultInfo1.debtStatus == -1){
                    // Same launch for status -1, with type "4" and two extra values, repaymentType
                    // and receivablesInterest.
                    Intent intent = new Intent(JalroDexApplication.getInstance(), DeptActivity2.class);
                    intent.putExtra("title", transferredDebtResultInfo1.borrowTitle );
                    intent.putExtra("annualRate", ""+transferredDebtResultInfo1.annualRate);
                    intent.putExtra("deadline", ""+transferredDebtResultInfo1.deadline);
                    intent.putExtra("receivables_amount", ""+transferredDebtResultInfo1.investment_amount);
                    intent.putExtra("repaymentType", ""+transferredDebtResultInfo1.repaymentType);
                    intent.putExtra("expected_interest", ""+transferredDebtResultInfo1.expected_interest);
                    intent.putExtra("planServiceFee", ""+transferredDebtResultInfo1.planServiceFee);
                    intent.putExtra("serviceFeeRateSale", ""+transferredDebtResultInfo1.serviceFeeRateBuy);
                    intent.putExtra("transfer_amount", ""+transferredDebtResultInfo1.transfer_amount);
                    intent.putExtra("receivablesInterest", ""+ transferredDebtResultInfo1.receivablesInterest);
                    intent.putExtra("transferTime", ""+ transferredDebtResultInfo1.transferTime);
                    intent.putExtra("investId", transferredDebtResultInfo1.id);
                    intent.putExtra("investState", ""+transferredDebtResultInfo1.investState);
                    intent.putExtra("offSuperscriptTime", transferredDebtResultInfo1.offSuperscriptTime);
                    intent.putExtra("type","4");
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    JalroDexApplication.getInstance().startActivity(intent);
                }
                break;
            default:
                // Ignores row clicks on every row until run() resets the flag a second later; the
                // flag is cleared even when no listener is set.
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
     * Replaces the held list by reference; nothing is copied.
     */
    public void refreshAll(List<ResultBase> data) {
        this.mResultInfoList = data;
        notifyDataSetChanged();
    }

    @Override
    public void run() {
        this.mCanClick = true;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * Needed before any status-2 transfer tap; see the field note.
     */
    public void setOnTransferListener(OnTransferListener l){
        this.mOnTransferListener = l;
    }

    /**
     * 转让页面的点击事件
     */
    public interface OnTransferListener{
        /**
         * Receives the item's id, then planServiceFee2 and debtId converted to strings.
         */
        public void onClick(int debtId,String planServiceFee2,String investId);
    }

    /**
     * Holds each row's child views so findViewById runs once per inflated row.
     */
    class ViewHolder {
        ImageView imageView_item_icon_id;
        TextView textView_investment_title;

        TextView textView_investment_button;
        TextView textView_tatol;
        TextView textView_annual_rate;
        TextView textView_annual_mouth;
        TextView textView_geyue_id;
        TextView textView_income_num;
        TextView textView_time;
        TextView textView_sub_title;
        TextView textView_current_actoin;
        TextView debt_item_type;
        TextView textView_wan_id;
        TextView debt_trans_item_right_select_tv;
        TextView textview_time;

    }
}

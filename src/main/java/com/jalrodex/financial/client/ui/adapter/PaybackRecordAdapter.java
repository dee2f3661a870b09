/*
 * Feeds a ListView with repayment-record rows taken from a list of ResultBase entries that must be
 * PayBackRecordResultInfo objects. Callers fill it with addResultListAtLast when paging or with
 * refreshAll for a full replace. Both call notifyDataSetChanged, so the list re-queries getCount
 * and getView. The target string from the most recent append picks one of two row layouts for
 * every row, and the constructor flag adds a fixed prefix to each status text. Row views are
 * recycled through a ViewHolder stored as the view tag, so each bind sets the text colours again
 * instead of relying on a fresh view.
 */
package com.jalrodex.financial.client.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalrodex.financial.client.R;
import com.jalrodex.financial.client.base.ResultBase;
import com.jalrodex.financial.client.base.JalroDexApplication;
import com.jalrodex.financial.client.info.PayBackRecordResultInfo;
import com.jalrodex.financial.client.util.StringFormatUtil;

import java.util.List;

public class PaybackRecordAdapter extends BaseAdapter {
    public static final String TAG = "PaybackRecordAdapter";
    /**
     * Backing list. It stays null until the first append or refresh, and getCount treats null as
     * empty. The first appended list is kept by reference, not copied.
     */
    private List<ResultBase> mResultInfoList;
    private LayoutInflater mInflater = (LayoutInflater) JalroDexApplication.getInstance().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    /**
     * Set by every addResultListAtLast call rather than per row, so the latest value decides the
     * view type of all rows at once.
     */
    private String mTarget;

    /**
     * Fixed at construction; when true, the status text of every row gets the 预计 prefix.
     */
    private boolean isFupin;

    public PaybackRecordAdapter(boolean isFupin) {
        this.isFupin = isFupin;
    }

    /**
     * On the first call the given list itself becomes the backing list, so later appends addAll
     * into that same object and the caller's list grows too. The target is replaced even when the
     * list is empty.
     */
    public void addResultListAtLast(List<ResultBase> list, String target) {
        mTarget = target;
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
    public PayBackRecordResultInfo getItem(int position) {
        // Positions past the end yield null, which getView checks before binding; the cast assumes
        // every entry is a PayBackRecordResultInfo.
        if (mResultInfoList == null || mResultInfoList.size() <= position) {
            return null;
        }
        return (PayBackRecordResultInfo) mResultInfoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // The null check is needed because equals is called on mTarget itself. Only the exact
        // string "xmed" selects type 0, the layout with the extra textView_hdjl field; any other
        // value or null selects type 1.
        if (mTarget != null && mTarget.equals("xmed")) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public int getViewTypeCount() {
        // Must cover both values getItemViewType returns, 0 and 1. The ListView then only hands
        // getView a recycled view inflated for the same type, so the tag cast to ViewHolder
        // matches that layout.
        return 2;
    }

    /**
     * Caches the findViewById results for one row view. textView_hdjl is only looked up and filled
     * for type 0 rows.
     */
    class ViewHolder {
        TextView textView_invest_back_item_icon;
        TextView textView_invest_back_item_date;
        TextView textView_invest_back_item_num;
        TextView textView_invest_back_item_type;
        TextView textView_hdjl;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        int type = getItemViewType(position);
        switch (type) {
            case 0:
                if (convertView == null) {
                    convertView = mInflater.inflate(R.layout.activity_pay_back_record_item_ema, null);
                    holder = new ViewHolder();
                    holder.textView_invest_back_item_icon = (TextView) convertView.findViewById(R.id.textView_invest_back_item_icon);
                    holder.textView_invest_back_item_date = (TextView) convertView.findViewById(R.id.textView_invest_back_item_date);
                    holder.textView_invest_back_item_num = (TextView) convertView.findViewById(R.id.textView_invest_back_item_num);
                    holder.textView_invest_back_item_type = (TextView) convertView.findViewById(R.id.textView_invest_back_item_type);
                    holder.textView_hdjl = (TextView) convertView.findViewById(R.id.textView_hdjl);

                    // The icon is hidden once at inflation; recycled views keep that state because
                    // nothing in getView makes it visible again.
                    holder.textView_invest_back_item_icon.setVisibility(View.GONE);
                    convertView.setTag(holder);
                } else {
                    holder = (ViewHolder) convertView.getTag();
                }
                PayBackRecordResultInfo info = getItem(position);
                if (info != null) {
                    // hasPayment 1 greys every text with #c3c3c3, and any other value uses the
                    // darker #666666. Both branches set every colour because a recycled view may
                    // still carry the colours of the other state.
                    if (info.hasPayment == 1) {
                        holder.textView_invest_back_item_type.setVisibility(View.VISIBLE);
                        holder.textView_invest_back_item_num.setVisibility(View.VISIBLE);
                        holder.textView_invest_back_item_type.setTextColor(Color.parseColor("#c3c3c3"));
                        holder.textView_invest_back_item_num.setTextColor(Color.parseColor("#c3c3c3"));
                        holder.textView_invest_back_item_date.setTextColor(Color.parseColor("#c3c3c3"));
                        holder.textView_hdjl.setTextColor(Color.parseColor("#c3c3c3"));

                    } else {
                        holder.textView_invest_back_item_type.setVisibility(View.VISIBLE);

                        holder.textView_invest_back_item_type.setTextColor(Color.parseColor("#666666"));
                        holder.textView_invest_back_item_num.setTextColor(Color.parseColor("#666666"));
                        holder.textView_invest_back_item_date.setTextColor(Color.parseColor("#666666"));
                        holder.textView_hdjl.setTextColor(Color.parseColor("#666666"));

                    }
                    holder.textView_invest_back_item_date.setText(info.repaymentTime);
                    // repaymentSum is shown through StringFormatUtil's money formatting rather
                    // than as the raw value.
                    holder.textView_invest_back_item_num.setText(StringFormatUtil.getMoneyValueFromBigDecimal(info.repaymentSum));
                    if (isFupin) {
                        holder.textView_invest_back_item_type.setText("预计" + info.paymentStatusStr);
                    } else {
                        holder.textView_invest_back_item_type.setText(info.paymentStatusStr);
                    }
                    // String concatenation turns rebateAmt into text whatever its declared type.
                    holder.textView_hdjl.setText("" + info.rebateAmt);

                }
                break;

            case 1:
                if (convertView == null) {
                    // The type 1 layout has no textView_hdjl, so that holder field stays null and
                    // this branch never touches it.
                    convertView = mInflater.inflate(R.layout.activity_pay_back_record_item, null);
                    holder = new ViewHolder();
                    holder.textView_invest_back_item_icon = (TextView) convertView.findViewById(R.id.textView_invest_back_item_icon);
                    holder.textView_invest_back_item_date = (TextView) convertView.findViewById(R.id.textView_invest_back_item_date);
                    holder.textView_invest_back_item_num = (TextView) convertView.findViewById(R.id.textView_invest_back_item_num);
                    holder.textView_invest_back_item_type = (TextView) convertView.findViewById(R.id.textView_invest_back_item_type);
                    holder.textView_invest_back_item_icon.setVisibility(View.GONE);
                    convertView.setTag(holder);
                } else {
                    holder = (ViewHolder) convertView.getTag();
                }
                PayBackRecordResultInfo info1 = getItem(position);
                if (info1 != null) {
                    // Same colour rule as type 0, without the rebate field.
                    if (info1.hasPayment == 1) {
                        holder.textView_invest_back_item_type.setVisibility(View.VISIBLE);
                        holder.textView_invest_back_item_num.setVisibility(View.VISIBLE);
                        holder.textView_invest_back_item_type.setTextColor(Color.parseColor("#c3c3c3"));
                        holder.textView_invest_back_item_num.setTextColor(Color.parseColor("#c3c3c3"));
                        holder.textView_invest_back_item_date.setTextColor(Color.parseColor("#c3c3c3"));

                    } else {
                        holder.textView_invest_back_item_type.setVisibility(View.VISIBLE);

                        holder.textView_invest_back_item_type.setTextColor(Color.parseColor("#666666"));
                        holder.textView_invest_back_item_num.setTextColor(Color.parseColor("#666666"));
                        holder.textView_invest_back_item_date.setTextColor(Color.parseColor("#666666"));

                    }
                    holder.textView_invest_back_item_date.setText(info1.repaymentTime);
                    holder.textView_invest_back_item_num.setText(StringFormatUtil.getMoneyValueFromBigDecimal(info1.repaymentSum));
                    if (isFupin) {
                        holder.textView_invest_back_item_type.setText("预计" + info1.paymentStatusStr);
                    } else {
                        holder.textView_invest_back_item_type.setText(info1.paymentStatusStr);
                    }

                }
                break;
            default:
                break;
        }
        return convertView;
    }

    /**
     * Replaces the backing list by reference and leaves mTarget unchanged. Passing null empties
     * the list view, since getCount then returns 0.
     */
    public void refreshAll(List<ResultBase> list) {
        this.mResultInfoList = list;
        notifyDataSetChanged();
    }

}

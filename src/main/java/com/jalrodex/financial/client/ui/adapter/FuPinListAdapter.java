/*
 * Displays a user's invested loan records in a list, where the constructor's index picks one of
 * three row layouts. Mode 1 shows the next-period amount and date, mode 2 shows a bid-amount
 * summary line, and mode 3 shows the alreadyBackAmount and offSuperscriptTime fields. Callers feed
 * ResultBase lists through addResultListAtLast or refreshAll, and getView casts each entry to
 * InvestedProductResultInfo and fills a cached ViewHolder. Row taps go through onClick, which
 * forwards the position to the registered OnItemClickListener and then ignores further row taps
 * for one second, until run resets mCanClick. Two other click cases open repayment-record or
 * transfer screens through the application object.
 */
package com.jalrodex.financial.client.ui.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.common.util.CMLog;
import com.android.common.util.ToastUtil;
import com.jalrodex.financial.client.R;
import com.jalrodex.financial.client.base.ResultBase;
import com.jalrodex.financial.client.base.JalroDexApplication;
import com.jalrodex.financial.client.info.InvestedProductResultInfo;
import com.jalrodex.financial.client.ui.DeptActivity;
import com.jalrodex.financial.client.ui.PayBackRecordActivity;
import com.jalrodex.financial.client.util.StringFormatUtil;

import java.util.List;

public class FuPinListAdapter extends BaseAdapter implements View.OnClickListener, Runnable{

    private static final String	TAG="InvestedProductAdapter";//类名字

    private List<ResultBase> mResultInfoList;
    private LayoutInflater mInflater;
    private AdapterView.OnItemClickListener mOnItemClickListener;
    /**
     * Shared by every row: it is false while a forwarded row click is within its one-second
     * lockout, and run sets it back to true.
     */
    private boolean mCanClick = true;

    /**
     * Selects the row layout in getView. Only 1, 2 and 3 change section visibility; any other
     * value leaves the sections as inflated or as a recycled row left them.
     */
    private  int index;
    public FuPinListAdapter(boolean fromMyAccount,int mindex) {
        super();
        // Rows are inflated from the application-wide instance, so the adapter needs no Context
        // argument.
        mInflater = (LayoutInflater) JalroDexApplication.getInstance().getSystemService(JalroDexApplication.LAYOUT_INFLATER_SERVICE);
        this.index=mindex;
    }

    /**
     * The first call keeps the caller's list object itself rather than a copy, so later appends
     * and clearAll modify the same list the caller holds. Passing null on the first call leaves
     * the adapter empty.
     */
    public void addResultListAtLast(List<ResultBase> list) {
        if (mResultInfoList == null) {
            mResultInfoList = list;
        } else {
            mResultInfoList.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Empties the held list in place, which is the same object a caller passed to
     * addResultListAtLast or refreshAll. The reference stays, so later appends reuse it.
     */
    public void clearAll() {
        if (mResultInfoList != null) {
            mResultInfoList.clear();
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A list that was never set counts as zero rows.
        return mResultInfoList == null ? 0 : mResultInfoList.size();
    }

    @Override
    public InvestedProductResultInfo getItem(int position) {
        // Returns null for a position at or past the end instead of throwing. Every stored entry
        // must be an InvestedProductResultInfo, since the cast fails on any other ResultBase.
        return mResultInfoList != null && mResultInfoList.size() > position ? (InvestedProductResultInfo) mResultInfoList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Formats a non-empty amount string through StringFormatUtil. Null or empty input is returned
     * unchanged.
     */
    public String getTwoPoint(String s) {
        if (!TextUtils.isEmpty(s)) {
            return StringFormatUtil.getMoneyValueFromBigDecimal(s);
        } else {
            return s;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Child views are looked up only for a newly inflated row. A recycled row reuses the
        // holder stored as its plain tag, which avoids repeated findViewById calls.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_fupin_product, null);
            holder = new ViewHolder();
            holder.item_invested_product_textView_title = (TextView) convertView.findViewById(R.id.item_invested_product_textView_title);//标的
            holder.item_invested_product_textView_date = (TextView) convertView.findViewById(R.id.item_invested_product_textView_date);
            holder.item_invested_product_textView_buy_num = (TextView) convertView.findViewById(R.id.item_invested_product_textView_buy_num);//金额
            holder.item_invested_product_textView_buy_num3 = (TextView) convertView.findViewById(R.id.item_invested_product_textView_buy_num3);//金额
            holder.item_invested_product_textView_next_time = (TextView) convertView.findViewById(R.id.item_invested_product_textView_next_time);
            holder.textview_invested_secend_title=(TextView) convertView.findViewById(R.id.textview_invested_secend_title);
            holder.item_invested_product_textView_next_time2 = (TextView) convertView.findViewById(R.id.item_invested_product_textView_next_time2);

            holder.textview_invest_sum=(TextView) convertView.findViewById(R.id.textview_invest_sum);

            holder.item_invested_product_textView_next2 = (TextView) convertView.findViewById(R.id.item_invested_product_textView_next2);
            holder.item_invested_product_textView_next = (TextView) convertView.findViewById(R.id.item_invested_product_textView_next);
            holder.butt_item_invested_payment = (TextView) convertView.findViewById(R.id.butt_item_invested_payment);
            holder.butt_item_invested_rate = (TextView) convertView.findViewById(R.id.butt_item_invested_rate);
            holder.butt_item_invested_deadline = (TextView) convertView.findViewById(R.id.butt_item_invested_deadline);
            holder.ll_itme_invested_thrid=(LinearLayout) convertView.findViewById(R.id.ll_itme_invested_thrid);
            holder.ll_context=(LinearLayout) convertView.findViewById(R.id.ll_context);
            holder.ll_itme_invested_frist=(LinearLayout) convertView.findViewById(R.id.ll_itme_invested_first);
            holder.imageview_new_sanbiao=(ImageView) convertView.findViewById(R.id.imageview_new_sanbiao);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        InvestedProductResultInfo info = getItem(position);

        // Mode 1 shows only the first section. Note that realAmount uses the
        // getMoneyValueFromBigDecimal0 variant, while the next-period amount uses
        // getMoneyValueFromBigDecimal.
        if(index==1) {
            holder.ll_itme_invested_frist.setVisibility(View.VISIBLE);
            holder.ll_context.setVisibility(View.GONE);
            holder.textview_invest_sum.setVisibility(View.GONE);
            holder.ll_itme_invested_thrid.setVisibility(View.GONE);
            holder.item_invested_product_textView_next2.setText(StringFormatUtil.getMoneyValueFromBigDecimal(info.nextPeriodToReceivables));
            holder.item_invested_product_textView_next_time2.setText(info.nextPeriodDate);
            holder.item_invested_product_textView_buy_num.setText(StringFormatUtil.getMoneyValueFromBigDecimal0(info.realAmount));
            holder.textview_invested_secend_title.setText(info.borrowingTitle);
        }else if(index==2){
            holder.ll_context.setVisibility(View.GONE);
            holder.ll_itme_invested_frist.setVisibility(View.GONE);
            holder.textview_invest_sum.setVisibility(View.VISIBLE);
            holder.ll_itme_invested_thrid.setVisibility(View.GONE);
            holder.textview_invest_sum.setText("投标金额"+StringFormatUtil.getMoneyValueFromBigDecimal0(info.realAmount)+"元");
            holder.textview_invested_secend_title.setText(info.borrowingTitle);
        }else if(index==3){
            holder.ll_context.setVisibility(View.GONE);
            holder.textview_invest_sum.setVisibility(View.GONE);
            holder.ll_itme_invested_frist.setVisibility(View.GONE);
            holder.ll_itme_invested_thrid.setVisibility(View.VISIBLE);
            holder.item_invested_product_textView_next.setText(StringFormatUtil.getMoneyValueFromBigDecimal(info.alreadyBackAmount + ""));
            holder.item_invested_product_textView_next_time.setText(info.offSuperscriptTime + "");
            holder.item_invested_product_textView_buy_num3.setText(StringFormatUtil.getMoneyValueFromBigDecimal0(info.realAmount));
            holder.textview_invested_secend_title.setText(info.borrowingTitle);
        }

        if (info != null) {
            holder.item_invested_product_textView_title.setText(info.borrowTitle);// 标的
            holder.butt_item_invested_payment.setText(info.repaymentStr);
            // Decimals are shown only when the rate has a fractional part. For example, 8.5
            // exceeds its truncation 8, so it prints 8.5%, while 8.0 equals 8 and prints 8%
            // instead of 8.0%.
            if (info.annualRate > (int)info.annualRate) {
                holder.butt_item_invested_rate.setText("预期年化利率" + info.annualRate + "%");
            } else {
                holder.butt_item_invested_rate.setText("预期年化利率"+(int)info.annualRate+"%");
            }
            holder.butt_item_invested_deadline.setText(info.deadline+"个月");
            // Keeps only the text before the first space of investTime, so a value holding a date
            // and a time separated by a space shows just the date part. A value without a space is
            // shown whole.
            holder.item_invested_product_textView_date.setText("投标时间: "+info.investTime.split(" ")[0]);
            // Badge ranges are (0,3], (3,6] and above 6. Zero or negative clears the image.
            if(info.borrow_days>0&&info.borrow_days<=3){
                holder.imageview_new_sanbiao.setImageResource(R.drawable.investment_titiel_su);
            }else if(info.borrow_days>3&&info.borrow_days<=6){
                holder.imageview_new_sanbiao.setImageResource(R.drawable.investment_title_wen);
            }else if(info.borrow_days>6){
                holder.imageview_new_sanbiao.setImageResource(R.drawable.investment_title_super);
            }else{
                // Clearing is needed because a recycled row may still hold the badge of the record
                // it showed before.
                holder.imageview_new_sanbiao.setImageDrawable(null);
            }
            // Stores the position under a key separate from the holder tag, so that onClick's
            // default case can tell which row was tapped. The layout resource id serves only as a
            // unique key.
            convertView.setTag(R.layout.item_invested_product, position);
            // The adapter handles row taps itself, so callers get them through
            // setOnItemClickListener rather than the list view's own item-click callback.
            convertView.setOnClickListener(this);
        }
        return convertView;
    }

    public void notifyChanged() {
        this.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        switch (viewId) {
            case R.id.textView_time:
                // Reads the row position from a tag keyed by this view's id. Borrow statuses 2, 3
                // and 6 only show a toast; any other status opens PayBackRecordActivity with
                // investId passed as BORROW_ID.
                InvestedProductResultInfo info1 = getItem(((Integer) v.getTag(R.id.textView_time)).intValue());
                if (info1.borrowStatus == 2 || info1.borrowStatus == 3 || info1.borrowStatus == 6) {
                    ToastUtil.show("当前标还没有还款记录");
                } else {
                    JalroDexApplication.getInstance().startActivity(PayBackRecordActivity.class,
                            "BORROW_ID", info1.investId);
                }

                break;

            case R.id.textView_current_actoin:
                InvestedProductResultInfo info2 = getItem(((Integer) v.getTag(R.id.textView_current_actoin)).intValue());
                // Status 2 blocks the transfer. Otherwise, debtStatus 0 opens DeptActivity with
                // type 1 and only investId, debtStatus 2 also passes debtId as a string with type
                // 2, and any other value is only logged.
                if (info2.borrowStatus == 2) {
                    ToastUtil.show("当前标的不能转让");
                } else {
                    if (info2.debtStatus == 0) {
                        Intent intent = new Intent(JalroDexApplication.getInstance(), DeptActivity.class);
                        intent.putExtra("investId", info2.investId);
                        intent.putExtra("type", "1");
                        // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from
                        // the application context rather than from an activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        JalroDexApplication.getInstance().startActivity(intent);
                    } else if (info2.debtStatus == 2) {
                        Intent intent = new Intent(JalroDexApplication.getInstance(), DeptActivity.class);
                        intent.putExtra("investId", info2.investId);
                        intent.putExtra("debtId", info2.debtId + "");
                        intent.putExtra("type", "2");
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        JalroDexApplication.getInstance().startActivity(intent);
                    } else {
                        CMLog.e(getClass().toString(), "未知 debtStatus  " + info2.debtStatus);
                    }
                }
                break;

            default:
                // The first tap forwards the click and clears mCanClick. Posting this Runnable to
                // the view's queue restores the flag after 1000 ms, so any row tap in between is
                // dropped.
                if (mCanClick) {
                    mCanClick = false;
                    Integer position = (Integer) v.getTag(R.layout.item_invested_product);
                    if (mOnItemClickListener != null) {
                        // Passes null as the AdapterView and 0 as the id, so listeners can rely
                        // only on the position and the view.
                        mOnItemClickListener.onItemClick(null, v, position.intValue(), 0);
                    }
                    v.postDelayed(this, 1000);
                }
                break;
        }

    }

    /**
     * Replaces the reference rather than copying, so the caller's list becomes the backing list.
     * Null is allowed and yields zero rows.
     */
    public void refreshAll(List<ResultBase> list) {
        this.mResultInfoList = list;
        this.notifyDataSetChanged();
    }

    @Override
    public void run() {
        mCanClick = true;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener l) {
        mOnItemClickListener = l;
    }

    /**
     * Caches a row's child views. One is created per inflated row and stored as that row's plain
     * tag.
     */
    class ViewHolder  {
        TextView item_invested_product_textView_title;
        TextView item_invested_product_textView_buy_num;
        TextView item_invested_product_textView_buy_num3;
        TextView textview_invested_secend_title;
        TextView item_invested_product_textView_date;

        TextView item_invested_product_textView_next_time;
        TextView item_invested_product_textView_next;

        TextView item_invested_product_textView_next_time2;
        TextView item_invested_product_textView_next2;

        TextView butt_item_invested_payment;
        //预期随利率
        TextView butt_item_invested_rate;
        //期限
        TextView butt_item_invested_deadline;
        LinearLayout ll_itme_invested_frist;
        LinearLayout ll_itme_invested_thrid;
        LinearLayout ll_context;
        ImageView imageview_new_sanbiao;
        TextView textview_invest_sum;

    }
}

/*
 * Binds investment products to list rows for an AdapterView, restyling every reused row from its
 * InvestmentResultInfo item. refreshAll copies the current product list from the shared
 * CurrentInvestmentListData holder into the adapter's own list. getView reads items back through
 * getItem to fill a ViewHolder cached on each row. Each bound row stores its position under a view
 * tag, and onClick reads that tag to pass one click to the registered OnItemClickListener, then
 * ignores further clicks until run re-enables them a second later. Creating the adapter restarts
 * the shared JalrodexCountDownTimer.
 */
package com.jalrodex.financial.client.ui.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.common.util.CMLog;
import com.jalrodex.financial.client.R;
import com.jalrodex.financial.client.base.ResultBase;
import com.jalrodex.financial.client.base.JalroDexApplication;
import com.jalrodex.financial.client.data.CurrentInvestmentListData;
import com.jalrodex.financial.client.info.InvestmentResultInfo;
import com.jalrodex.financial.client.util.StringFormatUtil;
import com.jalrodex.financial.client.util.JalrodexCountDownTimer;

import java.util.ArrayList;
import java.util.List;

/**
 * The adapter is its own click listener for every row and also the delayed Runnable that ends the
 * click lockout started in onClick.
 */
public class InvestmentOrderAdapter extends BaseAdapter implements View.OnClickListener, Runnable {
    private static final String TAG = "InvestmentAdapter";
    private List<ResultBase> mResultInfoList = new ArrayList<ResultBase>();
    private AdapterView.OnItemClickListener mOnItemClickListener;
    /**
     * Click gate: set to false by a click and back to true when run fires 1000 ms later.
     */
    private boolean mCanClick = true;
    private LayoutInflater mInflater = (LayoutInflater) JalroDexApplication.getInstance().getSystemService(
            Context.LAYOUT_INFLATER_SERVICE);

    /**
     * Stopping before starting means each new adapter puts the shared timer singleton through a
     * stop and then a start.
     */
    public InvestmentOrderAdapter() {
        JalrodexCountDownTimer.getInstance().stop();
        JalrodexCountDownTimer.getInstance().start();
    }

    /**
     * After clearing, getCount returns 0 and the notify makes the list view redraw with no rows.
     */
    public void clearAll() {
        if (mResultInfoList != null) {
            mResultInfoList.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * 返回指定位置项的借款id
     *
     * @param i 该项的索引
     */
    public int getBorrowId(int i) {
        // An index at or past the end raises this RuntimeException, but a negative index still
        // reaches List.get, which throws IndexOutOfBoundsException.
        if (mResultInfoList == null || mResultInfoList.size() <= i) {
            throw new RuntimeException("InvestmentAdapter.java can not get borrow id");
        }

        // The item must be an InvestmentResultInfo, otherwise the cast throws ClassCastException.
        return ((InvestmentResultInfo) mResultInfoList.get(i)).borrowId;
    }

    @Override /**获得数据集中数据的个数*/
    public int getCount() {
        return mResultInfoList == null ? 0 : mResultInfoList.size();
    }

    @Override /**获得数据集中的具体数据项 */
    public InvestmentResultInfo getItem(int position) {
        // A position at or past the end yields null instead of an exception, and getView then
        // skips all binding for that row.
        if (mResultInfoList != null && mResultInfoList.size() > position) {
            return (InvestmentResultInfo) mResultInfoList.get(position);
        } else {
            return null;
        }
    }

    @Override /**获得当前项的id*/
    public long getItemId(int position) {
        // The position doubles as the row id, so the ids change whenever refreshAll changes the
        // order of the items.
        return position;
    }

    @Override /**得到呈现在屏幕上的View 对象*/
    public View getView(int positon, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // Inflation and child lookups happen only for a new row; a recycled convertView brings its
        // ViewHolder back through getTag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.fragment_main_tab_investment_order_item_new, null);
            holder = new ViewHolder();
            holder.imageView_investment_type = (ImageView) convertView.findViewById(R.id.imageView_investment_type);
            holder.textView_investment_title = (TextView) convertView.findViewById(R.id.textView_investment_title);
            holder.textView_annual_rate = (TextView) convertView.findViewById(R.id.textView_annual_rate);
            holder.textView_baifenhao = (TextView) convertView.findViewById(R.id.textView_baifenhao);
            holder.textView_shengyu1 = (TextView) convertView.findViewById(R.id.textView_shengyu1);
            holder.ll_shengyu = (LinearLayout) convertView.findViewById(R.id.ll_shengyu);
            holder.textView_geyue = (TextView) convertView.findViewById(R.id.textView_geyue);
            holder.textView_wan = (TextView) convertView.findViewById(R.id.textView_wan);
            holder.textView_annual_mouth1 = (TextView) convertView.findViewById(R.id.textView_annual_mouth);
            holder.text_view_insurance_mode = (TextView) convertView.findViewById(R.id.text_view_insurance_mode);
            holder.textview_investment_soon = (TextView) convertView.findViewById(R.id.textview_investment_soon);
            holder.textview_biaoji = (TextView) convertView.findViewById(R.id.textview_biaoji);
            holder.textview_investment_title_img = (TextView) convertView.findViewById(R.id.textview_investment_title_img);
            holder.textView_tatol = (TextView) convertView.findViewById(R.id.textView_tatol);
            holder.text_view_pay_ment_mode = (TextView) convertView.findViewById(R.id.text_view_pay_ment_mode);
            holder.circleProgress = (ProgressBar) convertView.findViewById(R.id.progressBar1);
            holder.textView_investment_title_image = (ImageView) convertView.findViewById(R.id.textView_investment_title_image);
            // Keeps the layout's original text colors, taken once at inflate time, so the status 2
            // branch can restore them on a row that was greyed out for another item.
            holder.tatolDefaultColors = holder.textView_tatol.getTextColors();
            holder.wanDefaultColors = holder.textView_wan.getTextColors();
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        InvestmentResultInfo bean = getItem(positon);

        if (bean != null) {

            // The insurance badge shows only when the title is non-empty and insuranceFlag is the
            // string "1" or "3"; any other flag, including null, hides it.
            if (!TextUtils.isEmpty(bean.borrow_title)
                    && ("1".equals(bean.insuranceFlag) || "3".equals(bean.insuranceFlag))) {
                //显示保障标识
                holder.imageView_investment_type.setVisibility(View.VISIBLE);
                holder.imageView_investment_type.setBackgroundResource(R.drawable.investment_type_bao_rect_yellow_bank_tianan);
            } else {
                //默认不显示
                holder.imageView_investment_type.setVisibility(View.GONE);
            }

            // Only investType 0 or 1 rebinds the row's fields; other types go straight to the
            // position tag and click listener.
            if (bean.investType == 0 || bean.investType == 1) {

                holder.textView_baifenhao.setVisibility(View.VISIBLE);
                // huiNongCode "1" takes precedence over the days-based badge. borrow_days ranges
                // are (0,3], (3,6] and above 6. Zero or less clears the badge.
                if ("1".equals(bean.huiNongCode)) {
                    holder.textview_investment_title_img.setBackgroundResource(R.drawable.investment_title_nong);
                } else {
                    if (bean.borrow_days > 0 && bean.borrow_days <= 3) {
                        //速盈产品
                        holder.textview_investment_title_img.setBackgroundResource(R.drawable.investment_titiel_su);
                    } else if (bean.borrow_days > 3 && bean.borrow_days <= 6) {

                        //稳盈产品
                        holder.textview_investment_title_img.setBackgroundResource(R.drawable.investment_title_wen);
                    } else if (bean.borrow_days > 6) {
                        //超盈产品
                        holder.textview_investment_title_img.setBackgroundResource(R.drawable.investment_title_super);
                    } else {
                        holder.textview_investment_title_img.setBackgroundResource(0);
                    }
                }


                //投资期限，标题
                holder.textView_geyue.setText("个月");

                //投资金额
                holder.textView_shengyu1.setText(StringFormatUtil.getMoneyValueFromBigDecimal0(bean.investNum) + "元");

                //标题
                holder.textView_investment_title.setText(bean.borrow_title);

                //年化利率
                if (!TextUtils.isEmpty(bean.borrow_rate + "")) {
                    // Decimals show only when there is a fractional part: 8.5 is greater than 8
                    // and prints as 8.5, while 9.0 equals 9 and prints as 9.
                    if(bean.borrow_rate > (int)bean.borrow_rate ){
                        holder.textView_annual_rate.setText(bean.borrow_rate+"");
                    }else{
                        holder.textView_annual_rate.setText(((int)bean.borrow_rate)+"");
                    }

                }

                //投资期限
                if (!TextUtils.isEmpty(bean.borrow_days + "")) {
                    holder.textView_annual_mouth1.setText(bean.borrow_days + "");
                }

                //项目金额
                double amout = StringFormatUtil.getNomalMoneyStyleFormBigDecimal(bean.borrow_amount);

                // Picks the formatter by whether the amount is a whole multiple of 10000: 50000
                // gives 5.0 % 1 == 0 and uses parseMoneyValueToWan0, while 15000 gives 1.5 and
                // uses parseMoneyValueToWan2.
                if(amout/10000 % 1 == 0 ){
                    holder.textView_tatol.setText("项目金额"+ StringFormatUtil.parseMoneyValueToWan0(amout));
                }else{
                    holder.textView_tatol.setText("项目金额"+ StringFormatUtil.parseMoneyValueToWan2(amout));
                }


                //付息方式
                holder.text_view_pay_ment_mode.setText(StringFormatUtil.getPaymentMode(bean.paymentMode));

                //颜色资源
                Resources resources = JalroDexApplication.getInstance().getResources();

                // Visibility and colors are set on every bind because the row may be a recycled
                // view last styled for a different item.
                holder.text_view_pay_ment_mode.setVisibility(View.VISIBLE);
                holder.textView_baifenhao.setTextColor(resources.getColor(R.color.jalrodex_theme_color));
                holder.textView_annual_rate.setTextColor(resources.getColor(R.color.jalrodex_theme_color));
                // This runs after the badge choice above, so an item with campaignBorrow "Y"
                // replaces both the title text and the badge chosen earlier.
                if (!TextUtils.isEmpty(bean.campaignBorrow) && bean.campaignBorrow.equals("Y")) {
                    holder.textView_investment_title_image.setVisibility(View.GONE);
                    holder.textView_investment_title.setVisibility(View.VISIBLE);
                    holder.textView_investment_title.setText("新手专享");
                    holder.textview_investment_title_img.setBackgroundResource(R.drawable.investment_title_xinshou);
                } else {
                    holder.textView_investment_title_image.setVisibility(View.GONE);
                    holder.textView_investment_title.setVisibility(View.VISIBLE);
                }


                //可投状态;
                if (bean.borrowStatus == 2) {

                    holder.ll_shengyu.setVisibility(View.VISIBLE);
                    holder.textview_investment_soon.setText("立即投标 >");
                    holder.textView_tatol.setTextColor(holder.tatolDefaultColors);
                    holder.textView_wan.setTextColor(holder.wanDefaultColors);
                    holder.circleProgress.setVisibility(View.VISIBLE);
                    //任务标题字体颜色
                    holder.textView_investment_title.setTextColor(resources.getColor(R.color.jalrodex_text_text));
                    CMLog.d("InvestmentAdapter", "textsize=" + JalroDexApplication.getInstance().getResources().getInteger(R.integer.investment_adapter_investment_rate_textsize));
                    holder.textView_annual_rate.setTextColor(resources.getColor(R.color.jalrodex_theme_color));
                    holder.textView_baifenhao.setTextColor(resources.getColor(R.color.jalrodex_theme_color));

                    double tatolAmount = amout;

                    double ketouAmount = StringFormatUtil.getNomalMoneyStyleFormBigDecimal(bean.investNum);

                    // The invested amount is the total minus what is still open: borrow_amount
                    // 100000 and investNum 25000 give 75000, and getPercent(75000, 100000) sets
                    // the progress.
                    double yitouAmount = tatolAmount - ketouAmount;

                    //设置进度条
                    holder.circleProgress.setProgress(StringFormatUtil.getPercent(yitouAmount, tatolAmount));

                    //圆环进度条的尺寸
                    int ketouSize = JalroDexApplication.getInstance().getResources().getInteger(R.integer.circle_progress_ketou_size);
                    int yitouSize = JalroDexApplication.getInstance().getResources().getInteger(R.integer.circle_progress_num_size) - ketouSize;

                    //背景
                    convertView.setBackgroundColor(JalroDexApplication.getInstance().getResources().getColor(R.color.white));
                    holder.textview_biaoji.setVisibility(View.GONE);

                } else {
                    //不可投状态
                    holder.ll_shengyu.setVisibility(View.GONE);
                    // Every other status hides the remaining-amount row, shows the status label
                    // and fills the progress to 100.
                    holder.textview_biaoji.setVisibility(View.VISIBLE);
                    holder.textview_investment_soon.setText("查看详情 >");

                    holder.textView_annual_rate.setVisibility(View.VISIBLE);
                    holder.textView_baifenhao.setVisibility(View.VISIBLE);


                    holder.circleProgress.setProgress(100);

                    convertView.setBackgroundColor(JalroDexApplication.getInstance().getResources().getColor(R.color.white));

                    // The grey set here on the total and unit text is undone only in the status 2
                    // branch.
                    holder.textView_tatol.setTextColor(resources.getColor(R.color.jalrodex_text_can_not_invest));
                    holder.textView_wan.setTextColor(resources.getColor(R.color.jalrodex_text_can_not_invest));

                    //已抢空标
                    if (bean.borrowStatus == 3 || bean.borrowStatus == 8) {
                        holder.textview_biaoji.setText("已抢空");
                    } else if (bean.borrowStatus == 4) {
                        holder.textview_biaoji.setText("回款中");
                    } else if (bean.borrowStatus == 5) {
                        holder.textview_biaoji.setText("已完结");
                    } else {
                        holder.textview_biaoji.setText("");
                    }

                }
            }

            // The position goes under its own key because the plain view tag already holds the
            // ViewHolder; onClick reads it back from this key.
            convertView.setTag(R.id.textView_can_invest_num, positon);
            convertView.setOnClickListener(this);

        }
        return convertView;
    }

    /**
     * Caches the child views of one inflated row together with the two default color lists taken
     * at inflate time.
     */
    class ViewHolder {
        ImageView imageView_investment_type;
        TextView textView_investment_title;
        TextView textView_annual_rate;
        TextView textView_tatol;
        TextView textView_baifenhao;
        TextView textView_shengyu1;
        TextView textview_biaoji;
        LinearLayout ll_shengyu;
        TextView textView_annual_mouth1;
        TextView text_view_insurance_mode;
        TextView textview_investment_soon;
        TextView textview_investment_title_img;
        TextView text_view_pay_ment_mode;
        TextView textView_geyue;
        TextView textView_wan;
        ProgressBar circleProgress;
        ImageView textView_investment_title_image;
        ColorStateList tatolDefaultColors;
        ColorStateList wanDefaultColors;
    }

    @Override
    public void onClick(View v) {
        // Only the first click passes; it clears the flag, so clicks on any row are ignored until
        // run sets it again.
        if (mCanClick) {
            mCanClick = false;
            Integer tag = (Integer) v.getTag(R.id.textView_can_invest_num);
            if (mOnItemClickListener != null) {
                // The listener gets a null parent and id 0, so it must work from the position and
                // the clicked view.
                mOnItemClickListener.onItemClick(null, v, tag, 0);
            }
            // The adapter itself is posted on the clicked view's queue, and the flag comes back
            // only when that Runnable runs.
            v.postDelayed(this, 1000);
        }
    }

    /**
     * Replaces the items with the current list from the shared CurrentInvestmentListData; the
     * elements are copied into this adapter's own list, so later changes to the source list's
     * membership show only after the next refresh, and a null source list makes addAll throw.
     */
    public void refreshAll() {

        List<ResultBase> data = CurrentInvestmentListData.getInstance().getCurrentData();

        mResultInfoList.clear();
        mResultInfoList.addAll(data);
        CMLog.d(TAG, "refreshAll() mResultInfoList.size=" + mResultInfoList.size());
        notifyDataSetChanged();
    }

    @Override
    public void run() {
        // Called from the delayed post in onClick to end the one-second click lockout.
        mCanClick = true;
    }


    /**
     * Only one listener is held; a later call replaces it, and null turns off forwarding in
     * onClick.
     */
    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClicklistener) {
        mOnItemClickListener = onItemClicklistener;
    }
}

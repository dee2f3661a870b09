/*
 * Backs a list of investment items: each ResultBase entry is cast to InvestmentResultInfo and
 * bound into a reused row view whose widgets are cached in a ViewHolder. addList, refreshAll and
 * clearAll change the one shared list and call notifyDataSetChanged, which drives getView again.
 * Every bound row gets the adapter itself as click listener, and onClick forwards the stored
 * position to the registered OnItemClickListener, then blocks further clicks for one second until
 * run() re-enables them. Creating an instance restarts the shared JalrodexCountDownTimer
 * singleton.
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
import com.jalrodex.financial.client.info.InvestmentResultInfo;
import com.jalrodex.financial.client.util.StringFormatUtil;
import com.jalrodex.financial.client.util.JalrodexCountDownTimer;

import java.util.ArrayList;
import java.util.List;

// 投资理财标的列表适配器
public class Investment4Adapter extends BaseAdapter implements View.OnClickListener, Runnable {

    /**
     * Built once per inflated row and kept as the row's default tag. tatolColors and wanColors
     * hold the layout's original colors, so a recycled row that was greyed for a closed item can
     * get its colors back when it later shows an open one.
     */
    class ViewHolder {
        // 与布局文件中的控件Id一一对应
        TextView textview_investment_soon; // 文字“立即投标”或“查看详情”

        TextView textview_investment_title_img;
        ImageView imageView_investment_type; // 图标
        TextView textView_baifenhao; // 百分号
        TextView textView_tatol; // 标的总金额
        TextView textView_annual_mouth1; // 标的投资期限

        TextView textView_annual_rate; // 标的年化利率
        TextView textView_geyue;
        TextView text_view_pay_ment_mode; // 还款方式

        TextView textView_shengyu1;// 剩余金额
        TextView textView_wan;
        TextView textview_biaoji;
        TextView text_view_insurance_mode;

        TextView textView_investment_title;
        ImageView textView_investment_title_image;
        ProgressBar progressBar1;
        ProgressBar progressBar2;

        LinearLayout ll_shengyu;

        ColorStateList tatolColors; // 标的总金额的默认文字颜色
        ColorStateList wanColors; // “万”的默认文字颜色
    }

    private static final String TAG = "InvestmentAdapter";

    /**
     * 通过LayoutInflater从XML配置文件中加载布局，然后手动展开加载
     */
    private LayoutInflater mInflater;

    /**
     * Receives row clicks from onClick, always with a null AdapterView and id 0.
     */
    private AdapterView.OnItemClickListener mOnItemClickListener;

    /**
     * 结果信息
     */
    private List<ResultBase> mResultInfoList = new ArrayList<ResultBase>();

    /**
     * Cleared by onClick and set again by run() 1000 ms later, so one click per second across the
     * whole list reaches the listener.
     */
    private boolean mCanClick = true;

    /**
     * Read only in getView, so a change shows up on rows as they are next bound.
     */
    private boolean imgHidden = false;

    /**
     * Stops and then starts the timer singleton, so each new adapter restarts the countdown. The
     * inflater comes from the application context, so it does not hold an Activity.
     */
    public Investment4Adapter() {
        // 在构造函数中，也就是这个类的实例被创建的时候，先停止计时
        JalrodexCountDownTimer.getInstance().stop();
        // 重新开始倒计时
        JalrodexCountDownTimer.getInstance().start();

        // LayoutInflater从XML加载布局，使用全局的Context
        mInflater = (LayoutInflater) JalroDexApplication.getInstance().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * 添加数据
     */
    public void addList(List<ResultBase> list) {
        // The incoming entries are appended after the current ones, and each must be an
        // InvestmentResultInfo or getItem and getBorrowId will fail on the cast.
        mResultInfoList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Empties the list and notifies even when it was already empty, so the list redraws with no
     * rows.
     */
    public void clearAll(){
        if(mResultInfoList!=null){
            mResultInfoList.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * Positions at or past the end throw this RuntimeException, a negative position fails inside
     * List.get, and an entry that is not an InvestmentResultInfo fails on the cast.
     */
    public int getBorrowId(final int position) {
        if (mResultInfoList == null || mResultInfoList.size() <= position) {
            throw new RuntimeException("InvestmentAdapter.java can not get borrow id");
        }
        return ((InvestmentResultInfo) mResultInfoList.get(position)).borrowId;
    }

    @Override
    public int getCount() {
        return mResultInfoList == null ? 0 : mResultInfoList.size();
    }

    @Override
    public InvestmentResultInfo getItem(int position) {
        // Returns null instead of throwing for positions past the end. getView then leaves the row
        // unbound.
        return mResultInfoList != null && mResultInfoList.size() > position ? (InvestmentResultInfo) mResultInfoList
                .get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids change when the list is refreshed or items are added
        // ahead of a row.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;

        // 先看系统是否有可以复用的list_item视图，如果有就拿来用并修改，
        // 如果没有，则重新生成一个新视图。
        if (view == null) {
            // A new row is inflated without a parent only when there is no recycled view.
            // Otherwise the cached holder is reused below.
            view = mInflater.inflate(R.layout.fragment_main_tab_investment_item_new, null);

            holder = new ViewHolder();

            // 查找布局中的控件
            holder.ll_shengyu = (LinearLayout) view.findViewById(R.id.ll_shengyu);
            holder.textView_shengyu1 = (TextView) view.findViewById(R.id.textView_shengyu1);
            holder.textview_biaoji = (TextView) view.findViewById(R.id.textview_biaoji);
            holder.imageView_investment_type = (ImageView) view.findViewById(R.id.imageView_investment_type);
            holder.textView_investment_title = (TextView) view.findViewById(R.id.textView_investment_title);
            holder.textView_annual_rate = (TextView) view.findViewById(R.id.textView_annual_rate);

            holder.textView_baifenhao = (TextView) view.findViewById(R.id.textView_baifenhao);
            holder.textView_geyue = (TextView) view.findViewById(R.id.textView_geyue);
            holder.textView_wan = (TextView) view.findViewById(R.id.textView_wan);
            holder.textView_annual_mouth1 = (TextView) view.findViewById(R.id.textView_annual_mouth);
            holder.text_view_insurance_mode = (TextView) view.findViewById(R.id.text_view_insurance_mode);

            holder.textview_investment_soon = (TextView) view.findViewById(R.id.textview_investment_soon);
            holder.textview_investment_title_img = (TextView) view.findViewById(R.id.textview_investment_title_img);

            holder.textView_tatol = (TextView) view.findViewById(R.id.textView_tatol);
            // Captured straight after inflation, before any status sets a color, so the values are
            // the layout defaults.
            holder.tatolColors = holder.textView_tatol.getTextColors();
            holder.wanColors = holder.textView_wan.getTextColors();
            holder.text_view_pay_ment_mode = (TextView) view.findViewById(R.id.text_view_pay_ment_mode);

            holder.progressBar1 = (ProgressBar) view.findViewById(R.id.progressBar1);
            holder.progressBar2 = (ProgressBar) view.findViewById(R.id.progressBar2);

            holder.textView_investment_title_image = (ImageView) view.findViewById(R.id.textView_investment_title_image);

            view.setTag(holder);
        }else{
            holder = (ViewHolder) view.getTag();
        }

        // 通过position获取数据项
        InvestmentResultInfo item = getItem(position);

        // With a null item the recycled view keeps its old contents and its old position tag.
        if (item != null) {
            // The type icon shows only for a non-empty title while setImg(true) has not been
            // called.
            if (!TextUtils.isEmpty(item.borrow_title) && !imgHidden) {
                holder.imageView_investment_type.setVisibility(View.VISIBLE);
                holder.imageView_investment_type.setBackgroundResource(R.drawable.investment_type_bao_rect_yellow_bank_tianan);
            } else {
                holder.imageView_investment_type.setVisibility(View.GONE);
            }

            // Only investType 0 or 2 is bound here. For any other type the row gets just the click
            // wiring and keeps whatever a recycled view last displayed.
            if (item.investType == 0 || item.investType == 2) {
                holder.textView_baifenhao.setVisibility(View.VISIBLE);

                // huiNongCode "1" wins over the day ranges. Otherwise borrow_days picks the badge,
                // for example 2 gives the su badge, 5 the wen badge, 12 the super badge, and 0 or
                // less clears it. The campaign check further down can still replace this badge.
                if ("1".equals(item.huiNongCode)) {
                    holder.textview_investment_title_img.setBackgroundResource(R.drawable.investment_title_nong);
                } else if (item.borrow_days > 0 && item.borrow_days <= 3) {
                    holder.textview_investment_title_img.setBackgroundResource(R.drawable.investment_titiel_su);
                } else if (item.borrow_days > 3 && item.borrow_days <= 6) {
                    holder.textview_investment_title_img.setBackgroundResource(R.drawable.investment_title_wen);
                } else if (item.borrow_days > 6) {
                    holder.textview_investment_title_img.setBackgroundResource(R.drawable.investment_title_super);
                } else {
                    holder.textview_investment_title_img.setBackgroundResource(0);
                }

                String titleMoudle = "个月";

                holder.textView_geyue.setText(titleMoudle);

                holder.textView_shengyu1.setText(StringFormatUtil.getMoneyValueFromBigDecimal0(item.investNum) + "元");

                // investNum must parse as a number or this throws. A remaining amount of exactly
                // zero swaps progressBar1 for progressBar2.
                if (Double.parseDouble(item.investNum) == 0) {
                    holder.progressBar1.setVisibility(View.GONE);
                    holder.progressBar2.setVisibility(View.VISIBLE);
                } else {
                    holder.progressBar1.setVisibility(View.VISIBLE);
                    holder.progressBar2.setVisibility(View.GONE);
                }

                holder.textView_investment_title.setText(item.borrow_title);

                if (!TextUtils.isEmpty("" + item.borrow_rate)) {
                    // A rate with a fractional part is shown as is, for example 8.5 shows "8.5",
                    // while 8.0 is cut to "8".
                    if (item.borrow_rate > (int) item.borrow_rate) {
                        holder.textView_annual_rate.setText("" + item.borrow_rate);
                    } else {
                        holder.textView_annual_rate.setText("" + (int) item.borrow_rate);
                    }
                }

                if (!TextUtils.isEmpty("" + item.borrow_days)) {
                    holder.textView_annual_mouth1.setText("" + item.borrow_days);
                }

                double borrowAmount = StringFormatUtil.getNomalMoneyStyleFormBigDecimal(item.borrow_amount);
                // Tests for an exact multiple of ten thousand, for example 50000 gives 5.0 and
                // uses the Wan0 format, while 55000 gives 5.5 and uses the Wan2 format.
                if (borrowAmount / 10000 % 1 == 0) {
                    holder.textView_tatol.setText("项目金额" + StringFormatUtil.parseMoneyValueToWan0(borrowAmount));
                } else {
                    holder.textView_tatol.setText("项目金额" + StringFormatUtil.parseMoneyValueToWan2(borrowAmount));
                }
                holder.text_view_pay_ment_mode.setText(StringFormatUtil.getPaymentMode(item.paymentMode));

                Resources resources = JalroDexApplication.getInstance().getResources();

                holder.text_view_pay_ment_mode.setVisibility(View.VISIBLE);

                holder.textView_baifenhao.setTextColor(resources.getColor(R.color.jalrodex_theme_color));
                holder.textView_annual_rate.setTextColor(resources.getColor(R.color.jalrodex_theme_color));

                // Only the exact value "Y" marks a campaign item, which gets a fixed title and the
                // newcomer badge instead of the one chosen above. Both branches hide the title
                // image and show the title text.
                if (!TextUtils.isEmpty(item.campaignBorrow) && item.campaignBorrow.equals("Y")) {
                    holder.textView_investment_title_image.setVisibility(View.GONE);
                    holder.textView_investment_title.setVisibility(View.VISIBLE);
                    holder.textView_investment_title.setText("新手专享");
                    holder.textview_investment_title_img.setBackgroundResource(R.drawable.investment_title_xinshou);
                } else {
                    holder.textView_investment_title_image.setVisibility(View.GONE);
                    holder.textView_investment_title.setVisibility(View.VISIBLE);
                }

                // Status 2 is the only one shown as open to bids. It shows the remaining amount
                // section, puts back the colors saved in the holder, and sets progress from the
                // funded part. For example, an amount of 100000 with 25000 remaining passes 75000
                // and 100000 to getPercent.
                if (item.borrowStatus == 2) {
                    holder.ll_shengyu.setVisibility(View.VISIBLE);
                    holder.textview_investment_soon.setText("立即投标 >");
                    holder.textView_tatol.setTextColor(holder.tatolColors);
                    holder.textView_wan.setTextColor(holder.wanColors);
                    holder.textView_investment_title.setTextColor(resources.getColor(R.color.jalrodex_text_text));
                    // Only logs the text size resource, which is not applied to any view here.
                    CMLog.d(
                            TAG,
                            "textsize="
                                    + JalroDexApplication.getInstance().getResources()
                                    .getInteger(R.integer.investment_adapter_investment_rate_textsize));
                    holder.textView_annual_rate.setTextColor(resources.getColor(R.color.jalrodex_theme_color));
                    holder.textView_baifenhao.setTextColor(resources.getColor(R.color.jalrodex_theme_color));

                    double investNumDouble = StringFormatUtil.getNomalMoneyStyleFormBigDecimal(item.investNum);
                    double resultInvestNumPercent = borrowAmount - investNumDouble;

                    holder.progressBar1.setProgress(StringFormatUtil.getPercent(resultInvestNumPercent, borrowAmount));

                    Resources resources1 = JalroDexApplication.getInstance().getResources();
                    int circle_progress_num_paint_width_ketou = resources1
                            .getInteger(R.integer.circle_progress_ketou_size);
                    int circle_progress_num_paint_width_num = resources1.getInteger(R.integer.circle_progress_num_size)
                            - circle_progress_num_paint_width_ketou;

                    /**
                     * 项目背景色
                     */
                    view.setBackgroundColor(JalroDexApplication.getInstance().getResources()
                            .getColor(R.color.white));
                    holder.textview_biaoji.setVisibility(View.GONE);
                } else {
                    // Every other status hides the remaining amount section, shows the status
                    // marker, fills progressBar1 to 100 and greys the amount text.
                    holder.ll_shengyu.setVisibility(View.GONE);
                    holder.textview_biaoji.setVisibility(View.VISIBLE);

                    holder.textview_investment_soon.setText("查看详情 >");

                    holder.textView_annual_rate.setVisibility(View.VISIBLE);
                    holder.textView_baifenhao.setVisibility(View.VISIBLE);

                    holder.progressBar1.setProgress(100);

                    view.setBackgroundColor(JalroDexApplication.getInstance().getResources()
                            .getColor(R.color.white));

                    // 不可投状态下的金额文字颜色
                    holder.textView_tatol.setTextColor(resources.getColor(R.color.jalrodex_text_can_not_invest));
                    holder.textView_wan.setTextColor(resources.getColor(R.color.jalrodex_text_can_not_invest));

                    // Statuses other than 3, 4, 5, 8 and 9 clear the marker text.
                    if (item.borrowStatus == 3 || item.borrowStatus == 8 || item.borrowStatus == 9) {
                        // 标记为已抢空
                        holder.textview_biaoji.setText("已抢空");
                    } else if (item.borrowStatus == 4) {
                        // 标记为回款中
                        holder.textview_biaoji.setText("回款中");
                    } else if (item.borrowStatus == 5) {
                        // 标记为已完结
                        holder.textview_biaoji.setText("已完结");
                    } else {
                        holder.textview_biaoji.setText("");
                    }
                }
            }

            // 记录位置并设置点击事件
            view.setTag(R.id.textView_can_invest_num, position);
            // The position is kept under a keyed tag, so it sits beside the ViewHolder stored as
            // the default tag instead of replacing it.
            view.setOnClickListener(this);
        }

        return view;
    }

    @Override
    public void onClick(View v) {
        // The first click clears the flag, and run() is posted on the clicked view to set it back
        // after 1000 ms. Clicks in between are ignored even when no listener is registered.
        if (mCanClick) {
            mCanClick = false;
            Integer position = (Integer) v.getTag(R.id.textView_can_invest_num);
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(null, v, position, 0);
            }
            v.postDelayed(this, 1000);
        }
    }

    /**
     * Replaces the contents in place rather than swapping the list object, so the field stays the
     * same ArrayList.
     */
    public void refreshAll(List<ResultBase> newDataList) {
        mResultInfoList.clear();
        mResultInfoList.addAll(newDataList);

        CMLog.d(TAG, "refreshAll() mResultInfoList.size=" + mResultInfoList.size());
        CMLog.d(TAG, "refreshAll() newDataList.size=" + newDataList.size());

        notifyDataSetChanged();
    }

    @Override
    public void run() {
        // Runs from the postDelayed call in onClick and lets the next click through.
        mCanClick = true;
    }

    /* 设置是否隐藏类型图标 */
    public void setImg(boolean isImgHidden){
        // Does not notify, so rows already on screen keep their icon state until they are rebound.
        this.imgHidden = isImgHidden;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        // Replaces any earlier listener. Passing null stops the callbacks, but the one-second
        // click block still applies.
        mOnItemClickListener = onItemClickListener;
    }
}

/*
 * Binds a list of InvestmentResultInfo records to list rows, with an optional first row holding a
 * banner image chosen by poss. When poss is not "0", getCount, getItemId and getView all shift by
 * one, so the data index is the list position minus one. Each data row shows the title, amounts,
 * recommender and a progress bar. The bar's floating label is placed in pixels computed from the
 * width field. Row taps are debounced: onClick disables clicks and posts this Runnable, and its
 * run re-enables them one second later.
 */
package com.jalrodex.financial.client.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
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

/**
 * 投标adapter
 *
 */
public class InvestmentFupinAdapter extends BaseAdapter implements View.OnClickListener, Runnable {

    private static final String TAG = "InvestmentAdapter";

    /**
     * Restarts the shared JalrodexCountDownTimer singleton by stopping it before starting it. Sets
     * poss to "0", so lists built this way never have the banner row.
     */
    public InvestmentFupinAdapter(int width) {
        super();
        JalrodexCountDownTimer.getInstance().stop();
        JalrodexCountDownTimer.getInstance().start();
        this.width = width;
        this.context = JalroDexApplication.getInstance();
        this.poss = "0";
    }

    /**
     * getItem and getBorrowId cast every entry to InvestmentResultInfo, so any other ResultBase
     * subtype here throws ClassCastException when read.
     */
    private List<ResultBase> mResultInfoList = new ArrayList<ResultBase>();

    /**
     * The inflater comes from the application context, not from the context passed to the second
     * constructor.
     */
    private LayoutInflater mInflater = (LayoutInflater) JalroDexApplication.getInstance()
            .getSystemService(JalroDexApplication.LAYOUT_INFLATER_SERVICE);

    private AdapterView.OnItemClickListener mOnItemClickListener;

    // 避免多次响应监听事件
    private boolean mCanClick = true;
    private Context context;
    /**
     * Row width in pixels used to place the progress label. The first constructor and
     * updateProgress set it; the second constructor leaves it at 0.
     */
    private int width = 0;
    /**
     * Header selector. "0" disables the banner row; any other value is parsed as an integer, and
     * that number minus 2 indexes arrayImages, so only "2" to "5" fall inside the four images.
     */
    private String poss;
    private int[] arrayImages = { R.drawable.msb_fupin_people_a, R.drawable.msb_fupin_people_b,
            R.drawable.msb_fupin_people_c, R.drawable.msb_fupin_people_d, };

    /**
     * Unlike the int constructor, this one leaves the countdown timer untouched and keeps width at
     * 0 until updateProgress is called.
     */
    public InvestmentFupinAdapter(Context context, String poss) {
        this.context = context;
        this.poss = poss;
    }

    /**
     * Appends to the existing rows and redraws; refreshAll replaces them instead.
     */
    public void addInfo(List<ResultBase> newData) {
        mResultInfoList.addAll(newData);
        notifyDataSetChanged();
    }

    public void clearAll() {
        if (mResultInfoList != null) {
            mResultInfoList.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * Indexes the data list directly, without the one-row header shift that getView applies.
     * Throws RuntimeException when position is at or past the size.
     */
    public int getBorrowId(int position) {
        if (mResultInfoList != null && mResultInfoList.size() > position) {
            InvestmentResultInfo info = (InvestmentResultInfo) mResultInfoList.get(position);
            return info.borrowId;
        } else {
            throw new RuntimeException("InvestmentAdapter.java can not get borrow id");
        }
    }

    @Override
    public int getCount() {
        if (mResultInfoList == null) {
            return 0;
        } else {
            // A poss other than "0" adds one row for the banner, so 5 records give a count of 6.
            if (!poss.equals("0")) {
                return mResultInfoList.size() + 1;
            } else {
                return mResultInfoList.size();
            }
        }
    }

    @Override
    public InvestmentResultInfo getItem(int position) {
        if (mResultInfoList != null && mResultInfoList.size() > position) {
            return (InvestmentResultInfo) mResultInfoList.get(position);
        } else {
            return null;
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids follow the same one-row shift as getCount in header mode.
        if (!poss.equals("0")) {
            return position + 1;
        } else {
            return position;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView = new ImageView(context);
        ViewHolder holder;
        // In header mode row 0 is a new ImageView on every call and is never recycled; for
        // example, poss "3" shows arrayImages[1].
        if (position == 0 && !poss.equals("0")) {
            // 第一行显示头图
            imageView.setImageResource(arrayImages[Integer.parseInt(poss) - 2]);
            imageView.setScaleType(ImageView.ScaleType.MATRIX);
            getView(1, convertView, parent);
            convertView = imageView;

        } else {
            // In header mode a recycled view may be the bare header ImageView, which carries no
            // ViewHolder tag, so rows are always inflated fresh. Without a header, a recycled view
            // reuses its tagged holder.
            if (convertView == null || !poss.equals("0")) {
                convertView = mInflater.inflate(R.layout.fragment_main_tab_investment_fupin_item,
                        null);
                holder = new ViewHolder();
                holder.textView_can_invest_num = (TextView) convertView
                        .findViewById(R.id.textView_can_invest_num);
                holder.imageview_progress = (ImageView) convertView
                        .findViewById(R.id.imageview_progress);
                holder.textView_investment_title = (TextView) convertView
                        .findViewById(R.id.textView_investment_title);
                holder.textview_forStandardSideSalesmanName = (TextView) convertView
                        .findViewById(R.id.textview_forStandardSideSalesmanName);
                holder.textview_investment_soon = (TextView) convertView
                        .findViewById(R.id.textview_investment_soon);
                holder.textview_move_num = (Button) convertView
                        .findViewById(R.id.textview_move_num);
                holder.textview_invest_totle = (TextView) convertView
                        .findViewById(R.id.textview_invest_totle);
                holder.textview_invest_invested = (TextView) convertView
                        .findViewById(R.id.textview_invest_invested);
                holder.progressBar1 = (ProgressBar) convertView.findViewById(R.id.progressBar1);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            InvestmentResultInfo info;
            // Maps the list position back to a data index: with the banner in row 0, position 3
            // reads record 2. A null from getItem past the end skips all binding below.
            if (!poss.equals("0")) {
                info = getItem(position - 1);
            } else {
                info = getItem(position);
            }

            if (info != null) {
                holder.textView_investment_title.setText(info.borrow_title);
                holder.textview_invest_totle.setText("/"
                        + StringFormatUtil.getMoneyValueFromBigDecimal0(info.borrow_amount) + "元");
                holder.textview_invest_invested.setText(StringFormatUtil
                        .getMoneyValueFromBigDecimal0(info.investedTotalAmount));

                holder.textView_can_invest_num.setText(StringFormatUtil
                        .getMoneyValueFromBigDecimal0(info.borrow_amount));
                holder.textview_forStandardSideSalesmanName.setText("挂职干部"
                        + info.forStandardSideSalesmanName + "推荐");
                // schedules is parsed as the funded percent, and a non-numeric value throws
                // NumberFormatException. Exactly 100 switches the row to the full state with the
                // alternate drawables and label; any other value shows the remaining amount.
                int parseInt = Integer.parseInt(info.schedules);
                if (parseInt == 100) {
                    holder.textview_investment_soon.setText("查看详情 >");
                    holder.progressBar1.setProgressDrawable(context.getResources().getDrawable(
                            R.drawable.fp_prograssbar_mile_bg));
                    holder.textview_move_num.setText("已满标");
                    holder.imageview_progress.setImageResource(R.drawable.fupin_prograss_itme_mail_bg);
                } else {
                    holder.progressBar1.setProgressDrawable(context.getResources().getDrawable(
                            R.drawable.fp_prograssbar_bg));
                    holder.textview_investment_soon.setText("立即帮扶 >");
                    holder.imageview_progress.setImageResource(R.drawable.fupin_prograss_itme_bg);
                    holder.textview_move_num.setText("还差"
                            + StringFormatUtil.getMoneyValueFromBigDecimal0(info.investNum) + "元");
                }

                holder.progressBar1.setProgress(parseInt);

                // Label offset in pixels: the usable track is width minus 78dp (rounded), scaled
                // by the percent. At width 1080 and density 3, 78dp is 234, leaving 846, and 50
                // percent gives 423.
                int progressWidth = (int) (((width - (int) ((78 * context.getResources()
                        .getDisplayMetrics().density) + 0.5f))) * parseInt / 100);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, // 宽度
                        LinearLayout.LayoutParams.WRAP_CONTENT, // 高度
                        1.0f);

                // 偏移量
                if (parseInt > 85) {
                    // Above 85 percent the label is pulled 50dp left and gets the right-facing
                    // background. At 90 percent and density 3 that is 761 minus 150, a left margin
                    // of 611.
                    params.setMargins(
                            progressWidth
                                    - (int) ((50 * context.getResources().getDisplayMetrics().density) + 0.5f),
                            0, 0, 0);
                    holder.textview_move_num
                            .setBackgroundResource(R.drawable.msb_textview_move_num_bg_right);
                } else {
                    holder.textview_move_num.setBackgroundResource(R.drawable.msb_textview_move_num_bg);
                    params.setMargins(progressWidth, 0, 0, 0);
                }
                holder.textview_move_num.setLayoutParams(params);
                // The progress image is padded by the same offset, so it lines up with the label.
                holder.imageview_progress.setPadding(progressWidth, 0, 0, 0);
                // Stores the list position, header shift included, for onClick, which passes it on
                // to the listener unchanged.
                convertView.setTag(R.id.textView_can_invest_num, position);
                convertView.setOnClickListener(this);

            }
        }
        return convertView;
    }

    @Override
    public void onClick(View v) {
        // Only the first tap goes through. It clears mCanClick, calls the listener with a null
        // AdapterView and id 0, and posts run on the view to restore clicks after 1000 ms; taps in
        // between are ignored.
        if (mCanClick) {
            mCanClick = false;
            Integer position = (Integer) v.getTag(R.id.textView_can_invest_num);
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(null, v, position, 0);
            }
            v.postDelayed(this, 1000);
        }
    }

    public void refreshAll(List<ResultBase> newDataList) {
        mResultInfoList.clear();
        mResultInfoList.addAll(newDataList);
        CMLog.d(TAG, "refreshAll() mResultInfoList.size=" + mResultInfoList.size());
        notifyDataSetChanged();
    }

    @Override
    public void run() {

        mCanClick = true;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * Only stores the width, without notifying the list; rows pick it up the next time getView
     * runs.
     */
    public void updateProgress(int width) {
        this.width = width;
    }

    /**
     * Cache of view lookups for one inflated row, stored as that view's tag.
     */
    class ViewHolder {

        private TextView textView_can_invest_num;

        private ImageView imageview_progress;

        private Button textview_move_num;

        /***
         * 主标题
         */
        private TextView textView_investment_title;

        /***
         * 立即更投资
         */
        private TextView textview_investment_soon;

        private TextView textview_forStandardSideSalesmanName;

        private ProgressBar progressBar1;

        /**
         * 项目金额
         */
        private TextView textview_invest_totle;

        /**
         * 已投项目金额
         */
        private TextView textview_invest_invested;

    }
}

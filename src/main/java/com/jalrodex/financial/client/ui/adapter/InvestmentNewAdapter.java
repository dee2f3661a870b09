/*
 * Binds InvestmentResultInfo records to investment list rows, one row per record. getView fills a
 * cached ViewHolder, picks a term badge from huiNongCode and borrow_days, and formats the rate,
 * term and project amount. It then branches on borrowStatus. Status 2 is an open loan: it shows
 * live progress and restores the active colors. Every other status greys the amounts and shows a
 * status label. Data enters through refreshAll or addList. Row taps are debounced: onClick
 * disables clicks, and run, posted one second later, enables them again.
 */
package com.jalrodex.financial.client.ui.adapter;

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

/**
 * 投标adapter
 *
 */
public class InvestmentNewAdapter extends BaseAdapter implements View.OnClickListener, Runnable {

    private static final String TAG = "InvestmentAdapter";

    /**
     * Restarts the shared countdown timer singleton, stopping it before starting it, each time an
     * adapter is built.
     */
    public InvestmentNewAdapter() {
        super();
        JalrodexCountDownTimer.getInstance().stop();
        JalrodexCountDownTimer.getInstance().start();
    }

    /**
     * Entries are cast to InvestmentResultInfo when read, so other ResultBase subtypes throw
     * ClassCastException.
     */
    private List<ResultBase> mResultInfoList = new ArrayList<ResultBase>();

    public void addList(List<ResultBase> newData) {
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
     * Throws RuntimeException when position is at or past the size, rather than returning a
     * default.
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
            return mResultInfoList.size();
        }
    }

    /**
     * Returns null past the end, which makes getView skip all binding for that row.
     */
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
        return position;
    }

    private LayoutInflater mInflater = (LayoutInflater) JalroDexApplication.getInstance()
            .getSystemService(JalroDexApplication.LAYOUT_INFLATER_SERVICE);

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // The holder is built once per inflated view. The default text colors of textView_tatol
        // and textView_wan are captured here, so open rows can restore them after a closed row has
        // greyed them.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.fragment_main_tab_investment_item_new_new,
                    null);
            holder = new ViewHolder();
            holder.ll_shengyu = (LinearLayout) convertView.findViewById(R.id.ll_shengyu);
            holder.textView_shengyu1 = (TextView) convertView.findViewById(R.id.textView_shengyu1);
            holder.textview_biaoji = (TextView) convertView.findViewById(R.id.textview_biaoji);
            holder.imageView_investment_type = (ImageView) convertView
                    .findViewById(R.id.imageView_investment_type);
            holder.textView_investment_title = (TextView) convertView
                    .findViewById(R.id.textView_investment_title);
            holder.textView_annual_rate = (TextView) convertView
                    .findViewById(R.id.textView_annual_rate);
            holder.textView_baifenhao = (TextView) convertView.findViewById(R.id.textView_baifenhao);
            holder.textView_geyue = (TextView) convertView.findViewById(R.id.textView_geyue);
            holder.textView_wan = (TextView) convertView.findViewById(R.id.textView_wan);
            holder.textView_annual_mouth1 = (TextView) convertView
                    .findViewById(R.id.textView_annual_mouth);

            holder.text_view_insurance_mode = (TextView) convertView
                    .findViewById(R.id.text_view_insurance_mode);
            holder.textview_investment_soon = (TextView) convertView
                    .findViewById(R.id.textview_investment_soon);
            holder.textview_investment_title_img = (TextView) convertView
                    .findViewById(R.id.textview_investment_title_img);
            holder.textView_tatol = (TextView) convertView.findViewById(R.id.textView_tatol);
            holder.text_view_pay_ment_mode = (TextView) convertView
                    .findViewById(R.id.text_view_pay_ment_mode);
            holder.progressBar1 = (ProgressBar) convertView.findViewById(R.id.progressBar1);
            holder.progressBar2 = (ProgressBar) convertView.findViewById(R.id.progressBar2);
            holder.textView_investment_title_image = (ImageView) convertView.findViewById(R.id.textView_investment_title_image);
            holder.textView_rate_ema_list_add = (TextView) convertView.findViewById(R.id.textView_rate_ema_list_add);
            holder.tatolColors = holder.textView_tatol.getTextColors();
            holder.wanColors = holder.textView_wan.getTextColors();
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        InvestmentResultInfo info = getItem(position);
        if (info != null) {
            // The badge appears only on rows with a non-empty title and isTianMa 1, and only while
            // img is false; setImg(true) hides it on every row.
            if (!TextUtils.isEmpty(info.borrow_title) && (info.isTianMa == 1) && !img) {
                holder.imageView_investment_type.setVisibility(View.VISIBLE);
                holder.imageView_investment_type
                        .setBackgroundResource(R.drawable.investment_type_bao_rect_yellow_bank_tianan);
            } else {
                holder.imageView_investment_type.setVisibility(View.GONE);
            }

            // Only investType 0 and 2 rows get the fields below set. For other types getView sets
            // just the badge and the click handling.
            if (info.investType == 0 || info.investType == 2) {
                holder.textView_baifenhao.setVisibility(View.VISIBLE);
                // 期限小于3天-苏
                // 期限超过3天并小于6天 - 稳
                // 期限大于6天-超
                if ("1".equals(info.huiNongCode)) {
                    holder.textview_investment_title_img
                            .setBackgroundResource(R.drawable.investment_title_nong);
                } else if (info.borrow_days > 0 && info.borrow_days <= 3) {
                    holder.textview_investment_title_img
                            .setBackgroundResource(R.drawable.investment_titiel_su);
                } else if (info.borrow_days > 3 && info.borrow_days <= 6) {
                    holder.textview_investment_title_img
                            .setBackgroundResource(R.drawable.investment_title_wen);
                } else if (info.borrow_days > 6) {
                    holder.textview_investment_title_img
                            .setBackgroundResource(R.drawable.investment_title_super);
                } else {
                    holder.textview_investment_title_img.setBackgroundResource(0);
                }
                holder.textView_geyue.setText("天");
                holder.textView_shengyu1.setText(StringFormatUtil
                        .getMoneyValueFromBigDecimal0(info.investNum) + "元");

                // A remaining amount of zero swaps progressBar1 for progressBar2. investNum must
                // parse as a double, or Double.parseDouble throws NumberFormatException.
                if (Double.parseDouble(info.investNum) == 0) {
                    holder.progressBar1.setVisibility(View.GONE);
                    holder.progressBar2.setVisibility(View.VISIBLE);
                } else {
                    holder.progressBar1.setVisibility(View.VISIBLE);
                    holder.progressBar2.setVisibility(View.GONE);
                }
                holder.textView_investment_title.setText(info.borrow_title);
                if(!TextUtils.isEmpty(info.borrow_rate+"")){
                	// A rate with a fractional part is shown as is; a whole rate drops the ".0",
                	// so 8.5 shows "8.5" and 8.0 shows "8". The subsidy rate is formatted the same
                	// way by its own value, so 0.5 stays "0.5".
                	if(info.borrow_rate > (int)info.borrow_rate){
                		holder.textView_annual_rate.setText(info.borrow_rate+"");
                		holder.textView_rate_ema_list_add.setText(""+info.xmedSubsidyRate);
                	}else{
                		holder.textView_annual_rate.setText((int)info.borrow_rate+"");
               		 	holder.textView_rate_ema_list_add.setText(info.xmedSubsidyRate > (int)info.xmedSubsidyRate ? ""+info.xmedSubsidyRate : ""+(int)info.xmedSubsidyRate);
                	}
                }
                
                if(!TextUtils.isEmpty(info.borrow_days+"")){
                	 holder.textView_annual_mouth1.setText("" + info.borrow_days);
                }

                // Whole multiples of 10000 go through parseMoneyValueToWan0 and all others through
                // parseMoneyValueToWan2. For example, 50000 divides to 5 with no fraction, while
                // 15000 divides to 1.5.
                double nomalMoneyStyleFormBigDecimal = StringFormatUtil.getNomalMoneyStyleFormBigDecimal(info.borrow_amount);
                if(nomalMoneyStyleFormBigDecimal/10000%1 == 0){
                	 holder.textView_tatol.setText("项目金额"
                             + StringFormatUtil.parseMoneyValueToWan0(nomalMoneyStyleFormBigDecimal));
                }else{
                	 holder.textView_tatol.setText("项目金额"
                             + StringFormatUtil.parseMoneyValueToWan2(nomalMoneyStyleFormBigDecimal));
                }
               

                holder.text_view_pay_ment_mode.setText(StringFormatUtil.getPaymentMode(info.paymentMode));

                Resources resources = JalroDexApplication.getInstance().getResources();
                holder.text_view_pay_ment_mode.setVisibility(View.VISIBLE);
                holder.textView_baifenhao.setTextColor(resources.getColor(R.color.jalrodex_theme_color));
                holder.textView_annual_rate.setTextColor(resources.getColor(R.color.jalrodex_theme_color));
                // This runs after the badge choice, so a campaign row's investment_title_xinshou
                // badge replaces the term badge, and its title is overwritten with fixed text.
                // Both branches hide the title image and show the text title, undoing whatever a
                // recycled row had.
                if(!TextUtils.isEmpty(info.campaignBorrow)&&info.campaignBorrow.equals("Y")){
                	holder.textView_investment_title_image.setVisibility(View.GONE);
                    holder.textView_investment_title.setVisibility(View.VISIBLE);
                    holder.textView_investment_title.setText("新手专享");
                    holder.textview_investment_title_img.setBackgroundResource(R.drawable.investment_title_xinshou);
                }else{
                	 holder.textView_investment_title_image.setVisibility(View.GONE);
                	 holder.textView_investment_title.setVisibility(View.VISIBLE);
                }
            	
                // Status 2 is the open state. Colors are reset from the holder's saved
                // ColorStateLists because a recycled row may still carry the greyed colors set by
                // the closed branch.
                if (info.borrowStatus == 2) {
                    // 投标中
                    holder.ll_shengyu.setVisibility(View.VISIBLE);
                    holder.textview_investment_soon.setText("立即投标 >");
                    holder.textView_tatol.setTextColor(holder.tatolColors);
                    holder.textView_wan.setTextColor(holder.wanColors);
                    holder.textView_investment_title.setTextColor(resources
                            .getColor(R.color.jalrodex_text_text));

                    CMLog.d(
                            TAG,
                            "textsize="
                                    + JalroDexApplication
                                            .getInstance()
                                            .getResources()
                                            .getInteger(
                                                    R.integer.investment_adapter_investment_rate_textsize));

                    holder.textView_annual_rate.setTextColor(resources
                            .getColor(R.color.jalrodex_theme_color));
                    holder.textView_baifenhao.setTextColor(resources
                            .getColor(R.color.jalrodex_theme_color));
                    

                    // Progress passes the invested part (total minus remaining) and the total to
                    // getPercent. For a total of 100000 with 25000 left, that is 75000 of 100000.
                    double nomalMoneyStyleFormBigDecimal1 = StringFormatUtil
                            .getNomalMoneyStyleFormBigDecimal(info.investNum);
                    holder.progressBar1.setProgress(StringFormatUtil.getPercent(
                            nomalMoneyStyleFormBigDecimal - nomalMoneyStyleFormBigDecimal1,
                            nomalMoneyStyleFormBigDecimal));

                    Resources resources1 = JalroDexApplication.getInstance().getResources();
                    int ketouSize = resources1
                            .getInteger(R.integer.circle_progress_ketou_size);
                    int numSize = resources1
                            .getInteger(R.integer.circle_progress_num_size);

                    int beyond = numSize - ketouSize;
                    convertView.setBackgroundColor(JalroDexApplication.getInstance().getResources().getColor(R.color.white));
                    holder.textview_biaoji.setVisibility(View.GONE);
                } else {
                    // Any other status hides the remaining-amount block, shows the status label,
                    // fills the bar to 100, and greys the total and textView_wan.
                    holder.ll_shengyu.setVisibility(View.GONE);
                    holder.textview_biaoji.setVisibility(View.VISIBLE);
                    holder.textview_investment_soon.setText("查看详情 >");
                    holder.textView_annual_rate.setVisibility(View.VISIBLE);
                    holder.textView_baifenhao.setVisibility(View.VISIBLE);
                    holder.progressBar1.setProgress(100);
                    convertView.setBackgroundColor(JalroDexApplication.getInstance().getResources().getColor(R.color.white));
                    holder.textView_tatol.setTextColor(resources
                            .getColor(R.color.jalrodex_text_can_not_invest));
                    holder.textView_wan.setTextColor(resources
                            .getColor(R.color.jalrodex_text_can_not_invest));

                    // Statuses 3, 8 and 9 share one label, while 4 and 5 each have their own. Any
                    // other value clears the label, so a recycled row never keeps old text.
                    if (info.borrowStatus == 3 || info.borrowStatus == 8 || info.borrowStatus == 9) {
                        // 已抢空
                        holder.textview_biaoji.setText("已抢空");

                    } else if (info.borrowStatus == 4) {
                        holder.textview_biaoji.setText("回款中");// 标状态：4、回收中显示回款中
                    } else if (info.borrowStatus == 5) {
                        holder.textview_biaoji.setText("已完结");// 标状态：5、还款成功显示已完结
                    } else {
                        holder.textview_biaoji.setText("");
                    }

                }
            }
            // Every non-null row gets the position tag that onClick reads, and gets this adapter
            // as its click listener.
            convertView.setTag(R.id.textView_can_invest_num, position);
            convertView.setOnClickListener(this);

        }
        return convertView;
    }

    /**
     * When true, hides the type badge on every row; it starts as false.
     */
    private boolean img;
    
    
    private AdapterView.OnItemClickListener mOnItemClickListener;

    // 避免多次响应监听事件
    private boolean mCanClick = true;

    /**
     * The first tap clears mCanClick, calls the listener with a null AdapterView and id 0, and
     * posts this Runnable on the view so run re-enables clicks after 1000 ms. Taps in between do
     * nothing.
     */
    @Override
    public void onClick(View v) {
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
     * Replaces the contents in place, keeping the same list instance, then redraws.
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

        mCanClick = true;
    }
    
	/**
	 * Does not notify the list; the new value takes effect as rows are next bound.
	 */
	public void setImg(boolean img) {
		this.img = img;
	}

    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * Cache of view lookups for one inflated row, stored as that view's tag and reused on recycle.
     */
    class ViewHolder {
        /***
         * 已抢空/标完全结束
         */
        private TextView textview_biaoji;

        /***
         * 主标题
         */
        private TextView textView_investment_title;

        /**
         * 年利率
         */
        private TextView textView_annual_rate;

        /***
         * 天、月
         */
        private TextView text_view_insurance_mode;

        /***
         * 月或天数的具体数值
         */
        private TextView textView_annual_mouth1;

        /***
         * 年利率的那个%
         */
        private TextView textView_baifenhao;

        /***
         * 立即更投资
         */
        private TextView textview_investment_soon;

        /***
         * 带新业务标识、专属标
         */
        private TextView textview_investment_title_img;

        /***
         * 剩余金额、便换单位正负
         */
        private TextView textView_shengyu1;

        private ProgressBar progressBar1;

        private ProgressBar progressBar2;

        /**
         * 项目金额
         */
        private TextView textView_tatol;

        /**
         * 其他所有中文
         */
        private TextView textView_wan, textView_geyue, textView_rate_ema_list_add;

        /**
         * 回款方式
         */
        private TextView text_view_pay_ment_mode;
        private ImageView textView_investment_title_image;

        private ImageView imageView_investment_type;

        private LinearLayout ll_shengyu;

        /**
         * Default text colors captured at inflate time, used to undo the greyed state that closed
         * rows apply.
         */
        private ColorStateList tatolColors, wanColors;

    }
}

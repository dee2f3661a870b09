/*
 * Shows investment records held as SubmlinationInfo.DataBean.InvestListBean items, one row per
 * record with the masked mobile number, investment time and amount. Callers append pages with
 * addResultListAtLast or replace the whole set with refreshAll, and each notifies the view.
 * getView reads the beans straight from the list into a ViewHolder and shades rows alternately
 * gray and white by position.
 */
package com.jalrodex.financial.client.ui.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.common.util.CMLog;
import com.jalrodex.financial.client.R;
import com.jalrodex.financial.client.base.JalroDexApplication;
import com.jalrodex.financial.client.info.SubmlinationInfo;
import com.jalrodex.financial.client.util.StringFormatUtil;

import java.util.ArrayList;
import java.util.List;

public class InvestmentRecordNewAdapter extends BaseAdapter {
    private static final String TAG = "InvestmentRecordAdapter";
    private List<SubmlinationInfo.DataBean.InvestListBean> mResultInfoList = new ArrayList<SubmlinationInfo.DataBean.InvestListBean>();
    private AdapterView.OnItemClickListener mOnItemClickListener;
    private boolean mCanClick = true;
    private LayoutInflater mInflater = (LayoutInflater) JalroDexApplication.getInstance().getSystemService(
            Context.LAYOUT_INFLATER_SERVICE);
    private Resources mResources = JalroDexApplication.getInstance().getResources();

    public InvestmentRecordNewAdapter(boolean isProjectInvestMentRecord) {
    }

    /**
     * Appends a further page of beans after the current ones and notifies the view.
     */
    public void addResultListAtLast(List<SubmlinationInfo.DataBean.InvestListBean> resultBaseList) {
        if (mResultInfoList == null) {
            mResultInfoList = resultBaseList;
        } else {
            mResultInfoList.addAll(resultBaseList);
        }

        notifyDataSetChanged();
    }

    /**
     * After clearing, getCount returns 0 and the view redraws empty.
     */
    public void clearAll() {
        if (mResultInfoList != null) {
            mResultInfoList.clear();
        }
        notifyDataSetChanged();
    }

    @Override
    /**获得数据集中数据的个数*/
    public int getCount() {
        return mResultInfoList == null ? 0 : mResultInfoList.size();
    }

    @Override
    /**获得数据集中的具体数据项 */
    public Object getItem(int position) {
        // There is no range check here, so a position outside 0 to size-1 throws from List.get.
        return mResultInfoList.get(position);
    }

    @Override

    /**获得当前项的id*/
    public long getItemId(int position) {
        return position;
    }

    /**
     * A null or empty string is returned unchanged; anything else goes through
     * StringFormatUtil.getMoneyValueFromBigDecimal.
     */
    public String getTwoPoint(String amount) {
        if (!TextUtils.isEmpty(amount)) {
            return StringFormatUtil.getMoneyValueFromBigDecimal(amount);
        }
        return amount;
    }

    @Override
    /**得到呈现在屏幕上的View 对象*/
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Child lookups happen only for a newly inflated row; a recycled row brings its ViewHolder
        // back through getTag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_sub_investment_detail, null);
            holder = new ViewHolder();
            holder.item_sub_investment_detail_phone = (TextView) convertView.findViewById(R.id.item_sub_investment_detail_phone);
            holder.item_sub_investment_detail_time = (TextView) convertView.findViewById(R.id.item_sub_investment_detail_time);
            holder.item_sub_investment_detail_money = (TextView) convertView.findViewById(R.id.item_sub_investment_detail_money);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        //按位置交替背景色，复用的View也要重新设置
        int posType = position % 2;
        CMLog.i(TAG, "posType=" + posType);
        // Position 0 is gray, 1 white, 2 gray again, so neighbouring rows always differ.
        if (posType == 0) {
            convertView.setBackgroundColor(mResources.getColor(R.color.jalrodex_investment_detail_item_gray_color));
        } else if (posType == 1) {
            convertView.setBackgroundColor(mResources.getColor(R.color.jalrodex_investment_detail_item_white_color));
        }

        // Each field reads the bean at the same position, which must be below getCount.
        if (mResultInfoList != null) {

            holder.item_sub_investment_detail_phone.setText(mResultInfoList.get(position).getMobilephoneMask());
            holder.item_sub_investment_detail_time.setText(mResultInfoList.get(position).getInvestmentTime());
            // Appending "" turns the amount into a String, so the CharSequence overload of setText
            // is used.
            holder.item_sub_investment_detail_money.setText(mResultInfoList.get(position).getInvestmentAmount() + "");
        }

        return convertView;
    }

    /**
     * Public wrapper that lets code outside the adapter call notifyDataSetChanged.
     */
    public void notifyChanged() {
        notifyDataSetChanged();
    }


    /**
     * Replaces all beans with the given list's items and redraws; passing null makes addAll throw.
     */
    public void refreshAll(List<SubmlinationInfo.DataBean.InvestListBean> resultBaseList) {

        mResultInfoList.clear();
        mResultInfoList.addAll(resultBaseList);

        notifyDataSetChanged();
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClicklistener) {
        mOnItemClickListener = onItemClicklistener;
    }

    class ViewHolder {
        TextView item_sub_investment_detail_phone;
        TextView item_sub_investment_detail_time;
        TextView item_sub_investment_detail_money;
    }
}

/*
 * Shows a paged list of investment records, each row giving the username, investment time and
 * amount from an InvestmentRecordResultInfo item. Callers either append a further page with
 * addResultListAtLast or swap the whole set with refreshAll, and each notifies the view. getView
 * reads items back through getItem and shades rows alternately gray and white by position.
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
import com.jalrodex.financial.client.base.ResultBase;
import com.jalrodex.financial.client.base.JalroDexApplication;
import com.jalrodex.financial.client.info.InvestmentRecordResultInfo;
import com.jalrodex.financial.client.util.StringFormatUtil;

import java.util.ArrayList;
import java.util.List;

public class InvestmentRecordAdapter extends BaseAdapter implements View.OnClickListener, Runnable {
    private static final String TAG = "InvestmentRecordAdapter";
    private List<ResultBase> mResultInfoList = new ArrayList<ResultBase>();
    private AdapterView.OnItemClickListener mOnItemClickListener;
    private boolean mCanClick = true;
    private LayoutInflater mInflater = (LayoutInflater) JalroDexApplication.getInstance().getSystemService(
            Context.LAYOUT_INFLATER_SERVICE);
    private Resources mResources = JalroDexApplication.getInstance().getResources();

    public InvestmentRecordAdapter(boolean isProjectInvestMentRecord) {
    }

    /**
     * Appends the next page after the existing rows and notifies the view; the item objects
     * themselves are shared with the caller's list.
     */
    public void addResultListAtLast(List<ResultBase> resultBaseList) {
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
    public InvestmentRecordResultInfo getItem(int position) {
        // A position at or past the end yields null, which getView treats as nothing to bind;
        // items must be InvestmentRecordResultInfo or the cast throws.
        if (mResultInfoList != null && mResultInfoList.size() > position) {
            return (InvestmentRecordResultInfo) mResultInfoList.get(position);
        } else {
            return null;
        }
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
        // Layout lookups happen only for a newly inflated row; a recycled row brings its
        // ViewHolder back through getTag.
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
        // Position 0 is gray, 1 white, 2 gray again; positions are never negative, so posType is
        // only 0 or 1.
        if (posType == 0) {
            convertView.setBackgroundColor(mResources.getColor(R.color.jalrodex_investment_detail_item_gray_color));
        } else if (posType == 1) {
            convertView.setBackgroundColor(mResources.getColor(R.color.jalrodex_investment_detail_item_white_color));
        }

        InvestmentRecordResultInfo bean = getItem(position);

        // bean is null only for a position past the end of the list, and then only the background
        // is set.
        if (bean != null) {
            holder.item_sub_investment_detail_phone.setText(bean.username);
            holder.item_sub_investment_detail_time.setText(bean.investTime);
            holder.item_sub_investment_detail_money.setText(bean.investAmount);
        }

        return convertView;
    }

    /**
     * Public wrapper that lets code outside the adapter call notifyDataSetChanged.
     */
    public void notifyChanged() {
        notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void run() {
        mCanClick = true;
    }

    /**
     * Replaces all rows with the given list's items and redraws; passing null makes addAll throw.
     */
    public void refreshAll(List<ResultBase> resultBaseList) {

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

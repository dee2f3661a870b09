/*
 * Shows MyCounponResultInfo entries in a list. Each row is styled by exp_status and shows its
 * amount, an explanatory line and a validity range built from start_time and end_time. The adapter
 * owns its list, and addData, clearData and refreshData copy elements into it or clear it rather
 * than keeping the caller's list. A tap on the use button of a status-0 row switches the main tab
 * activity to tab 10 and finishes the activity passed to the constructor.
 */
package com.jalrodex.financial.client.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.common.CMApplication;
import com.android.common.util.CMLog;
import com.jalrodex.financial.client.R;
import com.jalrodex.financial.client.base.ResultBase;
import com.jalrodex.financial.client.base.JalroDexApplication;
import com.jalrodex.financial.client.info.MyCounponResultInfo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class HongBaoAdapter extends BaseAdapter implements View.OnClickListener {

    /**
     * Created once and never replaced, so getCount never sees null.
     */
    private List<ResultBase> mInfoList = new ArrayList<ResultBase>();
    private LayoutInflater mInflater = null;

    private String TAG = "HongBaoAdapter";

    public HongBaoAdapter(Activity activity) {
        super();
        mInflater = LayoutInflater.from(CMApplication.getApplicationContext());
        // The activity is kept only so that onClick can finish it; if it is null, that step is
        // skipped.
        this.mActivity = activity;
    }

    private Activity mActivity;

    /**
     * Parses both values as yyyy-MM-dd, then renders the start with year, month and day and the
     * end with month and day only, joined by a hyphen. Text after the date part, such as a time,
     * is ignored by parse. A value that does not parse throws ParseException, which getView
     * catches.
     */
    private String parseDataFormat(String startTime, String endTime) throws ParseException {
        CMLog.d(TAG, "start_time=" + startTime + "   end_time=" + endTime);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy年MM月dd日");
        SimpleDateFormat sdf2 = new SimpleDateFormat("MM月dd日");
        Date date = sdf.parse(startTime);
        Date date1 = sdf.parse(endTime);
        return sdf1.format(date) + "-" + sdf2.format(date1);
    }

    public void addData(List<ResultBase> list) {
        // Copies elements into the adapter's own list, so later changes to the caller's list do
        // not affect it.
        mInfoList.addAll(list);
        notifyDataSetChanged();
    }

    public void clearData() {
        mInfoList.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mInfoList.size();
    }

    public int getDataSize() {
        return mInfoList.size();
    }

    @Override
    public Object getItem(int position) {
        // Unlike the other adapters, an out-of-range position throws here instead of returning
        // null.
        return mInfoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new holder is allocated on every call, but for a recycled row it is immediately
        // replaced by the one stored in the tag.
        ViewHolder holder = new ViewHolder();
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.hong_bao_item, null);
            holder.textView_hong_bao_total_num = (TextView) convertView.findViewById(R.id.textView_hong_bao_total_num);
            holder.text_view_hong_bao_about_2 = (TextView) convertView.findViewById(R.id.text_view_hong_bao_about_2);
            holder.layout_hong_bao_left = (View) convertView.findViewById(R.id.layout_hong_bao_left);
            holder.layout_hong_bao_right = (View) convertView.findViewById(R.id.layout_hong_bao_right);
            holder.text_view_hong_bao_use = (View) convertView.findViewById(R.id.text_view_hong_bao_use);
            holder.text_view_hong_bao_data_to = (TextView) convertView.findViewById(R.id.text_view_hong_bao_data_to);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        MyCounponResultInfo info = (MyCounponResultInfo)getItem(position);

        if (info != null) {
            // Status 0 enables the use button's click, while 1 and 2 remove the listener so that a
            // recycled row cannot keep it. Any other value changes none of the three backgrounds
            // or the listener.
            if (info.exp_status == 0) {
                // 可以使用
                holder.layout_hong_bao_left.setBackgroundResource(R.drawable.tiyanjin_can_left_bg);
                holder.layout_hong_bao_right.setBackgroundResource(R.drawable.tiyanjin_can_right_bg);
                holder.text_view_hong_bao_use.setBackgroundResource(R.drawable.hong_bao_liji_use);
                holder.text_view_hong_bao_use.setOnClickListener(this);
            } else if(info.exp_status == 1) {
                //已使用
                holder.layout_hong_bao_left.setBackgroundResource(R.drawable.tiyanjin_no_left_bg);
                holder.layout_hong_bao_right.setBackgroundResource(R.drawable.tiyanjin_no_right_bg);
                holder.text_view_hong_bao_use.setBackgroundResource(R.drawable.hong_bao_used_icon);
                holder.text_view_hong_bao_use.setOnClickListener(null);
            } else if (info.exp_status == 2) {
                //已过期
                holder.layout_hong_bao_left.setBackgroundResource(R.drawable.tiyanjin_no_left_bg);
                holder.layout_hong_bao_right.setBackgroundResource(R.drawable.tiyanjin_no_right_bg);
                holder.text_view_hong_bao_use.setBackgroundResource(R.drawable.hong_bao_expried_icon);
                holder.text_view_hong_bao_use.setOnClickListener(null);
            }
            // On a parse failure the validity text is left unchanged, and the rest of the row is
            // still filled.
            try {
                holder.text_view_hong_bao_data_to.setText("有效期至："+parseDataFormat(info.start_time, info.end_time));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            holder.textView_hong_bao_total_num.setText(info.exp_amount);
            // exp_amount fills the %s placeholder of the explanatory text.
            String hongBaoContent = String.format("2.投标收益在还本付息后，将直接打入您的账户余额，同时体验金%s元，由平台收回。", info.exp_amount);
            holder.text_view_hong_bao_about_2.setText(hongBaoContent);
        }
        return convertView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.text_view_hong_bao_use :
                // Switches the main tab activity to tab index 10, then closes the activity given
                // at construction.
                JalroDexApplication.getInstance()
                        .getMainTabActivity()
                        .setCurrentTabToShow(10);

                if (mActivity != null) {
                    mActivity.finish();
                }
                break;
            default :
                break;
        }
    }

    public void refreshData(List<MyCounponResultInfo> list) {
        // A null or empty list is ignored, which leaves the current rows in place rather than
        // clearing them.
        if (list != null && list.size() > 0) {
            mInfoList.clear();
            mInfoList.addAll(list);
            notifyDataSetChanged();
        }
    }

    class ViewHolder {
        public TextView textView_hong_bao_total_num;
        public TextView text_view_hong_bao_about_2;
        public View layout_hong_bao_left;
        public View layout_hong_bao_right;
        public TextView text_view_hong_bao_data_to;
        public View text_view_hong_bao_use;

        ViewHolder() {
        }
    }
}

/*
 * Lists borrowing items for a change of underlying, with a checkbox on each row, and tracks which
 * item ids are selected under a cap on how many may be chosen. The selection is kept as a
 * comma-separated id string (custid) and a count (chooseTotal). Both are seeded from the ids
 * passed to the constructor and updated in each checkbox's change listener. Each accepted check or
 * uncheck is reported through AddDelCheckListener. A check that would pass the cap is undone and
 * reported as a toast message instead. setAddDelCheckListener must be called before the user
 * toggles any box.
 */
package com.jalrodex.financial.client.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.jalrodex.financial.client.R;
import com.jalrodex.financial.client.base.JalroDexApplication;
import com.jalrodex.financial.client.info.ChangeUnderlyingInfo;
import com.jalrodex.financial.client.ui.ChangeUnderlyingDetailActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 变更标的ListView中的小标题的适配器
 */
public class ChangeUnderlyingDetailAdapter extends BaseAdapter {
    private List<ChangeUnderlyingInfo.DataBean.BorrowItemsBean> mBorrowItems = new ArrayList<>();
    private AddDelCheckListener addDelCheckListener;
    /**
     * Selected ids joined by commas; after adds and removals it can carry extra commas at either
     * end, which the comma-wrapped tests in getView tolerate.
     */
    private String custid;
    /**
     * Number of currently checked items, compared with the parsed mMaxBidBorrowSum on each new
     * check.
     */
    private int chooseTotal;

    private List<Integer> mBorrowIds = new ArrayList<>();
    /**
     * The selection cap as text; it is parsed with Integer.parseInt on every check, so it must be
     * a plain integer.
     */
    private String mMaxBidBorrowSum;

    public ChangeUnderlyingDetailAdapter(List<ChangeUnderlyingInfo.DataBean.BorrowItemsBean> borrowItems, List<Integer> borrowIds, String maxBidBorrowSum) {
        // The caller's lists are kept as given, replacing the field initializers.
        this.mBorrowItems = borrowItems;
        this.mBorrowIds = borrowIds;
        this.mMaxBidBorrowSum = maxBidBorrowSum;

        StringBuffer stringBuffer = new StringBuffer();
        // Builds custid without a trailing comma: ids [3, 7] give "3,7", and an empty list gives
        // an empty string and a count of zero.
        for (int i = 0; i < mBorrowIds.size(); i++) {
            if (mBorrowIds.size() != i + 1) {
                stringBuffer.append(mBorrowIds.get(i) + ",");
            } else {
                stringBuffer.append(mBorrowIds.get(i));
            }
        }
        custid = stringBuffer.toString();
        chooseTotal = mBorrowIds.size();
    }

    @Override
    public int getCount() {
        return mBorrowItems.size();
    }

    @Override
    public Object getItem(int position) {
        return mBorrowItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView == null) {
            convertView = View.inflate(JalroDexApplication.getInstance(), R.layout.item_change_underlying_detail, null);
            vh = new ViewHolder();
            vh.cb_item_change_underlying = (CheckBox) convertView.findViewById(R.id.cb_item_change_underlying);
            vh.tv_item_change_underlying_bdmc = (TextView) convertView.findViewById(R.id.tv_item_change_underlying_bdmc);
            vh.tv_item_change_underlying_jkje = (TextView) convertView.findViewById(R.id.tv_item_change_underlying_jkje);
            vh.tv_item_change_underlying_jkll = (TextView) convertView.findViewById(R.id.tv_item_change_underlying_jkll);

            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        // Only items with subjectStatus 2 show a checkbox; INVISIBLE rather than GONE keeps its
        // space in the row.
        if (mBorrowItems.get(position).getSubjectStatus() == 2) {
            vh.cb_item_change_underlying.setVisibility(View.VISIBLE);
        } else {
            vh.cb_item_change_underlying.setVisibility(View.INVISIBLE);
        }
        // 复用的视图在设置勾选状态时不触发上一条目的监听
        vh.cb_item_change_underlying.setOnCheckedChangeListener(null);
        // Wrapping both sides in commas matches whole ids only: for custid "17,3", id 7 is tested
        // as ",7," against ",17,3," and does not match.
        if (("," + custid + ",").contains("," + mBorrowItems.get(position).getId() + ",")) {
            vh.cb_item_change_underlying.setChecked(true);
        } else {
            vh.cb_item_change_underlying.setChecked(false);
        }

        vh.tv_item_change_underlying_bdmc.setText(mBorrowItems.get(position).getSubjectName());
        vh.tv_item_change_underlying_jkje.setText(mBorrowItems.get(position).getBorrowingAmount() + "元");
        vh.tv_item_change_underlying_jkll.setText(mBorrowItems.get(position).getBorrowingRate() + "%");
        final ViewHolder finalVh = vh;
        vh.cb_item_change_underlying.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                new ChangeUnderlyingDetailActivity();
                if (isChecked) {
                    chooseTotal++;
                    // The count is raised before the test, so with a cap of 3 and 3 already chosen
                    // it becomes 4, fails the test, and is lowered back.
                    if (chooseTotal <= Integer.parseInt(mMaxBidBorrowSum)) {
                        addDelCheckListener.getIsCheck(mBorrowItems.get(position).getId() + "");
                        // Appending to an empty custid gives a leading comma, such as ",5", which
                        // the comma-wrapped tests still handle.
                        custid = custid + "," + mBorrowItems.get(position).getId();
                    } else {
                        chooseTotal--;
                        addDelCheckListener.getToast("最多只能选择" + Integer.parseInt(mMaxBidBorrowSum) + "条");
                        // 撤销勾选时不再进入本监听，避免重复减少选中数
                        finalVh.cb_item_change_underlying.setOnCheckedChangeListener(null);
                        finalVh.cb_item_change_underlying.setChecked(false);
                        // The same listener is attached again so the row keeps reacting to later
                        // toggles.
                        finalVh.cb_item_change_underlying.setOnCheckedChangeListener(this);
                    }
                } else {
                    chooseTotal--;
                    addDelCheckListener.getDelIsCheck(mBorrowItems.get(position).getId() + "");
                    // Removes the id together with its surrounding commas: for custid "3,7",
                    // removing 7 replaces ",7," in ",3,7," with "," and leaves ",3,".
                    custid = ("," + custid + ",").replace("," + mBorrowItems.get(position).getId() + ",", ",");
                }
            }
        });
        return convertView;
    }

    public void setAddDelCheckListener(AddDelCheckListener addDelCheckListener) {
        this.addDelCheckListener = addDelCheckListener;
    }

    class ViewHolder {
        CheckBox cb_item_change_underlying;
        TextView tv_item_change_underlying_bdmc;
        TextView tv_item_change_underlying_jkje;
        TextView tv_item_change_underlying_jkll;
    }

    public interface AddDelCheckListener {
        void getIsCheck(String id);

        void getDelIsCheck(String id);

        void getToast(String s);
    }
}

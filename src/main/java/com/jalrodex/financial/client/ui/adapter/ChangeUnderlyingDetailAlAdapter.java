/*
 * Shows a list of borrow items, each with a checkbox, and tracks which ones are chosen. The chosen
 * ids are kept as comma-separated text in custid, and chooseTotal holds their count. Both are
 * seeded in the constructor and then changed by each row's checkbox listener. Only rows whose
 * subject status is 2 show a checkbox. Checking a box past the limit in mMaxBidBorrowSum is rolled
 * back. Each add, removal or rejection is reported to the AddDelCheckListenerAll, which must be
 * set before the user touches a checkbox.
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
import com.jalrodex.financial.client.info.SubmlinationInfo;
import com.jalrodex.financial.client.ui.ChangeUnderlyingDetailActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 类简介: 债权转让( 债权转让 列表 )适配
 */
public class ChangeUnderlyingDetailAlAdapter extends BaseAdapter{

    private List<SubmlinationInfo.DataBean.XmedBorrowlistBean> mBorrowItems = new ArrayList();//列表数据
    private List<Integer> mBorrowIds = new ArrayList();//ID
    /**
     * Kept as text and parsed with Integer.parseInt on every check, so it must be a decimal
     * integer string or checking a box throws NumberFormatException.
     */
    private String mMaxBidBorrowSum;//最多中标项目几个
    /**
     * Called from the checkbox listener with no null test, so setAddDelCheckListener must run
     * before any row can be checked or unchecked.
     */
    private AddDelCheckListenerAll addDelCheckListener;
    /**
     * Goes up by one on each accepted check and down by one on each uncheck; the upper limit is
     * enforced only at check time.
     */
    private int chooseTotal;//选中条数
    /**
     * Ids of rows already chosen, held as text ("a,b"). A row is shown checked when its id is one of
     * them.
     */
    private String custid;


    public ChangeUnderlyingDetailAlAdapter(List<SubmlinationInfo.DataBean.XmedBorrowlistBean> dbtz,String custid,String maxBidBorrowSum){
        this.mBorrowItems = dbtz;
        this.mMaxBidBorrowSum = maxBidBorrowSum;
        this.custid = custid;
        // mBorrowIds is still empty here, so the count starts from the rows shown checked.
        chooseTotal = mBorrowIds.size();
        for (SubmlinationInfo.DataBean.XmedBorrowlistBean item : mBorrowItems) {
            // Both sides are wrapped in commas so that id 5 does not match 15. Example: custid
            // "5,9" with item ids 5, 7 and 9 gives ",5,9,", which contains ",5," and ",9,", so
            // chooseTotal ends at 2.
            if (("," + custid + ",").contains("," + item.getId() + ",")) {
                chooseTotal++;
            }
        }
    }

    public int getCount() {
        return mBorrowItems.size();
    }

    @Override
    public Object getItem(int position) {
        return mBorrowItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so ids are not stable across data changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if(convertView==null){
            convertView = View.inflate(JalroDexApplication.getInstance(), R.layout.item_change_underlying_detail, null);
            holder = new ViewHolder();

            holder.cb_item_change_underlying = (CheckBox) convertView.findViewById(R.id.cb_item_change_underlying);
            holder.tv_item_change_underlying_bdmc = (TextView) convertView.findViewById(R.id.tv_item_change_underlying_bdmc);
            holder.tv_item_change_underlying_jkje = (TextView) convertView.findViewById(R.id.tv_item_change_underlying_jkje);
            holder.tv_item_change_underlying_jkll = (TextView) convertView.findViewById(R.id.tv_item_change_underlying_jkll);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder)convertView.getTag();
        }

        // Only status 2 is selectable. INVISIBLE keeps the checkbox's space in the layout, and its
        // checked state is still set below.
        if (mBorrowItems.get(position).getSubjectStatus() != 2) {
            //不可选则
            holder.cb_item_change_underlying.setVisibility(View.INVISIBLE);
        } else {
            //可选

            holder.cb_item_change_underlying.setVisibility(View.VISIBLE);
        }
        //保持状态
        holder.cb_item_change_underlying.setOnCheckedChangeListener(null);
        // The old listener was detached first, so setting the state of a recycled row does not
        // fire the previous row's handler and change chooseTotal or custid.
        if (("," + custid + ",").contains("," + mBorrowItems.get(position).getId() + ",")) {
            holder.cb_item_change_underlying.setChecked(true);
        } else {
            holder.cb_item_change_underlying.setChecked(false);
        }

        holder.tv_item_change_underlying_bdmc.setText(mBorrowItems.get(position).getSubjectName());
        holder.tv_item_change_underlying_jkje.setText(mBorrowItems.get(position).getBorrowingAmount()+"元");
        holder.tv_item_change_underlying_jkll.setText(mBorrowItems.get(position).getBorrowingRate()+"%");
            //监听
            holder.cb_item_change_underlying.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                    ChangeUnderlyingDetailActivity changeUnderlyingDetailActivity = new ChangeUnderlyingDetailActivity();
                    if (isChecked) {
                        //选中条数

                        chooseTotal ++;

                        // The count is raised before the test. With a limit of "3" and two already
                        // chosen, the third check gives 3 <= 3 and is accepted; a fourth gives 4 >
                        // 3, is undone back to 3, and a toast names the limit.
                        if(chooseTotal<=Integer.parseInt(mMaxBidBorrowSum)){
                            addDelCheckListener.getIsCheckAll(""+ mBorrowItems.get(position).getId());
                            // When custid is empty this gives ",5". That still matches, because
                            // the comma-wrapped test ignores empty segments.
                            custid = custid + "," + mBorrowItems.get(position).getId();
                        }else {
                            chooseTotal = chooseTotal-1;
                            addDelCheckListener.getToastAll("最多只能选择"+Integer.parseInt(mMaxBidBorrowSum)+"条");
                            // The handler is detached while the box is unchecked so the reset does
                            // not re-enter the unchecked branch, which would lower the count a
                            // second time and report a removal.
                            buttonView.setOnCheckedChangeListener(null);
                            holder.cb_item_change_underlying.setChecked(false);
                            buttonView.setOnCheckedChangeListener(this);
                        }

                    } else {
                        //删除条数
                        chooseTotal = chooseTotal-1;
                        addDelCheckListener.getDelIsCheckAll("" + mBorrowItems.get(position).getId());
                        // Example: custid "5,9" with 5 removed becomes ",9,". Leading and trailing
                        // commas can build up, which the contains test tolerates.
                        custid = ("," + custid + ",").replace("," + mBorrowItems.get(position).getId() + ",", ",");

                    }
                }
            });
        return convertView;
    }

    class ViewHolder {
        CheckBox cb_item_change_underlying;
        TextView tv_item_change_underlying_bdmc;
        TextView tv_item_change_underlying_jkje;
        TextView tv_item_change_underlying_jkll;


    }
    public void setAddDelCheckListener(AddDelCheckListenerAll addDelCheckListener) {
        this.addDelCheckListener = addDelCheckListener;
    }

    /**
     * Callers receive the id just checked, the id just unchecked, and a message when the limit is
     * hit.
     */
    public interface AddDelCheckListenerAll{
        void getIsCheckAll(String mBorrowIds);
        void getDelIsCheckAll(String mDelBorrowIds);
        void getToastAll(String toast);
    }
}

/*
 * Lists a user's unused coupons and turns a tap on a row into one of two actions. getView binds
 * each MyCouponNoUsedChildInfo row and, from its type name, records in isCashList whether that row
 * is a cash coupon. The row's click listener reads that flag and either requests a cash exchange
 * through DaoControler, or stores a flag in MyShared and finishes the coupon screen. Exchange
 * replies come back through onResponseResult, which shows a result dialog or, on failure, rebinds
 * the rows. The list and isCashList are filled together by addResultListAtLast or refreshAll, so
 * every bound position has a flag for getView to set.
 */
package com.jalrodex.financial.client.ui.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.common.util.CMDialogUtil;
import com.android.common.util.ToastUtil;
import com.jalrodex.financial.client.R;
import com.jalrodex.financial.client.base.ResultBase;
import com.jalrodex.financial.client.base.JalroDexApplication;
import com.jalrodex.financial.client.controler.DaoControler;
import com.jalrodex.financial.client.info.MyCouponCountInfo;
import com.jalrodex.financial.client.info.MyCouponExchangeInfo;
import com.jalrodex.financial.client.info.MyCouponNoUsedChildInfo;
import com.jalrodex.financial.client.listener.RequestResultListener;
import com.jalrodex.financial.client.share.MyShared;
import com.jalrodex.financial.client.ui.MainTabActivity;
import com.jalrodex.financial.client.ui.activity.news.MyCouponActivity;
import com.jalrodex.financial.client.util.NetworkUtil;

import java.util.ArrayList;
import java.util.List;

public class MyCouponNoUsedAdapter extends BaseAdapter implements View.OnClickListener, RequestResultListener {
    private List<ResultBase> list;
    /**
     * Ids of coupons that get the new badge in getView; only the two-argument refreshAll sets it,
     * so it stays null until that runs.
     */
    private List<MyCouponCountInfo.IsNotViewBean> isNotView;
    private Context context;
    /**
     * Holds whether the most recently bound row was styled as a cash coupon; getView overwrites it
     * on every known type.
     */
    private boolean isCashTicket = false;
    /**
     * Id of the last cash coupon bound in getView; the adapter-level onClick sends this id for
     * exchange, not the tapped row's id.
     */
    private String ucId;
    private ProgressDialog mProgressDialog = null;
    /**
     * Coupon screen resolved by simple class name when the adapter is built; onResponseResult
     * looks it up again before showing its dialogs, so they attach to the current instance.
     */
    private MyCouponActivity ac = (MyCouponActivity) JalroDexApplication.getInstance()
            .getActivityByName(MyCouponActivity.class.getSimpleName());
    /**
     * One flag per row position, true when getView styled that row as a cash coupon; it must hold
     * at least getCount entries before rows bind, because getView calls set(position, ...) on it.
     */
    private List<Boolean> isCashList = new ArrayList<Boolean>();

    public MyCouponNoUsedAdapter(Context context) {
        this.context = context;
    }

    /**
     * The first call adopts the caller's list object and later calls append into it. It then
     * appends a false flag for every item in the combined list, keeping flags from earlier calls.
     * Example: two calls of 3 items each leave list size 6 and isCashList size 9. getView
     * overwrites each row's flag when it binds.
     */
    public void addResultListAtLast(List<ResultBase> list) {
        if (this.list == null) {
            this.list = list;
        } else {
            this.list.addAll(list);
        }
        for (int i = 0; i < this.list.size(); i++) {
            isCashList.add(false);
        }
        notifyDataSetChanged();
    }

    /**
     * Empties list and flags together so positions stay aligned; list.clear() empties the caller's
     * object, since the adapter keeps that reference. When list is null nothing is cleared, but
     * observers still refresh.
     */
    public void clearAll() {
        if (list != null) {
            list.clear();
            isCashList.clear();
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        // Past the end this returns null instead of throwing; only the upper bound is checked.
        return list != null && list.size() > position ? list.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressWarnings("deprecation")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.listview_item_coupon, null);
            holder.textView_coupon_value = (TextView) convertView
                    .findViewById(R.id.textView_coupon_value);
            holder.textView_coupon_text = (TextView) convertView
                    .findViewById(R.id.textView_coupon_text);
            holder.textview_coupon_time = (TextView) convertView
                    .findViewById(R.id.textview_coupon_time);
            holder.textView_coupon_type = (TextView) convertView
                    .findViewById(R.id.textView_coupon_type);
            holder.textview_my_coupon = (TextView) convertView
                    .findViewById(R.id.textview_my_coupon);

            holder.rl = (RelativeLayout) convertView.findViewById(R.id.rl_coupon);
            holder.iv = (ImageView) convertView
                    .findViewById(R.id.imageview_coupon);
            holder.ll = (LinearLayout) convertView
                    .findViewById(R.id.linerlayout_coupon);
            // Captured once per inflated view so the fallback styling branch can restore the
            // layout's own background after a recycled row was styled for a known type.
            holder.defaultBackground = holder.ll.getBackground();
            holder.rl_coupon_xinshou = (RelativeLayout) convertView
                    .findViewById(R.id.rl_coupon_xinshou);

            holder.textview_coupon_button = (TextView) convertView
                    .findViewById(R.id.textview_coupon_button);
            holder.rl_coupon_xinshou1 = (RelativeLayout) convertView.findViewById(R.id.rl_coupon_xinshou1);
            holder.textview_mycoupon_nouse1 = (TextView) convertView.findViewById(R.id.textview_mycoupon_nouse1);
            holder.textview_mycoupon_noUsed2 = (TextView) convertView.findViewById(R.id.textview_mycoupon_noUsed2);
            holder.textview_mycoupon_noUsed3 = (TextView) convertView.findViewById(R.id.textview_mycoupon_noUsed3);
            holder.textView12 = (TextView) convertView.findViewById(R.id.textView12);
            holder.iv_new_coupon = (ImageView) convertView.findViewById(R.id.iv_new_coupon);


            convertView.setTag(holder);

        } else
            holder = (ViewHolder) convertView.getTag();

        // Every item must be a MyCouponNoUsedChildInfo; any other ResultBase subclass throws
        // ClassCastException here.
        final MyCouponNoUsedChildInfo info = (MyCouponNoUsedChildInfo) getItem(position);

        // Keeps the part of the value before the first dot, so a value printed as "50.0" becomes
        // "50". The loop only repeats that assignment, and a value with no dot is kept whole.
        String str = info.getValue() + "";
        String[] arr = str.split("\\.");
        String myvalue = "";
        for (int i = 0; i < arr.length; i++) {
            myvalue = arr[0];
        }

        // Shows the new badge when this coupon's id is in isNotView, hiding it for each
        // non-matching id until a match. An empty isNotView leaves the recycled view's badge as it
        // was. A null isNotView, as after the one-argument refreshAll, throws inside the try, is
        // only logged, and also leaves the badge unchanged.
        try {
            for (int i = 0; i < isNotView.size(); i++) {
                if (info.getId() == isNotView.get(i).getId()) {
                    holder.iv_new_coupon.setVisibility(View.VISIBLE);
                    break;
                } else {
                    holder.iv_new_coupon.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        holder.textView_coupon_value.setText(myvalue);
        // The exchange branch of the click listener disables the row, so each bind re-enables it;
        // a notifyDataSetChanged, as on a failed reply, makes a disabled row tappable again.
        holder.rl.setVisibility(View.VISIBLE);
        holder.rl.setEnabled(true);
        holder.rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is captured from this bind. A false flag means a non-cash coupon: its
                // flag is removed, shifting later flags down by one. An intent for MainTabActivity
                // with the isCoupon extra is built, the "兑换" key is saved as 1, and the coupon
                // screen finishes. A true flag disables the row and requests an exchange for this
                // coupon's id, answered in onResponseResult.
                if (isCashList.get(position) == false) {
                    isCashList.remove(position);
                    Intent intent = new Intent(ac, MainTabActivity.class);
                    intent.putExtra("isCoupon", true);
                    MyShared shared = new MyShared(context);
                    shared.saveInfo("兑换", 1);
                    ac.finish();
                } else {
                    holder.rl.setEnabled(false);
                    DaoControler.getInstance(MyCouponNoUsedAdapter.this).getCouponCash(info.getId() + "");
                }
            }
        });
        // The image slot is hidden for unused coupons; the expired list shows it instead.
        holder.iv.setVisibility(View.GONE);
        holder.textview_my_coupon.setText(info.getTips());
        holder.textView_coupon_text.setText(info.getTopTip());
        // Shows only the first ten characters of the end time, so getEndTime must return at least
        // ten characters or substring throws.
        holder.textview_coupon_time.setText(info.getEndTime().substring(0, 10));

        // Only a borrowActivity of 3 shows the second badge; any other value hides it, which also
        // resets a recycled row.
        if (info.getBorrowActivity() == 3) {
            holder.rl_coupon_xinshou1.setVisibility(View.VISIBLE);
        } else {
            holder.rl_coupon_xinshou1.setVisibility(View.GONE);
        }

        // Styling is chosen by matching the type name against fixed strings. Each branch sets the
        // background, button text, text colours and this row's flag. isCashList.set needs position
        // < isCashList.size(). A name matching no branch gets the layout's background back and
        // keeps the recycled view's button text and colours.
        String couponTypeName = info.getTypeName();
        if ("现金券".equals(couponTypeName)) {
            holder.rl_coupon_xinshou.setVisibility(View.VISIBLE);
            holder.ll.setBackgroundResource(R.drawable.my_coupon_cash);
            holder.textview_coupon_button.setText("马上兑");
            holder.textView_coupon_type.setTextColor(Color.WHITE);
            holder.textview_mycoupon_nouse1.setTextColor(Color.WHITE);
            holder.textview_mycoupon_noUsed2.setTextColor(Color.WHITE);
            holder.textview_mycoupon_noUsed3.setTextColor(Color.WHITE);
            holder.textView12.setTextColor(Color.WHITE);
            holder.textview_coupon_time.setTextColor(Color.WHITE);
            isCashTicket = true;
            isCashList.set(position, true);
            ucId = info.getId() + "";
        } else if ("抵扣券".equals(couponTypeName)) {
            holder.rl_coupon_xinshou.setVisibility(View.VISIBLE);
            holder.ll.setBackgroundResource(R.drawable.my_coupon_deduction);
            holder.textview_coupon_button.setText("立即投");
            holder.textView_coupon_type.setTextColor(Color.WHITE);
            holder.textview_mycoupon_nouse1.setTextColor(Color.WHITE);
            holder.textview_mycoupon_noUsed2.setTextColor(Color.WHITE);
            holder.textview_mycoupon_noUsed3.setTextColor(Color.WHITE);
            holder.textView12.setTextColor(Color.WHITE);
            holder.textview_coupon_time.setTextColor(Color.WHITE);
            isCashTicket = false;
            isCashList.set(position, false);
        } else if ("满减券".equals(couponTypeName)) {
            holder.rl_coupon_xinshou.setVisibility(View.VISIBLE);
            holder.textView_coupon_type.setTextColor(Color.parseColor("#af4d13"));
            holder.textview_mycoupon_nouse1.setTextColor(Color.parseColor("#af4d13"));
            holder.textview_mycoupon_noUsed2.setTextColor(Color.parseColor("#af4d13"));
            holder.textview_mycoupon_noUsed3.setTextColor(Color.parseColor("#af4d13"));
            holder.textView12.setTextColor(Color.parseColor("#af4d13"));
            holder.textview_coupon_time.setTextColor(Color.parseColor("#af4d13"));
            holder.ll.setBackgroundResource(R.drawable.my_coupon_subtract);
            holder.textview_coupon_button.setText("立即投");
            isCashTicket = false;
            isCashList.set(position, false);
        } else {
            holder.ll.setBackgroundDrawable(holder.defaultBackground);
        }
        holder.textView_coupon_type.setText(couponTypeName);
        return convertView;
    }

    /**
     * Handles taps on rl_coupon when this adapter is the listener. Unlike the per-row listener, it
     * reads only the first row's flag and sends ucId, the id of the last cash coupon bound, rather
     * than the tapped row's.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_coupon:

                if (isCashList.get(0)) {
                    //需要兑换网络请求
                    DaoControler.getInstance(this).getCouponCash(ucId);
                } else {
                    Intent intent = new Intent(ac, MainTabActivity.class);
                    intent.putExtra("isCoupon", true);
                    MyShared shared = new MyShared(context);
                    shared.saveInfo("兑换", 1);
                    ac.finish();
                }
                break;
        }
    }

    /**
     * 现金券兑换接口返回
     */
    @Override
    public void onResponseResult(List<ResultBase> results, int ResponseCase, int type, int pageIndex) {
        // Only response case 91 is handled; any other case falls through with no effect.
        switch (ResponseCase) {
            case 91:
                // Success needs type 1 and a result list that passes isResponseOK; the first
                // result is then cast to MyCouponExchangeInfo.
                if (type == 1 && NetworkUtil.isResponseOK(results)) {
                    MyCouponExchangeInfo info = (MyCouponExchangeInfo) results.get(0);
                    // Code 0 shows the success dialog, and any other code shows the server's error
                    // message. Both dialogs finish the coupon screen when their button is tapped,
                    // and neither offers a second button.
                    if (info.getCode() == 0) {
                        ac = (MyCouponActivity) JalroDexApplication.getInstance().getActivityByName(MyCouponActivity.class.getSimpleName());
                        CMDialogUtil.showDialog(ac, null, "兑换成功", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ac.finish();
                            }
                        }, null, false);
                    } else {
                        ac = (MyCouponActivity) JalroDexApplication.getInstance().getActivityByName(MyCouponActivity.class.getSimpleName());
                        CMDialogUtil.showDialog(ac, null, info.getErrormsg(), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ac.finish();
                            }
                        }, null, false);
                    }
                } else {
                    // On failure a toast appears, and the rows rebind, which re-enables any row
                    // disabled while it waited for this reply.
                    ToastUtil.show("网络连接异常");
                    notifyDataSetChanged();
                }
                break;
        }
    }

    /**
     * Replaces the list with the caller's object and appends one false flag per item without
     * clearing the old flags; isNotView is left as it was.
     */
    public void refreshAll(List<ResultBase> results) {
        this.list = results;
        for (int i = 0; i < this.list.size(); i++) {
            isCashList.add(false);
        }
        notifyDataSetChanged();
    }

    /**
     * Same as the one-argument form, and also replaces the ids that getView marks with the new
     * badge.
     */
    public void refreshAll(List<ResultBase> results, List<MyCouponCountInfo.IsNotViewBean> myCouponCountInfos) {
        this.list = results;
        this.isNotView = myCouponCountInfos;
        for (int i = 0; i < this.list.size(); i++) {
            isCashList.add(false);
        }
        notifyDataSetChanged();
    }

    /**
     * Caches a row's child views on its tag so recycled rows skip findViewById; defaultBackground
     * is the layout's own background, kept for the fallback styling.
     */
    class ViewHolder {
        TextView textView_coupon_value;
        TextView textView_coupon_text;
        TextView textview_coupon_time;
        TextView textView_coupon_type;
        TextView textview_my_coupon;
        RelativeLayout rl;
        ImageView iv;
        LinearLayout ll;
        RelativeLayout rl_coupon_xinshou, rl_coupon_xinshou1;
        TextView textview_coupon_button;
        TextView textview_mycoupon_nouse1;
        TextView textview_mycoupon_noUsed2;
        TextView textview_mycoupon_noUsed3;
        ImageView iv_new_coupon;
        TextView textView12;
        Drawable defaultBackground;
    }
}

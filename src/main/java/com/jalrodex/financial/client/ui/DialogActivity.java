/*
 * Shows a coupon popup that, as soon as its views are set up, asks DaoControler for the user's
 * coupon counts and keeps the reply in fields. onResponseResult fills the unused, used and expired
 * counts and the new-coupon flag from the first result item. Tapping the action button hands
 * whatever values are held at that moment to MyCouponActivity and closes the popup, while the
 * close icon just finishes it.
 */
package com.jalrodex.financial.client.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.android.common.util.ToastUtil;
import com.jalrodex.financial.client.R;
import com.jalrodex.financial.client.base.ResultBase;
import com.jalrodex.financial.client.base.JalroDexApplication;
import com.jalrodex.financial.client.base.JalrodexBaseActivity;
import com.jalrodex.financial.client.controler.DaoControler;
import com.jalrodex.financial.client.info.MyCouponCountInfo;
import com.jalrodex.financial.client.ui.activity.news.MyCouponActivity;

import java.util.List;

public class DialogActivity extends JalrodexBaseActivity {
    private ImageView ivNewCouponClose;
    private Button ivNewCouponSrnz;
    /**
     * The counts stay at "0" until a successful reply arrives, so a tap before then forwards "0"
     * for all three counts and a null info object.
     */
    private String couponCount = "0";
    private String couponPastCount = "0";
    private String couponUsedCount = "0";

    private MyCouponCountInfo myCouponCountInfo;

    private boolean isHasNewCoupon;

    private static final int RC_EXTERNAL_STORAGE = 4;

    /**
     * Launches with request code 1, so the calling activity receives onActivityResult when this
     * popup finishes.
     */
    public static void show(Activity context) {
        context.startActivityForResult(new Intent(context, DialogActivity.class), 1);
    }


    public void initView() {
        ivNewCouponClose = (ImageView) findViewById(R.id.iv_new_coupon_close);
        ivNewCouponClose.setOnClickListener(this);
        ivNewCouponSrnz = (Button) findViewById(R.id.iv_new_coupon_srnz);
        ivNewCouponSrnz.setOnClickListener(this);
        // The reply comes back asynchronously through onResponseResult; nothing here waits for it.
        DaoControler.getInstance(this).getCouponPastCount3();
    }

    @Override
    protected void onClickView(View view) {
        switch (view.getId()) {
            case R.id.iv_new_coupon_close:
                finish();
                break;
            case R.id.iv_new_coupon_srnz:
                Intent intent = new Intent(DialogActivity.this, MyCouponActivity.class);
                intent.putExtra("countNoUsed", couponCount);
                intent.putExtra("countUsed", couponUsedCount);
                intent.putExtra("countPast", couponPastCount);
                intent.putExtra("isHasNewCoupon", isHasNewCoupon);
                intent.putExtra("isNotView", myCouponCountInfo);

                // finish() takes the popup off the back stack right after the coupon screen
                // starts, so going back from that screen does not return here.
                startActivityForResult(intent, 11);
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dialog);
        initView();
    }

    @Override
    public void onResponseResult(List<ResultBase> resultList, int actionId, int resultFlag, int offset) {
        // 883: coupon count request; 2: no network, 1: ok
        if (actionId == 883) {
            if (resultFlag == 2) {
                ToastUtil.show(JalroDexApplication.getInstance().getResources().getString(R.string.tips_error_no_net_connected));
            } else if (resultFlag == 1) {
                // An empty list leaves the counts and the flag unchanged.
                if (resultList.size() > 0) {
                    myCouponCountInfo = (MyCouponCountInfo) resultList.get(0);
                    if (myCouponCountInfo != null && myCouponCountInfo.code == 0) {

                        couponPastCount = myCouponCountInfo.getExpirecount();
                        couponCount = myCouponCountInfo.getUsablecount();
                        couponUsedCount = myCouponCountInfo.getUsedcount();

                        // viewSize decides the flag. "3" parses to 3, which is above 0, and sets
                        // it true; "0" sets it false. Text such as "x" throws
                        // NumberFormatException, which is caught below and also sets it false. A
                        // null or empty viewSize leaves the flag as it was.
                        String viewSize = myCouponCountInfo.getViewSize();
                        if (viewSize != null) {
                            try {
                                if (!viewSize.isEmpty()) {
                                    int AddCouponSize = Integer.parseInt(viewSize);
                                    if (AddCouponSize > 0) {
                                        isHasNewCoupon = true;

                                    } else {
                                        isHasNewCoupon = false;

                                    }

                                }
                            } catch (Exception e) {
                                isHasNewCoupon = false;

                                e.printStackTrace();
                            }

                        }

                    } else if (myCouponCountInfo != null) {
                        // A non-zero code shows the server's message and keeps the previous
                        // counts.
                        ToastUtil.show(myCouponCountInfo.msg);
                    }

                }

            }
        }
    }
}

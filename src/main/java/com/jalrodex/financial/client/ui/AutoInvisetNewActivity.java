/*
 * Shows the user's automatic-bidding settings in a newer layout and lets them turn the feature
 * off. onCreate binds the views and calls queryAutoInfo. The action 108 reply fills the fields and
 * stores the record id. These fields are the maximum and cumulative amounts, product type,
 * authorization end date, term text, repayment mode, minimum rate and rate-adjustment flag. The
 * close button sends that id through closeAutoMaticNew. The action 109 reply shows a dialog whose
 * button finishes the activity, and onDestroy dismisses that dialog if it is still showing.
 */
package com.jalrodex.financial.client.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.common.util.CMDialogUtil;
import com.android.common.util.ToastUtil;
import com.jalrodex.financial.client.R;
import com.jalrodex.financial.client.base.ResultBase;
import com.jalrodex.financial.client.base.JalroDexApplication;
import com.jalrodex.financial.client.base.JalrodexBaseActivity;
import com.jalrodex.financial.client.controler.DaoControler;
import com.jalrodex.financial.client.info.GestureInfo;
import com.jalrodex.financial.client.info.QueryAutoInfo;
import com.jalrodex.financial.client.util.StringFormatUtil;

import java.util.List;

/**
 * auto of next investNewActivity
 */
public class AutoInvisetNewActivity extends JalrodexBaseActivity {

    private TextView textview_about_auto_inviset;
    private RelativeLayout rl_back;
    private Button button_ok;
    /**
     * Text form of the queried record id. It stays empty until a successful query reply sets it.
     */
    private String id = "";
    /**
     * Held only so onDestroy can dismiss the close-success dialog. Otherwise a dialog left showing
     * would leak its window when the activity is destroyed.
     */
    private Dialog mDialog;
    private TextView textview_time, textview_max_amount, textview_term,
            textview_payment, textview_rate, textview_open, textview_fensan;
    private TextView tvLjtbsxje;
    private TextView tvCplx;

    @Override
    protected void onClickView(View v) {
        switch (v.getId()) {
            case R.id.textview_about_auto_inviset:
                JalroDexApplication.getInstance().startActivity(YouYangWebActivity.class, "url", "https://a5.lender.example/static/about-auto-bid?requestSource=3");
                break;
            case R.id.rl_back:
                finish();
                break;
            case R.id.button_ok://关闭投标
                // Uses the id from the last successful query. The outcome is delivered later to
                // onResponseResult.
                DaoControler.getInstance(this).closeAutoMaticNew(id);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auto_invest_new);
        rl_back = (RelativeLayout) this.findViewById(R.id.rl_back);
        textview_about_auto_inviset = (TextView) this.findViewById(R.id.textview_about_auto_inviset);
        textview_time = (TextView) this.findViewById(R.id.textview_time);
        textview_max_amount = (TextView) this.findViewById(R.id.textview_max_amount);
        textview_term = (TextView) this.findViewById(R.id.textview_term);
        textview_payment = (TextView) this.findViewById(R.id.textview_payment);
        textview_rate = (TextView) this.findViewById(R.id.textview_rate);
        textview_open = (TextView) this.findViewById(R.id.textview_open);
        textview_fensan = (TextView) this.findViewById(R.id.textview_fensan);
        tvLjtbsxje = (TextView) this.findViewById(R.id.tv_ljtbsxje);
        tvCplx = (TextView) this.findViewById(R.id.tv_cplx);
        button_ok = (Button) this.findViewById(R.id.button_ok);
        rl_back.setOnClickListener(this);
        textview_about_auto_inviset.setOnClickListener(this);
        button_ok.setOnClickListener(this);
        // The reply is handled in onResponseResult. Until it arrives, the views keep their layout
        // text.
        DaoControler.getInstance(this).queryAutoInfo();
    }

    @Override
    protected void onDestroy() {
        if (null != mDialog && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onResponseResult(List<ResultBase> result, int action, int code, int data) {
        switch (action) {
            case 108://查询自动投标
                // A call code other than 1 is ignored without feedback. A call that succeeds but
                // has item code other than 0 shows the item's msg as a toast.
                if (code == 1) {
                    if (null != result && result.size() > 0) {
                        ResultBase resultBase = result.get(0);
                        if (null != resultBase) {
                            QueryAutoInfo resultinfo = (QueryAutoInfo) resultBase;
                            if (resultinfo.code == 0) {
                                textview_max_amount.setText(resultinfo.getMaxAmount() + "元");//最大
                                tvCplx.setText(resultinfo.getProName());//产品类型
                                // textview_fensan is reused here for the authorization end time,
                                // shown exactly as returned.
                                textview_fensan.setText(resultinfo.getAuthEndTime());//授权有效期
                                // Appends the yuan sign (元) to the cumulative cap, so 20000 shows
                                // as 20000元.
                                tvLjtbsxje.setText(resultinfo.getAutoAmt()+"元");//累积投标上限
                                // Term text is shown as returned, with no unit added, unlike the
                                // amount fields.
                                textview_term.setText(resultinfo.getTermMsg());//借款
                                textview_payment.setText(StringFormatUtil.getPaymentMode(resultinfo.getPaymentMethod() + ""));//还本
                                textview_rate.setText(resultinfo.getBorrowingRate() + "%");//最低收益
                                // Value 0 shows yes (是); any other value shows no (否).
                                if (resultinfo.getInterestRateAdjustment() == 0) {//优先加息
                                    textview_open.setText("是");
                                } else {
                                    textview_open.setText("否");
                                }
                                id = resultinfo.getId() + "";
                            } else {
                                ToastUtil.show(resultinfo.msg);
                            }
                        }
                    }
                }
                break;
            case 109://关闭自动投标
                if (code == 1) {
                    if (null != result && result.size() > 0) {
                        ResultBase resultBase = result.get(0);
                        if (null != resultBase) {
                            GestureInfo resultinfo = (GestureInfo) resultBase;
                            if (resultinfo.code == 0) {
                                // The dialog's button finishes the activity. Storing the dialog
                                // lets onDestroy close it if the activity ends another way first.
                                mDialog = CMDialogUtil.showDialogNewOne(this, "自动投标关闭成功", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        finish();
                                    }
                                }, false, "我知道了");
                            } else {
                                ToastUtil.show(resultinfo.msg);
                            }
                        }
                    }
                }
                break;
            default:
                break;
        }
    }
}

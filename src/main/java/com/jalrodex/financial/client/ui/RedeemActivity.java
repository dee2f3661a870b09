/*
 * Lets the user redeem part of a fund holding. onCreate builds the views and asks DaoControler for
 * redeem information, and the reply (action 37) fills in the maximum redeemable amount. The
 * confirm button checks the typed amount before calling redeemFund, and the reply (action 38)
 * reports success or the server message. After a success it notifies onRedeemOK and reloads the
 * redeem information. Each request opens the inherited mProgressDialog, which the matching
 * callback closes.
 */
package com.jalrodex.financial.client.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.android.common.util.CMDialogUtil;
import com.android.common.util.CMLog;
import com.jalrodex.financial.client.R;
import com.jalrodex.financial.client.base.ResultBase;
import com.jalrodex.financial.client.base.JalrodexBaseActivity;
import com.jalrodex.financial.client.controler.DaoControler;
import com.jalrodex.financial.client.info.RedeemFundEnterResultInfo;
import com.jalrodex.financial.client.info.RedeemFundResultInfo;
import com.jalrodex.financial.client.listener.RequestResultListener;
import com.jalrodex.financial.client.observer.JalrodexObservable;
import com.jalrodex.financial.client.util.StringFormatUtil;
import com.jalrodex.financial.client.view.JalrodexEditTextView;
import com.jalrodex.financial.client.view.JalrodexSubbackTitleView;

import java.util.List;

/**
 * 基金赎回
 */
public class RedeemActivity extends JalrodexBaseActivity implements RequestResultListener {

    /**
     * Payload passed to onRedeemOK observers after a redemption succeeds.
     */
    public static final String REDEEM_OK_ACTION = "REDEEM_OK_ACTION";

    private Button activity_redeem_qrsh_btn;
    private JalrodexEditTextView jalrodex_subscribe_shje;
    private TextView activity_redeem_zdsh_tv;
    private Object buyInfo;

    /**
     * Static, so any screen can subscribe to redemption success without holding a reference to
     * this activity.
     */
    public static JalrodexObservable onRedeemOK = new JalrodexObservable();

    private void initDataToView() {

    }

    private void initView() {
        ((JalrodexSubbackTitleView) findViewById(R.id.jalrodexSubbackTitleView)).initSubView("赎回", "我的活期理财");
        activity_redeem_zdsh_tv = (TextView) findViewById(R.id.activity_redeem_zdsh_tv);
        jalrodex_subscribe_shje = (JalrodexEditTextView) findViewById(R.id.jalrodex_subscribe_shje);
        activity_redeem_qrsh_btn = (Button) findViewById(R.id.activity_redeem_qrsh_btn);
        activity_redeem_qrsh_btn.setOnClickListener(this);
        jalrodex_subscribe_shje = (JalrodexEditTextView) findViewById(R.id.jalrodex_subscribe_shje);
        // The amount field accepts decimal numbers, so the value read on confirm may contain a
        // fractional part.
        jalrodex_subscribe_shje.initSubView(true, "赎回金额", null, "请输入赎回金额", this, JalrodexEditTextView.TYPE_NUMBER_FLAG_DECIMAL);
    }

    @Override
    protected void onClickView(View v) {
        switch (v.getId()) {
            case R.id.activity_redeem_qrsh_btn: {
                // The checks run in order: empty input, then a value that is valid but zero, then
                // a valid value, and anything else gets the generic "enter correctly" prompt.
                String amount = jalrodex_subscribe_shje.getInputString();
                if (TextUtils.isEmpty(amount)) {
                    CMDialogUtil.showPromptDialog(RedeemActivity.this, "请输入要赎回的金额");
                } else if (StringFormatUtil.ifMatchReg(amount) && Double.parseDouble(amount) == 0) {
                    CMDialogUtil.showPromptDialog(RedeemActivity.this, "请输入大于0的金额");
                } else if (StringFormatUtil.ifMatchReg(amount)) {
                    // The request is sent before the progress dialog opens, and onResponseResult
                    // closes that dialog when the reply arrives.
                    DaoControler.getInstance(RedeemActivity.this).redeemFund(amount);
                    mProgressDialog = CMDialogUtil.showProgressDialog(RedeemActivity.this, "正在赎回…", true);
                } else {
                    CMDialogUtil.showPromptDialog(RedeemActivity.this, "请正确输入金额");
                }
                break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_redeem);
        initView();
        // The first load of the maximum amount, answered in onResponseResult under action 37. The
        // same pair of calls is repeated after a successful redemption.
        DaoControler.getInstance(RedeemActivity.this).getRedeemFundInfomation();
        mProgressDialog = CMDialogUtil.showProgressDialog(RedeemActivity.this, "正在加载…", true);
    }

    @Override
    public void onResponseResult(List<ResultBase> infos, int actionId, int resultCode, int pageNum) {
        // Both action ids share this one callback and are told apart only by actionId. Results
        // under 38 are cast to RedeemFundResultInfo, and results under 37 are cast to
        // RedeemFundEnterResultInfo.
        if (actionId == 38) {
            CMLog.d(TAG, "基金赎回 回调");
            if (infos != null && infos.size() > 0) {
                CMDialogUtil.destoryDialog(mProgressDialog);
                if (infos != null && infos.size() > 0) {
                    CMDialogUtil.destoryDialog(mProgressDialog);
                    RedeemFundResultInfo info = (RedeemFundResultInfo) infos.get(0);
                    // A code of -1 is handled as success for both action ids.
                    if (info.code == -1) {
                        // Observers are notified before the dialog appears, so they do not wait
                        // for the user to dismiss it.
                        onRedeemOK.notifyObservers(REDEEM_OK_ACTION);
                        CMDialogUtil.showDialog(RedeemActivity.this, "提示", "赎回成功", new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                // Confirming the success dialog refreshes the maximum amount,
                                // because the redemption has reduced it.
                                DaoControler.getInstance(RedeemActivity.this).getRedeemFundInfomation();
                                mProgressDialog = CMDialogUtil.showProgressDialog(RedeemActivity.this, "正在加载…", true);
                            }
                        }, null, false);
                    } else {
                        CMDialogUtil.showPromptDialog(RedeemActivity.this, "赎回出错:" + info.msg, true);
                    }
                }
            }
        } else if (actionId == 37) {
            if (infos != null && infos.size()>0) {
                CMDialogUtil.destoryDialog(mProgressDialog);
                RedeemFundEnterResultInfo info = (RedeemFundEnterResultInfo) infos.get(0);
                if (info.code == -1) {
                    // maxRedemAmount is formatted as money and placed into the "最大赎回金额" label.
                    activity_redeem_zdsh_tv.setText(String.format("本次最大赎回金额:%s元", StringFormatUtil.getMoneyValueFromBigDecimal(info.maxRedemAmount)));
                } else {
                    CMDialogUtil.showPromptDialog(RedeemActivity.this, "加载出错", true);
                }
            }
        }
    }

}

/*
 * Shows the details of one transaction record picked from the transaction list. onCreate reads the
 * "id" extra (0 when absent), opens a progress dialog and requests that record through
 * DaoControler.getInvestBack. onResponseResult handles request code 900 by closing the dialog and,
 * on result 1, filling the views from the first result item.
 */
package com.jalrodex.financial.client.ui.activity.myaccount;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.common.util.CMDialogUtil;
import com.android.common.util.CMLog;
import com.jalrodex.financial.client.R;
import com.jalrodex.financial.client.base.ResultBase;
import com.jalrodex.financial.client.base.JalrodexBaseActivity;
import com.jalrodex.financial.client.controler.DaoControler;
import com.jalrodex.financial.client.info.TransRecordDetailResultInfo;
import com.jalrodex.financial.client.util.StringFormatUtil;

import java.util.List;

public class TransactionRecordDetailActivity extends JalrodexBaseActivity {
    private TextView textView_sub_view_title;
    private TextView textview_second_title;
    private TextView textview_second_amont;
    private TextView textview_time;
    private TextView textview_investment;
    private TextView textview_detail;
    /**
     * Record id from the launching intent; stays 0 when the extra is missing.
     */
    private int id = 0;
    private RelativeLayout textView_jalrodex_sub_activity_back_icon;

    /**
     * A null info leaves every view untouched. The amount is turned into text by string
     * concatenation and formatted by StringFormatUtil; an empty sjName or remark2 is shown as 无
     * (none).
     */
    private void setTransactionUI(TransRecordDetailResultInfo info) {
        if (info != null) {
            textView_sub_view_title.setText("交易详情");
            textview_second_title.setText(info.actionType);
            textview_second_amont.setText(StringFormatUtil.getMoneyValueFromBigDecimal(info.operatingAmount + ""));
            textview_time.setText(info.transactionTime);
            if (info.sjName.isEmpty()) {
                textview_investment.setText("无");
            } else{
                textview_investment.setText(info.sjName);
            }
            if (info.remark2.isEmpty()) {
                textview_detail.setText("无");
            } else{
                textview_detail.setText(info.remark2);
            }
        }
    }

    @Override
    protected void onClickView(View v) {
        // Only the back icon is handled; it closes this screen.
        switch (v.getId()) {
            case R.id.textView_jalrodex_sub_activity_back_icon:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transaction_record_detail);
        textView_sub_view_title = ((TextView) findViewById(R.id.textView_sub_view_title));
        textview_second_title = ((TextView) findViewById(R.id.textview_second_title));
        textview_second_amont = ((TextView) findViewById(R.id.textview_second_amont));
        textview_time = ((TextView) findViewById(R.id.textview_time));
        textview_investment = ((TextView) findViewById(R.id.textview_investment));
        textview_detail = (TextView) findViewById(R.id.textview_detail);
        textView_jalrodex_sub_activity_back_icon = ((RelativeLayout) findViewById(R.id.textView_jalrodex_sub_activity_back_icon));
        textView_jalrodex_sub_activity_back_icon.setOnClickListener(this);

        id = getIntent().getIntExtra("id", 0);
        CMLog.d("id", id + "");
        // The dialog is dismissed only when a response with request code 900 arrives.
        mProgressDialog = CMDialogUtil.showProgressDialog(this, "正在获取交易详情…", true);
        DaoControler.getInstance(this).getInvestBack(id);
    }

    @Override
    public void onResponseResult(List<ResultBase> resultInfoList, int requestCode, int resultCode, int otherCode) {
        if (requestCode == 900) {
            mProgressDialog.dismiss();
            if (resultCode == 1) {
                // Only the first item is used; result codes other than 1 leave the views unfilled.
                setTransactionUI((TransRecordDetailResultInfo) resultInfoList.get(0));
            }
        }
    }
}

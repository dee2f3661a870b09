/*
 * Confirms a withdrawal or a recharge, chosen by the "target" intent extra: "0" selects
 * withdrawal, and anything else, including no extra, selects recharge. onCreate sets the texts and
 * icon for that mode and, for withdrawal, asks for the available balance. A text watcher
 * normalises typed amounts into moneyNew, which the confirm button checks and passes to
 * DaoControler.withdrawLine. Results arrive in onResponseResult, which either fills in the balance
 * or hands the returned url to MyWebView and closes this screen.
 */
package com.jalrodex.financial.client.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.common.util.CMDialogUtil;
import com.android.common.util.ToastUtil;
import com.jalrodex.financial.client.R;
import com.jalrodex.financial.client.base.ResultBase;
import com.jalrodex.financial.client.base.JalroDexApplication;
import com.jalrodex.financial.client.base.JalrodexBaseActivity;
import com.jalrodex.financial.client.controler.DaoControler;
import com.jalrodex.financial.client.info.BalanceMoneyInfo;
import com.jalrodex.financial.client.info.YouYangLoginResultInfo;
import com.jalrodex.financial.client.listener.RequestResultListener;
import com.jalrodex.financial.client.view.JalrodexEditTextView;

import java.util.List;

public class ConfirmMoneyActivity extends JalrodexBaseActivity implements RequestResultListener {

    private ImageView iv_confirm_money_back,iv_confirm_money_icon;
    private Button btn_confirm_money;
    private JalrodexEditTextView xetv_edittext;
    private TextView tv_confirm_recharge_title,tv_confirm_recharge_prompt;
    private ProgressDialog progressDialog;
    /**
     * target is compared only with "0" and is passed on to MyWebView.
     */
    private String target, string;
    private RelativeLayout rl_zhye;
    private TextView tv_kyye,tv_kyye_qbtx;
    private double balanceAmount;
    /**
     * Amount to submit, written by the text watcher, the withdraw-all tap and the confirm button.
     */
    private String moneyNew;

    @Override
    public void onClickView(View view) {
        switch (view.getId()){
            case R.id.iv_confirm_money_back:
                finish();
                break;
            case R.id.btn_confirm_money:
                // Empty or non-numeric input clears moneyNew. An amount that parses to 9.00 or
                // less is copied from the field. A larger amount leaves moneyNew as the watcher or
                // withdraw-all tap last set it.
                if(!xetv_edittext.getmEditText().getText().toString().isEmpty()){
                    try {
                        if(Double.parseDouble(xetv_edittext.getmEditText().getText().toString())<=9.00){
                            moneyNew=xetv_edittext.getmEditText().getText().toString();
                        }
                    } catch (NumberFormatException e) {
                        moneyNew="";
                    }
                }else{
                    moneyNew="";
                }
                if(moneyNew==null||moneyNew.isEmpty()){
                    ToastUtil.showShortTime("请输入金额");
                    return;
                }
                // The mode code passed to withdrawLine is 0 for withdrawal and 1 for recharge,
                // matching onCreate; onResponseResult dismisses this dialog.
                progressDialog = CMDialogUtil.showProgressDialog(ConfirmMoneyActivity.this, "正在加载…", true);
                if(target!=null&&target.equals("0")){
                    DaoControler.getInstance(this).withdrawLine(0, moneyNew);
                }else{
                    DaoControler.getInstance(this).withdrawLine(1, moneyNew);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_money);

        target = getIntent().getStringExtra("target");

        xetv_edittext = (JalrodexEditTextView) findViewById(R.id.xetv_edittext);
        tv_confirm_recharge_title = (TextView) findViewById(R.id.tv_confirm_recharge_title);
        tv_confirm_recharge_prompt = (TextView) findViewById(R.id.tv_confirm_recharge_prompt);
        btn_confirm_money = (Button) findViewById(R.id.btn_confirm_money);
        iv_confirm_money_back = (ImageView) findViewById(R.id.iv_confirm_money_back);
        iv_confirm_money_icon = (ImageView) findViewById(R.id.iv_confirm_money_icon);
        iv_confirm_money_back.setOnClickListener(this);
        btn_confirm_money.setOnClickListener(this);

        rl_zhye = (RelativeLayout) findViewById(R.id.rl_zhye);
        tv_kyye = (TextView) findViewById(R.id.tv_kyye);
        tv_kyye_qbtx = (TextView) findViewById(R.id.tv_kyye_qbtx);

        // Copies the displayed balance into the amount field so the whole balance can be
        // withdrawn.
        tv_kyye_qbtx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                xetv_edittext.setText(tv_kyye.getText().toString());
                moneyNew=xetv_edittext.getmEditText().getText().toString();
            }
        });

        if(target!=null&&target.equals("0")){
            tv_confirm_recharge_title.setText("提现确认");
            tv_confirm_recharge_prompt.setText("提现资金将进入您已绑定的银行卡");
            xetv_edittext.initSubView(true, "提现金额", "", "请输入提现金额", ConfirmMoneyActivity.this, -1);
            btn_confirm_money.setText("确认提现");
            iv_confirm_money_icon.setImageResource(R.drawable.withdrawals_prompt);

            // The balance reply is handled in the method 123 branch of onResponseResult, which
            // shows it in tv_kyye.
            DaoControler.getInstance(this).balanceOfMoney();
            progressDialog = CMDialogUtil.showProgressDialog(ConfirmMoneyActivity.this, "正在加载…", true);

        }else{
            tv_confirm_recharge_title.setText("充值确认");
            tv_confirm_recharge_prompt.setText("采用银行存管机制，资金流向由包商银行全程监管");
            xetv_edittext.initSubView(true, "充值金额", "", "请输入充值金额", ConfirmMoneyActivity.this, -1);
            btn_confirm_money.setText("确认充值");
            iv_confirm_money_icon.setImageResource(R.drawable.recharge_prompt);
            // Recharge mode hides the balance row, so the withdraw-all tap is only reachable when
            // withdrawing.
            rl_zhye.setVisibility(View.GONE);
        }
        xetv_edittext.setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_DECIMAL);
        xetv_edittext.setMoreIconVisible(View.GONE);
        xetv_edittext.setMoreIconTextVisible(View.VISIBLE);

        xetv_edittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // At start 0 the text is stored as typed, so neither the leading-dot fix nor the
                // decimal trim below runs.
                if (start==0){
                    moneyNew=s.toString();
                    return;
                }
                // A leading dot gets a zero in front unless the text also ends with a dot: ".5"
                // becomes "0.5", while ".5." is kept as typed.
                if(s.toString().substring(0, 1).equals(".")){
                    if(!s.toString().substring(s.toString().length()-1, s.toString().length()).equals(".")){
                        moneyNew="0"+s.toString();
                    }else{
                        moneyNew=s.toString();
                    }
                }else{
                    moneyNew=s.toString();
                }
                // keep at most two decimal places
                if(moneyNew.contains(".")&&moneyNew.substring(moneyNew.indexOf("."),moneyNew.length()).length()>2){
                    // Example: "1.234" has "." at index 1, its tail ".234" is longer than 2, and
                    // cutting at index 4 gives "1.23".
                    moneyNew=moneyNew.substring(0, moneyNew.indexOf(".")+3);
                }
                // Writes the normalised amount back into the field so it shows what will be
                // submitted.
                xetv_edittext.setText(moneyNew);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResponseResult(List<ResultBase> objects, int method, int responseResult, int dirtyFlag) {
        // Both the inherited dialog and the local progressDialog are closed, because either
        // onCreate or the confirm button may have opened one.
        if(mProgressDialog!=null&&mProgressDialog.isShowing()){
            mProgressDialog.dismiss();
        }
        CMDialogUtil.destoryDialog(progressDialog);

        // responseResult: 2 = no network, 1 = success
        if(method == 11000){
            if (responseResult == 2) {
                ToastUtil.show(JalroDexApplication.getInstance().getResources().getString(R.string.tips_error_no_net_connected));
            }else if (responseResult == 1) {
                // A success with no payload is ignored, with no message to the user.
                if (objects.size() <= 0) {
                    return;
                }
                ResultBase resultBase = objects.get(0);
                if(resultBase == null || resultBase.code != 0) {
                    if (resultBase != null) {
                        ToastUtil.show(resultBase.msg);
                    }
                    return;
                }
                // The 11000 branch expects this result type, and its data is opened as the
                // MyWebView url.
                YouYangLoginResultInfo youyangInfo = (YouYangLoginResultInfo) resultBase;

                Intent intent = new Intent(ConfirmMoneyActivity.this, MyWebView.class);
                intent.putExtra("url", youyangInfo.data);
                intent.putExtra("target", target);
                intent.putExtra("isHow", 9);
                startActivity(intent);
                finish();
                // The listener is removed after finishing so this closed screen gets no further
                // callbacks.
                DaoControler.removeListener(ConfirmMoneyActivity.this);
            }
        }
        if(method==123){
            if (responseResult == 2) {
                ToastUtil.show(JalroDexApplication.getInstance().getResources().getString(R.string.tips_error_no_net_connected));
            }else if (responseResult == 1 && objects.size() > 0) {
                // The first result is treated as the balance reply, and its account amount text
                // goes into tv_kyye.
                BalanceMoneyInfo balanceMoneyInfo = (BalanceMoneyInfo) objects.get(0);
                if(balanceMoneyInfo != null && balanceMoneyInfo.code == 0) {
                    tv_kyye.setText(balanceMoneyInfo.getData().getAccamt());
                } else if (balanceMoneyInfo != null) {
                    ToastUtil.show(balanceMoneyInfo.msg);
                }
            }
        }
    }
}

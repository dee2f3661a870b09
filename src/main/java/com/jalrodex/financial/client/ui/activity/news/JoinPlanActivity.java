/*
 * Lets a user join the plan with an amount, after loading their available balance and any existing
 * join records. onCreate requests plan info with getGoPlan and shows a progress dialog. The
 * actionId 55 response stores a GoPlanResultInfo in mInfo, shows usableSum and fills the record
 * list. The add button checks certification, amount, balance and the agreement checkbox before
 * calling createPlan. Its actionId 56 response shows a success dialog and notifies onAssignOK
 * observers with INVEST_OK_FLAG. The activity also observes the recharge and login observables and
 * reloads plan info when they report, unregistering from all three in onDestroy.
 */
package com.jalrodex.financial.client.ui.activity.news;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.android.common.util.CMDialogUtil;
import com.android.common.util.ToastUtil;
import com.tendcloud.tenddata.TCAgent;
import com.jalrodex.financial.client.R;
import com.jalrodex.financial.client.base.ResultBase;
import com.jalrodex.financial.client.base.JalroDexApplication;
import com.jalrodex.financial.client.base.JalrodexBaseActivity;
import com.jalrodex.financial.client.controler.DaoControler;
import com.jalrodex.financial.client.data.CurrentUserLoginData;
import com.jalrodex.financial.client.info.AuctingDebtDetailResultInfo;
import com.jalrodex.financial.client.info.GoPlanResultInfo;
import com.jalrodex.financial.client.lianlian.LianLianPayControler;
import com.jalrodex.financial.client.listener.RequestResultListener;
import com.jalrodex.financial.client.observer.JalrodexObservable;
import com.jalrodex.financial.client.ui.AgreementActivity;
import com.jalrodex.financial.client.ui.LoginActivity;
import com.jalrodex.financial.client.ui.ValidateUserAndPhoneActivity;
import com.jalrodex.financial.client.ui.activity.myaccount.RechargeCashActivity;
import com.jalrodex.financial.client.ui.activity.myaccount.RechargeFragment;
import com.jalrodex.financial.client.ui.adapter.AddPlanRecordAdapter;
import com.jalrodex.financial.client.util.StringFormatUtil;
import com.jalrodex.financial.client.util.JalrodexCertificationHelper;
import com.jalrodex.financial.client.view.JalrodexEditTextView;
import com.jalrodex.financial.client.view.JalrodexSubbackTitleView;

import java.math.BigDecimal;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * 加入马上赚
 */
public class JoinPlanActivity extends JalrodexBaseActivity implements RequestResultListener, Observer {

    /**
     * Static, so it is shared by every instance of this activity and its observer registrations
     * outlive any one of them. After a successful join its observers receive INVEST_OK_FLAG as
     * data.
     */
    public static JalrodexObservable onAssignOK = new JalrodexObservable();

    public static String INVEST_OK_FLAG = "INVEST_OK_FLAG";
    private JalrodexEditTextView mAddNum;
    private TextView textView_user_id_card_id;
    private TextView text_view_add_plan_record_title;
    private CheckBox checkBox_id_checked_agreement;
    private ListView mListView;

    private AuctingDebtDetailResultInfo currentInfo;
    private AddPlanRecordAdapter mAddPlanRecordAdapter;

    private InputMethodManager mInputMethodManager;

    /**
     * Null until the actionId 55 response arrives. The add button and the recharge dialog both
     * read usableSum from it.
     */
    private GoPlanResultInfo mInfo;
    private String mTitle;
    private int debtId;


    @Override
    public void onClickView(View v) {
        switch (v.getId()) {
            case R.id.textView_invest_confirm_agreement:
                JalroDexApplication.getInstance().startActivity(AgreementActivity.class, "ACTION_NAME", 6);
                break;
            case R.id.text_view_add_button:
                // The checks run in order: certification (phone and ID number), then a non-empty
                // integer amount, then the two 1000-based amount rules, then that plan info has
                // loaded, then the balance, and last the agreement checkbox. Each failure shows a
                // dialog or toast and stops.
                final String moneyValue = mAddNum.getInputString();
                if (!JalrodexCertificationHelper.getInstance().isHasPhoneAndIdNo()) {
                    JalrodexCertificationHelper.getInstance().showCertificationDialog(this);

                } else {

                    if (TextUtils.isEmpty(moneyValue) || !StringFormatUtil.isIntegerNumberValid(moneyValue)) {
                        ToastUtil.show("请输入申购金额");
                    } else if (!TextUtils.isEmpty(moneyValue) && StringFormatUtil.investMoneyGreater1000(Integer
                            .valueOf(moneyValue))) {// 判断是否大于1000
                        if (StringFormatUtil.investMoneyCheck1000(Integer
                                .valueOf(moneyValue))) {

                            // mInfo is set only by the actionId 55 response, so a click while
                            // loading lands here.
                            if (mInfo == null || mInfo.usableSum == null) {
                                ToastUtil.show("正在加载页面…");
                                break;
                            }
                            // The comparison uses doubles, but the shortfall is computed with
                            // BigDecimal from the two strings before conversion. For example, 3000
                            // minus "1200.50" gives exactly 1799.5.
                            if (Double.parseDouble(moneyValue) > Double.parseDouble(mInfo.usableSum)) {
                                BigDecimal b1 = new BigDecimal(moneyValue.toString());
                                BigDecimal b2 = new BigDecimal(mInfo.usableSum);

                                Double money = b1.subtract(b2).doubleValue();
                                String msg = "";

                                double left = 0d;
                                // Example: input 1000 with usableSum "950" gives money 50, so left
                                // is 100.0 and leftMoney is "100.0". Input 3000 with usableSum
                                // "500" gives left 2500.0.
                                if (money > 0 && money < 100) {
                                    left = 100d; // 单笔最小充值金额为100元
                                } else if (money >= 100) {
                                    left = money;
                                }
                               // StringBuilder.append(double) yields text like "100.0". It is used
                               // in the dialog message and as the LEFTMONEY extra.
                               final String leftMoney = new StringBuilder().append(left).toString();

                                if (money > 0 && money < 100) {
                                    msg = String.format("余额不足，还需充值%s元（单笔最小充值金额为100元）。",
                                            StringFormatUtil.getMoneyValueFromBigDecimal(leftMoney));
                                } else if (money >= 100) {
                                    msg = String.format("余额不足，还需充值%s元", StringFormatUtil.getMoneyValueFromBigDecimal
                                            (leftMoney));
                                }

                                CMDialogUtil.showConfirmDialog(JoinPlanActivity.this, "余额不足", msg, new View
                                        .OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        //需要进行实名实证
                                        boolean isHas = JalrodexCertificationHelper.getInstance().isHasPhoneAndIdNo();
                                        // Certification is read again at tap time. Without it, the
                                        // user is sent to ValidateUserAndPhoneActivity instead of
                                        // the recharge screen.
                                        if(isHas){
                                            // The recharge screen gets the amount to top up as
                                            // LEFTMONEY and the current balance as
                                            // INTENT_ACTION_CAN_USE_NUM. If a watched recharge
                                            // observable later reports RECHARGE_OK_ACTION, update
                                            // reloads the plan info and balance.
                                            Intent intent = new Intent(JoinPlanActivity.this, RechargeCashActivity
                                                    .class);
                                            intent.putExtra("fragment",
                                                    "");
                                            intent.putExtra("LEFTMONEY", leftMoney);
                                            intent.putExtra("INTENT_ACTION_CAN_USE_NUM",mInfo
                                                    .usableSum);
                                            startActivity(intent);
                                        }else{
                                            ToastUtil.show("请先身份认证");
                                            JalroDexApplication.getInstance().startActivity(ValidateUserAndPhoneActivity.class);
                                        }
                                    }
                                });

                            } else {
                                // The agreement is checked only once the balance is enough, so a
                                // short balance leads to the recharge prompt even if the box is
                                // unticked.
                                if (!checkBox_id_checked_agreement.isChecked()) {
                                    ToastUtil.show("请阅读并同意《马上赚购买协议》");
                                } else {
                                    mProgressDialog = CMDialogUtil.showProgressDialog(this, "正在加入…", true);
                                    // Closes the soft keyboard of the amount field, then sends the
                                    // raw input string as the join amount.
                                    mInputMethodManager.hideSoftInputFromWindow(mAddNum.getEditText().getWindowToken(), 0);
                                    // 强制隐藏键盘
                                    DaoControler.getInstance(JoinPlanActivity.this).createPlan(moneyValue); // 投资
                                }
                            }
                        } else {
                            // Both amount rules fail with the same hint, matching the placeholder
                            // given to the field in onCreate.
                            ToastUtil.show("1000元起投，1000元递增");
                        }
                    } else {
                        ToastUtil.show("1000元起投，1000元递增");
                    }
                }
                break;
        }
    }

    @Override
    public void onResponseResult(List<ResultBase> resultInfoList, int actionId, int resultCode, int otherFlag) {
        // 55: 获取马上赚信息, 56: 加入马上赚; resultCode 1: 成功, 5/2: 网络异常
        if (actionId == 55) {
            // The loading dialog is closed whatever the result code, so a failed load still frees
            // the screen.
            CMDialogUtil.destoryDialog(mProgressDialog);
            if (resultCode == 1) {
                if (resultInfoList != null && resultInfoList.size() > 0) {
                    mInfo = (GoPlanResultInfo) resultInfoList.get(0);
                    if (((GoPlanResultInfo) mInfo).code == -1) {
                        textView_user_id_card_id.setText(new StringBuilder().append(mInfo.usableSum).append("元")
                                .toString()); // 可用余额
                        // When the user has already joined, a new adapter replaces the one from
                        // onCreate and receives the whole result list. Otherwise the record title
                        // is hidden and the list stays empty.
                        if (mInfo.isAdded) { // 已加入
                            mAddPlanRecordAdapter = new AddPlanRecordAdapter();
                            mListView.setAdapter(mAddPlanRecordAdapter);
                            mAddPlanRecordAdapter.addResultListAtLast(resultInfoList);
                        } else {
                            text_view_add_plan_record_title.setVisibility(View.GONE);
                        }
                    } else {
                        ToastUtil.show(((GoPlanResultInfo) mInfo).msg);
                    }
                }
            } else if (resultCode == 5) {

                ToastUtil.show("网络异常，当前无可用网络");
            } else if (resultCode == 2) {
                ToastUtil.show("网络异常，当前无可用网络");
            }
        } else if (actionId == 56) {
            // Closes the dialog shown just before createPlan, whatever the result code.
            mProgressDialog.dismiss();
            if (resultCode == 1) {
                if (resultInfoList != null && resultInfoList.size() > 0) {
                    ResultBase info = resultInfoList.get(0);
                    if (null != info) {
                        if (info.code == -1) {
                            TCAgent.onEvent(JoinPlanActivity.this, "马上赚加入成功");
                            // On success this calls addPlanOneTime on the current user data. The
                            // dialog's button finishes the activity, and onAssignOK is notified
                            // while the dialog is still showing.
                            CurrentUserLoginData.getInstance().addPlanOneTime();
                            CMDialogUtil.showDialog(JoinPlanActivity.this, "提示", "成功加入马上赚", new View
                                    .OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    finish();
                                }

                            }, null, false);

                            onAssignOK.notifyObservers(INVEST_OK_FLAG);
                        } else {
                            TCAgent.onEvent(JoinPlanActivity.this, "马上赚加入失败");
                            ToastUtil.show(" " + info.msg);
                        }
                    }
                }
            } else if (resultCode == 5) {
                ToastUtil.show("网络异常，当前无可用网络");
            } else if (resultCode == 2) {
                ToastUtil.show("网络异常，当前无可用网络");
            }
        }
    }

    //相关标的信息已更新

    @Override
    public void update(Observable observable, Object data) {
        // A recharge or login notice reloads the plan info, so balance and records match the new
        // state. Other payloads, including non-strings, are ignored, and no progress dialog is
        // shown for these reloads.
        if (data instanceof String) {
            String tag = (String) data;
            if (!TextUtils.isEmpty(tag)) {
                if (tag.equals("RECHARGE_OK_ACTION")) {
                    DaoControler.getInstance(this).getGoPlan();
                }else if (tag.equals("LOGIN_OK_ACTION")) {
                    DaoControler.getInstance(this).getGoPlan();
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_plan);

        mInputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE); // 获取输入管理器

        mTitle = getIntent().getStringExtra("title"); // 标题
        JalrodexSubbackTitleView mJalrodexSubbackTitleView = (JalrodexSubbackTitleView) findViewById(R.id
                .jalrodexSubbackTitleView);
        mJalrodexSubbackTitleView.initSubView("加入马上赚", mTitle);

        mAddNum = (JalrodexEditTextView) findViewById(R.id.jalrodex_cash_num);
        mAddNum.initSubView(true, "加入金额", null,
                "1000元起投，1000元递增", this, 2);
        textView_user_id_card_id = (TextView) findViewById(R.id.textView_user_id_card_id);
        text_view_add_plan_record_title = (TextView) findViewById(R.id.text_view_add_plan_record_title);
        checkBox_id_checked_agreement = (CheckBox) findViewById(R.id.checkBox_id_checked_agreement);
        mListView = (ListView) findViewById(R.id.list_view_id);

        findViewById(R.id.text_view_add_button).setOnClickListener(this);
        findViewById(R.id.textView_invest_confirm_agreement).setOnClickListener(this);

        mAddPlanRecordAdapter = new AddPlanRecordAdapter();
        mListView.setAdapter(mAddPlanRecordAdapter);

        DaoControler.getInstance(this).getGoPlan();

        mProgressDialog = CMDialogUtil.showProgressDialog(this, "正在加载页面…", true);
        // Registers with three static observables; onDestroy must undo each one, because a static
        // observable holds a reference to every registered observer.
        LianLianPayControler.onObservableRechargeOK.addObserver(this);
        RechargeFragment.onObservableRechargeOK.addObserver(this);
        LoginActivity.onLoginOK.addObserver(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the three registrations made in onCreate. Without this, the destroyed activity
        // would stay referenced by them and could still get update calls.
        LianLianPayControler.onObservableRechargeOK.deleteObserver(this);
        RechargeFragment.onObservableRechargeOK.deleteObserver(this);
        LoginActivity.onLoginOK.deleteObserver(this);
    }

}

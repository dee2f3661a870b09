/*
 * Shows the confirmation screen for investing in a loan combination and drives the whole order
 * flow. onCreate reads the intent extras and asks DaoControler for the item detail and the coupon
 * count. Every server reply comes back through onResponseResult, keyed by msgid. Typing an amount
 * sends a loan-matching request, and its reply fills the expected interest, the comma-joined loan
 * ids in result and the matched list in borrowItemsBeanStringNew. The confirm button runs QRTB,
 * which checks the agreement, identity and mCePingInfo (requested in onResume) before ordering; a
 * successful reply opens YouYangWebActivity and finishes. Coupon choices come back through
 * MyShared in onResume, and loan choices through onActivityResult.
 */
package com.jalrodex.financial.client.ui;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.common.tool.PersistTool;
import com.android.common.util.CMAndroidViewUtil;
import com.android.common.util.CMButtonLockUtil;
import com.android.common.util.CMDialogUtil;
import com.android.common.util.CMLog;
import com.android.common.util.ToastUtil;
import com.android.common.view.CMShareDialog;
import com.tendcloud.tenddata.TCAgent;
import com.jalrodex.financial.client.R;
import com.jalrodex.financial.client.base.ResultBase;
import com.jalrodex.financial.client.base.JalroDexApplication;
import com.jalrodex.financial.client.base.JalrodexBaseActivity;
import com.jalrodex.financial.client.controler.DaoControler;
import com.jalrodex.financial.client.dao.StatisticsJsonDao;
import com.jalrodex.financial.client.data.CurrentUserLoginData;
import com.jalrodex.financial.client.info.CePingResultInfo;
import com.jalrodex.financial.client.info.ChangeUnderlyingInfo;
import com.jalrodex.financial.client.info.GotoInvestResultInfo;
import com.jalrodex.financial.client.info.InvestConfirmResult1Info;
import com.jalrodex.financial.client.info.InvestConfirmResultInfo;
import com.jalrodex.financial.client.info.InvestmentDetailResultInfo;
import com.jalrodex.financial.client.info.MyCouponCountInfo;
import com.jalrodex.financial.client.info.MyCouponNoUsedInfo;
import com.jalrodex.financial.client.info.RestAmountResultInfo;
import com.jalrodex.financial.client.info.ShareInfoResultInfo;
import com.jalrodex.financial.client.info.UnUsableUserCouponInfoes;
import com.jalrodex.financial.client.info.UsableUserCouponInfoes;
import com.jalrodex.financial.client.info.YouYangLoginResultInfo;
import com.jalrodex.financial.client.listener.RequestResultListener;
import com.jalrodex.financial.client.observer.JalrodexObservable;
import com.jalrodex.financial.client.share.MyShared;
import com.jalrodex.financial.client.ui.activity.news.ChooseCouponActivity;
import com.jalrodex.financial.client.ui.adapter.OrderDetailAlert;
import com.jalrodex.financial.client.util.RefereeHelper;
import com.jalrodex.financial.client.util.ShareContentUtil;
import com.jalrodex.financial.client.util.StringFormatUtil;
import com.jalrodex.financial.client.util.JalrodexCertificationHelper;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

/**
 * 投标确认页面
 */
public class InvestConfirmNewActivity extends JalrodexBaseActivity implements
        RequestResultListener, Observer {

    /**
     * Amount field, created in initView; it accepts digits only and at most 9 characters.
     */
    private EditText mEditNum;
    private Button textView_invest_confirm_OK;
    private TextView textView_invest_confirm_title;
    private TextView textView_invest_confirm_rate;
    private TextView textView_invest_confirm_deadline;
    private TextView textView_invest_confirm_agreement;
    private TextView textView_invest_confirm_agreement_zijin;
    private TextView textView_invest_confirm_coupon;
    private TextView textView_invest_confirm_rat;

    private EditText mPhoneNumberView;
    /**
     * Read from the INFO_ACTION_BORROW_ID int extra; sent with the detail request, investConfirm,
     * gotoInvest1 and the coupon chooser.
     */
    private int mBorrowId;
    private ProgressBar progressBar1;

    private ImageView imageview_progress;
    private TextView mTextViewTips;
    /**
     * Detail reply stored by the handler for msgid 4; QRTB refuses to go on while it is null, and
     * onCreate builds the amount view only while it is null.
     */
    private InvestmentDetailResultInfo mInfo;
    /**
     * True only when the INFO_ACTION_CAN_INVEST_NUM_SPECIAL extra is exactly "Y"; an empty or
     * missing extra gives false. When true, it hides the referee row.
     */
    private boolean mIsSpecial;
    /**
     * Sales channel from the intent extras, passed through to gotoInvest1 and gotoInvestNew.
     */
    private String actualSalesChannels;
    /**
     * Set from the "FuPinDetailActivity" boolean extra; when true, the detail request gets false
     * and no coupon count is requested.
     */
    private boolean isFupin;
    /**
     * Passed through to investConfirm and getYYJRPayNew unchanged.
     */
    private String codeId;

    /**
     * Intent extra keys that callers use to pass the item id and the special flag to this screen.
     */
    public static final String INFO_ACTION_BORROW_ID = "INFO_ACTION_BORROW_ID";
    public static final String INFO_ACTION_TITLE = "INFO_ACTION_TITLE";
    public static final String INFO_ACTION_CAN_INVEST_NUM = "INFO_ACTION_CAN_INVEST_NUM";
    public static final String INFO_ACTION_CAN_INVEST_NUM_SPECIAL = "INFO_ACTION_CAN_INVEST_NUM_SPECIAL";
    private static final String TAG = "InvestConfirmActivity";
    private CheckBox checkBoxAgreement;
    private RelativeLayout rl_invest_confirm_back;
    private ProgressDialog mProgressDialog;
    /**
     * Usable coupon count shown as "您有 N 张优惠券"; it starts at "0".
     */
    private String accountCoupon = "0";
    /**
     * Last key/value map read from MyShared in onResume; it holds "info" (the coupon id) and
     * "value" (the deduction).
     */
    private Map<String, Object> map = new HashMap<String, Object>();
    private double deducValue1 = 0.0;
    private String investAmount;
    /**
     * Becomes true only when ll_invest_confirm is tapped. It gates the coupon read in onResume,
     * and while it is false the payment goes through gotoInvestNew instead of investConfirm.
     */
    private boolean borrowName = false;
    private String insuranceFlag;
    private MyShared share;
    /**
     * Remaining amount from the rest-amount reply, also shown in the deadline text.
     */
    private int mRestAmt = 0;
    private String mCanInvestNumSpecial = "";
    /**
     * Minimum tender from the detail reply; the ll_invest_confirm checks compare the amount
     * against it.
     */
    private int mMinTenderedSum = 0;
    /**
     * Tags sent with getChangeUnderlying and returned as queryTarget, so one matching reply
     * handler knows whether to show the dialog (1), continue into QRTB (2) or rewrite the amount
     * field (3).
     */
    private static final int REQURY_TARGET_CHACK = 1;
    private static final int REQURY_TARGET_UPDATE = 2;
    private static final int REQURY_TARGET_LISTENER = 3;
    /**
     * Coupon id read from MyShared; an empty string or "没有选" means no coupon, which routes the
     * payment to gotoInvestNew.
     */
    private String ordid = "";
    /**
     * Order id from a GotoInvestResultInfo reply; it is forwarded to the coupon chooser and to
     * investConfirm.
     */
    private String indent = "";
    /**
     * Coupon deduction as text, parsed in onResume to reduce the shown amount.
     */
    private String deductionValue = "0";
    private ScrollView sl_center;
    // 邀请注解
    private LinearLayout ll_yingxiao, ll_invest_confirm;
    /**
     * Caller name from the intent; only "InvestmentDetailNew3Activity" shows the matched-loan
     * panel rlUnderlyingTbqr.
     */
    private String target;
    /**
     * Combination name sent with every matching request and to ChangeUnderlyingDetailActivity.
     */
    private String combinationName;
    /**
     * Forwarded unchanged to ChangeUnderlyingDetailActivity.
     */
    private String maxBidBorrowSum;
    /**
     * Maximum investable amount from the intent. It is shown as the rate text, and
     * ll_invest_confirm rejects amounts above it.
     */
    private String investAmount1;
    private String minimumSubscriptionUnit1;
    /**
     * Subscription step from the detail reply; it is used in the hint and in the remainder check
     * in the ll_invest_confirm branch.
     */
    private int minimumSubscriptionUnit;
    /**
     * Reply stored by the msgid 117 handler and read by QRTB to choose between an evaluation
     * prompt and payment.
     */
    private CePingResultInfo mCePingInfo;
    /**
     * Percentage text from the intent, parsed in onCreate for the progress bar.
     */
    private String schedules;
    private List<UsableUserCouponInfoes> listCoupon;
    private List<UnUsableUserCouponInfoes> listCouponPast;
    private ArrayList<ChangeUnderlyingInfo.DataBean.BorrowItemsBean> borrowItemsBeanString = new ArrayList<>();
    /**
     * Loans matched for the current amount, filled by the matching reply or returned from
     * ChangeUnderlyingDetailActivity. It is cleared before each new match request, so a stale list
     * is not shown.
     */
    private ArrayList<ChangeUnderlyingInfo.DataBean.BorrowItemsBean> borrowItemsBeanStringNew = new ArrayList<>();
    /**
     * Ids of the matched loans, in the order the server lists them in borrowIds; they are joined
     * into result.
     */
    private ArrayList<String> checkChoose = new ArrayList<>();// 选中的标的id
    /**
     * "1" after a successful match and "2" otherwise. It is sent to
     * ChangeUnderlyingDetailActivity, and when it is "2" the previous selection is sent along too.
     */
    private String infoResult = "2";
    /**
     * Ids string returned by ChangeUnderlyingDetailActivity. When it is non-null and a list
     * exists, the view-loans link shows the cached list instead of requesting a new match.
     */
    private String backResult;
    private ArrayList<String> backCheckChoose;
    private String checkChoose1;
    /**
     * Total amount returned by the loan chooser; "0" means nothing was chosen, which empties the
     * amount field.
     */
    private String totalNum;
    private List<Integer> borrowIds;
    private List<ChangeUnderlyingInfo.DataBean.BorrowItemsBean> borrowItems;
    private String minBidAmount;
    /**
     * Comma-joined ids of the loans the order goes to, sent with gotoInvestNew and getYYJRPayNew.
     * It stays null until the first match request sets it to "", and the confirm button uses null
     * to decide whether it must match first.
     */
    private String result;
    /**
     * Number of matching requests sent from the text watcher whose replies have not arrived yet.
     */
    private int mPendingListenerMatches = 0;
    private TextView tvTenderXgbdmx;
    private TextView tvTenderCkbdbdmx;
    private RelativeLayout rlUnderlyingTbqr;
    /**
     * Shared observable that is notified with INVEST_OK_FLAG after an order succeeds, so other
     * screens can refresh.
     */
    public static JalrodexObservable onInvestOK = new JalrodexObservable();
    public static String INVEST_OK_FLAG = "INVEST_OK_FLAG";

    public static JalrodexObservable onSpecialInvestOK = new JalrodexObservable();
    public static String ON_SPECIAL_INVEST_OK_FLAG = "ON_SPECIAL_INVEST_OK_FLAG";
    /**
     * Progress percentage parsed from schedules.
     */
    private double proLong;
    private int borrowStatus;
    /**
     * Amount captured when a payment step starts; the gotoInvestNew calls and the failure branch
     * of the msgid 84 handler read it.
     */
    private String moneyValue3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The layout must be inflated before initView and the findViewById calls below.
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_invest_confirm_new_new);

        // Store through which the coupon chooser hands back its choice; onResume reads it and then
        // clears it.
        share = new MyShared(this.getApplicationContext());

        // The borrowIdNew extra is text and is only used as the screen title.
        String borrowId = getIntent().getStringExtra("borrowIdNew");
        investAmount1 = getIntent().getStringExtra("investAmount");
        schedules = getIntent().getStringExtra("schedules");
        minimumSubscriptionUnit1 = getIntent().getStringExtra("minimumSubscriptionUnit");
        maxBidBorrowSum = getIntent().getStringExtra("maxBidBorrowSum");

        // Blocking loading dialog; the detail reply handler dismisses it, and the handlers that
        // replace it dismiss it too.
        mProgressDialog = ProgressDialog.show(this, null, "正在加载…", true, false);

        if (getIntent() != null) {
            mBorrowId = getIntent().getExtras().getInt(INFO_ACTION_BORROW_ID);
            codeId = getIntent().getStringExtra("codeId");
            insuranceFlag = getIntent().getStringExtra("insuranceFlag");
            isFupin = getIntent().getBooleanExtra("FuPinDetailActivity", false);
            target = getIntent().getStringExtra("target");
            combinationName = getIntent().getStringExtra("combinationName");
            minBidAmount = getIntent().getStringExtra("minBidAmount");
            // On a fresh instance mInfo is still null, so this always builds the amount view and
            // sends the detail request. Only the non-isFupin path also asks for the usable coupon
            // count.
            if (mInfo == null) {
                initView();
                if (isFupin) {
                    DaoControler.getInstance(this).getInvestmentInfoDetail(
                            (mBorrowId), false);
                } else {
                    DaoControler.getInstance(this).getInvestmentInfoDetail(
                            (mBorrowId), true);
                    DaoControler.getInstance(this).getCouponPastCount();
                }
            }
            actualSalesChannels = getIntent().getExtras()
                    .getString("actualSalesChannels");
            mCanInvestNumSpecial = getIntent().getExtras().getString(
                    INFO_ACTION_CAN_INVEST_NUM_SPECIAL);
            // The extra must be exactly "Y"; for example, "y" or "N" gives false.
            mIsSpecial = TextUtils.isEmpty(mCanInvestNumSpecial) ? false
                    : (mCanInvestNumSpecial.equals("Y") ? true : false);
        }

        textView_invest_confirm_coupon = (TextView) findViewById(R.id.textView_invest_confirm_coupon);
        textView_invest_confirm_rat = (TextView) findViewById(R.id.textView_invest_confirm_rat);

        textView_invest_confirm_title = (TextView) findViewById(R.id.textView_invest_confirm_title);// 标题
        textView_invest_confirm_title.setText(borrowId);
        textView_invest_confirm_rate = (TextView) findViewById(R.id
                .textView_invest_confirm_rate);
        textView_invest_confirm_deadline = (TextView) findViewById(R.id
                .textView_invest_confirm_deadline);// 剩余金额

        textView_invest_confirm_agreement = (TextView) findViewById(R.id.textView_invest_confirm_agreement);
        textView_invest_confirm_agreement_zijin = (TextView) findViewById(R.id.textView_invest_confirm_agreement_zijin);
        textView_invest_confirm_agreement_zijin.setOnClickListener(this);
        textView_invest_confirm_OK = (Button) findViewById(R.id.textView_invest_confirm_OK);// 投标确认按钮

        imageview_progress = (ImageView) findViewById(R.id.imageview_progress);
        progressBar1 = (ProgressBar) findViewById(R.id.progressBar1);
        // schedules is a percentage; for example "50" gives a left padding of 420 for the marker
        // image and a progress of 50.
        proLong = Double.parseDouble(schedules);
        imageview_progress.setPadding((int) (proLong / 100 * 840), 0, 0, 0);
        progressBar1.setProgress((int) proLong);

        rl_invest_confirm_back = (RelativeLayout) findViewById(R.id.rl_invest_confirm_back);
        rl_invest_confirm_back.setOnClickListener(this);
        ll_yingxiao = (LinearLayout) findViewById(R.id.ll_yingxiao);
        // getView uses ll_invest_confirm, which initView assigns earlier in onCreate.
        getView();

        checkBoxAgreement = (CheckBox) findViewById(R.id.checkBox_id_checked_agreement);

        sl_center = (ScrollView) findViewById(R.id.sl_center);// scrollview

        // The agreement box starts checked, so the agreement prompts appear only if the user
        // unchecks it.
        checkBoxAgreement.setChecked(true);

        mPhoneNumberView = (EditText) findViewById(R.id.jalrodex_edit_referee_no);

        // This runs after getView and decides the final visibility of the referee row: it shows
        // only when the helper allows referees, the item isn't special, the YYJR login flag is off
        // and it isn't isFupin.
        if (RefereeHelper.getInstance().isShowReferee() && !mIsSpecial && !PersistTool.getBoolean("isYYJRLogin", false) && !isFupin) {
            ll_yingxiao.setVisibility(View.VISIBLE);
        } else {
            // 隐藏推荐人
            ll_yingxiao.setVisibility(View.GONE);
        }

        textView_invest_confirm_agreement.setOnClickListener(this);
        textView_invest_confirm_OK.setOnClickListener(this);

        rlUnderlyingTbqr = (RelativeLayout) findViewById(R.id.rl_underlying_tbqr);
        tvTenderXgbdmx = (TextView) findViewById(R.id.tv_tender_xgbdmx);
        tvTenderXgbdmx.setOnClickListener(this);

        tvTenderCkbdbdmx = (TextView) findViewById(R.id.tv_tender_ckbdbdmx);
        tvTenderCkbdbdmx.setOnClickListener(this);

        // The panel with the two loan links appears only when the caller passed this exact target
        // name.
        if (target != null && target.equals("InvestmentDetailNew3Activity")) {
            rlUnderlyingTbqr.setVisibility(View.VISIBLE);
        } else {
            rlUnderlyingTbqr.setVisibility(View.GONE);
        }
        // Called here with minimumSubscriptionUnit still 0, so the hint reads, for example,
        // "1000元起投  0元递增" until the detail reply calls this again.
        updateEditNumView();
    }

    // 弹出Dialog
    public void yjDialog(Context context, final ArrayList<ChangeUnderlyingInfo.DataBean.BorrowItemsBean> borrowItemsBeanString) {
        // The dialog is shown before its window content is set, so the custom layout replaces the
        // default dialog body.
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        // 设置窗口的内容页面
        window.setContentView(R.layout.alert_order_detail);
        ImageView imageBack = (ImageView) window.findViewById(R.id.iv_alert_order_back);
        ListView lv_alert_order_detail = (ListView) window.findViewById(R.id.lv_alert_order_detail);

        imageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        lv_alert_order_detail.setAdapter(new OrderDetailAlert(borrowItemsBeanString));
        lv_alert_order_detail.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(JalroDexApplication.getInstance(), UnderlyingDetailActivity.class);
                intent.putExtra("id", "" + borrowItemsBeanString.get(position).getId());
                startActivity(intent);
                dialog.dismiss();
            }
        });
    }

    /**
     * With the YYJR login flag, both the coupon row and the referee row are hidden; otherwise both
     * are shown, though the later referee check in onCreate may hide the referee row again.
     */
    private void getView() {
        if (PersistTool.getBoolean("isYYJRLogin", false)) {
            ll_invest_confirm.setVisibility(View.GONE);
            ll_yingxiao.setVisibility(View.GONE);
        } else {
            ll_invest_confirm.setVisibility(View.VISIBLE);
            ll_yingxiao.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Wires the amount field: its focus listener, the 9-digit cap and the watcher that asks the
     * server to match loans for each amount change.
     */
    private void initView() {
        ll_invest_confirm = (LinearLayout) findViewById(R.id.ll_invest_confirm);
        ll_invest_confirm.setOnClickListener(this);
        mEditNum = (EditText) findViewById(R.id.textView_edit_num);// 投资金额
        mTextViewTips = (TextView) findViewById(R.id.textView_invest_confirm_lend_num); // 预计收益
        // With digits only and at most 9 characters, any value is below 1,000,000,000, so
        // Integer.parseInt on the field cannot overflow.
        mEditNum.setInputType(InputType.TYPE_CLASS_NUMBER);//纯数字输入状态
        mEditNum.clearFocus();
        mEditNum.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                changeScrollView();
            }
        });
        // The listener shows the "amount too large" toast when input goes over 9 characters.
        CMAndroidViewUtil.editTextSetMaxLength(mEditNum, 9,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ToastUtil.show("您输入金额过大");
                    }
                });

        mEditNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // setText replaces the whole text and reports start 0, so amounts written back by
                // the matching reply or onActivityResult do not trigger another match. An edit at
                // the first position, such as the first digit typed into an empty field, is
                // skipped as well.
                if (start != 0) {
                    String temp = s.toString();
                    // For example, with minBidAmount "1000", typing up to "500" clears the matched
                    // list, resets the interest to "0.00" and marks the match as not done.
                    if (!temp.isEmpty() && minBidAmount != null && Integer.parseInt(temp) < Integer.parseInt(minBidAmount)) {//输入的金额小于起投金额
                        borrowItemsBeanStringNew.clear();
                        mTextViewTips.setText("0.00");
                        infoResult = "2";
                    } else if (temp.isEmpty()) {
                        borrowItemsBeanStringNew.clear();
                    } else {
                        // Setting result to "" means a later confirm goes straight to QRTB instead
                        // of requesting its own match.
                        result = "";
                        borrowItemsBeanStringNew.clear();
                        // Mirrors the typed amount into the rate text before the match reply
                        // arrives.
                        textView_invest_confirm_rat.setText(mEditNum.getText().toString() + "元");
                        // Counted only when sent: offline, the failure comes back at once without the listener target.
                        if (DaoControler.getInstance(InvestConfirmNewActivity.this).getChangeUnderlying(temp, combinationName, "", REQURY_TARGET_LISTENER)) {
                            mPendingListenerMatches++;
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * 网络请求的回调方法
     */
    @Override
    public void onResponseResult(final List<ResultBase> list, int msgid,
                                 int resultCode, int queryTarget) {
        // The reply is a GotoInvestResultInfo; when code is 0, its orderId is kept in indent and
        // gotoInvestData is requested with it.
        if (msgid == 84) {
            if (resultCode == 2) {
                ToastUtil.show(JalroDexApplication.getInstance().getResources()
                        .getString(R.string.tips_error_no_net_connected));
            } else if (resultCode == 1) {
                if (list.size() <= 0) {
                    return;
                }

                GotoInvestResultInfo info = (GotoInvestResultInfo) list.get(0);
                if (info.code == 0) {
                    indent = info.orderId;
                    DaoControler.getInstance(this).gotoInvestData(indent);
                } else {
                    // On failure, the loading dialog is closed and the server message is shown as
                    // a prompt.
                    mProgressDialog.dismiss();
                    mProgressDialog.cancel();
                    Double money = new BigDecimal(moneyValue3.toString()).subtract(new BigDecimal(mInfo.usableSum)).doubleValue();
                    if (money > 0 && money < 100.0) {
                        money = 100.0;
                    } else if (money >= 100) {

                    } else {
                        money = 0.0;
                    }
                    String numValue = "" + money;
                    if (Double.parseDouble(mEditNum.getText().toString()) < Double.parseDouble(mInfo.usableSum)) {
                        CMDialogUtil.showPromptDialog(this, info.msg);
                    } else {
                        CMDialogUtil.showPromptDialog(this, info.msg);
                    }
                }
            }
        }
        // The reply carries the usable and unusable coupon lists; both go, along with indent and
        // mBorrowId, to ChooseCouponActivity, whose choice comes back through MyShared in
        // onResume.
        if (msgid == 85) {
            if (resultCode == 2) {
                ToastUtil.show(JalroDexApplication.getInstance().getResources()
                        .getString(R.string.tips_error_no_net_connected));
            } else if (resultCode == 1) {
                if (list.size() <= 0) {
                    return;
                }

                MyCouponNoUsedInfo info = (MyCouponNoUsedInfo) list.get(0);
                if (info.getCode() == 0) {
                    listCoupon = new ArrayList<UsableUserCouponInfoes>();
                    listCoupon = info.getUsableUserCouponInfoes();
                    CMLog.d("listcoupon", listCoupon.toString());

                    listCouponPast = new ArrayList<UnUsableUserCouponInfoes>();
                    listCouponPast = info.getUnUsableUserCouponInfoes();

                    mProgressDialog.dismiss();
                    Intent mIntent = new Intent(this, ChooseCouponActivity.class);
                    mIntent.putExtra("ordId", indent);
                    mIntent.putExtra(INFO_ACTION_BORROW_ID, mBorrowId);
                    // The lists are passed as Serializable extras, so the element types must be
                    // serializable.
                    mIntent.putExtra("listCoupon", (Serializable) listCoupon);
                    mIntent.putExtra("listCouponPast",
                            (Serializable) listCouponPast);
                    this.startActivity(mIntent);
                } else {
                    mProgressDialog.dismiss();
                    ToastUtil.show(info.getMsg());
                }

            }
        }
        // Coupon count reply; only accountCoupon changes here.
        if (msgid == 88) {

            if (resultCode == 2) {
                ToastUtil.show(JalroDexApplication.getInstance().getResources()
                        .getString(R.string.tips_error_no_net_connected));
            } else if (resultCode == 1) {
                if (list.size() <= 0) {
                    return;
                }

                MyCouponCountInfo info = (MyCouponCountInfo) list.get(0);
                if (info != null && info.code == 0) {
                    // Kept for the "您有 N 张优惠券" text shown when the chooser returns without a
                    // coupon. It stays "0" if this response never succeeds.
                    accountCoupon = info.getUsablecount();
                } else {
                    ToastUtil.show(info.msg);
                }

            }
        }
        // Item detail reply: it closes the loading dialog first, even on failure, then stores
        // mInfo and copies the minimum tender and step from it.
        if (msgid == 4) {
            // 标的详情
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
                mProgressDialog.cancel();
            }
            if (resultCode == 1) {
                if (list.size() <= 0) {
                    return;
                }
                mInfo = (InvestmentDetailResultInfo) list.get(0);
                if (mInfo.code == 0) {
                    borrowStatus = mInfo.borrowStatus;
                    CMLog.i(TAG, "最小投标值=" + mMinTenderedSum + "新手标=" + mIsSpecial);
                    mMinTenderedSum = mInfo.minTenderedSum;

                    minimumSubscriptionUnit = mInfo.minimumSubscriptionUnit;
                    // The hint is refreshed now that minimumSubscriptionUnit holds the server
                    // value.
                    updateEditNumView();

                    // Shows the maximum amount passed in the intent, not a value from the reply.
                    textView_invest_confirm_rate.setText(investAmount1 + "元");

                    Double proLong = Double.parseDouble(mInfo.schedules);
                } else {
                    CMDialogUtil.showPromptDialog(this, mInfo.msg + "");
                }
            }
        } else if (msgid == 14) {
            if (resultCode == 1) {
                if (list.size() <= 0) {
                    return;
                }
                // Order reply: on success the invest count is incremented, observers are told, the
                // returned data is opened as a page with isHow 4 and this screen finishes.
                InvestConfirmResultInfo info = (InvestConfirmResultInfo) list
                        .get(0);
                if (info.code == 0) {
                    if (mProgressDialog != null
                            && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                        mProgressDialog.cancel();
                    }
                    CurrentUserLoginData.getInstance().addInvestOneTime();// 添加投资次数
                    onInvestOK.notifyObservers(INVEST_OK_FLAG);
                    //跳转到系统支付界面
                    Intent intent = new Intent(this, YouYangWebActivity.class);
                    intent.putExtra("url", info.data);
                    intent.putExtra("isHow", 4);
                    this.startActivity(intent);
                    finish();
                } else {
                    if (mProgressDialog != null
                            && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                        mProgressDialog.cancel();
                    }
                    CMDialogUtil.showPromptDialog(this, info.msg);
                    // onResume is called directly so the CePing info is requested again and
                    // MyShared is read again after a failed order.
                    onResume();
                }

            }
        } else if (msgid == 73) {
            if (resultCode == 2) {
                ToastUtil.show(JalroDexApplication.getInstance().getResources()
                        .getString(R.string.tips_error_no_net_connected));
            } else if (resultCode == 1) {
                if (list.size() > 0) {

                    // This local mInfo shadows the field; only mRestAmt and the deadline text
                    // change.
                    RestAmountResultInfo mInfo = (RestAmountResultInfo) list.get(0);
                    if (mInfo != null) {
                        // The rest amount is formatted by StringFormatUtil and shown with "元" as
                        // the maximum investable amount.
                        textView_invest_confirm_deadline.setText(StringFormatUtil.getMoneyValueFromBigDecimal(mInfo.restAmt + "") + "元");// 最大可投;
                        mRestAmt = mInfo.restAmt;
                    }

                }
            }
        } else if (msgid == 13) {
            // Reply with an order id: it checks the agreement again, then sends the payment with
            // the same amount, loan ids and codeId. With the YYJR login flag, it pays through
            // getYYJRPayNew; otherwise it uses investConfirm with the referee phone.
            if (mProgressDialog != null
                    && mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
                mProgressDialog.cancel();
            }
            if (resultCode == 1) {
                if (list.size() <= 0) {
                    return;
                }
                GotoInvestResultInfo info = (GotoInvestResultInfo) list.get(0);
                if (info.code == 0) {
                    String tel = mPhoneNumberView.getText().toString();
                    if (!checkBoxAgreement.isChecked()) {
                        CMDialogUtil.showPromptDialog(this, "请阅读并同意《平台借款协议》");
                    } else {
                        // The new dialog replaces the one just dismissed; the payment reply
                        // handlers close it.
                        mProgressDialog = ProgressDialog.show(this, null,
                                "正在支付…", true, false);
                        if (PersistTool.getBoolean("isYYJRLogin", false)) {
                            DaoControler
                                    .getInstance(InvestConfirmNewActivity.this)
                                    .getYYJRPayNew(mEditNum.getText().toString(), result, info.orderId + "", "", codeId, combinationName);
                        } else {
                            DaoControler
                                    .getInstance(InvestConfirmNewActivity.this)
                                    .investConfirm(
                                            mEditNum.getText().toString(),
                                            mBorrowId + "", info.orderId + "",
                                            mPhoneNumberView.getText()
                                                    .toString(), codeId);
                        }
                    }
                } else {
                    CMDialogUtil.showPromptDialog(this, info.msg);
                }
            }
        } else if (msgid == 131) {
            // Like the msgid 13 handler, but both paths send the order id to getYYJRPayNew
            // together with the amount and result.
            if (mProgressDialog != null
                    && mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
                mProgressDialog.cancel();
            }
            if (resultCode == 1) {
                if (list.size() <= 0) {
                    return;
                }
                GotoInvestResultInfo info = (GotoInvestResultInfo) list.get(0);
                if (info.code == 0) {
                    String tel = mPhoneNumberView.getText().toString();
                    if (!checkBoxAgreement.isChecked()) {
                        CMDialogUtil.showPromptDialog(this, "请阅读并同意《平台借款协议》");
                    } else {
                        mProgressDialog = ProgressDialog.show(this, null,
                                "正在支付…", true, false);
                        if (PersistTool.getBoolean("isYYJRLogin", false)) {
                            DaoControler
                                    .getInstance(InvestConfirmNewActivity.this)
                                    .getYYJRPayNew(mEditNum.getText().toString(), result, info.orderId + "", "", codeId, combinationName);
                        } else {
                            DaoControler
                                    .getInstance(InvestConfirmNewActivity.this)
                                    .getYYJRPayNew(mEditNum.getText().toString(), result, info.orderId + "", "", codeId, combinationName);
                        }
                    }
                } else {
                    CMDialogUtil.showPromptDialog(this, info.msg);
                }
            }
        } else if (msgid == 86) {
            // Same success and failure handling as the msgid 14 handler, but it has no resultCode
            // check and casts to InvestConfirmResult1Info.
            if (list.size() > 0) {
                InvestConfirmResult1Info info = (InvestConfirmResult1Info) list
                        .get(0);
                if (info.code == 0) {

                    if (mProgressDialog != null
                            && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                        mProgressDialog.cancel();
                    }
                    CurrentUserLoginData.getInstance().addInvestOneTime();// 添加投资次数
                    onInvestOK.notifyObservers(INVEST_OK_FLAG);
                    //跳转到系统支付界面
                    Intent intent = new Intent(this, YouYangWebActivity.class);
                    intent.putExtra("url", info.data);
                    intent.putExtra("isHow", 4);
                    this.startActivity(intent);
                    finish();
                } else {
                    if (mProgressDialog != null
                            && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                        mProgressDialog.cancel();
                    }
                    CMDialogUtil.showPromptDialog(this, info.msg);
                    onResume();
                }

            }
        } else if (msgid == 1031) {
            // The dialog is dismissed before the checks, so mProgressDialog must not be null when
            // this reply arrives.
            mProgressDialog.dismiss();
            if (resultCode == 2) {
                ToastUtil.show(JalroDexApplication.getInstance().getResources()
                        .getString(R.string.tips_error_no_net_connected));
            } else if (resultCode == 1) {
                if (list.size() > 0) {
                    YouYangLoginResultInfo info = (YouYangLoginResultInfo) list.get(0);
                    // Code 0 opens the returned page with isHow 1 and isFuPin false, then
                    // finishes.
                    if (info != null && info.code == 0) {
                        String url = ((YouYangLoginResultInfo) info).data;
                        Intent intent = new Intent(this,
                                YouYangWebActivity.class);
                        intent.putExtra("url", url);
                        intent.putExtra("isHow", 1);
                        intent.putExtra("isFuPin", false);
                        startActivity(intent);

                        finish();
                    } else {
                        ToastUtil.show(info.msg);
                    }
                }
            }
        } else if (msgid == 103) {
            mProgressDialog.dismiss();
            if (resultCode == 2) {
                ToastUtil.show(JalroDexApplication.getInstance().getResources()
                        .getString(R.string.tips_error_no_net_connected));
            } else if (resultCode == 1) {
                if (list.size() > 0) {
                    YouYangLoginResultInfo info = (YouYangLoginResultInfo) list.get(0);
                    // Unlike the handler above, this one treats code 20, not 0, as the case that
                    // opens the returned page.
                    if (info != null && info.code == 20) {
                        String url = ((YouYangLoginResultInfo) info).data;
                        Intent intent = new Intent(this,
                                YouYangWebActivity.class);
                        intent.putExtra("url", url);
                        intent.putExtra("isHow", 1);
                        intent.putExtra("isFuPin", false);
                        startActivity(intent);
                        finish();
                    } else {
                        ToastUtil.show(info.msg);
                    }
                }
            }
        } else if (msgid == 117) {
            // 风险测评信息

            if (resultCode == 2) {
                ToastUtil.show(JalroDexApplication.getInstance().getResources()
                        .getString(R.string.tips_error_no_net_connected));
            } else if (resultCode == 1) {

                // The info is kept only when code is 0; otherwise QRTB keeps using the previous
                // value, or finds null.
                CePingResultInfo info = (CePingResultInfo) list.get(0);
                if (info.code == 0) {
                    mCePingInfo = info;
                } else {
                    ToastUtil.show(info.msg);
                }
            }

        } else if (msgid == 118) {

            if (resultCode == 2) {
                ToastUtil.show(JalroDexApplication.getInstance().getResources()
                        .getString(R.string.tips_error_no_net_connected));
            } else if (resultCode == 1) {

                // With code 0 it goes on to pay the same way QRTB's last branch does, using the
                // moneyValue3 captured in QRTB: gotoInvestNew when no coupon id is set or
                // borrowName is false, else investConfirm with indent and ordid.
                CePingResultInfo info = (CePingResultInfo) list.get(0);
                if (info.code == 0) {
                    mProgressDialog = ProgressDialog.show(this, null,
                            "正在支付…", true, false);
                    String tel = mPhoneNumberView.getText().toString();
                    if ("没有选".equals(ordid) || ordid.isEmpty() || borrowName != true) {
                        DaoControler
                                .getInstance(InvestConfirmNewActivity.this)
                                .gotoInvestNew(moneyValue3, result, actualSalesChannels);
                    } else {
                        DaoControler
                                .getInstance(InvestConfirmNewActivity.this)
                                .investConfirm(
                                        mEditNum.getText().toString(),
                                        mBorrowId + "", indent + "", tel, ordid, codeId);
                    }
                } else {
                    ToastUtil.show(info.msg);
                }
            }

        } else if (msgid == 119) {
            // 匹配标的
            // While a newer amount-change match is still pending, an older reply is skipped.
            if (queryTarget == REQURY_TARGET_LISTENER && --mPendingListenerMatches > 0) {
                return;
            }

            if (resultCode == 2) {
                ToastUtil.show(JalroDexApplication.getInstance().getResources()
                        .getString(R.string.tips_error_no_net_connected));
            } else if (resultCode == 1) {
                // The reply is checked as a ResultBase first, so a failure code sets infoResult to
                // "2" and shows the message before the more specific cast is used.
                ResultBase base = (ResultBase) list.get(0);
                if (base.code == 0) {
                    ChangeUnderlyingInfo info = (ChangeUnderlyingInfo) list.get(0);
                    if (info.code == 0) {
                        infoResult = "1";
                        borrowItems = info.getData().getBorrowItems();
                        borrowIds = info.getData().getBorrowIds();
                        StringBuffer stringBuffer = new StringBuffer();
                        double tempDouble = 0.0;
                        // When the server lists more ids than loan items, only the total interest
                        // is shown, and checkChoose, the matched list and result keep their old
                        // values.
                        if (borrowIds.size() > borrowItems.size()) {
                            mTextViewTips.setText(info.getData().getTotalInterest());
                        } else {
                            checkChoose.clear();
                            borrowItemsBeanStringNew.clear();
                            // Keeps the id order from borrowIds. For example, ids [7,3] with items
                            // 3 (500) and 7 (1000) give checkChoose ["7","3"], the same loans in
                            // that order and tempDouble 1500.
                            for (int i = 0; i < borrowIds.size(); i++) {
                                for (int j = 0; j < borrowItems.size(); j++) {
                                    if (borrowIds.get(i).intValue() == borrowItems.get(j).getId()) {
                                        checkChoose.add("" + borrowIds.get(i));
                                        borrowItemsBeanStringNew.add(borrowItems.get(j));
                                        tempDouble += borrowItems.get(j).getBorrowingAmount();
                                    }
                                }
                            }

                            // The join puts a comma after every id except the last, so the example
                            // gives "7,3". An id with no matching item makes checkChoose shorter,
                            // so get(i) throws for the last positions; the catch logs it, and
                            // those positions add nothing.
                            for (int i = 0; i < borrowIds.size(); i++) {
                                try {
                                    if (checkChoose.size() == i + 1) {
                                        stringBuffer.append(checkChoose.get(i));
                                    } else {
                                        stringBuffer.append(checkChoose.get(i) + ",");
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            result = stringBuffer.toString();
                            // queryTarget selects what happens next: CHACK shows the matched
                            // loans, UPDATE continues the confirm flow in QRTB, and LISTENER
                            // updates the amount and interest.
                            if (queryTarget == REQURY_TARGET_CHACK) {
                                yjDialog(this, borrowItemsBeanStringNew);
                            } else if (queryTarget == REQURY_TARGET_UPDATE) {
                                QRTB();
                            } else if (queryTarget == REQURY_TARGET_LISTENER) {
                                if (tempDouble != 0.0) {
                                    // The typed amount is replaced by the sum of the matched
                                    // loans, truncated to an int; for example, 1500.0 becomes
                                    // "1500", with the cursor at the end. A sum of 0 leaves the
                                    // field as it is.
                                    mEditNum.setText((int) tempDouble + "");
                                    mEditNum.setSelection(((int) tempDouble + "").length());
                                }
                                textView_invest_confirm_rat.setText(mEditNum.getText().toString() + "元");
                                mTextViewTips.setText(info.getData().getTotalInterest());
                            }
                        }
                    } else {
                        ToastUtil.show(info.msg);
                    }
                } else {
                    infoResult = "2";
                    ToastUtil.show(base.msg);
                }
            }
        }
    }

    /**
     * The hint text depends on minBidAmount from the intent and minimumSubscriptionUnit from the
     * detail reply.
     */
    private void updateEditNumView() {
        mEditNum.setHint(minBidAmount + "元起投  " + minimumSubscriptionUnit + "元递增");
    }

    private void hideSoftInputFromWindow() {
    }

    /**
     * 点击回调的方法(包括普通点击和长按,取决于 childView中longClickable属性.)
     */
    @Override
    public void onClickView(View childView) {
        // Dispatches by view id; each listener set in onCreate and initView ends up here.
        switch (childView.getId()) {
            // 协议
            case R.id.textView_invest_confirm_agreement:
                // Logs an analytics event, then opens the agreement page with action 1.
                TCAgent.onEvent(this, "投标-同意借款协议复选框");
                JalroDexApplication.getInstance().startActivity(
                        AgreementActivity.class, "ACTION_NAME", 1);
                break;
            case R.id.textView_invest_confirm_OK:
                // For example, with minBidAmount "1000", "1500" goes on and "800" shows the
                // minimum toast. minBidAmount must be numeric here.
                String numm = mEditNum.getText().toString();
                if (numm.isEmpty()) {
                    ToastUtil.show("请输入金额");
                } else if (Integer.parseInt(numm) >= Integer.parseInt(minBidAmount)) {
                    // A non-null result means a match was already requested, so QRTB runs at once;
                    // otherwise a match with the UPDATE tag is sent, and its reply calls QRTB.
                    if (result != null) {
                        QRTB();
                    } else {
                        result = "";
                        borrowItemsBeanStringNew.clear();
                        DaoControler.getInstance(InvestConfirmNewActivity.this).getChangeUnderlying(mEditNum.getText().toString(), combinationName, "", REQURY_TARGET_UPDATE);
                    }
                } else {
                    ToastUtil.show("投资金额不可小于" + minBidAmount + "元");
                }
                break;
            case R.id.rl_invest_confirm_back:
                finish();
                break;
            case R.id.tv_tender_ckbdbdmx:
                // Shows the cached loans when the chooser already returned a choice and the list
                // is non-empty; otherwise it requests a match tagged CHACK, whose reply opens the
                // same dialog.
                String text = mEditNum.getText().toString();
                if (!text.isEmpty() && Integer.parseInt(text) >= Integer.parseInt(minBidAmount)) {
                    if (backResult != null && borrowItemsBeanStringNew != null && borrowItemsBeanStringNew.size() > 0) {
                        yjDialog(InvestConfirmNewActivity.this, borrowItemsBeanStringNew);

                    } else {
                        if (!text.isEmpty()) {
                            result = "";
                            borrowItemsBeanStringNew.clear();
                            DaoControler.getInstance(InvestConfirmNewActivity.this).getChangeUnderlying(text, combinationName, "", REQURY_TARGET_CHACK);
                        } else {
                            ToastUtil.show("请输入金额");
                        }
                    }
                } else {
                    ToastUtil.show("投资金额不可小于" + minBidAmount + "元");
                }
                break;
            case R.id.tv_tender_xgbdmx:
                // An empty amount marks the match as not done and clears backResult, so the
                // chooser opens with nothing selected.
                String totalMoney = mEditNum.getText().toString();
                if (totalMoney.isEmpty()) {
                    infoResult = "2";
                }
                Intent intent = new Intent(InvestConfirmNewActivity.this, ChangeUnderlyingDetailActivity.class);
                intent.putExtra("combinationName", combinationName);
                intent.putExtra("totalMoney", totalMoney);
                intent.putExtra("maxBidBorrowSum", maxBidBorrowSum);
                // The previous selection, its ids and its sum are forwarded only while infoResult
                // is "2"; after a successful match the chooser gets just infoResult "1".
                if (infoResult != null && infoResult.equals("2") && borrowItemsBeanStringNew != null) {
                    if (totalMoney.isEmpty()) {
                        backResult = "";
                    }
                    intent.putExtra("result", backResult);
                    intent.putExtra("checkChoose", backCheckChoose);
                    intent.putExtra("sum", totalNum);
                }
                intent.putExtra("infoResult", infoResult);
                // Request code 100; the chooser's result is handled in onActivityResult when
                // resultCode is 101.
                startActivityForResult(intent, 100);
                break;
            case R.id.ll_invest_confirm:
                // Set before validation, so even a rejected amount makes onResume read the coupon
                // store on the next resume.
                borrowName = true;
                moneyValue3 = mEditNum.getText().toString();
                if (TextUtils.isEmpty(moneyValue3)) {
                    ToastUtil.show("输入金额不能为空");

                } else if (!StringFormatUtil.investMoneyCheck100(Integer
                        .valueOf(moneyValue3))) {
                    ToastUtil.show(minBidAmount + "元起投，");
                } else if (Double.parseDouble(moneyValue3) > Double
                        .parseDouble(investAmount1)) {
                    ToastUtil.show("超过最大可投金额");
                } else {
                    if (!checkBoxAgreement.isChecked()) {
                        CMDialogUtil.showPromptDialog(this,
                                "请阅读并同意《平台借款协议》");
                    } else if (Double.parseDouble(moneyValue3) > mMinTenderedSum
                            && (Double.parseDouble(moneyValue3) - mMinTenderedSum)
                            % minimumSubscriptionUnit != 0) {
                        CMDialogUtil.showDialog(this, "提示", mMinTenderedSum
                                + "元起投," + minimumSubscriptionUnit + "元递增", null, null, false);
                    } else if (Double.parseDouble(moneyValue3) < mMinTenderedSum) {
                        CMDialogUtil.showDialog(this, "提示", mMinTenderedSum
                                + "起投," + minimumSubscriptionUnit + "递增", null, null, false);
                    } else {
                        // Without phone and id, the certification dialog and the confirm dialog
                        // both appear, and the confirm dialog's button opens
                        // ValidateUserAndPhoneActivity.
                        boolean idno = JalrodexCertificationHelper.getInstance()
                                .isHasPhoneAndIdNo();
                        if (!idno) {
                            JalrodexCertificationHelper.getInstance()
                                    .showCertificationDialog(
                                            InvestConfirmNewActivity.this);
                            if (!idno) {
                                CMDialogUtil.showConfirmDialog(this, "提示",
                                        "请先身份认证", new View.OnClickListener() {
                                            @Override
                                            public void onClick(
                                                    View v) {
                                                JalroDexApplication
                                                        .getInstance()
                                                        .startActivity(
                                                                ValidateUserAndPhoneActivity.class);
                                            }
                                        });
                            }
                        } else {
                            // gotoInvest1 creates the order whose reply leads on to the coupon
                            // chooser; the dialog is closed when that reply arrives.
                            mProgressDialog = ProgressDialog.show(this, null,
                                    "正在查找可用优惠券…", true, false);
                            DaoControler
                                    .getInstance(InvestConfirmNewActivity.this)
                                    .gotoInvest1(moneyValue3,
                                            mBorrowId + "", actualSalesChannels);
                        }
                    }
                }
                break;
            default:
                break;
            case R.id.textView_invest_confirm_agreement_zijin:
                TCAgent.onEvent(this, "投标-同意借款协议复选框");
                // Opens the fixed insurance agreement page in BannerActivity with a fixed title.
                Intent intent2 = new Intent(this, BannerActivity.class);
                intent2.putExtra("BANNERURL", "https://m.lender.example//static/agreement-tian?requestSource=3");
                intent2.putExtra("BANNERTITLE", "资金债务履约保证保险(B)款");
                startActivity(intent2);
                break;
            // The referee field only triggers changeScrollView, which logs and posts an empty
            // runnable.
            case R.id.jalrodex_edit_referee_no:
                changeScrollView();
                break;
        }
    }

    /**
     * Opens the share dialog with content built from the given info, then logs the statistics
     * JSON.
     */
    private void share(ShareInfoResultInfo mInfo) {
        CMShareDialog.showAlert(InvestConfirmNewActivity.this,
                ShareContentUtil.getShareContentInfo(mInfo), null);
        CMLog.d(TAG, "StatisticsJson="
                + StatisticsJsonDao.getInstance().getStatisticsJsonString());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    private void changeScrollView() {
        CMLog.d(TAG, "changeScrollView()");
        // Only the log call has an effect; the runnable posted after 300 ms has an empty body.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
            }
        }, 300);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Empties the id list when the screen is destroyed.
        checkChoose.clear();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The CePing info is requested on every resume, so a value updated on the evaluation page
        // is fetched again before QRTB reads mCePingInfo.
        DaoControler.getInstance(this).getCePingInfoCopy();
        // Only after the coupon row was tapped. The choice saved by the chooser is read and then
        // cleared, so each choice is applied once.
        if (borrowName && !(share.getInfo().get("info") == "")) {
            map = share.getInfo();
            share.clearAll();
            ordid = map.get("info").toString();
            deductionValue = map.get("value").toString();
            // An empty id means the chooser closed without a coupon, so the usable count is shown
            // instead.
            if ("".equals(ordid)) {
                textView_invest_confirm_coupon.setText("您有" + accountCoupon
                        + "张优惠券");
            } else {
                textView_invest_confirm_coupon.setText("已使用优惠券");
                // For example, amount "1000" with deduction "50" gives 950.0, which is formatted
                // and shown as the amount to pay.
                Double numValue2 = 0.0;
                String numValue2S = mEditNum.getText().toString();
                if (!"".equals(numValue2S)) {
                    // Integer.parseInt is safe because the field holds at most 9 digits.
                    numValue2 = (double) Integer.parseInt(numValue2S);
                }

                deducValue1 = Double.parseDouble(deductionValue);
                Double money = numValue2 - deducValue1;
                String numValue = StringFormatUtil
                        .getMoneyValueFromBigDecimal(money + "");
                textView_invest_confirm_rat.setText(numValue + "元");

            }
        }
    }

    /**
     * Final confirm step, reached from the confirm button or a matching reply with the UPDATE tag.
     * It needs mInfo, the identity flags, a checked agreement and mCePingInfo before it sends the
     * order.
     */
    private void QRTB() {

        TCAgent.onEvent(this, "投标-确认投标按钮");

        if (mInfo == null) {
            ToastUtil.show("加载中");
            return;
        }

        String tel = mPhoneNumberView.getText().toString();
        // Locks the confirm button for 2000 ms so repeated taps do not send duplicate orders.
        CMButtonLockUtil.lockBtn(textView_invest_confirm_OK, 2000);

        // Without both an id number and a phone number, it goes straight to
        // ValidateUserAndPhoneActivity and sends nothing.
        if (CurrentUserLoginData.getInstance().isHasIdNO() && CurrentUserLoginData.getInstance().isHasCellPhone()) {
            if (!checkBoxAgreement.isChecked()) {
                CMDialogUtil.showPromptDialog(this, "请阅读并同意《平台借款协议》");
            } else if (!JalrodexCertificationHelper.getInstance()
                    .isHasPhoneAndIdNo()) {
                JalrodexCertificationHelper.getInstance().showCertificationDialog(
                        InvestConfirmNewActivity.this);
                CMDialogUtil.showConfirmDialog(this, "提示",
                        "请先身份认证", new View.OnClickListener() {
                            @Override
                            public void onClick(
                                    View v) {
                                JalroDexApplication
                                        .getInstance()
                                        .startActivity(
                                                ValidateUserAndPhoneActivity.class);
                            }
                        });
            } else {
                // The amount is captured here; the handler for a successful CePing update reads it
                // later.
                moneyValue3 = mEditNum.getText().toString();
                DaoControler.getInstance(InvestConfirmNewActivity.this).listenerMD("20137", moneyValue3 + "", "");
            // mCePingInfo is null until the reply from onResume succeeds, so a quick tap can end
            // here with the failure toast.
            if (mCePingInfo == null || mCePingInfo.age == null) {
                ToastUtil.show("获取信息失败…");
            } else if (mCePingInfo.ceping_type.isEmpty() && Integer.parseInt(mCePingInfo.age) <= 22) {
                // The first button opens the evaluation page. The second sends updateCePingInfo,
                // and a CePing reply with code 0 then starts the payment.
                CMDialogUtil.showDialog(this, "提示", "您尚未进行风险评测，请马上评测以确保您的投资行" +
                                "为与您的风险承受能力保持一致。", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(InvestConfirmNewActivity.this, YouYangWebNewActivity.class);
                                intent.putExtra("url", "https://a5.lender.example/static/riskA?requestSource=3");
                                intent.putExtra("isHow", 1);
                                startActivity(intent);
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                DaoControler.getInstance(InvestConfirmNewActivity.this).updateCePingInfo();
                            }
                        },
                        true, true, "去测评", "我了解我是保守型");
            } else if (mCePingInfo.ceping_type.isEmpty() && Integer.parseInt(mCePingInfo.age) >= 70) {
                // Same prompt as above, but it opens the other evaluation page, the one for age 70
                // and over.
                CMDialogUtil.showDialog(this, "提示", "您尚未进行风险评测，请马上评测以确保您的投资行" +
                                "为与您的风险承受能力保持一致。", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(InvestConfirmNewActivity.this, YouYangWebNewActivity.class);
                                intent.putExtra("url", "https://a5.lender.example/static/riskC?requestSource=3");
                                intent.putExtra("isHow", 1);
                                startActivity(intent);
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                DaoControler.getInstance(InvestConfirmNewActivity.this).updateCePingInfo();
                            }
                        },
                        true, true, "去测评", "我了解我是保守型");

            } else if ("0".equals(mCePingInfo.month) && Integer.parseInt(mCePingInfo.age) <= 22) {
                // A month of "0" gets the "evaluation expired" text and the same two choices as an
                // empty type.
                CMDialogUtil.showDialog(this, "提示", "您的风险评测已过期，请重新评测以确保" +
                                "您的投资行为与您的风险承受能力保持一致。", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(InvestConfirmNewActivity.this, YouYangWebNewActivity.class);
                                intent.putExtra("url", "https://a5.lender.example/static/riskA?requestSource=3");
                                intent.putExtra("isHow", 1);
                                startActivity(intent);
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                DaoControler.getInstance(InvestConfirmNewActivity.this).updateCePingInfo();
                            }
                        },
                        true, true, "去测评", "我了解我是保守型");

            } else if ("0".equals(mCePingInfo.month) && Integer.parseInt(mCePingInfo.age) >= 70) {
                CMDialogUtil.showDialog(this, "提示", "您的风险评测已过期，请重新评测以确保" +
                                "您的投资行为与您的风险承受能力保持一致。", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(InvestConfirmNewActivity.this, YouYangWebNewActivity.class);
                                intent.putExtra("url", "https://a5.lender.example/static/riskC?requestSource=3");
                                intent.putExtra("isHow", 1);
                                startActivity(intent);
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                DaoControler.getInstance(InvestConfirmNewActivity.this).updateCePingInfo();
                            }
                        },
                        true, true, "去测评", "我了解我是保守型");

            } else {
                // No coupon chosen, or the coupon row was never tapped, means an order through
                // gotoInvestNew with the matched loan ids; otherwise it confirms with indent and
                // the chosen coupon ordid.
                mProgressDialog = ProgressDialog.show(this, null, "正在支付…", true, false);
                if ("没有选".equals(ordid) || ordid.isEmpty() || borrowName != true) {
                    DaoControler.getInstance(InvestConfirmNewActivity.this).gotoInvestNew(moneyValue3, "" + result, actualSalesChannels);
                } else {
                    DaoControler.getInstance(InvestConfirmNewActivity.this).investConfirm(mEditNum.getText().toString(), mBorrowId + "", indent + "", tel, ordid, codeId);
                }
            }
            }

        } else {
            JalroDexApplication.getInstance().startActivity(ValidateUserAndPhoneActivity.class);
        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 101) {
            // The old matched list is dropped; the chooser's own list replaces it below when
            // something was chosen.
            borrowItemsBeanStringNew.clear();
            backResult = data.getStringExtra("result");
            // backCheckChoose and totalNum are kept so they can be sent back if the chooser is
            // opened again while infoResult is "2".
            result = backResult; // the order goes to the chosen loans
            backCheckChoose = data.getStringArrayListExtra("checkChoose");
            totalNum = data.getStringExtra("totleNum");
            String xmedSubsidyRateinter = data.getStringExtra("xmedSubsidyRate");
            // The subsidy rate falls back to "6" when the chooser sends none.
            String xmedSubsidyRate = "6";
            if (xmedSubsidyRateinter == null || xmedSubsidyRateinter.isEmpty()) {
                xmedSubsidyRate = "6";
            } else {
                xmedSubsidyRate = xmedSubsidyRateinter;
            }
            if (!totalNum.equals("0")) {
                String borrowingRate = data.getStringExtra("borrowingRate");
                String assure_money = data.getStringExtra("getBorrowingPeriod");
                checkChoose1 = data.getStringExtra("checkChoose");
                borrowItemsBeanStringNew = (ArrayList<ChangeUnderlyingInfo.DataBean.BorrowItemsBean>) data.getSerializableExtra("borrowItemsBeanStringNew");
                double yearInterest = (Double.parseDouble(borrowingRate) + Double.parseDouble(xmedSubsidyRate)) / 100;
                // Interest on a 360-day year: for example, total 10000, rate 8, subsidy 6 and
                // period 90 give 10000 × 0.14 × 90 / 360 = 350.00.
                double lendNum = Double.parseDouble(totalNum) * ((Double.parseDouble(borrowingRate) + Double.parseDouble(xmedSubsidyRate)) / 100) * Double
                        .parseDouble(assure_money) / 360;
                String numValue = String.format("%.2f", lendNum);
                mTextViewTips.setText(numValue);
            }
            if (totalNum.equals("0")) {
                // setText reports start 0 to the watcher, so writing the chosen total here does
                // not start another match.
                mEditNum.setText("");
            } else {
                mEditNum.setText(totalNum);
            }
            // The rate text shows the amount now in the field, or just "元" when nothing was
            // chosen.
            textView_invest_confirm_rat.setText(mEditNum.getText().toString() + "元");
        }

    }

    /**
     * Observer callback; it casts String data to a local variable but changes no state.
     */
    @Override
    public void update(Observable observable, Object data) {
        if (data != null && data instanceof String){
            String type = (String) data;
        }
    }
}

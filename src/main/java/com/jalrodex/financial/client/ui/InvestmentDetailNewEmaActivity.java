/*
 * Shows the detail screen for one borrowing item or combination and decides what its invest button
 * does. onCreate binds views and reads the launching intent's extras. Each onResume fetches fresh
 * detail through DaoControler, and onResponseResult fills the progress views, copies values with
 * addIntent and restyles the button with updateOkButton. A button tap leads to login, identity
 * checks, a reservation-code dialog or a confirmation screen, and an upward swipe opens a further
 * detail screen. mInfo, borrowStatus and the intent flags are shared by all of these paths, and a
 * background thread posts elapsed raise time to the main-thread handler.
 */
package com.jalrodex.financial.client.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.icu.text.SimpleDateFormat;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextPaint;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.common.util.CMDialogUtil;
import com.android.common.util.CMLog;
import com.android.common.util.ToastUtil;
import com.tendcloud.tenddata.TCAgent;
import com.jalrodex.financial.client.R;
import com.jalrodex.financial.client.base.ResultBase;
import com.jalrodex.financial.client.base.JalroDexApplication;
import com.jalrodex.financial.client.base.JalrodexBaseActivity;
import com.jalrodex.financial.client.controler.DaoControler;
import com.jalrodex.financial.client.dao.LoginDao;
import com.jalrodex.financial.client.data.CurrentUserLoginData;
import com.jalrodex.financial.client.info.InvestmentDetailResultInfo;
import com.jalrodex.financial.client.info.OrderCheckCodeInfo;
import com.jalrodex.financial.client.util.StringFormatUtil;
import com.jalrodex.financial.client.view.CircleProgress1;

import java.text.ParseException;
import java.util.Date;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * Registers as an Observer of four static observables so that other screens can close it; onCreate
 * and onDestroy must keep those registrations paired.
 */
public class InvestmentDetailNewEmaActivity extends JalrodexBaseActivity implements Observer {

    public static final String BORROW_ID = "BORROW_ID";
    private TextView textview_maney, textView_annual_rate;
    private TextView textview_title;
    private String borrowTitle;//项目标题
    private String investAmount;//可投标金额
    private ImageView imageview_back;
    /**
     * Read from the "isOrder" extra; when true, a purchasable item needs a reservation code first,
     * so the button shows a code prompt and opens showDialog instead of the confirmation screen.
     */
    private boolean isOrder = false;
    private TextView button_ok_id;
    private ProgressBar progressBar1;
    private ImageView imageview_progress, imageview_progress_bg;
    private TextView textview_last_maney;
    private TextView textview_time;
    private TextView textview_type;
    private RelativeLayout rl_move_view;
    /**
     * Stays null until the first successful detail response; the click and swipe handlers check
     * for null before reading it.
     */
    private InvestmentDetailResultInfo mInfo;
    /**
     * x1/y1 hold the ACTION_DOWN position and x2/y2 the ACTION_UP position, compared in
     * onTouchEvent to detect a swipe.
     */
    private float x1 = 0;
    private float x2 = 0;
    private float y1 = 0;
    private float y2 = 0;
    private CircleProgress1 mCircleProgress;
    private Dialog mDialog;
    /**
     * Refreshed from LoginDao on every onResume, so coming back from LoginActivity updates the
     * button without recreating the screen.
     */
    private boolean mIsLogin;
    /**
     * Copied from the latest response; only 2 lets a purchase go ahead, and other values choose
     * the disabled label in updateOkButton.
     */
    private int borrowStatus;
    private String borrowCodeId, username, annualRate, deadline, borrowAmount, repaymentType, workCity, borrowInfo;
    private String isSpecial; // 是否特供 Y代表是，N代表不是
    private int canBuyInDetail = 0;// 是否可购买是情况，1不可购买，2抢光了
    /**
     * Read as a long extra and narrowed to int; it is sent to the order-code check and to both
     * next screens.
     */
    private int borrowId;
    private String repayment;
    private String combinationName;
    private String minBidAmount;
    /**
     * Taken from the "BorrowId" extra, not from the response; addIntent copies it into
     * borrowCodeId for the swipe screen.
     */
    private String borrowIdNew;
    private String target;
    private String maxBidBorrowSum;
    private TextView tvEmaInfo;
    private TextView tvRaiseLimitTime;
    private TextView tvRaiseTime;
    /**
     * Holds the current elapsed-time ticker so that a later response or onDestroy can interrupt it
     * before another one starts.
     */
    private Thread raiseTimeThread;

    /**
     * Created while the activity is being built, so it runs on the main thread; the ticker thread
     * sends it what 1 messages whose obj is the finished text, and only here is tvRaiseTime
     * touched.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Any what value other than 1 is ignored.
            switch (msg.what) {
                case 1:
                    tvRaiseTime.setText((String) msg.obj);
                    break;
            }
        }
    };

    /**
     * Copies response fields into plain fields that onTouchEvent later puts into the swipe intent;
     * it has to run after mInfo is set, which both response branches do before updateOkButton.
     */
    private void addIntent() {
        maxBidBorrowSum = mInfo.maxBidBorrowSum;
        // Uses the intent extra kept in borrowIdNew, not a field of the response.
        borrowCodeId = borrowIdNew;
        username = mInfo.username;
        annualRate = mInfo.annualRate;
        deadline = mInfo.deadline;
        borrowAmount = mInfo.borrowAmount;
        repaymentType = mInfo.repaymentType;
        // Joins province and city with no separator; for example "Zhejiang" and "Hangzhou" give
        // "ZhejiangHangzhou".
        workCity = mInfo.accountProvince + mInfo.workCity;
        borrowInfo = mInfo.borrowInfo;

    }




    /**
     * Builds and shows a fresh reservation-code dialog on each call, replacing mDialog; the code
     * response later dismisses whichever dialog mDialog holds.
     */
    private void showDialog() {
        mDialog = new Dialog(this, R.style.MMTheme_DataSheet);
        LayoutInflater inflater = (LayoutInflater) this
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout layout = (LinearLayout) inflater.inflate(
                R.layout.jalrodex_new_nomal_edit_dialog, null);
        // Sets x and y offsets to 0 with vertical centering, then pushes the attributes back
        // through onWindowAttributesChanged so the window picks them up.
        WindowManager.LayoutParams wl = mDialog.getWindow().getAttributes();
        wl.x = 0;
        wl.y = 0;
        wl.gravity = Gravity.CENTER_VERTICAL;
        mDialog.onWindowAttributesChanged(wl);
        // A tap outside cancels the dialog without sending any request.
        mDialog.setCanceledOnTouchOutside(true);
        final EditText edittext_dialog_content = (EditText) layout.findViewById(R.id.edittext_dialog_content);
        TextView okButton = (TextView) layout
                .findViewById(R.id.dialog_ok_button);
        TextView textView_how_to_order = (TextView) layout
                .findViewById(R.id.textview_how_to_order);
        TextPaint tp = textView_how_to_order.getPaint();
        tp.setFlags(Paint.UNDERLINE_TEXT_FLAG);
        textView_how_to_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //如何预约预约码
                Intent intent = new Intent(InvestmentDetailNewEmaActivity.this, HowToOrderActivity.class);
                startActivity(intent);
                mDialog.cancel();
            }
        });
        // Trims the entry first, so a code made only of spaces counts as empty and is rejected
        // with a toast rather than sent.
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = edittext_dialog_content.getText().toString().trim();
                if (content.isEmpty()) {
                    ToastUtil.show("预约码不能为空");
                } else {
                    // Sends the item id as a decimal string with the entered code; the result is
                    // expected back through onResponseResult, where the code-99 branch opens the
                    // confirmation screen.
                    DaoControler.getInstance(InvestmentDetailNewEmaActivity.this).checkOrderCode(borrowId + "", content, true);
                }
            }
        });

        mDialog.setContentView(layout);
        mDialog.show();

    }

    /**
     * Sets the button in three passes, and each later pass overrides the earlier text. The status
     * picks a label, a logged-out user overrides it, and a non-zero canBuyInDetail overrides both.
     * For example, status 2 with no login and canBuyInDetail 2 ends as the sold-out label on the
     * disabled background.
     */
    private void updateOkButton() {
        // Any status other than 2 gets the disabled background; unlisted values such as 7 keep the
        // generic cannot-buy label, and 8 and 9 share one label.
        if (borrowStatus != 2) {
            button_ok_id.setBackgroundResource(R.drawable.jalrodex_button_bg_enbale);
            String valueString = "该标已经不能购买";
            switch (borrowStatus) {
                case 3:
                    valueString = "已满标";
                    break;
                case 4:
                    valueString = "回款中";
                    break;
                case 5:
                    valueString = "已完结";
                    break;
                case 6:
                    valueString = "已流标";
                    break;
                case 8:
                    valueString = "满标审核中";
                    break;
                case 9:
                    valueString = "满标审核中";
                    break;
                default:
                    break;
            }
            button_ok_id.setText(valueString);
            CMLog.d(TAG, "该标已经不能购买");
        } else {
            // Both purchasable labels share the same blue background and differ only in text.
            if (isOrder) {
                button_ok_id.setText("输入预约码   立即投标");
                button_ok_id.setBackgroundResource(R.drawable.setting_item_bg_blue);
            } else {
                button_ok_id.setText("投标");
                button_ok_id.setBackgroundResource(R.drawable.setting_item_bg_blue);
            }
        }

        // Changes only the appearance; onClickView checks mIsLogin itself before doing anything.
        if (!mIsLogin) {
            button_ok_id.setBackgroundResource(R.drawable.jalrodex_button_bg_enbale);
            button_ok_id.setText("请您登录后，再进行购买");
            CMLog.d(TAG, "请您登录后，再进行购买");
        }
        // Value 1 restores the normal invest text but keeps the disabled background.
        if (canBuyInDetail == 1) {
            button_ok_id.setText("投标");
            button_ok_id.setBackgroundResource(R.drawable.jalrodex_button_bg_enbale);
        } else if (canBuyInDetail == 2) {
            button_ok_id.setText("已抢光");
            button_ok_id.setBackgroundResource(R.drawable.jalrodex_button_bg_enbale);
        }
    }

    /**
     * Handles the back image and the invest button, the only views that onCreate gives this
     * listener.
     */
    @Override
    protected void onClickView(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.imageview_back:
                finish();
                break;
            case R.id.button_ok_id:
                TCAgent.onEvent(this, "项目详情-投标按钮 ");
                CMLog.d(TAG, "mIsLogin=" + mIsLogin + "  fromInfo.borrowStatus=" + borrowStatus);
                // A logged-out user is sent to LoginActivity for a result with request code 22,
                // and nothing else is checked on this tap.
                if (!mIsLogin) {
                    intent = new Intent(this, LoginActivity.class);
                    intent.putExtra("ACTION_NAME", 1);
                    startActivityForResult(intent, 22);
                    return;
                }
                // With any status other than 2, the tap does nothing past the log line, and no
                // analytics event is sent.
                if (borrowStatus == 2) {
                    // A user without a recorded ID number is sent to validation, and this check
                    // comes before the reservation-code step.
                    if (!CurrentUserLoginData.getInstance().isHasIdNO()) {
                        JalroDexApplication.getInstance().startActivity(ValidateUserAndPhoneActivity.class);
                        return;
                    }
                    // Returns right after opening the dialog, so the event reported below is
                    // skipped on this path.
                    if (isOrder) {
                        showDialog();
                        return;
                    } else {
                        // The confirmation screen opens only when canBuyInDetail is 0 and a
                        // response has arrived; otherwise a toast is shown.
                        if (canBuyInDetail == 0 && mInfo != null) {
                            intent = new Intent();
                            // Only the "ema" target opens the newer confirmation screen and tags
                            // the intent with a target extra.
                            if (target != null && target.equals("ema")) {
                                intent.setClass(this, InvestConfirmNewActivity.class);
                                intent.putExtra("target", "InvestmentDetailNew3Activity");
                            } else
                                intent.setClass(this, InvestConfirmActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("INFO_ACTION_BORROW_ID", borrowId);
                            intent.putExtra("INFO_ACTION_TITLE", mInfo.borrowTitle);
                            intent.putExtra("INFO_ACTION_CAN_INVEST_NUM", mInfo.investAmount);
                            intent.putExtra("ordid", "1");
                            intent.putExtra("deadline", mInfo.deadline);
                            intent.putExtra("insuranceFlag", mInfo.insuranceFlag);
                            intent.putExtra("actualSalesChannels", mInfo.actualSalesChannels);
                            if (isSpecial.equals("Y")) {
                                intent.putExtra("INFO_ACTION_CAN_INVEST_NUM_SPECIAL", "Y");
                            } else {
                                intent.putExtra("INFO_ACTION_CAN_INVEST_NUM_SPECIAL", "N");

                            }
                            intent.putExtra("combinationName", combinationName);
                            intent.putExtra("minBidAmount", minBidAmount);
                            intent.putExtra("borrowIdNew", borrowTitle);
                            intent.putExtra("investAmount", investAmount);
                            intent.putExtra("schedules", mInfo.schedules);
                            intent.putExtra("maxBidBorrowSum", maxBidBorrowSum);
                            startActivity(intent);
                        } else ToastUtil.show("敬请期待");
                    }
                    // Reached after either the confirmation launch or the toast, but not after the
                    // login, validation or dialog returns.
                    DaoControler.getInstance(this).listenerMD("20127", "", "");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Binds views and reads every launch extra once; the data fetch waits until onResume so that
     * it repeats each time the screen comes back.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_investment_detail_ema);
        button_ok_id = (TextView) findViewById(R.id.button_ok_id);
        textview_maney = (TextView) findViewById(R.id.textview_maney);
        textview_title = (TextView) findViewById(R.id.textview_title);


        progressBar1 = (ProgressBar) findViewById(R.id.progressBar1);
        textview_last_maney = (TextView) findViewById(R.id.textview_last_maney);
        textview_time = (TextView) findViewById(R.id.textview_time);
        textview_type = (TextView) findViewById(R.id.textview_type);
        rl_move_view = (RelativeLayout) findViewById(R.id.rl_move_view);
        imageview_progress = (ImageView) findViewById(R.id.imageview_progress);
        imageview_progress_bg = (ImageView) findViewById(R.id.imageview_progress_bg);
        imageview_back = (ImageView) findViewById(R.id.imageview_back);
        mCircleProgress = (CircleProgress1) findViewById(R.id.circleProgress);
        textView_annual_rate = (TextView) findViewById(R.id.textView_annual_rate);
        button_ok_id.setOnClickListener(this);
        imageview_back.setOnClickListener(this);
        tvEmaInfo = (TextView) findViewById(R.id.tv_ema_info);
        tvRaiseLimitTime = (TextView) findViewById(R.id.tv_raise_limit_time);
        tvRaiseTime = (TextView) findViewById(R.id.tv_raise_time);
        // Missing boolean and int extras default to false and 0, so by default the button goes
        // straight to purchase.
        isOrder = getIntent().getBooleanExtra("isOrder", false);
        canBuyInDetail = getIntent().getExtras().getInt("canBuyInDetail");
        borrowId = (int) getIntent().getExtras().getLong(BORROW_ID);
        isSpecial = getIntent().getExtras().getString("isSpecial");
        target = getIntent().getStringExtra("target");
        combinationName = getIntent().getStringExtra("combinationName");
        borrowIdNew = getIntent().getStringExtra("BorrowId");
        repayment = getIntent().getStringExtra("repayment");
        textview_type.setText(repayment);
        // For the "ema" target the info text is replaced by the ticking raise-time text that the
        // 400 response fills in.
        if (target != null && target.equals("ema")) {
            tvEmaInfo.setVisibility(View.GONE);
            tvRaiseTime.setVisibility(View.VISIBLE);
        }
        // These registrations let the named screens close this one through update; onDestroy
        // removes the same four.
        ValidateUserAndPhoneActivity.gotoAccount.addObserver(this);
        RegisterSecondStepActivity.gotoAccout.addObserver(this);
        YouYangWebActivity.onInvestSuccess.addObserver(this);
        MyWebView.onOpenSuccess.addObserver(this);

    }

    /**
     * Dispatches on requestCode: 4 and 400 carry detail results and refresh the screen, and 99
     * carries the reservation-code check. The progress dialog is dismissed first, so even an
     * ignored or failed reply clears it.
     */
    @Override
    public void onResponseResult(List<ResultBase> resultList,
                                 int requestCode, int returnCode, int datasChangedType) {
        CMLog.d(TAG, "onResponseResult()");
        CMDialogUtil.destoryDialog(mProgressDialog);
        // Any returnCode other than 1 leaves the screen unchanged.
        if (requestCode == 4) {
            if (returnCode == 1) {
                // An empty list returns early and leaves the older mInfo and views in place.
                if (resultList.size() < 1) {
                    return;
                }
                mInfo = (InvestmentDetailResultInfo) resultList.get(0);
                if (mInfo.code == 0) {
                    borrowStatus = mInfo.borrowStatus;
                    // An empty rate becomes "0" so that later readers of annualRate get a number
                    // string.
                    if (mInfo.annualRate.isEmpty()) {
                        mInfo.annualRate = "0";
                    }
                    textview_title.setText(mInfo.borrowTitle);
                    // The amounts arrive as strings. Raised equals total minus remaining, so a
                    // total of 10000 with 2500 left gives 7500 raised out of 10000.
                    double value = Double.parseDouble(mInfo.borrowAmount) - Double.parseDouble(mInfo.investAmount);
                    double maxValue = Double.parseDouble(mInfo.borrowAmount);
                    mCircleProgress.setmSubCurProgress(StringFormatUtil.getPercent(value, maxValue));
                    progressBar1.setProgress(StringFormatUtil.getPercent(value, maxValue));
                    // The pixel offset is bar width times percent over 100; if getPercent returns
                    // 75 on a 400 px bar, the padding is 300 px.
                    imageview_progress.setPadding(progressBar1.getWidth() * StringFormatUtil.getPercent(value, maxValue) / 100, 0, 0, 0);
                    LinearLayout.LayoutParams ll_rl_move_view = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    // This keeps the floating label inside the bar. With 400 px and 75 percent,
                    // only 100 px remain, so a 120 px label is pinned at 280 px with the
                    // right-pointing background; a wider gap puts its left edge at the progress
                    // point.
                    if (progressBar1.getWidth() - progressBar1.getWidth() * StringFormatUtil.getPercent(value, maxValue) / 100
                            < rl_move_view.getWidth()) {
                        ll_rl_move_view.setMargins(progressBar1.getWidth() - rl_move_view.getWidth(), 0, 0, 0);
                        rl_move_view.setBackgroundResource(R.drawable.jalrodex_investment_detail_right);
                    } else {
                        int margin_left = progressBar1.getWidth() * StringFormatUtil.getPercent(value, maxValue) / 100;
                        ll_rl_move_view.setMargins(margin_left, 0, 0, 0);
                        rl_move_view.setBackgroundResource(R.drawable.jalrodex_investment_detail_left);
                    }
                    rl_move_view.setLayoutParams(ll_rl_move_view);
                    textview_time.setText(mInfo.deadline);

                    // Status 2 shows the remaining amount; any other status shows the full text,
                    // the overlay image and the mail-style label background.
                    if (mInfo.borrowStatus == 2) {
                        textview_last_maney.setText("  剩余可投：" + mInfo.investAmount + "元  ");
                        imageview_progress_bg.setVisibility(View.GONE);
                    } else {
                        textview_last_maney.setText("  已满标  ");
                        imageview_progress_bg.setVisibility(View.VISIBLE);
                        rl_move_view.setBackgroundResource(R.drawable.jalrodex_investment_detail_right_mail);
                    }
                    String productAccount = mInfo.borrowAmount;
                    textview_maney.setText(StringFormatUtil.getMoneyValueFromBigDecimal(productAccount));

                    // Fields are copied and the button is restyled only after mInfo and
                    // borrowStatus hold the new response.
                    addIntent();
                    updateOkButton();
                } else {
                    CMDialogUtil.showPromptDialog(this, mInfo.msg);
                }

            }
        } else if (requestCode == 99) {
            if (returnCode == 1) {
                // Code 99 carries an OrderCheckCodeInfo. The success event is logged only when
                // info.code accepts the reservation code.
                OrderCheckCodeInfo info = (OrderCheckCodeInfo) resultList.get(0);
                // A code of 0 closes the dialog and opens the confirmation screen with the
                // returned codeId in info.data; any other code shows info.msg and leaves the
                // dialog open to retry.
                if (info.code == 0) {
                    TCAgent.onEvent(this, "投标成功");
                    // mDialog stays null unless showDialog ran, so the check avoids touching a
                    // dialog that was never built.
                    if (mDialog != null) {
                        mDialog.dismiss();
                        mDialog.cancel();
                    }
                    // This always opens InvestConfirmActivity, whatever the target, and reuses
                    // fields from the mInfo already loaded.
                    Intent intent = new Intent(this, InvestConfirmActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("INFO_ACTION_BORROW_ID", borrowId);
                    intent.putExtra("codeId", info.data);
                    intent.putExtra("INFO_ACTION_TITLE", mInfo.borrowTitle);
                    intent.putExtra("INFO_ACTION_CAN_INVEST_NUM", mInfo.investAmount);
                    intent.putExtra("ordid", "1");
                    intent.putExtra("deadline", mInfo.deadline);
                    intent.putExtra("insuranceFlag", mInfo.insuranceFlag);
                    //标是否特供
                    if (isSpecial.equals("Y")) {
                        intent.putExtra("INFO_ACTION_CAN_INVEST_NUM_SPECIAL", "Y");
                    } else {
                        intent.putExtra("INFO_ACTION_CAN_INVEST_NUM_SPECIAL", "N");
                    }
                    startActivity(intent);
                } else {
                    ToastUtil.show(info.msg);
                }

            } else if (returnCode != 0) {
                TCAgent.onEvent(this, "投标失败 ");
            }
        } else if (requestCode == 400) {
            if (returnCode == 1) {
                if (resultList.size() < 1) {
                    return;
                }
                mInfo = (InvestmentDetailResultInfo) resultList.get(0);
                if (mInfo.code == 0) {
                    // Cached here because the invest button passes this to the confirmation
                    // screen.
                    minBidAmount = mInfo.minBidAmount;
                    borrowStatus = mInfo.borrowStatus;
                    if (mInfo.annualRate.isEmpty()) {
                        mInfo.annualRate = "0";
                    }
                    textview_title.setText(mInfo.borrowTitle);
                    borrowTitle = mInfo.borrowTitle;
                    investAmount = mInfo.investAmount;
                    double value = Double.parseDouble(mInfo.borrowAmount) - Double.parseDouble(mInfo.investAmount);
                    double maxValue = Double.parseDouble(mInfo.borrowAmount);
                    mCircleProgress.setmSubCurProgress(StringFormatUtil.getPercent(value, maxValue));
                    progressBar1.setProgress(StringFormatUtil.getPercent(value, maxValue));
                    imageview_progress.setPadding(progressBar1.getWidth() * StringFormatUtil.getPercent(value, maxValue) / 100, 0, 0, 0);
                    LinearLayout.LayoutParams ll_rl_move_view = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    if (progressBar1.getWidth() - progressBar1.getWidth() * StringFormatUtil.getPercent(value, maxValue) / 100
                            < rl_move_view.getWidth()) {
                        ll_rl_move_view.setMargins(progressBar1.getWidth() - rl_move_view.getWidth(), 0, 0, 0);
                        rl_move_view.setBackgroundResource(R.drawable.jalrodex_investment_detail_right);
                    } else {
                        int margin_left = progressBar1.getWidth() * StringFormatUtil.getPercent(value, maxValue) / 100;
                        ll_rl_move_view.setMargins(margin_left, 0, 0, 0);
                        rl_move_view.setBackgroundResource(R.drawable.jalrodex_investment_detail_left);
                    }
                    rl_move_view.setLayoutParams(ll_rl_move_view);
                    textview_time.setText(mInfo.deadline);
                    // Copied into final locals so the ticker thread works from this response's
                    // values even if mInfo is later replaced.
                    final String serverTime = mInfo.serverTime;
                    final String raiseStartTime = mInfo.raiseStartTime;
                    // 每秒刷新已募集时长
                    if (raiseTimeThread != null) {
                        raiseTimeThread.interrupt();
                    }
                    // Computes elapsed time once from the two server timestamps and then counts
                    // forward in memory once a second. It stops when interrupted during sleep, or
                    // at once if either timestamp fails to parse, in which case the text is never
                    // set.
                    raiseTimeThread = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            try {
                                Date d1 = dateFormat.parse(raiseStartTime);
                                long milliseconds1 = d1.getTime();
                                Date d2 = dateFormat.parse(serverTime);
                                long milliseconds2 = d2.getTime();
                                long diff = milliseconds2 - milliseconds1;
                                // Splits the milliseconds into days, hours, minutes and seconds;
                                // for example 90061000 ms gives 1 day, 1 hour, 1 minute, 1 second.
                                long days = diff / (1000 * 60 * 60 * 24);
                                long hours = (diff - days * (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
                                long minutes = (diff - days * (1000 * 60 * 60 * 24) - hours * (1000 * 60 * 60)) / (1000 * 60);
                                long second = (diff - days * (1000 * 60 * 60 * 24) - hours * (1000 * 60 * 60) - minutes * (1000 * 60)) / 1000;
                                Message message = handler.obtainMessage(1);
                                message.obj = "已募集:" + days + "天" + hours + "小时" + minutes + "分" + second + "秒";
                                handler.sendMessage(message);
                                // Each pass sleeps one second, then advances the counters with
                                // carry before posting the new text.
                                while (true) {
                                    Thread.sleep(1000L);
                                    second++;
                                    // The carries cascade within one pass: at 23h59m59s, one more
                                    // second rolls over to the next day at 0h0m0s.
                                    if (second >= 60) {
                                        second = 0;
                                        minutes++;
                                    }
                                    if (minutes >= 60) {
                                        minutes = 0;
                                        hours++;
                                    }
                                    if (hours >= 24) {
                                        hours = 0;
                                        days++;
                                    }
                                    Message message1 = handler.obtainMessage(1);
                                    message1.obj = "已募集:" + days + "天" + hours + "小时" + minutes + "分" + second + "秒";
                                    handler.sendMessage(message1);
                                }
                            } catch (ParseException e) {
                                e.printStackTrace();
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    raiseTimeThread.start();
                    // The limit text comes straight from raiseTerm and is set once the ticker has
                    // started.
                    tvRaiseLimitTime.setText("标的募集起止时间不超过" + mInfo.raiseTerm + "天");
                    if (mInfo.borrowStatus == 2) {
                        textview_last_maney.setText("  剩余可投：" + mInfo.investAmount + "元  ");
                        imageview_progress_bg.setVisibility(View.GONE);
                    } else {
                        textview_last_maney.setText("  已满标  ");
                        imageview_progress_bg.setVisibility(View.VISIBLE);
                        rl_move_view.setBackgroundResource(R.drawable.jalrodex_investment_detail_right_mail);
                    }
                    String productAccount = mInfo.borrowAmount;
                    textview_maney.setText(StringFormatUtil.getMoneyValueFromBigDecimal(productAccount));

                    addIntent();

                    updateOkButton();
                } else {
                    CMDialogUtil.showPromptDialog(this, mInfo.msg);
                }
            }
        }


    }


    /**
     * Runs on the first show and again on every return, so the login state, the detail and the
     * button are refreshed after login or a purchase elsewhere.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mIsLogin = LoginDao.isUserLogin();
        // The progress dialog is kept in mProgressDialog so that onResponseResult can destroy it
        // when any reply arrives.
        mProgressDialog = CMDialogUtil.showProgressDialog(this,
                "正在获取详情…", true);
        // The "ema" target fetches combination detail by name, and any other target fetches item
        // detail by id.
        if (target != null && target.equals("ema"))
            DaoControler.getInstance(this).getCombinationDetailInfo(combinationName);
        else
            DaoControler.getInstance(this).getInvestmentInfoDetail(borrowId, true);
        // Runs at once with the previous values, so the button shows the login state before the
        // response arrives; the response handler calls it again.
        updateOkButton();
    }

    /**
     * Stops the ticker and removes the four observers before handing off to the superclass, so
     * nothing keeps pointing at a finished activity.
     */
    @Override
    protected void onDestroy() {
        if (raiseTimeThread != null) {
            raiseTimeThread.interrupt();
        }
        ValidateUserAndPhoneActivity.gotoAccount.deleteObserver(this);
        RegisterSecondStepActivity.gotoAccout.deleteObserver(this);
        YouYangWebActivity.onInvestSuccess.deleteObserver(this);
        MyWebView.onOpenSuccess.deleteObserver(this);
        super.onDestroy();
    }

    /**
     * Compares the down and up positions of one gesture; only an upward move over 50 px does
     * something, and the other three directions are detected but ignored.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        //获取到手指处的横坐标和纵坐标     

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            x1 = event.getX();
            y1 = event.getY();
        }
        // Uses positions from the latest ACTION_DOWN; if no down event came first, x1 and y1 stay
        // at 0 or hold an older gesture.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            x2 = event.getX();
            y2 = event.getY();
            // Screen y grows downward, so y1 - y2 > 50 means the finger moved up; for example a
            // touch from y 600 to y 500 is a 100 px upward swipe.
            if (y1 - y2 > 50) {
                if (mInfo == null) {
                    ToastUtil.show("无数据");
                } else {
                    Intent intent = new Intent();
                    // The "ema" target opens a different detail screen, but the same extras go to
                    // both.
                    if (target != null && target.equals("ema")) {
                        intent.setClass(this, InvestmentDetailNew3Activity.class);
                    } else
                        intent.setClass(this, InvestmentDetailNew2Activity.class);
                    intent.putExtra("borrowCodeId", borrowCodeId);
                    intent.putExtra("username", username);
                    intent.putExtra("annualRate", annualRate);
                    intent.putExtra("deadline", deadline);
                    intent.putExtra("borrowAmount", borrowAmount);
                    intent.putExtra("repaymentType", repaymentType);
                    intent.putExtra("workCity", workCity);
                    intent.putExtra("borrowInfo", borrowInfo);
                    intent.putExtra("borrowTitle", mInfo.borrowTitle);
                    intent.putExtra("borrowStatus", borrowStatus);
                    intent.putExtra("investAmount", mInfo.investAmount);
                    intent.putExtra("isSpecial", isSpecial);
                    intent.putExtra("productCode", mInfo.productCode);
                    intent.putExtra("borrowId", borrowId);
                    intent.putExtra("isOrder", isOrder);
                    intent.putExtra("actualSalesChannels", mInfo.actualSalesChannels);
                    intent.putExtra("insuranceFlag", mInfo.insuranceFlag);
                    intent.putExtra("combinationName", combinationName);
                    intent.putExtra("maxBidBorrowSum", maxBidBorrowSum);
                    intent.putExtra("minimumSubscriptionUnit", mInfo.minimumSubscriptionUnit);
                    startActivity(intent);

                    // The new screen slides in from the right while this one leaves to the left.
                    overridePendingTransition(R.anim.out_to_left, R.anim.in_from_right);
                }
            } else if (y2 - y1 > 50) {
            } else if (x1 - x2 > 50) {
            } else if (x2 - x1 > 50) {
            }
        }
        // The superclass result is returned for every event, swipe or not.
        return super.onTouchEvent(event);
    }

    /**
     * Called by any of the four observables; each recognised string closes this screen, and a
     * non-String payload is ignored.
     */
    @Override
    public void update(Observable observable, Object data) {
        if (data instanceof String) {
            String datas = (String) data;
            if (datas.equals("GOTO_ACCOUNT")) {
                finish();
            } else if (datas.equals("GOTO_ACCOUNT")) {
                finish();
            } else if (datas.equals(YouYangWebActivity.ON_YOUYANG_WEB_FAIL) || datas.equals(MyWebView.ONOPENSUCCESS)) {
                finish();
            }
        }
    }
}

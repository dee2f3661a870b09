/*
 * Shows one loan listing, identified by the BORROW_ID extra. onCreate reads the intent extras,
 * binds the views and asks DaoControler for the listing. onResponseResult later fills the screen
 * from the returned InvestmentDetailResultInfo and keeps it in mInfo, where the amount checks and
 * the bid flow read it. While the listing is open for bidding (borrowStatus 2) and the user is
 * logged in, a global layout listener treats a large height change as the soft keyboard and swaps
 * the bottom bar for an amount editor whose hint line checks the entered sum. The bottom button's
 * label and action depend on borrowStatus, login state, isOrder and canBuyInDetail, and a tap
 * leads to login, ID validation, an order-code dialog or the confirm screen, with the order-code
 * answer also arriving in onResponseResult.
 */
package com.jalrodex.financial.client.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.android.common.util.CMAndroidViewUtil;
import com.android.common.util.CMDialogUtil;
import com.android.common.util.CMLog;
import com.android.common.util.CMSeekBarUtil;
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
import com.jalrodex.financial.client.listener.RequestResultListener;
import com.jalrodex.financial.client.ui.InvestmentDetail.InvestmentDetailFragment;
import com.jalrodex.financial.client.util.StringFormatUtil;
import com.jalrodex.financial.client.view.CircleProgress1;
import com.jalrodex.financial.client.view.XListView;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * 项目详情页
 */
public class InvestmentDetailActivity extends JalrodexBaseActivity implements
        View.OnClickListener, RequestResultListener, XListView.IXListViewListener, Observer {
    private final static String TAG = InvestmentDetailActivity.class
            .getSimpleName();
    /**
     * Intent extra keys read in onCreate. BORROW_ID must be put as a long, because onCreate reads
     * it with getLong and narrows it to int.
     */
    public static final String BORROW_ID = "BORROW_ID";
    public static final String BORROW_STATUS = "BORROW_STATUS";
    public static final String BORROW_NAME = "BORROW_NAME";
    /**
     * Read from the isTianMa extra in onCreate and only handed out through getInvestmentType.
     * Bundle.getInt gives 0 when the extra is absent.
     */
    private int mInvestmentType;


    private CircleProgress1 mCircleProgress;//饼状图
    private TextView mTextViewAnnualRate;
    private TextView mTextViewDeadlineLength;
    private TextView mTextViewInvestCanNum;

    private TextView mTextViewInvestmentTitle;//标的标题
    private TextView mTextViewInvestmentType;//标的状态
    private TextView mTextViewInvestmentBowrrowId;//标的id
    private TextView mTextViewInvestmentBowrrowAmount;//标的总额

    private TextView mTextViewBowrrowDeadLine;   //经营期限
    private TextView mTextViewBowrrowRate;       //借款利率
    private TextView mTextViewBowrrowRepayType;  //还款方式
    private TextView mTextViewBowrrowInfomationDetail;  //借款详情
    /**
     * Amount editor row. The layout listener shows it while the keyboard is judged open, and the
     * layout listener or a touch on the activity hides it again.
     */
    private View mLayoutEditNum;
    /**
     * Order-code dialog, built anew by each showDialog call and dismissed by the subAction 99
     * handler on success.
     */
    private Dialog mDialog;
    /**
     * Created by refreshInvestDetailInfoToUI and destroyed at the start of each onResponseResult
     * call.
     */
    private ProgressDialog mProgressDialog;
    private EditText mEditNum;
    private TextView mTextViewBowrrowUserName;   //借款人姓名
    private TextView mTextViewBowrrowUserAge;    //年龄
    private TextView mTextViewBowrrowUserHighestEdu;  //最高学历
    private TextView mTextViewBowrrowUserLocal;  //所在城市
    private TextView mTextViewTips;   // 投标信息提示
    private TextView mTextViewBowrrowUserMonthlyIncome; //月收入
    private TextView mTextViewBowrrowUserOccStatus;     //就业状况
    private TextView mTextViewBowrrowUserAuditAgency;   //审核机构
    private TextView mButtonOK;
    private SeekBar mSeekBar;
    /**
     * Cached login state. It is reread in onCreate, onResume and after the login screen returns,
     * and it gates the keyboard listener, touch handling and the OK button.
     */
    private boolean mIsLogin;
    /**
     * Listing status code. 2 is the only value treated as open for bidding. It starts from the
     * BORROW_STATUS extra (2 when absent) and is replaced by the server value once the detail
     * arrives.
     */
    private int borrowStatus;
    private String borrowName;
    /**
     * Compared with "Y" when the confirm intent is built, which then carries Y or N for the
     * special flag.
     */
    private String isSpecial;
    /**
     * Selects the normal flow: a detail request on refresh, keyboard handling, a month-based term
     * text and the status-based button labels.
     */
    private boolean mIsNomalInvestDetail = true;
    private int borrowId;
    /**
     * When true, the OK button opens the order-code dialog instead of going straight to the
     * confirm screen.
     */
    private boolean isOrder;
    private InputMethodManager mInputMethodManager;
    /**
     * Last accepted detail response. It is null until onResponseResult stores one, and while it is
     * null every amount check only shows a loading hint.
     */
    private InvestmentDetailResultInfo mInfo;
    private InvestmentDetailFragment mFragment;
    
    /**
     * From the canBuyInDetail extra. 0 allows the confirm screen; 1 and 2 override the button in
     * updateOkButton and make a tap show a toast instead.
     */
    private int canBuyInDetail = 0;

    @SuppressWarnings("deprecation")
    private void addChildFragment() {
        if (mFragment == null) {
            mFragment = new InvestmentDetailFragment();
            FragmentTransaction fragTransaction = getSupportFragmentManager().beginTransaction();
            fragTransaction.replace(R.id.fragment_container, mFragment);
            fragTransaction.addToBackStack(null);
            fragTransaction.commit();

        }
    }

    private void hideSoftInputFromWindow() {
        // Uses the amount row's window token, so the keyboard is only hidden once that row is
        // attached to a window.
        mInputMethodManager.hideSoftInputFromWindow(
                mLayoutEditNum.getWindowToken(), 0);
    }

    /**
     * Must run after setContentView and before refreshInvestDetailInfoToUI, which hides
     * mTextViewTips outside the normal flow.
     */
    private void initView() {
        View backButton = findViewById(R.id.rl_button_back);//返回按钮

        mCircleProgress = (CircleProgress1) findViewById(R.id.circleProgress); //饼状图

        mTextViewAnnualRate = (TextView) findViewById(R.id.textView_annual_rate);
        Typeface.createFromAsset(getAssets(),
                "fonts/HelveticaNeue.ttf");
        mTextViewDeadlineLength = (TextView) findViewById(R.id.textView_deadline_length);

        mTextViewInvestCanNum = (TextView) findViewById(R.id.investment_can_invest_num);

        mSeekBar = (SeekBar) findViewById(R.id.devItem_seekBar);
        // The seek bar only displays funding progress, which onResponseResult animates, so
        // dragging is turned off.
        mSeekBar.setEnabled(false);

        mTextViewInvestmentTitle = (TextView) findViewById(R.id.textView_investment_title);
        mTextViewInvestmentType = (TextView) findViewById(R.id.textView_investment_type);
        mTextViewInvestmentBowrrowId = (TextView) findViewById(R.id.textView_investment_bowrrow_id);
        mTextViewInvestmentBowrrowAmount = (TextView) findViewById(R.id.textView_investment_borrow_amount);

        mTextViewBowrrowDeadLine = (TextView) findViewById(R.id.textView_borrow_dead_line);
        mTextViewBowrrowRate = (TextView) findViewById(R.id.textView_borrow_rate);
        mTextViewBowrrowRepayType = (TextView) findViewById(R.id.textView_borrow_repay_type);
        mTextViewBowrrowInfomationDetail = (TextView) findViewById(R.id.textView_borrow_infomation_detail);
        mTextViewBowrrowUserName = (TextView) findViewById(R.id.textView_borrow_user_name);
        mTextViewBowrrowUserAge = (TextView) findViewById(R.id.textView_borrow_user_age);
        mTextViewBowrrowUserHighestEdu = (TextView) findViewById(R.id.textView_borrow_user_highestEdu);
        mTextViewBowrrowUserLocal = (TextView) findViewById(R.id.textView_borrow_user_local);
        mTextViewBowrrowUserMonthlyIncome = (TextView) findViewById(R.id.textView_borrow_user_monthlyIncome);
        mTextViewBowrrowUserOccStatus = (TextView) findViewById(R.id.textView_borrow_user_occStatus);
        mTextViewBowrrowUserAuditAgency = (TextView) findViewById(R.id.textView_borrow_user_auditAgency);

        View titleView = findViewById(R.id.textView_detail_title);

        mButtonOK = (TextView) findViewById(R.id.button_ok_id);
        View zeng = findViewById(R.id.button_edit_num_add);
        View jian = findViewById(R.id.button_edit_num_del);
        mLayoutEditNum = findViewById(R.id.layout_edit_num);
        mEditNum = (EditText) findViewById(R.id.textView_edit_num);
        mTextViewTips = (TextView) findViewById(R.id.text_view_show_tips);
        // Digits only, so the Integer.valueOf calls in the listeners below never see a sign or a
        // decimal point.
        mEditNum.setInputType(InputType.TYPE_CLASS_NUMBER);

        backButton.setOnClickListener(this);
        mButtonOK.setOnClickListener(this);
        jian.setOnClickListener(this);
        zeng.setOnClickListener(this);
        titleView.setOnClickListener(this);

        mInputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        final View activityRootView = findViewById(R.id.activityRoot);
        activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                // Runs on every layout pass of the root view. Nothing happens unless the user is
                // logged in and the listing is open (status 2).
                if (!mIsLogin || (borrowStatus != 2)) {
                    return;
                }

                // 根布局与当前布局高度差较大时，认为软键盘已弹出
                int heightDiff = activityRootView.getRootView().getHeight() - activityRootView.getHeight();
                // Worked example of the keyboard test: a 1920 px window root over a 1200 px
                // activity root gives a gap of 720, above the 100 px threshold, so the editor
                // opens. A gap of 0 closes it.
                if (mIsNomalInvestDetail) {   // 正常的投标流程
                    if (heightDiff > 100) {
                        // Repeats the text watcher's checks because the keyboard can open over
                        // text entered earlier. Unlike the watcher, it does not reset the colour
                        // first, so a red warning stays red.
                        String currentMoneyNumStr = mEditNum.getText().toString();
                        if (mInfo == null) {
                            mTextViewTips.setText("正在加载标的详情");
                        } else if (TextUtils.isEmpty(currentMoneyNumStr)) {
                            mTextViewTips.setText("可用余额¥" + mInfo.usableSum + "元");
                        } else {

                            // Checks run in order and the first match wins: the two
                            // StringFormatUtil checks, the remaining investable amount, the full
                            // loan amount, the usable balance, and only then expected earnings.
                            // Separators are stripped from mInfo amounts first, so "12,300"
                            // compares as 12300.
                            if (!TextUtils.isEmpty(currentMoneyNumStr) && StringFormatUtil.investMoneyGreater100(Integer.valueOf(currentMoneyNumStr))) {//输入金额判断 100的倍数---开始
                                if (!StringFormatUtil.investMoneyCheck100(Integer.valueOf(currentMoneyNumStr))) {// 不是100的倍数
                                    setTextViewTips(false, "100元起投，100元递增");
                                } else if (Double.parseDouble(currentMoneyNumStr) > Double.parseDouble(mInfo.investAmount.replaceAll(",", ""))) {
                                    setTextViewTips(false, "超过最大可投金额" + mInfo.investAmount + "元");//"您的投标金额超过了可投总额"
                                } else if (Double.parseDouble(currentMoneyNumStr) == Double.parseDouble(mInfo.borrowAmount.replaceAll(",", ""))) {//全额投标就告诉使用者不能投
                                    mTextViewTips.setText("不支持全额投标");
                                } else if (Double.parseDouble(currentMoneyNumStr) > Double.parseDouble(mInfo.usableSum + "")) {
                                    // 超过可用余额时不更新提示
                                } else {
                                    double inMoney = Double.parseDouble(currentMoneyNumStr);
                                    // Earnings come from StringFormatUtil, using the payment mode
                                    // parsed as an int, the entered amount, the total loan amount,
                                    // the annual rate and the term.
                                    String str = StringFormatUtil.getMaturityEarnNum(Integer.parseInt(mInfo.paymentMode), inMoney, mInfo.borrowAmount, mInfo.annualRate, mInfo.deadline);
                                    mTextViewTips.setText("预计到期收益¥" + str + "元");
                                }
                            } else {
                                mTextViewTips.setText("100元起投，100元递增");
                            }//输入金额判断 100的倍数---结束
                        }

                        // Showing the editor, relabelling the button and focusing the field repeat
                        // on each layout pass while the keyboard stays open.
                        mLayoutEditNum.setVisibility(View.VISIBLE);
                        mButtonOK.setText("立刻投标");
                        mEditNum.requestFocus();

                    } else {
                        // With the keyboard closed, the editor is hidden and updateOkButton
                        // restores the label that the open-keyboard branch replaced.
                        mLayoutEditNum.setVisibility(View.GONE);
                        updateOkButton();
                        CMLog.d(TAG, "1  mButtonOK.setText投标");
                    }
                }
            }
        });
        // The cap of 9 passed here keeps a digit-only entry at most 999,999,999, which is below
        // Integer.MAX_VALUE (2,147,483,647), so the Integer.valueOf calls stay in range. The
        // listener passed in only shows a too-large toast.
        CMAndroidViewUtil.editTextSetMaxLength(mEditNum, 9, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtil.show("您输入金额过大");
            }
        });
        // Re-validates the amount on every edit. Only afterTextChanged does any work.
        mEditNum.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // There is nothing to compare against before the detail arrives, so only a loading
                // hint is shown.
                if (mInfo != null) {
                    String currentMoneyNumStr = s.toString();
                    // The colour is reset to black first, so red from setTextViewTips lasts only
                    // until the next edit. The branch that skips the tip keeps the old text, now
                    // in black.
                    mTextViewTips.setTextColor(InvestmentDetailActivity.this.getResources().getColor(R.color.black));

                    //输入金额判断 100的倍数---开始
                    if (TextUtils.isEmpty(currentMoneyNumStr)) {
                        // An empty field asks for an amount, unlike the layout listener, which
                        // shows the usable balance in that case.
                        mTextViewTips.setText("请输入投标的金额");
                    } else if (!TextUtils.isEmpty(currentMoneyNumStr) && StringFormatUtil.investMoneyGreater100(Integer.valueOf(currentMoneyNumStr))) {
                        // Example once the StringFormatUtil checks pass, with investAmount
                        // "12,300", borrowAmount "100000" and usableSum 5000. An entry of 20000
                        // exceeds 12300 and shows the red limit message. 8000 passes that limit
                        // and differs from 100000 but exceeds 5000, so the tip is left as it was.
                        // 3000 reaches the earnings branch.
                        if (!StringFormatUtil.investMoneyCheck100(Integer.valueOf(currentMoneyNumStr))) {// 不是100的倍数
                            setTextViewTips(false, "100元起投，100元递增");
                        } else if (Double.parseDouble(currentMoneyNumStr) > Double.parseDouble(mInfo.investAmount.replaceAll(",", ""))) {
                            setTextViewTips(false, "超过最大可投金额" + mInfo.investAmount + "元");//"您的投标金额超过了可投总额"
                        } else if (Double.parseDouble(currentMoneyNumStr) == Double.parseDouble(mInfo.borrowAmount.replaceAll(",", ""))) {//全额投标就告诉使用者不能投
                            // An entry exactly equal to the full loan amount gets its own refusal
                            // message. It is checked only after the remaining-amount limit.
                            mTextViewTips.setText("不支持全额投标");
                        } else if (Double.parseDouble(currentMoneyNumStr) > Double.parseDouble(mInfo.usableSum + "")) {
                            // 超过可用余额时不更新提示
                        } else {
                            double inMoney = Double.parseDouble(currentMoneyNumStr);
                            String str = StringFormatUtil.getMaturityEarnNum(Integer.parseInt(mInfo.paymentMode), inMoney, mInfo.borrowAmount, mInfo.annualRate, mInfo.deadline);
                            mTextViewTips.setText("预计到期收益¥" + str + "元");
                        }
                    } else {
                        // Entries rejected by investMoneyGreater100 get the start-and-step rule in
                        // black.
                        mTextViewTips.setText("100元起投，100元递增");
                    }//输入金额判断 100的倍数----结束
                } else {
                    mTextViewTips.setText("正在加载标的详情");
                }
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // All extras are read before initView because the listeners created there read mIsLogin
        // and borrowStatus. getExtras() is used directly, so the activity must be started with
        // extras.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_tab_investment_detail_new1);
        mIsLogin = CurrentUserLoginData.getInstance().isLogin();
        borrowId = (int) getIntent().getExtras().getLong(BORROW_ID);
        // Defaults to 2, so a caller that omits the status gets open-for-bidding behaviour until
        // the server status arrives.
        borrowStatus = getIntent().getExtras().getInt(BORROW_STATUS, 2);
        borrowName = getIntent().getExtras().getString(BORROW_NAME);
        isSpecial = getIntent().getExtras().getString("isSpecial");
        mInvestmentType = getIntent().getExtras().getInt("isTianMa");
        isOrder = getIntent().getBooleanExtra("isOrder", false);
        // Bundle.getInt returns 0 for a missing key, and 0 is the value that allows buying.
        this.canBuyInDetail = getIntent().getExtras().getInt("canBuyInDetail");

        CMLog.d(TAG, "borrowId=" + borrowId);

        // -1 is the only id rejected. It aborts the screen with an exception before any view is
        // bound.
        if (borrowId == -1) {
            throw new RuntimeException("InvestmentDetailActivity.java borrow id can not be null");
        }
        initView();
        refreshInvestDetailInfoToUI();
    }

    private void refreshInvestDetailInfoToUI() {
        // Shows a cancelable progress dialog that onResponseResult destroys. In the normal flow
        // the detail request's answer comes back through onResponseResult.
        this.mProgressDialog = CMDialogUtil.showProgressDialog(this, "正在获取详情…", true);

        if (mIsNomalInvestDetail) {
            DaoControler.getInstance(this).getInvestmentInfoDetail(borrowId, true);
        } else {  //天马行空投标流程
            // Outside the normal flow no request is sent here, and the tip line is hidden.
            mTextViewTips.setVisibility(View.GONE);
        }
    }

    @SuppressWarnings("deprecation")
    @SuppressLint("InflateParams")
    private void showDialog() {
        // Each call builds a fresh dialog and overwrites mDialog, which the subAction 99 handler
        // dismisses on success.
        mDialog = new Dialog(this, R.style.MMTheme_DataSheet);
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        LinearLayout layout = (LinearLayout) inflater.inflate(
                R.layout.jalrodex_new_nomal_edit_dialog, null);
        Window window = mDialog.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        // Zero offsets with CENTER_VERTICAL centre the dialog vertically. The changed attributes
        // are applied through onWindowAttributesChanged.
        wl.x = 0;
        wl.y = 0;
        wl.gravity = Gravity.CENTER_VERTICAL;
        mDialog.onWindowAttributesChanged(wl);
        mDialog.setCanceledOnTouchOutside(true);


        final EditText edittext_dialog_content = (EditText) layout
                .findViewById(R.id.edittext_dialog_content);
        TextView okButton = (TextView) layout
                .findViewById(R.id.dialog_ok_button);

        TextView howToOrderView = (TextView) layout.findViewById(R.id.textview_how_to_order);

        howToOrderView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        // The underlined link opens the how-to-order screen and cancels the dialog behind it.
        howToOrderView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(InvestmentDetailActivity.this, HowToOrderActivity.class);
                InvestmentDetailActivity.this.startActivity(intent);
                mDialog.cancel();

            }
        });


        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String code = edittext_dialog_content.getText().toString().trim();
                // The code is trimmed, so an entry of only spaces is rejected locally without a
                // request.
                if (code.isEmpty()) {
                    ToastUtil.show("预约码不能为空");
                } else {
                    // The borrow id is sent as a string. The answer arrives in onResponseResult
                    // with subAction 99.
                    DaoControler.getInstance(InvestmentDetailActivity.this).checkOrderCode(borrowId + "", code, true);
                }
            }
        });
        mDialog.setContentView(layout);
        mDialog.show();
    }

    private void updateCircleProgress() {

        // Returns early until a detail response has been stored.
        if (mInfo == null) {
            return;
        }
        // 计算百分比
        double allMoney = StringFormatUtil.getNomalMoneyStyleFormBigDecimal(mInfo.borrowAmount);
        StringFormatUtil.getPercent(allMoney - StringFormatUtil.getNomalMoneyStyleFormBigDecimal(mInfo.investAmount), allMoney);
    }

    private void setTextViewTips(boolean isNormal, String text) {
        // true paints the tip black; false paints it in the theme colour as a warning. The text is
        // set after the colour.
        if (isNormal) {
            mTextViewTips.setTextColor(InvestmentDetailActivity.this.getResources().getColor(R.color.black));
        } else {
            mTextViewTips.setTextColor(InvestmentDetailActivity.this.getResources().getColor(R.color.jalrodex_theme_color_financial));
        }
        mTextViewTips.setText(text);
    }

    /**
     * @return the mInfo
     */
    public InvestmentDetailResultInfo getInvestmentDetailResultInfo() {
        return mInfo;
    }


    /**
     * 判断底部确定按钮的状态
     */
    private void updateOkButton() {
        // Builds the button in three passes, each able to overwrite the one before: the status or
        // order label, then the logged-out label, then the canBuyInDetail override. Example:
        // logged out with canBuyInDetail 2 ends with the sold-out text, because the last pass
        // wins.
        if (borrowStatus != 2 && mIsNomalInvestDetail) {//不在投标中
            mButtonOK.setBackgroundResource(R.drawable.jalrodex_button_bg_enbale);
            String btnTitle = "该标已经不能购买";
            // Statuses 3, 4, 5, 6, 8 and 9 have their own labels, with 8 and 9 sharing one. Any
            // other closed status keeps the generic cannot-buy text.
            switch (borrowStatus) {
                case 3:
                    btnTitle = "已满标";
                    break;
                case 4:
                    btnTitle = "回款中";
                    break;
                case 5:
                    btnTitle = "已完结";
                    break;
                case 6:
                    btnTitle = "已流标";
                    break;
                case 8:
                    btnTitle = "满标审核中";
                    break;
                case 9:
                    btnTitle = "满标审核中";
                    break;
                default:
                    break;
            }

            mButtonOK.setText(btnTitle);
            CMLog.d(TAG, "该标已经不能购买");
        } else {
            // Open listing: the label tells the user whether an order code will be asked for.
            if (isOrder) {
                mButtonOK.setText("输入预约码   立即投标");
                mButtonOK.setBackgroundResource(R.drawable.setting_item_bg_blue);

            } else {
                mButtonOK.setText("投标");
                mButtonOK.setBackgroundResource(R.drawable.setting_item_bg_blue);
            }
        }

        if (!mIsLogin) {
            mButtonOK.setBackgroundResource(R.drawable.jalrodex_button_bg_enbale);
            mButtonOK.setText("请您登录后，再进行购买");
            CMLog.d(TAG, "请您登录后，再进行购买");
        }
        
        // Values other than 1 and 2 leave the earlier label in place.
        if(this.canBuyInDetail == 1){
        	mButtonOK.setText("投标");
            mButtonOK.setBackgroundResource(R.drawable.jalrodex_button_bg_enbale);
        }else if(this.canBuyInDetail == 2){
        	mButtonOK.setText("已抢光");
            mButtonOK.setBackgroundResource(R.drawable.jalrodex_button_bg_enbale);
        }
    }

    /**
     * Observer updates are ignored here.
     */
    @Override
    public void update(Observable observable, Object object) {

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        CMLog.d(TAG, "onActivityResult()" + "requestCode=" + requestCode + "   "
                + "resultCode=" + resultCode);
        // 22 is the request code used by startLoginActivity, so only a return from the login
        // screen is handled.
        if (requestCode == 22) {
            mIsLogin = LoginDao.isUserLogin();
            CMLog.d(TAG, "onActivityResult()" + "mIsLogin=" + mIsLogin);
            // After a login, the button is rebuilt and mOnce is cleared so the refreshed detail
            // response is accepted again. If the user is still logged out, nothing changes.
            if (mIsLogin) {
                mButtonOK.setBackgroundResource(R.drawable.setting_item_bg_blue);
                mButtonOK.setText("投标");
                updateOkButton();
                mOnce = false;
                refreshInvestDetailInfoToUI();
            }

        }

    }


    @Override
    public void onClick(View v) {
        // Handles the back area, the title, the minus and plus buttons and the OK button. Other
        // ids fall through without action.
        String currentMoneyNumStr;
        int newMoney;
        switch (v.getId()) {
            case R.id.rl_button_back:
                TCAgent.onEvent(this, "项目详情返回按钮");
                finish();
                break;
            // Tapping the title leaves the screen the same way as the back area and logs the same
            // event.
            case R.id.textView_detail_title:
            	TCAgent.onEvent(this, "项目详情返回按钮");
            	finish();
                break;
            case R.id.button_edit_num_del:
                currentMoneyNumStr = mEditNum.getText().toString();
                // Minus does nothing on an empty field. The result of investMoneyMinus100 is
                // written back with the cursor at its end, which runs the text watcher again.
                if (!TextUtils.isEmpty(currentMoneyNumStr)) {
                    int dejubu = StringFormatUtil.investMoneyMinus100(Integer.valueOf(currentMoneyNumStr));
                    mEditNum.setText(dejubu + "");
                    mEditNum.setSelection((dejubu + "").length());
                }
                break;
            case R.id.button_edit_num_add:
                currentMoneyNumStr = mEditNum.getText().toString();
                // Plus on an empty field starts from 0.
                if (!TextUtils.isEmpty(currentMoneyNumStr)) {
                    newMoney = StringFormatUtil.investMoneyAdd100(Integer.valueOf(currentMoneyNumStr));
                } else {
                    newMoney = StringFormatUtil.investMoneyAdd100(0);
                }

                mEditNum.setText(newMoney + "");
                mEditNum.setSelection((newMoney + "").length());
                break;
            case R.id.button_ok_id:  //确定
            	
            	TCAgent.onEvent(this, "项目详情-投标按钮 ");
            	
            	
                CMLog.d(TAG, "mIsLogin=" + mIsLogin + "  fromInfo.borrowStatus=" + borrowStatus);
                // The checks run in order: login, open status, an ID number on file, then the
                // order-code or direct path. A logged-out tap opens login for a result instead of
                // buying.
                if (!mIsLogin) {
                    this.startLoginActivity();
                    return;
                }

                // Taps on closed listings are ignored, because their button already shows the
                // status.
                if (borrowStatus != 2) {
                    return;
                }

                if (!CurrentUserLoginData.getInstance().isHasIdNO()) {//判断身份证是否为空
                    // Users with no ID number on file are sent to validation through the
                    // application object.
                    JalroDexApplication.getInstance().startActivity(ValidateUserAndPhoneActivity.class);
                    return;
                }

                if (isOrder) {
                    showDialog();
                } else {
                    // The confirm screen opens only when canBuyInDetail is 0 and the detail has
                    // loaded. Otherwise a toast is shown.
                    if (this.canBuyInDetail == 0 && mInfo != null) {
                        Intent intent = new Intent(this, InvestConfirmActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("INFO_ACTION_BORROW_ID", borrowId);
                        intent.putExtra("INFO_ACTION_TITLE", mInfo.borrowTitle);
                        // The limit is passed as the raw investAmount string from the detail,
                        // separators included.
                        intent.putExtra("INFO_ACTION_CAN_INVEST_NUM", mInfo.investAmount);
                        intent.putExtra("ordid", "1");
                        intent.putExtra("deadline", mInfo.deadline);
                        intent.putExtra("actualSalesChannels", mInfo.actualSalesChannels);
                        if (isSpecial.equals("Y")) {
                            intent.putExtra("INFO_ACTION_CAN_INVEST_NUM_SPECIAL", "Y");
                        } else {
                            intent.putExtra("INFO_ACTION_CAN_INVEST_NUM_SPECIAL", "N");
                        }
                        startActivity(intent);
                    } else {
                    	ToastUtil.show("敬请期待");
                    }
                }
                break;
        }

    }


    /**
     * 启动登录页面
     */
    public void startLoginActivity() {
        // Request code 22 ties the result to onActivityResult. ACTION_NAME 1 is passed on to the
        // login screen.
        Intent intent = new Intent(this, LoginActivity.class);
        intent.putExtra("ACTION_NAME", 1);
        startActivityForResult(intent, 22);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Login can change on another screen, so the state is reread and the button rebuilt each
        // time the activity resumes.
        mIsLogin = LoginDao.isUserLogin();
        updateOkButton();
    }

    /**
     * This field is set by a successful detail response and cleared before the refresh after logging in.
     */
    private boolean mOnce = false;   //为了页面初始化只请求一次

    /**
     * 请求后获得信息， 更新UI
     */
    @Override
    public void onResponseResult(List<ResultBase> result, int subAction,
                                 int errorCode, int totalPage) {
        CMLog.d(TAG, "onResponseResult()");
        // The progress dialog is closed for every response, whether or not the response is used.
        CMDialogUtil.destoryDialog(mProgressDialog);
        // subAction 4 carries the detail, as the cast shows. 99 carries the order-code check.
        if (subAction == 4) {
            // Only the first successful detail response, or the one after logging in, fills the
            // screen. Other responses only close the progress dialog.
            if (errorCode == 1 && !mOnce) {
                // Set before parsing, so later responses are ignored even when this one returns
                // early on a nonzero code.
                mOnce = true;
                if (result.size() >= 1) {
                    this.mInfo = (InvestmentDetailResultInfo) result.get(0);
                    if (mInfo != null) {
                        // The fragment is attached before the code check, so it exists even when
                        // the server returns an error message.
                        addChildFragment();
                    }
                    // A nonzero code shows the server message and leaves the views unfilled.
                    if (mInfo.code != 0) {
                        CMDialogUtil.showPromptDialog(this, mInfo.msg + "");
                        return;
                    }
                    // The server status replaces the one from the intent, and updateOkButton and
                    // the listeners use it from then on.
                    this.borrowStatus = mInfo.borrowStatus;
                    updateCircleProgress();   //饼状图
                    // An empty rate becomes "0" so the parsing below and the rate text get a
                    // number.
                    if (mInfo.annualRate.isEmpty()) {
                        mInfo.annualRate = "0";
                    }
                    // Whole rates drop the decimal: "9.0" is not greater than 9 and shows 9, while
                    // "8.5" is greater than 8 and shows 8.5.
                    if (Double.parseDouble(mInfo.annualRate) > (int) Double.parseDouble(mInfo.annualRate)) {
                        mTextViewAnnualRate.setText(Double.parseDouble(mInfo.annualRate) + "");
                    } else {
                        mTextViewAnnualRate.setText((int) Double.parseDouble(mInfo.annualRate) + "");
                    }
                    // The funded part is borrowAmount minus investAmount. For example, 100000 and
                    // 25000 pass 75000 out of 100000 to getPercent for the ring.
                    double allMoney = Double.parseDouble(mInfo.borrowAmount);
                    double canUseMoney = Double.parseDouble(mInfo.investAmount);
                    int currentProgressNum = StringFormatUtil.getPercent(allMoney - canUseMoney, allMoney);
                    mCircleProgress.setmSubCurProgress(currentProgressNum);
                    CMLog.d(TAG, "annualRate=" + mInfo.annualRate);
                    mTextViewDeadlineLength.setText(mInfo.deadline);
                    mTextViewInvestCanNum.setText(StringFormatUtil.getMoneyValueFromBigDecimal0(mInfo.investAmount));

                    //下面的总的信息
                    mTextViewInvestmentBowrrowId.setText(mInfo.borrowCodeId);
                    mTextViewInvestmentBowrrowAmount.setText(StringFormatUtil.parseMoneyValueToWan(mInfo.borrowAmount) + "万元");
                    // The term unit follows the flow: months in the normal flow, days otherwise.
                    mTextViewBowrrowDeadLine.setText(mIsNomalInvestDetail ? String.format("%s个月", mInfo.deadline) : String.format("%s天", mInfo.deadline));
                    mTextViewBowrrowRate.setText(mInfo.annualRate + "%");
                    mTextViewBowrrowRepayType.setText(StringFormatUtil.getPaymentMode(mInfo.paymentMode));
                    mTextViewBowrrowInfomationDetail.setText(mInfo.borrowInfo);
                    mTextViewBowrrowUserName.setText(mInfo.username);
                    mTextViewBowrrowUserAge.setText(mInfo.age);
                    mTextViewBowrrowUserAge.setText(mInfo.age);
                    mTextViewBowrrowUserHighestEdu.setText(mInfo.highestEdu);
                    mTextViewBowrrowUserLocal.setText(mInfo.workCity);
                    mTextViewBowrrowUserMonthlyIncome.setText(String.format("%s元/月", mInfo.monthlyIncome));
                    mTextViewBowrrowUserOccStatus.setText(mInfo.occStatus);
                    // An empty factoryName falls back to a fixed agency name.
                    if (TextUtils.isEmpty(mInfo.factoryName)) {
                        mTextViewBowrrowUserAuditAgency.setText("示例金服");
                    } else {
                        mTextViewBowrrowUserAuditAgency.setText(mInfo.factoryName);
                    }
                    // A title passed in the BORROW_NAME extra wins over the server title.
                    mTextViewInvestmentTitle.setText(TextUtils.isEmpty(borrowName) ? mInfo.borrowTitle : borrowName);
                    // The seek bar animates to a percent that StringFormatUtil derives from
                    // investAmount and borrowAmount.
                    int percentNum = StringFormatUtil.getDetailPercent(mInfo.investAmount, mInfo.borrowAmount);
                    CMLog.e(TAG, "percentNum=" + percentNum);
                    CMSeekBarUtil.startAnimation(percentNum, mSeekBar);
                    // Status codes without a branch here leave the label text as it was.
                    if (mInfo.borrowStatus == 2) {
                        mTextViewInvestmentType.setText("投标中");
                    } else if (mInfo.borrowStatus == 3) {
                        mTextViewInvestmentType.setText("已满标");
                    } else if (mInfo.borrowStatus == 4) {
                        mTextViewInvestmentType.setText("回款中");
                    } else if (mInfo.borrowStatus == 5) {
                        mTextViewInvestmentType.setText("已完结");
                    } else if (mInfo.borrowStatus == 6) {
                        mTextViewInvestmentType.setText("流标");
                    } else if (mInfo.borrowStatus == 8
                            || mInfo.borrowStatus == 9) {
                        mTextViewInvestmentType.setText("满标审核中");
                    }
                    // Rebuilt last, so the button reflects the server status.
                    updateOkButton();
                }
            }

        } else if (subAction == 99) {

            // The success event is logged only when the order code itself is accepted.
            if (errorCode == 1) {//预约码请求成功
            	// The data field of the answer is forwarded to the confirm screen as codeId.
            	OrderCheckCodeInfo info = (OrderCheckCodeInfo) result.get(0);
                // Only code 0 counts as accepted: it logs the success event, closes the dialog and
                // opens confirmation. Any other code shows the server message as a toast.
                if (info.code == 0) {//预约码验证成功
                    TCAgent.onEvent(this, "投标成功");
                    mDialog.dismiss();
                    mDialog.cancel();

                    Intent intent = new Intent(this, InvestConfirmActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("INFO_ACTION_BORROW_ID", borrowId);
                    intent.putExtra("codeId", info.data);
                    // Reads mInfo, so this path relies on the detail having loaded before the code
                    // was sent.
                    intent.putExtra("INFO_ACTION_TITLE", mInfo.borrowTitle);
                    intent.putExtra("INFO_ACTION_CAN_INVEST_NUM", mInfo.investAmount);
                    intent.putExtra("ordid", "1");
                    intent.putExtra("deadline", mInfo.deadline);
                    if (isSpecial.equals("Y")) {
                        intent.putExtra("INFO_ACTION_CAN_INVEST_NUM_SPECIAL",
                                "Y");
                    } else {
                        intent.putExtra("INFO_ACTION_CAN_INVEST_NUM_SPECIAL",
                                "N");
                    }
                    startActivity(intent);
                } else {
                    ToastUtil.show(info.msg);
                }
            } else if (errorCode != 0) {
                // An errorCode other than 1 or 0 logs the failure event. errorCode 0 is ignored.
                TCAgent.onEvent(this, "投标失败 ");
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the activity at once, so the fragment transaction added to the back stack
        // is not popped first.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onClickView(View view) {

    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Activity.onTouchEvent only receives touches that no view consumed. A tap on empty space
        // while bidding is open closes the editor and keyboard and restores the button label.
        if (event.getAction() == MotionEvent.ACTION_DOWN
                && mIsLogin && borrowStatus == 2) {
            mLayoutEditNum.setVisibility(View.GONE);
            hideSoftInputFromWindow();
            CMLog.d(TAG, "2  mButtonOK.setText投标");
            updateOkButton();
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {

    }


    /**
     * Returns the value read from the isTianMa extra in onCreate.
     */
    public int getInvestmentType() {
        return mInvestmentType;
    }

}

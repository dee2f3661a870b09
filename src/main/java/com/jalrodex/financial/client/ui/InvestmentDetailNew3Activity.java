/*
 * Shows the detail screen for one investment combination and routes the user's bid toward a
 * confirmation screen. Product attributes come from the launching Intent in onCreate. Every
 * onResume re-requests the combination detail by combinationName. Replies come back through
 * onResponseResult, which fills the underlying-asset list and the investment record list and keeps
 * the loaded detail for the bid click. The bid button's label is rebuilt from borrowStatus, login
 * state and canBuyInDetail. The activity observes three static observables from onCreate until
 * onDestroy, so login and account-navigation events elsewhere can refresh or close it.
 */
package com.jalrodex.financial.client.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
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
import com.jalrodex.financial.client.info.InvestmentRecordResultInfo;
import com.jalrodex.financial.client.info.OrderCheckCodeInfo;
import com.jalrodex.financial.client.info.SubmlinationInfo;
import com.jalrodex.financial.client.ui.adapter.InvestmentRecordNewAdapter;
import com.jalrodex.financial.client.ui.adapter.UnderlyingDetailAdapter;
import com.jalrodex.financial.client.util.NetworkUtil;
import com.jalrodex.financial.client.view.XListView;
import com.jalrodex.financial.client.view.JalrodexErrorStateView;
import com.jalrodex.financial.client.view.JalrodexErrorStateView.ErrorType;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * Acts as the XListView refresh/load-more listener and as an Observer. Most fields are filled once
 * from the Intent, while submlinationInfo, mIsLogin and the paging fields change at runtime.
 */
public class InvestmentDetailNew3Activity extends JalrodexBaseActivity implements XListView.IXListViewListener, Observer {
    private TextView button_ok_id,textview_title;
    private ListView xListView;
    private InvestmentRecordNewAdapter mInvestmentAdapter;
    private ImageView imageview_title_back;
    private InvestmentDetailResultInfo result;
    private Dialog mDialog;
    /**
     * When true, an open tender asks for a reservation code in a dialog before continuing, instead
     * of going straight to the confirmation screen.
     */
    private boolean isOrder;
    private String borrowTitle;
    private String borrowCodeId;
    private String username;
    private String annualRate;
    private String deadline;
    private String borrowAmount;
    private String repaymentType;
    private String workCity;
    private String productCode;
    private String borrowInfo;
    private String investAmount;
    private String actualSalesChannels;
    private String insuranceFlag;
    private String combinationName;
    private int borrowId;
    private String mBorrowId;
    private String isSpecial;
    /**
     * Defaults to 0 when the Intent lacks it. Only 2 lets a bid continue, and the other values
     * only choose the button label in updateOkButton.
     */
    private int borrowStatus;
    // 0 允许投标，2 为已抢光
    private int canBuyInDetail = 0;
    /**
     * Re-read in onResume, so returning from LoginActivity updates both the label and the click
     * routing.
     */
    private boolean mIsLogin;
    private JalrodexErrorStateView jalrodex_error_view_id;
    public static final String BORROW_ID = "BORROW_ID";
    /**
     * Guards onLoadMore against overlapping or pointless requests. It is set when a page request
     * starts and also after a page returns fewer than 10 items, which stops further paging.
     */
    private boolean mIsLoadingDataFromNet = false;
    /**
     * Starts at 1 and is incremented before each request, so the first onLoadMore asks for page 2.
     */
    private int mLoadingPageNum = 1;
    private String maxBidBorrowSum;
    private ImageView image_detail;
    private TextView textview_title1,textview_title3;
    private ScrollView scrollview_fragment1;
    private ListView xlvEmaBdmx;
    private LinearLayout llFragmentBdmx;
    private RelativeLayout rl_title_ema;
    private TextView tvEmaBdmx;
    private RelativeLayout rl_title1;
    private RelativeLayout rl_title3;
    /**
     * Stays null until a 4001 reply arrives. The bid click returns early while it is null, and the
     * underlying-list item click reads from it.
     */
    private SubmlinationInfo submlinationInfo;
    private LinearLayout ll_fragment3;

    /* (non-Javadoc)
     * @see android.app.Activity#onCreate(android.os.Bundle)
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_investment_detail3);
        // Registration here is paired with deleteObserver in onDestroy; without the removal the
        // static observable would keep referencing a finished activity.
        LoginActivity.onLoginOK.addObserver(this);
        rl_title_ema = (RelativeLayout) findViewById(R.id.rl_title_ema);
        rl_title1 = (RelativeLayout) findViewById(R.id.rl_title1);
        rl_title3 = (RelativeLayout) findViewById(R.id.rl_title3);
        tvEmaBdmx = (TextView) findViewById(R.id.tv_ema_bdmx);
        textview_title1 = (TextView) findViewById(R.id.textview_title1);
        textview_title3 = (TextView) findViewById(R.id.textview_title3);
        // The three title tabs share onClickView with the bid and back buttons, and each tab shows
        // exactly one of the three content panels.
        tvEmaBdmx.setOnClickListener(this);
        textview_title1.setOnClickListener(this);
        textview_title3.setOnClickListener(this);
        scrollview_fragment1 = (ScrollView) findViewById(R.id.scrollview_fragment1);
        imageview_title_back = (ImageView) findViewById(R.id.imageview_back);
        ll_fragment3 = (LinearLayout) findViewById(R.id.ll_fragment3);
        image_detail = (ImageView) findViewById(R.id.image_detail);

        llFragmentBdmx = (LinearLayout) findViewById(R.id.ll_fragment_bdmx);
        xlvEmaBdmx = (ListView) findViewById(R.id.xlv_ema_bdmx);
        // The clicked position is used as an index into the loaded detail's xmedBorrowlist, and
        // that element's id is passed as a String extra named id.
        xlvEmaBdmx.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(JalroDexApplication.getInstance(), UnderlyingDetailActivity.class);
                intent.putExtra("id", "" + submlinationInfo.getData().getXmedBorrowlist().get(position).getId());
                startActivity(intent);
            }
        });
        xListView = (ListView) findViewById(R.id.xListView);
        jalrodex_error_view_id = (JalrodexErrorStateView) findViewById(R.id.jalrodex_error_view_id);
        // Binds the error/empty state view to the record list, so refleshState calls in
        // onResponseResult can switch between the list and a message.
        jalrodex_error_view_id.initErrorView(xListView, this);
        // 适配器
        mInvestmentAdapter = new InvestmentRecordNewAdapter(true);
        xListView.setAdapter(mInvestmentAdapter);

        button_ok_id = (TextView) findViewById(R.id.button_ok_id);
        button_ok_id.setOnClickListener(this);
        imageview_title_back.setOnClickListener(this);
        textview_title = (TextView) findViewById(R.id.textview_title);
        insuranceFlag = getIntent().getStringExtra("insuranceFlag");
        isOrder = getIntent().getBooleanExtra("isOrder", false);
        borrowTitle = getIntent().getStringExtra("borrowTitle");
        borrowCodeId = getIntent().getStringExtra("borrowCodeId");
        // Reads the same extra as borrowCodeId. This copy is the id sent with paged investment
        // record requests in onLoadMore.
        mBorrowId = getIntent().getStringExtra("borrowCodeId");
        username = getIntent().getStringExtra("username");
        annualRate = getIntent().getStringExtra("annualRate");
        deadline = getIntent().getStringExtra("deadline");
        borrowAmount = getIntent().getStringExtra("borrowAmount");
        repaymentType = getIntent().getStringExtra("repaymentType");
        workCity = getIntent().getStringExtra("workCity");
        productCode = getIntent().getStringExtra("productCode");
        borrowInfo = getIntent().getStringExtra("borrowInfo");
        investAmount = getIntent().getStringExtra("investAmount");
        actualSalesChannels = getIntent().getStringExtra("actualSalesChannels");
        isSpecial = getIntent().getStringExtra("isSpecial");
        // 初始化标的状态
        borrowStatus = getIntent().getIntExtra("borrowStatus", 0);
        // Integer id with default 0. It is sent to both confirmation screens and, as a String, to
        // checkOrderCode.
        borrowId = getIntent().getIntExtra("borrowId", 0);
        isOrder = getIntent().getBooleanExtra("isOrder", false);
        combinationName = getIntent().getStringExtra("combinationName");
        maxBidBorrowSum = getIntent().getStringExtra("maxBidBorrowSum");
        textview_title.setText(borrowTitle);
        // These two observables deliver "GOTO_ACCOUNT", which closes this screen in update.
        ValidateUserAndPhoneActivity.gotoAccount.addObserver(this);
        RegisterSecondStepActivity.gotoAccout.addObserver(this);
    }

    /* (non-Javadoc)
     * @see android.app.Activity#onResume()
     */
    @Override
    protected void onResume() {
        super.onResume();
        DaoControler.clearAllListeners();
        // Runs on every resume, so the detail and the record list are reloaded each time the
        // screen returns to the front. The reply is handled in the 4001 branch of
        // onResponseResult.
        DaoControler.getInstance(this).getCombinationDetailInfoNew(combinationName);
        mIsLogin = LoginDao.isUserLogin();
        // Must come after mIsLogin is refreshed, because the label depends on it.
        updateOkButton();
    }

    @Override
    protected void onDestroy() {
        LoginActivity.onLoginOK.deleteObserver(this);
        ValidateUserAndPhoneActivity.gotoAccount.deleteObserver(this);
        RegisterSecondStepActivity.gotoAccout.deleteObserver(this);
        super.onDestroy();
    }

    /**
     * Later checks overwrite earlier ones, giving the priority canBuyInDetail, then login, then
     * status. For example, status 3 while logged in with canBuyInDetail 0 shows the full-tender
     * label on the disabled-style background. Status 2 while logged out shows the login prompt
     * instead. Status 2, logged in, with canBuyInDetail 2 shows the sold-out label.
     */
    private void updateOkButton() {
        if (borrowStatus == 2) {
            // 标的投标中
            if (isOrder) {
                button_ok_id.setText("输入预约码   立即投标");
                button_ok_id.setBackgroundResource(R.drawable.setting_item_bg_blue);
            } else {
                button_ok_id.setText("投标");
                button_ok_id.setBackgroundResource(R.drawable.setting_item_bg_blue);
            }
        } else {
            button_ok_id.setBackgroundResource(R.drawable.jalrodex_button_bg_enbale);
            // Default label for any status not listed in the switch, for example 0 or 7.
            String message = "该标已经不能购买";
            switch (borrowStatus) {
                case 3:
                    message = "已满标";
                    break;
                case 9:
                    message = "满标审核中";
                    break;
                case 5:
                    message = "已完结";
                    break;
                case 8:
                    message = "满标审核中";
                    break;
                case 4:
                    message = "回款中";
                    break;
                case 6:
                    message = "已流标";
                    break;
            }
            button_ok_id.setText(message);
            CMLog.d(TAG, "该标已经不能购买");
        }
        // Placed after the status branch so a logged-out user always sees the login prompt, unless
        // canBuyInDetail is 1 or 2.
        if (!mIsLogin) {
            button_ok_id.setBackgroundResource(R.drawable.jalrodex_button_bg_enbale);
            button_ok_id.setText("请您登录后，再进行购买");
            CMLog.d(TAG, "请您登录后，再进行购买");
        }
        if (canBuyInDetail == 1) {
            button_ok_id.setText("投标");
            button_ok_id.setBackgroundResource(R.drawable.jalrodex_button_bg_enbale);
        } else if (canBuyInDetail == 2) {
            // 已经抢光
            button_ok_id.setText("已抢光");
            button_ok_id.setBackgroundResource(R.drawable.jalrodex_button_bg_enbale);
        }
    }

    private float x1 = 0;
    private float x2 = 0;
    private float y1 = 0;
    private float y2 = 0;


    /* (non-Javadoc)
     * @see com.jalrodex.financial.client.base.JalrodexBaseActivity#onClickView(android.view.View)
     */
    @Override
    protected void onClickView(View v) {
        // Dispatches the back button, the bid button and the three tabs by view id; any other id
        // does nothing.
        switch (v.getId()) {
            case R.id.imageview_back:
                finish();
                break;

            case R.id.button_ok_id:
                TCAgent.onEvent(InvestmentDetailNew3Activity.this, "项目详情-投标按钮 ");
                CMLog.d(TAG, "mIsLogin=" + mIsLogin + "  fromInfo.borrowStatus=" + borrowStatus);

                // Logged-out users go to LoginActivity with request code 22. The return keeps the
                // status checks below from running.
                if (!mIsLogin) {
                    Intent intent = new Intent(InvestmentDetailNew3Activity.this, LoginActivity.class);
                    intent.putExtra("ACTION_NAME", 1);
                    startActivityForResult(intent, 22);
                    return;
                }
                // Only status 2 continues; any other status ends the click with no feedback beyond
                // the button label.
                if (borrowStatus == 2) {
                    // A user without an ID number on record is sent to identity validation first;
                    // the activity stays open until that flow posts "GOTO_ACCOUNT".
                    if (!CurrentUserLoginData.getInstance().isHasIdNO()) {
                        JalroDexApplication.getInstance().startActivity(ValidateUserAndPhoneActivity.class);
                        return;
                    }
                    // 是否输入预约码
                    if (isOrder) {
                        showDialog();
                    } else {
                        // 可以购买
                        if (canBuyInDetail == 0) {
                            // Ignores the tap until the detail reply has arrived, since the extras
                            // below read from it.
                            if (submlinationInfo == null) {
                                return;
                            }
                            Intent intent  = new Intent(InvestmentDetailNew3Activity.this, InvestConfirmNewActivity.class);
                            // 重要信息的初始化
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("INFO_ACTION_BORROW_ID", borrowId);
                            intent.putExtra("INFO_ACTION_TITLE", borrowTitle);
                            intent.putExtra(
                                    "INFO_ACTION_CAN_INVEST_NUM",
                                    investAmount);
                            intent.putExtra("ordid", "1");
                            intent.putExtra(
                                    "insuranceFlag",
                                    insuranceFlag);
                            intent.putExtra(
                                    "actualSalesChannels",
                                    actualSalesChannels);
                            // Any value other than "Y" is forwarded as "N".
                            if (isSpecial.equals("Y")) {
                                intent.putExtra(
                                        "INFO_ACTION_CAN_INVEST_NUM_SPECIAL",
                                        "Y");
                            } else {
                                intent.putExtra(
                                        "INFO_ACTION_CAN_INVEST_NUM_SPECIAL",
                                        "N");
                            }
                            intent.putExtra("target", "InvestmentDetailNew3Activity");
                            intent.putExtra("combinationName", combinationName);
                            // The minimum bid, invested amount, schedules and subscription unit
                            // come from the server detail, not from the Intent, so they reflect
                            // the latest load.
                            intent.putExtra("minBidAmount",submlinationInfo.getData().getMinBidAmount());
                            intent.putExtra("borrowIdNew",borrowTitle);
                            intent.putExtra("investAmount",""+submlinationInfo.getData().getCountInfo().getInvestAmount());
                            intent.putExtra("schedules",submlinationInfo.getData().getCountInfo().getSchedules());
                            intent.putExtra("maxBidBorrowSum",maxBidBorrowSum);
                            intent.putExtra("minimumSubscriptionUnit",""+submlinationInfo.getData().getMinimumSubscriptionUnit());

                            startActivity(intent);
                        } else {
                            ToastUtil.show("敬请期待");
                        }
                    }
                }
                break;
            case R.id.textview_title1:
                // Highlights this tab with a white background and orange text. The other two tabs
                // get a transparent background and white text, and only the first panel stays
                // visible.
                rl_title_ema.setBackgroundColor(Color.parseColor("#00ffffff"));
                tvEmaBdmx.setTextColor(Color.parseColor("#ffffff"));
                rl_title1.setBackgroundColor(Color.parseColor("#ffffff"));
                rl_title3.setBackgroundColor(Color.parseColor("#00ffffff"));
                textview_title1.setTextColor(Color.parseColor("#fe6b38"));
                textview_title3.setTextColor(Color.parseColor("#ffffff"));
                scrollview_fragment1.setVisibility(View.VISIBLE);
                llFragmentBdmx.setVisibility(View.GONE);
                ll_fragment3.setVisibility(View.GONE);
                break;
            case R.id.textview_title3:
                rl_title_ema.setBackgroundColor(Color.parseColor("#00ffffff"));
                tvEmaBdmx.setTextColor(Color.parseColor("#ffffff"));
                rl_title1.setBackgroundColor(Color.parseColor("#00ffffff"));
                rl_title3.setBackgroundColor(Color.parseColor("#ffffff"));
                textview_title1.setTextColor(Color.parseColor("#ffffff"));
                textview_title3.setTextColor(Color.parseColor("#fe6b38"));
                llFragmentBdmx.setVisibility(View.GONE);
                scrollview_fragment1.setVisibility(View.GONE);
                ll_fragment3.setVisibility(View.VISIBLE);
                // Besides showing the record panel, this tab also triggers onRefresh.
                onRefresh();
                break;
            case R.id.tv_ema_bdmx:
                // Highlights the underlying-asset tab and shows only its list panel.
                rl_title_ema.setBackgroundColor(Color.parseColor("#ffffff"));
                tvEmaBdmx.setTextColor(Color.parseColor("#fe6b38"));
                rl_title1.setBackgroundColor(Color.parseColor("#00ffffff"));
                rl_title3.setBackgroundColor(Color.parseColor("#00ffffff"));
                textview_title1.setTextColor(Color.parseColor("#ffffff"));
                textview_title3.setTextColor(Color.parseColor("#ffffff"));
                llFragmentBdmx.setVisibility(View.VISIBLE);
                scrollview_fragment1.setVisibility(View.GONE);
                ll_fragment3.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * Builds a fresh dialog on every call and stores it in mDialog, so the 929 reply closes the
     * most recent one. It is centred vertically and closes on an outside tap.
     */
    private void showDialog() {
        mDialog = new Dialog(InvestmentDetailNew3Activity.this, R.style.MMTheme_DataSheet);
        LinearLayout layout = (LinearLayout) ((LayoutInflater) getSystemService(
                Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.jalrodex_new_nomal_edit_dialog, null);
        WindowManager.LayoutParams wl = mDialog.getWindow().getAttributes();
        wl.x = 0;
        wl.y = 0;
        wl.gravity = Gravity.CENTER_VERTICAL;
        mDialog.onWindowAttributesChanged(wl);
        mDialog.setCanceledOnTouchOutside(true);
        final EditText edittext_dialog_content = (EditText) layout
                .findViewById(R.id.edittext_dialog_content);
        TextView dialog_ok_button = (TextView) layout.findViewById(R.id.dialog_ok_button);
        TextView textview_how_to_order = (TextView) layout.findViewById(R.id.textview_how_to_order);
        textview_how_to_order.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        textview_how_to_order.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(InvestmentDetailNew3Activity.this, HowToOrderActivity.class);
                startActivity(intent);
                // Closes the dialog after opening the how-to screen, so the user enters the code
                // again on return.
                mDialog.cancel();
            }
        });
        dialog_ok_button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The input is trimmed, so input made only of spaces counts as empty and is
                // rejected before any request.
                String orderNum = edittext_dialog_content.getText().toString().trim();
                if (orderNum.isEmpty()) {
                    ToastUtil.show("预约码不能为空");
                    return;
                }

                // The reply arrives asynchronously in the 929 branch of onResponseResult; the
                // dialog stays open until that reply succeeds.
                DaoControler.getInstance(InvestmentDetailNew3Activity.this).checkOrderCode(
                        "" + borrowId, orderNum,
                        false);
            }
        });
        mDialog.setContentView(layout);
        mDialog.show();
    }

    @Override
    public void onResponseResult(List<ResultBase> info, int operationType, int state, int pageIndex) {
        CMLog.d(TAG, "onResponseResult()");
        // The progress dialog is dismissed first, whatever the operation type.
        CMDialogUtil.destoryDialog(mProgressDialog);
        // 预约码校验结果
        if (operationType == 929) {
            // State 1 with code 0 opens InvestConfirmActivity and passes codeInfo.data as codeId.
            // A non-zero code shows the server's msg. States other than 0 and 1 only log a failure
            // event.
            if (state == 1) {
                OrderCheckCodeInfo codeInfo = (OrderCheckCodeInfo) info.get(0);
                if (codeInfo.code == 0) {
                    TCAgent.onEvent(InvestmentDetailNew3Activity.this, "投标成功");
                    if (mDialog != null) {
                        mDialog.dismiss();
                        mDialog.cancel();
                    }
                    Intent intent  = new Intent(InvestmentDetailNew3Activity.this, InvestConfirmActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("INFO_ACTION_BORROW_ID", borrowId);
                    intent.putExtra("codeId", codeInfo.data);
                    intent.putExtra("INFO_ACTION_TITLE", borrowTitle);
                    intent.putExtra("INFO_ACTION_CAN_INVEST_NUM",
                            investAmount);
                    intent.putExtra("ordid", "1");
                    intent.putExtra("deadline", deadline);
                    intent.putExtra("insuranceFlag", insuranceFlag);

                    if (isSpecial.equals("Y")) {
                        intent.putExtra("INFO_ACTION_CAN_INVEST_NUM_SPECIAL",
                                "Y");
                    } else {
                        intent.putExtra("INFO_ACTION_CAN_INVEST_NUM_SPECIAL",
                                "N");
                    }
                    startActivity(intent);
                } else {
                    ToastUtil.show(codeInfo.msg);
                }
            } else if (state != 0) {
                TCAgent.onEvent(InvestmentDetailNew3Activity.this, "投标失败 ");
            }
        } else if (operationType == 77) {
            // Cleared before the size check so that a full page of 10 or more items allows the
            // next onLoadMore, while a short page sets it again.
            mIsLoadingDataFromNet = false;
            if (mInvestmentAdapter.getCount() > 0) {
                onLoadOver();
            }

            if (state == 1 && NetworkUtil.isResponseOK(info)) {
                InvestmentRecordResultInfo resultInfo = (InvestmentRecordResultInfo) info.get(0);
                // Only the first page decides the error view. The list is shown if the record has
                // an amount, time or username, or the user is logged in; otherwise it shows the
                // login prompt.
                if (pageIndex == 1) {
                    if (info != null && info.size() > 0 && (!TextUtils.isEmpty(resultInfo.investAmount) || !TextUtils.isEmpty(resultInfo.investTime) || !TextUtils.isEmpty(resultInfo.username) || CurrentUserLoginData.getInstance().isLogin())) {
                        jalrodex_error_view_id.refleshState(ErrorType.ERROR_TYPE_NO_ERROR, null);
                    } else {
                        jalrodex_error_view_id.refleshState(ErrorType.ERROR_TYPE_NO_DATA, "请您登录后查看");
                    }
                }

                // A page of fewer than 10 items is treated as the last one, so a reply with 7
                // items blocks further paging.
                if (info != null && info.size() < 10) {
                    mIsLoadingDataFromNet = true;
                }
            } else {
                // On a failed or bad reply the message replaces the list only when nothing is
                // shown yet, so rows loaded earlier stay visible.
                if (mInvestmentAdapter.getCount() < 1) {
                    // 登录态显示暂无记录，否则提示登录后查看
                    if (CurrentUserLoginData.getInstance().isLogin()) {
                        jalrodex_error_view_id.refleshState(ErrorType.ERROR_TYPE_NO_DATA, "暂无记录");
                    } else {
                        jalrodex_error_view_id.refleshState(ErrorType.ERROR_TYPE_NO_DATA, "请您登录后查看");
                    }
                }
            }
        }else if (operationType == 4001) {
            // Needs at least one item. The detail replaces submlinationInfo, rebuilds the
            // underlying list adapter and refills the record list with the detail's investList.
            if(state == 1 && info.size() >= 1) {
                submlinationInfo = (SubmlinationInfo) info.get(0);
                UnderlyingDetailAdapter adapter = new UnderlyingDetailAdapter(submlinationInfo);
                xlvEmaBdmx.setAdapter(adapter);
                submlinationInfo.getData().getInvestList();
                mInvestmentAdapter.refreshAll(submlinationInfo.getData().getInvestList());
            }
        }

    }

    @Override
    public void onRefresh() {

    }

    private void onLoadOver() {
    }

    @Override
    public void update(Observable observable, Object data) {
        if (data instanceof String) {
            String action = (String) data;
            if (action.equals("LOGIN_OK_ACTION")) {
                onRefresh();
            } else if (action.equals("GOTO_ACCOUNT")) {
                finish();
            } else if (action.equals("GOTO_ACCOUNT")) {
                finish();
            }

        }
    }

    @Override
    public void onLoadMore() {
        // While a request is running or the last page has been seen, further scroll-to-end events
        // are ignored.
        if (!mIsLoadingDataFromNet) {
            mLoadingPageNum++;
            mIsLoadingDataFromNet = true;
            DaoControler.getInstance(this).getInvestmentRecord(mBorrowId, mLoadingPageNum, true);

        }
    }
}

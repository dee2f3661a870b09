/*
 * Shows the signed-in user's account screen: balances, coupons, risk-assessment status and
 * shortcuts to recharge, withdraw, records and invitations. getMyAccountInfo and refleshMyInfoView
 * send the account, coupon and assessment requests through DaoControler. onResponseResult then
 * branches on actionId to fill views through initDataToView, update the coupon badge or open web
 * pages. currentInfo holds the last successful account result, and the onClick branches and
 * showDialog read it. onCreateView registers the fragment on several static Observables that feed
 * update(), and onDestroy removes those registrations. onResume picks which of two refresh layouts
 * is visible and starts a reload each time the fragment returns.
 */
package com.jalrodex.financial.client.ui.fragment.news;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.common.tool.PersistTool;
import com.android.common.util.CMDialogUtil;
import com.android.common.util.CMLog;
import com.android.common.util.ToastUtil;
import com.tendcloud.tenddata.TCAgent;
import com.jalrodex.financial.client.R;
import com.jalrodex.financial.client.base.ResultBase;
import com.jalrodex.financial.client.base.JalroDexApplication;
import com.jalrodex.financial.client.constants.ConstantShare;
import com.jalrodex.financial.client.controler.DaoControler;
import com.jalrodex.financial.client.dao.LoginDao;
import com.jalrodex.financial.client.data.CurrentUserLoginData;
import com.jalrodex.financial.client.info.CePingResultInfo;
import com.jalrodex.financial.client.info.MyAccountResultInfo;
import com.jalrodex.financial.client.info.MyCouponCountInfo;
import com.jalrodex.financial.client.info.TransferResultInfo;
import com.jalrodex.financial.client.info.YouYangLoginResultInfo;
import com.jalrodex.financial.client.listener.RequestResultListener;
import com.jalrodex.financial.client.share.MyShared;
import com.jalrodex.financial.client.ui.AutoInvisetConfirmNewActivity;
import com.jalrodex.financial.client.ui.AutoInvisetNewActivity;
import com.jalrodex.financial.client.ui.BankCardActivity;
import com.jalrodex.financial.client.ui.CalendarActivity;
import com.jalrodex.financial.client.ui.ConfirmMoneyActivity;
import com.jalrodex.financial.client.ui.GestureActivity;
import com.jalrodex.financial.client.ui.InvestConfirmActivity;
import com.jalrodex.financial.client.ui.InvestedProductNewActivity;
import com.jalrodex.financial.client.ui.LoginActivity;
import com.jalrodex.financial.client.ui.MainTabActivity;
import com.jalrodex.financial.client.ui.MyWebView;
import com.jalrodex.financial.client.ui.RedeemActivity;
import com.jalrodex.financial.client.ui.RegisterActivity;
import com.jalrodex.financial.client.ui.RegisterSecondStepActivity;
import com.jalrodex.financial.client.ui.TransferredDebtActivity3;
import com.jalrodex.financial.client.ui.ValidateUserAndPhoneActivity;
import com.jalrodex.financial.client.ui.YouYangWebActivity;
import com.jalrodex.financial.client.ui.YouYangWebNewActivity;
import com.jalrodex.financial.client.ui.activity.myaccount.TransactionRecordActivity;
import com.jalrodex.financial.client.ui.activity.news.MyCouponActivity;
import com.jalrodex.financial.client.ui.activity.news.PersonalInfoActivity;
import com.jalrodex.financial.client.util.StringFormatUtil;
import com.jalrodex.financial.client.util.badgeviewutils.Badge;
import com.jalrodex.financial.client.util.badgeviewutils.QBadgeView;
import com.jalrodex.financial.client.view.JalrodexPullRefreshView;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * The fragment is its own click listener, request-result listener, pull-refresh listener and
 * Observer, so clicks, network results, refresh gestures and broadcast notifications all come back
 * to this one instance and share its fields.
 */
public class MyAccountNewFragment extends Fragment implements OnClickListener, RequestResultListener,
        JalrodexPullRefreshView.RefreshListener, Observer {
    /**
     * Bundle key for the saved flag. onSaveInstanceState always writes true under it, so a
     * recreated fragment starts with isShowTheFragment2 set to true.
     */
    private static final String ACTION_IS_SHOW_ACTIVITY = "ACTION_IS_SHOW_ACTIVITY";
    private static final String TAG = "MyAccountTabFragment";
    /**
     * Second log tag, used only for the lines that trace isShowTheFragment2.
     */
    private static final String TAG2 = "MyAccountTabFragment2";
    /**
     * Two pull-to-refresh roots share one layout, and onResume keeps at most one of them visible.
     * Code that ends a refresh finishes both, because it does not track which one started it.
     */
    private JalrodexPullRefreshView mRefreshableView;
    private JalrodexPullRefreshView mRefreshableViewYYJR;
    private View rl_goto_bsb;
    /**
     * Last account result with code 0, or null before the first one and after
     * initDataToView(null). Most click branches log and do nothing while it is null.
     */
    private MyAccountResultInfo currentInfo;
    private LinearLayout ll_ceping;
    private Button button_login;
    private Button button_registe;
    /**
     * Each progress dialog replaces the previous reference. onResponseResult destroys whichever
     * one is current when any result arrives.
     */
    private ProgressDialog mProgressDialog;
    /**
     * Inflated view is cached, so onCreateView wires listeners and Observable registrations once
     * and returns the same tree on later calls.
     */
    private View mainView = null;
    /**
     * Stays false until the first onResponseResult. getMyAccountInfo shows its progress dialog
     * only after that, while refleshMyInfoView shows one only while it is still false.
     */
    private boolean hasLoad = false;
    private MyCouponCountInfo myCouponCountInfo; //我的优惠券数量
    private List<MyCouponCountInfo.IsNotViewBean> isNotView; //我的优惠券具体信息
    private TextView textview_my_account_coupon;
    /**
     * Restored from saved state in onCreate and set back to false on the logout result in
     * onActivityResult. The shown code only logs it otherwise.
     */
    private boolean isShowTheFragment2 = false;
    private AlertDialog alertDialog;

    private TextView mTextViewAccumulatedEarnings;
    private TextView mTextViewAccumulatedEarningsYyjr;
    private RelativeLayout layout_get_friend_id;
    private RelativeLayout layout_transation_reord;
    private View layout_my_total_num;
    private View layout_user_info_id;
    private TextView textView_total_num_id; //优易金融总计余额
    private TextView textView_msb_use_num_id_yyjr; //优易人民币可用余额
    private ImageView imageview_bsb;
    private LinearLayout ll_fragment_my_account_no_login;
    private TextView text_view_user_name;
    private TextView text_view_user_number;
    private TextView textView_can_use_num_id; //可用余额
    private TextView text_view_my_invest_add_num;
    private RelativeLayout rl_account_calender;
    private Button rl_account_cash;
    private Button rl_account_recharge;
    /**
     * Any message, whatever its content, finishes both refresh animations, because dispatchMessage
     * is overridden rather than handleMessage. startLoginActivity relies on this with a one-second
     * delayed empty message.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            mRefreshableView.finishRefresh();
            mRefreshableViewYYJR.finishRefresh();
        }
    };
    private View imageview_reoid;
    private RelativeLayout textview_transation_reord_id;
    private TextView textview_ceping;
    private TextView textview_ceping_re;
    private String mobilephoneMask;
    /**
     * Computed from the coupon response's viewSize. When viewSize is null or empty the value from
     * the previous response is kept.
     */
    private boolean isHasNewCoupon;
    /**
     * Badge view is created lazily on the first response with new coupons, then re-bound or hidden
     * on later responses.
     */
    private Badge badge;
    private ImageView ivMyCoupon;

    /**
     * 获取我的账户详细信息
     */
    private void getMyAccountInfo() {
        // Logged in: sends the account, coupon-count and assessment requests. Their results return
        // through onResponseResult on this fragment. Logged out: zeroes the amounts and collapses
        // the refresh header instead.
        if (LoginDao.isUserLogin()) {
            // Only shows a dialog once a response has arrived. The very first load (from onResume)
            // runs without one; refleshMyInfoView covers that case with its own dialog.
            if (hasLoad) {
                mProgressDialog = CMDialogUtil.showProgressDialog(getActivity(), "正在加载我的账户…", true);
                // 加载我的账户信息
            }
            DaoControler.getInstance(MyAccountNewFragment.this).getMyAccountInfomation();
            DaoControler.getInstance(MyAccountNewFragment.this).getCouponPastCount();
            DaoControler.getInstance(MyAccountNewFragment.this).getCePingInfo();
        } else {
            // Passing null sets currentInfo to null and writes "0.00" into the three amount views,
            // so nothing from a previous session stays visible.
            initDataToView(null);
            mRefreshableView.finishRefresh();
            // Converts 60dp to pixels with the usual +0.5 rounding and negates it. At density 2.0
            // this is -(int)(120.5) = -120, and at density 3.0 it is -180.
            float density = getActivity().getResources().getDisplayMetrics().density;
            mRefreshableView.setYPosition(-(int) (60 * density + 0.5f));
        }
    }

    /**
     * Coupon counts as text, replaced from the coupon response and passed unchanged to
     * MyCouponActivity. onResume resets couponCount to "0" before every reload.
     */
    private String couponCount = "0"; //可用优惠券
    private String couponPastCount = "0"; //过期优惠券
    private String couponUsedCount = "0"; //已使用优惠券
    private String phoneNum = "0";
    /**
     * Starts non-empty, so the header shows the stored user name until an account response
     * arrives. After that it holds the server's idNo, and an empty idNo switches the header to the
     * masked phone number.
     */
    private String idNo = "1"; // 用户id

    /**
     * 刷新页面
     */
    private void refleshMyInfoView() {
        // Sends requests only when logged in and either no response has arrived yet or currentInfo
        // is null. onResponseResult sets hasLoad to true before calling initDataToView, so the
        // call back into this method from there does not send the requests again.
        boolean loginState = LoginDao.isUserLogin();
        CMLog.i(TAG, "isUserLogin=" + loginState);
        if (loginState) {
            // A logged-in user with a null currentInfo triggers a fresh load. This happens when
            // update() clears the data after a wrong gesture password.
            if (!hasLoad || currentInfo == null) {
                mProgressDialog = CMDialogUtil.showProgressDialog(getActivity(), "正在刷新我的账户…", true);

                DaoControler.getInstance(MyAccountNewFragment.this).getMyAccountInfomation();
                DaoControler.getInstance(MyAccountNewFragment.this).getCouponPastCount();
                DaoControler.getInstance(MyAccountNewFragment.this).getCePingInfo();
            }

            // 登陆用户信息
            layout_user_info_id.setVisibility(View.VISIBLE);
            StringFormatUtil.getNowTimeSub();
            // An empty idNo from the server selects mobilephoneMask; the "" + prefix turns a null
            // mask into the text "null".
            if (idNo.isEmpty()) {
                text_view_user_name.setText("" + mobilephoneMask);
            } else {
                text_view_user_name.setText("" + CurrentUserLoginData.getInstance().getUserName());
            }

            text_view_user_number.setText(CurrentUserLoginData.getInstance().getPhoneNum());

            // Count of newly added investments kept in CurrentUserLoginData. The click handlers
            // for the investment lists reset it with setInvestTimesTo0.
            int userInvestAddsValue = CurrentUserLoginData.getInstance().getMyInvestAddTimes();
            if (userInvestAddsValue == 0) {
                text_view_my_invest_add_num.setVisibility(View.GONE);
            } else {
                text_view_my_invest_add_num.setVisibility(View.GONE);

                text_view_my_invest_add_num.setText(String.valueOf(userInvestAddsValue));
            }

        } else {

            layout_user_info_id.setVisibility(View.GONE);
        }
    }

    /**
     * 自动授权
     */
    private void showAlertDialog() {
        // show() runs before the window content is set, so the custom layout replaces the content
        // the AlertDialog installs when it is first shown.
        alertDialog = new AlertDialog.Builder(getActivity()).create();
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setContentView(R.layout.alert_dialog_zdsq);
        window.setWindowAnimations(R.style.myAlertDialog);
        // Both the close icon and the secondary button only dismiss the dialog; only the third
        // button sends a request.
        ImageView iv_cha = (ImageView) window.findViewById(R.id.iv_alertdialog_zdsq_cha);
        iv_cha.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        Button iv_wzdl = (Button) window.findViewById(R.id.iv_alertdialog_zdsq_wzdl);
        iv_wzdl.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        Button iv_qsq = (Button) window.findViewById(R.id.iv_alertdialog_zdsq_qsq);
        iv_qsq.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows a progress dialog, clears every DaoControler callback, then requests
                // authorization through an instance obtained for this fragment, so listeners
                // registered earlier do not receive this result.
                mProgressDialog = CMDialogUtil.showProgressDialog(getActivity(), "正在加载…", true);
                DaoControler.clearAllListeners();// 清除所有回调接口
                DaoControler.getInstance(MyAccountNewFragment.this).getAutoAuthorization();
                alertDialog.dismiss();
            }
        });

        // Only a touch outside is blocked; the dialog can still be closed with the back key.
        alertDialog.setCanceledOnTouchOutside(false); // 可以用“返回键”取消
        // Clearing FLAG_ALT_FOCUSABLE_IM lets views in this dialog window receive soft-keyboard
        // input.
        alertDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

    }

    /**
     * Builds a centred breakdown popup. num 0 is the asset total, 1 the available balance and 2
     * the accumulated earnings; any other value leaves the zero defaults. Of these, onClick only
     * ever passes 0.
     */
    private void showDialog(int num) {
        final Dialog dialog = new Dialog(getActivity(), R.style.MMTheme_DataSheet);
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.dialog_account, null);

        // Zero x/y offsets with CENTER gravity place the dialog in the middle of the screen before
        // its width is adjusted.
        LayoutParams lay = dialog.getWindow().getAttributes();
        lay.x = 0;
        lay.y = 0;
        lay.gravity = Gravity.CENTER;
        dialog.onWindowAttributesChanged(lay);
        dialog.setCanceledOnTouchOutside(true);

        TextView dialog_acc_ok = (TextView) layout.findViewById(R.id.dialog_acc_ok);

        View view0 = layout.findViewById(R.id.dialog_acc_view0);
        View view1 = layout.findViewById(R.id.dialog_acc_view1);
        View view2 = layout.findViewById(R.id.dialog_acc_view2);
        View view3 = layout.findViewById(R.id.dialog_acc_view3);
        View view4 = layout.findViewById(R.id.dialog_acc_view4);

        TextView view2Title = (TextView) layout.findViewById(R.id.dialog_acc_view2_title);
        TextView view4Title = (TextView) layout.findViewById(R.id.dialog_acc_view4_title);
        TextView dialog_title = (TextView) layout.findViewById(R.id.dialog_title);
        TextView view0_right_title = (TextView) layout.findViewById(R.id.dialog_acc_view0_right_title);
        TextView view1_right_title = (TextView) layout.findViewById(R.id.dialog_acc_view1_right_title);
        TextView view2_right_title = (TextView) layout.findViewById(R.id.dialog_acc_view2_right_title);
        TextView view3_right_title = (TextView) layout.findViewById(R.id.dialog_acc_view3_right_title);
        TextView view4_right_title = (TextView) layout.findViewById(R.id.dialog_acc_view4_right_title);

        dialog_acc_ok.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Every row starts at "0 元", so rows the chosen case does not fill, or every row when
        // currentInfo is null, show zero instead of layout defaults.
        view0_right_title.setText("0 元");
        view1_right_title.setText("0 元");
        view2_right_title.setText("0 元");
        view3_right_title.setText("0 元");
        view4_right_title.setText("0 元");

        // Default row visibility applies to every case; case 1 then hides rows 0 and 1 as well.
        view0.setVisibility(View.GONE);
        view1.setVisibility(View.VISIBLE);
        view2.setVisibility(View.VISIBLE);
        view3.setVisibility(View.VISIBLE);
        view4.setVisibility(View.VISIBLE);
        switch (num) {
            case 0:
                dialog_title.setText("资产总计");
                if (currentInfo != null) {
                    view0_right_title.setText(currentInfo.planAmount + "元");
                    view1_right_title.setText(currentInfo.qlmASum + "元");
                    view2_right_title.setText(currentInfo.freezeAmount + "元");
                    view3_right_title.setText(currentInfo.accountKySum + "元");
                    // Only the last row goes through getMoneyValueFromBigDecimal; the other rows
                    // show the raw field strings.
                    view4_right_title.setText(StringFormatUtil.getMoneyValueFromBigDecimal(currentInfo.accountSum) + "元");
                }
                break;
            case 1:
                dialog_title.setText("可用余额");
                view0.setVisibility(View.GONE);
                view1.setVisibility(View.GONE);
                if (currentInfo != null) {
                    // Rows 2 and 4 get new titles, and rows 3 and 4 both show accountKySum, so for
                    // case 1 the breakdown line and the total line match.
                    view2Title.setText("活期理财可用份额");
                    view4Title.setText("可用余额总计");
                    view3_right_title.setText(currentInfo.accountKySum + "元");
                    view4_right_title.setText(currentInfo.accountKySum + "元");
                }
                break;
            case 2:
                dialog_title.setText("累计收益");
                if (currentInfo != null) {
                    // Case 2 fills only rows 1 and 2; rows 3 and 4 stay visible with "0 元".
                    view1_right_title.setText(currentInfo.qlmEarn + "元");
                    view2_right_title.setText(currentInfo.mbbEarn + "元");
                }
                break;

            default:
                break;
        }

        dialog.setContentView(layout);
        dialog.show();

        // Width is set after show() from the display width: a 1080-pixel-wide display gives
        // (int)(1080 * 0.80) = 864 pixels.
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        LayoutParams params = dialog.getWindow().getAttributes();
        params.width = (int) (display.getWidth() * 0.80);
        dialog.getWindow().setAttributes(params);
    }

    /**
     * 动态刷新数据
     */
    public void initDataToView(MyAccountResultInfo userinfo) {
        // Assigned before anything else, so click handlers see the new result, or null, even if
        // the view updates below return early.
        currentInfo = userinfo;

        // Null only resets the three main amounts. Other views, such as the bank image and the
        // yyjr amount, keep their previous content.
        if (userinfo == null) {
            textView_total_num_id.setText("0.00");
            textView_can_use_num_id.setText("0.00");
            mTextViewAccumulatedEarnings.setText("0.00");
        } else {
            // The same "0" that the click handlers treat as an opened account selects the bank
            // image here; onResume repeats this choice from the current currentInfo.
            if ("0".equals(userinfo.trustAccountStatus)) {
                imageview_bsb.setImageResource(R.drawable.jalrodex_goto_bsb_bank);
            } else {
                imageview_bsb.setImageResource(R.drawable.jalrodex_goto_bsb_right);
            }

            // Stores hasBank under "MyAccountHasBank" through PersistTool so that other screens
            // can read it without this fragment.
            PersistTool.saveString("MyAccountHasBank", userinfo.hasBank);

            // Updates the field read by refleshMyInfoView and copies id number, phone and real
            // name into the shared CurrentUserLoginData singleton.
            idNo = userinfo.idNo;
            CurrentUserLoginData.getInstance().saveIdNo(idNo);
            CurrentUserLoginData.getInstance().savePhoneNum(userinfo.phoneNum);
            CurrentUserLoginData.getInstance().saveRealName(userinfo.realName);
            mobilephoneMask = userinfo.mobilephoneMask;

            // A non-empty mSBTotalAmount decides whether investingAmount, formatted by the ...0
            // variant, is shown. Otherwise the view shows "0.00".
            if (!userinfo.mSBTotalAmount.isEmpty()) {
                textView_msb_use_num_id_yyjr.setText(StringFormatUtil.getMoneyValueFromBigDecimal0(userinfo.investingAmount));
            } else {
                textView_msb_use_num_id_yyjr.setText("0.00");
            }
            phoneNum = userinfo.phoneNum;

            // 资产总计
            String string_qlm_a = StringFormatUtil.getMoneyValueFromBigDecimal(this.currentInfo.qlmASum);
            // The total view shows qlmASum and the available view shows receivablesInterest. Each
            // is written only when its formatted text is non-empty, so an empty result leaves the
            // earlier text in place.
            if (!TextUtils.isEmpty(string_qlm_a)) {
                textView_total_num_id.setText(string_qlm_a);
            }

            //可用余额
            String string_receivables_interest = StringFormatUtil.getMoneyValueFromBigDecimal(currentInfo.receivablesInterest);
            if (!TextUtils.isEmpty(string_receivables_interest)) {
                textView_can_use_num_id.setText(string_receivables_interest);
            }

            //累计收益
            mTextViewAccumulatedEarnings.setText(StringFormatUtil.getMoneyValueFromBigDecimal(StringFormatUtil
                    .subPointString(userinfo.totalInterest, 2)));
            // Both refresh layouts show the same totalInterest value, so whichever one onResume
            // makes visible shows the same earnings.
            mTextViewAccumulatedEarningsYyjr.setText(StringFormatUtil.getMoneyValueFromBigDecimal(StringFormatUtil
                    .subPointString(userinfo.totalInterest, 2)));
        }

        refleshMyInfoView();// 因为刷新数据需要登陆用户信息，所以这里需要重新调取一次刷新页面的方法
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        CMLog.d(TAG, "MyAccountTabFragment   onActivityResult()");
        // Request 22 with RESULT_OK: a true ACTION_IS_LOGIN extra reloads the account info. A
        // false one switches the main tab and clears isShowTheFragment2. data is read without a
        // null check here.
        if (requestCode == 22) {
            if (resultCode == Activity.RESULT_OK) {
                if (data.getExtras().getBoolean("ACTION_IS_LOGIN")) { // 登陆回调
                    DaoControler.getInstance(MyAccountNewFragment.this).getMyAccountInfomation();
                } else { // 注销回调

                    ((MainTabActivity) getActivity()).setCurrentTab();
                    isShowTheFragment2 = false;
                    CMLog.d(TAG2, " mainTabActivity.setCurrentTab()  isShowTheFragment2=" + isShowTheFragment2);
                }
            }
        } else if (requestCode == 1) {
            ((MainTabActivity) getActivity()).changeUi(false, 2);
            if (badge != null) {
                badge.hide(true);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Most money-related branches apply the same checks in order: account data loaded, then id
        // number and phone present (else ValidateUserAndPhoneActivity), then trustAccountStatus
        // "0" (else an offer to open an account through bsbOpen(3)).
        switch (v.getId()) {
            case R.id.imageview_reoid:
                if (currentInfo == null) {
                    CMLog.e("currentInfo为空");
                    break;
                }
                TCAgent.onEvent(getActivity(), "我的账户-交易记录列表按钮");
                if (CurrentUserLoginData.getInstance().isHasIdNO() && CurrentUserLoginData.getInstance().isHasCellPhone()) {
                    if ("0".equals(currentInfo.trustAccountStatus)) {
                        JalroDexApplication.getInstance().startActivity(TransactionRecordActivity.class);
                    } else {
                        CMDialogUtil.showDialogNewOne(getActivity(), "您还没有开户！", new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Opening is requested as bsbOpen(3). The result comes back to
                                // onResponseResult, where the branch marked for account opening
                                // launches the returned link.
                                DaoControler.getInstance(MyAccountNewFragment.this).bsbOpen(3);
                            }
                        }, true, "马上去开户");
                    }

                } else {
                    JalroDexApplication.getInstance().startActivity(ValidateUserAndPhoneActivity.class);
                }
                break;
            case R.id.layout_my_total_num:
                // Only the asset-total popup is reachable from this screen.
                showDialog(0);
                break;
            case R.id.layout_user_info_id: // 个人信息列表
                if (currentInfo == null) {
                    CMLog.e("currentInfo为空");
                    break;
                }
                TCAgent.onEvent(getActivity(), "我的账户-个人信息列表（邀请好友）按钮");
                Intent intent = new Intent(getActivity(), PersonalInfoActivity.class);
                // phoneNum is the last value copied from an account response, or "0" if none
                // arrived; the other extras come straight from currentInfo.
                intent.putExtra("phoneNum", phoneNum);
                intent.putExtra("mobilephoneMask", currentInfo.mobilephoneMask);
                intent.putExtra("trustAccountStatus", currentInfo.trustAccountStatus);
                intent.putExtra("unionpayNoStatus", currentInfo.unionpayNoStatus);
                // Request code 1 is the one onActivityResult uses to clear the coupon mark
                // afterwards.
                startActivityForResult(intent, 1);
                break;

            case R.id.rl_goto_bsb:
                if (currentInfo == null) {
                    CMLog.e("currentInfo为空");
                    break;
                }
                if (CurrentUserLoginData.getInstance().isHasIdNO() && CurrentUserLoginData.getInstance().isHasCellPhone()) {
                    // The dialog is shown before either request, and onResponseResult destroys it
                    // when any result arrives. An opened account calls withdrawLine(2); otherwise
                    // opening is requested directly, without the confirmation dialog the other
                    // buttons show.
                    mProgressDialog = CMDialogUtil.showProgressDialog(getActivity(), "正在加载…", true);
                    if ("0".equals(currentInfo.trustAccountStatus)) {
                        DaoControler.getInstance(MyAccountNewFragment.this).withdrawLine(2);
                    } else {
                        DaoControler.getInstance(MyAccountNewFragment.this).bsbOpen(3);

                    }

                } else {
                    JalroDexApplication.getInstance().startActivity(ValidateUserAndPhoneActivity.class);
                }

                break;

            case R.id.rl_account_recharge:
                if (currentInfo == null) {
                    CMLog.e("currentInfo为空");
                    break;
                }
                TCAgent.onEvent(getActivity(), "我的账户-充值提现按钮");

                if (CurrentUserLoginData.getInstance().isHasIdNO() && CurrentUserLoginData.getInstance().isHasCellPhone()) {
                    if ("0".equals(currentInfo.trustAccountStatus)) {
                        // A unionpayNoStatus of 0 opens ConfirmMoneyActivity. Here target "1" is
                        // the recharge flow; the cash button passes "0". Any other status offers
                        // card binding, with a second button for the bank-limit page.
                        if (currentInfo.unionpayNoStatus == 0) {
                            Intent intent1 = new Intent(getActivity(), ConfirmMoneyActivity.class);
                            intent1.putExtra("target", "1");
                            startActivity(intent1);
                        } else {
                            CMDialogUtil.showDialog(getActivity(), "您还未绑卡！", new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mProgressDialog = CMDialogUtil.showProgressDialog(getActivity(), "正在加载…", true);
                                    // 去绑卡，发送请求拿到绑卡的url
                                    DaoControler.getInstance(MyAccountNewFragment.this).bsbUnbindCard(false);
                                }
                            }, new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(getActivity(), MyWebView.class);
                                    intent.putExtra("url", "https://app.lender.example/static/bankLimit?requestSource=3");
                                    startActivity(intent);
                                }
                            }, true, "去绑卡", currentInfo.bccbb, currentInfo.bctcnbb);
                        }

                    } else {
                        CMDialogUtil.showDialogNewOne(getActivity(), "您还没有开户！", new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                DaoControler.getInstance(MyAccountNewFragment.this).bsbOpen(3);
                            }
                        }, true, "马上去开户");
                    }

                } else {
                    JalroDexApplication.getInstance().startActivity(ValidateUserAndPhoneActivity.class);
                }

                break;
            // Mirrors the recharge branch step for step; only the target extra differs, so a
            // change to either flow usually belongs in both.
            case R.id.rl_account_cash:
                if (currentInfo == null) {
                    CMLog.e("currentInfo为空");
                    break;
                }
                TCAgent.onEvent(getActivity(), "我的账户-充值提现按钮");

                if (CurrentUserLoginData.getInstance().isHasIdNO() && CurrentUserLoginData.getInstance().isHasCellPhone()) {
                    if ("0".equals(currentInfo.trustAccountStatus)) {
                        if (currentInfo.unionpayNoStatus == 0) {
                            Intent intent1 = new Intent(getActivity(), ConfirmMoneyActivity.class);
                            intent1.putExtra("target", "0");
                            startActivity(intent1);
                        } else {
                            CMDialogUtil.showDialog(getActivity(), "您还未绑卡！", new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mProgressDialog = CMDialogUtil.showProgressDialog(getActivity(), "正在加载…", true);
                                    DaoControler.getInstance(MyAccountNewFragment.this).bsbUnbindCard(false);
                                }
                            }, new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(getActivity(), MyWebView.class);
                                    intent.putExtra("url", "https://app.lender.example/static/bankLimit?requestSource=3");
                                    startActivity(intent);
                                }
                            }, true, "去绑卡", currentInfo.bccbb, currentInfo.bctcnbb);
                        }

                    } else {
                        CMDialogUtil.showDialogNewOne(getActivity(), "您还没有开户！", new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                DaoControler.getInstance(MyAccountNewFragment.this).bsbOpen(3);
                            }
                        }, true, "马上去开户");
                    }
                } else {
                    JalroDexApplication.getInstance().startActivity(ValidateUserAndPhoneActivity.class);
                }
                break;
            // Opens the large-recharge web page with no login or account checks.
            case R.id.textview_big_recharge:
                Intent intentht = new Intent(getActivity(), YouYangWebActivity.class);
                intentht.putExtra("url", "https://app.lender.example/static/rechargeLarge?requestSource=3");
                startActivity(intentht);
                break;
            // Opens the risk-assessment page with isHow 1. Whether this row is visible at all is
            // decided by the assessment result branch in onResponseResult.
            case R.id.ll_ceping:
                Intent intentce = new Intent(getActivity(), YouYangWebNewActivity.class);
                intentce.putExtra("url", "https://app.lender.example/static/riskLand?requestSource=3");
                intentce.putExtra("isHow", 1);
                startActivity(intentce);
                break;
            // Unlike the _yyjr variant, this entry skips the identity check. It hides the
            // new-investment count at once and resets the stored count.
            case R.id.layout_my_sanbiao_id:
                TCAgent.onEvent(getActivity(), "我的账户-我的散标债权列表按钮");

                startActivity(new Intent(getActivity(), InvestedProductNewActivity.class));
                text_view_my_invest_add_num.setVisibility(View.GONE);
                CurrentUserLoginData.getInstance().setInvestTimesTo0();
                break;
            case R.id.layout_transation_reord:
                TCAgent.onEvent(getActivity(), "我的账户-充值提现按钮");
                if (CurrentUserLoginData.getInstance().isHasIdNO() && CurrentUserLoginData.getInstance().isHasCellPhone()) {
                    startActivity(new Intent(getActivity(), TransferredDebtActivity3.class));
                } else {
                    JalroDexApplication.getInstance().startActivity(ValidateUserAndPhoneActivity.class);
                }
                break;
            case R.id.layout_my_coupon_id:
                TCAgent.onEvent(getActivity(), "我的账户-我的优惠券按钮");
                Intent intentcoupon = new Intent(getActivity(), MyCouponActivity.class);
                // Counts come from the last coupon response, or "0". The whole MyCouponCountInfo
                // is sent under the "isNotView" key, so the receiver gets the full object and not
                // just its list.
                intentcoupon.putExtra("countNoUsed", couponCount);
                intentcoupon.putExtra("countUsed", couponUsedCount);
                intentcoupon.putExtra("countPast", couponPastCount);
                intentcoupon.putExtra("isHasNewCoupon", isHasNewCoupon);
                intentcoupon.putExtra("isNotView", myCouponCountInfo);
                startActivity(intentcoupon);
                CurrentUserLoginData.getInstance().setInvestTimesTo0();
                break;
            case R.id.rl_account_calender:
                TCAgent.onEvent(getActivity(), "我的账户-充值提现按钮");

                if (CurrentUserLoginData.getInstance().isHasIdNO() && CurrentUserLoginData.getInstance().isHasCellPhone()) {
                    startActivity(new Intent(getActivity(), CalendarActivity.class));
                } else {
                    JalroDexApplication.getInstance().startActivity(ValidateUserAndPhoneActivity.class);
                }

                break;
            case R.id.layout_get_friend_id:
                if (currentInfo != null) {
                    // isInvite 1 blocks the invitation page with a toast; any other value opens it
                    // with isHow 3.
                    if (currentInfo.isInvite == 1) {
                        ToastUtil.show("您不能生成邀请码，请咨询客服人员");
                    } else {
                        Intent inten = new Intent(getActivity(), YouYangWebNewActivity.class);
                        inten.putExtra("url", "https://app.lender.example/invite/friends/info?requestSource=3");
                        inten.putExtra("isHow", 3);
                        startActivity(inten);
                    }
                } else {
                    CMLog.e("currentInfo为空");
                }
                break;
            case R.id.textview_transation_reord_id:
                if (currentInfo != null) {
                    if (CurrentUserLoginData.getInstance().isHasIdNO() && CurrentUserLoginData.getInstance().isHasCellPhone()) {
                        if ("0".equals(currentInfo.trustAccountStatus)) {
                            // automaticMenu "1" opens the confirmation screen and "2" the setup
                            // screen; any other value does nothing.
                            if ("1".equals(currentInfo.automaticMenu)) {
                                JalroDexApplication.getInstance().startActivity(AutoInvisetConfirmNewActivity.class);
                            } else if ("2".equals(currentInfo.automaticMenu)) {
                                JalroDexApplication.getInstance().startActivity(AutoInvisetNewActivity.class);
                            }
                        } else {
                            CMDialogUtil.showDialogNewOne(getActivity(), "您还没有开户！", new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    DaoControler.getInstance(MyAccountNewFragment.this).bsbOpen(3);
                                }
                            }, true, "马上去开户");
                        }
                    } else {
                        JalroDexApplication.getInstance().startActivity(ValidateUserAndPhoneActivity.class);
                    }
                } else {
                    CMLog.e("currentInfo为空");
                }

                break;
            // 管理散标债权列表
            case R.id.layout_my_sanbiao_id_yyjr:
                TCAgent.onEvent(getActivity(), "我的账户-我的散标债权列表按钮");
                // Same destination as layout_my_sanbiao_id, but gated on id number and phone, and
                // it leaves the count view's visibility alone.
                if (CurrentUserLoginData.getInstance().isHasIdNO() && CurrentUserLoginData.getInstance().isHasCellPhone()) {

                    startActivity(new Intent(getActivity(), InvestedProductNewActivity.class));

                    CurrentUserLoginData.getInstance().setInvestTimesTo0(); // 把用户又新增的投资个数清0
                } else {
                    JalroDexApplication.getInstance().startActivity(ValidateUserAndPhoneActivity.class);
                }
                break;
            case R.id.button_login: // 还没有登录
                startLoginActivity();
                break;
            case R.id.button_registe: // 注册新账户
                TCAgent.onEvent(getActivity(), "登录-注册新账户");
                // Register screen is told where it was opened from through COME_FROM_KEY = 2.
                JalroDexApplication.getInstance().startActivity(RegisterActivity.class, "COME_FROM_KEY", 2);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        CMLog.i("lk onCreate");
        // Reads the saved flag before super.onCreate. Without saved state the flag keeps its
        // default of false.
        if (savedInstanceState != null) {
            isShowTheFragment2 = savedInstanceState.getBoolean(ACTION_IS_SHOW_ACTIVITY, false);
            CMLog.d(TAG2, "onCreate()  isShowTheFragment=" + isShowTheFragment2);
        } else
            CMLog.d(TAG, "savedInstanceState == null");
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        CMLog.i("lk onCreateView");
        // Setup runs only on the first call. Later calls, after the view was destroyed and
        // recreated, reuse the same view and its listeners.
        if (mainView == null) {
            mainView = inflater.inflate(R.layout.fragment_main_tab_my_account, null);
            mRefreshableView = (JalrodexPullRefreshView) mainView.findViewById(R.id.refresh_root);
            mRefreshableView.setRefreshListener(this);
            mRefreshableViewYYJR = (JalrodexPullRefreshView) mainView.findViewById(R.id.refresh_root_youyang);
            mRefreshableViewYYJR.setRefreshListener(this);
            mainView.findViewById(R.id.layout_my_sanbiao_id_yyjr).setOnClickListener(this);
            textview_ceping = (TextView) mainView.findViewById(R.id.textview_ceping);
            textview_ceping_re = (TextView) mainView.findViewById(R.id.textview_ceping_re);
            ll_ceping = (LinearLayout) mainView.findViewById(R.id.ll_ceping);
            ll_ceping.setOnClickListener(this);
            imageview_bsb = (ImageView) mainView.findViewById(R.id.imageview_bsb);

            ll_fragment_my_account_no_login = (LinearLayout) mainView.findViewById(R.id.ll_fragment_my_account_no_login);
            button_login = (Button) mainView.findViewById(R.id.button_login);
            button_registe = (Button) mainView.findViewById(R.id.button_registe);
            imageview_reoid = mainView.findViewById(R.id.imageview_reoid);
            rl_goto_bsb = mainView.findViewById(R.id.rl_goto_bsb);
            imageview_reoid.setOnClickListener(this);
            rl_goto_bsb.setOnClickListener(this);
            button_registe.setOnClickListener(this);
            button_login.setOnClickListener(this);

            textview_my_account_coupon = (TextView) mainView.findViewById(R.id.textview_my_account_coupon);
            mTextViewAccumulatedEarnings = (TextView) mainView.findViewById(R.id.textView_accumulated_earnings_id);
            textView_total_num_id = (TextView) mainView.findViewById(R.id.textView_total_num_id);
            textView_can_use_num_id = (TextView) mainView.findViewById(R.id.textView_can_use_num_id);
            layout_my_total_num = mainView.findViewById(R.id.layout_my_total_num);
            layout_user_info_id = mainView.findViewById(R.id.layout_user_info_id);
            rl_account_cash = (Button) mainView.findViewById(R.id.rl_account_cash);
            rl_account_recharge = (Button) mainView.findViewById(R.id.rl_account_recharge);
            layout_transation_reord = (RelativeLayout) mainView.findViewById(R.id.layout_transation_reord);
            rl_account_calender = (RelativeLayout) mainView.findViewById(R.id.rl_account_calender);

            text_view_user_name = (TextView) mainView.findViewById(R.id.text_view_user_name);
            text_view_user_number = (TextView) mainView.findViewById(R.id.text_view_user_number);
            text_view_my_invest_add_num = (TextView) mainView.findViewById(R.id.text_view_my_invest_add_num);
            textview_transation_reord_id = (RelativeLayout) mainView.findViewById(R.id.textview_transation_reord_id);
            layout_get_friend_id = (RelativeLayout) mainView.findViewById(R.id.layout_get_friend_id);

            //优易人民币概况数据

            textView_msb_use_num_id_yyjr = (TextView) mainView.findViewById(R.id.textView_msb_use_num_id_yyjr);

            mTextViewAccumulatedEarningsYyjr = (TextView) mainView.findViewById(R.id.textView_accumulated_earnings_id_yyjr);

            layout_my_total_num.setOnClickListener(this);
            layout_user_info_id.setOnClickListener(this);

            layout_transation_reord.setOnClickListener(this);
            rl_account_calender.setOnClickListener(this);
            layout_get_friend_id.setOnClickListener(this);
            rl_account_recharge.setOnClickListener(this);
            rl_account_cash.setOnClickListener(this);
            mainView.findViewById(R.id.textview_big_recharge).setOnClickListener(this);
            textview_transation_reord_id.setOnClickListener(this);

            mainView.findViewById(R.id.layout_my_sanbiao_id).setOnClickListener(this);
            mainView.findViewById(R.id.layout_my_coupon_id).setOnClickListener(this);
            ivMyCoupon = (ImageView) mainView.findViewById(R.id.iv_my_coupon);

            // These Observables are static fields of other activities and outlive this fragment.
            // Each notification reaches update(), which is why onDestroy unregisters the same set.
            InvestConfirmActivity.onInvestOK.addObserver(this);
            LoginActivity.onLoginOK.addObserver(this);
            GestureActivity.onCheckWrong.addObserver(this);
            RegisterSecondStepActivity.gotoAccout.addObserver(this);
            ValidateUserAndPhoneActivity.gotoAccount.addObserver(this);
            YouYangWebActivity.gotoAccount.addObserver(this);
            RedeemActivity.onRedeemOK.addObserver(this);
            RegisterSecondStepActivity.onRegisterOK.addObserver(this);

        }
        // Runs on every onCreateView, so the user header matches the current login state whenever
        // the view is returned.
        refleshMyInfoView();
        return mainView;
    }

    @Override
    public void onDestroy() {
        CMLog.i("lk onDestroy");
        // The DaoControler listener and the Observable registrations from onCreateView are removed.
        DaoControler.removeListener(this);
        InvestConfirmActivity.onInvestOK.deleteObserver(this);
        LoginActivity.onLoginOK.deleteObserver(this);
        GestureActivity.onCheckWrong.deleteObserver(this);
        RegisterSecondStepActivity.gotoAccout.deleteObserver(this);
        ValidateUserAndPhoneActivity.gotoAccount.deleteObserver(this);
        YouYangWebActivity.gotoAccount.deleteObserver(this);
        RedeemActivity.onRedeemOK.deleteObserver(this);
        RegisterSecondStepActivity.onRegisterOK.deleteObserver(this);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onRefresh(JalrodexPullRefreshView jalrodexPullRefreshView) {
        CMLog.i(" onRefresh");

        // Both refresh layouts use this listener, so pulling either one reloads the same data.
        getMyAccountInfo();
    }

    @Override
    public void onResponseResult(List<ResultBase> resultObjList, int actionId, int stateCode, int recordCount) {
        // These steps run for every result, before any actionId check: mark loaded, stop both
        // refresh animations, close the current progress dialog.
        hasLoad = true;
        mRefreshableView.finishRefresh();
        mRefreshableViewYYJR.finishRefresh();
        CMLog.d(TAG, "actionId=" + actionId + "  resultCode=" + stateCode);
        CMDialogUtil.destoryDialog(mProgressDialog);
        // stateCode 2 shows the no-network toast, and stateCode 1 means a result list is present.
        // An empty list returns early; since each branch matches a single actionId, that skips no
        // other handling.
        if (actionId == 7) { // 我的账户信息
            if (stateCode == 2) {
                ToastUtil.show(JalroDexApplication.getInstance().getResources().getString(R.string.tips_error_no_net_connected));
            } else if (stateCode == 1) {
                if (resultObjList.size() <= 0)
                    return;
                ResultBase resultbase = resultObjList.get(0);

                // Code 0 fills the screen. Code 9999 clears the stored login flag and info,
                // requests logout and refreshes the header. Any other code shows the server
                // message.
                if (resultbase != null && resultbase.code == 0) {
                    initDataToView((MyAccountResultInfo) resultbase);

                } else if (resultbase.code == 9999) {
                    ToastUtil.show(resultbase.msg);
                    PersistTool.saveBoolean("isYYJRLogin", false);
                    PersistTool.saveString("yyjrLoginInfo", "");
                    DaoControler.getInstance(this).getLogout();
                    refleshMyInfoView();

                } else {
                    ToastUtil.show(resultbase.msg);
                }
            }
        }

        if (actionId == 110) { // 请求优易金融登陆信息

            if (stateCode == 2) {
                ToastUtil.show(JalroDexApplication.getInstance().getResources().getString(R.string.tips_error_no_net_connected));
            } else if (stateCode == 1) {
                if (resultObjList.size() <= 0)
                    return;
                ResultBase resultbase = resultObjList.get(0);

                if (resultbase != null && resultbase.code == 0) {
                    // Opens the returned URL with isHow 8, then removes this fragment from
                    // DaoControler's listeners.
                    YouYangLoginResultInfo youYangLoginResultInfo = (YouYangLoginResultInfo) resultbase;
                    Intent intent = new Intent(getActivity(), MyWebView.class);
                    intent.putExtra("url", youYangLoginResultInfo.data);
                    intent.putExtra("isHow", 8);
                    startActivity(intent);
                    DaoControler.removeListener(this);

                } else {
                    ToastUtil.show(resultbase.msg);
                }
            }
        }

        if (actionId == 111) {
            if (stateCode == 2) {
                ToastUtil.show(JalroDexApplication.getInstance().getResources().getString(R.string.tips_error_no_net_connected));
            } else if (stateCode == 1) {
                if (resultObjList.size() <= 0)
                    return;
                ResultBase resultbase = resultObjList.get(0);

                if (resultbase != null && resultbase.code == 0) {
                    YouYangLoginResultInfo youYangLoginResultInfo = (YouYangLoginResultInfo) resultbase;
                    Intent intent = new Intent(getActivity(), MyWebView.class);
                    intent.putExtra("url", youYangLoginResultInfo.data);
                    startActivity(intent);

                } else if (null != resultbase && resultbase.code == 1) {
                    //未绑卡去绑卡
                    Intent intent = new Intent(getActivity(), BankCardActivity.class);
                    intent.putExtra("target", "MyAccountNewFragment");
                    startActivity(intent);
                } else {
                    ToastUtil.show(resultbase.msg);
                }
            }
        }

        if (actionId == 88) { // 我的优惠券总数
            if (stateCode == 2) {
                ToastUtil.show(JalroDexApplication.getInstance().getResources().getString(R.string.tips_error_no_net_connected));
            } else if (stateCode == 1) {
                if (resultObjList.size() <= 0)
                    return;
                // Stored in the field before the code check, so MyCouponActivity receives this
                // object even when the response reports an error.
                myCouponCountInfo = (MyCouponCountInfo) resultObjList.get(0);

                if (myCouponCountInfo != null && myCouponCountInfo.code == 0) {
                    couponPastCount = myCouponCountInfo.getExpirecount();
                    couponCount = myCouponCountInfo.getUsablecount();
                    couponUsedCount = myCouponCountInfo.getUsedcount();
                    textview_my_account_coupon.setText("我的优惠券(" + couponCount + ")");
                    // viewSize "3" sets the flag, "0" clears it, and a non-numeric value such as
                    // "x" fails to parse and clears it in the catch. Null or empty keeps the
                    // previous value.
                    String viewSize = myCouponCountInfo.getViewSize();
                    if (viewSize != null) {
                        try {
                            if (!viewSize.isEmpty()) {
                                if (Integer.parseInt(viewSize) > 0) {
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
                    if (isHasNewCoupon) {
                        // 显示红点  动画  震动
                        if (myCouponCountInfo.getLoginTime() <= 1) {
                            ((MainTabActivity) getActivity()).changeUi(true, 1);
                        } else {
                            ((MainTabActivity) getActivity()).changeUi(true, 2);
                        }

                        // Shakes the coupon row and binds the badge to the coupon icon with the
                        // raw viewSize text, at size 7 with the dp flag set.
                        View animView = mainView.findViewById(R.id.layout_my_coupon_id);
                        Animation shakeAnim = AnimationUtils.loadAnimation(getContext(), R.anim.shake);
                        animView.startAnimation(shakeAnim);
                        if (badge == null) {
                            badge = new QBadgeView(getContext());
                        }
                        badge.bindTarget(ivMyCoupon).setBadgeText(myCouponCountInfo.getViewSize()).setBadgeTextSize(7f, true)
                                .setGravityOffset(0, 0, true);
                    } else {
                        if (badge != null) {
                            badge.hide(true);
                        }
                        ((MainTabActivity) getActivity()).changeUi(false, 2);
                    }

                    // Keeps the list of unviewed coupons from the same response.
                    isNotView = myCouponCountInfo.getIsNotView();

                } else if (myCouponCountInfo != null) {
                    ToastUtil.show(myCouponCountInfo.msg);
                }
            }
        }
        if (actionId == 102) { // 开户
            if (stateCode == 2) {
                ToastUtil.show(JalroDexApplication.getInstance().getResources().getString(R.string.tips_error_no_net_connected));
            } else if (stateCode == 1) {
                if (resultObjList.size() <= 0)
                    return;
                YouYangLoginResultInfo info = (YouYangLoginResultInfo) resultObjList.get(0);
                // The account-opening result opens info.link (not info.data) with isHow 4.
                if (info.code == 0) {
                    Intent intent = new Intent(getActivity(), YouYangWebActivity.class);
                    intent.putExtra("url", info.link);
                    intent.putExtra("isHow", 4);
                    startActivity(intent);
                } else {
                    ToastUtil.show(info.msg);
                }
            }
        }
        if (actionId == 113) {
            if (stateCode == 2) {
                ToastUtil.show(JalroDexApplication.getInstance().getResources().getString(R.string.tips_error_no_net_connected));
            } else if (stateCode == 1) {
                // Opens info.data with isHow 10 on code 0 and shows the message otherwise. This
                // branch reads the first element without checking the list size first.
                YouYangLoginResultInfo info = (YouYangLoginResultInfo) resultObjList.get(0);
                if (info.code == 0) {
                    Intent intent = new Intent(getActivity(), YouYangWebActivity.class);
                    intent.putExtra("url", info.data);
                    intent.putExtra("isHow", 10);
                    startActivity(intent);
                } else {
                    ToastUtil.show(info.msg);
                }
            }
        }
        if (actionId == 4555) {

            if (stateCode == 2) {
                ToastUtil.show(JalroDexApplication.getInstance().getResources().getString(R.string.tips_error_no_net_connected));
            } else if (stateCode == 1) {
                TransferResultInfo transferResultInfo = (TransferResultInfo) resultObjList.get(0);
                // Code 0 opens the returned data with isHow 13 and code 3 shows the message. Any
                // other code is ignored without feedback.
                if (transferResultInfo.code == 0) {
                    Intent intent = new Intent(getActivity(), YouYangWebActivity.class);
                    intent.putExtra("url", transferResultInfo.data);
                    intent.putExtra("isHow", 13);
                    startActivity(intent);
                } else if (transferResultInfo.code == 3) {
                    ToastUtil.show(transferResultInfo.msg);
                }
            }
        }
        if (actionId == 116) {
            if (stateCode == 2) {
                ToastUtil.show(JalroDexApplication.getInstance().getResources().getString(R.string.tips_error_no_net_connected));
            } else if (stateCode == 1) {
                if (resultObjList.size() <= 0)
                    return;
                CePingResultInfo info = (CePingResultInfo) resultObjList.get(0);
                if (info.code == 0) { //测评信息

                    // The panel is shown first, and the text colour and the hidden second line are
                    // reset before the cases, so a stale prompt from an earlier response is
                    // replaced.
                    ll_ceping.setVisibility(View.VISIBLE);
                    textview_ceping_re.setVisibility(View.GONE);
                    textview_ceping.setTextColor(Color.parseColor("#2badff"));
                    // An empty ceping_type shows the "not assessed" prompt, month "0" shows the
                    // "expired" prompt, and a valid assessment hides the whole panel.
                    if (info.ceping_type.isEmpty()) {
                        textview_ceping.setText("您尚未进行风险评测，");
                        textview_ceping.setTextColor(Color.parseColor("#a1a1a1"));
                        textview_ceping_re.setVisibility(View.VISIBLE);
                        textview_ceping_re.setText("请先评测");
                    } else if ("0".equals(info.month)) {
                        textview_ceping.setText("您的风险评测已过期，请");
                        textview_ceping.setTextColor(Color.parseColor("#a1a1a1"));
                        textview_ceping_re.setVisibility(View.VISIBLE);
                        textview_ceping_re.setText("重新评测");
                    } else {
                        ll_ceping.setVisibility(View.GONE);
                    }
                } else {
                    ToastUtil.show(info.msg);
                }
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        //执行自动授权提示
        if (PersistTool.getString("AutoAuth", "") != null && PersistTool.getString("AutoAuth", "").equals("4")) {
            showAlertDialog();
            PersistTool.saveString("AutoAuth", "");
        }

        // Chooses the layout: logged in with the stored isYYJRLogin flag shows the yyjr layout,
        // logged in without it shows the main layout, and logged out shows only the login prompt.
        if (PersistTool.getBoolean("isYYJRLogin", false) && LoginDao.isUserLogin()) { // 优益金融登陆了
            ll_fragment_my_account_no_login.setVisibility(View.GONE);
            mRefreshableView.setVisibility(View.GONE);
            mRefreshableViewYYJR.setVisibility(View.VISIBLE);
        } else if (LoginDao.isUserLogin()) { // 小马金融登陆了
            ll_fragment_my_account_no_login.setVisibility(View.GONE);
            mRefreshableView.setVisibility(View.VISIBLE);
            mRefreshableViewYYJR.setVisibility(View.GONE);
        } else {
            ll_fragment_my_account_no_login.setVisibility(View.VISIBLE);
            mRefreshableView.setVisibility(View.GONE);
            mRefreshableViewYYJR.setVisibility(View.GONE);
        }

        // 判断兑换之后，返回跳转到首页的我的账户

        MyShared myshared = new MyShared(getActivity());
        // 获取MainTabActivity

        MainTabActivity mainTabActivity = (MainTabActivity) JalroDexApplication.getInstance().getActivityByName(
                MainTabActivity.class.getSimpleName());
        // After a redemption the shared info holds "兑换". Then the main tab is switched to 80, a
        // shared constant is reset and the shared info is cleared so this happens once.
        if ("兑换".equals(myshared.getInfo().get("info").toString())) {
            ConstantShare.TIAMMA_AND_XINMA = 0;
            mainTabActivity.setCurrentTabToShow(80);
            myshared.clearAll();
        }

        // Coupon count and label are reset before the reload, so a failed coupon request leaves 0
        // instead of an old count.
        couponCount = "0";

        textview_my_account_coupon.setText("我的优惠券(0)");
        getMyAccountInfo();
        // Requests are asynchronous, so this reads the currentInfo from before the reload;
        // initDataToView sets the image again when the new result arrives.
        if (currentInfo!=null&&"0".equals(currentInfo.trustAccountStatus)) {
            imageview_bsb.setImageResource(R.drawable.jalrodex_goto_bsb_bank);
        } else {
            imageview_bsb.setImageResource(R.drawable.jalrodex_goto_bsb_right);
        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

        // Always saves true, regardless of the current value of isShowTheFragment2.
        outState.putBoolean(ACTION_IS_SHOW_ACTIVITY, true);
        CMLog.d(TAG, "onSaveInstanceState()");
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Static flag shared by every instance: true between onStart and onStop, readable from
        // other classes without a reference to the fragment.
        isAlive = true;

    }

    //通过静态变量来判断activity是否在前台运行
    public static boolean isAlive = false;

    @Override
    public void onStop() {
        CMLog.i("lk onStop");
        super.onStop();

        isAlive = false;
    }

    /**
     * 跳转到登录界面
     */
    public void startLoginActivity() {
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        // ACTION_NAME 1 is passed to the login screen. The delayed message ends any running
        // refresh animation about one second later, through mHandler.
        intent.putExtra("ACTION_NAME", 1);
        startActivity(intent);
        mHandler.sendEmptyMessageDelayed(0, 1000);

    }

    @Override
    public void update(Observable observable, Object data) {
        CMLog.i("我的账户" + data);

        // Only the gesture-check-failure string clears the account data; the other recognised
        // strings cause no change here. Non-String data equal to "4" shows a toast, and any other
        // non-String value clears the data.
        if (data != null && data instanceof String) {
            String str = (String) data;
            if (str.equals("LOGIN_OK_ACTION")) { // 登陆成功
            } else if (str.equals("REDEEM_OK_ACTION")) {
            } else if (str.equals("ACTION_CHECK_WRONG")) { // 手势密码错误
                initDataToView(null);
            } else if (str.equals("GOTO_ACCOUNT")) { // 跳转到我的账户
            } else if (str.equals("GOTO_ACCOUNT")) {

            } else if (str.equals(YouYangWebActivity.GOTO_ACCOUNT)) { //跳转到我的账户

            }
        } else {
            if (data.equals("4")) {
                ToastUtil.show("target：4");
            } else {
                initDataToView(null);
            }
        }
    }

}

/*
 * Shows a paged, pull-to-refresh list of debts that can be transferred, and starts a transfer from
 * a tapped row through an authorization dialog. Refresh and load-more requests go through
 * DaoControler with this fragment as listener, and onResponseResult handles the replies by tag: 50
 * for list pages, 455 for the transfer request sent from the dialog. The adapter reports taps
 * through onClick, which stores the ids and fee that the dialog and the 455 reply use later. The
 * list reloads from page 1 on every resume and whenever an observed observable sends the invest-OK
 * or login-OK string.
 */
package com.jalrodex.financial.client.ui.fragment;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.common.util.CMDialogUtil;
import com.android.common.util.ToastUtil;
import com.jalrodex.financial.client.R;
import com.jalrodex.financial.client.base.ResultBase;
import com.jalrodex.financial.client.controler.DaoControler;
import com.jalrodex.financial.client.info.TransferResultInfo;
import com.jalrodex.financial.client.info.TransferredDebtResultInfo;
import com.jalrodex.financial.client.listener.RequestResultListener;
import com.jalrodex.financial.client.ui.BannerActivity;
import com.jalrodex.financial.client.ui.BuyAssignActivity;
import com.jalrodex.financial.client.ui.InvestConfirmActivity;
import com.jalrodex.financial.client.ui.LoginActivity;
import com.jalrodex.financial.client.ui.YouYangWebActivity;
import com.jalrodex.financial.client.ui.adapter.TransferredDebtAdapter2;
import com.jalrodex.financial.client.util.NetworkUtil;
import com.jalrodex.financial.client.view.XListView;
import com.jalrodex.financial.client.view.JalrodexErrorStateView;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class TransferredChildFragment1 extends Fragment implements RequestResultListener, TransferredDebtAdapter2.OnTransferListener, XListView.IXListViewListener, Observer {

    private XListView mXListView = null;
    private JalrodexErrorStateView mErrorView = null;
    /**
     * Despite the name, this is set once a page comes back with fewer than 10 entries, which means
     * the end of the list is reached; onLoadMore then only closes the footer, and only onRefresh
     * clears it.
     */
    private boolean mIsLoadingDataFromNet = false;
    private TransferredDebtAdapter2 adapter;
    private View view = null;
    /**
     * Last page merged into the list; it moves only when a page reply succeeds, so a failed
     * load-more leaves it where it was.
     */
    private int mLoadingPageNum = 1;
    private int index = 0;
    /**
     * Set together with mInvestId and mPlanServiceFee by onClick; the confirm button sends the
     * latter two and the 455 reply puts the debt and invest ids into the next screen's intent.
     */
    private String mDebtId;
    private int mInvestId;
    private ProgressDialog mProgressDialog;
    private AlertDialog alertDialog;
    private String mPlanServiceFee;

    public TransferredChildFragment1() {
    }

    public TransferredChildFragment1(Context context, int pageIndex) {
        this.index = pageIndex;
    }

    /**
     * Wires up the list, adapter, error view and observers; onCreateView calls it only once per
     * instance because the view is cached. The error view's retry click shows the loading state
     * and reloads page 1, and an empty adapter triggers the same first load right away.
     */
    private void inintData() {
        mXListView = (XListView) view.findViewById(R.id.listview_coupon);
        mXListView.setDividerHeight(20);
        mErrorView = (JalrodexErrorStateView) view.findViewById(R.id.jalrodex_error_view_id);
        mXListView.setPullLoadEnable(true);
        mXListView.setXListViewListener(this);
        adapter = new TransferredDebtAdapter2();
        adapter.setOnTransferListener(this);
        mXListView.setAdapter(adapter);
        InvestConfirmActivity.onInvestOK.addObserver(this);
        BuyAssignActivity.onAssignOK.addObserver(this);
        LoginActivity.onLoginOK.addObserver(this);

        mErrorView.initErrorView(mXListView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mErrorView.refleshState(JalrodexErrorStateView.ErrorType.ERROR_TYPE_LOADING, null);
                onRefresh();
            }
        });

        if (adapter.getCount() < 1) {
            this.mErrorView.refleshState(JalrodexErrorStateView.ErrorType.ERROR_TYPE_LOADING, null);
            onRefresh();
        }
    }

    /**
     * Stops both the pull-down and the footer spinners and stamps the refresh time; the list reply
     * calls it only when rows are already shown.
     */
    private void onLoadOver() {// 加载完毕
        mXListView.stopRefresh();
        mXListView.stopLoadMore();
        mXListView.setRefreshTime("刚刚");
    }

    @Override
    public void onClick(int debtId, String planServiceFee, String mInvestId) {
        this.mDebtId = debtId + "";
        this.mInvestId = Integer.parseInt(mInvestId);
        this.mPlanServiceFee = planServiceFee;
        showAlertDialog();
    }

    /**
     * The agreement link opens the agreement page in BannerActivity, and the cross closes the
     * dialog. The confirm button sends the transfer request only while the agreement box is
     * checked; otherwise a toast asks the user to read the agreement first.
     */
    private void showAlertDialog() {
        alertDialog = new AlertDialog.Builder(getActivity()).create();
        // The content view is set after show() because AlertDialog installs its own layout when
        // first shown, which would replace a layout set before.
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setContentView(R.layout.alert_dialog_authorization_prompt);
        window.setWindowAnimations(R.style.myAlertDialog);

        //授权协议
        TextView tvAgreement = (TextView) window.findViewById(R.id.tv_authorization_agreement);
        tvAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent bannerIntent = new Intent(getActivity(), BannerActivity.class);
                bannerIntent.putExtra("BANNERURL", "https://agreements.example/static/agreement-chargeback-loan?requestSource=3");
                startActivity(bannerIntent);
            }
        });

        //点击关闭
        ImageView ivClose = (ImageView) window.findViewById(R.id.iv_alertdialog_cha);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        //确认授权协议
        final CheckBox cbAuthorizationAgreement = (CheckBox) window.findViewById(R.id.cb_authorization_agreement);
        Button btnIdentifyCode = (Button) window.findViewById(R.id.btn_authorization_agreement_identify);
        btnIdentifyCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cbAuthorizationAgreement.isChecked()) {
                    mProgressDialog = CMDialogUtil.showProgressDialog(getActivity(), "正在加载…", true);
                    // The reply comes back to onResponseResult with tag 455, which closes this
                    // progress dialog and, on success, the authorization dialog too.
                    DaoControler.getInstance(TransferredChildFragment1.this).getAssignmentDetailNew(mInvestId, mPlanServiceFee);
                } else {
                    ToastUtil.show("请先查看债权转让委托扣款授权协议");
                }

            }
        });

        // A touch outside the dialog doesn't dismiss it; clearing the flag below lets the dialog
        // window take input-method focus.
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept across view recreation, so inintData and its observer
        // registrations happen once per fragment instance rather than once per onCreateView.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_my_coupon_child2, null);
            inintData();
        }
        return view;
    }

    @Override
    public void onDetach() {
        // Clears the rows and unregisters from the three static observables added in inintData, so
        // their notifications no longer reach a detached fragment.
        super.onDetach();
        adapter.clearAll();
        DaoControler.getInstance(this);
        DaoControler.removeListener(this);
        InvestConfirmActivity.onInvestOK.deleteObserver(this);
        BuyAssignActivity.onAssignOK.deleteObserver(this);
        LoginActivity.onLoginOK.deleteObserver(this);
    }

    @Override
    public void onLoadMore() {
        // 判断数据是否已经全部加载完成
        if (!mIsLoadingDataFromNet) {
            // The next page is requested; the page number advances only when its reply succeeds.
            DaoControler.getInstance(TransferredChildFragment1.this).getTransferableDebtList(mLoadingPageNum + 1);
        } else {
            // Reached after a short last page: the spinner stops and the footer shows no more data
            // instead of sending a request.
            mXListView.stopLoadMore();
            mXListView.setFooterStateNoData();
        }
    }

    @Override
    public void onRefresh() {
        // Resets paging and the end-of-list flag before asking for page 1; the reply's page 1
        // branch replaces all rows rather than appending.
        mLoadingPageNum = 1;
        mIsLoadingDataFromNet = false;
        DaoControler.getInstance(TransferredChildFragment1.this).getTransferableDebtList(mLoadingPageNum);
    }

    @Override
    public void onResponseResult(List<ResultBase> resultList, int tag, int count, int page) {
        // Closes the progress dialog opened by the confirm button; this runs for every reply, list
        // pages included.
        CMDialogUtil.destoryDialog(mProgressDialog);
        // 可转让债权
        if (tag == 50) {
            if (adapter.getCount() > 0) {
                onLoadOver();
            }
            // Success needs exactly one reported result and an OK response; the first element
            // carries the size field checked below.
            if (count == 1 && NetworkUtil.isResponseOK(resultList)) {
                TransferredDebtResultInfo transferredDebtResultInfo = (TransferredDebtResultInfo) resultList.get(0);
                if (page == 1) {
                    if (transferredDebtResultInfo.size != 0) {
                        mErrorView.refleshState(JalrodexErrorStateView.ErrorType.ERROR_TYPE_NO_ERROR, null);
                        adapter.refreshAll(resultList);

                        // Example: page 1 yields 7 entries, so the flag is set and the footer
                        // shows no more data; 10 or more leave load-more enabled.
                        if (resultList != null && resultList.size() < 10) {
                            mIsLoadingDataFromNet = true;
                            mXListView.setFooterStateNoData();
                        }
                    } else {
                        mErrorView.refleshState(JalrodexErrorStateView.ErrorType.ERROR_TYPE_NO_DATA, null);
                    }
                } else {
                    // Example: with page 3 loaded, load-more asks for page 4 and only this line
                    // moves the counter to 4; if that reply fails the counter stays at 3, so the
                    // next pull asks for page 4 again.
                    mLoadingPageNum = page;
                    if (resultList != null && resultList.size() < 10) {
                        mIsLoadingDataFromNet = true;
                        mXListView.setFooterStateNoData();
                    }
                    if (transferredDebtResultInfo.size != 0) {
                        adapter.addResultListAtLast(resultList);
                    }

                }

            } else {
                // Failed reply: with no rows the error view shows the no-data message; with rows
                // already shown, they stay and the footer shows no more data.
                if (adapter.getCount() < 1) {
                    this.mErrorView.refleshState(JalrodexErrorStateView.ErrorType.ERROR_TYPE_NO_COUPON, "当前没有数据");
                } else {
                    mXListView.setFooterStateNoData();
                }
            }
        }
        // Reply to the confirm button's request. Code 0 opens YouYangWebActivity with the returned
        // data as its url, the stored ids and the fixed isHow value, then closes the authorization
        // dialog; any other code shows an error toast and leaves the dialog open.
        if (tag == 455) {
            TransferResultInfo resultInfo = (TransferResultInfo) resultList.get(0);
            if (resultInfo != null && resultInfo.code == 0) {
                Intent bannerIntent = new Intent(getActivity(), YouYangWebActivity.class);
                bannerIntent.putExtra("url", resultInfo.data);
                bannerIntent.putExtra("debtId", mDebtId);
                bannerIntent.putExtra("investId", mInvestId);
                bannerIntent.putExtra("isHow", 12);
                startActivity(bannerIntent);
                alertDialog.dismiss();
            } else {
                ToastUtil.show("请求有误，请重新操作");
            }
        }

    }

    @Override
    public void onResume() {
        // Every resume shows the loading state and reloads page 1, so the list is fetched again
        // after returning from another screen.
        super.onResume();
        mErrorView.refleshState(JalrodexErrorStateView.ErrorType.ERROR_TYPE_LOADING, null);
        onRefresh();
    }

    // 观察者回调
    @Override
    public void update(Observable observable, Object data) {
        // The payload is cast to String, so a non-String payload throws ClassCastException and a
        // null one throws NullPointerException at equals; only the invest-OK flag and the login-OK
        // string trigger a reload, other strings are ignored.
        String dataString = (String) data;

        if (dataString.equals(InvestConfirmActivity.INVEST_OK_FLAG) || dataString.equals("LOGIN_OK_ACTION")) {
            // Rows are cleared first, so nothing stale stays visible while the loading state waits
            // for page 1.
            adapter.clearAll();
            mLoadingPageNum = 1;
            onRefresh();
            mErrorView.refleshState(JalrodexErrorStateView.ErrorType.ERROR_TYPE_LOADING, null);
        }
    }

}

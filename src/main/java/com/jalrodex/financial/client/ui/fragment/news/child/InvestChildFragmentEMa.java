/*
 * Shows a paged, pull-to-refresh list of investment items and opens a detail screen for the tapped
 * one. Every load goes through DaoControler.loadInvestmentListEma(page, "1") and comes back
 * asynchronously in onResponseResult. There, type 311 fills or extends the adapter, while type 79
 * only stores a list. mLoadingPageNum and mIsLoadingDataFromNet are shared between onLoadMore and
 * onResponseResult, so only one load-more runs at a time and a failed page can be asked for again.
 * The fragment also observes InvestSuccessActivity.onInvestSuccessShowAccount: it registers once
 * when the views are built, unregisters in onDestroy, and reloads from page 1 when the matching
 * flag arrives.
 */
package com.jalrodex.financial.client.ui.fragment.news.child;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.android.common.util.CMDialogUtil;
import com.android.common.util.ToastUtil;
import com.jalrodex.financial.client.R;
import com.jalrodex.financial.client.base.ResultBase;
import com.jalrodex.financial.client.base.JalroDexApplication;
import com.jalrodex.financial.client.controler.DaoControler;
import com.jalrodex.financial.client.info.InvestmentResultInfo;
import com.jalrodex.financial.client.listener.RequestResultListener;
import com.jalrodex.financial.client.ui.InvestSuccessActivity;
import com.jalrodex.financial.client.ui.InvestmentDetailNewEmaActivity;
import com.jalrodex.financial.client.ui.adapter.InvestmentNewAdapter;
import com.jalrodex.financial.client.util.NetworkUtil;
import com.jalrodex.financial.client.view.XListView;
import com.jalrodex.financial.client.view.JalrodexErrorStateView;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class InvestChildFragmentEMa extends Fragment implements RequestResultListener, XListView.IXListViewListener, Observer {

    /**
     * Kept across onCreateView calls, so the layout is inflated and initSubView wired only once
     * per fragment instance.
     */
    private View mainView = null;
    private InvestmentNewAdapter mInvestmentAdapter;
    private XListView mXListView = null;
    private JalrodexErrorStateView mErrorView = null;
    /**
     * The page most recently requested: reset to 1 on create, refresh and invest success, raised
     * by onLoadMore, and stepped back when that page fails.
     */
    private int mLoadingPageNum = 1;
    /**
     * Blocks a second load-more until a type 311 or 79 response arrives; refresh and the
     * error-view retry neither check nor set it.
     */
    private boolean mIsLoadingDataFromNet = false;
    /**
     * Replaced by the page of each successful list response, so it holds that page alone rather
     * than everything shown.
     */
    private List<ResultBase> mResultInfoList = new ArrayList<>();
    /**
     * Stays null until a type 79 response arrives with requestType 1 and at least one entry.
     */
    private List<ResultBase> mNoviceResultInfoList;

    private void initSubView() {
        mXListView = (XListView) mainView.findViewById(R.id.xListView);
        mErrorView = (JalrodexErrorStateView) mainView.findViewById(R.id.jalrodex_error_view_id);

        // Enables pull-up paging and routes both gestures to onRefresh and onLoadMore below.
        mXListView.setPullLoadEnable(true);
        mXListView.setXListViewListener(this);

        mInvestmentAdapter = new InvestmentNewAdapter();
        mXListView.setAdapter(mInvestmentAdapter);
        mInvestmentAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                InvestmentResultInfo data = mInvestmentAdapter.getItem(position);
                // Only an exact "Y" marks the item special; the emptiness check keeps a null field
                // from reaching equals.
                String isSpecial = "N";
                if (!TextUtils.isEmpty(mInvestmentAdapter.getItem(position).campaignBorrow) && mInvestmentAdapter.getItem(position).campaignBorrow.equals("Y")) {
                    isSpecial = "Y";
                }
                boolean isShow = !TextUtils.isEmpty(mInvestmentAdapter.getItem(position).countdown) && mInvestmentAdapter.getItem(position).countdown.equals("Y");
                // An item whose countdown is "Y" cannot be opened yet, so a notice dialog is shown
                // instead of navigating.
                if (isShow) {
                    CMDialogUtil.showDialog(getActivity(), "提示", "新手标还未开始，请等待", null, null, false);
                } else {

                    // The intent targets the detail activity through the application context and
                    // carries the new-task flag.
                    Intent intent = new Intent(JalroDexApplication.getInstance(), InvestmentDetailNewEmaActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("isSpecial", isSpecial);
                    intent.putExtra("isTianMa", data.isTianMa);
                    // BORROW_ID comes from the borrow_id field, while BorrowId further down is the
                    // borrowId field turned into text; the two are separate fields.
                    intent.putExtra("BORROW_ID", mInvestmentAdapter.getItem(position).borrow_id);
                    intent.putExtra("BORROW_STATUS", mInvestmentAdapter.getItem(position).borrowStatus);
                    intent.putExtra("BORROW_NAME", mInvestmentAdapter.getItem(position).borrow_title);
                    // The detail screen gets canBuyInDetail 0 and target "ema" as the same fixed
                    // values for every item.
                    intent.putExtra("canBuyInDetail", 0);
                    intent.putExtra("target", "ema");
                    InvestmentResultInfo data1 = mInvestmentAdapter.getItem(position);
                    String combinationName = data1.borrow_title;
                    String BorrowId = data1.borrowId + "";
                    String repayment = "";
                    // Maps repayment codes 1 to 7 to display text. Any other code gets the
                    // unknown-status text.
                    if (data1.repayment == 1) {
                        repayment = "按月等额本息";
                    } else if (data1.repayment == 2) {
                        repayment = "按月付息,到期还本";
                    } else if (data1.repayment == 3) {
                        repayment = "秒还";
                    } else if (data1.repayment == 4) {
                        repayment = "一次性还款";
                    } else if (data1.repayment == 5) {
                        repayment = "按季付息，按季等额还本";
                    } else if (data1.repayment == 6) {
                        repayment = "按季付息，到期还本";
                    } else if (data1.repayment == 7) {
                        repayment = "按月付息，按季还本";
                    } else {
                        repayment = "状态未知";
                    }

                    intent.putExtra("combinationName", combinationName);
                    intent.putExtra("BorrowId", BorrowId);
                    intent.putExtra("repayment", repayment);

                    startActivity(intent);
                }
            }
        });
        // Retry from the error view shows the loading state and asks for page 1 directly, leaving
        // mLoadingPageNum as it was.
        mErrorView.initErrorView(mXListView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mErrorView.refleshState(JalrodexErrorStateView.ErrorType.ERROR_TYPE_LOADING, null);
                DaoControler.getInstance(InvestChildFragmentEMa.this).loadInvestmentListEma(1, "1");
            }
        });
        // Registered once here because initSubView runs only on the first inflate; onDestroy
        // removes it.
        InvestSuccessActivity.onInvestSuccessShowAccount.addObserver(this);
    }

    /**
     * Called first for every response so that both the refresh header and the load-more footer
     * stop, whichever one started the request.
     */
    private void onLoadOver() {
        mXListView.stopRefresh();
        mXListView.stopLoadMore();
        mXListView.setRefreshTime("刚刚");
    }

    /**
     * Builds a dialog from its own layout, centred in the window with zero offsets; tapping
     * outside it or either button closes it, and nothing else happens.
     */
    private void showDialog() {
        final Dialog mDialog = new Dialog(getActivity(), R.style.MMTheme_DataSheet);
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.dialog_of_child1, null);
        WindowManager.LayoutParams lp = mDialog.getWindow().getAttributes();
        lp.x = 0; // 新位置X坐标
        lp.y = 0; // 新位置Y坐标
        lp.gravity = Gravity.CENTER;
        mDialog.onWindowAttributesChanged(lp);
        mDialog.setCanceledOnTouchOutside(true); // 设置点击屏幕Dialog消失

        layout.findViewById(R.id.dialog_of_child1_cancel).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });

        layout.findViewById(R.id.dialog_of_child1_ok).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });

        mDialog.setContentView(layout);
        mDialog.show();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is reused when the fragment comes back, yet each call still starts a fresh
        // page-1 load and shows the loading state.
        if (mainView == null) {
            mainView = inflater.inflate(R.layout.fragment_child1, null);
            initSubView();
        }
        mLoadingPageNum = 1;
        DaoControler.getInstance(this).loadInvestmentListEma(1, "1");
        mErrorView.refleshState(JalrodexErrorStateView.ErrorType.ERROR_TYPE_LOADING, null);
        return mainView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Empties the adapter, so a later onCreateView starts from an empty list while its page-1
        // load runs.
        mInvestmentAdapter.clearAll();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        InvestSuccessActivity.onInvestSuccessShowAccount.deleteObserver(this);
    }

    @Override
    public void onLoadMore() {
        // Example: after page 1 is shown, a pull-up requests page 2 and sets the flag; further
        // pulls are ignored until that response clears it.
        if (!mIsLoadingDataFromNet) {
            mLoadingPageNum++;
            mIsLoadingDataFromNet = true;
            DaoControler.getInstance(this).loadInvestmentListEma(mLoadingPageNum, "1");
        }
    }

    @Override
    public void onRefresh() {
        // Resets paging and fetches page 1; the response replaces the adapter contents through the
        // pageNum == 1 branch.
        mLoadingPageNum = 1;
        DaoControler.getInstance(this).loadInvestmentListEma(1, "1");
    }

    @Override
    public void onResponseResult(List<ResultBase> baseInfoList, int infoType, int requestType, int pageNum) {
        onLoadOver();
        /*投资列表的成功和失败*/
        if (infoType == 311) {
            // Any list response, success or failure, frees the load-more guard.
            mIsLoadingDataFromNet = false;
            // An offline failure comes back with page 0.
            if (!(requestType == 1 && NetworkUtil.isResponseOK(baseInfoList)) && mLoadingPageNum > 1
                    && (pageNum == mLoadingPageNum || pageNum == 0)) {
                // Steps the page back so the next load-more asks for it again. Example: with
                // mLoadingPageNum at 3, page 3 fails with pageNum 3 or 0, so it drops to 2 and the
                // next pull requests 3. A failed page 1 never drops below 1, and a late failure
                // for page 2 leaves 3 untouched.
                mLoadingPageNum--;
            }
            if (requestType == 1 && NetworkUtil.isResponseOK(baseInfoList)) {
                mResultInfoList = baseInfoList;
                // Page 1 replaces the whole list; any later page is appended to what is already
                // shown.
                if (pageNum == 1) {
                    if (baseInfoList != null && baseInfoList.size() > 0) {
                        mErrorView.refleshState(JalrodexErrorStateView.ErrorType.ERROR_TYPE_NO_ERROR, null);
                        mInvestmentAdapter.refreshAll(baseInfoList);
                    } else {
                        mErrorView.refleshState(JalrodexErrorStateView.ErrorType.ERROR_TYPE_NO_DATA, null);
                    }
                } else {
                    mInvestmentAdapter.addList(baseInfoList);
                    // Fewer than 10 entries on a later page puts the footer into its no-data
                    // state. For example, 7 entries on page 3 end paging, while exactly 10 leave
                    // it on.
                    if (baseInfoList != null && baseInfoList.size() < 10) {
                        mXListView.setFooterStateNoData();
                    }
                }
            } else if (requestType == 5) {
                ToastUtil.show("网络异常，当前无可用网络");
                if (mInvestmentAdapter.getCount() == 0) {
                    mErrorView.refleshState(JalrodexErrorStateView.ErrorType.ERROR_TYPE_OTHER_ERROR, null);
                }
            } else if (requestType == 2) {
                ToastUtil.show("网络异常，当前无可用网络");
                if (mInvestmentAdapter.getCount() == 0) {
                    mErrorView.refleshState(JalrodexErrorStateView.ErrorType.ERROR_TYPE_NO_NET, null);
                }
            } else {
                if (mInvestmentAdapter.getCount() == 0) {
                    mErrorView.refleshState(JalrodexErrorStateView.ErrorType.ERROR_TYPE_NO_DATA, null);
                }
            }
            /*新手标信息成功和失败*/
        } else if (infoType == 79) {
            mIsLoadingDataFromNet = false;
            // Unlike the list branch, this stores the result without checking its code through
            // NetworkUtil.
            if (requestType == 1) {
                if (baseInfoList != null && baseInfoList.size() > 0) {
                    mNoviceResultInfoList = baseInfoList;
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void update(Observable observable, Object data) {
        if (data instanceof String) {
            String name = (String) data;
            // Reacts only to a String equal to the invest-success flag; other notifications are
            // ignored.
            if (name.equals(InvestSuccessActivity.ON_INVEST_SUCCESS_SHOW_ACCOUNT_FLAG)) {
                // The list is emptied before the reload, so the loading state covers an empty view
                // until page 1 returns.
                mInvestmentAdapter.clearAll();
                mLoadingPageNum = 1;
                DaoControler.getInstance(this).loadInvestmentListEma(mLoadingPageNum, "1");
                mErrorView.refleshState(JalrodexErrorStateView.ErrorType.ERROR_TYPE_LOADING, null);
            }
        }
    }

}

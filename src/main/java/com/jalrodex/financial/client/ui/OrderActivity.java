/*
 * Shows a paged list of reservable investment products, and opens a product's detail screen or a
 * how-to screen on tap. Page requests go through the DaoControler singleton, and their results
 * come back in onResponseResult under action id 98. A response with showDialogType 1 replaces the
 * shared CurrentInvestmentListData contents; any other value appends to them, and then the adapter
 * redraws. mLoadingPageNum and mIsLoadingDataFromNet together decide which page load-more asks for
 * and block overlapping load-more calls. The activity observes InvestSuccessActivity's observable
 * from setup until onDestroy, and restarts at page 1 when the success flag arrives.
 */
package com.jalrodex.financial.client.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.common.util.ToastUtil;
import com.jalrodex.financial.client.R;
import com.jalrodex.financial.client.base.ResultBase;
import com.jalrodex.financial.client.base.JalrodexBaseActivity;
import com.jalrodex.financial.client.controler.DaoControler;
import com.jalrodex.financial.client.data.CurrentInvestmentListData;
import com.jalrodex.financial.client.info.InvestmentResultInfo;
import com.jalrodex.financial.client.ui.adapter.InvestmentOrderAdapter;
import com.jalrodex.financial.client.util.NetworkUtil;
import com.jalrodex.financial.client.view.XListView;
import com.jalrodex.financial.client.view.JalrodexErrorStateView;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * 预约产品列表
 * 
 */
public class OrderActivity extends JalrodexBaseActivity implements XListView.IXListViewListener, Observer {

    private RelativeLayout rl_back;
    private XListView mXListView = null;
    private InvestmentOrderAdapter mInvestmentAdapter;
    private JalrodexErrorStateView mErrorView = null;
    /**
     * Set before a load-more request and cleared by every action-98 response, so a second pull-up
     * while a page is still loading sends nothing.
     */
    private boolean mIsLoadingDataFromNet = false;
    private TextView rl_order_investment;
    /**
     * Next page for load-more. It starts at 1 and goes up after each successful response, so once
     * the first page 1 arrives, load-more asks for page 2.
     */
    private int mLoadingPageNum = 1;

    /**
     * 初始化界面控件
     */
    private void invistView() {
        mXListView = (XListView) findViewById(R.id.xListView);
        mErrorView = (JalrodexErrorStateView) findViewById(R.id.jalrodex_error_view_id);
        rl_order_investment = (TextView) findViewById(R.id.rl_order_investment);
        rl_back = (RelativeLayout) findViewById(R.id.rl_back);
        rl_order_investment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(OrderActivity.this, HowToOrderActivity.class);
                startActivity(intent);
            }
        });

        // The activity itself is the listener, and onClickView below finishes the screen for the
        // rl_back id.
        rl_back.setOnClickListener(this);

        // Enables pull-up loading; the listener set next receives the onRefresh and onLoadMore
        // callbacks.
        mXListView.setPullLoadEnable(true);
        mXListView.setXListViewListener(this);
        mInvestmentAdapter = new InvestmentOrderAdapter();
        mXListView.setAdapter(mInvestmentAdapter);
        mInvestmentAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                InvestmentResultInfo info = mInvestmentAdapter.getItem(position);
                Intent intent = new Intent(OrderActivity.this, InvestmentDetailNewActivity.class);
                intent.putExtra("isOrder", true);
                // An activity value of 3 is passed on as isSpecial "Y" and any other value as "N";
                // isOrder also tells the detail screen that it was opened from this list.
                if (info.activity == 3) {
                    intent.putExtra("isSpecial", "Y");
                } else {
                    intent.putExtra("isSpecial", "N");
                }
                intent.putExtra("BORROW_ID", info.borrow_id);
                intent.putExtra("insuranceFlag", info.insuranceFlag);
                startActivity(intent);
            }
        });
        // The error view wraps the list, and its retry click shows the loading state and asks for
        // page 1 again.
        mErrorView.initErrorView(mXListView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mErrorView.refleshState(JalrodexErrorStateView.ErrorType.ERROR_TYPE_LOADING, null);
                DaoControler.getInstance(OrderActivity.this).loadInvestmentOrderList(1, true);
            }
        });

        /**
         * 投资成功后刷新界面
         */
        InvestSuccessActivity.onInvestSuccessShowAccount.addObserver(this);
    }

    /**
     * 刷新listview的状态
     */
    private void onLoadOver() {
        // Called at the top of every response, so the pull-down and pull-up indicators stop
        // whether the request succeeded or failed.
        mXListView.stopRefresh();
        mXListView.stopLoadMore();
        mXListView.setRefreshTime("刚刚");
    }

    @Override
    public void finish() {
        super.finish();
        // Empties the adapter after the base class finishes the activity, so every close path,
        // including the back button in onClickView, drops the listed items.
        mInvestmentAdapter.clearAll();
    }

    @Override
    protected void onClickView(View v) {
        switch (v.getId()) {
        case R.id.rl_back:
            finish();
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommend_order);
        invistView();
        mErrorView.refleshState(JalrodexErrorStateView.ErrorType.ERROR_TYPE_LOADING, null);
        // First load is page 1 with the loading state already shown; the success response then
        // moves mLoadingPageNum to 2.
        DaoControler.getInstance(this).loadInvestmentOrderList(1, true);
    }

    @Override
    protected void onDestroy() {
        // Removes this activity from the observable it joined in invistView, so later
        // invest-success notices no longer reach a destroyed screen.
        InvestSuccessActivity.onInvestSuccessShowAccount.deleteObserver(this);
        super.onDestroy();
    }

    @Override
    public void onLoadMore() {
        // Allows only one load-more at a time; onResponseResult clears the flag.
        if (!mIsLoadingDataFromNet) {
            mIsLoadingDataFromNet = true;
            DaoControler.getInstance(OrderActivity.this).loadInvestmentOrderList(mLoadingPageNum, true);
        }
    }

    @Override
    public void onRefresh() {
        // Pull-down resets paging and asks for page 1 again.
        mLoadingPageNum = 1;
        DaoControler.getInstance(OrderActivity.this).loadInvestmentOrderList(1, true);
    }

    @Override
    public void onResponseResult(List<ResultBase> resultList, int actId, int resultCode, int showDialogType) {
        onLoadOver();
        switch (actId) {
        case 98:
            mIsLoadingDataFromNet = false;
            // Success needs both resultCode 1 and NetworkUtil accepting the list. The page counter
            // goes up after refreshes and load-mores alike.
            if (resultCode == 1 && NetworkUtil.isResponseOK(resultList)) {
                mLoadingPageNum++;
                // showDialogType 1 replaces the shared list data, or shows the no-data state when
                // the result is empty; any other value appends to it.
                if (showDialogType == 1) {
                    if (resultList != null && resultList.size() > 0) {
                        mErrorView.refleshState(JalrodexErrorStateView.ErrorType.ERROR_TYPE_NO_ERROR, null);
                        CurrentInvestmentListData.getInstance().refreshAll(resultList);
                    } else {
                        mErrorView.refleshState(JalrodexErrorStateView.ErrorType.ERROR_TYPE_NO_DATA, null);
                    }
                } else {
                    CurrentInvestmentListData.getInstance().addResultListAtLast(resultList);
                    // Fewer than 10 rows is treated as the last page. For example, 7 rows switch
                    // the footer to its no-data state, while exactly 10 leave load-more enabled.
                    if (resultList != null && resultList.size() < 10) {
                        mXListView.setFooterStateNoData();
                    }
                }
                // The adapter redraws from the shared data updated above.
                mInvestmentAdapter.refreshAll();
            } else if (resultCode == 5) {
                ToastUtil.show("网络异常，当前无可用网络");
                // Error states cover the list only when it is empty, so a failed later page keeps
                // the existing rows on screen and shows only the toast.
                if (mInvestmentAdapter.getCount() == 0)
                    mErrorView.refleshState(JalrodexErrorStateView.ErrorType.ERROR_TYPE_OTHER_ERROR, null);
            } else if (resultCode == 2) {
                // Result code 2 shows the same toast as 5 but the no-network state instead of the
                // generic error state.
                ToastUtil.show("网络异常，当前无可用网络");
                if (mInvestmentAdapter.getCount() == 0)
                    mErrorView.refleshState(JalrodexErrorStateView.ErrorType.ERROR_TYPE_NO_NET, null);
            } else {
                // Any other result code shows no toast, and falls back to the no-data state only
                // when the list is empty.
                if (mInvestmentAdapter.getCount() == 0)
                    mErrorView.refleshState(JalrodexErrorStateView.ErrorType.ERROR_TYPE_NO_DATA, null);
            }
            break;
            }
    }

    /**
     * 投资成功后 刷新界面
     */
    @Override
    public void update(Observable observable, Object obj) {
        // Reacts only to the invest-success flag string; all other notifications are ignored.
        if (obj != null && obj instanceof String && ((String) obj).equals(InvestSuccessActivity.ON_INVEST_SUCCESS_SHOW_ACCOUNT_FLAG)) {
            // The adapter is cleared first, so the loading state appears over an empty list while
            // page 1 is fetched again.
            mInvestmentAdapter.clearAll();
            mLoadingPageNum = 1;
            onRefresh();
            mErrorView.refleshState(JalrodexErrorStateView.ErrorType.ERROR_TYPE_LOADING, null);
        }
    }
}

/*
 * Shows the paged list of investments still being funded, loaded through
 * DaoControler.getInvestedProductFunding. initSubView wires the list, adapter, retry button and
 * the invest and login Observable hooks once, then requests page 1. Pull-down and the retry button
 * reload page 1, scrolling appends the next page, and every reply is turned into adapter rows or
 * an error-view state in onResponseResult. mIsLoadingDataFromNet stops overlapping requests, and
 * mRefreshPending defers a refresh until the reply in flight is in. Rows here have no tap handler.
 */
package com.jalrodex.financial.client.ui.Invested;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalrodex.financial.client.R;
import com.jalrodex.financial.client.base.ResultBase;
import com.jalrodex.financial.client.controler.DaoControler;
import com.jalrodex.financial.client.data.CurrentInvestmentListData;
import com.jalrodex.financial.client.info.InvestedProductResultInfo;
import com.jalrodex.financial.client.listener.RequestResultListener;
import com.jalrodex.financial.client.ui.InvestConfirmActivity;
import com.jalrodex.financial.client.ui.LoginActivity;
import com.jalrodex.financial.client.ui.adapter.InvestedListAdapter;
import com.jalrodex.financial.client.util.NetworkUtil;
import com.jalrodex.financial.client.view.XListView;
import com.jalrodex.financial.client.view.JalrodexErrorStateView;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class InvestedSubFragment2 extends Fragment implements RequestResultListener, XListView.IXListViewListener, Observer {

    private InvestedListAdapter mInvestmentAdapter;

    private View mainView = null;

    private XListView mXListView = null;

    private JalrodexErrorStateView mErrorView = null;


    /**
     * Overwritten with 1 by the first onRefresh; each load-more raises it by one.
     */
    private int mLoadingPageNum = CurrentInvestmentListData.getInstance().getCurrentPageNum();

    /**
     * Set when a request goes out and cleared only by an errno-75 reply.
     */
    private boolean mIsLoadingDataFromNet = false;

    /**
     * Set by onRefresh during a load; the reply that clears the loading flag is then dropped for a
     * new page-1 request.
     */
    private boolean mRefreshPending = false;

    private void initSubView(){
        mXListView = (XListView) mainView.findViewById(R.id.xListView);
        mErrorView = (JalrodexErrorStateView) mainView.findViewById(R.id.jalrodex_error_view_id);
        mXListView.setPullLoadEnable(true);
        mXListView.setXListViewListener(this);
        // Both hooks are removed again in onDetach; update reloads the list on either notice.
        InvestConfirmActivity.onInvestOK.addObserver(this);
        LoginActivity.onLoginOK.addObserver(this);
        mInvestmentAdapter = new InvestedListAdapter(true, 2);
        mXListView.setAdapter(mInvestmentAdapter);


        // The retry handler shows the loading state and reloads page 1.
        mErrorView.initErrorView(mXListView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mErrorView.refleshState(JalrodexErrorStateView.ErrorType.ERROR_TYPE_LOADING, null);
                onRefresh();
            }
        });
        // With no rows yet, shows the loading state and asks for the first page.
        if (mInvestmentAdapter.getCount() < 1) {
            mErrorView.refleshState(JalrodexErrorStateView.ErrorType.ERROR_TYPE_LOADING, null);
            onRefresh();
        }
    }

    private void onLoadOver(){
        mXListView.stopRefresh();
        mXListView.stopLoadMore();
        mXListView.setRefreshTime("刚刚");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating only when mainView is null keeps initSubView, and so the observer
        // registrations, to once per instance.
        if(mainView == null) {
            mainView = inflater.inflate(R.layout.fragment_child1_invested, null);
            initSubView();
        }
        return mainView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        InvestConfirmActivity.onInvestOK.deleteObserver(this);
        LoginActivity.onLoginOK.deleteObserver(this);
        mInvestmentAdapter.clearAll();
        DaoControler.getInstance(this);
        DaoControler.removeListener(this);
    }

    @Override
    public void onLoadMore() {
        // A load in progress makes scrolling a no-op, so page numbers are not skipped.
        if (mIsLoadingDataFromNet) {
            return;
        }
        mLoadingPageNum ++;
        mIsLoadingDataFromNet = true;
        DaoControler.getInstance(this).getInvestedProductFunding(mLoadingPageNum);
    }

    @Override
    public void onRefresh() {
        // A refresh asked for while a page is loading runs once that reply is in, so the
        // reload after an investment or login is not lost.
        if (mIsLoadingDataFromNet) {
            mRefreshPending = true;
            return;
        }
        mLoadingPageNum = 1;
        mIsLoadingDataFromNet = true;
        DaoControler.getInstance(this).getInvestedProductFunding(1);
    }

    @Override
    public void onResponseResult(List<ResultBase> result, int errno, int errType, int actionTypeId) {
        // Only errno 75 replies are handled; others leave the loading flag as it was.
        if(errno == 75){//投标中
            mIsLoadingDataFromNet = false;
            // The queued refresh replaces this reply entirely: nothing is rendered and page 1 is
            // requested.
            if (mRefreshPending) {
                mRefreshPending = false;
                onRefresh();
                return;
            }
            // Animations are stopped only when the list already has rows.
            if(mInvestmentAdapter.getCount() > 0){
                onLoadOver();
            }
            if(errType == 1 && NetworkUtil.isResponseOK(result)){
                InvestedProductResultInfo info = (InvestedProductResultInfo)result.get(0);
                if(mLoadingPageNum == 1){
                    // Page 1 counts as having data when its first row carries a borrowTitle, a
                    // borrow_title or a fundDetailResultInfo; any row list passing that replaces
                    // all rows.
                    if(result!=null && result.size() > 0 && (!TextUtils.isEmpty(info.borrowTitle) || !TextUtils.isEmpty(info.borrow_title) || info.fundDetailResultInfo != null)){
                        mErrorView.refleshState(JalrodexErrorStateView.ErrorType.ERROR_TYPE_NO_ERROR, null);
                        mInvestmentAdapter.refreshAll(result);
                    }else{
                        mErrorView.refleshState(JalrodexErrorStateView.ErrorType.ERROR_TYPE_NO_DATA, "没有投标中记录");
                    }
                }else{
                    // Later pages use the same check as page 1 before appending.
                    if(result != null && (!TextUtils.isEmpty(info.borrowTitle) || !TextUtils.isEmpty(info.borrow_title) || info.fundDetailResultInfo != null)){
                        mInvestmentAdapter.addResultListAtLast(result);

                        // info.size below 10 on an appended page ends paging.
                        if(info.size < 10){
                            mXListView.setFooterStateNoData();
                        }
                    }
                    // This check counts the rows in the reply instead; e.g. a page of 4 rows sets
                    // the footer to no more data even if the check above did not append.
                    if(result != null && result.size() < 10){
                        mXListView.setFooterStateNoData();
                    }
                }
            }else{
                // A failed reply with no rows shows the empty-state message; with rows, they stay
                // and the footer reports no more data.
                if(mInvestmentAdapter.getCount() < 1){
                    mErrorView.refleshState(JalrodexErrorStateView.ErrorType.ERROR_TYPE_NO_DATA, "没有投标中记录");
                }else{
                    mXListView.setFooterStateNoData();
                }
            }
        }
    }

    @Override
    public void update(Observable o, Object data) {
        if (data instanceof String) {
            String flag = (String) data;
            // Investment confirmation and login both clear the rows and reload page 1 under the
            // loading state.
            if (flag.equals(InvestConfirmActivity.INVEST_OK_FLAG) || flag.equals("LOGIN_OK_ACTION")) {
                mInvestmentAdapter.clearAll();
                mLoadingPageNum = 1;
                onRefresh();
                mErrorView.refleshState(JalrodexErrorStateView.ErrorType.ERROR_TYPE_LOADING, null);
            }
        }
    }

}

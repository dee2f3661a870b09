/*
 * Shows the paged list of finished investments, loaded through
 * DaoControler.getInvestedProductFinished, and opens PayBackRecordActivity when a row is tapped.
 * initSubView wires the list, adapter, retry button and the invest and login Observable hooks
 * once, then requests page 1. Pull-down, retry and the observers reload page 1, scrolling appends
 * the next page, and onResponseResult turns each reply into rows or an error-view state.
 * mIsLoadingDataFromNet allows one request at a time from this fragment, and mRefreshPending
 * delays a refresh until the reply in flight has arrived.
 */
package com.jalrodex.financial.client.ui.Invested;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.jalrodex.financial.client.R;
import com.jalrodex.financial.client.base.ResultBase;
import com.jalrodex.financial.client.base.JalroDexApplication;
import com.jalrodex.financial.client.controler.DaoControler;
import com.jalrodex.financial.client.data.CurrentInvestmentListData;
import com.jalrodex.financial.client.info.InvestedProductResultInfo;
import com.jalrodex.financial.client.listener.RequestResultListener;
import com.jalrodex.financial.client.ui.InvestConfirmActivity;
import com.jalrodex.financial.client.ui.LoginActivity;
import com.jalrodex.financial.client.ui.PayBackRecordActivity;
import com.jalrodex.financial.client.ui.adapter.InvestedListAdapter;
import com.jalrodex.financial.client.util.NetworkUtil;
import com.jalrodex.financial.client.view.XListView;
import com.jalrodex.financial.client.view.JalrodexErrorStateView;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class InvestedSubFragment3 extends Fragment implements RequestResultListener, XListView.IXListViewListener, Observer {

    private InvestedListAdapter mInvestmentAdapter;

    private View mainView = null;

    private XListView mXListView = null;

    private JalrodexErrorStateView mErrorView = null;

    /**
     * The first onRefresh resets this to 1; load-more raises it by one per page.
     */
    private int mLoadingPageNum = CurrentInvestmentListData.getInstance().getCurrentPageNum();

    /**
     * Raised when a request is sent and cleared only by an errno-76 reply.
     */
    private boolean mIsLoadingDataFromNet = false;

    /**
     * Set by onRefresh during a load, so the reply in flight is dropped and page 1 is asked for
     * again.
     */
    private boolean mRefreshPending = false;

    private void initSubView(){
        mXListView = (XListView) mainView.findViewById(R.id.xListView);
        mErrorView = (JalrodexErrorStateView) mainView.findViewById(R.id.jalrodex_error_view_id);
        mXListView.setPullLoadEnable(true);
        mXListView.setXListViewListener(this);
        InvestConfirmActivity.onInvestOK.addObserver(this);
        // Removed again in onDetach; either notice makes update reload the list.
        LoginActivity.onLoginOK.addObserver(this);
        mInvestmentAdapter = new InvestedListAdapter(true, 3);
        mXListView.setAdapter(mInvestmentAdapter);

        mInvestmentAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Passes the tapped row's invest id and subsidy rate as strings and its side name
                // to the record screen.
                Intent intent = new Intent(JalroDexApplication.getInstance(), PayBackRecordActivity.class);
                // The application context is not an Activity, so Android needs
                // FLAG_ACTIVITY_NEW_TASK to start from it.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("BORROW_ID", "" + mInvestmentAdapter.getItem(position).investId);
                intent.putExtra("target", mInvestmentAdapter.getItem(position).forStandardSideName);
                intent.putExtra("xmedSubsidyRate", ""+mInvestmentAdapter.getItem(position).xmedSubsidyRate);
                JalroDexApplication.getInstance().startActivity(intent);
            }
        });

        // The retry handler shows the loading state and reloads page 1.
        mErrorView.initErrorView(mXListView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mErrorView.refleshState(JalrodexErrorStateView.ErrorType.ERROR_TYPE_LOADING, null);
                onRefresh();
            }
        });
        // With no rows yet, shows the loading state and requests the first page.
        if (mInvestmentAdapter.getCount() < 1) {
            mErrorView.refleshState(JalrodexErrorStateView.ErrorType.ERROR_TYPE_LOADING, null);
            onRefresh();
        }
    }

    /**
     * Stops both list animations and sets the header's refresh time text.
     */
    private void onLoadOver(){
        mXListView.stopRefresh();
        mXListView.stopLoadMore();
        mXListView.setRefreshTime("刚刚");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is built once and reused, which keeps the observer registrations in initSubView
        // to one per instance.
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
        // Ignored while a load runs, so page numbers cannot be skipped.
        if (mIsLoadingDataFromNet) {
            return;
        }
        // With two pages shown this asks for page 3.
        mLoadingPageNum ++;
        mIsLoadingDataFromNet = true;
        DaoControler.getInstance(this).getInvestedProductFinished(mLoadingPageNum);
    }

    @Override
    public void onRefresh() {
        if (mIsLoadingDataFromNet) {
            mRefreshPending = true;
            return;
        }
        mIsLoadingDataFromNet = true;
        mLoadingPageNum = 1;
        DaoControler.getInstance(this).getInvestedProductFinished(1);
    }

    @Override
    public void onResponseResult(List<ResultBase> result, int errno, int errType, int actionTypeId) {
        // Only replies with errno 76 are handled; other replies leave the loading flag set.
        if(errno == 76){//已完结
            mIsLoadingDataFromNet = false;
            // A queued refresh discards this reply and sends a page-1 request instead.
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
                // mLoadingPageNum is still the requested page, which tells a reload from an
                // append.
                if(mLoadingPageNum == 1){
                    // Page 1 has data when its first row has a borrowTitle, a borrow_title or a
                    // fundDetailResultInfo; then it replaces all rows, otherwise the empty-state
                    // message shows.
                    if(result!=null && result.size() > 0 && (!TextUtils.isEmpty(info.borrowTitle) || !TextUtils.isEmpty(info.borrow_title) || info.fundDetailResultInfo != null)){
                        mErrorView.refleshState(JalrodexErrorStateView.ErrorType.ERROR_TYPE_NO_ERROR, null);
                        mInvestmentAdapter.refreshAll(result);
                    }else{
                        mErrorView.refleshState(JalrodexErrorStateView.ErrorType.ERROR_TYPE_NO_DATA, "没有已完结记录");
                    }
                }else{
                    // Later pages also need info.size above 0 before their rows are appended.
                    if(result != null && info.size > 0 && (!TextUtils.isEmpty(info.borrowTitle) || !TextUtils.isEmpty(info.borrow_title) || info.fundDetailResultInfo != null)){
                        mInvestmentAdapter.addResultListAtLast(result);

                        // info.size below 10 marks the last page.
                        if(info.size < 10){
                            mXListView.setFooterStateNoData();
                        }
                    }
                    // The row count of the reply also ends paging, e.g. a page of 6 rows sets the
                    // footer to no more data.
                    if(result != null && result.size() < 10){
                        mXListView.setFooterStateNoData();
                    }
                }
            }else{
                // A failed reply with no rows shows the empty-state message; with rows, they are
                // kept and only the footer changes.
                if(mInvestmentAdapter.getCount() < 1){
                    mErrorView.refleshState(JalrodexErrorStateView.ErrorType.ERROR_TYPE_NO_DATA, "没有已完结记录");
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
            // Investment confirmation and login both clear the rows, reload page 1 and show the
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

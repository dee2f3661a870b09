/*
 * Shows one paged list of the user's investments, loaded through
 * DaoControler.getInvestedProductBacking and reloaded by pull-down, load-more, the error view's
 * retry button, or invest and login notices. initSubView wires the list, adapter, error view and
 * the two Observable hooks once, then asks for page 1. Each reply comes back through
 * onResponseResult, which either fills the adapter or sets the error view's state.
 * mIsLoadingDataFromNet keeps this fragment's requests from overlapping, and mRefreshPending holds
 * a refresh asked for meanwhile until the running reply arrives. onDetach undoes the observer and
 * listener registrations.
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

import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;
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

public class InvestedSubFragment1 extends Fragment implements RequestResultListener, XListView.IXListViewListener, Observer {

    private InvestedListAdapter mInvestmentAdapter;

    private View mainView = null;

    private XListView mXListView = null;

    private JalrodexErrorStateView mErrorView = null;

    /**
     * Starts from the shared page number, but the first load goes through onRefresh, which resets
     * it to 1; load-more then counts up from there.
     */
    private int mLoadingPageNum = CurrentInvestmentListData.getInstance().getCurrentPageNum();

    /**
     * True from sending a request until its errno-74 reply arrives; onRefresh and onLoadMore both
     * check it before sending.
     */
    private boolean mIsLoadingDataFromNet = false;

    /**
     * Set when onRefresh is called during a load; the next reply is then dropped and a fresh
     * page-1 request is sent instead.
     */
    private boolean mRefreshPending = false;

    private void initSubView(){
        mXListView = (XListView) mainView.findViewById(R.id.xListView);
        mErrorView = (JalrodexErrorStateView) mainView.findViewById(R.id.jalrodex_error_view_id);
        mXListView.setPullLoadEnable(true);
        mXListView.setXListViewListener(this);
        // Registered here and removed in onDetach; update reloads the list when either one fires.
        InvestConfirmActivity.onInvestOK.addObserver(this);
        LoginActivity.onLoginOK.addObserver(this);
        mInvestmentAdapter = new InvestedListAdapter(true, 1);
        mXListView.setAdapter(mInvestmentAdapter);

        mInvestmentAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Opens PayBackRecordActivity for the tapped row, passing its invest id and
                // subsidy rate as strings along with the side name.
                Intent intent = new Intent(JalroDexApplication.getInstance(), PayBackRecordActivity.class);
                // The intent is started from the application context, not an Activity, and Android
                // needs FLAG_ACTIVITY_NEW_TASK for that.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("BORROW_ID", "" + mInvestmentAdapter.getItem(position).investId);
                intent.putExtra("target", mInvestmentAdapter.getItem(position).forStandardSideName);
                intent.putExtra("xmedSubsidyRate", ""+mInvestmentAdapter.getItem(position).xmedSubsidyRate);
                JalroDexApplication.getInstance().startActivity(intent);
            }
        });
        // The retry handler shows the loading state and asks for page 1 again.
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
     * Ends both the pull-down and the load-more animations and sets the header's refresh time
     * text.
     */
    private void onLoadOver(){
        mXListView.stopRefresh();
        mXListView.stopLoadMore();
        mXListView.setRefreshTime("刚刚");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated once and reused, so initSubView and its observer registrations run
        // once per fragment instance.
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
        // Clearing both flags lets a reattached fragment load again even though the reply to a
        // request cut off by removeListener never arrives here.
        mIsLoadingDataFromNet = false;
        mRefreshPending = false;
    }

    @Override
    public void onLoadMore() {
        // Ignored while a load runs, so a second scroll cannot skip a page number.
        if (mIsLoadingDataFromNet) {
            return;
        }
        mIsLoadingDataFromNet = true;
        // The page number is raised before the request; with pages 1 and 2 shown, the request is
        // for page 3.
        mLoadingPageNum ++;
        DaoControler.getInstance(this).getInvestedProductBacking(mLoadingPageNum);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getName());
        TCAgent.onPageEnd(getActivity(), getClass().getName());
    }

    @Override
    public void onRefresh() {
        if (mIsLoadingDataFromNet) {
            mRefreshPending = true;
            return;
        }
        mIsLoadingDataFromNet = true;
        mLoadingPageNum = 1;
        DaoControler.getInstance(this).getInvestedProductBacking(1);
    }

    @Override
    public void onResponseResult(List<ResultBase> result, int errno, int errType, int actionTypeId) {
        // Only replies with errno 74 are handled; any other reply leaves the loading flag set.
        if(errno == 74){//回款中
            mIsLoadingDataFromNet = false;
            // A queued refresh wins: this reply is not rendered and page 1 is requested again,
            // e.g. a page-3 reply arriving after a login is dropped.
            if (mRefreshPending) {
                mRefreshPending = false;
                onRefresh();
                return;
            }
            if(mInvestmentAdapter.getCount() > 0){
                onLoadOver();
            }
            if(errType == 1 && NetworkUtil.isResponseOK(result)){
                InvestedProductResultInfo info = (InvestedProductResultInfo)result.get(0);
                // mLoadingPageNum still holds the page that was asked for, which tells a reload
                // from an append.
                if(mLoadingPageNum == 1){
                    // Page 1 replaces every row; a first row with an empty borrowTitle counts as
                    // no data and shows the empty-state message.
                    if(result!=null && result.size() > 0 && !TextUtils.isEmpty(info.borrowTitle)){
                        mErrorView.refleshState(JalrodexErrorStateView.ErrorType.ERROR_TYPE_NO_ERROR, null);
                        mInvestmentAdapter.refreshAll(result);
                    }else{
                        mErrorView.refleshState(JalrodexErrorStateView.ErrorType.ERROR_TYPE_NO_DATA, "没有回款中记录");
                    }
                }else{
                    if(result != null && (!TextUtils.isEmpty(info.borrowTitle))){
                        mInvestmentAdapter.addResultListAtLast(result);

                        // A page with fewer than 10 items is taken as the last one, e.g. info.size
                        // 7 on page 3 sets the footer to no more data.
                        if(info.size < 10){
                            mXListView.stopLoadMore();
                            mXListView.setFooterStateNoData();
                        }
                    }
                    if(result != null && info.size < 10){
                        mXListView.setFooterStateNoData();
                    }
                }
            }else{
                // On a failed reply an empty list shows the empty-state message, while a list with
                // rows keeps them and only its footer changes.
                if(mInvestmentAdapter.getCount() < 1){
                    mErrorView.refleshState(JalrodexErrorStateView.ErrorType.ERROR_TYPE_NO_DATA, "没有回款中记录");
                }else{
                    mXListView.setFooterStateNoData();
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with the page-end calls in onPause so both analytics services time this page.
        MobclickAgent.onPageStart(getClass().getName());
        TCAgent.onPageStart(getActivity(), getClass().getName());
    }

    @Override
    public void update(Observable o, Object data) {
        if (data instanceof String) {
            String flag = (String) data;
            // An investment confirmation and a login both reload from page 1; rows are cleared
            // first so old data does not show under the loading state.
            if (flag.equals(InvestConfirmActivity.INVEST_OK_FLAG) || flag.equals("LOGIN_OK_ACTION")) {
                mInvestmentAdapter.clearAll();
                mLoadingPageNum = 1;
                onRefresh();
                mErrorView.refleshState(JalrodexErrorStateView.ErrorType.ERROR_TYPE_LOADING, null);
            }
        }
    }

}

/*
 * Shows a list of coupon records with an empty-state view, and keeps the last non-empty list
 * passed to initDataFragment in mResultInfoList. refleshListView pushes that list into the
 * adapter. It runs both when data arrives and on every onCreateView, so a list that came before
 * the view existed appears once the view is built. Paging requests go through DaoControler, and
 * action 3 replies are written into the shared CurrentInvestmentListData singleton. The fragment
 * observes both BuyAssignActivity.onAssignOK and InvestConfirmActivity.onInvestOK from initSubView
 * until onDestroy.
 */
package com.jalrodex.financial.client.ui.hb;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.jalrodex.financial.client.R;
import com.jalrodex.financial.client.base.ResultBase;
import com.jalrodex.financial.client.controler.DaoControler;
import com.jalrodex.financial.client.data.CurrentInvestmentListData;
import com.jalrodex.financial.client.info.MyCounponResultInfo;
import com.jalrodex.financial.client.listener.RequestResultListener;
import com.jalrodex.financial.client.ui.BuyAssignActivity;
import com.jalrodex.financial.client.ui.InvestConfirmActivity;
import com.jalrodex.financial.client.ui.adapter.HongBaoAdapter;
import com.jalrodex.financial.client.util.NetworkUtil;
import com.jalrodex.financial.client.view.XListView;
import com.jalrodex.financial.client.view.JalrodexErrorStateView;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * 我的红包-》过期红包
 */
public class HongbaoFragment3 extends Fragment implements XListView.IXListViewListener, RequestResultListener, Observer {

    private View mainView = null;
    private ListView mXListView = null;
    private JalrodexErrorStateView mErrorView = null;
    private HongBaoAdapter mHongBaoAdapter;
    /**
     * Latest non-empty list, re-applied to the adapter on each onCreateView.
     */
    private List<MyCounponResultInfo> mResultInfoList;
    /**
     * The starting page comes from the shared singleton; onRefresh and invest-OK reset it to 1,
     * and each accepted response increments it.
     */
    private int mLoadingPageNum = CurrentInvestmentListData.getInstance().getCurrentPageNum();
    private boolean mIsLoadingDataFromNet = false;// 是否正在从网络加载数据

    /**
     * 设置数据，刷新listView
     * 
     * @param resultInfoList
     */
    public void initDataFragment(List<MyCounponResultInfo> resultInfoList) {

        // A null or empty list is ignored, so the previously stored list stays.
        if (resultInfoList != null && resultInfoList.size() > 0) {

            mResultInfoList = resultInfoList;
            // Before initSubView runs, the adapter is null and this does nothing; the stored list
            // is applied later in onCreateView.
            refleshListView();

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        if (mainView == null) {
            mainView = inflater.inflate(R.layout.fragment_hongbao, null);
            initSubView();
            mErrorView.refleshState(JalrodexErrorStateView.ErrorType.ERROR_TYPE_NO_DATA, "你还没有过期的体验金券哦");
        } else {
            // A view can have only one parent, so the cached view is detached from its old
            // container before being returned again.
            ViewGroup viewParent = (ViewGroup) mainView.getParent();
            if (viewParent != null) {
                viewParent.removeView(mainView);
            }
        }
        // 刷新cListView
        refleshListView();
        return mainView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the fragment from both observables it joined in initSubView.
        BuyAssignActivity.onAssignOK.deleteObserver(this);
        InvestConfirmActivity.onInvestOK.deleteObserver(this);
    }

    @Override
    public void onLoadMore() {

        if (!mIsLoadingDataFromNet) {
            mIsLoadingDataFromNet = true;
            DaoControler.getInstance(this).loadInvestmentList(mLoadingPageNum, "1");
        }

    }

    @Override
    public void onRefresh() {
        // Only resets the counter; no request is issued here.
        mLoadingPageNum = 1;
    }

    @Override
    public void onResponseResult(List<ResultBase> resultInfoList, int actionId, int code, int pageNum) {

        if (actionId != 3) {
            return;
        }

        // Cleared before the result checks so a failed reply does not block later onLoadMore
        // calls.
        mIsLoadingDataFromNet = false;

        if (code != 1) {
            return;
        }

        if (!NetworkUtil.isResponseOK(resultInfoList)) {
            return;
        }
        // 下拉一次，加1
        mLoadingPageNum++;
        // The reply's page number chooses between replacing and appending the shared data.
        if (pageNum == 1) {
            if (resultInfoList != null && resultInfoList.size() > 0) {
                mErrorView.refleshState(JalrodexErrorStateView.ErrorType.ERROR_TYPE_NO_ERROR, null);
                CurrentInvestmentListData.getInstance().refreshAll(resultInfoList);
            } else {
                mErrorView.refleshState(JalrodexErrorStateView.ErrorType.ERROR_TYPE_NO_DATA, null);
            }
        } else {// 加载更多
            CurrentInvestmentListData.getInstance().addResultListAtLast(resultInfoList);
            int currSize = resultInfoList != null ? resultInfoList.size() : 0;
        }

    }

    @Override
    public void update(Observable observable, Object data) {
        if (data instanceof String) {
            String flag = (String) data;
            // The fragment observes both observables, but only data equal to INVEST_OK_FLAG
            // triggers a reload, whichever observable sends it.
            if (flag.equals(InvestConfirmActivity.INVEST_OK_FLAG)) {
                mLoadingPageNum = 1;
                DaoControler.getInstance(this).loadInvestmentList(1, "1");
                mErrorView.refleshState(JalrodexErrorStateView.ErrorType.ERROR_TYPE_LOADING, null);
            }
        }
    }

    /**
     * 初始化mainview包含的子view
     */
    private void initSubView() {
        mXListView = (ListView) mainView.findViewById(R.id.xListView);
        mErrorView = (JalrodexErrorStateView) mainView.findViewById(R.id.jalrodex_error_view_id);

        mHongBaoAdapter = new HongBaoAdapter(getActivity());
        mXListView.setAdapter(mHongBaoAdapter);

        mErrorView.initErrorView(mXListView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // initSubView runs once per inflated mainView, so each observable gets one registration.
        BuyAssignActivity.onAssignOK.addObserver(this);
        InvestConfirmActivity.onInvestOK.addObserver(this);

    }

    /**
     * 刷新ListView
     */
    private void refleshListView() {
        // The adapter check covers calls made before initSubView; mErrorView is assigned in the
        // same method, so it is non-null whenever the adapter is.
        if (mHongBaoAdapter != null && mResultInfoList != null && mResultInfoList.size() > 0) {
            mErrorView.refleshState(JalrodexErrorStateView.ErrorType.ERROR_TYPE_NO_ERROR, null);
            mHongBaoAdapter.refreshData(mResultInfoList);
        }
    }
}

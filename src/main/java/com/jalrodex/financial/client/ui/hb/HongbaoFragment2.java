/*
 * Shows a list of coupon records through a HongBaoAdapter, with an error/empty-state view laid
 * over the list. Data handed to initDataFragment before the view exists is held in mPendingList
 * and applied once onCreateView has built the subviews. onLoadMore and onRefresh request pages
 * from DaoControler. onResponseResult handles only action 3 replies, advancing the page counter
 * and writing the results into the shared CurrentInvestmentListData singleton rather than into the
 * adapter. The fragment observes InvestConfirmActivity.onInvestOK from initSubView until
 * onDestroy, and an invest-OK notice reloads page 1.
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
import com.jalrodex.financial.client.ui.InvestConfirmActivity;
import com.jalrodex.financial.client.ui.adapter.HongBaoAdapter;
import com.jalrodex.financial.client.util.NetworkUtil;
import com.jalrodex.financial.client.view.XListView;
import com.jalrodex.financial.client.view.JalrodexErrorStateView;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * 已使用的体验金券
 */
public class HongbaoFragment2 extends Fragment implements XListView.IXListViewListener ,RequestResultListener,Observer{

    /**
     * Inflated once and reused across onCreateView calls, so the subviews, adapter and observer
     * registration survive view recreation.
     */
    private View mainView = null;
    private ListView mXListView = null;
    private JalrodexErrorStateView mErrorView = null;
    private HongBaoAdapter mHongBaoAdapter ;
    /** A list that arrived before the page was built; onCreateView applies it. */
    private List<MyCounponResultInfo> mPendingList;
    /**
     * The starting page is read from the shared singleton at construction; onRefresh and invest-OK
     * reset it to 1, and each accepted response increments it.
     */
    private int mLoadingPageNum = CurrentInvestmentListData
            .getInstance().getCurrentPageNum();
    /**
     * Only onLoadMore checks and sets this; any action 3 response clears it, even a failed one.
     */
    private boolean mIsLoadingDataFromNet = false;//是否正在从网络加载数据

    /**
     * 设置数据，刷新listView
     * @param resultInfoList
     */
    public void initDataFragment(List<MyCounponResultInfo> resultInfoList) {
        // A null mErrorView means initSubView has not run and the adapter does not exist yet, so
        // the list is kept for onCreateView to apply.
        if (mErrorView == null) {
            mPendingList = resultInfoList;
            return;
        }

        // A null or empty list changes nothing, leaving the no-data state set in onCreateView.
        if (resultInfoList != null && resultInfoList.size() > 0) {

            mErrorView.refleshState(JalrodexErrorStateView.ErrorType.ERROR_TYPE_NO_ERROR, "你还没有可用的体验金券哦");
            mHongBaoAdapter.refreshData(resultInfoList);

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
            @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // A view can have only one parent, so on later calls the cached view is detached from its
        // old container before it is returned.
        if (mainView == null) {
            mainView = inflater.inflate(R.layout.fragment_hongbao, null);
            initSubView();
            // The no-data state is set before the pending list is applied, so pending data
            // replaces it.
            mErrorView.refleshState(JalrodexErrorStateView.ErrorType.ERROR_TYPE_NO_DATA, "你还没有已用的体验金券哦");
            if (mPendingList != null) {
                initDataFragment(mPendingList);
            }
        } else {
            ViewGroup viewParent = (ViewGroup) mainView.getParent();
            if (viewParent != null) {
                viewParent.removeView(mainView);
            }
        }
        return mainView;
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
        mLoadingPageNum = 1;
        // Always asks for page 1, whatever mIsLoadingDataFromNet says.
        DaoControler.getInstance(this).loadInvestmentList(1, "1");
    }

    @Override
    public void onResponseResult(List<ResultBase> resultInfoList, int actionId,
            int code, int pageNum) {

        // Replies for any other action id are ignored and leave the loading flag untouched.
        if (actionId != 3) {
            return;
        }

        // Cleared before the result checks so a failed reply does not block later load-more
        // requests.
        mIsLoadingDataFromNet = false;

        if (code != 1) {
            return;
        }

        if (!NetworkUtil.isResponseOK(resultInfoList)) {
            return;
        }
        //下拉一次，加1
        mLoadingPageNum++;
        // The reply's page number, not mLoadingPageNum, decides whether the shared data is
        // replaced or appended to.
        if (pageNum == 1) {
            if (resultInfoList != null && resultInfoList.size() > 0) {
                mErrorView.refleshState(JalrodexErrorStateView.ErrorType.ERROR_TYPE_NO_ERROR, null);
                CurrentInvestmentListData.getInstance().refreshAll(
                        resultInfoList);
            } else {
                mErrorView.refleshState(JalrodexErrorStateView.ErrorType.ERROR_TYPE_NO_DATA, null);
            }
        } else {//加载更多
            CurrentInvestmentListData.getInstance().addResultListAtLast(
                    resultInfoList);
            int currSize = resultInfoList != null ? resultInfoList.size() : 0;
        }

    }


    @Override
    public void update(Observable observable, Object data) {
        if (data instanceof String) {
            String flag = (String) data;
            // Any notification whose data equals INVEST_OK_FLAG reloads from page 1; other data is
            // ignored.
            if (flag.equals(InvestConfirmActivity.INVEST_OK_FLAG)) {
                mLoadingPageNum = 1;
                DaoControler.getInstance(this).loadInvestmentList(1, "1");
                mErrorView.refleshState(JalrodexErrorStateView.ErrorType.ERROR_TYPE_LOADING, null);
            }
        }
    }

    @Override
    public void onDestroy() {
        // Pairs with addObserver in initSubView; java.util.Observable keeps a reference to each
        // registered observer until it is removed.
        InvestConfirmActivity.onInvestOK.deleteObserver(this);
        super.onDestroy();
    }

    /**
     * 初始化mainview包含的子view
     */
    private void initSubView() {
        mXListView = (ListView) mainView.findViewById(R.id.xListView);
        mErrorView = (JalrodexErrorStateView) mainView
                .findViewById(R.id.jalrodex_error_view_id);

        // The adapter exists only from here on, which is why initDataFragment defers lists that
        // arrive earlier.
        mHongBaoAdapter = new HongBaoAdapter(getActivity());
        mXListView.setAdapter(mHongBaoAdapter);

        mErrorView.initErrorView(mXListView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {


            }
        });

        // initSubView runs once per inflated mainView, so the fragment registers once.
        InvestConfirmActivity.onInvestOK.addObserver(this);

    }


}

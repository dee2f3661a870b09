/*
 * Shows a paged, pull-to-refresh list of transferred debts loaded through DaoControler with this
 * fragment as listener; only replies tagged 52 are handled. onRefresh reloads page 1 and replaces
 * the rows, while onLoadMore raises the page counter before asking for the next page and
 * onResponseResult lowers it again if that reply fails. A reload also runs on every resume and
 * when an observed observable sends the invest-OK or login-OK string; inintData adds these
 * observers and onDetach removes them.
 */
package com.jalrodex.financial.client.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalrodex.financial.client.R;
import com.jalrodex.financial.client.base.ResultBase;
import com.jalrodex.financial.client.controler.DaoControler;
import com.jalrodex.financial.client.info.TransferredDebtResultInfo;
import com.jalrodex.financial.client.listener.RequestResultListener;
import com.jalrodex.financial.client.ui.BuyAssignActivity;
import com.jalrodex.financial.client.ui.InvestConfirmActivity;
import com.jalrodex.financial.client.ui.LoginActivity;
import com.jalrodex.financial.client.ui.adapter.TransferredDebtAdapter2;
import com.jalrodex.financial.client.util.NetworkUtil;
import com.jalrodex.financial.client.view.XListView;
import com.jalrodex.financial.client.view.JalrodexErrorStateView;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class TransferredChildFragment3 extends Fragment implements RequestResultListener, XListView.IXListViewListener, Observer {
    private XListView mXListView = null;
    private JalrodexErrorStateView mErrorView = null;
    private int mLoadingDataPage = 1;
    /**
     * Despite the name, this marks the end of the list: it is set when a page returns fewer than
     * 10 entries and cleared only by onRefresh.
     */
    private boolean mIsLoadingDataFromNet = false;
    private TransferredDebtAdapter2 adapter;
    private View view = null;
    /**
     * Page last requested, never below 1.
     */
    private int mLoadingPageNum = 1;
    private int index = 0;
    private Context context;


    public TransferredChildFragment3() {
    }

    public TransferredChildFragment3(Context context, int pageIndex) {
        this.context = context;
        this.index = pageIndex;
    }

    /**
     * Runs once per instance because onCreateView caches the view; no row-tap listener is set on
     * the adapter here. An empty adapter shows the loading state and requests page 1, and the
     * error view's retry click does the same.
     */
    private void inintData() {
        mXListView = (XListView) view.findViewById(R.id.listview_coupon);
        mXListView.setDividerHeight(20);
        mErrorView = (JalrodexErrorStateView) view.findViewById(R.id.jalrodex_error_view_id);
        mXListView.setPullLoadEnable(true);
        mXListView.setXListViewListener(this);
        adapter = new TransferredDebtAdapter2();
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
     * Stops both spinners and stamps the refresh time; the list reply calls it only when rows are
     * already shown.
     */
    private void onLoadOver() {// 加载完毕
        mXListView.stopRefresh();
        mXListView.stopLoadMore();
        mXListView.setRefreshTime("刚刚");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Keeping the inflated view means inintData and its observer registrations happen once per
        // fragment instance.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_my_coupon_child2, null);
            inintData();
        }

        return view;
    }


    @Override
    public void onDetach() {
        // Clears the rows and unregisters from the three static observables added in inintData, so
        // they stop calling back into a detached fragment.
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
            // The page number advances before sending and is rolled back if the reply fails.
            mLoadingPageNum++;
            DaoControler.getInstance(TransferredChildFragment3.this).getTransferredDebtList(mLoadingPageNum);
        } else {
            // Reached after a short last page: no request is sent, the spinner stops and the
            // footer shows no more data.
            mXListView.stopLoadMore();
            mXListView.setFooterStateNoData();
        }
    }

    @Override
    public void onRefresh() {
        // Resets the counter and end-of-list flag; the page 1 reply replaces all rows instead of
        // appending.
        mLoadingPageNum = 1;
        mIsLoadingDataFromNet = false;
        DaoControler.getInstance(TransferredChildFragment3.this).getTransferredDebtList(mLoadingPageNum);
    }

    @Override
    public void onResponseResult(List<ResultBase> resultList, int tag, int count, int page) {
        // 已转让债权
        if (tag == 52) {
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

                        // Example: page 1 returning 7 entries sets the flag and shows the
                        // no-more-data footer; 10 or more keep load-more enabled.
                        if (resultList != null && resultList.size() < 10) {
                            mIsLoadingDataFromNet = true;
                            mXListView.setFooterStateNoData();
                        }
                    } else {
                        mErrorView.refleshState(JalrodexErrorStateView.ErrorType.ERROR_TYPE_NO_DATA, null);
                    }
                } else {
                    // On later pages the flag is set before appending, so a short final page is
                    // still added and load-more stops after it.
                    if (resultList != null && resultList.size() < 10) {
                        mIsLoadingDataFromNet = true;
                        mXListView.setFooterStateNoData();
                    }
                    if (transferredDebtResultInfo.size != 0) {
                        adapter.addResultListAtLast(resultList);
                    }

                }

            } else {
                // Example: at page 3, load-more raised the counter to 4; this failure brings it
                // back to 3, so the next pull asks for page 4 again, while a failed page 1 stays
                // at 1.
                if (mLoadingPageNum > 1) {
                    mLoadingPageNum--;
                }
                if (adapter.getCount() < 1) {
                    this.mErrorView.refleshState(JalrodexErrorStateView.ErrorType.ERROR_TYPE_NO_COUPON, "当前没有数据");
                } else {
                    mXListView.setFooterStateNoData();
                }
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Every resume shows the loading state and reloads page 1.
        mErrorView.refleshState(JalrodexErrorStateView.ErrorType.ERROR_TYPE_LOADING, null);
        onRefresh();
    }

    // 观察者回调
    @Override
    public void update(Observable observable, Object data) {
        // The payload is cast to String, so a non-String one throws ClassCastException and null
        // throws NullPointerException at equals; strings other than the two checked are ignored.
        String dataString = (String) data;

        if (dataString.equals(InvestConfirmActivity.INVEST_OK_FLAG) || dataString.equals("LOGIN_OK_ACTION")) {
            adapter.clearAll();
            mLoadingPageNum = 1;
            onRefresh();
            mErrorView.refleshState(JalrodexErrorStateView.ErrorType.ERROR_TYPE_LOADING, null);
        }
    }

}

/*
 * Shows a paged list of investment records for the borrow id taken from the parent
 * InvestmentDetailActivity. Pages are requested through DaoControler, and the replies come back to
 * onResponseResult with request code 77. onRefresh asks for page 1 and onLoadMore asks for the
 * next page. The mIsLoadingDataFromNet flag allows only one request at a time; the reply or
 * onDetach clears it. The inflated view is kept across view re-creation, so onCreateView only
 * reloads when the adapter is empty. The error-state view covers the list while it is loading,
 * when a request fails, and when page 1 comes back blank for a logged-out user.
 */
package com.jalrodex.financial.client.ui.InvestmentDetail;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.android.common.util.ToastUtil;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;
import com.jalrodex.financial.client.R;
import com.jalrodex.financial.client.base.ResultBase;
import com.jalrodex.financial.client.controler.DaoControler;
import com.jalrodex.financial.client.data.CurrentUserLoginData;
import com.jalrodex.financial.client.info.InvestmentRecordResultInfo;
import com.jalrodex.financial.client.listener.RequestResultListener;
import com.jalrodex.financial.client.ui.InvestmentDetailActivity;
import com.jalrodex.financial.client.ui.adapter.InvestmentRecordAdapter;
import com.jalrodex.financial.client.util.NetworkUtil;
import com.jalrodex.financial.client.view.XListView;
import com.jalrodex.financial.client.view.JalrodexErrorStateView;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class InvestmentDetailSubFragment3 extends Fragment implements RequestResultListener, XListView.IXListViewListener, Observer {
    /**
     * Set in onAttach from the parent activity's detail info and sent with every record request.
     */
    private String mBorrowId;
    private InvestmentDetailActivity mParentActivity;

    private View mainView = null;
    private XListView mXListView = null;
    private JalrodexErrorStateView mErrorView = null;
    private InvestmentRecordAdapter mInvestmentAdapter;

    /**
     * Holds the last page requested: 1 after a refresh, raised by onLoadMore and lowered again
     * when a request fails.
     */
    private int mLoadingPageNum = 1;
    private boolean mIsLoadingDataFromNet = false;

    /**
     * Must run after mainView is inflated, because every view here is looked up inside it. If the
     * adapter has no rows, it starts the first load.
     */
    private void initSubView() {
        mXListView = (XListView) mainView.findViewById(R.id.xListView);
        mErrorView = (JalrodexErrorStateView) mainView.findViewById(R.id.jalrodex_error_view_id);
        mXListView.setPullLoadEnable(true);
        mXListView.setXListViewListener(this);

        mInvestmentAdapter = new InvestmentRecordAdapter(true);
        mXListView.setAdapter(mInvestmentAdapter);
        mInvestmentAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mInvestmentAdapter.getItem(position);
            }
        });

        mErrorView.initErrorView(mXListView, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The retry tap switches the error view back to loading before asking again for
                // page 1.
                mErrorView.refleshState(JalrodexErrorStateView.ErrorType.ERROR_TYPE_LOADING, null);
                onRefresh();
            }
        });
        //刷新数据
        if (mInvestmentAdapter.getCount() < 1) {
            mErrorView.refleshState(JalrodexErrorStateView.ErrorType.ERROR_TYPE_LOADING, null);
            onRefresh();
        }
    }


    private void onLoadOver() {
        // Stops both the pull-down and the pull-up animations and sets the refresh label to "刚刚".
        mXListView.stopRefresh();
        mXListView.stopLoadMore();
        mXListView.setRefreshTime("刚刚");
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must be an InvestmentDetailActivity, or the cast throws. Its detail info must
        // already be set, because borrowCodeId is read here.
        mParentActivity = (InvestmentDetailActivity) activity;
        mBorrowId = mParentActivity.getInvestmentDetailResultInfo().borrowCodeId;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // mainView is inflated only once and reused. A later call reloads only when the list is
        // empty, for example after onDetach cleared the rows.
        if (mainView == null) {
            mainView = inflater.inflate(R.layout.fragment_child1_invest_record, null);
            initSubView();
        } else if (mInvestmentAdapter.getCount() < 1) {
            mErrorView.refleshState(JalrodexErrorStateView.ErrorType.ERROR_TYPE_LOADING, null);
            onRefresh();
        }
        return mainView;
    }


    /**
     * Rows are cleared, responses stop arriving and the loading flag is reset. mainView stays
     * cached, so onCreateView reloads page 1 on re-attach while the list is empty.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        mInvestmentAdapter.clearAll();
        DaoControler.getInstance(this).removeListener(this);
        mIsLoadingDataFromNet = false;
    }


    @Override
    public void onLoadMore() {

        // The flag blocks overlapping requests and is cleared by a code-77 response or onDetach. The
        // page number advances only when a request is actually sent.
        if (!mIsLoadingDataFromNet) {
            mLoadingPageNum += 1;
            mIsLoadingDataFromNet = true;
            DaoControler
                    .getInstance(this)
                    .getInvestmentRecord(mBorrowId,
                            mLoadingPageNum, true);
        }
        // Stops the footer spinner after 2000 ms even if no request was sent because one was
        // already running.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                onLoadOver();
            }
        }, 2000);
    }


    @Override
    public void onPause() {
        super.onPause();
        // Ends the analytics page that onResume started, using the class name as the page name.
        MobclickAgent.onPageEnd(this.getClass().getName());
        TCAgent.onPageEnd(getActivity(), this.getClass().getName());
    }


    @Override
    public void onRefresh() {
        // Ignored while any request is running, including a load-more. A refresh never overlaps a
        // pending page.
        if (!mIsLoadingDataFromNet) {
            mLoadingPageNum = 1;
            mIsLoadingDataFromNet = true;
            DaoControler.getInstance(this).getInvestmentRecord(mBorrowId, 1, true);
        }
    }


    @Override
    public void onResponseResult(List<ResultBase> resultList, int requestCode, int rspCode, final int pageNo) {
        // Only replies with request code 77 belong to this list, so other request codes are
        // ignored.
        if (requestCode == 77) {

            mIsLoadingDataFromNet = false;
            // Stops the list animations only when there are rows; with an empty list, the error
            // view is what the user sees.
            if (mInvestmentAdapter.getCount() > 0) {
                onLoadOver();
            }
            if (rspCode == 1 && NetworkUtil.isResponseOK(resultList)) {
                InvestmentRecordResultInfo resultInfo = (InvestmentRecordResultInfo) resultList.get(0);
                if (pageNo == 1) {
                    if (resultList != null && resultList.size() > 0) {
                        // A page-1 record with no amount, no time and a null username, for a user
                        // who is not logged in, is taken as a login prompt ("请您登录后查看") and not as
                        // data.
                        if (TextUtils.isEmpty(resultInfo.investAmount) && TextUtils.isEmpty(resultInfo.investTime) && resultInfo.username == null
                                && !CurrentUserLoginData.getInstance().isLogin()) {
                            mErrorView.refleshState(JalrodexErrorStateView.ErrorType.ERROR_TYPE_NO_DATA, "请您登录后查看");
                        } else {
                            mErrorView.refleshState(JalrodexErrorStateView.ErrorType.ERROR_TYPE_NO_ERROR, null);
                            // Page 1 replaces all earlier rows instead of being appended.
                            mInvestmentAdapter.refreshAll(resultList);
                        }
                    }

                } else {
                    // Later pages are appended only if their first record has an amount. A page of
                    // fewer than 10 is the last one: for example, 7 rows are appended and "没有更多"
                    // is shown.
                    if (resultList != null && resultList.size() > 0 && !TextUtils.isEmpty(resultInfo.investAmount)) {
                        mInvestmentAdapter.addResultListAtLast(resultList);
                        if (resultList.size() < 10) {
                            ToastUtil.show("没有更多");
                        }
                    }
                    // The footer shows no more data for any short page, even if its rows were not
                    // appended.
                    if (resultList != null) {
                        if (resultList.size() < 10) {
                            mXListView.setFooterStateNoData();
                        }
                    }
                }

            } else {
                // On failure, an empty list shows "暂无记录"; otherwise the existing rows stay and the
                // footer shows no data.
                // A failed load-more gives its page back. The offline reply always reports page 2,
                // so the counter is used rather than pageNo.
                if (mLoadingPageNum > 1) {
                    // Example: page 3 fails, the counter drops back to 2, and the next pull-up
                    // asks for page 3 again.
                    mLoadingPageNum--;
                }
                if (mInvestmentAdapter.getCount() < 1) {
                    mErrorView.refleshState(JalrodexErrorStateView.ErrorType.ERROR_TYPE_NO_DATA, "暂无记录");
                } else {
                    mXListView.setFooterStateNoData();
                }
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Starts the analytics page that onPause ends.
        MobclickAgent.onPageStart(this.getClass().getName());
        TCAgent.onPageStart(getActivity(), this.getClass().getName());
    }


    @Override
    public void update(Observable observable, Object data) {
        if (data instanceof String) {
        }
    }


}

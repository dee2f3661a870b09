/*
 * Lists the user's invested projects that can be transferred, in a paged pull-to-refresh list.
 * onRefresh and onLoadMore request a page from the shared DaoControler, and the results arrive in
 * onResponseResult with action id 49. There the page number in the response decides whether the
 * adapter is replaced or appended to. mLoadingPageNum and mIsLoadingDataFromNet track the
 * load-more in flight, so a failed page is rolled back and can be requested again. The error state
 * view shows loading, empty and network-error states and retries page 1 when clicked, and tapping
 * a row opens that project's investment detail screen.
 */
package com.jalrodex.financial.client.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.android.common.util.CMLog;
import com.android.common.util.ToastUtil;
import com.jalrodex.financial.client.R;
import com.jalrodex.financial.client.base.ResultBase;
import com.jalrodex.financial.client.base.JalroDexApplication;
import com.jalrodex.financial.client.base.JalrodexBaseActivity;
import com.jalrodex.financial.client.controler.DaoControler;
import com.jalrodex.financial.client.listener.RequestResultListener;
import com.jalrodex.financial.client.ui.adapter.TransferredDebtAdapter;
import com.jalrodex.financial.client.view.XListView;
import com.jalrodex.financial.client.view.JalrodexErrorStateView;
import com.jalrodex.financial.client.view.JalrodexSubbackTitleView;

import java.util.List;

/**
 * 已经投产的项目-转让
 */
@Deprecated
public class TransferredDebtActivity extends JalrodexBaseActivity implements
        XListView.IXListViewListener, RequestResultListener
{
    private JalrodexErrorStateView mErrorView = null;
    private XListView mXListView = null;
    private TransferredDebtAdapter mDebtAdapter;
    /**
     * The last page requested; it is reset to 1 on refresh and increased before each load-more.
     */
    private int mLoadingPageNum;
    /**
     * True while a load-more request is pending; a response for action 49 clears it, which lets
     * the next load-more through.
     */
    private boolean mIsLoadingDataFromNet;

    @Override
    public void onRefresh() {
        // Refresh always asks for page 1, so its response replaces the whole list.
        mLoadingPageNum = 1;
        DaoControler.getInstance(this).getListTransferredDebt(1);
    }

    @Override
    public void onLoadMore() {
        // Ignores repeated scroll triggers while a page is still loading.
        if (mIsLoadingDataFromNet == false) {
            mIsLoadingDataFromNet = true;
            mLoadingPageNum++;
            DaoControler.getInstance(this).getListTransferredDebt(mLoadingPageNum);
        }
    }

    @Override
    public void onResponseResult(List<ResultBase> resultInfoList,
                                 int actionId, int requestResultCode, int acountPage) {
        // Both list spinners are stopped for every response, whatever its action or result.
        onLoadOver();

        if (actionId == 49) {
            // A failed load-more rolls the counter back: if page 3 fails, the counter returns to
            // 2, and the next load-more asks for page 3 again.
            if (requestResultCode != 1 && mIsLoadingDataFromNet) {
                mIsLoadingDataFromNet = false;
                mLoadingPageNum--;
            }
            if (requestResultCode == 1) {
                mIsLoadingDataFromNet = false;

                // The last argument carries the response's page number: page 1 replaces the list
                // and higher pages are appended.
                if (acountPage == 1) {

                    if (resultInfoList != null && resultInfoList.size() > 0) {
                        mErrorView.refleshState(
                                JalrodexErrorStateView.ErrorType.ERROR_TYPE_NO_ERROR,
                                null);
                        mDebtAdapter.refreshAll(resultInfoList);

                    } else {
                        mErrorView.refleshState(
                                JalrodexErrorStateView.ErrorType.ERROR_TYPE_NO_DATA,
                                null);
                    }

                } else {
                    mDebtAdapter.addResultListAtLast(resultInfoList);

                    // A page with fewer than 10 rows is taken as the last one, so the footer stops
                    // offering more; for example, a page of 7 rows ends paging.
                    if (resultInfoList != null && resultInfoList.size() < 10) {
                        mXListView.setFooterStateNoData();
                    }
                }

            } else if (requestResultCode == 5) {
                ToastUtil.show("网络异常，当前无可用网络");
                mErrorView.refleshState(
                        JalrodexErrorStateView.ErrorType.ERROR_TYPE_OTHER_ERROR,
                        null);

            } else if (requestResultCode == 2) {
                ToastUtil.show("网络异常，当前无可用网络");
                mErrorView.refleshState(
                        JalrodexErrorStateView.ErrorType.ERROR_TYPE_CONNECT_SERVICE_ERROR,
                        null);
            }

        } else {
            // A response for any other action just hides the error overlay.
            mErrorView.refleshState(
                    JalrodexErrorStateView.ErrorType.ERROR_TYPE_NO_ERROR, null);
        }
    }

    private void initView() {
        JalrodexSubbackTitleView subBack = (JalrodexSubbackTitleView) findViewById(R.id.jalrodexSubbackTitleView);
        subBack.initSubView("我要转让", "已投产品");
        mXListView = (XListView) findViewById(R.id.xListView_id);
        mXListView.setPullLoadEnable(true);
        mXListView.setXListViewListener(this);
        mErrorView = (JalrodexErrorStateView) findViewById(R.id.jalrodex_error_view_id);
        // The retry click switches to the loading state and requests page 1 again.
        mErrorView.initErrorView(mXListView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mErrorView.refleshState(
                        JalrodexErrorStateView.ErrorType.ERROR_TYPE_LOADING, null);
                DaoControler.getInstance(TransferredDebtActivity.this)
                        .getListTransferredDebt(1);
            }
        });
        mErrorView
                .refleshState(JalrodexErrorStateView.ErrorType.ERROR_TYPE_LOADING,
                        null);

        mDebtAdapter = new TransferredDebtAdapter();
        mXListView.setAdapter(mDebtAdapter);
        mDebtAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // The application context starts the activity, which is why the new-task flag is
                // added.
                Intent intent = new Intent(JalroDexApplication.getInstance(),
                        InvestmentDetailActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Row fields are read from the adapter at the tapped position, and the id is sent
                // as a long extra.
                intent.putExtra("BORROW_ID", (long) mDebtAdapter.getItem(position).id);
                intent.putExtra("BORROW_STATUS", mDebtAdapter.getItem(position).borrowStatus);
                intent.putExtra("BORROW_NAME", mDebtAdapter.getItem(position).borrowTitle);
                JalroDexApplication.getInstance().startActivity(intent);
            }
        });
    }

    private void onLoadOver() {
        mXListView.stopRefresh();
        mXListView.stopLoadMore();
        mXListView.setRefreshTime("刚刚");

        CMLog.d(TAG, "onLoadOver()");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transferred_debt);
        // initView must run before the first request, because the response handler uses the list,
        // the adapter and the error view.
        initView();
        onRefresh();
    }

    @Override
    protected void onClickView(View v) {

    }
}

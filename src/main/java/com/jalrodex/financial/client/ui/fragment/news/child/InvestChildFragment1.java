/*
 * Shows a paged, pull-to-refresh list of investment products and opens a detail screen when one is
 * tapped. onCreateView builds the list once and asks DaoControler for page 1, onLoadMore asks for
 * the next page, and every reply comes back through onResponseResult, which fills the adapter and
 * switches the error or empty view. mLoadingPageNum and mIsLoadingDataFromNet are shared between
 * onLoadMore and onResponseResult so that one load-more request runs at a time and a failed page
 * is rolled back. The fragment also observes the invest-success observable and reloads from page 1
 * when it fires; it registers in initSubView and unregisters in onDestroy.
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
import com.jalrodex.financial.client.constants.ConstantShare;
import com.jalrodex.financial.client.controler.DaoControler;
import com.jalrodex.financial.client.info.InvestmentResultInfo;
import com.jalrodex.financial.client.listener.RequestResultListener;
import com.jalrodex.financial.client.ui.InvestSuccessActivity;
import com.jalrodex.financial.client.ui.InvestmentDetailNewActivity;
import com.jalrodex.financial.client.ui.adapter.InvestmentAdapter;
import com.jalrodex.financial.client.util.NetworkUtil;
import com.jalrodex.financial.client.view.XListView;
import com.jalrodex.financial.client.view.JalrodexErrorStateView;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class InvestChildFragment1 extends Fragment implements RequestResultListener, XListView.IXListViewListener, Observer {

    /**
     * Kept across onCreateView calls so the list, adapter and listeners are built only once per
     * fragment instance.
     */
    private View mainView = null;
    private XListView mXListView = null;
    private InvestmentAdapter mInvestmentAdapter = null;
    private JalrodexErrorStateView mErrorView = null;
    /**
     * Page last asked for, 1-based; onLoadMore raises it and onResponseResult lowers it again when
     * that page fails.
     */
    private int mLoadingPageNum = 1;
    private List<ResultBase> mNoviceResultInfoList;
    /**
     * True while a load-more request is outstanding; onLoadMore does nothing until a type 3 or
     * type 79 reply clears it.
     */
    private boolean mIsLoadingDataFromNet = false;

    public InvestChildFragment1() {
        super();
    }

    /**
     * 初始化子控件
     */
    private void initSubView() {
        mXListView = (XListView) mainView.findViewById(R.id.xListView);
        mErrorView = (JalrodexErrorStateView) mainView.findViewById(R.id.jalrodex_error_view_id);
        // Enables the footer that calls onLoadMore when the user pulls past the last item.
        mXListView.setPullLoadEnable(true);
        mXListView.setXListViewListener(this);
        mInvestmentAdapter = new InvestmentAdapter();
        mXListView.setAdapter(mInvestmentAdapter);
        mInvestmentAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                InvestmentResultInfo investmentResultInfo = mInvestmentAdapter.getItem(position);
                // Gives "Y" only when campaignBorrow is exactly "Y"; null, empty or any other
                // value gives "N".
                boolean isSpecial = !TextUtils.isEmpty(mInvestmentAdapter.getItem(position).campaignBorrow) && mInvestmentAdapter.getItem(position).campaignBorrow.equals("Y");
                String specialBiao;
                if (isSpecial) {
                    specialBiao = "Y";
                } else {
                    specialBiao = "N";
                }
                // A countdown of exactly "Y" marks an item that has not started, so only a notice
                // dialog appears and no detail screen opens.
                boolean isNewBiao = !TextUtils.isEmpty(mInvestmentAdapter.getItem(position).countdown) && mInvestmentAdapter.getItem(position).countdown.equals("Y");
                if (isNewBiao) {
                    CMDialogUtil.showDialog(getActivity(), "提示", "新手标还未开始，请等待", null, null, false);
                } else {
                    /**开关控制**/
                    ConstantShare.IS_OPEN_C="0";
                    Intent intent = new Intent(JalroDexApplication.getInstance(), InvestmentDetailNewActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("isSpecial",specialBiao);
                    intent.putExtra("isTianMa",investmentResultInfo.isTianMa);
                    intent.putExtra("insuranceFlag",investmentResultInfo.insuranceFlag);
                    intent.putExtra("BORROW_ID", mInvestmentAdapter.getItem(position).borrow_id);
                    intent.putExtra("BORROW_STATUS", mInvestmentAdapter.getItem(position).borrowStatus);
                    intent.putExtra("BORROW_NAME", mInvestmentAdapter.getItem(position).borrow_title);
                    // Items opened from this list always pass 0 for canBuyInDetail.
                    intent.putExtra("canBuyInDetail", 0);
                    startActivity(intent);
                }
            }
        });
        // Tapping the error view shows the loading state and asks again for page 1 of list type
        // "1".
        mErrorView.initErrorView(mXListView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mErrorView.refleshState(JalrodexErrorStateView.ErrorType.ERROR_TYPE_LOADING, null);
                DaoControler.getInstance(InvestChildFragment1.this).loadInvestmentList(1, "1");
            }
        });
        // update reloads the list when this observable fires; onDestroy removes the registration.
        InvestSuccessActivity.onInvestSuccessShowAccount.addObserver(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // onCreateView can run again for the same fragment, and reusing mainView keeps the adapter
        // and its items.
        if (mainView == null) {
            mainView = inflater.inflate(R.layout.fragment_child1, null);
            initSubView();
        }
        // Runs on every call, even with the cached view, so paging restarts at page 1 and the
        // loading state shows until the reply arrives.
        mLoadingPageNum = 1;
        DaoControler.getInstance(this).loadInvestmentList(1, "1");
        mErrorView.refleshState(JalrodexErrorStateView.ErrorType.ERROR_TYPE_LOADING, null);
        return mainView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Empties the adapter when the fragment leaves its activity; the next onCreateView asks
        // for page 1 again.
        mInvestmentAdapter.clearAll();
    }

    @Override
    public void onLoadMore() {
        // Example: on page 2 with nothing outstanding, a pull asks for page 3 and sets the flag;
        // further pulls do nothing until the reply arrives.
        if (!mIsLoadingDataFromNet) {
            mLoadingPageNum++;
            mIsLoadingDataFromNet = true;
            DaoControler.getInstance(this).loadInvestmentList(mLoadingPageNum, "1");
        }
    }

    @Override
    public void onRefresh() {
        // Resets paging to page 1 and leaves the load-more flag as it is.
        mLoadingPageNum = 1;
        DaoControler.getInstance(this).loadInvestmentList(1, "1");
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onResponseResult(List<ResultBase> resultList, int type, int responseCode, int isRefresh) {

        // Both spinners stop first for every reply, whatever its type or code.
        onLoadOver();
        // Only replies of type 3 change the list; a type 79 reply only clears the flag and stores
        // its results.
        if (type == 3) {
            // Rolls the counter back when a load-more for page 2 or later fails: onLoadMore moved
            // 2 to 3, the reply is not code 1 with an OK body, so it returns to 2 and the next
            // pull asks for page 3 again.
            if (mIsLoadingDataFromNet && mLoadingPageNum > 1
                    && !(responseCode == 1 && NetworkUtil.isResponseOK(resultList))) {
                mLoadingPageNum--;
            }
            mIsLoadingDataFromNet = false;
            if (responseCode == 1 && NetworkUtil.isResponseOK(resultList)) {
                // isRefresh 1 replaces the whole list, and an empty page shows the no-data state
                // instead.
                if (isRefresh == 1) {
                    if (resultList != null && resultList.size() > 0) {
                        mErrorView.refleshState(JalrodexErrorStateView.ErrorType.ERROR_TYPE_NO_ERROR, null);
                        mInvestmentAdapter.refreshAll(resultList);
                    } else {
                        mErrorView.refleshState(JalrodexErrorStateView.ErrorType.ERROR_TYPE_NO_DATA, null);
                    }
                } else {
                    // Other successful pages are appended; fewer than 10 items marks the end, so a
                    // page of 7 sets the no-more-data footer while a page of 10 leaves load-more
                    // open.
                    mInvestmentAdapter.addList(resultList);

                    if (resultList != null && resultList.size() < 10) {
                        mXListView.setFooterStateNoData();
                    }
                }
            } else if (responseCode == 5) {
                ToastUtil.show("网络异常，当前无可用网络");
                if (mInvestmentAdapter.getCount() == 0) {
                    mErrorView.refleshState(JalrodexErrorStateView.ErrorType.ERROR_TYPE_OTHER_ERROR, null);
                }
            } else if (responseCode == 2) {
                ToastUtil.show("网络异常，当前无可用网络");
                if (mInvestmentAdapter.getCount() == 0) {
                    mErrorView.refleshState(JalrodexErrorStateView.ErrorType.ERROR_TYPE_NO_NET, null);
                }
            } else {
                if (mInvestmentAdapter.getCount() == 0) {
                    mErrorView.refleshState(JalrodexErrorStateView.ErrorType.ERROR_TYPE_NO_DATA, null);
                }
            }
        } else if (type == 79) {
            mIsLoadingDataFromNet = false;
            if (responseCode == 1) {
                if (resultList != null && resultList.size() > 0) {
                    // Keeps the last non-empty type 79 result; an empty or failed reply leaves the
                    // earlier list in place.
                    mNoviceResultInfoList = resultList;
                }

            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        InvestSuccessActivity.onInvestSuccessShowAccount.deleteObserver(this);
        super.onDestroy();
    }

    /**
     * Called at the start of every reply so neither spinner keeps running after success or
     * failure.
     */
    private void onLoadOver() {
        mXListView.stopRefresh();
        mXListView.stopLoadMore();
        mXListView.setRefreshTime("刚刚");
    }

    @Override
    public void update(Observable observable, Object data) {
        // Only the invest-success flag string triggers a reload; other payloads are ignored.
        if (data instanceof String) {
            String str = (String) data;
            if (str.equals(InvestSuccessActivity.ON_INVEST_SUCCESS_SHOW_ACCOUNT_FLAG)) {
                // Clears the items before asking for page 1 so old items are not shown during the
                // reload.
                mInvestmentAdapter.clearAll();
                mLoadingPageNum = 1;
                DaoControler.getInstance(this).loadInvestmentList(1, "1");
                mErrorView.refleshState(JalrodexErrorStateView.ErrorType.ERROR_TYPE_LOADING, null);
            }
        }
    }


    /**
     * Builds a centered dialog from dialog_of_child1 that closes on a touch outside it or on
     * either button, and both buttons only dismiss it.
     */
    private void showDialog() {
        final Dialog mDialog = new Dialog(getActivity(), R.style.MMTheme_DataSheet);
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout mainView = (LinearLayout) inflater.inflate(
                R.layout.dialog_of_child1, null);
        // Position and gravity are set on the dialog window's own attributes and applied through
        // onWindowAttributesChanged.
        WindowManager.LayoutParams lp = mDialog.getWindow().getAttributes();
        lp.x = 0;
        lp.y = 0;
        lp.gravity = Gravity.CENTER;
        mDialog.onWindowAttributesChanged(lp);
        mDialog.setCanceledOnTouchOutside(true);
        mainView.findViewById(R.id.dialog_of_child1_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        mainView.findViewById(R.id.dialog_of_child1_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        mDialog.setContentView(mainView);
        mDialog.show();
    }
}

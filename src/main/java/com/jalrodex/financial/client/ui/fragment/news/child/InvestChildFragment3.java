/*
 * Shows a pull-to-refresh, load-more list of investment items fetched through DaoControler with
 * the argument "0", and reacts to the replies in onResponseResult. onCreateView builds the view
 * once through initSubView and then asks for page 1 each time it runs. onRefresh and the error
 * view's retry also ask for page 1, while onLoadMore asks for the next page, guarded by
 * mIsLoadingDataFromNet. Responses of type 300 either replace the list (action 1) or append to it,
 * and they show an error or empty state only while the adapter holds no rows. From initSubView
 * until onDestroy the fragment observes InvestSuccessActivity.onInvestSuccessShowAccount and
 * reloads from page 1 when notified.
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
import android.view.Window;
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

public class InvestChildFragment3 extends Fragment implements
        RequestResultListener, XListView.IXListViewListener, Observer {

    private View mainView = null;
    private XListView mXListView = null; //新手标ListView
    private JalrodexErrorStateView mErrorView = null; //暂无探测资产错误界面
    /**
     * Holds the page of the most recent request: onLoadMore raises it before asking, and
     * onResponseResult lowers it again when that page fails.
     */
    private int mLoadingPageNum = 1;//新手标网络数据加载的页数
    /**
     * Set only by onLoadMore and cleared by responses of type 300 or 79, so a second load-more
     * while one is pending is ignored.
     */
    private boolean mIsLoadingDataFromNet = false;
    /**
     * Keeps the last non-empty list from a successful type-79 response; empty or failed responses
     * leave it as it was.
     */
    private List<ResultBase> mNoviceResultInfoList;
    private InvestmentAdapter mInvestmentAdapter; //新手标Adapter


    /**
     * Runs once per fragment instance, from the first onCreateView, so the listeners and the
     * observer registration are not duplicated when the view is reused.
     */
    private void initSubView() {
        mXListView = (XListView) mainView.findViewById(R.id.xListView);
        mErrorView = (JalrodexErrorStateView) mainView
                .findViewById(R.id.jalrodex_error_view_id);

        mXListView.setPullLoadEnable(true);
        mXListView.setXListViewListener(this);
        mInvestmentAdapter = new InvestmentAdapter();
        mXListView.setAdapter(mInvestmentAdapter);

        mInvestmentAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // Rows are read from the adapter by position. The flags below are "Y" or true only
                // when the field is non-empty and exactly "Y", so null or any other value counts
                // as "N" or false.
                InvestmentResultInfo info = mInvestmentAdapter.getItem(position);
                String isTM = (!TextUtils.isEmpty(mInvestmentAdapter.getItem(position).campaignBorrow) &&
                        mInvestmentAdapter.getItem(position).campaignBorrow.equals("Y")) ? "Y" : "N";
                boolean isOpen = (!TextUtils.isEmpty(mInvestmentAdapter.getItem(position).countdown) &&
                        mInvestmentAdapter.getItem(position).countdown.equals("Y"));
                // A countdown of "Y" blocks the detail screen and shows a waiting dialog; every
                // other value opens the detail screen.
                if (!isOpen) {
                    // Set before the activity starts, to "1" here, where the sibling list sets
                    // "2".
                    ConstantShare.IS_OPEN_C = "1";

                    // The intent is built from the application context rather than from the host
                    // activity.
                    Intent detailIntent = new Intent(
                            JalroDexApplication.getInstance(),
                            InvestmentDetailNewActivity.class);
                    detailIntent
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    detailIntent.putExtra("isSpecial", isTM);
                    detailIntent.putExtra("isTianMa", info.isTianMa);
                    detailIntent.putExtra("insuranceFlag", info.insuranceFlag);
                    detailIntent.putExtra("BORROW_ID",
                            mInvestmentAdapter.getItem(position).borrow_id);
                    detailIntent.putExtra("BORROW_STATUS", mInvestmentAdapter.getItem(position).borrowStatus);  //投资标的状态
                    detailIntent.putExtra("BORROW_NAME", mInvestmentAdapter.getItem(position).borrow_title);  //设置标题
                    detailIntent.putExtra("canBuyInDetail", 0); //设置不可直接购买标识
                    startActivity(detailIntent);
                } else {
                    CMDialogUtil.showDialog(getActivity(), "提示", "新手标还未开始，请等待", null, null, false);
                }


            }
        });

        // The retry button on the error view shows the loading state and requests page 1 again,
        // but it does not reset mLoadingPageNum.
        mErrorView.initErrorView(mXListView, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mErrorView.refleshState(JalrodexErrorStateView.ErrorType.ERROR_TYPE_LOADING, null);
                DaoControler.getInstance(InvestChildFragment3.this)
                        .loadInvestmentList(1, "0");
            }
        });
        // java.util.Observable keeps a reference to each registered observer, so this registration
        // is paired with deleteObserver in onDestroy.
        InvestSuccessActivity.onInvestSuccessShowAccount.addObserver(this);

    }

    /**
     * Called at the top of every response, whatever its type, so both the pull-down and the
     * load-more indicators stop even on failure.
     */
    private void onLoadOver() {
        mXListView.stopRefresh();
        mXListView.stopLoadMore();
        mXListView.setRefreshTime("刚刚");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept in mainView and returned again on later calls, so the list and
        // its adapter survive view recreation; only the reload below runs every time.
        if (mainView == null) {
            mainView = inflater.inflate(R.layout.fragment_child1, null);
            initSubView();
        }
        // Every new view starts over at page 1 and shows the loading state until the response
        // arrives.
        mLoadingPageNum = 1;
        DaoControler.getInstance(this).loadInvestmentList(1, "0");
        mErrorView.refleshState(JalrodexErrorStateView.ErrorType.ERROR_TYPE_LOADING, null);
        return mainView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Empties the adapter so the list starts blank when the fragment is attached again.
        mInvestmentAdapter.clearAll();

    }

    @Override
    public void onDestroy() {
        InvestSuccessActivity.onInvestSuccessShowAccount.deleteObserver(this);
        super.onDestroy();
    }

    @Override
    public void onLoadMore() {
        if (!mIsLoadingDataFromNet) {
            // Incremented before the request, for example from 1 to 2 after the first page, so the
            // counter already names the page being fetched.
            this.mLoadingPageNum++;
            this.mIsLoadingDataFromNet = true;
            DaoControler.getInstance(this).loadInvestmentList(
                    mLoadingPageNum, "0");
        }
    }

    @Override
    public void onRefresh() {
        // Does not clear the adapter; a successful action-1 response replaces its rows.
        mLoadingPageNum = 1;
        DaoControler.getInstance(this).loadInvestmentList(
                1, "0");
    }

    @Override
    public void onResponseResult(List<ResultBase> resultData, int type,
                                 int result, int action) {

        onLoadOver();

        // Only responses of type 300 update the list; type 79 just clears the busy flag and may
        // store its list.
        if (type == 300) {
            mIsLoadingDataFromNet = false;
            // A failed further page is requested again on the next load-more.
            if (action != 1 && mLoadingPageNum > 1
                    && !(result == 1 && NetworkUtil.isResponseOK(resultData))) {
                // For example, page 1 is shown, load-more raises the counter to 2, and that
                // request fails. The counter drops back to 1, and the next load-more asks for page
                // 2 again. The check on mLoadingPageNum > 1 keeps a failed page-1 request at 1.
                mLoadingPageNum--;
            }

            if (result == 1 && NetworkUtil.isResponseOK(resultData)) {
                // Action 1 replaces all rows and treats an empty result as the no-data state; any
                // other action appends.
                if (action == 1) {
                    if (resultData != null && resultData.size() > 0) {
                        mErrorView.refleshState(JalrodexErrorStateView.ErrorType.ERROR_TYPE_NO_ERROR, null);
                        mInvestmentAdapter.refreshAll(resultData);
                        mInvestmentAdapter.setImg(true);
                    } else {
                        mErrorView.refleshState(JalrodexErrorStateView.ErrorType.ERROR_TYPE_NO_DATA, null);
                    }

                } else {
                    mInvestmentAdapter.addList(resultData);
                    // A short page marks the end of the list: with 7 rows the footer switches to
                    // no more data, while a full page of 10 keeps load-more enabled. A null list
                    // skips this check.
                    if (resultData != null && resultData.size() < 10) {
                        mXListView.setFooterStateNoData();
                    }
                }
            } else if (result == 5) {
                // Result codes 5 and 2 show the same toast but pick different error screens. When
                // rows are already shown, only the toast appears and the rows stay.
                ToastUtil.show("网络异常，当前无可用网络");
                if (mInvestmentAdapter.getCount() == 0) {
                    mErrorView.refleshState(JalrodexErrorStateView.ErrorType.ERROR_TYPE_OTHER_ERROR, null);
                }
            } else if (result == 2) {
                ToastUtil.show("网络异常，当前无可用网络");
                if (mInvestmentAdapter.getCount() == 0) {
                    mErrorView.refleshState(JalrodexErrorStateView.ErrorType.ERROR_TYPE_NO_NET, null);
                }
            } else {
                // Any other outcome, including result 1 with a response that
                // NetworkUtil.isResponseOK rejects, shows the no-data state only on an empty list.
                if (mInvestmentAdapter.getCount() == 0) {
                    mErrorView.refleshState(JalrodexErrorStateView.ErrorType.ERROR_TYPE_NO_DATA, null);
                }
            }

        } else if (type == 79) {
            mIsLoadingDataFromNet = false;
            if (result == 1) {
                if ((resultData != null && resultData.size() > 0)) {
                    mNoviceResultInfoList = resultData;

                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void update(Observable observable, Object data) {
        // Only a String notification equal to ON_INVEST_SUCCESS_SHOW_ACCOUNT_FLAG triggers a
        // reload; other payloads are ignored.
        if (data instanceof String) {
            String tag = (String) data;
            if (tag.equals(InvestSuccessActivity.ON_INVEST_SUCCESS_SHOW_ACCOUNT_FLAG)) {
                // Clearing first leaves the list empty, so the error view handles display until
                // page 1 returns.
                mInvestmentAdapter.clearAll();
                mLoadingPageNum = 1;
                DaoControler.getInstance(this).loadInvestmentList(1, "0");
                mErrorView.refleshState(JalrodexErrorStateView.ErrorType.ERROR_TYPE_LOADING, null);

            }
        }
    }

    /**
     * Builds a centered dialog from dialog_of_child1; both of its buttons only dismiss it, and
     * touching outside also cancels it.
     */
    private void showDialog() {
        final Dialog mDialog = new Dialog(this.getActivity(),
                R.style.MMTheme_DataSheet);
        LinearLayout payDialog = (LinearLayout) ((LayoutInflater) getActivity()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.dialog_of_child1, null);

        Window window = mDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0;
        lp.y = 0;
        lp.gravity = Gravity.CENTER;

        mDialog.onWindowAttributesChanged(lp);
        mDialog.setCanceledOnTouchOutside(true);

        payDialog.findViewById(R.id.dialog_of_child1_cancel)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mDialog.dismiss();
                    }
                });

        payDialog.findViewById(R.id.dialog_of_child1_ok).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mDialog.dismiss();
                    }
                });
        mDialog.setContentView(payDialog);
        mDialog.show();
    }
}

/*
 * Shows a paged, pull-to-refresh list of debt transfers and starts the purchase screen when a
 * logged-in, verified user taps one. Items live in the shared CurrentAssignListData:
 * onResponseResult writes each page there and then has InvestmentAssignAdapter refresh from it.
 * onResume reloads page 1 each time the fragment becomes visible, and three observables are joined
 * in initSubView and left in onDestroy. Here mIsLoadingDataFromNet marks that the last page has
 * been reached, not that a request is in flight.
 */
package com.jalrodex.financial.client.ui.fragment.news.child;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.android.common.tool.PersistTool;
import com.android.common.util.ToastUtil;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;
import com.jalrodex.financial.client.R;
import com.jalrodex.financial.client.base.ResultBase;
import com.jalrodex.financial.client.base.JalroDexApplication;
import com.jalrodex.financial.client.controler.DaoControler;
import com.jalrodex.financial.client.controler.JalrodexAppUpdateControler;
import com.jalrodex.financial.client.dao.LoginDao;
import com.jalrodex.financial.client.data.CurrentAssignListData;
import com.jalrodex.financial.client.data.CurrentUserLoginData;
import com.jalrodex.financial.client.listener.RequestResultListener;
import com.jalrodex.financial.client.ui.BuyAssignActivity;
import com.jalrodex.financial.client.ui.InvestConfirmActivity;
import com.jalrodex.financial.client.ui.LoginActivity;
import com.jalrodex.financial.client.ui.ValidateUserAndPhoneActivity;
import com.jalrodex.financial.client.ui.adapter.InvestmentAssignAdapter;
import com.jalrodex.financial.client.view.XListView;
import com.jalrodex.financial.client.view.JalrodexErrorStateView;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class InvestChildFragment2 extends Fragment implements RequestResultListener, XListView.IXListViewListener, Observer {
    /**
     * Cached so the list, adapter and observer registrations are set up only once.
     */
    private View mainView = null;
    private XListView mXListView = null;
    private InvestmentAssignAdapter mAssignAdapter = null;
    private JalrodexErrorStateView mErrorView = null;
    /**
     * Page last asked for, 1-based; reset to 1 by onRefresh and by update.
     */
    private int mLoadingPageNum = 1;
    /**
     * Set once a page with fewer than 10 items arrives; onLoadMore then requests nothing until
     * onRefresh clears it.
     */
    private boolean mIsLoadingDataFromNet = false;


    public InvestChildFragment2() {
        super();
    }

    /**
     * 初始化
     */
    private void initSubView() {
        mXListView = (XListView) mainView.findViewById(R.id.xListView);
        mErrorView = (JalrodexErrorStateView) mainView.findViewById(R.id.jalrodex_error_view_id);
        mXListView.setPullLoadEnable(true);
        mXListView.setXListViewListener(this);
        mAssignAdapter = new InvestmentAssignAdapter();
        mXListView.setAdapter(mAssignAdapter);
        mAssignAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Three checks in order: a user who is not logged in goes to login, a missing ID
                // number or phone goes to verification, and a stored isYYJRLogin flag only shows a
                // toast.
                if (!LoginDao.isUserLogin()) {
                    startLoginActivity();
                } else {
                    if(CurrentUserLoginData.getInstance().isHasIdNO()&&CurrentUserLoginData.getInstance().isHasCellPhone()){
                        if (PersistTool.getBoolean("isYYJRLogin", false)) {
                            ToastUtil.show("有氧用户不可以进行债权接手操作！");
                        }else{
                            Intent intent = new Intent(JalroDexApplication.getInstance(), BuyAssignActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            // debtId is sent under the key borrowId, and borrowId is sent as text
                            // under the key investId.
                            String borrowId = mAssignAdapter.getItem(position).debtId;
                            String transferPrice = mAssignAdapter.getItem(position).auctionBasePrice;
                            String investId = mAssignAdapter.getItem(position).borrowId + "";
                            intent.putExtra("borrowId", borrowId);
                            intent.putExtra("transferPrice", transferPrice);
                            intent.putExtra("investId",investId);
                            // Started from the application context, where an activity start needs
                            // FLAG_ACTIVITY_NEW_TASK.
                            JalroDexApplication.getInstance().startActivity(intent);
                        }
                    }else{
                        JalroDexApplication.getInstance().startActivity(ValidateUserAndPhoneActivity.class);
                    }
                }
            }
        });
        mErrorView.initErrorView(mXListView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mErrorView.refleshState(JalrodexErrorStateView.ErrorType.ERROR_TYPE_LOADING, null);
                // Retry goes through onRefresh, so it also resets the page and the end-of-list
                // flag.
                onRefresh();
            }
        });
        // These observables are static fields, so each registration has a matching deleteObserver
        // in onDestroy to keep them from holding this fragment.
        BuyAssignActivity.onAssignOK.addObserver(this);
        JalrodexAppUpdateControler.onAppUpdate.addObserver(this);
        InvestConfirmActivity.onInvestOK.addObserver(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mainView == null) {
            mainView = inflater.inflate(R.layout.fragment_child2, null);
            initSubView();
        }
        return mainView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroy() {
        BuyAssignActivity.onAssignOK.deleteObserver(this);
        JalrodexAppUpdateControler.onAppUpdate.deleteObserver(this);
        InvestConfirmActivity.onInvestOK.deleteObserver(this);
        super.onDestroy();
    }

    @Override
    public void onLoadMore() {
        // Example: after page 2 arrives with 10 items, a pull asks for page 3; once a short page
        // has arrived, pulls only stop the spinner and show the no-more-data footer.
        if (!mIsLoadingDataFromNet) {
            mLoadingPageNum++;
            DaoControler.getInstance(this).loadDeptMarketList(mLoadingPageNum);
        }else {
            mXListView.stopLoadMore();
            mXListView.setFooterStateNoData();
        }
    }

    @Override
    public void onRefresh() {
        mLoadingPageNum = 1;
        // Clears the end-of-list flag so load-more works again after a refresh.
        mIsLoadingDataFromNet = false;
        DaoControler.getInstance(this).loadDeptMarketList(mLoadingPageNum);
    }

    @Override
    public void onResponseResult(List<ResultBase> resultList, int type, int responseCode, int isRefresh) {
        onLoadOver();
        if (type == 43) {
            // A failed load-more rolls the page back, so if page 3 fails the counter returns to 2;
            // refresh failures leave it at 1.
            if (responseCode != 1 && isRefresh != 1 && mLoadingPageNum > 1) {
                mLoadingPageNum--;
            }
            if (responseCode == 1) {
                // Page 1 replaces the shared list, an empty page 1 shows the no-data state, and
                // later pages are appended.
                if (isRefresh == 1) {
                    if (resultList != null && resultList.size() > 0) {
                        mErrorView.refleshState(JalrodexErrorStateView.ErrorType.ERROR_TYPE_NO_ERROR, null);
                        CurrentAssignListData.getInstance().refreshAll(resultList);
                    } else {
                        mErrorView.refleshState(JalrodexErrorStateView.ErrorType.ERROR_TYPE_NO_DATA, null);
                    }
                } else {
                    CurrentAssignListData.getInstance().addResultListAtLast(resultList);
                    // Fewer than 10 items means the last page, so the flag and footer stop further
                    // load-more requests.
                    if (resultList!=null&&resultList.size()<10){
                        mIsLoadingDataFromNet=true;
                        mXListView.setFooterStateNoData();
                    }
                }
                // Runs for every code 1 reply, including an empty first page, so the adapter
                // mirrors CurrentAssignListData.
                mAssignAdapter.refreshAll();
            } else if (responseCode == 5) {
                ToastUtil.show("网络异常，当前无可用网络");
                if (mAssignAdapter.getCount() == 0) {
                    mErrorView.refleshState(JalrodexErrorStateView.ErrorType.ERROR_TYPE_OTHER_ERROR, null);
                }
            } else if (responseCode == 2) {
                ToastUtil.show("网络异常，当前无可用网络");
                if (mAssignAdapter.getCount() == 0) {
                    mErrorView.refleshState(JalrodexErrorStateView.ErrorType.ERROR_TYPE_NO_NET, null);
                }
            } else if (responseCode == 3) {
                ToastUtil.show("网络异常，连接服务器失败");
                if (mAssignAdapter.getCount() == 0) {
                    mErrorView.refleshState(JalrodexErrorStateView.ErrorType.ERROR_TYPE_CONNECT_SERVICE_ERROR, null);
                }
            } else {
                // Any other code shows no-data only on an empty list; with items shown, it just
                // marks the footer as having no more data.
                if (mAssignAdapter.getCount() == 0) {
                    mErrorView.refleshState(JalrodexErrorStateView.ErrorType.ERROR_TYPE_NO_DATA, null);
                }else {
                    mXListView.setFooterStateNoData();
                }
            }
        }
    }

    private void onLoadOver() {
        mXListView.stopRefresh();
        mXListView.stopLoadMore();
        mXListView.setRefreshTime("刚刚");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page analytics start here and end in onPause, so each visible period is counted once by
        // both agents.
        MobclickAgent.onPageStart(this.getClass().getName());
        TCAgent.onPageStart(getActivity(), this.getClass().getName());
        // The list reloads from page 1 every time the fragment resumes, for example after
        // returning from a purchase screen.
        onRefresh();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getName());
        TCAgent.onPageEnd(getActivity(), this.getClass().getName());
    }

    public void startLoginActivity() {
        Intent loginIntent = new Intent(getActivity(), LoginActivity.class);
        loginIntent.putExtra("ACTION_NAME", 1);
        // Request code 22 links the login result to the case handled in onActivityResult.
        this.startActivityForResult(loginIntent, 22);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 22:
                if (LoginDao.isUserLogin()) {
                }
                break;
        }
    }


    @Override
    public void update(Observable o, Object data) {
        if (data instanceof String) {
            String flag = (String) data;
            // Only BuyAssignActivity.INVEST_OK_FLAG clears the list and reloads page 1; other
            // strings from the three observables are ignored.
            if (flag.equals(BuyAssignActivity.INVEST_OK_FLAG)) {
                mAssignAdapter.clearAll();
                mLoadingPageNum = 1;
                DaoControler.getInstance(this).loadDeptMarketList(1);
            }
        }
    }
}

/*
 * Shows the available-coupon tab of the coupon screen. The owning activity pushes its list through
 * initDataFragment; if the view is not built yet, the list is held and applied in onCreateView.
 * The inflated view is cached and reused, and the fragment subscribes to the assign and invest
 * observables when the view is first built and unsubscribes in onDestroy. Separate refresh,
 * load-more and invest-success paths request the investment list page by page and store each page
 * in CurrentInvestmentListData.
 */
package com.jalrodex.financial.client.ui.hb;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.android.common.util.CMLog;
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

public class HongbaoFragment1 extends Fragment implements XListView.IXListViewListener, RequestResultListener, Observer {

	private static final String TAG = "HongbaoFragment1";

	private View mainView = null;

	private ListView mXListView = null;
	private JalrodexErrorStateView mErrorView = null;

	private HongBaoAdapter mHongBaoAdapter;
	/** A list that arrived before the page was built; onCreateView applies it. */
	private List<MyCounponResultInfo> mPendingList;

	/**
	 * Next page to request; it starts from the shared list's current page and goes up by one after
	 * each successful reply.
	 */
	private int mLoadingPageNum = CurrentInvestmentListData.getInstance().getCurrentPageNum();
	/**
	 * Set while a load-more request is pending, so repeated scroll callbacks do not stack
	 * requests; cleared when an action 3 reply arrives.
	 */
	private boolean mIsLoadingDataFromNet = false;



	/**
	 * mErrorView is set only in initSubView, so null means the view is not built yet. A non-empty
	 * list switches the state view to show data and refreshes the adapter, while an empty list
	 * leaves the no-data state set in onCreateView.
	 */
	public void initDataFragment(List<MyCounponResultInfo> resultInfoList) {
		if (mErrorView == null) {
			mPendingList = resultInfoList;
			return;
		}
		CMLog.d(TAG, "resultInfoList size="+resultInfoList.size());
		if (resultInfoList != null && resultInfoList.size() > 0) {
			mErrorView.refleshState(JalrodexErrorStateView.ErrorType.ERROR_TYPE_NO_ERROR, "你还没有可用的体验金券哦");
			mHongBaoAdapter.refreshData(resultInfoList);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

		// mPendingList is applied only on the first inflate, since later calls reuse mainView.
		if (mainView == null) {
			mainView = inflater.inflate(R.layout.fragment_hongbao, null);
			initSubView();
			mErrorView.refleshState(JalrodexErrorStateView.ErrorType.ERROR_TYPE_NO_DATA, "你还没有可用的体验金券哦");
			if (mPendingList != null) {
				initDataFragment(mPendingList);
			}
		} else {
			// A view can have only one parent, so the cached view is detached from its previous
			// container before it is returned again.
			ViewGroup viewParent = (ViewGroup) mainView.getParent();
			if (viewParent != null) {
				viewParent.removeView(mainView);
			}
		}

		return mainView;

	}

	// /////////////////////////////////////下拉刷新和上拉加载回调/////////////////////////////////

	@Override
	public void onLoadMore() {
		if (!mIsLoadingDataFromNet) {
			mIsLoadingDataFromNet = true;
			DaoControler.getInstance(this).loadInvestmentList(mLoadingPageNum, "1");
		}
	}

	@Override
	public void onRefresh() {
		// A refresh restarts at page 1 and neither checks nor sets the load-more flag.
		mLoadingPageNum = 1;
		DaoControler.getInstance(this).loadInvestmentList(mLoadingPageNum, "1");
	}

	@Override
	public void onResponseResult(List<ResultBase> resultInfoList, int actionId, int requestResultCode, int pageNum) {
		// Action 3 is the loadInvestmentList reply. Example: after a refresh mLoadingPageNum is 1,
		// and a good reply for page 1 replaces the shared list and moves the counter to 2. The
		// next load-more then asks for page 2, and that reply is appended.
		if (actionId == 3) {
			mIsLoadingDataFromNet = false;

			if ((requestResultCode == 1) && NetworkUtil.isResponseOK(resultInfoList)) {
				mLoadingPageNum++;
				if (pageNum == 1) {
					if (resultInfoList != null && resultInfoList.size() > 0) {
						mErrorView.refleshState(JalrodexErrorStateView.ErrorType.ERROR_TYPE_NO_ERROR, null);

						CurrentInvestmentListData.getInstance().refreshAll(resultInfoList);
					} else {
						mErrorView.refleshState(JalrodexErrorStateView.ErrorType.ERROR_TYPE_NO_DATA, null);
					}

				} else {
					CurrentInvestmentListData.getInstance().addResultListAtLast(resultInfoList);

					if (resultInfoList != null) {
						resultInfoList.size();
					}
				}
			}
		}
	}

	/*** 观察者更新的ACTION **/
	@Override
	public void update(Observable observable, Object data) {
		if (data instanceof String) {
			String flag = (String) data;
			// An invest-success event reloads page 1 and shows the loading state until the reply
			// arrives.
			if (flag.equals(InvestConfirmActivity.INVEST_OK_FLAG)) {
				mLoadingPageNum = 1;
				DaoControler.getInstance(this).loadInvestmentList(mLoadingPageNum, "1");

				mErrorView.refleshState(JalrodexErrorStateView.ErrorType.ERROR_TYPE_LOADING, null);
			}
		}
	}

	private void initSubView() {
		mXListView = (ListView) mainView.findViewById(R.id.xListView);
		mErrorView = (JalrodexErrorStateView) mainView.findViewById(R.id.jalrodex_error_view_id);
		mHongBaoAdapter = new HongBaoAdapter(getActivity());
		mXListView.setAdapter(mHongBaoAdapter);
		mErrorView.initErrorView(mXListView, new View.OnClickListener() {
			@Override
			public void onClick(View view) {
			}
		});

		// Because the view is built once per instance, each fragment subscribes only once.
		BuyAssignActivity.onAssignOK.addObserver(this);
		InvestConfirmActivity.onInvestOK.addObserver(this);
	}

	@Override
	public void onDestroy() {
		BuyAssignActivity.onAssignOK.deleteObserver(this);
		InvestConfirmActivity.onInvestOK.deleteObserver(this);
		super.onDestroy();
	}

}

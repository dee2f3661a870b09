/*
 * Lists the records for one borrow id, loaded page by page from the network into an adapter, with
 * an error-state view that switches between loading, no-data and normal display. onAttach takes
 * the borrow id from the host's detail object. initSubView builds the adapter and, when it has no
 * rows, shows the loading state and calls onRefresh. onRefresh asks DaoControler for page 1 unless
 * mIsLoadingDataFromNet shows a request is already out. For action 77, onResponseResult clears
 * that flag and either replaces the rows for page 1 or appends them for later pages. onDetach
 * empties the adapter, which is why onCreateView reloads when the page returns.
 */
package com.jalrodex.financial.client.ui.InvestmentDetail;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.common.util.ToastUtil;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;
import com.jalrodex.financial.client.R;
import com.jalrodex.financial.client.base.ResultBase;
import com.jalrodex.financial.client.controler.DaoControler;
import com.jalrodex.financial.client.data.CurrentInvestmentListData;
import com.jalrodex.financial.client.data.CurrentUserLoginData;
import com.jalrodex.financial.client.info.InvestmentDetailResultInfo;
import com.jalrodex.financial.client.info.InvestmentRecordResultInfo;
import com.jalrodex.financial.client.listener.RequestResultListener;
import com.jalrodex.financial.client.ui.FuPinDetailActivity;
import com.jalrodex.financial.client.ui.adapter.InvestmentRecordAdapter;
import com.jalrodex.financial.client.util.NetworkUtil;
import com.jalrodex.financial.client.view.InScrollViewListView;
import com.jalrodex.financial.client.view.XListView;
import com.jalrodex.financial.client.view.JalrodexErrorStateView;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class FuPinDetailSubFragment3 extends Fragment implements
		XListView.IXListViewListener, RequestResultListener, Observer {

	private View mainView = null;

	// XListView
	private InScrollViewListView mXListView = null;

	// InvestmentAdapter
	private InvestmentRecordAdapter mInvestmentAdapter;

	private JalrodexErrorStateView mErrorView = null;

	/**
	 * Starts from the shared list data's current page, but every onRefresh sets it to 1 before a
	 * request is sent.
	 */
	private int mLoadingPageNum = CurrentInvestmentListData.getInstance()
			.getCurrentPageNum();

	/**
	 * Blocks overlapping refreshes. It is set when a request starts and cleared when an action 77
	 * response arrives or on detach.
	 */
	private boolean mIsLoadingDataFromNet = false;

	private FuPinDetailActivity mParentActivity = null;

	private String mBorrowId = null;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The host must be a FuPinDetailActivity whose detail object is already set when the
		// fragment attaches; the id is read once here and reused for every request.
		mParentActivity = (FuPinDetailActivity) activity;
		InvestmentDetailResultInfo info = mParentActivity
				.getInvestmentDetailResultInfo();
		// 获取 borrowid 用以获取 投资记录；
		mBorrowId = info.borrowCodeId;
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// Inflate once and reuse the cached view, detaching it from its old parent before
		// returning it.
		if (mainView == null) {
			mainView = inflater.inflate(R.layout.fragment_child1_fupin_record,
					null);
			initSubView();
		} else {
			ViewGroup viewParent = (ViewGroup) mainView.getParent();
			if (viewParent != null) {
				viewParent.removeView(mainView);
			}
			// onDetach emptied the rows, so a re-attached page loads them again.
			if (mInvestmentAdapter.getCount() < 1) {
				mErrorView.refleshState(JalrodexErrorStateView.ErrorType.ERROR_TYPE_LOADING, null);
				onRefresh();
			}
		}
		return mainView;
	}

	@Override
	public void onDetach() {
		super.onDetach();
		// Rows are dropped so a re-created view starts empty and reloads, and the fragment is
		// removed from DaoControler's listeners.
		mInvestmentAdapter.clearAll();
		DaoControler.getInstance(this);
		DaoControler.removeListener(this);
		// If this stayed true while a request was out, every later onRefresh would return without
		// sending one.
		mIsLoadingDataFromNet = false;
	}

	@Override
	public void onLoadMore() {
		// Only schedules onLoadOver 2000 ms later on the calling thread's looper; no further page
		// is requested here.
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
		MobclickAgent.onPageEnd(this.getClass().getName());
		TCAgent.onPageEnd(getActivity(), this.getClass().getName());

	}

	@Override
	public void onRefresh() {
		// The guard drops a refresh while one is in flight, for example a retry tap during the
		// initial load; a refresh always restarts at page 1.
		if (!mIsLoadingDataFromNet) {
			mLoadingPageNum = 1;
			mIsLoadingDataFromNet = true;
			DaoControler.getInstance(this).getInvestmentRecord(mBorrowId,
					mLoadingPageNum, false);
		}
	}

	@Override
	public void onResponseResult(List<ResultBase> resultInfoList,
			int actionId, int resultCode, int pageNum) {

		// Only action 77 is handled; any other action id is ignored.
		if (actionId == 77) {

			// Cleared before the outcome is checked, so both success and failure allow the next
			// refresh.
			mIsLoadingDataFromNet = false;

			if (mInvestmentAdapter.getCount() > 0) {
				onLoadOver();
			}

			// Success needs result code 1 and isResponseOK. The first element is then cast to
			// InvestmentRecordResultInfo and used as a sample of the page.
			if (resultCode == 1
					&& NetworkUtil.isResponseOK(resultInfoList)) {
				InvestmentRecordResultInfo record = (InvestmentRecordResultInfo) resultInfoList
						.get(0);

				// Page 1 replaces all rows; any other page number appends.
				if (pageNum == 1) {

					// The page is shown when the first record has an amount, a time or a non-null
					// username, or when the user is logged in; otherwise the no-data state asks
					// the user to log in.
					if (resultInfoList != null
							&& resultInfoList.size() > 0
							&& (!TextUtils.isEmpty(record.investAmount)
									|| !TextUtils.isEmpty(record.investTime)
									|| record.username != null || CurrentUserLoginData
									.getInstance().isLogin())) {

						mErrorView.refleshState(
								JalrodexErrorStateView.ErrorType.ERROR_TYPE_NO_ERROR, null);
						mInvestmentAdapter.refreshAll(resultInfoList);

					} else {
						mErrorView.refleshState(JalrodexErrorStateView.ErrorType.ERROR_TYPE_NO_DATA,
								"请您登录后查看");
					}

				} else {
					// Later pages append only when the first record has an amount. Fewer than 10
					// rows also shows a no-more toast, so 7 rows append and toast while 10 rows
					// append silently.
					if (resultInfoList != null && (resultInfoList.size()) > 0) {

						if (!TextUtils.isEmpty(record.investAmount)) {
							mInvestmentAdapter
									.addResultListAtLast(resultInfoList);
							if (resultInfoList.size() < 10) {
								ToastUtil.show("没有更多");
							}
						}
					}

					if (resultInfoList != null) {
						resultInfoList.size();
					}

				}
			} else {

				// On failure the no-data state is shown only when the list is empty, so rows
				// already loaded stay visible.
				if (mInvestmentAdapter.getCount() < 1) {
					mErrorView.refleshState(JalrodexErrorStateView.ErrorType.ERROR_TYPE_NO_DATA,
							"暂无记录");
				}

			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(this.getClass().getName());
		TCAgent.onPageStart(getActivity(), this.getClass().getName());

	}

	@Override
	public void update(Observable observable, Object data) {
		boolean isString = data instanceof String;
	}

	private void initSubView() {

		mXListView = (InScrollViewListView) (mainView
				.findViewById(R.id.xListView));
		mErrorView = (JalrodexErrorStateView) mainView
				.findViewById(R.id.jalrodex_error_view_id);

		mInvestmentAdapter = new InvestmentRecordAdapter(true);
		mXListView.setAdapter(mInvestmentAdapter);
		// The error view wraps the list; a tap on it shows the loading state and retries, subject
		// to the same in-flight guard.
		mErrorView.initErrorView(mXListView, new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mErrorView.refleshState(JalrodexErrorStateView.ErrorType.ERROR_TYPE_LOADING, null);
				onRefresh();
			}
		});

		// 初始化加载
		if (mInvestmentAdapter.getCount() < 1) {
			// The first load starts as soon as the view is built, but only when the adapter has no
			// rows.
			mErrorView.refleshState(JalrodexErrorStateView.ErrorType.ERROR_TYPE_LOADING, null);
			onRefresh();
		}
	}

	private void onLoadOver() {
	}
}

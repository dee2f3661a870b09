/*
 * Shows the same kind of pull-to-refresh, load-more investment list as its sibling, but requests
 * it from DaoControler with the argument "3" and handles responses of type 301. onCreateView
 * builds the view once through initSubView and then loads page 1. onLoadMore requests the page
 * after mLoadingPageNum, and onResponseResult appends that page and only then advances the
 * counter. Error and empty states appear only while the adapter is empty. From initSubView until
 * onDestroy the fragment observes InvestSuccessActivity.onInvestSuccessShowAccount and reloads
 * from page 1 when notified.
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
import com.jalrodex.financial.client.ui.adapter.Investment4Adapter;
import com.jalrodex.financial.client.util.NetworkUtil;
import com.jalrodex.financial.client.view.XListView;
import com.jalrodex.financial.client.view.JalrodexErrorStateView;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class InvestChildFragment4 extends Fragment implements
		RequestResultListener, XListView.IXListViewListener, Observer {

	private View mainView = null;
	private XListView mXListView = null; // ListView
	private JalrodexErrorStateView mErrorView = null; //暂无探测资产错误界面
	/**
	 * Holds the last page that was appended, or 1 after a reload, not the page being requested.
	 */
	private int mLoadingPageNum = 1;//新手标网络数据加载的页数
	/**
	 * Set by onLoadMore and cleared by responses of type 301 or 79, so overlapping load-more
	 * requests are dropped.
	 */
	private boolean mIsLoadingDataFromNet = false;	
	private List<ResultBase> mNoviceResultInfoList;	
	private Investment4Adapter mInvestmentAdapter;

	/**
	 * Runs only on the first onCreateView, which keeps the click listeners and the observer
	 * registration single.
	 */
	private void initSubView() {
		mXListView = (XListView) mainView.findViewById(R.id.xListView);
		mErrorView = (JalrodexErrorStateView) mainView
				.findViewById(R.id.jalrodex_error_view_id);

		mXListView.setPullLoadEnable(true);
		mXListView.setXListViewListener(this);
		mInvestmentAdapter = new Investment4Adapter();
		mXListView.setAdapter(mInvestmentAdapter);

		mInvestmentAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				
				InvestmentResultInfo info = mInvestmentAdapter.getItem(position);
				// Both flags count only an exact "Y"; null, empty or other strings give "N" and
				// false.
				String isTM = (!TextUtils.isEmpty(mInvestmentAdapter.getItem(position).campaignBorrow) &&
						mInvestmentAdapter.getItem(position).campaignBorrow.equals("Y")) ? "Y" : "N";
				boolean isOpen = (!TextUtils.isEmpty(mInvestmentAdapter.getItem(position).countdown) &&
						mInvestmentAdapter.getItem(position).countdown.equals("Y"));
				// A countdown of "Y" shows a wait dialog instead of opening the detail screen.
				if (!isOpen) {
					// Set to "2" here, where the sibling list sets "1", before the detail screen
					// starts.
					ConstantShare.IS_OPEN_C = "2";
					Intent detailIntent = new Intent(
							JalroDexApplication.getInstance(),
							InvestmentDetailNewActivity.class);
					detailIntent
							.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					detailIntent.putExtra("isSpecial",isTM);
					detailIntent.putExtra("isTianMa", info.isTianMa);
					detailIntent.putExtra("insuranceFlag", info.insuranceFlag);
					detailIntent.putExtra("BORROW_ID",
							mInvestmentAdapter.getItem(position).borrow_id);
					detailIntent.putExtra("BORROW_STATUS", mInvestmentAdapter.getItem(position).borrowStatus);  //投资标的状态
					detailIntent.putExtra("BORROW_NAME", mInvestmentAdapter.getItem(position).borrow_title);  //设置标题
					detailIntent.putExtra("canBuyInDetail", 0); //设置不可直接购买标识
					startActivity(detailIntent);
				}else {
					CMDialogUtil.showDialog(getActivity(), "提示","新手标还未开始，请等待",null,null,false);
				}

			}
		});

		// Retry shows the loading state and asks for page 1 without touching mLoadingPageNum.
		mErrorView.initErrorView(mXListView, new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				mErrorView.refleshState(JalrodexErrorStateView.ErrorType.ERROR_TYPE_LOADING, null);
				DaoControler.getInstance(InvestChildFragment4.this)
						.loadInvestmentList(1, "3");
			}
		});
		// The observable holds a reference to this fragment until deleteObserver runs in
		// onDestroy.
		InvestSuccessActivity.onInvestSuccessShowAccount.addObserver(this);

	}

	/**
	 * Runs at the start of every response, so both list indicators stop even when loading fails.
	 */
	private void onLoadOver() {
		mXListView.stopRefresh();
		mXListView.stopLoadMore();
		mXListView.setRefreshTime("刚刚");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The view is inflated once and reused; the reload below runs on every call.
		if (mainView == null) {
			mainView = inflater.inflate(R.layout.fragment_child1, null);
			initSubView();
		}
		mLoadingPageNum = 1;
		DaoControler.getInstance(this).loadInvestmentList(
				1, "3");
		mErrorView.refleshState(JalrodexErrorStateView.ErrorType.ERROR_TYPE_LOADING, null);
		
		return mainView;
	}

	@Override
	public void onDetach() {
		super.onDetach();
		// Empties the adapter so a later attach starts from a blank list.
		mInvestmentAdapter.clearAll();

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		InvestSuccessActivity.onInvestSuccessShowAccount.deleteObserver(this);
	}

	@Override
	public void onLoadMore() {
		// The page advances only after a page is appended, so load-more asks for pages 2, 3 and so on
		// after the first.
		if (!mIsLoadingDataFromNet) {
        this.mIsLoadingDataFromNet = true;
        DaoControler.getInstance(this).loadInvestmentList(
        		mLoadingPageNum + 1,"3");
		}		
	}

	@Override
	public void onRefresh() {
		// The adapter is not cleared here; a successful action-1 response replaces its rows.
		mLoadingPageNum = 1;
		DaoControler.getInstance(this).loadInvestmentList(
				1, "3");
	}

	@Override
	public void onResponseResult(List<ResultBase> resultData, int type,
			int result, int action) {

		onLoadOver();

		// Only type 301 updates the list; type 79 just clears the busy flag and may store a list.
		if (type == 301) {
			mIsLoadingDataFromNet = false;
			if (result == 1 && NetworkUtil.isResponseOK(resultData)) {
		        	// Action 1 replaces every row and shows the no-data state when the result is
		        	// empty; other actions append.
		        	if ( action == 1) {						
						if (resultData != null  && resultData.size() > 0) {
							mErrorView.refleshState(JalrodexErrorStateView.ErrorType.ERROR_TYPE_NO_ERROR, null);
						    mInvestmentAdapter.refreshAll(resultData);
						}else {
							mErrorView.refleshState(JalrodexErrorStateView.ErrorType.ERROR_TYPE_NO_DATA, null);
						}	
					} else {
						mInvestmentAdapter.addList(resultData);
						// For example, page 1 is shown and load-more asks for page 2. On success
						// the counter moves to 2, so the next request is for page 3. On failure
						// the counter stays at 1, so page 2 is requested again.
						mLoadingPageNum++;
						// Fewer than 10 rows, for example 4, switch the footer to no more data; a
						// null list skips the check.
						if (resultData != null  && resultData.size() < 10) {
							mXListView.setFooterStateNoData();
						}
					}				
			}else if (result == 5 ) {
				// With rows already on screen, a network failure only shows a toast. The error
				// screen appears only on an empty list: other-error for result 5, no-network for
				// result 2.
				ToastUtil.show("网络异常，当前无可用网络");
				if (mInvestmentAdapter.getCount() == 0) {
					mErrorView.refleshState(JalrodexErrorStateView.ErrorType.ERROR_TYPE_OTHER_ERROR, null);
				}
			}else if (result == 2) {
				ToastUtil.show("网络异常，当前无可用网络");
				if (mInvestmentAdapter.getCount() == 0) {
					mErrorView.refleshState(JalrodexErrorStateView.ErrorType.ERROR_TYPE_NO_NET, null);
				}
			}else {
				// Any other outcome, including result 1 rejected by NetworkUtil.isResponseOK,
				// shows no-data only when nothing is listed.
				if (mInvestmentAdapter.getCount() == 0) {
					mErrorView.refleshState(JalrodexErrorStateView.ErrorType.ERROR_TYPE_NO_DATA, null);
				}
			}

		} else if (type == 79) {
			mIsLoadingDataFromNet = false;

			if (result == 1) {
				if ((resultData != null && resultData.size() > 0)) {
					// Keeps the last non-empty list from a successful type-79 response.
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
		// Only the String ON_INVEST_SUCCESS_SHOW_ACCOUNT_FLAG triggers a reload: the list is
		// cleared and page 1 is requested.
		if (data instanceof String) {
			String tag = (String) data;
			if (tag.equals(InvestSuccessActivity.ON_INVEST_SUCCESS_SHOW_ACCOUNT_FLAG)) {
				mInvestmentAdapter.clearAll();
				mLoadingPageNum = 1;
				DaoControler.getInstance(this).loadInvestmentList(1, "3");
				mErrorView.refleshState(JalrodexErrorStateView.ErrorType.ERROR_TYPE_LOADING, null);
				
			}
		}
	}

	/**
	 * Builds a centered dialog from dialog_of_child1; both buttons and a touch outside only
	 * dismiss it.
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

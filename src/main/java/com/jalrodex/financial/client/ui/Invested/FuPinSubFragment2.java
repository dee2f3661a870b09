/*
 * Lists investments fetched through DaoControler with type argument 1 in a pull-to-refresh
 * XListView, with an error-state view for the loading and no-data cases. onRefresh and onLoadMore
 * send page requests, and onResponseResult consumes only action id 75, replacing the list on page
 * 1 and appending later pages. A busy flag plus a pending-refresh flag keep one request in flight
 * at a time. The same three observables as the other tabs trigger a full reload, and rows have no
 * click action here.
 */
package com.jalrodex.financial.client.ui.Invested;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalrodex.financial.client.R;
import com.jalrodex.financial.client.base.ResultBase;
import com.jalrodex.financial.client.controler.DaoControler;
import com.jalrodex.financial.client.data.CurrentInvestmentListData;
import com.jalrodex.financial.client.info.InvestedProductResultInfo;
import com.jalrodex.financial.client.listener.RequestResultListener;
import com.jalrodex.financial.client.ui.InvestConfirmActivity;
import com.jalrodex.financial.client.ui.FuPinConfirmActivity;
import com.jalrodex.financial.client.ui.LoginActivity;
import com.jalrodex.financial.client.ui.hb.HongBaoEventActivity;
import com.jalrodex.financial.client.ui.adapter.FuPinListAdapter;
import com.jalrodex.financial.client.util.NetworkUtil;
import com.jalrodex.financial.client.view.XListView;
import com.jalrodex.financial.client.view.JalrodexErrorStateView;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class FuPinSubFragment2 extends Fragment implements XListView.IXListViewListener,RequestResultListener,Observer{
	
	private View mainView=null;
		
	private FuPinListAdapter mInvestmentAdapter;
	private XListView mXListView=null;//投资列表界面
	private JalrodexErrorStateView mErrorView=null;
	
	private int mLoadingPageNum=CurrentInvestmentListData.getInstance().getCurrentPageNum();
	private boolean mIsLoadingDataFromNet=false;//表示是否还没有从网络加载、或者正在从网络加载
	private boolean mRefreshPending=false;
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		if(mainView==null){
			mainView = inflater.inflate(R.layout.fragment_child1_invested, null);
			initSubView();
		}else{
			// Detach the cached view from its old parent; adding a view that still has a parent
			// makes Android throw.
			ViewGroup viewParent=(ViewGroup) mainView.getParent();
			if (viewParent!=null) {
				viewParent.removeView(mainView);
			}
		}
		
		return mainView;
	}
	
	@Override
	public void onDetach() {
		super.onDetach();
		// Releasing the static observables stops them from holding and notifying this fragment
		// once it is detached.
		FuPinConfirmActivity.onInvestOK.deleteObserver(this);
		LoginActivity.onLoginOK.deleteObserver(this);
		HongBaoEventActivity.onHBEventOK.deleteObserver(this);
		mInvestmentAdapter.clearAll();
		DaoControler.getInstance(FuPinSubFragment2.this).removeListener(FuPinSubFragment2.this);
	}
	
	@Override
	public void onLoadMore() {
		// Skipped while a request is pending; otherwise the page number is advanced, e.g. from 1
		// to 2, and requested.
		if (!mIsLoadingDataFromNet) {
			mLoadingPageNum++;
			mIsLoadingDataFromNet=true;
			DaoControler.getInstance(this).getInvestedProduct(1, mLoadingPageNum, false);
		}
	}
	
	@Override
	public void onRefresh() {
		// Instead of sending a second request, the refresh is flagged and replayed from
		// onResponseResult.
		if (mIsLoadingDataFromNet) {
			mRefreshPending=true;
			return;
		}
		mIsLoadingDataFromNet=true;
		mLoadingPageNum=1;
		DaoControler.getInstance(this).getInvestedProduct(1, mLoadingPageNum, false);
	}
	
	@Override
	public void onResponseResult(List<ResultBase> resultInfoList, int actionId, int resultCode, int pageNum) {
		
		switch (actionId) {
		case 75:
			// The busy flag is cleared before any replay, or the replayed onRefresh would only set
			// the pending flag again.
			mIsLoadingDataFromNet=false;
			// A queued refresh wins over this response, which is discarded.
			if (mRefreshPending) {
				mRefreshPending=false;
				onRefresh();
				break;
			}
			
			if (mInvestmentAdapter.getCount() > 0) {
				onLoadOver();
			}
			
			// Failure or a non-OK response never clears rows: an empty list gets the no-data
			// message, a filled one the no-more-data footer.
			if (resultCode==1) {
				if(NetworkUtil.isResponseOK(resultInfoList)){
					InvestedProductResultInfo resultInfo=(InvestedProductResultInfo) resultInfoList.get(0);
				
					if (mLoadingPageNum==1) {							
						// Page 1 counts as empty only when the first item lacks both borrowTitle
						// and borrow_title and has no fundDetailResultInfo; any one of them is
						// enough to replace the list.
						if(resultInfoList==null||resultInfoList.size()<=0
								||(TextUtils.isEmpty(resultInfo.borrowTitle)&&TextUtils.isEmpty(resultInfo.borrow_title)&&resultInfo.fundDetailResultInfo==null)){
							
							mErrorView.refleshState(JalrodexErrorStateView.ErrorType.ERROR_TYPE_NO_DATA, "没有投标中产品，当前记录");
						}else{
							mErrorView.refleshState(JalrodexErrorStateView.ErrorType.ERROR_TYPE_NO_ERROR, null);
							mInvestmentAdapter.clearAll();
							mInvestmentAdapter.refreshAll(resultInfoList);
						}
					} else {
						// Appending still needs a non-empty borrowTitle. The last page is detected
						// from the first item's size field or from a list shorter than 10, so a
						// page of 4 rows sets the no-more-data footer even when nothing is
						// appended.
						if (resultInfoList!=null&&!TextUtils.isEmpty(resultInfo.borrowTitle)) {
							mInvestmentAdapter.addResultListAtLast(resultInfoList);
							if (resultInfo.size<10) {
								mXListView.setFooterStateNoData();
							}
						}
						if (resultInfoList!=null&&resultInfoList.size()<10) {
							mXListView.setFooterStateNoData();
						}
					}
				}else{
					if(mInvestmentAdapter.getCount()<1){
						mErrorView.refleshState(JalrodexErrorStateView.ErrorType.ERROR_TYPE_NO_DATA, "没有投标中产品，当前记录");
					}else{
						mXListView.setFooterStateNoData();
					}
				}					
			}else{
				if(mInvestmentAdapter.getCount()<1){
					mErrorView.refleshState(JalrodexErrorStateView.ErrorType.ERROR_TYPE_NO_DATA, "没有投标中产品，当前记录");
				}else{
					mXListView.setFooterStateNoData();
				}
			}
			
			break;
		default:
			break;
		}

	}
	
	@Override
	public void update(Observable observable, Object data) {
		// On an invest, HB event or login flag the rows are cleared and page 1 is requested; if a
		// request is already running, the reload follows its response.
		if (data instanceof String) {
			String flag=(String) data;
			if (flag.equals(InvestConfirmActivity.INVEST_OK_FLAG) 
					|| flag.equals("HB_EVENT_OK_ACTION")
					|| flag.equals("LOGIN_OK_ACTION")) {	
				mInvestmentAdapter.clearAll();
				mLoadingPageNum=1;
				onRefresh();
				mErrorView.refleshState(JalrodexErrorStateView.ErrorType.ERROR_TYPE_LOADING, null);
			}
		}
	}
	
	/**
	 * Called once per fragment instance; the observers added here are removed in onDetach, and the
	 * first load starts only while the adapter is empty.
	 */
	private void initSubView(){
				
		/* 初始化投资界面列表控件样式 */
		mXListView=(XListView) mainView.findViewById(R.id.xListView);
		mErrorView=(JalrodexErrorStateView) mainView.findViewById(R.id.jalrodex_error_view_id);
		
		mXListView.setPullLoadEnable(true);
		mXListView.setXListViewListener(this);
		FuPinConfirmActivity.onInvestOK.addObserver(this);
		LoginActivity.onLoginOK.addObserver(this);
		HongBaoEventActivity.onHBEventOK.addObserver(this);
		mInvestmentAdapter=new FuPinListAdapter(true, 2);
		mXListView.setAdapter(mInvestmentAdapter);
		
		mErrorView.initErrorView(mXListView, new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mErrorView.refleshState(JalrodexErrorStateView.ErrorType.ERROR_TYPE_LOADING, null);
				onRefresh();				
			}
		});
		
		if (mInvestmentAdapter.getCount()<1) {
			mErrorView.refleshState(JalrodexErrorStateView.ErrorType.ERROR_TYPE_LOADING, null);
			onRefresh();
		}

	}
	
	/**
	 * 当数据加载完成时调用的方法
	 */
	private void onLoadOver() {
		// Both indicators are stopped because either a refresh or a load-more may have just
		// finished.
		mXListView.stopRefresh();
		mXListView.stopLoadMore();
		mXListView.setRefreshTime("刚刚");
	}	

}

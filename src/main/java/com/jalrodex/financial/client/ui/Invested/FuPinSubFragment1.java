/*
 * Shows a paged, pull-to-refresh list of investments fetched through DaoControler with type
 * argument 2, with an error-state view in front of the list. Requests go out only from onRefresh
 * and onLoadMore, and their results come back through onResponseResult under action id 74.
 * mIsLoadingDataFromNet and mRefreshPending keep at most one request in flight and queue one
 * refresh behind it. Invest, login and HongBao event notifications reload the list through update,
 * and onDetach undoes the registrations made in initSubView.
 */
package com.jalrodex.financial.client.ui.Invested;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;
import com.jalrodex.financial.client.R;
import com.jalrodex.financial.client.base.ResultBase;
import com.jalrodex.financial.client.base.JalroDexApplication;
import com.jalrodex.financial.client.controler.DaoControler;
import com.jalrodex.financial.client.data.CurrentInvestmentListData;
import com.jalrodex.financial.client.info.InvestedProductResultInfo;
import com.jalrodex.financial.client.listener.RequestResultListener;
import com.jalrodex.financial.client.ui.InvestConfirmActivity;
import com.jalrodex.financial.client.ui.FuPinConfirmActivity;
import com.jalrodex.financial.client.ui.LoginActivity;
import com.jalrodex.financial.client.ui.hb.HongBaoEventActivity;
import com.jalrodex.financial.client.ui.PayBackFuPinRecordActivity;
import com.jalrodex.financial.client.ui.adapter.FuPinListAdapter;
import com.jalrodex.financial.client.util.NetworkUtil;
import com.jalrodex.financial.client.view.XListView;
import com.jalrodex.financial.client.view.JalrodexErrorStateView;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class FuPinSubFragment1 extends Fragment implements XListView.IXListViewListener,RequestResultListener,Observer{
	
	private View mainView=null;
		
	private FuPinListAdapter mInvestmentAdapter;
	private XListView mXListView=null;//投资列表界面
	private JalrodexErrorStateView mErrorView=null;
	
	/**
	 * Starts from the shared CurrentInvestmentListData page number; onRefresh resets it to 1 and
	 * onLoadMore advances it before each request.
	 */
	private int mLoadingPageNum=CurrentInvestmentListData.getInstance().getCurrentPageNum();
	private boolean mIsLoadingDataFromNet=false;//表示是否还没有从网络加载、或者正在从网络加载
	/**
	 * Set when a refresh is asked for while a request is in flight, so the refresh is sent once
	 * that request's response arrives.
	 */
	private boolean mRefreshPending=false;
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		if(mainView==null){
			mainView = inflater.inflate(R.layout.fragment_child1_invested, null);
			initSubView();
		}else{
			// A reused view may still sit in the container from the previous onCreateView, and
			// Android throws when a view with a parent is added again, so it is detached first.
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
		// These observables are static, so without removal they would keep referring to and
		// notifying this fragment after it is detached.
		FuPinConfirmActivity.onInvestOK.deleteObserver(this);
		LoginActivity.onLoginOK.deleteObserver(this);
		HongBaoEventActivity.onHBEventOK.deleteObserver(this);
		mInvestmentAdapter.clearAll();
		DaoControler.getInstance(FuPinSubFragment1.this).removeListener(FuPinSubFragment1.this);
	}
	
	@Override
	public void onLoadMore() {
		// Ignored while any request is outstanding, so repeated pull-ups send no duplicate page
		// requests; the page counter only moves when a request really goes out.
		if (!mIsLoadingDataFromNet) {
			mLoadingPageNum++;
			mIsLoadingDataFromNet=true;
			DaoControler.getInstance(this).getInvestedProduct(2, mLoadingPageNum, false);
		}
	}
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(this.getClass().getName());
		TCAgent.onPageEnd(getActivity(), this.getClass().getName());
	}
	
	@Override
	public void onRefresh() {
		// A refresh during an in-flight request is only remembered here; onResponseResult replays
		// it when that request ends.
		if (mIsLoadingDataFromNet) {
			mRefreshPending=true;
			return;
		}
		mIsLoadingDataFromNet=true;
		mLoadingPageNum=1;
		DaoControler.getInstance(this).getInvestedProduct(2, mLoadingPageNum, false);
	}
	
	@Override
	public void onResponseResult(List<ResultBase> resultInfoList, int actionId, int resultCode, int pageNum) {
		
		switch (actionId) {
		case 74:
			mIsLoadingDataFromNet=false;
			// The finished response belongs to a request that the pending refresh supersedes, so
			// it is dropped without touching the list.
			if (mRefreshPending) {
				mRefreshPending=false;
				onRefresh();
				break;
			}
			
			if (mInvestmentAdapter.getCount() > 0) {
				onLoadOver();
			}
			
			// Only resultCode 1 with an OK response changes the list; any other outcome shows the
			// no-data state if the list is empty, or else the no-more-data footer.
			if (resultCode==1) {
				if(NetworkUtil.isResponseOK(resultInfoList)){
					InvestedProductResultInfo resultInfo=(InvestedProductResultInfo) resultInfoList.get(0);
				
					// Page 1 replaces the whole list; an empty borrowTitle on the first item is
					// read as no records at all.
					if (mLoadingPageNum==1) {
						if(resultInfoList==null||resultInfoList.size()<=0||TextUtils.isEmpty(resultInfo.borrowTitle)){
							mErrorView.refleshState(JalrodexErrorStateView.ErrorType.ERROR_TYPE_NO_DATA, "没有回款中产品，当前记录");
						}else{
							mErrorView.refleshState(JalrodexErrorStateView.ErrorType.ERROR_TYPE_NO_ERROR, null);
							mInvestmentAdapter.clearAll();
							mInvestmentAdapter.refreshAll(resultInfoList);
						}
					} else {
						// Later pages are appended only when the first item has a title. A size
						// below 10 marks the last page: for example page 3 reporting size 7 sets
						// the footer to its no-more-data state.
						if (resultInfoList!=null&&!TextUtils.isEmpty(resultInfo.borrowTitle)) {
							mInvestmentAdapter.addResultListAtLast(resultInfoList);
							if (resultInfo.size<10) {
								mXListView.stopLoadMore();
								mXListView.setFooterStateNoData();
							}
						}
						if (resultInfoList!=null&&resultInfo.size<10) {
							mXListView.setFooterStateNoData();
						}
					}
				}else{
					if(mInvestmentAdapter.getCount()<1){
						mErrorView.refleshState(JalrodexErrorStateView.ErrorType.ERROR_TYPE_NO_DATA, "没有回款中产品，当前记录");
					}else{
						mXListView.setFooterStateNoData();
					}
				}					
			}else{
				if(mInvestmentAdapter.getCount()<1){
					mErrorView.refleshState(JalrodexErrorStateView.ErrorType.ERROR_TYPE_NO_DATA, "没有回款中产品，当前记录");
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
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(this.getClass().getName());
		TCAgent.onPageStart(getActivity(), this.getClass().getName());
	}
	
	@Override
	public void update(Observable observable, Object data) {
		// Only the three known string flags trigger a reload; the adapter is emptied before the
		// page-1 request so old rows are gone while the loading state shows.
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
	 * Runs once, from the first onCreateView. Wires the list callbacks, registers on the static
	 * observables that onDetach releases, and starts the first load when the adapter is empty.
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
		mInvestmentAdapter=new FuPinListAdapter(true, 1);
		mXListView.setAdapter(mInvestmentAdapter);
		
		mInvestmentAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent=new Intent(JalroDexApplication.getInstance(),PayBackFuPinRecordActivity.class);
				// The activity is started from the application context rather than an Activity,
				// which Android allows only with FLAG_ACTIVITY_NEW_TASK.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtra("BORROW_ID", (mInvestmentAdapter.getItem(position).investId)+"");
				JalroDexApplication.getInstance().startActivity(intent);
			}
		});
		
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
		mXListView.stopRefresh();
		mXListView.stopLoadMore();
		mXListView.setRefreshTime("刚刚");
	}	

}

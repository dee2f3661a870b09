/*
 * Presents investments fetched through DaoControler with type argument 3 as a paged,
 * pull-to-refresh list whose rows open PayBackFuPinRecordActivity. onRefresh restarts at page 1
 * and onLoadMore asks for the next page, and onResponseResult acts only on action id 76. While a
 * request runs, further load-mores are ignored and a refresh is queued until the response arrives.
 * Notifications from the invest, login and HongBao event observables clear the list and reload it,
 * and onDetach removes every registration.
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

public class FuPinSubFragment3 extends Fragment implements XListView.IXListViewListener,RequestResultListener,Observer{
	
	private View mainView=null;
		
	private FuPinListAdapter mInvestmentAdapter;
	private XListView mXListView=null;//投资列表界面
	private JalrodexErrorStateView mErrorView=null;
	
	/**
	 * Seeded from the shared CurrentInvestmentListData page; after that only onRefresh (sets 1)
	 * and onLoadMore (adds 1) change it.
	 */
	private int mLoadingPageNum=CurrentInvestmentListData.getInstance().getCurrentPageNum();
	private boolean mIsLoadingDataFromNet=false;//表示是否还没有从网络加载、或者正在从网络加载
	private boolean mRefreshPending=false;
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		if(mainView==null){
			mainView = inflater.inflate(R.layout.fragment_child1_invested, null);
			initSubView();
		}else{
			// The cached view is reused, so it must leave its previous parent before being
			// returned again.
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
		// Without these removals the static observables would keep a reference to this detached
		// fragment and call its update.
		FuPinConfirmActivity.onInvestOK.deleteObserver(this);
		LoginActivity.onLoginOK.deleteObserver(this);
		HongBaoEventActivity.onHBEventOK.deleteObserver(this);
		mInvestmentAdapter.clearAll();
		DaoControler.getInstance(FuPinSubFragment3.this).removeListener(FuPinSubFragment3.this);
	}
	
	@Override
	public void onLoadMore() {
		// The busy check keeps page numbers from skipping: a second pull-up during a request
		// neither bumps the counter nor sends anything.
		if (!mIsLoadingDataFromNet) {
			mLoadingPageNum++;
			mIsLoadingDataFromNet=true;
			DaoControler.getInstance(this).getInvestedProduct(3, mLoadingPageNum, false);
		}
	}
	
	@Override
	public void onRefresh() {
		// A refresh asked for mid-request is deferred through mRefreshPending rather than
		// overlapping the running request.
		if (mIsLoadingDataFromNet) {
			mRefreshPending=true;
			return;
		}
		mIsLoadingDataFromNet=true;
		mLoadingPageNum=1;
		DaoControler.getInstance(this).getInvestedProduct(3, mLoadingPageNum, false);
	}
	
	@Override
	public void onResponseResult(List<ResultBase> resultInfoList, int actionId, int resultCode, int pageNum) {
		
		switch (actionId) {
		case 76:
			mIsLoadingDataFromNet=false;
			// The response being handled is stale once a refresh is queued, so it is ignored and
			// the page-1 request goes out instead.
			if (mRefreshPending) {
				mRefreshPending=false;
				onRefresh();
				break;
			}
			
			if (mInvestmentAdapter.getCount() > 0) {
				onLoadOver();
			}
			
			// Rows change only on resultCode 1 with an OK response; otherwise an empty list shows
			// the no-data message and a filled one the no-more-data footer.
			if (resultCode==1) {
				if(NetworkUtil.isResponseOK(resultInfoList)){
					InvestedProductResultInfo resultInfo=(InvestedProductResultInfo) resultInfoList.get(0);
					if (mLoadingPageNum==1) {							
						// Page 1 is empty only if the first item has no borrowTitle, no
						// borrow_title and no fundDetailResultInfo.
						if(resultInfoList==null||resultInfoList.size()<=0
								||(TextUtils.isEmpty(resultInfo.borrowTitle)&&TextUtils.isEmpty(resultInfo.borrow_title)&&resultInfo.fundDetailResultInfo==null)){
							
							mErrorView.refleshState(JalrodexErrorStateView.ErrorType.ERROR_TYPE_NO_DATA, "没有已完结产品，当前记录");
						}else{
							mErrorView.refleshState(JalrodexErrorStateView.ErrorType.ERROR_TYPE_NO_ERROR, null);
							mInvestmentAdapter.refreshAll(resultInfoList);
						}
					} else {
						// A further page is appended only when the first item reports a positive
						// size and a title. The list-length check below still runs on its own, so
						// any page shorter than 10, e.g. 6 rows, sets the no-more-data footer.
						if (resultInfoList!=null&&resultInfo.size>0&&!TextUtils.isEmpty(resultInfo.borrowTitle)) {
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
						mErrorView.refleshState(JalrodexErrorStateView.ErrorType.ERROR_TYPE_NO_DATA, "没有已完结产品，当前记录");
					}else{
						mXListView.setFooterStateNoData();
					}
				}					
			}else{
				if(mInvestmentAdapter.getCount()<1){
					mErrorView.refleshState(JalrodexErrorStateView.ErrorType.ERROR_TYPE_NO_DATA, "没有已完结产品，当前记录");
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
		// Any of the three recognised flags empties the adapter and requests page 1 again, showing
		// the loading state meanwhile.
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
	
	private void initSubView(){
				
		/* 初始化投资界面列表控件样式 */
		mXListView=(XListView) mainView.findViewById(R.id.xListView);
		mErrorView=(JalrodexErrorStateView) mainView.findViewById(R.id.jalrodex_error_view_id);
		
		
		mXListView.setPullLoadEnable(true);
		mXListView.setXListViewListener(this);
		// Registered on each view creation pass that inflates the view, and removed in onDetach.
		FuPinConfirmActivity.onInvestOK.addObserver(this);
		LoginActivity.onLoginOK.addObserver(this);
		HongBaoEventActivity.onHBEventOK.addObserver(this);
		mInvestmentAdapter=new FuPinListAdapter(true, 3);
		mXListView.setAdapter(mInvestmentAdapter);
		
		mInvestmentAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent=new Intent(JalroDexApplication.getInstance(),PayBackFuPinRecordActivity.class);
				// Starting an activity from the application context needs FLAG_ACTIVITY_NEW_TASK.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				// The row's investId goes to the record screen as a string extra under BORROW_ID.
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
		// Ends both the refresh and the load-more animation, whichever was running.
		mXListView.stopRefresh();
		mXListView.stopLoadMore();
		mXListView.setRefreshTime("刚刚");
	}	

}

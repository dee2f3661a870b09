/*
 * Shows the fund transaction history in a paged XListView backed by FundRecordAdapter. onCreate
 * requests page 1 under a progress dialog and a loading error view. Pull-to-refresh resets to page
 * 1 and load-more requests the next page, both through DaoControler. In onResponseResult,
 * errorCode 1 marks a first-page reply that replaces the list, and any other code marks a reply
 * that is appended. mLoadingDataPage is the page counter the callbacks share, rolled back when a
 * later page fails.
 */
package com.jalrodex.financial.client.ui;

import android.os.Bundle;
import android.view.View;

import com.android.common.util.CMDialogUtil;
import com.jalrodex.financial.client.R;
import com.jalrodex.financial.client.base.ResultBase;
import com.jalrodex.financial.client.base.JalrodexBaseActivity;
import com.jalrodex.financial.client.controler.DaoControler;
import com.jalrodex.financial.client.info.FundTransRecordListResultInfo;
import com.jalrodex.financial.client.listener.RequestResultListener;
import com.jalrodex.financial.client.ui.adapter.FundRecordAdapter;
import com.jalrodex.financial.client.view.XListView;
import com.jalrodex.financial.client.view.JalrodexErrorStateView;
import com.jalrodex.financial.client.view.JalrodexSubbackTitleView;

import java.util.List;

/**
 * 
 * 历史交易记录
 */
public class FundRecordActivity extends JalrodexBaseActivity implements RequestResultListener, XListView.IXListViewListener{
	private XListView mXListView = null;
	/**
	 * Page last requested: starts at 1, raised by onLoadMore and reset by onRefresh.
	 */
	private int	mLoadingDataPage = 1;
	private FundRecordAdapter mTransRecordAdapter;
	private  JalrodexErrorStateView mErrorView;
	
	/**
	 * Ends both pull animations and stamps the refresh time; called after each successful reply.
	 */
	private void onLoadOver(){
	    mXListView.stopRefresh();
	    mXListView.stopLoadMore();
	    mXListView.setRefreshTime("刚刚");
	}

	@Override
	protected void onClickView(View v) {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_transaction_record);
		JalrodexSubbackTitleView titleView = (JalrodexSubbackTitleView)findViewById(R.id.jalrodexSubbackTitleView);
		titleView.initSubView("交易记录", "我的账户");
		mXListView = (XListView) findViewById(R.id.xListView);
		mXListView.setPullLoadEnable(true);
		mXListView.setXListViewListener(this);
		
		//listView填充数据
		mTransRecordAdapter = new FundRecordAdapter();
		mXListView.setAdapter(mTransRecordAdapter);
		
		//自定义错误显示
		mErrorView = (JalrodexErrorStateView)findViewById(R.id.jalrodex_error_view_id);
		mErrorView.initErrorView(mXListView, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The retry goes through onRefresh, so it always restarts at page 1.
				mErrorView.refleshState(JalrodexErrorStateView.ErrorType.ERROR_TYPE_LOADING, null);
				// 点击错误视图执行重新加载动作
				FundRecordActivity.this.onRefresh();
			}
		});
		mErrorView.refleshState(JalrodexErrorStateView.ErrorType.ERROR_TYPE_LOADING, null);
		DaoControler.getInstance(this).getFundTransList(1);
		// Shown after the request is issued; every reply dismisses it at the top of
		// onResponseResult.
		mProgressDialog = CMDialogUtil.showProgressDialog(this, "正在获取马宝宝交易纪录…", true);
	}
	
	@Override
	public void onLoadMore() {
		// Raised before sending; if the reply fails, onResponseResult lowers it again, so page 3
		// failing returns the counter to 2 and the next load-more asks for page 3 again.
		mLoadingDataPage++;
		DaoControler.getInstance(this).getFundTransList(mLoadingDataPage);
	}

	@Override
	public void onRefresh() {
		mLoadingDataPage = 1;
		DaoControler.getInstance(this).getFundTransList(1);
	}
	
	
	@Override
	public void onResponseResult(List<ResultBase> results, int requestMode,
			int resultType, int errorCode) {
		CMDialogUtil.destoryDialog(mProgressDialog);
		if (requestMode == 40) {
			if (resultType == 1) {
				// errorCode 为 1 表示第一页
				if (errorCode == 1) {
					if (results != null && results.size() > 0) {
						FundTransRecordListResultInfo info = (FundTransRecordListResultInfo)results.get(0);
						// A first entry missing amount, time or user_id is treated as an empty
						// history rather than shown.
						if(info.amount == null || info.time == null
								|| info.user_id == null) {
							mErrorView.refleshState(JalrodexErrorStateView.ErrorType.ERROR_TYPE_NO_DATA, "我的账户当前还没有马宝宝交易记录");
						}else {
							mErrorView.refleshState(JalrodexErrorStateView.ErrorType.ERROR_TYPE_NO_ERROR, null);
							mTransRecordAdapter.refreshAll(results);
						}
						
					} else {
						mErrorView.refleshState(JalrodexErrorStateView.ErrorType.ERROR_TYPE_NO_DATA, "我的账户当前还没有马宝宝交易记录");
					}
				} else {
					// Later pages are appended without touching the error view.
					mTransRecordAdapter.addResultListAtLast(results);
				}

				onLoadOver();
				
				// A non-empty page with fewer than 10 rows marks the footer as having no more
				// data; an empty or 10-row reply leaves the footer unchanged.
				if (results != null && results.size() > 0&& results.size()<10){
					mXListView.setFooterStateNoData();
				}
			} else {
				// A failed later page only rolls back the counter and keeps the loaded rows; a
				// failed first page shows the retry message only when nothing is loaded yet.
				if (mLoadingDataPage > 1) {
					mLoadingDataPage--;
				} else if (mTransRecordAdapter.getCount() == 0) {
					mErrorView.refleshState(JalrodexErrorStateView.ErrorType.ERROR_TYPE_NO_DATA, "获取交易记录失败，请点击重试");
				}
				mXListView.stopRefresh();
				mXListView.stopLoadMore();
			}
		}
	}
}

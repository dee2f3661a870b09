/*
 * Hosts the list of current investments in a fragment and closes itself when the
 * investment-success screen sends its continue flag. It registers with that screen's static
 * observable in initView and removes itself in onDestroy. update also reacts to invest, redeem and
 * login flags by reloading page 1. The paging callbacks keep a 1-based page counter for requests
 * made through DaoControler.
 */
package com.jalrodex.financial.client.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;

import com.android.common.util.CMLog;
import com.jalrodex.financial.client.R;
import com.jalrodex.financial.client.base.ResultBase;
import com.jalrodex.financial.client.controler.DaoControler;
import com.jalrodex.financial.client.dao.LoginDao;
import com.jalrodex.financial.client.listener.RequestResultListener;
import com.jalrodex.financial.client.ui.Invested.InvestedListFragment;
import com.jalrodex.financial.client.ui.adapter.InvestedProductAdapter;
import com.jalrodex.financial.client.view.XListView;
import com.jalrodex.financial.client.view.JalrodexErrorStateView;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * 当前理财的详情页面
 */
public class InvestedProductNewActivity extends FragmentActivity implements View.OnClickListener, RequestResultListener, XListView.IXListViewListener,Observer {
	private static final String TAG = InvestedProductNewActivity.class.getSimpleName();

	private  InvestedListFragment mFragment;
	private InvestedProductAdapter mInvestedProductCurrentAdapter;
	
	private View back_view_id;
	private View mainView = null;
	private XListView mXListView = null;
	/**
	 * The 1-based page of the last request; onRefresh resets it to 1 and onLoadMore advances it
	 * before asking.
	 */
	private int mLoadingCurrentPageNum = 1;
	private JalrodexErrorStateView mErrorView = null;
	
	/**
	 * 初始化界面
	 */
	private void initView(){
		back_view_id = findViewById(R.id.textView_sub_view_back_text);
		back_view_id.setOnClickListener(this);
		// After this registration, pressing the continue button on the success screen closes this
		// screen.
		InvestSuccessActivity.onInvestSuccessShowAccount.addObserver(this);
		// The fragment is added with replace and addToBackStack, so the back stack holds one entry
		// for it.
		if(mFragment == null){
			mFragment = new InvestedListFragment();
			FragmentManager fragmentManager = getSupportFragmentManager();
			FragmentTransaction transaction = fragmentManager.beginTransaction();
			transaction.replace(R.id.fragment_container, mFragment);
			transaction.addToBackStack(null);
			transaction.commit();
		}
	}
 
	/**
	 * 完成上下拉刷新请求
	 */
	private void onLoadOver() {
		mXListView.stopRefresh();
		mXListView.stopLoadMore();
		mXListView.setRefreshTime("刚刚");
		CMLog.d(TAG, "onLoadOver()");
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.textView_sub_view_back_text:
			this.finish();
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_invested_product_new);
		initView();
	}
	
	@Override
	public void onDestroy() {
		DaoControler.removeListener(this);
		// Unregistering is needed because the static observable outlives this activity and would
		// otherwise keep it referenced and call finish on it after it is gone.
		InvestSuccessActivity.onInvestSuccessShowAccount.deleteObserver(this);
		mFragment = null;
		super.onDestroy();
	}
	
	@Override
	public void onResponseResult(List<ResultBase> result, int mFlag,
			int totalCount, int curPageNum) {
		
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean errorCode = false;
		// Finishing directly on back skips the default handling, which would first pop the
		// back-stack entry added in initView and leave an empty container.
		if(keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN){
			finish();
			errorCode = true;
		} else {
			errorCode = super.onKeyDown(keyCode, event);
		}
		return errorCode;
	}

	@Override
	public void onLoadMore() {
		// The counter advances before the request, so from page 1 the first load-more asks for
		// page 2.
		mLoadingCurrentPageNum ++;
		DaoControler.getInstance(this).getInvestedProductCurrent(mLoadingCurrentPageNum);
	}

	@Override
	public void onRefresh() {
		mLoadingCurrentPageNum = 1;
		DaoControler.getInstance(this).getInvestedProductCurrent(1);
	}

	@Override
	public void update(Observable observable, Object data) {
		CMLog.i(TAG +"  ##   lk  update()  "+data.toString());
		if(data instanceof String){
			String str = (String) data;
			// Any of these completion flags shows the loading state and reloads page 1, but only
			// for a logged-in user.
			if( str.equals(InvestConfirmActivity.INVEST_OK_FLAG)
        			|| str.equals(RedeemActivity.REDEEM_OK_ACTION) 
        			|| str.equals(BuyAssignActivity.INVEST_OK_FLAG) ){
				if(LoginDao.isUserLogin() ){
					mErrorView.refleshState(JalrodexErrorStateView.ErrorType.ERROR_TYPE_LOADING, null);
					DaoControler.getInstance(this).getInvestedProductCurrent(1);
				}
			}
			else if(str .equals("LOGIN_OK_ACTION")){
				CMLog.i(TAG +"  ##   lk  update()   登录成功 刷新页面 ");
				// Clearing before onRefresh drops the items shown for the previous session;
				// onRefresh also resets the page counter to 1.
				mInvestedProductCurrentAdapter.clearAll();
				onRefresh();
			}else if(str.equals(InvestSuccessActivity.ON_INVEST_SUCCESS_SHOW_ACCOUNT_FLAG)){
				// The flag that InvestSuccessActivity sends from its continue button.
				finish();
			}
		}
	}
}

/*
 * Shows the user's earning-plan summary and a paged list of joined plans. onCreate requests page
 * 1, pull-to-refresh resets mCurrentPage to 1, and load-more asks for mCurrentPage, guarded by
 * mIsLoadingDataFromNet. Each successful type 57 reply advances the page, fills the header from
 * the first result, and either replaces or appends the list data. The error view shows loading,
 * no-network or no-data states only while the adapter is empty. The activity observes
 * MyEarnQuitActivity.onMyEarnQuitOK to refresh after a quit, registering in initView and
 * unregistering in onDestroy.
 */
package com.jalrodex.financial.client.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.android.common.util.CMDialogUtil;
import com.android.common.util.ToastUtil;
import com.jalrodex.financial.client.R;
import com.jalrodex.financial.client.base.ResultBase;
import com.jalrodex.financial.client.base.JalroDexApplication;
import com.jalrodex.financial.client.base.JalrodexBaseActivity;
import com.jalrodex.financial.client.controler.DaoControler;
import com.jalrodex.financial.client.data.CurrentUserLoginData;
import com.jalrodex.financial.client.info.JoinPlanResultInfo;
import com.jalrodex.financial.client.listener.RequestResultListener;
import com.jalrodex.financial.client.ui.activity.news.JoinPlanActivity;
import com.jalrodex.financial.client.ui.adapter.JoinPlanAdapter;
import com.jalrodex.financial.client.util.NetworkUtil;
import com.jalrodex.financial.client.util.JalrodexCertificationHelper;
import com.jalrodex.financial.client.view.XListView;
import com.jalrodex.financial.client.view.JalrodexErrorStateView;
import com.jalrodex.financial.client.view.JalrodexErrorStateView.ErrorType;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * 我的马上赚界面
 *
 */
public class MyEarnActivity extends JalrodexBaseActivity implements RequestResultListener,
	                                                             Observer, XListView.IXListViewListener{
	
	private TextView textView_main_tab_title_quit_id;//退出计划
	
	private View button_backView;//返回按钮
	
	private TextView textView_accumulated_earnings_id;//累计收益
	
	private TextView text_view_chiyoujine_tital_num;//持有金额
	
	private TextView textView_can_use_num_id;//可用余额
	
	private TextView activity_my_earn_earned_num;//项目计划数
	private View earn_list_title_view_id;//列表标题

	private TextView my_earn_add_id;//添加按钮
	
	private XListView mXListView;
	/**
	 * Set only by onLoadMore and cleared by any type 57 reply, so a second load-more cannot start
	 * while one is pending; onRefresh neither checks nor sets it.
	 */
	private boolean mIsLoadingDataFromNet = false;
	private JoinPlanResultInfo mCurrentInfoForHeader = null;
	
	private JoinPlanAdapter mAdapter = null;
	/**
	 * Next page to request, starting at 1. Example: onCreate loads page 1, the successful reply
	 * raises this to 2, and the next load-more asks for page 2.
	 */
	private int mCurrentPage = 1;
	
	private JalrodexErrorStateView mErrorView = null;
	
	/* (non-Javadoc)
	 * @see com.jalrodex.financial.client.view.XListView.IXListViewListener#onRefresh()
	 */
	@Override
	public void onRefresh() {
		// Resetting to 1 makes the refresh reply's increment set up page 2 again for later
		// load-more calls.
		mCurrentPage = 1;
		DaoControler.getInstance(MyEarnActivity.this).getJoinPlanList(mCurrentPage, false);
	}

	/* (非 Javadoc)
	 * @see com.jalrodex.financial.client.view.XListView.IXListViewListener#onLoadMore()
	 */
	@Override
	public void onLoadMore() {
		if(!mIsLoadingDataFromNet){
			mIsLoadingDataFromNet = true;
			//loadMore
			DaoControler.getInstance(MyEarnActivity.this).getJoinPlanList(mCurrentPage, false);
		}
	}

	@Override
	public void onResponseResult(List<ResultBase> resultlist, int type,
			int resultCode, int requestedCode) {
		// Both the refresh and the load-more indicators are stopped for every reply, whatever its
		// type.
		onLoadOver();
		if(type == 57){
			mIsLoadingDataFromNet = false;
			// Success needs resultCode 1, a non-empty list and a first item with code -1; only
			// then does the page advance.
			if(resultCode == 1 && !resultlist.isEmpty() && resultlist.get(0).code == -1){
				mCurrentPage++;
				if(resultlist != null && resultlist.size()>0){
					JoinPlanResultInfo mJoinPlanInfo = (JoinPlanResultInfo)resultlist.get(0);
					if(mJoinPlanInfo != null){
						if(mJoinPlanInfo.code == -1){
							mCurrentInfoForHeader = mJoinPlanInfo ;
							setHeadView() ;
						}else{
							ToastUtil.show(" "+mJoinPlanInfo.msg);
						}
					}
					
					// requestedCode 1 replaces the list. Otherwise the page is appended only when
					// the adapter already holds at least 10 items, and a page shorter than 10
					// marks the end. Example: 10 items held and 4 returned gives 14 rows and a
					// no-more-data footer.
					if(requestedCode == 1){
						mAdapter.refreshData(resultlist);
						mErrorView.refleshState(ErrorType.ERROR_TYPE_NO_ERROR, null);
					}else{
						if(mAdapter.getDataSize()>=10){
							mAdapter.addData(resultlist);
							if(resultlist.size()<10){
								//没有更多数据了
								mXListView.setFooterStateNoData();
							}
						}
					}
				}
			}else if(resultCode == 5){
				ToastUtil.show("网络异常，当前无可用网络");
				if(mAdapter.getCount() == 0){
					mErrorView.refleshState(ErrorType.ERROR_TYPE_OTHER_ERROR, null);
				}
			}else if(resultCode == 2){
				ToastUtil.show("网络异常，当前无可用网络");
				if(mAdapter.getCount() == 0){
					mErrorView.refleshState(ErrorType.ERROR_TYPE_NO_NET, null);
				}
			}else{
				if(mAdapter.getCount() == 0){
					mErrorView.refleshState(ErrorType.ERROR_TYPE_NO_DATA, null);
				}
			}
		}
	}

	@Override
	public void update(Observable observable, Object data) {
		// Only a String payload equal to MY_EARN_QUIT_OK_ACTION after trimming triggers a refresh;
		// other notifications are ignored.
		if(data instanceof String){//退出合作项目
			String strAction = data.toString().trim();
			if(!TextUtils.isEmpty(strAction) && strAction.equals("MY_EARN_QUIT_OK_ACTION")){
				onRefresh();
			}
		}
	}

	/**
	 * 初始化View控件
	 */
	private void initView() {
		textView_main_tab_title_quit_id = (TextView) findViewById(R.id.textView_main_tab_title_quit_id);
		button_backView = findViewById(R.id.button_backView);
		textView_accumulated_earnings_id = (TextView) findViewById(R.id.textView_accumulated_earnings_id);
		text_view_chiyoujine_tital_num = (TextView) findViewById(R.id.text_view_chiyoujine_tital_num);
		textView_can_use_num_id = (TextView) findViewById(R.id.textView_can_use_num_id);
		activity_my_earn_earned_num = (TextView)findViewById(R.id.activity_my_earn_earned_num);
		earn_list_title_view_id = findViewById(R.id.earn_list_title_view_id);
		
		my_earn_add_id = (TextView)findViewById(R.id.my_earn_add_id);
		my_earn_add_id.setOnClickListener(this);
		textView_main_tab_title_quit_id.setOnClickListener(this);
		button_backView.setOnClickListener(this);
		mXListView = (XListView)findViewById(R.id.xListView);
		mXListView.setPullLoadEnable(true);
		mXListView.setXListViewListener(this);
		mAdapter = new JoinPlanAdapter();
		mXListView.setAdapter(mAdapter);
		
		mErrorView = (JalrodexErrorStateView) findViewById(R.id.jalrodex_error_view_id);
		mErrorView.initErrorView(mXListView, new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Retrying from the error view shows the loading state, then reloads from page 1.
				mErrorView.refleshState(ErrorType.ERROR_TYPE_LOADING, null);
				onRefresh();
			}
		});
		
		// The observable is reached through the class, so it is static and outlives this activity;
		// onDestroy removes the registration so a destroyed activity is not kept or refreshed.
		MyEarnQuitActivity.onMyEarnQuitOK.addObserver(this);
	}
	
	/**
	 * 停止下拉加载更多
	 */
	private void onLoadOver(){
		mXListView.stopRefresh();
		mXListView.stopLoadMore();
	}
	
	/**
	 * 设置View控件上数据
	 */
	private void setHeadView() {
		if(mCurrentInfoForHeader != null){
			// parseDouble throws on a null or non-numeric amount. Zero or negative amounts show as
			// "0.00". Example: "-1.5" shows "0.00", while "12.30" is shown as received.
			if(Double.parseDouble(mCurrentInfoForHeader.planIncomeAmount) <= 0){
				textView_accumulated_earnings_id.setText("0.00");
			}else{
				textView_accumulated_earnings_id.setText(mCurrentInfoForHeader.planIncomeAmount);
			}
			textView_can_use_num_id.setText(mCurrentInfoForHeader.totalAmount);
			text_view_chiyoujine_tital_num.setText(mCurrentInfoForHeader.currentAmount);
			// When isHasList is false, the list and its title are hidden and the plan count is
			// left unchanged.
			if(mCurrentInfoForHeader.isHasList){
				earn_list_title_view_id.setVisibility(View.VISIBLE);
				mXListView.setVisibility(View.VISIBLE);
				activity_my_earn_earned_num.setText(mCurrentInfoForHeader.totalNum);
			}else{
				earn_list_title_view_id.setVisibility(View.GONE);
				mXListView.setVisibility(View.GONE);
			}
		}else {
			textView_accumulated_earnings_id.setText("0.00");
			text_view_chiyoujine_tital_num.setText("0.00");
			textView_can_use_num_id.setText("0.00");
			earn_list_title_view_id.setVisibility(View.GONE);
			mXListView.setVisibility(View.GONE);
		}
	}
	/**
	 * 按钮点击实现方法
	 */
	@Override
	protected void onClickView(View onclickView) {
		switch (onclickView.getId()) {
		case R.id.button_backView:
			//返回
			finish();
			break;
		case R.id.my_earn_add_id:
			//参加赚取计划
			
			boolean isLogined = CurrentUserLoginData.getInstance().isLogin();
			// Without a login, confirming the dialog opens LoginActivity with request code 22;
			// onActivityResult runs this branch again after a successful login.
			if(!isLogined){
				CMDialogUtil.showConfirmDialog(MyEarnActivity.this, 
						"提示",
						"您还未登录，请登录",
						new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								//调用登录界面
								Intent mIntent = new Intent(MyEarnActivity.this, LoginActivity.class);
								mIntent.putExtra("ACTION_NAME", 1);
								startActivityForResult(mIntent, 22);
							}
						});
			}else{
				// A logged-in user without a bound phone and ID number is sent to validation, and
				// the method returns before JoinPlanActivity is started.
				boolean mIsOpenB = JalrodexCertificationHelper.getInstance().isHasPhoneAndIdNo();
				if(!mIsOpenB){
					ToastUtil.show("请先身份认证");
					//进行身份证和手机号绑定
					JalroDexApplication.getInstance().startActivity(ValidateUserAndPhoneActivity.class);
					return;
				}
				
				//参加马上赚计划
				Intent mIntentMy = new Intent(MyEarnActivity.this, JoinPlanActivity.class);
				mIntentMy.putExtra("title", "我的马上赚");
				startActivity(mIntentMy);
			}
			
			break;
		case R.id.textView_main_tab_title_quit_id:
			Intent mIntent = new Intent(JalroDexApplication.getInstance(), MyEarnQuitActivity.class);
			mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			JalroDexApplication.getInstance().startActivity(mIntent);
			break;

		default:
			break;
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The check uses the current login state, not resultCode, so any return from request 22
		// with the user logged in continues the join flow.
		if (requestCode == 22 && CurrentUserLoginData.getInstance().isLogin()) {
			onClickView(my_earn_add_id);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_earn);
		initView();
		DaoControler.getInstance(this).getJoinPlanList(1, false);
		// The loading state stays up until the first type 57 reply sets another state or clears
		// it.
		mErrorView.refleshState(ErrorType.ERROR_TYPE_LOADING, null);
	}

	@Override
	protected void onDestroy() {
		MyEarnQuitActivity.onMyEarnQuitOK.deleteObserver(this);
		super.onDestroy();
	}

}

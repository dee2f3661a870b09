/*
 * Shows the user's joined plans in a paged pull-to-refresh list and lets a plan be quit after a
 * confirmation dialog. Every server reply lands in onResponseResult, which branches on request
 * code: 57 for list pages, 59 for quit details and 58 for the quit itself. A row's cancel button
 * stores that row in mCurrentInfo and asks for details; the details open showQuitPop, whose OK
 * button quits the stored plan. A successful quit reloads page 1 and notifies onMyEarnQuitOK's
 * observers with MYEARNQUITOK. The error view covers the list until the first page arrives, and
 * again when a failed list request leaves the adapter empty.
 */
package com.jalrodex.financial.client.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.common.util.ToastUtil;
import com.jalrodex.financial.client.R;
import com.jalrodex.financial.client.base.ResultBase;
import com.jalrodex.financial.client.base.JalroDexApplication;
import com.jalrodex.financial.client.base.JalrodexBaseActivity;
import com.jalrodex.financial.client.controler.DaoControler;
import com.jalrodex.financial.client.info.CancelPlanDetailResultInfo;
import com.jalrodex.financial.client.info.JoinPlanResultInfo;
import com.jalrodex.financial.client.listener.RequestResultListener;
import com.jalrodex.financial.client.observer.JalrodexObservable;
import com.jalrodex.financial.client.ui.adapter.QuitAdapter;
import com.jalrodex.financial.client.ui.adapter.QuitAdapter.OnQuitCancelButtonClickListener;
import com.jalrodex.financial.client.util.NetworkUtil;
import com.jalrodex.financial.client.view.XListView;
import com.jalrodex.financial.client.view.XListView.IXListViewListener;
import com.jalrodex.financial.client.view.JalrodexErrorStateView;
import com.jalrodex.financial.client.view.JalrodexErrorStateView.ErrorType;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * 类描述：退出挣宝
 */
public class MyEarnQuitActivity extends JalrodexBaseActivity implements RequestResultListener, OnQuitCancelButtonClickListener, IXListViewListener,Observer{
	
	public static final String 		MYEARNQUITOK = "MY_EARN_QUIT_OK_ACTION";
	private XListView 				mXListView = null;
	private QuitAdapter 			mAdapter= null;
	/**
	 * Next page to request; onRefresh resets it to 1 and it advances only after a successful list
	 * reply.
	 */
	private int						mCurrentPage = 1;
	/**
	 * Row whose cancel button was pressed last; the dialog's OK button quits this plan, not
	 * anything taken from the details reply.
	 */
	private JoinPlanResultInfo 		mCurrentInfo = null;
	private JalrodexErrorStateView 	mErrorView = null;
	/**
	 * Stops onLoadMore from sending a second page request while one is pending; any list reply
	 * clears it, successful or not.
	 */
	private boolean 				mIsLoadingDataFromNet = false;
	
	/**
	 * Static, so observers registered elsewhere can still be notified of a quit after this
	 * activity has gone.
	 */
	public static JalrodexObservable 	onMyEarnQuitOK = new JalrodexObservable();

	private void initView() {
		findViewById(R.id.button_backView).setOnClickListener(this);
		findViewById(R.id.quit_my_earn_check_info_id).setOnClickListener(this);
		mAdapter = new QuitAdapter();
		mAdapter.setOnCancelButtonClickListener(this);
		mXListView = (XListView) findViewById(R.id.xListView);
		mXListView.setPullLoadEnable(true);
		mXListView.setXListViewListener(this);
		mXListView.setAdapter(mAdapter);
		mErrorView = (JalrodexErrorStateView) findViewById(R.id.jalrodex_error_view_id);
		// Retry from the error view shows the loading state and reloads page 1.
		mErrorView.initErrorView(mXListView, new OnClickListener() {
			@Override
			public void onClick(View v) {
				mErrorView.refleshState(ErrorType.ERROR_TYPE_LOADING, null);
				onRefresh();
			}
		});
	}
	
	private void onLoadOver(){
		// Both indicators are stopped on every reply, whichever request started them.
		mXListView.stopRefresh();
		mXListView.stopLoadMore();
	}
	
	private void showQuitPop(final CancelPlanDetailResultInfo info) {
		if(info == null) {
			return ;
		}
		final Dialog mDialog = new Dialog(MyEarnQuitActivity.this, R.style.MMTheme_DataSheet);
		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.dialog_quit_earn, null);
		DisplayMetrics dp = new DisplayMetrics();
		// Minimum width is the screen width less 200 pixels, e.g. 880 on a 1080-pixel-wide screen.
		layout.setMinimumWidth(getResources().getDisplayMetrics().widthPixels - 200);

		WindowManager.LayoutParams params = mDialog.getWindow().getAttributes();
		params.x = 0;// 设置x坐标
		params.y = 0;// 设置y坐标
		params.gravity = Gravity.CENTER;
		mDialog.onWindowAttributesChanged(params);
		mDialog.setCanceledOnTouchOutside(true);
		
		TextView value1 = (TextView) layout.findViewById(R.id.dialog_quit_earn_view_value1);
		TextView value2 = (TextView) layout.findViewById(R.id.dialog_quit_earn_view_value2);
		TextView value3 = (TextView) layout.findViewById(R.id.dialog_quit_earn_view_value3);
		TextView value5 = (TextView) layout.findViewById(R.id.dialog_quit_earn_view_value5);
		
		TextView view_cancel = (TextView) layout.findViewById(R.id.dialog_quit_earn_view_cancel);
		TextView view_ok = (TextView) layout.findViewById(R.id.dialog_quit_earn_view_ok);
		
		value1.setText(info.originalAmount);
		value2.setText(info.incomeAmount);
		value3.setText(info.backAmount);
		value5.setText(info.quitFee);
		
		view_cancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mDialog.dismiss();
			}
		});
		
		view_ok.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				if(mCurrentInfo != null) {
					// Only a plan with a planId and status "0" can be quit; any other status is
					// echoed in a toast. The dialog closes in every case.
					if(!TextUtils.isEmpty(mCurrentInfo.planId) && mCurrentInfo.status.equals("0")) {
						DaoControler.getInstance(MyEarnQuitActivity.this).cancelPlan(mCurrentInfo.planId);
					} else {
						ToastUtil.show("status ：" + mCurrentInfo.status +"不可以退出");
					}
				} else {
					ToastUtil.show("mCurrentInfo : " + mCurrentInfo);
				}
				mDialog.dismiss();
			}
		});
		mDialog.setContentView(layout);
		mDialog.show();
	}

	@Override
	public void onCancelButtonClick(JoinPlanResultInfo info) {
		mCurrentInfo = info;
		// Without a planId no details are requested and no dialog opens, though the row is still
		// stored.
		if(!TextUtils.isEmpty(info.planId)) {
			DaoControler.getInstance(MyEarnQuitActivity.this).cancelPlanDetail(info.planId);
		} 
	}

	@Override
	protected void onClickView(View v) {
		switch (v.getId()) {
		case R.id.button_backView:
			finish();
			break;
		case R.id.quit_my_earn_check_info_id :
			Intent intent = new Intent(
					JalroDexApplication.getInstance(),
					QuitInfoActivity.class);
			// The start goes through the application context, which is not an activity, so Android
			// requires FLAG_ACTIVITY_NEW_TASK.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			JalroDexApplication.getInstance().startActivity(intent);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_earn_quit);
		initView();
		// The first page is requested with a literal 1, leaving mCurrentPage at 1 until a
		// successful reply moves it to 2.
		DaoControler.getInstance(MyEarnQuitActivity.this).getJoinPlanList(1, true);
		mErrorView.refleshState(ErrorType.ERROR_TYPE_LOADING, null);
	}

	@Override
	public void onLoadMore() {
		if(!mIsLoadingDataFromNet) {
			mIsLoadingDataFromNet = true;
			DaoControler.getInstance(MyEarnQuitActivity.this).getJoinPlanList(mCurrentPage, true);
		}
	}
	
	@Override
	public void onRefresh() {
		// Refresh neither checks nor sets mIsLoadingDataFromNet, so it is sent even while a
		// load-more request is pending.
		mCurrentPage = 1;
		DaoControler.getInstance(MyEarnQuitActivity.this).getJoinPlanList(mCurrentPage, true);
	}

	@Override
	public void onResponseResult(List<ResultBase> result, int requestCode, int reponseCode, int action) {
		onLoadOver();
		if(requestCode == 57) {			//我挣的列表
			mIsLoadingDataFromNet = false;
			// Success means response code 1 with a first result whose code is -1; the page counter
			// then advances.
			if(reponseCode == 1 && !result.isEmpty() && result.get(0).code == -1) {
				mCurrentPage++;
				if(result != null && result.size() > 0) {
					// Action 1 replaces the list and hides the error view. Any other action
					// appends, but only when the adapter already holds at least 10 rows, and a
					// page of fewer than 10 marks the footer as having no more data. E.g. 10 rows
					// shown and 4 returned gives 14 rows and the no-data footer.
					if(action == 1) {
						mErrorView.refleshState(ErrorType.ERROR_TYPE_NO_ERROR, null);
						mAdapter.refreshData(result);
					} else {
						if(mAdapter.getDataSize() >= 10) {
							mAdapter.addData(result);
							if(result.size() < 10) {
								mXListView.setFooterStateNoData();
							}
						}
					}
				} 
			} else if(reponseCode == 5) {		//网络错误
				ToastUtil.show("网络异常，当前无可用网络");
				// Existing rows stay visible after a failure; the error view replaces the list
				// only when it is empty.
				if(mAdapter.getCount() == 0) {
					mErrorView.refleshState(ErrorType.ERROR_TYPE_OTHER_ERROR, null);
				}
			} else if(reponseCode == 2) {		//无网络
				ToastUtil.show("网络异常，当前无可用网络");
				if(mAdapter.getCount() == 0) {
					mErrorView.refleshState(ErrorType.ERROR_TYPE_NO_NET, null);
				}
			} else {																					//未知错误
				if(mAdapter.getCount() == 0) {
					mErrorView.refleshState(ErrorType.ERROR_TYPE_NO_DATA, null);
				}
			}
		} else if(requestCode == 58) {			//退出计划
			if(reponseCode == 1) {
				if(result != null && result.size() > 0) {
					// A successful quit reloads the first page, then notifies observers and
					// confirms with a toast.
					if(result.get(0).code == -1) {
						onRefresh();
						onMyEarnQuitOK.notifyObservers(MYEARNQUITOK);
						ToastUtil.show("退出成功");
					} else {
						ToastUtil.show("退出失败");
					}
				}
			} else if(reponseCode == 5) {		//网络错误
				ToastUtil.show("网络异常，当前无可用网络");
			} else if(reponseCode == 2) {		//无网络
				ToastUtil.show("网络异常，当前无可用网络");
			}
		} else if(requestCode == 59) {			//退出计划详情
			if(reponseCode == 1) {
				if(result != null && result.size() > 0) {
					// The first result is cast to the details type and passed to the dialog.
					CancelPlanDetailResultInfo info = (CancelPlanDetailResultInfo) result.get(0);
					if(info != null) {
						showQuitPop(info);
					} else {
						ToastUtil.show("错误");
					}
				} else {
					ToastUtil.show("错误");
				}
			} else if(reponseCode == 5) {		//网络错误
				ToastUtil.show("网络异常，当前无可用网络");
			} else if(reponseCode == 2) {		//无网络
				ToastUtil.show("网络异常，当前无可用网络");
			}
		}
	}


	@Override
	public void update(Observable observable, Object data) {
		
	}
}

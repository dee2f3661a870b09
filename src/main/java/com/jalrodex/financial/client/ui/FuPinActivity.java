/*
 * Shows a paged list of items that DaoControler.loadFuPinList loads for the "position" value
 * passed in the launching intent, and opens SupportDetailActivity for a tapped row. onCreate reads
 * that value, binds the views, shows the loading state and requests page 1. Results come back
 * through onResponseResult under action id 1001: page 1 replaces the adapter contents, later pages
 * are appended, and mLoadingPageNum moves forward. Pull-to-refresh starts again from page 1, and
 * load-more asks for the next page. From onCreate until onDestroy the activity observes
 * InvestSuccessActivity.onInvestSuccessShowAccount and closes or refreshes when it is notified.
 */
package com.jalrodex.financial.client.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.common.util.CMDialogUtil;
import com.android.common.util.ToastUtil;
import com.jalrodex.financial.client.R;
import com.jalrodex.financial.client.base.ResultBase;
import com.jalrodex.financial.client.base.JalrodexBaseActivity;
import com.jalrodex.financial.client.controler.DaoControler;
import com.jalrodex.financial.client.info.InvestmentResultInfo;
import com.jalrodex.financial.client.ui.adapter.InvestmentFupinAdapter;
import com.jalrodex.financial.client.util.NetworkUtil;
import com.jalrodex.financial.client.view.XListView;
import com.jalrodex.financial.client.view.JalrodexErrorStateView;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class FuPinActivity extends JalrodexBaseActivity implements XListView.IXListViewListener, Observer {
	private XListView mXListView = null;
	private JalrodexErrorStateView mErrorView = null;
	private InvestmentFupinAdapter mInvestmentAdapter;
	/**
	 * Set while a load-more request is in flight so that repeated onLoadMore calls send no
	 * duplicate request; every 1001 response clears it.
	 */
	private boolean mIsLoadingDataFromNet = false;
	/**
	 * Next page to request; it starts at 1, goes up after each successful 1001 response and is
	 * reset to 1 by onRefresh. After page 1 succeeds it is 2, so the first onLoadMore asks for
	 * page 2.
	 */
	private int mLoadingPageNum = 1;
	private TextView textView_main_tab_title_back;
	private ImageView imageview_fupin_people;
	/**
	 * Chooses the title and image in invistView and is passed to the adapter and to every list
	 * request.
	 */
	private String position = "";
	private TextView textview_title;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_recommend_fupin);
		// Registered here and removed in onDestroy, so notifications stop reaching a destroyed
		// activity.
		InvestSuccessActivity.onInvestSuccessShowAccount.addObserver(this);
		position = getIntent().getStringExtra("position");
		// Must run before the next line, because invistView is what assigns mErrorView.
		invistView();	
		mErrorView.refleshState(JalrodexErrorStateView.ErrorType.ERROR_TYPE_LOADING, null);
		DaoControler.getInstance(this).loadFuPinList(1,
				false,position);
	}

	private void invistView() {
		mXListView = (XListView) findViewById(R.id.xListView);
		imageview_fupin_people = (ImageView) findViewById(R.id.imageview_fupin_people);
		// The image stays hidden in every branch below; the branches only set which drawable it
		// would show.
		imageview_fupin_people.setVisibility(View.GONE);
		textView_main_tab_title_back = (TextView) findViewById(R.id.textView_main_tab_title_back);
		textview_title = (TextView) findViewById(R.id.textview_title);
		// The launcher must supply the "position" extra, since equals is called on it. Only "2" to
		// "5" change the title and image; any other value keeps the layout's defaults.
		if(position.equals("2")){
			textview_title.setText("挂职干部陈明推荐");
			imageview_fupin_people.setImageResource(R.drawable.msb_fupin_people_a);
		}else if(position.equals("3")){
			imageview_fupin_people.setImageResource(R.drawable.msb_fupin_people_b);
			textview_title.setText("挂职干部林建国推荐");
		}else if(position.equals("4")){
			imageview_fupin_people.setImageResource(R.drawable.msb_fupin_people_c);
			textview_title.setText("挂职干部郑磊推荐");
		}else if(position.equals("5")){
			imageview_fupin_people.setImageResource(R.drawable.msb_fupin_people_d);
			textview_title.setText("挂职干部孙文华推荐");
		}
		textView_main_tab_title_back.setOnClickListener(this);
		textView_main_tab_title_back.setVisibility(View.VISIBLE);
		mErrorView = (JalrodexErrorStateView) findViewById(R.id.jalrodex_error_view_id);
		mXListView.setPullLoadEnable(true);
		mXListView.setXListViewListener(this);
		mInvestmentAdapter = new InvestmentFupinAdapter(this,position);
		mXListView.setAdapter(mInvestmentAdapter);
		// Inside this listener, position is the row index parameter and hides the field of the
		// same name.
		mInvestmentAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// the list header takes the first row
				InvestmentResultInfo item = mInvestmentAdapter.getItem(position - 1);
				Intent intent = new Intent(FuPinActivity.this,
						SupportDetailActivity.class);
				intent.putExtra("isOrder", true);
				intent.putExtra("isSpecial", "N");
				intent.putExtra("canBuyInDetail", 1);
				intent.putExtra("url","http://a4.lender.example/support/groupBorrowList?id=" + item.borrow_id);
				intent.putExtra("INFO_ACTION_CAN_INVEST_NUM", item.investNum);
				intent.putExtra("BORROW_ID",
						item.borrow_id);
				intent.putExtra("BORROW_STATUS",
						item.borrowStatus);
				intent.putExtra("BORROW_NAME",
						item.borrow_title);
				FuPinActivity.this.startActivity(intent);
			}

		});
		// The retry action shows the loading state and requests page 1 again.
		mErrorView.initErrorView(mXListView, new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				mErrorView.refleshState(JalrodexErrorStateView.ErrorType.ERROR_TYPE_LOADING, null);
				DaoControler.getInstance(FuPinActivity.this).loadFuPinList(
						1, false,position);
			}
		});
	}


	/**
	 * Every response stops both list indicators and dismisses mProgressDialog; only action id 1001
	 * goes on to update the list.
	 */
	@Override
	public void onResponseResult(List<ResultBase> resultInfoList, int actionId,
			int resultCode, int pageNum) {
		onLoadOver();
		CMDialogUtil.destoryDialog(mProgressDialog);
		if (actionId == 1001) {
			mIsLoadingDataFromNet = false;
			if (resultCode == 1
					&& NetworkUtil.isResponseOK(resultInfoList)) {
				// Goes up for any successful page, including an empty page 1.
				mLoadingPageNum++;
				if (pageNum == 1) {
					if (resultInfoList.size() == 0 || resultInfoList.size() <= 0) {
						mErrorView
						.refleshState(JalrodexErrorStateView.ErrorType.ERROR_TYPE_NO_DATA, null);
					}else{
						mErrorView.refleshState(JalrodexErrorStateView.ErrorType.ERROR_TYPE_NO_ERROR,null);
						mInvestmentAdapter.refreshAll(resultInfoList);
					}
					
				} else {
					mInvestmentAdapter.addInfo(resultInfoList);
					// A later page with fewer than 10 rows, for example 7, marks the footer as
					// having no more data.
					if (resultInfoList != null && resultInfoList.size() < 10) {
						mXListView.setFooterStateNoData();
					}

				}
				// Passes the screen width in pixels for the adapter's progress display.
				mInvestmentAdapter.updateProgress(this.getWindowManager().getDefaultDisplay().getWidth());
			} else {
				// Codes 5 and 2 show the same toast, and they replace the list with an error view
				// only when the adapter is empty: 5 gives the other-error state and 2 the
				// no-network state.
				if (resultCode == 5) {
					ToastUtil.show( "网络异常，当前无可用网络");
					if (mInvestmentAdapter.getCount() == 0) {
						mErrorView.refleshState(JalrodexErrorStateView.ErrorType.ERROR_TYPE_OTHER_ERROR,
								null);
					}
				} else if (resultCode == 2) {
					ToastUtil.show( "网络异常，当前无可用网络");
					if (mInvestmentAdapter.getCount() == 0) {
						mErrorView.refleshState(JalrodexErrorStateView.ErrorType.ERROR_TYPE_NO_NET,
								null);
					}
				} else {
					// Any other failure switches to the no-data view only when the adapter holds
					// exactly one item.
					if(mInvestmentAdapter.getCount()==1){
						mErrorView.refleshState(JalrodexErrorStateView.ErrorType.ERROR_TYPE_NO_DATA, null);
					}
				}
			}
		}
	}

	/**
	 * Stops both indicators, because either a refresh or a load-more may have sent the request.
	 */
	private void onLoadOver() {
		// TODO 上拉加载，或者下啦刷新请求结果的时间 应该再这里做
		mXListView.stopRefresh();
		mXListView.stopLoadMore();
		mXListView.setRefreshTime("刚刚");
	}

	@Override
	protected void onClickView(View v) {
		switch (v.getId()) {
		case R.id.textView_main_tab_title_back:
			finish();
			break;
		}
	}

	@Override
	public void onLoadMore() {
		if (!mIsLoadingDataFromNet) {
			mIsLoadingDataFromNet = true;
			DaoControler.getInstance(FuPinActivity.this).loadFuPinList(
					mLoadingPageNum, false,position);
		}
	}

	@Override
	public void onRefresh() {
		// Empties the adapter first; the page-1 response then fills it through refreshAll.
		mInvestmentAdapter.clearAll();
		mLoadingPageNum = 1;
		mErrorView.refleshState(JalrodexErrorStateView.ErrorType.ERROR_TYPE_LOADING, null);
		DaoControler.getInstance(FuPinActivity.this).loadFuPinList(
				mLoadingPageNum, false,position);
	}

	@Override
	public void finish() {
		super.finish();
		mInvestmentAdapter.clearAll();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		InvestSuccessActivity.onInvestSuccessShowAccount.deleteObserver(this);
		super.onDestroy();
	}

	/**
	 * The FUPIN flag closes this screen, and the plain flag reloads the list from page 1; null and
	 * non-String data are ignored.
	 */
	@Override
	public void update(Observable observable, Object data) {
		if (data == null) {
			return;
		} else if (data instanceof String) {
			String actionName = (String) data;
			if (actionName.equals(InvestSuccessActivity.ON_INVEST_SUCCESS_SHOW_ACCOUNT_FLAG_FUPIN)) {
				finish();
			} else if (actionName.equals(InvestSuccessActivity.ON_INVEST_SUCCESS_SHOW_ACCOUNT_FLAG)) {
				onRefresh();
			}
		}
	}

}

/*
 * Shows a paged list of media reports. Pages are loaded with DaoControler.getMediaReport, and the
 * replies come back to onResponseResult with request code 93. Tapping a row opens BannerActivity
 * on that report's media URL. Here mIsLoadingDataFromNet marks that the last page has been
 * reached. It is set when a page reports fewer than 10 items and cleared by onRefresh, and while
 * it is set onLoadMore only shows the no-data footer. A progress dialog shown in onCreate is
 * dismissed when a code-93 reply arrives.
 */
package com.jalrodex.financial.client.ui.activity.moreset;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import com.android.common.util.CMDialogUtil;
import com.android.common.util.ToastUtil;
import com.tendcloud.tenddata.TCAgent;
import com.jalrodex.financial.client.R;
import com.jalrodex.financial.client.base.ResultBase;
import com.jalrodex.financial.client.base.JalroDexApplication;
import com.jalrodex.financial.client.base.JalrodexBaseActivity;
import com.jalrodex.financial.client.controler.DaoControler;
import com.jalrodex.financial.client.info.MediaReportInfo;
import com.jalrodex.financial.client.listener.RequestResultListener;
import com.jalrodex.financial.client.ui.BannerActivity;
import com.jalrodex.financial.client.ui.adapter.MediaMoreAdapter;
import com.jalrodex.financial.client.view.XListView;
import com.jalrodex.financial.client.view.JalrodexErrorStateView;

import java.util.List;

public class MediaMoreActivity extends JalrodexBaseActivity implements
		RequestResultListener, XListView.IXListViewListener {

	private RelativeLayout rl_more_set_back;
	private XListView xListView;
	private List<ResultBase> list;
	private MediaMoreAdapter adapter;

	private JalrodexErrorStateView mErrorView;
	/**
	 * Holds the page last requested. It is reset to 1 by onRefresh and lowered again when a later
	 * page fails.
	 */
	private int mLoadingPageNum = 1;
	private boolean mIsLoadingDataFromNet;
	/**
	 * True only until the first code-93 reply arrives.
	 */
	private boolean isFrist = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_media_more);
		xListView = (XListView) findViewById(R.id.xListView);
		rl_more_set_back = (RelativeLayout) findViewById(R.id.rl_more_set_back);
		rl_more_set_back.setOnClickListener(this);

		// The dialog is shown before the first request and closed in onResponseResult.
		mProgressDialog = CMDialogUtil.showProgressDialog(this, "正在加载…", true);

		// Must run before setAdapter, because inintData creates the adapter.
		inintData();
		xListView.setAdapter(adapter);
		xListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// Records an analytics event for every row tap before opening the report.
				TCAgent.onEvent(
						MediaMoreActivity.this.getApplicationContext(),
						"充值-支持银行与限额说明按钮");
				Intent intent = new Intent(JalroDexApplication.getInstance(),
						BannerActivity.class);
				// The activity is started from the application context, not from an Activity, so
				// Android requires FLAG_ACTIVITY_NEW_TASK.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				// Position is shifted by one for the list header; the rows are the adapter's.
				intent.putExtra("BANNERURL", adapter.getItem(position - 1).getMedia_url());
				intent.putExtra("BANNERTITLE", "媒体报道");
				JalroDexApplication.getInstance().startActivity(intent);

			}
		});
	}

	/**
	 * Wires pull-to-refresh and the error view's retry button to onRefresh and shows the loading
	 * state. The adapter was just created and is empty, so the first request is always sent here.
	 */
	private void inintData() {
		adapter = new MediaMoreAdapter(getApplicationContext());
		mErrorView = (JalrodexErrorStateView) findViewById(R.id.jalrodex_error_view_id);
		xListView.setPullLoadEnable(true);
		xListView.setXListViewListener(this);
		mErrorView.initErrorView(xListView, new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mErrorView
						.refleshState(JalrodexErrorStateView.ErrorType.ERROR_TYPE_LOADING, null);
				onRefresh();
			}
		});
		mErrorView.refleshState(JalrodexErrorStateView.ErrorType.ERROR_TYPE_LOADING, null);
		if (adapter.getCount() < 1) {
			onRefresh();
		}
	}

	private void onLoadOver() {
		// Stops both list animations and sets the refresh label to "刚刚".
		xListView.stopRefresh();
		xListView.stopLoadMore();
		xListView.setRefreshTime("刚刚");
	}

	@Override
	public void onResponseResult(List<ResultBase> resultList, int requestCode,
			int rspCode, int pageIndex) {
		// Only replies with request code 93 belong to this list.
		if (requestCode == 93) {
			CMDialogUtil.destoryDialog(mProgressDialog);
			if (adapter.getCount() > 0) {
				onLoadOver();
			}
			if (isFrist) {
				list = resultList;
				isFrist = false;
			} else if (resultList != null) {
				list.addAll(resultList);
			}
			// A failed page gives its number back; page 1 is never lowered. Example: page 3 fails,
			// the counter becomes 2, and the next pull-up asks for 3 again.
			if (rspCode != 1 && mLoadingPageNum > 1) {
				mLoadingPageNum -= 1;
			}
			// Code 2 shows the no-network toast. Any other failure code shows nothing.
			if (rspCode == 2) {
				ToastUtil.show(JalroDexApplication.getInstance().getResources().getString(R.string.tips_error_no_net_connected));
			} else if (rspCode == 1) {
				// The getSize of the first report is what decides whether this was the last page;
				// it is null when the reply is empty.
				MediaReportInfo mediaReportInfo = resultList.size() > 0 ? (MediaReportInfo) resultList
						.get(0) : null;
				// The branch follows the local counter, not the pageIndex passed with the reply.
				if (mLoadingPageNum == 1) {
					if (resultList != null && resultList.size() > 0) {
						mErrorView.refleshState(
								JalrodexErrorStateView.ErrorType.ERROR_TYPE_NO_ERROR, null);
						adapter.refreshAll(resultList);
						// A size under 10 ends paging. For example, a size of 6 sets the flag, and
						// the next pull-up only shows the no-data footer.
						if (mediaReportInfo.getSize() < 10) {
							mIsLoadingDataFromNet = true;
						}
					} else {// 没有消息列表
						// An empty page 1 shows the no-records state with "当前没有记录".
						mErrorView.refleshState(
								JalrodexErrorStateView.ErrorType.ERROR_TYPE_NO_COUPON, "当前没有记录");
					}
				} else {
					if (resultList != null && resultList.size() > 0) {
						adapter.addResultListAtLast(resultList);
						if (mediaReportInfo.getSize() < 10) {
							ToastUtil.show("没有更多");
							mIsLoadingDataFromNet = true;
						}
					}
					if (resultList != null) {
						// Any short page shows the no-data footer, even if no rows were appended.
						if (resultList.size() < 10) {
							xListView.setFooterStateNoData();
						}
					}
				}
			}
		}
	}

	@Override
	protected void onClickView(View v) {
		// Finishes the activity when a view such as the back row is clicked.
		finish();
	}

	@Override
	public void onRefresh() {
		// Always sends page 1, even if another request is pending. Clearing the flag lets
		// load-more work again after the end of the list was reached.
		mLoadingPageNum = 1;
		mIsLoadingDataFromNet = false;
		DaoControler.getInstance(this).getMediaReport(mLoadingPageNum);

	}

	@Override
	public void onLoadMore() {
		// Once the last page is reached, no request is sent; the footer just stops and shows no
		// data.
		if (!mIsLoadingDataFromNet) {
			mLoadingPageNum += 1;
			DaoControler.getInstance(this).getMediaReport(mLoadingPageNum);
		} else {
			xListView.stopLoadMore();
			xListView.setFooterStateNoData();
		}

	}
}

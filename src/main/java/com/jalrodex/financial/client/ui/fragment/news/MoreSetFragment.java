/*
 * Shows a settings screen: rows that open agreement pages, help, feedback and settings, a dial
 * prompt for a fixed phone number, and a pull-to-refresh list of media reports loaded page by page
 * through DaoControler. onRefresh and onLoadMore request page mLoadingPageNum, and
 * onResponseResult handles replies with action 93, replacing the adapter's rows on page 1 and
 * appending them on later pages. mIsLoadingDataFromNet becomes true once a page reports a size
 * below five, after which onLoadMore only closes the footer. A failed reply rolls the page number
 * back so the next load asks for the same page.
 */
package com.jalrodex.financial.client.ui.fragment.news;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.android.common.util.CMDialogUtil;
import com.android.common.util.ToastUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalrodex.financial.client.R;
import com.jalrodex.financial.client.base.ResultBase;
import com.jalrodex.financial.client.base.JalroDexApplication;
import com.jalrodex.financial.client.controler.DaoControler;
import com.jalrodex.financial.client.info.MediaReportInfo;
import com.jalrodex.financial.client.listener.RequestResultListener;
import com.jalrodex.financial.client.ui.AgreementActivity;
import com.jalrodex.financial.client.ui.FeedBackActivity;
import com.jalrodex.financial.client.ui.activity.moreset.HelpCenterActivity;
import com.jalrodex.financial.client.ui.activity.moreset.SettingActivity;
import com.jalrodex.financial.client.ui.adapter.MediaMoreAdapter;
import com.jalrodex.financial.client.view.XListViewMoreSet;
import com.jalrodex.financial.client.view.JalrodexErrorStateView;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class MoreSetFragment extends Fragment implements View.OnClickListener, RequestResultListener,
		XListViewMoreSet.IXListViewListener,Observer {
	
	
	/**
	 * Value update compares the notification payload against; a match shows a toast.
	 */
	public static final String EXIT_ACCOUNT = "EXIT_ACCOUNT";
	
	private ProgressDialog mProgressDialog;
	private RelativeLayout rl_setting;
	private RelativeLayout fragment_more_set_rl1,fragment_more_set_rl2,fragment_more_set_rl3,fragment_more_set_rl4,fragment_more_set_rl5,fragment_more_set_rl6;
	private XListViewMoreSet xListView;
	private JalrodexErrorStateView mErrorView;
	/**
	 * Page number of the last request, starting at 1: onRefresh resets it, onLoadMore increments
	 * it, and a failed reply decrements it but never below 1.
	 */
	private int mLoadingPageNum = 1;
	private MediaMoreAdapter  adapter;
	//是否已加载到最后一页
	private  boolean mIsLoadingDataFromNet;
	//用来控制网络请求后，list的首次赋值。
	private boolean isFrist = true;
	/**
	 * Collects every page received: the first reply's list is kept as this reference, and later
	 * non-null lists are appended to it.
	 */
	private List<ResultBase> list;
	private ImageView imageview_kefu;
	private RelativeLayout rl_more_set_tzzjy;
	

	private ImageLoader mImageLoader ;

	private DisplayImageOptions mOptions;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_more_set_new, null);
		
		fragment_more_set_rl1 = (RelativeLayout) view.findViewById(R.id.fragment_more_set_rl1);
		fragment_more_set_rl2 = (RelativeLayout) view.findViewById(R.id.fragment_more_set_rl2);
		fragment_more_set_rl3 = (RelativeLayout) view.findViewById(R.id.fragment_more_set_rl3);
		fragment_more_set_rl4 = (RelativeLayout) view.findViewById(R.id.fragment_more_set_rl4);
		fragment_more_set_rl5 = (RelativeLayout) view.findViewById(R.id.fragment_more_set_rl5);
		fragment_more_set_rl6 = (RelativeLayout) view.findViewById(R.id.fragment_more_set_rl6);
		rl_setting=(RelativeLayout) view.findViewById(R.id.rl_setting);
		rl_setting.setOnClickListener(this);

		fragment_more_set_rl1.setOnClickListener(this);
		fragment_more_set_rl2.setOnClickListener(this);
		fragment_more_set_rl3.setOnClickListener(this);
		fragment_more_set_rl4.setOnClickListener(this);
		fragment_more_set_rl5.setOnClickListener(this);
		fragment_more_set_rl6.setOnClickListener(this);
		
		imageview_kefu = (ImageView) view.findViewById(R.id.imageview_kefu);
		
		imageview_kefu.setOnClickListener(this);
		
		rl_more_set_tzzjy = (RelativeLayout) view.findViewById(R.id.rl_more_set_tzzjy);
		
		rl_more_set_tzzjy.setOnClickListener(this);
		xListView = (XListViewMoreSet) view.findViewById(R.id.xListView);
		mErrorView = (JalrodexErrorStateView) view.findViewById(R.id.jalrodex_error_view_id);
		// inintData creates the adapter, so setAdapter has to come after it.
		inintData();
		xListView.setAdapter(adapter);
		return view;
	}
	
	private void inintData() {
		
		adapter = new MediaMoreAdapter(getActivity());
		xListView.setPullLoadEnable(true);
		xListView.setXListViewListener(this);
		
		
		// The retry handler puts the error view back into its loading state and restarts from page
		// 1 through onRefresh.
		mErrorView.initErrorView(xListView, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mErrorView.refleshState(JalrodexErrorStateView.ErrorType.ERROR_TYPE_LOADING, null);
				onRefresh();
			}
		});
		
		mErrorView.refleshState(JalrodexErrorStateView.ErrorType.ERROR_TYPE_LOADING, null);
		// A new adapter with no rows triggers the first load right away.
		if (adapter.getCount() < 1) {
			onRefresh();
		}
	}
	
	@Override
	public void onRefresh() {
		mLoadingPageNum = 1;
		// Clears the end-of-data flag so paging can continue after a refresh.
		mIsLoadingDataFromNet = false;
		DaoControler.getInstance(this).getMediaReport(mLoadingPageNum);
	}

	@Override
	public void onLoadMore() {
		// Pages are requested only while the end has not been reached; after page 1, the next call
		// asks for page 2.
		if (!mIsLoadingDataFromNet) {
			mLoadingPageNum++;
			DaoControler.getInstance(this).getMediaReport(mLoadingPageNum);
		} else {
			xListView.stopLoadMore();
			xListView.setFooterStateNoData();
		}

	}
	
	private void onLoadOver() {
		xListView.stopRefresh();
		xListView.stopLoadMore();
		xListView.setRefreshTime("刚刚");
	}

	@Override
	public void onResponseResult(List<ResultBase> list, int actionId, int resultCode, int value) {
		if (actionId == 93){
		CMDialogUtil.destoryDialog(mProgressDialog);
		// Refresh and load-more indicators are stopped only once the list has rows.
		if (adapter.getCount() > 0) {
			onLoadOver();
		}
		if(isFrist)
		{
			this.list=list;
			isFrist=false;
		}else if (list != null)
		{
			this.list.addAll(list);
		}
		// Any code other than success undoes the increment from onLoadMore: a failed page 3 leaves
		// mLoadingPageNum at 2, so the next load asks for page 3 again, while page 1 is never
		// decremented.
		if (resultCode != 1 && mLoadingPageNum > 1) {
			mLoadingPageNum--;
		}
		if (resultCode == 2) {
			ToastUtil.show(JalroDexApplication.getInstance().getResources().getString(R.string.tips_error_no_net_connected));
		}else if(resultCode ==1){
			if(list != null){
				// info is null only for an empty list, and it is read only inside branches that
				// require a non-empty list; the size it reports decides whether more pages are
				// loaded.
				MediaReportInfo info = list.size() > 0 ? (MediaReportInfo) list.get(0) : null;
				// Page 1 replaces all rows and clears the error state, while an empty first page
				// shows the no-record state.
				if (mLoadingPageNum == 1) {
					if (list != null && list.size() > 0) {
						mErrorView.refleshState(JalrodexErrorStateView.ErrorType.ERROR_TYPE_NO_ERROR, null);
						
						adapter.refreshAll(list);
						//当size小于5时 不加载
						if(info.getSize()<5){
						mIsLoadingDataFromNet = true;
						}
					} else {
						mErrorView.refleshState(JalrodexErrorStateView.ErrorType.ERROR_TYPE_NO_COUPON, "当前没有记录");
					}
				} else {
					// Later pages are appended rather than replacing rows.
					if (list != null && list.size() > 0){
						adapter.addResultListAtLast(list);
						if(info.getSize()<5){
							mIsLoadingDataFromNet = true;
							}
						
					}
					
					// A page with fewer than five items, including an empty one, puts the footer
					// into its no-data state.
					if (list != null && list.size() < 5) {
						xListView.setFooterStateNoData();
					}
				}
				}
			}
		}
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imageview_kefu:
			// Confirming the dialog uses ACTION_DIAL, which opens the dialer with the number
			// filled in and does not place the call.
			CMDialogUtil.showDialog(getActivity(), "立即拨打", "4001234567", new View.OnClickListener() {
				public void onClick(View v) {
					Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "4001234567"));
					startActivity(intent);
				}
			}, null, true);
			break;
		case R.id.fragment_more_set_rl1:
			// Rows 1 to 4 and rl_more_set_tzzjy differ only in the ACTION_NAME number passed to
			// AgreementActivity: 7, 9, 8, 10 and 14.
			JalroDexApplication.getInstance().startActivity(AgreementActivity.class,
					"ACTION_NAME", 7);
			break;
		case R.id.fragment_more_set_rl2:
			JalroDexApplication.getInstance().startActivity(AgreementActivity.class,
					"ACTION_NAME", 9);
			break;
		case R.id.fragment_more_set_rl3:
			JalroDexApplication.getInstance().startActivity(AgreementActivity.class,
					"ACTION_NAME", 8);
			break;
		case R.id.fragment_more_set_rl4:
			JalroDexApplication.getInstance().startActivity(AgreementActivity.class,
					"ACTION_NAME", 10);
			break;
		case R.id.fragment_more_set_rl5:
			startActivity(new Intent(getActivity(), HelpCenterActivity.class));
			break;
		case R.id.fragment_more_set_rl6:
			Intent  intent = new Intent(JalroDexApplication.getInstance(), FeedBackActivity.class);
			// Starting from the application context, which is not an Activity, requires
			// FLAG_ACTIVITY_NEW_TASK.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			JalroDexApplication.getInstance().startActivity(intent);
			break;
		case R.id.rl_setting:
			startActivity(new Intent(getActivity(), SettingActivity.class));
			break;
		case R.id.rl_more_set_tzzjy:
			JalroDexApplication.getInstance().startActivity(AgreementActivity.class,
					"ACTION_NAME", 14);
			break;	
		}

	}


	
	@Override
	public void update(Observable observable, Object data) {
		// Calling equals on the constant means a null payload simply does not match.
		if(EXIT_ACCOUNT.equals(data)){
			ToastUtil.show("hh ");
		}
		
	}
}

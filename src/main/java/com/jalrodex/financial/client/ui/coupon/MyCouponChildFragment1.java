/*
 * Shows a paged pull-to-refresh list of coupons, loaded through DaoControler with
 * getCouponNoUsed(false, page). Replies come back through onResponseResult. onRefresh restarts at
 * page 1 and onLoadMore moves mLoadingPageNum forward. The reply handler replaces or appends
 * adapter rows and sets mIsLoadingDataFromNet once a page reports fewer than 10 entries, which
 * stops further page requests. A successful first page also calls getCouponPastCount, and that
 * reply rewrites the first tab title on the activity's PagerSlidingTabStrip. The fragment observes
 * the invest and login Observables, reloads when they fire, and removes itself from both in
 * onDetach.
 */
package com.jalrodex.financial.client.ui.coupon;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;

import com.android.common.util.ToastUtil;
import com.jalrodex.financial.client.R;
import com.jalrodex.financial.client.base.ResultBase;
import com.jalrodex.financial.client.controler.DaoControler;
import com.jalrodex.financial.client.info.MyCouponCountInfo;
import com.jalrodex.financial.client.info.MyCouponNoUsedChildInfo;
import com.jalrodex.financial.client.listener.RequestResultListener;
import com.jalrodex.financial.client.ui.InvestConfirmActivity;
import com.jalrodex.financial.client.ui.LoginActivity;
import com.jalrodex.financial.client.ui.adapter.MyCouponNoUsedAdapter;
import com.jalrodex.financial.client.util.NetworkUtil;
import com.jalrodex.financial.client.view.PagerSlidingTabStrip;
import com.jalrodex.financial.client.view.XListView;
import com.jalrodex.financial.client.view.JalrodexErrorStateView;
import com.jalrodex.financial.client.view.JalrodexErrorStateView.ErrorType;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * 功    能：我的优惠劵未使用
 */
public class MyCouponChildFragment1 extends Fragment implements RequestResultListener,
        XListView.IXListViewListener, Observer {
	/**
	 * Used to build the adapter; when neither constructor supplied one, inintData falls back to
	 * the host activity.
	 */
	private Context context;
	private XListView mXListView = null;
	private JalrodexErrorStateView mErrorView = null;
	private MyCouponNoUsedAdapter adapter;
	private int mLoadingDataPage = 1;// 正在加载第几页
	/**
	 * Set in onResponseResult once a page reports fewer than 10 entries and cleared by onRefresh;
	 * onLoadMore only requests another page while it is false.
	 */
	private boolean mIsLoadingDataFromNet = false;// 是否找到了最后一页
	private View view = null;// 加载布局
	/**
	 * Page of the latest request; onResponseResult reads it to choose between replacing rows (page
	 * 1) and appending them, and steps it back when a later page fails.
	 */
	private int mLoadingPageNum = 1;
	/**
	 * When non-null it is passed with the first page to the adapter's refreshAll.
	 */
	private List<MyCouponCountInfo.IsNotViewBean> isNotView;
	/**
	 * Count shown in the first tab title as 未使用(n); it starts from the constructor value and is
	 * replaced by the count reply.
	 */
	private int index = 0;
	public MyCouponChildFragment1() {
	}

	public MyCouponChildFragment1(Context context,int index) {
		this.context = context;
		this.index = index;

	}

	public MyCouponChildFragment1(Context context, int index, List<MyCouponCountInfo.IsNotViewBean> isNotView) {
		this.context = context;
		this.index = index;
		this.isNotView = isNotView;
	}

	/**
	 * 初始化数据
	 */
	private void inintData() {
		// Needs view to be inflated already; views, adapter and listeners are set before the first
		// request so the reply handler finds them.
		mXListView = (XListView) view.findViewById(R.id.listview_coupon);
		mErrorView = (JalrodexErrorStateView) view
				.findViewById(R.id.jalrodex_error_view_id);
		mXListView.setPullLoadEnable(true);// 是否开启加载更多
		mXListView.setXListViewListener(this);
		InvestConfirmActivity.onInvestOK.addObserver(this);
		LoginActivity.onLoginOK.addObserver(this);
		if (context == null) {
			context = getActivity();
		}
		adapter = new MyCouponNoUsedAdapter(context);
		mXListView.setAdapter(adapter);
		// Tapping the error view shows the loading state and reloads from page 1.
		mErrorView.initErrorView(mXListView, new OnClickListener() {

			@Override
			public void onClick(View v) {
				mErrorView.refleshState(ErrorType.ERROR_TYPE_LOADING, null);// 加载中
				onRefresh();

			}
		});
		// Starts the first load while the list has no rows, with the loading state shown until the
		// reply arrives.
		if (adapter.getCount() < 1) {
			mErrorView.refleshState(ErrorType.ERROR_TYPE_LOADING, null);// 加载中
			onRefresh();
		}
	}

	/***停止加载*/
	private void onLoadOver() {
		mXListView.stopRefresh();
		mXListView.stopLoadMore();
		mXListView.setRefreshTime("刚刚");
	}
	

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The inflated view is kept, so inflation and inintData run once per instance and later
		// calls return the same view.
		if(view == null){
			view = inflater.inflate(R.layout.fragment_my_coupon_child2, null);
			inintData();
		}
		
		return view;
	}

	@Override
	public void onDetach() {
		super.onDetach();
		// Empties the list and stops this fragment from getting DaoControler replies and invest or
		// login notifications.
		adapter.clearAll();
		DaoControler.getInstance(this);
		DaoControler.removeListener(this);
		InvestConfirmActivity.onInvestOK.deleteObserver(this);
		LoginActivity.onLoginOK.deleteObserver(this);
	}

	@Override
	public void onLoadMore() {
		// Example: page 1 reported a size of 10, so the flag is false and page 2 is requested; had
		// it reported 7, the footer would switch to its no-data state instead.
		if (!mIsLoadingDataFromNet) {
			mLoadingPageNum++;
			DaoControler.getInstance(this).getCouponNoUsed(false, mLoadingPageNum);
		}else{
			mXListView.stopLoadMore();
			mXListView.setFooterStateNoData();
		}
	}

	@Override
	public void onRefresh() {
		// Resetting the page and the flag makes the reply handler treat the answer as a fresh
		// first page.
		mLoadingPageNum = 1;
		mIsLoadingDataFromNet = false;
		DaoControler.getInstance(this).getCouponNoUsed(false, 1);
	}

	@Override
	public void onResponseResult(List<ResultBase> result, int requestType,
			int responseCode, int code) {

		if (requestType == 82) {
			// Refresh and load-more indicators are stopped only when rows already exist; during a
			// first load the error view shows the loading state instead.
			if (adapter.getCount() > 0) {
				onLoadOver();
			}
			if ((1 == responseCode) && NetworkUtil.isResponseOK(result)) {
				MyCouponNoUsedChildInfo mcn = (MyCouponNoUsedChildInfo)result.get(0);
				// A first page replaces all rows, or shows the no-coupon message when the first
				// entry has no name.
				if(mLoadingPageNum == 1){
					if(result != null && result.size()>0 && !TextUtils.isEmpty(mcn.getName())){  //如果数据不为空
						mErrorView.refleshState(ErrorType.ERROR_TYPE_NO_ERROR, null);
						if(isNotView!=null) {
							adapter.refreshAll(result,isNotView);
						} else {
							adapter.refreshAll(result);
						}
						// The size reported by the first entry decides whether this was the last
						// page: 7 sets the flag, 10 leaves more pages to load.
						if(mcn.getSize()<10){
							mIsLoadingDataFromNet = true;
						}
						//重新获取数量
						DaoControler.getInstance(this).getCouponPastCount();
					}else{
						mErrorView.refleshState(ErrorType.ERROR_TYPE_NO_COUPON, "当前没有此类优惠券");
					}
				}else{
					// 如果第一页已经获取到数据，则请求返回0的话，直接忽略掉
					if(result != null && result.size()>0 && !TextUtils.isEmpty(mcn.getName())){  //如果数据不为空
						// Later pages are appended; an empty or nameless reply adds nothing.
						adapter.addResultListAtLast(result);
						if(mcn.getSize()<10){
							mIsLoadingDataFromNet = true;
						}
					}
					// The footer check counts the returned entries, so a reply of 4 entries marks
					// the end of the list.
					if(result != null && result.size()<10){
						mXListView.setFooterStateNoData();
					}
				}
			} else {
				// The page is stepped back after a failure, so if page 3 fails the next load-more
				// asks for page 3 again.
				if (mLoadingPageNum > 1) {
					mLoadingPageNum--;
				}
				if (adapter.getCount() < 1) {
					mErrorView.refleshState(ErrorType.ERROR_TYPE_NO_COUPON,
							"当前没有此类优惠券");

				} else {
					mXListView.setFooterStateNoData();
				}
			}

		}
		// Type 88 replies carry a MyCouponCountInfo, and only its usable count is used here.
		if(requestType== 88){
			if (1 == responseCode
					&& NetworkUtil.isResponseOK(result)) {
				if (result.size() > 0) {
					MyCouponCountInfo mcn = (MyCouponCountInfo) result.get(0);
					if (null != mcn && 0 == mcn.code) {
						// An empty count keeps the previous index; Integer.parseInt throws on
						// non-numeric text.
						if (!mcn.getUsablecount().isEmpty()) {
							index = Integer.parseInt(mcn.getUsablecount());
						}
						// The tab strip is found through the activity's decor view, so the
						// fragment must be attached to an activity.
						PagerSlidingTabStrip tabStrip = ((PagerSlidingTabStrip) getActivity().getWindow()
								.getDecorView().findViewById(R.id.viewPagerStrip));
						tabStrip.setTitleText(0, "未使用(" + index + ")");
					}
				}
			} else {
				// A failed count reply only shows a toast, and the tab title keeps its old value.
				ToastUtil.show("网络连接错误");
			}
		}
		
	}

	@Override
	public void onResume() {
		super.onResume();
		// Each resume reloads page 1 behind the loading state, on top of the load started in
		// inintData.
		mErrorView.refleshState(ErrorType.ERROR_TYPE_LOADING, null);// 加载中
		onRefresh();
	}

	@Override
	public void update(Observable observable, Object data) {
		// data is cast to String; only the invest flag and LOGIN_OK_ACTION trigger a reload.
		String argStr = (String) data;
		if (argStr.equals(InvestConfirmActivity.INVEST_OK_FLAG) || argStr.equals("LOGIN_OK_ACTION")) {
			// Clearing the rows first makes the reply handler treat the reload as a first load and
			// skip the indicator stop.
			adapter.clearAll();
			mLoadingPageNum = 1;
			onRefresh();
			mErrorView.refleshState(ErrorType.ERROR_TYPE_LOADING, null);// 加载中
		}
		
	}
}

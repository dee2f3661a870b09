/*
 * Shows an invested-products screen: three money totals in a header above a tab strip and a
 * ViewPager of three child fragments. onCreateView inflates the layout once, keeps it in mainView,
 * and later returns the same view after taking it out of its old parent. initSubView wires the
 * pager and tab strip. It also registers this fragment with HongBaoEventActivity.onHBEventOK and
 * DaoControler, and onDestroy undoes both. DaoControler answers through onResponseResult, where
 * action 74 with otherFlag 1 fills the header. A login screen opened with request code 22 answers
 * through onActivityResult.
 */
package com.jalrodex.financial.client.ui.Invested;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.common.util.CMDensityUtil;
import com.android.common.util.CMDialogUtil;
import com.android.common.util.CMLog;
import com.android.common.util.ToastUtil;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;
import com.jalrodex.financial.client.R;
import com.jalrodex.financial.client.base.ResultBase;
import com.jalrodex.financial.client.base.JalroDexApplication;
import com.jalrodex.financial.client.controler.AutoUserLoginControler;
import com.jalrodex.financial.client.controler.DaoControler;
import com.jalrodex.financial.client.dao.LoginDao;
import com.jalrodex.financial.client.info.InvestedProductResultInfo;
import com.jalrodex.financial.client.listener.RequestResultListener;
import com.jalrodex.financial.client.ui.LoginActivity;
import com.jalrodex.financial.client.ui.MainTabActivity;
import com.jalrodex.financial.client.ui.hb.HongBaoEventActivity;
import com.jalrodex.financial.client.util.StringFormatUtil;
import com.jalrodex.financial.client.view.PagerSlidingTabStrip;
import com.jalrodex.financial.client.view.JalrodexPullRefreshView;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class FuPinListFragment extends Fragment implements View.OnClickListener,RequestResultListener,Observer,JalrodexPullRefreshView.RefreshListener {
	private static final String TAG = "InvestmentListFragment";
	
	/**
	 * Holds the three child pages, which the adapter serves by pager position. onCreateView fills
	 * it and onDetach empties it.
	 */
	private List<Fragment> mFragList = new ArrayList<Fragment>();
	private FragmentManager mFragManager;
	private MyFragmentPagerAdapter mFragPagerAdapter;
	private ViewPager mViewPager;
	private PagerSlidingTabStrip mPagerStrip;
	/**
	 * Tab labels, looked up by pager position in getPageTitle, so there must be one per page.
	 */
	private String[] mTitles = {"回款中","投标中","已完结"};
	/**
	 * Root view kept across onCreateView calls so the pager and header are built only once per
	 * fragment instance.
	 */
	private View mainView = null;
	private JalrodexPullRefreshView mRefreshableView;
	private TextView header_invested_product_benxi;
	private TextView header_invested_product_earnings_num;
	private TextView header_invested_product_leiji_num;
	
	/**
	 * Restored from saved state in onCreate and reset to false when the user leaves the login
	 * screen without logging in.
	 */
	private boolean isShowTheFragment2 = false;
	private static final String ACTION_IS_SHOW_ACTIVITY = "ACTION_IS_SHOW_ACTIVITY";
	private ProgressDialog mProgressDialog;
	
	/**
	 * Returns the current login state from LoginDao. When logged out, it also opens the login
	 * screen for a result, so the caller gets false right away and the outcome arrives later in
	 * onActivityResult.
	 */
	public boolean checkLoginBeforeGetData() {
		boolean isLogin = LoginDao.isUserLogin();
		if (!isLogin) {
			startLoginActivity();
		}
		return isLogin;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		CMLog.d(TAG, "MyAccountTabFragment   onActivityResult()");
		// Request code 22 matches startLoginActivity. The result intent is expected to carry
		// extras holding ACTION_IS_LOGIN.
		if (requestCode == 22 && resultCode == Activity.RESULT_OK) {
			boolean isLogin  = intent.getExtras().getBoolean("ACTION_IS_LOGIN");
			if (isLogin) {
				// After a login, account data is requested through DaoControler with this fragment
				// as the listener.
				DaoControler.getInstance(this).getMyAccountInfomation();
			}else{
				// The host must be a MainTabActivity, or this cast throws ClassCastException; it
				// is then asked to change tab.
				MainTabActivity mainTabActivity = (MainTabActivity)getActivity();
				mainTabActivity.setCurrentTab();
				isShowTheFragment2 = false; //用户叉了，则次置位false
				CMLog.d(TAG, " mainTabActivity.setCurrentTab()  isShowTheFragment2="+isShowTheFragment2);
			}
		}
	}
	

	@Override
	public void onAttach(Activity activity) {
		CMLog.i("lk onAttach");
		super.onAttach(activity);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		CMLog.i("lk onCreate");
	
		// Only a recreated fragment has a saved bundle; a fresh one keeps the field's default of
		// false.
		if (savedInstanceState != null) {
			isShowTheFragment2 = savedInstanceState.getBoolean(ACTION_IS_SHOW_ACTIVITY, false);
			CMLog.d(TAG, "onCreate()  isShowTheFragment="+isShowTheFragment2);
		} else {
			CMLog.d(TAG, "savedInstanceState == null");
		}
		super.onCreate(savedInstanceState);
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		CMLog.i("lk onCreateView");
		if (mainView == null) {
			mainView = inflater.inflate(R.layout.fragment_invested_list, null);
			// The size check keeps pages from being added a second time if the list still holds
			// them.
			if (mFragList.size() < 1) {
				mFragList.add(new FuPinSubFragment1());
				mFragList.add(new FuPinSubFragment2());
				mFragList.add(new FuPinSubFragment3());
			}
			initSubView();
		} else {
			// A view can have only one parent. Android throws IllegalStateException if the cached
			// view is returned while still attached to the previous container.
			ViewGroup viewParent = (ViewGroup)mainView.getParent();
			if (viewParent != null) {
				viewParent.removeView(mainView);
			}
		}
		return mainView;
	}

	private void initSubView() {

		mViewPager = (ViewPager) mainView.findViewById(R.id.viewPager);
		header_invested_product_benxi = (TextView)mainView.findViewById(R.id.header_invested_product_benxi);
		header_invested_product_earnings_num = (TextView)mainView.findViewById(R.id.header_invested_product_earnings_num);
		header_invested_product_leiji_num = (TextView)mainView.findViewById(R.id.header_invested_product_leiji_num);
		// The child fragment manager nests the pages under this fragment instead of the activity.
		mFragManager = getChildFragmentManager();

        mFragPagerAdapter = new MyFragmentPagerAdapter(mFragManager);
		mViewPager.setAdapter(mFragPagerAdapter);

		mPagerStrip = (PagerSlidingTabStrip)mainView.findViewById(R.id.viewPagerStrip);
		mPagerStrip.setViewPager(mViewPager);
		mPagerStrip.setShouldExpand(true);
		
		mPagerStrip.setIndicatorColor(Color.parseColor("#F84202"));
		mPagerStrip.setIndicatorHeight( 5 );
		mPagerStrip.setDividerColorResource(R.color.white);
		mPagerStrip.setTextColor(Color.parseColor("#BABABA"));
		// Converts the 18dp text size to pixels for the current screen density.
		mPagerStrip.setTextSize(CMDensityUtil.dip2px(getActivity(), 18));

		mPagerStrip.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			
			@Override
			public void onPageSelected(int position) {
			}
			
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				
			}
			
			@Override
			public void onPageScrollStateChanged(int state) {
				
			}
		});

		// Notifications from onHBEventOK arrive in update; onDestroy removes this observer again.
		HongBaoEventActivity.onHBEventOK.addObserver(this);
		// onDestroy pairs this with DaoControler.removeListener(this).
		DaoControler.getInstance(this);


	}
	
	@Override
	public void onDestroy() {
		CMLog.i("lk onDestroy");
		// Both registrations are dropped here so that callbacks and notifications stop reaching
		// this fragment once it is destroyed.
		DaoControler.removeListener(this);
		HongBaoEventActivity.onHBEventOK.deleteObserver(this);

		super.onDestroy();
	}

	@Override
	public void onDetach() {
		super.onDetach();
		// onCreateView refills the list only while mainView is still null.
		mFragList.clear();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Ends the analytics page view that onResume started, keyed by this class's name in both
		// libraries.
		MobclickAgent.onPageEnd(this.getClass().getName());
		TCAgent.onPageEnd(getActivity(), this.getClass().getName());
	}

	@Override
	public void onRefresh(JalrodexPullRefreshView view) {
		CMLog.i(" onRefresh");

	}

	@Override
	public void onResponseResult(List<ResultBase> resultInfoList, int actionId,
			int resultCode, int otherFlag) {
		CMLog.d(TAG, "actionId="+actionId+"  resultCode="+resultCode);
		// The progress dialog is closed for every response, whatever its action.
		CMDialogUtil.destoryDialog(mProgressDialog);
		if (actionId == 7) {
			// Result code 2 shows the no-network message. Result code 1 with a non-null first
			// result starts automatic login.
			if (resultCode == 2) {
				String noNetError = JalroDexApplication.getInstance().getResources().getString(R.string.tips_error_no_net_connected);
				ToastUtil.show(noNetError);
			} else if(resultCode == 1){
				if (resultInfoList.size() > 0) {
					ResultBase resultBase = resultInfoList.get(0);
					if (resultBase != null) {
						AutoUserLoginControler.getInstance().userLoginAuto();
					}
				}
			} 
		} else if (actionId == 74) {
			// The first result is cast to InvestedProductResultInfo, and the header changes only
			// when otherFlag is 1.
			if (resultInfoList.size() > 0) {
				if (resultInfoList.get(0) != null) {
					InvestedProductResultInfo info = (InvestedProductResultInfo)resultInfoList.get(0);
					if (info != null && otherFlag == 1) {
						updateHeaderView(info);
					}
				}
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(this.getClass().getName());
		TCAgent.onPageStart(getActivity(), this.getClass().getName());

	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Always writes true, so any restored instance reads true in onCreate.
		outState.putBoolean(ACTION_IS_SHOW_ACTIVITY, true);
		CMLog.d(TAG,"onSaveInstanceState()");
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onStop() {
		CMLog.i("lk onStop");
		super.onStop();
	}

	/**
	 * Opens the login screen with an ACTION_NAME extra of 1. Request code 22 is what
	 * onActivityResult checks for.
	 */
	public void startLoginActivity() {
		Intent intent = new Intent(getActivity(),LoginActivity.class);
		intent.putExtra("ACTION_NAME", 1);
		startActivityForResult(intent, 22);
	}

	@Override
	public void update(Observable observable, Object data) {
		CMLog.i(" lk update  ##   "+data);
		// Only a String payload passes this check.
		if (data != null && data instanceof String) {
			String action = (String)data;
		}
	}
	class MyFragmentPagerAdapter extends FragmentPagerAdapter {
		
		public MyFragmentPagerAdapter(FragmentManager fm) {
			super(fm);
			
		}
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			super.destroyItem(container, position, object);
			Log.i("INFO","Destroy Item...");
		}

		@Override
		public int getCount() {
			// Fixed at three. getItem and getPageTitle index mFragList and mTitles by the same
			// position 0 to 2, so both must hold three entries.
			return 3;
		}
		
		@Override
		public Fragment getItem(int position) {
			return mFragList.get(position);
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return mTitles[position];
		}
	}
	
	/**
	 * Formats three BigDecimal amounts with StringFormatUtil: forPayInterest, accumulatedProfit
	 * and accumulatedInvest, into the three header views in that order. A null info leaves them
	 * unchanged.
	 */
	private void updateHeaderView(InvestedProductResultInfo mInfo){
		if (mInfo != null) {
			header_invested_product_benxi.setText(StringFormatUtil.getMoneyValueFromBigDecimal(mInfo.forPayInterest));
			header_invested_product_earnings_num.setText(StringFormatUtil.getMoneyValueFromBigDecimal(mInfo.accumulatedProfit));
			header_invested_product_leiji_num.setText(StringFormatUtil.getMoneyValueFromBigDecimal(mInfo.accumulatedInvest));
		}
	}
}

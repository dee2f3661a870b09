/*
 * Builds an investment screen whose ViewPager holds child list fragments, chosen by the global
 * ConstantShare.IS_OPEN_INSURANCE code, under a PagerSlidingTabStrip that shows their titles.
 * onCreateView fills mFragList and mTitles together, and does so once per instance because
 * mainView is cached. initSubView then wires the adapter and strip and registers this fragment as
 * an Observer on four static observables, which onDestroy removes again. onResume reads
 * MainTabActivity's sub-tab index and the one-shot ConstantShare.TIAMMA_AND_XINMA flag to jump to
 * a page. A "GOTO_ACCOUNT" notification asks MainTabActivity to show tab 20, and a login result
 * under request code 22 either reloads account info or switches the main tab.
 */
package com.jalrodex.financial.client.ui.fragment.news;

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

import com.android.common.util.CMDensityUtil;
import com.android.common.util.CMDialogUtil;
import com.android.common.util.CMLog;
import com.android.common.util.ToastUtil;
import com.jalrodex.financial.client.R;
import com.jalrodex.financial.client.base.ResultBase;
import com.jalrodex.financial.client.base.JalroDexApplication;
import com.jalrodex.financial.client.constants.ConstantShare;
import com.jalrodex.financial.client.controler.DaoControler;
import com.jalrodex.financial.client.listener.RequestResultListener;
import com.jalrodex.financial.client.ui.InvestSuccessActivity;
import com.jalrodex.financial.client.ui.LoginActivity;
import com.jalrodex.financial.client.ui.MainTabActivity;
import com.jalrodex.financial.client.ui.RegisterSecondStepActivity;
import com.jalrodex.financial.client.ui.ValidateUserAndPhoneActivity;
import com.jalrodex.financial.client.ui.fragment.news.child.InvestChildFragment1;
import com.jalrodex.financial.client.ui.fragment.news.child.InvestChildFragment2;
import com.jalrodex.financial.client.ui.fragment.news.child.InvestChildFragment3;
import com.jalrodex.financial.client.ui.fragment.news.child.InvestChildFragment4;
import com.jalrodex.financial.client.ui.fragment.news.child.InvestChildFragmentEMa;
import com.jalrodex.financial.client.view.PagerSlidingTabStrip;
import com.jalrodex.financial.client.view.JalrodexPullRefreshView;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class InvestmentListFragment extends Fragment implements View.OnClickListener, RequestResultListener, JalrodexPullRefreshView.RefreshListener,Observer {
	private final static String 			TAG = "InvestmentListFragment";
	private ProgressDialog 					mProgressDialog;
	private JalrodexPullRefreshView 			mRefreshableView;
	private ViewPager 						mViewPager;
	private FragmentManager 				mFragManager;
	private MyFragmentPagerAdapter 			mFragPagerAdapter;
	private List<Fragment> 					mFragList 			= new ArrayList<Fragment>();
	private List<String> 					mTitles 			= new ArrayList<String>();
	/**
	 * Static, so every instance shares one strip reference; the latest initSubView call sets it,
	 * and onResume moves whichever strip it holds.
	 */
	private static PagerSlidingTabStrip   	mPagerStrip;
	/**
	 * Kept across onCreateView calls, so the layout, page lists and observer registrations are
	 * built only on the first call and later calls return the same view.
	 */
	private View 							mainView 			= null;
	private final static String 			ACTION_IS_SHOW_ACTIVITY = "ACTION_IS_SHOW_ACTIVITY";

	
	/**
	 * Read back from saved state in onCreate, and set to false when a login result asks for the
	 * main tab to switch.
	 */
	private boolean isShowTheFragment2=false;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		CMLog.i("lk onCreate");
		// Only a recreated fragment has a bundle; a first creation keeps the default false.
		if(savedInstanceState != null){
			isShowTheFragment2 = savedInstanceState.getBoolean(ACTION_IS_SHOW_ACTIVITY,  false);
			CMLog.d(TAG, "onCreate()  isShowTheFragment="+isShowTheFragment2);
		} else {
			CMLog.d(TAG, "savedInstanceState == null");
		}
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		CMLog.i("lk onCreateView");
			
		// mTitles is cleared here but mFragList is not, so this guard is what stops a second call
		// from appending another set of pages.
		if (mainView == null) {
			mainView = inflater.inflate(R.layout.fragment_new_main_tab_investment_list, null);

			mTitles.clear();
			// Each code fixes which child pages appear and in what order, and InvestChildFragment2
			// ("转让") follows them; the e-code page InvestChildFragmentEMa comes after it for every
			// code. For example, "6" gives 4, 1, 3, 2, EMa (five tabs). Any other value leaves only
			// the e-code page. Every mTitles entry must
			// match mFragList in count and order, because getPageTitle reads mTitles at the same
			// position.
			if("1".equals(ConstantShare.IS_OPEN_INSURANCE)){
				mFragList.add(new InvestChildFragment1());
				mFragList.add(new InvestChildFragment2());
				
				mTitles.add("天马");
				mTitles.add("转让");
			}else if("2".equals(ConstantShare.IS_OPEN_INSURANCE)){
				mFragList.add(new InvestChildFragment1());
				mFragList.add(new InvestChildFragment3());
				mFragList.add(new InvestChildFragment2());
				
				mTitles.add("天马");
				mTitles.add("信马");
				mTitles.add("转让");
			}else if("0".equals(ConstantShare.IS_OPEN_INSURANCE)){
				mFragList.add(new InvestChildFragment3());
				mFragList.add(new InvestChildFragment2());
				
				mTitles.add("信马");
				mTitles.add("转让");
				
			}else if("3".equals(ConstantShare.IS_OPEN_INSURANCE)){
				mFragList.add(new InvestChildFragment4());
				mFragList.add(new InvestChildFragment2());
				
				mTitles.add("保马");
				mTitles.add("转让");
				
			}else if("4".equals(ConstantShare.IS_OPEN_INSURANCE)){
				mFragList.add(new InvestChildFragment4());
				mFragList.add(new InvestChildFragment3());
				mFragList.add(new InvestChildFragment2());
				
				mTitles.add("保马");
				mTitles.add("信马");
				mTitles.add("转让");
				
			}else if("5".equals(ConstantShare.IS_OPEN_INSURANCE)){
				mFragList.add(new InvestChildFragment4());
				mFragList.add(new InvestChildFragment1());
				mFragList.add(new InvestChildFragment2());
				
				mTitles.add("保马");
				mTitles.add("天马");
				mTitles.add("转让");
				
			}else if("6".equals(ConstantShare.IS_OPEN_INSURANCE)){
				mFragList.add(new InvestChildFragment4());
				mFragList.add(new InvestChildFragment1());
				mFragList.add(new InvestChildFragment3());
				mFragList.add(new InvestChildFragment2());
				
				mTitles.add("保马");
				mTitles.add("天马");
				mTitles.add("信马");
				mTitles.add("转让");
			}
			// Added after the code-specific block, so it is always the last page and its index
			// equals the number of pages the code added: 3 for code "2", 0 for an unknown code.
			mFragList.add(new InvestChildFragmentEMa());
			mTitles.add("E码专享");

			// Must run after mainView is inflated, because every view it wires is looked up inside
			// mainView.
			initSubView();
		}

		return mainView;
	}
	
	private void initSubView() {
		mViewPager = (ViewPager) mainView.findViewById(R.id.viewPager);

		// getItem hands the adapter the instances already built in mFragList rather than creating
		// new ones, so the adapter serves the pages chosen in onCreateView.
		mFragManager = getFragmentManager();
		mFragPagerAdapter = new MyFragmentPagerAdapter(mFragManager);
		mViewPager.setAdapter(mFragPagerAdapter);
		
		mPagerStrip = (PagerSlidingTabStrip) mainView.findViewById(R.id.viewPagerStrip);
		mPagerStrip.setViewPager(mViewPager);
		mPagerStrip.setShouldExpand(true);
		mPagerStrip.setIndicatorColor(Color.parseColor("#F84202"));
		mPagerStrip.setIndicatorHeight(5);
		mPagerStrip.setDividerColorResource(R.color.white);
		mPagerStrip.setTextColor(Color.parseColor("#BABABA"));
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
		
		// These observables are static and outlive the fragment, so each registration here is
		// matched by a deleteObserver in onDestroy; without that, update would reach a destroyed
		// fragment.
		InvestSuccessActivity.onInvestSuccessShowAccount.addObserver(this);
		JalrodexRecommendFragment.onRecommendObservable.addObserver(this);
		
		ValidateUserAndPhoneActivity.gotoAccount.addObserver(this);
		RegisterSecondStepActivity.gotoAccout.addObserver(this);
	}

	/**
	 * Serves pages and titles by position from the two parallel lists; getCount uses only
	 * mFragList, so mTitles must be at least as long for getPageTitle not to go out of range.
	 */
	class MyFragmentPagerAdapter extends FragmentPagerAdapter {
		public MyFragmentPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			return mFragList.get(position);
		}

		@Override
		public int getCount() {
			return mFragList.size();
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return mTitles.get(position);
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			super.destroyItem(container, position, object);
			Log.i("INFO", "Destroy Item...");

		}
	}

	/**
	 * Request code 22 is the one onActivityResult checks, and starting from the fragment delivers
	 * the result back to this fragment.
	 */
	public void startLoginActivity() {
		Intent intent = new Intent(getActivity(), LoginActivity.class);
		intent.putExtra("ACTION_NAME", 1);
		startActivityForResult(intent, 22);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		CMLog.d(TAG, "MyAccountTabFragment   onActivityResult()");
		// The result Intent must carry extras. ACTION_IS_LOGIN true
		// reloads account info, and false switches the main tab and clears the flag.
		if (requestCode == 22 && resultCode == Activity.RESULT_OK) {
			boolean isStartFromInvest = data.getExtras().getBoolean("ACTION_IS_LOGIN");
			if (isStartFromInvest) {
				DaoControler.getInstance(this).getMyAccountInfomation();
			} else {
				// Assumes the host activity is MainTabActivity; any other host fails the cast.
				MainTabActivity mainTabActivity = (MainTabActivity) getActivity();
				mainTabActivity.setCurrentTab();
				isShowTheFragment2=false;
				CMLog.d(TAG, " mainTabActivity.setCurrentTab()"+"  isShowTheFragment2="+isShowTheFragment2);
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		}
	}

	@Override
	public void onRefresh(JalrodexPullRefreshView view) {
		CMLog.i(" onRefresh");
	}

	@Override
	public void onPause() {
		

		super.onPause();	
	}

	public void onResume() {
		
		super.onResume();
			
			// The host must be MainTabActivity. The page sits in the tens digit of the sub-tab
			// index, so 21 gives pageIndex 2 and 5 gives 0; a negative index leaves the page
			// unchanged.
			int subIndex = ((MainTabActivity)getActivity()).getSubTabIndex();
			CMLog.d(TAG, "subIndex="+subIndex);
			if(subIndex >= 0){
				int pageIndex = subIndex / 10;
				
				mPagerStrip.setCurrentPage(pageIndex );
				CMLog.d(TAG, "  pageIndex="+pageIndex);
			}
		// Values 1 to 3 select that page index in both pager and strip and are reset to 0, so the
		// jump happens on this resume only. This runs after the sub-tab jump, so it wins when both
		// are set; any other value changes nothing.
		if(ConstantShare.TIAMMA_AND_XINMA==1){
			ConstantShare.TIAMMA_AND_XINMA=0;
			mViewPager.setCurrentItem(1);
			mPagerStrip.setCurrentPage(1);
		}else if (ConstantShare.TIAMMA_AND_XINMA==2){
			ConstantShare.TIAMMA_AND_XINMA=0;
			mViewPager.setCurrentItem(2);
			mPagerStrip.setCurrentPage(2);
		}else if (ConstantShare.TIAMMA_AND_XINMA==3){
			ConstantShare.TIAMMA_AND_XINMA=0;
			mViewPager.setCurrentItem(3);
			mPagerStrip.setCurrentPage(3);
		}
	}

	@Override
	public void onStop() {
		CMLog.i("lk onStop");
		super.onStop();
	}

	@Override
	public void onDestroy() {
		CMLog.i("lk onDestroy");
		// Unregisters from DaoControler and from the four static observables added in initSubView.
		DaoControler.removeListener(this);
		InvestSuccessActivity.onInvestSuccessShowAccount.deleteObserver(this);
		JalrodexRecommendFragment.onRecommendObservable.deleteObserver(this);
		ValidateUserAndPhoneActivity.gotoAccount.deleteObserver(this);
		RegisterSecondStepActivity.gotoAccout.deleteObserver(this);
		super.onDestroy();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Always writes true, so after recreation onCreate sets isShowTheFragment2 to true
		// whatever its value was before.
		outState.putBoolean(ACTION_IS_SHOW_ACTIVITY, true);
		CMLog.d(TAG, "onSaveInstanceState()");
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onResponseResult(List<ResultBase> list, int actionId, int actionCode, int type) {
		if (mRefreshableView != null) {
			mRefreshableView.finishRefresh();
		}
		CMLog.d(TAG, "actionId="+actionId+"  resultCode="+actionCode);
		
		// The progress dialog is dismissed for every response, before any branch on the action.
		CMDialogUtil.destoryDialog(mProgressDialog);
		if (actionId == 7) {
			if (actionCode == 2) {
				// For action 7, code 2 means no network and shows the shared no-connection
				// message.
				ToastUtil.show(JalroDexApplication.getInstance().getResources().getString(R.string.tips_error_no_net_connected));
			} else if (actionCode == 1) {
				if (list.size() > 0) {

				}
			}
		}
	}
	
	@Override
	public void update(Observable observable, Object data) {
		CMLog.i(" lk update  ##   " + data);
		// Only the String "GOTO_ACCOUNT" has an effect; the instanceof test also rejects null, and
		// other payloads from any of the four observables are only logged.
		if (data != null && data instanceof String) {
			if (((String) data).equals("GOTO_ACCOUNT")) {
				((MainTabActivity) getActivity()).setCurrentTabToShow(20);
			}
		}
	}
	
}

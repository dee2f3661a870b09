/*
 * Shows the user's investments as three swipeable tabs of child fragments, under a header of
 * summary amounts. onCreateView inflates the layout once, fills mFragList with three sub-fragments
 * and then calls initSubView, which binds the header views, gives a pager adapter the list and
 * attaches the tab strip. The list must be filled before the adapter is set, because the adapter
 * reads pages from it by index. Server replies arrive through onResponseResult, and an action 74
 * reply with flag 1 fills the header. A login screen is started for result with request code 22,
 * and onActivityResult either requests account data or switches the main tab away.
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
import com.jalrodex.financial.client.controler.DaoControler;
import com.jalrodex.financial.client.dao.LoginDao;
import com.jalrodex.financial.client.info.InvestedProductResultInfo;
import com.jalrodex.financial.client.listener.RequestResultListener;
import com.jalrodex.financial.client.ui.LoginActivity;
import com.jalrodex.financial.client.ui.MainTabActivity;
import com.jalrodex.financial.client.util.StringFormatUtil;
import com.jalrodex.financial.client.view.PagerSlidingTabStrip;
import com.jalrodex.financial.client.view.JalrodexPullRefreshView;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * 
 * 我的投资页面 
 *
 */
public class InvestedListFragment extends Fragment implements View.OnClickListener, 
		 RequestResultListener, JalrodexPullRefreshView.RefreshListener, Observer {

	private static final String TAG = "InvestmentListFragment";
	/**
	 * Bundle key under which onSaveInstanceState stores a flag that onCreate reads back into
	 * isShowTheFragment2.
	 */
	private static final String ACTION_IS_SHOW_ACTIVITY = "ACTION_IS_SHOW_ACTIVITY";
	 private ViewPager mViewPager;	 
	 private MyFragmentPagerAdapter mFragPagerAdapter;
	 private FragmentManager mFragManager;
	 private JalrodexPullRefreshView mRefreshableView;
	 private TextView header_invested_product_benxi ;
	 private TextView header_invested_product_earnings_num ;
	 private TextView header_invested_product_leiji_num ;
	 private ProgressDialog mProgressDialog;
	 private PagerSlidingTabStrip mPagerStrip;
	 
	 /**
	  * Child pages in tab order; filled with three items in onCreateView and emptied in onDetach,
	  * so the adapter's fixed count of 3 matches it only while it is filled.
	  */
	 private List<Fragment> mFragList = new ArrayList<Fragment>();
	 /**
	  * Tab titles (repaying, bidding, finished), indexed by the same position as mFragList.
	  */
	 private String[] mTitles = {"回款中", "投标中", "已完结"};
	 
	/**
	 * Requires mainView to be inflated and mFragList filled; it is called only from onCreateView,
	 * after both steps.
	 */
	private void initSubView() {

		mViewPager =  (ViewPager) mainView.findViewById(R.id.viewPager);

			
			header_invested_product_benxi = (TextView) mainView.findViewById(R.id.header_invested_product_benxi);
			header_invested_product_earnings_num = (TextView) mainView.findViewById(R.id.header_invested_product_earnings_num);
			header_invested_product_leiji_num = (TextView) mainView.findViewById(R.id.header_invested_product_leiji_num);
			
			// The child fragment manager is used so the tab pages belong to this fragment and not
			// to the hosting activity.
			mFragManager = getChildFragmentManager();	
			mFragPagerAdapter = new MyFragmentPagerAdapter(mFragManager);
			mViewPager.setAdapter(mFragPagerAdapter);
			
			
			//设置tab指示器
			mPagerStrip = (PagerSlidingTabStrip)mainView.findViewById(R.id.viewPagerStrip);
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
			
		// Hands this fragment to the controller; onDestroy later calls DaoControler.removeListener
		// with the same instance.
		DaoControler.getInstance(this);
	}
	
	/**
	 * Serves the pages in mFragList with titles from mTitles; getCount is fixed at 3, so both must
	 * hold at least three entries for getItem and getPageTitle to index them.
	 */
	class MyFragmentPagerAdapter extends FragmentPagerAdapter{
        public MyFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }
        
        @Override
        public int getCount() {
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
        
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
            Log.i("INFO", "Destroy Item...");
        }
    }
	
	/**
	 * 
	 * @Description: 更新Header区域汇总信息
	 * @param: @param result
	 * @param: @return void
	 */
	private void updateHeaderView(InvestedProductResultInfo result){
		// A null result leaves the previous header text unchanged.
		if(result != null){
			header_invested_product_benxi.setText(StringFormatUtil.getMoneyValueFromBigDecimal(result.forPayInterest));
			header_invested_product_earnings_num.setText(StringFormatUtil.getMoneyValueFromBigDecimal(result.accumulatedProfit));
			header_invested_product_leiji_num.setText(StringFormatUtil.getMoneyValueFromBigDecimal(result.accumulatedInvest));
		}

	}

 
	/**
	 * Returns the login state; when logged out it also launches the login screen, whose outcome
	 * comes back through onActivityResult.
	 */
	public boolean checkLoginBeforeGetData(){
		boolean isLogin = LoginDao.isUserLogin();
		if (!isLogin) {
			startLoginActivity();
		}
		return isLogin;
	}

	public void startLoginActivity(){
		Intent loginIntent = new Intent(getActivity(), LoginActivity.class);
		loginIntent.putExtra("ACTION_NAME", 1);
		// Request code 22 is the one matched in onActivityResult.
		startActivityForResult(loginIntent, 22);
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		CMLog.d(TAG, "MyAccountTabFragment   onActivityResult()");
		if(requestCode == 22){
			if(resultCode == Activity.RESULT_OK){
				// The login screen reports its outcome in the boolean extra ACTION_IS_LOGIN; with
				// RESULT_OK, data and its extras are expected to be non-null here.
				if (data.getExtras().getBoolean("ACTION_IS_LOGIN")) {
					DaoControler.getInstance(this).getMyAccountInfomation();
				} else {
					//用户未登录，则切换当前Tab
					MainTabActivity mainTabActivity = (MainTabActivity) getActivity();
					mainTabActivity.setCurrentTab();
					isShowTheFragment2 = false;
					CMLog.d(TAG, " mainTabActivity.setCurrentTab()  isShowTheFragment2=" + isShowTheFragment2);
				}
			} 
		}
	}

	
	/**
	 * Restored from saved state in onCreate and set to false when login is declined in
	 * onActivityResult.
	 */
	private boolean isShowTheFragment2 = false;
	
	/**
	 * 当fragment被其他界面切换的时候，保存状态
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Always stores true, so a fragment recreated from saved state starts with
		// isShowTheFragment2 true.
		outState.putBoolean(ACTION_IS_SHOW_ACTIVITY, true);
		CMLog.d(TAG, "onSaveInstanceState()");
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		CMLog.i("lk onCreate");
		if (savedInstanceState != null) {
			isShowTheFragment2 = savedInstanceState.getBoolean(
					ACTION_IS_SHOW_ACTIVITY, false);
			CMLog.d(TAG, "onCreate()  isShowTheFragment=" + isShowTheFragment2);
		}else{
			CMLog.d(TAG, "savedInstanceState == null" );
		}
		super.onCreate(savedInstanceState);

	}
	private View mainView = null;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		CMLog.i("lk onCreateView");
		// The inflated view is cached in mainView and returned again when the fragment's view is
		// recreated, so initSubView runs only on the first inflation.
		if(mainView == null){
			mainView = inflater.inflate(R.layout.fragment_invested_list,null);
			
			// Pages are created only when the list is empty, keeping one instance per tab.
			if(mFragList.size() < 1){
			mFragList.add(new InvestedSubFragment1());
			mFragList.add(new InvestedSubFragment2());
			mFragList.add(new InvestedSubFragment3());
		}
			initSubView();
		}

		return mainView;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		default:
			break;
		}
	}

	@Override
	public void onResponseResult(List<ResultBase> listResult, int actionId,
			int resultCode, int flag) {
		CMLog.d(TAG, "actionId=" + actionId + "  resultCode="
				+ resultCode);
		// The progress dialog is dismissed for every reply, whatever its action.
		CMDialogUtil.destoryDialog(mProgressDialog);
		// For action 7, result code 2 shows the no-network message.
		if (actionId == 7) {
			if (resultCode == 2) {
				ToastUtil.show(JalroDexApplication.getInstance().getResources()
						.getString(R.string.tips_error_no_net_connected));
			} else if (resultCode == 1) {
				if (listResult.size() > 0) {

				}
			}
		}else if(actionId == 74){
			// For action 74 the first list element is the summary; a null or empty list is
			// ignored, and the header changes only when flag is 1.
			if (listResult != null && listResult.size() > 0
					&& listResult.get(0) != null) {
				InvestedProductResultInfo  result = (InvestedProductResultInfo) listResult
						.get(0);
				if (result != null && flag == 1){
					updateHeaderView(result);
				}
			}
		}
	}


	@Override
	public void onRefresh(JalrodexPullRefreshView view) {
		CMLog.i(" onRefresh");
	}

	
	@Override
	public void onDestroy() {
		CMLog.i("lk onDestroy");
		DaoControler.removeListener(this);
		super.onDestroy();
	}

	@Override
	public void onDetach() {
		super.onDetach();
		// Empties the page list; onCreateView adds the pages again only when it inflates a new
		// view.
		mFragList.clear();
	}

	
	@Override
	public void onStop() {
		CMLog.i("lk onStop");
		super.onStop();
	}

	@Override
	public void update(Observable observable, Object data) {
		CMLog.i(" lk update  ##   " + data);
		if (data != null) {
			if (data instanceof String) {
				String tag = (String) data;
			}
		}
	}

	@Override
	public void onResume() {
	    super.onResume();
	    // Page start here and page end in onPause are reported to both analytics SDKs, so each
	    // visible period of this fragment is timed.
	    MobclickAgent.onPageStart(this.getClass().getName());
	    //TalkingData 页面追踪统计
		TCAgent.onPageStart(getActivity(),this.getClass().getName());
	}
	
	@Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getName());
        //TalkingData 页面追踪统计
    	TCAgent.onPageEnd(getActivity(),this.getClass().getName());
    }
}

/*
 * Hosts a two-page ViewPager of detail sub-fragments under a sliding tab strip, and resizes the
 * pager while pages are scrolled. onCreateView inflates the layout once, fills mFragList with one
 * FuPinDetailSubFragment2 and one FuPinDetailSubFragment3, and wires them through
 * MyFragmentPagerAdapter, which reads pages from mFragList and titles from mTitles by the same
 * index. The cached mainView is reused on later calls, so the pager setup in initSubView runs once
 * per inflation. The fragment also reports page start and end to two analytics agents on resume
 * and pause, and reacts to a login result returned under request code 22.
 */
package com.jalrodex.financial.client.ui.InvestmentDetail;

import android.app.Activity;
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
import android.widget.LinearLayout;

import com.android.common.util.CMDensityUtil;
import com.android.common.util.CMLog;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;
import com.jalrodex.financial.client.R;
import com.jalrodex.financial.client.base.ResultBase;
import com.jalrodex.financial.client.controler.DaoControler;
import com.jalrodex.financial.client.listener.RequestResultListener;
import com.jalrodex.financial.client.ui.MainTabActivity;
import com.jalrodex.financial.client.view.PagerSlidingTabStrip;
import com.jalrodex.financial.client.view.JalrodexPullRefreshView;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class FuPinDetailFragment extends Fragment implements View.OnClickListener,
		RequestResultListener, Observer, JalrodexPullRefreshView.RefreshListener {

	private static final String TAG = "InvestmentListFragment";

	/**
	 * Bundle key for isShowTheFragment2; written in onSaveInstanceState and read back in onCreate.
	 */
	private static final String ACTION_IS_SHOW_ACTIVITY = "ACTION_IS_SHOW_ACTIVITY";

	private FragmentManager mFragManager;

	// UI
	private View mainView = null;

	private ViewPager mViewPager;

	private MyFragmentPagerAdapter mFragPagerAdapter;

	private PagerSlidingTabStrip mPagerStrip;

	// SubFragment
	private List<Fragment> mFragList = new ArrayList<Fragment>();

	/**
	 * Tab titles, indexed by page position; they must stay in step with mFragList and the fixed
	 * count of 2 in getCount.
	 */
	private String[] mTitles = {"帮扶对象", "帮扶记录"};

	/**
	 * Restored in onCreate from the saved bundle and set to false when a login result reports no
	 * login; within this class it is otherwise only read for logging.
	 */
	private boolean isShowTheFragment2 = false;

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		CMLog.d(TAG, "MyAccountTabFragment   onActivityResult()");
		// Only request code 22 with RESULT_OK is handled. Bundle.getBoolean returns false when the
		// ACTION_IS_LOGIN extra is absent, so a missing extra takes the not-logged-in branch.
		if (requestCode == 22) {
			if (resultCode == Activity.RESULT_OK) {
				boolean isLogin = data.getExtras().getBoolean(
						"ACTION_IS_LOGIN");
				if (isLogin) {
					// This fragment is passed to DaoControler.getInstance here, and onDestroy
					// later removes it as a listener.
					DaoControler.getInstance(this).getMyAccountInfomation();
				} else {
					// The host must be a MainTabActivity, or the cast throws ClassCastException.
					MainTabActivity mainTabActivity = (MainTabActivity) getActivity();
					mainTabActivity.setCurrentTab();

					this.isShowTheFragment2 = false;
					CMLog.d(TAG, " mainTabActivity.setCurrentTab()  isShowTheFragment2="
							+ isShowTheFragment2);

				}
			}
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		default:
			break;
		}

	}

	@Override
	public void onCreate(Bundle bundle) {
		// The flag is read from the restored state before super.onCreate; with no saved key it
		// defaults to false.
		if (bundle != null) {
			isShowTheFragment2 = bundle.getBoolean(ACTION_IS_SHOW_ACTIVITY,
					false);
			CMLog.d(TAG, "onCreate()" + "  isShowTheFragment=" + isShowTheFragment2);
		} else {
			CMLog.d(TAG, "savedInstanceState == null");
		}
		super.onCreate(bundle);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		CMLog.i("lk onCreateView");

		// The view is inflated once and kept in mainView; on later calls it is detached from its
		// previous parent first, since a view that still has a parent cannot be added to another
		// container.
		if (mainView == null) {
			mainView = inflater.inflate(R.layout.fragment_invest_detail, null);

			// Sub-fragments are only created when the list is empty, so repeated inflation does
			// not add extra pages; onDetach empties the list.
			if (mFragList.size() < 1) {
				mFragList.add(new FuPinDetailSubFragment2());
				mFragList.add(new FuPinDetailSubFragment3());
			}
			initSubView();
		} else {
			ViewGroup viewParent = (ViewGroup) mainView.getParent();
			if (viewParent != null) {
				viewParent.removeView(mainView);
			}
		}
		return mainView;
	}

	@Override
	public void onDestroy() {
		CMLog.i("lk onDestroy");
		// Pairs with the DaoControler.getInstance(this) call in onActivityResult.
		DaoControler.removeListener(this);
		super.onDestroy();
	}

	@Override
	public void onDetach() {
		super.onDetach();
		// Emptying the list lets the next inflation in onCreateView refill it with new
		// sub-fragment instances.
		mFragList.clear();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Closes the page span opened in onResume in both analytics agents, keyed by the class
		// name.
		MobclickAgent.onPageEnd(this.getClass().getName());
		TCAgent.onPageEnd(getActivity(), this.getClass().getName());

	}

	@Override
	public void onRefresh(JalrodexPullRefreshView view) {
		CMLog.i(" onRefresh");
	}

	@Override
	public void onResponseResult(List<ResultBase> resultInfoList,
			int actionId, int resultCode, int otherFlag) {

	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(this.getClass().getName());
		TCAgent.onPageStart(getActivity(), this.getClass().getName());
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Always stores true, whatever the current flag, so a restored instance starts with
		// isShowTheFragment2 set to true.
		outState.putBoolean(ACTION_IS_SHOW_ACTIVITY, true);
		CMLog.d(TAG, "onSaveInstanceState()");
		super.onSaveInstanceState(outState);
	}

	@Override
	public void update(Observable observable, Object data) {
		if (data != null) {

			boolean isString = data instanceof String;
		}
	}

	private void initSubView() {
		mViewPager = (ViewPager) mainView.findViewById(R.id.viewPager);
		// The child fragment manager scopes the two pages to this fragment rather than to the host
		// activity.
		mFragManager = getChildFragmentManager();
		mFragPagerAdapter = new MyFragmentPagerAdapter(mFragManager);
		mViewPager.setAdapter(mFragPagerAdapter);

		mPagerStrip = (PagerSlidingTabStrip) mainView
				.findViewById(R.id.viewPagerStrip);
		mPagerStrip.setViewPager(mViewPager);
		mPagerStrip.setShouldExpand(true);
		// Selected tab text and the indicator share one accent color; unselected text uses a grey.
		mPagerStrip.setIndicatorColor(Color.parseColor("#fe6838"));
		mPagerStrip.setIndicatorHeight(4);
		mPagerStrip.setSelectedTextColor(Color.parseColor("#fe6838"));
		mPagerStrip.setTextColor(Color.parseColor("#BABABA"));
		mPagerStrip.setTextSize(CMDensityUtil.dip2px(getActivity(), 18));

		mPagerStrip.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageScrollStateChanged(int position) {

			}

			@Override
			public void onPageScrolled(int position, float positionOffset,
					int positionOffsetPixels) {
				// onPageScrolled fires repeatedly during a swipe, so the pager height is
				// recomputed on every scroll step, using the index of the leftmost page currently
				// shown.
				resetViewPagerHeight(position);
			}

			@Override
			public void onPageSelected(int position) {

			}

		});

	}

	// 设置viewpager的高度
	private void resetViewPagerHeight(int position) {
		// getChildAt looks up a child view by the page position as index; a null child leaves the
		// height unchanged.
		View child = mViewPager.getChildAt(position);
		if (child != null) {

			// measure(0, 0) passes an UNSPECIFIED spec of size 0 on both axes, so the child
			// reports the height it wants with no limit.
			child.measure(0, 0);
			int h = child.getMeasuredHeight();
			CMLog.d("h=" + h);
			// The cast requires the pager to sit directly inside a LinearLayout.
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mViewPager
					.getLayoutParams();
			if (position == 0) {

				// Page 0 gets a fixed 620 dp converted to pixels with rounding: at density 2.0
				// this is 620 * 2 + 0.5 = 1240.5, truncated to 1240 px.
				params.height = (int) (620 * getActivity().getResources()
						.getDisplayMetrics().density + 0.5f);
			} else {

				// Other pages get their measured height plus 300 px, so a child measuring 800
				// gives 1100.
				params.height = h + 300;
			}

			mViewPager.setLayoutParams(params);
		}
	}

	/**
	 * Serves pages from mFragList and titles from mTitles. FragmentPagerAdapter only calls getItem
	 * for a position whose fragment the fragment manager does not already hold.
	 */
	class MyFragmentPagerAdapter extends FragmentPagerAdapter {

		public MyFragmentPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {

			// The base implementation detaches the fragment rather than removing it, so it stays
			// in the manager for reuse.
			super.destroyItem(container, position, object);
			Log.i("INFO", "Destroy Item...");
		}

		@Override
		public int getCount() {
			// Fixed at 2. getItem and getPageTitle index mFragList and mTitles with positions 0
			// and 1, so both must hold at least two entries.
			return 2;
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
}

/*
 * Shows the user's coupons in two swipeable tabs, usable and unusable, so one can be picked for an
 * order. onCreate reads both coupon lists and an optional order id from the launching Intent. It
 * builds the tab titles from the list sizes and creates the two fragments once. Then inintView
 * attaches the pager adapter and styles the tab strip. The adapter reads the shared mTitles and
 * mFragList, so both must be filled before inintView runs. Leaving by the back view or the Back
 * key clears MyShared, while confirming returns result code 1 to the caller.
 */
package com.jalrodex.financial.client.ui.activity.news;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.android.common.util.CMDensityUtil;
import com.jalrodex.financial.client.R;
import com.jalrodex.financial.client.base.ResultBase;
import com.jalrodex.financial.client.base.JalrodexBaseActivity;
import com.jalrodex.financial.client.info.UnUsableUserCouponInfoes;
import com.jalrodex.financial.client.info.UsableUserCouponInfoes;
import com.jalrodex.financial.client.listener.RequestResultListener;
import com.jalrodex.financial.client.share.MyShared;
import com.jalrodex.financial.client.ui.fragment.ChooseCouponDisabledFragment;
import com.jalrodex.financial.client.ui.fragment.ChooseCouponFragment;
import com.jalrodex.financial.client.view.PagerSlidingTabStrip;
import com.jalrodex.financial.client.view.JalrodexPullRefreshView;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class ChooseCouponActivity extends JalrodexBaseActivity implements
		View.OnClickListener, RequestResultListener, JalrodexPullRefreshView.RefreshListener, Observer {
	
	public static boolean mIsNeedProtected = true;
	/**
	 * Tab labels in page order: index 0 for usable coupons, index 1 for unusable ones; the
	 * adapter's getPageTitle reads them by position.
	 */
	private String[] mTitles = new String[2];
	private ViewPager mViewPage;
	private PagerSlidingTabStrip mPagerStrip;
	/**
	 * Fragments in page order; getItem indexes straight into this list, so its order must match
	 * mTitles.
	 */
	private List<Fragment> mFragList = new ArrayList<Fragment>();
	private int resultCode;
	private RelativeLayout rl_coupon_back;
	private RelativeLayout rl_choose_code_confirm;
	/**
	 * Order id from the "ordId" extra; it stays null when the extra is absent, and that decides
	 * which ChooseCouponFragment constructor is used.
	 */
	private String ordid=null;
	private List<UsableUserCouponInfoes> listCoupon;
	private List<Boolean> listCode =new ArrayList<Boolean>();
	private String INFO_ACTION_BORROW_ID;
	private int mBorrowId;
	private List<UnUsableUserCouponInfoes> listCouponPast;
	protected ProgressDialog mProgressDialog = null;
	private boolean isFrist=true;
	private String couponCount = "0";
	private String couponNoCount = "0";
	
	@Override
	public void onResponseResult(List<ResultBase> list, int id, int resultCode,
			int isCache) {
	}
	
	

	@Override
	public void onRefresh(JalrodexPullRefreshView refreshView) {
	};
	/**
	 * Must run after onCreate has filled mTitles and mFragList, because the adapter set here
	 * serves pages and titles from them.
	 */
	private void inintView() {

		rl_coupon_back = (RelativeLayout) findViewById(R.id.rl_coupon_back);
		rl_choose_code_confirm = (RelativeLayout) findViewById(R.id.rl_choose_code_confirm);
		rl_coupon_back.setOnClickListener(this);
		rl_choose_code_confirm.setOnClickListener(this);	
		mViewPage = (ViewPager) findViewById(R.id.viewpage_mycoupon);
		mViewPage.setAdapter(new MyFragmentPagerAdapter(
				getSupportFragmentManager()));
		mPagerStrip = (PagerSlidingTabStrip) findViewById(R.id.viewPagerStrip);
		mPagerStrip.setViewPager(mViewPage);
		mPagerStrip.setShouldExpand(true);
		mPagerStrip.setIndicatorColor(Color.parseColor("#F84202"));
		mPagerStrip.setIndicatorHeight(5);
		mPagerStrip.setDividerColorResource(R.color.white);
		mPagerStrip.setTextColor(Color.parseColor("#BABABA"));
		mPagerStrip.setTextSize(CMDensityUtil.dip2px(this, 18));
	}

	@Override
	protected void onClickView(View view) {
		// Dispatches on the clicked view's id; any other id is ignored.
		switch (view.getId()) {
		case R.id.rl_coupon_back:
			// Leaving without choosing discards what MyShared holds, the same as the Back key path
			// in onKeyDown.
			new MyShared(getApplicationContext()).clearAll();
			finish();
			break;
		case R.id.rl_choose_code_confirm:
			new Intent();
			// Result code 1 tells the starting activity the choice was confirmed; no data Intent
			// is attached to the result.
			setResult(1);
			finish();
			break;
		default:
			break;
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_coupon_choose);
		ordid=getIntent().getStringExtra("ordId");
		mBorrowId=getIntent().getIntExtra(INFO_ACTION_BORROW_ID, 0);
		listCoupon=new ArrayList<UsableUserCouponInfoes>();
		listCouponPast=new ArrayList<UnUsableUserCouponInfoes>();
		// Both list extras are required: getSerializableExtra returns null for an absent key, and
		// the size() calls below would then throw.
		listCoupon = (List<UsableUserCouponInfoes>)getIntent().getSerializableExtra("listCoupon");
		listCouponPast = (List<UnUsableUserCouponInfoes>)getIntent().getSerializableExtra("listCouponPast");
		
		// Titles embed the counts, e.g. three usable coupons give "可用(3)".
		mTitles[0] = "可用(" + listCoupon.size() + ")";
		mTitles[1] = "不可用(" + listCouponPast.size() + ")";
		// Fragments are added only while the list is empty, so the two pages are created once.
		if (mFragList.size() < 1) {
			// Without an order id the fragment gets only the coupon list; with one, it also
			// receives ordid.
			if(ordid==null){
			mFragList
					.add(new ChooseCouponFragment(getApplicationContext(),
							listCoupon));
			}else{
				mFragList.add(new ChooseCouponFragment(
						getApplicationContext(), 
						listCoupon,
						ordid));
			
			}
			mFragList.add(new ChooseCouponDisabledFragment(
					getApplicationContext(), listCouponPast));
		}
		inintView();

	}

	class MyFragmentPagerAdapter extends FragmentPagerAdapter {

		public MyFragmentPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public int getCount() {
			// Fixed at two pages, which must equal the sizes of mTitles and mFragList; a larger
			// count would index past both.
			return 2;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return mTitles[position];

		}

		@Override
		public Fragment getItem(int position) {
			return mFragList.get(position);
		}
	}

	
	  /**
	   * A Back key press clears MyShared before the default key handling runs.
	   */
	  @Override 
	  public boolean onKeyDown(int keyCode, KeyEvent event) {
	  if (keyCode == KeyEvent.KEYCODE_BACK)
	  new
	  MyShared(getApplicationContext()).clearAll();
	  return super.onKeyDown(keyCode, event); }

	  @Override
		public void update(Observable observable, Object data) {
		}
}

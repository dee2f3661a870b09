/*
 * Shows the user's coupons in three tabs: unused, used and expired. onCreate takes the three
 * counts as strings and a MyCouponCountInfo from the Intent. If new coupons are flagged, it asks
 * DaoControler to check them. It then builds the tab titles and creates the three child fragments
 * once. inintView attaches the adapter, which reads mTitles and mFragList, so the order of those
 * two steps matters. Clicks are handled in onClick: the back views close the screen and the title
 * opens MyCouponCodeActivity.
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
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.common.util.CMDensityUtil;
import com.jalrodex.financial.client.R;
import com.jalrodex.financial.client.base.ResultBase;
import com.jalrodex.financial.client.base.JalrodexBaseActivity;
import com.jalrodex.financial.client.controler.DaoControler;
import com.jalrodex.financial.client.info.MyCouponCountInfo;
import com.jalrodex.financial.client.ui.coupon.MyCouponChildFragment1;
import com.jalrodex.financial.client.ui.coupon.MyCouponChildFragment2;
import com.jalrodex.financial.client.ui.coupon.MyCouponChildFragment3;
import com.jalrodex.financial.client.view.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class MyCouponActivity extends JalrodexBaseActivity implements
		View.OnClickListener, Observer {

	private PagerSlidingTabStrip mPagerStrip;
	public static boolean mIsNeedProtected = true;
	private ViewPager mViewPage;
	private List<ResultBase> list = new ArrayList<ResultBase>();
	private int resultCode;
	/**
	 * Labels for the three tabs in page order: unused, used, expired.
	 */
	private String[] mTitles = new String[3];
	private List<Fragment> mFragList = new ArrayList<Fragment>();
	protected ProgressDialog mProgressDialog = null;
	private RelativeLayout rl_confirm;
	private TextView textView_coupon_title;
	private TextView button_back_coupon;
	private RelativeLayout rl_back_coupon;
	private String couponCount;
	private MyCouponCountInfo myCouponCountInfo;
	private String couponUsedCount;
	private String couponPastCount;
	/**
	 * Taken from the MyCouponCountInfo extra and passed to the first fragment only when
	 * isHasNewCoupon is true.
	 */
	private List<MyCouponCountInfo.IsNotViewBean> isNotView;
	private boolean isHasNewCoupon;

	private void inintView() {
		rl_confirm = (RelativeLayout) findViewById(R.id.rl_confirm);
		mViewPage = (ViewPager) findViewById(R.id.viewpage_mycoupon);
		textView_coupon_title = (TextView) findViewById(R.id.textView_coupon_title);
		button_back_coupon = (TextView) findViewById(R.id.button_back_coupon);
		rl_back_coupon = (RelativeLayout) findViewById(R.id.rl_back_coupon);
		mViewPage.setAdapter(new MyFragmentPagerAdapter(
				getSupportFragmentManager()));
		mPagerStrip = (PagerSlidingTabStrip) findViewById(R.id.viewPagerStrip);
		mPagerStrip.setViewPager(mViewPage);
		mPagerStrip.setShouldExpand(false);
		mPagerStrip.setIndicatorColor(Color.parseColor("#F84202"));
		mPagerStrip.setIndicatorHeight(5);
		mPagerStrip.setDividerColorResource(R.color.white);
		mPagerStrip.setTextColor(Color.parseColor("#BABABA"));
		mPagerStrip.setTextSize(CMDensityUtil.dip2px(this, 18));
		textView_coupon_title.setOnClickListener(this);
		button_back_coupon.setOnClickListener(this);
		rl_back_coupon.setOnClickListener(this);

		// The confirm area is hidden on this screen, since nothing here confirms a selection.
		rl_confirm.setVisibility(View.GONE);
	}

	/**
	 * Left empty; this activity overrides onClick itself, so its clicks are handled there.
	 */
	@Override
	protected void onClickView(View view) {

	}

	@Override
	public void onClick(View v) {
		Intent intent = null;
		switch (v.getId()) {
		// Both back views share one case and simply close the screen.
		case R.id.rl_back_coupon:
		case R.id.button_back_coupon:
			finish();
			break;
		case R.id.textView_coupon_title:
			// Tapping the title opens the coupon-code redemption screen.
			intent = new Intent(this, MyCouponCodeActivity.class);
			startActivity(intent);
			break;
		default:
			break;

		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_coupon);
		// Counts arrive as strings and must hold integer text, because Integer.parseInt converts
		// them below; e.g. "5" gives the title "未使用(5) " and passes 5 to the first fragment, while
		// a missing extra or non-numeric text makes parseInt throw.
		couponCount = getIntent().getStringExtra("countNoUsed");
		couponUsedCount = getIntent().getStringExtra("countUsed");
		couponPastCount = getIntent().getStringExtra("countPast");
		isHasNewCoupon = getIntent().getBooleanExtra("isHasNewCoupon", false);
		// This extra is required: a missing one yields null, and getIsNotView would throw.
		myCouponCountInfo = (MyCouponCountInfo) getIntent().getSerializableExtra("isNotView");
		isNotView = myCouponCountInfo.getIsNotView();
		// The check is only requested when new coupons are flagged; onResponseResult here does
		// nothing with any answer.
		if(isHasNewCoupon){
			DaoControler.getInstance(MyCouponActivity.this)
			.getCheckNewCoupon();
		}
		mTitles[0] = "未使用(" + couponCount + ") ";
		mTitles[1] = "已使用(" + couponUsedCount + ") ";
		mTitles[2] = "已过期(" + couponPastCount + ") ";
		// Fragments are created once, in the same order as mTitles.
		if (mFragList.size() < 1) {
			// Only when new coupons are flagged does the first fragment also receive isNotView.
			if(isHasNewCoupon){
				mFragList.add(new MyCouponChildFragment1(
						getApplicationContext(), Integer.parseInt(couponCount),isNotView));
			}else{
				mFragList.add(new MyCouponChildFragment1(
						getApplicationContext(), Integer.parseInt(couponCount)));
			}
			mFragList.add(new MyCouponChildFragment2(getApplicationContext(),
					Integer.parseInt(couponUsedCount)));
			mFragList.add(new MyCouponChildFragment3(getApplicationContext(),
					Integer.parseInt(couponPastCount)));
		}
		inintView();
	}

	@Override
	public void onResponseResult(List<ResultBase> list2, int id, int resultCode,
			int isCache) {
	}

	class MyFragmentPagerAdapter extends FragmentPagerAdapter {

		public MyFragmentPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public int getCount() {
			// Three pages, matching the three titles and three fragments.
			return 3;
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

	@Override
	public void update(Observable observable, Object data) {
	}
}

/*
 * Lists the user's coupons on three swipeable tabs: available, used and expired. onCreate builds
 * or reuses one fragment per tab, links the pager to the tab strip, requests the coupon list and
 * subscribes to recharge and login notifications. The reply comes back to onResponseResult as
 * action 61, and initDataToThreeFragment splits it by exp_status and gives each tab its part.
 * Recharge or login events request the list again, and onDestroy unsubscribes from all three
 * static observables.
 */
package com.jalrodex.financial.client.ui.hb;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.common.util.CMDensityUtil;
import com.android.common.util.CMDialogUtil;
import com.android.common.util.ToastUtil;
import com.jalrodex.financial.client.R;
import com.jalrodex.financial.client.base.ResultBase;
import com.jalrodex.financial.client.base.JalroDexApplication;
import com.jalrodex.financial.client.controler.DaoControler;
import com.jalrodex.financial.client.info.MyCounponResultInfo;
import com.jalrodex.financial.client.lianlian.LianLianPayControler;
import com.jalrodex.financial.client.listener.RequestResultListener;
import com.jalrodex.financial.client.observer.JalrodexObservable;
import com.jalrodex.financial.client.ui.AgreementActivity;
import com.jalrodex.financial.client.ui.LoginActivity;
import com.jalrodex.financial.client.ui.activity.myaccount.RechargeFragment;
import com.jalrodex.financial.client.ui.adapter.AddPlanRecordAdapter;
import com.jalrodex.financial.client.view.PagerSlidingTabStrip;
import com.jalrodex.financial.client.view.JalrodexSubbackTitleView;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * Implements RequestResultListener for the coupon-list reply, Observer for recharge and login
 * events, and OnClickListener for the agreement link.
 */
public class HongbaoActivity extends FragmentActivity implements RequestResultListener, Observer, View.OnClickListener {
	private HongbaoFragment1 mHongbaoFragment1;
	private HongbaoFragment2 mHongbaoFragment2;
	private HongbaoFragment3 mHongbaoFragment3;

	private PagerSlidingTabStrip mPagerStrip;
	private ViewPager mViewPager;
	private FragmentManager mFragManager;
	private MyFragmentPagerAdapter mFragPagerAdapter;

	private AddPlanRecordAdapter mAddPlanRecordAdapter;
	private TextView text_view_add_plan_record_title;
	private TextView textView_user_id_card_id;
	private ProgressDialog mProgressDialog;

	private String[] mTitles = new String[] { "可用", "已用", "过期" };
	/**
	 * Holds the three tab fragments in tab order; the adapter reads it by position, so it must
	 * stay aligned with mTitles.
	 */
	private List<Fragment> mFragList = new ArrayList<Fragment>();

	public static JalrodexObservable onAssignOK = new JalrodexObservable();
	public static String INVEST_OK_FLAG = "INVEST_OK_FLAG";

	private int debtId;
	private MyCounponResultInfo mInfo;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

			case R.id.textView_invest_confirm_agreement:
				JalroDexApplication.getInstance().startActivity(AgreementActivity.class, "ACTION_NAME", 6);
				break;
		}
	}

	@Override
	public void onResponseResult(List<ResultBase> resultInfoList, int actionId, int requestResultCode, int otherFlag) {
		// Action 61 is the myCounponList reply. The first item's code decides the outcome: -1
		// means success and the whole list is split into tabs, while any other code shows that
		// item's msg. Result codes 2 and 5 show the same no-network toast, and other failure codes
		// show nothing.
		if (actionId == 61) {
			CMDialogUtil.destoryDialog(mProgressDialog);
			if (requestResultCode == 1) {
				if (resultInfoList != null && resultInfoList.size() > 0) {
					mInfo = (MyCounponResultInfo) resultInfoList.get(0);

					if (mInfo.code == -1) {
						initDataToThreeFragment(resultInfoList);
					} else {
						ToastUtil.show(mInfo.msg);
					}

				}

			} else if (requestResultCode == 5) {
				ToastUtil.show("网络异常，当前无可用网络");
			} else if (requestResultCode == 2) {
				ToastUtil.show("网络异常，当前无可用网络");
			}
		}
	}

	@Override
	public void update(Observable observable, Object data) {
		if (data instanceof String) {
			String flag = (String) data;
			if (!TextUtils.isEmpty(flag)) {
				// Recharge and login both reload the coupon list.
				if (flag.equals("RECHARGE_OK_ACTION")) {
					DaoControler.getInstance(this).myCounponList();

				} else if (flag.equals("LOGIN_OK_ACTION")) {
					DaoControler.getInstance(this).myCounponList();
				}
			}
		}
	}

	/**
	 * FragmentPagerAdapter calls getItem only when no fragment is registered under the position's
	 * tag, and it detaches pages scrolled away rather than removing them, so the instances in
	 * mFragList persist while the activity lives.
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
		public CharSequence getPageTitle(int position) {
			return mTitles[position];
		}

		@Override
		public int getCount() {
			// The page count comes from mTitles, so mFragList needs at least three entries or
			// getItem will index past its end.
			return mTitles.length;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			super.destroyItem(container, position, object);
			Log.i("INFO", "Destroy Item...");
		}
	}

	// 按使用状态把体验金券分到三个页面：0 可用，1 已用，2 过期
	private void initDataToThreeFragment(List<ResultBase> resultInfoList) {

		// Example: statuses 0, 2, 0, 5 give two coupons to the available tab, none to used and one
		// to expired. The status-5 item is dropped, because only 0, 1 and 2 are matched.
		List<MyCounponResultInfo> resultInfoList1 = new ArrayList<MyCounponResultInfo>();
		List<MyCounponResultInfo> resultInfoList2 = new ArrayList<MyCounponResultInfo>();
		List<MyCounponResultInfo> resultInfoList3 = new ArrayList<MyCounponResultInfo>();

		if (resultInfoList != null && resultInfoList.size() > 0) {

			// The first element, whose code was checked in onResponseResult, is a coupon too and
			// is sorted like the rest.
			for (int i = 0; i < resultInfoList.size(); i++) {
				MyCounponResultInfo itemInfo = (MyCounponResultInfo) resultInfoList.get(i);

				if (itemInfo.exp_status == 0) {
					resultInfoList1.add(itemInfo);
				} else if (itemInfo.exp_status == 1) {
					resultInfoList2.add(itemInfo);
				} else if (itemInfo.exp_status == 2) {
					resultInfoList3.add(itemInfo);
				}

			}

		}
		// Every tab gets a list, even an empty one. A page not built yet applies it when it is built.
		mHongbaoFragment1.initDataFragment(resultInfoList1);
		mHongbaoFragment2.initDataFragment(resultInfoList2);
		mHongbaoFragment3.initDataFragment(resultInfoList3);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hongbao);

		((JalrodexSubbackTitleView) findViewById(R.id.jalrodexSubbackTitleView)).initSubView("体验金券", "我的账户");

		// After recreation the pager shows the fragments restored by the FragmentManager, so reuse them.
		Fragment restored1 = findPagerFragment(0);
		Fragment restored2 = findPagerFragment(1);
		Fragment restored3 = findPagerFragment(2);
		mHongbaoFragment1 = restored1 instanceof HongbaoFragment1 ? (HongbaoFragment1) restored1 : new HongbaoFragment1();
		mHongbaoFragment2 = restored2 instanceof HongbaoFragment2 ? (HongbaoFragment2) restored2 : new HongbaoFragment2();
		mHongbaoFragment3 = restored3 instanceof HongbaoFragment3 ? (HongbaoFragment3) restored3 : new HongbaoFragment3();

		mFragList.add(mHongbaoFragment1);
		mFragList.add(mHongbaoFragment2);
		mFragList.add(mHongbaoFragment3);

		mViewPager = (ViewPager) findViewById(R.id.viewPager);
		mFragManager = getSupportFragmentManager();
		mFragPagerAdapter = new MyFragmentPagerAdapter(mFragManager);
		mViewPager.setAdapter(mFragPagerAdapter);

		mPagerStrip = (PagerSlidingTabStrip) findViewById(R.id.viewPagerStrip);
		mPagerStrip.setViewPager(mViewPager);
		mPagerStrip.setShouldExpand(true);
		mPagerStrip.setIndicatorColor(Color.parseColor("#F84202"));
		mPagerStrip.setIndicatorHeight(5);
		mPagerStrip.setDividerColorResource(R.color.white);
		mPagerStrip.setTextColor(Color.parseColor("#BABABA"));
		// The text size is converted from 18 dp to pixels so it scales with the screen density.
		mPagerStrip.setTextSize(CMDensityUtil.dip2px(this, 18));

		// Sent only after the three fragment fields are set, because initDataToThreeFragment
		// dereferences them when the reply arrives.
		DaoControler.getInstance(this).myCounponList();
		LianLianPayControler.onObservableRechargeOK.addObserver(this);
		RechargeFragment.onObservableRechargeOK.addObserver(this);
		LoginActivity.onLoginOK.addObserver(this);
	}

	private Fragment findPagerFragment(int position) {
		return getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + position);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The observables are static and keep their observers, so without these calls the
		// destroyed activity would stay referenced and keep reloading on later events.
		LianLianPayControler.onObservableRechargeOK.deleteObserver(this);
		RechargeFragment.onObservableRechargeOK.deleteObserver(this);
		LoginActivity.onLoginOK.deleteObserver(this);
	}

}

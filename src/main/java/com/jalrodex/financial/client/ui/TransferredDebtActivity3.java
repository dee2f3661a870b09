/*
 * Debt-transfer home screen with three tabs: a ViewPager fed by mFragList, under a
 * PagerSlidingTabStrip. The three child fragments are created once in onCreate and served by
 * position. Between onCreate and onDestroy the activity observes DeptActivity's onDeptCancelOK and
 * onDeptOK. On any notification it calls onRefresh on each fragment that is currently added. Its
 * own onRefresh and onLoadMore do nothing, so reloading is left to the fragments.
 */
package com.jalrodex.financial.client.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import com.android.common.util.CMDensityUtil;
import com.jalrodex.financial.client.R;
import com.jalrodex.financial.client.base.ResultBase;
import com.jalrodex.financial.client.base.JalrodexBaseActivity;
import com.jalrodex.financial.client.listener.RequestResultListener;
import com.jalrodex.financial.client.ui.fragment.TransferredChildFragment1;
import com.jalrodex.financial.client.ui.fragment.TransferredChildFragment2;
import com.jalrodex.financial.client.ui.fragment.TransferredChildFragment3;
import com.jalrodex.financial.client.view.PagerSlidingTabStrip;
import com.jalrodex.financial.client.view.XListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * @Desc: 债权转让首页
 */
public class TransferredDebtActivity3 extends JalrodexBaseActivity implements RequestResultListener, XListView.IXListViewListener, Observer {
    private PagerSlidingTabStrip mPagerStrip;
    private ViewPager mViewPage;
    private List<Fragment> mFragList = new ArrayList<Fragment>();
    /**
     * Indexed by position alongside mFragList: 0 is TransferredChildFragment1, 1 is
     * TransferredChildFragment3 and 2 is TransferredChildFragment2. The trailing spaces widen the
     * first two tabs.
     */
    private String[] mTitles = {"可转让      ", "已转让      ", "已接手"};
    private RelativeLayout rl_back_btn;

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onRefresh() {

    }

    class MyFragmentPagerAdapter extends FragmentPagerAdapter {

        public MyFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // The fixed count must match the sizes of mFragList and mTitles, because both are
            // indexed by position; a larger count would make getItem throw
            // IndexOutOfBoundsException.
            return 3;
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only when the FragmentManager holds no fragment for
            // that position yet.
            return mFragList.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }
    }

    @Override
    protected void onClickView(View view) {
        // Every registered click closes the screen; rl_back_btn is the only view this class
        // registers.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transferred_debt2);
        // Guards against adding the three fragments twice; each instance starts with an empty
        // list.
        if (mFragList.size() < 1) {
            mFragList.add(new TransferredChildFragment1(TransferredDebtActivity3.this, 1));
            mFragList.add(new TransferredChildFragment3(TransferredDebtActivity3.this, 2));
            mFragList.add(new TransferredChildFragment2(TransferredDebtActivity3.this, 3));
        }
        // These observables are accessed through the class, not an instance, so onDestroy must
        // delete this observer to keep them from holding a destroyed activity.
        DeptActivity.onDeptCancelOK.addObserver(this);
        DeptActivity.onDeptOK.addObserver(this);
        inintView();
        onRefresh();
    }

    @Override
    protected void onDestroy() {
        DeptActivity.onDeptCancelOK.deleteObserver(this);
        DeptActivity.onDeptOK.deleteObserver(this);
        super.onDestroy();
    }

    private void inintView() {
        rl_back_btn = (RelativeLayout) findViewById(R.id.rl_back_btn);
        rl_back_btn.setOnClickListener(this);
        mViewPage = (ViewPager) findViewById(R.id.viewpage_mycoupon);
        mViewPage.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager()));
        mPagerStrip = (PagerSlidingTabStrip) findViewById(R.id.viewPagerStrip);
        mPagerStrip.setViewPager(mViewPage);
        mPagerStrip.setShouldExpand(false);
        mPagerStrip.setIndicatorColor(Color.parseColor("#F84202"));
        mPagerStrip.setIndicatorHeight(5);
        mPagerStrip.setDividerColorResource(R.color.white);
        mPagerStrip.setTextColor(Color.parseColor("#BABABA"));
        // The 18 is in dp and is converted to pixels before it reaches the tab strip.
        mPagerStrip.setTextSize(CMDensityUtil.dip2px(this, 18.0F));

    }

    @Override
    public void onResponseResult(List<ResultBase> data, int actionId, int when, int flag) {

    }

    @Override
    public void update(Observable observable, Object data) {
        // Each fragment in the list is cast to IXListViewListener. The isAdded check skips pages
        // the ViewPager has not created yet, such as the third tab before it is reached.
        for (Fragment f : mFragList) {
            if (f.isAdded()) {
                ((XListView.IXListViewListener) f).onRefresh();
            }
        }
    }

}

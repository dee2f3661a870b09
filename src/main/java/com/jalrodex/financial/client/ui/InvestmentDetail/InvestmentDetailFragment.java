/*
 * Shows an investment's detail as three swipeable pages under a tab strip. onCreateView inflates
 * the layout once and fills mFragList with the three sub-fragments. initSubView then hands that
 * list to MyFragmentPagerAdapter, which serves pages by position and takes titles from mTitles at
 * the same index. A saved-state flag round-trips through ACTION_IS_SHOW_ACTIVITY between
 * onSaveInstanceState and onCreate. onActivityResult either asks DaoControler for account data or
 * moves the host MainTabActivity to another tab. onResume and onPause open and close an analytics
 * page session under the class name.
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

/**
 * 投资详情页的主Fragment
 */
public class InvestmentDetailFragment extends Fragment implements View.OnClickListener, RequestResultListener,
        JalrodexPullRefreshView.RefreshListener, Observer {

    private static final String TAG = "InvestmentListFragment";

    /**
     * Bundle key under which isShowTheFragment2 is written in onSaveInstanceState and read back in
     * onCreate.
     */
    private static final String ACTION_IS_SHOW_ACTIVITY = "ACTION_IS_SHOW_ACTIVITY";

    private FragmentManager mFragManager;

    private MyFragmentPagerAdapter mFragPagerAdapter;

    /**
     * Holds the three page fragments in tab order; getItem indexes it directly, so it must be
     * filled before the adapter is first asked for a page.
     */
    private List<Fragment> mFragList = new ArrayList<Fragment>();

    /**
     * Indexed by page position in getPageTitle, so its order and length must match mFragList and
     * the count of 3 in getCount.
     */
    private String[] mTitles = { "本息保障", "借款信息", "投标记录" };

    private PagerSlidingTabStrip mPagerStrip;

    private ViewPager mViewPager;

    /**
     * Cached inflated tree; a later onCreateView on the same instance returns it as is and skips
     * rebuilding the pager.
     */
    private View mainView = null;

    /**
     * 是否弹出过该Fragment
     */
    private boolean isShowTheFragment2 = false;

    /**
     * Needs mainView already inflated and mFragList already filled, since the adapter set here may
     * ask for pages right away.
     */
    private void initSubView() {
        mViewPager = (ViewPager) mainView
                .findViewById(R.id.viewPager);
        // The pages go into this fragment's child manager. Their host activity, which the
        // sub-fragments cast to InvestmentDetailActivity, is still the same.
        mFragManager = getChildFragmentManager();
        mFragPagerAdapter = new MyFragmentPagerAdapter(mFragManager);
        mViewPager.setAdapter(mFragPagerAdapter);

        // ViewPager的标签
        mPagerStrip = (PagerSlidingTabStrip) mainView.findViewById(R.id.viewPagerStrip);
        // 初始化ViewPager 标签
        mPagerStrip.setViewPager(mViewPager);

        // PagerSlidingTabStrip 相关参数设置
        mPagerStrip.setShouldExpand(true);
        // The indicator and the selected tab text share one colour, so the active title matches
        // its underline.
        mPagerStrip.setIndicatorColor(Color.parseColor("#fe6838"));
        mPagerStrip.setIndicatorHeight(4);
        mPagerStrip.setSelectedTextColor(Color.parseColor("#fe6838"));
        mPagerStrip.setTextColor(Color.parseColor("#BABABA"));
        mPagerStrip.setTextSize(CMDensityUtil.dip2px(getActivity(), 18));
        // All three callbacks are empty, so a page change runs nothing in this fragment.
        mPagerStrip.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {


            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        CMLog.d(TAG, "MyAccountTabFragment   onActivityResult()");
        // Only request code 22 with RESULT_OK is handled; any other result falls through with no
        // effect.
        if (22 == requestCode
                && Activity.RESULT_OK == resultCode) {
            // A true ACTION_IS_LOGIN extra requests account data, and a false one switches tabs.
            // The false branch casts the host to MainTabActivity, so it needs that activity.
            if (data.getExtras().getBoolean("ACTION_IS_LOGIN")) {
                // 请求我的账户界面的基本信息数据
                DaoControler.getInstance(this).getMyAccountInfomation();
            } else {
                // 返回到首页
                MainTabActivity mainTabActivity = (MainTabActivity) getActivity();
                mainTabActivity.setCurrentTab();
                isShowTheFragment2 = false;
                CMLog.d(TAG, " mainTabActivity.setCurrentTab()  isShowTheFragment2="
                        + isShowTheFragment2);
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
    public void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate so the flag is restored before any other setup; with no saved
        // state the field keeps its default of false.
        if (savedInstanceState != null) {
            isShowTheFragment2 = savedInstanceState.getBoolean(ACTION_IS_SHOW_ACTIVITY, false);
            CMLog.d(TAG, "onCreate()  isShowTheFragment=" + isShowTheFragment2);
        } else {
            CMLog.d(TAG, "savedInstanceState == null");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        CMLog.i("lk onCreateView");
        if (mainView == null) {
            mainView = inflater.inflate(R.layout.fragment_invest_detail, null);
            // Filled only when empty, so repeated calls never add duplicate pages.
            if (mFragList.size() < 1) {
                mFragList.add(new InvestmentDetailSubFragment1());
                mFragList.add(new InvestmentDetailSubFragment2());
                mFragList.add(new InvestmentDetailSubFragment3());
            }
            initSubView();
        }
        return mainView;
    }

    @Override
    public void onDestroy() {
        CMLog.i("lk onDestroy");
        // Detaches this fragment from DaoControler, which was handed this instance in
        // onActivityResult.
        DaoControler.removeListener(this);
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the references to the page fragments once this fragment leaves its activity.
        mFragList.clear();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes the analytics page session that onResume opened under the same class name.
        MobclickAgent.onPageEnd(this.getClass().getName());
        TCAgent.onPageEnd(getActivity(), this.getClass().getName());
    }

    @Override
    public void onRefresh(JalrodexPullRefreshView view) {
        CMLog.i(" onRefresh");
    }

    @Override
    public void onResponseResult(List<ResultBase> results, int requestCode, int resultCode, int type) {
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(this.getClass().getName());
        TCAgent.onPageStart(getActivity(), this.getClass().getName());
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Writes true every time state is saved, so any instance restored from that bundle reads
        // true in onCreate.
        outState.putBoolean(ACTION_IS_SHOW_ACTIVITY, true);
        CMLog.d(TAG, "onSaveInstanceState()");
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStop() {
        CMLog.i("lk onStop");
        super.onStop();
    }

    @Override
    public void update(Observable observable, Object data) {
        if (data != null && data instanceof String) {
        }

    }

    /**
     * ViewPager的PagerAdapter
     */
    class MyFragmentPagerAdapter extends FragmentPagerAdapter {

        public MyFragmentPagerAdapter(FragmentManager fm) {
            super(fm);

        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
            Log.i("INFO", "Destroy Item...");
        }

        @Override
        public int getCount() {
            // Fixed at 3, matching the three fragments added in onCreateView and the three titles.
            return 3;
        }

        @Override
        public Fragment getItem(int position) {
            // Returns a prebuilt instance. FragmentPagerAdapter calls getItem only when its
            // manager holds no fragment for that position yet.
            return mFragList.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

    }

}

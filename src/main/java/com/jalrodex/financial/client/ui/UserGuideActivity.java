/*
 * First-run guide made of four full-screen pages in a ViewPager, each inflated from the same page
 * layout with its own step image, plus a circle indicator. The indicator's page listener keeps
 * currentIndex up to date, and the pager's touch listener watches for a long left swipe on the
 * last page. That swipe, or the button shown only on the fourth page, calls
 * recordAndGoToMainActivity. It opens the main tab screen, stores that the guide was read and
 * finishes.
 */
package com.jalrodex.financial.client.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.android.common.tool.PersistTool;
import com.android.common.view.guide.ADPagerAdapter;
import com.android.common.view.guide.CirclePageIndicator;
import com.tendcloud.tenddata.TCAgent;
import com.jalrodex.financial.client.R;
import com.jalrodex.financial.client.base.ResultBase;
import com.jalrodex.financial.client.base.JalroDexApplication;
import com.jalrodex.financial.client.base.JalrodexBaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 理财app启动图
 * 
 */
public class UserGuideActivity extends JalrodexBaseActivity implements View.OnTouchListener {

	private ViewPager pager_splash_ad;
	private ADPagerAdapter adapter;
	private CirclePageIndicator indicator;
	/**
	 * X position of the last ACTION_DOWN, compared against each later ACTION_MOVE position.
	 */
	private int lastX = 0;
	/**
	 * Minimum left-swipe distance in pixels, a quarter of the screen width, for example 270 on a
	 * 1080-pixel-wide display.
	 */
	private int flaggingWidth;
	private int currentIndex = 0;
	/**
	 * Starts true and is cleared by the first qualifying swipe; ACTION_MOVE keeps firing during
	 * one gesture and would otherwise start the main screen again and again.
	 */
	private boolean locker = true;

	@Override
	protected void onClickView(View v) {
		switch (v.getId()) {
		case R.id.button_open_the_app:
			TCAgent.onEvent(UserGuideActivity.this, "开始理财按钮 ");
			recordAndGoToMainActivity();
			break;
		default:
			break;

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash_ad);

		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenWidth = dm.widthPixels;
		flaggingWidth = screenWidth / 4;

		List<View> views = new ArrayList<View>();

		LayoutInflater inflater = LayoutInflater.from(this);
		View v1 = inflater.inflate(R.layout.view_splash_ad, null);
		ImageView iv1 = (ImageView) v1.findViewById(R.id.iv_ad);
		iv1.setImageResource(R.drawable.guide_user_step_1);

		View v2 = inflater.inflate(R.layout.view_splash_ad, null);
		ImageView iv2 = (ImageView) v2.findViewById(R.id.iv_ad);
		iv2.setImageResource(R.drawable.guide_user_step_2);

		View v3 = inflater.inflate(R.layout.view_splash_ad, null);
		ImageView iv3 = (ImageView) v3.findViewById(R.id.iv_ad);
		iv3.setImageResource(R.drawable.guide_user_step_3);

		View v4 = inflater.inflate(R.layout.view_splash_ad, null);
		ImageView iv4 = (ImageView) v4.findViewById(R.id.iv_ad);
		View buttonGo = (View) v4.findViewById(R.id.button_open_the_app);
		// Only the fourth page makes the start button visible and wires it to onClickView.
		buttonGo.setVisibility(View.VISIBLE);
		buttonGo.setOnClickListener(this);
		iv4.setImageResource(R.drawable.guide_user_step_4);

		views.add(v1);
		views.add(v2);
		views.add(v3);
		views.add(v4);

		adapter = new ADPagerAdapter(this, views);
		pager_splash_ad = (ViewPager) findViewById(R.id.pager_splash_ad);
		indicator = (CirclePageIndicator) findViewById(R.id.viewflowindic);

		pager_splash_ad.setAdapter(adapter);
		// currentIndex is written only through this listener's onPageSelected, so the swipe check
		// depends on it being attached.
		indicator.setmListener(new MypageChangeListener());
		indicator.setFillColor(getResources().getColor(R.color.jalrodex_theme_color));
		indicator.setViewPager(pager_splash_ad);
		pager_splash_ad.setOnTouchListener(this);
	}

	private class MypageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int index) {

		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

		}

		@Override
		public void onPageSelected(int index) {
			currentIndex = index;
		}
	}

	@Override
	public void onResponseResult(List<ResultBase> results, int requestType, int code, int flag) {

	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastX = (int) event.getX();
			break;

		case MotionEvent.ACTION_MOVE:
			/**
			 * 在最后一页向左滑动超过屏幕宽度的四分之一时进入主界面
			 */
			if ((lastX - event.getX() > flaggingWidth) && currentIndex == adapter.getCount() - 1 && locker) {

				locker = false;

				recordAndGoToMainActivity();
			}
			break;
		}
		// Returning false leaves the event unconsumed, so the ViewPager still does its own paging.
		return false;
	}

	public void recordAndGoToMainActivity(){
		Intent intentActivity = new Intent(UserGuideActivity.this, MainTabActivity.class);
		intentActivity.putExtra("mIsNeedToShowSubTab", true);
		// The intent is started through the application instance, which is not an activity
		// context, and that requires FLAG_ACTIVITY_NEW_TASK.
		intentActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		JalroDexApplication.getInstance().startActivity(intentActivity);
		
		// Stores the flag under IS_READED_USER_GUIDE so the read state persists; finish then drops
		// the guide from the back stack.
		PersistTool.saveBoolean("IS_READED_USER_GUIDE", true);
		
		finish();
	}
	
}

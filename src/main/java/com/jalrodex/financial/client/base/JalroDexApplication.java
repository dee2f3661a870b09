package com.jalrodex.financial.client.base;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.IntentFilter;

import com.android.common.CMApplication;
import com.tendcloud.tenddata.TCAgent;
import com.jalrodex.financial.client.receiver.JalrodexBroadcastReceiver;
import com.jalrodex.financial.client.ui.MainTabActivity;
import com.jalrodex.financial.client.util.JalrodexUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's Application: a process-wide Context for static helpers, a list of the open
 * activities, and start-up of the common library, the screen on/off receiver and analytics.
 */
public class JalroDexApplication extends Application {
	/** TalkingData app id */
	private static final String TD_APP_ID = "YOUR_TALKINGDATA_APP_ID";

	private static JalroDexApplication mInstance;

	/** Activities kept by saveActivity, in the order they were created. */
	private final List<Activity> mActivities = new ArrayList<Activity>();

	public static JalroDexApplication getInstance() {
		return mInstance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		mInstance = this;
		CMApplication.onCreate(this);

		// 监听亮屏/锁屏，锁屏后回到前台需要手势验证
		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_SCREEN_ON);
		filter.addAction(Intent.ACTION_SCREEN_OFF);
		registerReceiver(new JalrodexBroadcastReceiver(), filter);

		String channel = JalrodexUtils.getInstance().getChanelId();
		TCAgent.init(this, TD_APP_ID, channel);
	}

	/**
	 * Starts an activity from the application context, so the new-task flag is added.
	 */
	public void startActivity(Class<?> cls) {
		startActivity(newTaskIntent(cls));
	}

	public void startActivity(Class<?> cls, String key, int value) {
		Intent intent = newTaskIntent(cls);
		intent.putExtra(key, value);
		startActivity(intent);
	}

	public void startActivity(Class<?> cls, String key, String value) {
		Intent intent = newTaskIntent(cls);
		intent.putExtra(key, value);
		startActivity(intent);
	}

	public void startActivity(Class<?> cls, String key, boolean value) {
		Intent intent = newTaskIntent(cls);
		intent.putExtra(key, value);
		startActivity(intent);
	}

	private Intent newTaskIntent(Class<?> cls) {
		Intent intent = new Intent(this, cls);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		return intent;
	}

	public void saveActivity(Activity activity) {
		mActivities.add(activity);
	}

	public void remoreActivity(Activity activity) {
		mActivities.remove(activity);
	}

	public void deleteActivity(Activity activity) {
		mActivities.remove(activity);
	}

	/**
	 * The most recently kept activity whose class has this simple name, or null.
	 */
	public Activity getActivityByName(String simpleClassName) {
		for (int i = mActivities.size() - 1; i >= 0; i--) {
			Activity activity = mActivities.get(i);
			if (activity.getClass().getSimpleName().equals(simpleClassName)) {
				return activity;
			}
		}
		return null;
	}

	public MainTabActivity getMainTabActivity() {
		return (MainTabActivity) getActivityByName(MainTabActivity.class.getSimpleName());
	}

	/**
	 * Finishes every kept activity and empties the list.
	 */
	public void exitApp() {
		List<Activity> activities = new ArrayList<Activity>(mActivities);
		mActivities.clear();
		for (Activity activity : activities) {
			activity.finish();
		}
	}
}

/*
 * Base activity that registers itself with the application on create and unregisters from the
 * application and DaoControler on destroy. Clicks are forwarded to the abstract onClickView. On
 * resume and pause it notifies both analytics agents. On resume it compares the current time with
 * the persisted "time" value, triggers automatic login once 25 minutes or more have passed, and
 * stores the new time either way. It opens GestureActivity when the broadcast receiver reports a
 * screen switch, a user is logged in and protection is still enabled.
 */
package com.jalrodex.financial.client.base;

import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.android.common.tool.PersistTool;
import com.android.common.util.CMLog;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;
import com.jalrodex.financial.client.controler.AutoUserLoginControler;
import com.jalrodex.financial.client.controler.DaoControler;
import com.jalrodex.financial.client.dao.LoginDao;
import com.jalrodex.financial.client.listener.RequestResultListener;
import com.jalrodex.financial.client.observer.JalrodexObservable;
import com.jalrodex.financial.client.receiver.JalrodexBroadcastReceiver;
import com.jalrodex.financial.client.ui.GestureActivity;

import java.util.Iterator;
import java.util.List;

public abstract class JalrodexBaseActivity extends FragmentActivity implements
		View.OnClickListener, RequestResultListener
{
	public static final String ACTION_NAME = "ACTION_NAME";
	/**
	 * Static, so one flag is shared by every activity. onResume sets it to false when
	 * "isYYJRLogin" is persisted true, and nothing here sets it back to true.
	 */
	public static boolean mIsNeedProtected = true;
	public static JalrodexObservable onExitAccount = new JalrodexObservable();

	protected String TAG = getClass().getSimpleName();
	protected ProgressDialog mProgressDialog = null;
	private long nowTime = System.currentTimeMillis();
	/**
	 * Read once when the activity is constructed, and re-read on every onResume.
	 */
	private long time = PersistTool.getLong("time", 0);
	private boolean isActive = false;

	/**
	 * Looks for a running process named like this package at foreground importance. A null process
	 * list counts as not in the foreground.
	 */
	private boolean isAppOnForeground()
	{
		ActivityManager acticityManager = (ActivityManager) getApplicationContext()
				.getSystemService(Context.ACTIVITY_SERVICE);
		String packageName = getApplicationContext().getPackageName();

		List<ActivityManager.RunningAppProcessInfo> appProcesses = acticityManager
				.getRunningAppProcesses();
		if (appProcesses == null)
		{
			return false;
		}
		Iterator i = appProcesses.iterator();
		while (i.hasNext())
		{
			ActivityManager.RunningAppProcessInfo appProcess = (ActivityManager.RunningAppProcessInfo) i
					.next();
			if (appProcess.processName.equals(packageName)
					&& appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND)
			{
				return true;
			}
		}
		return false;
	}

	public void onClick(View view)
	{
		onClickView(view);

	}

	protected abstract void onClickView(View view);

	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		JalroDexApplication.getInstance().saveActivity(this);
	}

	protected void onDestroy()
	{
		JalroDexApplication.getInstance().remoreActivity(this);
		DaoControler.removeListener(this);
		super.onDestroy();
	}

	public void onPause()
	{
		super.onPause();
		MobclickAgent.onPause(this);
		TCAgent.onPause(this);
	}

	@SuppressWarnings("static-access")
	protected void onResume()
	{
		super.onResume();

		MobclickAgent.onResume(this);
		TCAgent.onResume(this);
		/* 如果是YYJR登录 则取消手势验证 */
		if (PersistTool
				.getBoolean("isYYJRLogin", false))
		{
			mIsNeedProtected = false;
		}

		nowTime = System.currentTimeMillis();
		time = PersistTool.getLong("time", 0);
		isActive = false;
		// 1000 * 60 * 25 = 1,500,000 ms. If the stored time is 1,400,000 ms old, only the
		// timestamp is refreshed; at 1,600,000 ms it also calls userLoginAuto.
		if ((nowTime - time) < 1000 * 60 * 25)
		{
			PersistTool.saveLong("time", nowTime);
		}
		else
		{
			PersistTool.saveLong("time", nowTime);
			AutoUserLoginControler.getInstance().userLoginAuto();
		}

		boolean isNeedCheck = ((JalrodexBroadcastReceiver.isSwitchScreen()) && LoginDao
				.isUserLogin());
		CMLog.d(TAG, "JalrodexBaseActivity  isNeedCheck=" + isNeedCheck);
		if (isNeedCheck && mIsNeedProtected)
		{
			GestureActivity.ShowGestureActivity(
					2, TAG
							+ " onResume() NeedCheck");
		}

	}

	protected void onStop()
	{
		super.onStop();
		// Saves the nowTime captured at the last onResume (or at construction), not the stop time,
		// so the idle interval is measured from that resume.
		PersistTool.saveLong("time",
				nowTime);

		if (!isAppOnForeground())
		{
			isActive = true;
		}
	}
}

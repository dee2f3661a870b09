/*
 * Fragment host holding a map from container id to fragment, filled by BaseFragment.onCreateView,
 * and a return-values Bundle that fragments read. Both are created in onCreate and cleared in
 * onDestroy, so addFragment only works between those two calls. Each switchFragment call commits
 * one transaction; init passes isInit true, so it only replaces.
 */
package com.jalrodex.financial.client.base;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BaseFragmentActivity extends JalrodexBaseActivity
{
	private Map<Integer, BaseFragment> mFragments;
	private Bundle returnValues;

	public void addFragment(BaseFragment fragment, int fResId)
	{
		// Id 0 is skipped. Registering another fragment under the same id overwrites the earlier
		// entry.
		if (fResId != 0)
		{
			mFragments.put(fResId, fragment);
		}
	}
	
	public Bundle getReturnValues()
	{
		return returnValues;
	}

	public void init(Fragment fragment, int container)
	{
		switchFragment(fragment, container, true, null);
	}

	protected void onClickView(View view)
	{
	}

	@SuppressLint("UseSparseArrays") protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		returnValues = new Bundle();
		mFragments = new HashMap<Integer, BaseFragment>();
	}

	protected void onDestroy()
	{
		super.onDestroy();
		returnValues.clear();
		mFragments.clear();
		mFragments = null;
	}

	/**
	 * super is not called, so Activity's own key handling never runs here.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		return false;
	}

	public void onResponseResult(List<ResultBase> result, int caseType,
			int requestCode, int errorCode)
	{
		
	}

	protected void onResume()
	{
		super.onResume();
	}

	public void switchFragment(Fragment to, int res, String tag)
	{
		switchFragment(to, res, false, tag);
	}

	public void switchFragment(Fragment to, int res, boolean isInit, String tag)
	{
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		if (!isInit)
		{
			ft.add(res, to);
			// A back-stack entry is added only outside init and only when the tag is non-empty.
			if (!TextUtils.isEmpty(tag))
			{
				ft.addToBackStack(tag);
			}
		}
		ft.replace(res, to);
		ft.commit();
	}

}

/*
 * Fragment base that inflates its layout once and registers itself with its host
 * BaseFragmentActivity. The layout id and container id come from the two-argument constructor or
 * the setters, and must be set before onCreateView runs. onCreateView reuses the cached view on
 * later calls, calls initContainer only on first inflation and calls init every time.
 */
package com.jalrodex.financial.client.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class BaseFragment extends Fragment
{
	private ViewGroup mContainer;
	private BaseFragmentActivity mActivity;
	// FragmentContainer id
	private int fResId;
	private int layoutId;
	private boolean isInit;

	public BaseFragment()
	{
		super();
	}

	public BaseFragment(int layoutId, int fResId)
	{
		this.layoutId = layoutId;
		this.fResId = fResId;
	}

	public ViewGroup getContainer()
	{
		return mContainer;
	}

	public BaseFragmentActivity getFragmentActivity()
	{
		return mActivity;
	}

	public Bundle getReturnValues()
	{
		return mActivity.getReturnValues();
	}

	public void init()
	{
	}

	/** set up the inflated container */
	public void initContainer(ViewGroup contaier)
	{
	}

	public boolean isInit()
	{
		return isInit;
	}

	@Override
	public void onAttach(Activity activity)
	{
		super.onAttach(activity);
		// The host must be a BaseFragmentActivity, otherwise this cast throws ClassCastException.
		mActivity = (BaseFragmentActivity) activity;

	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		isInit = true;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// The cached view outlives onDestroyView, so a later onCreateView call skips both
		// inflation and initContainer. It is cleared only in onDestroy.
		if (null == mContainer)
		{
			mContainer = (ViewGroup) inflater.inflate(layoutId, container,
					false);
			initContainer(mContainer);
		}
		// A zero fResId is ignored by addFragment, so such a fragment is never registered.
		getFragmentActivity().addFragment(this, fResId);
		init();
		return mContainer;
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		mActivity = null;
		mContainer = null;
	}

	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
		((ViewGroup) getView()).removeView(mContainer);
	}

	@Override
	public void onDetach()
	{
		super.onDetach();
	}

	public void setfResId(int fResId)
	{
		this.fResId = fResId;
	}

	public void setInit(boolean isInit)
	{
		this.isInit = isInit;
	}

	public void setLayoutId(int layoutId)
	{
		this.layoutId = layoutId;
	}
}

/*
 * Shows a fixed list of unusable coupons in a list view, or an empty-state message when that list
 * is empty. The list comes from the two-argument constructor or, after the fragment is recreated,
 * from the "list" argument. inintData runs once, on the first onCreateView, and builds the adapter
 * and the error view. It also registers the fragment for the invest and login notifications, which
 * onDetach undoes along with the DaoControler listener. On either notification, update clears the
 * adapter, resets the page counter and puts the error view into its loading state.
 */
package com.jalrodex.financial.client.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.jalrodex.financial.client.R;
import com.jalrodex.financial.client.base.ResultBase;
import com.jalrodex.financial.client.controler.DaoControler;
import com.jalrodex.financial.client.info.UnUsableUserCouponInfoes;
import com.jalrodex.financial.client.listener.RequestResultListener;
import com.jalrodex.financial.client.ui.InvestConfirmActivity;
import com.jalrodex.financial.client.ui.LoginActivity;
import com.jalrodex.financial.client.ui.adapter.ChooseCouponDisabledAdapter;
import com.jalrodex.financial.client.view.JalrodexErrorStateView;

import java.io.Serializable;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * 已使用/已过期优惠券fragment
 * 
 */
public class ChooseCouponDisabledFragment extends Fragment implements
		RequestResultListener, Observer {
	/**
	 * Set by the constructor, or replaced with the application context when the list must be
	 * restored from the arguments.
	 */
	private Context context;
	private List<UnUsableUserCouponInfoes> list;

	/**
	 * Used when the fragment manager recreates the page; inintData then takes the list from the
	 * arguments.
	 */
	public ChooseCouponDisabledFragment() {
	}

	/**
	 * Both fields are kept as given, and the list also in the arguments. inintData builds the
	 * adapter from this same list, so it must be non-null before the view is first created.
	 */
	public ChooseCouponDisabledFragment(Context context,
			List<UnUsableUserCouponInfoes> list) {
		super();
		this.context = context;
		this.list = list;
		Bundle args = new Bundle();
		args.putSerializable("list", (Serializable) list);
		setArguments(args);
	}

	private ListView mXListView = null;
	private JalrodexErrorStateView mErrorView = null;
	private boolean mIsLoadingDataFromNet = false;


	private ChooseCouponDisabledAdapter adapter;

	private View view = null;
	private int mLoadingPageNum = 1;

	@SuppressWarnings("unchecked")
	private void inintData() {
		// A null list means the no-argument constructor was used, so the context and the list are
		// both restored here. getActivity() is attached at this point because this only runs
		// inside onCreateView.
		if (list == null) {
			context = getActivity().getApplicationContext();
			list = (List<UnUsableUserCouponInfoes>) getArguments().getSerializable("list");
		}

		mXListView = (ListView) view.findViewById(R.id.listview_choose_coupon);
		mErrorView = (JalrodexErrorStateView) view.findViewById(R.id.jalrodex_error_view_id);
        
        adapter=new ChooseCouponDisabledAdapter(context,list);
		mXListView.setAdapter(adapter);
		// Both registrations are removed again in onDetach.
		InvestConfirmActivity.onInvestOK.addObserver(this);
		LoginActivity.onLoginOK.addObserver(this);
		mErrorView.initErrorView(mXListView, new View.OnClickListener() {
			@Override
			public void onClick(View v) {}
   
		});
		// Exactly one of these two checks matches. A non-empty list hides the error view, and an
		// empty one shows it with the no-coupon message.
		if(list.size()>=1){
			mErrorView.setVisibility(View.GONE);
		}
		if(list.size()<1){
			mErrorView.setVisibility(View.VISIBLE);
			if (mErrorView != null) {
				mErrorView.refleshState(JalrodexErrorStateView.ErrorType.ERROR_TYPE_NO_COUPON, "当前没有此类优惠券~");
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		// The view is inflated once and kept. On later calls it is first removed from its old
		// parent, because a view can have only one parent and the new container's addView would
		// throw otherwise.
		if (view == null) {
			
			view = inflater.inflate(R.layout.fragment_choose_coupon_disabled,null);
			inintData();
		} else {
			ViewGroup parent = (ViewGroup) view.getParent();
			if (parent != null) {
				parent.removeView(view);
			}
		}
		return view;
	}

	@Override
	public void onDetach() {
		super.onDetach();
	    // adapter is only assigned in inintData, so this relies on onCreateView having run at
	    // least once.
	    adapter.clearAll();
		DaoControler.getInstance(this).removeListener(this);
		InvestConfirmActivity.onInvestOK.deleteObserver(this);
		LoginActivity.onLoginOK.deleteObserver(this);
	}

	@Override
	public void onResponseResult(List<ResultBase> result, int searchKey, int errorCode, int ext) {}

	@Override
	public void onResume() {
		super.onResume();
		
	}

	@Override
	public void update(Observable observable, Object data) {
		// data must be a String. The cast fails for any other type, and equals fails on null.
		String action=(String) data;
		if(action.equals(InvestConfirmActivity.INVEST_OK_FLAG)){
			
			
			adapter.clearAll();
			
			mLoadingPageNum = 1;//设置当前加载的数据页码数为1
			//请求数据刷新
			mErrorView.refleshState(JalrodexErrorStateView.ErrorType.ERROR_TYPE_LOADING, null); 
			
		}
		else if(action.equals("LOGIN_OK_ACTION")) {
			adapter.clearAll();
			mLoadingPageNum = 1;//设置当前加载的数据页码数为1
			//请求数据刷新
			mErrorView.refleshState(JalrodexErrorStateView.ErrorType.ERROR_TYPE_LOADING, null); 
		}
	}
}

/*
 * Shows the list of usable coupons in a list view, or an empty-state message when that list is
 * empty, and can pass an order id on to the adapter. The list and ordid come from the constructors
 * or, after recreation, from the "list" and "ordid" arguments. inintData reads them on the first
 * onCreateView, picks the adapter constructor by whether ordid is null, and sets up the error
 * view. The fragment registers for the invest and login notifications there and unregisters in
 * onDetach. update only compares the action string against the two known values.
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
import com.jalrodex.financial.client.info.UsableUserCouponInfoes;
import com.jalrodex.financial.client.listener.RequestResultListener;
import com.jalrodex.financial.client.ui.InvestConfirmActivity;
import com.jalrodex.financial.client.ui.LoginActivity;
import com.jalrodex.financial.client.ui.adapter.ChooseCouponAdapter;
import com.jalrodex.financial.client.view.JalrodexErrorStateView;

import java.io.Serializable;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * 有效的优惠券fragment
 * 
 */
public class ChooseCouponFragment extends Fragment implements RequestResultListener, Observer {
	private Context context;
	private List<UsableUserCouponInfoes> list;
	private ChooseCouponAdapter adapter;
	/**
	 * When null, inintData builds the two-argument adapter. It is set by the three-argument
	 * constructor or restored from the arguments.
	 */
	private String ordid;
	private ListView mXListView = null;
	private JalrodexErrorStateView mErrorView = null;
	
	/**
	 * The inflated layout is kept for the fragment's lifetime, so inintData runs only on the first
	 * onCreateView.
	 */
	private View view = null;
	
	/**
	 * Used when the fragment manager recreates the page; inintData then takes the list and ordid
	 * from the arguments.
	 */
	public ChooseCouponFragment() {
	}
	/**
	 * With this constructor ordid stays null, so inintData uses the two-argument adapter. The list
	 * is also kept in the arguments.
	 */
	public ChooseCouponFragment(Context context,
			List<UsableUserCouponInfoes> list) {
		super();
		this.context = context;
		this.list = list;
		Bundle args = new Bundle();
		args.putSerializable("list", (Serializable) list);
		setArguments(args);
	}
	/**
	 * A non-null ordid is handed to the adapter as its third argument. The list and ordid are also
	 * kept in the arguments.
	 */
	public ChooseCouponFragment(Context context,
			List<UsableUserCouponInfoes> list,String ordid) {
		super();
		this.context = context;
		this.list = list;
		this.ordid=ordid;
		Bundle args = new Bundle();
		args.putSerializable("list", (Serializable) list);
		args.putString("ordid", ordid);
		setArguments(args);
	}
	
	@SuppressWarnings("unchecked")
	private void inintData() {
		// ordid is restored in the same step as the list. getString returns null when no ordid was
		// stored, which keeps the two-argument adapter. For example, a fragment created with
		// (context, list, "A1") and later recreated still builds ChooseCouponAdapter(context,
		// list, "A1").
		if (list == null) {
			context = getActivity().getApplicationContext();
			list = (List<UsableUserCouponInfoes>) getArguments().getSerializable("list");
			ordid = getArguments().getString("ordid");
		}

		mXListView = (ListView) view.findViewById(R.id.listview_mylistview);
		mErrorView = (JalrodexErrorStateView) view.findViewById(R.id.jalrodex_error_view_id1);
        if(ordid==null){
        	adapter=new ChooseCouponAdapter(context,list);
        }else{
        	adapter=new ChooseCouponAdapter(context,list,ordid);
        }
		mXListView.setAdapter(adapter);
		InvestConfirmActivity.onInvestOK.addObserver(this);
		LoginActivity.onLoginOK.addObserver(this);
		mErrorView.initErrorView(mXListView, new View.OnClickListener() {
			@Override
			public void onClick(View v) {

			}
		});
		// Exactly one of these two checks matches. A non-empty list hides the error view, and an
		// empty one shows the no-coupon message.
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
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (view == null) {
			view = inflater.inflate(R.layout.fragment_choose_coupon, null);
			inintData();
		} else {
			// The kept view is detached from its previous parent before being returned, because a
			// view with a parent cannot be added to another container.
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
		// Only the DaoControler listener and the two observer registrations are removed here. The
		// adapter is left as it is.
		DaoControler.getInstance(this).removeListener(this);
		InvestConfirmActivity.onInvestOK.deleteObserver(this);
		LoginActivity.onLoginOK.deleteObserver(this);
	}

	

	@Override
	public void onResponseResult(List<ResultBase> result, int searchKey, int errorCode,
			int ext) {
		
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}



	@Override
	public void update(Observable observable, Object data) {
		// data must be a non-null String, otherwise the cast or equals throws.
		String action=(String) data;
		if(action.equals(InvestConfirmActivity.INVEST_OK_FLAG)){
			
		}
		else if(action.equals("LOGIN_OK_ACTION")) {
			
		}
	}

 

}

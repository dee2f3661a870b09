/*
 * Shows either a recharge screen or a cash-withdrawal screen, chosen by the "isRecharge" intent
 * extra. onCreate reads the intent extras, sets the title and swaps the matching fragment into the
 * container. It also subscribes to the bank-card binding observable, so a successful binding
 * closes the screen; onDestroy undoes that subscription and the fragments' listeners. Network
 * replies arrive in onResponseResult keyed by action id, and fragments read the red-packet id and
 * income through the getters.
 */
package com.jalrodex.financial.client.ui.activity.myaccount;

import android.app.Activity;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.android.common.util.CMDialogUtil;
import com.android.common.util.CMLog;
import com.jalrodex.financial.client.R;
import com.jalrodex.financial.client.base.ResultBase;
import com.jalrodex.financial.client.base.JalroDexApplication;
import com.jalrodex.financial.client.base.JalrodexBaseActivity;
import com.jalrodex.financial.client.controler.BankCardDataBindToJalrodex;
import com.jalrodex.financial.client.info.LLBindCardSecondStepResultInfo;
import com.jalrodex.financial.client.info.MobileWebPayResultInfo;
import com.jalrodex.financial.client.observer.JalrodexObservable;
import com.jalrodex.financial.client.ui.OtherCardRechargeActivity;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * 充值和提现的界面.
 */
public class RechargeCashActivity extends JalrodexBaseActivity implements Observer {
	private ListView mListView;
	private String phoneNum = "";
	private String idNo = "1";
	private String isRecharge = "0";// 0充值；1提现
	private RadioGroup mRadioGroup = null;
	private RadioButton mRadioButtonRecharge = null;//连连充值
	private RadioButton radioButton_assign = null;//转账
	private TextView textView_sub_view_title;
	private String mFragmentName = "";
	
	/**
	 * Static, so every instance of this screen shares one observable.
	 */
	public static JalrodexObservable onObservableRechargeOK = new JalrodexObservable();
	public static final String RECHARGE_OK_ACTION = "RECHARGE_OK_ACTION";
	private RechargeFragment mRechargeFragment;
	private CashFragment mCashFragment;
	private int hbaoId;
	
	private String hbaoIncome;
	public static final String ACTION_NAME_HBAOINCOME = "ACTION_NAME_HBAOINCOME";
	public static final String FROM_ACTIVITY_NAME = "FROM_ACTIVITY_NAME";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_recharge_cash);
		// The launching intent must carry extras, since getExtras() is dereferenced without a
		// check.
		idNo = getIntent().getExtras().getString("idNo");
		isRecharge = getIntent().getExtras().getString("isRecharge", "0");
		String fromActivityName = getIntent().getExtras().getString(FROM_ACTIVITY_NAME); 
		hbaoIncome = getIntent().getExtras().getString(ACTION_NAME_HBAOINCOME);
		// The fragment name replaces the empty default only when the extra is present and
		// non-empty.
		if (!getIntent().getExtras().getString("fragment", "").isEmpty()) {
			mFragmentName = getIntent().getExtras().getString("fragment");
		}
		phoneNum = getIntent().getStringExtra("phoneNum");
		// Bundle.getInt yields 0 when the extra is absent.
		hbaoId = getIntent().getExtras().getInt("hbaoId");
		if (!TextUtils.isEmpty(fromActivityName)) {
			TextView textView = (TextView) findViewById(R.id.textView_sub_view_back_text);
			textView.setText(fromActivityName);
		}

		textView_sub_view_title = (TextView) findViewById(R.id.textView_sub_view_title);

		findViewById(R.id.textView_sub_view_back_text).setOnClickListener(this);
		findViewById(R.id.textView_jalrodex_sub_activity_back_icon).setOnClickListener(this);

		mRadioGroup = (RadioGroup) findViewById(R.id.radioGroup_qlm_or_assign);
		// The recharge/transfer radio group stays hidden; setRadioButtonClick still changes its
		// checked state.
		mRadioGroup.setVisibility(View.GONE);

		mRadioButtonRecharge = (RadioButton) findViewById(R.id.radioButton_qlm);

		radioButton_assign = (RadioButton) findViewById(R.id.radioButton_assign);

		// Only the exact string "0" selects recharge; any other value, such as "1", opens
		// withdrawal.
		if ("0".equals(isRecharge)) {
			mRechargeFragment = new RechargeFragment(phoneNum);
			textView_sub_view_title.setText("充值");

			FragmentTransaction trasection = getFragmentManager()
					.beginTransaction();
			trasection.replace(R.id.fragment_container, mRechargeFragment);
			// The transaction goes onto the back stack, but onBackPressed finishes the activity
			// rather than popping it.
			trasection.addToBackStack(null);
			trasection.commit();
		} else {

			mCashFragment = new CashFragment();
			textView_sub_view_title.setText("提现");
			FragmentTransaction trasection = getFragmentManager()
					.beginTransaction();
			trasection.replace(R.id.fragment_container, mCashFragment);
			trasection.addToBackStack(null);
			trasection.commit();
		}

		// Paired with deleteObserver in onDestroy, so a destroyed activity is not kept by the
		// static observable.
		BankCardDataBindToJalrodex.onLianLianBandBankCardOK.addObserver(this);
	}

	@Override
	protected void onDestroy() {
		if(mRechargeFragment != null){
			// Each fragment was created in onCreate only for its mode, hence the null checks.
			mRechargeFragment.onRemoreListener();
		}
		if(mCashFragment != null){
			mCashFragment.onRemoreListener();
		}
		BankCardDataBindToJalrodex.onLianLianBandBankCardOK.deleteObserver(this);
		super.onDestroy();
	}

	public Activity getMyActivity() {
		return this;
	}

	@Override
	public void onResponseResult(List<ResultBase> resultInfoList,
			int actionId, int resultCode, int otherFlag) {
		// A null or empty result list for any action only dismisses the progress dialog.
		if (resultInfoList != null && resultInfoList.size() != 0) {
			if (actionId == 20) {
				// 获取绑定的银行卡信息查询
				if (resultCode == 1) {
					// For action 20 the dialog is dismissed only on resultCode 1; action 24 below
					// dismisses it before checking the code.
					CMDialogUtil.destoryDialog(mProgressDialog);
					LLBindCardSecondStepResultInfo info = (LLBindCardSecondStepResultInfo) resultInfoList
							.get(0);
					CMLog.d(TAG, "ret_code=" + info.ret_code);
					// List visibility follows ret_code: 0 shows the list, any other value hides
					// it.
					if (mListView == null) {
						// No list view in this layout.
					} else if (info.ret_code != 0) {
						mListView.setVisibility(View.GONE);
					} else {
						mListView.setVisibility(View.VISIBLE);
					}
				}
			} else if (actionId == 24) {
				CMDialogUtil.destoryDialog(mProgressDialog);
				if (resultCode == 1) {
					MobileWebPayResultInfo info = (MobileWebPayResultInfo) resultInfoList
							.get(0);
					CMLog.d(TAG, "url=" + info.returnUrl);
					// The return URL is only logged; the next screen is started through the
					// application instance.
					JalroDexApplication.getInstance().startActivity(OtherCardRechargeActivity.class);
				}
			}
		} else {
			CMDialogUtil.destoryDialog(mProgressDialog);
		}
	}
	
	@Override
	public void onBackPressed() {
		// Finishing here skips popping the fragment back stack, so one back press leaves the whole
		// screen.
		finish();
	}
	
	/**
	 * 设置充值转账按钮状态
	 * 
	 * @param isRecharge
	 *            true为充值，false为转账。
	 */
	public void setRadioButtonClick(boolean isRecharge) {
		if (isRecharge) {
			mRadioButtonRecharge.setChecked(true);
		} else {
			radioButton_assign.setChecked(true);
		}
	}
	
	public int getHongBaoId(){
		return hbaoId;
	}
	
	public String getHongBaoIncome(){
		return hbaoIncome;
	}
  
	@Override
	public void update(Observable observable, Object data) {
		// Only the exact action string "LIANLIAN_BANDBANK_CARD_OK_ACTION" closes the screen; null
		// or other payloads are ignored.
		if(data==null) return;
		if(data instanceof String){
			String action = (String)data;
			if(action.equals("LIANLIAN_BANDBANK_CARD_OK_ACTION")){
				finish();
			}
		}
	}
	
	@Override
	protected void onClickView(View view) {
		// Both the back icon and the back text close the screen.
		switch (view.getId()) {
		case R.id.textView_jalrodex_sub_activity_back_icon:
			finish();
		case R.id.textView_sub_view_back_text:
			finish();
			break;
		}
	}

}

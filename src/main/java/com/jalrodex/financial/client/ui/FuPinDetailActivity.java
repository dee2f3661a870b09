/*
 * Shows the details of one borrow item, identified by the BORROW_ID extra, and lets a logged-in
 * user go on to FuPinConfirmActivity. onCreate reads the extras, binds the views, shows a progress
 * dialog and requests getInvestmentInfoDetail. The response under action id 4 fills the rate,
 * deadline, amount and progress views once, attaches FuPinDetailFragment and records borrowStatus.
 * updateOkButton sets the button's text and background from borrowStatus, the login state and
 * canBuyInDetail, and onClick routes taps on that button to login, identity validation or
 * confirmation. Login comes back through onActivityResult with request code 22.
 */
package com.jalrodex.financial.client.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.common.util.CMDialogUtil;
import com.android.common.util.CMLog;
import com.android.common.util.ToastUtil;
import com.tendcloud.tenddata.TCAgent;
import com.jalrodex.financial.client.R;
import com.jalrodex.financial.client.base.ResultBase;
import com.jalrodex.financial.client.base.JalroDexApplication;
import com.jalrodex.financial.client.base.JalrodexBaseActivity;
import com.jalrodex.financial.client.controler.DaoControler;
import com.jalrodex.financial.client.dao.LoginDao;
import com.jalrodex.financial.client.data.CurrentUserLoginData;
import com.jalrodex.financial.client.info.InvestmentDetailResultInfo;
import com.jalrodex.financial.client.listener.RequestResultListener;
import com.jalrodex.financial.client.ui.InvestmentDetail.FuPinDetailFragment;
import com.jalrodex.financial.client.util.StringFormatUtil;
import com.jalrodex.financial.client.view.CircleProgress1;
import com.jalrodex.financial.client.view.XListView;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class FuPinDetailActivity extends JalrodexBaseActivity implements
		XListView.IXListViewListener, RequestResultListener, Observer,View.OnClickListener{
	private static final String TAG = "InvestmentDetailActivity";

	private FuPinDetailFragment mFragment;

	/**
	 * Key of the long extra that carries the item id.
	 */
	public static final String BORROW_ID = "BORROW_ID";

	public static final String BORROW_STATUS = "BORROW_STATUS";

	public static final String BORROW_NAME = "BORROW_NAME";

	private TextView mButtonOK;
	private TextView mTextViewAnnualRate;

	private TextView mTextViewDeadlineLength;

	private TextView textview_fupin_title;

	/**
	 * Taken from the long BORROW_ID extra and cast to int; the value -1 is rejected in onCreate.
	 */
	private int borrowId;
	private TextView textview_fupin_bid;

	/**
	 * Status code from the detail response; only 2 lets the user buy. It stays 0 until details
	 * arrive, so the button first shows the default not-purchasable text.
	 */
	private int borrowStatus;

	private InvestmentDetailResultInfo mInfo;

	private ProgressDialog mProgressDialog;

	/**
	 * Read from the "isTianMa" extra; Bundle.getInt returns 0 when that extra is absent.
	 */
	private int mInvestmentType;
	private boolean mIsLogin;
	private TextView textView_payment;

	/**
	 * Returns null until the first successful detail response is stored.
	 */
	public InvestmentDetailResultInfo getInvestmentDetailResultInfo() {
		return mInfo;
	}


	public int getInvestmentType() {
		return mInvestmentType;
	}

	private TextView mTextViewInvestCanNum;
	private TextView textview_amount;
	private TextView textview_totle_ament;
	private TextView textview_last;
	private CircleProgress1 mCircleProgress;
	private ProgressBar progressBar1;
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		CMLog.d(TAG, "onActivityResult()requestCode=" + requestCode
				+ "   resultCode=" + resultCode);
		switch (requestCode) {
		case 22:
			mIsLogin = LoginDao.isUserLogin();
			CMLog.d(TAG, "onActivityResult()mIsLogin=" + mIsLogin);
			if (mIsLogin) {
				mButtonOK
						.setBackgroundResource(R.drawable.setting_item_bg_blue);
				mButtonOK.setText("投标");
			}
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Login state is read again on each resume, so the button reflects a login that happened
		// on another screen.
		mIsLogin = LoginDao.isUserLogin();
		updateOkButton();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Consumes the back key-down and finishes at once, so the fragment back-stack entry from
		// addChildFragment is not popped first.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onClickView(View v) {
	}

	@Override
	public void onLoadMore() {
	}

	@Override
	public void onRefresh() {

	}

	/**
	 * Makes only the first action-4 success response fill the screen; later ones are ignored.
	 */
	private boolean mOnce = false;
	private ImageView imageview_progress;
	/**
	 * From the "canBuyInDetail" extra, 0 if absent. The values 1 and 2 override the button in
	 * updateOkButton, and any non-zero value leads onClick to the "coming soon" toast.
	 */
	private int canBuyInDetail = 0;
	/**
	 * Every response dismisses the dialog, but only action 4 with result code 1 is handled.
	 */
	@Override
	public void onResponseResult(List<ResultBase> resultInfoList, int actionId,
			int resultCode, int otherflag) {
		CMLog.d(TAG, "onResponseResult()");

		CMDialogUtil.destoryDialog(mProgressDialog);

		switch (actionId) {

		case 4:
			if (resultCode == 1) {
				if (!mOnce) {
					mOnce = true;
					if (resultInfoList.size() < 1)
						return;
					mInfo = (InvestmentDetailResultInfo) resultInfoList.get(0);
					if (mInfo != null) {
						// The fragment is attached as soon as data exists, whether or not the
						// response code below is 0.
						addChildFragment();
					}
					if (((InvestmentDetailResultInfo) mInfo).code == 0) {
						borrowStatus = ((InvestmentDetailResultInfo) mInfo).borrowStatus;
						updateOkButton();
						// An empty rate is replaced with "0" so that parseDouble can read it.
						if(((InvestmentDetailResultInfo) mInfo).annualRate.isEmpty()){
							((InvestmentDetailResultInfo) mInfo).annualRate = "0";
						}
						// Keeps the decimal only when the rate has a fractional part: "8.5" shows
						// 8.5, while "8.0" and "8" show 8.
						if (Double.parseDouble(((InvestmentDetailResultInfo) mInfo).annualRate) > ((int)Double.parseDouble(((InvestmentDetailResultInfo) mInfo).annualRate))) {							
							mTextViewAnnualRate.setText(Double.parseDouble(((InvestmentDetailResultInfo) mInfo).annualRate) + "");
						}else{
							mTextViewAnnualRate.setText(((int)Double.parseDouble(((InvestmentDetailResultInfo) mInfo).annualRate)) + "");
						}
						// investAmount is the amount shown as still missing, so a is the amount
						// already raised and b is the total. With a total of 10000 and 2500
						// missing, a is 7500.
						double a = (Double.parseDouble(((InvestmentDetailResultInfo) mInfo).borrowAmount)-Double.parseDouble(mInfo.investAmount));
						double b = Double.parseDouble(((InvestmentDetailResultInfo) mInfo).borrowAmount);
						mCircleProgress.setmSubCurProgress(StringFormatUtil.getPercent(a,b));
						textview_fupin_title.setText(((InvestmentDetailResultInfo) mInfo).borrowTitle);
						CMLog.d(TAG, "annualRate=" + ((InvestmentDetailResultInfo) mInfo).annualRate);
						mTextViewDeadlineLength.setText(((InvestmentDetailResultInfo) mInfo).deadline);
						textview_fupin_bid.setText(mInfo.totalBidNumber+"人");
						textview_amount.setText(StringFormatUtil.getMoneyValueFromBigDecimal0(mInfo.investedTotalAmount));
						textView_payment.setText(mInfo.repaymentType);
						textview_totle_ament.setText("/" + StringFormatUtil.getMoneyValueFromBigDecimal0(((InvestmentDetailResultInfo) mInfo).borrowAmount) +"元");
						textview_last.setText("还差"+StringFormatUtil.getMoneyValueFromBigDecimal0(mInfo.investAmount) +"元");
						progressBar1.setProgress(StringFormatUtil.getPercent(a,b));
						// The percentage is scaled by the bar width to place the marker; 75 on a
						// 400 px bar gives 300 px of left padding.
						imageview_progress.setPadding(  StringFormatUtil.getPercent(a,b)*progressBar1.getWidth()/100, 0, 0, 0);
						int c = progressBar1.getWidth();
						int d = textview_last.getWidth();
						// keep the remaining-amount label centred on the progress point but inside the bar
						int f = (StringFormatUtil.getPercent(a,b)*c)/100 - d/2;
						// Example with a 400 px bar and a 100 px label: at 75, f is 250 and is
						// used as is; at 10, f is -10, so the padding is 0; at 95, 380 + 50
						// exceeds 400, so the padding is 400 - 100 - 40 = 260.
						if(f<0){
							textview_last.setPadding(0, 0, 0, 0);
						}else if(((StringFormatUtil.getPercent(a,b)*c)/100+d/2)>c){
							textview_last.setPadding(c-d-40, 0, 0, 0);
						}else
						textview_last.setPadding(f, 0, 0, 0 );
						
						mTextViewInvestCanNum.setText(StringFormatUtil.getMoneyValueFromBigDecimal0(((InvestmentDetailResultInfo) mInfo).borrowAmount));
						// percentNum is only logged.
						int percentNum = StringFormatUtil.getDetailPercent(
								mInfo.investAmount,
								((InvestmentDetailResultInfo) mInfo).borrowAmount);
						CMLog.e(TAG, "percentNum=" + percentNum);
					} else {						
							// A non-zero code shows the server message in a dialog and leaves the
							// views unfilled.
							CMDialogUtil.showPromptDialog(this, ((InvestmentDetailResultInfo) mInfo).msg + "");					
					}				
				}

			}
			break;
		}
	}

	private void initView() {
		View buttonBack = findViewById(R.id.rl_button_back);
		mCircleProgress = (CircleProgress1) findViewById(R.id.circleProgress);
		imageview_progress = (ImageView) findViewById(R.id.imageview_progress);
		mTextViewAnnualRate = (TextView) findViewById(R.id.textView_annual_rate);
		textview_fupin_title = (TextView) findViewById(R.id.textview_fupin_title);
		mTextViewDeadlineLength = (TextView) findViewById(R.id.textView_deadline_length);
		textView_payment = (TextView) findViewById(R.id.textView_payment);
		textview_amount = (TextView) findViewById(R.id.textview_amount);
		textview_last = (TextView) findViewById(R.id.textview_last);
		textview_totle_ament = (TextView) findViewById(R.id.textview_totle_ament);
		progressBar1 = (ProgressBar) findViewById(R.id.progressBar1);
		textview_fupin_bid = (TextView) findViewById(R.id.textview_fupin_bid);
		mTextViewInvestCanNum = (TextView)findViewById(R.id.investment_can_invest_num);
		View textView_detail_title = findViewById(R.id.textView_detail_title);
		mButtonOK = (TextView) findViewById(R.id.button_ok_id);
		buttonBack.setOnClickListener(this);
		mButtonOK.setOnClickListener(this);
		textView_detail_title.setOnClickListener(this);
	}



	/**
	 * The dialog is kept in mProgressDialog so that onResponseResult can dismiss it.
	 */
	private void refreshInvestDetailInfoToUI() {
		mProgressDialog = CMDialogUtil.showProgressDialog(this,
				"正在获取详情…", true);
		DaoControler.getInstance(this).getInvestmentInfoDetail(borrowId, false);
	}

	/**
	 * Status 2 gives a login-dependent label; any other status gives a label for that status, with
	 * a generic not-purchasable text for codes not listed.
	 */
	private void updateOkButton() {
		if (borrowStatus != 2) {
			mButtonOK.setBackgroundResource(R.drawable.jalrodex_button_bg_enbale);			
			String investmentType = "该标已经不能购买";
			switch (borrowStatus) {
			case 3:// 满标
				investmentType = "已满标";
				break;
			case 4:// 还款中
				investmentType = "回款中";
				break;
			case 5:// 已结束
				investmentType = "已完结";
				break;
			case 6:// 已流标
				investmentType = "已流标";
				break;
			case 8:// 满标审核中
				investmentType= "满标审核中";
				break;
			// Code 9 shows the same label as code 8.
			case 9:
				investmentType = "满标审核中";
				break;
			}
			mButtonOK.setText(investmentType);
			CMLog.d(TAG, "该标已经不能购买");
		} else {
			if (!mIsLogin) {
				mButtonOK.setBackgroundResource(R.drawable.jalrodex_button_bg_enbale);
				mButtonOK.setText("请您登录后，再进行购买");
				CMLog.d(TAG, "请您登录后，再进行购买");
			} else {
				mButtonOK.setText("立即帮扶");
				mButtonOK.setBackgroundResource(R.drawable.setting_item_bg_blue);
			}
		}
		// Applied last, so canBuyInDetail 1 or 2 replaces whatever the status logic chose.
		if (canBuyInDetail == 1) {
			mButtonOK.setText("投标");
			mButtonOK.setBackgroundResource(R.drawable.jalrodex_button_bg_enbale);
		}else if (canBuyInDetail == 2) {
			mButtonOK.setText("已抢光");
			mButtonOK.setBackgroundResource(R.drawable.jalrodex_button_bg_enbale);
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main_tab_fupin_detail);
		// onResume runs after onCreate and reads LoginDao again, so this first value is replaced
		// before the button is first updated.
		mIsLogin = CurrentUserLoginData.getInstance().isLogin();
		borrowId = (int) getIntent().getExtras().getLong(BORROW_ID);		
		mInvestmentType = getIntent().getExtras().getInt("isTianMa");
		canBuyInDetail = getIntent().getExtras().getInt("canBuyInDetail");
		CMLog.d(TAG, "borrowId=" + borrowId);
		// An id of -1 stops the activity with an exception before any view is bound.
		if (borrowId == -1) {
			throw new RuntimeException(
					"InvestmentDetailActivity.java borrow id can not be null");
		}
		// Views are bound before the request so that they exist when the response arrives.
		initView();
		refreshInvestDetailInfoToUI();
	}

	@Override
	public void update(Observable observable, Object data) {
	}

	public void startLoginActivity() {
		Intent intent = new Intent(FuPinDetailActivity.this,
				LoginActivity.class);
		// 登录页据此识别发起登录的页面
		intent.putExtra("ACTION_NAME",
				1);
		// Request code 22 is what onActivityResult checks for.
		startActivityForResult(intent, 22);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_button_back:
			TCAgent.onEvent(this, "项目详情返回按钮");
			finish();
			break;
		case R.id.button_ok_id:
			TCAgent.onEvent(this,"项目详情-投标按钮 ");
			CMLog.d(TAG, "mIsLogin="+mIsLogin+"  fromInfo.borrowStatus="+borrowStatus);
			// Taps are ignored unless the status is 2. Otherwise the user goes to login if logged
			// out, then to identity validation if no id number is on record, and then to
			// confirmation only when canBuyInDetail is 0 and details are loaded.
			if (borrowStatus == 2) {
				if (!mIsLogin) {
					startLoginActivity();
				} else {	
					
					if (!CurrentUserLoginData.getInstance().isHasIdNO()) {
						JalroDexApplication.getInstance().startActivity(
								ValidateUserAndPhoneActivity.class);
					} else {
						//普通投标
						if(canBuyInDetail==0 && mInfo != null){						
							Intent intent = new Intent(this,
									FuPinConfirmActivity.class);
							// FLAG_ACTIVITY_NEW_TASK is a static constant; here it is reached
							// through the intent instance.
							intent.addFlags(intent.FLAG_ACTIVITY_NEW_TASK);
							intent.putExtra(
									"INFO_ACTION_BORROW_ID",
									borrowId);
							intent.putExtra(
									"INFO_ACTION_TITLE",
									((InvestmentDetailResultInfo) mInfo).borrowTitle);
							intent.putExtra(
									"INFO_ACTION_CAN_INVEST_NUM",
									mInfo.investAmount);
							intent.putExtra("INFO_ACTION_CAN_INVEST_NUM_SPECIAL", "N");
							intent.putExtra("ordid", "1");
							intent.putExtra("FuPinDetailActivity", true);
							startActivity(intent);
						}else {
							ToastUtil.show("敬请期待");
						}						
					}
				}
			}
			break;
		case R.id.textView_detail_title:
			TCAgent.onEvent(this,"项目详情返回按钮");
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * Only the first call creates and commits the fragment, and it adds that transaction to the
	 * back stack.
	 */
	private void addChildFragment() {
		if (mFragment == null) {
			mFragment = new FuPinDetailFragment();
			FragmentTransaction trasection = getSupportFragmentManager()
					.beginTransaction();
			trasection.replace(R.id.fragment_container, mFragment);
			trasection.addToBackStack(null);
			trasection.commit();
		}
	}

}

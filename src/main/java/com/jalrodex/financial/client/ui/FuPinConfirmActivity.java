/*
 * Runs the investment confirmation screen for one loan listing: the user enters an amount,
 * optionally applies a coupon, agrees to the loan agreement and pays. onCreate reads the borrow id
 * from the intent and requests the listing detail. Every server reply comes back through
 * onResponseResult, which branches on actionId: it fills the detail fields, starts payment, opens
 * coupon selection, a top-up screen or a web page, or reports success. The confirm button's
 * handler validates the amount against the minimum, step, maximum and balance before any payment
 * request is sent. Coupon choice is carried between screens through MyShared and the borrowName,
 * ordid and deductionValue fields.
 */
package com.jalrodex.financial.client.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.common.tool.PersistTool;
import com.android.common.util.CMAndroidViewUtil;
import com.android.common.util.CMButtonLockUtil;
import com.android.common.util.CMDialogUtil;
import com.android.common.util.CMLog;
import com.android.common.util.ToastUtil;
import com.android.common.view.CMShareDialog;
import com.tendcloud.tenddata.TCAgent;
import com.jalrodex.financial.client.R;
import com.jalrodex.financial.client.base.ResultBase;
import com.jalrodex.financial.client.base.JalroDexApplication;
import com.jalrodex.financial.client.base.JalrodexBaseActivity;
import com.jalrodex.financial.client.controler.AutoUserLoginControler;
import com.jalrodex.financial.client.controler.DaoControler;
import com.jalrodex.financial.client.dao.StatisticsJsonDao;
import com.jalrodex.financial.client.data.CurrentUserLoginData;
import com.jalrodex.financial.client.info.GotoInvestResultInfo;
import com.jalrodex.financial.client.info.InvestConfirmResult1Info;
import com.jalrodex.financial.client.info.InvestConfirmResultInfo;
import com.jalrodex.financial.client.info.InvestmentDetailResultInfo;
import com.jalrodex.financial.client.info.MyCouponNoUsedInfo;
import com.jalrodex.financial.client.info.RestAmountResultInfo;
import com.jalrodex.financial.client.info.ShareInfoResultInfo;
import com.jalrodex.financial.client.info.UnUsableUserCouponInfoes;
import com.jalrodex.financial.client.info.UsableUserCouponInfoes;
import com.jalrodex.financial.client.info.YouYangLoginResultInfo;
import com.jalrodex.financial.client.listener.RequestResultListener;
import com.jalrodex.financial.client.observer.JalrodexObservable;
import com.jalrodex.financial.client.share.MyShared;
import com.jalrodex.financial.client.ui.activity.myaccount.RechargeCashActivity;
import com.jalrodex.financial.client.ui.activity.news.ChooseCouponActivity;
import com.jalrodex.financial.client.util.ShareContentUtil;
import com.jalrodex.financial.client.util.StringFormatUtil;
import com.jalrodex.financial.client.util.JalrodexCertificationHelper;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Receives button taps through onClickView and network replies through onResponseResult, both
 * registered with this instance as the listener.
 */
public class FuPinConfirmActivity extends JalrodexBaseActivity implements RequestResultListener {
	public static final String INFO_ACTION_BORROW_ID = "INFO_ACTION_BORROW_ID";
	public static final String INFO_ACTION_NAME = "INFO_ACTION_NAME";
	public static final String INFO_ACTION_TITLE = "INFO_ACTION_TITLE";
	public static final String INFO_ACTION_CAN_INVEST_NUM = "INFO_ACTION_CAN_INVEST_NUM";
	public static final String INFO_ACTION_CAN_INVEST_NUM_SPECIAL = "INFO_ACTION_CAN_INVEST_NUM_SPECIAL";

	private static final String TAG = "InvestConfirmActivity";

	/**
	 * Notified with INVEST_OK_FLAG after a successful payment on both the plain path (action 14)
	 * and the coupon path (action 86), so registered screens can refresh.
	 */
	public static JalrodexObservable onInvestOK = new JalrodexObservable(); // 定义观察者
	public static String INVEST_OK_FLAG = "INVEST_OK_FLAG"; // 定义观察者标记变量

	/**
	 * Notified only when the listing is a newcomer listing (mIsSpecial), after the general
	 * onInvestOK notification.
	 */
	public static JalrodexObservable onSpecialInvestOK = new JalrodexObservable(); // 定义观察者
	public static String ON_SPECIAL_INVEST_OK_FLAG = "ON_SPECIAL_INVEST_OK_FLAG"; // 定义观察者标记变量

	private CheckBox checkBoxAgreement;
	private TextView textView_invest_confirm_rate;
	private TextView textView_invest_confirm_deadline;
	private TextView textView_invest_confirm__repay_style;
	private TextView textView_invest_confirm_agreement;
	private Button textView_invest_confirm_OK;
	private ImageView imageview_msb_fupin_back,imageview_cash;
	private InvestmentDetailResultInfo mInfo;
	private int mBorrowId;
	private View mLayoutEditNum;
	private EditText mEditNum;
	private InputMethodManager mInputMethodManager;
	private ProgressDialog mProgressDialog;
	private TextView mTextViewTips;
	private MyShared share;
	private TextView textView_invest_confirm_title;
	private LinearLayout ll_fupin_confirm_isyyjr;
	/**
	 * Copied from the detail reply; the confirm button and the layout listener do nothing unless
	 * this equals 2.
	 */
	private int borrowStatus;

	/**
	 * 是否是新手标
	 */
	private boolean mIsSpecial;

	/**
	 * Raw intent extra; mIsSpecial becomes true only when it is exactly "Y".
	 */
	private String mCanInvestNumSpecial = "";

	/**
	 * Minimum amount and step from the detail reply. Both stay 0 until action 4 arrives, so the
	 * first hint reads "0元起投 0元递增".
	 */
	private int mMinTenderedSum = 0;
	private int minimumSubscriptionUnit;

	boolean isFrist = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fupin_confirm);
		share=new MyShared(getApplicationContext());
		// Non-cancelable loading dialog. It is dismissed when the detail reply (action 4) arrives.
		mProgressDialog = ProgressDialog.show(this, null, "正在加载…", true, false);
		if (getIntent() != null) {
			// getExtras() is read directly here, so callers must start this screen with extras
			// that include the borrow id.
			mBorrowId = getIntent().getExtras().getInt(INFO_ACTION_BORROW_ID);
			codeId = getIntent().getStringExtra("codeId");
			// initView binds mEditNum and its listeners, which updateEditNumView later in onCreate
			// needs.
			if (mInfo == null) {
				initView();
				// The boolean passed to the detail request depends on whether the caller set the
				// "FuPinDetailActivity" extra.
				if (getIntent().getBooleanExtra("FuPinDetailActivity", false)) {
					DaoControler.getInstance(this).getInvestmentInfoDetail(mBorrowId, false);
				} else {
					DaoControler.getInstance(this).getInvestmentInfoDetail(mBorrowId, true);
				}
			}
			actualSalesChannels = getIntent().getExtras().getString("actualSalesChannels");
			mCanInvestNumSpecial = getIntent().getExtras().getString("INFO_ACTION_CAN_INVEST_NUM_SPECIAL");
			mIsSpecial = !TextUtils.isEmpty(mCanInvestNumSpecial) && (mCanInvestNumSpecial.equals("Y"));
		}
		textView_invest_confirm_title = (TextView) findViewById(R.id.textView_invest_confirm_title);
		ll_fupin_confirm_isyyjr = (LinearLayout) findViewById(R.id.ll_fupin_confirm_isyyjr);
		// The isYYJRLogin flag hides this block. The same flag later routes payment through
		// getYYJRPay and skips the balance-versus-amount checks.
		if (PersistTool.getBoolean("isYYJRLogin", false)) {
			ll_fupin_confirm_isyyjr.setVisibility(View.GONE);
		} else {
			ll_fupin_confirm_isyyjr.setVisibility(View.VISIBLE);
		}
		imageview_cash=(ImageView) findViewById(R.id.imageview_cash);
		imageview_cash.setOnClickListener(this);
		textView_invest_confirm_rate = (TextView) findViewById(R.id.textView_invest_confirm_rate);
		textView_invest_confirm_deadline = (TextView) findViewById(R.id.textView_invest_confirm_deadline);
		textView_invest_confirm__repay_style = (TextView) findViewById(R.id.textView_invest_confirm__repay_style);
		textView_invest_confirm_agreement = (TextView) findViewById(R.id.textView_invest_confirm_agreement);
		textView_invest_confirm_OK = (Button) findViewById(R.id.textView_invest_confirm_OK);
		imageview_msb_fupin_back = (ImageView) findViewById(R.id.imageview_msb_fupin_back);
		imageview_msb_fupin_back.setOnClickListener(this);

		checkBoxAgreement = (CheckBox) findViewById(R.id.checkBox_id_checked_agreement);
		checkBoxAgreement.setChecked(true);
		textView_invest_confirm_agreement.setOnClickListener(this);
		textView_invest_confirm_OK.setOnClickListener(this);

		// Sets the hint from the current minimum and step, which are still 0 here and are
		// refreshed after action 4.
		updateEditNumView();

	}
	private Map<String, Object> map =new HashMap<String, Object>();
	@Override
	protected void onResume() {
		super.onResume();
			// Picks up a coupon chosen on ChooseCouponActivity only while borrowName is true and
			// the shared "info" entry is non-empty. The entry is cleared right after reading so it
			// is consumed once.
			if (borrowName !=false&&!share.getInfo().get("info").equals("")) {       //查询是否选择优惠券
				map=share.getInfo();
				share.clearAll();
				// ordid holds the chosen coupon id and deductionValue its value as a string. The
				// latter is later parsed with Double.parseDouble, so it must stay numeric.
				ordid=map.get("info").toString();
				deductionValue=map.get("value").toString();
			}
	}
	/**
	 * Gates use of the coupon selection. Any edit to the amount, or a tap on plus or minus, resets
	 * it to false and clears the shared store, so a coupon never outlives an amount change.
	 */
	private boolean borrowName=false;
	@Override
	public void onResponseResult(List<ResultBase> resultInfoList, int actionId, int resultCode, int otherFlag) {
	// Action 84 carries a GotoInvestResultInfo. Code 0 stores the returned order id in indent and
	// issues gotoInvestData for it; any other code is treated as a failure and may offer a top-up.
	if(actionId==84) {
				if (resultCode == 2) {
					mProgressDialog.dismiss();
					String noNet = JalroDexApplication.getInstance().getResources().getString(R.string.tips_error_no_net_connected);
					ToastUtil.show(noNet);
				} else if (resultCode == 1) {
					if(resultInfoList.size()<=0){
						mProgressDialog.dismiss();
						return;
					}
					final GotoInvestResultInfo info = (GotoInvestResultInfo) resultInfoList.get(0);
					if (info.code ==0) {
						indent = info.orderId;
						DaoControler.getInstance(FuPinConfirmActivity.this).gotoInvestData(indent);
					} else {
						mProgressDialog.dismiss();
						mProgressDialog.cancel();
						// Shortfall = entered amount minus balance, rounded up to a minimum top-up
						// of 100. For example, 250 entered with 180 available gives 70, so left is
						// 100; 300 with 50 available gives 250, so left is 250. With no shortfall,
						// left stays 0.
						BigDecimal b1 = new BigDecimal(moneyValue3.toString());
						BigDecimal b2 = new BigDecimal(mInfo.usableSum);
						final Double money = b1.subtract(b2).doubleValue();
						double left = 0;
						if (money > 0 && money < 100) {
							left = 100;
						} else if (money >= 100) {
							left = money;
						}
						final String leftMoney = left + "";
						// If the entered amount is below the available balance, the failure cannot
						// be a shortfall, so only the server message is shown and no top-up is
						// offered.
						if (Double.parseDouble(mEditNum.getText().toString()) < Double.parseDouble(mInfo.usableSum)) {
							CMDialogUtil.showPromptDialog(this, info.msg);
							return;
						}
						CMDialogUtil.showConfirmDialog(FuPinConfirmActivity.this, null
								, info.msg
								, new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										// The top-up screen receives the shortfall and the current
										// balance. Without phone and ID verification, the user is
										// sent to verification instead.
										boolean hasPhoneAndIdNo = JalrodexCertificationHelper.getInstance().isHasPhoneAndIdNo();
										if (hasPhoneAndIdNo){
											Intent intent = new Intent(FuPinConfirmActivity.this, RechargeCashActivity.class);
											intent.putExtra("fragment","");
											intent.putExtra("LEFTMONEY",leftMoney);
											intent.putExtra("INTENT_ACTION_CAN_USE_NUM",mInfo.usableSum);
											startActivity(intent);
										} else {
											ToastUtil.show("请先身份认证");
											JalroDexApplication.getInstance().startActivity(ValidateUserAndPhoneActivity.class);
										}
									}
								});
					}
					if (info != null) {
						// Re-runs the automatic login after every successful action-84 reply,
						// whatever its code.
						AutoUserLoginControler.getInstance().userLoginAuto();
					}
				}
			}
		// Action 85 carries the user's usable and unusable coupons. On success both lists are
		// passed, along with the order id and borrow id, to ChooseCouponActivity, whose choice
		// returns through MyShared and onResume.
		if (actionId == 85) {
				if (resultCode == 2) {
					String noNet = JalroDexApplication.getInstance().getResources().getString(R.string.tips_error_no_net_connected);
					ToastUtil.show(noNet);
				} else if (resultCode == 1) {
					if (resultInfoList.size() <= 0) {
						return;
					}
			MyCouponNoUsedInfo info=(MyCouponNoUsedInfo) resultInfoList.get(0);
			if (info.getCode()==0) {
				listCoupon=new ArrayList<UsableUserCouponInfoes>();
				listCoupon=info.getUsableUserCouponInfoes();
				CMLog.d("listcoupon",listCoupon.toString());
				listCouponPast=new ArrayList<UnUsableUserCouponInfoes>();
				listCouponPast=info.getUnUsableUserCouponInfoes();
				mProgressDialog.dismiss();
				Intent intent =new Intent(FuPinConfirmActivity.this,ChooseCouponActivity.class);
				intent.putExtra("ordId",indent);
				intent.putExtra("INFO_ACTION_BORROW_ID",mBorrowId);
				intent.putExtra("listCoupon",( Serializable) listCoupon);
				intent.putExtra("listCouponPast",( Serializable) listCouponPast);
				startActivity(intent);
			}else {
				mProgressDialog.dismiss();
				ToastUtil.show(info.getMsg());
			}
					if (info != null) {
						AutoUserLoginControler.getInstance().userLoginAuto();
					}
				}
		}else

		if (actionId == 103) {
			mProgressDialog.dismiss();
			if (resultCode == 2) {
				String noNet = JalroDexApplication.getInstance().getResources().getString(R.string.tips_error_no_net_connected);
				ToastUtil.show(noNet);
			} else if (resultCode == 1) {
				if (resultInfoList.size() <= 0) {
					return;
				}
				YouYangLoginResultInfo resultBase = (YouYangLoginResultInfo) resultInfoList.get(0);
				// Code 20 on the action-103 reply means the data field holds a URL. It is opened
				// in YouYangWebActivity with isHow 1, and this screen finishes.
				if (resultBase != null && resultBase.code == 20) {

					String url = resultBase.data;
					Intent intent = new Intent(FuPinConfirmActivity.this, YouYangWebActivity.class);
					intent.putExtra("url", url);
					intent.putExtra("isHow", 1);
					startActivity(intent);
					finish();

				} else {
					ToastUtil.show(resultBase.msg);
				}

			}
		}
		if (actionId == 4) {
			if (mProgressDialog != null && mProgressDialog.isShowing()) {
				mProgressDialog.dismiss();
				mProgressDialog.cancel();
			}
			if (resultCode == 1) {
				if (resultInfoList.size() > 0) {
					// The detail reply is kept in mInfo. Until it arrives, the confirm and cash
					// buttons only show a loading toast and the text watcher shows a loading
					// message.
					mInfo = (InvestmentDetailResultInfo) resultInfoList.get(0);
					if (((InvestmentDetailResultInfo) mInfo).code == 0) {
						borrowStatus = ((InvestmentDetailResultInfo) mInfo).borrowStatus;
						CMLog.i(TAG, "最小投标值=" + mMinTenderedSum + "新手标=" + mIsSpecial);
						mMinTenderedSum = ((InvestmentDetailResultInfo) mInfo).minTenderedSum;
						minimumSubscriptionUnit = mInfo.minimumSubscriptionUnit;
						updateEditNumView();
						textView_invest_confirm_title
								.setText(((InvestmentDetailResultInfo) mInfo).borrowTitle);
						// The rate view is filled with the remaining investable amount and the
						// repay-style view with the user's usable balance, not with rate or
						// repayment text.
						textView_invest_confirm_rate
								.setText(StringFormatUtil.getMoneyValueFromBigDecimal(mInfo.investAmount));


						textView_invest_confirm__repay_style
								.setText(StringFormatUtil.getMoneyValueFromBigDecimal(mInfo.usableSum) + "元");
					} else {
						CMDialogUtil.showPromptDialog(this, "" + ((InvestmentDetailResultInfo) mInfo).msg);
					}
				}
			}
		} else if (actionId == 13) {
			if (mProgressDialog != null && mProgressDialog.isShowing()) {
				mProgressDialog.dismiss();
				mProgressDialog.cancel();
			}
			if (resultCode == 1) {
				if (resultInfoList.size() > 0) {
					GotoInvestResultInfo info = (GotoInvestResultInfo) resultInfoList.get(0);
					// The agreement box is checked again here because the box can be unticked
					// after the confirm tap, before this reply arrives.
					if (info.code==0) {
						// 是否同意 借款协议
						if (checkBoxAgreement.isChecked() == false) {
							CMDialogUtil.showPromptDialog(FuPinConfirmActivity.this, "请阅读并同意《平台借款协议》");
							return;
						}
						mProgressDialog = ProgressDialog.show(FuPinConfirmActivity.this, null, "正在支付…", true, false);
						// 银亿金融登录
						if (PersistTool.getBoolean("isYYJRLogin", false)) {
							DaoControler.getInstance(this).getYYJRPay(mEditNum.getText().toString(), mBorrowId + "",
									"" + info.orderId, "",codeId);
						} else {
							DaoControler.getInstance(this).investConfirm(mEditNum.getText().toString(), mBorrowId + "", "" + info.orderId, "",codeId);
						}
					}else {
						CMDialogUtil.showPromptDialog(this, info.msg);
					}

				}

			}
			/**
			 * 购买标的
			 */
		} else if (actionId == 14) {
			if (mProgressDialog != null && mProgressDialog.isShowing()) {
				mProgressDialog.dismiss();
				mProgressDialog.cancel();
			}
			if (resultCode == 1) {
				if (resultInfoList.size() > 0) {
					final InvestConfirmResultInfo info = (InvestConfirmResultInfo) resultInfoList.get(0);
					// On success the local invest counter is incremented and observers are
					// notified. InvestSuccessActivity is opened with type 1 for a newcomer listing
					// and type 2 otherwise, then this screen closes.
					if (info.code == 0) {
						if (mProgressDialog != null && mProgressDialog.isShowing()) {
							mProgressDialog.dismiss();
							mProgressDialog.cancel();
						}
						CurrentUserLoginData.getInstance().addInvestOneTime();
						onInvestOK.notifyObservers(INVEST_OK_FLAG); // 当投标OK后，就通知观察者
						// 新手标
						if (mIsSpecial) {
							JalroDexApplication.getInstance().startActivity(InvestSuccessActivity.class, "type", 1);
							// 通知新手标投标成功
							onSpecialInvestOK.notifyObservers(ON_SPECIAL_INVEST_OK_FLAG);
						} else {
							JalroDexApplication.getInstance().startActivity(InvestSuccessActivity.class, "type", 2);
						}

						finish();
					} else {
						if (mProgressDialog != null && mProgressDialog.isShowing()) {
							mProgressDialog.dismiss();
							mProgressDialog.cancel();
						}
						CMDialogUtil.showPromptDialog(this, info.msg);
						// onResume is called directly after a failed payment so that any pending
						// coupon selection in MyShared is read into ordid and deductionValue.
						onResume();
					}
				}
			}
		} else
		if (actionId == 73) {
			if (resultCode == 1) {
				if (resultInfoList.size() > 0) {
					RestAmountResultInfo resultBase = (RestAmountResultInfo) resultInfoList.get(0);
					if (resultBase != null) {
						textView_invest_confirm_deadline
								.setText(StringFormatUtil.getMoneyValueFromBigDecimal(resultBase.restAmt + "") + "元");

					}
				}
			} else if (resultCode == 2) {
				String noNet = JalroDexApplication.getInstance().getResources()
						.getString(R.string.tips_error_no_net_connected);
				ToastUtil.show(noNet);
			}
		}
		/**
		 * 优惠卡支付投标
		 */
		if (actionId == 86) {
				if (resultInfoList.size() > 0) {
					InvestConfirmResult1Info info = (InvestConfirmResult1Info) resultInfoList.get(0);
					if (info.code == 0) {
						if (mProgressDialog != null && mProgressDialog.isShowing()) {
							mProgressDialog.dismiss();
							mProgressDialog.cancel();
						}
						CurrentUserLoginData.getInstance().addInvestOneTime();
						onInvestOK.notifyObservers(INVEST_OK_FLAG); // 当投标OK后，就通知观察者
						// 新手标
						if (mIsSpecial) {
							JalroDexApplication.getInstance().startActivity(InvestSuccessActivity.class, "type", 1);
							// 通知新手标投标成功
							onSpecialInvestOK.notifyObservers(ON_SPECIAL_INVEST_OK_FLAG);
						} else {
							JalroDexApplication.getInstance().startActivity(InvestSuccessActivity.class, "type", 2);
						}

						finish();
					} else {
						if (mProgressDialog != null && mProgressDialog.isShowing()) {
							mProgressDialog.dismiss();
							mProgressDialog.cancel();
						}
						CMDialogUtil.showPromptDialog(this, info.msg);
						onResume();
					}
				}
		}
	}

	@Override
	public void onClickView(View view) {
		switch (view.getId()) {
			/** 同意借款协议 **/
			case R.id.textView_invest_confirm_agreement:
				// 数据统计
				TCAgent.onEvent(this, "投标-同意借款协议复选框");
				// Opens AgreementActivity with ACTION_NAME 12 to show the agreement text.
				JalroDexApplication.getInstance().startActivity(AgreementActivity.class,
						"ACTION_NAME", 12);
				break;
			/* 返 回 */
			case R.id.imageview_msb_fupin_back:
				finish();
				break;
			case R.id.imageview_cash:
				if (mInfo == null) {
					ToastUtil.show("加载中");
					return;
				}
				// Opens the top-up screen with only the current balance, with no shortfall amount,
				// unlike the shortage dialogs.
				Intent intent=new Intent(FuPinConfirmActivity.this,RechargeCashActivity.class);
				intent.putExtra("fragment","");
				intent.putExtra("INTENT_ACTION_CAN_USE_NUM",mInfo.usableSum);
				startActivity(intent);
				break;
			/* 提交借款申请 */
			case R.id.textView_invest_confirm_OK:
				TCAgent.onEvent(this, "投标-确认投标按钮");
				if (mInfo == null) {
					ToastUtil.show("加载中");
					return;
				}
				// Locks the button for 2000 ms to prevent repeated taps from sending duplicate
				// payment requests.
				CMButtonLockUtil.lockBtn(textView_invest_confirm_OK, 2000);
				/** 身份信息是否提供
				 *  是否绑定了手机号
				 **/
				if (borrowStatus == 2) {
					if (CurrentUserLoginData.getInstance().isHasIdNO() && CurrentUserLoginData.getInstance().isHasCellPhone()) {

					} else {
						JalroDexApplication.getInstance().startActivity(ValidateUserAndPhoneActivity.class);
						return;
					}
				} else {
					return;
				}
				// The first tap only reveals the amount field and forces the keyboard open (see
				// the else branch); validation runs on later taps.
				if (mLayoutEditNum.getVisibility() == View.VISIBLE) {
					moneyValue3 = mEditNum.getText().toString();
					// deletePoint turns the remaining investable amount into a form that
					// Double.parseDouble accepts for the upper-bound check.
					investAmount = StringFormatUtil.deletePoint(mInfo.investAmount);

					if (!TextUtils.isEmpty(moneyValue3) && StringFormatUtil.investMoneyGreater100(Integer.valueOf(moneyValue3))) {
						if (StringFormatUtil.investMoneyCheck100(Integer.valueOf(moneyValue3)) == false) {
							ToastUtil.show(mMinTenderedSum + "元起投，" + minimumSubscriptionUnit + "元递增");
							return;
						}
						if ((Double.parseDouble(moneyValue3) > Double.parseDouble(investAmount))) {
							ToastUtil.show("超过最大可投金额");
							return;
						}
						if (checkBoxAgreement.isChecked() == false) {
							CMDialogUtil.showPromptDialog(FuPinConfirmActivity.this, "请阅读并同意《平台借款协议》");
							return;
						}
						// Amounts must equal the minimum or exceed it by a whole number of steps.
						// With a minimum of 100 and a step of 50: 250 passes ((250-100)%50 = 0),
						// 275 fails (remainder 25), 80 fails as below the minimum, and exactly 100
						// skips both branches.
						if (Double.parseDouble(moneyValue3) > mMinTenderedSum) {
							if (((Double.parseDouble(moneyValue3) - mMinTenderedSum) % minimumSubscriptionUnit) != 0) {
								CMDialogUtil.showDialog(this, "提示", mMinTenderedSum + "元起投," + minimumSubscriptionUnit + "元递增", null, null, false);
								return;
							}
						} else if (Double.parseDouble(moneyValue3) < mMinTenderedSum) {
							CMDialogUtil.showDialog(this, "提示", mMinTenderedSum + "元起投,"
									+ minimumSubscriptionUnit + "元递增", null, null, false);
							return;
						}
						// 是否需要充值
						if (Double.parseDouble(moneyValue3) - Double.parseDouble(deductionValue) > Double.parseDouble(mInfo.usableSum)
								&& !PersistTool.getBoolean("isYYJRLogin", false)) {
							BigDecimal b1 = new BigDecimal(moneyValue3.toString());
							BigDecimal b2 = new BigDecimal(mInfo.usableSum);
							// The shortfall here ignores the deduction. In the example above,
							// money is 500-450 = 50, so left becomes 100, and since 50-20 = 30 > 0
							// with money < 100, the message mentioning the 100 minimum is chosen.
							Double money = b1.subtract(b2).doubleValue();
							double left = 0;
							if (money > 0 && money < 100) {
								left = 100;
							} else if (money >= 100) {
								left = money;
							}
							final String leftMoney = left + "";
							String msg = "";
							if (money - Double.parseDouble(deductionValue) > 0 && money < 100) {
								msg = String.format("余额不足，还需充值%s元（单笔最小充值金额为100元）。"
										, StringFormatUtil.getMoneyValueFromBigDecimal(leftMoney));
							} else if (money - Double.parseDouble(deductionValue) >= 100) {
								msg = String.format("余额不足，还需充值%s元"
										, StringFormatUtil.getMoneyValueFromBigDecimal(leftMoney));
							}
							CMDialogUtil.showConfirmDialog(this, null
									, msg
									, new View.OnClickListener() {
										@Override
										public void onClick(View v) {
											boolean hasPhoneAndIdNo = JalrodexCertificationHelper.getInstance().isHasPhoneAndIdNo();
											if (hasPhoneAndIdNo) {
												Intent intent = new Intent(FuPinConfirmActivity.this, RechargeCashActivity.class);
												intent.putExtra("fragment", "");
												intent.putExtra("LEFTMONEY", leftMoney);
												intent.putExtra("INTENT_ACTION_CAN_USE_NUM", mInfo.usableSum);
												startActivity(intent);
											} else {
												ToastUtil.show("请先身份认证");
												JalroDexApplication.getInstance().startActivity(ValidateUserAndPhoneActivity.class);
											}
										}
									});
							return;
						}
						// Without phone and ID verification, the certification dialog and a
						// confirm dialog leading to ValidateUserAndPhoneActivity are both shown,
						// and payment stops.
						if (!JalrodexCertificationHelper.getInstance().isHasPhoneAndIdNo()) {
							JalrodexCertificationHelper.getInstance().showCertificationDialog(FuPinConfirmActivity.this);
							CMDialogUtil.showConfirmDialog(this, "提示", "请先身份认证"
									, new View.OnClickListener() {
										@Override
										public void onClick(View v) {
											JalroDexApplication.getInstance().startActivity(ValidateUserAndPhoneActivity.class);
										}
									});
							return;
						}
						hideSoftInputFromWindow();
						// 提交借款申请
						mProgressDialog = ProgressDialog.show(this, null, "正在支付…", true, false);
						// The coupon route is used only when ordid is neither the "没有选" marker nor
						// empty and borrowName is still true. It pays directly with the stored
						// order id (indent) and the coupon id.
						if(!"没有选".equals(ordid)){
							if(!ordid.isEmpty()){
								if(borrowName!=false){
									DaoControler.getInstance(FuPinConfirmActivity.this).investConfirm(mEditNum.getText().toString(), mBorrowId + "",
											indent + "", "", ordid, codeId);
									return;
								}
							}
						}
							// Without a usable coupon, gotoInvest is requested with the amount,
							// borrow id and the sales channel from the intent.
							DaoControler.getInstance(FuPinConfirmActivity.this).gotoInvest(moneyValue3, mBorrowId + "", actualSalesChannels);

					} else {
						ToastUtil.show(mMinTenderedSum + "元起投，" + minimumSubscriptionUnit + "元递增");


					}
				} else {
					mLayoutEditNum.setVisibility(View.VISIBLE);
					mEditNum.requestFocus();
					mInputMethodManager.showSoftInput(mEditNum, InputMethodManager.SHOW_FORCED);
				}
				break;
			case R.id.button_edit_num_del:
				{
					// Clearing the coupon selection before changing the amount keeps a coupon
					// chosen for one amount from being applied to another.
					share.clearAll();
					borrowName=false;
				TCAgent.onEvent(this, "投标-减少投标金额按钮");
				String moneyValue = mEditNum.getText().toString();
				if (!TextUtils.isEmpty(moneyValue)) {
					// Steps down by minimumSubscriptionUnit using the StringFormatUtil helper. An
					// empty field is left unchanged. The cursor is moved to the end of the new
					// text.
					int valueResult = StringFormatUtil.investMoneyMinusAny(Integer.valueOf(moneyValue),
							minimumSubscriptionUnit);
					mEditNum.setText("" + valueResult);
					mEditNum.setSelection(String.valueOf(valueResult).length());
				}
				break;
			}
			case R.id.button_edit_num_add:
			{
				// 数据统计
				TCAgent.onEvent(this, "投标-增加投标金额按钮");
				share.clearAll();
				borrowName=false;
				String moneyValue = mEditNum.getText().toString();
				int valueResult;
				if (!TextUtils.isEmpty(moneyValue)) {
					valueResult = StringFormatUtil.investMoneyAddAny(Integer.valueOf(moneyValue),
							minimumSubscriptionUnit);
				} else {
					// An empty field is treated as 0 before the step is added.
					valueResult = StringFormatUtil.investMoneyAddAny(0, minimumSubscriptionUnit);
				}
				mEditNum.setText("" + valueResult);
				mEditNum.setSelection(String.valueOf(valueResult).length());
				break;
			}
			case R.id.jalrodex_edit_referee_no:
				changeScrollView();
				break;
		}
	}

	private void changeScrollView() {
		CMLog.d(TAG, "changeScrollView()");
		// The posted runnable has an empty body, so only the log call has a visible effect.
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
			}
		}, 300);
	}

	/**
	 * 隐藏软键盘
	 */
	private void hideSoftInputFromWindow() {
		// Uses the amount layout's window token, so mLayoutEditNum must already be bound by
		// initView.
		mInputMethodManager.hideSoftInputFromWindow(mLayoutEditNum.getWindowToken(), 0);
	}

	private String indent = "";

	private void initView() {
		View mButtonAdd = findViewById(R.id.button_edit_num_add);
		View mButtonDel = findViewById(R.id.button_edit_num_del);
		mLayoutEditNum = findViewById(R.id.layout_edit_num);
		mEditNum = (EditText) findViewById(R.id.textView_edit_num);

		mTextViewTips = (TextView) findViewById(R.id.textView_invest_confirm_lend_num);

		// Numeric-only input, so Integer.valueOf and Double.parseDouble on this text see only
		// digits, unless the text is empty.
		mEditNum.setInputType(InputType.TYPE_CLASS_NUMBER);

		mEditNum.clearFocus();

		// Focus goes to the parent so the amount field does not take focus, and the keyboard does
		// not open, when the screen first appears.
		View view = findViewById(R.id.textView_edit_num_parent);
		view.requestFocus();
		mEditNum.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				changeScrollView();
			}
		});

		mButtonDel.setOnClickListener(this);
		mButtonAdd.setOnClickListener(this);

		mInputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

		final View activityRootView = findViewById(R.id.activityRoot);
		// Runs on every layout pass. For status-2 listings, when the window's root view is more
		// than 100 px taller than this layout, it refreshes the earnings tip and keeps the amount
		// layout visible.
		activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(
				new ViewTreeObserver.OnGlobalLayoutListener() {
					@Override
					public void onGlobalLayout() {

						/* 身份信息是否提供 **/
						if (borrowStatus == 2) {
							final int heightDiff = activityRootView.getRootView().getHeight()
									- activityRootView.getHeight();
							if (heightDiff > 100) {
								double doubleEarnNum = 0.00;
								String moneyValue = mEditNum.getText().toString();
								moneyValue.isEmpty();
								// 收益
								final String earnValue;
								// Earnings are recomputed only for an amount that passes the
								// StringFormatUtil checks and exceeds neither the remaining
								// investable amount (commas removed) nor the balance. Otherwise
								// the earlier tip text stays.
								if (!TextUtils.isEmpty(moneyValue)
										&& !TextUtils.isEmpty(moneyValue)
										&& StringFormatUtil.investMoneyGreater100(Integer
										.valueOf(moneyValue))
										&& StringFormatUtil.investMoneyCheck100(Integer
										.valueOf(moneyValue))
										&& !(Double.parseDouble(moneyValue) > Double
										.parseDouble(mInfo.investAmount.replaceAll(",", ""))) &&
										!(Double.parseDouble(moneyValue) > Double.parseDouble(mInfo.usableSum))) {
									doubleEarnNum = Double.parseDouble(moneyValue);
									String maturityEarnNum = StringFormatUtil
											.getMaturityEarnNum(
													Integer.parseInt(((InvestmentDetailResultInfo) mInfo).paymentMode),
													doubleEarnNum,
													((InvestmentDetailResultInfo) mInfo).borrowAmount,
													((InvestmentDetailResultInfo) mInfo).annualRate,
													((InvestmentDetailResultInfo) mInfo).deadline);
									earnValue = maturityEarnNum;
									mTextViewTips.setText(earnValue + "元");
								}
								mLayoutEditNum.setVisibility(View.VISIBLE);
							}
						}
					}
				});
		// Caps the field at 9 characters and shows a toast when more is typed, which keeps
		// Integer.valueOf on this text within int range.
		CMAndroidViewUtil.editTextSetMaxLength(mEditNum, 9, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ToastUtil.show("您输入金额过大");
			}
		});
		mEditNum.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Any text change drops the coupon selection, so the coupon must be chosen again
				// for the new amount.
				share.clearAll();
				borrowName=false;
				// 收益
				String value = "0.00元";

				if (mInfo != null) {
					String moneyValue = s.toString();
					// An empty field or "0" shows 0.00 and resets deductionValue to "0", so the
					// later balance check subtracts no deduction.
					if ((!TextUtils.isEmpty(moneyValue)) && (!"0".equals(moneyValue))) {
						double doubleEarnNum = 0.00;
						doubleEarnNum = Double.parseDouble(moneyValue);

						// Over the remaining investable amount, only a toast is shown and the
						// method returns, leaving the previous earnings tip on screen.
						if ((doubleEarnNum > Double.parseDouble(mInfo.investAmount.replaceAll(",", "")))){
							ToastUtil.show("超过最大可投金额" + mInfo.investAmount + "元");
							return;
						}

						// 是否需要充值
						if ((doubleEarnNum > Double.parseDouble(mInfo.usableSum))
								&& !PersistTool.getBoolean("isYYJRLogin", false)) {
							value = "0.00元";
							mTextViewTips.setText(value);
							ToastUtil.show("你输入的金额超过了账户余额" + mInfo.usableSum + "元");
							return;
						}

						doubleEarnNum = Double.parseDouble(moneyValue);
						//						收益计算
						String maturityEarnNum = StringFormatUtil.getMaturityEarnNum(Integer
										.parseInt(((InvestmentDetailResultInfo) mInfo).paymentMode),
								doubleEarnNum,
								((InvestmentDetailResultInfo) mInfo).borrowAmount,
								((InvestmentDetailResultInfo) mInfo).annualRate,
								((InvestmentDetailResultInfo) mInfo).deadline);
						value = maturityEarnNum + "元";


					} else {
						value = "0.00元";
						deductionValue = "0";
					}
				} else {
					value = "正在加载标的详情";
				}
				mTextViewTips.setText(value);
			}
		});
	}

	/**
	 * Opens the share dialog built from the given share info, then logs the collected statistics
	 * JSON.
	 */
	private void share(final ShareInfoResultInfo info) {
		CMShareDialog.showAlert(FuPinConfirmActivity.this, ShareContentUtil.getShareContentInfo(info), null);
		CMLog.d(TAG, "StatisticsJson=" + StatisticsJsonDao.getInstance().getStatisticsJsonString());
	}

	private void updateEditNumView() {
		// Hint text that reflects the current minimum and step. It is called again after the
		// detail reply updates them.
		mEditNum.setHint(mMinTenderedSum + "元起投 " + " " + minimumSubscriptionUnit + "元递增");
	}

	/**
	 * Coupon deduction as a numeric string. It defaults to "0" so Double.parseDouble in the
	 * balance check always has a number.
	 */
	private String deductionValue="0";
	/**
	 * Selected coupon id. An empty string means no coupon is selected.
	 */
	private String ordid = "";
	private String actualSalesChannels;
	private String investAmount;
	private List<UsableUserCouponInfoes> listCoupon;
	private List<UnUsableUserCouponInfoes> listCouponPast;
	private String codeId;
	/**
	 * Amount read at the last validated confirm tap. The action-84 failure handler reuses it to
	 * compute the top-up shortfall.
	 */
	private String moneyValue3;
}

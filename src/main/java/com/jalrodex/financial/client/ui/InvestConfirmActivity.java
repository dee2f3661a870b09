/*
 * Runs the screen where a user enters an amount for one borrow item, applies a coupon (picked
 * automatically or in a chooser) and submits the investment. onCreate reads the intent extras and
 * starts loading the item detail, the unused-coupon list and the coupon count. Replies come back
 * through onResponseResult, which branches on tag to fill the screen and to move the order through
 * its steps: place order, get order id, confirm, then open the returned payment page and finish.
 * The amount watcher, onActivityResult, onResume and the submit path all read and write the shared
 * fields ordid, borrowName, indent and the deduction values, so a change to one of these fields
 * affects every path.
 */
package com.jalrodex.financial.client.ui;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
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
import com.jalrodex.financial.client.controler.DaoControler;
import com.jalrodex.financial.client.dao.StatisticsJsonDao;
import com.jalrodex.financial.client.data.CurrentUserLoginData;
import com.jalrodex.financial.client.info.CePingResultInfo;
import com.jalrodex.financial.client.info.ChangeUnderlyingInfo;
import com.jalrodex.financial.client.info.GotoInvestResultInfo;
import com.jalrodex.financial.client.info.InvestConfirmResult1Info;
import com.jalrodex.financial.client.info.InvestConfirmResultInfo;
import com.jalrodex.financial.client.info.InvestmentDetailResultInfo;
import com.jalrodex.financial.client.info.MyCouponCountInfo;
import com.jalrodex.financial.client.info.MyCouponNoUsedChildInfo;
import com.jalrodex.financial.client.info.MyCouponNoUsedInfo;
import com.jalrodex.financial.client.info.RestAmountResultInfo;
import com.jalrodex.financial.client.info.ShareInfoResultInfo;
import com.jalrodex.financial.client.info.UnUsableUserCouponInfoes;
import com.jalrodex.financial.client.info.UsableUserCouponInfoes;
import com.jalrodex.financial.client.info.YouYangLoginResultInfo;
import com.jalrodex.financial.client.listener.RequestResultListener;
import com.jalrodex.financial.client.observer.JalrodexObservable;
import com.jalrodex.financial.client.share.MyShared;
import com.jalrodex.financial.client.ui.activity.news.ChooseCouponActivity;
import com.jalrodex.financial.client.ui.adapter.OrderDetailAlert;
import com.jalrodex.financial.client.util.NetworkUtil;
import com.jalrodex.financial.client.util.RefereeHelper;
import com.jalrodex.financial.client.util.ShareContentUtil;
import com.jalrodex.financial.client.util.StringFormatUtil;
import com.jalrodex.financial.client.util.JalrodexCertificationHelper;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

/**
 * 投资确认页面
 */
public class InvestConfirmActivity extends JalrodexBaseActivity implements RequestResultListener, Observer
{

	/**
	 * Intent extra key for the borrow id, read in onCreate and passed on to the coupon chooser.
	 */
	public static final String INFO_ACTION_BORROW_ID = "INFO_ACTION_BORROW_ID";
	public static final String INFO_ACTION_TITLE = "INFO_ACTION_TITLE";
	public static final String INFO_ACTION_CAN_INVEST_NUM = "INFO_ACTION_CAN_INVEST_NUM";
	/**
	 * Intent extra key read in onCreate: only the exact value "Y" sets mIsSpecial, which hides the
	 * referee block.
	 */
	public static final String INFO_ACTION_CAN_INVEST_NUM_SPECIAL = "INFO_ACTION_CAN_INVEST_NUM_SPECIAL";
	private static final String TAG = "InvestConfirmActivity";
	private static final int REQURY_TARGET_UPDATE = 1;
	private static final int REQURY_TARGET_CHACK = 1;
	/**
	 * Notified with INVEST_OK_FLAG after an order confirmation reply succeeds (tags 14 and 86), so
	 * observers registered on it can refresh.
	 */
	public static JalrodexObservable onInvestOK = new JalrodexObservable();
	public static String INVEST_OK_FLAG = "INVEST_OK_FLAG";
	public static JalrodexObservable onSpecialInvestOK = new JalrodexObservable();
	public static String ON_SPECIAL_INVEST_OK_FLAG = "ON_SPECIAL_INVEST_OK_FLAG";
	private EditText mEditNum;
	private TextView textView_invest_confirm_coupon;
	private TextView textView_invest_confirm_agreement;
	private TextView textView_invest_confirm_agreement_zijin;
	private TextView textView_invest_confirm_agreement_zrx;
	private ScrollView sl_center;
	private Button textView_invest_confirm_OK;
	private InvestmentDetailResultInfo mInfo;
	private CePingResultInfo mCePingInfo;
	private TextView textView_invest_confirm_rat;
	private TextView textView_invest_confirm_rate;
	private TextView textView_invest_confirm_deadline;
	private TextView mTextViewTips;
	private String phoneNO;
	private EditText mPhoneNumberView;
	private ProgressDialog mProgressDialog;
	private int mBorrowId;
	private CheckBox checkBoxAgreement;
	private boolean isFupin;
	/**
	 * Holds the coupon choice under the keys "info" (coupon id) and "value" (deduction).
	 * onActivityResult and onResume copy it into map and then clear it, so each stored choice is
	 * applied once. Every edit of the amount also clears it.
	 */
	private MyShared share;//优惠券
	private String actualSalesChannels;//渠道ID
	private int borrowStatus;
	private TextView textView_invest_confirm_title;
	/**
	 * Usable coupon count as text, taken from the tag 884 reply and shown in the coupon label when
	 * no coupon is in use; stays "0" until that reply arrives.
	 */
	private String accountCoupon = "0";
	private RelativeLayout rl_invest_confirm_back;
	private Map<String, Object> map = new HashMap<String, Object>();
	/**
	 * Selected coupon id. "0" means the auto-pick found none, "" means the chooser stored an empty
	 * choice, and the literal 没有选 marks a return with nothing stored. Submit treats the marker, an
	 * empty value or borrowName false as no coupon.
	 */
	private String ordid = "";
	/**
	 * Order id from a successful tag 84 or 844 reply. While it is empty, the coupon submit path
	 * places a new order instead of confirming an existing one.
	 */
	private String indent = "";
	private List<UsableUserCouponInfoes> listCoupon;
	private List<UnUsableUserCouponInfoes> listCouponPast;
	/**
	 * Deduction subtracted from the typed amount for the payable label. It is reset to 0 on each
	 * edit and set from deductionValue after a manual coupon pick.
	 */
	private double deducValue1 = 0;
	/**
	 * Amount text captured when a button is pressed. The tag 118 handler reuses it to resume the
	 * order after the risk assessment update.
	 */
	private String moneyValue3;
	private String investAmount;
	private String totalNum;
	/**
	 * Set only when the underlying-change screen returns 101. Once it is non-null, the detail
	 * button shows the returned list instead of fetching it again.
	 */
	private String result;
	/**
	 * True while a coupon is in use, whether set by the auto-pick or by opening the coupon lookup.
	 * It gates the coupon order path at submit and the coupon re-read in onResume.
	 */
	private boolean borrowName = false;
	/**
	 * Deduction of the coupon chosen by the auto-pick, used to show amount minus deduction.
	 */
	private Double value;
	private LinearLayout ll_invest_confirm;
	private LinearLayout ll_yingxiao;
	private RelativeLayout rlUnderlyingTbqr;
	private TextView tvTenderXgbdmx;
	private TextView tvTenderCkbdbdmx;
	private List<Integer> borrowIds;
	private List<ChangeUnderlyingInfo.DataBean.BorrowItemsBean> borrowItems;
	private int mRestAmt = 0;
	private String mCanInvestNumSpecial = "";
	/**
	 * Minimum amount and step from the item detail. Both are 0 until the tag 4 reply arrives, so
	 * the first hint shows zeros.
	 */
	private int mMinTenderedSum = 0;
	private int minimumSubscriptionUnit;
	private ProgressBar progressBar1;
	private ImageView imageview_progress;
	private boolean mIsSpecial;
	/**
	 * Deduction of a manually picked coupon, as text. It is reset to "0" when the amount is
	 * cleared.
	 */
	private String deductionValue = "0";
	private String codeId;
	private String insuranceFlag;
	private String target;
	private String combinationName;
	private TextView textViewInvestConfirmAgreementDzqm;
	private TextView textView_invest_confirm_agreement_fxtss;

	/**
	 * Term from the intent extra "deadline". It is parsed as an int on every edit, and a value of
	 * 9 or more turns on the coupon auto-pick.
	 */
	private String deadline;
	/**
	 * Items from the tag 119 reply, filtered by the returned id list, shown by yjDialog.
	 */
	private ArrayList<ChangeUnderlyingInfo.DataBean.BorrowItemsBean> borrowItemsBeanString = new ArrayList<ChangeUnderlyingInfo.DataBean.BorrowItemsBean>();
	/**
	 * Items returned with resultCode 101 from the underlying-change screen.
	 */
	private ArrayList<ChangeUnderlyingInfo.DataBean.BorrowItemsBean> borrowItemsBeanStringNew = new ArrayList<ChangeUnderlyingInfo.DataBean.BorrowItemsBean>();
	/**
	 * Unused coupons from tag 821 replies, given to the auto-pick on every amount edit. Replies
	 * are appended without clearing, so the list keeps every reply received during this screen's
	 * life.
	 */
	private ArrayList<MyCouponNoUsedChildInfo> myCouponNoUsedChildInfoList = new ArrayList<MyCouponNoUsedChildInfo>();
	// 输入框获得焦点时调用,延时任务目前为空
	private void changeScrollView()
	{
		CMLog.d(TAG, "changeScrollView()");
		Handler handler = new Handler();
		handler.postDelayed(new Runnable()
		{

			@Override
			public void run()
			{

			}
		}, 300);

	}

	private void hideSoftInputFromWindow()
	{

	}

	/**
	 * Hides the confirm row and the referee block when the persisted flag isYYJRLogin is true, and
	 * shows them otherwise. onCreate sets ll_yingxiao again right after calling this.
	 */
	private void getView()
	{
		if (PersistTool.getBoolean("isYYJRLogin", false))
		{

			ll_invest_confirm.setVisibility(View.GONE);
			ll_yingxiao.setVisibility(View.GONE);
		}
		else
		{
			ll_invest_confirm.setVisibility(View.VISIBLE);
			ll_yingxiao.setVisibility(View.VISIBLE);
		}

	}


	/**
	 * Binds the amount field and its listeners. onCreate calls it only when no detail has been
	 * loaded yet. mEditNum is bound here, and updateEditNumView and the watcher depend on that.
	 */
	private void initView()
	{
		ll_invest_confirm = (LinearLayout) findViewById(R.id.ll_invest_confirm);
		// Tapping this row runs the coupon lookup branch of onClickView.
		ll_invest_confirm.setOnClickListener(this);
		progressBar1 = (ProgressBar) findViewById(R.id.progressBar1);
		mEditNum = (EditText) findViewById(R.id.textView_edit_num);
		mTextViewTips = (TextView) findViewById(R.id.textView_invest_confirm_lend_num);
		// Digits only, so the Integer.parseInt and Integer.valueOf calls on this text see no signs
		// or decimal points.
		mEditNum.setInputType(InputType.TYPE_CLASS_NUMBER);
		mEditNum.clearFocus();
		mEditNum.setOnFocusChangeListener(new View.OnFocusChangeListener()
		{

			@Override
			public void onFocusChange(View v, boolean hasFocus)
			{
				changeScrollView();

			}
		});

		// Caps input at 9 digits and shows a too-large toast when the cap is hit. The largest
		// entry, 999999999, still fits an int (limit 2147483647), so Integer.valueOf at submit
		// cannot overflow.
		CMAndroidViewUtil.editTextSetMaxLength(mEditNum, 9, new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{

				ToastUtil.show(
						"您输入金额过大");
			}
		});


		mEditNum.addTextChangedListener(new TextWatcher()
		{

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{

			}

			@Override
			public void afterTextChanged(Editable s)
			{
				// Drops any stored manual coupon choice, because it was made for the previous
				// amount.
				share.clearAll();
				// 期限不少于9时自动挑选最优优惠券
				if(Integer.parseInt(deadline)>=9){
					// Asks ChooseBestCouponUtils for a coupon id for the typed amount, reads that
					// coupon's deduction from the same instance, then clear() resets the instance
					// for the next edit.
					ordid = ChooseBestCouponUtils.getInstance().getOrdid(myCouponNoUsedChildInfoList, s.toString())+"";
					value = ChooseBestCouponUtils.getInstance().getValue();

				}else{
					ordid = "0";
				}


				ChooseBestCouponUtils.getInstance().clear();



				// Any id other than "0" counts as a coupon in use. "0" shows the plain coupon
				// count instead.
				if(ordid!=null&&!ordid.equals("0")){
					textView_invest_confirm_coupon.setText("已使用优惠券");
					borrowName = true;
				}else if(ordid!=null&&ordid.equals("0")){//没有可用优惠券
					borrowName = false;
					textView_invest_confirm_coupon.setText("您有" + accountCoupon + "张优惠券");
				}
				CMLog.e("tag", "ordid是：" + ordid);

				if(mInfo !=null){
					String moneyInfo = s.toString();
					deducValue1=0;
					// An empty field counts as 0. deducValue1 was just zeroed, so deducValueStr is
					// simply the formatted amount.
					double d = !moneyInfo.isEmpty() ? Double.parseDouble(moneyInfo) : 0;

					String deducValueStr = StringFormatUtil.getMoneyValueFromBigDecimal(d - deducValue1 + "");
					StringFormatUtil.getMoneyValueFromBigDecimal(moneyInfo);
					if(!TextUtils.isEmpty(moneyInfo) && !"0".equals(moneyInfo)){
						double amout = Double.parseDouble(moneyInfo);
						// Expected earnings from the item's payment mode, total, annual rate and
						// term, applied to the typed amount.
						String earnMoney = StringFormatUtil
								.getMaturityEarnNum(Integer.parseInt(mInfo.paymentMode), amout,
										mInfo.borrowAmount, mInfo.annualRate, mInfo.deadline);
						mTextViewTips.setText(earnMoney + "");
						// With an auto-picked coupon, the payable amount is the typed amount minus
						// value. For example, 1000 with a coupon worth 20 shows 980元; without a
						// coupon it shows 1000元.
						if(ordid!=null&&!ordid.equals("0")){
							String deducValueStr1 = StringFormatUtil.getMoneyValueFromBigDecimal((Double.parseDouble(s.toString())-value) + "");
							textView_invest_confirm_rat.setText(deducValueStr1+"元");
						}else{
							textView_invest_confirm_rat.setText(deducValueStr+"元");
						}
					}else{
						mTextViewTips.setText("0.00");
						deductionValue = "0";
						textView_invest_confirm_rat.setText("0.00"+"元");
					}
				}else{
					// While mInfo is null (no detail yet), shows a loading text instead of
					// earnings.
					mTextViewTips.setText("正在加载标的详情");
				}
			}
		});

	}

	/**
	 * Opens the share dialog with content built from info and logs the current statistics JSON.
	 */
	private void share(ShareInfoResultInfo info)
	{
		CMShareDialog.showAlert(this, ShareContentUtil.getShareContentInfo(info), null);
		CMLog.d(TAG, "StatisticsJson=" + StatisticsJsonDao.getInstance().getStatisticsJsonString());
	}

	/**
	 * resultCode 101 carries the changed underlying list and a new total. resultCode 1 re-reads
	 * the coupon choice kept in share.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);

		if(resultCode==101){
			borrowItemsBeanStringNew.clear();
			 result = data.getStringExtra("result");
			 totalNum = data.getStringExtra("totleNum");
			borrowItemsBeanStringNew = (ArrayList<ChangeUnderlyingInfo.DataBean.BorrowItemsBean>) data.getSerializableExtra("borrowItemsBeanStringNew");
			// Setting the text fires the amount watcher, so earnings and the auto-picked coupon
			// are recomputed for the new total.
			mEditNum.setText(totalNum);
		}else if(resultCode==1){
			if (share.getInfo().get("info") != ""){
				// Copies the choice out and clears share, so onResume does not apply the same
				// choice a second time.
				map = share.getInfo();
				share.clearAll();
				ordid = map.get("info").toString();
				deductionValue = map.get("value").toString();
				if("".equals(ordid)){
					textView_invest_confirm_coupon.setText("您有" + accountCoupon + "张优惠券");
				}else{
					textView_invest_confirm_coupon.setText("已使用优惠券");
					String moneyInfo2 = mEditNum.getText().toString();
					// Payable amount is the amount minus the chosen deduction. For example, 500
					// with deduction "30" gives 470.
					double d2 = !moneyInfo2.equals("") ? Integer.parseInt(moneyInfo2) : 0;
					deducValue1 = Double.parseDouble(deductionValue);
					String deducValueStr2 = StringFormatUtil.getMoneyValueFromBigDecimal(d2 - deducValue1 + "");
					textView_invest_confirm_rat.setText(deducValueStr2 + "元");
				}
			}else {
				textView_invest_confirm_coupon.setText("您有" + accountCoupon + "张优惠券");
				// This marker makes submit take the no-coupon path. The payable label shows the
				// raw amount with ".0" appended.
				ordid = "没有选";
				textView_invest_confirm_rat.setText(mEditNum.getText().toString() + ".0" + "元");
			}

		}

	}

	/**
	 * Dispatches taps. Submit checks rules in a fixed order, and the first failure shows a message
	 * and returns before any request is sent.
	 */
	@Override
	public void onClickView(View v)
	{
		Intent intent;

		switch (v.getId())
		{
			case R.id.rl_invest_confirm_back:
				finish();
				break;

			case R.id.jalrodex_edit_referee_no:
				changeScrollView();
				break;

			case R.id.textView_invest_confirm_OK:
				// Analytics event for the confirm tap, then the referee phone is read for the
				// confirm call.
				TCAgent.onEvent(this, "投标-确认投标按钮");
				if (mInfo == null)
				{
					ToastUtil.show("加载中");
					return;
				}
				phoneNO = mPhoneNumberView.getText().toString();

				// 防止多次点击
				CMButtonLockUtil.lockBtn(textView_invest_confirm_OK, 2000);

				// 标的状态为2时才可投标
				if (borrowStatus == 2){
					// 判断是否认证
					if(CurrentUserLoginData.getInstance().isHasIdNO() && CurrentUserLoginData.getInstance().isHasCellPhone()){
						// Upper bound is the item's investAmount with its decimal part removed by
						// StringFormatUtil.deletePoint. The two StringFormatUtil amount checks run
						// first and share the minimum/step message.
						moneyValue3 = mEditNum.getText().toString();
						investAmount = StringFormatUtil.deletePoint(mInfo.investAmount);
						if(TextUtils.isEmpty(moneyValue3) || !StringFormatUtil.investMoneyGreater100(Integer.valueOf(moneyValue3))){
							ToastUtil.show(mMinTenderedSum + "元起投，" + minimumSubscriptionUnit + "元递增");
							return;

						}else if(!StringFormatUtil.investMoneyCheck100(Integer.valueOf(moneyValue3))){
							ToastUtil.show(mMinTenderedSum + "元起投，" + minimumSubscriptionUnit + "元递增");
							return;
						}
						else if(Double.parseDouble(moneyValue3) > Double.parseDouble(investAmount)){
							ToastUtil.show("超过最大可投金额");
							return;
						}
						else if(!checkBoxAgreement.isChecked())
						{
							ToastUtil.showShortTime("请先阅读并同意以上信息");
							return;
						}
						else if (Double.parseDouble(moneyValue3) % minimumSubscriptionUnit != 0)
						{
							CMDialogUtil.showDialog(this, "提示", mMinTenderedSum + "起投," + minimumSubscriptionUnit + "递增", null, null, false);
							return;
						}
						else if (Double.parseDouble(moneyValue3) < mMinTenderedSum)
						{
							CMDialogUtil.showDialog(this, "提示", mMinTenderedSum + "起投," + minimumSubscriptionUnit + "递增", null, null, false);
							return;
						}
						else if (!JalrodexCertificationHelper.getInstance().isHasPhoneAndIdNo())
						{
							// Shows both the helper's certification dialog and a confirm dialog
							// whose button opens the verification screen.
							JalrodexCertificationHelper.getInstance().showCertificationDialog(this);
							CMDialogUtil.showConfirmDialog(this, "提示", "请先身份认证", new View.OnClickListener()
							{

								@Override
								public void onClick(View v)
								{
									JalroDexApplication.getInstance().startActivity(ValidateUserAndPhoneActivity.class);
									return;
								}
							});
							return;
						}
						else{
							// The progress dialog is dismissed at the start of onResponseResult
							// when the reply arrives.
							mProgressDialog = ProgressDialog.show(this, null, "正在支付…", true, false);

							// 选了优惠券时走优惠券下单流程
							if(!"没有选".equals(ordid)&&!ordid.isEmpty()&&borrowName == true){
								// Without an order id, gotoInvest2 places a new order. Otherwise
								// the existing order is confirmed with the coupon id and codeId.
								if(indent == null||indent.isEmpty()){
									DaoControler.getInstance(this).gotoInvest2(moneyValue3, mBorrowId + "", actualSalesChannels);
								}else{
									DaoControler.getInstance(this).investConfirm(mEditNum.getText().toString(), mBorrowId + "", indent + "", phoneNO, ordid, codeId);
								}

							}else{
								// No coupon in use: a plain order through gotoInvest.
								DaoControler.getInstance(this).gotoInvest(moneyValue3, mBorrowId + "", actualSalesChannels);
							}
						}
					}
					else {
						// A user without an id number or phone is sent to the verification screen
						// instead.
						JalroDexApplication.getInstance().startActivity(ValidateUserAndPhoneActivity.class);
					}
				}
				break;
			// Each agreement link opens BannerActivity with the page address passed in the
			// BANNERURL extra.
			case R.id.textView_invest_confirm_agreement_zrx:
				TCAgent.onEvent(this, "投标-同意借款协议复选框");
				intent = new Intent(this, BannerActivity.class);
				intent.putExtra("BANNERURL", "https://a5.finance-app.example/static/agreement-risk?requestSource=3");

				startActivity(intent);
				break;
			case R.id.textView_invest_confirm_agreement_dzqm:
				TCAgent.onEvent(this, "投标-同意借款协议复选框");
				intent = new Intent(this, BannerActivity.class);
				intent.putExtra("BANNERURL", "https://a5.finance-app.example/static/agreement-an?requestSource=3");
				startActivity(intent);
				break;
			case R.id.textView_invest_confirm_agreement_zijin:
				TCAgent.onEvent(this, "投标-同意借款协议复选框");
				intent = new Intent(this, BannerActivity.class);
				intent.putExtra("BANNERURL", "https://a5.finance-app.example/static/agreement-tian?requestSource=3");
				startActivity(intent);
				break;
			case R.id.textView_invest_confirm_agreement_fxtss:
				TCAgent.onEvent(this, "投标-同意借款协议复选框");
				intent = new Intent(this, BannerActivity.class);
				intent.putExtra("BANNERURL", "https://a5.finance-app.example/static/agreement-risk-fengxian?requestSource=3");
				startActivity(intent);
				break;
			// Coupon lookup: validates the amount much like submit, but without the status and
			// agreement checks, then calls gotoInvest1 under a progress dialog. The tag 85 reply
			// opens the coupon chooser.
			case R.id.ll_invest_confirm:
				if (mInfo == null)
				{
					ToastUtil.show("加载中");
					return;
				}
				// Set before validation so that, on return from the chooser, onResume re-reads the
				// coupon choice.
				borrowName = true;
				moneyValue3 = mEditNum.getText().toString();
				investAmount = StringFormatUtil.deletePoint(mInfo.investAmount);

				if(TextUtils.isEmpty(moneyValue3))
				{
					ToastUtil.show("输入金额不能为空");
					return;
				}
				else if(!StringFormatUtil.investMoneyCheck100(Integer.valueOf(moneyValue3))){
					ToastUtil.show(mMinTenderedSum + "元起投，" + minimumSubscriptionUnit + "元递增");
					return;
				}
				else if(Double.parseDouble(moneyValue3) > Double.parseDouble(investAmount)){
					ToastUtil.show("超过最大可投金额");
					return;
				}
				else if (Double.parseDouble(moneyValue3) > mMinTenderedSum && (Double.parseDouble(moneyValue3) - mMinTenderedSum) % minimumSubscriptionUnit != 0)
				{

					CMDialogUtil.showDialog(this, "提示", mMinTenderedSum + "元起投," + minimumSubscriptionUnit + "元递增", null, null, false);
					return;
				}
				else if (Double.parseDouble(moneyValue3) < mMinTenderedSum)
				{

					CMDialogUtil.showDialog(this, "提示", mMinTenderedSum + "起投," + minimumSubscriptionUnit + "递增", null, null, false);
					return;
				}
				else if (!JalrodexCertificationHelper.getInstance().isHasPhoneAndIdNo())
				{
					JalrodexCertificationHelper.getInstance().showCertificationDialog(this);
					CMDialogUtil.showConfirmDialog(this, "提示", "请先身份认证", new View.OnClickListener()
					{

						@Override
						public void onClick(View v)
						{
							JalroDexApplication.getInstance().startActivity(ValidateUserAndPhoneActivity.class);
							return;
						}
					});
					return;
				}

				mProgressDialog = ProgressDialog.show(this, null, "正在查找可用优惠券…", true, false);
				DaoControler.getInstance(this).gotoInvest1(moneyValue3, mBorrowId + "", actualSalesChannels);
				break;

			case R.id.textView_invest_confirm_agreement:
				TCAgent.onEvent(this, "投标-同意借款协议复选框");
				JalroDexApplication.getInstance().startActivity(AgreementActivity.class, "ACTION_NAME", 1);
				break;
			// Opened with request code 100; its 101 result is handled in onActivityResult.
			case R.id.tv_tender_xgbdmx:
				intent = new Intent(this, ChangeUnderlyingDetailActivity.class);
				intent.putExtra("combinationName", combinationName);
				intent.putExtra("maxBidBorrowSum", getIntent().getStringExtra("maxBidBorrowSum"));
				startActivityForResult(intent,100);
				break;

			case R.id.tv_tender_ckbdbdmx:
				// Uses the list returned by the change screen if there is one. Otherwise it
				// requests the item list with a last argument of 1, and the tag 119 handler opens
				// the dialog only for sessionID 1.
				if (result != null){
					yjDialog(this, borrowItemsBeanStringNew);
				}else {
					DaoControler.getInstance(this).getChangeUnderlying("3000", combinationName, "", 1);
				}
				break;

			default:
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{

		// share must exist before initView, because the amount watcher calls share.clearAll() on
		// every edit.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_invest_confirm_new);
		share = new MyShared(getApplicationContext());

		mProgressDialog = ProgressDialog.show(this, null, "正在加载…", true, false);
		// Starts the unused-coupon list request that feeds the auto-pick (tag 821 entries).
		DaoControler.getInstance(this).getCouponNoUsed2(false,1);
		if (getIntent() != null)
		{
			mBorrowId = getIntent().getExtras().getInt(INFO_ACTION_BORROW_ID);
			codeId = getIntent().getStringExtra("codeId");
			insuranceFlag = getIntent().getStringExtra("insuranceFlag");
			isFupin = getIntent().getBooleanExtra("FuPinDetailActivity", false);
			target = getIntent().getStringExtra("target");
			combinationName = getIntent().getStringExtra("combinationName");
			deadline = getIntent().getStringExtra("deadline");
			if (mInfo == null)
			{
				initView();
				if (isFupin)
				{
					// Items with the FuPinDetailActivity flag load the detail with false and skip
					// the coupon count request, so accountCoupon stays "0".
					DaoControler.getInstance(this).getInvestmentInfoDetail(mBorrowId, false);
				}
				else
				{
					DaoControler.getInstance(this).getInvestmentInfoDetail(mBorrowId, true);
					//查询优惠券数量
					DaoControler.getInstance(this).getCouponPastCount4();
				}

			}
			actualSalesChannels = getIntent().getExtras().getString("actualSalesChannels");
			mCanInvestNumSpecial = getIntent().getExtras().getString(INFO_ACTION_CAN_INVEST_NUM_SPECIAL);
			// mIsSpecial is true only for exactly "Y"; null, empty or any other value gives false.
			mIsSpecial = TextUtils.isEmpty(mCanInvestNumSpecial) ? false : mCanInvestNumSpecial.equals("Y") ? true : false;
		}

		textView_invest_confirm_coupon = (TextView) findViewById(R.id.textView_invest_confirm_coupon);
		textView_invest_confirm_rat = (TextView) findViewById(R.id.textView_invest_confirm_rat);
		textView_invest_confirm_title = (TextView) findViewById(R.id.textView_invest_confirm_title);
		textView_invest_confirm_rate = (TextView) findViewById(R.id.textView_invest_confirm_rate);
		textView_invest_confirm_deadline = (TextView) findViewById(R.id.textView_invest_confirm_deadline);

		textView_invest_confirm_agreement = (TextView) findViewById(R.id.textView_invest_confirm_agreement);
		textView_invest_confirm_agreement_zijin = (TextView) findViewById(R.id.textView_invest_confirm_agreement_zijin);
		textView_invest_confirm_agreement_zrx = (TextView) findViewById(R.id.textView_invest_confirm_agreement_zrx);
                // insuranceFlag "0" hides both extra agreements, "1" shows only the zijin one, and
                // any other value (null included) shows only the zrx one.
                if(insuranceFlag!=null&&"0".equals(insuranceFlag)){
                    textView_invest_confirm_agreement_zijin.setVisibility(View.GONE);
                    textView_invest_confirm_agreement_zrx.setVisibility(View.GONE);
                }else if(insuranceFlag!=null&&"1".equals(insuranceFlag)){
                    textView_invest_confirm_agreement_zijin.setVisibility(View.VISIBLE);
                    textView_invest_confirm_agreement_zrx.setVisibility(View.GONE);
                }else{
                    textView_invest_confirm_agreement_zijin.setVisibility(View.GONE);
                    textView_invest_confirm_agreement_zrx.setVisibility(View.VISIBLE);
                }
		textView_invest_confirm_OK = (Button) findViewById(R.id.textView_invest_confirm_OK);
		imageview_progress = (ImageView) findViewById(R.id.imageview_progress);
		rl_invest_confirm_back = (RelativeLayout) findViewById(R.id.rl_invest_confirm_back);
		rl_invest_confirm_back.setOnClickListener(this);
		ll_yingxiao = (LinearLayout) findViewById(R.id.ll_yingxiao);
		getView();
		checkBoxAgreement = (CheckBox) findViewById(R.id.checkBox_id_checked_agreement);
		sl_center = (ScrollView) findViewById(R.id.sl_center);
		mPhoneNumberView = (EditText) findViewById(R.id.jalrodex_edit_referee_no);
		// The referee block is shown only when RefereeHelper allows it and the item is neither
		// special nor FuPin and isYYJRLogin is false.
		if (RefereeHelper.getInstance().isShowReferee() && !mIsSpecial && !PersistTool.getBoolean("isYYJRLogin", false) && !isFupin)
		{
			ll_yingxiao.setVisibility(View.VISIBLE);
		}
		else
		{
			ll_yingxiao.setVisibility(View.GONE);
		}
		textView_invest_confirm_agreement.setOnClickListener(this);
		textView_invest_confirm_agreement_zijin.setOnClickListener(this);
		textView_invest_confirm_agreement_zrx.setOnClickListener(this);
		textView_invest_confirm_OK.setOnClickListener(this);
		rlUnderlyingTbqr = (RelativeLayout) findViewById(R.id.rl_underlying_tbqr);
		tvTenderXgbdmx = (TextView) findViewById(R.id.tv_tender_xgbdmx);
		tvTenderXgbdmx.setOnClickListener(this);
		tvTenderCkbdbdmx = (TextView) findViewById(R.id.tv_tender_ckbdbdmx);
		tvTenderCkbdbdmx.setOnClickListener(this);
		// The underlying-detail row appears only when the caller passed target
		// "InvestmentDetailNew3Activity".
		if (target!= null&& target.equals("InvestmentDetailNew3Activity")){
			rlUnderlyingTbqr.setVisibility(View.VISIBLE);

		}else {
			rlUnderlyingTbqr.setVisibility(View.GONE);

		}
		textViewInvestConfirmAgreementDzqm = (TextView) findViewById(R.id.textView_invest_confirm_agreement_dzqm);
		textViewInvestConfirmAgreementDzqm.setOnClickListener(this);
		textView_invest_confirm_agreement_fxtss = (TextView) findViewById(R.id.textView_invest_confirm_agreement_fxtss);
		textView_invest_confirm_agreement_fxtss.setOnClickListener(this);
		// Sets the hint from the minimum and step, which are still 0 here. The tag 4 handler
		// refreshes it.
		updateEditNumView();
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		return super.onKeyDown(keyCode, event);
	}

	// method: 1 为请求结果, 2 为无网络
	@Override
	public void onResponseResult(List<ResultBase> infoes, int tag, int method, int sessionID)
	{

		// Every reply first removes the current progress dialog. Branches that start a next step
		// open a new one.
		CMDialogUtil.destoryDialog(mProgressDialog);
		// 下单
		if (tag == 84)
		{

			if (method == 2)
			{
				ToastUtil.show(JalroDexApplication.getInstance().getResources().getString(R.string.tips_error_no_net_connected));
			}
			else if (method == 1)
			{
				if (infoes.size() <= 0)
				{
					return;
				}

				GotoInvestResultInfo info = (GotoInvestResultInfo) infoes.get(0);

				// A successful order returns an order id. It is stored in indent, so later coupon
				// submits confirm this order, and then the order data is requested.
				if (info.code == 0)
				{
					indent = info.orderId;//订单号
					DaoControler.getInstance(this).gotoInvestData(indent);

				}

				else
				{
					// On failure the server message is shown in a prompt dialog.
					mProgressDialog.dismiss();
					mProgressDialog.cancel();

					Double moneyValue = new BigDecimal(moneyValue3.toString()).subtract(new BigDecimal(mInfo.usableSum)).doubleValue();

					double couponNum = 0d;
					if (moneyValue > 0 && moneyValue < 100)
					{
						couponNum = 100d;
					}
					else if (moneyValue >= 100)
					{
						couponNum = moneyValue;
					}

					String ys = couponNum + "";
					if (Double.parseDouble(mEditNum.getText().toString()) < Double.parseDouble(mInfo.usableSum))
					{
						CMDialogUtil.showPromptDialog(this, info.msg);
					}
					else
					{
						CMDialogUtil.showPromptDialog(this, info.msg);
					}

				}
			}
		}

		// 使用优惠券时下单
		if (tag == 844)
		{

			if (method == 2)
			{
				ToastUtil.show(JalroDexApplication.getInstance().getResources().getString(R.string.tips_error_no_net_connected));
			}
			else if (method == 1)
			{
				if (infoes.size() <= 0)
				{
					return;
				}

				GotoInvestResultInfo info = (GotoInvestResultInfo) infoes.get(0);

				if (info.code == 0)
				{
					indent = info.orderId;//订单号
					// Coupon variant: the same order id handling, but the follow-up request is
					// gotoInvestData2.
					DaoControler.getInstance(this).gotoInvestData2(indent);

				}

				else
				{
					mProgressDialog.dismiss();
					mProgressDialog.cancel();

					Double moneyValue = new BigDecimal(moneyValue3.toString()).subtract(new BigDecimal(mInfo.usableSum)).doubleValue();

					double couponNum = 0d;
					if (moneyValue > 0 && moneyValue < 100)
					{
						couponNum = 100d;
					}
					else if (moneyValue >= 100)
					{
						couponNum = moneyValue;
					}

					String ys = couponNum + "";
					if (Double.parseDouble(mEditNum.getText().toString()) < Double.parseDouble(mInfo.usableSum))
					{
						CMDialogUtil.showPromptDialog(this, info.msg);
					}
					else
					{
						CMDialogUtil.showPromptDialog(this, info.msg);
					}

				}
			}

		}

		// 可用优惠券列表
		if (tag == 85)
		{

			if (method == 2)
			{
				ToastUtil.show(JalroDexApplication.getInstance().getResources().getString(R.string.tips_error_no_net_connected));
			}
			else if (method == 1)
			{
				if (infoes.size() <= 0)
				{
					return;
				}
				MyCouponNoUsedInfo info = (MyCouponNoUsedInfo) infoes.get(0);

				if (info.getCode() == 0)
				{
					// Keeps the usable and unusable coupon lists and opens ChooseCouponActivity
					// with request code 0. It passes the current coupon id, or indent when ordid
					// is null.
					listCoupon = new ArrayList<UsableUserCouponInfoes>();
					listCoupon = info.getUsableUserCouponInfoes();
					CMLog.d("listcoupon", listCoupon.toString());
					listCouponPast = new ArrayList<UnUsableUserCouponInfoes>();
					listCouponPast = info.getUnUsableUserCouponInfoes();

					mProgressDialog.dismiss();
					Intent intent = new Intent(this, ChooseCouponActivity.class);
					if(ordid != null){
						intent.putExtra("ordId",ordid);
					}else{
						intent.putExtra("ordId",indent);
					}

					intent.putExtra(INFO_ACTION_BORROW_ID, mBorrowId);
					intent.putExtra("listCoupon", (Serializable) listCoupon);
					intent.putExtra("listCouponPast", (Serializable) listCouponPast);

					startActivityForResult(intent, 0);
				} else {
					mProgressDialog.dismiss();
					ToastUtil.show(info.getMsg());
				}
			}
		}

		if (tag == 851)
		{

			if (method == 2)
			{
				ToastUtil.show(JalroDexApplication.getInstance().getResources().getString(R.string.tips_error_no_net_connected));
			}
			else if (method == 1)
			{
				if (infoes.size() <= 0)
				{
					return;
				}
				MyCouponNoUsedInfo info = (MyCouponNoUsedInfo) infoes.get(0);

				if (info.getCode() == 0)
				{

					// Coupon order continuation: on code 0, confirms the order with the referee
					// phone, coupon id and codeId.
					DaoControler.getInstance(this).investConfirm(mEditNum.getText().toString(), mBorrowId + "", indent + "", phoneNO, ordid, codeId);

				}
				else
				{
					mProgressDialog.dismiss();
					ToastUtil.show(info.getMsg());
				}

			}
		}


		// 可用优惠券数量
		if (tag == 884)
		{

			if (method == 2)
			{
				ToastUtil.show(JalroDexApplication.getInstance().getResources().getString(R.string.tips_error_no_net_connected));
			}
			else if (method == 1)
			{
				if (infoes.size() <= 0)
				{
					return;
				}
				MyCouponCountInfo info = (MyCouponCountInfo) infoes.get(0);

				if (info != null && info.code == 0)
				{
					// Coupon count shown in the coupon label whenever no coupon is in use.
					accountCoupon = info.getUsablecount();
				}
				else
				{
					ToastUtil.show(info.msg);
				}
			}
		}

		// 获取标的详情
		if (tag == 4)
		{
			if(mProgressDialog !=null && mProgressDialog.isShowing()){
				mProgressDialog.dismiss();
				mProgressDialog.cancel();
			}
			if (method == 1)
			{
				if (infoes.size() <= 0)
				{
					return;
				}
				mInfo = (InvestmentDetailResultInfo) infoes.get(0);
				// A successful detail sets the status (submit requires 2), the minimum and the
				// step, then refreshes the hint.
				if (((InvestmentDetailResultInfo) mInfo).code == 0)
				{
					borrowStatus = ((InvestmentDetailResultInfo) mInfo).borrowStatus;
					//获取最小起投金额
					CMLog.i(TAG, "最小投标值=" + mMinTenderedSum + "新手标=" + mIsSpecial);

					mMinTenderedSum = ((InvestmentDetailResultInfo) mInfo).minTenderedSum;
					minimumSubscriptionUnit = mInfo.minimumSubscriptionUnit;
					updateEditNumView();

					textView_invest_confirm_title.setText(((InvestmentDetailResultInfo) mInfo).borrowTitle);
					textView_invest_confirm_rate.setText(StringFormatUtil.getMoneyValueFromBigDecimal(mInfo.investAmount) + "元");
					// schedules is a percentage. The marker image is shifted by that share of the
					// bar width, so 40 on a 500 px bar gives 200 px of left padding.
					double sch = Double.parseDouble(mInfo.schedules);
					int useWidth = progressBar1.getWidth();
					imageview_progress.setPadding((int) ((sch / 100) * useWidth), 0, 0, 0);
					progressBar1.setProgress((int) sch);
				}
				else
				{
					CMDialogUtil.showPromptDialog(this, ((InvestmentDetailResultInfo) mInfo).msg + "");

				}
			}

		}
		// 剩余可投金额
		else if (tag == 73)
		{

			if (method == 1)
			{
				if (infoes.size() <= 0)
				{
					return;
				}
				RestAmountResultInfo info = (RestAmountResultInfo) infoes.get(0);
				if (info != null)
				{
					textView_invest_confirm_deadline.setText(StringFormatUtil.getMoneyValueFromBigDecimal(info.restAmt + "") + "元");
					// Remaining amount the item can still take, shown in the deadline view.
					mRestAmt = info.restAmt;

				}

			}

			else if (method == 2)
			{
				ToastUtil.show(JalroDexApplication.getInstance().getResources().getString(R.string.tips_error_no_net_connected));
			}
		}

		else if (tag == 14)
		{

			if (method == 1)
			{
				if (infoes.size() <= 0)
				{
					return;
				}

				InvestConfirmResultInfo info = (InvestConfirmResultInfo) infoes.get(0);

				// On success, counts one more investment, notifies onInvestOK, opens the payment
				// page from info.data with isHow 4 and closes this screen.
				if (info.code == 0) // 接口调用成功
				{
					if(mProgressDialog !=null && mProgressDialog.isShowing()){
						mProgressDialog.dismiss();
						mProgressDialog.cancel();
					}

					CurrentUserLoginData.getInstance().addInvestOneTime();
					onInvestOK.notifyObservers(INVEST_OK_FLAG);
					Intent intent = new Intent(InvestConfirmActivity.this, YouYangWebActivity.class);
					intent.putExtra("url", info.data);
					intent.putExtra("isHow", 4);
					startActivity(intent);
					finish();
				}
				else
				{
					if(mProgressDialog !=null && mProgressDialog.isShowing()){
						mProgressDialog.dismiss();
						mProgressDialog.cancel();
					}
					CMDialogUtil.showPromptDialog(this, info.msg);
					// After a failed confirm, onResume re-requests the assessment info and
					// re-applies any stored coupon choice.
					onResume();
				}
			}
		}
		else if (tag == 86)
		{

			if (infoes.size() <= 0)
			{
				return;
			}
			// Same success and failure handling as tag 14, but without checking method.
			InvestConfirmResult1Info info = (InvestConfirmResult1Info) infoes.get(0);

			if (info.code == 0) // 接口调用成功
			{
				if(mProgressDialog !=null && mProgressDialog.isShowing()){
					mProgressDialog.dismiss();
					mProgressDialog.cancel();
				}

				CurrentUserLoginData.getInstance().addInvestOneTime();
				onInvestOK.notifyObservers(INVEST_OK_FLAG);
				Intent intent = new Intent(InvestConfirmActivity.this, YouYangWebActivity.class);
				intent.putExtra("url", info.data);
				intent.putExtra("isHow", 4);
				startActivity(intent);
				finish();
			}
			else
			{
				if(mProgressDialog !=null && mProgressDialog.isShowing()){
					mProgressDialog.dismiss();
					mProgressDialog.cancel();
				}
				CMDialogUtil.showPromptDialog(this, info.msg);
				onResume();
			}
		}
		else if (tag == 13)
		{

			if(mProgressDialog !=null && mProgressDialog.isShowing()){
				mProgressDialog.dismiss();
				mProgressDialog.cancel();
			}
			if (method == 1)
			{
				if (infoes.size() <= 0)
				{
					return;
				}

				GotoInvestResultInfo info = (GotoInvestResultInfo) infoes.get(0);

				if (info.code == 0)
				{
					// The agreement box is checked again here, because this reply can arrive after
					// the box was changed. isYYJRLogin users pay through getYYJRPay with an empty
					// phone; others confirm with the referee phone.
					String phoneNo = mPhoneNumberView.getText().toString();
					if (!checkBoxAgreement.isChecked())
					{
						ToastUtil.showShortTime("请先阅读并同意以上信息");
					}
					else
					{
						mProgressDialog = ProgressDialog.show(this, null, "正在支付…", true, false);
						if (PersistTool.getBoolean("isYYJRLogin", false))
						{
							DaoControler.getInstance(this).getYYJRPay(mEditNum.getText().toString(), mBorrowId + "", info.orderId + "", "", codeId);
						}
						else
						{
							DaoControler.getInstance(this).investConfirm(mEditNum.getText().toString(), mBorrowId + "", info.orderId + "", mPhoneNumberView.getText().toString(), codeId);
						}
					}
				}
				else if (info.code == 1)
				{
					// 未做风险评测,按年龄跳转不同的评测页
					if (Integer.parseInt(info.age) <= 22)
					{
						// Code 1 means no risk assessment yet. One of three assessment pages is
						// chosen by age: 22 or under, 70 or over, or anything between. The second
						// button calls updateCePingInfo, and the tag 118 reply then resumes the
						// order.
						CMDialogUtil.showDialog(this, "提示", "您尚未进行风险评测，请马上评测以确保您的投资行为与您的风险承受能力保持一致。", new View.OnClickListener()
						{

							@Override
							public void onClick(View v)
							{

								Intent intent = new Intent(InvestConfirmActivity.this, YouYangWebNewActivity.class);
								intent.putExtra("url", "https://a5.finance-app.example/static/riskA?requestSource=3");
								intent.putExtra("isHow", 1);
								startActivity(intent);

							}
						}, new View.OnClickListener()
						{

							@Override
							public void onClick(View v)
							{

								DaoControler.getInstance(InvestConfirmActivity.this).updateCePingInfo();

							}
						}, true, true, "去测评", "我了解我是保守型");
					}
					else if (Integer.parseInt(info.age) >= 70)
					{

						CMDialogUtil.showDialog(this, "提示", "您尚未进行风险评测，请马上评测以确保您的投资行为与您的风险承受能力保持一致。", new View.OnClickListener()
						{
							@Override
							public void onClick(View v)
							{

								Intent intent = new Intent(InvestConfirmActivity.this, YouYangWebNewActivity.class);
								intent.putExtra("url", "https://a5.finance-app.example/static/riskC?requestSource=3");
								intent.putExtra("isHow", 1);
								startActivity(intent);

							}
						}, new View.OnClickListener()
						{

							@Override
							public void onClick(View v)
							{

								DaoControler.getInstance(InvestConfirmActivity.this).updateCePingInfo();
							}
						}, true, true, "去测评", "我了解我是保守型");
					}
					else
					{
						CMDialogUtil.showDialog(this, "提示", "您尚未进行风险评测，请马上评测以确保您的投资行为与您的风险承受能力保持一致。", new View.OnClickListener()
						{

							@Override
							public void onClick(View v)
							{
								Intent intent = new Intent(InvestConfirmActivity.this, YouYangWebNewActivity.class);
								intent.putExtra("url", "https://a5.finance-app.example/static/riskB?requestSource=3");
								intent.putExtra("isHow", 1);
								startActivity(intent);
							}
						}, new View.OnClickListener()
						{

							@Override
							public void onClick(View v)
							{

								DaoControler.getInstance(InvestConfirmActivity.this).updateCePingInfo();
							}
						}, true, true, "去测评", "我了解我是保守型");
					}
				}
				else if(info.code == 2){
					// Code 2 with field no_account_balance offers a recharge through
					// ConfirmMoneyActivity with target "1". Any other code 2 just shows the
					// message.
					if(info.field !=null && info.field.equals("no_account_balance")){
						//给用户提示去充值
						CMDialogUtil.showAppUpdateDialog(this, "温馨提示", info.msg,
								new View.OnClickListener()
								{

									@Override
									public void onClick(View v)
									{
										mProgressDialog = CMDialogUtil.showProgressDialog(InvestConfirmActivity.this, "正在加载…", true);
										Intent intent = new Intent(InvestConfirmActivity.this, ConfirmMoneyActivity.class);
										intent.putExtra("target", "1");
										startActivity(intent);
									}
								},
								new View.OnClickListener()
								{

									@Override
									public void onClick(View v)
									{

									}
								}, true, true, "去充值", "先看看");
					}else{
						CMDialogUtil.showPromptDialog(this, info.msg);
					}
				}else
				{
					CMDialogUtil.showPromptDialog(this, info.msg);
				}
			}
		}

		// 响应优洋地址的
		else if (tag == 103)
		{
			mProgressDialog.dismiss();
			if (method == 2)
			{
				ToastUtil.show(JalroDexApplication.getInstance().getResources().getString(R.string.tips_error_no_net_connected));
			}
			else if (method == 1)
			{
				if (infoes.size() <= 0)
				{
					return;
				}

				YouYangLoginResultInfo info = (YouYangLoginResultInfo) infoes.get(0);

				// Here success is code 20, not 0. The returned address is opened with isHow 1 and
				// this screen finishes.
				if (info != null && info.code == 20)
				{
					String url = info.data;
					Intent intent = new Intent(this, YouYangWebActivity.class);
					intent.putExtra("url", url);
					intent.putExtra("isHow", 1);
					intent.putExtra("isFuPin", false);
					startActivity(intent);
					finish();
				}
				else
				{
					ToastUtil.show(info.msg);
				}
			}
		}

		else if (tag == 117)
		{
			if (method == 2)
			{
				ToastUtil.show(JalroDexApplication.getInstance().getResources().getString(R.string.tips_error_no_net_connected));
			}
			else if (method == 1)
			{

				CePingResultInfo info = (CePingResultInfo) infoes.get(0);

				if (info.code == 0)
				{

					// Keeps the assessment info requested from onResume.
					this.mCePingInfo = info;
				}
				else
				{
					ToastUtil.show(info.msg);
				}
			}
		}
		// 更新测评信息后继续投标
		else if (tag == 118)
		{

			if (method == 2)
			{
				ToastUtil.show(JalroDexApplication.getInstance().getResources().getString(R.string.tips_error_no_net_connected));
			}
			else if (method == 1)
			{

				CePingResultInfo info = (CePingResultInfo) infoes.get(0);

				if (info.code == 0)
				{
					mProgressDialog = ProgressDialog.show(this, null, "正在支付…", true, false);
					String phoneNo = mPhoneNumberView.getText().toString();
					// Resumes with the same coupon rule as submit: the marker, an empty id or
					// borrowName false gives a plain order; otherwise the existing order is
					// confirmed with the coupon.
					if ("没有选".equals(ordid) || ordid.isEmpty() || borrowName == false)
					{
						DaoControler.getInstance(this).gotoInvest(moneyValue3, mBorrowId + "", actualSalesChannels);
					}
					else
					{
						DaoControler.getInstance(this).investConfirm(mEditNum.getText().toString(), mBorrowId + "", indent + "", phoneNo, ordid, codeId);
					}
				}
				else
				{
					ToastUtil.show(info.msg);
				}
			}
		} else if (tag == 119)
		{

			if (method == 2){

				ToastUtil.show(JalroDexApplication.getInstance().getResources().getString(R.string.tips_error_no_net_connected));
			}else if (method == 1){
				ChangeUnderlyingInfo info = (ChangeUnderlyingInfo) infoes.get(0);
				if (info.code == 0){
					borrowItems = info.getData().getBorrowItems();
					borrowIds = info.getData().getBorrowIds();

					// Keeps the items whose id is in borrowIds, in borrowIds order.
					// borrowItemsBeanString is emptied first, so each reply replaces the list.
					borrowItemsBeanString.clear();
					for (int i = 0; i < borrowIds.size(); i++) {
						for (int j = 0; j < borrowItems.size(); j++) {
							if (borrowIds.get(i).intValue() == (borrowItems.get(j).getId())){
								borrowItemsBeanString.add(borrowItems.get(j));


							}
						}
					}

				// Only sessionID 1 opens the dialog; other replies only refresh the stored list.
				if (sessionID == 1){
					yjDialog(this, borrowItemsBeanString);
					}
				}else {
					ToastUtil.show(info.msg + "");
				}
			}

		}
		// 优洋登录信息
		if (tag == 1100)
		{
			if (method == 2)
			{
				ToastUtil.show(JalroDexApplication.getInstance().getResources().getString(R.string.tips_error_no_net_connected));
			}
			else if (method == 1)
			{
				if (infoes.size() <= 0)
				{
					return;
				}
				ResultBase info = infoes.get(0);

				if (info != null && info.code == 0)
				{
					// A successful login reply opens its address in MyWebView with isHow 8.
					YouYangLoginResultInfo loginInfo = (YouYangLoginResultInfo) info;
					Intent intent = new Intent(this, MyWebView.class);
					intent.putExtra("url", loginInfo.data);
					intent.putExtra("isHow", 8);
					startActivity(intent);
				}
				else
				{
					ToastUtil.show(info.msg);
				}
			}
		}

		// 未使用优惠券列表,供自动挑选优惠券
		else if (tag == 821)
		{


			if (method == 1)
			{

				// Every entry of a good reply is cast to MyCouponNoUsedChildInfo and added for the
				// auto-pick.
				if (NetworkUtil.isResponseOK(infoes))
				{

					int length = infoes.size();
					for (int i = 0; i < length; i++) {
						myCouponNoUsedChildInfoList.add((MyCouponNoUsedChildInfo) infoes.get(i));

					}

				}
			}
		}

	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// Requests the assessment info each time the screen resumes, including the direct calls
		// made after a failed confirm.
		DaoControler.getInstance(this).getCePingInfoCopy();
		// 选过优惠券时,按抵扣金额刷新实付金额
		if (borrowName)
		{
			// Same coupon re-read as onActivityResult with resultCode 1, but only when borrowName
			// is set and only when a choice is stored.
			if (share.getInfo().get("info") != "")
			{
				map = share.getInfo();
				share.clearAll();
				ordid = map.get("info").toString();
				deductionValue = map.get("value").toString();
				if("".equals(ordid)){//没有选择优惠券
					textView_invest_confirm_coupon.setText("您有" + accountCoupon + "张优惠券");
				}else{
					textView_invest_confirm_coupon.setText("已使用优惠券");
					String moneyInfo2 = mEditNum.getText().toString();
					double d2 = !moneyInfo2.equals("") ? Integer.parseInt(moneyInfo2) : 0;
					deducValue1 = Double.parseDouble(deductionValue);
					String deducValueStr2 = StringFormatUtil.getMoneyValueFromBigDecimal(d2 - deducValue1 + "");
					textView_invest_confirm_rat.setText(deducValueStr2 + "元");
				}
			} 

		}

	}

	@Override
	public void update(Observable observable, Object data)
	{
		if (data != null && data instanceof String)
		{
			String update = (String) data;

		}
	}

	//借款标的明细弹出框
	public void yjDialog(Context context, final ArrayList<ChangeUnderlyingInfo.DataBean.BorrowItemsBean> borrowItemsBeanString){

		final AlertDialog dialog = new AlertDialog.Builder(context).create();
		// The content is set on the window after show(), because AlertDialog installs its own
		// layout when first shown and setContentView afterwards replaces it.
		dialog.show();
		dialog.setCanceledOnTouchOutside(false);
		Window window = dialog.getWindow();
		window.setContentView(R.layout.alert_order_detail);
		ImageView iv_alert_order_back = (ImageView) window.findViewById(R.id.iv_alert_order_back);
		ListView lv_alert_order_detail = (ListView) window.findViewById(R.id.lv_alert_order_detail);
		iv_alert_order_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		OrderDetailAlert orderDetailAlert = new OrderDetailAlert(borrowItemsBeanString);
		lv_alert_order_detail.setAdapter(orderDetailAlert);
		lv_alert_order_detail.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent  = new Intent(JalroDexApplication.getInstance(), UnderlyingDetailActivity.class);
				intent.putExtra("id",borrowItemsBeanString.get(position).getId()+"");
				startActivity(intent);
				dialog.dismiss();
			}
		});
	}




	/**
	 * The hint shows the minimum and step, and shows 0 for both until the detail reply has set
	 * them.
	 */
	private void updateEditNumView(){

		mEditNum.setHint(mMinTenderedSum + "元起投  " + minimumSubscriptionUnit + "元递增");
	}

}

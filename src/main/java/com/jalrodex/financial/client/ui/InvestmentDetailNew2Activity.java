/*
 * Shows the detail screen for one loan listing. onCreate reads the listing from a parcelled
 * InvestmentDetailResultInfo and from separate Intent extras, fills the borrower and loan views,
 * and wires four title tabs that switch which of four panels is visible. onResume recomputes the
 * bid button's label from login state, borrowStatus, isOrder and canBuyInDetail. On a tap,
 * onClickView checks login, status, identity and account in that order before it either opens a
 * reservation-code dialog or starts InvestConfirmActivity. The fourth tab loads a paged bid-record
 * list through DaoControler, whose replies reach onResponseResult by controller id, and three
 * shared observables registered in onCreate and removed in onDestroy drive refresh and finish.
 */
package com.jalrodex.financial.client.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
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
import com.jalrodex.financial.client.info.InvestmentRecordResultInfo;
import com.jalrodex.financial.client.info.OrderCheckCodeInfo;
import com.jalrodex.financial.client.info.YouYangLoginResultInfo;
import com.jalrodex.financial.client.ui.adapter.InvestmentRecordAdapter;
import com.jalrodex.financial.client.util.NetworkUtil;
import com.jalrodex.financial.client.util.StringFormatUtil;
import com.jalrodex.financial.client.view.XListView;
import com.jalrodex.financial.client.view.JalrodexErrorStateView;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * 项目详情界面
 *
 */
public class InvestmentDetailNew2Activity extends JalrodexBaseActivity implements XListView.IXListViewListener,
		Observer {
	public static final String BORROW_ID = "BORROW_ID";
	private RelativeLayout rl_city = null;
	/**
	 * Tab header containers and labels; onClickView paints the selected one with a white
	 * background and orange text, and the rest transparent with white text.
	 */
	private RelativeLayout rl_title1 = null;
	private RelativeLayout rl_title2 = null;
	private RelativeLayout rl_title2_5 = null;
	private RelativeLayout rl_title3 = null;
	private TextView textview_title1 = null;
	private TextView textview_title2 = null;
	private TextView textview_title2_5 = null;
	private TextView textview_title3 = null;

	/**
	 * The four content panels, one per tab; after each tab click only the matching panel is left
	 * VISIBLE.
	 */
	private ScrollView scrollview_fragment1 = null;
	private LinearLayout ll_fragment2 = null;
	private ScrollView ll_fragment2_5 = null;
	private LinearLayout ll_fragment3 = null;
	
	/**
	 * Passed to InvestConfirmActivity by the direct bid path in onClickView; the reservation-code
	 * path in onResponseResult does not pass it.
	 */
	private String actualSalesChannels;
	private ImageView imageview_back = null;

	private ImageView image_detail = null;

	/**
	 * Reservation-code dialog, rebuilt on every showDialog call and closed when a code check reply
	 * reports success.
	 */
	private Dialog mDialog;

	private String username = null;
	private String deadline1 = null;
	private String borrowInfo;
	private String insuranceFlag = null;
	/**
	 * onClickView blocks bidding with an open-account prompt when this is non-null and not "0".
	 */
	private String trustAccountStatus = null;
	private String borrowTitle;
	private String borrowCodeId;
	private String deadline;
	/**
	 * When true, the bid button opens the reservation-code dialog instead of going straight to
	 * InvestConfirmActivity.
	 */
	private boolean isOrder;
	/**
	 * String id used for the bid-record requests; it comes from the "borrowCodeId" extra, not from
	 * the int borrowId.
	 */
	private String mBorrowId;

	private String repaymentType;
	private String workCity;
	private String borrowAmount;
	private String annualRate;
	private String productCode;
	/**
	 * Int id from the "borrowId" extra, sent with the reservation-code check and to
	 * InvestConfirmActivity.
	 */
	private int borrowId;
	/**
	 * Only 2 lets a bid go ahead; other values pick a closed label in updateOkButton, and a
	 * missing extra gives 0, which counts as not buyable.
	 */
	private int borrowStatus;

	private String investAmount;
	/**
	 * Only the exact value "Y" sends the special flag "Y" onward; any other string sends "N".
	 */
	private String isSpecial;
	/**
	 * Refreshed from LoginDao in every onResume, so it reflects a login made on another screen.
	 */
	private boolean mIsLogin = false;
	/**
	 * Paging guard: true while a next-page request is out, and left true once a short page shows
	 * there is no more data, so onLoadMore then only shows the no-data footer.
	 */
	private boolean mIsLoadingDataFromNet = false;
	/**
	 * One-based page number; onRefresh resets it to 1 and onLoadMore increments it before each
	 * request.
	 */
	private int mLoadingPageNum = 1;

	private TextView textView_borrow_user_name;
	private TextView textView_borrow_user_zjhm;
	private TextView textView_borrow_user_ztxz;
	private TextView textView_borrow_user_schy;
	private TextView textView_borrow_user_gzxz;
	private TextView textView_borrow_user_srqk;
	private TextView textView_borrow_user_fzqk;
	private TextView textView_borrow_user_ptyqcs;
	private TextView textView_borrow_user_ptyqze;
	private TextView textView_borrow_user_zqtwljdptjkqk;
	private TextView textView_borrow_user_6qk;
	private TextView textView_investment_bowrrow_id;
	private TextView textView_investment_borrow_amount;
	private TextView textView_borrow_dead_line;
	private TextView textView_borrow_repay_type;
	private TextView textView_borrow_rate;

	private TextView textview_title;
	private TextView textView_borrow_user_local;
	private TextView textView_borrow_infomation_detail;
	private TextView button_ok_id;

	private XListView xListView;
	private InvestmentRecordAdapter mInvestmentAdapter;
	private JalrodexErrorStateView jalrodex_error_view_id;

	private float x1 = 0;
	private float x2 = 0;
	private float y1 = 0;
	private float y2 = 0;

	/**
	 * Ends both the pull-to-refresh and load-more animations and stamps the refresh time as "just
	 * now"; the record reply calls it only when the adapter already holds rows.
	 */
	private void onLoadOver() {
		xListView.stopRefresh();
		xListView.stopLoadMore();
		xListView.setRefreshTime("刚刚");
	}

	/**
	 * 预约弹出框
	 */
	private void showDialog() {
		// Builds a new dialog each time, vertically centred and cancellable by touching outside.
		// The submit button only sends the entered code to DaoControler.checkOrderCode; the dialog
		// stays open until onResponseResult receives a code 0 reply. The underlined help link
		// opens HowToOrderActivity and cancels the dialog.
		mDialog = new Dialog(InvestmentDetailNew2Activity.this,
				R.style.MMTheme_DataSheet);
		LayoutInflater inflater = (LayoutInflater) this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		LinearLayout layout = (LinearLayout) inflater.inflate(
				R.layout.jalrodex_new_nomal_edit_dialog, null);

		// The window attributes are edited in place and pushed back through
		// onWindowAttributesChanged; zero offsets with CENTER_VERTICAL keep the dialog centred
		// vertically.
		WindowManager.LayoutParams mParams = mDialog.getWindow().getAttributes();
		mParams.x = 0;
		mParams.y = 0;
		mParams.gravity = Gravity.CENTER_VERTICAL;

		mDialog.onWindowAttributesChanged(mParams);
		mDialog.setCanceledOnTouchOutside(true);
		final EditText edittext_dialog_content = (EditText) layout
				.findViewById(R.id.edittext_dialog_content);
		TextView mOKButton = (TextView) layout
				.findViewById(R.id.dialog_ok_button);

		TextView textview_how_to_order = (TextView) layout
				.findViewById(R.id.textview_how_to_order);
		textview_how_to_order.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		textview_how_to_order.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(InvestmentDetailNew2Activity.this,
						HowToOrderActivity.class);
				startActivity(intent);
				mDialog.cancel();
			}
		});

		mOKButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				final String code = edittext_dialog_content.getText()
						.toString().trim();
				// The text is trimmed first, so a code of only spaces is rejected here with a
				// toast and no request.
				if (code.isEmpty()) {
					ToastUtil.show("预约码不能为空");
					return;
				}
				// borrowId is sent as a decimal string alongside the trimmed code.
				DaoControler.getInstance(InvestmentDetailNew2Activity.this)
						.checkOrderCode(borrowId + "", code, false);
			}
		});
		mDialog.setContentView(layout);
		mDialog.show();
	}

	/**
	 * Sets the bid button's label and background in three passes, and each later pass overwrites
	 * the earlier one: first borrowStatus and isOrder, then a logged-out override, then
	 * canBuyInDetail. For example, status 3 while logged out ends as the login prompt, and
	 * canBuyInDetail 2 ends as "sold out" whatever came before. Only the appearance changes;
	 * onClickView repeats its own checks on tap.
	 */
	private void updateOkButton() {

		// Any status other than 2 gets the disabled background; a status not listed below keeps
		// the generic "can no longer be bought" text.
		if (borrowStatus != 2) {
			button_ok_id.setBackgroundResource(R.drawable.jalrodex_button_bg_enbale);
			String msg = "该标已经不能购买";
			// Statuses 8 and 9 both show the "full, under review" text.
			switch (borrowStatus) {
			case 3:
				msg = "已满标";
				break;
			case 9:
				msg = "满标审核中";
				break;
			case 4:
				msg = "回款中";
				break;
			case 6:
				msg = "已流标";
				break;
			case 5:
				msg = "已完结";
				break;
			case 8:
				msg = "满标审核中";
				break;
			}
			button_ok_id.setText(msg);
			CMLog.d(TAG, "该标已经不能购买");
		} else if (isOrder) {
			button_ok_id.setText("输入预约码   立即投标");
			button_ok_id.setBackgroundResource(R.drawable.setting_item_bg_blue);
		} else {
			button_ok_id.setText("投标");
			button_ok_id.setBackgroundResource(R.drawable.setting_item_bg_blue);
		}
		// Runs after the status branch, so a logged-out user sees the login prompt in place of the
		// status label.
		if (!mIsLogin) {
			button_ok_id.setBackgroundResource(R.drawable.jalrodex_button_bg_enbale);
			button_ok_id.setText("请您登录后，再进行购买");
			CMLog.d(TAG, "请您登录后，再进行购买");
		}
		// Last pass: 1 and 2 replace everything above with a disabled background, while 0, the
		// field's initial value, keeps the earlier result.
		if (canBuyInDetail == 1) {
			button_ok_id.setText("投标");
			button_ok_id.setBackgroundResource(R.drawable.jalrodex_button_bg_enbale);
		} else if (canBuyInDetail == 2) {
			button_ok_id.setText("已抢光");
			button_ok_id.setBackgroundResource(R.drawable.jalrodex_button_bg_enbale);
		}
	}

	/**
	 * 0 allows the normal bid flow; onClickView shows a "coming soon" toast for any other value,
	 * and updateOkButton relabels the button for 1 and 2.
	 */
	private int canBuyInDetail = 0;

	/**
	 * One click handler for the back icon, the bid button and the four tab labels, all registered
	 * with this activity in onCreate. The bid branch checks in order: logged in, borrowStatus 2,
	 * identity number on file, account opened. The first failing check redirects or stops, and
	 * only after all pass does isOrder choose between the code dialog and InvestConfirmActivity.
	 */
	protected void onClickView(View v) {
		switch (v.getId()) {
		case R.id.imageview_back:
			finish();
			break;
		case R.id.button_ok_id:
			
			TCAgent.onEvent(this, "项目详情-投标按钮 ");

			CMLog.d(TAG, "mIsLogin=" + mIsLogin + "  fromInfo.borrowStatus="
					+ borrowStatus);
			// Login starts for result with request code 22 and action 1; when the user returns,
			// onResume runs and repaints the button.
			if (!mIsLogin) {
				Intent intent = new Intent(this, LoginActivity.class);
				intent.putExtra("ACTION_NAME", 1);
				startActivityForResult(intent, 22);
				return;
			}
			// Taps on closed listings do nothing; the label set by updateOkButton already shows
			// the listing's state.
			if (borrowStatus != 2) {
				return;
			} else if (CurrentUserLoginData.getInstance().isHasIdNO()==false) {
				// Users without an identity number are sent to the validation screen, started
				// through the application object.
				JalroDexApplication.getInstance().startActivity(
						ValidateUserAndPhoneActivity.class);
				return;
			} else {
				// Any non-null value other than "0" counts as not opened, and a null status skips
				// this prompt; the prompt's button calls bsbOpen5(3) on DaoControler.
				if (trustAccountStatus != null
						&& !trustAccountStatus.equals("0")) {
					CMDialogUtil.showDialogNewOne(this, "您还没有开户！",
							new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									DaoControler.getInstance(
											InvestmentDetailNew2Activity.this)
											.bsbOpen5(3);
								}
							}, true, "马上去开户");
					return;
				}
			}

			if (isOrder) {
				showDialog();
				// This break leaves the switch, so the direct-bid branch below is skipped.
				break;
			} else {
				// Direct bid: the Intent carries the listing fields, with "ordid" fixed to "1" and
				// a Y/N special flag taken from isSpecial.
				if (canBuyInDetail == 0) {
					Intent intent = new Intent(InvestmentDetailNew2Activity.this,
							InvestConfirmActivity.class);

					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intent.putExtra("INFO_ACTION_BORROW_ID",
							borrowId);
					intent.putExtra("INFO_ACTION_TITLE",
							borrowTitle);
					intent.putExtra(
							"INFO_ACTION_CAN_INVEST_NUM",
							investAmount);
					intent.putExtra("ordid", "1");
					intent.putExtra("insuranceFlag", insuranceFlag);
					intent.putExtra("deadline", deadline);
					
					intent.putExtra("actualSalesChannels", actualSalesChannels);
					if(isSpecial.equals("Y")){
						intent.putExtra(
								"INFO_ACTION_CAN_INVEST_NUM_SPECIAL",
								"Y");
					}else{
						intent.putExtra(
								"INFO_ACTION_CAN_INVEST_NUM_SPECIAL",
								"N");	
					}
					startActivity(intent);
				} else {
					ToastUtil.show("敬请期待");
					return;
				}
			}
			break;
		case R.id.textview_title1:
			// Each tab case sets all four headers and panels explicitly, so the result does not
			// depend on which tab was shown before.
			rl_title1.setBackgroundColor(Color.parseColor("#ffffff"));
			rl_title2.setBackgroundColor(Color.parseColor("#00ffffff"));
			rl_title2_5.setBackgroundColor(Color.parseColor("#00ffffff"));
			rl_title3.setBackgroundColor(Color.parseColor("#00ffffff"));
			textview_title1.setTextColor(Color.parseColor("#fe6b38"));
			textview_title2.setTextColor(Color.parseColor("#ffffff"));
			textview_title2_5.setTextColor(Color.parseColor("#ffffff"));
			textview_title3.setTextColor(Color.parseColor("#ffffff"));

			scrollview_fragment1.setVisibility(View.VISIBLE);
			ll_fragment2.setVisibility(View.GONE);
			ll_fragment2_5.setVisibility(View.GONE);
			ll_fragment3.setVisibility(View.GONE);
			break;
		case R.id.textview_title2:
			rl_title1.setBackgroundColor(Color.parseColor("#00ffffff"));
			rl_title2.setBackgroundColor(Color.parseColor("#ffffff"));
			rl_title2_5.setBackgroundColor(Color.parseColor("#00ffffff"));
			rl_title3.setBackgroundColor(Color.parseColor("#00ffffff"));
			textview_title1.setTextColor(Color.parseColor("#ffffff"));
			textview_title2.setTextColor(Color.parseColor("#fe6b38"));
			textview_title2_5.setTextColor(Color.parseColor("#ffffff"));
			textview_title3.setTextColor(Color.parseColor("#ffffff"));

			scrollview_fragment1.setVisibility(View.GONE);
			ll_fragment2.setVisibility(View.VISIBLE);
			ll_fragment2_5.setVisibility(View.GONE);
			ll_fragment3.setVisibility(View.GONE);
			break;
		case R.id.textview_title2_5:
			rl_title1.setBackgroundColor(Color.parseColor("#00ffffff"));
			rl_title2.setBackgroundColor(Color.parseColor("#00ffffff"));
			rl_title2_5.setBackgroundColor(Color.parseColor("#ffffff"));
			rl_title3.setBackgroundColor(Color.parseColor("#00ffffff"));
			textview_title1.setTextColor(Color.parseColor("#ffffff"));
			textview_title2.setTextColor(Color.parseColor("#ffffff"));
			textview_title2_5.setTextColor(Color.parseColor("#fe6b38"));
			textview_title3.setTextColor(Color.parseColor("#ffffff"));

			scrollview_fragment1.setVisibility(View.GONE);
			ll_fragment2.setVisibility(View.GONE);
			ll_fragment2_5.setVisibility(View.VISIBLE);
			ll_fragment3.setVisibility(View.GONE);
			break;
		case R.id.textview_title3:
			rl_title1.setBackgroundColor(Color.parseColor("#00ffffff"));
			rl_title2.setBackgroundColor(Color.parseColor("#00ffffff"));
			rl_title2_5.setBackgroundColor(Color.parseColor("#00ffffff"));
			rl_title3.setBackgroundColor(Color.parseColor("#ffffff"));
			textview_title1.setTextColor(Color.parseColor("#ffffff"));
			textview_title2.setTextColor(Color.parseColor("#ffffff"));
			textview_title2_5.setTextColor(Color.parseColor("#ffffff"));
			textview_title3.setTextColor(Color.parseColor("#fe6b38"));

			scrollview_fragment1.setVisibility(View.GONE);
			ll_fragment2.setVisibility(View.GONE);
			ll_fragment2_5.setVisibility(View.GONE);
			ll_fragment3.setVisibility(View.VISIBLE);
			// Only the fourth tab loads data, and it restarts the record list from page 1 each
			// time it is selected.
			onRefresh();
			break;
		default:
			break;
		}
	}

	/**
	 * Binds the views, registers listeners and observers, then fills the screen from two sources:
	 * the parcelled "mInfo" object for borrower details and separate extras for the listing
	 * summary. Nothing here calls the network; the record list stays in its loading state until
	 * the fourth tab or the retry view calls onRefresh.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_investment_detail2);
		// onDestroy removes this observer and the two added at the end of this method.
		LoginActivity.onLoginOK.addObserver(this);
		rl_city = (RelativeLayout) findViewById(R.id.rl_city);
		rl_title1 = (RelativeLayout) findViewById(R.id.rl_title1);
		rl_title2 = (RelativeLayout) findViewById(R.id.rl_title2);
		rl_title2_5 = (RelativeLayout) findViewById(R.id.rl_title2_5);
		rl_title3 = (RelativeLayout) findViewById(R.id.rl_title3);
		textview_title1 = (TextView) findViewById(R.id.textview_title1);
		textview_title2 = (TextView) findViewById(R.id.textview_title2);
		textview_title2_5 = (TextView) findViewById(R.id.textview_title2_5);
		textview_title3 = (TextView) findViewById(R.id.textview_title3);
		textview_title1.setOnClickListener(this);
		textview_title2.setOnClickListener(this);
		textview_title2_5.setOnClickListener(this);
		textview_title3.setOnClickListener(this);

		scrollview_fragment1 = (ScrollView) findViewById(R.id.scrollview_fragment1);
		imageview_back = (ImageView) findViewById(R.id.imageview_back);
		ll_fragment2 = (LinearLayout) findViewById(R.id.ll_fragment2);
		ll_fragment2_5 = (ScrollView) findViewById(R.id.ll_fragment2_5);
		ll_fragment3 = (LinearLayout) findViewById(R.id.ll_fragment3);
		image_detail = (ImageView) findViewById(R.id.image_detail);

		xListView = (XListView) findViewById(R.id.xListView);
		jalrodex_error_view_id = (JalrodexErrorStateView) findViewById(R.id.jalrodex_error_view_id);
		// Pull-up paging is on, and this activity's onRefresh and onLoadMore are the list's
		// callbacks.
		xListView.setPullLoadEnable(true);
		xListView.setXListViewListener(InvestmentDetailNew2Activity.this);
		mInvestmentAdapter = new InvestmentRecordAdapter(true);
		xListView.setAdapter(mInvestmentAdapter);

		// The error view wraps the list; a retry tap shows a loading message and restarts from
		// page 1.
		jalrodex_error_view_id.initErrorView(xListView, new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				jalrodex_error_view_id.refleshState(
						JalrodexErrorStateView.ErrorType.ERROR_TYPE_LOADING, "正在加载…");
				onRefresh();
			}
		});
		// Starts in the loading state until the first record reply arrives.
		jalrodex_error_view_id.refleshState(JalrodexErrorStateView.ErrorType.ERROR_TYPE_LOADING, null);

		button_ok_id = (TextView) findViewById(R.id.button_ok_id);
		button_ok_id.setOnClickListener(InvestmentDetailNew2Activity.this);
		imageview_back.setOnClickListener(InvestmentDetailNew2Activity.this);

		Intent intent = getIntent();
		// info is dereferenced right away below, so the launching screen must supply "mInfo".
		InvestmentDetailResultInfo info = intent
				.getParcelableExtra("mInfo");

		textView_borrow_user_name = (TextView) findViewById(R.id.textView_borrow_user_name);
		textView_borrow_user_zjhm = (TextView) findViewById(R.id.textView_borrow_user_zjhm);
		textView_borrow_user_zjhm.setText(info.borrowerIdno);
		textView_borrow_user_ztxz = (TextView) findViewById(R.id.textView_borrow_user_ztxz);
		textView_borrow_user_ztxz.setText(info.mainProperty);

		textView_borrow_user_schy = (TextView) findViewById(R.id.textView_borrow_user_schy);
		textView_borrow_user_schy.setText(info.waykindName);

		textView_borrow_user_gzxz = (TextView) findViewById(R.id.textView_borrow_user_gzxz);
		textView_borrow_user_gzxz.setText(info.jobxz);

		textView_borrow_user_srqk = (TextView) findViewById(R.id.textView_borrow_user_srqk);
		// Values are joined with a unit suffix as they stand, with no number formatting.
		textView_borrow_user_srqk.setText(info.monthlyIncome + "/月");

		textView_borrow_user_fzqk = (TextView) findViewById(R.id.textView_borrow_user_fzqk);
		textView_borrow_user_fzqk.setText(info.liabilities);

		textView_borrow_user_ptyqcs = (TextView) findViewById(R.id.textView_borrow_user_ptyqcs);
		textView_borrow_user_ptyqcs.setText(info.historyOverdueNumber + "次");

		textView_borrow_user_ptyqze = (TextView) findViewById(R.id.textView_borrow_user_ptyqze);
		textView_borrow_user_ptyqze.setText(info.totalAmountOfHistoryOverdue
				+ "元");

		textView_borrow_user_zqtwljdptjkqk = (TextView) findViewById(R.id.textView_borrow_user_zqtwljdptjkqk);
		textView_borrow_user_zqtwljdptjkqk.setText(info.otherlendingPlatforms);
		textView_borrow_user_6qk = (TextView) findViewById(R.id.textView_borrow_user_6qk);
		textView_borrow_user_6qk.setText(info.overdueCredit);

		textView_investment_bowrrow_id = (TextView) findViewById(R.id.textView_investment_bowrrow_id);
		textView_investment_borrow_amount = (TextView) findViewById(R.id.textView_investment_borrow_amount);
		textView_borrow_dead_line = (TextView) findViewById(R.id.textView_borrow_dead_line);
		
		TextView mTextView_investment_bowrrow_jkyt = (TextView) findViewById(R.id.textView_investment_bowrrow_jkyt);
		mTextView_investment_bowrrow_jkyt.setText(info.borrowingApplicationNotes);

		textView_borrow_repay_type = (TextView) findViewById(R.id.textView_borrow_repay_type);
		textView_borrow_rate = (TextView) findViewById(R.id.textView_borrow_rate);
		
		TextView textView_investment_bowrrow_qxr = (TextView) findViewById(R.id.textView_investment_bowrrow_qxr);
		// When subjectStatus is 4 or 5, the first 10 characters of actualLoanTime become the
		// interest start date; a shorter or missing value throws inside the try and leaves the
		// view's text unchanged.
		if(info != null && info.subjectStatus == 4 || info.subjectStatus == 5)
		{
			try{
				textView_investment_bowrrow_qxr.setText(info.actualLoanTime.substring(0,10));
			}catch(Exception e){
				e.printStackTrace();
			}
		}else{
			// Otherwise the text says interest is counted from the day the loan is paid out.
			textView_investment_bowrrow_qxr.setText("从放款日开始计息");
		}
		
		TextView textView_investment_bowrrow_hkly = (TextView) findViewById(R.id.textView_investment_bowrrow_hkly);
		textView_investment_bowrrow_hkly.setText(info.sourceOfIncome);
		
		TextView textView_investment_bowrrow_hkbzcs = (TextView) findViewById(R.id.textView_investment_bowrrow_hkbzcs);
		textView_investment_bowrrow_hkbzcs.setText(info.repaymentGuaranteeMeasures);
		
		
		TextView textView_investment_bowrrow_fxjg = (TextView) findViewById(R.id.textView_investment_bowrrow_fxjg);
		textView_investment_bowrrow_fxjg.setText(info.loandresult);
		
		TextView textView_investment_bowrrow_xgfy = (TextView) findViewById(R.id.textView_investment_bowrrow_xgfy);
		textView_investment_bowrrow_xgfy.setText("相关费用");
		
		

		textview_title = (TextView) findViewById(R.id.textview_title);

		textView_borrow_user_local = (TextView) findViewById(R.id.textView_borrow_user_local);
		textView_borrow_infomation_detail = (TextView) findViewById(R.id.textView_borrow_infomation_detail);

		insuranceFlag = getIntent().getStringExtra("insuranceFlag");
		isOrder = getIntent().getBooleanExtra("isOrder", false);
		borrowTitle = getIntent().getStringExtra("borrowTitle");
		borrowCodeId = getIntent().getStringExtra("borrowCodeId");
		// mBorrowId reads the same "borrowCodeId" extra as borrowCodeId and is the id used for
		// record paging.
		mBorrowId = getIntent().getStringExtra("borrowCodeId");
		username = getIntent().getStringExtra("username");
		annualRate = getIntent().getStringExtra("annualRate");
		deadline = getIntent().getStringExtra("deadline");
		borrowAmount = getIntent().getStringExtra("borrowAmount");
		repaymentType = getIntent().getStringExtra("repaymentType");
		workCity = getIntent().getStringExtra("workCity");
		productCode = getIntent().getStringExtra("productCode");
		borrowInfo = getIntent().getStringExtra("borrowInfo");
		investAmount = getIntent().getStringExtra("investAmount");
		actualSalesChannels = getIntent().getStringExtra("actualSalesChannels");
		isSpecial = getIntent().getStringExtra("isSpecial");
		// Int extras fall back to 0 when absent.
		borrowStatus = getIntent().getIntExtra("borrowStatus", 0);
		borrowId = getIntent().getIntExtra("borrowId", 0);
		isOrder = getIntent().getBooleanExtra("isOrder", false);
		trustAccountStatus = getIntent().getStringExtra("trustAccountStatus");
		deadline1 = getIntent().getStringExtra("deadline");

		textview_title.setText(borrowTitle);
		textView_investment_bowrrow_id.setText(borrowTitle);
		textView_borrow_user_name.setText(username);
		textView_borrow_rate.setText(annualRate + "%");
		textView_borrow_dead_line.setText(deadline + "个月");
		try {
			// Dividing by 10000 and testing for a zero remainder mod 1 picks the formatter. For
			// example, 50000 gives 5.0, a whole number, so parseMoneyValueToWan0 is used; 15000
			// gives 1.5 and uses parseMoneyValueToWan2. Either result gets the 万元 suffix.
			if (Double.parseDouble(borrowAmount) / 10000 % 1 == 0) {
				textView_investment_borrow_amount
						.setText(StringFormatUtil
								.parseMoneyValueToWan0(Double
										.parseDouble(borrowAmount)) + "万元");
			} else {
				textView_investment_borrow_amount
						.setText(StringFormatUtil
								.parseMoneyValueToWan2(Double
										.parseDouble(borrowAmount)) + "万元");
			}
		} catch (Exception e) {
			// A null or non-numeric borrowAmount throws, is only logged, and leaves the amount
			// view unset.
			e.printStackTrace();
		}
		textView_borrow_repay_type.setText(repaymentType);
		textView_borrow_user_local.setText(workCity);
		textView_borrow_infomation_detail.setText(borrowInfo);
		// Both account observers make update finish this screen.
		ValidateUserAndPhoneActivity.gotoAccount.addObserver(this);
		RegisterSecondStepActivity.gotoAccout.addObserver(this);
	}

	/**
	 * Requests the next page only when no request is pending and no short page has been seen;
	 * otherwise it just shows the no-data footer. For example, if page 1 returns 10 rows, a pull
	 * asks for page 2; if that returns 4 rows, the flag stays true and later pulls only show the
	 * footer.
	 */
	@Override
	public void onLoadMore() {
		if (!mIsLoadingDataFromNet) {
			mLoadingPageNum++;
			mIsLoadingDataFromNet = true;
			DaoControler.getInstance(InvestmentDetailNew2Activity.this)
					.getInvestmentRecord(mBorrowId, mLoadingPageNum, true);
		} else {
			xListView.setFooterStateNoData();
		}
	}

	@Override
	public void onRefresh() {
		// Clearing the flag first re-enables paging after an earlier short page; then page 1 is
		// requested again.
		mIsLoadingDataFromNet = false;
		if (!mIsLoadingDataFromNet) {
			mLoadingPageNum = 1;
			DaoControler.getInstance(InvestmentDetailNew2Activity.this)
					.getInvestmentRecord(mBorrowId, mLoadingPageNum, true);
		}
	}

	/**
	 * One callback for every DaoControler reply, told apart by controlerID, and it first closes
	 * the shared progress dialog. The 11115 branch opens a web view or the bank card screen, 929
	 * finishes the reservation-code check, and 77 fills the bid-record list.
	 */
	@Override
	public void onResponseResult(List<ResultBase> baseList, int controlerID,
			int resultCode, int pageIndex) {
		CMLog.d(TAG, "onResponseResult()");
		CMDialogUtil.destoryDialog(mProgressDialog);
		if (controlerID == 11115) {
			// resultCode 2 shows the no-network text, 1 carries data, and other codes do nothing
			// in this branch.
			if (resultCode == 2) {
				ToastUtil.show(JalroDexApplication.getInstance().getResources()
						.getString(R.string.tips_error_no_net_connected));
			} else if (resultCode == 1) {
				if (baseList.size() <= 0) {
					return;
				}
				ResultBase resultInfo = baseList.get(0);
				// Code 0 opens MyWebView at the URL in the reply's data, code 1 opens
				// BankCardActivity with a target tag, and any other code shows the server message.
				if (resultInfo != null && resultInfo.code == 0) {
					YouYangLoginResultInfo mInfo = (YouYangLoginResultInfo) resultInfo;
					Intent intent = new Intent(this, MyWebView.class);
					intent.putExtra("url", mInfo.data);
					startActivity(intent);
				} else if (resultInfo != null && resultInfo.code == 1) {
					Intent intent = new Intent(this, BankCardActivity.class);
					intent.putExtra("target", "MyAccountNewFragment");
					startActivity(intent);
				} else {
					ToastUtil.show(resultInfo.msg);
				}
			}
		}
		if (controlerID == 929) {
			if (resultCode == 1) {
				OrderCheckCodeInfo info = (OrderCheckCodeInfo) baseList.get(0);
				// Code 0 means the code was accepted: the dialog closes and InvestConfirmActivity
				// opens with the direct-bid extras plus "codeId" from the reply, but without
				// actualSalesChannels.
				if (info.code == 0) {
					TCAgent.onEvent(this, "投标成功");
					if (mDialog != null) {
						mDialog.dismiss();
						mDialog.cancel();
					}
					Intent intent = new Intent(InvestmentDetailNew2Activity.this,
							InvestConfirmActivity.class);

					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intent.putExtra("INFO_ACTION_BORROW_ID",
							borrowId);
					intent.putExtra("codeId", info.data);
					intent.putExtra("insuranceFlag", insuranceFlag);
					intent.putExtra("INFO_ACTION_TITLE",
							borrowTitle);
					intent.putExtra(
							"INFO_ACTION_CAN_INVEST_NUM",
							investAmount);
					intent.putExtra("ordid", "1");
					intent.putExtra("deadline", deadline);
					if(isSpecial.equals("Y")){
						intent.putExtra(
								"INFO_ACTION_CAN_INVEST_NUM_SPECIAL",
								"Y");
					}else{
						intent.putExtra(
								"INFO_ACTION_CAN_INVEST_NUM_SPECIAL",
								"N");	
					}
					startActivity(intent);
				} else {
					ToastUtil.show(info.msg);
				}
			} else if (resultCode != 0) {
				TCAgent.onEvent(this, "投标失败 ");
			}
		}

		else if (controlerID == 77) {

			// Clearing the flag lets the next pull load another page; it is set again below when
			// this page is short.
			mIsLoadingDataFromNet = false;
			// The refresh animations are stopped only when rows already exist; on an empty list
			// the error view stands in for the list.
			if (mInvestmentAdapter.getCount() > 0) {
				onLoadOver();
			}

			if (resultCode == 1 && NetworkUtil.isResponseOK(baseList)) {
				InvestmentRecordResultInfo info = (InvestmentRecordResultInfo) baseList
						.get(0);

				// Page 1 replaces all adapter content, but only if the first item has an amount, a
				// time or a user name, or the user is logged in; otherwise the view asks the user
				// to log in.
				if (pageIndex == 1) {
					if (baseList != null
							&& baseList.size() > 0
							&& (!TextUtils.isEmpty(info.investAmount)
									|| !TextUtils.isEmpty(info.investTime)
									|| !TextUtils.isEmpty(info.username) || CurrentUserLoginData
										.getInstance().isLogin())) {

						jalrodex_error_view_id.refleshState(
								JalrodexErrorStateView.ErrorType.ERROR_TYPE_NO_ERROR, null);
						mInvestmentAdapter.refreshAll(baseList);
					} else {
						jalrodex_error_view_id.refleshState(
								JalrodexErrorStateView.ErrorType.ERROR_TYPE_NO_DATA, "请您登录后查看");
					}
				} else {
					mInvestmentAdapter.addResultListAtLast(baseList);
				}
				// Fewer than 10 items counts as the last page: paging is locked and the footer
				// shows no more data. So 10 rows keep paging open and 9 close it.
				if (baseList != null && baseList.size() < 10) {
					mIsLoadingDataFromNet = true;
					xListView.setFooterStateNoData();
				}
			} else {
				// On failure, an empty list shows "no records" or a login prompt depending on
				// login state, and a non-empty list keeps its rows and only shows the no-data
				// footer.
				if (mInvestmentAdapter.getCount() < 1) {
					if (CurrentUserLoginData.getInstance().isLogin()) {
						jalrodex_error_view_id.refleshState(
								JalrodexErrorStateView.ErrorType.ERROR_TYPE_NO_DATA, "暂无记录");
					} else {
						jalrodex_error_view_id.refleshState(
								JalrodexErrorStateView.ErrorType.ERROR_TYPE_NO_DATA, "请您登录后查看");
					}

				} else {
					xListView.setFooterStateNoData();
				}
			}
		}
	}

	/**
	 * Re-reads login state whenever the screen comes back, such as after LoginActivity, and
	 * repaints the bid button to match.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		mIsLogin = LoginDao.isUserLogin();
		updateOkButton();
	}

	/**
	 * Removes this activity from all three shared observables so they no longer call update on it
	 * after it is gone.
	 */
	@Override
	protected void onDestroy() {
		LoginActivity.onLoginOK.deleteObserver(this);
		ValidateUserAndPhoneActivity.gotoAccount.deleteObserver(this);
		RegisterSecondStepActivity.gotoAccout.deleteObserver(this);
		super.onDestroy();
	}

	/**
	 * LOGIN_OK_ACTION reloads the bid records from page 1 so they match the new login, and
	 * GOTO_ACCOUNT closes this screen; non-string arguments are ignored.
	 */
	@Override
	public void update(Observable observable, Object arg) {
		if (arg instanceof String) {
			String action = (String) arg;
			if (action.equals("LOGIN_OK_ACTION")) {
				onRefresh();
			}
			if (action.equals("GOTO_ACCOUNT")) {
				finish();
			}
			if (action.equals("GOTO_ACCOUNT")) {
				finish();
			}
		}
	}

}

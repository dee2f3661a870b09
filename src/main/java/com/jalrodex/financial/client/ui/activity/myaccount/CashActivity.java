/*
 * Withdrawal screen: it reads the available balance from an intent extra, shows it, and asks
 * DaoControler for the user's bank card. It then lets the user pick another card, request an SMS
 * code and submit a withdrawal. Replies arrive in onResponseResult, told apart by functionId: 15
 * is the card query, 16 the withdrawal and 10 the SMS request. The shared field mBankCard is set
 * by either the card reply or the picker result. It drives both the card display and the check
 * before submitting. A withdrawal whose reply has error 0 notifies every observer of
 * onObservableCashOK.
 */
package com.jalrodex.financial.client.ui.activity.myaccount;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.common.util.CMButtonLockUtil;
import com.android.common.util.CMDialogUtil;
import com.android.common.util.CMLog;
import com.android.common.util.ToastUtil;
import com.jalrodex.financial.client.R;
import com.jalrodex.financial.client.base.ResultBase;
import com.jalrodex.financial.client.base.JalrodexBaseActivity;
import com.jalrodex.financial.client.controler.DaoControler;
import com.jalrodex.financial.client.data.BankNameToIconBaseData;
import com.jalrodex.financial.client.info.NewUseBankCardResultInfo;
import com.jalrodex.financial.client.info.SendSmsResultInfo;
import com.jalrodex.financial.client.info.WithdrawResultInfo;
import com.jalrodex.financial.client.observer.JalrodexObservable;
import com.jalrodex.financial.client.util.StringFormatUtil;
import com.jalrodex.financial.client.view.JalrodexEditTextView;
import com.jalrodex.financial.client.view.JalrodexGetSmsButton;
import com.jalrodex.financial.client.view.JalrodexSubbackTitleView;

import java.util.List;

/**
 * 现金提现
 */
@Deprecated
public class CashActivity extends JalrodexBaseActivity {

	/**
	 * Extra key for the available balance, passed as a string; onCreate throws if it is missing or
	 * empty.
	 */
	public static final String INTENT_ACTION_CAN_USE_NUM = "INTENT_ACTION_CAN_USE_NUM";
	
	/**
	 * Payload sent to onObservableCashOK observers after a successful withdrawal.
	 */
	public static final String CASH_OK_ACTION = "CASH_OK_ACTION";
	/**
	 * 现金提现通知
	 */
	public static JalrodexObservable onObservableCashOK = new JalrodexObservable();
	
	// 可用的金额
	private String canUseNum;

	private JalrodexEditTextView mCashView, mPhoneSms;
	private JalrodexGetSmsButton mButtonGetSms;
	// 当前选择的银行卡
	private NewUseBankCardResultInfo mBankCard;
	/**
	 * Card-info block; the SMS branch of onClickView treats its shown state as "a card is bound".
	 */
	private View layout_default_card_show;
	private TextView mTextViewBankIcon, mTextViewBankName, mTextViewBankLastNum, mTextViewBankUserName, mTextViewCanUseNum;
	private Button buttonAdd, buttonCash;
	/**
	 * Shown while a withdrawal request is pending; onResponseResult tears it down on every reply.
	 */
	private ProgressDialog mProgressDialog;
	private ScrollView sl_center;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cash);
		
		Bundle bundle = getIntent().getExtras();
		// A missing extra yields null here, so it fails the same emptiness check as an empty
		// string.
		canUseNum = bundle.getString(INTENT_ACTION_CAN_USE_NUM, null);
		if (TextUtils.isEmpty(canUseNum)) {
			throw new RuntimeException("intent canUseNum can not be null!");
		}

		JalrodexSubbackTitleView subTitleView = (JalrodexSubbackTitleView) findViewById(R.id.jalrodexSubbackTitleView);
		subTitleView.initSubView("提现", "我的账户");
		
		mCashView = (JalrodexEditTextView) findViewById(R.id.jalrodex_cash_num);
		// Clicks on this view id reach the jalrodex_cash_num case in onClickView, which scrolls
		// the form.
		mCashView.initSubView(true, "提现金额", null,"请输入", this,JalrodexEditTextView.TYPE_NUMBER_FLAG_DECIMAL);
		
		mTextViewBankIcon = (TextView) findViewById(R.id.textView_bank_icon);
		mTextViewBankName = (TextView) findViewById(R.id.textView_bank_name);
		mTextViewBankLastNum = (TextView) findViewById(R.id.textView_bank_last_num);
		mTextViewBankUserName = (TextView) findViewById(R.id.textView_bank_user_name);
		mTextViewCanUseNum = (TextView) findViewById(R.id.textView_user_id_card_id);
		layout_default_card_show = findViewById(R.id.layout_default_card_show);
		buttonAdd = (Button) findViewById(R.id.button_add_new_bank_card);
		buttonCash = (Button) findViewById(R.id.button_ok_cash);
		sl_center = (ScrollView) findViewById(R.id.sl_center);
		mPhoneSms = (JalrodexEditTextView) findViewById(R.id.jalrodex_edit_phone_sms);
		mPhoneSms.initSubView(true, "短信验证", null, "请输入", this, JalrodexEditTextView.TYPE_NUMBER_FLAG_DECIMAL);
		mButtonGetSms = (JalrodexGetSmsButton) findViewById(R.id.button_get_sms_verfication);
		mButtonGetSms.setOnClickListener(this);
		
		buttonAdd.setOnClickListener(this);
		buttonCash.setOnClickListener(this);

		// Shows the balance string as given, with the yuan suffix.
		mTextViewCanUseNum.setText(canUseNum + "元");
		
		// Starts the card query; its reply comes back as functionId 15 and fills mBankCard.
		DaoControler.getInstance(this).getNewBankCardInfomation();
	}

	@Override
	public void onClickView(View v) {
		// Clicks are handled whether or not a bank card has been received, either from a functionId 15
		// response or from the card picker.
		if (v != null) {
			switch (v.getId()) {
			case R.id.jalrodex_cash_num:
				CMLog.d(TAG, "click changeScrollView()");
				changeScrollView();
				break;
			case R.id.button_add_new_bank_card:
				if (v != null) {
					// Locks the button for 2000 ms so quick repeat taps don't start the picker
					// twice.
					CMButtonLockUtil.lockBtn(v, 2000);
				}
				Intent intent = new Intent(this, SelectBankCardActivity.class);
				// Passes the current card number so the picker can preselect it, or null when no
				// card is set yet.
				intent.putExtra("DEFAULT_SELECTE_BANK_CARD_NO", mBankCard != null ? mBankCard.cardNo : null);
				// Request code 26 is matched in onActivityResult.
				startActivityForResult(intent, 26);
				break;
			case R.id.button_ok_cash:
				String inputNum = mCashView.getInputString();
				// Checks run in order: empty, not decimal, above balance, then no card. For
				// example, a balance of "100.00" and an input of "150" fail the third check,
				// because both are compared as doubles.
				if (TextUtils.isEmpty(inputNum)) {
					CMDialogUtil.showPromptDialog(this, "请输入提现金额");
				} else if (!StringFormatUtil.isDecimalNumber(inputNum)) {
					CMDialogUtil.showPromptDialog(this, "请输入正确的提现金额");
				} else if (Double.parseDouble(canUseNum) < Double.parseDouble(inputNum)) {
					CMDialogUtil.showPromptDialog(this, "可用余额不足，请重新输入");
				} else if (mBankCard == null) {
					CMDialogUtil.showPromptDialog(this, "请添加提现借记卡");
				} else {
					// The SMS code is sent as typed, even if empty; the reply returns as
					// functionId 16.
					DaoControler.getInstance(this).withDrawAction(inputNum, mBankCard.cardNo, "0", mPhoneSms.getInputString());
					// The dialog can't be cancelled, so it stays until onResponseResult destroys
					// it.
					mProgressDialog = ProgressDialog.show(this, null, "正在提现…", true, false);
				}
				break;
			case R.id.button_get_sms_verfication:
				// An SMS code is only requested once an amount is entered and the card block is
				// visible.
				if (TextUtils.isEmpty(mCashView.getInputString())) {
					ToastUtil.show("请先输入提现金额");
				} else if (!layout_default_card_show.isShown()) {
					ToastUtil.show("请先绑定银行卡");
				} else {
					DaoControler.getInstance(this).sendSmsRecharge("90007");
					// The button moves to state 2 at once; the functionId 10 reply then sets it to
					// 3 or 1.
					mButtonGetSms.setState(2);
				}
				break;
			default:
				break;
			}
		}
	}

	/**
	 * 根据当前选择的银行卡刷新银行卡信息的显示
	 */
	public void updateDefaultBankCard() {
		CMLog.d(TAG, "updateDefaultBankCard() mBankCard.cardNo=" + mBankCard.cardNo);
		// With no card or an empty card number, the add button spans the full width and the card
		// block is hidden.
		if ((mBankCard == null) || TextUtils.isEmpty(mBankCard.cardNo)) {
			CMLog.d(TAG, "updateDefaultBankCard()3");
			ViewGroup.LayoutParams params = buttonAdd.getLayoutParams();
			params.width = ViewGroup.LayoutParams.MATCH_PARENT;
			buttonAdd.setLayoutParams(params);
			layout_default_card_show.setVisibility(View.GONE);
		} else {
			CMLog.d(TAG, "layout_default_card_show.setVisibility(View.VISIBLE)");
			mTextViewBankName.setText(mBankCard.bankName);
			// Shows only the last 4 digits of the card number.
			mTextViewBankLastNum.setText(StringFormatUtil.getCardLastNum(mBankCard.cardNo, 4));
			mTextViewBankIcon.setBackgroundResource(BankNameToIconBaseData.getInstance()
					.getBankIconByName(mBankCard.bankName));
			mTextViewBankUserName.setText(StringFormatUtil.getUserLastName(mBankCard.cardUserName, 1));
			
			ViewGroup.LayoutParams params = buttonAdd.getLayoutParams();
			params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
			buttonAdd.setLayoutParams(params);
			layout_default_card_show.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * Scrolls the form down by the submit button's height, posted 300 ms later on a Handler tied
	 * to the calling thread's looper.
	 */
	private void changeScrollView() {
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				sl_center.scrollTo(0, buttonCash.getHeight());
				
			}
		}, 300);
	}

	@Override
	public void onResponseResult(List<ResultBase> resultInfoList,
			int functionId, int resultCode, int action) {
		// Runs for every reply, so a pending withdrawal dialog also closes on card or SMS replies.
		CMDialogUtil.destoryDialog(mProgressDialog);
		if (functionId == 15) {
			if (resultCode == 1) {
				// On success, the first list element is taken as the user's card.
				mBankCard = (NewUseBankCardResultInfo) resultInfoList.get(0);
				updateDefaultBankCard();
			}
		} else if (functionId == 16) {
			if (resultCode == 1) {
				WithdrawResultInfo infoResultInfo = (WithdrawResultInfo) resultInfoList.get(0);
				if (infoResultInfo.error == 0) { // error==0 时候表示提交成功了
					if (mProgressDialog != null && mProgressDialog.isShowing()) {
						mProgressDialog.dismiss();
						mProgressDialog.cancel();
					}
					// Observers receive CASH_OK_ACTION only when error is 0.
					onObservableCashOK.notifyObservers(CASH_OK_ACTION);
					CMDialogUtil.showPromptDialog(this, "提现请求发送成功", true);
				} else { // 提现失败
					// On failure the server's message is shown as it stands.
					CMDialogUtil.showPromptDialog(this, infoResultInfo.msg);
				}
			}
		} else if (functionId == 10) {
			if (resultCode == 1 && resultInfoList != null && resultInfoList.size() > 0) {
				// A code of 0 moves the button to state 3; any other code puts it back to state 1.
				mButtonGetSms.setState(((SendSmsResultInfo) resultInfoList.get(0)).code == 0 ? 3 : 1);
			}
		}
	}

	/**
	 * 接收选择的银行卡
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		CMLog.d(TAG, "onActivityResult()  requestCode=" + requestCode + "   resultCode=" + resultCode);
		// Only a RESULT_OK reply from the picker is handled, so backing out keeps the current
		// card.
		if (requestCode == 26
				&& resultCode == RESULT_OK) {
			Bundle bundle = data.getExtras();
			// A null parcelable leaves mBankCard and the display unchanged.
			NewUseBankCardResultInfo info = (NewUseBankCardResultInfo) bundle.getParcelable("SELECTED_QUERYBANKCARDRESULTINFO");
			if (info != null) {
				CMLog.d(TAG, "info != null");
				mBankCard = info;
				updateDefaultBankCard();
			} else {
				CMLog.d(TAG, "info == null");
			}
		}
	}

}

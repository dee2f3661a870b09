/*
 * Runs the recharge screen. On the first view creation it wires the layout, asks DaoControler for
 * the user's bound cards and shows a progress dialog until onResponseResult receives the list. The
 * confirm button checks the typed or preset amount. It then passes the amount either to
 * OtherCardRechargeActivity, when the other-bank check mark is visible, or to
 * LianLianPayControler.tryPay with the selected card's no_agree. A separate SMS path chains
 * bindCardPay, sendVerifyCode and rechargeConfirmPay through successive callbacks, carrying the
 * order id in mSmsOrderId. The single mProgressDialog field holds whichever progress dialog is
 * open, and each handled response closes it.
 */
package com.jalrodex.financial.client.ui.activity.myaccount;

import android.app.AlertDialog;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.android.common.util.CMAppPhoneInformation;
import com.android.common.util.CMButtonLockUtil;
import com.android.common.util.CMDialogUtil;
import com.android.common.util.CMLog;
import com.android.common.util.ToastUtil;
import com.tendcloud.tenddata.TCAgent;
import com.jalrodex.financial.client.R;
import com.jalrodex.financial.client.base.ResultBase;
import com.jalrodex.financial.client.base.JalroDexApplication;
import com.jalrodex.financial.client.controler.DaoControler;
import com.jalrodex.financial.client.data.CurrentUserLoginData;
import com.jalrodex.financial.client.info.BindCardPayResultInfo;
import com.jalrodex.financial.client.info.ConfirmPayResultInfo;
import com.jalrodex.financial.client.info.LLBindCardSecondStepResultInfo;
import com.jalrodex.financial.client.info.MobileWebPayResultInfo;
import com.jalrodex.financial.client.info.RechargeBindCardResultInfo;
import com.jalrodex.financial.client.info.SendVerifyCodeResultInfo;
import com.jalrodex.financial.client.lianlian.LianLianPayControler;
import com.jalrodex.financial.client.listener.RequestResultListener;
import com.jalrodex.financial.client.observer.JalrodexObservable;
import com.jalrodex.financial.client.ui.AgreementActivity;
import com.jalrodex.financial.client.ui.BannerActivity;
import com.jalrodex.financial.client.ui.OtherCardRechargeActivity;
import com.jalrodex.financial.client.ui.adapter.RechargeAdapter;
import com.jalrodex.financial.client.util.NetWifiUtil;
import com.jalrodex.financial.client.view.JalrodexEditTextView;
import com.jalrodex.financial.client.view.JalrodexGetSmsButton;

import java.util.List;

/**
 *  充值Fragment
 */

public class RechargeFragment extends Fragment implements
		View.OnClickListener,RequestResultListener {
	private static final String TAG = "RechargeFragment";
	private String idNo="1";
	public RechargeFragment(){
	}
	public RechargeFragment(String id){
		this.idNo=id;
	}
	private ListView mListView;
	private RechargeAdapter mAdapter;
	/**
	 * Taken from the first item of the bound-card list response and passed unchanged to tryPay on
	 * confirm.
	 */
	private String mBankCode;
	private JalrodexEditTextView mSubTileView;
	private TextView mTextViewOtherBankIcon;
	private View layout_add_other_bank;
	private View text_view_selecte_bank_card_about;
	private View text_view_selecte_bank_info_layout_id;
	private View text_view_bind_bank_info_layout_id;
	private View mLayoutAddOtherBank;
	private boolean mIsHasBindCard = false;
	/**
	 * Remembers the preset amount button last highlighted, so the next preset press can restore
	 * its normal colours.
	 */
	private TextView mTextViewLastSelected;
	/**
	 * Stays false until the first preset press, which keeps the restore step from touching a null
	 * mTextViewLastSelected.
	 */
	private boolean isCheckedNum = false;
	private CheckBox mCheckBoxAgreement;
	/**
	 * One handle is shared by every request. Opening a new dialog overwrites it, and each response
	 * branch destroys whatever it currently points to.
	 */
	private ProgressDialog mProgressDialog;
	/**
	 * Set by refreshBindCards whether or not cards were found. Until then, confirm only
	 * re-requests the list instead of paying.
	 */
	private boolean mIsLoadingBindBankListOK = false;
	private AlertDialog mDialogGetSmsOK;
	/**
	 * Overwritten by every verification-code result, so the dialog's OK button always confirms
	 * with the newest order id.
	 */
	private String mSmsOrderId;

	public static final String RECHARGE_OK_ACTION = "RECHARGE_OK_ACTION";
	public static double leftMoney = 0.0;

	/**
	 * Static, so observers registered anywhere in the process are told of a successful confirm
	 * with RECHARGE_OK_ACTION.
	 */
	public static JalrodexObservable onObservableRechargeOK = new JalrodexObservable();
	private String phoneNum;
	/**
	 * Kept across onCreateView calls so the inflated layout and its wiring are built once and then
	 * reused.
	 */
	private View mainView=null;
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.textView_jalrodex_sub_activity_back_icon:
		case R.id.textView_sub_view_back_text:
			getActivity().finish();
			break;
		case R.id.textView_invest_confirm_agreement:
			TCAgent.onEvent(getActivity(), "充值-支付协议按钮 ");
			JalroDexApplication.getInstance().startActivity(AgreementActivity.class, "ACTION_NAME", 4);
			break;
		case R.id.button_get_sms_verfication:
			CMLog.d(TAG, "click 短信验证码");
			((JalrodexGetSmsButton) v).setState(3);
			getSmsCode();
			break;
		case R.id.text_view_selecte_bank_info_layout_id:
			TCAgent.onEvent(getActivity(), "充值-支持银行与限额说明按钮");
			Intent intent = new Intent(JalroDexApplication.getInstance(), BannerActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putExtra("BANNERURL", "http://a4.wallet.example/static/card/bank/limit?requestSource=3");
			intent.putExtra("BANNERTITLE", "说明");
			JalroDexApplication.getInstance().startActivity(intent);
			break;
		case R.id.text_view_bind_bank_info_layout_id:
			TCAgent.onEvent(getActivity(), "充值-银行卡解绑说明");
			Intent intent1 = new Intent(JalroDexApplication.getInstance(), BannerActivity.class);
			intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent1.putExtra("BANNERURL", "http://a4.wallet.example/static/card/unbind/explain?requestSource=3");
			intent1.putExtra("BANNERTITLE", "说明");
			JalroDexApplication.getInstance().startActivity(intent1);
			break;
		case R.id.button_ok_charge:
			TCAgent.onEvent(getActivity(), "充值-确认充值按钮 ");
			CMLog.d(TAG, "click 确认充值");
			CMButtonLockUtil.lockBtnOneSecond(v);

			// If the card list has not arrived, for example after a failed load, a tap repeats the
			// list request and shows the loading dialog, but no amount is checked or paid.
			if (!mIsLoadingBindBankListOK) {
				String phoneNo = CurrentUserLoginData.getInstance().getCellPhone();
				DaoControler.getInstance(this).getLianLianBindCardList(phoneNo,"qbListSign");
				mProgressDialog = CMDialogUtil.showProgressDialog(
						getActivity(), "正在加载银行卡列表…", false);
				return;
			}

			// Checks run in order and stop at the first failure: empty amount, unticked agreement,
			// a lone ".", a leading zero, then zero value.
			boolean isAgree = mCheckBoxAgreement.isChecked();
			String inputAmount = mSubTileView.getInputString();
			if (TextUtils.isEmpty(inputAmount)) {
				ToastUtil.show("请输入充值 金额");
			}else if(!isAgree){
				ToastUtil.show( "请同意《一键支付协议》");
			}
			else if(".".equals(inputAmount.trim())){
				ToastUtil.show( "请输入正确的金额");
			}
			else if(inputAmount.startsWith("0") && inputAmount.length() > 1 && !inputAmount.startsWith("0.")){
				ToastUtil.show( "请输入正确的金额");
			}
			else if(Double.parseDouble(inputAmount) == 0){
				ToastUtil.show( "输入的充值 金额不能为0");
			}
			else if(mTextViewOtherBankIcon.getVisibility() == View.VISIBLE){
				JalroDexApplication.getInstance().startActivity(OtherCardRechargeActivity.class, "ACTION_WANT_PAY_MONEY_NUM", inputAmount.trim());
			}else{
				// Uses the row chosen in the adapter. refreshBindCards selects row 0 by default
				// when cards exist.
				LLBindCardSecondStepResultInfo info = mAdapter.getSelectedItem();
				LianLianPayControler.getInstance().tryPay(inputAmount.trim(),info.no_agree,getActivity(),false, null, mBankCode);
			}


			break;
		case R.id.textView_input_num1:
		case R.id.textView_input_num2:
		case R.id.textView_input_num3:
		case R.id.textView_input_num5:
		case R.id.textView_input_num7:
		case R.id.textView_input_num6:
		case R.id.textView_input_num4:
			if (isCheckedNum) {
				mTextViewLastSelected.setTextColor(getResources().getColor(
						R.color.black));
				mTextViewLastSelected
						.setBackgroundResource(R.drawable.recharge_one_num_bg_noclick);
			}

			TextView selectedTextView = (TextView) v;
			mTextViewLastSelected = selectedTextView;

			selectedTextView.setTextColor(getResources().getColor(
					R.color.white));
			selectedTextView
					.setBackgroundResource(R.drawable.recharge_one_num_bg_click);

			// Fills the amount field with the preset value, for example textView_input_num7 gives
			// "20000". Only some presets also log an analytics event.
			switch (v.getId()) {
			case R.id.textView_input_num1:
				mSubTileView.setText("100");
				break;
			case R.id.textView_input_num2:
				TCAgent.onEvent(getActivity(), "充值-1000元按钮");
				mSubTileView.setText("1000");
				break;
			case R.id.textView_input_num3:
				mSubTileView.setText("10000");
				break;
			case R.id.textView_input_num5:
				TCAgent.onEvent(getActivity(), "充值-5000元按钮 ");
				mSubTileView.setText("5000");
				break;
			case R.id.textView_input_num7:
				TCAgent.onEvent(getActivity(), "充值-2万元按钮");
				mSubTileView.setText("20000");
				break;
			case R.id.textView_input_num6:
				TCAgent.onEvent(getActivity(), "充值-5万元按钮");
				mSubTileView.setText("50000");
				break;
			case R.id.textView_input_num4:
				mSubTileView.setText("500");
				break;

			default:
				break;
			}
			// Moves the caret to the end of the filled amount so further typing appends to it.
			mSubTileView.setSelection(mSubTileView.getInputString().length());
			isCheckedNum = true;
			break;
		case R.id.layout_add_other_bank:

			CMLog.d(TAG, "click 选择其他银行");
			mTextViewOtherBankIcon.setVisibility(View.VISIBLE);
			// Passes -1 instead of a row index. Together with the check mark shown above, this
			// makes confirm take the other-card path.
			mAdapter.selectedItem(-1);
			break;

		default:
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {

		// The view is built only once. Later calls skip straight to detaching the cached view from
		// its old parent.
		if(mainView==null){
			mainView=inflater.inflate(R.layout.activity_recharge2, null);
			mSubTileView = (JalrodexEditTextView) mainView
					.findViewById(R.id.jalrodex_edit_view_amount);
			mSubTileView.initSubView(true, "金额", null, "单笔100元起", this,JalrodexEditTextView.TYPE_NUMBER_FLAG_DECIMAL);
			Button buttonOKchange = (Button) mainView
					.findViewById(R.id.button_ok_charge);
			mainView.findViewById(R.id.textView_jalrodex_sub_activity_back_icon).setOnClickListener(this);
			mainView.findViewById(R.id.textView_sub_view_back_text).setOnClickListener(this);
			layout_add_other_bank = mainView
					.findViewById(R.id.layout_add_other_bank);
			text_view_selecte_bank_card_about = mainView
					.findViewById(R.id.text_view_selecte_bank_card_about);
			text_view_selecte_bank_info_layout_id = mainView
					.findViewById(R.id.text_view_selecte_bank_info_layout_id);
			text_view_selecte_bank_info_layout_id.setOnClickListener(this);
			text_view_bind_bank_info_layout_id = mainView
					.findViewById(R.id.text_view_bind_bank_info_layout_id);
			text_view_bind_bank_info_layout_id.setOnClickListener(this);
			layout_add_other_bank.setOnClickListener(this);
			mainView.findViewById(R.id.textView_invest_confirm_agreement).setOnClickListener(this);
			mainView.findViewById(R.id.textView_input_num1).setOnClickListener(this);
			mainView.findViewById(R.id.textView_input_num2).setOnClickListener(this);
			mainView.findViewById(R.id.textView_input_num3).setOnClickListener(this);
			mainView.findViewById(R.id.textView_input_num4).setOnClickListener(this);
			mainView.findViewById(R.id.textView_input_num5).setOnClickListener(this);
			mainView.findViewById(R.id.textView_input_num6).setOnClickListener(this);
			mainView.findViewById(R.id.textView_input_num7).setOnClickListener(this);
			mTextViewOtherBankIcon = (TextView) mainView
					.findViewById(R.id.textView_bank_check_mark);
			TextView textView_account_balance =(TextView) mainView
					.findViewById(R.id.textView_account_balance);
			mListView = (ListView) mainView
					.findViewById(R.id.listView_bank_list);
			mAdapter = new RechargeAdapter("123");
			mCheckBoxAgreement = (CheckBox) mainView
					.findViewById(R.id.checkBox_id_checked_agreement);
			mListView.setAdapter(mAdapter);
			mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
										int position, long id) {
					// Choosing a bound card hides the other-bank check mark, so confirm pays with
					// this row through tryPay.
					mAdapter.selectedItem(position);
					mTextViewOtherBankIcon.setVisibility(View.INVISIBLE);
				}
			});
			buttonOKchange.setOnClickListener(this);

			// Expects the hosting activity's intent to carry extras. The balance string from them
			// is shown with "元" appended below.
			String canUserNum = getActivity().getIntent().getExtras().getString("INTENT_ACTION_CAN_USE_NUM");

			double neededMomey = Double.parseDouble(getActivity().getIntent().getExtras().getString("LEFTMONEY","0"));
			// Only a positive LEFTMONEY re-initialises the amount field, passing the amount as
			// text, for example 250.0 becomes "250.0", in the slot the first call left null.
			if(neededMomey > 0){
				mSubTileView.initSubView(true, "金额", neededMomey + "", null,this, JalrodexEditTextView.TYPE_NUMBER_FLAG_DECIMAL);
			}

			mSubTileView.setAutoShowSoftKeyBord(false);
			String phoneNo = CurrentUserLoginData.getInstance().getCellPhone();
			DaoControler.getInstance(this).getLianLianBindCardList(phoneNo,"qbListSign");
			mProgressDialog = CMDialogUtil.showProgressDialog(
					getActivity(), "正在加载银行卡列表…", false);
			textView_account_balance.setText(canUserNum+"元");
			// The card list, the other-bank row and its caption stay hidden until the list
			// response decides what to show.
			mListView.setVisibility(View.GONE);
			layout_add_other_bank.setVisibility(View.GONE);
			text_view_selecte_bank_card_about.setVisibility(View.GONE);
		}else{
			// A view that still has a parent cannot be added to a new container, so the cached
			// view is detached before it is returned.
			ViewGroup viewParent = (ViewGroup) mainView.getParent();
			if (viewParent != null) {
				viewParent.removeView(mainView);
			}
		}

		return mainView;
	}

	/**
	 * Stops DaoControler from delivering further results to this fragment. Callers must invoke it
	 * themselves.
	 */
	public void onRemoreListener(){
		DaoControler.removeListener(this);
	}

	@Override
	public void onResponseResult(List<ResultBase> resultInfoList, int actionId,
								 int resultCode,int otherFlag) {
		// A null or empty result only closes the progress dialog and returns. Every branch below
		// can therefore read get(0).
		if( resultInfoList != null && resultInfoList.size() != 0){}else{
			CMDialogUtil.destoryDialog(mProgressDialog);
			return;
		}
		// For actionId 20 and 26, the progress dialog is closed whatever the resultCode.
		if (actionId == 20) {
			CMDialogUtil.destoryDialog(mProgressDialog);
			if (resultCode == 1) {
				LLBindCardSecondStepResultInfo info = (LLBindCardSecondStepResultInfo) resultInfoList
						.get(0);
				mBankCode = info.bank_code;
				CMLog.d(TAG, "ret_code="+info.ret_code);
				// A non-zero ret_code hides the list and the other-bank row. refreshBindCards
				// still marks loading done, so confirm will not fetch the list again.
				if (info.ret_code != 0) {
					mListView.setVisibility(View.GONE);
					refreshBindCards(false,resultInfoList);
					layout_add_other_bank.setVisibility(View.GONE);
					text_view_selecte_bank_card_about.setVisibility(View.GONE);
				}else{
					mListView.setVisibility(View.VISIBLE);
					refreshBindCards(true,resultInfoList);
				}
			}
		} else if (actionId == 24) {
			CMDialogUtil.destoryDialog(mProgressDialog);
			if(resultCode == 1){
				MobileWebPayResultInfo info = (MobileWebPayResultInfo)resultInfoList.get(0);
				CMLog.d(TAG, "url="+info.returnUrl);

				JalroDexApplication.getInstance().startActivity(OtherCardRechargeActivity.class);
			}
		}else if(actionId == 25){
			CMDialogUtil.destoryDialog(mProgressDialog);
			if(resultCode == 1){
				// The order id from this bind-card payment result is sent straight on to request
				// an SMS code. Its answer arrives as actionId 27.
				BindCardPayResultInfo mBindCardPayResultInfo = (BindCardPayResultInfo)resultInfoList.get(0);
				DaoControler.getInstance(this).sendVerifyCode(mBindCardPayResultInfo.orderid);
			}
		}else if(actionId == 27){
			CMDialogUtil.destoryDialog(mProgressDialog);
			if(resultCode == 1){
				SendVerifyCodeResultInfo svcri = (SendVerifyCodeResultInfo)resultInfoList.get(0);
				if(svcri != null){
					// Opens the code-entry dialog with the phone from this result, unless one is
					// already showing.
					showSendSmsDialog(svcri.phone,svcri.orderid);
				}
			}
		}else if(actionId == 26){
			CMDialogUtil.destoryDialog(mProgressDialog);
			if(resultCode == 1){
				ConfirmPayResultInfo confirmPayResultInfo = (ConfirmPayResultInfo)resultInfoList.get(0);
				// Only code -1 counts as success. Any other code shows the server's msg and logs a
				// failure event.
				if(confirmPayResultInfo.code != -1){
					CMDialogUtil.showPromptDialog(getActivity(), confirmPayResultInfo.msg);
					TCAgent.onEvent(getActivity(), "充值绑卡失败");
				}else{//充值成功
					TCAgent.onEvent(getActivity(), "充值绑卡成功");
					// Notifies observers of the static observable before the prompt appears.
					onObservableRechargeOK.notifyObservers(RECHARGE_OK_ACTION);

						CMDialogUtil.showPromptDialog(getActivity(), "充值申请已提交，请刷新后查看可用余额", true);

				}
			}
		}
	}

	/**
	 * 关闭键盘事件
	 */
	private void closeInput() {
		InputMethodManager mInputMethodManager = (InputMethodManager) getActivity()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		mInputMethodManager.hideSoftInputFromWindow(mSubTileView
				.getEditText().getWindowToken(), 0);
	}

	private void getOtherBankRechargeUrl() {
		mProgressDialog = CMDialogUtil.showProgressDialog(
				getActivity(), "正在跳转…", false);
		String inputAmount = mSubTileView.getInputString();
		String authphone = CurrentUserLoginData.getInstance().getUserPhoneNO();
		String amount = inputAmount;
		String userip = NetWifiUtil.getMyPhoneIP();
		String terminaltype = "0";
		String terminalid = CMAppPhoneInformation.getInstance().getPhoneIMEI();
		String userua = "jalrodex_android_client";
		String mobileflag = "3";
		DaoControler.getInstance(this).mobileWebPay(authphone, amount, userip, terminaltype, terminalid, userua, mobileflag);

	}

	private void getSmsCode() {
		// Needs a selected bound card, whose no_agree is sent with the current amount. The result
		// returns as actionId 25.
		LLBindCardSecondStepResultInfo info = mAdapter.getSelectedItem();
		String authphone = CurrentUserLoginData.getInstance().getUserPhoneNO();
		String amount = mSubTileView.getInputString();
		String userip = NetWifiUtil.getMyPhoneIP();
		String terminaltype = "0";
		String terminalid = CMAppPhoneInformation.getInstance().getPhoneIMEI();
		String mobileflag = "3";
		DaoControler.getInstance(this).bindCardPay(authphone,info.no_agree,amount,userip,terminaltype,terminalid,mobileflag);
		mProgressDialog = CMDialogUtil.showProgressDialog(
				getActivity(), "正在获取验证码…", false);
	}

	// 刷新绑卡列表，是否有显示绑定银行卡的图标
	private void refreshBindCards(boolean isHas,List<ResultBase> resultInfoList) {
		// Both outcomes set mIsLoadingBindBankListOK, so a list holding no usable card still
		// unlocks the confirm path.
		this.mIsHasBindCard = isHas;
		mIsLoadingBindBankListOK = true;
		if (isHas) {
			// Appends the response items to the adapter, selects the first one by default and
			// sizes the list to fit.
			mAdapter.addResultListAtLast(resultInfoList);
			mAdapter.selectedItem(0); // 设置默认选中第一个
			mTextViewOtherBankIcon.setVisibility(View.INVISIBLE);
			setListViewHeightBasedOnChildren();
			text_view_selecte_bank_card_about.setVisibility(View.VISIBLE);
		}else{
			mListView.setVisibility(View.GONE);
		}
	}
	/**
	 * 动态设置ListView的高度
	 *
	 */
	private void setListViewHeightBasedOnChildren() {
		ListAdapter listAdapter = mListView.getAdapter();
		if (listAdapter == null) {
			return;
		}
		int totalHeight = 0;
		// At most three rows are measured. With 5 cards the height is three measured rows plus 2
		// divider heights, because the divider term uses the measured count.
		int size = (listAdapter.getCount() <= 3) ? listAdapter.getCount() : 3;
		for (int i = 0; i < size; i++) {
			View listItem = listAdapter.getView(i, null, mListView);
			listItem.measure(0, 0);
			totalHeight += listItem.getMeasuredHeight();
		}
		ViewGroup.LayoutParams params = mListView.getLayoutParams();
		// The divider term uses the measured count, so with 2 rows of 60 px and a 1 px divider the
		// height is 121 px. A single row adds no divider.
		params.height = totalHeight
				+ (mListView.getDividerHeight() * (size - 1));
		mListView.setLayoutParams(params);
	}

	private void showSendSmsDialog(String phone, final String orderid) {
		// The order id is stored before the showing check, so a repeated result while the dialog
		// is open still updates the id used on OK.
		mSmsOrderId = orderid;
		if (mDialogGetSmsOK != null && mDialogGetSmsOK.isShowing()) {
			return;
		}
		LayoutInflater factory = (LayoutInflater) getActivity()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final View view = factory.inflate(R.layout.dialog_send_sms, null);
		TextView textViewPhone = (TextView) view
				.findViewById(R.id.textView_card_phone_no);
		TextView textViewPromiteToUser = (TextView) view
				.findViewById(R.id.textView_promite_to_user);
		final JalrodexEditTextView userInputPhone = (JalrodexEditTextView) view
				.findViewById(R.id.jalrodex_edit_phone_sms);
		final JalrodexGetSmsButton mButtonGetSms = (JalrodexGetSmsButton) view.findViewById(R.id.button_get_sms_verfication);
		userInputPhone.initSubView(true, "验证码", null, "请输入验证码", this, 2);
		mButtonGetSms.setState(3);
		textViewPhone.setText(phone);
		// Connects the get-code button to the dialog's input field. Its clicks go to this
		// fragment's onClick, which sends a new bindCardPay request.
		mButtonGetSms.registerSmsCode(userInputPhone.getEditText());
		mButtonGetSms.setOnClickListener(this);
		mDialogGetSmsOK = new AlertDialog.Builder(getActivity())
				.setIconAttribute(android.R.attr.alertDialogIcon).setTitle("手机验证")
				.setView(view).setPositiveButton("确定", null) // 此处的listener会被覆盖(单机确定后还会调用cancel）
				.setNegativeButton("取消", null).create();

		// The dialog's buttons only exist after show(), so getButton below must come after it.
		mDialogGetSmsOK.show();
		Button buttonOK = mDialogGetSmsOK.getButton(DialogInterface.BUTTON_POSITIVE);
		// Replacing the button's own click listener keeps the dialog open when the code is empty,
		// instead of closing it on every press.
		buttonOK.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String userInputPhoneNo = userInputPhone.getInputString();
				if (TextUtils.isEmpty(userInputPhoneNo)) {
					ToastUtil.show("请输入验证码");
				} else {
					// Sends the order id from the latest verification-code result together with the code
					// the user typed.
					DaoControler.getInstance(RechargeFragment.this).rechargeConfirmPay(mSmsOrderId,userInputPhoneNo);
					mProgressDialog = CMDialogUtil.showProgressDialog(
							getActivity(), "正在加载充值…", false);
				}
			}
		});
	}
}

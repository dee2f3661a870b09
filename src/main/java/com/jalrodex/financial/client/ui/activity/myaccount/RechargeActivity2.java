/*
 * Recharge screen that loads the user's bound cards on create, shows them in a list capped at
 * three rows, and lets the user pick a card or the other-bank option, enter or tap a preset
 * amount, then confirm. Replies from DaoControler come back through onResponseResult, keyed by
 * actionId, and each branch first destroys the current mProgressDialog. The SMS path runs as a
 * chain: getSmsCode sends bindCardPay (reply 25), which calls sendVerifyCode (reply 27), which
 * opens the code dialog, whose confirm sends rechargeConfirmPay (reply 26). The adapter's
 * selection and the visibility of mTextViewOtherBankIcon together record which payment source is
 * chosen.
 */
package com.jalrodex.financial.client.ui.activity.myaccount;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.android.common.util.CMAppPhoneInformation;
import com.android.common.util.CMDialogUtil;
import com.android.common.util.CMLog;
import com.android.common.util.ToastUtil;
import com.jalrodex.financial.client.R;
import com.jalrodex.financial.client.base.ResultBase;
import com.jalrodex.financial.client.base.JalroDexApplication;
import com.jalrodex.financial.client.base.JalrodexBaseActivity;
import com.jalrodex.financial.client.controler.DaoControler;
import com.jalrodex.financial.client.data.CurrentUserLoginData;
import com.jalrodex.financial.client.info.BindCardPayResultInfo;
import com.jalrodex.financial.client.info.ConfirmPayResultInfo;
import com.jalrodex.financial.client.info.LLBindCardSecondStepResultInfo;
import com.jalrodex.financial.client.info.MobileWebPayResultInfo;
import com.jalrodex.financial.client.info.RechargeBindCardResultInfo;
import com.jalrodex.financial.client.info.SendVerifyCodeResultInfo;
import com.jalrodex.financial.client.lianlian.LianLianPayControler;
import com.jalrodex.financial.client.observer.JalrodexObservable;
import com.jalrodex.financial.client.ui.AgreementActivity;
import com.jalrodex.financial.client.ui.OtherCardRechargeActivity;
import com.jalrodex.financial.client.ui.adapter.RechargeAdapter;
import com.jalrodex.financial.client.util.NetWifiUtil;
import com.jalrodex.financial.client.view.JalrodexEditTextView;
import com.jalrodex.financial.client.view.JalrodexGetSmsButton;

import java.util.List;

/*
 * 连连支付，绑定银行卡充值
 */
public class RechargeActivity2 extends JalrodexBaseActivity
{
	/**
	 * Action string sent to observers of onObservableRechargeOK when a confirm-pay reply succeeds.
	 */
	public static final String RECHARGE_OK_ACTION = "RECHARGE_OK_ACTION";

	/**
	 * Static, so observers registered from other screens stay attached across instances of this
	 * activity.
	 */
	public static JalrodexObservable onObservableRechargeOK = new JalrodexObservable(); // 充值成功观察者
	private ListView mListView;
	private CheckBox mCheckBoxAgreement;
	/**
	 * Set by refreshBindCards from the action-20 reply.
	 */
	private boolean mIsHasBindCard = false;
	/**
	 * Stays false until the first preset amount is tapped, which guards the reset of
	 * mTextViewLastSelected while it is still null.
	 */
	private boolean isCheckedNum = false;
	private TextView mTextViewOtherBankIcon;
	private View mLayoutAddOtherBank;
	private RechargeAdapter mAdapter;
	/**
	 * Preset amount view currently highlighted; the next preset tap restores its unselected
	 * colours.
	 */
	private TextView mTextViewLastSelected;
	private JalrodexEditTextView mSubTileView;
	private AlertDialog mDialogGetSmsOK; // 验证码框
	/**
	 * Order id read by the dialog's confirm button; each action-27 reply overwrites it.
	 */
	private String mSmsOrderId;

	@Override
	public void onResponseResult(List<ResultBase> resultInfoList, int actionId, int resultCode, int otherFlag)
	{
		// Every branch below reads element 0, so a null or empty reply only closes the progress
		// dialog.
		if (resultInfoList == null || resultInfoList.size() == 0)
		{
			CMDialogUtil.destoryDialog(mProgressDialog);
			return;
		}
		if (actionId == 20)
		{ // 绑定的银行卡列表
			CMDialogUtil.destoryDialog(mProgressDialog);
			if (resultCode == 1)
			{
				LLBindCardSecondStepResultInfo info = (LLBindCardSecondStepResultInfo) resultInfoList.get(0);
				CMLog.d(TAG, "ret_code=" + info.ret_code);
				// The first entry's ret_code decides the case: 0 shows the list and loads all
				// entries into the adapter, while any other value hides the list.
				if (info.ret_code != 0)
				{
					mListView.setVisibility(View.GONE);
					refreshBindCards(false, resultInfoList);
				}
				else
				{
					mListView.setVisibility(View.VISIBLE);
					refreshBindCards(true, resultInfoList);
				}
			}
		}
		else if (actionId == 24)
		{ // 其他银行卡充值
			CMDialogUtil.destoryDialog(mProgressDialog);
			if (resultCode == 1)
			{
				MobileWebPayResultInfo info = (MobileWebPayResultInfo) resultInfoList.get(0);
				CMLog.d(TAG, "url=" + info.returnUrl);

				// The returned URL is only logged; OtherCardRechargeActivity is started without
				// extras.
				JalroDexApplication.getInstance().startActivity(OtherCardRechargeActivity.class);
			}
		}
		else if (actionId == 25)
		{ // 绑卡支付申请
			CMDialogUtil.destoryDialog(mProgressDialog);
			if (resultCode == 1)
			{
				// The order id from the pay request feeds sendVerifyCode, whose reply comes back
				// as action 27.
				BindCardPayResultInfo mBindCardPayResultInfo = (BindCardPayResultInfo) resultInfoList.get(0);
				// 验证码
				DaoControler.getInstance(this).sendVerifyCode(mBindCardPayResultInfo.orderid);
			}
		}
		else if (actionId == 27)
		{ // 充值发送验证码获取
			CMDialogUtil.destoryDialog(mProgressDialog);
			if (resultCode == 1)
			{
				SendVerifyCodeResultInfo sendVerifyCodeResultInfo = (SendVerifyCodeResultInfo) resultInfoList.get(0);
				if (sendVerifyCodeResultInfo != null)
				{
					showSendSmsDialog(sendVerifyCodeResultInfo.phone, sendVerifyCodeResultInfo.orderid);
				}
			}
		}
		else if (actionId == 26)
		{ // 充值确认支付
			CMDialogUtil.destoryDialog(mProgressDialog);
			if (resultCode == 1)
			{
				ConfirmPayResultInfo confirmPayResultInfo = (ConfirmPayResultInfo) resultInfoList.get(0);

				// Here a code of -1 counts as success and anything else shows the server's msg.
				// For example, code 0 shows msg and notifies no observers.
				if (confirmPayResultInfo.code != -1)
				{
					CMDialogUtil.showPromptDialog(this, confirmPayResultInfo.msg);
				}
				else
				{
					// 用户充值完成，刷新其资产页面
					onObservableRechargeOK.notifyObservers(RECHARGE_OK_ACTION);
					CMDialogUtil.showPromptDialog(this, "充值申请已提交，请刷新后查看可用余额", true);
				}
			}
		}
	}

	/*
	 * 获取到支付的银行服务器预留H5地址
	 */
	private void getOtherBankRechargeUrl()
	{
		// The dialog is shown before the request and is closed by the action-24 branch.
		mProgressDialog = CMDialogUtil.showProgressDialog(RechargeActivity2.this, "正在跳转…", false);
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

	// 获取验证码
	private void getSmsCode()
	{
		String authphone = CurrentUserLoginData.getInstance().getUserPhoneNO();
		String amount = mSubTileView.getInputString();
		String userip = NetWifiUtil.getMyPhoneIP();
		String terminaltype = "0";
		// The card selected in the adapter supplies no_agree to bindCardPay. Its reply arrives as
		// action 25 and continues the SMS chain.
		LLBindCardSecondStepResultInfo info = mAdapter.getSelectedItem();
		String terminalid = CMAppPhoneInformation.getInstance().getPhoneIMEI();
		String mobileflag = "3";
		DaoControler.getInstance(this).bindCardPay(authphone, info.no_agree, amount, userip, terminaltype, terminalid, mobileflag);
		mProgressDialog = CMDialogUtil.showProgressDialog(this, "正在获取验证码…", false);
	}

	private void refreshBindCards(boolean isHas, List<ResultBase> resultInfoList)
	{
		// On success, row 0 is preselected and the other-bank mark is hidden, so the first bound
		// card is the default source when confirming.
		mIsHasBindCard = isHas;
		if (isHas)
		{ // 显示银行卡信息
			mAdapter.addResultListAtLast(resultInfoList);
			mAdapter.selectedItem(0);
			mTextViewOtherBankIcon.setVisibility(View.INVISIBLE);
			setListViewHeightBasedOnChildren();
		}
		else
		{ // 没有绑定银行卡，隐藏列表
			mListView.setVisibility(View.GONE);
		}
	}

	private void setListViewHeightBasedOnChildren()
	{
		// 获取ListView对应的Adapter
		ListAdapter listAdapter = mListView.getAdapter();
		// With no adapter there is nothing to measure, so the height is left as it is.
		if (listAdapter == null)
		{
			return;
		}

		int totalHeight = 0;
		// Only the first three rows are measured, so the list is never taller than three rows. For
		// 5 cards of 60px with a 1px divider, the height is 3*60 + 1*(3-1) = 182.
		int maxCount = 3;
		if (listAdapter.getCount() <= maxCount)
			maxCount = listAdapter.getCount();
		for (int i = 0; i < maxCount; i++)
		{ // 最多统计前3项
			View listItem = listAdapter.getView(i, null, mListView);
			// A spec of 0 means unspecified, so each row reports its natural height, not one
			// limited by the list.
			listItem.measure(0, 0); // 计算子项View 的宽高
			totalHeight += listItem.getMeasuredHeight(); // 统计子项的总高度
		}

		ViewGroup.LayoutParams params = mListView.getLayoutParams();
		// N measured rows have N-1 dividers between them, so the divider is counted one time fewer
		// than the rows.
		params.height = totalHeight + (mListView.getDividerHeight() * (maxCount - 1));
		mListView.setLayoutParams(params);
	}

	private void showSendSmsDialog(String phone, final String orderid)
	{
		// A new dialog is built only when none is showing. Repeated action-27 replies do not stack
		// dialogs, and an open dialog takes the latest order id.
		mSmsOrderId = orderid;
		if (mDialogGetSmsOK == null || !mDialogGetSmsOK.isShowing())
		{
			LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View view = inflater.inflate(R.layout.dialog_send_sms, null);
			TextView textViewPhone = (TextView) view.findViewById(R.id.textView_card_phone_no);
			TextView textViewPromiteToUser = (TextView) view.findViewById(R.id.textView_promite_to_user);
			final JalrodexEditTextView userInputPhone = (JalrodexEditTextView) view.findViewById(R.id.jalrodex_edit_phone_sms);
			JalrodexGetSmsButton mButtonGetSms = (JalrodexGetSmsButton) view.findViewById(R.id.button_get_sms_verfication);
			userInputPhone.initSubView(true, "验证码", null, "请输入验证码", RechargeActivity2.this, 2);
			mButtonGetSms.setState(3);
			textViewPhone.setText(phone);
			mButtonGetSms.registerSmsCode(userInputPhone.getEditText());
			// The dialog's resend button goes to onClickView, which calls getSmsCode again. That
			// starts a new 25→27 round whose reply updates mSmsOrderId.
			mButtonGetSms.setOnClickListener(this);

			mDialogGetSmsOK = new AlertDialog.Builder(this).setIconAttribute(android.R.attr.alertDialogIcon).setTitle("手机验证").setView(view).setPositiveButton("确定", null).setNegativeButton("取消", null).create();
			mDialogGetSmsOK.show();

			// getButton returns the button only after show(), so this order is required. Attaching
			// the listener here instead of in the builder keeps the dialog open on tap, so an
			// empty code can be rejected.
			Button buttonOK = mDialogGetSmsOK.getButton(AlertDialog.BUTTON_POSITIVE);
			buttonOK.setOnClickListener(new View.OnClickListener()
			{

				@Override
				public void onClick(View v)
				{
					String userInputPhoneNo = userInputPhone.getInputString();
					// An empty code only shows a toast and leaves the dialog open for another try.
					if (TextUtils.isEmpty(userInputPhoneNo))
					{
						ToastUtil.show("请输入验证码");
					}
					else
					{
						// This confirms against the latest order id.
						// The dialog stays open while the request runs.
						DaoControler.getInstance(RechargeActivity2.this).rechargeConfirmPay(mSmsOrderId, userInputPhoneNo);
						mProgressDialog = CMDialogUtil.showProgressDialog(RechargeActivity2.this, "正在加载充值…", false);
					}
				}
			});
		}
	}

	@Override
	protected void onClickView(View v)
	{
		switch (v.getId())
		{
		case R.id.textView_invest_confirm_agreement:
			JalroDexApplication.getInstance().startActivity(AgreementActivity.class, "ACTION_NAME", 4);
			break;
		case R.id.button_get_sms_verfication:
			CMLog.d(TAG, "click 短信验证码");
			// 获取短信验证码
			((JalrodexGetSmsButton) v).setState(3);

			getSmsCode();
			break;
		case R.id.textView_jalrodex_sub_activity_back_icon:
		case R.id.textView_sub_view_back_text:
			finish();
			break;
		case R.id.button_ok_charge:
		{
			CMLog.d(TAG, "click 确认充值");
			// Checks run in order: empty amount, unticked agreement, unparsable text, zero, then
			// below 0.01. For example, "abc" gets the same toast as an empty field, and "0.005"
			// parses but fails the 0.01 check.
			boolean isAgree = mCheckBoxAgreement.isChecked();
			String inputAmount = mSubTileView.getInputString();

			if (TextUtils.isEmpty(inputAmount))
			{

				ToastUtil.show("请输入充值 金额");
				return;
			}
			if (!isAgree)
			{
				ToastUtil.show("请同意《一键支付协议》");
				return;
			}
			double amountValue;
			try
			{
				amountValue = Double.parseDouble(inputAmount);
			}
			catch (NumberFormatException e)
			{
				ToastUtil.show("请输入充值 金额");
				return;
			}
			if (amountValue == 0.00)
			{
				ToastUtil.show("输入的充值 金额不能为0");
				return;
			}
			if (amountValue < 0.01)
			{
				ToastUtil.show("输入的充值 金额不能小于0.01");
				return;
			}
			// 判断选择 其他银行卡
			if (mTextViewOtherBankIcon.getVisibility() == View.VISIBLE)
			{
				// 其他银行卡充值
				JalroDexApplication.getInstance().startActivity(OtherCardRechargeActivity.class, "ACTION_WANT_PAY_MONEY_NUM", inputAmount.trim());
				return;
			}
			// 使用选中的已绑定银行卡充值
			LLBindCardSecondStepResultInfo info = mAdapter.getSelectedItem();
			LianLianPayControler.getInstance().tryPay(inputAmount.trim(), info.no_agree, this, false, null, info.bank_code);

		}
			break;
		case R.id.textView_input_num1:
		case R.id.textView_input_num2:
		case R.id.textView_input_num3:
		case R.id.textView_input_num5:
		case R.id.textView_input_num6:
		case R.id.textView_input_num4:
		{
			// 1-6的快捷金额点击事件
			if (isCheckedNum)
			{
				mTextViewLastSelected.setTextColor(getResources().getColor(R.color.black));
				mTextViewLastSelected.setBackgroundResource(R.drawable.recharge_one_num_bg_noclick);
			}

			mTextViewLastSelected = (TextView) v;

			mTextViewLastSelected.setTextColor(getResources().getColor(R.color.white));
			mTextViewLastSelected.setBackgroundResource(R.drawable.recharge_one_num_bg_click);
			switch (v.getId())
			{
			case R.id.textView_input_num1:
				mSubTileView.setText("100");
				break;
			case R.id.textView_input_num2:
				mSubTileView.setText("1000");
				break;
			case R.id.textView_input_num3:
				mSubTileView.setText("10000");
				break;
			case R.id.textView_input_num5:
				mSubTileView.setText("5000");
				break;
			case R.id.textView_input_num6:
				mSubTileView.setText("50000");
				break;
			case R.id.textView_input_num4:
				mSubTileView.setText("500");
				break;

			default:
				break;
			}
			// The cursor moves to the end of the preset text so the user can keep typing after it.
			mSubTileView.setSelection(mSubTileView.getInputString().length());
			isCheckedNum = true;
		}
			break;
		case R.id.layout_add_other_bank:
		{
			// 其他的银行卡充值
			CMLog.d(TAG, "click 选择其他银行");
			// Showing the mark and clearing the adapter selection with -1 switches to the
			// other-card source. Tapping a list item reverses both.
			mTextViewOtherBankIcon.setVisibility(View.VISIBLE);
			mAdapter.selectedItem(-1);
		}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_recharge2);
		mSubTileView = (JalrodexEditTextView) findViewById(R.id.jalrodex_edit_view_amount);
		mSubTileView.initSubView(true, "金额", null, "请输入充值金额", this, JalrodexEditTextView.TYPE_NUMBER_FLAG_DECIMAL);

		Button buttonOKchange = (Button) findViewById(R.id.button_ok_charge);
		findViewById(R.id.textView_jalrodex_sub_activity_back_icon).setOnClickListener(this);
		findViewById(R.id.textView_sub_view_back_text).setOnClickListener(this);
		// 其他银行
		findViewById(R.id.layout_add_other_bank).setOnClickListener(this);
		// 一键支付协议
		findViewById(R.id.textView_invest_confirm_agreement).setOnClickListener(this);

		findViewById(R.id.textView_input_num1).setOnClickListener(this);
		findViewById(R.id.textView_input_num2).setOnClickListener(this);
		findViewById(R.id.textView_input_num3).setOnClickListener(this);
		findViewById(R.id.textView_input_num4).setOnClickListener(this);
		findViewById(R.id.textView_input_num5).setOnClickListener(this);
		findViewById(R.id.textView_input_num6).setOnClickListener(this);

		mTextViewOtherBankIcon = (TextView) findViewById(R.id.textView_bank_check_mark);

		TextView textView_account_balance = (TextView) findViewById(R.id.textView_account_balance);

		mListView = (ListView) findViewById(R.id.listView_bank_list);
		mAdapter = new RechargeAdapter("123");
		mCheckBoxAgreement = (CheckBox) findViewById(R.id.checkBox_id_checked_agreement);
		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				mAdapter.selectedItem(position);
				mTextViewOtherBankIcon.setVisibility(View.INVISIBLE);
			}
		});
		buttonOKchange.setOnClickListener(this);

		// The launching intent must carry extras, since getExtras() is used directly. The
		// ACTION_NAME string is shown as the balance with a 元 suffix.
		String canUserNum = getIntent().getExtras().getString("ACTION_NAME");
		String phoneNo = CurrentUserLoginData.getInstance().getUserPhoneNO();
		// The card list reply arrives as action 20, and that branch closes the progress dialog
		// opened just after this call.
		DaoControler.getInstance(this).getLianLianBindCardList(phoneNo, "qbListSign");
		mProgressDialog = CMDialogUtil.showProgressDialog(RechargeActivity2.this, "正在加载银行卡列表…", false);
		textView_account_balance.setText(canUserNum + "元");
	}

}

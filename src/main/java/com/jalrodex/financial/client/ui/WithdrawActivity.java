/*
 * Runs a withdrawal screen. It shows the available amount passed in the launching intent, and on
 * creation loads the user's bank card behind a progress dialog. DaoControler replies through
 * onResponseResult. Action 15 fills in the card and keeps it in mBankCard, action 16 reports the
 * withdrawal, and action 10 reports the SMS code request. onClickView handles the buttons: it
 * submits a withdrawal only after an amount is entered and a card is loaded, requests an SMS code,
 * opens the card-unbinding explanation page, or closes the screen.
 */
package com.jalrodex.financial.client.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.common.util.CMDialogUtil;
import com.android.common.util.ToastUtil;
import com.tendcloud.tenddata.TCAgent;
import com.jalrodex.financial.client.R;
import com.jalrodex.financial.client.base.ResultBase;
import com.jalrodex.financial.client.base.JalroDexApplication;
import com.jalrodex.financial.client.base.JalrodexBaseActivity;
import com.jalrodex.financial.client.controler.DaoControler;
import com.jalrodex.financial.client.data.BankNameToIconBaseData;
import com.jalrodex.financial.client.info.NewUseBankCardResultInfo;
import com.jalrodex.financial.client.info.SendSmsResultInfo;
import com.jalrodex.financial.client.info.WithdrawResultInfo;
import com.jalrodex.financial.client.view.JalrodexGetSmsButton;
import com.jalrodex.financial.client.view.JalrodexLoginEditTextView;

import java.util.List;

public class WithdrawActivity extends JalrodexBaseActivity{
	/**
	 * Intent extra key. The caller passes the available amount as a String, which is shown as it
	 * is.
	 */
	public static final String INTENT_ACTION_CAN_USE_NUM = "INTENT_ACTION_CAN_USE_NUM";
	private String canUseNum;
	private RelativeLayout rl_finish;
	private TextView textview_canUseNum;
	private TextView textview_user_name,text_view_bind_bank_info_layout_id;
	private TextView textview_bank_name;
	private TextView textview_card_num;
	private Button button_ok_cash;
	/**
	 * Stays null until an action 15 reply with result code 1 brings a card; while it is null the
	 * withdraw button refuses to submit.
	 */
	private NewUseBankCardResultInfo mBankCard;
	private JalrodexLoginEditTextView edit_num;
	private EditText mPhoneSms;
	private JalrodexGetSmsButton button_get_sms_verfication;
	private ImageView imageview_bank_icon;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_withdraw);
		canUseNum = getIntent().getStringExtra(INTENT_ACTION_CAN_USE_NUM);
		rl_finish = (RelativeLayout) findViewById(R.id.rl_finish);
		textview_canUseNum = (TextView) findViewById(R.id.textview_canUseNum);
		textview_user_name = (TextView) findViewById(R.id.textview_user_name);
		textview_bank_name = (TextView) findViewById(R.id.textview_bank_name);
		textview_card_num = (TextView) findViewById(R.id.textview_card_num);
		button_ok_cash = (Button) findViewById(R.id.button_ok_cash);

		edit_num = (JalrodexLoginEditTextView) findViewById(R.id.edit_num);
		edit_num.initSubView(true, "提现金额", "", "单笔提现最多5万元", null,3);

		mPhoneSms = (EditText) findViewById(R.id.jalrodex_edit_phone_sms);
		button_get_sms_verfication = (JalrodexGetSmsButton) findViewById(R.id.button_get_sms_verfication);
		button_get_sms_verfication.setOnClickListener(this);
		imageview_bank_icon = (ImageView)findViewById(R.id.imageview_bank_icon);

		text_view_bind_bank_info_layout_id = (TextView)findViewById(R.id.text_view_bind_bank_info_layout_id);
		textview_canUseNum.setText(canUseNum);
		rl_finish.setOnClickListener(this);
		button_ok_cash.setOnClickListener(this);
		text_view_bind_bank_info_layout_id.setOnClickListener(this);
		// The dialog goes into the inherited mProgressDialog field so that onResponseResult can
		// close it.
		mProgressDialog = CMDialogUtil.showProgressDialog(this, "正在加载绑卡列表…", true);
		// The reply to this request comes back as action 15.
		DaoControler.getInstance(this).getNewBankCardInfomation();

	}

	@Override
	public void onResponseResult(List<ResultBase> resultInfoList, int actionId,
			int resultCode, int otherFlag) {
		// Closes whichever progress dialog is showing, the card-loading or the withdrawal one, for
		// any reply.
		CMDialogUtil.destoryDialog(mProgressDialog);
		if (actionId == 15) {
			if (resultCode == 1) {
				// With result code 1, the list is taken to be non-empty, with a
				// NewUseBankCardResultInfo first.
				NewUseBankCardResultInfo info = (NewUseBankCardResultInfo)resultInfoList.get(0);
				if (info != null) {
					mBankCard = info;
					// The card icon comes from BankNameToIconBaseData, looked up by the bank name.
					imageview_bank_icon.setImageResource(BankNameToIconBaseData.getInstance().getBankIconByName(info.bankName));

					textview_bank_name.setText(info.bankName);
					textview_card_num.setText(info.cardNo);
					textview_user_name.setText(info.cardUserName);
				}
			} else if (resultCode == 100) {
				ToastUtil.show("网络连接异常");
			}
		} else if (actionId == 16) {
			// The success event is logged only when result code 1 comes with error 0.
			if (resultCode == 1) {
				WithdrawResultInfo info = (WithdrawResultInfo)resultInfoList.get(0);
				// Otherwise the server's msg is shown in a prompt dialog and the screen stays
				// open.
				if (info.error == 0) {
					TCAgent.onEvent(this, "提现成功 ");
					if ((mProgressDialog != null) && (mProgressDialog.isShowing())) {
						mProgressDialog.dismiss();
						mProgressDialog.cancel();
					}
					
					// Confirming this dialog finishes the activity.
					CMDialogUtil.showDialog(this, "提现请求发送成功", "预计T+1个工作日内到账，请耐心等待", new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							finish();
							
						}
					}, null, false, false, "知道了", "");
					
				} else {
					CMDialogUtil.showPromptDialog(this,info.msg);
				}
				
			} else if (resultCode == 100) {
				TCAgent.onEvent(this, "提现失败 ");
				ToastUtil.show("网络连接失败");
			}
		//发送短信的回调信息
		}else if(actionId == 10){
			if(resultCode == 1){
				
					if (resultInfoList != null && resultInfoList.size() > 0) {
						ResultBase resultBase = resultInfoList.get(0);
						if (resultBase != null) {
							SendSmsResultInfo resultBaseInfo = (SendSmsResultInfo)resultBase;
							if (resultBaseInfo.code == 0) {
								// A code of 0 moves the button to state 3. Any other code resets
								// it to state 1 and shows the server message.
								button_get_sms_verfication.setState(3);
							} else {
								button_get_sms_verfication.setState(1);
								ToastUtil.show(resultBaseInfo.msg);
							}
						}
					}
				
			} else if (resultCode == 100) {
				ToastUtil.show("网络连接异常");
			}
		}
	}
	@Override
	protected void onClickView(View v) {
		int vId = v.getId();
		switch(vId){
		case R.id.rl_finish:
			finish();
			break;
		case R.id.button_ok_cash:
			// The amount is checked before the card, so an empty amount is reported even when no
			// card is loaded.
			if (TextUtils.isEmpty(edit_num.getInputString())) {
				CMDialogUtil.showPromptDialog(this, "请输入提现金额");
				return;
			} else if (mBankCard == null) {
				CMDialogUtil.showPromptDialog(this, "未获取到银行卡信息");
				return;
			} else {
				// Arguments are the amount, the card number, a fixed "0" and the typed SMS code.
				// The reply comes back as action 16.
				DaoControler.getInstance(this).withDrawAction(edit_num.getInputString(), mBankCard.cardNo, "0", mPhoneSms.getText().toString());
				// This dialog can be cancelled by the user and is also closed by the action 16
				// reply.
				mProgressDialog = ProgressDialog.show(this, null, "正在提现…", true, true);
			}
			break;
		case R.id.button_get_sms_verfication:
			// An SMS code can be requested only after an amount has been entered.
			String phoneNum = edit_num.getInputString();
			if (TextUtils.isEmpty(phoneNum)) {
				ToastUtil.show("请先输入提现金额");
				return;
			} else {
				// Set to state 2 only when the request goes out; the action 10 reply moves it on.
				// Offline the failure is reported before this returns, so the button stays ready.
				if (DaoControler.getInstance(this).sendSmsRecharge("90007")) {
					button_get_sms_verfication.setState(2);
				}
			}
			break;
			case R.id.text_view_bind_bank_info_layout_id:
				TCAgent.onEvent(this, "充值-银行卡解绑说明");
				// An activity started from the application context, not from an activity, needs
				// FLAG_ACTIVITY_NEW_TASK, or Android throws.
				Intent intent = new Intent(JalroDexApplication.getInstance(), BannerActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtra("BANNERURL", "http://a4.lender.example/static/card/unbind/explain?requestSource=3");
				intent.putExtra("BANNERTITLE", "银行卡解绑说明");
				JalroDexApplication.getInstance().startActivity(intent);
				break;
			
		}
	
	}

}

/*
 * Handles the first card binding together with a top-up. It collects a card number and an amount,
 * validates them, and asks DaoControler.getLianLianCardBin to look up the card. When action 835
 * answers with ret_code "0000", it hands the amount, card number, bank name and bank code to
 * LianLianPayControler.tryPay. The other buttons close the screen, open the agreement page, or
 * open a web page listing supported banks and limits. mProgressDialog is created when the lookup
 * is sent and destroyed when the answer arrives, so the click handler and the response callback
 * share it.
 */
package com.jalrodex.financial.client.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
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
import com.jalrodex.financial.client.info.LLCardBinSecondStepResultInfo;
import com.jalrodex.financial.client.lianlian.LianLianPayControler;
import com.jalrodex.financial.client.view.JalrodexLoginEditTextView;

import java.util.List;

public class FristBindCardActivity extends JalrodexBaseActivity {
	/**
	 * A public static value, used by BandCardChooeseBankActivity as the result code it sets.
	 */
	public static int requestCode = 36;
	private Button button_frist_pay;
	private ImageView button_close;
	private JalrodexLoginEditTextView edit_card;
	private JalrodexLoginEditTextView edit_money;
    private CheckBox checkBox_id_checked_agreement;
    private TextView textView_invest_confirm_agreement;
    private TextView text_view_selecte_bank_info_layout_id;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_frist_bind_card);
		inintView();

	}

	private void inintView() {
		textView_invest_confirm_agreement=(TextView)  findViewById(R.id.textView_invest_confirm_agreement);
		text_view_selecte_bank_info_layout_id=(TextView) findViewById(R.id.text_view_selecte_bank_info_layout_id);
		button_frist_pay = (Button)  findViewById(R.id.button_frist_pay);
		checkBox_id_checked_agreement=(CheckBox)findViewById(R.id.checkBox_id_checked_agreement );
		button_frist_pay.setOnClickListener(this);
		textView_invest_confirm_agreement.setOnClickListener(this);
		text_view_selecte_bank_info_layout_id.setOnClickListener(this);
		edit_card = (JalrodexLoginEditTextView)  findViewById(R.id.edit_card);
		edit_money = (JalrodexLoginEditTextView)  findViewById(R.id.edit_money);
		button_close = (ImageView)  findViewById(R.id.button_close);
		button_close.setOnClickListener(this);
		// The phone input type brings up a numeric-style keyboard for both the card field and the
		// amount field.
		edit_card.initSubView(true, "银行卡号", "", "请输入您的银行卡号", null,
				InputType.TYPE_CLASS_PHONE);
		
		edit_money.initSubViewColor(true, "充值金额", "", "单笔100元起", null, InputType.TYPE_CLASS_PHONE,Color.parseColor("#ffae11"));
	}

	@Override
	public void onResponseResult(List<ResultBase> resultInfoList, int actionId,
			int requestResultCode, int otherFlag) {
		if (actionId == 835) // 单纯的为了获取结果
		{
			CMDialogUtil.destoryDialog(mProgressDialog);
			// A null or empty list still destroys the dialog but shows nothing.
			if (resultInfoList != null && resultInfoList.size() > 0) {

				LLCardBinSecondStepResultInfo info = (LLCardBinSecondStepResultInfo) resultInfoList
						.get(0);
				if (info.ret_code.equals("0000")) // 获取card bin成功，然后构造支付请求
				{
					CMLog.d(TAG, "获取card bin成功");
					
					// The amount is read from the field again at response time, not taken from the
					// value checked when the button was clicked.
					LianLianPayControler.getInstance().tryPay(
							edit_money.getInputString(), info.card_no, this,
							true , info.bank_name,info.bank_code);
				} else {
					// Any code other than "0000" shows the server's ret_msg in a prompt dialog.
					CMDialogUtil.showPromptDialog(this,
							"查询失败：" + info.ret_msg);
				}
			}
		}
	}

	@Override
	protected void onClickView(View v) {
		switch (v.getId()) {
		case R.id.button_close:
			finish();
			break;
		case R.id.textView_invest_confirm_agreement:
			TCAgent.onEvent(FristBindCardActivity.this, "充值-支付协议按钮 ");
			JalroDexApplication.getInstance().startActivity(AgreementActivity.class,"ACTION_NAME", 4);
			
			break;
		case R.id.text_view_selecte_bank_info_layout_id:
			TCAgent.onEvent(FristBindCardActivity.this, "充值-支持银行与限额说明按钮");
			// The activity is started from the application context, which Android allows only with
			// FLAG_ACTIVITY_NEW_TASK; that is why the flag is added.
			Intent intent = new Intent(JalroDexApplication.getInstance(),
					BannerActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putExtra("BANNERURL",
					"http://app.lender.example/static/card/bank/limit?requestSource=3");
			intent.putExtra("BANNERTITLE", "支持银行与限额");
			JalroDexApplication.getInstance().startActivity(intent);
			break;
		case R.id.button_frist_pay:
			String cardNO = edit_card.getInputString();
			String inputAmount = edit_money.getInputString();
			boolean isAgree = checkBox_id_checked_agreement.isChecked();
			// The checks run in order: card empty, amount empty, agreement unchecked, amount
			// unparsable, leading zero, zero. The first failure shows a toast and stops.
			if (TextUtils.isEmpty(cardNO)) {
				ToastUtil.show("请输入银行卡号");
				return;
			}
			if (TextUtils.isEmpty(inputAmount)) {
				ToastUtil.show("请输入充值 金额");
				return;
			}
			if (!isAgree) {
				ToastUtil.show("请同意《一键支付协议》");
				return;
			}
			double amount;
			try {
				// Text such as "abc" throws here and is reported as an incorrect amount.
				amount = Double.parseDouble(inputAmount);
			} catch (NumberFormatException e) {
				ToastUtil.show("请输入正确的金额");
				return;
			}
			// reject amounts with a leading zero such as "05" or "01"
			if(inputAmount.startsWith("0")&&inputAmount.length()>1&&!inputAmount.startsWith("0."))
			{
				// For example, "05" is rejected here, while "0.5" passes. A lone "0" also passes
				// this check and is caught by the zero check below.
				ToastUtil.show("请输入正确的金额");
				return;
			}
			// "0.0" parses to zero, so it is rejected here as well.
			if(amount==0)
			{
				ToastUtil.show("输入的充值 金额不能为0");
				return;
			}
			// Only the card number is trimmed, and this happens after its empty check.
			cardNO = cardNO.trim();
			DaoControler.getInstance(this).getLianLianCardBin(cardNO,
					"cardBinSign");
			// The dialog is shown after the lookup is issued, and it is destroyed in
			// onResponseResult for action 835.
			mProgressDialog = CMDialogUtil.showProgressDialog(
					FristBindCardActivity.this, "正在查询银行卡信息…", false);
			break;

		default:
			break;
		}

	}
}

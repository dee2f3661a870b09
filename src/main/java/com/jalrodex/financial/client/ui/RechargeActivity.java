/*
 * Recharge screen for a bound bank card. onCreate shows the available balance text from
 * INTENT_ACTION_CAN_USE_NUM, sets up the amount field and requests the bound card list.
 * onResponseResult handles action 20: it stores the first result as mInfo and shows the card's
 * bank, number and limits when ret_code is 0, otherwise toasts its msg; result code 100 gives a
 * network failure toast. onClickView opens agreement and information pages, and the confirm button
 * validates the amount before passing it with mInfo's no_agree and bank_code to
 * LianLianPayControler.tryPay, so payment depends on the card reply having arrived.
 */
package com.jalrodex.financial.client.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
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
import com.jalrodex.financial.client.info.LLBindCardSecondStepResultInfo;
import com.jalrodex.financial.client.lianlian.LianLianPayControler;
import com.jalrodex.financial.client.util.StringFormatUtil;
import com.jalrodex.financial.client.view.JalrodexLoginEditTextView;

import java.util.List;

public class RechargeActivity extends JalrodexBaseActivity  {
	private TextView text_view_selecte_bank_info_layout_id;

	private TextView textview_bank_name;

	private ImageView imageview_bank_icon;

	private TextView textview_limit;

	private TextView textview_card_num;

	private JalrodexLoginEditTextView edit_num;

	private LLBindCardSecondStepResultInfo mInfo;

	private CheckBox checkBox_id_checked_agreement;

	private RelativeLayout rl_finish;

	private TextView textView_invest_confirm_agreement;
	private Button button_ok_charge;

	private TextView text_view_bind_bank_info_layout_id;

	private String canUseNum;

	public static final String INTENT_ACTION_CAN_USE_NUM = "INTENT_ACTION_CAN_USE_NUM";

	private TextView textview_canUseNum;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_recharge);
		Intent intent = getIntent();
		// The value is shown as text unchanged; null leaves the view empty.
		canUseNum = intent.getStringExtra(INTENT_ACTION_CAN_USE_NUM);
		rl_finish= (RelativeLayout) findViewById(R.id.rl_finish);
		button_ok_charge= (Button) findViewById(R.id.button_ok_charge);
		checkBox_id_checked_agreement= (CheckBox) findViewById(R.id.checkBox_id_checked_agreement);
		textview_bank_name= (TextView) findViewById(R.id.textview_bank_name);
		text_view_selecte_bank_info_layout_id = (TextView) findViewById(R.id.text_view_selecte_bank_info_layout_id);
		textview_limit = (TextView) findViewById(R.id.textview_limit);
		textview_card_num= (TextView) findViewById(R.id.textview_card_num);
		textView_invest_confirm_agreement = (TextView) findViewById(R.id.textView_invest_confirm_agreement);
		imageview_bank_icon= (ImageView) findViewById(R.id.imageview_bank_icon);
		edit_num = (JalrodexLoginEditTextView) findViewById(R.id.edit_num);
		text_view_bind_bank_info_layout_id = (TextView) findViewById(R.id.text_view_bind_bank_info_layout_id);
		text_view_bind_bank_info_layout_id.setOnClickListener(this);
		textview_canUseNum = (TextView) findViewById(R.id.textview_canUseNum);
		rl_finish.setOnClickListener(this);
		button_ok_charge.setOnClickListener(this);
		text_view_selecte_bank_info_layout_id.setOnClickListener(this);
		textView_invest_confirm_agreement.setOnClickListener(this);
		// Sets the label "充值金额", the text "单笔100元起" and the accent color #ffae11 on the custom
		// amount field.
		edit_num.initSubViewColor(true, "充值金额", "", "单笔100元起", null, 3,Color.parseColor("#ffae11"));
		textview_canUseNum.setText(canUseNum);
		// The progress dialog is closed by any action 20 response.
		DaoControler.getInstance(this).getLianLianBindCardListNew("qbListSign");
		mProgressDialog = CMDialogUtil.showProgressDialog(this,
				"正在加载银行卡列表…", false);
	}

	@Override
	public void onResponseResult(List<ResultBase> resultInfoList, int actionId,
			int resultCode, int otherFlag) {
		if (actionId == 20){
			CMDialogUtil.destoryDialog(mProgressDialog);
			if (resultCode == 1) {
				// Only the first element is used; on result code 1 it is expected to be the card
				// info.
				LLBindCardSecondStepResultInfo info = (LLBindCardSecondStepResultInfo) resultInfoList.get(0);
				mInfo = info;
				if (info.ret_code == 0) {
					imageview_bank_icon.setImageResource(BankNameToIconBaseData.getInstance().getBankIconByName(info.bank_name));
					textview_bank_name.setText(info.bank_name);
					textview_card_num.setText(info.card_no);
					// Built from the two quota fields, e.g. 5000 and 20000 gives
					// "单笔限额5000元，单日限额20000元".
					textview_limit.setText("单笔限额"+info.singleQuota+"元，单日限额"+info.singleDay+"元");
				} else {
					ToastUtil.show(info.msg);
				}
			}else if(resultCode == 100){
				ToastUtil.show("网络连接失败");

			}

		}
	}
	@Override
	protected void onClickView(View v) {
		switch (v.getId()) {
		case R.id.textView_invest_confirm_agreement:
			// Each link records an analytics event before opening its page.
			TCAgent.onEvent(this, "充值-支付协议按钮 ");
			JalroDexApplication.getInstance().startActivity(AgreementActivity.class, "ACTION_NAME", 4);
			break;
		case R.id.text_view_selecte_bank_info_layout_id:
			TCAgent.onEvent(this, "充值-支持银行与限额说明按钮");
			// Started from the application context, which Android only allows with
			// FLAG_ACTIVITY_NEW_TASK.
			Intent intent = new Intent(JalroDexApplication.getInstance(),BannerActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putExtra("BANNERURL", "http://a4.finance-app.example/static/card/bank/limit?requestSource=3");
			intent.putExtra("BANNERTITLE", "支持银行与限额");
			JalroDexApplication.getInstance().startActivity(intent );	
			break;
		case R.id.rl_finish:
			finish();
			break;
		case R.id.text_view_bind_bank_info_layout_id:
			TCAgent.onEvent(this, "充值-银行卡解绑说明");
			Intent intentLoan = new Intent(JalroDexApplication.getInstance(),BannerActivity.class);
			intentLoan.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intentLoan.putExtra("BANNERURL", "http://a4.finance-app.example/static/card/unbind/explain?requestSource=3");
			intentLoan.putExtra("BANNERTITLE", "银行卡解绑说明");
			JalroDexApplication.getInstance().startActivity(intentLoan );
			break;
		case R.id.button_ok_charge:
			// Checks run in this order: empty amount, agreement unchecked, leading zero, not a
			// number, zero value. The first failing check shows its toast and stops.
			String inputAmount = edit_num.getInputString();
			boolean isAgree = checkBox_id_checked_agreement.isChecked();
			// 协议同意判断
			if(TextUtils.isEmpty(inputAmount)){
				ToastUtil.show("请输入充值 金额");
			}else if(!isAgree){
				ToastUtil.show("请同意《一键支付协议》");
			}else if(inputAmount.startsWith("0")&&inputAmount.length()>1&&!inputAmount.startsWith("0.")){
				ToastUtil.show("请输入正确的金额");
			}else if(!StringFormatUtil.isDecimalNumber(inputAmount)){ // the phone keypad lets "." or "1-2" through
				ToastUtil.show("请输入正确的金额");
			}else if(Double.parseDouble(inputAmount)==0){
				ToastUtil.show("输入的充值 金额不能为0");
			}else{

				// The amount is trimmed before payment, and the card's no_agree and bank_code come
				// from the card reply stored in onResponseResult.
				LianLianPayControler.getInstance().tryPay(inputAmount.trim(),  mInfo.no_agree, this, false,
						null,mInfo.bank_code);
			}
			break;
		default:
			break;
		}
	}

}

/*
 * Collects a bank card number, looks up its card details through DaoControler, and on success
 * hands the amount and card data to LianLianPayControler.tryPay. The amount comes from the
 * ACTION_WANT_PAY_MONEY_NUM extra read in onCreate. The next-step button starts the lookup and a
 * progress dialog. The reply with actionId 835 closes the dialog, then either starts payment or
 * shows the returned message.
 */
package com.jalrodex.financial.client.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.android.common.util.CMDialogUtil;
import com.android.common.util.CMLog;
import com.jalrodex.financial.client.R;
import com.jalrodex.financial.client.base.ResultBase;
import com.jalrodex.financial.client.base.JalrodexBaseActivity;
import com.jalrodex.financial.client.controler.DaoControler;
import com.jalrodex.financial.client.info.LLCardBinSecondStepResultInfo;
import com.jalrodex.financial.client.lianlian.LianLianPayControler;
import com.jalrodex.financial.client.view.JalrodexEditTextView;
import com.jalrodex.financial.client.view.JalrodexSubbackTitleView;

import java.util.List;

/**
 * 其他银行卡充值界面
 * 
 */
public class OtherCardRechargeActivity extends JalrodexBaseActivity {

	public static final String ACTION_WANT_PAY_MONEY_NUM = "ACTION_WANT_PAY_MONEY_NUM";
	
	private JalrodexEditTextView mSubTileView;
	
	/**
	 * Stays null when the intent has no extras, and becomes "0" when the extras lack the key; the
	 * value is passed to tryPay as is.
	 */
	private String mToPayNum = null ;
	

	@Override
	public void onResponseResult(List<ResultBase> result, final int actionId, int flags, int type) {
		if (actionId == 835) {
			CMDialogUtil.destoryDialog(mProgressDialog);
			if(result != null && result.size() > 0){
				LLCardBinSecondStepResultInfo mResultInfo = (LLCardBinSecondStepResultInfo) result.get(0);
				// ret_code "0000" marks a successful lookup; the card number, bank name and bank
				// code used for payment all come from this reply.
				if(mResultInfo.ret_code.equals("0000")){
					CMLog.d(TAG, "获取card bin成功");
					LianLianPayControler.getInstance().tryPay(mToPayNum, mResultInfo.card_no ,this, true , mResultInfo.bank_name , mResultInfo.bank_code );
				}else{// 失败
					// Any other code shows ret_msg and stays on this screen so the number can be
					// corrected.
					CMDialogUtil.showPromptDialog(OtherCardRechargeActivity.this, "查询失败："+mResultInfo.ret_msg);
				}
			}
		}
	}

	@Override
	protected void onClickView(View clickView) {
		switch (clickView.getId()) {
		case R.id.jalrodex_next_step_button:
			//下一步按钮
			String cardNO = mSubTileView.getInputString();
			// Empty input does nothing. Trimming happens after the emptiness check, so
			// whitespace-only input sends an empty number.
			if(!TextUtils.isEmpty(cardNO)){
				cardNO = cardNO.trim();
				DaoControler.getInstance(OtherCardRechargeActivity.this).getLianLianCardBin(cardNO, "cardBinSign");
				// The dialog is not cancelable, so it stays up until the 835 reply arrives and
				// closes it.
				mProgressDialog = CMDialogUtil.showProgressDialog(OtherCardRechargeActivity.this, 
						"正在查询银行卡信息…", false);
			}
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_other_card_recharge);
		mSubTileView = (JalrodexEditTextView) findViewById(R.id.jalrodex_edit_view_amount);
		mSubTileView.initSubView(true,
				"银行卡号", null, "请输入银行卡号", this, JalrodexEditTextView.TYPE_NUMBER_FLAG_DECIMAL);
		Bundle mBundle = this.getIntent().getExtras();
		if(mBundle != null){
			// The two-argument getString returns "0" only for a missing key, not for a stored
			// null.
			mToPayNum = mBundle.getString(ACTION_WANT_PAY_MONEY_NUM, "0");
		}
		
		JalrodexSubbackTitleView mTitleView = (JalrodexSubbackTitleView) findViewById(R.id.jalrodexSubbackTitleView);
		mTitleView.initSubView("填写银行卡号","充值");

		findViewById(R.id.jalrodex_next_step_button).setOnClickListener(this);
	}

}

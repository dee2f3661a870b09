/*
 * Collects a bank card number and its registered phone number, checks them, and sends one
 * DaoControler request chosen by the "target" extra read in onCreate. onClickView validates the
 * input, opens a progress dialog and issues the request. onResponseResult later dismisses that
 * dialog and, when the result code is 0, opens a web screen using the returned data as its url.
 * The 1112 and 113 results finish this activity after launching; 110 leaves it open.
 */
package com.jalrodex.financial.client.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;

import com.android.common.util.CMDialogUtil;
import com.android.common.util.ToastUtil;
import com.jalrodex.financial.client.R;
import com.jalrodex.financial.client.base.ResultBase;
import com.jalrodex.financial.client.base.JalroDexApplication;
import com.jalrodex.financial.client.base.JalrodexBaseActivity;
import com.jalrodex.financial.client.controler.DaoControler;
import com.jalrodex.financial.client.info.YouYangLoginResultInfo;
import com.jalrodex.financial.client.listener.RequestResultListener;
import com.jalrodex.financial.client.view.JalrodexEditTextView;

import java.util.List;

public class BankCardActivity extends JalrodexBaseActivity implements RequestResultListener {
	/**
	 * Phone-number field bound to xed_phone_no; onCreate limits it to 11 characters with numeric
	 * input.
	 */
	private JalrodexEditTextView mSubTileViewIdCardNo;
	/**
	 * Card-number field bound to xed_bankcard_no; onCreate limits it to 25 characters.
	 */
	private JalrodexEditTextView mSubTileViewName;
	/**
	 * Name of the launching screen from the "target" extra; onClickView compares it with three
	 * fixed strings to pick the request.
	 */
	private String target;
	@Override
	public void onClickView(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.button_close_bankband:
			finish();
			break;
		case R.id.btn_openaccount_bankcard:// 开户
			String bankcardNo = mSubTileViewName.getInputString();
			String phoneNo = mSubTileViewIdCardNo.getInputString();
			DaoControler.clearAllListeners();


			// Runs before the empty checks, so an empty card number (length 0) also stops here
			// with the toast; 16 to 25 characters pass, the upper bound coming from setMaxLength.
			if(bankcardNo.length()<16){
				ToastUtil.show("请输入有效的银行卡位数");
				break;
			}
			if (TextUtils.isEmpty(bankcardNo)) {
				CMDialogUtil.showPromptDialog(BankCardActivity.this, "请输入银行卡号");
				break;
			}
			if (TextUtils.isEmpty(phoneNo)) {
				CMDialogUtil.showPromptDialog(BankCardActivity.this, "请输入银行预留手机号");
				break;
			}
			mProgressDialog = CMDialogUtil.showProgressDialog(BankCardActivity.this, "正在加载…", true);
			// PersonalInfoActivity and MyAccountNewFragmentOpen both send bsbUnbindCard with the
			// raw input, while MyAccountNewFragment sends bsbOpenNew with trimmed values; a null
			// or unmatched target sends no request.
			if (target!=null&&target.equals("PersonalInfoActivity")) {
				DaoControler.getInstance(BankCardActivity.this).bsbUnbindCard(false, bankcardNo, phoneNo);
			}else if(target!=null&&target.equals("MyAccountNewFragment")){
				DaoControler.getInstance(BankCardActivity.this).bsbOpenNew(2, bankcardNo.trim(), phoneNo.trim());
			}else if(target!=null&&target.equals("MyAccountNewFragmentOpen")) {
				DaoControler.getInstance(BankCardActivity.this).bsbUnbindCard(false, bankcardNo, phoneNo);
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bankcard);
		Intent i = getIntent();
		target=i.getStringExtra("target");
		DaoControler.clearAllListeners();
		mSubTileViewName = (JalrodexEditTextView) findViewById(R.id.xed_bankcard_no);
		mSubTileViewName.initSubView(true, R.drawable.bankcard_no, null, "银行卡号", this, -1);
		mSubTileViewName.setMaxLength(25, "请输入银行卡号不要超过25位");

		mSubTileViewIdCardNo = (JalrodexEditTextView) findViewById(R.id.xed_phone_no);
		mSubTileViewIdCardNo.initSubView(true, R.drawable.phone_no, null, "银行预留手机号", this, -1);
		mSubTileViewIdCardNo.setMaxLength(11, "请输入手机号不要超过位11");
		mSubTileViewIdCardNo.setInputType(InputType.TYPE_CLASS_NUMBER);
		// 开户
		findViewById(R.id.btn_openaccount_bankcard).setOnClickListener(this);
		// 关闭
		findViewById(R.id.button_close_bankband).setOnClickListener(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onResponseResult(List<ResultBase> resultBase, int updateName, int resultStatus, int taskStatus) {
		// Runs before any branch, so the dialog opened in onClickView closes whatever result
		// arrives.
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
		// In each handled code, resultStatus 2 shows the no-network message, 1 means a response
		// arrived, and a non-zero result code shows the returned msg.
		if (updateName == 1112) {
			if (resultStatus == 2) {
				ToastUtil.show(JalroDexApplication.getInstance().getResources()
						.getString(R.string.tips_error_no_net_connected));
			} else if (resultStatus == 1 && resultBase.size() > 0) {
				ResultBase base = resultBase.get(0);
				if (base != null && base.code == 0) {
					// The cast expects a YouYangLoginResultInfo, whose data field carries the url
					// for the web screen.
					YouYangLoginResultInfo info = (YouYangLoginResultInfo) base;
					Intent intent = new Intent(BankCardActivity.this, MyWebView.class);
					intent.putExtra("url", info.data);
					startActivity(intent);
					finish();
				} else if (base != null) {
					ToastUtil.show(base.msg);
				}
			}
		}else if (updateName == 113) {
			if (resultStatus == 2) {
				ToastUtil.show(JalroDexApplication.getInstance().getResources().getString(R.string.tips_error_no_net_connected));
			} else if (resultStatus == 1) {
				// The first element is taken as a YouYangLoginResultInfo; on code 0 its data opens
				// YouYangWebActivity with isHow 10 rather than MyWebView.
				YouYangLoginResultInfo info = (YouYangLoginResultInfo) resultBase.get(0);
				if (info.code == 0) {
					Intent intentLogin = new Intent(BankCardActivity.this, YouYangWebActivity.class);
					intentLogin.putExtra("url", info.data);
					intentLogin.putExtra("isHow", 10);
					startActivity(intentLogin);
					finish();
				} else {
					ToastUtil.show(info.msg);
				}
			}
		}else if (updateName == 110) {
			if (resultStatus == 2) {
				ToastUtil.show(JalroDexApplication.getInstance().getResources().getString(R.string.tips_error_no_net_connected));
			} else if (resultStatus == 1 && resultBase.size() > 0) {
				ResultBase base = resultBase.get(0);
				if (base != null && base.code == 0) {
					YouYangLoginResultInfo info = (YouYangLoginResultInfo) base;
					Intent intent = new Intent(BankCardActivity.this, MyWebView.class);
					intent.putExtra("url", info.data);
					intent.putExtra("isHow", 8);
					// MyWebView gets isHow 8 here, and finish is not called, so this screen stays
					// on the back stack.
					startActivity(intent);
				} else if (base != null) {
					ToastUtil.show(base.msg);
				}
			}
		}
	}

}

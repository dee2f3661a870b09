/*
 * Collects a real name and an ID card number, submits them for identity verification and reacts to
 * the reply. onCreate clears DaoControler listeners, sets up the two inputs and hides both when
 * the current user already has an ID number on record. onClickView submits the trimmed inputs,
 * checking for empty fields only when no ID number is on record. onResponseResult handles request
 * type 12, the verification reply, and type 1111, whose success opens MyWebView with the returned
 * URL. A successful verification shows a dialog whose buttons either finish and notify gotoAccount
 * or call bsbOpen(2).
 */
package com.jalrodex.financial.client.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.android.common.util.CMDialogUtil;
import com.android.common.util.CMLog;
import com.tendcloud.tenddata.TCAgent;
import com.jalrodex.financial.client.R;
import com.jalrodex.financial.client.base.ResultBase;
import com.jalrodex.financial.client.base.JalroDexApplication;
import com.jalrodex.financial.client.base.JalrodexBaseActivity;
import com.jalrodex.financial.client.controler.AutoUserLoginControler;
import com.jalrodex.financial.client.controler.DaoControler;
import com.jalrodex.financial.client.data.CurrentUserLoginData;
import com.jalrodex.financial.client.info.ValidateUserResultInfo;
import com.jalrodex.financial.client.info.YouYangLoginResultInfo;
import com.jalrodex.financial.client.listener.RequestResultListener;
import com.jalrodex.financial.client.observer.JalrodexObservable;
import com.jalrodex.financial.client.view.JalrodexEditTextView;

import java.util.List;

/**
 * 验证真实姓名和身份证号
 * 
 */
public class ValidateUserAndPhoneActivity extends JalrodexBaseActivity implements RequestResultListener {
	private static final String TAG = "ValidateUserActivity";
	
	public final static String GOTO_ACCOUNT = "GOTO_ACCOUNT";
	/**
	 * Static and shared across instances; its observers receive GOTO_ACCOUNT when the user leaves
	 * through the success dialog's first button.
	 */
	public static JalrodexObservable gotoAccount = new JalrodexObservable();
	
	private JalrodexEditTextView mSubTileViewName;
	private JalrodexEditTextView mSubTileViewIdCardNo;
	/**
	 * Success dialog, kept so onDestroy can dismiss it if it is still showing.
	 */
	private Dialog mDialog = null;
	
	MainTabActivity ac = (MainTabActivity)JalroDexApplication.getInstance()
			.getActivityByName(MainTabActivity.class.getSimpleName());
	
	@Override
	public void onClickView(View v) {
		switch (v.getId())
		{
		case R.id.button_ok:
			TCAgent.onEvent(this, "手机验证-确认注册按钮");
			String name = mSubTileViewName.getInputString();
			String idCardNo = mSubTileViewIdCardNo.getInputString();
			boolean hasIdNO = CurrentUserLoginData.getInstance().isHasIdNO();
			
			// Each empty check applies only when no ID number is on record; with hasIdNO true,
			// whatever the hidden fields contain is submitted.
			if(TextUtils.isEmpty(name) && ! hasIdNO) {
				CMDialogUtil.showPromptDialog(this, "请输入姓名");
				return;
			}
			if(TextUtils.isEmpty(idCardNo) && ! hasIdNO) {
				CMDialogUtil.showPromptDialog(this, "请输入身份证号码");
				return;
			}
			DaoControler.getInstance(this).validateUser(name.trim(), idCardNo.trim());
			break;
		case R.id.button_close:
			 
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_authentication_phone);
		CMLog.d(TAG, "ValidateUserActivity onCreate()");
		// Cleared at creation, before this screen issues any request of its own.
		DaoControler.clearAllListeners();
		mSubTileViewName = (JalrodexEditTextView)findViewById(R.id.edit_name);
		mSubTileViewName.initSubView(true, R.drawable.login_user, null, "真实姓名", this, -1);
		mSubTileViewIdCardNo = (JalrodexEditTextView)findViewById(R.id.edit_password);
		mSubTileViewIdCardNo.initSubView(true, R.drawable.login_pwd, null, "身份证号", this, -1);
		boolean hasIdNO = CurrentUserLoginData.getInstance().isHasIdNO();
		CurrentUserLoginData.getInstance().isHasCellPhone();
		
		// A user who already has an ID number sees only the buttons, and button_ok submits without
		// the input checks.
		if(hasIdNO) {
			mSubTileViewName.setVisibility(View.GONE);
			mSubTileViewIdCardNo.setVisibility(View.GONE);
		}
		
		findViewById(R.id.button_ok).setOnClickListener(this);
		findViewById(R.id.button_close).setOnClickListener(this);
	
	}
	
	@Override
	protected void onDestroy() {
		// Dismissing here keeps a dialog that is still visible from outliving the activity's
		// window.
		if(mDialog != null && mDialog.isShowing()) {
			mDialog.dismiss();
		}
		super.onDestroy();
	}
	
	@Override
	public void onResponseResult(List<ResultBase> results, int requestType,
			int code, int flag) {
		// Every reply first closes the base class progress dialog, whatever its request type or
		// code.
		if(mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
		if(requestType == 12) {
			if(code == 1) {
				// Only the first result is read; with code 1 the list is expected to hold at least
				// one entry.
				ResultBase rBase = results.get(0);
				if(rBase != null) {
					ValidateUserResultInfo rigInfo = (ValidateUserResultInfo)rBase;
					// An inner code of 0 means success, 5 triggers an automatic login, and any
					// other value shows the server's message.
					if(rigInfo.code == 0) {
						//刷新实名认证后自动帐号密码信息
					    AutoUserLoginControler.getInstance().refleshAutoLogin();
						// The ID number is read back from the input when the reply arrives, so it
						// reflects the field's content at that moment.
						String idCardNo = mSubTileViewIdCardNo.getInputString();
						CurrentUserLoginData.getInstance().saveIsIdNO(idCardNo);
					    mDialog = CMDialogUtil.showDialogNew(
					    		this, 
								"恭喜您，实名认证成功", 
								new View.OnClickListener() {
									public void onClick(View v) {
										finish();
										gotoAccount.notifyObservers(GOTO_ACCOUNT);
									}
								},
								new View.OnClickListener() {
									public void onClick(View v) {
										// Unlike the first button, this one neither finishes the
										// activity nor notifies gotoAccount.
										DaoControler.getInstance(ValidateUserAndPhoneActivity.this).bsbOpen(2);
									}
								}, 
								true, 
								false, 
								"进入个人中心", 
								"开通包商银行资金存管账户");
					} else if(rigInfo.code == 5) {
					    AutoUserLoginControler.getInstance().userLoginAuto();
					} else {
						CMDialogUtil.showPromptDialog(this, rigInfo.msg);
					}
				}
			}
		} else if(requestType == 1111) {
			if(code == 1) {
				ResultBase rBase = results.get(0);
				if(rBase != null) {
					YouYangLoginResultInfo youYanginfo = (YouYangLoginResultInfo)rBase;
					// On code 0 the data field is used as the page URL and isHow 5 is passed
					// along; finishing keeps this screen out of the back stack.
					if(youYanginfo.code == 0) {
						Intent intent = new Intent(this,MyWebView.class);
						intent.putExtra("url", youYanginfo.data);
						intent.putExtra("isHow", 5);
						startActivity(intent);
						finish();
					} else {
						CMDialogUtil.showPromptDialog(this, youYanginfo.msg);
						}
				}
			}
		}
	}
}

/*
 * Runs the first step of sign-up. It collects a phone number used as the login name, a password
 * and an optional invite code, and checks them locally. It then asks the server through
 * checkLoginName whether the name can be used. When the reply (action 53) has code 0, it opens
 * RegisterSecondStepActivity with the phone, password, invite code and origin. The activity
 * subscribes to RegisterSecondStepActivity.onRegisterOK in onCreate and unsubscribes in onDestroy,
 * so it closes itself once the second step reports REGISTER_OK_ACTION. Action 102 replies open
 * YouYangWebActivity with the returned URL.
 */
package com.jalrodex.financial.client.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.android.common.util.CMDialogUtil;
import com.android.common.util.CMLog;
import com.android.common.util.CMStringFormat;
import com.android.common.util.ToastUtil;
import com.tendcloud.tenddata.TCAgent;
import com.jalrodex.financial.client.R;
import com.jalrodex.financial.client.base.ResultBase;
import com.jalrodex.financial.client.base.JalroDexApplication;
import com.jalrodex.financial.client.base.JalrodexBaseActivity;
import com.jalrodex.financial.client.controler.DaoControler;
import com.jalrodex.financial.client.info.CheckLoginNameResultInfo;
import com.jalrodex.financial.client.info.SendSmsResultInfo;
import com.jalrodex.financial.client.info.YouYangLoginResultInfo;
import com.jalrodex.financial.client.listener.RequestResultListener;
import com.jalrodex.financial.client.util.RefereeHelper;
import com.jalrodex.financial.client.util.StringFormatUtil;
import com.jalrodex.financial.client.view.JalrodexEditTextView;
import com.jalrodex.financial.client.view.JalrodexGetSmsButton;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class RegisterActivity extends JalrodexBaseActivity implements CompoundButton.OnCheckedChangeListener,RequestResultListener,Observer {
	
	private static final String TAG = "RegisterActivity";
	
	/**
	 * Value of COME_FROM_KEY meaning the screen was opened from the login screen. It changes the
	 * behaviour of the login button and of mIsNeedProtected.
	 */
	public static final int COME_FROM_LOGIN_ACTIVITY = 2;
    public static final String COME_FROM_KEY = "COME_FROM_KEY";
    
    /**进来的目的**/
    public int mCurrentComeFrom = -1; 
	
	private JalrodexEditTextView mSubTileViewPassword;
	private JalrodexEditTextView mSubTileViewPhoneNo;
	private JalrodexEditTextView mSubTileViewVerify;
	
	private JalrodexEditTextView mSubTileViewName;
	
	private SendSmsResultInfo mSendSmsResultInfo;
	private CheckBox mCheckBoxAgreement;
	
	private JalrodexGetSmsButton mButtonGetSms;
	private TextView button_yyjr_register;
	/**
	 * Declared here, so it hides any inherited field with the same name. The dialogs in this class
	 * are tracked only through this field.
	 */
	private ProgressDialog mProgressDialog;
	private CheckBox checkBox_id_checked_referee;
	private JalrodexEditTextView mPhoneNumberView;
	
	/**
	 * Reads the fields again at the moment the server approves, rather than using the values that
	 * were validated. Text edited while the check was running would be passed on.
	 */
	private void startRegisterSecondStepActivity(){
		String loginName = mSubTileViewName.getInputString();
		String paramLoginPassWord = mSubTileViewPassword.getInputString();
		String refereeNo  = mPhoneNumberView.getInputString();
		Intent intent = new Intent(this,RegisterSecondStepActivity.class);
		intent.putExtra("INPUT_PHONE_NO", loginName);
		intent.putExtra("INPUT_PASSWORD", paramLoginPassWord);
        intent.putExtra("INPUT_REFFER_NO", refereeNo);
        intent.putExtra(COME_FROM_KEY, mCurrentComeFrom);
		startActivity(intent);
	}
	

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		switch (buttonView.getId()) {
		case R.id.checkBox_is_show_password:
            TCAgent.onEvent(this, "注册-明文与密文显示密码按钮");
			// When unchecked, the field returns to JalrodexEditTextView's default input type. When
			// checked, it gets the password variation.
			if(!isChecked){
				mSubTileViewPassword.setInputType(JalrodexEditTextView.mDefaultInputType);
			}else{
				mSubTileViewPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
			}
			break;
		case R.id.checkBox_id_checked_agreement:
            // Has no break, so it falls into default, and only the analytics event is recorded.
            TCAgent.onEvent(this, "注册-同意协议复选框 ");
		default:
			break;
		}
	}

	@Override
	public void onClickView(View v) {
		switch (v.getId()) {
		case R.id.textView_invest_confirm_agreement:
            TCAgent.onEvent(this, "注册-同意协议复选框 ");
			JalroDexApplication.getInstance().startActivity(AgreementActivity.class, "ACTION_NAME", 2);
			break;
		case R.id.button_close:
			finish();
			break;
		case R.id.login_button:
            TCAgent.onEvent(this, "注册-登录按钮");
            // Opened from login: finishing returns to that screen. Otherwise it goes through
            // LoginActivity.checkLogin instead of stacking another login screen.
            if(mCurrentComeFrom == COME_FROM_LOGIN_ACTIVITY){
            	finish();
            }else{
            	LoginActivity.checkLogin(3);
            }
			break;
		case R.id.register_button:{
            TCAgent.onEvent(this, "注册-下一步按钮");
			String paramLoginName = mSubTileViewName.getInputString();
			String paramLoginPassWord = mSubTileViewPassword.getInputString();
			mSubTileViewPhoneNo.getInputString();
			mSubTileViewVerify.getInputString();
			String refereeNo  = mPhoneNumberView.getInputString();
			
			boolean isCheckAgreement = mCheckBoxAgreement.isChecked();
			// Each failed check shows a toast and stops at the first problem, in the order phone,
			// password, invite code, agreement.
			if(TextUtils.isEmpty(paramLoginName)){
				ToastUtil.show("请先输入手机号码");
				return;
			}
			if(!CMStringFormat.isChinaPhoneNo(paramLoginName)){
				ToastUtil.show("请输入正确的手机号码");
				return;
			}
			
			if(TextUtils.isEmpty(paramLoginPassWord)){
				ToastUtil.show("请先输入密码");
				return;
			}
			
			// Both ends are inclusive, so 6 and 20 characters pass while 5 or 21 are refused.
			if(paramLoginPassWord.length()<6||paramLoginPassWord.length()>20){
				ToastUtil.show("请确认输入的密码在6-20位之间");
				return ;
			}
		
			// Judging by the toasts, isStringHasCharNum must accept the password (digits and
			// letters), and then isStringHasChangeName must accept it (no special symbols).
			if(StringFormatUtil.isStringHasCharNum(paramLoginPassWord)){
				if(StringFormatUtil.isStringHasChangeName(paramLoginPassWord)){
					// The invite code is required only when the referee box is ticked. An unticked
					// box lets an empty code through.
					if(checkBox_id_checked_referee.isChecked()&&TextUtils.isEmpty(refereeNo)){
						 ToastUtil.show("请输入邀请码");	
					}else if(!isCheckAgreement){
						 ToastUtil.show("请同意《注册协议》"); 
					}else{
						 mProgressDialog = CMDialogUtil.showProgressDialog(RegisterActivity.this, "正在跳转…", true);
						 // Only this path starts a server request. Its reply under action 53
						 // closes the progress dialog and decides whether step two opens.
						 DaoControler.getInstance(RegisterActivity.this).checkLoginName(true,false, 
								 true,paramLoginName,refereeNo);
					}
				}else{
					 ToastUtil.show("密码不能包含特殊符号");
				}
			}else{
				 ToastUtil.show("请确认输入的密码至少包含数字和字母");
			}

			break;
		}		
			 
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register);
		Bundle extra = getIntent().getExtras();
        ///调用注册的时候 传来的参数 
        if (extra != null) {
            // -1 is the fallback when the key is missing, which matches the field's initial value.
            mCurrentComeFrom = extra.getInt(COME_FROM_KEY, -1);
            CMLog.d(TAG, "mCurrentComeFrom=" + mCurrentComeFrom);
            if(mCurrentComeFrom == COME_FROM_LOGIN_ACTIVITY){
            	// Turned off only when arriving from the login screen.
            	mIsNeedProtected =false;
            }
        }
		
		 mSubTileViewName = (JalrodexEditTextView)findViewById(R.id.edit_name);
		 mSubTileViewName.initSubView(true, R.drawable.login_user, null, "请输入手机号", this,InputType.TYPE_CLASS_PHONE);
		 mSubTileViewName.setMaxLength(11, "输入手机号码请不要超过11位");
		 
		 mSubTileViewPassword = (JalrodexEditTextView)findViewById(R.id.edit_password);
		 mSubTileViewPassword.initSubView(true, R.drawable.login_pwd, null, "长度6-20,包含数字和字母", this,InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		 
		 mSubTileViewPhoneNo = (JalrodexEditTextView)findViewById(R.id.edit_phone);
		 mSubTileViewPhoneNo.initSubView(true, R.drawable.register_phone_icon, null, "手机号码", this,InputType.TYPE_CLASS_PHONE);
		 mSubTileViewPhoneNo.setMaxLength(11, "输入手机号码请不要超过11位");
		 
		/**
		 * 验证码
		 */
		mSubTileViewVerify = (JalrodexEditTextView)findViewById(R.id.jalrodex_edit_phone_sms);
		mSubTileViewVerify.initSubView(true, R.drawable.register_code, null, "手机验证码", this,InputType.TYPE_CLASS_NUMBER);
		mSubTileViewVerify.setMaxLength(6, "输入验证码请不要超过6位");
		
		mButtonGetSms = (JalrodexGetSmsButton)findViewById(R.id.button_get_sms_verfication);
		
		Button button_confirm       = (Button)findViewById(R.id.register_button);
		Button button_register_close = (Button)findViewById(R.id.button_close);
		CheckBox mCheckBoxShowPassword          = (CheckBox)findViewById(R.id.checkBox_is_show_password);
		mCheckBoxAgreement          = (CheckBox)findViewById(R.id.checkBox_id_checked_agreement);
		
		mPhoneNumberView   = (JalrodexEditTextView)findViewById(R.id.jalrodex_edit_referee_no);
		mPhoneNumberView.initSubView(true, R.drawable.register_referee, null, "请输入邀请码", this,InputType.TYPE_CLASS_TEXT);
		
		
		checkBox_id_checked_referee = (CheckBox)findViewById(R.id.checkBox_id_checked_referee);
		// The referee box is shown only when RefereeHelper allows it. While shown, ticking it
		// shows the invite code field and unticking hides it.
		if(RefereeHelper.getInstance().isShowReferee()){
			checkBox_id_checked_referee.setVisibility(View.VISIBLE);
			checkBox_id_checked_referee.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    TCAgent.onEvent(RegisterActivity.this, "注册-我有推荐人复选框");
					if(isChecked){
						mPhoneNumberView.setVisibility(View.VISIBLE);
					}else{
						mPhoneNumberView.setVisibility(View.GONE);
					}
				}
			});
		}else{
			checkBox_id_checked_referee.setVisibility(View.GONE);
		}
		 
		 
		findViewById(R.id.textView_invest_confirm_agreement).setOnClickListener(this);
		findViewById(R.id.login_button).setOnClickListener(this);
		button_confirm.setOnClickListener(this);
		mButtonGetSms.setOnClickListener(this);
		button_register_close.setOnClickListener(this);
		mCheckBoxShowPassword.setOnCheckedChangeListener(this);
		// Paired with deleteObserver in onDestroy, so the static observable does not keep a
		// finished activity.
		RegisterSecondStepActivity.onRegisterOK.addObserver(this);
	}
	
	
	@Override
	protected void onDestroy() {
		RegisterSecondStepActivity.onRegisterOK.deleteObserver(this);
		super.onDestroy();
	}


	@Override
	public void onResponseResult(List<ResultBase> infos, int actionId,
			int resultCode, int pageNum) {
		CMLog.d(TAG, "onResponseResult() actionId="+actionId+" resultCode="+resultCode);
		// Runs before actionId is checked, so any reply closes the dialog.
		CMDialogUtil.destoryDialog(mProgressDialog);
		if (actionId==53) {
			// resultCode 1 means a reply was received, and 2 is reported as no network. Within a
			// received reply, code 1 shows the server message and 0 moves on to step two.
			if (resultCode == 1) {
				CheckLoginNameResultInfo resultInfo = (CheckLoginNameResultInfo) infos.get(0);
				if (resultInfo.code == 1) {
					CMDialogUtil.showPromptDialog(RegisterActivity.this, resultInfo.msg);
				} else if (resultInfo.code == 0) {
					//进入下一步
					startRegisterSecondStepActivity();
				}
			} else if (resultCode == 2) {
				ToastUtil.show("网络异常，当前无可用网络。");
			}
		} else if(actionId == 102){
			if(resultCode == 2){
				ToastUtil.show(JalroDexApplication.getInstance().getResources().getString(R.string.tips_error_no_net_connected));
			}else if(resultCode == 1){
				if(infos.size() > 0){
					YouYangLoginResultInfo mYouYangLoginResultInfo = (YouYangLoginResultInfo)infos.get(0);
					// Only code 1 opens the page, with the returned data passed as the "url" extra
					// and "isHow" set to 2.
					if(mYouYangLoginResultInfo != null && mYouYangLoginResultInfo.code == 1){
						String url = mYouYangLoginResultInfo.data;
						Intent intent = new Intent(RegisterActivity.this, YouYangWebActivity.class);
						intent.putExtra("url", url);
						intent.putExtra("isHow", 2);
						startActivity(intent);
					}
				}
			}
		}
	}

	@Override
	public void update(Observable observable, Object data) {
		// The instanceof test already rejects null, so only the exact string REGISTER_OK_ACTION
		// closes this screen.
		if (data instanceof String) {
			String action = (String) data;
			if (action != null) {
				if (action.equals("REGISTER_OK_ACTION")) {
					finish();
				}
			}
		}
	}
	

}

/*
 * Runs the login screen. It checks the phone number and password typed in, shows a progress
 * dialog, and sends them with the Wi-Fi MAC address through DaoControler. The reply arrives in
 * onResponseResult: type 1 saves the token and user info, resets several persisted flags, notifies
 * onLoginOK and may open the gesture screen, while type 102 opens YouYangWebActivity with a
 * returned URL. Other code opens the screen through the static checkLogin, which starts it from
 * the application context. The activity observes two static observables from onCreate until
 * onDestroy, and update closes the screen when REGISTER_OK_ACTION arrives.
 */
package com.jalrodex.financial.client.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import cn.jpush.android.api.JPushInterface;

import com.android.common.tool.PersistTool;
import com.android.common.util.CMDialogUtil;
import com.android.common.util.CMLog;
import com.android.common.util.CMSoftInputHelper;
import com.android.common.util.CMStringFormat;
import com.android.common.util.ToastUtil;
import com.sina.weibo.sdk.utils.LogUtil;
import com.tendcloud.tenddata.TCAgent;
import com.jalrodex.financial.client.R;
import com.jalrodex.financial.client.base.ResultBase;
import com.jalrodex.financial.client.base.JalroDexApplication;
import com.jalrodex.financial.client.base.JalrodexBaseActivity;
import com.jalrodex.financial.client.constants.ConstantShare;
import com.jalrodex.financial.client.controler.DaoControler;
import com.jalrodex.financial.client.dao.LoginDao;
import com.jalrodex.financial.client.data.CurrentUserLoginData;
import com.jalrodex.financial.client.info.LoginResultInfo;
import com.jalrodex.financial.client.info.YouYangLoginResultInfo;
import com.jalrodex.financial.client.listener.RequestResultListener;
import com.jalrodex.financial.client.observer.JalrodexObservable;
import com.jalrodex.financial.client.receiver.JalrodexBroadcastReceiver;
import com.jalrodex.financial.client.view.JalrodexLoginEditTextView;
import com.jalrodex.financial.client.view.JalrodexPasswordEditTextView;

import java.util.HashSet;
import java.util.List;
import java.util.Observable;
import java.util.Observer;
import java.util.Set;

public class LoginActivity extends JalrodexBaseActivity implements RequestResultListener, Observer {
	/**
	 * Action codes passed in the ACTION_NAME extra; checkLogin and onCreate both branch on these
	 * values.
	 */
	public final static int ACTION_CHECK_AND_LOGIN = 1;
	public final static int ACTION_GETSTURE_ERROR_LOGIN_AGAIN = 2;
	public final static int ACTION_DIRECT_LOGIN = 3;
	
	public final static String ACTION_NAME = "ACTION_NAME";
	/**
	 * Result extra key; closeMyActivity always stores false under it.
	 */
	public final static String ACTION_IS_LOGIN = "ACTION_IS_LOGIN";
	
	public final static int REQUEST_IS_LOGIN_CODE = 22;
	public final static String REGISTER_OK_ACTION = "REGISTER_OK_ACTION";
	public final static String LOGIN_OK_ACTION = "LOGIN_OK_ACTION";
	
	/**是否需要返回结果*/
    public final static String IS_NEED_FOR_RESULT  = "IS_NEED_FOR_RESULT";
    
    public final static int NEED_FOR_RESULT_REQUEST_CODE = 87;

    public static JalrodexObservable onRegisterOK = new JalrodexObservable();
    /**
     * Static and shared across the process; notified with LOGIN_OK_ACTION after a login the server
     * accepts (code 0).
     */
    public static JalrodexObservable onLoginOK = new JalrodexObservable();

	private JalrodexLoginEditTextView mSubTileViewName;
	private JalrodexPasswordEditTextView mSubTileViewPassword;
    
	/**是否需要返回结果*/
    private boolean mIsNeedResult = false;
    
    // 正在登录进度框
    private ProgressDialog mProgressDialog = null;
    
    /**
     * Returns true only for ACTION_CHECK_AND_LOGIN when a user is already logged in. For example,
     * action 1 with no login opens the screen and returns false. Action 2 first clears the stored
     * login and then opens the screen, action 3 opens it unconditionally, and any other value does
     * nothing and returns false.
     */
    public  static boolean checkLogin(int action){
    	 if (ACTION_CHECK_AND_LOGIN == action) {
    		 boolean isLogin = LoginDao.isUserLogin();
    		 if (!isLogin) {
    			 startActivity(action);
    		 }
    		 return isLogin;
    	 }
    	 else if (ACTION_GETSTURE_ERROR_LOGIN_AGAIN == action) {
    		 LogUtil.d("clearLogin", "1");
    		 LoginDao.clearLogin();
    		 startActivity(action);
    	 }else if (ACTION_DIRECT_LOGIN == action) {
    		 startActivity(action);
    	 }
    	 return false;
     }
     /**
      * 开启登录界面
      */
     private static void startActivity(int action) {

    	 Intent intent = new Intent(JalroDexApplication.getInstance(), LoginActivity.class);
    	 intent.putExtra(ACTION_NAME, action);
    	 // The intent is started from the application context rather than an Activity, and Android
    	 // requires FLAG_ACTIVITY_NEW_TASK in that case.
    	 intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    	 JalroDexApplication.getInstance().startActivity(intent);
    	 
     }
     /**
      * Every close path goes through here, so callers always get RESULT_OK with ACTION_IS_LOGIN
      * false; after a successful login this replaces the result code 100 set earlier.
      */
     public  void closeMyActivity() {
    	 Intent intent = new Intent();
    	 intent.putExtra(ACTION_IS_LOGIN, false);
    	 setResult(Activity.RESULT_OK, intent);
    	 finish();
     }

    @Override  
    public void onBackPressed() {
        super.onBackPressed();
    }
    
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        Bundle extras = getIntent().getExtras();
         // Extras are absent when the screen is started without any, and the defaults then stay in
         // place.
         if (null != extras) {
          
             mIsNeedResult = extras.getBoolean(IS_NEED_FOR_RESULT, false);
             
             if (mIsNeedResult) {
            	 mIsNeedProtected = false;
             }
        	 // getInt returns 0 when the extra is missing, which matches none of the action codes,
        	 // so no prompt is shown.
        	 int action = extras.getInt(ACTION_NAME);
        	 if (ACTION_GETSTURE_ERROR_LOGIN_AGAIN == action) {
        		 CMDialogUtil.showPromptDialog(this, "你的手势密码验证错误，请重新登录");
        	 }
         }
        mSubTileViewName = (JalrodexLoginEditTextView) findViewById(R.id.edit_name);
		// Click handling for the fields and buttons is done in onClickView, where the two fields
		// swap between focused and normal backgrounds.
		mSubTileViewName.initSubView(true, R.drawable.login_user, null, "手机", this, InputType.TYPE_CLASS_PHONE);
		mSubTileViewName.setBackgroundResource(R.drawable.contact_edit_edittext_normal);
		mSubTileViewName.setOnClickListener(this);
		
		mSubTileViewPassword = (JalrodexPasswordEditTextView) findViewById(R.id.edit_password);
		mSubTileViewPassword.initSubView(true, R.drawable.login_pwd, null, "密码", this, InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		mSubTileViewPassword.setBackgroundResource(R.drawable.bg_edittext);
		mSubTileViewPassword.setOnClickListener(this);
		Button btnRegister = (Button) findViewById(R.id.register_button);
		Button btnLogin = (Button) findViewById(R.id.login_button);
		Button btnForget = (Button) findViewById(R.id.forgetpwd_button);
		ImageView mClose = (ImageView) findViewById(R.id.button_close);
        

		btnRegister.setOnClickListener(this);
		btnLogin.setOnClickListener(this);
		btnForget.setOnClickListener(this);
		mClose.setOnClickListener(this);
		// These registrations are paired with deleteObserver in onDestroy; the observables are
		// static and would otherwise keep a reference to the finished activity.
		RegisterSecondStepActivity.onRegisterOK.addObserver(this);
		GestureActivity.onCheckWrong.addObserver(this);
    }
    
    
    @Override
    protected void onDestroy() {
    	RegisterSecondStepActivity.onRegisterOK.deleteObserver(this);
    	GestureActivity.onCheckWrong.deleteObserver(this);
    	DaoControler.removeListener(this);
    	super.onDestroy();
    }

    public void onPause() {
    	super.onPause();
    }
	@Override
	public void onResponseResult(List<ResultBase> list, int type, int status,
			int nextPage) {
		CMLog.i(TAG, "dev 普通登录  onResponseResult resultCode="+status);
		// The type selects the request, 1 for a normal login and 102 for YouYang login; status 1
		// means a reply arrived and 2 means no network, and other statuses are ignored.
		switch (type) {
		case 1: // 普通登录
			
			// 取消进度框
            CMDialogUtil.destoryDialog(mProgressDialog);
			
			if (status == 1) { // 返回成功
				//保存登录信息
				ResultBase res = list.get(0);
                // Only the first result is used, and it is cast to LoginResultInfo.
                if (res != null) {
                    LoginResultInfo resInfo = (LoginResultInfo) res;
                    
                    // The push alias (lenderId) and a single tag (userMark) are set even when the
                    // server then rejects the login with a nonzero code.
                    Set<String> set = new HashSet<String>();
                    set.add(resInfo.userMark);
                    JPushInterface.setAliasAndTags(getApplicationContext(), resInfo.lenderId, set);
                    
                    if (resInfo.code == 0) {
                    	TCAgent.onEvent(this, "登入成功" );
                    	setResult(100,null);
                    	LoginDao.saveToken(resInfo.token);
                    	CurrentUserLoginData.getInstance().saveLoginResultInfo(resInfo);
                    	
                        // Each successful login resets the persisted mCanTryTimes counter to 4 and
                        // clears any stored YouYang login state.
                        PersistTool.saveInt("mCanTryTimes", 4);
                       
                        PersistTool.saveBoolean("isYYJRLogin", false);//设置悠望登录状态为false
                        PersistTool.saveString("yyjrLoginInfo", "");
                        
                        // Any stored gesture password is cleared before the gesture branch below
                        // writes a placeholder value under the gesture key.
                        GestureActivity.cleanGesturePassword();
                        
                        // A one-shot flag: the first successful login after it is set marks
                        // OtherAccountLogin true, consumes the flag and resets the receiver's
                        // switched-screen state.
                        if (PersistTool.getBoolean("OtherAccountLoginFrist", false)){
                            
                            PersistTool.saveBoolean("OtherAccountLogin", true);
                            PersistTool.saveBoolean("OtherAccountLoginFrist", false);
                            JalrodexBroadcastReceiver.setSwitchedScreenFalse();
                        }
                        
                        
                     // 通知登录成功了
                        onLoginOK.notifyObservers(LOGIN_OK_ACTION);   
                        // When the server reports no gesture password, a placeholder is stored,
                        // shouShiGoBack becomes false and the screen just closes. Otherwise
                        // isNeedClean and shouShiGoBack become true and OtherAccountLogin false,
                        // and the gesture screen opens with mode 1 after this screen closes.
                        if (resInfo.hasGesturePassword ==0) {
                            //未设置手势
                            //设置一个初始手势
                            PersistTool.saveString(ConstantShare.GESTURE_PASSWORD_PERSIST_KEY, "0000"); 
                            PersistTool.saveBoolean("shouShiGoBack", false);
                            closeMyActivity();
                        } else {
                            
                            //设置了手势
                            
                            //设置清空手势密码
                            PersistTool.saveBoolean("isNeedClean", true);
                            
                            PersistTool.saveBoolean("shouShiGoBack", true);
                            
                            //一个默认手势
                            PersistTool.saveString(ConstantShare.GESTURE_PASSWORD_PERSIST_KEY, "0000"); 
                            PersistTool.saveBoolean("OtherAccountLogin", false);
                            
                            closeMyActivity();
                            GestureActivity.ShowGestureActivity(1,"LoginActivity 普通登录成功");
                        }
                        
                    } else{ // 返回消息是失败
						// When the server rejects the login, its message is shown and the screen
						// stays open.
						ToastUtil.show(resInfo.msg);
					}
				}
			} else if (status == 2) { // 无网络
				ToastUtil.show("网络异常，当前无可用网络。");
			}
			break;
		
		case 102: // 悠望登录
			
			if (status == 2) {
				ToastUtil.show(JalroDexApplication.getInstance().getResources().getString(R.string.tips_error_no_net_connected));
			}else if (status == 1) {
				// An empty result list is ignored silently.
				if (list.size() > 0) {
					if (list.get(0).code == 0) {
						// On code 0 the data field carries the URL loaded by YouYangWebActivity;
						// isHow 3 marks the entry source.
						String url = ((YouYangLoginResultInfo)list.get(0)).data;
						
						Intent intent = new Intent(LoginActivity.this, YouYangWebActivity.class);
						intent.putExtra("url", url);
						
						intent.putExtra("isHow", 3);//标志进入来源
						startActivity(intent);
						closeMyActivity();
					} else{
						ToastUtil.show(list.get(0).msg);
					}
				}
			}
			break;
		}
		
	}
	@Override
	public void onClickView(View view) {

		switch (view.getId()) {
		case R.id.button_close:
			TCAgent.onEvent(LoginActivity.this, "关闭按钮");
			closeMyActivity();
			break;
		case R.id.forgetpwd_button: // 登录界面忘记密码
			TCAgent.onEvent(this, "登录-忘记密码按钮 ");
			Intent intent = new Intent(this,
					FindUserPasswordActivity.class);
			
			// The password-recovery screen always gets IS_NEED_FOR_RESULT true, and gets PHONE_NO
			// only when the typed name passes isChinaPhoneNo.
			intent.putExtra(IS_NEED_FOR_RESULT, true);
			//如果是手机号，则直接携带过去
			if (CMStringFormat.isChinaPhoneNo(mSubTileViewName.getInputString())) {
			    intent.putExtra("PHONE_NO", mSubTileViewName.getInputString());
			}
			
			// This is started from the application context, so the NEW_TASK flag is needed here as
			// well.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	        JalroDexApplication.getInstance().startActivity(intent);
		
			break;
		case R.id.register_button:
			TCAgent.onEvent(this, "登录-注册新账户");
			JalroDexApplication.getInstance().startActivity(RegisterActivity.class, "COME_FROM_KEY", 2);
			break;
		case R.id.login_button:
			TCAgent.onEvent(this, "登录-登录按钮");
				String name = mSubTileViewName.getInputString();
				String pwd = mSubTileViewPassword.getInputString();
				// Both highlights are reset before validation, so a failed check leaves neither
				// field looking focused.
				mSubTileViewPassword.setBackgroundResource(R.drawable.contact_edit_edittext_normal);
				mSubTileViewName.setBackgroundResource(R.drawable.contact_edit_edittext_normal);
				// The checks run in order and each one shows a prompt and returns without sending
				// anything. For example, "a@b" with an empty password shows only the email prompt.
				if (name.contains("@")) {
					CMDialogUtil.showPromptDialog(this, "不能使用邮箱登录");
					return;
				}
				if (TextUtils.isEmpty(name)) {
					CMDialogUtil.showPromptDialog(this, "请输入用户名");
					return;
				}
				if (TextUtils.isEmpty(pwd)) {
					CMDialogUtil.showPromptDialog(this, "请输入登录密码");
					return;
				}
				
				//隐藏键盘
				CMSoftInputHelper.getInstance().hideSoftInputFromWindow(mSubTileViewName.getEditText());
				
				//加载进度框
                mProgressDialog = ProgressDialog.show(LoginActivity.this, null, "正在登录…", true, true);
                
				 // 获取Mac地址
		        WifiManager wifiService = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
		      
		        // The MAC address comes from the current Wi-Fi connection info and is sent
		        // together with the credentials.
		        WifiInfo wifiinfo = wifiService.getConnectionInfo();
		        String macAdress = wifiinfo.getMacAddress();
				DaoControler.getInstance(this).userLogin(name, pwd, macAdress);
			
			break;
		// Tapping a field highlights it and restores the normal background on the other one.
		case R.id.edit_password:
			mSubTileViewName.setBackgroundResource(R.drawable.contact_edit_edittext_normal);
			mSubTileViewPassword.setBackgroundResource(R.drawable.contact_edit_edittext_focused);
			break;
		case R.id.edit_name:
			mSubTileViewName.setBackgroundResource(R.drawable.contact_edit_edittext_focused);
			mSubTileViewPassword.setBackgroundResource(R.drawable.contact_edit_edittext_normal);
			break;
		}
	}
	
	@Override
	public void update(Observable observable, Object data) {
		// Only String payloads are handled, and only REGISTER_OK_ACTION closes the screen; any
		// other payload is ignored.
		if (data instanceof String) {
			String d = (String) data;
			CMLog.i(TAG, "LoginActivity update date="+d);
			if ( d != null && d.equals(REGISTER_OK_ACTION)) {
			    closeMyActivity();
			    return;
			}
		}
	}
}

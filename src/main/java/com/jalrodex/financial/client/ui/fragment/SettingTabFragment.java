/*
 * Builds the settings and profile tab. It inflates one layout once, hides several rows, and routes
 * clicks on the remaining views to verification, password, share, dial, feedback or login screens.
 * Login state comes from LoginGestrueHelper and user details from CurrentUserLoginData.
 * refreshAllIsLoginViews runs on every onResume and switches the page between its logged-in and
 * logged-out form, using the views found in onCreateView, which the fragment lifecycle runs first.
 * Logout goes from the confirmation dialog in onClick to DaoControler.getLogout, whose result
 * arrives in onResponseResult. On success, that result clears the stored login, refreshes the
 * views, posts ACTION_NAME_EXIT_ACCOUNT through the static onExitAccount observable and finishes
 * the host activity.
 */
package com.jalrodex.financial.client.ui.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.common.util.CMDialogUtil;
import com.android.common.util.CMLog;
import com.android.common.util.ToastUtil;
import com.android.common.view.CMShareDialog;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;
import com.jalrodex.financial.client.R;
import com.jalrodex.financial.client.base.ResultBase;
import com.jalrodex.financial.client.base.JalroDexApplication;
import com.jalrodex.financial.client.controler.DaoControler;
import com.jalrodex.financial.client.data.CurrentUserLoginData;
import com.jalrodex.financial.client.info.LogoutInfo;
import com.jalrodex.financial.client.listener.RequestResultListener;
import com.jalrodex.financial.client.observer.JalrodexObservable;
import com.jalrodex.financial.client.ui.CheckAccountActivity;
import com.jalrodex.financial.client.ui.FeedBackDetailActivity;
import com.jalrodex.financial.client.ui.LoginActivity;
import com.jalrodex.financial.client.ui.ResetUserPasswordActivity;
import com.jalrodex.financial.client.ui.ValidateUserAndPhoneActivity;
import com.jalrodex.financial.client.ui.JalrodexAPPAboutActivity;
import com.jalrodex.financial.client.util.LoginGestrueHelper;
import com.jalrodex.financial.client.util.ShareContentUtil;
import com.jalrodex.financial.client.util.StringFormatUtil;

import java.util.List;

/**
 * 功能描述：设置Fragment
 * 
 */
public class SettingTabFragment extends Fragment implements View.OnClickListener, RequestResultListener {
	
	private static final String TAG = SettingTabFragment.class.getSimpleName();

	
	//通知用户退出账户的控制对象
	public static JalrodexObservable onExitAccount = new JalrodexObservable();
	public static final String ACTION_NAME_EXIT_ACCOUNT = "ACTION_NAME_EXIT_ACCOUNT";//用户退出账户的消息标识
	
	/**
	 * Inflated once in onCreateView and returned on every later call, so the view fields below
	 * keep pointing into this one layout.
	 */
	private View mainView = null;
	
	private View getstruePassword;//修改手势密码view
	private View feedbackView;//意见反馈layoutview
	private View textView_fiend_share;//邀请好友
	private View userInfo;//用户信息View 
	private View layout_user_pwd_gesture_pwd;//更改密码和修改手势密码整个view
	private View userPassword;//修改登入
	
	private TextView textView_name,loginOrExit;
	private TextView hotlineTextView;
	private TextView textView_email_confirm;//邮箱认证TextView
	private TextView textView_phone_confirm;//手机认证TextView
	private TextView textView_user_confirm;//身份认证TextView
	private TextView textView_user_title;//用户名+早上
	private TextView textView_user_msg;//属于哪类投资者
	
	private TextView textView_setting_phone_no;//更改后的手机号textview
	private TextView  textView_setting_user_confirm;//更改后的真实姓名
	private TextView mTextViewIsHasNewApp;//是否有新的APP需要更新的
	/**
	 * Stays "0" when no phone number is given. The number is kept in the arguments, so it survives
	 * recreation. It is passed on to CheckAccountActivity and ResetUserPasswordActivity.
	 */
	private String phoneNum = "0";
	
	/**
	 * With no arguments set, onCreateView leaves phoneNum at "0".
	 */
	public SettingTabFragment() {
		CMLog.d(TAG, "SettingTabFragment()");
	}
	
	/**
	 * onCreateView reads the number back from the arguments on each call, so the copy in the
	 * arguments is the one that counts.
	 */
	public SettingTabFragment(String phoneNum) {
		this.phoneNum = phoneNum;
		Bundle args = new Bundle();
		args.putString("phoneNum", phoneNum);
		setArguments(args);
	}
	
	/**
	 * Shows either the new-version drawable with no text or the up-to-date text on white. In both
	 * cases it makes the label visible, since onCreateView starts it as INVISIBLE.
	 */
	private void setIsNewType(boolean isNew) {
		if (isNew) {
			mTextViewIsHasNewApp.setText(null);
			mTextViewIsHasNewApp.setBackgroundResource(R.drawable.jalrodex_setting_new_icon);
		}
		else {
			mTextViewIsHasNewApp.setText("已是最新版本");
			mTextViewIsHasNewApp.setBackgroundColor(getResources().getColor(R.color.white));
		}
		
		mTextViewIsHasNewApp.setVisibility(View.VISIBLE);
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		CMLog.d(TAG, "onActivityCreated()");
	}

	@Override
	public void onClick(View v) {
		
		// Each view id maps to one action. Ids ending in 2 share a case with their plain
		// counterparts, so both phone-verification views behave alike, and so do both identity
		// views.
		switch (v.getId()) {
		case R.id.textView_phone_confirm2:
		case R.id.textView_phone_confirm:
			TCAgent.onEvent(getActivity(), "个人信息-手机认证入口 ");
			// A user who is already verified only gets a toast, otherwise the verification screen
			// opens. The identity case below follows the same rule.
			if (CurrentUserLoginData.getInstance().isHasCellPhone())
				ToastUtil.show("你已完成手机认证");
			
			else
				JalroDexApplication.getInstance().startActivity(ValidateUserAndPhoneActivity.class);
			
			break;
		case R.id.textView_user_confirm2:
		case R.id.textView_user_confirm:
		    TCAgent.onEvent(getActivity(), "个人信息-身份认证入口");
			
			if (CurrentUserLoginData.getInstance().isHasIdNO())
				ToastUtil.show("你已完成身份认证");
			
			else
				JalroDexApplication.getInstance().startActivity(ValidateUserAndPhoneActivity.class);
			
			break;
		case R.id.layout_gestrue_password_id://修改手势密码
			TCAgent.onEvent(getActivity(), "个人信息-修改手势密码列表按钮 ");
		    // phoneNum is sent under INTENT_KEY_PHONENUM, so "0" goes along when no number was
		    // given.
		    JalroDexApplication.getInstance().startActivity(CheckAccountActivity.class, "INTENT_KEY_PHONENUM", phoneNum);
			
			break;
		case R.id.layout_user_password_id://修改登入密码
			TCAgent.onEvent(getActivity(), "个人信息-修改登录密码列表按钮");
 			// The activity is started from the application context, not an activity, so
 			// FLAG_ACTIVITY_NEW_TASK is required. The dial and feedback cases add it for the same
 			// reason.
 			Intent intent = new Intent(JalroDexApplication.getInstance(), ResetUserPasswordActivity.class);
 			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
 			intent.putExtra("phoneNum", phoneNum);
			JalroDexApplication.getInstance().startActivity(intent);
			
			break;
		case R.id.layout_update_id://小马更新
			JalroDexApplication.getInstance().startActivity(JalrodexAPPAboutActivity.class);
			break;
		case R.id.layout_share_id://小马分享
            CMShareDialog.showAlert(getActivity(), ShareContentUtil.getDefaultJalrodexAppShareContentInfo(), null);
			break;
		case R.id.layout_hotline_id://小马热线
			// The tel: URI is built from whatever text the hotline view currently shows.
			// ACTION_DIAL opens the dialer with that number filled in and does not place the call.
			Intent phoneIntent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + hotlineTextView.getText()));
			phoneIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			JalroDexApplication.getInstance().startActivity(phoneIntent);
			
			break;
		case R.id.layout_feedback_id://小马的意见反馈
			Intent feedIntent=new Intent(JalroDexApplication.getInstance(),FeedBackDetailActivity.class);
			feedIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			JalroDexApplication.getInstance().startActivity(feedIntent);
			break;
        case R.id.textView_email_confirm://邮箱认证
			
			 
			if (CurrentUserLoginData.getInstance().isHasEmail())
				ToastUtil.show("你的账户，邮箱已经认证");
			else {
				
				CMDialogUtil.showConfirmDialog(getActivity(), "认证", "请到小马bank官网做邮箱认证", null);
			}
			break;
        case R.id.textView_fiend_share://邀请朋友
        	// This case only records the analytics event and opens no screen.
        	TCAgent.onEvent(getActivity(), "个人信息-邀请好友列表按钮");
			break;
        case R.id.textView_login_or_exit://退出登入
        	TCAgent.onEvent(getActivity(), "个人信息-安全退出按钮");
        	// A logged-in user gets a confirmation dialog, and only its confirm button sends the
        	// logout request, with this fragment as the result listener. A logged-out user is sent
        	// to the login screen instead.
        	if (LoginGestrueHelper.getInstance().isUserLogin()) {
				CMDialogUtil.showConfirmDialog(getActivity(), "提示", "确认退出当前账号吗？", new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						DaoControler.getInstance(SettingTabFragment.this).getLogout();
					}
				});
			}
			else
				JalroDexApplication.getInstance().startActivity(LoginActivity.class);
        	
			break;

		default:
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// phoneNum is re-read on every call so a recreated fragment gets its number back. If the
		// arguments exist but lack this key, getString gives null rather than "0".
		if (getArguments() != null) {
			phoneNum = getArguments().getString("phoneNum");
		}

		// The layout is inflated and wired only the first time. Later calls log the reuse and
		// return the same view.
		if (mainView == null) {
			CMLog.d(TAG, "onCreateView--创建");
			mainView = inflater.inflate(R.layout.fragment_main_tab_setting, null);
			
			 
			//个人资料
			View authenticationLayout = mainView.findViewById(R.id.layout_authentication_id);//个人认证
			getstruePassword=mainView.findViewById(R.id.layout_gestrue_password_id);//修改手势密码
			userPassword=mainView.findViewById(R.id.layout_user_password_id);//修改登入密码
			
			//设置应用
			View updateLayout = mainView.findViewById(R.id.layout_update_id);//小马更新
			View hotlineLayout = mainView.findViewById(R.id.layout_hotline_id);//小马热线
			feedbackView = mainView.findViewById(R.id.layout_feedback_id);//意见反馈
			textView_fiend_share = mainView.findViewById(R.id.textView_fiend_share);//邀请朋友
			userInfo= mainView.findViewById(R.id.layout_user_info);//用户信息View  个人资料
			layout_user_pwd_gesture_pwd=mainView.findViewById(R.id.layout_user_pwd_gesture_pwd);
			
			textView_user_title = (TextView) mainView.findViewById(R.id.textView_user_title);//用户名+早上
			textView_user_msg=(TextView) mainView.findViewById(R.id.textView_user_msg);//属于哪类投资者
			hotlineTextView = (TextView) mainView.findViewById(R.id.textView_setting_hotline);
			loginOrExit = (TextView) mainView.findViewById(R.id.textView_login_or_exit);//退出登入
			textView_phone_confirm = (TextView) mainView.findViewById(R.id.textView_phone_confirm);//手机认证TextView
			textView_user_confirm = (TextView) mainView.findViewById(R.id.textView_user_confirm);//身份认证TextView
			textView_email_confirm = (TextView) mainView.findViewById(R.id.textView_email_confirm);//邮箱认证TextView
			
			textView_setting_phone_no=(TextView) mainView.findViewById(R.id.textView_setting_phone_no);//更改后的手机号textview
			textView_setting_user_confirm=(TextView)mainView.findViewById(R.id.textView_setting_user_confirm);//更改后的真实姓名

			mTextViewIsHasNewApp = (TextView) mainView.findViewById(R.id.textView_is_has_new_version_app);
			// The label stays invisible until setIsNewType fills it in.
			mTextViewIsHasNewApp.setVisibility(View.INVISIBLE);
			
			// The title, hotline, feedback, share and update rows start hidden, although click
			// listeners are still attached to several of them below.
			mainView.findViewById(R.id.layout_setting_title_id).setVisibility(View.GONE);//设置title
			mainView.findViewById(R.id.layout_hotline_id).setVisibility(View.GONE);//小马热线
			mainView.findViewById(R.id.layout_feedback_id).setVisibility(View.GONE);//意见反馈
			mainView.findViewById(R.id.layout_share_id).setVisibility(View.GONE);//分享
			mainView.findViewById(R.id.layout_update_id).setVisibility(View.GONE);//更新
			mainView.findViewById(R.id.layout_share_id).setOnClickListener(this);//进入分享
			
			mainView.findViewById(R.id.textView_phone_confirm2).setOnClickListener(this);
			mainView.findViewById(R.id.textView_user_confirm2).setOnClickListener(this);
			
			authenticationLayout.setOnClickListener(this);//进入认证页面
			getstruePassword.setOnClickListener(this);//修改手势密码
			userPassword.setOnClickListener(this);//修改登入密码
			hotlineLayout.setOnClickListener(this);
			feedbackView.setOnClickListener(this);//意见反馈
			updateLayout.setOnClickListener(this);
			loginOrExit.setOnClickListener(this);
			
			textView_phone_confirm.setOnClickListener(this);//手机认证
			textView_user_confirm.setOnClickListener(this);//身份认证
            textView_email_confirm.setOnClickListener(this);//邮箱认证
            textView_fiend_share.setOnClickListener(this);//邀请好友
			
		} else {
			CMLog.d(TAG, "onCreateView--复用");
		}

		return mainView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		CMLog.d(TAG, "onDestroy()");
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		CMLog.d(TAG, "onDestroyView()");
	}

	@Override
	public void onPause() {
		super.onPause();
		// onPageEnd here pairs with onPageStart in onResume, both keyed by the class name.
		MobclickAgent.onPageEnd(this.getClass().getName());
	}


	@Override
	public void onResponseResult(List<ResultBase> result, int searchKey, int errorCode, int ext) {

		// Key 92 is the logout result. errorCode 2 shows the no-network toast, errorCode 1 reads
		// the first result as a LogoutInfo, and any other errorCode is ignored.
		if (searchKey == 92) {//退出登录
			if (errorCode == 2)
				//说明没有网络
				ToastUtil.show(JalroDexApplication.getInstance().getResources().getString(R.string.tips_error_no_net_connected));
				
			else if (errorCode == 1){
				LogoutInfo lg = (LogoutInfo) result.get(0);
			
				// Code 0 clears the login, the gesture password and the user data before the views
				// refresh, so refreshAllIsLoginViews sees the logged-out state. Any other code
				// shows lg.msg.
				if (lg.code== 0) {
					LoginGestrueHelper.getInstance().cleanLoginAndGesturePassword();
					CurrentUserLoginData.getInstance().clearCurrentUserLoginData();
					//更改控件
					refreshAllIsLoginViews();
					onExitAccount.notifyObservers(ACTION_NAME_EXIT_ACCOUNT);//发送用户退出账户的消息
					// The reply can arrive after the fragment has left its activity, so
					// getActivity() is checked before finishing.
					if (getActivity() != null) {
						getActivity().finish();
					}
				}
				else
					ToastUtil.show(lg.msg);
			}

		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(this.getClass().getName());
		CMLog.d(TAG, "onResume()");
		// Runs on every resume, so a login or logout made on another screen shows up when the user
		// returns to this tab.
		refreshAllIsLoginViews();
	}

	@Override
	public void onStart() {
		super.onStart();
		CMLog.d(TAG, "onStart()");
	}

	@Override
	public void onStop() {
		super.onStop();
		CMLog.d(TAG, "onStop()");
	}
	
	/**
	 * 根据登录状态刷新界面
	 */
	public void refreshAllIsLoginViews() {
		CMLog.d(TAG, "refreshAllIsLoginViews()");

		// The logged-in branch restores the rows hidden at logout, then fills in the user's texts
		// and the verification buttons.
		if (LoginGestrueHelper.getInstance().isUserLogin()) {
			
			// The rows hidden at logout come back, and the button text changes, only while userInfo
			// is not visible.
			if (userInfo.getVisibility() != View.VISIBLE) {
				userInfo.setVisibility(View.VISIBLE);
				getstruePassword.setVisibility(View.VISIBLE);
				userPassword.setVisibility(View.VISIBLE);
				layout_user_pwd_gesture_pwd.setVisibility(View.VISIBLE);
				loginOrExit.setText("安全退出");
			}
			// The texts are rewritten on every call, while the visibility swap above happens only
			// when the state changes.
			textView_setting_phone_no.setText(CurrentUserLoginData.getInstance().getXingPhoneNO());//设置手机号码
			
			if(CurrentUserLoginData.getInstance().isHasIdNO()){
			    textView_setting_user_confirm.setText(CurrentUserLoginData.getInstance().getRealName());
			}else{
				textView_setting_user_confirm.setText("未认证");
			}
			 
			// The greeting is the time-of-day prefix from StringFormatUtil, then 好，, then the user
			// name.
			textView_user_title.setText(StringFormatUtil.getNowTimeSub()+"好，"+CurrentUserLoginData.getInstance().getUserName());//用户名+早上
			textView_user_msg.setText(String.format("你属于“%s”投标者", CurrentUserLoginData.getInstance().getUserType()));
			
			// Each flag picks the confirmed or unconfirmed background for its button. For example,
			// a user with phone and ID verified but no email gets two confirmed backgrounds and
			// one unconfirmed.
			boolean cellPhone = CurrentUserLoginData.getInstance().isHasCellPhone();
			boolean idNo = CurrentUserLoginData.getInstance().isHasIdNO();
			boolean email = CurrentUserLoginData.getInstance().isHasEmail();
			
			CMLog.d(TAG, "cellPhone="+cellPhone+"   idNo="+idNo+"  email="+email);
   
			
			//手机按钮
			if (!cellPhone) {
				textView_phone_confirm.setBackgroundResource(R.drawable.jalrodex_setting_phone_no_confirm_bg);
				
			}
			else {
				
				textView_phone_confirm.setBackgroundResource(R.drawable.jalrodex_setting_phone_confirm_bg);
			}
			
			
			//用户按钮
			if (!idNo) {
				textView_user_confirm.setBackgroundResource(R.drawable.jalrodex_setting_user_no_confirm_bg);
			}
			else {
				textView_user_confirm.setBackgroundResource(R.drawable.jalrodex_setting_user_confirm_bg);
			}
			
			//邮箱按钮
			if (!email) {
				textView_email_confirm.setBackgroundResource(R.drawable.jalrodex_setting_sms_no_confirm_bg);
			}
			else {
				textView_email_confirm.setBackgroundResource(R.drawable.jalrodex_setting_sms_confirm_bg);
			}
		}
		
		else {
			// In the logged-out state, the personal rows and the feedback row are hidden and the
			// button turns into the login button. This happens once per change of state, guarded
			// by userInfo's visibility.
			if (userInfo.getVisibility() != View.GONE) {
				userInfo.setVisibility(View.GONE);
				getstruePassword.setVisibility(View.GONE);
				feedbackView.setVisibility(View.GONE);
				userPassword.setVisibility(View.GONE);
				layout_user_pwd_gesture_pwd.setVisibility(View.GONE);
				loginOrExit.setText("立刻登录");
			}
		}
	}
 
	/**
	 * 功能描述：显示确定退出程序对话框方法
	 */
	public void showConfirmExitApp() {

		// The positive button's handler is empty, so either button only dismisses the dialog.
		AlertDialog dialog = new AlertDialog.Builder(getActivity())
		.setIconAttribute(android.R.attr.alertDialogIcon).setTitle("提示")
		.setMessage("马上退出")
		.setPositiveButton("马上退出", new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int whichButton) {

			}
		}).setNegativeButton("好吧，再看看", null).create();

		dialog.show();

	}
}

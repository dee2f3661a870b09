/*
 * Runs the gesture-pattern lock screen, which either creates a new pattern password or checks one
 * against the server. onCreate reads the requested action from the launching intent and picks a
 * starting CurrenState. Each drawn pattern is turned into a string, and the current state decides
 * what happens next: the pattern is kept as the first draw, compared with the first draw, or sent
 * through DaoControler for checking. Server replies come back through onResponseResult and move
 * the screen on through onSetCurrentState, which also keeps a retry count under the persisted
 * "mCanTryTimes" key. Register, login and password-recovery observers are added in onCreate and
 * removed in onDestroy.
 */
package com.jalrodex.financial.client.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.android.common.tool.PersistTool;
import com.android.common.util.CMLog;
import com.android.common.util.CMViewUtil;
import com.android.common.util.ToastUtil;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;
import com.jalrodex.financial.client.R;
import com.jalrodex.financial.client.base.ResultBase;
import com.jalrodex.financial.client.base.JalroDexApplication;
import com.jalrodex.financial.client.constants.ConstantShare;
import com.jalrodex.financial.client.controler.DaoControler;
import com.jalrodex.financial.client.data.CurrentUserLoginData;
import com.jalrodex.financial.client.listener.RequestResultListener;
import com.jalrodex.financial.client.observer.JalrodexObservable;
import com.jalrodex.financial.client.receiver.JalrodexBroadcastReceiver;
import com.jalrodex.financial.client.util.LoginGestrueHelper;
import com.jalrodex.financial.client.view.LockPatternUtils;
import com.jalrodex.financial.client.view.LockPatternView;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class GestureActivity extends Activity implements View.OnClickListener,
		RequestResultListener, Observer {
	// --------------------------
	private static final String GESTURE_ACTION = "GESTURE_ACTION";
	/**
	 * 创建手势密码
	 */
	public static final int GESTURE_ACTION_CREATE_PASSWORD = 1;
	/**
	 * 验证手势密码
	 */
	public static final int GESTURE_ACTION_CHECK_PASSWORD = 2;
	/**
	 * 重置手势密码
	 */
	public static final int GESTURE_ACTION_RESET_PASSWORD = 4;

	private static final String TAG = "GestureActivity";
	/**
	 * 第一次设置密码/第二次设置密码/设置密码失败打算设置/确认密码正确/确认密码失败
	 */
	public enum CurrenState {
		/**
		 * SECOND_SET_PASSWORD_ERROR is only passed through: onSetCurrentState shows its message
		 * and then stores FIRST_SET_PASSWORD as the actual state.
		 */
		FIRST_SET_PASSWORD, SECOND_SET_PASSWORD, SECOND_SET_PASSWORD_OK, SECOND_SET_PASSWORD_ERROR, CHECK_PASSWORD, CHECK_PASSWORD_ERROR, CHECK_PASSWORD_OK
	}

	/**
	 * Static and shared by every instance; it is notified with ACTION_CHECK_WRONG once reply 97
	 * reports success.
	 */
	public static JalrodexObservable onCheckWrong = new JalrodexObservable();
	// --------------------------
	private LockPatternView mLockPatternView;
	/**
	 * 第一次设置的密码
	 */
	private String mFirstSetPassword;

	private ProgressDialog mProgressDialog = null;
	/**
	 * 1-新用户创建,2-验证密码,4-重置密码
	 */
	private int mCurrentGestureActionId = -1;
	/**
	 * 手势密码可以尝试的次数
	 */
	private int mCanTryTimes = PersistTool.getInt("mCanTryTimes", 4);

	public static final String ACTION_CHECK_WRONG = "ACTION_CHECK_WRONG";

	/* -----------顶部的固定部分------------------ */
	/**
	 * 用户身份
	 */
	private TextView mTextViewTitalText;
	/**
	 * 操作引导信息:请绘制手势密码/再次绘制确认
	 */
	private TextView mTextViewTitalAction;
	/* -----------底部固定部分------------------ */

	/**
	 * 使用其他模式登入
	 */
	private TextView mTextViewOtherMode;
	/**
	 * 忘记手势密码
	 */
	private TextView mTextViewForgetPassword;
	/**
	 * The pattern listener switches on this value, so it must be set through onSetCurrentState
	 * before any pattern is drawn.
	 */
	private CurrenState mCurrenState;

	/**
	 * Starts the screen through the application's startActivity, passing GESTURE_ACTION and the
	 * id; an id of -1 makes onCreate throw.
	 */
	public static void ShowGestureActivity(int gesturActionId,
			String fromSourch) {

		CMLog.d(TAG, "ShowGestureActivity   gestureActionId=" + gesturActionId
				+ "  fromSourch=" + fromSourch);

		Intent intent = new Intent(JalroDexApplication.getInstance(),
				GestureActivity.class);
		intent.putExtra(GESTURE_ACTION, gesturActionId);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		JalroDexApplication.getInstance().startActivity(GestureActivity.class,
				GESTURE_ACTION, gesturActionId);
	}

	/**
	 * Static, so it is shared across instances; onResume reads it to decide whether an
	 * "OtherAccountLogin" flag closes this screen.
	 */
	private static boolean isHome = false;


	/**
	 * Same launch as the two-argument version, but first stores isHomes in the static isHome flag
	 * that onResume reads.
	 */
	public static void ShowGestureActivity(int gesturActionId,
			String fromSourch, boolean isHomes) {

		CMLog.d(TAG, "ShowGestureActivity   gestureActionId=" + gesturActionId
				+ "  fromSourch=" + fromSourch);
		isHome = isHomes;
		Intent intent = new Intent(JalroDexApplication.getInstance(),
				GestureActivity.class);
		intent.putExtra(GESTURE_ACTION, gesturActionId);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		JalroDexApplication.getInstance().startActivity(GestureActivity.class,
				GESTURE_ACTION, gesturActionId);
	}

	/**
	 * Saving null under the key makes isSetPassword return false afterwards.
	 */
	public static void cleanGesturePassword() {

		PersistTool.saveString(ConstantShare.GESTURE_PASSWORD_PERSIST_KEY, null);
	}

	public static boolean isSetPassword() {
		return PersistTool.getString(ConstantShare.GESTURE_PASSWORD_PERSIST_KEY, null) != null;
	}

	/**
	 * 初始化ui 内容
	 * 
	 * @param currenState
	 */
	private void onSetCurrentState(CurrenState currenState) {
		// Stored before the switch; the SECOND_SET_PASSWORD_ERROR case overwrites it again below.
		mCurrenState = currenState;
		CMLog.d(TAG, " onSetCurrentState() currenState=" + currenState);

		switch (currenState) {
		case FIRST_SET_PASSWORD:
			// Each time creation restarts, the retry count goes back to 4.
			PersistTool.saveInt("mCanTryTimes", 4);

			mTextViewTitalAction.setText("请绘制手势密码");
			mTextViewOtherMode.setText("设定手势密码以保障您的账户安全");

			mTextViewForgetPassword.setVisibility(View.GONE);
			break;
		case SECOND_SET_PASSWORD:
			mTextViewTitalAction.setText("请再次绘制以确认");
			mTextViewOtherMode.setText("重新设置手势密码");
			break;
		case SECOND_SET_PASSWORD_ERROR:
			mTextViewTitalAction.setText("再次绘制不一样，请重新绘制");
			mTextViewOtherMode.setText("设定手势密码以保障您的账户安全");

			// The next drawn pattern is treated as a fresh first draw, while the error text stays
			// on screen.
			mCurrenState = CurrenState.FIRST_SET_PASSWORD;

			CMViewUtil.shakeView(mTextViewTitalAction);

			break;
		case SECOND_SET_PASSWORD_OK:
			// The pattern is saved locally before the create request is sent, and finish() runs
			// right after sending, so the screen closes without waiting for reply 94.
			PersistTool.saveString(ConstantShare.GESTURE_PASSWORD_PERSIST_KEY,
					mFirstSetPassword);
			mProgressDialog = ProgressDialog.show(this, null, "正在设置手势…",
					true, true);

			PersistTool.saveInt("mCanTryTimes", 4);
			PersistTool.saveBoolean("shouShiGoBack", false);
			DaoControler.getInstance(this).getGestureCreate(mFirstSetPassword);
			LoginGestrueHelper.getInstance().setCheckGestruePasted();
			JalrodexBroadcastReceiver.setSwitchedScreenFalse();
			finish();
			break;
		case CHECK_PASSWORD:

			mTextViewTitalAction.setText("请输入手势密码解锁");
			mTextViewForgetPassword.setVisibility(View.VISIBLE);
			break;
		case CHECK_PASSWORD_ERROR:
			// Worked example: the stored count is 4, so the first wrong reply leaves 3 and shows
			// "3次". The fourth wrong reply brings it to 0, resets it to 4 and sends the delete
			// request, which reply 97 then handles.
			mCanTryTimes = PersistTool.getInt("mCanTryTimes", 4);
			mCanTryTimes--;
			CMLog.d("我还可以尝试:", mCanTryTimes + "");
			PersistTool.saveInt("mCanTryTimes", mCanTryTimes);
			if (mCanTryTimes <= 0) {
				mCanTryTimes = 4;
				PersistTool.saveInt("mCanTryTimes", 4);
				DaoControler.getInstance(this).getGestureDelete("0");//删除手势密码
			} else {
				mTextViewTitalAction.setText("密码错误，你还可以尝试" + mCanTryTimes
						+ "次");
			}
			CMViewUtil.shakeView(mTextViewTitalAction);
			break;
		case CHECK_PASSWORD_OK:
			LoginGestrueHelper.getInstance().setCheckGestruePasted();
			JalrodexBroadcastReceiver.setSwitchedScreenFalse();
			PersistTool.saveInt("mCanTryTimes", 4);
			finish();// 验证密码ok直接销毁页面
			break;
		default:
			break;
		}
	}


	/**
	 * onActivityResult matches results against these codes; 45 is used by the forget-password
	 * click.
	 */
	private static final int REQUEST_CHECK_ACCOUNT_CODE = 45;
	private static final int REQUEST_CHECK_LOGIN_CHECK = 87;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (requestCode == REQUEST_CHECK_ACCOUNT_CODE
				&& resultCode == Activity.RESULT_OK) {
			if (data != null) {
				boolean isPassedCheckOut = data.getExtras().getBoolean(
						"IS_CHECK_OUT_PASSED", false);

				if (isPassedCheckOut) {
					// Once account verification passes, the screen switches to create mode and
					// restarts drawing.
					mCurrentGestureActionId = GESTURE_ACTION_CREATE_PASSWORD;
					onSetCurrentState(CurrenState.FIRST_SET_PASSWORD);
				}
			}

		} else if (requestCode == REQUEST_CHECK_LOGIN_CHECK
				&& resultCode == Activity.RESULT_OK) {
			if (data != null) {
				boolean isNewAccountLogin = data.getExtras().getBoolean(
						"ACTION_IS_LOGIN", false);
				CMLog.d(TAG, "isNewAccountLogin=" + isNewAccountLogin);
				if (isNewAccountLogin) {
					// After a login with a new account, creation restarts and the greeting is
					// refreshed with the new user name.
					onSetCurrentState(CurrenState.FIRST_SET_PASSWORD);
					mTextViewTitalText.setText("Hi,"
							+ CurrentUserLoginData.getInstance().getUserName());
				}
			}

		}
	}

	/** 首次按下back键的时间 */
	private long exitTime = 0;

	@Override
	public void onBackPressed() {
		// Exit needs two presses within 2000 ms. Presses at 0 and 1500 ms exit the app; presses at
		// 0 and 2500 ms show the toast again and restart the window.
		if (System.currentTimeMillis() - exitTime > 2000) {
			ToastUtil.show("再按一次退出程序");
			exitTime = System.currentTimeMillis();
		} else {
			JalroDexApplication.getInstance().exitApp();
		}
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.textView_login_by_other_mode:// 使用其他帐户登录
			TCAgent.onEvent(this, "使用其他帐户登入");
			// This view has two roles, told apart by its current text. If it matches the
			// login_by_other_mode resource, the login screen opens. If it reads "重新设置手势密码", which
			// SECOND_SET_PASSWORD sets, creation restarts.
			if (mTextViewOtherMode
					.getText()
					.toString()
					.equals(getResources().getString(
							R.string.login_by_other_mode))) {
				intent = new Intent(this, LoginActivity.class);
				PersistTool.saveBoolean("OtherAccountLoginFrist", true);
				intent.putExtra("IS_NEED_FOR_RESULT", true);

				startActivity(intent);

			} else if ("重新设置手势密码".equals(mTextViewOtherMode.getText()
					.toString())) {

				onSetCurrentState(CurrenState.FIRST_SET_PASSWORD);
			}
			CMLog.d(TAG, "使用其他账户登录");
			break;
		case R.id.textView_forget_gesture_password:
			TCAgent.onEvent(this, "手势密码登录-使用其他账号登录按钮");
			intent = new Intent(this, CheckAccountActivity.class);
			intent.putExtra("IS_NEED_FOR_RESULT", true);

			startActivityForResult(intent, REQUEST_CHECK_ACCOUNT_CODE);

			CMLog.d(TAG, "忘记手势密码");
			break;
			// 小马推荐banner
		case R.id.login_button:
			TCAgent.onEvent(this, "小马推荐-banner");

			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gesture);
		// ----------------
		mCurrentGestureActionId = getIntent().getExtras().getInt(
				GESTURE_ACTION, -1);

		if (mCurrentGestureActionId == -1) {
			throw new RuntimeException("Intent GESTURE_ACTION can not be null!!");
		}

		mTextViewTitalText = (TextView) findViewById(R.id.textView_tital_text);
		mTextViewTitalAction = (TextView) findViewById(R.id.textView_tital_action);
		mTextViewOtherMode = (TextView) findViewById(R.id.textView_login_by_other_mode);
		mTextViewForgetPassword = (TextView) findViewById(R.id.textView_forget_gesture_password);

		mLockPatternView = (LockPatternView) findViewById(R.id.SpLockPattern);

		// Create mode continues only when a password is already stored and finishes otherwise.
		// Check mode with no stored password falls back to creation.
		if (mCurrentGestureActionId == GESTURE_ACTION_CREATE_PASSWORD) {// 1-新用户创建
			if (TextUtils.isEmpty(PersistTool.getString(
					ConstantShare.GESTURE_PASSWORD_PERSIST_KEY, null))) {
				finish();
			} else {
				onSetCurrentState(CurrenState.FIRST_SET_PASSWORD);
			}
		} else if (mCurrentGestureActionId == GESTURE_ACTION_CHECK_PASSWORD) {// 2-验证密码
			if (TextUtils.isEmpty(PersistTool.getString(
					ConstantShare.GESTURE_PASSWORD_PERSIST_KEY, null))) {
				onSetCurrentState(CurrenState.FIRST_SET_PASSWORD);
			} else {
				onSetCurrentState(CurrenState.CHECK_PASSWORD);
			}
		}

		mTextViewOtherMode.setOnClickListener(this);
		mTextViewForgetPassword.setOnClickListener(this);
		mLockPatternView
				.setOnPatternListener(new LockPatternView.OnPatternListener() {

					@Override
					public void onPatternStart() {
					}

					@Override
					public void onPatternCleared() {
						CMLog.v(TAG, "onPatternCleared");
					}

					@Override
					public void onPatternCellAdded(List<LockPatternView.Cell> pattern) {
						CMLog.v(TAG, "onPatternCellAdded");
					}

					@Override
					public void onPatternDetected(List<LockPatternView.Cell> pattern) {
						// A null pattern switches the view to Wrong mode, but processing still
						// goes on to patternToString.
						if (pattern == null) {
							mLockPatternView
									.setDisplayMode(LockPatternView.DisplayMode.Wrong);
						}
						String password = LockPatternUtils
								.patternToString(pattern);

						CMLog.d(TAG,
								"switch mCurrenState="
										+ mCurrenState);

						switch (mCurrenState) {
						// 第一次设置手势
						case FIRST_SET_PASSWORD:
							// A pattern whose string form is shorter than 4 characters is
							// rejected, and the state stays FIRST_SET_PASSWORD.
							if (password.length() < 4) {
								mTextViewTitalAction.setText("图案不能少于4个点，请重试");
								CMViewUtil.shakeView(mTextViewTitalAction);
								mLockPatternView.clearPattern();
							} else {
								mFirstSetPassword = password;
								onSetCurrentState(CurrenState.SECOND_SET_PASSWORD);
							}
							break;
						// 第二次验证手势
						case SECOND_SET_PASSWORD:

							CMLog.d(TAG, "SECOND_SET_PASSWORD confirm");

							// An empty first password never counts as a match, so the flow goes to
							// the error state.
							if (!TextUtils.isEmpty(mFirstSetPassword)
									&& mFirstSetPassword.equals(password)) {
								onSetCurrentState(CurrenState.SECOND_SET_PASSWORD_OK);


							} else {

								onSetCurrentState(CurrenState.SECOND_SET_PASSWORD_ERROR);
							}
							break;
						// 重新验证密码或者验证密码
						case CHECK_PASSWORD_ERROR:
						case CHECK_PASSWORD:
							String storedPassword = PersistTool.getString(
									ConstantShare.GESTURE_PASSWORD_PERSIST_KEY, null);
							if (storedPassword == null) {
								throw new RuntimeException(
										"user not set password before!");
							}
							CMLog.d(TAG, "check gesture password");

							mProgressDialog = ProgressDialog.show(
									GestureActivity.this, null, "正在验证手势…",
									true, true);
							DaoControler.getInstance(GestureActivity.this)
									.getGestureCheck(password);

							break;
						default:
							break;
						}
						// Runs after every branch, so each detection leaves an empty grid.
						mLockPatternView.clearPattern();
					}
				});

		JalroDexApplication.getInstance().saveActivity(this);

		mTextViewTitalText.setText("Hi,"
				+ CurrentUserLoginData.getInstance().getUserName());

		// These static observables would otherwise hold this activity, which is why onDestroy
		// removes each one.
		RegisterSecondStepActivity.onRegisterOK.addObserver(this);
		LoginActivity.onLoginOK.addObserver(this);
		FindUserPasswordActivity.onLoginOk.addObserver(this);
	}

	@Override
	protected void onDestroy() {
		JalroDexApplication.getInstance().remoreActivity(this);
		// Stops DaoControler replies from reaching this activity once it is destroyed.
		DaoControler.removeListener(this);
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
		RegisterSecondStepActivity.onRegisterOK.deleteObserver(this);
		LoginActivity.onLoginOK.deleteObserver(this);
		FindUserPasswordActivity.onLoginOk.deleteObserver(this);
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		// 友盟页面统计 结束
		TCAgent.onPause(this);

	}

	@Override
	public void onResponseResult(List<ResultBase> results, int requestResultId,
			int resultCode, int argc) {

		// 创建手势密码
		if (requestResultId == 94) {
			if (mProgressDialog != null) {
				mProgressDialog.dismiss();
				mProgressDialog.cancel();
			}
			if (resultCode == 1) {
				ResultBase resultBase = results.get(0);

				if (resultBase.code == 0) {
					finish();
				}
			}
		}
		// -----------------------验证密码
		else if (requestResultId == 95) {
			if (mProgressDialog != null) {
				mProgressDialog.dismiss();
				mProgressDialog.cancel();
			}
			if (resultCode == 1) {
				ResultBase resultBase = results.get(0);

				// Code 0 means the check passed and code 1 means a wrong pattern. Any other code
				// shows the server message, clears the login and gesture data, and closes the
				// screen.
				if (resultBase.code == 0) {
					// 验证成功
					onSetCurrentState(CurrenState.CHECK_PASSWORD_OK);
				} else if (resultBase.code == 1) {
					// 如果验证失败
					onSetCurrentState(CurrenState.CHECK_PASSWORD_ERROR);

				} else {
					ToastUtil.show(resultBase.msg);
					LoginGestrueHelper.getInstance()
							.cleanLoginAndGesturePassword();
					// 退出登录清除当前数据
					CurrentUserLoginData.getInstance()
							.clearCurrentUserLoginData();
					finish();// 手势密码自动销毁

				}

			}
		}
		// -----------------------清除密码
		else if (requestResultId == 97) {

			if (mProgressDialog != null) {
				mProgressDialog.dismiss();
				mProgressDialog.cancel();
			}
			if (resultCode == 1) {
				if (results.size() > 0) {
					ResultBase resultBase = results.get(0);

					// The delete succeeded: observers are told about the failed checks and a
					// logout is requested. Closing waits for reply 92.
					if (resultBase.code == 0) {
						// 重置手势密码成功了
						// 告知用户忘记手势密码,退出登录
						onCheckWrong.notifyObservers(ACTION_CHECK_WRONG);
						// 通知服务器退出，应答后再清除登录
						DaoControler.getInstance(this).getLogout();
					}
				}
			}
		}
		// -----------------------退出登录
		else if (requestResultId == 92) {
			// The logout reply clears local login and gesture data whatever resultCode it carries,
			// then calls LoginActivity.checkLogin(2) and closes.
			LoginGestrueHelper.getInstance()
					.cleanLoginAndGesturePassword();
			// 退出登录清除当前数据
			CurrentUserLoginData.getInstance()
					.clearCurrentUserLoginData();
			LoginActivity.checkLogin(2);
			finish();// 手势密码自动销毁
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		TCAgent.onResume(this);
		// The one-shot "isNeedClean" flag restarts creation with the current user's name, then is
		// cleared so it fires only once.
		if (PersistTool.getBoolean("isNeedClean", false)) {
			mTextViewTitalText.setText("Hi,"
					+ CurrentUserLoginData.getInstance().getUserName());
			onSetCurrentState(CurrenState.FIRST_SET_PASSWORD);
			PersistTool.saveBoolean("isNeedClean", false);
		} else {
			// After a login with another account, this screen closes unless it was opened with
			// isHome true; in that case the flag is left set.
			if (PersistTool.getBoolean("OtherAccountLogin", false)&&!isHome) {
				PersistTool.saveBoolean("OtherAccountLogin", false);
				isHome=false;
				finish();
			}
		}

	}

	@Override
	public void update(Observable observable, Object data) {
		// Only String actions are handled. A successful registration restarts creation, while a
		// login success or FindUserPasswordActivity.OnLoginRestare closes the screen.
		if (data != null) {
			if (data instanceof String) {
				String action = (String) data;
				if (action.equals("REGISTER_OK_ACTION")) {// 如果注册成功,那么从注册页启动则直接传入登录action

					onSetCurrentState(CurrenState.FIRST_SET_PASSWORD);

				} else if (action.equals("LOGIN_OK_ACTION")) {
					finish();

				}else if (action.equals(FindUserPasswordActivity.OnLoginRestare)) {
					finish();

				}
			}
		}
	}

}

/*
 * Singleton that re-runs automatic login when the current user data reports a login, and handles
 * the server's reply. refleshAutoLogin and userLoginAuto pass this object to DaoControler as the
 * request listener, so the reply comes back through onResponseResult. A reply with code 0 stores
 * the login result. Any other code wipes the saved login and the in-memory user data, then shows
 * the server's message.
 */
package com.jalrodex.financial.client.controler;

import com.android.common.util.CMLog;
import com.android.common.util.ToastUtil;
import com.jalrodex.financial.client.base.ResultBase;
import com.jalrodex.financial.client.dao.LoginDao;
import com.jalrodex.financial.client.data.CurrentUserLoginData;
import com.jalrodex.financial.client.info.LoginResultInfo;
import com.jalrodex.financial.client.listener.RequestResultListener;

import java.util.List;

/**
 * 
 * @ClassName: AutoUserLoginControler
 * @Description: 用户自动登录控制器管理类
 */
public class AutoUserLoginControler implements RequestResultListener {

	private static final String TAG = "AutoUserLoginControler";

	private static AutoUserLoginControler mControler;

	/**
	 * Creates the one instance on first call; later calls return that same object.
	 */
	public static AutoUserLoginControler getInstance() {
		if (mControler == null) {
			mControler = new AutoUserLoginControler();
		}

		return mControler;
	}

	public boolean isUserAutoLogin() {
		// Auto login counts as active whenever a login result is held in memory, independent of
		// what isLogin reports.
		boolean isAutoLogin = CurrentUserLoginData.getInstance().getLoginResultInfo() != null;
		return isAutoLogin;
	}

	@Override
	public void onResponseResult(List<ResultBase> result, int taskTag, int taskState, int connectTimeOut) {
		// 21: 自动登录任务, 1: 任务成功
		if (taskTag == 21 && taskState == 1 && result != null && result.size() > 0) {
			// Only the first element is read, and it is cast directly, so a task 21 reply must
			// carry a LoginResultInfo first.
			LoginResultInfo loginResultInfo = (LoginResultInfo) result.get(0);
			if (loginResultInfo.code == 0) {
				CurrentUserLoginData.getInstance().saveLoginResultInfo(loginResultInfo);
				CMLog.d(TAG, "自动登录成功");
			} else {// 登录失败
				// A rejected login is removed both from LoginDao storage and from
				// CurrentUserLoginData before the user is told why.
				LoginDao.clearLogin();
				CurrentUserLoginData.getInstance().clearCurrentUserLoginData();
				ToastUtil.show(loginResultInfo.msg);
				CMLog.d(TAG, "自动登录失败，需重新登录");
			}

		}
	}
	
	/**
	 * 
	 * @Title: refleshAutoLogin 
	 * @Description: 刷新自动登录
	 * @return void
	 */
	public void refleshAutoLogin() {
		boolean isLogin = CurrentUserLoginData.getInstance().isLogin();
		if (isLogin) {
			// Nothing is sent unless a login exists; this controller is the listener, so the
			// result lands in onResponseResult.
			DaoControler.getInstance(this).userLoginAuto();
		}
	}
	
	/**
	 * 
	 * @Title: userLoginAuto 
	 * @Description: 用户自动登录
	 * @return void
	 */
	public void userLoginAuto() {
		// Same check and request as refleshAutoLogin; the two methods behave identically.
		boolean isLogin = CurrentUserLoginData.getInstance().isLogin();
		if (isLogin) {
			DaoControler.getInstance(this).userLoginAuto();
		}
	}
}

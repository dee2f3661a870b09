/*
 * Singleton of pre-request checks that report problems as int state codes rather than exceptions.
 * checkUserLogin tests for empty input before the network, so empty fields report
 * CHECK_STATE_CODE_PARAMS_IS_NULL even when offline. isNetStateOK turns checkNetState into a
 * boolean.
 */
package com.jalrodex.financial.client.controler;

import android.text.TextUtils;

import com.android.common.tool.NetStateTool;

public class CheckParamsStateControler {

	private static final String TAG = CheckParamsStateControler.class.getSimpleName();

	private static CheckParamsStateControler mControler;

	public static final int CHECK_STATE_CODE_IS_ALL_OK = 1;// 所有参数都OK

	public static final int CHECK_STATE_CODE_PARAMS_IS_NULL = 2;// 所有参数或者部分参数项目输入为空

	public static final int CHECK_STATE_CODE_IS_OTHER_ERROR = -1;// 其他错误

	public static final int CHECK_STATE_CODE_CURRENT_NET_IS_NOT_CONNECTED = 21;// 当前网络不可用

	public static CheckParamsStateControler getInstance() {
		if (mControler == null) {
			mControler = new CheckParamsStateControler();
		}

		return mControler;
	}

	/**
	 * Returns CHECK_STATE_CODE_IS_ALL_OK (1) when a network is available, otherwise
	 * CHECK_STATE_CODE_CURRENT_NET_IS_NOT_CONNECTED (21).
	 */
	public int checkNetState() {
		int stateCode = CHECK_STATE_CODE_IS_ALL_OK;

		boolean isNetworkAvailable = NetStateTool.checkCurrentNetworkAvailable();// 检查当前网络是否可用

		if (!isNetworkAvailable) {
			stateCode = CHECK_STATE_CODE_CURRENT_NET_IS_NOT_CONNECTED;
		}

		return stateCode;
	}

	public boolean isNetStateOK() {
		boolean isNetStateOK = false;
		int checkState = checkNetState();
		if (checkState == CHECK_STATE_CODE_IS_ALL_OK) {
			isNetStateOK = true;
		}

		return isNetStateOK;
	}

	public int checkUserLogin(String userName, String userPwd) {
		int stateCode = CHECK_STATE_CODE_IS_ALL_OK;

		// TextUtils.isEmpty treats both null and "" as empty; a whitespace-only name or password
		// passes this check.
		if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(userPwd)) {
			stateCode = CHECK_STATE_CODE_PARAMS_IS_NULL;
		}else{
			// The network is checked only after both fields are non-empty.
			boolean isNetworkAvailable = NetStateTool.checkCurrentNetworkAvailable();// 检查当前网络是否可用

			if(!isNetworkAvailable){
				stateCode = CHECK_STATE_CODE_CURRENT_NET_IS_NOT_CONNECTED;
			}
		}

		return stateCode;
	}
}

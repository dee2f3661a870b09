package com.jalrodex.financial.client.controler;
import android.os.Message;

import com.android.common.util.CMLog;
import com.jalrodex.financial.client.dao.AutoLoginDao;
import com.jalrodex.financial.client.dao.LoginDao;
import com.jalrodex.financial.client.dao.MyAccountDao;
import com.jalrodex.financial.client.dao.ValidateUserDao;
import com.jalrodex.financial.client.dao.WithdrawActionDao;
import com.jalrodex.financial.client.dao.WithdrawForHbaoDao;
import com.jalrodex.financial.client.info.ValidateUserResultInfo;
import com.jalrodex.financial.client.info.WithdrawResultInfo;
import com.jalrodex.financial.client.listener.RequestResultListener;
import com.jalrodex.financial.client.net.HttpConnectionHelper;
import com.jalrodex.financial.client.net.NetReponseResultParser;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

public class DaoControler implements RequestResultListener, HttpConnectionHelper.HttpConnectionHelperListener {

	private static final String TAG = DaoControler.class.getSimpleName();

	/**
	 * Shared by every request below and must be set before any of them runs, otherwise execute
	 * throws a NullPointerException.
	 */
	private static ExecutorService mExecutorService;

	/**
	 * Returns true only when the request was queued. Bad input or no network is reported at once
	 * through onResponseResult, on the caller's thread.
	 */
	public boolean userLogin(final String name, final String password, final String mac) {

		int checkCode = CheckParamsStateControler.getInstance().checkUserLogin(name, password);

		CMLog.d(TAG, "userLogin() checkCode=" + checkCode);

		boolean result = false;
		// Check code 2 maps to result code 100 and any other failure maps to 2, both under request
		// code 1.
		if (checkCode == 1) {
			result = true;
			mExecutorService.execute(new Runnable() {
				@Override
				public void run() {
					CMLog.d(TAG, " mExecutorService.execute=");
					HttpConnectionHelper.request2("https://api.lending.example/user/login/loginByPhone.json", "",
							LoginDao.getLonginParams(name, password, mac), DaoControler.this,
							1, -1);
				}
			});
		}
		else if (checkCode == 2) {
			onResponseResult(null, 1, 100, 0);
		}
		else {
			onResponseResult(null, 1, 2, 0);
		}

		return result;
	}
	
	
	/**
	 * Same contract as userLogin but only the network is checked, and it uses request code 21.
	 */
	public boolean userLoginAuto() {

		int checkCode = CheckParamsStateControler.getInstance().checkNetState();

		CMLog.d(TAG, "userLogin() checkCode=" + checkCode);

		boolean result = false;
		if (checkCode == 1) {
			result = true;
			mExecutorService.execute(new Runnable() {
				@Override
				public void run() {
					HttpConnectionHelper.request2("https://api.lending.example/user/login/app_Auto_login.json", "",
							AutoLoginDao.getLonginParams(), DaoControler.this,
							21, -1);
				}
			});
		}
		else if (checkCode == 2) {
			onResponseResult(null, 21, 100, 0);
		}
		else {
			onResponseResult(null, 21, 2, 0);
		}

		return result;
	}
	/**
	 * 实名认证
	 */
	public boolean validateUser(final String realName, final String NOId) {
		boolean result = false;
		int checkCode = CheckParamsStateControler.getInstance().checkNetState();
		if (checkCode == 1) {
			result = true;
			mExecutorService.execute(new Runnable() {
				@Override
				public void run() {
					String jsonStr = ValidateUserDao.validateUser(realName, NOId);
					ValidateUserResultInfo validateUser = NetReponseResultParser.getInstance().parseValidateUser(
							jsonStr);

					List<Object> resultList = new ArrayList<Object>();
					resultList.add(validateUser);

					// The parsed result goes to the handler as what 1, with the request code in
					// arg1, so the receiver dispatches on arg1.
					Message msg = mHandler.obtainMessage(1);
					msg.obj = resultList;
					msg.arg1 = 12;
					mHandler.sendMessage(msg);
				}
			});
		}
		else {
			onResponseResult(null, 12, 2, 0);

		}

		return result;
	}

	/**
	 * Shares request code 16 with withDrawForHbao, so a listener cannot tell the two apart by
	 * code.
	 */
	public boolean withDrawAction(final String money, final String bankId,final String index,final String inputCode) {
		boolean result = false;
		int checkCode = CheckParamsStateControler.getInstance().checkNetState();
		CMLog.d(TAG, "\u786e\u5b9a\u63d0\u73b0 withDrawAction() money=" + money + " bankId=" + bankId);
		if (checkCode == 1) {
			result = true;
			mExecutorService.execute(new Runnable() {
				@Override
				public void run() {
					String jsonStr = WithdrawActionDao.withdraw(money, bankId, index,inputCode);
					WithdrawResultInfo withdrawResult = NetReponseResultParser.getInstance().parseWithdraw(jsonStr);

					List<Object> resultList = new ArrayList<Object>();
					resultList.add(withdrawResult);

					Message msg = mHandler.obtainMessage(1);
					msg.obj = resultList;
					msg.arg1 = 16;
					mHandler.sendMessage(msg);
				}
			});
		}
		else {
			onResponseResult(null, 16, 2, 0);

		}
		return result;
	}
	/**
	 * 提现
	 * 
	 * @param money
	 *            提现金额
	 * @param bankId
	 *            银行卡
	 */
	public boolean withDrawForHbao(final String money, final String bankId,final String expUserId) {
		// Starts true and is cleared on failure, so it gives the same result as the other methods.
		boolean result = true;
		int checkCode = CheckParamsStateControler.getInstance().checkNetState();
		CMLog.d(TAG, "\u786e\u5b9a\u63d0\u73b0 withDrawAction() money=" + money + " bankId=" + bankId);
		if (checkCode == 1) {
			mExecutorService.execute(new Runnable() {
				@Override
				public void run() {
					String jsonStr = WithdrawForHbaoDao.withdraw(money, bankId, expUserId);
					WithdrawResultInfo withdrawResult = NetReponseResultParser.getInstance().parseWithdraw(jsonStr);

					List<Object> resultList = new ArrayList<Object>();
					resultList.add(withdrawResult);

					Message msg = mHandler.obtainMessage(1);
					msg.obj = resultList;
					msg.arg1 = 16;
					mHandler.sendMessage(msg);
				}
			});
		}
		else {
			onResponseResult(null, 16, 2, 0);
			result = false;
		}
		return result;
	}
	
	/**
	 * Position 0 to 3 picks the endpoint, but all four answer under request code 110.
	 */
	public boolean withdrawLine(final int position) {
		boolean result = false;
		int checkCode = CheckParamsStateControler.getInstance().checkNetState();
		CMLog.d(TAG, "loadInvestmentList() checkCode=" + checkCode);
		if (checkCode == 1) {
			result = true;
			mExecutorService.execute(new Runnable() {
				@Override
				public void run() {
					String url="";
					switch (position){
					case 0:
						//提现
						url="https://api.lending.example/withdraw/withdrawInit.json";
						break;
					case 1:
						//充值
						url="https://api.lending.example/recharge/rechargeInit.json";
						break;
					case 2:
						//信任账户
						url="https://api.lending.example/user/info/searchTrustAccount.json";
						break;
					case 3:
						//开通存管
						url="https://api.lending.example/user/info/openAccountPage.json";
						break;
					}
					HttpConnectionHelper.request2(url, "", MyAccountDao.getMyAccountParams(), DaoControler.this,
							110, -1);

				}
			});
		}
		else {
			// The failure here passes 2 as the last argument, while the login and validate paths
			// pass 0.
			onResponseResult(null, 110,
					2, 2);
		}
		return result;
	}
	/**
	 * 提现/充值
	 */
	public boolean withdrawLine(final int position,final String transAmt) {
		boolean result = false;
		int checkCode = CheckParamsStateControler.getInstance().checkNetState();
		CMLog.d(TAG, "loadInvestmentList() checkCode=" + checkCode);
		if (checkCode == 1) {
			result = true;
			mExecutorService.execute(new Runnable() {
				@Override
				public void run() {
					String url="";
					switch (position){
					case 0:
						//提现
						url="https://api.lending.example/withdraw/withdrawTwo.json";
						break;
					case 1:
						//充值
						url="https://api.lending.example/recharge/rechargeTwo.json";
						break;
					}
					HttpConnectionHelper.request2(url, "", MyAccountDao.getMyAccountParams(transAmt), DaoControler.this,
							11000, -1);

				}
			});
		}
		else {
			onResponseResult(null, 11000,
					2, 2);
		}
		return result;
	}
	//充值流程
	public boolean withdrawLineNew() {
		boolean result = false;
		int checkCode = CheckParamsStateControler.getInstance().checkNetState();
		CMLog.d(TAG, "loadInvestmentList() checkCode=" + checkCode);
		if (checkCode == 1) {
			result = true;
			mExecutorService.execute(new Runnable() {
				@Override
				public void run() {
					HttpConnectionHelper.request2("https://api.lending.example/recharge/rechargeInit.json", "", MyAccountDao.getMyAccountParams(), DaoControler.this,
							1100, -1);

				}
			});
		}
		else {
			onResponseResult(null, 1100,
					2, 2);
		}
		return result;
	}
	/**
	 * 优洋登录跳转
	 */
	public boolean youYangLogin(final int position) {
		boolean result = false;
		int checkCode = CheckParamsStateControler.getInstance().checkNetState();
		CMLog.d(TAG, "loadInvestmentList() checkCode=" + checkCode);
		if (checkCode == 1) {
			result = true;
			mExecutorService.execute(new Runnable() {
				@Override
				public void run() {
					String url="";
					switch (position){
					case 0:
						//登录
						url="https://api.lending.example/youyang/user/login/loginByPhone.json";
						break;
					case 1:
						//投资
						url="https://api.lending.example/youyang/invest/pay.json";
						break;
					case 2:
						//注册
						url="https://api.lending.example/router/regist.json";
						break;
					case 3:
						//开通存管
						url="https://api.lending.example/user/info/openAccountPage.json";
						break;
					}
					HttpConnectionHelper.request2(url, "", MyAccountDao.getMyAccountParams(), DaoControler.this,
						102, -1);

				}
			});
		}
		else {
			onResponseResult(null, 102,
					2, 2);
		}
		return result;
	}
}

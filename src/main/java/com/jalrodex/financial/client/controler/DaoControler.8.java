package com.jalrodex.financial.client.controler;
import android.os.Message;

import com.android.common.util.CMLog;
import com.jalrodex.financial.client.base.ResultBase;
import com.jalrodex.financial.client.dao.AutoInvestSendSmsDao;
import com.jalrodex.financial.client.dao.AutoQueryProInfo;
import com.jalrodex.financial.client.dao.InvestmentDao;
import com.jalrodex.financial.client.dao.MyCouponCountDao;
import com.jalrodex.financial.client.dao.QueryAllBanksLogoDao;
import com.jalrodex.financial.client.dao.QueryBindCardListDao;
import com.jalrodex.financial.client.dao.QueryUserBankCardsDao;
import com.jalrodex.financial.client.dao.QueryUserCePingDao;
import com.jalrodex.financial.client.dao.ReceiveCouponDao;
import com.jalrodex.financial.client.dao.RechargeConfirmPayDao;
import com.jalrodex.financial.client.dao.RedeemFundDao;
import com.jalrodex.financial.client.dao.RegisterDao;
import com.jalrodex.financial.client.dao.SaveAppBuyDao;
import com.jalrodex.financial.client.dao.SendSmsDao;
import com.jalrodex.financial.client.dao.SendSmsWithVerifyDao;
import com.jalrodex.financial.client.dao.SendVerifyCodeDao;
import com.jalrodex.financial.client.dao.UnbindLianLianBankCardDao;
import com.jalrodex.financial.client.dao.UpdateLoginPwdDao;
import com.jalrodex.financial.client.dao.UseCouponDao;
import com.jalrodex.financial.client.info.BuyFundResultInfo;
import com.jalrodex.financial.client.info.SendSmsResultInfo;
import com.jalrodex.financial.client.info.SendVerifyCodeResultInfo;
import com.jalrodex.financial.client.info.WithdrawResultInfo;
import com.jalrodex.financial.client.listener.RequestResultListener;
import com.jalrodex.financial.client.net.HttpConnectionHelper;
import com.jalrodex.financial.client.net.NetReponseResultParser;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

/**
 * Starts network requests on a shared executor and passes every result to all registered
 * RequestResultListeners. A request method returns true only when the network check passed and the
 * work was queued. True does not mean the server call succeeded.
 */
public class DaoControler implements HttpConnectionHelper.HttpConnectionHelperListener,
		RequestResultListener {

	private static final String TAG = DaoControler.class.getSimpleName();

	/**
	 * Static, so all instances share it. Request bodies run here, not on the caller's thread. The
	 * no-network branches run on the caller's thread.
	 */
	private static ExecutorService mExecutorService;
	/**
	 * One static list serves every instance. Access goes through objLock.
	 */
	private static List<RequestResultListener> mResultListenerList = new ArrayList<RequestResultListener>();
	/**
	 * The lock is static because the list is static. The synchronized modifier on onResponseResult
	 * locks only the current instance.
	 */
	private static Object objLock = new Object();

	// Forwards a result to every registered listener.
	@Override
	public synchronized void onResponseResult(final List<ResultBase> results,
			final int requestType, final int responseCode, final int moreState) {

		// The method lock covers only this instance. objLock is what orders access to the shared
		// list across all instances. Listeners run inside the lock on the calling thread, so a
		// slow listener holds up every other dispatch.
		synchronized (objLock) {
			RequestResultListener listener;
			for (int index = 0; index < mResultListenerList.size(); index++) {
				listener = mResultListenerList.get(index);
				// Null entries are skipped but stay in the list.
				if (listener != null) {
					CMLog.e(TAG, "listener name="
							+ listener.getClass().getSimpleName());
					listener.onResponseResult(results, requestType,
							responseCode, moreState);
				}
			}
		}
	}


	/**
	 * Result is posted with request type 18. With no network, listeners get type 18 with response
	 * code 2 before this returns false.
	 */
	public boolean queryAllBanksLogo() {
		boolean result = true;
		int checkCode = CheckParamsStateControler.getInstance().checkNetState();
		CMLog.d(TAG, "loadInvestmentList() checkCode=" + checkCode);
		// Only checkCode 1 sends the request. Any other value reports response code 2 to the
		// listeners immediately, and nothing is queued.
		if (checkCode == 1) {
			mExecutorService.execute(new Runnable() {

				@Override
				public void run() {
					String netResult = QueryAllBanksLogoDao
							.queryAllBanksLogo();
					List<ResultBase> list = NetReponseResultParser.getInstance()
							.parseQueryAllBanksLogo(netResult);
					// Message what is 1, and arg1 is the same request type the failure branch
					// reports (18 here). Receivers key on arg1, so both numbers must change
					// together.
					Message msg = mHandler.obtainMessage(1);
					msg.obj = list;
					msg.arg1 = 18;
					mHandler.sendMessage(msg);
				}
			});
		} else {
			result = false;
			onResponseResult(null, 18, 2, 0);
		}
		return result;
	}



	public boolean queryAutoInfo() {
		boolean result = false;
		int checkCode = CheckParamsStateControler.getInstance()
				.checkNetState();
		CMLog.d(TAG, "loadInvestmentList() checkCode=" + checkCode);
		if (checkCode == 1) {
			mExecutorService.execute(new Runnable() {

				@Override
				public void run() {
					String netResult = MyCouponCountDao
							.queryAutoInfo();
					List<ResultBase> list = NetReponseResultParser
							.getInstance()
							.parseQueryAuto(netResult);
					Message msg = mHandler
							.obtainMessage(1);
					msg.obj = list;
					msg.arg1 = 108;
					mHandler.sendMessage(msg);
				}
			});
		} else {
			onResponseResult(null, 108, 2,
					0);
		}
		return result;
	}

	public boolean queryBindCardList(final String user_id) {
		boolean result = true;
		int checkCode = CheckParamsStateControler.getInstance().checkNetState();
		CMLog.d(TAG, "loadInvestmentList() checkCode=" + checkCode);
		if (checkCode == 1) {
			mExecutorService.execute(new Runnable() {

				@Override
				public void run() {
					String netResult = QueryBindCardListDao
							.queryBindCardList(user_id);
					List<ResultBase> list = NetReponseResultParser.getInstance()
							.parseQueryBindCardList(netResult);
					Message msg = mHandler.obtainMessage(1);
					msg.obj = list;
					msg.arg1 = 20;
					mHandler.sendMessage(msg);
				}
			});
		} else {
			result = false;
			onResponseResult(null, 20, 2, 0);
		}
		return result;
	}

	/**
	 * The response comes back through this object's HttpConnectionHelperListener callback, not
	 * through mHandler. pageSize_debt goes both into the parameters and into the last request2
	 * argument.
	 */
	public boolean queryEnableDEbt(final int pageSize_debt) {
		boolean result = true;
		int checkCode = CheckParamsStateControler.getInstance().checkNetState();
		CMLog.d(TAG, "转让市场    pageNum=" + pageSize_debt);
		if (checkCode == 1) {
			mExecutorService.execute(new Runnable() {

				@Override
				public void run() {
					String urlPath = "https://api.lender.example/queryEnableDebt.do";
					HttpConnectionHelper.request2(urlPath, "",
							InvestmentDao.getInvestmentParams(pageSize_debt),
							DaoControler.this, 43, pageSize_debt);
				}
			});
		} else {
			result = false;
			onResponseResult(null, 43, 2, 0);
		}
		return result;
	}

	/**
	 * Posts request type 1000. checkCode 2 is reported as response code 100, and any other failure
	 * as response code 2.
	 */
	public boolean queryProInfo(final int pro_Code) {
		boolean result;
		int checkCode = CheckParamsStateControler.getInstance().checkNetState();

		CMLog.d(TAG, "userLogin() checkCode=" + checkCode);
		if (checkCode == 1) {
			result = true;
			mExecutorService.execute(new Runnable() {

				@Override
				public void run() {
					String netResult = AutoQueryProInfo.queryProInfo(pro_Code);
					ArrayList<ResultBase> list = NetReponseResultParser
							.getInstance().queryProInfo(netResult);
					Message msg = mHandler.obtainMessage(1);
					msg.obj = list;
					msg.arg1 = 1000;
					mHandler.sendMessage(msg);
				}
			});
		} else if (checkCode == 2) {
			result = false;
			onResponseResult(null, 10, 100,
					0);
		} else {
			result = false;
			onResponseResult(null, 1000, 2, 0);
		}
		return result;
	}

	public boolean queryUserBankCards() {
		boolean result = true;
		int checkCode = CheckParamsStateControler.getInstance().checkNetState();
		CMLog.d(TAG, "loadInvestmentList() checkCode=" + checkCode);
		if (checkCode == 1) {
			mExecutorService.execute(new Runnable() {

				@Override
				public void run() {
					String netResult = QueryUserBankCardsDao
							.queryUserBankCards();
					List<ResultBase> list = NetReponseResultParser.getInstance()
							.parseQueryBankCards(netResult);
					Message msg = mHandler.obtainMessage(1);
					msg.obj = list;
					msg.arg1 = 17;
					mHandler.sendMessage(msg);
				}
			});
		} else {
			result = false;
			onResponseResult(null, 17, 2, 0);
		}
		return result;
	}

	/**
	 * Reply is delivered through the HTTP callback under request type 62.
	 */
	public boolean receiveCoupon(final String mobilephone, final String ip,final String coupon_id) {
		boolean result = true;
		int checkCode = CheckParamsStateControler.getInstance().checkNetState();
		CMLog.d(TAG, "抢红包   mobilephone=" + mobilephone + " ip=" + ip);
		if (checkCode == 1) {
			mExecutorService.execute(new Runnable() {
				@Override
				public void run() {
					String urlPath = "https://api.lender.example/exp/receiveCoupon.do";
					HttpConnectionHelper.request2(urlPath, "",
							ReceiveCouponDao.getReceiveCouponParams(
									mobilephone, ip,coupon_id), DaoControler.this, 62,
							0);
				}
			});
		} else {
			result = false;
			onResponseResult(null, 62, 2, 0);
		}
		return result;
	}

	public boolean rechargeConfirmPay(final String ord_id,
			final String verify_code) {
		boolean result = true;
		int checkCode = CheckParamsStateControler.getInstance().checkNetState();
		CMLog.d(TAG, "loadInvestmentList() checkCode=" + checkCode);
		if (checkCode == 1) {
			mExecutorService.execute(new Runnable() {

				@Override
				public void run() {
					String netResult = RechargeConfirmPayDao.confirmPay(ord_id,
							verify_code);
					List<ResultBase> list = NetReponseResultParser
							.getInstance().parseConfirmPayResult(netResult);
					Message msg = mHandler.obtainMessage(1);
					msg.obj = list;
					msg.arg1 = 26;
					mHandler.sendMessage(msg);
				}
			});
		} else {
			result = false;
			onResponseResult(null, 26, 2, 0);
		}
		return result;
	}

	public boolean redeemFund(final String trad_from) {
		boolean result = true;
		int checkCode = CheckParamsStateControler.getInstance().checkNetState();
		CMLog.d(TAG, "loadInvestmentList() checkCode=" + checkCode);
		if (checkCode == 1) {
			mExecutorService.execute(new Runnable() {

				@Override
				public void run() {
					String netResult = RedeemFundDao.redeemFund(trad_from);
					List<ResultBase> list = NetReponseResultParser
							.getInstance().parseRedeemFund(netResult);
					Message msg = mHandler.obtainMessage(1);
					msg.obj = list;
					msg.arg1 = 38;
					mHandler.sendMessage(msg);
				}
			});
		} else {
			result = false;
			onResponseResult(null, 38, 2, 0);
		}
		return result;
	}

	/**
	 * Reply arrives under request type 11. checkCode 2 is reported as response code 100, and other
	 * failures as response code 2.
	 */
	public boolean registerUser(final String username_login,
			final String registerPassword, final String cellPhone,
			final String reveicePhone, final String phoneCode,
			final String password, final String refererMobile,
			final String recommend) {

		boolean flag;
		int checkCode = CheckParamsStateControler.getInstance().checkNetState();

		CMLog.d(TAG, "userLogin() checkCode=" + checkCode);
		if (checkCode == 1) {
			flag = true;
			mExecutorService.execute(new Runnable() {
				@Override
				public void run() {
					String url = "https://api.lender.example/user/register/registerByPhone.json";
					HttpConnectionHelper.request2(url, "",
							RegisterDao.getRegisterParams(username_login,
									registerPassword, cellPhone, reveicePhone,
									phoneCode, password, refererMobile,
									recommend), DaoControler.this,
							11,
							-1);
				}
			});
		} else if (checkCode == 2) {
			flag = false;
			onResponseResult(null, 11, 100, 0);
		} else {
			flag = false;
			onResponseResult(null, 11, 2, 0);
		}
		return flag;
	}

	/**
	 * The request's own arguments are copied onto the parsed result, so receivers of type 36 see
	 * what was submitted alongside the server reply.
	 */
	public boolean saveAppBuyFund(final String beginDate, final String id, final String bankId,final String code) {
		boolean flag = false;
		int checkCode = CheckParamsStateControler.getInstance().checkNetState();
		CMLog.d(TAG, "loadInvestmentList() checkCode=" + checkCode);
		if (checkCode == 1) {
			mExecutorService.execute(new Runnable() {

				@Override
				public void run() {
					String netResult = SaveAppBuyDao.addbank(beginDate, id, bankId,code);
					List<ResultBase> list = new ArrayList<ResultBase>();
					// The parsed result is used without a null check, so a null here throws on the
					// executor thread and no message is posted.
					BuyFundResultInfo buyFundResultInfo = NetReponseResultParser
							.getInstance().parseBuyFund(netResult);
					buyFundResultInfo.bankCode = beginDate;
					buyFundResultInfo.autobuy = id;
					// code must be a decimal integer string. A null or non-numeric value throws
					// NumberFormatException after the server call has already run, and then no
					// type 36 message reaches the listeners.
					buyFundResultInfo.codes=Integer.parseInt(code);
					buyFundResultInfo.money = bankId;
					list.add(buyFundResultInfo);
					Message msg = mHandler.obtainMessage(1);
					msg.obj = list;
					msg.arg1 = 36;
					mHandler.sendMessage(msg);
				}
			});
			// Set only after the task is queued. The failure branch below keeps it false.
			flag = true;
		} else {
			flag = false;
			onResponseResult(null, 36, 2, 0);
		}
		return flag;
	}

	/**
	 * All sendSms variants and sendSmsRecharge post request type 10, so receivers cannot tell them
	 * apart by arg1. checkCode 2 gives response code 100.
	 */
	public boolean sendSms(final String cellPhone, final String autoFlag) {
		boolean result = true;
		int checkCode = CheckParamsStateControler.getInstance().checkNetState();
		CMLog.d(TAG, "userLogin() checkCode=" + checkCode);
		if (checkCode == 1) {
			mExecutorService.execute(new Runnable() {
				@Override
				public void run() {
					String netResult = AutoInvestSendSmsDao.sendSmsNew();
					SendSmsResultInfo resultInfo = NetReponseResultParser
							.getInstance().parseSendSms(netResult);
					List<ResultBase> infos = new ArrayList<ResultBase>();
					infos.add(resultInfo);
					Message msg = mHandler.obtainMessage(1);
					msg.obj = infos;
					msg.arg1 = 10;
					mHandler.sendMessage(msg);
				}
			});
		} else if (checkCode == 2) {
			result = false;
			onResponseResult(null, 10, 100,
					0);
		} else {
			result = false;
			onResponseResult(null, 10, 2, 0);
		}
		return result;
	}

	/**
	 * Same type 10 and the same response codes 100 and 2 as the other SMS senders. Only the Dao
	 * call differs.
	 */
	public boolean sendSms(final boolean isLoginGestures,
			final boolean fromNumSMS, final boolean hasLoginPlain,
			final String autoFlag, final String storeState) {
		boolean flag;
		int checkCode = CheckParamsStateControler.getInstance().checkNetState();
		CMLog.d(TAG, "userLogin() checkCode=" + checkCode);
		if (checkCode == 1) {
			mExecutorService.execute(new Runnable() {

				@Override
				public void run() {
					CMLog.d(TAG, " mExecutorService.execute=");
					String netResult = SendSmsDao.sendSms(isLoginGestures,
							fromNumSMS, hasLoginPlain, autoFlag, storeState);
					SendSmsResultInfo resultInfo = NetReponseResultParser
							.getInstance().parseSendSms(netResult);
					List<ResultBase> infos = new ArrayList<ResultBase>();
					infos.add(resultInfo);
					Message msg = mHandler.obtainMessage(1);
					msg.obj = infos;
					msg.arg1 = 10;
					mHandler.sendMessage(msg);
				}
			});
			flag = true;
		} else if (checkCode == 2) {
			flag = false;
			onResponseResult(null, 10, 100,
					0);
		} else {
			flag = false;
			onResponseResult(null, 10, 2, 0);
		}
		return flag;
	}

	/**
	 * Shares request type 10 with the sendSms methods. The order id is the only input.
	 */
	public boolean sendSmsRecharge(final String orderid) {
		boolean result = true;
		int checkCode = CheckParamsStateControler.getInstance().checkNetState();
		CMLog.d(TAG, "userLogin() checkCode=" + checkCode);
		if (checkCode == 1) {
			mExecutorService.execute(new Runnable() {

				@Override
				public void run() {
					CMLog.d(TAG, " mExecutorService.execute=");
					String netResult = SendSmsDao.sendSmsRecharge(orderid);
					SendSmsResultInfo resultInfo = NetReponseResultParser
							.getInstance().parseSendSms(netResult);
					List<ResultBase> infos = new ArrayList<ResultBase>();
					infos.add(resultInfo);
					Message msg = mHandler.obtainMessage(1);
					msg.obj = infos;
					msg.arg1 = 10;
					mHandler.sendMessage(msg);
				}
			});
		} else if (checkCode == 2) {
			result = false;
			onResponseResult(null, 10, 100,
					0);
		} else {
			result = false;
			onResponseResult(null, 10, 2, 0);
		}
		return result;
	}

	/**
	 * Reply comes through the HTTP callback as request type 78. checkCode 2 gives response code
	 * 100, and other failures give response code 2.
	 */
	public boolean sendSmsWithVerify(final String restPhoneCustomer,
			final String restCodeId) {
		boolean result = true;
		int checkCode = CheckParamsStateControler.getInstance().checkNetState();
		CMLog.d(TAG, "sendSmsWithVerify() checkCode=" + checkCode);
		if (checkCode == 1) {
			mExecutorService.execute(new Runnable() {

				@Override
				public void run() {
					String url = "https://api.lender.example/check/appFindPasswordPhoneVerificationCode.json";
					HttpConnectionHelper.request2(url, "",
							SendSmsWithVerifyDao.getParams(restPhoneCustomer,
									restCodeId), DaoControler.this,
							78,
							-1);
				}
			});
		} else if (checkCode == 2) {
			result = false;
			onResponseResult(null, 78, 100,
					0);
		} else {
			result = false;
			onResponseResult(null, 78, 2, 0);
		}
		return result;
	}

	/**
	 * Posts a single SendVerifyCodeResultInfo wrapped in a list under request type 27.
	 */
	public boolean sendVerifyCode(final String trad_from) {
		boolean result = true;
		int checkCode = CheckParamsStateControler.getInstance().checkNetState();
		CMLog.d(TAG, "userLogin() checkCode=" + checkCode);
		if (checkCode == 1) {
			mExecutorService.execute(new Runnable() {

				@Override
				public void run() {
					String netResult = SendVerifyCodeDao.sendVerifyCode(trad_from);
					SendVerifyCodeResultInfo resultInfo = NetReponseResultParser
							.getInstance().parseSendVerifyCode(netResult);
					List<ResultBase> infos = new ArrayList<ResultBase>();
					infos.add(resultInfo);
					Message msg = mHandler.obtainMessage(1);
					msg.obj = infos;
					msg.arg1 = 27;
					mHandler.sendMessage(msg);
				}
			});
		} else {
			result = false;
			onResponseResult(null, 27, 2, 0);
		}
		return result;
	}

	/**
	 * Posts request type 46. With no network, listeners receive type 46 with response code 2.
	 */
	public boolean unbindLianlianBankCard(final String id,
			final String user_id) {
		boolean result = true;
		int checkCode = CheckParamsStateControler.getInstance().checkNetState();
		CMLog.d(TAG, "loadInvestmentList() checkCode=" + checkCode);
		if (checkCode == 1) {
			mExecutorService.execute(new Runnable() {

				@Override
				public void run() {
					String netResult = UnbindLianLianBankCardDao
							.unbindLianlianBankCard(id, user_id);
					List<ResultBase> list = NetReponseResultParser
							.getInstance().parseCancelApplyDebtDao(netResult);
					Message msg = mHandler.obtainMessage(1);
					msg.obj = list;
					msg.arg1 = 46;
					mHandler.sendMessage(msg);
				}
			});
		} else {
			result = false;
			onResponseResult(null, 46, 2, 0);
		}
		return result;
	}

	public boolean updateCePingInfo() {
		boolean result = false;
		int checkCode = CheckParamsStateControler.getInstance()
				.checkNetState();
		CMLog.d(TAG, "loadInvestmentList() checkCode=" + checkCode);
		if (checkCode == 1) {
			mExecutorService.execute(new Runnable() {

				@Override
				public void run() {
					String netResult = QueryUserCePingDao.getData();
					List<ResultBase> list = NetReponseResultParser
							.getInstance()
							.updateCePing(netResult);
					Message msg = mHandler
							.obtainMessage(1);
					msg.obj = list;
					msg.arg1 = 118;
					mHandler.sendMessage(msg);
				}
			});
		} else {
			onResponseResult(null, 118, 2,
					0);
		}
		return result;
	}

	/**
	 * Posts one WithdrawResultInfo wrapped in a list as request type 23.
	 */
	public boolean updateLoginPassword(final String psw,
			final String oldPsw, final String customerId,boolean bs) {
		boolean result = true;
		int checkCode = CheckParamsStateControler.getInstance().checkNetState();
		CMLog.d(TAG, "userLogin() checkCode=" + checkCode);
		if (checkCode == 1) {
			mExecutorService.execute(new Runnable() {
				@Override
				public void run() {
					// Both the new and the old password are sent in the same call.
					String netResult = UpdateLoginPwdDao.updateLoginPassword(psw, oldPsw, customerId);
					WithdrawResultInfo resultInfo = NetReponseResultParser
							.getInstance().parseWithdraw(netResult);
					List<ResultBase> infos = new ArrayList<ResultBase>();
					infos.add(resultInfo);
					Message msg = mHandler.obtainMessage(1);
					msg.obj = infos;
					msg.arg1 = 23;
					mHandler.sendMessage(msg);
				}
			});
		} else {
			result = false;
			onResponseResult(null, 23, 2, 0);
		}
		return result;
	}

	/**
	 * Reply comes through the HTTP callback as request type 64, next to receiveCoupon's 62. This
	 * method writes no log before the network check.
	 */
	public boolean useCoupon(final String campaign_id, final String receive_id){
		boolean result = true;
		int checkCode = CheckParamsStateControler.getInstance().checkNetState();
		if (checkCode == 1) {
			mExecutorService.execute(new Runnable() {
				@Override
				public void run() {
					String urlPath = "https://api.lender.example/exp/useCoupon.do";
					HttpConnectionHelper.request2(urlPath, "",
							UseCouponDao.getReceiveCouponParams(
									campaign_id, receive_id), DaoControler.this, 64,
							0);
				}
			});
		} else {
			result = false;
			onResponseResult(null, 64, 2, 0);
		}
		return result;
	}



}

package com.jalrodex.financial.client.controler;
import android.os.Message;

import com.android.common.util.CMLog;
import com.jalrodex.financial.client.base.ResultBase;
import com.jalrodex.financial.client.dao.AppUpdateDao;
import com.jalrodex.financial.client.dao.AssignmentDetailDao;
import com.jalrodex.financial.client.dao.AuctingDebtDetailDao;
import com.jalrodex.financial.client.dao.AutoAuthorizationDao;
import com.jalrodex.financial.client.dao.ChangeUnderlyingDao;
import com.jalrodex.financial.client.dao.CouponDetailDao;
import com.jalrodex.financial.client.dao.CreatePlanDao;
import com.jalrodex.financial.client.dao.DownLoadContractDao;
import com.jalrodex.financial.client.dao.FeedBackDao;
import com.jalrodex.financial.client.dao.GetCalendarListDao;
import com.jalrodex.financial.client.dao.MyAccountDao;
import com.jalrodex.financial.client.dao.MyCouponCountDao;
import com.jalrodex.financial.client.dao.MyCouponDao;
import com.jalrodex.financial.client.dao.MyCouponExchangeDao;
import com.jalrodex.financial.client.dao.QueryUserCePingDao;
import com.jalrodex.financial.client.dao.SumblinationInfoDao;
import com.jalrodex.financial.client.info.FeedBackResultInfo;
import com.jalrodex.financial.client.listener.RequestResultListener;
import com.jalrodex.financial.client.net.HttpConnectionHelper;
import com.jalrodex.financial.client.net.NetReponseResultParser;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;

/**
 * Starts the network requests and reports each outcome under an int request code. The same code
 * goes to HttpConnectionHelper as an argument, into Message.arg1, or to onResponseResult on the
 * offline path, so a receiver branches on that code.
 */
public class DaoControler implements RequestResultListener , HttpConnectionHelper.HttpConnectionHelperListener{
	/*** 线程池，网络请求在其中执行 ***/
	private static ExecutorService mExecutorService;
	/*** 日志标签，区别隶属的类 ***/
	private static final String TAG = DaoControler.class.getSimpleName();

	/**
	 * Returns true once the request is queued. When offline it returns false, after
	 * onResponseResult has already been called on the caller's thread.
	 */
	public boolean createPlan(final String tradeAmount){
		int checkCode = CheckParamsStateControler.getInstance().checkNetState();
		CMLog.d(TAG, "加入马上赚    tradeAmount="+tradeAmount);
		// checkNetState() 返回 1 表示网络可用
		if (checkCode == 1) {
			// request2 runs on the pool thread and answers through this object as its listener,
			// under code 56.
			mExecutorService.execute(new Runnable() {
				@Override
				public void run() {
					HttpConnectionHelper.request2("https://api.lending.example/plan/create.do",
							"", CreatePlanDao.getInvestmentDetailParams(tradeAmount),
							DaoControler.this, 56, 0);
				}
			});
			return true;
		} else {
			// The offline outcome is reported synchronously with a null result, before the method
			// returns.
			onResponseResult(null, 56, 2, 0);
			return false;
		}
	}


	/**
	 * Fetches contract details and posts the parsed list to mHandler under code 122. It returns
	 * false on both paths, so the outcome is known only from the message.
	 */
	public boolean downLoadContract(final String contractNo) {
		int checkCode = CheckParamsStateControler.getInstance().checkNetState();
		if (checkCode == 1) {

			mExecutorService.execute(new Runnable() {
				@Override
				public void run() {
					// The Dao call and the parsing both run on the pool thread. Only the finished
					// Message crosses over to mHandler.
					String contractDetailinfo = DownLoadContractDao
							.getContractInfo(contractNo);
					List<ResultBase> resultList = NetReponseResultParser
							.getInstance().getContractInfoResult(contractDetailinfo);
					// Every posted result uses what=1, so the request is told apart by arg1 alone.
					Message msg = mHandler.obtainMessage(1);
					msg.obj = resultList;
					msg.arg1 = 122;
					mHandler.sendMessage(msg);
				}
			});
		} else {
			onResponseResult(null, 122, 2, 0);
		}
		return false;
	}


	/**
	 * Loads the default page data under code 66. This method and enterAppFirst pass -1 as the last
	 * request2 argument and 2 as the last offline argument, unlike most other requests here.
	 */
	public boolean enterApp() {
		int checkCode = CheckParamsStateControler.getInstance().checkNetState();
		CMLog.d(TAG, "loadInvestmentList() checkCode="+checkCode);
		if (checkCode == 1) {
			mExecutorService.execute(new Runnable() {
				@Override
				public void run() {
					HttpConnectionHelper.request2("https://api.lending.example/app/defaultPage.json",
							"",MyAccountDao.getMyAccountParams(),
							DaoControler.this, 66, -1);
				}
			});
			return true;
		} else {
			onResponseResult(null, 66, 2, 2);
			return false;
		}
	}

	/**
	 * Sends the same parameters as enterApp to the activate endpoint and reports under code 67.
	 */
	public boolean  enterAppFirst(){
		int checkCode = CheckParamsStateControler.getInstance().checkNetState();
		CMLog.d(TAG, "loadInvestmentList() checkCode="+checkCode);
		if (checkCode == 1) {
			mExecutorService.execute(new Runnable() {
				@Override
				public void run() {
					HttpConnectionHelper.request2("https://api.lending.example/account/activate.json",
							"",MyAccountDao.getMyAccountParams(),
							DaoControler.this, 67, -1);
				}
			});
			return true;
		} else {
			onResponseResult(null, 67, 2, 2);
			return false;
		}
	}


	/**
	 * Downloads the update file to savePath and saveName, reporting under code 33. The device
	 * fields go into the POST parameters, not into downUrl.
	 */
	public boolean executeDownAppFile(final String downUrl,final String savePath,final String saveName,
									  final String mobile_flag,final String app_version_name,final String app_version_code,
									  final String terminal_type,final String terminal_id,final String brand,final String model){
		int checkCode = CheckParamsStateControler.getInstance().checkNetState();
		CMLog.d(TAG, "loadInvestmentList() checkCode="+checkCode);
		if (checkCode == 1) {
			mExecutorService.execute(new Runnable() {
				@Override
				public void run() {
					// The parameter map is built inside the task, on the pool thread.
					Map<String, String> postParams = AppUpdateDao.getParams(mobile_flag, app_version_name, app_version_code, terminal_type, terminal_id, brand, model);
					HttpConnectionHelper.downFile(downUrl, "", postParams, savePath, saveName,
							DaoControler.this, 33, -1);
				}
			});
			return true;
		} else {
			onResponseResult(null, 33, 2, 0);
			return false;
		}
	}

	/**
	 * Sends the feedback and posts its parsed result under code 28.
	 */
	public boolean feedBackContent(final String content,final String feedType,final String mobilePhone){
		int checkCode = CheckParamsStateControler.getInstance().checkNetState();
		CMLog.d(TAG, "userLogin() checkCode="+checkCode);
		if (checkCode == 1) {
			mExecutorService.execute(new Runnable() {
				@Override
				public void run() {
					String investmentDetail = FeedBackDao.feedBackContent(content,feedType,mobilePhone);
					FeedBackResultInfo feedBack = NetReponseResultParser.getInstance()
							.parseFeedBackContent(investmentDetail);
					// The single FeedBackResultInfo is wrapped in a list so that msg.obj has the
					// same List<ResultBase> shape as every other result.
					List<ResultBase> resultList = new ArrayList<ResultBase>() ;
					resultList.add(feedBack);
					Message msg = mHandler.obtainMessage(1);
					msg.obj = resultList;
					msg.arg1 = 28;
					mHandler.sendMessage(msg);
				}
			});
			return true;
		} else {
			onResponseResult(null, 28, 2, 0);
			return false;
		}
	}


	public boolean getAssignmentDetail(final int investId){
		int checkCode = CheckParamsStateControler.getInstance().checkNetState();
		CMLog.d(TAG, "loadInvestmentList() checkCode="+checkCode);
		if (checkCode == 1) {
			mExecutorService.execute(new Runnable() {
				@Override
				public void run() {
					String assignmentDetailInfo = AssignmentDetailDao.getAssignmentDetailInfo(investId);
					List<ResultBase> resultList = NetReponseResultParser.getInstance().parseAssignmentDetailInfo(assignmentDetailInfo);
					Message msg = mHandler.obtainMessage(1);
					msg.obj = resultList;
					msg.arg1 = 44;
					// arg2 echoes investId back, so the result under code 44 can be matched to the
					// item that requested it.
					msg.arg2 = investId;
					mHandler.sendMessage(msg);
				}
			});
			return true;
		} else {
			onResponseResult(null, 44, 2, 0);
			return false;
		}
	}


	/**
	 * Variant of getAssignmentDetail that also sends planServiceFee. It uses its own parser and
	 * code 455, and it does not echo investId in arg2.
	 */
	public boolean getAssignmentDetailNew(final int investId, final String planServiceFee){
		int checkCode = CheckParamsStateControler.getInstance().checkNetState();
		CMLog.d(TAG, "loadInvestmentList() checkCode="+checkCode);
		if (checkCode == 1) {
			mExecutorService.execute(new Runnable() {
				@Override
				public void run() {
					String assignmentDetailInfo = AssignmentDetailDao.getAssignmentDetailInfo(investId, planServiceFee);
					List<ResultBase> resultList = NetReponseResultParser.getInstance().parseAssignmentDetailInfoNew(assignmentDetailInfo);
					Message msg = mHandler.obtainMessage(1);
					msg.obj = resultList;
					msg.arg1 = 455;
					mHandler.sendMessage(msg);
				}
			});
			return true;
		} else {
			onResponseResult(null, 455, 2, 0);
			return false;
		}
	}


	public boolean getAuctingDebtDetailInfo(final int debtId, final String transferPrice, final String borrowId){
		int checkCode = CheckParamsStateControler.getInstance().checkNetState();
		CMLog.d(TAG, "loadInvestmentList() checkCode="+checkCode);
		if (checkCode == 1) {
			mExecutorService.execute(new Runnable() {
				@Override
				public void run() {
					String auctingDebtDetailInfo = AuctingDebtDetailDao.getAuctingDebtDetailInfo(debtId, transferPrice, borrowId);
					List<ResultBase> resultList = NetReponseResultParser.getInstance().parseAuctingDebtDetailInfo(auctingDebtDetailInfo);
					Message msg = mHandler.obtainMessage(1);
					msg.obj = resultList;
					msg.arg1 = 47;
					// arg2 carries debtId back with the result. transferPrice and borrowId are
					// only sent.
					msg.arg2 = debtId;
					mHandler.sendMessage(msg);
				}
			});
			return true;
		} else {
			onResponseResult(null, 47, 2, 0);
			return false;
		}
	}


	public boolean getAutoAuthorization(){
		int checkCode = CheckParamsStateControler.getInstance().checkNetState();
		CMLog.d(TAG, "loadInvestmentList() checkCode="+checkCode);
		if (checkCode == 1) {
			mExecutorService.execute(new Runnable() {
				@Override
				public void run() {
					String authorizationResult = AutoAuthorizationDao.autoAuthorization();
					List<ResultBase> resultList = NetReponseResultParser.getInstance().AutoAuthorizationResult(authorizationResult);
					Message msg = mHandler.obtainMessage(1);
					msg.obj = resultList;
					msg.arg1 = 4555;
					mHandler.sendMessage(msg);
				}
			});
			return true;
		} else {
			onResponseResult(null, 4555, 2, 0);
			return false;
		}
	}


	/**
	 * Posts the bank card list under code 104 and returns false on both paths.
	 */
	public boolean getBankCardList(){
		int checkCode = CheckParamsStateControler.getInstance().checkNetState();
		CMLog.d(TAG, "loadInvestmentList() checkCode="+checkCode);
		if (checkCode == 1) {
			mExecutorService.execute(new Runnable() {
				@Override
				public void run() {
					String bankCardList = MyCouponCountDao.getBankCardList();
					List<ResultBase> resultList = NetReponseResultParser.getInstance().parseBankList(bankCardList);
					Message msg = mHandler.obtainMessage(1);
					msg.obj = resultList;
					msg.arg1 = 104;
					mHandler.sendMessage(msg);
				}
			});
		} else {
			onResponseResult(null, 9, 2, 0);
		}
		return false;
	}


	public boolean getCalendarList(final String content,final String feedType,final String pageSize){
		int checkCode = CheckParamsStateControler.getInstance().checkNetState();
		CMLog.d(TAG, "userLogin() checkCode="+checkCode);
		if (checkCode == 1) {
			mExecutorService.execute(new Runnable() {
				@Override
				public void run() {				
					String regesterResult = GetCalendarListDao.getGestureCreateInfo(content,feedType,pageSize);
					List<ResultBase> resultList = NetReponseResultParser.getInstance().parseCalendarList(regesterResult);
					// The parsed list is copied into a new list before posting. addAll throws
					// NullPointerException if the parser returns null, which ends the task before
					// any message is sent.
					List<ResultBase> calendarList = new ArrayList<ResultBase>();
					calendarList.addAll(resultList);
					Message msg = mHandler.obtainMessage(1);
					msg.obj = calendarList;
					msg.arg1 = 105;
					mHandler.sendMessage(msg);
				}
			});
			return true;
		} else {
			onResponseResult(null, 105, 2, 0);
			return false;
		}
	}


	/**
	 * Reads the user's CePing result and posts it under code 116. Returns false on both paths.
	 */
	public boolean getCePingInfo(){
		int checkCode = CheckParamsStateControler.getInstance().checkNetState();
		CMLog.d(TAG, "loadInvestmentList() checkCode="+checkCode);
		if (checkCode == 1) {
			mExecutorService.execute(new Runnable() {
				@Override
				public void run() {
					String cePingResult = QueryUserCePingDao.mobileWebpay();
					List<ResultBase> resultList = NetReponseResultParser.getInstance().parseCePing(cePingResult);
					Message msg = mHandler.obtainMessage(1);
					msg.obj = resultList;
					msg.arg1 = 116;
					mHandler.sendMessage(msg);
				}
			});
		} else {
			onResponseResult(null, 116, 2, 0);
		}
		return false;
	}


	/**
	 * Sends the same request with the same parser as getCePingInfo. Only code 117 differs, so each
	 * receiver gets its own result.
	 */
	public boolean getCePingInfoCopy(){
		int checkCode = CheckParamsStateControler.getInstance().checkNetState();
		CMLog.d(TAG, "loadInvestmentList() checkCode="+checkCode);
		if (checkCode == 1) {
			mExecutorService.execute(new Runnable() {
				@Override
				public void run() {
					String cePingResult = QueryUserCePingDao.mobileWebpay();
					List<ResultBase> resultList = NetReponseResultParser.getInstance().parseCePing(cePingResult);
					Message msg = mHandler.obtainMessage(1);
					msg.obj = resultList;
					msg.arg1 = 117;
					mHandler.sendMessage(msg);
				}
			});
		} else {
			onResponseResult(null, 117, 2, 0);
		}
		return false;
	}


	/**
	 * Posts under code 119 and puts target in arg2, echoed back unchanged.
	 */
	public boolean getChangeUnderlying(final String investAmount, final String combinationName, final String salesChannels, final int target){
		int checkCode = CheckParamsStateControler.getInstance().checkNetState();
		if (checkCode == 1) {
			mExecutorService.execute(new Runnable() {
				@Override
				public void run() {
					String investmentDetailInfo = ChangeUnderlyingDao.getChangeUnderlyingInfo(investAmount, combinationName, salesChannels);
					List<ResultBase> resultList = NetReponseResultParser.getInstance().parseChangeUnserlying(investmentDetailInfo);
					Message msg = mHandler.obtainMessage(1);
					msg.obj = resultList;
					msg.arg1 = 119;
					msg.arg2 = target;
					mHandler.sendMessage(msg);
				}
			});
			return true;
		} else {
			onResponseResult(null, 119, 2, 0);
			return false;
		}
	}


	/**
	 * Identical to getChangeUnderlying except for code 1192, which keeps the results of the two
	 * callers apart.
	 */
	public boolean getChangeUnderlying2(final String investAmount, final String combinationName, final String salesChannels, final int target){
		int checkCode = CheckParamsStateControler.getInstance().checkNetState();
		if (checkCode == 1) {
			mExecutorService.execute(new Runnable() {
				@Override
				public void run() {
					String investmentDetailInfo = ChangeUnderlyingDao.getChangeUnderlyingInfo(investAmount, combinationName, salesChannels);
					List<ResultBase> resultList = NetReponseResultParser.getInstance().parseChangeUnserlying(investmentDetailInfo);
					Message msg = mHandler.obtainMessage(1);
					msg.obj = resultList;
					msg.arg1 = 1192;
					msg.arg2 = target;
					mHandler.sendMessage(msg);
				}
			});
			return true;
		} else {
			onResponseResult(null, 1192, 2, 0);
			return false;
		}
	}


	/**
	 * Posts the new-coupon check under code 881 and returns false on both paths.
	 */
	public boolean getCheckNewCoupon(){
		int checkCode = CheckParamsStateControler.getInstance().checkNetState();
		CMLog.d(TAG, "loadInvestmentList() checkCode="+checkCode);
		if (checkCode == 1) {
			mExecutorService.execute(new Runnable() {
				@Override
				public void run() {
					String checkNewCoupon = MyCouponCountDao.getCheckNewCoupon();
					List<ResultBase> resultList = NetReponseResultParser.getInstance().checkNewCoupon(checkNewCoupon);
					Message msg = mHandler.obtainMessage(1);
					msg.obj = resultList;
					msg.arg1 = 881;
					mHandler.sendMessage(msg);
				}
			});
		} else {
			onResponseResult(null, 9, 2, 0);
		}
		return false;
	}


	/**
	 * Parses with parseCombination under code 400. getCombinationDetailInfoNew sends the same
	 * request but uses parseCombinationNew and code 4001.
	 */
	public boolean getCombinationDetailInfo(final String combinationName){
		int checkCode = CheckParamsStateControler.getInstance().checkNetState();
		if (checkCode == 1) {
			mExecutorService.execute(new Runnable() {
				@Override
				public void run() {
					String investmentDetailInfo = SumblinationInfoDao.getInvestmentDetailInfo(combinationName);
					List<ResultBase> resultList = NetReponseResultParser.getInstance().parseCombination(investmentDetailInfo);
					Message msg = mHandler.obtainMessage(1);
					msg.obj = resultList;
					msg.arg1 = 400;
					mHandler.sendMessage(msg);
				}
			});
			return true;
		} else {
			onResponseResult(null, 400, 2, 0);
			return false;
		}
	}


	public boolean getCombinationDetailInfoNew(final String combinationName){
		int checkCode = CheckParamsStateControler.getInstance().checkNetState();
		if (checkCode == 1) {
			mExecutorService.execute(new Runnable() {
				@Override
				public void run() {
					String investmentDetailInfo = SumblinationInfoDao.getInvestmentDetailInfo(combinationName);
					List<ResultBase> resultList = NetReponseResultParser.getInstance().parseCombinationNew(investmentDetailInfo);
					Message msg = mHandler.obtainMessage(1);
					msg.obj = resultList;
					msg.arg1 = 4001;
					mHandler.sendMessage(msg);
				}
			});
			return true;
		} else {
			onResponseResult(null, 4001, 2, 0);
			return false;
		}
	}


	/**
	 * Loads page curPage of the coupon list under code 80 and returns false on both paths.
	 */
	public boolean getCoupon(final int curPage){
		int checkCode = CheckParamsStateControler.getInstance().checkNetState();
		CMLog.d(TAG, "loadInvestmentList() checkCode="+checkCode+"  pageIndex="+curPage);
		if (checkCode == 1) {
			mExecutorService.execute(new Runnable() {
				@Override
				public void run() {
					String myAccountInvestBack = MyCouponDao.getMyAccountInvestBack(curPage);
					List<ResultBase> resultList = NetReponseResultParser.getInstance().parseCoupon(myAccountInvestBack);
					Message msg = mHandler.obtainMessage(1);
					msg.obj = resultList;
					msg.arg1 = 80;
					// arg2 carries curPage back, so the receiver can tell which page this result
					// fills.
					msg.arg2 = curPage;
					mHandler.sendMessage(msg);
				}
			});
		} else {
			onResponseResult(null, 9, 2, 0);
		}
		return false;
	}


	/**
	 * Unlike getCoupon, curPage is a String here and is not echoed back in arg2.
	 */
	public boolean getCouponCash(final String curPage){
		int checkCode = CheckParamsStateControler.getInstance().checkNetState();
		if (checkCode == 1) {
			mExecutorService.execute(new Runnable() {
				@Override
				public void run() {
					String myAccountCouponBack = MyCouponExchangeDao.getMyAccountCouponBack(curPage);
					List<ResultBase> resultList = NetReponseResultParser.getInstance().parseCouponExchange(myAccountCouponBack);
					Message msg = mHandler.obtainMessage(1);
					msg.obj = resultList;
					msg.arg1 = 91;
					mHandler.sendMessage(msg);
				}
			});
			return true;
		} else {
			onResponseResult(null, 9, 2, 0);
			return false;
		}
	}


	/**
	 * Uses MyCouponExchangeDao.getMyAccountInvestBack rather than getMyAccountCouponBack and
	 * parses with parseCouponCode under code 83.
	 */
	public boolean getCouponCode(final String curPage){
		int checkCode = CheckParamsStateControler.getInstance().checkNetState();
		CMLog.d(TAG, "loadInvestmentList() checkCode="+checkCode+"  pageIndex="+curPage);
		if (checkCode == 1) {
			mExecutorService.execute(new Runnable() {
				@Override
				public void run() {
					String myAccountInvestBack = MyCouponExchangeDao.getMyAccountInvestBack(curPage);
					List<ResultBase> resultList = NetReponseResultParser.getInstance().parseCouponCode(myAccountInvestBack);
					Message msg = mHandler.obtainMessage(1);
					msg.obj = resultList;
					msg.arg1 = 83;
					mHandler.sendMessage(msg);
				}
			});
			return true;
		} else {
			onResponseResult(null, 9, 2, 0);
			return false;
		}
	}


	/**
	 * Goes through request2 and the listener like createPlan, under code 63, passing 1 as the last
	 * argument.
	 */
	public boolean getCouponDetail(final String receive_id, final String campaignId){
		int checkCode = CheckParamsStateControler.getInstance().checkNetState();
		if (checkCode == 1) {
			mExecutorService.execute(new Runnable() {
				@Override
				public void run() {
					HttpConnectionHelper.request2("https://api.lending.example/exp/couponDetail.do",
							"", CouponDetailDao.getCouponDetailParams(receive_id, campaignId),
							DaoControler.this, 63, 1);
				}
			});
			return true;
		} else {
			onResponseResult(null, 63, 2, 0);
			return false;
		}
	}

}

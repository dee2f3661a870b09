package com.jalrodex.financial.client.controler;
import android.os.Message;

import com.android.common.util.CMLog;
import com.jalrodex.financial.client.base.ResultBase;
import com.jalrodex.financial.client.dao.GoToInvestDao;
import com.jalrodex.financial.client.dao.InvestConfirmDao;
import com.jalrodex.financial.client.dao.InvestmentDao;
import com.jalrodex.financial.client.dao.InvistFriendDao;
import com.jalrodex.financial.client.dao.IsShowAdverDao;
import com.jalrodex.financial.client.dao.ListenerDM;
import com.jalrodex.financial.client.dao.MobileWebPayDao;
import com.jalrodex.financial.client.dao.MyAccountDao;
import com.jalrodex.financial.client.info.MobileWebPayResultInfo;
import com.jalrodex.financial.client.listener.RequestResultListener;
import com.jalrodex.financial.client.net.HttpConnectionHelper;
import com.jalrodex.financial.client.net.NetReponseResultParser;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;

/**
 * Issues the list, payment and investment requests for the investment screens and routes every
 * reply by an integer request code. Each method first checks the network state. Code 1 queues the
 * work on the shared executor. Any other code reports failure at once through onResponseResult on
 * the caller's thread, with a null result and status 2.
 */
public class DaoControler implements RequestResultListener, HttpConnectionHelper.HttpConnectionHelperListener{

    private static final String TAG = DaoControler.class.getSimpleName();

    /**
     * Static, so every DaoControler instance queues its requests on this same executor.
     */
    private static ExecutorService mExecutorService = null;


    /**
     * Loads one page of the borrow list. The code depends on insuranceFlag: "1" gives 3, "3" gives
     * 301, and anything else, including null, gives 300. Returns true only if a request was
     * queued.
     */
    public boolean loadInvestmentList(int pageNum,  final String insuranceFlag){
        boolean isLoading = true;
        int checkCode = CheckParamsStateControler.getInstance().checkNetState();
         CMLog.d(TAG, "我要投标    pageNum="+pageNum);
        if(checkCode == 1){
            // The request runs on an executor thread. pageNum is passed as the last argument so
            // the reply can be matched to the page that asked for it.
            mExecutorService.execute(new Runnable(){
                @Override
                public void run() {
                    Map<String, String> params  = InvestmentDao.getInvestmentParam(pageNum, insuranceFlag);
                    // Comparing from the literal means a null flag falls through to the 300 branch
                    // instead of throwing.
                    if ("1".equals(insuranceFlag)) {
                        HttpConnectionHelper.request2("https://api.lending.example/borrow/list.json", "",
                                params, DaoControler.this, 3, pageNum);
                    } else if("3".equals(insuranceFlag)){
                        HttpConnectionHelper.request2("https://api.lending.example/borrow/list.json", "",
                                params, DaoControler.this, 301, pageNum);
                    }else{
                        HttpConnectionHelper.request2("https://api.lending.example/borrow/list.json", "",
                                params, DaoControler.this, 300, pageNum);
                        
                    }
                    
                }
               
            });
        }else{
        	// The offline failure uses the same code as the online branch, so the listener handles
        	// it with that list.
        	if ("1".equals(insuranceFlag)) {
        		onResponseResult(null, 3, 2, 0);
        	}else if("3".equals(insuranceFlag)){
        		onResponseResult(null, 301, 2, 0);
        	}else{
        		onResponseResult(null, 300, 2, 0);
        	}
            // false means no request was queued, so only the failure above will reach the
            // listener.
            isLoading = false;
        }
        return isLoading;
    } 
    
    /**
     * If isOrder is true, this loads the appointment list under code 98. Otherwise it loads the
     * support list under code 100.
     */
    public boolean loadInvestmentOrderList(int pageNum,  final boolean isOrder){
        boolean isLoading = true;
        int checkCode = CheckParamsStateControler.getInstance().checkNetState();
         CMLog.d(TAG, "预约投标    pageNum="+pageNum);
        if(checkCode == 1){
                 mExecutorService.execute(new Runnable(){
                     @Override
                     public void run() {
                    	 if (isOrder) {
                    		 HttpConnectionHelper.request2("https://api.lending.example/borrow/appointmentBorrowList.json", "",InvestmentDao.getInvestmentParams(pageNum), DaoControler.this, 98, pageNum);
                    	 }else{
                    		 HttpConnectionHelper.request2("https://api.lending.example/support/supportBorrowList.json", "",InvestmentDao.getInvestmentParams(pageNum), DaoControler.this, 100, pageNum);
                    	 }
                        
                     }
                 });
        }else{
        	isLoading = false;
            onResponseResult(null, 98, 2, 0);
            
        }
        return isLoading;
    } 
    
	/**
	 * Loads the xmedList under code 311, using the same parameters as loadInvestmentList.
	 */
	public boolean loadInvestmentListEma(int pageNum, final String insuranceFlag) {
		boolean isLoading = true;
		int checkCode = CheckParamsStateControler.getInstance().checkNetState();
		CMLog.d(TAG, "我要投标    pageNum=" + pageNum);
		if (checkCode == 1) {
			mExecutorService.execute(new Runnable() {
				@Override
				public void run() {
					HttpConnectionHelper.request2("https://api.lending.example/borrow/xmedList.json", "",
							InvestmentDao.getInvestmentParam(pageNum,insuranceFlag), DaoControler.this,
							311, pageNum);
				}
			});
		} else {
			onResponseResult(null, 3, 2, 0);
			isLoading = false;
		}
		return isLoading;
	}
    
	/**
	 * Same as loadInvestmentListEma, but the caller sets the page size and replies come back under
	 * 312.
	 */
	public boolean loadInvestmentListEmaTwo(int pageNum, final String insuranceFlag,final int pageSize) {
		boolean isLoading = true;
		int checkCode = CheckParamsStateControler.getInstance().checkNetState();
		CMLog.d(TAG, "我要投标    pageNum=" + pageNum);
		if (checkCode == 1) {
			mExecutorService.execute(new Runnable() {
				@Override
				public void run() {
					HttpConnectionHelper.request2("https://api.lending.example/borrow/xmedList.json", "",
							InvestmentDao.getInvestmentParamTwo(pageNum,insuranceFlag,pageSize), DaoControler.this,
							312, pageNum);
				}
			});
		} else {
			onResponseResult(null, 3, 2, 0);
			isLoading = false;
		}
		return isLoading;
	}
	
	 /**
	  * If isOrder is true, this behaves like loadInvestmentOrderList with code 98. Otherwise it
	  * loads the support list filtered by salesmanNameCode under code 1001. The offline failure
	  * code follows isOrder in the same way.
	  */
	 public boolean loadFuPinList(int pageNum,  final boolean isOrder,final String salesmanNameCode){
	        boolean isLoading = true;
	        int checkCode = CheckParamsStateControler.getInstance().checkNetState();
	         CMLog.d(TAG, "预约投标    pageNum="+pageNum);
	        if(checkCode == 1){
	                 mExecutorService.execute(new Runnable(){
	                     @Override
	                     public void run() {
	                    	 if (isOrder) {
	                         HttpConnectionHelper.request2("https://api.lending.example/borrow/appointmentBorrowList.json", "",InvestmentDao.getInvestmentParams(pageNum), DaoControler.this, 98, pageNum);
	                    	 }else{
	                    		 HttpConnectionHelper.request2("https://api.lending.example/support/supportBorrowList.json", "",InvestmentDao.getInvestmentParams(pageNum,salesmanNameCode), DaoControler.this, 1001, pageNum);
	                    	 }

	                        
	                     }
	                 });
			}else{	
				if (isOrder) {
                   onResponseResult(null, 98, 2, 0);
				}else{
                   onResponseResult(null, 1001, 2, 0);					
				}
                isLoading = false;
            }
        return isLoading;
    } 
    
	 /**
	  * Loads the negotiating-assignment market list page by page under code 43.
	  */
	 public boolean loadDeptMarketList(int pageNum){
	        boolean isLoading = true;
	        int checkCode = CheckParamsStateControler.getInstance().checkNetState();
	         CMLog.d(TAG, "市场转让    pageNum="+pageNum);
	        if(checkCode == 1){
	                 mExecutorService.execute(new Runnable(){
	                     @Override
	                     public void run() {
	                    	 HttpConnectionHelper.request2("https://api.lending.example/assignment/zone/negotiating/list.json", "",InvestmentDao.getInvestmentParams1(pageNum), DaoControler.this, 43, pageNum);
	             	         
	                     }
	                 });
	        }else {
                    onResponseResult(null, 43, 2, 0);
                    isLoading = false;
            }
	        return isLoading;
	 }
	 
	   /**
	    * Fetching and parsing both run on the worker thread. The parsed result is posted to
	    * mHandler as a one-element list with arg1 24. A check code of 2 is reported with status
	    * 100, and any other failure with status 2. Both failure paths return false.
	    */
	   public boolean mobileWebPay(final String authphone, final String amount, final String userip,final String terminaltype,final String terminalid,final String userua,final String mobileflag){
	        
	        boolean isLoading = false;
	        int checkCode = CheckParamsStateControler.getInstance().checkNetState();
	        CMLog.d(TAG, "userLogin() checkCode="+checkCode);
			if (checkCode == 1) {
				mExecutorService.execute(new Runnable() {

					@Override
					public void run() {
						String result = MobileWebPayDao.mobileWebpay(authphone,amount,userip,terminaltype,terminalid,userua,mobileflag);
						MobileWebPayResultInfo resultInfo = NetReponseResultParser.getInstance().parseMobileWebPay(result);
						// A raw list, because Message.obj is untyped. It always holds exactly one
						// element, whatever the parser returned.
						List resultList = new ArrayList();	        
						resultList.add(resultInfo);							                
						// The result is built off the main thread, so it reaches mHandler's looper
						// thread through a pooled Message. what is 1 and arg1 is the request code.
						Message msg = mHandler.obtainMessage(1);
						msg.obj = resultList;
						msg.arg1 = 24; 

						mHandler.sendMessage(msg);
					}
				});

				// Set only after execute has accepted the task.
				isLoading = true;
			} else if (checkCode == 2) {
				onResponseResult(null, 24, 100, 0);
			} else {
				onResponseResult(null, 24, 2, 0);
				isLoading = false;
			}

	        return isLoading;
	    
	   }
	   
	   /**
	    * Confirms an investment and parses the reply with parseYouYangLogin1. The reply is posted
	    * with arg1 103.
	    */
	   public boolean getYYJRPay(final String amount, final String borrowId, final String orderId, final String refererMobile, final String codeId){
			if (CheckParamsStateControler.getInstance().checkNetState() == 1){
				mExecutorService.execute(new Runnable() {
					
					@Override
					public void run() {
						String result = InvestConfirmDao.investConfirm(amount, borrowId, orderId, refererMobile, codeId);
						List<ResultBase> resultList = NetReponseResultParser.getInstance().parseYouYangLogin1(result);
						Message msg = mHandler.obtainMessage(1);
						msg.obj = resultList;
						msg.arg1 = 103;
						mHandler.sendMessage(msg);
					}
				});
			}else{
				onResponseResult(null, 9, 2, 0);
			}
			
			return false;
			
		}
	   
	   /**
	    * Like getYYJRPay, but also sends combinationName, and both the reply and the offline
	    * failure use 1031.
	    */
	   public boolean getYYJRPayNew(final String amount, final String borrowId, final String orderId, final String refererMobile, final String codeId,final String combinationName){
			if (CheckParamsStateControler.getInstance().checkNetState() == 1){
				mExecutorService.execute(new Runnable() {
					
					@Override
					public void run() {
						String result = InvestConfirmDao.investConfirmNew(amount, borrowId, orderId, refererMobile, codeId,combinationName);
						List<ResultBase> resultList = NetReponseResultParser.getInstance().parseYouYangLogin1(result);
						Message msg = mHandler.obtainMessage(1);
						msg.obj = resultList;
						msg.arg1 = 1031;
						mHandler.sendMessage(msg);
					}
				});
			}else{
				onResponseResult(null, 1031, 2, 0);
			}
			
			return false;
			
		}

	   /**
	    * gotoInvest, gotoInvest1 and gotoInvest2 send the same request and parse it the same way.
	    * They differ only in the arg1 code (13, 84 and 844), which is what lets the receiver tell
	    * their replies apart.
	    */
	   public boolean gotoInvest(final String amount, final String borrowId, final String actualSalesChannels){
	        boolean isLoading = false;
	        int checkCode = CheckParamsStateControler.getInstance().checkNetState();
	        CMLog.d(TAG, "loadInvestmentList() checkCode="+checkCode);
			if (checkCode == 1) {
				mExecutorService.execute(new Runnable() {

					@Override
					public void run() {
						String result = GoToInvestDao.goToInvest(amount,borrowId,actualSalesChannels);
						List<ResultBase> resultList = NetReponseResultParser.getInstance().parseGotoInvest(result);
						Message msg = mHandler.obtainMessage(1);
						msg.obj = resultList;
						msg.arg1 = 13;
						mHandler.sendMessage(msg);
					}
				});
				isLoading = true;
			} else{
				onResponseResult(null, 13, 2, 0);
				isLoading = false;
			}
	        return isLoading;
	    
	    }
	   
	   /**
	    * Posts its reply with arg1 84. The offline path reports under 13.
	    */
	   public boolean gotoInvest1(final String amount, final String borrowId, final String actualSalesChannels){
	        boolean isLoading = false;
	        int checkCode = CheckParamsStateControler.getInstance().checkNetState();
	        CMLog.d(TAG, "loadInvestmentList() checkCode="+checkCode);
			if (checkCode == 1) {
				mExecutorService.execute(new Runnable() {

					@Override
					public void run() {
						String result = GoToInvestDao.goToInvest(amount,borrowId,actualSalesChannels);
						List<ResultBase> resultList = NetReponseResultParser.getInstance().parseGotoInvest(result);
						Message msg = mHandler.obtainMessage(1);
						msg.obj = resultList;
						msg.arg1 = 84;
						mHandler.sendMessage(msg);
					}
				});
				isLoading = true;
			} else{
				onResponseResult(null, 13, 2, 0);
				isLoading = false;
			}
	        return isLoading;
	    
	    }
	   
	   /**
	    * Posts its reply with arg1 844. The offline path reports under 13.
	    */
	   public boolean gotoInvest2(final String amount, final String borrowId, final String actualSalesChannels){
	        boolean isLoading = false;
	        int checkCode = CheckParamsStateControler.getInstance().checkNetState();
	        CMLog.d(TAG, "loadInvestmentList() checkCode="+checkCode);
			if (checkCode == 1) {
				mExecutorService.execute(new Runnable() {

					@Override
					public void run() {
						String result = GoToInvestDao.goToInvest(amount,borrowId,actualSalesChannels);
						List<ResultBase> resultList = NetReponseResultParser.getInstance().parseGotoInvest(result);
						Message msg = mHandler.obtainMessage(1);
						msg.obj = resultList;
						msg.arg1 = 844;
						mHandler.sendMessage(msg);
					}
				});
				isLoading = true;
			} else{
				onResponseResult(null, 13, 2, 0);
				isLoading = false;
			}
	        return isLoading;
	    
	    }
	   
	   /**
	    * Fetches the coupon choices for order ordId and parses them with chooseCoupon. The reply
	    * is posted under 85, while gotoInvestData2 posts under 851.
	    */
	   public boolean gotoInvestData(final String ordId){
	        boolean isLoading = false;
	        int checkCode = CheckParamsStateControler.getInstance().checkNetState();
	        CMLog.d(TAG, "loadInvestmentList() checkCode="+checkCode);
			if (checkCode == 1) {
				mExecutorService.execute(new Runnable() {

					@Override
					public void run() {
						
						String json = GoToInvestDao.goToInvestData(ordId);
						CMLog.d(TAG, "json--"+ordId);
						List<ResultBase> resultList = NetReponseResultParser.getInstance().chooseCoupon(json);
						Message msg = mHandler.obtainMessage(1);
						msg.obj = resultList;
						msg.arg1 = 85;
						mHandler.sendMessage(msg);
					}
				});
				isLoading = true;
			} else{
				onResponseResult(null, 13, 2, 0);
				isLoading = false;
			}
	        return isLoading;
	    
	    }
	   
	   /**
	    * Same request and parser as gotoInvestData, but the reply is posted under 851.
	    */
	   public boolean gotoInvestData2(final String ordId){
	        boolean isLoading = false;
	        int checkCode = CheckParamsStateControler.getInstance().checkNetState();
	        CMLog.d(TAG, "loadInvestmentList() checkCode="+checkCode);
			if (checkCode == 1) {
				mExecutorService.execute(new Runnable() {

					@Override
					public void run() {
						
						String json = GoToInvestDao.goToInvestData(ordId);
						CMLog.d(TAG, "json--"+ordId);
						List<ResultBase> resultList = NetReponseResultParser.getInstance().chooseCoupon(json);
						Message msg = mHandler.obtainMessage(1);
						msg.obj = resultList;
						msg.arg1 = 851;
						mHandler.sendMessage(msg);
					}
				});
				isLoading = true;
			} else{
				onResponseResult(null, 13, 2, 0);
				isLoading = false;
			}
	        return isLoading;
	    
	    }
	   
	   /**
	    * Uses goToInvestNew instead of goToInvest. Both the reply and the offline failure use code
	    * 131.
	    */
	   public boolean gotoInvestNew(final String amount, final String borrowId, final String actualSalesChannels){
	        boolean isLoading = false;
	        int checkCode = CheckParamsStateControler.getInstance().checkNetState();
	        CMLog.d(TAG, "loadInvestmentList() checkCode="+checkCode);
			if (checkCode == 1) {
				mExecutorService.execute(new Runnable() {

					@Override
					public void run() {
						String result = GoToInvestDao.goToInvestNew(amount,borrowId,actualSalesChannels);
						List<ResultBase> resultList = NetReponseResultParser.getInstance().parseGotoInvest(result);
						Message msg = mHandler.obtainMessage(1);
						msg.obj = resultList;
						msg.arg1 = 131;
						mHandler.sendMessage(msg);
					}
				});
				isLoading = true;
			} else{
				onResponseResult(null, 131, 2, 0);
				isLoading = false;
			}
	        return isLoading;
	    
	    }
	   
	   /**
	    * The five-argument confirm uses parseInvestConfirm and code 14. The six-argument overload
	    * adds userCouponId, switches to parseInvestConfirm1, and posts under 86.
	    */
	   public boolean investConfirm(final String amount, final String borrowId, final String orderId, final String refererMobile, final String codeId){
	        boolean isLoading = false;
	        int checkCode = CheckParamsStateControler.getInstance().checkNetState();
	        CMLog.d(TAG, "loadInvestmentList() checkCode="+checkCode);
			if (checkCode == 1) {
				mExecutorService.execute(new Runnable() {

					@Override
					public void run() {
						String result = InvestConfirmDao.investConfirm(amount,borrowId,orderId,refererMobile,codeId);
						List<ResultBase> resultList = NetReponseResultParser.getInstance().parseInvestConfirm(result);
						CMLog.d(TAG, "gotoInvest result=" + result);
						Message msg = mHandler.obtainMessage(1);
						msg.obj = resultList;
						msg.arg1 = 14;
						mHandler.sendMessage(msg);
					}
				});
				isLoading = true;
			} else {
				onResponseResult(null, 14, 2, 0);
				isLoading = false;
			}
	        return isLoading;
	    
	    }
	   
	   /**
	    * The offline path reports under 14, the same as the five-argument overload.
	    */
	   public boolean investConfirm(final String amount, final String borrowId, final String orderId, final String refererMobile, final String userCouponId, final String codeId){
	        boolean isLoading = false;
	        int checkCode = CheckParamsStateControler.getInstance().checkNetState();
	        CMLog.d(TAG, "loadInvestmentList() checkCode="+checkCode);
			if (checkCode == 1) {
				mExecutorService.execute(new Runnable() {

					@Override
					public void run() {
						String result = InvestConfirmDao.investConfirm(amount,borrowId,orderId,refererMobile,userCouponId,codeId);
						List<ResultBase> resultList = NetReponseResultParser.getInstance().parseInvestConfirm1(result);
						CMLog.d(TAG, "gotoInvest result=" + result);
						Message msg = mHandler.obtainMessage(1);
						msg.obj = resultList;
						msg.arg1 = 86;
						mHandler.sendMessage(msg);
					}
				});
				isLoading = true;
			} else {
				onResponseResult(null, 14, 2, 0);
				isLoading = false;
			}
	        return isLoading;
	    
	    }

	   /**
	    * The reply is parsed with parseGotoInvest and posted under 844, the same code gotoInvest2
	    * uses.
	    */
	   public boolean invistFriends(){
	        boolean isLoading = true;
	        int checkCode = CheckParamsStateControler.getInstance().checkNetState();
	        CMLog.d(TAG, "loadInvestmentList() checkCode="+checkCode);
			if (checkCode == 1) {
				mExecutorService.execute(new Runnable() {

					@Override
					public void run() {
						String result = InvistFriendDao.invest();
						List<ResultBase> resultList = NetReponseResultParser.getInstance().parseGotoInvest(result);
						Message msg = mHandler.obtainMessage(1);
						msg.obj = resultList;
						msg.arg1 = 844;
						mHandler.sendMessage(msg);
					}
				});
			} else{
				onResponseResult(null, 13, 2, 0);
				isLoading = false;
			}
	        return isLoading;
	    
	    }
    
    /**
     * Not paged, so -1 is passed where the list requests pass pageNum.
     */
    public boolean isShowAdver(final int code){
        boolean isLoading = true;
        int checkCode = CheckParamsStateControler.getInstance().checkNetState();
        CMLog.d(TAG, "loadInvestmentList() checkCode="+checkCode);
        if(checkCode == 1){
            mExecutorService.execute(new Runnable(){
                @Override
                public void run() {
                    // The reply comes back through the listener callbacks under code 41.
                    HttpConnectionHelper.request2("https://api.lending.example/onOff/has_reg_recommend.json", "",IsShowAdverDao.getParams(code), DaoControler.this, 41, -1);
                }
            });
        }else{
            onResponseResult(null, 41, 2, 0);
            isLoading = false;
        }
        return isLoading;
        
    }
    
    /**
     * Requests the user's coupons under code 61. Not paged, so -1 is passed for the page.
     */
    public boolean myCounponList(){
        boolean isLoading = true;
        int checkCode = CheckParamsStateControler.getInstance().checkNetState();
        CMLog.d(TAG, "loadInvestmentList() checkCode=" + checkCode);
        if(checkCode == 1){
            mExecutorService.execute(new Runnable(){
                @Override
                public void run() {
                   HttpConnectionHelper.request2("https://api.lending.example/exp/myCoupon.do", "", MyAccountDao.getMyAccountParams(), DaoControler.this, 61, -1);
                }
            });
        }else{
            onResponseResult(null, 61, 2, 2);
            isLoading = false;
        }
        return isLoading;
    }
    
    /**
     * combinationName is an int here, not a String. The detail reply is parsed with
     * parseUnderlyingDetailInfo and posted under 120.
     */
    public boolean getUnderlyingDetailInfo(final int combinationName){
    	 boolean isLoading = true;
         int checkCode = CheckParamsStateControler.getInstance().checkNetState();
         if(checkCode == 1){
             mExecutorService.execute(new Runnable(){
                 @Override
                 public void run() {
                	 String json = InvestmentDao.getInvestmentDetailInfo(combinationName,true);
                	 List<ResultBase> resultList = NetReponseResultParser.getInstance().parseUnderlyingDetailInfo(json);
                	 Message msg = mHandler.obtainMessage(1);
                	 msg.obj = resultList;
                	 msg.arg1 = 120;
                	 mHandler.sendMessage(msg);
                 }
             });
         }else{
             onResponseResult(null, 120, 2, 0);
             isLoading = false;
         }
         return isLoading;
    }

    /**
     * Fire-and-forget. On success nothing is posted to mHandler or the listener. Only the offline
     * path reports anything, under code 36.
     */
    public boolean listenerMD(final String service_type,final String amount, final String remark) {
        boolean isLoading = true;
        int checkCode = CheckParamsStateControler.getInstance().checkNetState();
        CMLog.d(TAG, "loadInvestmentList() checkCode="+checkCode);
        if (checkCode == 1) {
            mExecutorService.execute(new Runnable() {
                @Override
                public void run() {
                    // Runs on the executor thread, so ListenerDM does its work off the caller's
                    // thread.
                    ListenerDM.ListenerDM(service_type,amount,remark);
                }
            });
        } else {
            onResponseResult(null, 36, 2, 0);
            isLoading = false;
        }
        return isLoading;
    }

}

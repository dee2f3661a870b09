package com.jalrodex.financial.client.controler;
import android.os.Message;

import com.android.common.util.CMLog;
import com.jalrodex.financial.client.base.ResultBase;
import com.jalrodex.financial.client.dao.GetLLOrderNODao;
import com.jalrodex.financial.client.dao.GetPlanSummaryDao;
import com.jalrodex.financial.client.dao.GetRestAmountDao;
import com.jalrodex.financial.client.dao.InvestBackDao;
import com.jalrodex.financial.client.dao.InvestmentDao;
import com.jalrodex.financial.client.dao.LLCardBinFirstSetp;
import com.jalrodex.financial.client.dao.LLGetBindCardListFirstSetp;
import com.jalrodex.financial.client.dao.LLPayFirstSetp;
import com.jalrodex.financial.client.dao.LLQueryCardBinDao;
import com.jalrodex.financial.client.dao.ListTransferredDebtDao;
import com.jalrodex.financial.client.dao.LogoutDao;
import com.jalrodex.financial.client.dao.MediaReportDao;
import com.jalrodex.financial.client.dao.MyAccountDao;
import com.jalrodex.financial.client.dao.NewUseBankCardDao;
import com.jalrodex.financial.client.dao.QueryLLBindCardListDao;
import com.jalrodex.financial.client.dao.QueryLLUrlDao;
import com.jalrodex.financial.client.dao.RechargeRecordListDao;
import com.jalrodex.financial.client.info.LLBindCardFirstStepResultInfo;
import com.jalrodex.financial.client.info.LLCardBinFirstStepResultInfo;
import com.jalrodex.financial.client.info.LLCardBinSecondStepResultInfo;
import com.jalrodex.financial.client.info.LLFirstPayResultInfo;
import com.jalrodex.financial.client.info.LLOrderInfoResultInfo;
import com.jalrodex.financial.client.info.LogoutInfo;
import com.jalrodex.financial.client.info.NewUseBankCardResultInfo;
import com.jalrodex.financial.client.listener.RequestResultListener;
import com.jalrodex.financial.client.net.HttpConnectionHelper;
import com.jalrodex.financial.client.net.NetReponseResultParser;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;

/**
 * Each public method checks the network first. When checkNetState returns 1, the work is queued on
 * mExecutorService and the method returns true, which means only that the request was queued.
 * Otherwise onResponseResult is called at once on the calling thread with null data and 2 in the
 * third position, and the method returns false. Results come back by one of two routes. Either
 * request2 calls back on this object with the given request id, or the worker parses the response
 * itself and posts message 1 through mHandler. In that case arg1 holds the request id and obj
 * holds a List<ResultBase>.
 */
public class DaoControler implements RequestResultListener, HttpConnectionHelper.HttpConnectionHelperListener {
	private static final String TAG = DaoControler.class.getSimpleName();
	
	/**
	 * This is static, so all instances share one executor. It has to be assigned before any
	 * request method runs, because every online path calls execute on it.
	 */
	private static ExecutorService mExecutorService;
	
	/**
	 * 用户退出登录
	 * 
	 * @return
	 */
	public boolean getLogout(){

        boolean success = true;
        int code = CheckParamsStateControler.getInstance().checkNetState();
        CMLog.d(TAG, "userLogin() checkCode="+code);
        if(code == 1) {
            // The network call and parsing run on the executor. The result comes back through
            // mHandler, so the receiver handles it on the handler's thread, not the worker.
            mExecutorService.execute(new Runnable() {
                @Override
                public void run() {
                    String response = LogoutDao.getLogout();
                    LogoutInfo logoutInfo = NetReponseResultParser.getInstance().parseLogout(response);
                    // Even a single result is wrapped in a list, because every message posted here
                    // carries a List<ResultBase> in obj.
                    List<ResultBase> loginResultDatas = new ArrayList<>();
                    loginResultDatas.add(logoutInfo);

                    Message message = mHandler.obtainMessage(1);
                    message.obj = loginResultDatas;
                    message.arg1 = 92;
                    mHandler.sendMessage(message);

                }
            });
        } else {
            onResponseResult(null, 92, 2, 0);
            success = false;
        }

        return success;

    }
	/**
	 * 我的账户，获取账户列表信息
	 * 
	 * @return
	 */
	public boolean getMyAccountInfomation(){
		boolean success = true;
		int code = CheckParamsStateControler.getInstance().checkNetState();
		
		CMLog.d(TAG, "loadInvestmentList() checkCode="+code);
		if(code == 1) {
			mExecutorService.execute(new Runnable() {
				@Override
				public void run() {
					
					Map<String, String> map = MyAccountDao.getMyAccountParams();
	
					// The trailing -1 takes the place where paged requests pass their page number.
					HttpConnectionHelper
							.request2(
									"https://api.lender.example/account/infoNew.json",
									"", map, DaoControler.this,
									7, -1);
				}
			});
		} else {
			onResponseResult(null, 7, 2, 2);
			success = false;
		}
		
		return success;
	}
	
	/**
	 * 我要赎回界面-每日基金赎回数据
	 * 
	 * @return
	 */
	public boolean getRedeemFundInfomation(){
		boolean success = true;
		int code = CheckParamsStateControler.getInstance().checkNetState();
		
		CMLog.d(TAG, "loadInvestmentList() checkCode="+code);
		if(code == 1) {
			mExecutorService.execute(new Runnable() {
				@Override
				public void run() {
					
					// This uses the same parameter set as the account info request. Only the
					// endpoint and id 37 differ.
					Map<String, String> map = MyAccountDao.getMyAccountParams();
	
					HttpConnectionHelper
							.request2(
									"https://api.lender.example/frontAppMyFundForTp.do",
									"", map, DaoControler.this,
									37, -1);
				}
			});
		} else {
			onResponseResult(null, 37, 2, 2);
			success = false;
		}
		
		return success;
	}
	
	/**
	 * 获得新绑定银行卡信息、选择银行信息
	 * 
	 * @return
	 */
	public boolean getNewBankCardInfomation(){
		boolean success = true;
		int code = CheckParamsStateControler.getInstance().checkNetState();
		CMLog.d(TAG, "userLogin() checkCode="+code);
		if(code == 1) {
			mExecutorService.execute(new Runnable() {
				@Override
				public void run() {
					
					String response = NewUseBankCardDao.getNewUseBankCardInfomation();
							List<ResultBase> loginResultDatas = new ArrayList<ResultBase>();
							NewUseBankCardResultInfo loginResultInfo = NetReponseResultParser.getInstance().parseNewUseBankCard(response);
							loginResultDatas.add(loginResultInfo);
							
							Message message = mHandler.obtainMessage(1);
							message.obj = loginResultDatas;
							message.arg1 = 15;
							mHandler.sendMessage(message);
				}
			});
		} else {
			onResponseResult(null, 15, 2, 0);
			success = false;
		}
		
		return success;
	}
	
	
	/**
	 * 当前投资客户计划标的查询
	 * 
	 * @return
	 */
	public boolean getPlanSummary(){
		boolean success = true;
		int code = CheckParamsStateControler.getInstance().checkNetState();
		if(code == 1) {
			mExecutorService.execute(new Runnable() {
				@Override
				public void run() {
					HttpConnectionHelper
					.request2(
							"https://api.lender.example/plan/getPlanSummary.do",
							"",GetPlanSummaryDao.getLonginParams(),DaoControler.this,
							54, 0);
				}
			});
		} else {
			onResponseResult(null, 54, 2, 2);
			success = false;
		}
		
		return success;
	}
	
	
	/**
	 * 获取媒体列表
	 * 
	 * @return
	 */
	public boolean getMediaReport(final long pageindex){
		int code = CheckParamsStateControler.getInstance().checkNetState();
		CMLog.d(TAG, "loadInvestmentList() checkCode="+code);
		if(code == 1) {
			mExecutorService.execute(new Runnable() {
				@Override
				public void run() {
					
					String response = MediaReportDao.getInvestBack(pageindex);
					List<ResultBase> list = NetReponseResultParser.getInstance().parseMediaReport(response);
					
					Message message = mHandler.obtainMessage(1);
					message.obj = list;
					message.arg1 = 93;
					mHandler.sendMessage(message);
				}
			});
		} else {
			onResponseResult(null, 9, 2, 0);
		}
		
		return false;
	}
	
	
	/**
	 * 获取投资列表、标的详情
	 * 
	 * @return
	 */
	public boolean getSpecailInvest(final int curPage,final int type,final boolean isInvestList,final String insuranceFlag){

        // This starts false and becomes true only after the task is queued. The other methods
        // start true and clear it on the offline path.
        boolean success = false;
        int code = CheckParamsStateControler.getInstance().checkNetState();
        CMLog.d(TAG, "getSpecailInvest() checkCode="+code);
        if(code == 1) {
            mExecutorService.execute(new Runnable() {
                @Override
                public void run() {

                    Map<String, String> map = InvestmentDao.getInvestmentParams(curPage,type,insuranceFlag);
                    // Every branch calls the same endpoint, and only the request id differs, so
                    // the response handler can tell which list the data belongs to. Flag "1" gives
                    // 79, "3" gives 791, and any other flag, including null, gives 790. A detail
                    // request gives 72 whatever the flag.
                    if(isInvestList) {
                    	// Calling equals on the literal keeps a null insuranceFlag from throwing.
                    	// A null flag falls through to the 790 branch.
                    	if("1".equals(insuranceFlag)) {
                    		HttpConnectionHelper.request2("https://api.lender.example/borrow/list.json", "",
                                    map, DaoControler.this,
                                    79, curPage);
						} else if("3".equals(insuranceFlag)) {
                            HttpConnectionHelper.request2("https://api.lender.example/borrow/list.json", "",
                                    map, DaoControler.this,
                                    791, curPage);
						} else{
                            HttpConnectionHelper.request2("https://api.lender.example/borrow/list.json", "",
                                    map, DaoControler.this,
                                    790, curPage);
						}
                    } else {
                        HttpConnectionHelper.request2("https://api.lender.example/borrow/list.json", "",
                                map, DaoControler.this,
                                72, curPage);
                    }
                }
            });

            success = true;

        } else {
            // The offline path repeats the same flag-to-id mapping and passes curPage. The
            // listener gets the failure under the id it would have seen for a real response.
            if(isInvestList) {
            	if("1".equals(insuranceFlag)) {
                    onResponseResult(null, 79, 2, curPage);
            	}else if("3".equals(insuranceFlag)) {
                    onResponseResult(null, 791, 2, curPage);
            	}else{
                    onResponseResult(null, 790, 2, curPage);
            	}
            } else {
                onResponseResult(null, 72, 2, curPage);
            }
        }

        return success;
    }
	
	/**
	 * 获取投资记录，包含回款、充值提现、累计提现列表数据
	 * 
	 * @return
	 */
	public boolean getTransRecord(final int curPage,final String fundsFlowCode){
		boolean success = true;
		int code = CheckParamsStateControler.getInstance().checkNetState();
		CMLog.d(TAG, "loadInvestmentList() checkCode="+code+"  pageIndex="+curPage);
		if(code == 1) {
			mExecutorService.execute(new Runnable() {
				@Override
				public void run() {
					
					String response = InvestBackDao.getMyAccountInvestBack(false,curPage,fundsFlowCode);
					List<ResultBase> list = NetReponseResultParser.getInstance().parseTransRecord(response);
					
					Message message = mHandler.obtainMessage(1);
					message.obj = list;
					message.arg1 = 9;
					// arg2 carries the requested page so the handler knows which page the list
					// belongs to. The offline path reports page 0.
					message.arg2 = curPage;
					mHandler.sendMessage(message);
				}
			});
		} else {
			onResponseResult(null, 9, 2, 0);
			success = false;
		}
		
		return success;
	}
	
	
	
	/**
	 * 获取充值记录列表数据
	 * 
	 * @return
	 */
	public boolean getRechargeRecord(final int curPage){
		boolean success = true;
		int code = CheckParamsStateControler.getInstance().checkNetState();
		CMLog.d(TAG, "loadInvestmentList() checkCode="+code);
		if(code == 1) {
			mExecutorService.execute(new Runnable() {
				@Override
				public void run() {
					// curPage is handed to request2 together with id 60. The offline path reports
					// 0 in that position instead.
					HttpConnectionHelper.request2("https://api.lender.example/account/rechargelist.json", "",
							     RechargeRecordListDao.getInvestmentParams(curPage), DaoControler.this,
							     60, curPage);
				}
			});
		} else {
			onResponseResult(null, 60, 2, 0);
			success = false;
		}
		
		return success;
	}

	

	/**
	 * 查询债转表
	 * 
	 * @return
	 */
	public boolean getListTransferredDebt(final int pageNum){
		boolean success = true;
		int code = CheckParamsStateControler.getInstance().checkNetState();
		CMLog.d(TAG, "已投产品：我要转让List" + "    pageNum=" + pageNum);
		if(code == 1) {
			mExecutorService.execute(new Runnable() {
				@Override
				public void run() {
					// The four debt-list queries all build their parameters with
					// ListTransferredDebtDao. They differ only by URL and id: 49, 50, 52 and 51.
					HttpConnectionHelper.request2("https://api.lender.example/listTransferredDebt.do", "",
							ListTransferredDebtDao.getInvestmentParams(pageNum), DaoControler.this,
							49, pageNum);
				}
			});
		} else {
			onResponseResult(null, 49, 2, 0);
			success = false;
		}
		return success;
	}

	/**
	 * 查询可转让的债权信息
	 * 
	 * @return
	 */
	public boolean getTransferableDebtList(final int pageNum){
		boolean success = true;
		int code = CheckParamsStateControler.getInstance().checkNetState();
		CMLog.d(TAG, "查询可转让的债权信息List" + "    pageNum=" + pageNum);
		if(code == 1) {
			mExecutorService.execute(new Runnable() {
				@Override
				public void run() {
					HttpConnectionHelper.request2("https://api.lender.example/assignment/user/negotiable/list.json", "",
							ListTransferredDebtDao.getInvestmentParams(pageNum), DaoControler.this,
							50, pageNum);
				}
			});
		} else {
			onResponseResult(null, 50, 2, 0);
			success = false;
		}
		return success;
	}

	/**
	 * 查询已转让的债权信息
	 * 
	 * @return
	 */
	public boolean getTransferredDebtList(final int pageNum){
		boolean success = true;
		int code = CheckParamsStateControler.getInstance().checkNetState();
		CMLog.d(TAG, "查询已转让的债权信息List" + "    pageNum=" + pageNum);
		if(code == 1) {
			mExecutorService.execute(new Runnable() {
				@Override
				public void run() {
					HttpConnectionHelper.request2("https://api.lender.example/assignment/user/negotiated/list.json", "",
							ListTransferredDebtDao.getInvestmentParams(pageNum), DaoControler.this,
							52, pageNum);
				}
			});
		} else {
			onResponseResult(null, 52, 2, 0);
			success = false;
		}
		return success;
	}

	/**
	 * 查询已接手的债权信息
	 * 
	 * @return
	 */
	public boolean getPurchasedDebtList(final int pageNum){
		boolean success = true;
		int code = CheckParamsStateControler.getInstance().checkNetState();
		CMLog.d(TAG, "查询已接手债权信息List" + "    pageNum=" + pageNum);
		if(code == 1) {
			mExecutorService.execute(new Runnable() {
				@Override
				public void run() {
					HttpConnectionHelper.request2("https://api.lender.example/assignment/user/buy/list.json", "",
							ListTransferredDebtDao.getInvestmentParams(pageNum), DaoControler.this,
							51, pageNum);
				}
			});
		} else {
			onResponseResult(null, 51, 2, 0);
			success = false;
		}
		return success;
	}
	
	
	/**
	 * 请求 getShadeInfo 接口
	 * 
	 * @return
	 */
	public boolean getShadeInfo(){
		boolean success = true;
		int code = CheckParamsStateControler.getInstance().checkNetState();
		CMLog.d(TAG, "loadInvestmentList() checkCode="+code);
		if(code == 1) {
			
			mExecutorService.execute(new Runnable() {
				@Override
				public void run() {
					
					HttpConnectionHelper
					.request2(
							"https://api.lender.example//getShadeInfo.json",
							"", MyAccountDao.getMyAccountParams(), DaoControler.this,
							115, -1);
				}
			});
		} else {
			onResponseResult(null, 115, 2, 2);
			success = false;
		}
		
		return success;
	}
	
	/**
	 * 查询剩余金额
	 * 
	 * @return
	 */
	public boolean getRestAmount(){
		boolean success = true;
		int code = CheckParamsStateControler.getInstance().checkNetState();
		CMLog.d(TAG, "loadInvestmentList() checkCode=" + code);
		if (code == 1) {
			mExecutorService.execute(new Runnable() {
				@Override
				public void run() {
					
					Map<String, String> map = GetRestAmountDao.getRestAmountParams();

					HttpConnectionHelper
							.request2(
									"https://api.lender.example/credit/restAmt.do",
									"", map, DaoControler.this,
									73, -1);
				}
			});
			
		} else {
			onResponseResult(null, 61, 2, 2);
			success = false;
		}
		
		return success;
	}
	
	/**
	 * 获取连连支付订单号，成功后发起首次支付
	 * 
	 * @return
	 */
	public boolean getLLOrderNo(final String idNO,final String number, final String user_id, final String money,final String cardNo,
			final String bankName, final boolean isInputCardNO,final String bankCode){

        boolean success = true;
        int code = CheckParamsStateControler.getInstance().checkNetState();
        CMLog.d(TAG, "loadInvestmentList() checkCode="+code);
        if(code == 1) {
            mExecutorService.execute(new Runnable() {
                @Override
                public void run() {

                    String xml1 = GetLLOrderNODao.getInvestmentDetailInfo(number, user_id, money);
                    List<ResultBase> list = NetReponseResultParser.getInstance().parseLLOrderNO(xml1);
                    // When the order lookup parses to null or an empty list, no message is posted
                    // at all. The caller sees only the log line below and the true return value.
                    if(list != null && list.size()>0){
                    	LLOrderInfoResultInfo info = (LLOrderInfoResultInfo)list.get(0);
                    	// A code of -1 from the order-number step is the only value that moves on
                    	// to the first payment. Any other code stops here and is reported as a
                    	// failure.
                    	if(info.code == -1){
                    		// The payment uses the order number and creation time returned by the
                    		// order lookup, so it cannot run before that lookup has succeeded.
                    		String xml4llFirstPay = LLPayFirstSetp.pay("paySign",money, info.number, "2009", number, number, info.createTime, user_id, cardNo, bankName, isInputCardNO,bankCode);
                    		list = NetReponseResultParser.getInstance().parseLLFirstPay(xml4llFirstPay, number, idNO);
                    		
                    		Message message = mHandler.obtainMessage(1);
                    		message.obj = list;
                    		message.arg1 = 836;
                    		mHandler.sendMessage(message);
                    		
                    	} else {
                    		CMLog.e(TAG, "LLOrderInfoResultInfo error="+info.code + " msg="+info.msg);
                    		// The failure is repackaged as an LLFirstPayResultInfo and sent under
                    		// the same id 836. The receiver therefore gets one result type whether
                    		// the order lookup or the payment failed.
                    		LLFirstPayResultInfo resultInfo = new LLFirstPayResultInfo();
                    		resultInfo.code = info.code;
                    		resultInfo.msg = info.msg;
                    		
                    		// The order-lookup list is reused as the message payload. After the
                    		// clear and add it holds exactly the one failure entry.
                    		list.clear();
                    		list.add(resultInfo);
                    		 Message message = mHandler.obtainMessage(1);
                    		 message.obj = list;
                             message.arg1 = 836;
                             mHandler.sendMessage(message);
                    	}
                    } else {
                    	CMLog.e(TAG, "parseLLOrderNO() = null");
                    }
                    
                }
            });
        } else {
            onResponseResult(null, 836, 2, 0);
            success = false;
        }

        return success;

    }
	
	/**
	 * 查询连连支付已绑定的银行卡列表
	 * 
	 * @param sign 签名
	 * @return
	 */
	public boolean getLianLianBindCardListNew(final String sign){

        boolean success = true;
        int code = CheckParamsStateControler.getInstance().checkNetState();
        CMLog.d(TAG, "loadInvestmentList() checkCode="+code);
        if(code == 1) {
            mExecutorService.execute(new Runnable() {
                @Override
                public void run() {
                	
                	// A single call returns the bound-card response directly, unlike the two-step
                	// getLianLianBindCardList. Both post their parsed list under id 20.
                	String url = QueryLLUrlDao.queryBindCardListNew(sign);
                	CMLog.d(TAG, "获取绑定卡  result="+url);
                    List<ResultBase> outList = NetReponseResultParser.getInstance().parseLLQueryBindCardListSecondStep(url);
                	
                    Message message = mHandler.obtainMessage(1);
                    message.obj = outList;
                    message.arg1 = 20;
                    mHandler.sendMessage(message);
                }
            });
        } else {
            onResponseResult(null, 20, 2, 0);
            success = false;
        }

        return success;
    }
	/**
	 * 分两步查询连连支付已绑定的银行卡列表
	 * 
	 * @param number
	 * @param sign
	 * @return
	 */
	public boolean getLianLianBindCardList(final String number,final String sign){

        boolean success = true;
        int code = CheckParamsStateControler.getInstance().checkNetState();
        CMLog.d(TAG, "loadInvestmentList() checkCode="+code);
        if(code == 1) {
            mExecutorService.execute(new Runnable() {
                @Override
                public void run() {
                	
                	String xml = LLGetBindCardListFirstSetp.queryBindCardList(number, sign);
                	CMLog.d(TAG, "获取绑定卡step1   result="+xml);
                	List<ResultBase> outList = NetReponseResultParser.getInstance().parseLLQueryBindCardListFirstStep(xml);
                	// If the first step yields nothing, the step-one list, which may be null, is
                	// posted unchanged under id 20.
                	if(outList != null && outList.size()>0){
                		// Only the first entry of step one is used. It supplies what
                		// QueryLLBindCardListDao needs to build the second request.
                		LLBindCardFirstStepResultInfo info = (LLBindCardFirstStepResultInfo)outList.get(0);
                		String url = "https://yintong.com.cn/traderapi/userbankcard.htm";
                		String params = QueryLLBindCardListDao.getLonginParams(info).toString();
                		String llQueryBindCardList = QueryLLUrlDao.queryBindCardList(params, url);
                		CMLog.d(TAG, "2_llQueryBindCardList="+llQueryBindCardList);
                		// outList is replaced by the second-step result, so the message carries
                		// the card list rather than the first-step data.
                		outList = NetReponseResultParser.getInstance().parseLLQueryBindCardListSecondStep(llQueryBindCardList);
                		CMLog.d(TAG, "3_llQueryBindCardList="+llQueryBindCardList);
                	}
                    // Id 20 is shared with getLianLianBindCardListNew, so both ways of fetching
                    // bound cards reach the same handling code.
                    Message message = mHandler.obtainMessage(1);
                    message.obj = outList;
                    message.arg1 = 20;
                    mHandler.sendMessage(message);
                }
            });
        } else {
            onResponseResult(null, 20, 2, 0);
            success = false;
        }

        return success;
    }
	
	
	
	/**
	 * 查询银行卡卡bin信息，并保存解析出的银行卡数据
	 * 
	 * @param cardNO
	 * @param signName
	 * @return
	 */
	public boolean getLianLianCardBin(final String cardNO,final String signName){

        boolean success = true;
        int code = CheckParamsStateControler.getInstance().checkNetState();
        CMLog.d(TAG, "loadInvestmentList() checkCode="+code);
        if(code == 1) {
            mExecutorService.execute(new Runnable() {
                @Override
                public void run() {
                	
                	String xml = LLCardBinFirstSetp.queryBindCardList(cardNO, signName);
                	
                	CMLog.d(TAG, "查询卡信息 getLianLianCardBin="+xml);
                	List<ResultBase> outList = NetReponseResultParser.getInstance().parseLLCardBinFirstStep(xml);
                	if(outList != null && outList.size()>0){
                		LLCardBinFirstStepResultInfo info = (LLCardBinFirstStepResultInfo)outList.get(0);
                		String url = "https://yintong.com.cn/traderapi/bankcardquery.htm";
                		String params = LLQueryCardBinDao.getLonginParams(info).toString();
                		String llQueryBindCardList = QueryLLUrlDao.queryBindCardList(params, url);
                		outList = NetReponseResultParser.getInstance().parseLLCardBinSecondStep(cardNO,llQueryBindCardList);
                		// This assumes the second step returns at least one entry and that its
                		// first element is an LLCardBinSecondStepResultInfo.
                		LLCardBinSecondStepResultInfo info1 = (LLCardBinSecondStepResultInfo)outList.get(0);
						// The card data is saved before the message is posted, so the code
						// handling id 835 can already read it from BankCardDataBindToJalrodex.
						BankCardDataBindToJalrodex.getInstance().saveBankCardDataInfo(info1);
                		CMLog.d(TAG, "=======cardNO====="+cardNO);
					}

                    Message message = mHandler.obtainMessage(1);
                    message.obj = outList;
                    message.arg1 = 835;
                    mHandler.sendMessage(message);
                }
            });
        } else {
            onResponseResult(null, 835, 2, 0);
            success = false;
        }

		return success;
    }
}

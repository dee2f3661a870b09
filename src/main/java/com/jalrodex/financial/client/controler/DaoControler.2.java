package com.jalrodex.financial.client.controler;
import android.os.Message;

import com.android.common.util.CMLog;
import com.jalrodex.financial.client.base.ResultBase;
import com.jalrodex.financial.client.dao.BandBankCardDao;
import com.jalrodex.financial.client.dao.BindCardPayDao;
import com.jalrodex.financial.client.dao.BuyAuctingDebtDao;
import com.jalrodex.financial.client.dao.CancelApplyDebtDao;
import com.jalrodex.financial.client.dao.CancelPlanDao;
import com.jalrodex.financial.client.dao.CheckAccountDao;
import com.jalrodex.financial.client.dao.CheckLoginNameDao;
import com.jalrodex.financial.client.dao.CheckOderCodeDao;
import com.jalrodex.financial.client.dao.CheckOldPWDDao;
import com.jalrodex.financial.client.dao.CheckPhoneCodeDao;
import com.jalrodex.financial.client.dao.CloseAutoMaticDao;
import com.jalrodex.financial.client.dao.MyAccountDao;
import com.jalrodex.financial.client.info.CheckAccountResultInfo;
import com.jalrodex.financial.client.info.CheckOldPWDResultInfo;
import com.jalrodex.financial.client.info.OrderCheckCodeInfo;
import com.jalrodex.financial.client.info.ValidateUserResultInfo;
import com.jalrodex.financial.client.info.WithdrawResultInfo;
import com.jalrodex.financial.client.listener.RequestResultListener;
import com.jalrodex.financial.client.net.HttpConnectionHelper;
import com.jalrodex.financial.client.net.NetReponseResultParser;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;

/**
 * Front end for the account and trade requests. Each public method checks state first. If the
 * check passes it queues the work on mExecutorService and returns true; otherwise it reports the
 * failure at once through onResponseResult and returns false. A true return only means the work
 * was queued, not that the server accepted it.
 */
public class DaoControler  implements RequestResultListener, HttpConnectionHelper.HttpConnectionHelperListener {

    private static final String TAG = DaoControler.class.getSimpleName();
    /**
     * Static, so one pool serves every instance. It has to be assigned before any request method
     * runs, because each of them calls execute on it without a null check.
     */
    private static ExecutorService mExecutorService; // 线程池

    /**
     * 查询余额
     */
    public boolean balanceOfMoney() {
        boolean result = true;
        int checkCode = CheckParamsStateControler.getInstance().checkNetState();
        CMLog.d(TAG, "loadInvestmentList() checkCode=" + checkCode);
        if (checkCode == 1) {
            mExecutorService.execute(new Runnable() {

                @Override
                public void run() {
                    // The helper answers back to this object as its listener, tagged with id 123.
                    // The failure branch below reports under the same id, so the receiver handles
                    // "no network" and a real answer in one place.
                    HttpConnectionHelper.request2("https://api.lending.example/user/getBalance/queryBalance.json", "",MyAccountDao.getBalanceMoney1(), DaoControler.this,
                            123, -1);
                }
            });
        } else {
            // This runs on the caller's thread before the method returns, while a successful
            // answer arrives later from the pool.
            onResponseResult(null, 123, 2, 2);
            result = false;
        }
        return result;
    }


    /**
     * 绑定银行卡
     */
    public boolean bandBankCard(final String bankCard, final String phoneNumber) {
        boolean result = true;
        int checkCode = CheckParamsStateControler.getInstance().checkNetState();
        if (checkCode == 1) {
            mExecutorService.execute(new Runnable() {

                @Override
                public void run() {

                    // Runs on the pool thread, off the caller's. This local result is the raw
                    // response text and hides the boolean result of the enclosing method.
                    String result = BandBankCardDao.addbank(bankCard,phoneNumber);
                    // 解析返回json数据
                    ValidateUserResultInfo infoss = NetReponseResultParser.getInstance().bandBankcardNo(result); // 解析结果后的样子
                    // The parser gives back a single object. Wrapping it in a list gives the
                    // handler the same List<ResultBase> shape that the list-returning parsers
                    // produce.
                    List<ResultBase> list = new ArrayList<>();
                    list.add(infoss);

                    // 接收回传数据
                    Message msg = mHandler.obtainMessage(1);
                    // Answers are handed to mHandler as message what 1, with the list in obj and
                    // the request id in arg1, instead of calling the listener from the pool
                    // thread.
                    msg.obj = list;
                    msg.arg1 = 121;
                    mHandler.sendMessage(msg);

                }
            });
        } else {
            // Keep this id equal to the arg1 set above, or the receiver will not match the failure
            // to the request.
            onResponseResult(null, 121, 2, 0);
            result = false;
        }
        return result;
    }




    /**
     * 绑卡支付
     *
     */
    public boolean bindCardPay(final String authphone, final String bindid, final String amount, final String userip,
            final String terminaltype, final String terminalid, final String mobileflag) {
        boolean result = true;
        int checkCode = CheckParamsStateControler.getInstance().checkNetState();
        CMLog.d(TAG, "loadInvestmentList() checkCode=" + checkCode);
        if (checkCode == 1) {
            mExecutorService.execute(new Runnable() {

                @Override
                public void run() {
                    String result =
                            BindCardPayDao.bindCardPay(authphone, bindid, amount, userip, terminaltype, terminalid,
                                mobileflag);
                    // 解析返回json数据
                    List<ResultBase> list = NetReponseResultParser.getInstance().parseBindCardPay(result);
                    // 接收回传数据
                    Message msg = mHandler.obtainMessage(1);
                    msg.obj = list;
                    msg.arg1 = 25;
                    mHandler.sendMessage(msg);

                }
            });
        } else {
            onResponseResult(null, 25, 2, 0);
            result = false;
        }
        return result;
    }


    /**
     * 购买竞价债权
     */
    public boolean buyAuctingDebtInfo(final int debtId, final String operatingAmount, final String to_pay_interest) {
        boolean result = true;
        int checkCode = CheckParamsStateControler.getInstance().checkNetState();// 网络
        CMLog.d(TAG, "loadInvestmentList() checkCode=" + checkCode);
        if (checkCode == 1) {
            mExecutorService.execute(new Runnable() {

                @Override
                public void run() {
                    String result = BuyAuctingDebtDao.getAuctingDebtDetailInfo(debtId, operatingAmount, to_pay_interest);
                    // 解析返回json数据
                    List<ResultBase> list = NetReponseResultParser.getInstance().parseBuyAuctingDebtInfo(result);
                    // 接收回传数据
                    Message msg = mHandler.obtainMessage(1);
                    msg.obj = list;
                    msg.arg1 = 48;
                    // arg2 carries the debt id, so the receiver can match the answer to its debt
                    // without keeping that id elsewhere.
                    msg.arg2 = debtId;
                    mHandler.sendMessage(msg);

                }

            });
        } else {
            onResponseResult(null, 48, 2, 0);
            result = false;
        }
        return result;
    }

    /**
     * 取消申请债权转让
     */
    public boolean cancelApplyDebtDao(final String debtId, final String alienatorId) {
        boolean result = true;
        int checkCode = CheckParamsStateControler.getInstance().checkNetState();// 网络
        CMLog.d(TAG, "loadInvestmentList() checkCode=" + checkCode);
        if (checkCode == 1) {
            mExecutorService.execute(new Runnable() {

                @Override
                public void run() {
                    String result = CancelApplyDebtDao.cancelApplyDebtDao(debtId, alienatorId);
                    // 解析返回json数据
                    List<ResultBase> list = NetReponseResultParser.getInstance().parseCancelApplyDebtDao(result);
                    // 接收回传数据
                    Message msg = mHandler.obtainMessage(1);
                    msg.obj = list;
                    msg.arg1 = 46;
                    mHandler.sendMessage(msg);

                }

            });
        } else {
            onResponseResult(null, 46, 2, 0);
            result = false;
        }
        return result;
    }

    /**
     * 取消自动购买
     */
    public boolean cancelAutoBuyFund() {
        boolean result = true;
        int checkCode = CheckParamsStateControler.getInstance().checkNetState();
        CMLog.d(TAG, "loadInvestmentList() checkCode=" + checkCode);
        if (checkCode == 1) {
            mExecutorService.execute(new Runnable() {

                @Override
                public void run() {
                    Map<String, String> params = MyAccountDao.getMyAccountParams();
                    HttpConnectionHelper.request2("https://api.lending.example/cancelAppAutoBuyFund.do", "",params, DaoControler.this,
                            39, -1);
                }
            });
        } else {
            onResponseResult(null, 39, 2, 2);
            result = false;
        }
        return result;
    }

    /**
     * 取消马上赚计划
     */
    public boolean cancelPlan(final String planId) {
        boolean result = true;
        int checkCode = CheckParamsStateControler.getInstance().checkNetState();
        CMLog.d(TAG, "取消马上赚    planId=" + planId);
        if (checkCode == 1) {
            mExecutorService.execute(new Runnable() {

                @Override
                public void run() {
                    // Same parameters as cancelPlanDetail but a different endpoint. This one
                    // answers under 58, the detail call under 59.
                    HttpConnectionHelper.request2("https://api.lending.example/plan/cancelPlan.do", "",
                            CancelPlanDao.getInvestmentDetailParams(planId), DaoControler.this, 58, 0);
                }
            });
        } else {
            onResponseResult(null, 58, 2, 0);
            result = false;
        }
        return result;
    }

    /**
     * 取消马上赚交易
     */
    public boolean cancelPlanDetail(final String planId) {
        boolean result = true;
        int checkCode = CheckParamsStateControler.getInstance().checkNetState();
        CMLog.d(TAG, "取消马上赚    planId=" + planId);
        if (checkCode == 1) {
            mExecutorService.execute(new Runnable() {

                @Override
                public void run() {
                    // Shares CancelPlanDao's parameters with cancelPlan; only the endpoint and id
                    // 59 differ.
                    HttpConnectionHelper.request2("https://api.lending.example/plan/cancelDeal.do", "",
                            CancelPlanDao.getInvestmentDetailParams(planId), DaoControler.this, 59, 0);
                }
            });
        } else {
            onResponseResult(null, 59, 2, 0);
            result = false;
        }
        return result;
    }
    /**
     * 注册环节
     */
    public boolean bsbOpen(final int position) {
        boolean result = true;
        int checkCode = CheckParamsStateControler.getInstance().checkNetState();
        CMLog.d(TAG, "loadInvestmentList() checkCode=" + checkCode);
        if (checkCode == 1) {
            mExecutorService.execute(new Runnable() {

                @Override
                public void run() {
                    Map<String, String> params = MyAccountDao.getMyAccountParams();
                    // Only positions 3 and 2 send anything. Any other value queues a task that
                    // makes no request, so no answer ever arrives, yet the method has already
                    // returned true.
                    if (position == 3) {
                        HttpConnectionHelper.request2("https://api.lending.example/user/info/openAccountPage.json", "",params, DaoControler.this,
                                111, -1);
                    }else if(position == 2){
                        HttpConnectionHelper.request2("https://api.lending.example/user/info/openAccountPage.json", "",params, DaoControler.this,
                                1111, -1);
                    }

                }
            });
        } else {
            // The failure is always reported under 111, even when position is 2 and a success
            // would have come back as 1111.
            onResponseResult(null, 111, 2, 2);
            result = false;
        }
        return result;
    }

    /**
     * 开户
     */
    public boolean bsbOpen4(final int position) {
        boolean result = true;
        int checkCode = CheckParamsStateControler.getInstance().checkNetState();
        CMLog.d(TAG, "loadInvestmentList() checkCode=" + checkCode);
        if (checkCode == 1) {
            mExecutorService.execute(new Runnable() {

                @Override
                public void run() {
                    Map<String, String> params = MyAccountDao.getMyAccountParams();
                    // bsbOpen4 and bsbOpen5 hit the same endpoint with the same parameters, and
                    // position is not used. Only the ids 11114 and 11115 let the listener tell the
                    // two callers apart.
                    HttpConnectionHelper.request2("https://api.lending.example/user/info/openAccountPage.json", "",params, DaoControler.this,
                            11114, -1);
                }
            });
        } else {
            onResponseResult(null, 11114, 2, 2);
            result = false;
        }
        return result;
    }

    /**
     * 开户
     */
    public boolean bsbOpen5(final int position) {
        boolean result = true;
        int checkCode = CheckParamsStateControler.getInstance().checkNetState();
        CMLog.d(TAG, "loadInvestmentList() checkCode=" + checkCode);
        if (checkCode == 1) {
            mExecutorService.execute(new Runnable() {

                @Override
                public void run() {
                    Map<String, String> params = MyAccountDao.getMyAccountParams();
                    HttpConnectionHelper.request2("https://api.lending.example/user/info/openAccountPage.json", "",params, DaoControler.this,
                            11115, -1);
                }
            });
        } else {
            onResponseResult(null, 11115, 2, 2);
            result = false;
        }
        return result;
    }
    /**
     * 注册环节
     */
    public boolean bsbOpenNew(final int position,final String bankCard,final String phoneNumber) {
        boolean result = true;
        int checkCode = CheckParamsStateControler.getInstance().checkNetState();
        CMLog.d(TAG, "loadInvestmentList() checkCode=" + checkCode);
        if (checkCode == 1) {
            mExecutorService.execute(new Runnable() {

                @Override
                public void run() {
                    // Card number and phone go into the parameters here, unlike bsbOpen; the
                    // answer carries id 1112.
                    Map<String, String> params = MyAccountDao.getMyAccountParamsNew(bankCard,phoneNumber);
                    HttpConnectionHelper.request2("https://api.lending.example/user/info/openAccountPage.json", "",params, DaoControler.this,
                            1112, -1);


                }
            });
        } else {
            onResponseResult(null, 1112, 2, 2);
            result = false;
        }
        return result;
    }

    /**
     * 解绑旧卡，绑定新卡
     */
    public boolean bsbUnbindCard(final boolean isBind) {
        boolean result = true;
        int checkCode = CheckParamsStateControler.getInstance().checkNetState();
        CMLog.d(TAG, "loadInvestmentList() checkCode=" + checkCode);
        if (checkCode == 1) {
            mExecutorService.execute(new Runnable() {

                @Override
                public void run() {
                    String pageUrl = "";
                    Map<String, String> myAccountParams;
                    // Both branches build the same parameters; only the endpoint depends on
                    // isBind. Unbind and bind answers share id 113, so the receiver cannot tell
                    // them apart by id.
                    if (isBind) {
                        pageUrl = "https://api.lending.example/bankcard/toUnBindBankCard.json";
                        myAccountParams = MyAccountDao.getMyAccountParams();
                    } else {
                        pageUrl = "https://api.lending.example/bankcard/toBindBankCard.json";
                        myAccountParams = MyAccountDao.getMyAccountParams();
                    }
                    HttpConnectionHelper.request2(pageUrl, "",myAccountParams, DaoControler.this,
                            113, -1);


                }
            });
        } else {
            onResponseResult(null, 113, 2, 2);
            result = false;
        }
        return result;
    }
    /**
     * 解绑旧卡，绑定新卡
     */
    public boolean bsbUnbindCard(final boolean isBind,final String bankCard,final String phoneNumber) {
        boolean result = true;
        int checkCode = CheckParamsStateControler.getInstance().checkNetState();
        CMLog.d(TAG, "loadInvestmentList() checkCode=" + checkCode);
        if (checkCode == 1) {
            mExecutorService.execute(new Runnable() {

                @Override
                public void run() {
                    String pageUrl = "";
                    Map<String, String> myAccountParams;
                    // Unlike the one-argument overload, binding sends the given card and phone;
                    // unbinding ignores them.
                    if (isBind) {
                        pageUrl = "https://api.lending.example/bankcard/toUnBindBankCard.json";
                        myAccountParams = MyAccountDao.getMyAccountParams();

                    } else {
                        pageUrl = "https://api.lending.example/bankcard/toBindBankCard.json";
                        myAccountParams = MyAccountDao.getMyAccountParamsNew(bankCard,phoneNumber);
                    }
                    HttpConnectionHelper.request2(pageUrl, "",myAccountParams, DaoControler.this,
                            113, -1);


                }
            });
        } else {
            onResponseResult(null, 113, 2, 2);
            result = false;
        }
        return result;
    }

    /**
     * 检测登陆账号问题
     */
    public boolean checkAccount(final String userName, final String password) {
        boolean result = true;
        // This checks the login input rather than only the network. 1 goes ahead, 2 is reported as
        // status 100 (parameter error), and anything else as status 2.
        int checkCode = CheckParamsStateControler.getInstance().checkUserLogin(userName, password);
        CMLog.d(TAG, "userLogin() checkCode=" + checkCode);
        if (checkCode == 1) {
            mExecutorService.execute(new Runnable() {

                @Override
                public void run() {
                    CMLog.d(TAG, " mExecutorService.execute=");
                    // Only the password is sent; userName is used just for the check above.
                    String result = CheckAccountDao.checkAccount(password);
                    // 解析返回json数据
                    CheckAccountResultInfo infos = NetReponseResultParser.getInstance().parseCheckAccount(result); // 解析结果后的样子
                    List<ResultBase> list = new ArrayList<>();
                    list.add(infos);
                    // 接收回传数据
                    Message msg = mHandler.obtainMessage(1);
                    msg.obj = list;
                    msg.arg1 = 29;
                    mHandler.sendMessage(msg);

                }
            });
        } else if (checkCode == 2) {
            onResponseResult(null, 29, 100, 0); // 参数错误
            result = false;
        } else {
            onResponseResult(null, 29, 2, 0);
            result = false;
        }
        return result;
    }

    /**
     * 修改交易密码
     */
    public boolean changePassword() {
        boolean result = true;
        int checkCode = CheckParamsStateControler.getInstance().checkNetState();
        CMLog.d(TAG, "loadInvestmentList() checkCode=" + checkCode);
        if (checkCode == 1) {

            mExecutorService.execute(new Runnable() {

                @Override
                public void run() {
                    Map<String, String> params = MyAccountDao.getMyAccountParams();
                    HttpConnectionHelper.request2("https://api.lending.example/bankcard/modifyTradePwd.json", "",params, DaoControler.this,
                            112, -1);
                }
            });
        } else {
            onResponseResult(null, 112, 2,
                2);
            result = false;
        }
        return result;
    }

    /**
     * 检测注册信息是否唯一
     */
    public boolean checkLoginName(final boolean isLoginName, final boolean isEmail, final boolean isCellPhone,
            final String cellPhone, final String spaceCellPhone) {
        // Starts false and becomes true only once the task is queued. This is the reverse order of
        // the other methods but gives the same meaning to the return value.
        boolean result = false;
        int checkCode = CheckParamsStateControler.getInstance().checkNetState();
        if (checkCode == 1) {
            mExecutorService.execute(new Runnable() {

                @Override
                public void run() {
                    HttpConnectionHelper.request2("https://api.lending.example/user/register/check/only.json", "",CheckLoginNameDao
                                    .getParams(isLoginName, isEmail, isCellPhone, cellPhone, spaceCellPhone),
                            DaoControler.this, 53, -1);
                }
            });
            result = true;
        } else if (checkCode == 2) {
            // Status 100 marks a parameter error and 2 any other failure, the same split as in
            // checkAccount.
            onResponseResult(null, 53, 100, 0); // 参数错误
        } else {
            onResponseResult(null, 53, 2, 0);
        }
        return result;
    }

    /**
     * 检测老密码是否正确
     */
    public boolean checkOldPWD(final String password) {
        boolean result = true;
        int checkCode = CheckParamsStateControler.getInstance().checkNetState();
        CMLog.d(TAG, "userLogin() checkCode=" + checkCode);
        if (checkCode == 1) {
            mExecutorService.execute(new Runnable() {

                @Override
                public void run() {
                    String result = CheckOldPWDDao.checkOldPWD(password);
                    // 解析返回json数据
                    CheckOldPWDResultInfo infos = NetReponseResultParser.getInstance().parseCheckOldPWD(result); // 解析结果后的样子
                    List<ResultBase> list = new ArrayList<>();
                    list.add(infos);
                    // 接收回传数据
                    Message msg = mHandler.obtainMessage(1);
                    msg.obj = list;
                    msg.arg1 = 30;
                    mHandler.sendMessage(msg);

                }
            });
        } else {
            onResponseResult(null, 30, 2, 0);
            result = false;
        }
        return result;
    }

    /**
     * 检测预约码
     */
    public boolean checkOrderCode(final String orderCode, final String orderPhoneNo, final boolean isSearch) {
        boolean result = true;
        int checkCode = CheckParamsStateControler.getInstance().checkNetState();
        CMLog.d(TAG, "userLogin() checkCode=" + checkCode);
        if (checkCode == 1) {
            mExecutorService.execute(new Runnable() {

                @Override
                public void run() {
                    String result = CheckOderCodeDao.mobileWebpay(orderCode, orderPhoneNo);
                    // 解析返回json数据
                    OrderCheckCodeInfo infos = NetReponseResultParser.getInstance().parseOrderCheckCode(result); // 解析结果后的样子
                    List<ResultBase> list = new ArrayList<>();
                    list.add(infos);
                    // 接收回传数据
                    Message msg = mHandler.obtainMessage(1);
                    msg.obj = list;
                    // isSearch picks the id the answer is sent under: 99 for a search, 929
                    // otherwise.
                    if (isSearch) {
                        msg.arg1 = 99;
                    } else {
                        msg.arg1 = 929;
                    }
                    mHandler.sendMessage(msg);

                }
            });
        } else if (checkCode == 2) {
            onResponseResult(null, 24, 100, 0); // 参数错误
            result = false;
        } else {
            onResponseResult(null, 24, 2, 0);
            result = false;
        }
        return result;
    }

    /**
     * 校验短信验证码
     */
    public boolean checkPhoneCode(final String newPassword, final String inputPhoneCode) {
        boolean result = true;
        int checkCode = CheckParamsStateControler.getInstance().checkNetState();
        CMLog.d(TAG, "userLogin() checkCode=" + checkCode);
        if (checkCode == 1) {
            mExecutorService.execute(new Runnable() {

                @Override
                public void run() {
                    String result = CheckPhoneCodeDao.checkSmsCode(newPassword, inputPhoneCode);
                    // 解析返回json数据
                    WithdrawResultInfo infos = NetReponseResultParser.getInstance().parseWithdraw(result); // 解析结果后的样子
                    List<ResultBase> list = new ArrayList<>();
                    list.add(infos);
                    // 接收回传数据
                    Message msg = mHandler.obtainMessage(1);
                    msg.obj = list;
                    msg.arg1 = 22;
                    mHandler.sendMessage(msg);
                }
            });
        } else {
            onResponseResult(null, 22, 2, 0);
            result = false;
        }
        return result;
    }

    /**
     * 查询交易记录
     */
    public boolean checkTransactionOrder() {
        boolean result = true;
        int checkCode = CheckParamsStateControler.getInstance().checkNetState();
        CMLog.d(TAG, "loadInvestmentList() checkCode=" + checkCode);
        if (checkCode == 1) {

            mExecutorService.execute(new Runnable() {

                @Override
                public void run() {
                    Map<String, String> params = MyAccountDao.getMyAccountParams();
                    HttpConnectionHelper.request2("https://api.lending.example/bankcard/getTransactionRecord.json", "",params, DaoControler.this,
                            114, -1);
                }
            });
        } else {
            onResponseResult(null, 114, 2,
                2);
            result = false;
        }
        return result;
    }

    /**
     * 取消免密投标
     *
     * @param gesturePassword 手势密码
     */
    public boolean closeAutoMatic(final String gesturePassword) {
        // There is no result variable: this method always returns false, whether the task was
        // queued or not. Callers learn the outcome only from message 109.
        int checkCode = CheckParamsStateControler.getInstance().checkNetState();
        CMLog.d(TAG, "loadInvestmentList() checkCode=" + checkCode);
        if (checkCode == 1) {
            mExecutorService.execute(new Runnable() {

                @Override
                public void run() {
                    String result = CloseAutoMaticDao.getGestureCreateInfo(gesturePassword);
                    // 解析返回json数据
                    List<ResultBase> list = NetReponseResultParser.getInstance().parseGestureCreate(result);
                    // 接收回传数据
                    Message msg = mHandler.obtainMessage(1);
                    msg.obj = list;
                    msg.arg1 = 109;
                    mHandler.sendMessage(msg);

                }

            });
        } else {
            onResponseResult(null, 109, 2, 0);
        }
        return false;
    }
    /**
     * 取消免密投标
     * @param gesturePassword 手势密码   (验证方式不同)
     */
    public boolean closeAutoMaticNew(final String gesturePassword) {
        // Same flow and id 109 as closeAutoMatic, so the receiver cannot tell which of the two
        // answered; only the DAO call differs.
        int checkCode = CheckParamsStateControler.getInstance().checkNetState();
        CMLog.d(TAG, "loadInvestmentList() checkCode=" + checkCode);
        if (checkCode == 1) {
            mExecutorService.execute(new Runnable() {

                @Override
                public void run() {
                    String result = CloseAutoMaticDao.getGestureCreateInfoNew(gesturePassword);
                    // 解析返回json数据
                    List<ResultBase> list = NetReponseResultParser.getInstance().parseGestureCreate(result);
                    // 接收回传数据
                    Message msg = mHandler.obtainMessage(1);
                    msg.obj = list;
                    msg.arg1 = 109;
                    mHandler.sendMessage(msg);

                }

            });
        } else {
            onResponseResult(null, 109, 2, 0);
        }
        return false;
    }
}

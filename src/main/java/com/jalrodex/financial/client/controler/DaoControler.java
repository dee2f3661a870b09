package com.jalrodex.financial.client.controler;

import android.os.Handler;
import android.os.Message;

import com.android.common.util.CMLog;
import com.jalrodex.financial.client.base.ResultBase;
import com.jalrodex.financial.client.dao.AddAssignmentDebtDao;
import com.jalrodex.financial.client.dao.AddBankAutoDao;
import com.jalrodex.financial.client.dao.AddBankDao;
import com.jalrodex.financial.client.dao.AppUpdateDao;
import com.jalrodex.financial.client.dao.AutoInvestDao;
import com.jalrodex.financial.client.info.AddBankResultInfo;
import com.jalrodex.financial.client.listener.RequestResultListener;
import com.jalrodex.financial.client.net.HttpConnectionHelper;
import com.jalrodex.financial.client.net.NetReponseResultParser;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DaoControler implements RequestResultListener, HttpConnectionHelper.HttpConnectionHelperListener {
	private static final String TAG = DaoControler.class.getSimpleName();
	private static DaoControler mControler;
	private static ExecutorService mExecutorService;
	/**
	 * Used as msg.what for posted results. The handler routes on arg1, which holds one of the
	 * action ids below.
	 */
	public static final int HANDLER_REQUEST_NET_RESULT_WHAT = 1;
	/**
	 * The action ids below travel in Message.arg1 and reach onResponseResult as actionId. A
	 * listener tells one request's result from another by this value.
	 */
	public final static int NET_USER_LOGIN_ACTION_ID = 1;// 登陆
	public final static int NET_AUTO_LOGIN_ACTION_ID = 2;// 自动登陆
	public final static int NET_LOAD_INVESTMENT_ACTION_ID = 3;// 获取投资列表
	public final static int NET_LOAD_INVESTMENT_ACTION_ID_NU = 300;
	public final static int NET_LOAD_INVESTMENT_ACTION_ID_BAO = 301;
	public static final int LOGIN_AUTO = 92;// 自动登录
	public static final int MEIDA_REPORT = 93;
	public final static int NET_LOAD_INVESTMENT_DETAIL_ACTION_ID = 4;// 获取投资详情
	public static final int NET_GO_TO_INVEST_ACTION_ID = 13;// 去投资
	public static final int NET_GO_TO_INVEST_ACTION_ID_EMA = 131;// emaz专属  去投资
	public static final int NET_INVEST_CONFIRM_ACTION_ID = 14;// 投资确认  
	public static final int NET_INVEST_CONFIRM_ACTION_ID_COUPON = 86;// 投资确认 
	public static final int NET_NEW_USE_BANK_CARD_ACTION_ID = 15;// 新的银行卡
	public final static int NET_LOAD_INVESTED_PRODUCT_CURRENT = 5;// 获取投资列表
	public final static int NET_LOAD_INVESTED_PRODUCT_HISTORY = 6;// 获取投资列表
	public final static int NET_LOAD_MY_ACCOUNT_INFOMATION = 7;// 我的账户信息
	public final static int NET_LOAD_MY_ACCOUNT_INVEST_BACK = 8;// 回收的投资
	public final static int NET_LOAD_MY_ACCOUNT_TRANS_RECORD = 9;// 交易记录
	public final static int NET_LOAD_MY_ACCOUNT_TRANS_RECORD_DETAIL = 900;// 交易记录详情

	// 发送短信验证码
	public final static int NET_SEND_SMS_ACTION_ID = 10;
	// 注册用户，提交注册信息
	public final static int NET_REGISTER_USER_ACTION_ID = 11;
	// 验证短信是否正确，可是验证验证码或忘记密码的验证码
	public final static int NET_VALIDATE_USER_ACTION_ID = 12;
	// 提现
	public static final int NET_WITH_DRAW_ACTION_ID = 16;
	// 查询用户银行卡列表
	public final static int NET_QUERY_USER_BANK_CARDS_ACTION_ID = 17;
	// 获取开通快捷支付的银行卡，及全部支持的信行卡Logo
	public final static int NET_QUERY_ALL_BANKS_LOGO_ACTION_ID = 18;
	// 添加银行卡支付方式  现在是适配连连
	public final static int NET_ADD_BANK_ACTION_ID = 19;
	// 查询用户已绑定的银行卡 通过传递的手机号码 第三方支付使用
	public final static int NET_QUERY_BIND_CARDLIST_ACTION_ID = 20;
	// 自动登录
	public final static int NET_USER_LOGIN_AUTO_ACTION_ID = 21;
	// 校检注册手机号是否存在
	public static final int NET_CHECK_PHONE_CODE_ACTION_ID = 22;
	// 修改登录密码(和忘记登录密码是同一个接口)
	public static final int NET_UPDATE_LOGIN_PASSWORD_CODE_ACTION_ID = 23;
	// 聚宝盆网页支付(易宝)
	public static final int NET_MOBILE_WEB_PAY_CODE_ACTION_ID = 24;
	// 前台快捷绑卡支付
	public static final int NET_BIND_CARD_PAY_CODE_ACTION_ID = 25;
	// 前台快捷绑卡支付确认
	public static final int NET_BIND_CARD_CONFIRM_PAY_CODE_ACTION_ID = 26;
	// 发送短信验证码
	public static final int NET_SEND_VERIFYCODE_CODE_ACTION_ID = 27;
	// 意见和反馈
	public static final int NET_FEED_BACK_CODE_ACTION_ID = 28;
	public static final int NET_CHECK_ACCOUNT_CODE_ACTION_ID = 29;
	// 校验原登录密码是否正确
	public static final int NET_CHECK_OLD_PWD_CODE_ACTION_ID = 30;
	// 首页推荐标详情
	public static final int NET_HOME_BORROW_PAY_DETAIL_CODE_ACTION_ID = 31;
	// 版本更新
	public static final int NET_APP_UPDATE_CODE_ACTION_ID = 32;
	// 执行一键下载APP操作
	public static final int NET_EXECUTE_DOWN_APP_CODE_ACTION_ID = 33;
	// 我购买的基金详情
	public static final int FUND_DETAIL_CODE_ACTION_ID = 34;
	// 基金自助购买
	public static final int FUND_SELF_APP_BUY_CODE_ACTION_ID = 35;
	// 保存基金购买记录
	public static final int SAVE_BUY_FUND_CODE_ACTION_ID = 36;
	// 我购买的基金，基金赎回(进入基金赎回页面时,需提前调用)
	public static final int GET_REDEEM_FUND_ENTER_CODE_ACTION_ID = 37;
	public static final int BSB_CHANGE_PASSWORD = 112;// 更改或重设宝生宝开户密码
	public static final int BSB_OPEN = 111;// 宝生宝开户
	public static final int QUERY_AUTO_INVEST = 108;// 查询自动投标信息
	public static final int WITHDRAW_OR_RECHARGE = 110;// 充值或取现
	public static final int BSB_OPEN_OHTER = 1111;// 宝生宝开户的第三个
	public static final int BSB_OPEN_NEW = 1112;// 宝生宝开户的第三个
	public static final int BSB_OPEN_4 = 11114;
	public static final int BSB_OPEN_5 = 11115;
	public static final int BSB_UNBIND_CARD = 113;// 解绑银行卡
	public static final int WITHDRAW_OR_RECHARGE_NEW = 1100;// 充值或取现
	public static final int WITHDRAW_OR_RECHARGE_NEW_NEW = 11000;// 充值或取现
	public static final int CLOSE_QUERY_AUTO_INVEST = 109;// 关闭自动投标信息
	public static final int CHECK_BSB_TRANSACTION_ORDER = 114;// 查询交易订单
	public static final int GET_SHADE_INFO = 115;// 查询次数
	
	public final static int NET_IS_SHOW_ADVER_CODE_ACTION_ID = 41;// 是否显示广告
	public final static int FUND_TRANSLATION_RECODE_CODE_ACTION_ID = 40;// 基金交易记录
	// 我购买的基金，金额赎回
	public final static int REDEEM_FUND_CODE_ACTION_ID = 38;// 基金赎回
	// 基金自动投资
	public final static int CANCEL_AUTO_BUY_FUND_CODE_ACTION_ID = 39;// 取消基金自动投资
	// 查询下载图片列表
	public final static int GET_IMAGE_LIST_CODE_ACTION_ID = 42;
	// 债权转让
	// 可申请债权列表接口
	public final static int QUERY_ENABLE_DEBT_CODE_ACTION_ID = 43;
	// 发起申请债权金额接口
	public final static int GET_ASSIGNMENT_DETAIL_CODE_ACTION_ID = 44;
	// 确定发起申请接口
	public final static int ADD_ASSIGNMENT_DEBT_CODE_ACTION_ID = 45;
	// 撤销申请接口
	public final static int CANCEL_APPLY_DEBT_CODE_ACTION_ID = 46;
	// 可投拍卖标列表接口
	public final static int AUCTING_DEBT_DETAIL_CODE_ACTION_ID = 47;
	// 购买拍卖标接口
	public final static int BUY_AUCTING_DEBT_CODE_ACTION_ID = 48;
	// 可转让标列表接口
	public final static int TRANSFER_ABLE_DEBT_LIST_CODE_ACTION_ID = 50;
	// 债权购买记录表接口
	public final static int PURCHASED_DEBT_LIST_CODE_ACTION_ID = 51;
	// 债权转让记录表接口
	public final static int LIST_TRANSFERRED_DEBT_CODE_ACTION_ID = 49;
	// 债权转让详情接口
	public final static int TTRANSFERRED_DEBT_LIST_CODE_ACTION_ID = 52;
	// 检测登录名是否存在
	public final static int NET_CHECK_LOGIN_NAME_ACTION_ID = 53;
	// 理财计划汇总
	public final static int GET_PLAN_SUMMARY_ACTION_ID = 54;
	// 计划详情
	public final static int GO_PLAN_ACTION_ID = 55;
	// 创建计划
	public final static int CREATE_PLAN_ACTION_ID = 56;
	// 已加入的计划
	public final static int GET_JOIN_PLAN_LIST_ACTION_ID = 57;
	// 取消订单
	public final static int CANCEL_PLAN_ACTION_ID = 58;
	// 撤销申请详情
	public final static int CANCEL_PLAN_DETAIL_ACTION_ID = 59;
	// 充值记录列表
	public final static int RECHARGE_RECORD_LIST_ACTION_ID = 60;
	// 我的优惠劵列表
	public final static int MY_COUNPON_LIST_ACTION_ID = 61;
	// 领取优惠劵
	public final static int RECEIVE_COUPON_ACTION_ID = 62;
	// 体验标详情
	public final static int TI_YAN_DETAIL_ACTION_ID = 63;
	// 使用优惠劵
	public final static int USE_COUPON_ACTION_ID = 64;
	// 获取优惠劵分享信息
	public final static int GET_COUPON_SHARE_INFO_ACTION_ID = 65;
	// 启动app  推荐投资标列表  
	public final static int ENTER_APP_ACTION_ID = 66;
	// 启动app 根据  用户  模块显示
	public final static int ENTER_APP_FIRST_ACTION_ID = 67;
	// 获取设服务器时间
	public final static int SERVER_INFO_ACTION_ID = 68;
	// 分享成功
	public final static int SHARE_SUCCESS_ACTION_ID = 70;
	// 我的好友
	public final static int MY_FRIENDS_ACTION_ID = 71;
	// 特殊投资列表
	public final static int SPECIAL_INVEST_LIST_ACTION_ID = 72;
	// 匹配码加剩余可投余额
	public final static int REST_AMT_ACTION_ID = 73;
	// 获取持投资中
	public final static int NET_LOAD_INVESTED_PRODUCT_BACKING_ACTION_ID = 74;
	// 获取投资中 
	public final static int NET_LOAD_INVESTED_PRODUCT_FUNDING_ACTION_ID = 75;
	// 获取历史投资中
	public final static int NET_LOAD_INVESTED_PRODUCT_FINISHED_ACTION_ID = 76;
	// 官网 头五条
	public final static int FINANCE_LASTEST_LIST_ACTION_ID = 77;
	// 获取短信验证码
	public final static int SEND_SMS_WITH_VERIFY_ACTION_ID = 78;
	public final static int SPECIAL_OF_INVEST_LIST_ACTION_ID = 79;// 特殊未投资列表
	public final static int NET_LOAD_MY_ACCOUNT_COUPON_BACK = 80;// 回收利息的优惠码列表
	public final static int NET_LOAD_MY_ACCOUNT_COUPON_NOUSED = 81;// 未使用的券码列表 可以用  回收
	public final static int NET_LOAD_MY_ACCOUNT_COUPON_NOUSED_DISABLED = 82;// 未使用的券码列表 不可用
	public final static int NET_LOAD_MY_ACCOUNT_COUPON_EXCHANGE = 83;// 兑换
	public final static int NET_LOAD_MY_ACCOUNT_COUPON_CHOOSE = 84;// 选择可用券码列表
	public static final int NET_LOAD_MY_ACCOUNT_COUPON_DATA = 85;// 我的 优惠劵
	public final static int NET_MY_COUPON_EXCANGE = 91;// 兑换券码
	public static final int MY_COUPON_COUNT = 87;// 获取我的优惠码数量
	public static final int MY_COUPON_COUNT_PAST = 88;// 获取我的优惠码数量
	public static final int MY_COUPON_COUNT_USED = 89;// 获取已使用的优惠码
	public static final int NET_LOAD_MY_ACCOUNT_COUPON_DATA1 = 90;// 我的全部优惠劵
	// 特殊投资列表
	public final static int SPECIAL_OF_INVEST_LIST_ACTION_ID_NU = 790;
	public final static int SPECIAL_OF_INVEST_LIST_ACTION_ID_BAO = 791;
	public final static int NET_LOAD_MY_ACCOUNT_COUPON_CHOOSE2 = 844;// 选择可用券码列表
	public final static int NET_LOAD_MY_ACCOUNT_COUPON_NOUSED_DISABLED2 = 821;// 未使用的券码列表 不可用
	public static final int NET_LOAD_MY_ACCOUNT_COUPON_DATA2 = 851;// 我的 优惠劵
	
	public static final int CHACK_NEW_COUPON2 = 882;
	public static final int CHACK_NEW_COUPON = 881;
	public static final int MY_COUPON_COUNT_PAST3 = 883;
	public static final int MY_COUPON_COUNT_PAST4 = 884;
	
	// 获取连连订单号
	public final static int GET_LL_ORDER_NO_CODE_ACTION_ID = 836;
	// 获取卡的bin 
	public final static int QUERY_CARD_BIN_CODE_ACTION_ID = 835;
	// emaz专属总标
	public final static int NET_EMA_ACTION_ID_TWO = 312;
	// emaz专属信息
	public final static int NET_EMA_ACTION_ID = 311;
	
	public static final int GESTURECHECK = 95;// 手势匹配
	public static final int GESTURECREATE = 94;// 手势创建
	public static final int GESTUREUPDATE = 96;// 手势更新
	public static final int GESTUREDELETE = 97;// 手势删除
	
	public static final int NET_INVESTMENT_ORDER_CHACK = 99; //投资列表在投订单查询
	public static final int NET_INVESTMENT_ORDER_CHACK2 = 929; //投资列表在投订单查询
	public static final int NET_LOAD_INVESTMENT_ORDER_ACTION_ID = 98;// 获取未支付的投资列表订单信息
	//新手专享标
	public static final int NET_INVESTMENT_FUPIN = 100; 
	//新手专享标
	public static final int NET_INVESTMENT_FUPIN1 = 1001; 
	public final static int NET_LOAD_FUPIN_PRODUCT_FINISHED_ACTION_ID = 101;// 获取历史新手专享扶贫列表

	public static final int NET_YOUYANG_LOGIN = 102;// 有样本验证用户登录
	public static final int NET_YOUYANG_PAY = 103;// 有样本购买
	public static final int NET_YOUYANG_PAY_NEW = 1031;// 有样本购买
	public static final int NET_QUERY_PRO_INFO = 1000;// 查询标详情
	public final static int NET_SUMBLINATION_INDO = 400;// 获取最新的基础信息
	public final static int NET_SUMBLINATION_INDO_NEW = 4001;// 获取最新的基础信息
	public static final int GET_CALENDAR_LIST = 105; //日程列表
	public static final int GET_BSB_OPEN_ACCOUNT = 106;//宝生宝查看投资账户接口
	public static final int NET_GET_BANK_CARD_LIST = 104;//获取用户绑定的银行卡信息
	public static final int AUTO_INVEST = 107;//开启自动投标
	public static final int BALANCE_MONEY = 123;//余额
	public static final int GET_AUTO_AUTHORIZATION = 4555;//获取自动投标授权信息
	
	public static final int GET_ASSIGNMENT_DETAIL_CODE_ACTION_ID_NEW = 455;//发起申请债权金额
	
	public static final int LISTENER_DM = 119;
	
	// 债权最新两条数据
	public static final int NET_CHANGE_UNDERLYING_DETAIL = 119;
	public static final int NET_CHANGE_UNDERLYING_DETAIL2 = 1192;
	
	public static final int NET_UNDERLYING_DETAIL_INFO = 120;// 基础资产详情
	public final static int NET_DOWNlOAD_CONTRACT = 122; // 宝式共赢下载合同
	public final static int NET_BAND_BANKCARD_NO = 121;//易久贷绑定重复银行卡
	
	public static final int QUERY_USER_CEPING = 116;// 查询测评结果
	public static final int QUERY_USER_CEPING_COPY = 117;// 查询测评
	public static final int QUERY_USER_CEPING_UPDATE = 118;// 测评更新
	
	/**
	 * The executor is static but created only here. It stays null until the first getInstance()
	 * call, so no request method can run before then.
	 */
	private DaoControler() {
		// A cached pool starts a new thread whenever none is idle. Several requests can therefore
		// run at once, and their results may arrive in any order.
		mExecutorService = Executors.newCachedThreadPool();
	}

	private static Map<String,RequestResultListener> mResultListenerMap = new HashMap<String, RequestResultListener>();
	private static List<RequestResultListener> mResultListenerList = new ArrayList<RequestResultListener>();
	private static Object objLock = new Object();
	/**
	 * Clears only mResultListenerMap. Listeners added through getInstance() stay in
	 * mResultListenerList until removeListener() is called for each.
	 */
	public static void clearAllListeners() {
		mResultListenerMap.clear();
	}

	/**
	 * 单例获取DaoControler
	 * @param listener
	 * @return
	 */
	public static DaoControler getInstance(RequestResultListener listener) {
		// The lock guards only the listener list. A listener already in the list, or null, is not
		// added again, so each one is held at most once.
		synchronized (objLock) {
			if (listener != null && !mResultListenerList.contains(listener)) {
				mResultListenerList.add(listener);
			}
		}

		if (mControler == null) {
			mControler = new DaoControler();
		}
		// All callers share this one instance, whichever listener they passed.
		return mControler;
	}

	/**
     * 移除监听回调
     * @param listener
     */
    public static void removeListener(RequestResultListener listener){
        // Takes the same lock as getInstance(), so add and remove never overlap on the list. A
        // null listener is ignored.
        synchronized (objLock) {
            if(listener != null){
            	mResultListenerList.remove(listener);
            }
        }
    }
    
    /**
     * Built without an explicit Looper, so it binds to the Looper of the thread that first calls
     * getInstance(). The first call must come from the UI thread, or results will not be delivered
     * there.
     */
    private Handler mHandler = new Handler()
    {
        // Overrides dispatchMessage, not handleMessage, and ignores msg.what. Every message here
        // is treated as a net result whose action id is in arg1.
        public void dispatchMessage (Message msg) {
            
            super.dispatchMessage(msg);
            int actionId = msg.arg1;
            // No sender in this class sets arg2, so msgFrom is 0 for every request queued from
            // these methods.
            int msgFrom = msg.arg2;
            // Unchecked cast. Whatever the parser returned, including null, is passed straight on
            // to onResponseResult.
            List<ResultBase> listResult = (List<ResultBase>) msg.obj;
            
                // Status 1 marks a result that came back from a worker request. The offline
                // branches report status 2 with a null list instead.
                onResponseResult(listResult, actionId, 1,msgFrom);
    
            CMLog.d(TAG, "mHandler send msg call back for UI : success get new data from net!");
        };
    };
    
    /**
     * 新增债权接口
     * @return
     */
    public boolean addAssignmentDebt(final String auctionBasePrice, final String debtSum, final String investId, 
    		final String debtLimit, final String cellcode, final String borrowId, final String leaveDate,
    		final String stillInterest, final String remainPeriod) {
    	boolean isConnect = false;
    	int checkCode = CheckParamsStateControler.getInstance().checkNetState();
    	CMLog.d(TAG, "loadInvestmentList() checkCode=" + checkCode);
    	
    	// 1 is the only net state that sends a request. Any other value reports a failure at once
    	// through onResponseResult with a null list and status 2, on the calling thread.
    	if (checkCode == 1) {
	    	isConnect = true;
	        // The network call and parsing run off the calling thread. The parsed list is handed
	        // back through mHandler so the callback runs on the handler's thread.
	        mExecutorService.execute(new Runnable() {
	            
	            @Override
	            public void run() {
	                String json = AddAssignmentDebtDao.addAssignmentDebt(auctionBasePrice, debtSum, investId, 
	                		debtLimit, cellcode, borrowId, leaveDate, stillInterest, remainPeriod);
	                List<ResultBase> list = NetReponseResultParser.getInstance().parseAddAssignmentDebt(json);
	                Message message = mHandler.obtainMessage(HANDLER_REQUEST_NET_RESULT_WHAT);
	                message.obj = list;
	                message.arg1 = ADD_ASSIGNMENT_DEBT_CODE_ACTION_ID;
	                mHandler.sendMessage(message);
	            }
	        });
    	}else{
    		onResponseResult(null, ADD_ASSIGNMENT_DEBT_CODE_ACTION_ID, 2, 0);
    	}
        // True only means the request was queued. The real outcome comes later through
        // onResponseResult.
        return isConnect;
    }
    
    /**
     * 绑定银行卡
     * 
     * @param bankCode
     * @param bankName
     * @param cardUserName
     * @param cardNo
     * @return
     */
    public boolean addBank(final String bankCode, final String bankName,
            final String cardUserName, final String cardNo) {
        boolean isConnect = false;
        int checkCode = CheckParamsStateControler.getInstance().checkNetState();
        CMLog.d(TAG, "loadInvestmentList() checkCode=" + checkCode);
        if (checkCode == 1) {
        isConnect = true;
            mExecutorService.execute(new Runnable() {
                @Override
                public void run() {
                    // Runs on a worker thread, so a blocking network call here does not stall the
                    // caller.
                    String json = AddBankDao.addbank(bankCode, bankName, cardUserName, cardNo);
                    List<ResultBase> list = new ArrayList<ResultBase>();
                    AddBankResultInfo info = NetReponseResultParser.getInstance().parseAddBank(json);
                    // The request values are copied onto the parsed result. The listener then gets
                    // the card details it submitted together with the server's answer.
                    info.bankCode = bankCode;
                    info.bankName = bankName;
                    info.cardNo = cardNo;
                    info.cardUserName = cardUserName;
                    list.add(info);
                    
                    Message message = mHandler.obtainMessage(HANDLER_REQUEST_NET_RESULT_WHAT);
                    message.obj = list;
                    // Reports under the same action id as addBankAuto(), so a listener handles
                    // both bindings in one branch.
                    message.arg1 = NET_ADD_BANK_ACTION_ID;
                    mHandler.sendMessage(message);
                }
            });
        }else{
        	onResponseResult(null, NET_ADD_BANK_ACTION_ID, 2, 0);
        }
        return isConnect;
    }
    
    /**
     * 适配连连绑定银行卡
     * 
     * @param bankName
     * @param cardUserName
     * @param cardNo
     * @return
     */
    public boolean addBankAuto(final String bankName,
            final String cardUserName, final String cardNo) {
        // Starts as true, unlike the other methods. The offline branch below sets it back to false
        // before returning.
        boolean  isConnect = true;
        int checkCode = CheckParamsStateControler.getInstance().checkNetState();
        CMLog.d(TAG, "添加绑定银行:适配连连" + "   bankName=" + bankName +" cardUserName=" +cardUserName +" cardNo="+ cardNo);
        if (checkCode == 1) {
             mExecutorService.execute(new Runnable() {
                @Override
                public void run() {
                    String json = AddBankAutoDao.addbank( bankName, cardUserName, cardNo);
                    List<ResultBase> list = new ArrayList<ResultBase>();
                    // Same parser and result type as addBank(), but no bankCode is sent or copied,
                    // so that field keeps whatever the parser set.
                    AddBankResultInfo info = NetReponseResultParser.getInstance().parseAddBank(json);
                    info.bankName = bankName;
                    info.cardNo = cardNo;
                    info.cardUserName = cardUserName;
                    list.add(info);
                    
                    Message message = mHandler.obtainMessage(HANDLER_REQUEST_NET_RESULT_WHAT);
                    message.obj = list;
                    message.arg1 = NET_ADD_BANK_ACTION_ID;
                    mHandler.sendMessage(message);
                }
            });
        }else{
            isConnect = false;
        	onResponseResult(null, NET_ADD_BANK_ACTION_ID, 2, 0);
        }
        return isConnect;
    }

    /**
     * 版本更新
     * 
     * @param mobile_flag
     * @param app_version_name
     * @param app_version_code
     * @param terminal_type
     * @param terminal_id
     * @param brand
     * @param model
     * @return
     */
    public boolean appUpdate(final String mobile_flag,
            final String app_version_name, final String app_version_code,
            final String terminal_type, final String terminal_id,
            final String brand, final String model) {
        boolean isConnect = false;
        int checkCode = CheckParamsStateControler.getInstance().checkNetState();
        CMLog.d(TAG, "loadInvestmentList() checkCode=" + checkCode);
        if (checkCode == 1) {
        isConnect = true;
            mExecutorService.execute(new Runnable() {
                @Override
                public void run() {
                	// Uses a fixed address rather than a Dao method. The response comes back
                	// through the HttpConnectionHelperListener callback on this instance, not
                	// through mHandler.
                	String url = "https://a5.finance.example/app/apk/checkUpdate.json";

                    // Passes DaoControler.this as the listener and NET_APP_UPDATE_CODE_ACTION_ID
                    // as the action id, so the callback can match the reply to this request.
                    HttpConnectionHelper.request2(url, "", AppUpdateDao.getParams(mobile_flag,
                            app_version_name, app_version_code, terminal_type,
                            terminal_id, brand, model), DaoControler.this,
                    		DaoControler.NET_APP_UPDATE_CODE_ACTION_ID, -1);
                }
            });
        }else{
        	onResponseResult(null, NET_APP_UPDATE_CODE_ACTION_ID, 2, 0);
        }
        return isConnect;
    }
    
    /**
     * 开启自动投标
     * 
     * @param maxAmount
     * @param interestRateAdjustment
     * @param agreest
     * @param code
     * @param openFlag
     * @return
     */
    public boolean autoInvest(final String maxAmount,
            final String interestRateAdjustment, final String agreest,
            final String code, final String openFlag) {
        boolean isConnect = false;
        int checkCode = CheckParamsStateControler.getInstance().checkNetState();
        CMLog.d(TAG, "autoInvest() checkCode=" + checkCode);
        if (checkCode == 1) {
        isConnect = true;
            mExecutorService.execute(new Runnable() {
                @Override
                public void run() {
                	String json = AutoInvestDao.getAssignmentDetailInfo(maxAmount,
                			interestRateAdjustment, agreest, code, openFlag);
                    // The response goes through parseBuyAuctingDebtInfo, so the listener receives
                    // that parser's result list under AUTO_INVEST.
                    List<ResultBase> list = NetReponseResultParser.getInstance().parseBuyAuctingDebtInfo(json);
                    Message message = mHandler.obtainMessage(HANDLER_REQUEST_NET_RESULT_WHAT);
                    message.obj = list;
                    message.arg1 = AUTO_INVEST;
                    mHandler.sendMessage(message);
                }
            });
        }else{
        	onResponseResult(null, AUTO_INVEST, 2, 0);
        }
        return isConnect;
    }
    
    /**
     * 开启自动投标
     * 
     * @param maxAmount
     * @param autoAmt
     * @param term
     * @param payment
     * @param proName
     * @param checkCode1
     * @param creditVailedDate
     * @param axqId
     * @return
     */
    public boolean autoInvestNew(final String maxAmount,
            final String autoAmt, final String term,
            final String payment, final String proName, final String checkCode1,final String creditVailedDate,final String axqId) {
    	boolean isConnect = false;
    	int checkCode = CheckParamsStateControler.getInstance().checkNetState();
    	CMLog.d(TAG, "autoInvest() checkCode=" + checkCode);
    	if (checkCode == 1) {
    		isConnect = true;
    		mExecutorService.execute(new Runnable() {
    			@Override
    			public void run() {
    				// All eight values go to the Dao unchanged. Any checks on amount, term or
    				// dates happen there or on the server, not here.
    				String json = AutoInvestDao.getAssignmentDetailInfoNew(maxAmount,
    						autoAmt, term, payment, proName, checkCode1,creditVailedDate,axqId);
    				List<ResultBase> list = NetReponseResultParser.getInstance().parseBuyAuctingDebtInfo(json);
    				Message message = mHandler.obtainMessage(HANDLER_REQUEST_NET_RESULT_WHAT);
    				message.obj = list;
    				message.arg1 = AUTO_INVEST;
    				mHandler.sendMessage(message);
    			}
    		});
    	}else{
    		onResponseResult(null, AUTO_INVEST, 2, 0);
    	}
    	return isConnect;
    }

}

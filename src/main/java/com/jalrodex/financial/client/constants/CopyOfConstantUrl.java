/*
 * Holds the address strings the client calls, as public static final String constants with no
 * methods or state. Most endpoints join a relative path onto XIAO_MA_BANK_HOST_URL. Five (bank
 * unbinding, bank limit, service info, MSZ_DETAIL and coupon fetch) join onto
 * XIAO_MA_BANK_HOST_URL_WEB_APP instead. A few are fixed absolute addresses on other hosts.
 * MBB_BUY_AGREEMENT_ACTION is the only one not built by plain concatenation: it is cut from the
 * base host when the class initializes, so editing the base host changes it too.
 */
package com.jalrodex.financial.client.constants;

/**
 * 链接地址常量
 */
public class CopyOfConstantUrl {
    public static final String XIAO_MA_BANK_HOST_URL = "http://appv2.devhost.example/app/";
    /**
     * Second base, used by exactly five constants here: BANK_BIND_LIMIT, BANK_LIMIT, SERVER_INFO,
     * MSZ_DETAIL and COUPON_GET. Its trailing slash is required for the same reason as on the main
     * host, since each suffix is appended without one. Changing only XIAO_MA_BANK_HOST_URL leaves
     * these five on this host.
     */
    public static final String XIAO_MA_BANK_HOST_URL_WEB_APP = "http://www.devhost.example/webapp/mobile/";
    // 主机地址
    public static final String XIAO_MA_BANK_HOST_URL22 = "http://192.168.2.65:8222/app/";
    /**
     * This and the next five constants are alternative hosts on private-network (192.168.x.x)
     * addresses. None of the endpoint constants in this class is concatenated from them; every
     * relative endpoint reads XIAO_MA_BANK_HOST_URL or the web-app base instead. Each one ends in
     * "app/", so putting its value into XIAO_MA_BANK_HOST_URL keeps the length() - 4 cut for the
     * fund agreement working.
     */
    public static final String XIAO_MA_BANK_HOST_URL22222 = "http://192.168.1.79:9100/app/";
    /**
     * Has no port, so requests go to the scheme's default port; the path still ends in "/app/"
     * like the main base.
     */
    public static final String XIAO_MA_BANK_HOST_URL00 = "http://192.168.2.126/app/";
    /**
     * Same "/app/" layout as the neighbouring alternative hosts, differing only in address and
     * port, so appended suffixes resolve the same way.
     */
    public static final String XIAO_MA_BANK_HOST_URL34 = "http://192.168.2.122:9100/app/";
    public static final String XIAO_MA_BANK_HOST_URL56 = "http://192.168.2.80:8081/app/";
    public static final String XIAO_MA_BANK_HOST_URL45 = "http://192.168.1.245:8080/xmjr_app/app/";
    /**
     * Uses the same "/xmjr_app/app/" layout as the previous host, so the same extra path segment
     * would carry into every endpoint and into the fund agreement address.
     */
    public static final String XIAO_MA_BANK_HOST_URL65 = "http://192.168.1.175:8089/xmjr_app/app/";

    // 新手引导页的数据项
    public static final String ENTER_APP_FIRST = XIAO_MA_BANK_HOST_URL + "v2/enterAppFirst.do";
    // app宣传信息
    public static final String ENTER_APP = XIAO_MA_BANK_HOST_URL + "v2/enterApp.do";
    // 版本更新
    public static final String APP_UPDATE = XIAO_MA_BANK_HOST_URL + "appUpdate.do";
    /**
     * 登录模块
     */
    // 验证手机号是否存在
    public static final String VILIDATE_USER = XIAO_MA_BANK_HOST_URL + "validateUser.do";
    // 登录
    public static final String LOGIN_USER_CLICK = XIAO_MA_BANK_HOST_URL + "login.do";
    // 注册
    public static final String REGISTER_ACTION = XIAO_MA_BANK_HOST_URL + "register.do";
    // 修改密码
    public static final String UPDATE_LOGIN_PWD = XIAO_MA_BANK_HOST_URL + "updateLoginPwd.do";
    // 自动登录
    public static final String LOGIN_AUTO_CLICK = XIAO_MA_BANK_HOST_URL + "autoLogin.do";
    // 验证身份信息
    public static final String validateUserIdCard = XIAO_MA_BANK_HOST_URL + "validateUserIdCard.do";
    // 发送短信验证码
    public static final String SEND_VERIFY_CODE = XIAO_MA_BANK_HOST_URL + "sendVerifyCode.do";
    // 验证码校验
    public static final String CHECK_PHONE_CODE = XIAO_MA_BANK_HOST_URL + "checkPhoneCode.do";
    // 验证旧密码
    public static final String CHECK_OLD_PWD = XIAO_MA_BANK_HOST_URL + "checkOldPWD.do";
    /**
     * 首页
     */
    // 首页轮播图接口
    public static final String APP_IMGAGE_SLIDER = XIAO_MA_BANK_HOST_URL + "appImgSlider.do";
    // 最近更新
    public static final String FINANCE_LASTEST_LIST = XIAO_MA_BANK_HOST_URL + "financeLastestList.do";
    // 剩余可用额度
    public static final String REST_AMT = XIAO_MA_BANK_HOST_URL + "credit/restAmt.do";
    // 分享
    public static final String GET_SHARE_INFO = XIAO_MA_BANK_HOST_URL + "share/getShareInfo.do";

    // 投资明细
    public static final String GET_INVESTMENT_LIST = XIAO_MA_BANK_HOST_URL + "queryInvestList.do";
    // 取得投资信息详情
    public static final String GET_INVESTMENT_DETAIL_INFO = XIAO_MA_BANK_HOST_URL + "financeDetail.do";
    // 交易记录
    public static final String GET_TRANS_RECORD = XIAO_MA_BANK_HOST_URL + "transRecord.do";
    // 我的账户
    public static final String GET_MY_ACOUNT = XIAO_MA_BANK_HOST_URL + "queryHome.do";
    // 充值记录
    public static final String RECHARGE_RECORD = XIAO_MA_BANK_HOST_URL + "rechargeRecord.do";
    // 我回款和待收款
    public static final String GET_INVEST_BACK = XIAO_MA_BANK_HOST_URL + "queryInvestBack.do";
    // 查询绑定银行卡
    public static final String QUERY_USER_BANK_CARDS = XIAO_MA_BANK_HOST_URL + "queryBank.do";
    // 新增银行卡
    public static final String NEW_USE_BANK_CARD = XIAO_MA_BANK_HOST_URL + "newUseBankCard.do";
    // 解绑银行卡
    public static final String BANK_BIND_LIMIT = XIAO_MA_BANK_HOST_URL_WEB_APP + "unbundlingForApp.do";
    // 取得理财产品列表
    public static final String GET_QUERYFRONTDEPTMARKET_LIST = XIAO_MA_BANK_HOST_URL + "queryFrontDeptMarket.do";
    // 充值
    public static final String ADD_BANK = XIAO_MA_BANK_HOST_URL + "addBank.do";
    // 提现
    public static final String ADD_WITH_DRAW = XIAO_MA_BANK_HOST_URL + "addWithdraw.do";
    // 是否显示广告
    public static final String IS_SHOWADVER = XIAO_MA_BANK_HOST_URL + "showAdver.do";
    // 红包提现
    public static final String ADD_WITH_DRAW_FOR_HBAO = XIAO_MA_BANK_HOST_URL + "addWithdrawForHbao.do";
    // 银行卡限额
    public static final String BANK_LIMIT = XIAO_MA_BANK_HOST_URL_WEB_APP + "bankLimit.do";
    /*
     * 服务说明
     */
    public static final String SERVER_INFO = XIAO_MA_BANK_HOST_URL_WEB_APP + "serverInfo.do";
    public static final String MSZ_DETAIL = XIAO_MA_BANK_HOST_URL_WEB_APP + "mszInfoForApp.do";

    /**
     * 获取订单/流水号
     */
    public static final String GET_LL_ORDER_NO = XIAO_MA_BANK_HOST_URL + "getLLOrderNo.do";

    /**************************
     * 以下为连连支付地址
     *************************/
    // 解绑链接地址
    public static final String JIEBANG_LL_URL = XIAO_MA_BANK_HOST_URL + "queryLLUrlA.do";
    // 查询绑定银行卡列表
    public static final String QUERY_BIND_CARD_LIST = XIAO_MA_BANK_HOST_URL + "queryBindCardList.do";
    // 连连的绑定银行卡列表
    public static final String QUERY_LL_BINDCARD_LIST = XIAO_MA_BANK_HOST_URL + "queryLLBindCardList.do";
    // 确认支付
    public static final String CONFIRM_PAY = XIAO_MA_BANK_HOST_URL + "confirmPay.do";
    // 第一次绑定银行卡
    public static final String BIND_CARD_PAY = XIAO_MA_BANK_HOST_URL + "bindCardPay.do";
    // 移动支付
    public static final String MOBILE_WEB_PAY = XIAO_MA_BANK_HOST_URL + "mobilewebpay.do";
    // 查询连连url
    public static final String QUERY_LL_URL = XIAO_MA_BANK_HOST_URL + "queryLLUrl.do";
    // 查询用户银行卡
    public static final String LL_USER_BANK_CARD = "https://yintong.com.cn/traderapi/userbankcard.htm";
    // 连连根据卡号查询卡号信息
    public static final String LL_QUERY_CARD_BIN = "https://yintong.com.cn/traderapi/bankcardquery.htm";

    // 查询所有银行图标
    public static final String QUERY_ALL_BANKS_LOGO = XIAO_MA_BANK_HOST_URL + "queryAllBanks.do";

    // 投资 add
    public static final String BORROW_ADD_INVEST = XIAO_MA_BANK_HOST_URL + "addInvest.do";
    // 支付购买
    public static final String SAVE_APP_BUY_FUND = XIAO_MA_BANK_HOST_URL + "saveAppBuyFund.do";

    // 移动端投标协议
    public static final String MOBILE_BORROW_AGREEMENT = XIAO_MA_BANK_HOST_URL + "mobileBorrowAgreement.do";

    // 移动端注册协议
    public static final String MOBILE_REGISTER_AGREEMENT = XIAO_MA_BANK_HOST_URL + "mobileRegisterAgreement.do";
    /**
     * 债权转让
     */
    // 获取转让的债权明细列表
    public static final String LIST_TRANSFERRED_DEBT = XIAO_MA_BANK_HOST_URL + "listTransferredDebt.do";
    // 获取可转让列表
    public static final String TRANSFER_ABLE_DEBT_LIST = XIAO_MA_BANK_HOST_URL + "transferableDebtList.do";
    // 可转让债权作废
    public static final String CANCEL_APPLY_DEBT = XIAO_MA_BANK_HOST_URL + "cancelApplyDebt.do";
    // 获取已转让的债权明细
    public static final String TRANSFERRED_DEBT_LIST = XIAO_MA_BANK_HOST_URL + "transferredDebtList.do";
    // 发布债权
    public static final String ADD_ASSIGNMENT_DEBT = XIAO_MA_BANK_HOST_URL + "addAssignmentDebt.do";

    /**
     * 债券转让2
     */
    /**
     * 查询债券信息
     */
    // 查询债权信息所需参数
    public static final String GET_ASSIGNMENT_DETAIL = XIAO_MA_BANK_HOST_URL + "getAssignmentDetail.do";
    /**
     * 查询可以债权转让借款
     */
    // 查询可以债权转让借款
    public static final String QUERY_ENABLE_DEBT = XIAO_MA_BANK_HOST_URL + "queryEnableDebt.do";
    /**
     * 购买拍卖债权
     */
    // 标的购买
    public static final String GO_TO_INVEST = XIAO_MA_BANK_HOST_URL + "goToInvest.do";
    // 查询竞拍债券信息
    public static final String AUCTING_DEBT_DETAIL = XIAO_MA_BANK_HOST_URL + "auctingDebtDetail.do";
    // 竞拍协议 购买债权
    public static final String BORROW_AGREEMENT = XIAO_MA_BANK_HOST_URL + "borrowAgreement.do";
    // 确认拍卖提交按钮
    public static final String BUY_AUCTING_DEBT = XIAO_MA_BANK_HOST_URL + "buyAuctingDebt.do";
    // 连连支付协议
    public static final String MOBILE_FORAPP_PAYMENT = "http://app.mainhost.example/doc/plan-lianlian-agreement.htm";

    /**************************
     * 以下为计划
     *************************/
    // 查询计划列表
    public static final String GO_PLAN = XIAO_MA_BANK_HOST_URL + "plan/goplan.do";
    // 创建计划
    public static final String CREATE_PLAN = XIAO_MA_BANK_HOST_URL + "plan/create.do";
    // 查询计划明细
    public static final String GET_PLAN_SUMMARY = XIAO_MA_BANK_HOST_URL + "plan/getPlanSummary.do";
    // 用户加入计划摘要
    public static final String GET_JOIN_PLAN_LIST = XIAO_MA_BANK_HOST_URL + "plan/getUserPlanSummary.do";
    // 撤销加入计划
    public static final String CANCEL_PLAN = XIAO_MA_BANK_HOST_URL + "plan/cancelPlan.do";
    // 撤销加入计划
    public static final String CANCEL_PLAN_DETAIL = XIAO_MA_BANK_HOST_URL + "plan/cancelDeal.do";
    // 计划服务协议
    public static final String PLAN_AGREEMENT_URL = "http://app.mainhost.example/doc/plan-agreement.htm";
    // 查询用户的接手债权
    public static final String PURCHASED_DEBT_LIST = XIAO_MA_BANK_HOST_URL + "purchasedDebtList.do";

    // 首页投资情况
    public static final String GET_INVESTED_PRODUCT = XIAO_MA_BANK_HOST_URL
            + "homeBorrowTenderInList.do";
    // 贷款详情
    public static final String HOME_BORROW_HASPAY_DETAIL = XIAO_MA_BANK_HOST_URL
            + "homeBorrowHaspayDetail.do";
    /**********************
     * 基金
     **********************/
    // 查询基金列表
    public static final String QUERY_FUND_LIST = XIAO_MA_BANK_HOST_URL + "queryAppFundList.do";

    // 查看基金详情
    public static final String FUND_DETAIL_INDEX = XIAO_MA_BANK_HOST_URL + "fundAppIndex.do";
    // 基金协议，去掉主机地址末尾的 "app/"
    public static final String MBB_BUY_AGREEMENT_ACTION = XIAO_MA_BANK_HOST_URL.substring(0,
            XIAO_MA_BANK_HOST_URL.length() - 4) + "doc/fund-agreement.htm";
    // 自助购买基金
    public static final String SELF_APP_BUY_FUND = XIAO_MA_BANK_HOST_URL + "selfAppBuyFund.do";

    //基金取消自住购买方法
    public static final String CANCEL_AUTO_BUY_FUND = XIAO_MA_BANK_HOST_URL + "cancelAppAutoBuyFund.do";
    //基金发送短信验证码接口
    public static final String SEND_SMS_BEFORE = XIAO_MA_BANK_HOST_URL + "sendSMSBefore.do";
    //再次发送短信息接口
    public static final String SEND_SMS_VERIFY = XIAO_MA_BANK_HOST_URL + "sendSMS.do";
    //基金赎回方法
    public static final String REDEEM_FUND = XIAO_MA_BANK_HOST_URL + "fundAppTwoPeriodRedeem.do";
    //基金赎回--请求银行卡信息
    public static final String REDEEM_FUND_ENTER = XIAO_MA_BANK_HOST_URL + "frontAppMyFundForTp.do";

    /**
     * 优惠券
     */
    //领取优惠券
    public static final String RECEIVE_COUPON = XIAO_MA_BANK_HOST_URL+"exp/receiveCoupon.do";
    //查看优惠券
    public static final String MY_COUNPON = XIAO_MA_BANK_HOST_URL+"exp/myCoupon.do";
    //优惠券详情
    public static final String COUPON_DETAIL = XIAO_MA_BANK_HOST_URL+"exp/couponDetail.do";
    //使用优惠券
    public static final String USE_COUPON = XIAO_MA_BANK_HOST_URL+"exp/useCoupon.do";
    //获取优惠券分享信息
    public static final String GET_COUPON_SHARE_INFO = XIAO_MA_BANK_HOST_URL+"exp/getShareInfo.do";
    //更新优惠券分享状态
    public static final String SHARE_SUCCESS = XIAO_MA_BANK_HOST_URL+"share/shareSuccess.do";
    //获取优惠券
    public static final String COUPON_GET = XIAO_MA_BANK_HOST_URL_WEB_APP + "appExp.do";

    /**
     * 好友
     */
    //查看好友列表
    public static final String MY_FRIENDS = XIAO_MA_BANK_HOST_URL+"friends/myFriends.do";

    /**
     * 理财模块接口
     */
    public static final String SPECIAL_INVEST_LIST = XIAO_MA_BANK_HOST_URL + "borrow/special.do";
}

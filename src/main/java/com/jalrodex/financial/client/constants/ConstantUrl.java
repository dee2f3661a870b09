/*
 * Holds the client's request and web-page addresses as string constants, with no methods and no
 * mutable state. Nearly every constant appends a relative path to one of three base hosts, so
 * changing a host moves every address built on it. A few addresses are full literals and do not
 * follow host changes. Every constant except MBB_BUY_AGREEMENT_ACTION is a compile-time constant
 * that Java copies into each class using it, so callers must be recompiled after a value changes;
 * that one is computed with substring when the class initializes.
 */
package com.jalrodex.financial.client.constants;

/**
 * Only static constants are declared, so callers read fields such as ConstantUrl.USER_LOGIN
 * without creating an instance.
 */
public class ConstantUrl {
    // 小马宝箱主链地址
    public static final String XIAO_MA_BANK_HOST_URL = "https://api.finance.example/";
    // 小马宝箱web平台主地址
    public final static String XIAO_MA_BANK_HOST_URL_WEB_APP = "https://api.finance.example/static/";
    // 小马金融web平台主地址
    public final static String XIAO_MA_HOST_URL_WEB_APP = "https://m.finance.example/";
    /**
     * MBB购买协议
     */
    public static final String MBB_BUY_AGREEMENT_ACTION = XIAO_MA_BANK_HOST_URL.substring(0, XIAO_MA_BANK_HOST_URL.length() - 4) + "doc/fund-agreement.htm";

    /**
     * 获取加解密密钥
     */
    public static final String ACC_CIPHER = XIAO_MA_BANK_HOST_URL + "cipher.json";
    public static final String ACC_CARDBAND_INFO = XIAO_MA_BANK_HOST_URL + "withdraw/cardBindInfoQuery.json";
    /**
     * 获取PC回归链接
     */
    public static final String ACC_BACK = XIAO_MA_BANK_HOST_URL + "backP2PHome.html";//获取PC主页链接
    /**
     * 移动 app 登录
     */
    public static final String USER_LOGIN = XIAO_MA_BANK_HOST_URL + "user/login/loginByPhone.json";
    /**
     * Shares its user/login/ path with USER_LOGIN above, but ends at app_Auto_login.json.
     */
    public static final String LOGIN_AUTO_CLICK = XIAO_MA_BANK_HOST_URL + "user/login/app_Auto_login.json";
    /**
     * Despite the name, this resolves to user/login/logout.json, the logout path, not another
     * auto-login path.
     */
    public static final String LOGIN_AUTO_CLICK1 = XIAO_MA_BANK_HOST_URL + "user/login/logout.json";
    /**
     * Same host as ENTER_APP below, but under account/ rather than app/.
     */
    public static final String ENTER_APP_FIRST = XIAO_MA_BANK_HOST_URL + "account/activate.json";//首次进入APP
    /**
     * 查询用户现金账户余额
     */
    public static final String BALAMCE_MONEY = XIAO_MA_BANK_HOST_URL + "user/getBalance/queryBalance.json";
    /**
     * 查询当前账户是否需要填写用户风险测评等级
     */
    public static final String QUERY_USER_CEPING = XIAO_MA_BANK_HOST_URL + "user/assessment/queryUserCePingInfo.json";

    /**
     * 检查老用户是否有重复密码
     */
    public static final String CHECK_OLD_PWD = XIAO_MA_BANK_HOST_URL + "user/info/change/check.json";

    /**
     * 老用户修改密码
     */
    public static final String UPDATE_LOGIN_PWD = XIAO_MA_BANK_HOST_URL + "user/info/change/password.json";
    /**
     * 修改用户风险测评等级
     */
    public static final String QUERY_USER_CEPING_UPDATE = XIAO_MA_BANK_HOST_URL + "user/assessment/updateUserCePingInfo.json";
    //======用户协议=====
    /**
     * 移动点单借款协议（pc，app，风控）
     */
    public static final String MOBILE_BORROW_AGREEMENT = XIAO_MA_BANK_HOST_URL + "invest/scatter/proContract";
    /**
     * No file extension, like MOBILE_BORROW_AGREEMENT, but under account/ instead of
     * invest/scatter/. It differs from BORROW_AGREEMENT_FUPIN2 only by the trailing ZR.
     */
    public static final String MOBILE_BORROW_AGREEMENT1 = XIAO_MA_BANK_HOST_URL + "account/investContractZR"; //转让协议
    /**
     * 借款协议
     */
    public static final String BORROW_AGREEMENT = XIAO_MA_BANK_HOST_URL + "invest/scatter/proContract";
    /**
     * 移动app代收款通道协议
     */
    public static final String MOBILE_FORAPP_PAYMENT = XIAO_MA_BANK_HOST_URL + "agreement/pay";
    /**
     * 软件注册协议
     */
    public static final String MOBILE_REGISTER_AGREEMENT = XIAO_MA_BANK_HOST_URL + "agreement/register";
    /**
     * 自动投标协议
     */
    public static final String BORROW_AGREEMENT_FUPIN_AUTO = XIAO_MA_BANK_HOST_URL_WEB_APP + "agreement-auto-bid";

    /**
     * 自动投标详情
     */
    public static final String GET_INVESTMENT_DETAIL_INFO_AUTO = XIAO_MA_BANK_HOST_URL_WEB_APP + "about-auto-bid?requestSource=3";
    /**
     * 扶贫标协议
     */
    public static final String BORROW_AGREEMENT_FUPIN = XIAO_MA_BANK_HOST_URL + "invest/scatter/supportBorrowContract";
    /**
     * Resolves to account/investContract, which is MOBILE_BORROW_AGREEMENT1 without its ZR suffix.
     */
    public static final String BORROW_AGREEMENT_FUPIN2 = XIAO_MA_BANK_HOST_URL + "account/investContract";

    // 广告轮播接口
    public static final String APP_IMGAGE_SLIDER = XIAO_MA_BANK_HOST_URL + "view/imgSlider.json";
    // app首页信息
    public static final String ENTER_APP = XIAO_MA_BANK_HOST_URL + "app/defaultPage.json";//进入app
    // 等级协议
    public static final String QUERY_USER_CEPING_LAND = XIAO_MA_BANK_HOST_URL_WEB_APP + "riskLand?requestSource=3";
    public static final String QUERY_USER_CEPING_LAND_A = XIAO_MA_BANK_HOST_URL_WEB_APP + "riskA?requestSource=3";
    /**
     * Same pattern as QUERY_USER_CEPING_LAND_A with riskB, and it also carries requestSource=3.
     */
    public static final String QUERY_USER_CEPING_LAND_B = XIAO_MA_BANK_HOST_URL_WEB_APP + "riskB?requestSource=3";
    /**
     * Same pattern again with riskC; the three lettered pages differ only in that path letter.
     */
    public static final String QUERY_USER_CEPING_LAND_C = XIAO_MA_BANK_HOST_URL_WEB_APP + "riskC?requestSource=3";
    /**
     * Carries two parameters joined by &, requestSource=3 and noBack=1, so it is the only risk
     * page here with noBack.
     */
    public static final String QUERY_USER_CEPING_LAND_R = XIAO_MA_BANK_HOST_URL_WEB_APP + "riskResult?requestSource=3&noBack=1";

    //我的账户约定银行卡支出详情限额说明
    public static final String NEW_USE_BANK_CARD = XIAO_MA_BANK_HOST_URL + "withdraw/card/list.json";
    // 我的账户查询小马宝箱交易流水详情
    public static final String GET_TRANS_RECORD_DETAIL = XIAO_MA_BANK_HOST_URL + "account/findFundFlowsByid.json";
    /**
     * List counterpart of GET_TRANS_RECORD_DETAIL, which fetches one flow by id; both sit under
     * account/.
     */
    public static final String GET_TRANS_RECORD = XIAO_MA_BANK_HOST_URL + "account/fundFlowsList.json";
    /**
     * Shares the user/info/ prefix with BSB_ACCOUNT below; this one returns the account-opening
     * page data.
     */
    public static final String BSB_OPEN_ACCOUNT = XIAO_MA_BANK_HOST_URL + "user/info/openAccountPage.json";// 获取江苏银行开通页面
    /**
     * Companion of BSB_OPEN_ACCOUNT, querying the trust account id rather than the opening page.
     */
    public static final String BSB_ACCOUNT = XIAO_MA_BANK_HOST_URL + "user/info/searchTrustAccount.json";// 获取江苏银行开户id

    public static final String BAND_BANKCARD_NO = XIAO_MA_BANK_HOST_URL + "/openTrustAccount.json";//用户绑定银行卡信息

    /**
     * infoNew.json under account/, the same prefix as the invest list and repayment calendar on
     * the next two lines.
     */
    public static final String GET_MY_ACOUNT = XIAO_MA_BANK_HOST_URL + "account/infoNew.json";
    public static final String GET_INVESTED_PRODUCT = XIAO_MA_BANK_HOST_URL + "account/investList.json";
    /**
     * Despite the calendar name, the path is account/investRepaymentInfo.json.
     */
    public static final String GET_CALENDAR_LIST = XIAO_MA_BANK_HOST_URL + "account/investRepaymentInfo.json";
    /**
     * Phone registration under user/register/; REGIST_USER_YYJR below is a separate registration
     * path under router/.
     */
    public static final String REGIST_USER = XIAO_MA_BANK_HOST_URL + "user/register/registerByPhone.json";
    public static final String REGIST_USER_YYJR = XIAO_MA_BANK_HOST_URL + "router/regist.json";
    /**
     * Uses a .do suffix, unlike the .json endpoints around it.
     */
    public static final String REGISTER_ACTION = XIAO_MA_BANK_HOST_URL + "register.do";
    /**
     * ID-card authentication under user/info/idcard/.
     */
    public static final String VILIDATE_USER = XIAO_MA_BANK_HOST_URL + "user/info/idcard/authentication.json";
    public static final String MOBILE_WEB_PAY = XIAO_MA_BANK_HOST_URL + "mobilewebpay.do";
    public static final String COMPNEY_CONTEXT = XIAO_MA_BANK_HOST_URL + "static/aboutUs?requestSource=3";
    /**
     * Static page with requestSource=3 already set, so extra parameters need &.
     */
    public static final String PROTEXT = XIAO_MA_BANK_HOST_URL + "static/safe?requestSource=3";
    /**
     * Static page on the main host; BANK_LIMIT on the next line uses a deeper path,
     * static/card/bank/limit.
     */
    public static final String KARD_LIST = XIAO_MA_BANK_HOST_URL + "static/bankLimit?requestSource=3";//银行列表
    public static final String BANK_LIMIT = XIAO_MA_BANK_HOST_URL + "static/card/bank/limit?requestSource=3";//银行卡限额
    /**
     * Shares the static/card/ prefix with BANK_LIMIT but ends in unbind/explain.
     */
    public static final String BANK_BIND_LIMIT = XIAO_MA_BANK_HOST_URL + "static/card/unbind/explain?requestSource=3";//解绑说明
    /**
     * Built on XIAO_MA_HOST_URL_WEB_APP, a separate host from the api host used above, so changing
     * the api host does not move it.
     */
    public static final String LAW_LAW = XIAO_MA_HOST_URL_WEB_APP + "xinmeiti/disclosure/data.html";//法律法规
    public static final String TOGETHER_WORK = XIAO_MA_BANK_HOST_URL + "static/partnerApp?requestSource=3";//合作机构
    /**
     * Detail endpoint of the invest/scatter/ family that GO_TO_INVEST and FINANCE_MY_COUPON_CHOOSE
     * also use.
     */
    public static final String GET_INVESTMENT_DETAIL_INFO = XIAO_MA_BANK_HOST_URL + "invest/scatter/detail.json";//投资详情接口
    public static final String GO_TO_INVEST = XIAO_MA_BANK_HOST_URL + "invest/scatter/order.json";//去投资
    /**
     * Payment path under youyang/, the same prefix as USER_YOUYANG_LOGIN.
     */
    public static final String YYJR_PAY = XIAO_MA_BANK_HOST_URL + "youyang/invest/pay.json";
    /**
     * Despite the coupon name, the path is invest/scatter/investMent.json.
     */
    public static final String FINANCE_MY_COUPON_CHOOSE = XIAO_MA_BANK_HOST_URL + "invest/scatter/investMent.json";//我的优惠券
    /**
     * Path is shareRedPacket/drawRedPacket.json, despite the friends name.
     */
    public static final String INVERST_FRIENDS = XIAO_MA_BANK_HOST_URL + "shareRedPacket/drawRedPacket.json";
    public static final String GET_SHADE_INFO = XIAO_MA_BANK_HOST_URL + "/getShadeInfo.json";
    /**
     * Path sits under onOff/, apart from the user and invest groups.
     */
    public static final String HAS_REG_RECOMMEND = XIAO_MA_BANK_HOST_URL + "onOff/has_reg_recommend.json";

    /**
     * A full literal, not built from a host constant. Its value equals
     * XIAO_MA_BANK_HOST_URL_WEB_APP + "povertyAppIndex", but it will not follow a change to that
     * constant.
     */
    public static final String ABOUT_MSB_WEB = "https://api.finance.example/static/povertyAppIndex";

    /**
     * Mirrors USER_LOGIN's user/login/loginByPhone.json path with a youyang/ prefix.
     */
    public static final String USER_YOUYANG_LOGIN = XIAO_MA_BANK_HOST_URL + "youyang/user/login/loginByPhone.json";

    /**
     * Same web-app host as LAW_LAW, both under xinmeiti/.
     */
    public static final String INVESTOR_EDUCATION = XIAO_MA_HOST_URL_WEB_APP + "xinmeiti/wechat/xmClass.html";//投资者教育
    /**
     * Endpoint for recording user-behaviour events, under buriedPoint/.
     */
    public static final String LISTENER_MD = XIAO_MA_BANK_HOST_URL + "buriedPoint/addInfo.json";//用户行为

    /**
     * Negotiating-zone list under assignment/zone/, separate from the assignment/user/ lists
     * further down.
     */
    public static final String GET_QUERYFRONTDEPTMARKET_LIST = XIAO_MA_BANK_HOST_URL + "assignment/zone/negotiating/list.json"; //黄页交易区列表
    /**
     * Recharge history under account/, beside the fund-flow lists.
     */
    public static final String RECHARGE_RECORD = XIAO_MA_BANK_HOST_URL + "account/rechargelist.json";
    //交易详情
    public static final String GET_CHANGE_UNDERLYING_DETAIL = XIAO_MA_BANK_HOST_URL + "invest/scatter/checkInvestAmountXMED.json";
    /**
     * Order path with the XMED suffix, paired with the amount check on the line above.
     */
    public static final String GET_QRTB = XIAO_MA_BANK_HOST_URL + "invest/scatter/orderXMED.json";
    //扶贫基金列表
    public static final String GET_FUPIN_DETAIL_INFO = XIAO_MA_BANK_HOST_URL + "support/detail.json";
    /**
     * List partner of GET_FUPIN_DETAIL_INFO; both use the support/ prefix.
     */
    public static final String GET_INVESTMENT_FUPIN_LIST = XIAO_MA_BANK_HOST_URL + "support/supportBorrowList.json";
    //投资记录
    public static final String GET_INVESTMENT_DETAIL_LIST = XIAO_MA_BANK_HOST_URL + "support/findInvestList.json";
    /**
     * Web-app host page that already carries requestSource=3.
     */
    public static final String HOW_TO_APPOINTMENT = XIAO_MA_BANK_HOST_URL_WEB_APP + "appointment/how?requestSource=3";//预约详情跳转h5页面
    /**
     * Resolves to the same string as BORROW_ADD_INVEST_NEW, invest/summitXMED.json, so either name
     * reaches the same endpoint.
     */
    public static final String GET_QRTB_DYY = XIAO_MA_BANK_HOST_URL + "invest/summitXMED.json";
    /**
     * Update check under app/apk/.
     */
    public static final String APP_UPDATE = XIAO_MA_BANK_HOST_URL + "app/apk/checkUpdate.json";//App更新
    /**
     * Path is user/coupon/updateIsView.json, next to the other user/coupon/ endpoints.
     */
    public static final String CHECK_NEW_COUPON = XIAO_MA_BANK_HOST_URL + "user/coupon/updateIsView.json";//检测是否有新的优惠券
    /**
     * Uses the .do suffix, like the other fund entries.
     */
    public static final String FUND_DETAIL_INDEX = XIAO_MA_BANK_HOST_URL + "fundAppIndex.do";
    /**
     * A full literal using http and a host unrelated to the three base constants; host changes
     * above do not reach it.
     */
    public static final String PLAN_AGREEMENT_URL = "http://app.finance.example/doc/plan-agreement.htm";
    //查询银行列表图标
    public static final String QUERY_ALL_BANKS_LOGO = XIAO_MA_BANK_HOST_URL + "queryAllBanks.do";
    /**
     * Companion of QUERY_ALL_BANKS_LOGO; both are .do paths at the host root.
     */
    public static final String QUERY_USER_BANK_CARDS = XIAO_MA_BANK_HOST_URL + "queryBank.do";
    /**
     * Coupon detail under exp/, the prefix that RECEIVE_COUPON, USE_COUPON and MY_COUNPON also
     * use.
     */
    public static final String COUPON_DETAIL = XIAO_MA_BANK_HOST_URL + "exp/couponDetail.do";

    public static final String MEDIA_API = XIAO_MA_BANK_HOST_URL + "/view/findMediaList.json";

    //充值相关
    public static final String BIND_CARD_PAY = XIAO_MA_BANK_HOST_URL + "bindCardPay.do";//绑定银行卡结算
    /**
     * Root-level .do path, like BIND_CARD_PAY above.
     */
    public static final String ADD_BANK_AUTO = XIAO_MA_BANK_HOST_URL + "addBankAuto.do";//绑定银行卡提交
    /**
     * Verification code under check/, the prefix of the other SMS-code endpoints.
     */
    public static final String PHONE_MESSAGE_CODE = XIAO_MA_BANK_HOST_URL + "check/phoneVerificationCode.json";//充值绑定银行卡短信验证码
    /**
     * Order creation under recharge/order/.
     */
    public static final String GET_LL_ORDER_NO = XIAO_MA_BANK_HOST_URL + "recharge/order/create.json";
    /**
     * First of two recharge/ steps; RECHARGE_LINE_NEW below is the rechargeTwo.json variant.
     */
    public static final String RECHARGE_LINE = XIAO_MA_BANK_HOST_URL + "recharge/rechargeInit.json";
    /**
     * Paired with RECHARGE_LINE; ADD_WITH_DRAW_LINE and ADD_WITH_DRAW_LINE_NEW use the same
     * Init/Two naming.
     */
    public static final String RECHARGE_LINE_NEW = XIAO_MA_BANK_HOST_URL + "recharge/rechargeTwo.json";
    //点券到账接口
    public static final String RECEIVE_COUPON = XIAO_MA_BANK_HOST_URL + "exp/receiveCoupon.do";
    //点券使用接口
    public static final String USE_COUPON = XIAO_MA_BANK_HOST_URL + "exp/useCoupon.do";
    //我的优惠券
    public static final String MY_COUNPON = XIAO_MA_BANK_HOST_URL + "exp/myCoupon.do";
    /**
     * Share-info path under exp/, with the other coupon .do endpoints.
     */
    public static final String GET_COUPON_SHARE_INFO = XIAO_MA_BANK_HOST_URL + "exp/getShareInfo.do";
    //可分配额度查询
    public static final String REST_AMT = XIAO_MA_BANK_HOST_URL + "credit/restAmt.do";
    /**
     * Root-level .do path for sending a verification code.
     */
    public static final String SEND_VERIFY_CODE = XIAO_MA_BANK_HOST_URL + "sendVerifyCode.do";
    //授权
    public static final String AUTHORIZATION = XIAO_MA_BANK_HOST_URL + "/assignment/authorityPage.json";


    //检查登陆名是否重复
    public static final String CHECK_LOGIN_NAME = XIAO_MA_BANK_HOST_URL + "user/register/check/only.json";
    /**
     * Despite the name, this resolves to user/info/findPassWordByPhone.json.
     */
    public static final String CHECK_PHONE_CODE = XIAO_MA_BANK_HOST_URL + "user/info/findPassWordByPhone.json";


    /**
     * Despite the bank-card name, the path is bankcard/modifyTradePwd.json.
     */
    public static final String CHANGE_BANKCARD = XIAO_MA_BANK_HOST_URL + "bankcard/modifyTradePwd.json";
    //小马金融充值添加银行流
    public static final String ADD_BANK = XIAO_MA_BANK_HOST_URL + "addBank.do";
    //意见反馈
    public static final String ADD_FEED_BACK = XIAO_MA_BANK_HOST_URL + "feedback/addFeedback.json";

    //手势密码
    public static final String GESTURE_CHECK = XIAO_MA_BANK_HOST_URL + "app/gesturePassword/check.json";
    /**
     * One of four gesture endpoints under app/gesturePassword/; they differ only in the last
     * segment.
     */
    public static final String GESTURE_CREATE = XIAO_MA_BANK_HOST_URL + "app/gesturePassword/create.json";
    /**
     * Delete member of the gesturePassword set.
     */
    public static final String GESTURE_DELETE = XIAO_MA_BANK_HOST_URL + "app/gesturePassword/delete.json";
    /**
     * Update member of the gesturePassword set.
     */
    public static final String GESTURE_UPDATE = XIAO_MA_BANK_HOST_URL + "app/gesturePassword/update.json";

    //提现
    public static final String ADD_WITH_DRAW = XIAO_MA_BANK_HOST_URL + "withdraw/withdraw.json";
    /**
     * withdrawInit.json, the first of the Init/Two pair under withdraw/.
     */
    public static final String ADD_WITH_DRAW_LINE = XIAO_MA_BANK_HOST_URL + "withdraw/withdrawInit.json";
    /**
     * withdrawTwo.json, the second of the Init/Two pair, matching RECHARGE_LINE_NEW.
     */
    public static final String ADD_WITH_DRAW_LINE_NEW = XIAO_MA_BANK_HOST_URL + "withdraw/withdrawTwo.json";

    /**
     * Root-level .do withdrawal path, separate from the withdraw/ .json endpoints above.
     */
    public static final String ADD_WITH_DRAW_FOR_HBAO = XIAO_MA_BANK_HOST_URL + "addWithdrawForHbao.do";
    //我的账户获取好友
    public static final String MY_ACCOUNT_GET_FRIEND = XIAO_MA_BANK_HOST_URL + "invite/friends/info?requestSource=3";

    /**
     * 我的银行卡
     */
    public static final String QUERY_LL_URL = XIAO_MA_BANK_HOST_URL + "recharge/card/list.json";
    /**
     * 查询用户是否绑卡
     */
    public static final String QUERY_BIND_CARD_LIST = XIAO_MA_BANK_HOST_URL + "queryBindCardList.do";
    /**
     * 查询连连用户是否绑卡
     */
    public static final String QUERY_LL_BINDCARD_LIST = XIAO_MA_BANK_HOST_URL + "recharge/llPay/all.json";
    /**
     * 连连绑卡
     */
    public static final String LL_USER_BANK_CARD = "https://yintong.com.cn/traderapi/userbankcard.htm";
    /**
     * 连连银行卡卡bin查询
     */
    public static final String LL_QUERY_CARD_BIN = "https://yintong.com.cn/traderapi/bankcardquery.htm";
    /**
     * 绑定银行卡
     */
    public static final String TO_BIND_CARD = XIAO_MA_BANK_HOST_URL + "bankcard/toBindBankCard.json";
    /**
     * 解绑银行卡
     */
    public static final String TO_UNBIND_CARD = XIAO_MA_BANK_HOST_URL + "bankcard/toUnBindBankCard.json";
    /**
     * 银行卡集合
     */
    public static final String GET_BANK_LIST = XIAO_MA_BANK_HOST_URL + "recharge/getBankList.json";
    /**
     * 交易状态查询
     */
    public static final String CHECK_BSB_TRANSACTION_ORDER = XIAO_MA_BANK_HOST_URL + "bankcard/getTransactionRecord.json";
    /**
     * 获取锁定盈
     */
    public static final String GET_PLAN_SUMMARY = XIAO_MA_BANK_HOST_URL + "plan/getPlanSummary.do";
    /**
     * 获得大额充值数据
     */
    public static final String LARGE_RECHARGE = XIAO_MA_BANK_HOST_URL + "static/rechargeLarge?requestSource=3";
    /**
     * 小马金融锁定盈计划接口
     */
    public static final String GO_PLAN = XIAO_MA_BANK_HOST_URL + "plan/goplan.do";
    /**
     * 交易进度
     */
    public static final String GET_JOIN_PLAN_LIST = XIAO_MA_BANK_HOST_URL + "plan/getUserPlanSummary.do";
    /**
     * 取消锁定盈交易
     */
    public static final String CANCEL_PLAN = XIAO_MA_BANK_HOST_URL + "plan/cancelPlan.do";
    /**
     * Shares the plan/ prefix with CANCEL_PLAN but ends at cancelDeal.do.
     */
    public static final String CANCEL_PLAN_DETAIL = XIAO_MA_BANK_HOST_URL + "plan/cancelDeal.do";
    /**
     * 可转让债权列表
     */
    public static final String TRANSFER_ABLE_DEBT_LIST = XIAO_MA_BANK_HOST_URL + "assignment/user/negotiable/list.json";
    /**
     * 已转让债权列表
     */
    public static final String TRANSFERRED_DEBT_LIST = XIAO_MA_BANK_HOST_URL + "assignment/user/negotiated/list.json";
    /**
     * 已购买债权列表
     */
    public static final String PURCHASED_DEBT_LIST = XIAO_MA_BANK_HOST_URL + "assignment/user/buy/list.json";
    /**
     * 取消申请债权
     */
    public static final String CANCEL_APPLY_DEBT = XIAO_MA_BANK_HOST_URL + "assignment/user/cancel.json";
    /**
     * 获取转让债权信息
     */
    public static final String GET_ASSIGNMENT_DETAIL = XIAO_MA_BANK_HOST_URL + "assignment/sale/info.json";
    /**
     * Not under assignment/sale/ like GET_ASSIGNMENT_DETAIL; it resolves to
     * assignment/creditAuthority.json.
     */
    public static final String GET_ASSIGNMENT_DETAIL_NEW = XIAO_MA_BANK_HOST_URL + "assignment/creditAuthority.json";
    /**
     * 提交申请债权转让
     */
    public static final String ADD_ASSIGNMENT_DEBT = XIAO_MA_BANK_HOST_URL + "assignment/user/sale.json";
    /**
     * 购买竞拍债权
     */
    public static final String BUY_AUCTING_DEBT = XIAO_MA_BANK_HOST_URL + "assignment/user/buy.json";
    /**
     * 竞拍债权信息
     */
    public static final String AUCTING_DEBT_DETAIL = XIAO_MA_BANK_HOST_URL + "assignment/buy/check.json";

    /**
     * 获取理财计划信息
     */
    public static final String GET_COMBINATION_LIST = XIAO_MA_BANK_HOST_URL + "borrow/xmedList.json";
    /**
     * 获取理财计划详情
     */
    public static final String GET_COMBINATION_INFO_LIST = XIAO_MA_BANK_HOST_URL + "invest/scatter/XMEDdetail.json";

    /**
     * invest/summit.json; the XMED variant is BORROW_ADD_INVEST_NEW.
     */
    public static final String BORROW_ADD_INVEST = XIAO_MA_BANK_HOST_URL + "invest/summit.json";
    /**
     * General borrow list; the next line is its appointment-only counterpart.
     */
    public static final String GET_INVESTMENT_LIST = XIAO_MA_BANK_HOST_URL + "borrow/list.json";//获得投资列表
    public static final String GET_INVESTMENT_ORDER_LIST = XIAO_MA_BANK_HOST_URL + "borrow/appointmentBorrowList.json";//获得投资列表——预约类的
    /**
     * Code check under invest/appointment/.
     */
    public static final String GET_INVESTMENT_ORDER_CHECK = XIAO_MA_BANK_HOST_URL + "invest/appointment/checkCode.json";
    /**
     * Same string as GET_QRTB_DYY, invest/summitXMED.json.
     */
    public static final String BORROW_ADD_INVEST_NEW = XIAO_MA_BANK_HOST_URL + "invest/summitXMED.json";
    /**
     * Root-level .do payment confirmation.
     */
    public static final String CONFIRM_PAY = XIAO_MA_BANK_HOST_URL + "confirmPay.do";
    /**
     * check/ prefix, like the other verification-code endpoints.
     */
    public static final String SEND_SMS_WITH_VERIFY = XIAO_MA_BANK_HOST_URL + "check/appFindPasswordPhoneVerificationCode.json";

    /*定存宝申购*/
    public static final String CREATE_PLAN = XIAO_MA_BANK_HOST_URL + "plan/create.do";
    //点券兑换
    public static final String MY_COUPON_EXCHANGE = XIAO_MA_BANK_HOST_URL + "user/coupon/exchange.json";
    //历史张数查询
    public static final String MY_COUPON_COUNT_PAST = XIAO_MA_BANK_HOST_URL + "user/coupon/getAllCount.json";
    //现有张数查询
    public static final String MY_COUPON_COUNT = XIAO_MA_BANK_HOST_URL + "user/coupon/getOwnedCouponCount.json";
    //优惠券列表
    public static final String FINANCE_MY_COUPON_NO = XIAO_MA_BANK_HOST_URL + "user/coupon/list.json";
    //已使用优惠券列表
    public static final String FINANCE_MY_COUPON1 = XIAO_MA_BANK_HOST_URL + "user/coupon/usedList.json";
    //领取优惠券
    public static final String FINANCE_MY_COUPON_EXCANGE = XIAO_MA_BANK_HOST_URL + "user/coupon/fetch.json";
    //自动投标
    public static final String AUTO_INVEST = XIAO_MA_BANK_HOST_URL + "automatic/save.json";
    /**
     * Closes auto-invest; CLOSE_AUTO_INVEST_QUERY_NEW is the closeNew.json variant.
     */
    public static final String CLOSE_AUTO_INVEST_QUERY = XIAO_MA_BANK_HOST_URL + "automatic/close.json";
    /**
     * Query member of the automatic/ group.
     */
    public static final String AUTO_INVEST_QUERY = XIAO_MA_BANK_HOST_URL + "automatic/query.json";
    /**
     * check/ prefix for the auto-invest SMS code; the _NEW variant is under a different path.
     */
    public static final String AUTO_INVEST_PHONE_MESSAGE_CODE = XIAO_MA_BANK_HOST_URL + "check/automaticPhoneVerificationCode.json";
    /**
     * Product-info lookup under automatic/.
     */
    public static final String AUTO_QUERY_PRO_INFO = XIAO_MA_BANK_HOST_URL + "automatic/queryProInfo.json";
    /**
     * saveAutomatic.json, where the older AUTO_INVEST uses save.json.
     */
    public static final String AUTO_INVEST_NEW = XIAO_MA_BANK_HOST_URL + "automatic/saveAutomatic.json";
    /**
     * Resolves to file/openAxqAccountOrSms.json, not a check/ path like
     * AUTO_INVEST_PHONE_MESSAGE_CODE.
     */
    public static final String AUTO_INVEST_PHONE_MESSAGE_CODE_NEW = XIAO_MA_BANK_HOST_URL + "file/openAxqAccountOrSms.json";
    /**
     * queryNew.json, the counterpart of AUTO_INVEST_QUERY.
     */
    public static final String AUTO_INVEST_QUERY_NEW = XIAO_MA_BANK_HOST_URL + "automatic/queryNew.json";
    /**
     * closeNew.json, the counterpart of CLOSE_AUTO_INVEST_QUERY.
     */
    public static final String CLOSE_AUTO_INVEST_QUERY_NEW = XIAO_MA_BANK_HOST_URL + "automatic/closeNew.json";

    /**
     * Start of a run of root-level .do endpoints ending with REDEEM_FUND.
     */
    public static final String GET_INVEST_BACK = XIAO_MA_BANK_HOST_URL + "queryInvestBack.do";
    public static final String CANCEL_AUTO_BUY_FUND = XIAO_MA_BANK_HOST_URL + "cancelAppAutoBuyFund.do";
    /**
     * Resolves to frontAppMyFundForTp.do despite the redeem name.
     */
    public static final String REDEEM_FUND_ENTER = XIAO_MA_BANK_HOST_URL + "frontAppMyFundForTp.do";
    public static final String LIST_TRANSFERRED_DEBT = XIAO_MA_BANK_HOST_URL + "listTransferredDebt.do";
    public static final String SAVE_APP_BUY_FUND = XIAO_MA_BANK_HOST_URL + "saveAppBuyFund.do";
    /**
     * Root-level .do debt query, apart from the assignment/ .json lists.
     */
    public static final String QUERY_ENABLE_DEBT = XIAO_MA_BANK_HOST_URL + "queryEnableDebt.do";
    public static final String SELF_APP_BUY_FUND = XIAO_MA_BANK_HOST_URL + "selfAppBuyFund.do";
    /**
     * Path is fundAppTwoPeriodRedeem.do.
     */
    public static final String REDEEM_FUND = XIAO_MA_BANK_HOST_URL + "fundAppTwoPeriodRedeem.do";

    /**
     * Uses invest/scattered/ with a trailing d, a different prefix from the invest/scatter/
     * endpoints.
     */
    public static final String HOME_BORROW_HASPAY_DETAIL = XIAO_MA_BANK_HOST_URL + "invest/scattered/detail.json";


    //基金相关-----------------------------------基金
    public static final String QUERY_FUND_LIST = XIAO_MA_BANK_HOST_URL + "support/mySupportInvestList.json"; //支持的基金列表
    /**
     * No file extension, unlike QUERY_FUND_LIST above.
     */
    public static final String SUPPORT_DETAIL = XIAO_MA_BANK_HOST_URL + "support/groupBorrowList"; //支持的基金详情列表
    /**
     * No extension, and the path is spelled supprotDetail exactly as the server route is written
     * here.
     */
    public static final String SUPPORT_DETAIL_ALONE = XIAO_MA_BANK_HOST_URL + "support/supprotDetail"; //支持的基金详情
    /**
     * Contract download under borrow/, the last constant in the class.
     */
    public static final String DOWNLOAD_CONTRACT = XIAO_MA_BANK_HOST_URL + "borrow/downloadContract.json"; //合同下载

}

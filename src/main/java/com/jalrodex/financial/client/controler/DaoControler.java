/*
 * Routes the client's server requests through one shared object and hands each outcome back to
 * every registered screen. A request method first checks the network (a few check login input
 * instead). It then either queues work on a cached thread pool or, in most methods, reports a null
 * result at once with status 2 or 100. Queued work either calls a Dao and parser itself, or passes
 * an operation id to HttpConnectionHelper, whose callback onRequestHttpResult builds the result
 * list. Replies are posted as a Message to mHandler, which hands list, id, status and extra value
 * to onResponseResult, and that forwards them to each listener in the shared list.
 */
package com.jalrodex.financial.client.controler;

import com.jalrodex.financial.client.constants.ConstantUrl;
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
import com.jalrodex.financial.client.dao.AssignmentDetailDao;
import com.jalrodex.financial.client.dao.AuctingDebtDetailDao;
import com.jalrodex.financial.client.dao.AutoAuthorizationDao;
import com.jalrodex.financial.client.dao.ChangeUnderlyingDao;
import com.jalrodex.financial.client.dao.CouponDetailDao;
import com.jalrodex.financial.client.dao.CreatePlanDao;
import com.jalrodex.financial.client.dao.DownLoadContractDao;
import com.jalrodex.financial.client.dao.FeedBackDao;
import com.jalrodex.financial.client.dao.GetCalendarListDao;
import com.jalrodex.financial.client.dao.MyCouponCountDao;
import com.jalrodex.financial.client.dao.MyCouponDao;
import com.jalrodex.financial.client.dao.MyCouponExchangeDao;
import com.jalrodex.financial.client.dao.QueryUserCePingDao;
import com.jalrodex.financial.client.dao.SumblinationInfoDao;
import com.jalrodex.financial.client.info.FeedBackResultInfo;
import com.jalrodex.financial.client.dao.FundDetailDao;
import com.jalrodex.financial.client.dao.FundTransRecordListDao;
import com.jalrodex.financial.client.dao.GestureCheckDao;
import com.jalrodex.financial.client.dao.GestureCreateDao;
import com.jalrodex.financial.client.dao.GestureDeleteDao;
import com.jalrodex.financial.client.dao.GetCouponShareDao;
import com.jalrodex.financial.client.dao.GetJoinPlanListDao;
import com.jalrodex.financial.client.dao.GetPlanSummaryDao;
import com.jalrodex.financial.client.dao.HomeBorrowPayDetailDao;
import com.jalrodex.financial.client.dao.ImageBinderDao;
import com.jalrodex.financial.client.dao.InvestBackDao;
import com.jalrodex.financial.client.dao.InvestBackDetailDao;
import com.jalrodex.financial.client.dao.InvestedProductDao;
import com.jalrodex.financial.client.dao.InvestmentDao;
import com.jalrodex.financial.client.dao.MyCouponNoUseDao;
import com.jalrodex.financial.client.dao.GetLLOrderNODao;
import com.jalrodex.financial.client.dao.GetRestAmountDao;
import com.jalrodex.financial.client.dao.LLCardBinFirstSetp;
import com.jalrodex.financial.client.dao.LLGetBindCardListFirstSetp;
import com.jalrodex.financial.client.dao.LLPayFirstSetp;
import com.jalrodex.financial.client.dao.LLQueryCardBinDao;
import com.jalrodex.financial.client.dao.ListTransferredDebtDao;
import com.jalrodex.financial.client.dao.LogoutDao;
import com.jalrodex.financial.client.dao.MediaReportDao;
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
import com.jalrodex.financial.client.dao.GoToInvestDao;
import com.jalrodex.financial.client.dao.InvestConfirmDao;
import com.jalrodex.financial.client.dao.InvistFriendDao;
import com.jalrodex.financial.client.dao.IsShowAdverDao;
import com.jalrodex.financial.client.dao.ListenerDM;
import com.jalrodex.financial.client.dao.MobileWebPayDao;
import com.jalrodex.financial.client.info.MobileWebPayResultInfo;
import com.jalrodex.financial.client.data.CurrentUserLoginData;
import com.jalrodex.financial.client.info.AppUpdateResultInfo;
import com.jalrodex.financial.client.info.BalanceMoneyInfo;
import com.jalrodex.financial.client.info.CancelPlanDetailResultInfo;
import com.jalrodex.financial.client.info.CheckLoginNameResultInfo;
import com.jalrodex.financial.client.info.CreatePlanResultInfo;
import com.jalrodex.financial.client.info.EnterAppResultInfo;
import com.jalrodex.financial.client.info.FriendInviteResultInfo;
import com.jalrodex.financial.client.info.FrontDeptMarketResultInfo;
import com.jalrodex.financial.client.info.FundDetailResultInfo;
import com.jalrodex.financial.client.info.FundSelfBuyResultInfo;
import com.jalrodex.financial.client.info.FundTransRecordListResultInfo;
import com.jalrodex.financial.client.info.GetCouponShareInfoResultInfo;
import com.jalrodex.financial.client.info.GoPlanResultInfo;
import com.jalrodex.financial.client.info.ImageResultInfo;
import com.jalrodex.financial.client.info.InvestedProductResultInfo;
import com.jalrodex.financial.client.info.InvestmentDetailResultInfo;
import com.jalrodex.financial.client.info.InvestmentRecordResultInfo;
import com.jalrodex.financial.client.info.InvestmentResultInfo;
import com.jalrodex.financial.client.info.IsRefereeResultInfo;
import com.jalrodex.financial.client.info.JoinPlanResultInfo;
import com.jalrodex.financial.client.info.LoginResultInfo;
import com.jalrodex.financial.client.info.MyAccountResultInfo;
import com.jalrodex.financial.client.info.MyCounponResultInfo;
import com.jalrodex.financial.client.info.PlanSummaryResultInfo;
import com.jalrodex.financial.client.info.ReceiveCouponResultInfo;
import com.jalrodex.financial.client.info.RechangeResultInfo;
import com.jalrodex.financial.client.info.RechargeRecordResultInfo;
import com.jalrodex.financial.client.info.RedeemFundEnterResultInfo;
import com.jalrodex.financial.client.info.RedeemFundResultInfo;
import com.jalrodex.financial.client.info.RegisterResultInfo;
import com.jalrodex.financial.client.info.RestAmountResultInfo;
import com.jalrodex.financial.client.info.SendSmsWithVerifyResultInfo;
import com.jalrodex.financial.client.info.ServerInfoResultInfo;
import com.jalrodex.financial.client.info.ShareSuccessResultInfo;
import com.jalrodex.financial.client.info.SpecialInvestmentResultInfo;
import com.jalrodex.financial.client.info.TransferredDebtResultInfo;
import com.jalrodex.financial.client.info.UseCouponResultInfo;
import com.jalrodex.financial.client.info.YouYangLoginResultInfo;
import com.jalrodex.financial.client.dao.AutoInvestSendSmsDao;
import com.jalrodex.financial.client.dao.AutoQueryProInfo;
import com.jalrodex.financial.client.dao.QueryAllBanksLogoDao;
import com.jalrodex.financial.client.dao.QueryBindCardListDao;
import com.jalrodex.financial.client.dao.QueryUserBankCardsDao;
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
import com.jalrodex.financial.client.dao.AutoLoginDao;
import com.jalrodex.financial.client.dao.LoginDao;
import com.jalrodex.financial.client.dao.ValidateUserDao;
import com.jalrodex.financial.client.dao.WithdrawActionDao;
import com.jalrodex.financial.client.dao.WithdrawForHbaoDao;

/**
 * Acts both as the facade that screens call and as the callback target for HttpConnectionHelper,
 * so one instance receives every raw response it starts. Results are told apart only by the
 * integer operation id that travels with them. The constants below name most of those ids, while
 * many methods pass the same numbers as literals. A listener registered through getInstance
 * receives every result, not just the results of its own calls, so it has to filter by id.
 */
public class DaoControler implements RequestResultListener, HttpConnectionHelper.HttpConnectionHelperListener {
	private static final String TAG = DaoControler.class.getSimpleName();
	/**
	 * Created lazily by getInstance and not reassigned once set; every caller shares it, and with
	 * it the executor, the handler and the listener list.
	 */
	private static DaoControler mControler;
	/**
	 * Static, but assigned in the private constructor, so it exists only after getInstance has
	 * built the instance. A cached pool runs each queued request on an idle or a new thread, so
	 * several requests can be in flight together and their replies can arrive in any order.
	 */
	private static ExecutorService mExecutorService;
	/**
	 * The Message.what used for worker-posted results. The handler passes what on as the status,
	 * so 1 is the status listeners see for these replies. It shares the value 1 with
	 * NET_USER_LOGIN_ACTION_ID, but the two sit in different fields of a message (what versus
	 * arg1), so they do not clash.
	 */
	public static final int HANDLER_REQUEST_NET_RESULT_WHAT = 1;
	/**
	 * Operation id that userLogin gives to request2; case 1 in onRequestHttpResult parses it with
	 * parseLoginResult, or builds a LoginResultInfo carrying the raw text when isOnline is not 1.
	 */
	public final static int NET_USER_LOGIN_ACTION_ID = 1;// 登陆
	/**
	 * userLoginAuto reports under NET_USER_LOGIN_AUTO_ACTION_ID (21), not under this value.
	 */
	public final static int NET_AUTO_LOGIN_ACTION_ID = 2;// 自动登陆
	/**
	 * loadInvestmentList uses this id only when insuranceFlag equals "1". A flag of "3" maps to
	 * NET_LOAD_INVESTMENT_ACTION_ID_BAO, and any other flag, null included, maps to
	 * NET_LOAD_INVESTMENT_ACTION_ID_NU. The comparison is written as "1".equals(flag), so a null
	 * flag does not throw.
	 */
	public final static int NET_LOAD_INVESTMENT_ACTION_ID = 3;// 获取投资列表
	/**
	 * Case 300 parses this reply with parseInvestmentList and passes the page number from code, so
	 * a listener gets the page back in arg2 as well.
	 */
	public final static int NET_LOAD_INVESTMENT_ACTION_ID_NU = 300;
	public final static int NET_LOAD_INVESTMENT_ACTION_ID_BAO = 301;
	/**
	 * getLogout posts its parsed LogoutInfo under this id, with status 1 from the worker or status
	 * 2 on the offline path.
	 */
	public static final int LOGIN_AUTO = 92;// 自动登录
	/**
	 * getMediaReport posts its parsed list under this id; the page index it was given is not
	 * echoed back.
	 */
	public static final int MEIDA_REPORT = 93;
	public final static int NET_LOAD_INVESTMENT_DETAIL_ACTION_ID = 4;// 获取投资详情
	public static final int NET_GO_TO_INVEST_ACTION_ID = 13;// 去投资
	/**
	 * gotoInvestNew posts under this id, while the plain gotoInvest uses
	 * NET_GO_TO_INVEST_ACTION_ID; both parse with parseGotoInvest.
	 */
	public static final int NET_GO_TO_INVEST_ACTION_ID_EMA = 131;// emaz专属  去投资
	/**
	 * Reply id of the five-argument investConfirm. The six-argument overload, which also takes
	 * userCouponId, uses NET_INVEST_CONFIRM_ACTION_ID_COUPON (86) and parses with
	 * parseInvestConfirm1.
	 */
	public static final int NET_INVEST_CONFIRM_ACTION_ID = 14;// 投资确认  
	public static final int NET_INVEST_CONFIRM_ACTION_ID_COUPON = 86;// 投资确认 
	/**
	 * getNewBankCardInfomation posts its parsed NewUseBankCardResultInfo under this id as a
	 * one-item list.
	 */
	public static final int NET_NEW_USE_BANK_CARD_ACTION_ID = 15;// 新的银行卡
	/**
	 * getInvestedProductCurrent and getInvestedProductHistory both go through getInvestedProduct,
	 * which reports under 74, 75 or 76 rather than under 5 or 6.
	 */
	public final static int NET_LOAD_INVESTED_PRODUCT_CURRENT = 5;// 获取投资列表
	public final static int NET_LOAD_INVESTED_PRODUCT_HISTORY = 6;// 获取投资列表
	public final static int NET_LOAD_MY_ACCOUNT_INFOMATION = 7;// 我的账户信息
	/**
	 * getInvestBack(pageIndex, fundsFlowCode) reports under this id and puts the page index in
	 * arg2.
	 */
	public final static int NET_LOAD_MY_ACCOUNT_INVEST_BACK = 8;// 回收的投资
	/**
	 * getTransRecord reports under this id; arg2 carries the requested page so a list screen can
	 * tell a first page from a later one.
	 */
	public final static int NET_LOAD_MY_ACCOUNT_TRANS_RECORD = 9;// 交易记录
	/**
	 * getInvestBack(id) reports its detail result under this id; the id itself is not echoed back.
	 */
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
	/**
	 * checkAccount reports under this id. Its invalid-input branch sends status 100 and its other
	 * failure branch status 2, both with a null list.
	 */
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
	/**
	 * changePassword requests under this id; case 112 in onRequestHttpResult parses the reply with
	 * parseYouYangLogin.
	 */
	public static final int BSB_CHANGE_PASSWORD = 112;// 更改或重设宝生宝开户密码
	/**
	 * bsbOpen with position 3 requests under this id. Case 111 falls through the later
	 * open-account cases, so its posted list comes from the 1111 block.
	 */
	public static final int BSB_OPEN = 111;// 宝生宝开户
	/**
	 * queryAutoInfo posts its parsed list under this id.
	 */
	public static final int QUERY_AUTO_INVEST = 108;// 查询自动投标信息
	/**
	 * withdrawLine(position) reports under this id for every position; the two-argument overload
	 * uses WITHDRAW_OR_RECHARGE_NEW_NEW instead.
	 */
	public static final int WITHDRAW_OR_RECHARGE = 110;// 充值或取现
	/**
	 * bsbOpen with position 2 requests under this id, and its offline path also reports here when
	 * position is 2.
	 */
	public static final int BSB_OPEN_OHTER = 1111;// 宝生宝开户的第三个
	/**
	 * bsbOpenNew requests under this id, using parameters built from the bank card and phone
	 * number it is given.
	 */
	public static final int BSB_OPEN_NEW = 1112;// 宝生宝开户的第三个
	/**
	 * bsbOpen4 and bsbOpen5 request the same endpoint as bsbOpen under 11114 and 11115; their
	 * position argument is not read.
	 */
	public static final int BSB_OPEN_4 = 11114;
	public static final int BSB_OPEN_5 = 11115;
	/**
	 * Both bsbUnbindCard overloads report under this id, whether they asked for the bind or the
	 * unbind page.
	 */
	public static final int BSB_UNBIND_CARD = 113;// 解绑银行卡
	/**
	 * withdrawLineNew requests under this id.
	 */
	public static final int WITHDRAW_OR_RECHARGE_NEW = 1100;// 充值或取现
	/**
	 * withdrawLine(position, transAmt) reports under this id.
	 */
	public static final int WITHDRAW_OR_RECHARGE_NEW_NEW = 11000;// 充值或取现
	/**
	 * closeAutoMatic and closeAutoMaticNew both post under this id.
	 */
	public static final int CLOSE_QUERY_AUTO_INVEST = 109;// 关闭自动投标信息
	/**
	 * checkTransactionOrder requests under this id; case 114 parses the reply with
	 * parseYouYangLogin.
	 */
	public static final int CHECK_BSB_TRANSACTION_ORDER = 114;// 查询交易订单
	/**
	 * getShadeInfo requests under this id; case 115 builds its list from
	 * NetReponseResultParser.getShadeInfo.
	 */
	public static final int GET_SHADE_INFO = 115;// 查询次数
	
	/**
	 * isShowAdver requests under this id; case 41 parses the reply as an IsRefereeResultInfo.
	 */
	public final static int NET_IS_SHOW_ADVER_CODE_ACTION_ID = 41;// 是否显示广告
	/**
	 * getFundTransList requests under this id, with the page number sent as code and returned in
	 * arg2.
	 */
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
	/**
	 * getSpecailInvest uses this id when isInvestList is true and insuranceFlag is "1". A flag of
	 * "3" gives 791, and any other flag 790. Cases 79, 790 and 791 all parse with
	 * parseInvestmentList and a fixed -1 rather than the page passed in code, but the page still
	 * reaches listeners in arg2.
	 */
	public final static int SPECIAL_OF_INVEST_LIST_ACTION_ID = 79;// 特殊未投资列表
	/**
	 * getCoupon posts under this id with the requested page in arg2.
	 */
	public final static int NET_LOAD_MY_ACCOUNT_COUPON_BACK = 80;// 回收利息的优惠码列表
	/**
	 * getCouponNoUsed and getCouponNoUsed2 both post under this id when isUsed is true, so the two
	 * replies cannot be told apart by id.
	 */
	public final static int NET_LOAD_MY_ACCOUNT_COUPON_NOUSED = 81;// 未使用的券码列表 可以用  回收
	/**
	 * getCouponNoUsed posts under this id when isUsed is false; getCouponNoUsed2 uses
	 * NET_LOAD_MY_ACCOUNT_COUPON_NOUSED_DISABLED2 for the same case.
	 */
	public final static int NET_LOAD_MY_ACCOUNT_COUPON_NOUSED_DISABLED = 82;// 未使用的券码列表 不可用
	/**
	 * getCouponCode posts its parseCouponCode list under this id.
	 */
	public final static int NET_LOAD_MY_ACCOUNT_COUPON_EXCHANGE = 83;// 兑换
	/**
	 * gotoInvest1 posts under this id after the same request and parser as gotoInvest.
	 */
	public final static int NET_LOAD_MY_ACCOUNT_COUPON_CHOOSE = 84;// 选择可用券码列表
	/**
	 * gotoInvestData posts under this id; gotoInvestData2 sends the same request and parse under
	 * NET_LOAD_MY_ACCOUNT_COUPON_DATA2.
	 */
	public static final int NET_LOAD_MY_ACCOUNT_COUPON_DATA = 85;// 我的 优惠劵
	/**
	 * getCouponCash posts its parseCouponExchange list under this id.
	 */
	public final static int NET_MY_COUPON_EXCANGE = 91;// 兑换券码
	public static final int MY_COUPON_COUNT = 87;// 获取我的优惠码数量
	/**
	 * getCouponPastCount posts under this id. getCouponPastCount2, 3 and 4 send the same request
	 * and parse under 882, 883 and 884.
	 */
	public static final int MY_COUPON_COUNT_PAST = 88;// 获取我的优惠码数量
	public static final int MY_COUPON_COUNT_USED = 89;// 获取已使用的优惠码
	public static final int NET_LOAD_MY_ACCOUNT_COUPON_DATA1 = 90;// 我的全部优惠劵
	// 特殊投资列表
	public final static int SPECIAL_OF_INVEST_LIST_ACTION_ID_NU = 790;
	/**
	 * getSpecailInvest uses this id when isInvestList is true and insuranceFlag is "3".
	 */
	public final static int SPECIAL_OF_INVEST_LIST_ACTION_ID_BAO = 791;
	/**
	 * gotoInvest2 and invistFriends both post under this value, so their replies share one id and
	 * both parse with parseGotoInvest.
	 */
	public final static int NET_LOAD_MY_ACCOUNT_COUPON_CHOOSE2 = 844;// 选择可用券码列表
	/**
	 * getCouponNoUsed2 posts under this id when isUsed is false.
	 */
	public final static int NET_LOAD_MY_ACCOUNT_COUPON_NOUSED_DISABLED2 = 821;// 未使用的券码列表 不可用
	/**
	 * gotoInvestData2 posts its chooseCoupon list under this id.
	 */
	public static final int NET_LOAD_MY_ACCOUNT_COUPON_DATA2 = 851;// 我的 优惠劵
	
	/**
	 * getCouponPastCount2 posts its count list under this id.
	 */
	public static final int CHACK_NEW_COUPON2 = 882;
	/**
	 * getCheckNewCoupon posts its checkNewCoupon list under this id.
	 */
	public static final int CHACK_NEW_COUPON = 881;
	/**
	 * getCouponPastCount3 and getCouponPastCount4 post under this id and the next one.
	 */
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
	
	/**
	 * getGestureCheck, getGestureCreate and getGestureDelete post under 95, 94 and 97. All three,
	 * and both closeAutoMatic methods, parse with parseGestureCreate.
	 */
	public static final int GESTURECHECK = 95;// 手势匹配
	public static final int GESTURECREATE = 94;// 手势创建
	public static final int GESTUREUPDATE = 96;// 手势更新
	public static final int GESTUREDELETE = 97;// 手势删除
	
	/**
	 * checkOrderCode posts under this id when isSearch is true and under
	 * NET_INVESTMENT_ORDER_CHACK2 when it is false.
	 */
	public static final int NET_INVESTMENT_ORDER_CHACK = 99; //投资列表在投订单查询
	public static final int NET_INVESTMENT_ORDER_CHACK2 = 929; //投资列表在投订单查询
	/**
	 * loadInvestmentOrderList and loadFuPinList with isOrder true both request under this id; case
	 * 98 parses with parseInvestmentList and the page number from code.
	 */
	public static final int NET_LOAD_INVESTMENT_ORDER_ACTION_ID = 98;// 获取未支付的投资列表订单信息
	//新手专享标
	public static final int NET_INVESTMENT_FUPIN = 100; 
	//新手专享标
	public static final int NET_INVESTMENT_FUPIN1 = 1001; 
	/**
	 * getFuPinProduct requests under this id with the page number as code; case 101 parses with
	 * parseFuPinProduct.
	 */
	public final static int NET_LOAD_FUPIN_PRODUCT_FINISHED_ACTION_ID = 101;// 获取历史新手专享扶贫列表

	/**
	 * youYangLogin requests under this id whatever position it is given; case 102 parses with
	 * parseYouYangLogin.
	 */
	public static final int NET_YOUYANG_LOGIN = 102;// 有样本验证用户登录
	/**
	 * getYYJRPay posts under this id; getYYJRPayNew uses NET_YOUYANG_PAY_NEW. Both parse with
	 * parseYouYangLogin1.
	 */
	public static final int NET_YOUYANG_PAY = 103;// 有样本购买
	public static final int NET_YOUYANG_PAY_NEW = 1031;// 有样本购买
	/**
	 * queryProInfo posts under this id; an invalid-input result from checkNetState is reported
	 * here with status 100.
	 */
	public static final int NET_QUERY_PRO_INFO = 1000;// 查询标详情
	/**
	 * getCombinationDetailInfo posts under this id after parseCombination.
	 * getCombinationDetailInfoNew sends the same request but parses with parseCombinationNew under
	 * NET_SUMBLINATION_INDO_NEW.
	 */
	public final static int NET_SUMBLINATION_INDO = 400;// 获取最新的基础信息
	public final static int NET_SUMBLINATION_INDO_NEW = 4001;// 获取最新的基础信息
	/**
	 * getCalendarList posts its copied calendar list under this id.
	 */
	public static final int GET_CALENDAR_LIST = 105; //日程列表
	public static final int GET_BSB_OPEN_ACCOUNT = 106;//宝生宝查看投资账户接口
	/**
	 * getBankCardList posts its parseBankList result under this id.
	 */
	public static final int NET_GET_BANK_CARD_LIST = 104;//获取用户绑定的银行卡信息
	/**
	 * autoInvest and autoInvestNew both post under this id, and both parse with
	 * parseBuyAuctingDebtInfo.
	 */
	public static final int AUTO_INVEST = 107;//开启自动投标
	/**
	 * balanceOfMoney passes this value as a literal; case 123 in onRequestHttpResult parses it
	 * with parseBalanceMoney.
	 */
	public static final int BALANCE_MONEY = 123;//余额
	/**
	 * getAutoAuthorization posts under this id.
	 */
	public static final int GET_AUTO_AUTHORIZATION = 4555;//获取自动投标授权信息
	
	/**
	 * getAssignmentDetailNew posts under this id, while getAssignmentDetail uses
	 * GET_ASSIGNMENT_DETAIL_CODE_ACTION_ID and also puts the invest id in arg2.
	 */
	public static final int GET_ASSIGNMENT_DETAIL_CODE_ACTION_ID_NEW = 455;//发起申请债权金额
	
	/**
	 * Shares the value 119 with NET_CHANGE_UNDERLYING_DETAIL, so a listener switching on the id
	 * sees both as the same case.
	 */
	public static final int LISTENER_DM = 119;
	
	// 债权最新两条数据
	public static final int NET_CHANGE_UNDERLYING_DETAIL = 119;
	/**
	 * getChangeUnderlying2 posts under this id and getChangeUnderlying under 119; both echo the
	 * caller's target value in arg2.
	 */
	public static final int NET_CHANGE_UNDERLYING_DETAIL2 = 1192;
	
	/**
	 * getUnderlyingDetailInfo posts its parseUnderlyingDetailInfo list under this id.
	 */
	public static final int NET_UNDERLYING_DETAIL_INFO = 120;// 基础资产详情
	/**
	 * downLoadContract posts its contract details under this id.
	 */
	public final static int NET_DOWNlOAD_CONTRACT = 122; // 宝式共赢下载合同
	/**
	 * bandBankCard posts its one-item result list under this id.
	 */
	public final static int NET_BAND_BANKCARD_NO = 121;//易久贷绑定重复银行卡
	
	/**
	 * getCePingInfo posts under this id; getCePingInfoCopy sends the same query under
	 * QUERY_USER_CEPING_COPY.
	 */
	public static final int QUERY_USER_CEPING = 116;// 查询测评结果
	public static final int QUERY_USER_CEPING_COPY = 117;// 查询测评
	/**
	 * updateCePingInfo posts its updateCePing list under this id.
	 */
	public static final int QUERY_USER_CEPING_UPDATE = 118;// 测评更新
	
	/**
	 * Private, so getInstance is the only way to obtain the object and register a listener.
	 */
	private DaoControler() {
		// Creates the pool that request methods queue on. The field is static, so a second
		// construction would replace it, but getInstance constructs only while mControler is null.
		mExecutorService = Executors.newCachedThreadPool();
	}

	private static Map<String,RequestResultListener> mResultListenerMap = new HashMap<String, RequestResultListener>();
	/**
	 * Every registered listener, in registration order. onResponseResult walks it and calls each
	 * one with each result. getInstance, removeListener and onResponseResult all touch it under
	 * objLock.
	 */
	private static List<RequestResultListener> mResultListenerList = new ArrayList<RequestResultListener>();
	/**
	 * Lock shared by registration, removal and delivery, so the list is not changed while another
	 * thread is adding, removing or walking it.
	 */
	private static Object objLock = new Object();
	public static void clearAllListeners() {
		mResultListenerMap.clear();
	}

	/**
	 * 单例获取DaoControler
	 * @param listener
	 * @return
	 */
	public static DaoControler getInstance(RequestResultListener listener) {
		// Registration happens on every call, before the instance check, so any screen that asks
		// for the controller stays subscribed to all later results until removeListener. The
		// contains check keeps a listener from being added twice, which would make it hear each
		// result twice.
		synchronized (objLock) {
			if (listener != null && !mResultListenerList.contains(listener)) {
				mResultListenerList.add(listener);
			}
		}

		// Built on the first call. The handler field is created together with it and binds to the
		// looper of the thread making that call, so that thread is where results are delivered. On
		// a thread with no looper, the default Handler constructor throws.
		if (mControler == null) {
			mControler = new DaoControler();
		}
		return mControler;
	}

	/**
     * 移除监听回调
     * @param listener
     */
    public static void removeListener(RequestResultListener listener){
        // A null listener is ignored, and removing one that was never added leaves the list as it
        // was.
        synchronized (objLock) {
            if(listener != null){
            	mResultListenerList.remove(listener);
            }
        }
    }
    
    /**
     * The default Handler constructor attaches to the looper of the thread that creates this
     * object. onResponseResult, and through it every listener, therefore runs there and not on the
     * pool threads that produced the reply.
     */
    private Handler mHandler = new Handler()
    {
        // Overrides dispatchMessage, not handleMessage, and passes msg.what on as the status.
        // Every message here is treated as a net result whose action id is in arg1.
        public void dispatchMessage (Message msg) {
            
            // The normal Handler dispatch runs first; the forwarding below then follows for every
            // message, whatever its what value.
            super.dispatchMessage(msg);
            int actionId = msg.arg1;
            int msgFrom = msg.arg2;
            // Unchecked cast: workers post lists of ResultBase, a few built as List<Object>. The
            // order-number failure and any operation without a case in onRequestHttpResult post
            // null, so listeners must accept a null list.
            List<ResultBase> listResult = (List<ResultBase>) msg.obj;
            
                // msg.what carries the status: 1 marks a successful worker request, any other value
                // the state it was posted with. The offline branches report status 2 with a null
                // list instead.
                onResponseResult(listResult, actionId, msg.what,msgFrom);
    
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
    	// Returns whether a request was queued; the outcome itself reaches listeners later through
    	// mHandler.
    	boolean isConnect = false;
    	// checkNetState chooses the path. A result of 1 queues the request on the pool, and any
    	// other value reports failure at once.
    	int checkCode = CheckParamsStateControler.getInstance().checkNetState();
    	CMLog.d(TAG, "loadInvestmentList() checkCode=" + checkCode);
    	
    	if (checkCode == 1) {
	    	isConnect = true;
	        mExecutorService.execute(new Runnable() {
	            
	            @Override
	            public void run() {
	                // Runs on a pool thread. The Dao call blocks until the server answers and
	                // returns the raw reply, which is parsed here rather than in
	                // onRequestHttpResult.
	                String json = AddAssignmentDebtDao.addAssignmentDebt(auctionBasePrice, debtSum, investId, 
	                		debtLimit, cellcode, borrowId, leaveDate, stillInterest, remainPeriod);
	                List<ResultBase> list = NetReponseResultParser.getInstance().parseAddAssignmentDebt(json);
	                Message message = mHandler.obtainMessage(HANDLER_REQUEST_NET_RESULT_WHAT);
	                message.obj = list;
	                // ADD_ASSIGNMENT_DEBT_CODE_ACTION_ID (45). arg2 stays 0, the value an obtained
	                // Message starts with.
	                message.arg1 = ADD_ASSIGNMENT_DEBT_CODE_ACTION_ID;
	                mHandler.sendMessage(message);
	            }
	        });
    	}else{
    		// Offline path: listeners are called at once on the caller's thread, with a null list,
    		// status 2 and extra value 0, before this method returns false.
    		onResponseResult(null, ADD_ASSIGNMENT_DEBT_CODE_ACTION_ID, 2, 0);
    	}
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
        // Same shape as addAssignmentDebt: 1 from checkNetState queues the work and sets the
        // return value to true; anything else reports at once.
        if (checkCode == 1) {
        isConnect = true;
            mExecutorService.execute(new Runnable() {
                @Override
                public void run() {
                    String json = AddBankDao.addbank(bankCode, bankName, cardUserName, cardNo);
                    List<ResultBase> list = new ArrayList<ResultBase>();
                    AddBankResultInfo info = NetReponseResultParser.getInstance().parseAddBank(json);
                    // The request's bankCode, bankName, cardNo and cardUserName are written onto
                    // the parsed info, so a listener can tell which card the reply is about
                    // without keeping its own copy.
                    info.bankCode = bankCode;
                    info.bankName = bankName;
                    info.cardNo = cardNo;
                    info.cardUserName = cardUserName;
                    list.add(info);
                    
                    Message message = mHandler.obtainMessage(HANDLER_REQUEST_NET_RESULT_WHAT);
                    message.obj = list;
                    // NET_ADD_BANK_ACTION_ID (19). addBankAuto reports under the same id, so
                    // listeners handle both through one case.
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
        // Starts true and is cleared only on the offline path, the reverse of addBank, with the
        // same outcome for callers.
        boolean  isConnect = true;
        int checkCode = CheckParamsStateControler.getInstance().checkNetState();
        CMLog.d(TAG, "添加绑定银行:适配连连" + "   bankName=" + bankName +" cardUserName=" +cardUserName +" cardNo="+ cardNo);
        if (checkCode == 1) {
             mExecutorService.execute(new Runnable() {
                @Override
                public void run() {
                    String json = AddBankAutoDao.addbank( bankName, cardUserName, cardNo);
                    List<ResultBase> list = new ArrayList<ResultBase>();
                    AddBankResultInfo info = NetReponseResultParser.getInstance().parseAddBank(json);
                    // Unlike addBank, no bankCode is set here, so that field keeps whatever
                    // parseAddBank put in it.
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
                	// No parsing happens on this path. request2 reports back through
                	// onRequestHttpResult with operation 32, and case 32 wraps parseAppUpdate's
                	// result in a one-item list.
                	String url = "https://a5.finance.example/app/apk/checkUpdate.json";

                    // The final -1 is handed to request2 as the code value; onRequestHttpResult
                    // posts its code argument as arg2, so -1 is the extra value listeners see for
                    // this reply.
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
                	// The Dao builds and sends the request. The reply is parsed with
                	// parseBuyAuctingDebtInfo, the same parser that buyAuctingDebtInfo and
                	// autoInvestNew use.
                	String json = AutoInvestDao.getAssignmentDetailInfo(maxAmount,
                			interestRateAdjustment, agreest, code, openFlag);
                    List<ResultBase> list = NetReponseResultParser.getInstance().parseBuyAuctingDebtInfo(json);
                    Message message = mHandler.obtainMessage(HANDLER_REQUEST_NET_RESULT_WHAT);
                    message.obj = list;
                    // AUTO_INVEST (107). autoInvestNew reports under the same id, so a listener
                    // gets one kind of result for both.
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
    				// All eight arguments go to the Dao. checkCode1 is a request value and is
    				// separate from the local checkCode that holds the network check.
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
                    // Parsed later by case 123 in onRequestHttpResult into a one-item list; 123 is
                    // BALANCE_MONEY.
                    HttpConnectionHelper.request2("https://api.lending.example/user/getBalance/queryBalance.json", "",MyAccountDao.getBalanceMoney1(), DaoControler.this,
                            123, -1);
                }
            });
        } else {
            // The offline path sends status 2 with extra value 2, where most request methods in
            // this class pass 0.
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

                    // Inside run, this String named result shadows the method's boolean result.
                    // The value returned to the caller is still the outer boolean.
                    String result = BandBankCardDao.addbank(bankCard,phoneNumber);
                    // 解析返回json数据
                    ValidateUserResultInfo infoss = NetReponseResultParser.getInstance().bandBankcardNo(result); // 解析结果后的样子
                    List<ResultBase> list = new ArrayList<>();
                    list.add(infoss);

                    // 接收回传数据
                    Message msg = mHandler.obtainMessage(1);
                    msg.obj = list;
                    // 121 is NET_BAND_BANKCARD_NO; the parsed ValidateUserResultInfo is sent as
                    // the only item of the list.
                    msg.arg1 = 121;
                    mHandler.sendMessage(msg);

                }
            });
        } else {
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
                    // 25 is NET_BIND_CARD_PAY_CODE_ACTION_ID; parseBindCardPay supplies the whole
                    // list.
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
                    // 48 is BUY_AUCTING_DEBT_CODE_ACTION_ID.
                    msg.arg1 = 48;
                    // The debt id rides along in arg2, so a listener can match the reply to the
                    // debt that was bought; the offline path sends 0 instead.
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
                    // 46 is CANCEL_APPLY_DEBT_CODE_ACTION_ID. unbindLianlianBankCard posts under
                    // 46 too and uses the same parser, so both replies look the same to a
                    // listener.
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
                    // Goes through request2, so case 39 builds the list with parseRedeemFund; 39
                    // is CANCEL_AUTO_BUY_FUND_CODE_ACTION_ID.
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
                    // Code 0 here, so listeners get 0 in arg2 for this reply. Case 58 parses it
                    // with parseCreatePlan, the same parser used for creating a plan.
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
                    // Uses the same parameter builder as cancelPlan but a different endpoint and
                    // id 59, which case 59 parses with parseCancelPlanDetail.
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
                    // Only positions 3 and 2 send a request, under 111 and 1111 respectively; for
                    // other positions the queued task sends nothing.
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
            // The offline id follows the online choice only for position 2; every other position,
            // 3 included, reports under 111.
            onResponseResult(null, position == 2 ? 1111 : 111, 2, 2);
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
                    // 11114 is BSB_OPEN_4. In onRequestHttpResult that case falls through to the
                    // later open-account blocks, so the list posted comes from the 1111 block
                    // while arg1 stays 11114.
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
                    // 11115 is BSB_OPEN_5; it shares the endpoint and account parameters with
                    // bsbOpen4 and differs only in the id.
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
                    // Builds the parameters from bankCard and phoneNumber, where bsbOpen and its
                    // siblings use getMyAccountParams.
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
                    // isBind true selects the unbind endpoint, false the bind endpoint. Both
                    // branches use the same account parameters and report under 113.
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
                    // Only the bind branch differs from the one-argument overload: there the
                    // parameters are built from bankCard and phoneNumber.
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
        // Gated by checkUserLogin on the name and password rather than by checkNetState. A result
        // of 1 queues the request, 2 reports status 100, and anything else reports status 2.
        int checkCode = CheckParamsStateControler.getInstance().checkUserLogin(userName, password);
        CMLog.d(TAG, "userLogin() checkCode=" + checkCode);
        if (checkCode == 1) {
            mExecutorService.execute(new Runnable() {

                @Override
                public void run() {
                    CMLog.d(TAG, " mExecutorService.execute=");
                    // Only the password is sent; userName takes part in the local check alone.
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
            // Extra value 2 on the offline path, as with the other account-page calls that go
            // through request2.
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
        // Starts false and is set true only after queuing, so the 100 and 2 branches return false
        // without touching it.
        boolean result = false;
        int checkCode = CheckParamsStateControler.getInstance().checkNetState();
        if (checkCode == 1) {
            mExecutorService.execute(new Runnable() {

                @Override
                public void run() {
                    // Case 53 wraps parseCheckLoginName in a one-item list. On a non-online result
                    // it sends a CheckLoginNameResultInfo with code 1 and the raw text after an
                    // error prefix.
                    HttpConnectionHelper.request2("https://api.lending.example/user/register/check/only.json", "",CheckLoginNameDao
                                    .getParams(isLoginName, isEmail, isCellPhone, cellPhone, spaceCellPhone),
                            DaoControler.this, 53, -1);
                }
            });
            result = true;
        } else if (checkCode == 2) {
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
                    // Blocking call on the pool thread; its raw reply is parsed into a single
                    // CheckOldPWDResultInfo and posted under 30.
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
                    // isSearch picks the id: true gives 99 and false gives 929. The invalid-input
                    // and offline branches choose the same way, so a listener always gets the id
                    // its caller asked for.
                    if (isSearch) {
                        msg.arg1 = 99;
                    } else {
                        msg.arg1 = 929;
                    }
                    mHandler.sendMessage(msg);

                }
            });
        } else if (checkCode == 2) {
            onResponseResult(null, isSearch ? 99 : 929, 100, 0); // 参数错误
            result = false;
        } else {
            onResponseResult(null, isSearch ? 99 : 929, 2, 0);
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
                    // Case 114 in onRequestHttpResult parses this with parseYouYangLogin, as it
                    // does the other account-page replies.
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
        int checkCode = CheckParamsStateControler.getInstance().checkNetState();
        CMLog.d(TAG, "loadInvestmentList() checkCode=" + checkCode);
        if (checkCode == 1) {
            mExecutorService.execute(new Runnable() {

                @Override
                public void run() {
                    // Parsed with parseGestureCreate, like the gesture methods, and posted under
                    // 109.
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
        // Returns false whether or not the request was queued, so only the listener callback tells
        // the caller what happened.
        return false;
    }
    /**
     * 取消免密投标
     * @param gesturePassword 手势密码   (验证方式不同)
     */
    public boolean closeAutoMaticNew(final String gesturePassword) {
        int checkCode = CheckParamsStateControler.getInstance().checkNetState();
        CMLog.d(TAG, "loadInvestmentList() checkCode=" + checkCode);
        if (checkCode == 1) {
            mExecutorService.execute(new Runnable() {

                @Override
                public void run() {
                    // Differs from closeAutoMatic only in the Dao method, getGestureCreateInfoNew;
                    // both post under 109.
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

	/**
	 * Joins a plan for tradeAmount through request2; case 56 builds a one-item list with
	 * parseCreatePlan.
	 */
	public boolean createPlan(final String tradeAmount){
		int checkCode = CheckParamsStateControler.getInstance().checkNetState();
		CMLog.d(TAG, "加入马上赚    tradeAmount="+tradeAmount);
		// checkNetState() 返回 1 表示网络可用
		if (checkCode == 1) {
			mExecutorService.execute(new Runnable() {
				@Override
				public void run() {
					// Code 0 is passed, so the reply reaches listeners with 0 in arg2.
					HttpConnectionHelper.request2("https://api.lending.example/plan/create.do",
							"", CreatePlanDao.getInvestmentDetailParams(tradeAmount),
							DaoControler.this, 56, 0);
				}
			});
			return true;
		} else {
			onResponseResult(null, 56, 2, 0);
			return false;
		}
	}


	/**
	 * Fetches contract details for contractNo on a pool thread and posts them under 122. The
	 * return value is false on both paths.
	 */
	public boolean downLoadContract(final String contractNo) {
		int checkCode = CheckParamsStateControler.getInstance().checkNetState();
		if (checkCode == 1) {

			mExecutorService.execute(new Runnable() {
				@Override
				public void run() {
					String contractDetailinfo = DownLoadContractDao
							.getContractInfo(contractNo);
					List<ResultBase> resultList = NetReponseResultParser
							.getInstance().getContractInfoResult(contractDetailinfo);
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
	 * Loads the default-page data with the account parameters. Case 66 wraps parseEnterApp in a
	 * one-item list.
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
	 * Case 67 also uses parseEnterApp, so this reply and enterApp's have the same shape and differ
	 * only in id.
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
	 * Hands the download to HttpConnectionHelper.downFile with the same parameters that appUpdate
	 * builds. Case 33 turns the outcome into an AppUpdateResultInfo with code -1 when isOnline is
	 * 1 and code 1 otherwise.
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

	public boolean feedBackContent(final String content,final String feedType,final String mobilePhone){
		int checkCode = CheckParamsStateControler.getInstance().checkNetState();
		CMLog.d(TAG, "userLogin() checkCode="+checkCode);
		if (checkCode == 1) {
			mExecutorService.execute(new Runnable() {
				@Override
				public void run() {
					// The three arguments are sent as one feedback request; the reply becomes a
					// single FeedBackResultInfo posted under 28.
					String investmentDetail = FeedBackDao.feedBackContent(content,feedType,mobilePhone);
					FeedBackResultInfo feedBack = NetReponseResultParser.getInstance()
							.parseFeedBackContent(investmentDetail);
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
					// The invest id goes to arg2 so the caller can match the reply;
					// getAssignmentDetailNew sends no id back.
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


	public boolean getAssignmentDetailNew(final int investId, final String planServiceFee){
		int checkCode = CheckParamsStateControler.getInstance().checkNetState();
		CMLog.d(TAG, "loadInvestmentList() checkCode="+checkCode);
		if (checkCode == 1) {
			mExecutorService.execute(new Runnable() {
				@Override
				public void run() {
					// Passes planServiceFee as a second argument and parses with
					// parseAssignmentDetailInfoNew; 455 is
					// GET_ASSIGNMENT_DETAIL_CODE_ACTION_ID_NEW.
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
					// The debt id is echoed in arg2, as in buyAuctingDebtInfo; the offline path
					// sends 0.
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
					// 4555 is GET_AUTO_AUTHORIZATION; AutoAuthorizationResult supplies the whole
					// list.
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


	public boolean getBankCardList(){
		int checkCode = CheckParamsStateControler.getInstance().checkNetState();
		CMLog.d(TAG, "loadInvestmentList() checkCode="+checkCode);
		if (checkCode == 1) {
			mExecutorService.execute(new Runnable() {
				@Override
				public void run() {
					// The Dao method lives on MyCouponCountDao; parseBankList builds the list
					// posted under 104.
					String bankCardList = MyCouponCountDao.getBankCardList();
					List<ResultBase> resultList = NetReponseResultParser.getInstance().parseBankList(bankCardList);
					Message msg = mHandler.obtainMessage(1);
					msg.obj = resultList;
					msg.arg1 = 104;
					mHandler.sendMessage(msg);
				}
			});
		} else {
			onResponseResult(null, 104, 2, 0);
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
					// The parsed items are copied into a new list before posting. A null from the
					// parser would make addAll throw on the pool thread, and no message would then
					// be posted.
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


	public boolean getCePingInfo(){
		int checkCode = CheckParamsStateControler.getInstance().checkNetState();
		CMLog.d(TAG, "loadInvestmentList() checkCode="+checkCode);
		if (checkCode == 1) {
			mExecutorService.execute(new Runnable() {
				@Override
				public void run() {
					// Reply parsed with parseCePing and posted under 116 (QUERY_USER_CEPING).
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


	public boolean getCePingInfoCopy(){
		int checkCode = CheckParamsStateControler.getInstance().checkNetState();
		CMLog.d(TAG, "loadInvestmentList() checkCode="+checkCode);
		if (checkCode == 1) {
			mExecutorService.execute(new Runnable() {
				@Override
				public void run() {
					// Same request and parser as getCePingInfo; only the id, 117, differs, so the
					// two replies can be told apart.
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
					// target is not sent to the server; it is echoed in arg2 so the caller can
					// route the reply. The offline path sends 0 instead.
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


	public boolean getCheckNewCoupon(){
		int checkCode = CheckParamsStateControler.getInstance().checkNetState();
		CMLog.d(TAG, "loadInvestmentList() checkCode="+checkCode);
		if (checkCode == 1) {
			mExecutorService.execute(new Runnable() {
				@Override
				public void run() {
					// 881 is CHACK_NEW_COUPON; the whole list comes from checkNewCoupon.
					String checkNewCoupon = MyCouponCountDao.getCheckNewCoupon();
					List<ResultBase> resultList = NetReponseResultParser.getInstance().checkNewCoupon(checkNewCoupon);
					Message msg = mHandler.obtainMessage(1);
					msg.obj = resultList;
					msg.arg1 = 881;
					mHandler.sendMessage(msg);
				}
			});
		} else {
			onResponseResult(null, 881, 2, 0);
		}
		return false;
	}


	public boolean getCombinationDetailInfo(final String combinationName){
		int checkCode = CheckParamsStateControler.getInstance().checkNetState();
		if (checkCode == 1) {
			mExecutorService.execute(new Runnable() {
				@Override
				public void run() {
					String investmentDetailInfo = SumblinationInfoDao.getInvestmentDetailInfo(combinationName);
					// Parsed with parseCombination and posted under 400 (NET_SUMBLINATION_INDO).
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
					// 80 is NET_LOAD_MY_ACCOUNT_COUPON_BACK, with the page in arg2 so a list
					// screen can append or replace.
					msg.arg2 = curPage;
					mHandler.sendMessage(msg);
				}
			});
		} else {
			onResponseResult(null, 80, 2, 0);
		}
		return false;
	}


	public boolean getCouponCash(final String curPage){
		int checkCode = CheckParamsStateControler.getInstance().checkNetState();
		if (checkCode == 1) {
			mExecutorService.execute(new Runnable() {
				@Override
				public void run() {
					// Sends curPage as a string; no page is echoed in arg2 for this reply.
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
			onResponseResult(null, 91, 2, 0);
			return false;
		}
	}


	public boolean getCouponCode(final String curPage){
		int checkCode = CheckParamsStateControler.getInstance().checkNetState();
		CMLog.d(TAG, "loadInvestmentList() checkCode="+checkCode+"  pageIndex="+curPage);
		if (checkCode == 1) {
			mExecutorService.execute(new Runnable() {
				@Override
				public void run() {
					// 83 is NET_LOAD_MY_ACCOUNT_COUPON_EXCHANGE; like getCouponCash, no page is
					// echoed.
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
			onResponseResult(null, 83, 2, 0);
			return false;
		}
	}


	public boolean getCouponDetail(final String receive_id, final String campaignId){
		int checkCode = CheckParamsStateControler.getInstance().checkNetState();
		if (checkCode == 1) {
			mExecutorService.execute(new Runnable() {
				@Override
				public void run() {
					// Code 1 is passed here, so the reply reaches listeners with 1 in arg2. Case
					// 63 parses it with parseTiYanDetailInfo.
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




    public boolean getCouponNoUsed(final boolean isUsed, final int curPage) {
        int checkCode = CheckParamsStateControler.getInstance().checkNetState();
        CMLog.d(TAG, "loadInvestmentList() checkCode=" + checkCode + "  pageIndex=" + curPage);
        if (checkCode == 1) {
            mExecutorService.execute(new Runnable() {
                @Override
                public void run() {
                    String json = MyCouponNoUseDao.getMyAccountInvestBack(isUsed, curPage);
                    List<ResultBase> resultItemList;
                    Message msg = mHandler.obtainMessage(1);
                    // isUsed chooses both the parser and the id: true parses with
                    // parseCouponNoUsed under 81, false with parseCouponNoUsedDisabled under 82.
                    // The page goes to arg2 either way.
                    if (isUsed) {
                        resultItemList = NetReponseResultParser.getInstance().parseCouponNoUsed(json);
                        msg.arg1 = 81;
                    } else {
                        resultItemList = NetReponseResultParser.getInstance().parseCouponNoUsedDisabled(json);
                        msg.arg1 = 82;
                    }
                    msg.obj = resultItemList;
                    msg.arg2 = curPage;
                    mHandler.sendMessage(msg);
                }
            });
        } else {
            // Offline failure is reported under the same code (81 or 82) a success carries.
            // This call runs on the
            // caller's thread before the method returns, unlike the queued success message.
            onResponseResult(null, isUsed ? 81 : 82, 2, 0);
            return false;
        }
        return false;
    }

    public boolean getCouponNoUsed2(final boolean isUsed, final int curPage) {
        int checkCode = CheckParamsStateControler.getInstance().checkNetState();
        CMLog.d(TAG, "loadInvestmentList() checkCode=" + checkCode + "  pageIndex=" + curPage);
        if (checkCode == 1) {
            mExecutorService.execute(new Runnable() {
                @Override
                public void run() {
                    // Uses getMyAccountInvestBack2. A false isUsed reports under 821 instead of
                    // 82, while true still shares 81 with getCouponNoUsed.
                    String json = MyCouponNoUseDao.getMyAccountInvestBack2(isUsed, curPage);
                    List<ResultBase> resultItemList;
                    Message msg = mHandler.obtainMessage(1);
                    if (isUsed) {
                        resultItemList = NetReponseResultParser.getInstance().parseCouponNoUsed(json);
                        msg.arg1 = 81;
                    } else {
                        resultItemList = NetReponseResultParser.getInstance().parseCouponNoUsedDisabled(json);
                        msg.arg1 = 821;
                    }
                    msg.obj = resultItemList;
                    msg.arg2 = curPage;
                    mHandler.sendMessage(msg);
                }
            });
        } else {
            onResponseResult(null, isUsed ? 81 : 821, 2, 0);
            return false;
        }
        return false;
    }

    public boolean getCouponPastCount() {
        int checkCode = CheckParamsStateControler.getInstance().checkNetState();
        CMLog.d(TAG, "loadInvestmentList() checkCode=" + checkCode);
        if (checkCode == 1) {
            mExecutorService.execute(new Runnable() {
                @Override
                public void run() {
                    // All four getCouponPastCount methods send the same count request and use the
                    // same parser; only arg1 differs (88, 882, 883, 884).
                    String json = MyCouponCountDao.getCouponCount();

                    List<ResultBase> resultItemList = NetReponseResultParser.getInstance().parseCouponCount(json);
                    Message msg = mHandler.obtainMessage(1);

                    msg.obj = resultItemList;
                    msg.arg1 = 88;

                    mHandler.sendMessage(msg);
                }
            });
        } else {
            onResponseResult(null, 88, 2, 0);
            return false;
        }
        return false;
    }

    public boolean getCouponPastCount2() {
        int checkCode = CheckParamsStateControler.getInstance().checkNetState();
        CMLog.d(TAG, "loadInvestmentList() checkCode=" + checkCode);
        if (checkCode == 1) {
            mExecutorService.execute(new Runnable() {
                @Override
                public void run() {
                    String json = MyCouponCountDao.getCouponCount();

                    List<ResultBase> resultItemList = NetReponseResultParser.getInstance().parseCouponCount(json);
                    Message msg = mHandler.obtainMessage(1);

                    msg.obj = resultItemList;
                    msg.arg1 = 882;

                    mHandler.sendMessage(msg);
                }
            });
        } else {
            onResponseResult(null, 882, 2, 0);
            return false;
        }
        return false;
    }

    public boolean getCouponPastCount3() {
        int checkCode = CheckParamsStateControler.getInstance().checkNetState();
        CMLog.d(TAG, "loadInvestmentList() checkCode=" + checkCode);
        if (checkCode == 1) {
            mExecutorService.execute(new Runnable() {
                @Override
                public void run() {
                    String json = MyCouponCountDao.getCouponCount();

                    List<ResultBase> resultItemList = NetReponseResultParser.getInstance().parseCouponCount(json);
                    Message msg = mHandler.obtainMessage(1);

                    msg.obj = resultItemList;
                    msg.arg1 = 883;

                    mHandler.sendMessage(msg);
                }
            });
        } else {
            onResponseResult(null, 883, 2, 0);
            return false;
        }
        return false;
    }

    public boolean getCouponPastCount4() {
        int checkCode = CheckParamsStateControler.getInstance().checkNetState();
        CMLog.d(TAG, "loadInvestmentList() checkCode=" + checkCode);
        if (checkCode == 1) {
            mExecutorService.execute(new Runnable() {
                @Override
                public void run() {
                    String json = MyCouponCountDao.getCouponCount();

                    List<ResultBase> resultItemList = NetReponseResultParser.getInstance().parseCouponCount(json);
                    Message msg = mHandler.obtainMessage(1);

                    msg.obj = resultItemList;
                    msg.arg1 = 884;

                    mHandler.sendMessage(msg);
                }
            });
        } else {
            onResponseResult(null, 884, 2, 0);
            return false;
        }
        return false;
    }

    public boolean getCouponShareInfo(final String mobilephone, final String campaignId) {
        int checkCode = CheckParamsStateControler.getInstance().checkNetState();
        if (checkCode == 1) {
            mExecutorService.execute(new Runnable() {
                @Override
                public void run() {
                    String url = "https://api.example/exp/getShareInfo.do";
                    String host = "";
                    Map<String, String> params = GetCouponShareDao.getReceiveCouponParams(mobilephone, campaignId);
                    // Host is passed empty and code 0; case 65 wraps parseGetCouponShareInfo in a
                    // one-item list.
                    HttpConnectionHelper.request2(url, host, params, DaoControler.this, 65, 0);
                }
            });
        } else {
            onResponseResult(null, 65, 2, 0);
            return false;
        }
        return true;
    }

    public boolean getFuPinProduct(final String state, final int curPage) {
        int checkCode = CheckParamsStateControler.getInstance().checkNetState();
        CMLog.d(TAG, "loadInvestmentList() checkCode=" + checkCode);
        if (checkCode == 1) {
            mExecutorService.execute(new Runnable() {
                @Override
                public void run() {
                    String url = "https://api.example/support/mySupportInvestList.json";
                    // request2 gets curPage as code, so case 101 calls parseFuPinProduct with the
                    // page number and listeners receive it in arg2.
                    HttpConnectionHelper.request2(url, "", InvestedProductDao.getInvestedProductParams(state, curPage), DaoControler.this,
                            101, curPage);
                }
            });
        } else {
            return false;
        }
        return true;
    }

    /**
     * 基金详情
     */
    public boolean getFundDetail() {
        int checkCode = CheckParamsStateControler.getInstance().checkNetState();
        CMLog.d(TAG, "loadInvestmentList() checkCode=" + checkCode);
        if (checkCode == 1) {
            mExecutorService.execute(new Runnable() {
                @Override
                public void run() {
                    String url = "https://api.example/fundAppIndex.do";
                    // Case 34 parses with parseFundDetailInfomation. A non-online result becomes a
                    // FundDetailResultInfo with code 1.
                    HttpConnectionHelper.request2(url, "", FundDetailDao.getFundDetailParams(), DaoControler.this,
                            34, -1);
                }
            });
        } else {
            onResponseResult(null, 34, 2, 2);
            return false;
        }
        return true;
    }

    /**
     * 加载月度交易记录
     */
    public boolean getFundTransList(final int pageNum) {
        int checkCode = CheckParamsStateControler.getInstance().checkNetState();
        CMLog.d(TAG, "loadInvestmentList() checkCode=" + checkCode);
        if (checkCode == 1) {
            mExecutorService.execute(new Runnable() {
                @Override
                public void run() {
                    // Id 40 with the page number as code. Case 40 parses with parseFundTransList,
                    // which is not given the page, but the page still comes back in arg2.
                    String url = "https://api.example/support/mySupportInvestList.json";
                    HttpConnectionHelper.request2(url, "", FundTransRecordListDao.getInvestmentParams(pageNum),
                            DaoControler.this, 40, pageNum);
                }
            });
        } else {
            onResponseResult(null, 40, 2, 2);
            return false;
        }
        return true;
    }

    public boolean getGestureCheck(final String gesturePassword) {
        int checkCode = CheckParamsStateControler.getInstance().checkNetState();
        CMLog.d(TAG, "loadInvestmentList() checkCode=" + checkCode);
        if (checkCode == 1) {
            mExecutorService.execute(new Runnable() {
                @Override
                public void run() {
                    // Reply parsed by parseGestureCreate and posted under 95 (GESTURECHECK).
                    String json = GestureCheckDao.getGestureCreateInfo(gesturePassword);

                    List<ResultBase> resultItemList = NetReponseResultParser.getInstance().parseGestureCreate(json);
                    Message msg = mHandler.obtainMessage(1);

                    msg.obj = resultItemList;
                    msg.arg1 = 95;

                    mHandler.sendMessage(msg);
                }
            });
        } else {
            onResponseResult(null, 95, 2, 0);
            return false;
        }
        return false;
    }

    public boolean getGestureCreate(final String gesturePassword) {
        int checkCode = CheckParamsStateControler.getInstance().checkNetState();
        CMLog.d(TAG, "loadInvestmentList() checkCode=" + checkCode);
        if (checkCode == 1) {
            mExecutorService.execute(new Runnable() {
                @Override
                public void run() {
                    // Posted under 94 (GESTURECREATE) after the shared gesture parser.
                    String json = GestureCreateDao.getGestureCreateInfo(gesturePassword);

                    List<ResultBase> resultItemList = NetReponseResultParser.getInstance().parseGestureCreate(json);
                    Message msg = mHandler.obtainMessage(1);

                    msg.obj = resultItemList;
                    msg.arg1 = 94;

                    mHandler.sendMessage(msg);
                }
            });
        } else {
            onResponseResult(null, 94, 2, 0);
            return false;
        }
        return false;
    }

    public boolean getGestureDelete(final String gesturePassword) {
        int checkCode = CheckParamsStateControler.getInstance().checkNetState();
        CMLog.d(TAG, "loadInvestmentList() checkCode=" + checkCode);
        if (checkCode == 1) {
            mExecutorService.execute(new Runnable() {
                @Override
                public void run() {
                    // Posted under 97 (GESTUREDELETE) after the shared gesture parser.
                    String json = GestureDeleteDao.getGestureCreateInfo(gesturePassword);

                    List<ResultBase> resultItemList = NetReponseResultParser.getInstance().parseGestureCreate(json);
                    Message msg = mHandler.obtainMessage(1);

                    msg.obj = resultItemList;
                    msg.arg1 = 97;

                    mHandler.sendMessage(msg);
                }
            });
        } else {
            onResponseResult(null, 97, 2, 0);
            return false;
        }
        return false;
    }

    /**
     * 马上赚方案详情（开启）
     */
    public boolean getGoPlan() {
        int checkCode = CheckParamsStateControler.getInstance().checkNetState();
        if (checkCode == 1) {
            mExecutorService.execute(new Runnable() {
                @Override
                public void run() {
                    String url = "https://api.example/plan/goplan.do";
                    // Uses the same parameter builder as getPlanSummary; case 55 replaces its own
                    // empty list with parseGoPlan's list.
                    Map<String, String> params = GetPlanSummaryDao.getLonginParams();
                    HttpConnectionHelper.request2(url, "", params, DaoControler.this, 55, 0);
                }
            });
        } else {
            onResponseResult(null, 55, 2, 2);
            return false;
        }

        return true;
    }

    public boolean getHomeBorrowDetail(final String iid) {
        int checkCode = CheckParamsStateControler.getInstance().checkNetState();
        if (checkCode == 1) {
            mExecutorService.execute(new Runnable() {
                @Override
                public void run() {
                    String json = HomeBorrowPayDetailDao.getHomeBorrowDetail(iid);
                    // Parsed with parsePaybackRecord and posted under 31
                    // (NET_HOME_BORROW_PAY_DETAIL_CODE_ACTION_ID).
                    List<ResultBase> resultItemList = NetReponseResultParser.getInstance().parsePaybackRecord(json);
                    Message msg = mHandler.obtainMessage(1);
                    msg.obj = resultItemList;
                    msg.arg1 = 31;
                    mHandler.sendMessage(msg);
                }
            });
        } else {
            onResponseResult(null, 31, 2, 0);
            return false;
        }
        return true;
    }

    /**
     * 获取图片列表
     *
     * @return 是否可以连接网络
     */
    public boolean getImageList(final double height, final double width) {
        int checkCode = CheckParamsStateControler.getInstance().checkNetState();
        CMLog.d(TAG, "loadInvestmentList() checkCode=" + checkCode);
        if (checkCode == 1) {
            mExecutorService.execute(new Runnable() {
                @Override
                public void run() {
                    String url = "https://api.example/view/imgSlider.json";
                    String host = "";
                    // height and width become request parameters through ImageBinderDao; case 42
                    // parses the reply with parseImageList.
                    Map<String, String> params = ImageBinderDao.getLonginParams(height, width);

                    HttpConnectionHelper.request2(url, host, params, DaoControler.this, 42, -1);
                }
            });
        } else {
            onResponseResult(null, 42, 2, 2);
            return false;
        }

        return true;
    }

    public boolean getInvestBack(final int id) {
        int checkCode = CheckParamsStateControler.getInstance().checkNetState();
        CMLog.d(TAG, "loadInvestmentList() checkCode=" + checkCode);
        if (checkCode == 1) {
            mExecutorService.execute(new Runnable() {
                @Override
                public void run() {
                    // Parsed with parseInvestDetailBack; the id sent is not returned in arg2.
                    String json = InvestBackDetailDao.getMyAccountInvestBack(id);

                    List<ResultBase> resultItemList = NetReponseResultParser.getInstance().parseInvestDetailBack(json);
                    Message msg = mHandler.obtainMessage(1);

                    msg.obj = resultItemList;
                    msg.arg1 = 900;

                    mHandler.sendMessage(msg);
                }
            });
        } else {
            // Offline failure is reported under code 900, the same arg1 a successful result here
            // arrives with.
            onResponseResult(null, 900, 2, 0);
            return false;
        }
        return true;
    }

    public boolean getInvestBack(final int pageIndex, final String fundsFlowCode) {
        int checkCode = CheckParamsStateControler.getInstance().checkNetState();
        CMLog.d(TAG, "loadInvestmentList() checkCode=" + checkCode);
        if (checkCode == 1) {

            mExecutorService.execute(new Runnable() {
                @Override
                public void run() {
                    // Always passes true as the Dao's first argument. getTransRecord calls the
                    // same Dao with false and parses with parseTransRecord instead.
                    final boolean isBoolean = true;
                    String json = InvestBackDao.getMyAccountInvestBack(isBoolean, pageIndex, fundsFlowCode);

                    List<ResultBase> resultItemList = NetReponseResultParser.getInstance().parseInvestBack(json);

                    Message msg = mHandler.obtainMessage(1);

                    msg.obj = resultItemList;
                    msg.arg1 = 8;
                    msg.arg2 = pageIndex;

                    mHandler.sendMessage(msg);
                }
            });
        } else {
            onResponseResult(null, 8, 2, 0);
            return false;
        }

        return true;
    }

    /**
     * 加载我的账户投资项目列表
     */
    public boolean getInvestedProduct(final int type, final int curPage, final boolean isOld) {
        int checkCode = CheckParamsStateControler.getInstance().checkNetState();
        CMLog.d(TAG, "loadInvestmentList() checkCode=" + checkCode);
        if (checkCode == 1) {
            mExecutorService.execute(new Runnable() {
                @Override
                public void run() {
                    String url;
                    // isOld picks between the two list endpoints; all the wrappers below pass
                    // true.
                    if (isOld) {
                        url = "https://api.example/account/investList.json";
                    } else {
                        url = "https://api.example/support/mySupportInvestList.json";
                    }

                    // type is sent as a string parameter and also chooses the operation id below.
                    Map<String, String> params = InvestedProductDao.getInvestedProductParams(type + "", curPage);
                    // Type 1 reports as 75, 2 as 74 and 3 as 76, and each matching case hands
                    // code, the page, to parseInvestedProduct. Example: type 2 with page 3
                    // requests with id 74 and code 3, so listeners get arg1 74 and arg2 3. Other
                    // types match no case here.
                    switch (type) {
                        case 1:
                            HttpConnectionHelper.request2(url, "", params, DaoControler.this, 75, curPage);
                            break;
                        case 2:
                            HttpConnectionHelper.request2(url, "", params, DaoControler.this, 74, curPage);
                            break;
                        case 3:
                            HttpConnectionHelper.request2(url, "", params, DaoControler.this, 76, curPage);
                            break;
                    }

                }
            });
        } else {
            // The offline ids follow the same mapping, and the page goes out as the extra value,
            // where most offline paths send 0.
            switch (type) {
                case 1:
                    onResponseResult(null, 75, 2, curPage);
                    break;
                case 2:
                    onResponseResult(null, 74, 2, curPage);
                    break;
                case 3:
                    onResponseResult(null, 76, 2, curPage);
                    break;
            }
            return false;
        }

        return true;

    }

    /**
     * Type 2: reported under 74.
     */
    public boolean getInvestedProductBacking(int curPage) {
        return getInvestedProduct(2, curPage, true);
    }

    /**
     * 这个已经被getInvestedProductFunding()取代
     */
    @Deprecated
    public boolean getInvestedProductCurrent(int pageNum) {
        return getInvestedProduct(1, pageNum, true);
    }

    /**
     * Type 3: reported under 76.
     */
    public boolean getInvestedProductFinished(int pageNum) {
        return getInvestedProduct(3, pageNum, true);
    }

    /**
     * 正在进行中的投资项目
     */
    public boolean getInvestedProductFunding(int pageNum) {
        // Type 1: the same call as getInvestedProductCurrent, reported under 75.
        return getInvestedProduct(1, pageNum, true);
    }

    @Deprecated
    public boolean getInvestedProductHistory(int pageNum) {
        return getInvestedProduct(0, pageNum, true);
    }

    public boolean getInvestmentInfoDetail(final int borrowId, final boolean isInvest) {
        int checkCode = CheckParamsStateControler.getInstance().checkNetState();
        CMLog.d(TAG, "loadInvestmentList() checkCode=" + checkCode);
        CMLog.d(TAG, "loadInvestmentList() id=" + borrowId);
        if (checkCode == 1) {
            mExecutorService.execute(new Runnable() {
                @Override
                public void run() {
                    // isInvest is passed through to the Dao unchanged; the reply is parsed with
                    // parseInvestmentDetailInfo.
                    String json = InvestmentDao.getInvestmentDetailInfo(borrowId, isInvest);

                    List<ResultBase> resultItemList = NetReponseResultParser.getInstance().parseInvestmentDetailInfo(json);

                    Message msg = mHandler.obtainMessage(1);

                    msg.obj = resultItemList;
                    msg.arg1 = 4;
                    // The borrow id goes to arg2, so a detail screen can ignore replies for other
                    // items; offline sends 0.
                    msg.arg2 = borrowId;

                    mHandler.sendMessage(msg);
                }
            });
        } else {
            onResponseResult(null, 4, 2, 0);
            return false;
        }

        return true;
    }

    public boolean getInvestmentRecord(final String borrowId, final int pageNum, final boolean isInvest) {
        int checkCode = CheckParamsStateControler.getInstance().checkNetState();
        CMLog.d(TAG, "loadInvestmentRecordList() checkCode=" + checkCode + " borrowId= " + borrowId + " curPage " + pageNum);
        if (checkCode == 1) {
            mExecutorService.execute(new Runnable() {
                @Override
                public void run() {
                    String json = InvestmentDao.getInvestmentDetailInfo(borrowId, pageNum, isInvest);

                    List<ResultBase> resultItemList = NetReponseResultParser.getInstance().parseInvestmentRecord(json);

                    Message msg = mHandler.obtainMessage(1);

                    msg.obj = resultItemList;
                    // Reported under 77 with the page in arg2. This method parses its own reply
                    // with parseInvestmentRecord, the same parser case 77 uses for request2
                    // results.
                    msg.arg1 = 77;
                    msg.arg2 = pageNum;

                    mHandler.sendMessage(msg);
                }
            });
        } else {
            onResponseResult(null, 77, 2, 2);
            return false;
        }
        return true;
    }


    /**
     * 我的马上赚列表
     */
    public boolean getJoinPlanList(final int pageNum, final boolean isEixtList) {
        int checkCode = CheckParamsStateControler.getInstance().checkNetState();
        CMLog.d(TAG, "我的马上赚列表   pageNum=" + pageNum);
        if (checkCode == 1) {
            mExecutorService.execute(new Runnable() {
                @Override
                public void run() {
                    String url = "https://api.example/plan/getUserPlanSummary.do";
                    String host = "";
                    Map<String, String> params = GetJoinPlanListDao.getInvestmentParams(pageNum, isEixtList);
                    // Page number as code. Case 57 parses with parseGetJoinPlanList, and its
                    // failure item sets isHasList to false.
                    HttpConnectionHelper.request2(url, host, params, DaoControler.this, 57, pageNum);
                }
            });
        } else {
            onResponseResult(null, 57, 2, 0);
            return false;
        }
        return true;
    }

	
	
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
            mExecutorService.execute(new Runnable() {
                @Override
                public void run() {
                    // The logout reply is parsed into one LogoutInfo and posted under 92
                    // (LOGIN_AUTO).
                    String response = LogoutDao.getLogout();
                    LogoutInfo logoutInfo = NetReponseResultParser.getInstance().parseLogout(response);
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
	
					// Case 7 parses with parseMyAccountInfomation. Its failure item carries the
					// raw result as msg and the isOnline value as code.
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
					
					Map<String, String> map = MyAccountDao.getMyAccountParams();
	
					// Case 37 parses with parseRedeemEnterFund; the offline path reports status 2
					// with extra value 2.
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
					
					// One NewUseBankCardResultInfo is wrapped in a list and posted under 15.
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
					// Code 0; case 54 wraps parsePlanSummary in a one-item list.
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
					
					// Parsed with parseMediaReport and posted under 93 (MEIDA_REPORT). The return
					// value is false on both paths.
					String response = MediaReportDao.getInvestBack(pageindex);
					List<ResultBase> list = NetReponseResultParser.getInstance().parseMediaReport(response);
					
					Message message = mHandler.obtainMessage(1);
					message.obj = list;
					message.arg1 = 93;
					mHandler.sendMessage(message);
				}
			});
		} else {
			onResponseResult(null, 93, 2, 0);
		}
		
		return false;
	}
	
	
	/**
	 * 获取投资列表、标的详情
	 * 
	 * @return
	 */
	public boolean getSpecailInvest(final int curPage,final int type,final boolean isInvestList,final String insuranceFlag){

        boolean success = false;
        int code = CheckParamsStateControler.getInstance().checkNetState();
        CMLog.d(TAG, "getSpecailInvest() checkCode="+code);
        if(code == 1) {
            mExecutorService.execute(new Runnable() {
                @Override
                public void run() {

                    // Every branch sends the same parameters to the same endpoint; only the
                    // operation id differs, chosen from isInvestList and insuranceFlag. Example:
                    // isInvestList true with flag "3" gives 791, and isInvestList false gives 72
                    // whatever the flag.
                    Map<String, String> map = InvestmentDao.getInvestmentParams(curPage,type,insuranceFlag);
                    if(isInvestList) {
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
            // The offline ids follow the same choice and carry curPage as the extra value.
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
					
					// Passes false as the Dao's first argument, where getInvestBack(pageIndex,
					// fundsFlowCode) passes true, and parses with parseTransRecord.
					String response = InvestBackDao.getMyAccountInvestBack(false,curPage,fundsFlowCode);
					List<ResultBase> list = NetReponseResultParser.getInstance().parseTransRecord(response);
					
					Message message = mHandler.obtainMessage(1);
					message.obj = list;
					message.arg1 = 9;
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
					// Page number as code; case 60 parses with parseRechargeRecordList.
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
					// Cases 49 to 52 all parse with parseListTransferredDebt; only the endpoint
					// and the id separate these four list queries.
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
					// Reported under 50 (TRANSFER_ABLE_DEBT_LIST_CODE_ACTION_ID) with the page in
					// arg2.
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
					// Reported under 52 (TTRANSFERRED_DEBT_LIST_CODE_ACTION_ID) with the page in
					// arg2.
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
					// Reported under 51 (PURCHASED_DEBT_LIST_CODE_ACTION_ID) with the page in
					// arg2.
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
					
					// Case 115 builds the list from NetReponseResultParser.getShadeInfo.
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
					
					// Case 73 wraps parseRestAmount in a one-item list; 73 is REST_AMT_ACTION_ID.
					Map<String, String> map = GetRestAmountDao.getRestAmountParams();

					HttpConnectionHelper
							.request2(
									"https://api.lender.example/credit/restAmt.do",
									"", map, DaoControler.this,
									73, -1);
				}
			});
			
		} else {
			onResponseResult(null, 73, 2, 2);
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

                    // First of two blocking steps on the same pool thread: fetch the order number
                    // for number, user_id and money.
                    String xml1 = GetLLOrderNODao.getInvestmentDetailInfo(number, user_id, money);
                    List<ResultBase> list = NetReponseResultParser.getInstance().parseLLOrderNO(xml1);
                    // When the order lookup parses to null or an empty list, a message with a null
                    // list and status 2 is posted under 836, as the offline path reports.
                    if(list != null && list.size()>0){
                    	// Only the first parsed item is read, and it is cast to
                    	// LLOrderInfoResultInfo.
                    	LLOrderInfoResultInfo info = (LLOrderInfoResultInfo)list.get(0);
                    	// A code of -1 on the order item is the one value that moves on to the
                    	// payment step; any other code is passed straight to the listener.
                    	if(info.code == -1){
                    		// The order's number and createTime feed the payment step together
                    		// with the caller's card data.
                    		String xml4llFirstPay = LLPayFirstSetp.pay("paySign",money, info.number, "2009", number, number, info.createTime, user_id, cardNo, bankName, isInputCardNO,bankCode);
                    		// The payment reply replaces the order list, so the listener receives
                    		// only the second step's result under 836.
                    		list = NetReponseResultParser.getInstance().parseLLFirstPay(xml4llFirstPay, number, idNO);
                    		
                    		Message message = mHandler.obtainMessage(1);
                    		message.obj = list;
                    		message.arg1 = 836;
                    		mHandler.sendMessage(message);
                    		
                    	} else {
                    		CMLog.e(TAG, "LLOrderInfoResultInfo error="+info.code + " msg="+info.msg);
                    		// The failure is repackaged as an LLFirstPayResultInfo, so listeners
                    		// of 836 get one result type on both branches.
                    		LLFirstPayResultInfo resultInfo = new LLFirstPayResultInfo();
                    		resultInfo.code = info.code;
                    		resultInfo.msg = info.msg;
                    		
                    		// Clears and refills the parser's own list, so the message carries
                    		// exactly one item.
                    		list.clear();
                    		list.add(resultInfo);
                    		 Message message = mHandler.obtainMessage(1);
                    		 message.obj = list;
                             message.arg1 = 836;
                             mHandler.sendMessage(message);
                    	}
                    } else {
                    	CMLog.e(TAG, "parseLLOrderNO() = null");
                    	// what 2 here, so the handler reports status 2, the same status the
                    	// offline path uses.
                    	Message message = mHandler.obtainMessage(2);
                    	message.arg1 = 836;
                    	mHandler.sendMessage(message);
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
                	
                	// One-step variant: QueryLLUrlDao returns the reply directly and it goes
                	// straight to the second-step parser.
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
                	
                	// First step: the sign request for number and sign, parsed with
                	// parseLLQueryBindCardListFirstStep.
                	String xml = LLGetBindCardListFirstSetp.queryBindCardList(number, sign);
                	CMLog.d(TAG, "获取绑定卡step1   result="+xml);
                	List<ResultBase> outList = NetReponseResultParser.getInstance().parseLLQueryBindCardListFirstStep(xml);
                	// An empty or null first-step list skips the second request, and that
                	// first-step list is what gets posted.
                	if(outList != null && outList.size()>0){
                		LLBindCardFirstStepResultInfo info = (LLBindCardFirstStepResultInfo)outList.get(0);
                		String url = "https://yintong.com.cn/traderapi/userbankcard.htm";
                		// Parameters for the second request are built from the first-step info and
                		// turned into a string.
                		String params = QueryLLBindCardListDao.getLonginParams(info).toString();
                		String llQueryBindCardList = QueryLLUrlDao.queryBindCardList(params, url);
                		CMLog.d(TAG, "2_llQueryBindCardList="+llQueryBindCardList);
                		// The second-step list replaces the first one, so listeners of 20 get the
                		// card list when both steps ran.
                		outList = NetReponseResultParser.getInstance().parseLLQueryBindCardListSecondStep(llQueryBindCardList);
                		CMLog.d(TAG, "3_llQueryBindCardList="+llQueryBindCardList);
                	}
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
                	
                	// First step of the card lookup, built from the card number and signName.
                	String xml = LLCardBinFirstSetp.queryBindCardList(cardNO, signName);
                	
                	CMLog.d(TAG, "查询卡信息 getLianLianCardBin="+xml);
                	List<ResultBase> outList = NetReponseResultParser.getInstance().parseLLCardBinFirstStep(xml);
                	// As in getLianLianBindCardList, an empty first step posts the first-step list
                	// under 835 without a second request.
                	if(outList != null && outList.size()>0){
                		LLCardBinFirstStepResultInfo info = (LLCardBinFirstStepResultInfo)outList.get(0);
                		String url = "https://yintong.com.cn/traderapi/bankcardquery.htm";
                		// The second request's parameters come from the first-step info, sent as a
                		// string.
                		String params = LLQueryCardBinDao.getLonginParams(info).toString();
                		String llQueryBindCardList = QueryLLUrlDao.queryBindCardList(params, url);
                		// cardNO is passed to the second-step parser along with the reply.
                		outList = NetReponseResultParser.getInstance().parseLLCardBinSecondStep(cardNO,llQueryBindCardList);
                		// This assumes that the first element of a non-empty second-step list is an
                		// LLCardBinSecondStepResultInfo.
                		if(outList != null && outList.size()>0){
                		LLCardBinSecondStepResultInfo info1 = (LLCardBinSecondStepResultInfo)outList.get(0);
						// The card data is saved before the message is posted, so the code
						// handling id 835 can already read it from BankCardDataBindToJalrodex.
						BankCardDataBindToJalrodex.getInstance().saveBankCardDataInfo(info1);
                		}
                		CMLog.d(TAG, "=======cardNO====="+cardNO);
					}

                    // 835 is QUERY_CARD_BIN_CODE_ACTION_ID.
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




    /**
     * pageNum is read inside the Runnable without being declared final, which Java 8 and later
     * allow because it is never reassigned.
     */
    public boolean loadInvestmentList(int pageNum,  final String insuranceFlag){
        boolean isLoading = true;
        int checkCode = CheckParamsStateControler.getInstance().checkNetState();
         CMLog.d(TAG, "我要投标    pageNum="+pageNum);
        if(checkCode == 1){
            mExecutorService.execute(new Runnable(){
                @Override
                public void run() {
                    Map<String, String> params  = InvestmentDao.getInvestmentParam(pageNum, insuranceFlag);
                    // The same endpoint serves all three flags; the id decides which case in
                    // onRequestHttpResult parses the reply. Example: flag "3" with page 2 gives id
                    // 301 and code 2, so parseInvestmentList gets 2.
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
        	// The offline ids follow the same flag mapping, with extra value 0.
        	if ("1".equals(insuranceFlag)) {
        		onResponseResult(null, 3, 2, 0);
        	}else if("3".equals(insuranceFlag)){
        		onResponseResult(null, 301, 2, 0);
        	}else{
        		onResponseResult(null, 300, 2, 0);
        	}
            isLoading = false;
        }
        return isLoading;
    } 
    
    public boolean loadInvestmentOrderList(int pageNum,  final boolean isOrder){
        boolean isLoading = true;
        int checkCode = CheckParamsStateControler.getInstance().checkNetState();
         CMLog.d(TAG, "预约投标    pageNum="+pageNum);
        if(checkCode == 1){
                 mExecutorService.execute(new Runnable(){
                     @Override
                     public void run() {
                    	 // isOrder true asks for the appointment list under 98, false for the
                    	 // support list under 100; case 100 parses with parsePuPinList.
                    	 if (isOrder) {
                    		 HttpConnectionHelper.request2("https://api.lending.example/borrow/appointmentBorrowList.json", "",InvestmentDao.getInvestmentParams(pageNum), DaoControler.this, 98, pageNum);
                    	 }else{
                    		 HttpConnectionHelper.request2("https://api.lending.example/support/supportBorrowList.json", "",InvestmentDao.getInvestmentParams(pageNum), DaoControler.this, 100, pageNum);
                    	 }
                        
                     }
                 });
        }else{
        	isLoading = false;
            onResponseResult(null, isOrder ? 98 : 100, 2, 0);
            
        }
        return isLoading;
    } 
    
	public boolean loadInvestmentListEma(int pageNum, final String insuranceFlag) {
		boolean isLoading = true;
		int checkCode = CheckParamsStateControler.getInstance().checkNetState();
		CMLog.d(TAG, "我要投标    pageNum=" + pageNum);
		if (checkCode == 1) {
			mExecutorService.execute(new Runnable() {
				@Override
				public void run() {
					// 311 is NET_EMA_ACTION_ID; case 311 parses with parseInvestmentList and a
					// fixed -1.
					HttpConnectionHelper.request2("https://api.lending.example/borrow/xmedList.json", "",
							InvestmentDao.getInvestmentParam(pageNum,insuranceFlag), DaoControler.this,
							311, pageNum);
				}
			});
		} else {
			onResponseResult(null, 311, 2, 0);
			isLoading = false;
		}
		return isLoading;
	}
    
	public boolean loadInvestmentListEmaTwo(int pageNum, final String insuranceFlag,final int pageSize) {
		boolean isLoading = true;
		int checkCode = CheckParamsStateControler.getInstance().checkNetState();
		CMLog.d(TAG, "我要投标    pageNum=" + pageNum);
		if (checkCode == 1) {
			mExecutorService.execute(new Runnable() {
				@Override
				public void run() {
					// pageSize is an extra parameter through getInvestmentParamTwo; 312 is
					// NET_EMA_ACTION_ID_TWO.
					HttpConnectionHelper.request2("https://api.lending.example/borrow/xmedList.json", "",
							InvestmentDao.getInvestmentParamTwo(pageNum,insuranceFlag,pageSize), DaoControler.this,
							312, pageNum);
				}
			});
		} else {
			onResponseResult(null, 312, 2, 0);
			isLoading = false;
		}
		return isLoading;
	}
	
	 public boolean loadFuPinList(int pageNum,  final boolean isOrder,final String salesmanNameCode){
	        boolean isLoading = true;
	        int checkCode = CheckParamsStateControler.getInstance().checkNetState();
	         CMLog.d(TAG, "预约投标    pageNum="+pageNum);
	        if(checkCode == 1){
	                 mExecutorService.execute(new Runnable(){
	                     @Override
	                     public void run() {
	                    	 // isOrder true requests the same appointment list as
	                    	 // loadInvestmentOrderList under 98. False adds salesmanNameCode to
	                    	 // the support-list parameters and reports under 1001
	                    	 // (NET_INVESTMENT_FUPIN1).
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
    
	 public boolean loadDeptMarketList(int pageNum){
	        boolean isLoading = true;
	        int checkCode = CheckParamsStateControler.getInstance().checkNetState();
	         CMLog.d(TAG, "市场转让    pageNum="+pageNum);
	        if(checkCode == 1){
	                 mExecutorService.execute(new Runnable(){
	                     @Override
	                     public void run() {
	                    	 // Uses getInvestmentParams1 and id 43; queryEnableDEbt also reports
	                    	 // under 43 from another endpoint, and case 43 parses both with
	                    	 // parseEnableDebt.
	                    	 HttpConnectionHelper.request2("https://api.lending.example/assignment/zone/negotiating/list.json", "",InvestmentDao.getInvestmentParams1(pageNum), DaoControler.this, 43, pageNum);
	             	         
	                     }
	                 });
	        }else {
                    onResponseResult(null, 43, 2, 0);
                    isLoading = false;
            }
	        return isLoading;
	 }
	 
	   public boolean mobileWebPay(final String authphone, final String amount, final String userip,final String terminaltype,final String terminalid,final String userua,final String mobileflag){
	        
	        // Set true only after queuing; the status-100 branch leaves it false.
	        boolean isLoading = false;
	        int checkCode = CheckParamsStateControler.getInstance().checkNetState();
	        CMLog.d(TAG, "userLogin() checkCode="+checkCode);
			if (checkCode == 1) {
				mExecutorService.execute(new Runnable() {

					@Override
					public void run() {
						String result = MobileWebPayDao.mobileWebpay(authphone,amount,userip,terminaltype,terminalid,userua,mobileflag);
						MobileWebPayResultInfo resultInfo = NetReponseResultParser.getInstance().parseMobileWebPay(result);
						// A raw list holding the single parsed MobileWebPayResultInfo, posted
						// under 24.
						List resultList = new ArrayList();	        
						resultList.add(resultInfo);							                
						Message msg = mHandler.obtainMessage(1);
						msg.obj = resultList;
						msg.arg1 = 24; 

						mHandler.sendMessage(msg);
					}
				});

				isLoading = true;
			} else if (checkCode == 2) {
				// A checkNetState result of 2 reports status 100 here instead of 2.
				onResponseResult(null, 24, 100, 0);
			} else {
				onResponseResult(null, 24, 2, 0);
				isLoading = false;
			}

	        return isLoading;
	    
	   }
	   
	   public boolean getYYJRPay(final String amount, final String borrowId, final String orderId, final String refererMobile, final String codeId){
			if (CheckParamsStateControler.getInstance().checkNetState() == 1){
				mExecutorService.execute(new Runnable() {
					
					@Override
					public void run() {
						// Sends the same confirm call as investConfirm but parses with
						// parseYouYangLogin1 and posts under 103. The method returns false on both
						// paths.
						String result = InvestConfirmDao.investConfirm(amount, borrowId, orderId, refererMobile, codeId);
						List<ResultBase> resultList = NetReponseResultParser.getInstance().parseYouYangLogin1(result);
						Message msg = mHandler.obtainMessage(1);
						msg.obj = resultList;
						msg.arg1 = 103;
						mHandler.sendMessage(msg);
					}
				});
			}else{
				onResponseResult(null, 103, 2, 0);
			}
			
			return false;
			
		}
	   
	   public boolean getYYJRPayNew(final String amount, final String borrowId, final String orderId, final String refererMobile, final String codeId,final String combinationName){
			if (CheckParamsStateControler.getInstance().checkNetState() == 1){
				mExecutorService.execute(new Runnable() {
					
					@Override
					public void run() {
						// Adds combinationName to the confirm call and posts under 1031
						// (NET_YOUYANG_PAY_NEW).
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

	   public boolean gotoInvest(final String amount, final String borrowId, final String actualSalesChannels){
	        boolean isLoading = false;
	        int checkCode = CheckParamsStateControler.getInstance().checkNetState();
	        CMLog.d(TAG, "loadInvestmentList() checkCode="+checkCode);
			if (checkCode == 1) {
				mExecutorService.execute(new Runnable() {

					@Override
					public void run() {
						// Parsed with parseGotoInvest and posted under 13
						// (NET_GO_TO_INVEST_ACTION_ID).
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
	    * Posts its reply with arg1 84. The offline path reports under 84 too.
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
				onResponseResult(null, 84, 2, 0);
				isLoading = false;
			}
	        return isLoading;
	    
	    }
	   
	   /**
	    * Posts its reply with arg1 844. The offline path reports under 844 too.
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
				onResponseResult(null, 844, 2, 0);
				isLoading = false;
			}
	        return isLoading;
	    
	    }
	   
	   public boolean gotoInvestData(final String ordId){
	        boolean isLoading = false;
	        int checkCode = CheckParamsStateControler.getInstance().checkNetState();
	        CMLog.d(TAG, "loadInvestmentList() checkCode="+checkCode);
			if (checkCode == 1) {
				mExecutorService.execute(new Runnable() {

					@Override
					public void run() {
						
						// The order id is sent and the reply is parsed with chooseCoupon, posted
						// under 85.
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
				onResponseResult(null, 85, 2, 0);
				isLoading = false;
			}
	        return isLoading;
	    
	    }
	   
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
				onResponseResult(null, 851, 2, 0);
				isLoading = false;
			}
	        return isLoading;
	    
	    }
	   
	   public boolean gotoInvestNew(final String amount, final String borrowId, final String actualSalesChannels){
	        boolean isLoading = false;
	        int checkCode = CheckParamsStateControler.getInstance().checkNetState();
	        CMLog.d(TAG, "loadInvestmentList() checkCode="+checkCode);
			if (checkCode == 1) {
				mExecutorService.execute(new Runnable() {

					@Override
					public void run() {
						// Uses goToInvestNew and posts under 131 (NET_GO_TO_INVEST_ACTION_ID_EMA).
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
	   
	   public boolean investConfirm(final String amount, final String borrowId, final String orderId, final String refererMobile, final String codeId){
	        boolean isLoading = false;
	        int checkCode = CheckParamsStateControler.getInstance().checkNetState();
	        CMLog.d(TAG, "loadInvestmentList() checkCode="+checkCode);
			if (checkCode == 1) {
				mExecutorService.execute(new Runnable() {

					@Override
					public void run() {
						// Five values go to InvestConfirmDao.investConfirm; the reply is parsed
						// with parseInvestConfirm and posted under 14.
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
	    * The offline path reports under 86, the same as its reply.
	    */
	   public boolean investConfirm(final String amount, final String borrowId, final String orderId, final String refererMobile, final String userCouponId, final String codeId){
	        boolean isLoading = false;
	        int checkCode = CheckParamsStateControler.getInstance().checkNetState();
	        CMLog.d(TAG, "loadInvestmentList() checkCode="+checkCode);
			if (checkCode == 1) {
				mExecutorService.execute(new Runnable() {

					@Override
					public void run() {
						// Adds userCouponId and parses with parseInvestConfirm1.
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
				onResponseResult(null, 86, 2, 0);
				isLoading = false;
			}
	        return isLoading;
	    
	    }

	   public boolean invistFriends(){
	        boolean isLoading = true;
	        int checkCode = CheckParamsStateControler.getInstance().checkNetState();
	        CMLog.d(TAG, "loadInvestmentList() checkCode="+checkCode);
			if (checkCode == 1) {
				mExecutorService.execute(new Runnable() {

					@Override
					public void run() {
						// Parsed with parseGotoInvest and posted under 844, the id gotoInvest2
						// also uses.
						String result = InvistFriendDao.invest();
						List<ResultBase> resultList = NetReponseResultParser.getInstance().parseGotoInvest(result);
						Message msg = mHandler.obtainMessage(1);
						msg.obj = resultList;
						msg.arg1 = 844;
						mHandler.sendMessage(msg);
					}
				});
			} else{
				onResponseResult(null, 844, 2, 0);
				isLoading = false;
			}
	        return isLoading;
	    
	    }
    
    public boolean isShowAdver(final int code){
        boolean isLoading = true;
        int checkCode = CheckParamsStateControler.getInstance().checkNetState();
        CMLog.d(TAG, "loadInvestmentList() checkCode="+checkCode);
        if(checkCode == 1){
            mExecutorService.execute(new Runnable(){
                @Override
                public void run() {
                    // code is turned into the request parameters; case 41 builds one
                    // IsRefereeResultInfo from the reply.
                    HttpConnectionHelper.request2("https://api.lending.example/onOff/has_reg_recommend.json", "",IsShowAdverDao.getParams(code), DaoControler.this, 41, -1);
                }
            });
        }else{
            onResponseResult(null, 41, 2, 0);
            isLoading = false;
        }
        return isLoading;
        
    }
    
    public boolean myCounponList(){
        boolean isLoading = true;
        int checkCode = CheckParamsStateControler.getInstance().checkNetState();
        CMLog.d(TAG, "loadInvestmentList() checkCode=" + checkCode);
        if(checkCode == 1){
            mExecutorService.execute(new Runnable(){
                @Override
                public void run() {
                   // Case 61 starts an empty list and replaces it with parseMyCounpon's list when
                   // online; otherwise it adds a MyCounponResultInfo with code 1.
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
     * The user's automatic fund purchase setting, posted under 35.
     */
    public boolean getSelfAppFundInfomation(){
        boolean isLoading = true;
        if(CheckParamsStateControler.getInstance().checkNetState() == 1){
            mExecutorService.execute(new Runnable(){
                @Override
                public void run() {
                   // The endpoint comes from ConstantUrl.SELF_APP_BUY_FUND; case 35 parses with
                   // parseSelfBuyFund and code 0 returns as arg2.
                   HttpConnectionHelper.request2(ConstantUrl.SELF_APP_BUY_FUND, "", MyAccountDao.getMyAccountParams(), DaoControler.this, 35, 0);
                }
            });
        }else{
            onResponseResult(null, 35, 2, 0);
            isLoading = false;
        }
        return isLoading;
    }
    
    public boolean getUnderlyingDetailInfo(final int combinationName){
    	 boolean isLoading = true;
         int checkCode = CheckParamsStateControler.getInstance().checkNetState();
         if(checkCode == 1){
             mExecutorService.execute(new Runnable(){
                 @Override
                 public void run() {
                	 // The int is passed to getInvestmentDetailInfo with isInvest true, the Dao
                	 // that getInvestmentInfoDetail uses, but the reply is parsed with
                	 // parseUnderlyingDetailInfo.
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

    public boolean listenerMD(final String service_type,final String amount, final String remark) {
        boolean isLoading = true;
        int checkCode = CheckParamsStateControler.getInstance().checkNetState();
        CMLog.d(TAG, "loadInvestmentList() checkCode="+checkCode);
        if (checkCode == 1) {
            mExecutorService.execute(new Runnable() {
                @Override
                public void run() {
                    // The worker only calls ListenerDM with the three values and posts no message,
                    // so listeners hear nothing from the online path.
                    ListenerDM.ListenerDM(service_type,amount,remark);
                }
            });
        } else {
            onResponseResult(null, 36, 2, 0);
            isLoading = false;
        }
        return isLoading;
    }



    /**
     * Receives the results of request2 and downFile calls that name this instance as listener.
     * isOnline 1 means result holds a reply to parse, and any other value yields a placeholder
     * item. It does not notify listeners itself; it posts to mHandler. synchronized, so callbacks
     * from several pool threads build their lists one at a time.
     */
    @Override
    public synchronized void onRequestHttpResult(int operation, String result, int isOnline, int code) {

        /**
         * 创建返回数据表
         */
        List resultList = null;
        // Two failure styles appear below. Some cases copy the raw result into msg and isOnline
        // into code; others prefix the message with an error word and set code 1. Listeners also
        // receive isOnline as the status, so they can test that instead of the placeholder's code.
        switch (operation) {
            // 登录
            case 1:

                resultList = new ArrayList<>();
                // The login reply becomes a one-item list; unlike case 21, nothing is saved to
                // CurrentUserLoginData here.
                if (isOnline == 1) {
                    resultList.add(
                            NetReponseResultParser.getInstance().parseLoginResult(result));
                } else {
                    // The placeholder keeps the helper's text in msg, so a screen can show it as
                    // the failure reason.
                    LoginResultInfo info = new LoginResultInfo();
                    info.msg = result;
                    info.code = isOnline;
                    resultList.add(info);
                }

                break;

            /** 首页理财数据 **/
            case 3:
                // code is the page number the caller passed to request2, given to the parser so it
                // can tell which page it built.
                if (isOnline == 1) {

                    resultList = NetReponseResultParser.getInstance()
                            .parseInvestmentList(result, code);
                } else {

                    resultList = new ArrayList<>();
                    InvestmentResultInfo info = new InvestmentResultInfo();
                    info.msg = result;
                    info.code = isOnline;
                    resultList.add(info);
                }
                break;

            // 注册
            case 11:
                resultList = new ArrayList<>();
                if (isOnline == 1) {
                    resultList.add(
                            NetReponseResultParser.getInstance().parseRegisterUserResult(result));
                } else {
                    // Register failures set code 1 regardless of isOnline.
                    RegisterResultInfo info = new RegisterResultInfo();
                    info.msg = "错误" + result;
                    info.code=1;
                    resultList.add(info);
                }
                break;

            // 解析我的账户信息
            case 7:

                if (isOnline == 1) {
                    resultList = NetReponseResultParser
                            .getInstance()
                            .parseMyAccountInfomation(result);
                } else {
                    resultList = new ArrayList<>();
                    MyAccountResultInfo info = new MyAccountResultInfo();
                    info.msg = result;
                    info.code = isOnline;
                    resultList.add(info);
                }

                break;

            // 自动登录
            case 21:
                resultList = new ArrayList<>();
                // The auto-login result is parsed first and saved only when its code is 0.
                if (isOnline == 1) {
                    LoginResultInfo loginInfo = NetReponseResultParser
                            .getInstance()
                            .parseLoginAutoResult(result);
                    // Saving happens before the message is posted, so a listener handling 21
                    // already finds the login data stored.
                    if(loginInfo.code==0){
                        CurrentUserLoginData.getInstance().saveLoginResultInfo(loginInfo);
                    }
                    resultList.add(loginInfo);

                } else {
                    LoginResultInfo info = new LoginResultInfo();
                    info.msg = result;
                    info.code = isOnline;
                    resultList.add(info);
                }
                break;

            // 检查升级
            case 32:
                resultList = new ArrayList<>();
                if (isOnline == 1) {
                    resultList.add(NetReponseResultParser.getInstance().parseAppUpdate(result));
                } else {
                    AppUpdateResultInfo info = new AppUpdateResultInfo();
                    info.msg = result;
                    info.code = isOnline;
                    resultList.add(info);
                }
                CMLog.d(TAG, "检查升级 size=" + resultList.size());
                break;

            case 33:
                resultList = new ArrayList<>();
                AppUpdateResultInfo appUpdateInfo = new AppUpdateResultInfo();
                // For the download, no reply text is kept: code -1 with empty msg on the online
                // value and code 1 otherwise.
                if (isOnline == 1) {
                    appUpdateInfo.msg = "";
                    appUpdateInfo.code = -1;
                } else {
                    appUpdateInfo.msg = "错误";
                    appUpdateInfo.code = 1;
                }
                resultList.add(appUpdateInfo);
                break;

            /**
             * 获取理财详情
             */
            case 34:

                if (isOnline == 1) {
                    resultList = NetReponseResultParser
                            .getInstance().parseFundDetailInfomation(
                                    result);
                } else {
                    FundDetailResultInfo info = new FundDetailResultInfo();
                    resultList = new ArrayList<>();
                    info.msg = "错误" + result;
                    info.code = 1;
                    resultList.add(info);
                }
                break;
            /**
             * 自动购买
             */
            case 35:

                if (isOnline == 1) {
                    resultList = NetReponseResultParser
                            .getInstance().parseSelfBuyFund(result);
                } else {
                    resultList = new ArrayList<>();
                    FundSelfBuyResultInfo info = new FundSelfBuyResultInfo();
                    info.msg = "错误" + result;
                    info.code = 1;
                    resultList.add(info);
                }
                break;

            /**
             * 获取用户的推荐人
             */
            case 41:

                // The list and info are created before the branch, so one item is added on both
                // paths.
                resultList = new ArrayList<>();
                IsRefereeResultInfo isRefereeResultInfo=new IsRefereeResultInfo();
                if (isOnline == 1) {

                    isRefereeResultInfo=NetReponseResultParser.getInstance().parseIsReferee(result);
                    // Forcing msg to "" and code to 0 here changes what is sent. Any code the
                    // parser set never reaches the receiver.
                    isRefereeResultInfo.msg="";
                    isRefereeResultInfo.code=0;
                } else {
                    isRefereeResultInfo.msg = "错误" + result;
                    isRefereeResultInfo.code=1;

                }
                resultList.add(isRefereeResultInfo);
                break;

            /**
             * 获取理财详情中轮播图
             */
            case 42:
                if (isOnline == 1) {
                    resultList = NetReponseResultParser
                            .getInstance().parseImageList(result);
                } else {
                    resultList = new ArrayList<>();
                    ImageResultInfo info = new ImageResultInfo();
                    info.msg = "错误" + result;
                    info.code = 1;
                    resultList.add(info);
                }
                break;

            // 赎回私募
            case 39:
                if (isOnline == 1) {
                    resultList = NetReponseResultParser
                            .getInstance().parseRedeemFund(result);
                } else {
                    resultList = new ArrayList<>();
                    RedeemFundResultInfo info = new RedeemFundResultInfo();
                    info.msg = "错误" + result;
                    info.code = 1;
                    resultList.add(info);
                }
                break;
            // 我的理财记录
            case 40:
                if (isOnline == 1) {
                    resultList = NetReponseResultParser
                            .getInstance().parseFundTransList(result);
                } else {
                    resultList = new ArrayList<>();
                    FundTransRecordListResultInfo info = new FundTransRecordListResultInfo();
                    info.msg = "错误" + result;
                    info.code = 1;
                    resultList.add(info);
                }
                break;

            // 赎回钱
            case 37:
                if (isOnline == 1) {
                    resultList = NetReponseResultParser
                            .getInstance().parseRedeemEnterFund(result);
                } else {
                    resultList = new ArrayList<>();
                    RedeemFundEnterResultInfo info =
                            new RedeemFundEnterResultInfo();
                    info.msg = "错误" + result;
                    info.code = 1;
                    resultList.add(info);
                }
                break;

            // The market list and its failure item, which carries raw text and isOnline, are
            // shared by loadDeptMarketList and queryEnableDEbt.
            case 43:
                // 启用时间段内所有债权
                if (isOnline == 1) {
                    resultList = NetReponseResultParser.getInstance().parseEnableDebt(
                            result);
                } else {
                    resultList = new ArrayList<>();
                    FrontDeptMarketResultInfo reg = new FrontDeptMarketResultInfo();
                    reg.msg = result;
                    reg.code = isOnline;
                    resultList.add(reg);
                }
                break;

            case 49:
                // 债权转入列表
                if (isOnline == 1) {
                    resultList = NetReponseResultParser.getInstance().parseListTransferredDebt(result);
                } else {
                    resultList = new ArrayList<>();
                    TransferredDebtResultInfo info = new TransferredDebtResultInfo();
                    info.msg = result;
                    info.code = isOnline;
                    resultList.add(info);
                }
                break;
            case 50:
                if (isOnline == 1) {
                    resultList = NetReponseResultParser.getInstance().parseListTransferredDebt(result);
                } else {
                    resultList = new ArrayList<>();
                    TransferredDebtResultInfo info = new TransferredDebtResultInfo();
                    info.msg = result;
                    info.code = isOnline;
                    resultList.add(info);
                }
                break;
            case 51:
                if (isOnline == 1) {
                    resultList = NetReponseResultParser.getInstance().parseListTransferredDebt(result);
                } else {
                    resultList = new ArrayList<>();
                    TransferredDebtResultInfo info = new TransferredDebtResultInfo();
                    info.msg = result;
                    info.code = isOnline;
                    resultList.add(info);
                }
                break;
            case 52:
                if (isOnline == 1) {
                    resultList = NetReponseResultParser.getInstance().parseListTransferredDebt(result);
                } else {
                    resultList = new ArrayList<>();
                    TransferredDebtResultInfo info = new TransferredDebtResultInfo();
                    info.msg = result;
                    info.code = isOnline;
                    resultList.add(info);
                }
                break;
            // 注册界面验证唯一性
            case 53:

                CMLog.d(TAG, "注册跳转回调");
                resultList = new ArrayList<>();
                if (isOnline == 1) {
                    resultList.add(NetReponseResultParser
                            .getInstance().parseCheckLoginName(result));

                } else {
                    CheckLoginNameResultInfo info = new CheckLoginNameResultInfo();
                    info.msg = "错误" + result;
                    info.code=1;
                    resultList.add(info);
                }
                break;
            /**
             * 获取理财规划简单信息
             */
            case 54:


                resultList = new ArrayList<>();
                if (isOnline == 1) {
                   resultList.add(NetReponseResultParser.getInstance().parsePlanSummary(result));
                } else {
                    PlanSummaryResultInfo info = new PlanSummaryResultInfo();
                    info.msg = "错误" + result;
                    info.code = 1;
                    resultList.add(info);
                }
                break;
            /**
             * 获取参加我的方案和发起的方案状态
             */
            case 55:


                resultList = new ArrayList<>();
                // The empty list made just above is discarded on the online path and replaced by
                // the parser's list.
                if (isOnline == 1) {
                    resultList= NetReponseResultParser.getInstance().parseGoPlan(result);
                } else {
                    GoPlanResultInfo info = new GoPlanResultInfo();
                    info.msg = "错误" + result;
                    info.code = 1;
                    resultList.add(info);
                }
                break;
            /**
             * 创建方案
             */
            case 56:
                resultList = new ArrayList<>();
                if (isOnline == 1) {
                    resultList.add(NetReponseResultParser.getInstance().parseCreatePlan(result));
                } else {
                    CreatePlanResultInfo info = new CreatePlanResultInfo();
                    info.msg = "错误" + result;
                    info.code = 1;
                    resultList.add(info);
                }
                break;
            /**
             * 获取参加理财方案列表
             */
            case 57:
                if (isOnline == 1) {
                    resultList=NetReponseResultParser.getInstance().parseGetJoinPlanList(result);
                } else {
                    resultList=new ArrayList<>();
                    JoinPlanResultInfo info = new JoinPlanResultInfo();
                    info.msg = "错误" + result;
                    info.code = 1;
                    info.isHasList=false;
                    resultList.add(info);
                }
                break;
            /**
             * 修改方案
             */
            case 58:
                resultList = new ArrayList<>();
                if (isOnline == 1) {
                    resultList.add(NetReponseResultParser.getInstance().parseCreatePlan(result));
                } else {
                    CreatePlanResultInfo info = new CreatePlanResultInfo();
                    info.msg = "错误" + result;
                    info.code = 1;
                    resultList.add(info);
                }
                break;
            /**
             * 作废方案
             */
            case 59:
                resultList = new ArrayList<>();
                if (isOnline == 1) {
                    resultList.add(NetReponseResultParser.getInstance().parseCancelPlanDetail(result));
                } else {
                    CancelPlanDetailResultInfo info = new CancelPlanDetailResultInfo();
                    info.msg = "错误" + result;
                    info.code = 1;
                    resultList.add(info);
                }

                break;
            /**
             * 获取充值记录
             */
            case 60:
                if (isOnline == 1) {
                    resultList=NetReponseResultParser.getInstance().parseRechargeRecordList(result);
                } else {
                    resultList=new ArrayList<>();
                    RechargeRecordResultInfo info = new RechargeRecordResultInfo();
                    info.msg = "错误" + result;
                    info.code = 1;
                    resultList.add(info);
                }
                break;
            /** 获取我的优惠券列表 **/
            case 61:
                // Same pattern as case 55: the fresh list is kept only for the failure item.
                resultList = new ArrayList<>();
                if (isOnline == 1) {
                    resultList=   NetReponseResultParser.getInstance().parseMyCounpon(result);
                } else {
                    MyCounponResultInfo info = new MyCounponResultInfo();
                    info.msg = "错误" + result;
                    info.code = 1;
                    resultList.add(info);
                }
                break;
            /** 领取信封 **/
            case 62:
                resultList = new ArrayList<>();
                if (isOnline == 1) {
                    resultList=   NetReponseResultParser.getInstance().parseReceiveCoupon(result);
                } else {
                    ReceiveCouponResultInfo info = new ReceiveCouponResultInfo();
                    info.msg = "错误" + result;
                    info.code = 1;
                    resultList.add(info);
                }
                break;
            case 63:
                if (isOnline == 1) {
                    resultList = NetReponseResultParser
                            .getInstance().parseTiYanDetailInfo(result);
                } else {
                    resultList = new ArrayList<>();
                    InvestmentDetailResultInfo info = new InvestmentDetailResultInfo();
                    info.msg = "错误" + result;
                    info.code = 1;
                    resultList.add(info);
                }
                break;
            case 64:
                resultList = new ArrayList<>();
                if (isOnline == 1) {
                    resultList.add(NetReponseResultParser.getInstance().parseUseCoupon(result));

                } else {
                    UseCouponResultInfo info = new UseCouponResultInfo();
                    info.msg = "错误" + result;
                    info.code = 1;
                    resultList.add(info);
                }
                break;
            case 65:
                resultList = new ArrayList<>();
                if (isOnline == 1) {
                        resultList.add(NetReponseResultParser.getInstance().parseGetCouponShareInfo(result));

                } else {
                    GetCouponShareInfoResultInfo info = new GetCouponShareInfoResultInfo();
                    info.msg = "错误" + result;
                    info.code = 1;
                    resultList.add(info);
                }
                break;
            case 66:
                resultList = new ArrayList<>();
                if (isOnline == 1) {
                    resultList.add(NetReponseResultParser.getInstance().parseEnterApp(result));

                } else {
                    EnterAppResultInfo info = new EnterAppResultInfo();
                    info.msg = "错误" + result;
                    info.code = 1;
                    resultList.add(info);
                }
                break;
            case 67:
                resultList = new ArrayList<>();
                if (isOnline == 1) {
                    resultList.add(NetReponseResultParser.getInstance().parseEnterApp(result));

                } else {
                    EnterAppResultInfo info = new EnterAppResultInfo();
                    info.msg = "错误" + result;
                    info.code = 1;
                    resultList.add(info);
                }
                break;
            case 68:
                resultList = new ArrayList<>();
                if (isOnline == 1) {
                    resultList.add(NetReponseResultParser.getInstance().parseServerInfo(result));

                } else {
                    ServerInfoResultInfo info = new ServerInfoResultInfo();
                    info.msg = "错误" + result;
                    info.code = 1;
                    resultList.add(info);
                }
                break;

            // 分享成功
            case 70:
                resultList = new ArrayList<>();
                if (isOnline == 1) {
                    resultList.add(NetReponseResultParser.getInstance().parseShareSucess(result));

                } else {
                     ShareSuccessResultInfo info = new  ShareSuccessResultInfo();
                    info.msg = "错误" + result;
                    info.code = 1;
                    resultList.add(info);
                }
                break;

            // 获取朋友邀请信息
            case 71:
                resultList = new ArrayList<>();
                if (isOnline == 1) {
                    resultList=NetReponseResultParser.getInstance().parseMyFriend(result);

                } else {
                      FriendInviteResultInfo info = new  FriendInviteResultInfo();
                    info.msg = "错误" + result;
                    info.code = 1;
                    resultList.add(info);
                }
                break;
            // 获取专场列表
            case 72:
                if (isOnline == 1) {
                    resultList = NetReponseResultParser
                            .getInstance().parseSpecialList(result);
                } else {
                    resultList = new ArrayList<>();
                    SpecialInvestmentResultInfo info = new SpecialInvestmentResultInfo();
                    info.msg = "错误" + result;
                    info.code = 1;
                    resultList.add(info);
                }
                break;
            //获取剩余额度
            case 73:
                 // Rest amount is a single parsed item wrapped in a list.
                 resultList = new ArrayList<>();
                 if (isOnline == 1) {
                    resultList.add(NetReponseResultParser
                             .getInstance().parseRestAmount(result));

                 } else {
                     RestAmountResultInfo info = new RestAmountResultInfo();
                     info.msg = "错误" + result;
                     info.code = 1;
                     resultList.add(info);
                 }
                break;
            //自动投理财
            case 74:
            // Three ids share one parse; code carries the page, and the id stays in arg1 so the
            // listener knows which tab the rows belong to.
            case 75:
            case 76:
                if (isOnline == 1) {
                        resultList = NetReponseResultParser
                                .getInstance().parseInvestedProduct(result, code);
                    } else {
                        resultList = new ArrayList<>();
                        InvestedProductResultInfo info = new InvestedProductResultInfo();
                        info.msg = result;
                        info.code = isOnline;
                        resultList.add(info);
                    }
                break;
            //易宝投资记录
            case 77:
                if (isOnline == 1) {
                        resultList = NetReponseResultParser
                                .getInstance().parseInvestmentRecord(result);
                    } else {
                        resultList = new ArrayList<>();
                        InvestmentRecordResultInfo info = new InvestmentRecordResultInfo();
                        info.msg = result;
                        info.code = isOnline;
                        resultList.add(info);
                    }
                break;
            // 发送短信验证码
            case 78:
                resultList = new ArrayList<>();
                if (isOnline == 1) {
                    resultList.add(NetReponseResultParser.getInstance().parseSendSmsWithVerify(result));
                } else {
                    SendSmsWithVerifyResultInfo info = new SendSmsWithVerifyResultInfo();
                    info.msg = "错误" + result;
                    info.code = 1;
                    resultList.add(info);
                }
                break;
            // The page in code is not passed here; the parser gets -1 while the page still goes
            // out in arg2.
            case 79:
                resultList = new ArrayList<>();
                if (isOnline == 1) {
                    resultList = NetReponseResultParser.getInstance().parseInvestmentList(result, -1);
                } else {
                    InvestmentResultInfo info = new InvestmentResultInfo();
                    info.msg = "错误" + result;
                    info.code = 1;
                    resultList.add(info);
                }
                break;
            case 311:
                resultList = new ArrayList<>();
                if (isOnline == 1) {
                    resultList = NetReponseResultParser.getInstance().parseInvestmentList(result, -1);
                } else {
                    InvestmentResultInfo info = new InvestmentResultInfo();
                    info.msg = "错误" + result;
                    info.code = 1;
                    resultList.add(info);
                }
                break;
            case 312:
                resultList = new ArrayList<>();
                if (isOnline == 1) {
                    resultList = NetReponseResultParser.getInstance().parseInvestmentList(result, -1);
                } else {
                    InvestmentResultInfo info = new InvestmentResultInfo();
                    info.msg = "错误" + result;
                    info.code = 1;
                    resultList.add(info);
                }
                break;
            case 790:
                resultList = new ArrayList<>();
                if (isOnline == 1) {
                    resultList = NetReponseResultParser.getInstance().parseInvestmentList(result, -1);
                } else {
                    InvestmentResultInfo info = new InvestmentResultInfo();
                    info.msg = "错误" + result;
                    info.code = 1;
                    resultList.add(info);
                }
                break;
            case 791:
                resultList = new ArrayList<>();
                if (isOnline == 1) {
                    resultList = NetReponseResultParser.getInstance().parseInvestmentList(result, -1);
                } else {
                    InvestmentResultInfo info = new InvestmentResultInfo();
                    info.msg = "错误" + result;
                    info.code = 1;
                    resultList.add(info);
                }
                break;
            // Appointment list: the page in code goes to parseInvestmentList, as for cases 3, 300
            // and 301.
            case 98:
                if (isOnline == 1) {
                    resultList = NetReponseResultParser
                            .getInstance().parseInvestmentList(result, code);

                } else {
                    resultList = new ArrayList<>();
                    InvestmentResultInfo info = new InvestmentResultInfo();
                    info.msg = result;
                    info.code = isOnline;
                    resultList.add(info);
                }
                break;
            //加入扶贫专场
            case 101:
                // The page in code goes to parseFuPinProduct.
                if (isOnline == 1) {
                    resultList = NetReponseResultParser
                            .getInstance().parseFuPinProduct(result, code);
                } else {
                    resultList = new ArrayList<>();
                    InvestedProductResultInfo info = new InvestedProductResultInfo();
                    info.msg = result;
                    info.code = isOnline;
                    resultList.add(info);
                }
                break;
            //扶贫专场列表
            case 100:
                // Cases 100 and 1001 both use parsePuPinList with the page from code.
                if (isOnline == 1) {
                    resultList = NetReponseResultParser
                            .getInstance().parsePuPinList(result, code);
                } else {
                    resultList = new ArrayList<>();
                    InvestmentResultInfo info = new InvestmentResultInfo();
                    info.msg = result;
                    info.code = isOnline;
                    resultList.add(info);
                }
                break;
            case 1001:
                if (isOnline == 1) {
                    resultList = NetReponseResultParser
                            .getInstance().parsePuPinList(result, code);
                } else {
                    resultList = new ArrayList<>();
                    InvestmentResultInfo info = new InvestmentResultInfo();
                    info.msg = result;
                    info.code = isOnline;
                    resultList.add(info);
                }
                break;
            case 300:
                if (isOnline == 1) {
                    resultList = NetReponseResultParser
                            .getInstance().parseInvestmentList(result, code);
                } else {
                    resultList = new ArrayList<>();
                    InvestmentResultInfo info = new InvestmentResultInfo();
                    info.msg = result;
                    info.code = isOnline;
                    resultList.add(info);
                }
                break;
            case 301:
                if (isOnline == 1) {
                    resultList = NetReponseResultParser
                            .getInstance().parseInvestmentList(result, code);
                } else {
                    resultList = new ArrayList<>();
                    InvestmentResultInfo info = new InvestmentResultInfo();
                    info.msg = result;
                    info.code = isOnline;
                    resultList.add(info);
                }
                break;
            case 102:
                resultList = new ArrayList<>();
                if (isOnline == 1) {
                    resultList.add(NetReponseResultParser.getInstance().parseYouYangLogin(result));
                } else {
                    YouYangLoginResultInfo info = new YouYangLoginResultInfo();
                    info.msg = "错误" + result;
                    info.code = 1;
                    resultList.add(info);
                }
                break;
            // Cases 102, 110, 112, 113, 114, 1100 and 11000 build the same one-item list with
            // parseYouYangLogin, or a YouYangLoginResultInfo with code 1 when the helper did not
            // report 1.
            case 110:
                resultList = new ArrayList<>();
                if (isOnline == 1) {
                    resultList.add(NetReponseResultParser.getInstance().parseYouYangLogin(result));
                } else {
                    YouYangLoginResultInfo info = new YouYangLoginResultInfo();
                    info.msg = "错误" + result;
                    info.code = 1;
                    resultList.add(info);
                }
                break;
            case 112:
                resultList = new ArrayList<>();
                if (isOnline == 1) {
                    resultList.add(NetReponseResultParser.getInstance().parseYouYangLogin(result));
                } else {
                    YouYangLoginResultInfo info = new YouYangLoginResultInfo();
                    info.msg = "错误" + result;
                    info.code = 1;
                    resultList.add(info);
                }
                break;
            case 113:
                resultList = new ArrayList<>();
                if (isOnline == 1) {
                    resultList.add(NetReponseResultParser.getInstance().parseYouYangLogin(result));
                } else {
                    YouYangLoginResultInfo info = new YouYangLoginResultInfo();
                    info.msg = "错误" + result;
                    info.code = 1;
                    resultList.add(info);
                }
                break;
            case 114:
                resultList = new ArrayList<>();
                if (isOnline == 1) {
                    resultList.add(NetReponseResultParser.getInstance().parseYouYangLogin(result));
                } else {
                    YouYangLoginResultInfo info = new YouYangLoginResultInfo();
                    info.msg = "错误" + result;
                    info.code = 1;
                    resultList.add(info);
                }
                break;
            // 获取阴影值
            case 115:
                resultList = new ArrayList<>();
                if (isOnline == 1) {
                    resultList.add(NetReponseResultParser.getInstance().getShadeInfo(result));
                } else {
                    // For operation 115 the failure placeholder is a RechangeResultInfo with the
                    // failure code (1 would mean a notice to show), and success sends whatever
                    // getShadeInfo returns.
                    RechangeResultInfo info = new RechangeResultInfo();
                    info.msg = "错误" + result;
                    info.code = isOnline;
                    resultList.add(info);
                }
                break;

            //获取易宝返回前台充值与查询一体回调接口
            case 123:
                resultList = new ArrayList<>();
                if (isOnline == 1) {
                    resultList.add(NetReponseResultParser.getInstance().parseBalanceMoney(result));
                } else {
                    BalanceMoneyInfo info = new BalanceMoneyInfo();
                    info.msg = "错误" + result;
                    info.code = 1;
                    resultList.add(info);
                }
                break;
            case 1100:
                resultList = new ArrayList<>();
                if (isOnline == 1) {
                    resultList.add(NetReponseResultParser.getInstance().parseYouYangLogin(result));
                } else {
                    YouYangLoginResultInfo info = new YouYangLoginResultInfo();
                    info.msg = "错误" + result;
                    info.code = 1;
                    resultList.add(info);
                }
                break;
            case 11000:
                resultList = new ArrayList<>();
                if (isOnline == 1) {
                    resultList.add(NetReponseResultParser.getInstance().parseYouYangLogin(result));
                } else {
                    YouYangLoginResultInfo info = new YouYangLoginResultInfo();
                    info.msg = "错误" + result;
                    info.code = 1;
                    resultList.add(info);
                }
                break;

            // 以下各请求依次贯穿执行，结果以最后一次解析为准
            case 111:
                resultList = new ArrayList<>();
                if (isOnline == 1) {
                    resultList.add(NetReponseResultParser.getInstance().parseYouYangLogin(result));
                } else {
                    YouYangLoginResultInfo info = new YouYangLoginResultInfo();
                    info.msg = "错误" + result;
                    info.code = 1;
                    resultList.add(info);
                }
                // falls through
            case 11114:
                resultList = new ArrayList<>();
                if (isOnline == 1) {
                    resultList.add(NetReponseResultParser.getInstance().parseYouYangLogin(result));
                } else {
                    YouYangLoginResultInfo info = new YouYangLoginResultInfo();
                    info.msg = "错误" + result;
                    info.code = 1;
                    resultList.add(info);
                }
                // falls through
            case 11115:
                resultList = new ArrayList<>();
                if (isOnline == 1) {
                    resultList.add(NetReponseResultParser.getInstance().parseYouYangLogin(result));
                } else {
                    YouYangLoginResultInfo info = new YouYangLoginResultInfo();
                    info.msg = "错误" + result;
                    info.code = 1;
                    resultList.add(info);
                }
                // falls through
            case 1112:
                resultList = new ArrayList<>();
                if (isOnline == 1) {
                    resultList.add(NetReponseResultParser.getInstance().parseYouYangLogin(result));
                } else {
                    YouYangLoginResultInfo info = new YouYangLoginResultInfo();
                    info.msg = "错误" + result;
                    info.code = 1;
                    resultList.add(info);
                }
                // falls through
            case 1111:
                // Only this block ends with break, so it is where all five chained open-account
                // ids finish; the list it builds is the one posted.
                resultList = new ArrayList<>();
                if (isOnline == 1) {
                    resultList.add(NetReponseResultParser.getInstance().parseYouYangLogin(result));
                } else {
                    YouYangLoginResultInfo info = new YouYangLoginResultInfo();
                    info.msg = "错误" + result;
                    info.code = 1;
                    resultList.add(info);
                }
                break;

            // An operation with no case leaves resultList null, and the message below is still
            // posted, so listeners get a null list with the helper's status.
            default:
                break;
        }

        // what is set to isOnline, so the status listeners get for request2 replies is the value
        // the helper reported, 1 when the reply was treated as online.
        Message msg = mHandler.obtainMessage(isOnline);
        msg.obj = resultList;
        msg.arg1 = operation;
        // code comes back unchanged as the extra value: -1 for most calls, 0 for some plan and
        // coupon calls, 1 for getCouponDetail and the page for list queries.
        msg.arg2 = code;
        mHandler.sendMessage(msg);

    }




	// Forwards a result to every registered listener.
	@Override
	public synchronized void onResponseResult(final List<ResultBase> results,
			final int requestType, final int responseCode, final int moreState) {

		// Holds objLock while calling every listener, so getInstance and removeListener on other
		// threads wait until the whole round is done; a slow listener delays the others and any
		// registration.
		synchronized (objLock) {
			RequestResultListener listener;
			// Walks the list by index, so delivery follows registration order.
			for (int index = 0; index < mResultListenerList.size(); index++) {
				listener = mResultListenerList.get(index);
				if (listener != null) {
					CMLog.e(TAG, "listener name="
							+ listener.getClass().getSimpleName());
					// Each non-null listener gets each result; filtering by requestType is its
					// job. responseCode is 1 for worker replies, the isOnline value for request2
					// replies, and 2 or 100 on the early failure paths.
					listener.onResponseResult(results, requestType,
							responseCode, moreState);
				}
			}
		}
	}


	public boolean queryAllBanksLogo() {
		boolean result = true;
		int checkCode = CheckParamsStateControler.getInstance().checkNetState();
		CMLog.d(TAG, "loadInvestmentList() checkCode=" + checkCode);
		if (checkCode == 1) {
			mExecutorService.execute(new Runnable() {

				@Override
				public void run() {
					// Parsed with parseQueryAllBanksLogo and posted under 18
					// (NET_QUERY_ALL_BANKS_LOGO_ACTION_ID).
					String netResult = QueryAllBanksLogoDao
							.queryAllBanksLogo();
					List<ResultBase> list = NetReponseResultParser.getInstance()
							.parseQueryAllBanksLogo(netResult);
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
		// Stays false on both paths; the outcome arrives only through listeners under 108.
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
					// Posted under 20, the same id the two LL bind-card list methods use, so those
					// replies share one listener case.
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

	public boolean queryEnableDEbt(final int pageSize_debt) {
		boolean result = true;
		int checkCode = CheckParamsStateControler.getInstance().checkNetState();
		CMLog.d(TAG, "转让市场    pageNum=" + pageSize_debt);
		if (checkCode == 1) {
			mExecutorService.execute(new Runnable() {

				@Override
				public void run() {
					String urlPath = "https://api.lender.example/queryEnableDebt.do";
					// pageSize_debt goes both into getInvestmentParams and out as code, so it
					// comes back in arg2.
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
					// The parser returns an ArrayList, posted under 1000 (NET_QUERY_PRO_INFO).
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
			onResponseResult(null, 1000, 100,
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
					// Parsed with parseQueryBankCards and posted under 17
					// (NET_QUERY_USER_BANK_CARDS_ACTION_ID).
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

	public boolean receiveCoupon(final String mobilephone, final String ip,final String coupon_id) {
		boolean result = true;
		int checkCode = CheckParamsStateControler.getInstance().checkNetState();
		CMLog.d(TAG, "抢红包   mobilephone=" + mobilephone + " ip=" + ip);
		if (checkCode == 1) {
			mExecutorService.execute(new Runnable() {
				@Override
				public void run() {
					String urlPath = "https://api.lender.example/exp/receiveCoupon.do";
					// Code 0; case 62 replaces its empty list with parseReceiveCoupon's list when
					// online.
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
					// Parsed with parseConfirmPayResult and posted under 26
					// (NET_BIND_CARD_CONFIRM_PAY_CODE_ACTION_ID).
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
					// Parsed with parseRedeemFund and posted under 38
					// (REDEEM_FUND_CODE_ACTION_ID).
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
					// All eight values go into the register parameters; case 11 wraps
					// parseRegisterUserResult in a one-item list.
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
					BuyFundResultInfo buyFundResultInfo = NetReponseResultParser
							.getInstance().parseBuyFund(netResult);
					// Three request arguments are written onto the parsed result in the order
					// shown, before it is posted under 36.
					buyFundResultInfo.bankCode = beginDate;
					buyFundResultInfo.autobuy = id;
					buyFundResultInfo.money = bankId;
					list.add(buyFundResultInfo);
					Message msg = mHandler.obtainMessage(1);
					msg.obj = list;
					msg.arg1 = 36;
					mHandler.sendMessage(msg);
				}
			});
			flag = true;
		} else {
			flag = false;
			onResponseResult(null, 36, 2, 0);
		}
		return flag;
	}

	public boolean sendSms(final String cellPhone, final String autoFlag) {
		boolean result = true;
		int checkCode = CheckParamsStateControler.getInstance().checkNetState();
		CMLog.d(TAG, "userLogin() checkCode=" + checkCode);
		if (checkCode == 1) {
			mExecutorService.execute(new Runnable() {
				@Override
				public void run() {
					// The three sendSms variants all post a single SendSmsResultInfo under 10, so
					// a listener cannot tell which one replied.
					String netResult = AutoInvestSendSmsDao.sendSms(cellPhone, autoFlag);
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
					// The five flags go to SendSmsDao.sendSms; this overload sets its return flag
					// only after queuing.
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

	public boolean sendSmsRecharge(final String orderid) {
		boolean result = true;
		int checkCode = CheckParamsStateControler.getInstance().checkNetState();
		CMLog.d(TAG, "userLogin() checkCode=" + checkCode);
		if (checkCode == 1) {
			mExecutorService.execute(new Runnable() {

				@Override
				public void run() {
					CMLog.d(TAG, " mExecutorService.execute=");
					// Sends the SMS request for orderid and shares id 10 with the other sendSms
					// methods.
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
					// Case 78 wraps parseSendSmsWithVerify in a one-item list.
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

	public boolean sendVerifyCode(final String trad_from) {
		boolean result = true;
		int checkCode = CheckParamsStateControler.getInstance().checkNetState();
		CMLog.d(TAG, "userLogin() checkCode=" + checkCode);
		if (checkCode == 1) {
			mExecutorService.execute(new Runnable() {

				@Override
				public void run() {
					// Parsed with parseSendVerifyCode and posted under 27
					// (NET_SEND_VERIFYCODE_CODE_ACTION_ID).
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
					// Parsed with parseCancelApplyDebtDao and posted under 46, the id
					// cancelApplyDebtDao uses.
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
					// Sends the update with QueryUserCePingDao.getData and posts under 118; the
					// return stays false.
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

	public boolean updateLoginPassword(final String psw,
			final String oldPsw, final String customerId,boolean bs) {
		boolean result = true;
		int checkCode = CheckParamsStateControler.getInstance().checkNetState();
		CMLog.d(TAG, "userLogin() checkCode=" + checkCode);
		if (checkCode == 1) {
			mExecutorService.execute(new Runnable() {
				@Override
				public void run() {
					// Parsed with parseWithdraw, like checkPhoneCode, and posted under 23.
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

	public boolean useCoupon(final String campaign_id, final String receive_id){
		boolean result = true;
		int checkCode = CheckParamsStateControler.getInstance().checkNetState();
		if (checkCode == 1) {
			mExecutorService.execute(new Runnable() {
				@Override
				public void run() {
					String urlPath = "https://api.lender.example/exp/useCoupon.do";
					// Code 0; case 64 wraps parseUseCoupon in a one-item list.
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






	public boolean userLogin(final String name, final String password, final String mac) {

		// Gated by checkUserLogin on name and password: 1 queues, 2 reports status 100, and
		// anything else reports status 2.
		int checkCode = CheckParamsStateControler.getInstance().checkUserLogin(name, password);

		CMLog.d(TAG, "userLogin() checkCode=" + checkCode);

		boolean result = false;
		if (checkCode == 1) {
			result = true;
			mExecutorService.execute(new Runnable() {
				@Override
				public void run() {
					CMLog.d(TAG, " mExecutorService.execute=");
					// mac goes into the login parameters; case 1 parses the reply.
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
	
	
	public boolean userLoginAuto() {

		int checkCode = CheckParamsStateControler.getInstance().checkNetState();

		CMLog.d(TAG, "userLogin() checkCode=" + checkCode);

		boolean result = false;
		if (checkCode == 1) {
			result = true;
			mExecutorService.execute(new Runnable() {
				@Override
				public void run() {
					// Case 21 parses this reply and saves the login data when its code is 0.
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

					// A List<Object> holding one ValidateUserResultInfo; the handler's cast treats
					// it as a ResultBase list.
					List<Object> resultList = new ArrayList<Object>();
					resultList.add(validateUser);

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

	public boolean withDrawAction(final String money, final String bankId,final String index,final String inputCode) {
		boolean result = false;
		int checkCode = CheckParamsStateControler.getInstance().checkNetState();
		CMLog.d(TAG, "\u786e\u5b9a\u63d0\u73b0 withDrawAction() money=" + money + " bankId=" + bankId);
		if (checkCode == 1) {
			result = true;
			mExecutorService.execute(new Runnable() {
				@Override
				public void run() {
					// Posted under 16; withDrawForHbao uses the same id and parser.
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
		boolean result = true;
		int checkCode = CheckParamsStateControler.getInstance().checkNetState();
		CMLog.d(TAG, "\u786e\u5b9a\u63d0\u73b0 withDrawAction() money=" + money + " bankId=" + bankId);
		if (checkCode == 1) {
			mExecutorService.execute(new Runnable() {
				@Override
				public void run() {
					// expUserId replaces the index and inputCode that withDrawAction sends.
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
					// Positions 0 to 3 each pick an endpoint, and every branch reports under 110,
					// so the listener cannot tell them apart by id.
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
					// Case 110 parses the reply with parseYouYangLogin.
					HttpConnectionHelper.request2(url, "", MyAccountDao.getMyAccountParams(), DaoControler.this,
							110, -1);

				}
			});
		}
		else {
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
					// Positions 0 and 1 pick an endpoint; transAmt goes into the account
					// parameters.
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
					// Case 11000 parses the reply with parseYouYangLogin.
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
					// Case 1100 parses the reply with parseYouYangLogin.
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
					// Each of positions 0 to 3 picks an endpoint, and all report under 102.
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
					// Case 102 parses the reply with parseYouYangLogin.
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

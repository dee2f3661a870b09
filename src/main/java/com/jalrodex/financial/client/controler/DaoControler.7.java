package com.jalrodex.financial.client.controler;
import android.os.Message;

import com.android.common.util.CMLog;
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
import com.jalrodex.financial.client.listener.RequestResultListener;
import com.jalrodex.financial.client.net.HttpConnectionHelper;
import com.jalrodex.financial.client.net.NetReponseResultParser;
import java.util.ArrayList;
import java.util.List;

/**
 * Converts raw request results into lists of result-info objects, chosen by operation number, and
 * forwards each list in a message.
 */
public class DaoControler implements RequestResultListener, HttpConnectionHelper.HttpConnectionHelperListener{

    private static final String TAG = DaoControler.class.getSimpleName();

    /**
     * Builds the result list for one finished request and posts it in a single message. isOnline
     * equal to 1 means result is a response body to parse. Any other value means result is treated
     * as error text and is wrapped in one placeholder info. The method is synchronized on this
     * instance, so one callback's parsing and posting finish before another callback's begin.
     */
    @Override
    public synchronized void onRequestHttpResult(int operation, String result, int isOnline, int code) {

        /**
         * 创建返回数据表
         */
        List resultList = null;
        // Each case leaves resultList holding either the parser's list or a one-element list.
        // Element types differ by operation, so the receiver has to cast according to arg1.
        switch (operation) {
            // 登录
            case 1:

                resultList = new ArrayList<>();
                if (isOnline == 1) {
                    resultList.add(
                            NetReponseResultParser.getInstance().parseLoginResult(result));
                } else {
                    // Failure here passes the text through unchanged and sets code to isOnline
                    // itself. For example, isOnline 0 with result "timeout" gives msg "timeout"
                    // and code 0.
                    LoginResultInfo info = new LoginResultInfo();
                    info.msg = result;
                    info.code = isOnline;
                    resultList.add(info);
                }

                break;

            /** 首页理财数据 **/
            case 3:
                if (isOnline == 1) {

                    // Besides being sent in arg2, code is handed to the parser.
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
                    // Unlike login, failure here prefixes the text with "错误" and fixes code at 1
                    // whatever isOnline was. For example, result "timeout" gives msg "错误timeout"
                    // and code 1.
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
                if (isOnline == 1) {
                    LoginResultInfo loginInfo = NetReponseResultParser
                            .getInstance()
                            .parseLoginAutoResult(result);
                    // Only a parsed login whose code is 0 is stored as the current user. Any other
                    // code is still forwarded to the receiver, but saveLoginResultInfo is not
                    // called.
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
                // The size is always 1 here, since each branch adds exactly one element.
                CMLog.d(TAG, "检查升级 size=" + resultList.size());
                break;

            case 33:
                resultList = new ArrayList<>();
                // No response body is parsed for this operation. Success yields code -1 with an
                // empty msg, and failure yields code 1 with msg "错误".
                AppUpdateResultInfo appUpdateInfo = new AppUpdateResultInfo();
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
                    // From here on, most failures use the "错误" prefix with code 1. The exceptions
                    // are 43, 49 to 52, 74 to 77, 98, 100, 101, 1001, 300 and 301, which keep the
                    // raw text and set code to isOnline.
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

                resultList = new ArrayList<>();
                IsRefereeResultInfo isRefereeResultInfo=new IsRefereeResultInfo();
                if (isOnline == 1) {

                    // The parser's object replaces the one created above.
                    isRefereeResultInfo=NetReponseResultParser.getInstance().parseIsReferee(result);
                    resultList.add(isRefereeResultInfo);
                    // The list holds a reference to this object, so forcing msg to "" and code to
                    // 0 after the add still changes what is sent. Any code the parser set never
                    // reaches the receiver.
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

            case 43:
                // 启用时间段内所有债权
                if (isOnline == 1) {
                    resultList = NetReponseResultParser.getInstance().parseEnableDebt(
                            result);
                } else {
                    resultList = new ArrayList<>();
                    // Failure keeps the raw text and sets code to isOnline, as in operation 3.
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
                    // Same failure convention as 43: raw text, with code equal to isOnline.
                    TransferredDebtResultInfo info = new TransferredDebtResultInfo();
                    info.msg = result;
                    info.code = isOnline;
                    resultList.add(info);
                }
                break;
            // Operations 50, 51 and 52 handle results exactly as 49 does, and only arg1 tells them
            // apart for the receiver.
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


                // This empty list is used only by the failure branch. On success the parser's list
                // replaces it.
                resultList = new ArrayList<>();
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
                    // This failure placeholder also sets isHasList to false. It is the only
                    // failure branch that sets a field besides msg and code.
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
                    // Modifying a plan reuses the create-plan parser and placeholder type, so the
                    // receiver gets a CreatePlanResultInfo for both 56 and 58.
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
                // As in operation 55, the empty list survives only on failure. On success the list
                // from parseMyCounpon is sent.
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
                // On success the list from parseReceiveCoupon replaces this one.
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
                    // Operation 67 is handled exactly like 66, with parseEnterApp and an
                    // EnterAppResultInfo placeholder.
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
                // On success the list from parseMyFriend replaces this one.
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
            case 75:
            case 76:
                // Operations 74, 75 and 76 share one parser, which receives code. They differ only
                // in the operation number sent as arg1.
                if (isOnline == 1) {
                        resultList = NetReponseResultParser
                                .getInstance().parseInvestedProduct(result, code);
                    } else {
                        resultList = new ArrayList<>();
                        InvestedProductResultInfo info = new InvestedProductResultInfo();
                        // Failure keeps the raw text and sets code to isOnline rather than 1.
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
                        // Failure keeps the raw text and sets code to isOnline rather than 1.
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
            // From here through 791, the parser is given -1 rather than code, unlike operations 3,
            // 98, 300 and 301. arg2 still carries the caller's original code.
            case 79:
                resultList = new ArrayList<>();
                if (isOnline == 1) {
                    // The list allocated above is discarded on success.
                    resultList = NetReponseResultParser.getInstance().parseInvestmentList(result, -1);
                } else {
                    InvestmentResultInfo info = new InvestmentResultInfo();
                    info.msg = "错误" + result;
                    info.code = 1;
                    resultList.add(info);
                }
                break;
            // Handled the same way as operation 79.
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
            // Handled the same way as operation 79.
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
            // Handled the same way as operation 79.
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
            // Handled the same way as operation 79.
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
            // Handled like operation 3: code goes to the parser, and failure keeps the raw text
            // with code equal to isOnline.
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
                // On success the parser receives code. The failure placeholder is an
                // InvestedProductResultInfo, the same type used for 74 to 76.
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
            // Operation 1001 is handled exactly like 100.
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
            // Operations 300 and 301 are handled like operation 3.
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
            // Operations 102, 110, 112, 113, 114, 1100 and 11000 are all handled identically. Each
            // sends one YouYangLoginResultInfo, either parsed or as a placeholder with code 1.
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
                    // For operation 115 the failure placeholder is a RechangeResultInfo, and
                    // success sends whatever getShadeInfo returns.
                    RechangeResultInfo info = new RechangeResultInfo();
                    info.msg = "错误" + result;
                    info.code = 1;
                    resultList.add(info);
                }
                break;

            //获取易宝返回前台充值与查询一体回调接口
            case 123:
                resultList = new ArrayList<>();
                if (isOnline == 1) {
                    // One balance result is sent, either parsed from the response or as a
                    // placeholder with code 1.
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
                // Entering at 111 runs all five blocks down to 1111, so result is parsed five
                // times and only the list from the 1111 block is sent, holding one element.
                // Entering at 1112 runs two blocks. Each block starts a fresh list, which is what
                // keeps the sent list at one element whatever the entry point.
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

            // Unlisted operations leave resultList null, and the message is still sent.
            default:
                break;
        }

        // The message's what field carries isOnline, arg1 the operation and arg2 the caller's code
        // unchanged, even where the parser was handed -1 instead. For an operation number with no
        // case here, obj is null, so the receiver must check it before casting.
        Message msg = mHandler.obtainMessage(isOnline);
        msg.obj = resultList;
        msg.arg1 = operation;
        msg.arg2 = code;
        mHandler.sendMessage(msg);

    }

}

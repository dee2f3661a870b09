package com.jalrodex.financial.client.constants;

/**
 * 存管平台操作码
 */

public class TGTransCode {

    ///////////////////////////////////////////////////////////////////////////
    // 文件类
    ///////////////////////////////////////////////////////////////////////////
    /**
     * 存管平台需要业务提供的文件下载
     */
    public static String fileDownLoad = "P2P_F000001";

    ///////////////////////////////////////////////////////////////////////////
    // 交易通知类
    ///////////////////////////////////////////////////////////////////////////
    /**
     * 账户信息变动通知
     */
    public static String accChangeNotify = "P2P_N000002";
    /**
     * 交易文件生成完成通知
     */
    public static String p2pFileGenerateNotify = "P2P_N000003";
    /**
     * 下载交易文件通知
     */
    public static String fileDownLoadNotify = "P2P_N000004";
    /**
     * 交易结果同步通知
     */
    public static String transactionResultNotify = "P2P_N000005";

    ///////////////////////////////////////////////////////////////////////////
    // 查询类
    ///////////////////////////////////////////////////////////////////////////
    /**
     * 客户账户信息查询
     */
    public static String accInfoQuery = "P2P_Q000001";
    /**
     * 指定流水交易状态查询
     */
    public static String exSerialStatusQuery = "P2P_Q000002";
    /**
     * 客户资产账户查询
     */
    public static String clientAssetQuery = "P2P_Q000003";
    /**
     * 客户托管账户查询
     */
    public static String clientTrustQuery = "P2P_Q000004";
    /**
     * 资金流水查询
     */
    public static String fundsDetailQuery = "P2P_Q000005";
    /**
     * 商户资金查询
     */
    public static String merchantBalanceQuery = "P2P_Q000006";
    /**
     * 自动投标查询
     */
    public static String autoInvestQuery = "P2P_Q000007";
    /**
     * 手续费查询
     */
    public static String feeQuery = "P2P_Q000008";
    /**
     * 绑卡信息查询
     */
    public static String cardBindInfoQuery = "P2P_Q000009";
    /**
     * 商户流水明细查询
     */
    public static String merchantExSerialDetailQuery = "P2P_Q000010";
    /**
     * 风险警示信息查询
     */
    public static String cautionInfoQueryByCust = "P2P_Q000011";

    ///////////////////////////////////////////////////////////////////////////
    // 交易类
    ///////////////////////////////////////////////////////////////////////////
    /**
     * 投资人开户（主动调用）
     */
    public static String createAccountByCust = "P2P_T000001";
    /**
     * 借款人开户（系统自动）
     */
    public static String createAccountBySystem = "P2P_T000002";
    /**
     * web端个人客户信息维护
     */
    public static String clientInfoPortal = "P2P_T000003";
    /**
     * 用户主动绑定casa账户
     */
    public static String cardBindForPrivateClient = "P2P_T000004";
    /**
     * 借款人绑定casa（电子账户）账户
     */
    public static String cardBindForCorpClient = "P2P_T000005";
    /**
     * 客户在线解绑定卡
     */
    public static String unbindCardOnLine = "P2P_T000006";
    /**
     * 客户在线充值
     */
    public static String rechargeOnLine = "P2P_T000007";
    /**
     * 客户提现申请
     */
    public static String withdrawCashApplyByCust = "P2P_T000008";
    /**
     * 提现确认
     */
    public static String withdrawCashConfirm = "P2P_T000009";
    /**
     * 签约平台提现申请（平台提现至托管账号）
     */
    public static String withdrawCashApplyByPlatform = "P2P_T000010";
    /**
     * 投标
     */
    public static String investApplyByCust = "P2P_T000011";
    /**
     * 债权转让
     */
    public static String transferApplyByCust = "P2P_T000012";
    /**
     * 取消授权申请
     */
    public static String cancelApplyByCust = "P2P_T000013";
    /**
     * 取消授权申请（后台跑批）
     */
    public static String cancelApplyByPlatform = "P2P_T000014";
    /**
     * 投标客户审核代理投资申请请求（平台调用）
     */
    public static String confirmApplyByPlatform = "P2P_T000015";
    /**
     * 签约平台间转帐申请（后台）
     */
    public static String transApplyByPlatform = "P2P_T000016";
    /**
     * 投资人后台绑卡解绑
     */
    public static String cardBindByPlatform = "P2P_T000017";
    /**
     * 借款人自动投标
     */
    public static String auctionProtocolByCust = "P2P_T000018";
    /**
     * 批量请求（平台调用）
     */
    public static String batchRequestByPlatform = "P2P_T000019";
    /**
     * 密码重置
     */
    public static String createPassword = "P2P_T000020";
    /**
     * 短信发送
     */
    public static String messagePush = "P2P_T000022";
    /**
     * 自动投标设置接口(后台)
     */
    public static String autoInvestByPlatform = "P2P_T000023";
    /**
     * 自动债权转让设置接口
     */
    public static String autoTransferByPlatform = "P2P_T000024";
    /**
     * 用户手机直接提现到银行卡(不经过关联账号)
     */
    public static String transApplyByCust = "P2P_T000025";
    /**
     * 系统解绑（后台）
     */
    public static String unbindCardByPlatform = "P2P_T000026";
    /**
     * 用户基本信息复核修改（后台）
     */
    public static String clientInfoChangeByPlatform = "P2P_T000027";
    /**
     * 重发短信请求接口
     */
    public static String messageResend = "P2P_T000028";

    /**
     * 互联网重发短信请求接口
     */
    public static String messageResendByCust = "P2P_T000029";
    /**
     * 密码激活
     */
    public static String passwordStatusActiveByPlatform = "P2P_T000030";
    /**
     * 撤销个人签约账户(主动调用)
     */
    public static String cancleFundAccByCust = "P2P_T000031";
    /**
     * 债权转让成功自动调用接口(业务系统提供)
     */
    public static String transferByClient = "P2P_T000032";

    /**
     * 签约平台撤销个人签约账户(互联网调用)
     */
    public static String cancleFundAccByPlatform = "P2P_T000033";

    /**
     * 用户信息更新（存管APP调用）
     */
    public static String clientInfoUpdate = "P2P_T000034";

    /**
     * 协议证书更新通知
     */
    public static String agreeCertUpdateByPlatform = "P2P_T000035";
    /**
     * 批次化交易请求（互联网调用）
     */
    public static String batchTranferTradeByCust = "P2P_T000036";
    /**
     * 批次化交易请求（系统自动）
     */
    public static String batchTranferTradeByPlatform = "P2P_T000037";
    /**
     * 资金产品开户(系统自动)
     */
    public static String productTransByPlatform = "P2P_T000038";
    /**
     * 资产管理人自动投标请求（平台调用）
     */
    public static String auctionProtocolByPlatform = "P2P_T000040";
}

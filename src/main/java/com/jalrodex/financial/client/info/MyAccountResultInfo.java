/*
 * Holds a user account summary: balances, cumulative and pending income, principal and interest
 * already repaid or still owed, frozen amounts, profile and login details, and VIP and status
 * flags. Nearly every value is a string, so totals such as those described for accountSum arrive
 * precomputed and are not summed here; any arithmetic on them requires parsing first. Only
 * isInvite, hbaoId and unionpayNoStatus are ints.
 */
package com.jalrodex.financial.client.info;

import com.jalrodex.financial.client.base.ResultBase;

public class MyAccountResultInfo extends ResultBase {
    public String accountSum;//可用总额=账户可用余额+现金可用余额+资金池可用余额

    public String usableAmount;// 可用余额=乾元+散标可用余额
    public String mabbAKySum;//现金管家可用余额
    public String mbbASum;//现金管家本金
    public String accountKySum;// 天马+新手+美德贷可用余额

    public String totalInterest;// 累计收益=千里马累计+梧桐树累计收益+现金管家收益
    public String mSBTotalAmount;//现金管家累计收益
    public String msbTotalInterest;//昨日收益
    public String hasPayInterest;// 待收利息=天马+新手+美德贷待收利息
    public String forPaySum;// 待收结息=天马+新手+美德贷待收本息
    public String forPayPrincipal;// 待收本金=天马+新手+美德贷待收金额
    public String hasPaySum;//天马+新手+美德贷已收本息
    public String hasPayPrincipal;//天马+新手+美德贷已收本金

    public String materis;// 现金管家本金(基金)，今日无收益的待发

    public String forRePayPrincipal;//待还本金 梧桐树+千里马本金
    /**
     * forRePayInterest has no breakdown comment, unlike its neighbours forRePayPrincipal and
     * forRePaySum.
     */
    public String forRePayInterest;
    public String hasRePaySum;    // 已还本息=千里马已还本息+梧桐树已还本息
    public String hasRePayInterest;//已还利息=千里马已还利息+梧桐树已还利息
    public String hasRePayPrincipal;    // 已还本金=千里马已还本金+梧桐树已还本金
    public String crediting;//正在筹款(千里马)
    public String forRePaySum;// 待还本息=千里马+梧桐树
    public String cashFreezeAmount;//提现冻结金额
    public String freezeAmount;
    public String lateRepayCount;//是否逾期

    public String username;
    public String personalHead;
    public String realName;
    public String repayCount;// 借款标标的数量
    public String mbbEarn;//现金管家每日收益（一周）
    public String receivedInterest;//已收金额
    public String receivablesInterest;//待收金额
    public String qlmEarn;//千里马每日收益（两周）
    public String qlmASum;

    public String usableCreditLimit;
    public String repayDate;
    public String mobilephoneMask;
    public String phoneNum;
    public String usableAKySume;//资金池所有产品可用金额
    public String usableASum;//现金可用本金
    public String creditLimit;//避风港授信总额
    public String planEarn;// 世界杯昨日收益
    public String otherEarnAmount;//  其他收益
    public String planAmount;//购买投资总额
    public String rateEarnAmount;//现金管理收益、加息收益
    public String newInterest;//新期日收益
    public String isPay; //募集中是否有购买
    public String isPayMsg;//不能关闭页面提示语
    public String iswithdraw;//是否有提现
    public String isWithdrawMsg;//不能关闭页面提示语

    public String rating;//出借等级

    public String nInterest;

    /**
     * isInvite is an int and stays 0 until set.
     */
    public int isInvite;

    public String investNum;

    /**
     * hbaoId is an int defaulting to 0, while hbaoIncome below starts as "0.00" instead of null,
     * so it holds a zero amount until set.
     */
    public int hbaoId;
    //红包未到账
    public String hbaoIncome="0.00";

    public String forpayCount;
    public String waitBorrowCount;
    public String trustAccountStatus;
    public String idNo;
    public String bctcnbb;//新手

    public String bccbb;//盒子

    public String investingAmount;//账户中冻结到投资金额

    public String credit;

    public String unReadCount;

    public String createTime;

    public String lastDate;

    public String lastIP;

    public String hasBank;

    /**
     * The four VIP fields are all strings; none is parsed or checked here.
     */
    public String vipStatus;
    public String vipCreateTime;
    public String vip;
    public String vipLevel;

    public String automaticMenu; //控制阅读圈和运营活动入口
    public int unionpayNoStatus;// 银联通商协议编号状态0-无/1-提交审核/2-审核通过/3-审核不通过
}

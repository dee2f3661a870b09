package com.jalrodex.financial.client.info;

import com.jalrodex.financial.client.base.ResultBase;

/**
 * One repayment record of an investment. Most money values are strings and need parsing before
 * arithmetic. Only borrowingRate and rebateAmt are doubles.
 */
public class PayBackRecordResultInfo extends ResultBase {

    //项目标题
    public String subjectName;
    //还款时间
    public String repaymentTime;
    //还款期数
    public String repaymentStr;
    //还款状态
    public int  repayStatus;
    //待收本金
    public String noRecivedPrincipal ;
    //待收利息
    public String noRecivedInterest;
    //回款本金
    public String recivedPrincipal;
    //回款利息
    public String recivedInterest;
    //回款总额
    public String recivedSum;
    //还款总额
    public String repaymentSum;
    //投资Id
    public String investId;
    //完成状态
    public String paymentStatusStr;
    //借款金额
    public String investmentAmount ;
    //借款ID
    public long borrowId ;
    //借款状态
    public int borrowStatus;
    //利率
    public double  borrowingRate ;

    public int hasPayment ;
    //已收本金
    public String hasPrincipal ;
    //已收利息
    public String hasInterest ;
    //剩余本息
    public String hasRecived ;
    //累计到账
    public String hasRecivedAll ;
    //累计收益
    public String hasInterestSum ;
    //返利金额
    public double rebateAmt ;
    // 历史待收本息之和
    public String recived ;
    //剩余期数
    public String totalPeriods ;
    //已还期数
    public String repayPeriod ;
    //项目周期(剩余多久）
    public String  borrowingPeriod ;
    //已还期数（测试使用)
    public String hasRepaymentPeriods ;
    //是否签订贷款意外保险
    public String insuranceFlag;
    /**
     * Kept as a string beside repaymentTime. No date parsing happens here.
     */
    public String repayDate ;
    //商户保单号
    public String policyNo;
    // 活动
    public int activity;

}

/*
 * Holds one transferred-debt record as plain public fields on a ResultBase subclass, with no
 * constructor or methods, so values are set and read directly. Money values mix types: some are
 * text, others double or int. Field names mix camelCase and snake_case, so each must be spelled
 * exactly as declared.
 */
package com.jalrodex.financial.client.info;

import com.jalrodex.financial.client.base.ResultBase;

public class TransferredDebtResultInfo extends ResultBase {

    /**
     * 债权编号
     */
    public int id;
    /**
     * 标id
     */
    public int borrowId;
    /**
     * 标名称
     */
    public String borrowTitle;
    /**
     * 标状态
     */
    public int borrowStatus;
    /**
     * 转让状态
     */
    public int debtStatus;
    public int investState;
    /**
     * This amount and the other String amounts are text, unlike the double fields such as
     * hasPrincipal, so a caller must parse them before doing arithmetic.
     */
    public String investment_amount;
    /**
     * 转让债权价格
     */
    public String transfer_amount;
    public String receivables_amount;
    /**
     * 已加息天数
     */
    public int dateCount;

    public double annualRate;

    public String transferTime;
    public String phone;
    public int size;
    public int deadline;
    public int investTime;
    public String expected_interest;
    public double planServiceFee2;
    public double planServiceFee;
    public String offSuperscriptTime;
    public int repaymentType;
    /**
     * 计算出的  从上一个付息日期到当前时间的一共有多少天
     */
    public int repayDateCount;

    /**
     * 债权id
     */
    public int debtId;
    /**
     * 投标金额
     */
    public int investAmount;
    //已还本金
    public double hasPrincipal;
    //已还利息
    public double hasInterest;
    /**
     * 用户id
     */
    public int investor;
    /**
     * 债券无息转让价格
     */
    public int realAmount;

    public int pages;
    public int hasPI;
    /**
     * 应收本金
     */
    public double recivedPrincipal;
    /**
     * 应收利息
     */
    public double recievedInterest;
    public double receivablesInterest;
    public double serviceFeeRateBuy;
    public double serviceFeeRateSale;
}

/*
 * Holds one unused coupon from the user's list as fields set one by one, next to the code and msg
 * inherited from ResultBase. Beside the fields it shares with the order-time coupon classes, it
 * also carries investAmountLimit, name and the page size.
 */
package com.jalrodex.financial.client.info;

import com.jalrodex.financial.client.base.ResultBase;

/**
 * 我的未使用优惠券（一行）
 */
public class MyCouponNoUsedChildInfo extends ResultBase {

    private int borrowActivity;
    /**
     * Value of the coupon, also used as its deduction.
     */
    private double deductionValue;
    /**
     * Kept as text exactly as set; nothing here parses it or checks it as a date.
     */
    private String endTime;
    /**
     * User coupon id, sent back when the coupon is exchanged or used.
     */
    private int id;
    /**
     * A double like the other amounts, so a value such as 0.1 is stored as the nearest binary
     * fraction.
     */
    private double investAmountLimit;
    private String name;
    /**
     * Size of the page this row came in; the same on every row of a page.
     */
    private int size;
    private String tips;
    private String topTip;
    private String typeName;
    private String useRuleType;
    private double value;

    public int getBorrowActivity() {
        return borrowActivity;
    }

    public double getDeductionValue() {
        return deductionValue;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getId() {
        return id;
    }

    public double getInvestAmountLimit() {
        return investAmountLimit;
    }

    public String getName() {
        return name;
    }

    public int getSize() {
        return size;
    }

    public String getTips() {
        return tips;
    }

    public String getTopTip() {
        return topTip;
    }

    public String getTypeName() {
        return typeName;
    }

    public double getValue() {
        return value;
    }

    /**
     * Each setter stores its argument as given, with no range or null check.
     */
    public void setBorrowActivity(int borrowActivity) {
        this.borrowActivity = borrowActivity;
    }

    public void setDeductionValue(double deductionValue) {
        this.deductionValue = deductionValue;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    /**
     * An int field starts at 0, so a row whose id was never set reads back as id 0.
     */
    public void setId(int id) {
        this.id = id;
    }

    public void setInvestAmountLimit(double investAmountLimit) {
        this.investAmountLimit = investAmountLimit;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public void setTopTip(String topTip) {
        this.topTip = topTip;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public void setUseRuleType(String useRuleType) {
        this.useRuleType = useRuleType;
    }

    public void setValue(double value) {
        this.value = value;
    }
}

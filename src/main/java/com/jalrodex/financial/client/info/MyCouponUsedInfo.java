/*
 * Carries coupon-related values returned with a result: a name and type name, a numeric value and
 * investment limit, an end time, a use-rule type, two tip texts, and size and totalPageNum
 * counters. It is a getter/setter bean over ResultBase with no logic of its own.
 */
package com.jalrodex.financial.client.info;

import com.jalrodex.financial.client.base.ResultBase;

/**
 * 我的代金券信息
 */

public class MyCouponUsedInfo extends ResultBase {

    private int borrowActivity;
    private String endTime;
    /**
     * A boxed Double, so it is null rather than 0 when never set; unboxing it into a double, for
     * example in arithmetic, throws NullPointerException.
     */
    private Double investAmountLimit;
    private String name;
    /**
     * This int and totalPageNum default to 0, unlike the Double fields.
     */
    private int size;
    private String tips;
    private String topTip;
    private int totalPageNum;
    private String typeName;
    private String useRuleType;
    /**
     * Also a boxed Double, so getValue can return null; check for null before comparing it with a
     * number.
     */
    private Double value;


    public int getBorrowActivity() {
        return borrowActivity;
    }

    public String getEndTime() {
        return endTime;
    }

    public Double getInvestAmountLimit() {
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

    public int getTotalPageNum() {
        return totalPageNum;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getUseRuleType() {
        return useRuleType;
    }

    public Double getValue() {
        return value;
    }

    public void setBorrowActivity(int borrowActivity) {
        this.borrowActivity = borrowActivity;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setInvestAmountLimit(Double investAmountLimit) {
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

    public void setTotalPageNum(int totalPageNum) {
        this.totalPageNum = totalPageNum;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public void setUseRuleType(String useRuleType) {
        this.useRuleType = useRuleType;
    }

    public void setValue(Double value) {
        this.value = value;
    }
}

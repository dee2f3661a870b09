/*
 * Holds one coupon that can be applied to the order, with the id sent back when it is chosen. Each
 * field is set one by one and read through a plain getter, except useRuleType, which has only a
 * setter.
 */
package com.jalrodex.financial.client.info;

import com.jalrodex.financial.client.base.ResultBase;

/**
 * 下单时可用的优惠券。Passed to ChooseCouponActivity inside a Serializable list.
 */
public class UsableUserCouponInfoes extends ResultBase {

    private int borrowActivity;
    /**
     * A double like value, so 0.1 is stored as the nearest binary fraction. It is held apart from
     * value and can differ from it.
     */
    private double deductionValue;
    private String endTime;
    /**
     * User coupon id, sent with the order.
     */
    private int id;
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
     * An int field starts at 0, so a coupon whose id was never set reads back as 0.
     */
    public void setId(int id) {
        this.id = id;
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

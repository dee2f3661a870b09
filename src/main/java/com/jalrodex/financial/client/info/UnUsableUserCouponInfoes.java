/*
 * Holds one coupon that cannot be used on the current order. It has the display fields of
 * UsableUserCouponInfoes but no id or deductionValue, and here useRuleType can be read through a
 * getter.
 */
package com.jalrodex.financial.client.info;

import com.jalrodex.financial.client.base.ResultBase;

/**
 * 下单时不可用的优惠券。Passed to ChooseCouponActivity inside a Serializable list.
 */
public class UnUsableUserCouponInfoes extends ResultBase {

    private int borrowActivity;
    /**
     * Text as set; it is not parsed as a date here.
     */
    private String endTime;
    private String tips;
    private String topTip;
    private String typeName;
    /**
     * A number as text; the disabled list parses it with Integer.valueOf.
     */
    private String useRuleType;
    /**
     * Stored as a double, so an amount such as 0.1 holds the nearest binary value.
     */
    private double value;

    public int getBorrowActivity() {
        return borrowActivity;
    }

    public String getEndTime() {
        return endTime;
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

    public String getUseRuleType() {
        return useRuleType;
    }

    public double getValue() {
        return value;
    }

    public void setBorrowActivity(int borrowActivity) {
        this.borrowActivity = borrowActivity;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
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

    /**
     * No check is made here, so text that is not a whole number makes Integer.valueOf throw
     * NumberFormatException when the list parses it.
     */
    public void setUseRuleType(String useRuleType) {
        this.useRuleType = useRuleType;
    }

    public void setValue(double value) {
        this.value = value;
    }
}

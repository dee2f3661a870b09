/*
 * Holds the reply listing coupons for an order, split into usable and unusable entries. It exposes
 * the inherited code and msg through getters and setters.
 */
package com.jalrodex.financial.client.info;

import com.jalrodex.financial.client.base.ResultBase;

import java.util.List;

/**
 * 下单时可选的优惠券：可用与不可用两个列表。The lists are set only when code is 0; otherwise
 * msg holds the reason.
 */
public class MyCouponNoUsedInfo extends ResultBase {

    private List<UsableUserCouponInfoes> usableUserCouponInfoes;
    private List<UnUsableUserCouponInfoes> unUsableUserCouponInfoes;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Returns the stored list itself rather than a copy, so a caller's change shows here. It is
     * null until it is set.
     */
    public List<UsableUserCouponInfoes> getUsableUserCouponInfoes() {
        return usableUserCouponInfoes;
    }

    public List<UnUsableUserCouponInfoes> getUnUsableUserCouponInfoes() {
        return unUsableUserCouponInfoes;
    }

    /**
     * Writes the inherited ResultBase field directly.
     */
    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setUsableUserCouponInfoes(List<UsableUserCouponInfoes> usableUserCouponInfoes) {
        this.usableUserCouponInfoes = usableUserCouponInfoes;
    }

    public void setUnUsableUserCouponInfoes(List<UnUsableUserCouponInfoes> unUsableUserCouponInfoes) {
        this.unUsableUserCouponInfoes = unUsableUserCouponInfoes;
    }
}

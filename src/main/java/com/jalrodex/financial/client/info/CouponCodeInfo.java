package com.jalrodex.financial.client.info;

import com.jalrodex.financial.client.base.ResultBase;

/**
 * 兑换码兑换优惠券的结果。code 0 means success; msg is set only for other codes.
 */
public class CouponCodeInfo extends ResultBase {

    /** The reply's code, kept apart from ResultBase.code, which stays 0 so the screen reads every reply. */
    private int code;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}

package com.jalrodex.financial.client.info;

import com.jalrodex.financial.client.base.ResultBase;

/**
 * 现金券兑换的结果。code 0 means success; errormsg holds the reply's msg.
 */
public class MyCouponExchangeInfo extends ResultBase {

    /** The reply's code, kept apart from ResultBase.code, which stays 0 so the screen reads every reply. */
    private int code;
    private String errormsg;

    public int getCode() {
        return code;
    }

    public String getErrormsg() {
        return errormsg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setErrormsg(String errormsg) {
        this.errormsg = errormsg;
    }
}

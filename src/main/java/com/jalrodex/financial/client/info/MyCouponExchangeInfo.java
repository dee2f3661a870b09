package com.jalrodex.financial.client.info;

import com.jalrodex.financial.client.base.ResultBase;

/**
 * 现金券兑换的结果。code 0 means success; errormsg holds the reply's msg.
 */
public class MyCouponExchangeInfo extends ResultBase {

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

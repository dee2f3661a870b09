/*
 * Reply to a first coupon check. Gson reads the JSON key code into codeX as a string, such as
 * "-3".
 */
package com.jalrodex.financial.client.info;

import com.google.gson.annotations.SerializedName;
import com.jalrodex.financial.client.base.ResultBase;

public class CheckNewCouponInfo extends ResultBase {
    /**
     * data : 首次红包只能投资新汇鑫
     * code : -3
     */
    @SerializedName("code")
    private String codeX;
    /**
     * Returns the raw code text, so callers must compare it as a string.
     */
    public String getCodeX() {
        return codeX;
    }

    public void setCodeX(String codeX) {
        this.codeX = codeX;
    }
}

/*
 * Holds a balance reply. data points to a DataBean whose only field, accamt, carries the amount as
 * text, and token sits beside it; plain getters and setters expose both.
 */
package com.jalrodex.financial.client.info;

import com.jalrodex.financial.client.base.ResultBase;

public class BalanceMoneyInfo extends ResultBase {

    /**
     * data : {"accamt":"0.00"}
     * token : <token>
     */

    private DataBean data;
    private String token;

    public DataBean getData() {
        return data;
    }

    public String getToken() {
        return token;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public static class DataBean {
        /**
         * accamt : 0.00
         */

        private String accamt;

        /**
         * Returns the amount as the raw string, such as "0.00", and leaves any parsing to the
         * caller.
         */
        public String getAccamt() {
            return accamt;
        }

        public void setAccamt(String accamt) {
            this.accamt = accamt;
        }
    }
}

/*
 * Withdrawal reply on a ResultBase subclass: an error code and a message, with no logic.
 */
package com.jalrodex.financial.client.info;

import com.jalrodex.financial.client.base.ResultBase;

/**
 * Description：提现<br/>
 */
public class WithdrawResultInfo extends ResultBase {
    /**
     * Starts at -1, so it stays -1 unless something assigns it.
     */
    public int error = -1;
    public String msg;

}

/*
 * Holds one coupon a user received: the owner id, start and end times, receive time and amount,
 * with receive_id and exp_status starting at 0.
 */
package com.jalrodex.financial.client.info;

import com.jalrodex.financial.client.base.ResultBase;

public class MyCounponResultInfo extends ResultBase {

    public int user_id;
    public String end_time;
    public String start_time;
    public String receive_time;
    public String exp_amount;
    public int receive_id = 0;
    public int exp_status = 0;
}

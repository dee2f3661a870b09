/*
 * Carries one coupon-use result as public fields on a ResultBase subclass, with no logic.
 * exp_amount is an int, while income_amount is text.
 */
package com.jalrodex.financial.client.info;

import com.jalrodex.financial.client.base.ResultBase;

public class UseCouponResultInfo extends ResultBase {
	public int campaign_id;
	public String channel;
	public int coupon_id;
	public int receive_id;
	public String receive_time;
	public int exp_amount;
	public int exp_status;
	public String ip;
	public String user_agent;
	public int user_id;
	public String mobile;
	public String income_time;
	public String income_amount;
}

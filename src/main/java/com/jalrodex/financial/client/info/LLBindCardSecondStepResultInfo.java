/*
 * Holds the card-level result: card number and type, bank code and name, singleQuota and
 * singleDay, an agreement number, and a return message with an int return code.
 */
package com.jalrodex.financial.client.info;

import com.jalrodex.financial.client.base.ResultBase;

public class LLBindCardSecondStepResultInfo extends ResultBase {
	public String user_id;
	public String sign_type;
	public String card_no;
	public String platform;
	public String pay_type;
	public String bank_code;
	public int ret_code;
	public String sign;
	public String offset;
	public String card_type;
	public String ret_msg;
	public String bank_name;
	public String singleQuota;
	public String singleDay;
	public String no_agree;
}

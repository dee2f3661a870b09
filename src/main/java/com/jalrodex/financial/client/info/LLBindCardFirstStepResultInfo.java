/*
 * Holds partner and user ids, platform, payment type, an offset, and a signature with its signing
 * type, all as strings.
 */
package com.jalrodex.financial.client.info;

import com.jalrodex.financial.client.base.ResultBase;

public class LLBindCardFirstStepResultInfo extends ResultBase {
	public String oid_partner;
	public String user_id;
	public String sign_type;
	public String platform;
	public String pay_type;
	public String offset;
	public String sign;
}

/*
 * Holds a partner id, platform, card number, and a signature with its signing type, all as
 * strings.
 */
package com.jalrodex.financial.client.info;

import com.jalrodex.financial.client.base.ResultBase;

public class LLCardBinFirstStepResultInfo extends ResultBase {
	public String oid_partner;
	public String sign_type;
	public String card_no;
	public String platform;
	public String sign;
}

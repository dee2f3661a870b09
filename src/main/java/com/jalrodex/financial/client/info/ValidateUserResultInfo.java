/*
 * Holds a user-validation reply as public string fields on a ResultBase subclass, with no logic.
 */
package com.jalrodex.financial.client.info;

import com.jalrodex.financial.client.base.ResultBase;

public class ValidateUserResultInfo extends ResultBase {
	public String token;
	public String userId;
	public String phone;
	public String idNo;
	public String realName;
	public String data;
}

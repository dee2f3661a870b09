/*
 * Login name check reply. isRegedit is the text "true" or "false", so compare it as a string
 * rather than read it as a boolean.
 */
package com.jalrodex.financial.client.info;

import com.jalrodex.financial.client.base.ResultBase;

public class CheckLoginNameResultInfo extends ResultBase {
	//http://localhost:8080/financial-web-app/register/checkLoginName.do?loginname=a2222222222
	
	//用户名已存在:{"isRegedit":"true"}
	//用户名不存在:{"isRegedit":"false"}
	public String isRegedit;
}

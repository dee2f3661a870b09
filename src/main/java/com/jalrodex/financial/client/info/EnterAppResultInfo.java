/*
 * App entry reply; defaultPage stays null if the reply omits it.
 */
package com.jalrodex.financial.client.info;

import com.jalrodex.financial.client.base.ResultBase;

public class EnterAppResultInfo extends ResultBase {
	//首页接口返回
//	{"defaultPage":"edubingying","_V":"0"}；
	
	public String defaultPage; // 启动页
}

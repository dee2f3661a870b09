/*
 * Old password check reply with an int error, which starts at -1 until the reply sets it, and a
 * message.
 */
package com.jalrodex.financial.client.info;

import com.jalrodex.financial.client.base.ResultBase;

public class CheckOldPWDResultInfo extends ResultBase {
	//http://localhost:8080/financial-web-app/website/checkOldPWD.do?pwd=<pwd>&userId=<userId>
	//没有此密码
	 
	public int error = -1; // 错误实体参数
	public String msg; // 响应消息
}

package com.jalrodex.financial.client.info;

import com.jalrodex.financial.client.base.ResultBase;

/**
 * data holds -1, -2 or 1 as text when checking, or a message when setting.
 */
public class GestureInfo extends ResultBase {
	
	//校验手势密码返回：  {-1|-2|1}
	
	//设置手势密码  或 重置手势密码
	//设置成功  设置失败
	public String data;
}

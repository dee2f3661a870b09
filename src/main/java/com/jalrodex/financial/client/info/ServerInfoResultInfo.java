package com.jalrodex.financial.client.info;

import com.jalrodex.financial.client.base.ResultBase;

/**
 * <b>需求描述：</b><br/>
 * 获取服务器时间<br/>
 */
public class ServerInfoResultInfo extends ResultBase {
	/**
	 * 服务器时间
	 */
	 public String ts;

}

/*
 * Three string fields from an assessment result lookup, none of them parsed or checked.
 */
package com.jalrodex.financial.client.info;

import com.jalrodex.financial.client.base.ResultBase;

public class CePingResultInfo extends ResultBase {
	
	// 查询测评结果--个人信息返回
	public String month;
	public String ceping_type;
	public String age;
}

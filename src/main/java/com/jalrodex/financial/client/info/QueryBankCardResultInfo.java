/*
 * Holds one bound bank card: bank and branch names, card number, holder, status, commit time, id
 * and user id, every one as a string.
 */
package com.jalrodex.financial.client.info;

import com.jalrodex.financial.client.base.ResultBase;

/**
 * <b>需求描述：</b><br/>
 * 查询用户绑定的银行卡<br/>
 */
public class QueryBankCardResultInfo extends ResultBase {
	public String bankCode;
	public String bankName;
	public String branchBankName;
	public String cardNo;
	public String cardStatus;
	public String cardUserName;
	public String commitTime;

	public String id;
	public String userId;
}

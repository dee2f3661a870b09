/*
 * Holds the signed order parameters returned before a first payment: partner and order data, goods
 * name, amount, notify URL, risk data, and user and ID number.
 */
package com.jalrodex.financial.client.info;

import com.jalrodex.financial.client.base.ResultBase;

public class LLFirstPayResultInfo extends ResultBase {
	public String oid_partner;
	public String sign_type;
	public String sign;
	public String busi_partner;
	public String no_order;
	public String dt_order;
	public String name_goods;
	public String money_order;
	public String notify_url;
	public String risk_item;
	public String user_id;
	public String idNO;
	public String info_order;
	public String createTime;
	public String number;
	public String platform;

	/**
	 * Builds a bracketed "name=value" listing that starts with createTime and number and then
	 * follows declaration order. It prints every field except platform, and null fields appear as
	 * "null".
	 */
	@Override
	public String toString() {
		return "LLFirstPayResultInfo [createTime=" + createTime + ", number="
				+ number + ", oid_partner=" + oid_partner + ", sign_type="
				+ sign_type + ", sign=" + sign + ", busi_partner="
				+ busi_partner + ", no_order=" + no_order + ", dt_order="
				+ dt_order + ", name_goods=" + name_goods + ", money_order="
				+ money_order + ", notify_url=" + notify_url + ", risk_item="
				+ risk_item + ", user_id=" + user_id + ", idNO=" + idNO
				+ ", info_order=" + info_order + "]";
	}

}

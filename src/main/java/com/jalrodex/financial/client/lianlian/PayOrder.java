/*
 * Holds a LianLian payment order as String fields filled through setters. Because the field names
 * are the wire keys, renaming a field changes both the JSON and the signed text. A field that is
 * never set stays null, and user_id is the only one with a getter.
 */
package com.jalrodex.financial.client.lianlian;

/**
 * 连连支付订单。The field names are the keys of the order JSON given to the payment SDK
 * (BaseHelper.toJSONString) and of the signing string (BaseHelper.sortParam).
 */
public class PayOrder {

	private String busi_partner;
	private String no_order;
	private String dt_order;
	private String name_goods;
	private String notify_url;
	private String sign_type;
	private String info_order;
	private String user_id;
	/**
	 * id_no, acct_name and card_no hold the payer's identity and card details as plain text.
	 */
	private String id_no;
	private String acct_name;
	/**
	 * Amount as text, with no number format applied here, so the exact string the caller sets is
	 * what gets serialised and signed.
	 */
	private String money_order;
	private String platform;
	private String card_no;
	private String no_agree;
	private String oid_partner;
	private String risk_item;
	private String sign;

	public String getUser_id() {
		return user_id;
	}

	/**
	 * Each setter stores its argument as given, null included, with no trimming or validation.
	 */
	public void setBusi_partner(String busi_partner) {
		this.busi_partner = busi_partner;
	}

	public void setNo_order(String no_order) {
		this.no_order = no_order;
	}

	public void setDt_order(String dt_order) {
		this.dt_order = dt_order;
	}

	public void setName_goods(String name_goods) {
		this.name_goods = name_goods;
	}

	public void setNotify_url(String notify_url) {
		this.notify_url = notify_url;
	}

	public void setSign_type(String sign_type) {
		this.sign_type = sign_type;
	}

	public void setInfo_order(String info_order) {
		this.info_order = info_order;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public void setId_no(String id_no) {
		this.id_no = id_no;
	}

	public void setAcct_name(String acct_name) {
		this.acct_name = acct_name;
	}

	public void setMoney_order(String money_order) {
		this.money_order = money_order;
	}

	public void setPlatform(String platform) {
		this.platform = platform;
	}

	public void setCard_no(String card_no) {
		this.card_no = card_no;
	}

	public void setNo_agree(String no_agree) {
		this.no_agree = no_agree;
	}

	public void setOid_partner(String oid_partner) {
		this.oid_partner = oid_partner;
	}

	public void setRisk_item(String risk_item) {
		this.risk_item = risk_item;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}
}

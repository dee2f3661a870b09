/*
 * Adds the company name and the card to bind to the shared order fields, each with a getter and a
 * setter; the values stay null until set.
 */
package com.landania.pay.model;

/**
 * 企业绑卡: the company and the card to bind.
 */
public class Sdk_BindCardCompanyEntity extends Sdk_BaseEntity {
	private String clientName;
	/**
	 * bankNo and bankName are stored separately; nothing here keeps them consistent with each
	 * other.
	 */
	private String bankNo;
	private String bankName;
	private String bankAcc;

	public String getClientName() {
		return clientName;
	}

	public void setClientName(String clientName) {
		this.clientName = clientName;
	}

	public String getBankNo() {
		return bankNo;
	}

	public void setBankNo(String bankNo) {
		this.bankNo = bankNo;
	}

	public String getBankName() {
		return bankName;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public String getBankAcc() {
		return bankAcc;
	}

	public void setBankAcc(String bankAcc) {
		this.bankAcc = bankAcc;
	}
}

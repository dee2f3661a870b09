/*
 * Adds the client name, bank name and bank account of the card to unbind to the shared order
 * fields; all are mutable and null until set.
 */
package com.landania.pay.model;

/**
 * 银行卡解绑: the bound card.
 */
public class Sdk_CardUnbindEntity extends Sdk_BaseEntity {
	private String clientName;
	private String bankName;
	private String bankAcc;

	public String getClientName() {
		return clientName;
	}

	public void setClientName(String clientName) {
		this.clientName = clientName;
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

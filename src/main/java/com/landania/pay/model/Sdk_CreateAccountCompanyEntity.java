/*
 * Adds the company's name and id code, plus its representative's name and id code, to the shared
 * order fields; each is a mutable string that stays null until set.
 */
package com.landania.pay.model;

/**
 * 企业开户: the company and its legal representative.
 */
public class Sdk_CreateAccountCompanyEntity extends Sdk_BaseEntity {
	private String clientName;
	/**
	 * idCode belongs to the company and reprIdCode to the representative.
	 */
	private String idCode;
	private String reprName;
	private String reprIdCode;

	public String getClientName() {
		return clientName;
	}

	public void setClientName(String clientName) {
		this.clientName = clientName;
	}

	public String getIdCode() {
		return idCode;
	}

	public void setIdCode(String idCode) {
		this.idCode = idCode;
	}

	public String getReprName() {
		return reprName;
	}

	public void setReprName(String reprName) {
		this.reprName = reprName;
	}

	public String getReprIdCode() {
		return reprIdCode;
	}

	public void setReprIdCode(String reprIdCode) {
		this.reprIdCode = reprIdCode;
	}
}

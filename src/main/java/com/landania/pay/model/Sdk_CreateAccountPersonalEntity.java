/*
 * Adds the client's name, id code, mobile and email to the shared order fields; each is a mutable
 * string, null until its setter runs.
 */
package com.landania.pay.model;

/**
 * 个人开户: the client the account is opened for.
 */
public class Sdk_CreateAccountPersonalEntity extends Sdk_BaseEntity {
	private String clientName;
	private String idCode;
	/**
	 * No format check is made on mobile or email here.
	 */
	private String mobile;
	private String email;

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

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}
}

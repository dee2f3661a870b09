package com.landania.pay.model;

/**
 * 交易密码设置. reprName is "" for a personal account and the representative for a company one.
 */
public class Sdk_CreatePasswordEntity extends Sdk_BaseEntity {
	private String clientName;
	private String reprName = "";

	public String getClientName() {
		return clientName;
	}

	public void setClientName(String clientName) {
		this.clientName = clientName;
	}

	public String getReprName() {
		return reprName;
	}

	public void setReprName(String reprName) {
		this.reprName = reprName;
	}
}

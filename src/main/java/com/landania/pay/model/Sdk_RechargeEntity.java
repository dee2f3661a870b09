package com.landania.pay.model;

/**
 * 充值: amount and the card it is paid from.
 */
public class Sdk_RechargeEntity extends Sdk_FeeEntity {
	private String bankName;
	private String bankAcc;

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

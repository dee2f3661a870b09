/*
 * Adds the borrower's name and account and a frozen flag to the amount and fee fields of
 * Sdk_FeeEntity; all are mutable strings.
 */
package com.landania.pay.model;

/**
 * 投资: the bid and its borrower.
 */
public class Sdk_InvestmentEntity extends Sdk_FeeEntity {
	private String loanerName;
	private String loanerAcc;
	private String frozenFlag;

	public String getLoanerName() {
		return loanerName;
	}

	public void setLoanerName(String loanerName) {
		this.loanerName = loanerName;
	}

	public String getLoanerAcc() {
		return loanerAcc;
	}

	public void setLoanerAcc(String loanerAcc) {
		this.loanerAcc = loanerAcc;
	}

	public String getFrozenFlag() {
		return frozenFlag;
	}

	public void setFrozenFlag(String frozenFlag) {
		this.frozenFlag = frozenFlag;
	}
}

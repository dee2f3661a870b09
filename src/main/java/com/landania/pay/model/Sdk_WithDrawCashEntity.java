/*
 * Extends Sdk_FeeEntity with the withdrawal account, its balance, the target card and its opening
 * branch, all as mutable string properties with default construction. Flags such as queryFlag and
 * isHidden are strings too, so checks on them compare text rather than booleans.
 */
package com.landania.pay.model;

/**
 * 提现: account, card and, when queryFlag is "1", the branch to choose (province and city lists are read from the same JSON by Tool).
 */
public class Sdk_WithDrawCashEntity extends Sdk_FeeEntity {
	private String clientName;
	/**
	 * Balance is text, so formatting or comparison needs parsing first.
	 */
	private String balance;
	private String bankNo;
	private String bankName;
	private String bankAcc;
	/**
	 * Compared as text; per the class comment "1" means a branch must be chosen.
	 */
	private String queryFlag;
	private String isHidden;
	/**
	 * Branch code and its display name are kept as two separate fields.
	 */
	private String openBranch;
	private String openBranchName;

	public String getClientName() {
		return clientName;
	}

	public void setClientName(String clientName) {
		this.clientName = clientName;
	}

	public String getBalance() {
		return balance;
	}

	public void setBalance(String balance) {
		this.balance = balance;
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

	public String getQueryFlag() {
		return queryFlag;
	}

	public void setQueryFlag(String queryFlag) {
		this.queryFlag = queryFlag;
	}

	public String getIsHidden() {
		return isHidden;
	}

	public void setIsHidden(String isHidden) {
		this.isHidden = isHidden;
	}

	public String getOpenBranch() {
		return openBranch;
	}

	public void setOpenBranch(String openBranch) {
		this.openBranch = openBranch;
	}

	public String getOpenBranchName() {
		return openBranchName;
	}

	public void setOpenBranchName(String openBranchName) {
		this.openBranchName = openBranchName;
	}
}

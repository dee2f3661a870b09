/*
 * Mutable bean for one branch record: its fields are set one by one through setters, and only
 * bankCde and bankBchNam can be read back.
 */
package com.landania.pay.model;

/**
 * A bank branch (开户机构) from fetchOrgan.json.
 */
public class Sdk_BankBranchEntity {
	private String bankCde;
	private String mainBankCde;
	private String bankCityCde;
	private String bankProvCde;
	private String bankBchNam;
	private String txt1;
	private String fatherBankCde;

	public String getBankCde() {
		return bankCde;
	}

	public void setBankCde(String bankCde) {
		this.bankCde = bankCde;
	}

	public void setMainBankCde(String mainBankCde) {
		this.mainBankCde = mainBankCde;
	}

	public void setBankCityCde(String bankCityCde) {
		this.bankCityCde = bankCityCde;
	}

	public void setBankProvCde(String bankProvCde) {
		this.bankProvCde = bankProvCde;
	}

	/**
	 * bankBchNam is the text Sdk_OpenBranchAdapter shows in each row; it is null until its setter
	 * runs.
	 */
	public String getBankBchNam() {
		return bankBchNam;
	}

	public void setBankBchNam(String bankBchNam) {
		this.bankBchNam = bankBchNam;
	}

	public void setTxt1(String txt1) {
		this.txt1 = txt1;
	}

	public void setFatherBankCde(String fatherBankCde) {
		this.fatherBankCde = fatherBankCde;
	}
}

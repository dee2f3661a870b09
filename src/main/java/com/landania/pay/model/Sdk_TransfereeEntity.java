/*
 * Extends Sdk_FeeEntity with two settable strings, the transferred volume and the counterpart's
 * fund account, all other order fields inherited.
 */
package com.landania.pay.model;

/**
 * 受让: the transferred share and its seller.
 */
public class Sdk_TransfereeEntity extends Sdk_FeeEntity {
	private String transferVol;
	private String targFundAcc;

	public String getTransferVol() {
		return transferVol;
	}

	public void setTransferVol(String transferVol) {
		this.transferVol = transferVol;
	}

	public String getTargFundAcc() {
		return targFundAcc;
	}

	public void setTargFundAcc(String targFundAcc) {
		this.targFundAcc = targFundAcc;
	}
}

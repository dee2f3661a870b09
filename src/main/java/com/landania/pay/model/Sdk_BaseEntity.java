/*
 * Mutable bean with a getter and a setter for each of its ten string fields, all null until set.
 * Sdk_FeeEntity and the entities for company card binding, card unbinding, account opening and
 * password setting extend it, so they all carry these fields.
 */
package com.landania.pay.model;

/**
 * Fields every depository order reply carries (step 1 of each operation).
 */
public class Sdk_BaseEntity {
	/**
	 * type and transName have no counterpart in Sdk_BindCardSureEntity, whose constructor takes
	 * the other eight fields here as separate arguments.
	 */
	private String type;
	private String secuNo;
	private String usrId;
	private String token;
	private String orderId;
	private String bussNo;
	private String transCode;
	private String transName;
	private String fundAcc;
	private String randomForEnc;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getSecuNo() {
		return secuNo;
	}

	public void setSecuNo(String secuNo) {
		this.secuNo = secuNo;
	}

	public String getUsrId() {
		return usrId;
	}

	public void setUsrId(String usrId) {
		this.usrId = usrId;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getBussNo() {
		return bussNo;
	}

	public void setBussNo(String bussNo) {
		this.bussNo = bussNo;
	}

	public String getTransCode() {
		return transCode;
	}

	public void setTransCode(String transCode) {
		this.transCode = transCode;
	}

	public String getTransName() {
		return transName;
	}

	public void setTransName(String transName) {
		this.transName = transName;
	}

	public String getFundAcc() {
		return fundAcc;
	}

	public void setFundAcc(String fundAcc) {
		this.fundAcc = fundAcc;
	}

	public String getRandomForEnc() {
		return randomForEnc;
	}

	public void setRandomForEnc(String randomForEnc) {
		this.randomForEnc = randomForEnc;
	}
}

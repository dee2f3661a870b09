/*
 * Immutable investment confirm request: sixteen string fields set once by the constructor and read
 * through getters, with no setters. frozenFlag and the fee name and value pairs share their names
 * with the fields of Sdk_InvestmentEntity, and tradePwd and messageCode are added to them.
 */
package com.landania.pay.model;

/**
 * The investment confirm request.
 */
public class Sdk_InvestmentSureEntity {
	private String secuNo;
	private String usrId;
	private String token;
	private String orderId;
	private String bussNo;
	private String tradePwd;
	private String transCode;
	private String messageCode;
	private String fundAcc;
	/**
	 * frozenFlag is carried as text; this class gives no meaning to its values.
	 */
	private String frozenFlag;
	private String feeName1;
	private String fee1;
	private String feeName2;
	private String fee2;
	private String feeName3;
	private String fee3;

	/**
	 * Argument order matters: each fee goes in as its name and then its value, feeName1 then fee1
	 * and so on. All sixteen parameters are String, so a swapped pair still compiles.
	 */
	public Sdk_InvestmentSureEntity(String secuNo, String usrId, String token, String orderId, String bussNo, String tradePwd, String transCode, String messageCode, String fundAcc, String frozenFlag, String feeName1, String fee1, String feeName2, String fee2, String feeName3, String fee3) {
		this.secuNo = secuNo;
		this.usrId = usrId;
		this.token = token;
		this.orderId = orderId;
		this.bussNo = bussNo;
		this.tradePwd = tradePwd;
		this.transCode = transCode;
		this.messageCode = messageCode;
		this.fundAcc = fundAcc;
		this.frozenFlag = frozenFlag;
		this.feeName1 = feeName1;
		this.fee1 = fee1;
		this.feeName2 = feeName2;
		this.fee2 = fee2;
		this.feeName3 = feeName3;
		this.fee3 = fee3;
	}

	public String getSecuNo() {
		return secuNo;
	}

	public String getUsrId() {
		return usrId;
	}

	public String getToken() {
		return token;
	}

	public String getOrderId() {
		return orderId;
	}

	public String getBussNo() {
		return bussNo;
	}

	public String getTradePwd() {
		return tradePwd;
	}

	public String getTransCode() {
		return transCode;
	}

	public String getFundAcc() {
		return fundAcc;
	}

	public String getFrozenFlag() {
		return frozenFlag;
	}

	public String getFeeName1() {
		return feeName1;
	}

	public String getFee1() {
		return fee1;
	}

	public String getFeeName2() {
		return feeName2;
	}

	public String getFee2() {
		return fee2;
	}

	public String getFeeName3() {
		return feeName3;
	}

	public String getFee3() {
		return fee3;
	}
}

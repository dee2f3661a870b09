/*
 * Immutable holder of the fields for one SMS resend request: the constructor sets all eight
 * strings once, getters read them back, and there are no setters, so a changed value means
 * building a new instance.
 */
package com.landania.pay.model;

/**
 * A request to send the bind SMS again (messageResendByCust).
 */
public class Sdk_RequestPhoneSmsEntity {
	private String orderId;
	private String fundacc;
	private String secuNo;
	private String token;
	private String transCode;
	private String transDate;
	private String transTime;
	private String usrId;

	/**
	 * The arguments are eight Strings taken by position, so swapping two of them still compiles
	 * and sends the wrong value in that field.
	 */
	public Sdk_RequestPhoneSmsEntity(String orderId, String fundacc, String secuNo, String token, String transCode, String transDate, String transTime, String usrId) {
		this.orderId = orderId;
		this.fundacc = fundacc;
		this.secuNo = secuNo;
		this.token = token;
		this.transCode = transCode;
		this.transDate = transDate;
		this.transTime = transTime;
		this.usrId = usrId;
	}

	public String getOrderId() {
		return orderId;
	}

	public String getFundacc() {
		return fundacc;
	}

	public String getSecuNo() {
		return secuNo;
	}

	public String getToken() {
		return token;
	}

	public String getTransCode() {
		return transCode;
	}

	public String getUsrId() {
		return usrId;
	}
}

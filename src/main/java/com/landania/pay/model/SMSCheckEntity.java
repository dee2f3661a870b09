/*
 * Immutable request for a verification code: the constructor sets all nine fields once, and they
 * are read only through getters, since there are no setters.
 */
package com.landania.pay.model;

/**
 * A request for an SMS (issueMode "0") or voice (issueMode "1") code.
 */
public class SMSCheckEntity {
	private String secuNo;
	private String usrId;
	private String token;
	private String orderId;
	private String bussNo;
	private String fundAcc;
	private String mobile;
	private String transCode;
	/**
	 * issueMode is stored as given; nothing here checks it against any set of allowed values.
	 */
	private String issueMode;

	/**
	 * Parameters follow the field order; all are String, so two swapped arguments still compile.
	 */
	public SMSCheckEntity(String secuNo, String usrId, String token, String orderId, String bussNo, String fundAcc, String mobile, String transCode, String issueMode) {
		this.secuNo = secuNo;
		this.usrId = usrId;
		this.token = token;
		this.orderId = orderId;
		this.bussNo = bussNo;
		this.fundAcc = fundAcc;
		this.mobile = mobile;
		this.transCode = transCode;
		this.issueMode = issueMode;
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

	public String getFundAcc() {
		return fundAcc;
	}

	public String getMobile() {
		return mobile;
	}

	public String getTransCode() {
		return transCode;
	}

	public String getIssueMode() {
		return issueMode;
	}
}

/*
 * Holds the fields of one confirm request, all set once by the constructor and not changed
 * afterwards, since there are no setters.
 */
package com.landania.pay.model;

/**
 * The auto-bid authorisation confirm request.
 */
public class Sdk_AuctionProtocolSureEntity {
	private String secuNo;
	private String usrId;
	private String orderId;
	private String tradePwd;
	private String transCode;
	private String messageCode;
	private String fundAcc;
	/**
	 * dayLimit and maxAmt are kept as text exactly as given; no amount parsing or range check
	 * happens here.
	 */
	private String dayLimit;
	private String authorTypeName;
	private String authorType;
	private String protocolNo;
	private String operFlag;
	private String randomForEnc;
	private String maxAmt;
	private String token;
	private String bussNo;

	/**
	 * Unlike the other request entities in this package, token and bussNo come last here, after
	 * maxAmt, and orderId comes before tradePwd. With sixteen String parameters, an argument in
	 * the wrong place compiles without warning.
	 */
	public Sdk_AuctionProtocolSureEntity(String secuNo, String usrId, String orderId, String tradePwd, String transCode, String messageCode, String fundAcc, String dayLimit, String authorTypeName, String authorType, String protocolNo, String operFlag, String randomForEnc, String maxAmt, String token, String bussNo) {
		this.secuNo = secuNo;
		this.usrId = usrId;
		this.orderId = orderId;
		this.tradePwd = tradePwd;
		this.transCode = transCode;
		this.messageCode = messageCode;
		this.fundAcc = fundAcc;
		this.dayLimit = dayLimit;
		this.authorTypeName = authorTypeName;
		this.authorType = authorType;
		this.protocolNo = protocolNo;
		this.operFlag = operFlag;
		this.randomForEnc = randomForEnc;
		this.maxAmt = maxAmt;
		this.token = token;
		this.bussNo = bussNo;
	}

	public String getSecuNo() {
		return secuNo;
	}

	public String getUsrId() {
		return usrId;
	}

	public String getOrderId() {
		return orderId;
	}

	public String getTradePwd() {
		return tradePwd;
	}

	public String getTransCode() {
		return transCode;
	}

	public String getMessageCode() {
		return messageCode;
	}

	public String getFundAcc() {
		return fundAcc;
	}

	public String getDayLimit() {
		return dayLimit;
	}

	public String getRandomForEnc() {
		return randomForEnc;
	}

	public String getMaxAmt() {
		return maxAmt;
	}

	public String getToken() {
		return token;
	}

	public String getBussNo() {
		return bussNo;
	}
}

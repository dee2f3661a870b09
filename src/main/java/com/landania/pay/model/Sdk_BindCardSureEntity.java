/*
 * Immutable confirm request for binding a card: the constructor sets all seventeen string fields,
 * each has a getter, and there are no setters. Besides the shared order fields and the bank and
 * client fields of Sdk_BindCardCompanyEntity, it carries values that entity lacks: cardPwd,
 * tradePwd, messageCode, mobile and bindMode.
 */
package com.landania.pay.model;

/**
 * The card bind confirm request.
 */
public class Sdk_BindCardSureEntity {
	private String secuNo;
	private String usrId;
	private String token;
	private String orderId;
	private String bussNo;
	private String bankNo;
	private String bankAcc;
	private String cardPwd;
	private String bankName;
	private String clientName;
	private String randomForEnc;
	private String transCode;
	private String fundAcc;
	private String mobile;
	private String bindMode;
	private String tradePwd;
	private String messageCode;

	/**
	 * Parameter order follows the field order rather than any grouping: bankName comes after
	 * cardPwd, and transCode after randomForEnc. All parameters are String, so a swapped pair
	 * compiles.
	 */
	public Sdk_BindCardSureEntity(String secuNo, String usrId, String token, String orderId, String bussNo, String bankNo, String bankAcc, String cardPwd, String bankName, String clientName, String randomForEnc, String transCode, String fundAcc, String mobile, String bindMode, String tradePwd, String messageCode) {
		this.secuNo = secuNo;
		this.usrId = usrId;
		this.token = token;
		this.orderId = orderId;
		this.bussNo = bussNo;
		this.bankNo = bankNo;
		this.bankAcc = bankAcc;
		this.cardPwd = cardPwd;
		this.bankName = bankName;
		this.clientName = clientName;
		this.randomForEnc = randomForEnc;
		this.transCode = transCode;
		this.fundAcc = fundAcc;
		this.mobile = mobile;
		this.bindMode = bindMode;
		this.tradePwd = tradePwd;
		this.messageCode = messageCode;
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

	public String getBankNo() {
		return bankNo;
	}

	public String getBankAcc() {
		return bankAcc;
	}

	public String getCardPwd() {
		return cardPwd;
	}

	public String getBankName() {
		return bankName;
	}

	public String getClientName() {
		return clientName;
	}

	public String getRandomForEnc() {
		return randomForEnc;
	}

	public String getTransCode() {
		return transCode;
	}

	public String getFundAcc() {
		return fundAcc;
	}

	public String getMobile() {
		return mobile;
	}

	public String getBindMode() {
		return bindMode;
	}

	public String getTradePwd() {
		return tradePwd;
	}

	public String getMessageCode() {
		return messageCode;
	}
}

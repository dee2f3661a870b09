/*
 * Holds the inputs of a batch transfer trade request, including a trade password and a message
 * code. Fields can be set one by one or all at once through the eight-argument constructor. Fields
 * have no initializers, so the no-argument constructor leaves every one null.
 */
package com.landania.pay.model;

public class Sdk_BatchTranferTradeInEntity {
	private String secuNo;
	private String usrId;
	private String token;
	private String messageCode;
	private String orderId;
	private String bussNo;
	private String tradePwd;
	private String totalCount;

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

	public String getTradePwd() {
		return tradePwd;
	}

	public void setTradePwd(String tradePwd) {
		this.tradePwd = tradePwd;
	}

	public String getMessageCode() {
		return messageCode;
	}

	public void setMessageCode(String messageCode) {
		this.messageCode = messageCode;
	}

	/**
	 * Parameter order differs from field order: tradePwd comes before messageCode, and totalCount
	 * is last, so positional calls must follow this signature.
	 */
	public Sdk_BatchTranferTradeInEntity(String secuNo, String usrId,
			String token, String orderId, String bussNo, String tradePwd,
			String messageCode, String totalCount) {
		super();
		this.secuNo = secuNo;
		this.usrId = usrId;
		this.token = token;
		this.orderId = orderId;
		this.bussNo = bussNo;
		this.tradePwd = tradePwd;
		this.messageCode = messageCode;
		this.totalCount = totalCount;
	}

	public Sdk_BatchTranferTradeInEntity() {
		super();
	}

	@Override
	public String toString() {
		return "Sdk_TransApplySureEntity [secuNo=" + secuNo + ", usrId="
				+ usrId + ", token=" + token + ", orderId=" + orderId
				+ ", bussNo=" + bussNo + ", tradePwd=" + (tradePwd == null ? null : "******")
				+ ", messageCode=" + messageCode + "]";
	}

	public String getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(String totalCount) {
		this.totalCount = totalCount;
	}

}

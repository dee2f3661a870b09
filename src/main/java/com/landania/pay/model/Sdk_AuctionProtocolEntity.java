/*
 * Holds the fields of an auction bidding protocol as plain strings, read and written through
 * paired getters and setters with no checks or conversions. It extends Sdk_BaseEntity and is
 * Serializable with a fixed version id. No field has an initializer, so each getter returns null
 * until its setter is called. toString lists the fields for logging, except minAmt and
 * maxLimitAmt.
 */
package com.landania.pay.model;

import java.io.Serializable;

/**
 * 竞买协议
 * 
 */
public class Sdk_AuctionProtocolEntity extends Sdk_BaseEntity implements Serializable{

	/**
	 * Deserialization compares this id with the one in the stream, so changing it makes previously
	 * serialized instances unreadable.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Unlike the fields in Sdk_BindCardEntity and Sdk_BatchTranferTradeEntity, these start as
	 * null, so callers that call methods on the values must guard against null.
	 */
	private String type;
	private String orderId;
	private String fundAcc;// 金账户
	private String transCode;
	private String transName;
	private String token;
	private String companyName;// 公司名称
	private String p2pPlatName;// P2P平台账户
	
	/**
	 * Amount limits are kept as strings; nothing here parses or compares them, so callers must
	 * convert them before doing any arithmetic or range check.
	 */
	private String minAmt;// 最小金额
	private String maxAmt;//  最大金额
	private String maxLimitAmt;
	

	private String secuNo;// 证券龙账户
	private String operFlag;
	private String operFlagName;// 操作标志名称
	private String protocolNo;// 协议号

	/**
	 * authorType and authorTypeName are set independently, and nothing here keeps the two in step;
	 * the same holds for operFlag and operFlagName.
	 */
	private String authorTypeName;// 授权类型名称
	private String authorType;// 授权类型
	/**
	 * Stored exactly as given; no date or time format is enforced here.
	 */
	private String outputTime;


	private String usrId;
	private String randomForEnc;

	private String dayLimit; //	单日累计上限（元）			


	public String getMaxLimitAmt() {
		return maxLimitAmt;
	}

	public void setMaxLimitAmt(String maxLimitAmt) {
		this.maxLimitAmt = maxLimitAmt;
	}

	public String getMinAmt() {
		return minAmt;
	}

	public void setMinAmt(String minAmt) {
		this.minAmt = minAmt;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getDayLimit() {
		return dayLimit;
	}

	public void setDayLimit(String dayLimit) {
		this.dayLimit = dayLimit;
	}

	public String getAuthorTypeName() {
		return authorTypeName;
	}

	public void setAuthorTypeName(String authorTypeName) {
		this.authorTypeName = authorTypeName;
	}

	public String getAuthorType() {
		return authorType;
	}

	public void setAuthorType(String authorType) {
		this.authorType = authorType;
	}

	public String getOutputTime() {
		return outputTime;
	}

	public void setOutputTime(String outputTime) {
		this.outputTime = outputTime;
	}

	public String getSecuNo() {
		return secuNo;
	}

	public void setSecuNo(String secuNo) {
		this.secuNo = secuNo;
	}

	public String getFundAcc() {
		return fundAcc;
	}

	public void setFundAcc(String fundAcc) {
		this.fundAcc = fundAcc;
	}

	public String getOperFlagName() {
		return operFlagName;
	}

	public void setOperFlagName(String operFlagName) {
		this.operFlagName = operFlagName;
	}

	public String getProtocolNo() {
		return protocolNo;
	}

	public void setProtocolNo(String protocolNo) {
		this.protocolNo = protocolNo;
	}

	public String getCompanyName() {
		return companyName;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getOperFlag() {
		return operFlag;
	}

	public void setOperFlag(String operFlag) {
		this.operFlag = operFlag;
	}

	public String getUsrId() {
		return usrId;
	}

	public void setUsrId(String usrId) {
		this.usrId = usrId;
	}

	public String getRandomForEnc() {
		return randomForEnc;
	}

	public void setRandomForEnc(String randomForEnc) {
		this.randomForEnc = randomForEnc;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getP2pPlatName() {
		return p2pPlatName;
	}

	public void setP2pPlatName(String p2pPlatName) {
		this.p2pPlatName = p2pPlatName;
	}

	public String getMaxAmt() {
		return maxAmt;
	}

	public void setMaxAmt(String maxAmt) {
		this.maxAmt = maxAmt;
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
	
	@Override
	public String toString() {
		return "Sdk_AuctionProtocolEntity [dayLimit=" + dayLimit
				+ ", authorTypeName=" + authorTypeName + ", authorType="
				+ authorType + ", outputTime=" + outputTime + ", secuNo="
				+ secuNo + ", fundAcc=" + fundAcc + ", operFlagName="
				+ operFlagName + ", protocolNo=" + protocolNo
				+ ", companyName=" + companyName + ", type=" + type
				+ ", operFlag=" + operFlag + ", usrId=" + usrId
				+ ", randomForEnc=" + randomForEnc + ", orderId=" + orderId
				+ ", p2pPlatName=" + p2pPlatName + ", maxAmt=" + maxAmt
				+ ", transCode=" + transCode + ", transName=" + transName
				+ ", token=" + token + "]";
	}

}

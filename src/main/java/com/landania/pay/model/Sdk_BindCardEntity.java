/*
 * Carries the data of a bank card binding: client identity and contact fields, platform and
 * company names, and the fund account. It also holds the bank card's account, name, code and
 * branch, plus order, token and transaction time values. Every field is a string initialized to
 * empty, so a getter returns null only if its setter is given null. Getters and setters only store
 * and return values, with no validation or format checks. The class extends Sdk_BaseEntity and is
 * Serializable, and toString covers most but not all fields.
 */
package com.landania.pay.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class structure; adding or
 * changing fields then makes earlier serialized instances fail to deserialize.
 */
public class Sdk_BindCardEntity extends Sdk_BaseEntity implements Serializable{

	/**
	 * Empty-string defaults mean an unset field prints and compares as "" rather than null.
	 */
	private String p2pPlatName = "";// P2P平台账户
	private String companyName = "";// 公司名称
	private String secuNo = "";// 证券龙账户
	private String usrId = "";
	private String token = "";
	private String orderId = "";
	private String bussNo = "";
	private String clientName = "";// 姓名
	private String idCode = "";
	private String email = "";
	private String mobile = "";
	private String randomForEnc = "";
	/**
	 * bankList is held as one string; nothing here splits or parses it into items, and the same is
	 * true of plist.
	 */
	private String bankList = "";
	private String outputTime = "";
	private String fundAcc = "";// 金账户
	private String bankName = "";// 银行名称
	private String type = "";
	private String plist = "";
	private String bankAcc = "";// 银行账户
	private String transCode = "";
	
	/**
	 * Of the fields from bankNo down, only bankNo and bindMode appear in toString.
	 */
	private String bankNo = "";// 银行代码
	private String bindMode = "";// 账户类型
	private String queryFlag = "";
	private String openBranch = "";// 开户分行
	/**
	 * Stored separately from mobile; nothing here derives one value from the other.
	 */
	private String mobileStar = "";
	private String transTime = "";
	/**
	 * transTime and transDate are kept as separate strings, with no format enforced and nothing
	 * combining them.
	 */
	private String transDate = "";

	

	public String getMobileStar() {
		return mobileStar;
	}

	public void setMobileStar(String mobileStar) {
		this.mobileStar = mobileStar;
	}

	public String getQueryFlag() {
		return queryFlag;
	}

	public String getTransTime() {
		return transTime;
	}

	public void setTransTime(String transTime) {
		this.transTime = transTime;
	}

	public String getTransDate() {
		return transDate;
	}

	public void setTransDate(String transDate) {
		this.transDate = transDate;
	}

	public void setQueryFlag(String queryFlag) {
		this.queryFlag = queryFlag;
	}

	public String getOpenBranch() {
		return openBranch;
	}

	public void setOpenBranch(String openBranch) {
		this.openBranch = openBranch;
	}

	public String getBindMode() {
		return bindMode;
	}

	public void setBindMode(String bindMode) {
		this.bindMode = bindMode;
	}

	public String getBankNo() {
		return bankNo;
	}

	public void setBankNo(String bankNo) {
		this.bankNo = bankNo;
	}

	public String getP2pPlatName() {
		return p2pPlatName;
	}

	public void setP2pPlatName(String p2pPlatName) {
		this.p2pPlatName = p2pPlatName;
	}

	public String getCompanyName() {
		return companyName;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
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

	public String getClientName() {
		return clientName;
	}

	public void setClientName(String clientName) {
		this.clientName = clientName;
	}

	public String getIdCode() {
		return idCode;
	}

	public void setIdCode(String idCode) {
		this.idCode = idCode;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getRandomForEnc() {
		return randomForEnc;
	}

	public void setRandomForEnc(String randomForEnc) {
		this.randomForEnc = randomForEnc;
	}

	public String getBankList() {
		return bankList;
	}

	public void setBankList(String bankList) {
		this.bankList = bankList;
	}

	public String getOutputTime() {
		return outputTime;
	}

	public void setOutputTime(String outputTime) {
		this.outputTime = outputTime;
	}

	public String getFundAcc() {
		return fundAcc;
	}

	public void setFundAcc(String fundAcc) {
		this.fundAcc = fundAcc;
	}

	public String getBankName() {
		return bankName;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getPlist() {
		return plist;
	}

	public void setPlist(String plist) {
		this.plist = plist;
	}

	public String getBankAcc() {
		return bankAcc;
	}

	public void setBankAcc(String bankAcc) {
		this.bankAcc = bankAcc;
	}

	public String getTransCode() {
		return transCode;
	}

	public void setTransCode(String transCode) {
		this.transCode = transCode;
	}

	@Override
	public String toString() {
		return "Sdk_BindCardEntity [p2pPlatName=" + p2pPlatName
				+ ", companyName=" + companyName + ", secuNo=" + secuNo
				+ ", usrId=" + usrId + ", token=" + token + ", orderId="
				+ orderId + ", bussNo=" + bussNo + ", clientName=" + clientName
				+ ", idCode=" + idCode + ", email=" + email + ", mobile="
				+ mobile + ", randomForEnc=" + randomForEnc + ", bankList="
				+ bankList + ", outputTime=" + outputTime + ", fundAcc="
				+ fundAcc + ", bankName=" + bankName + ", type=" + type
				+ ", plist=" + plist + ", bankAcc=" + bankAcc + ", transCode="
				+ transCode + ", bankNo=" + bankNo + ", bindMode=" + bindMode
				+ "]";
	}

}

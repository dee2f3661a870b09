/*
 * Carries a batch transfer trade: header fields such as business code, the two fund accounts,
 * currency and token, plus a list of Sdk_ResultSet rows. Those rows are the item type that
 * Sdk_ResultSetListAdapter displays. Unlike Sdk_AuctionProtocolEntity, it neither extends
 * Sdk_BaseEntity nor implements Serializable. Every field starts non-null, so a getter returns
 * null only after its setter is given null.
 */
package com.landania.pay.model;

import java.util.ArrayList;
import java.util.List;

public class Sdk_BatchTranferTradeEntity {
	/**
	 * Empty-string defaults let callers concatenate values or call equals on them without a null
	 * check.
	 */
	private String businName = "";// 业务名称
	private String businCode = "";// 交易代码
	private String secuNo = "";// 证券龙账户
	private String fundAcc = "";// 转入方金账户
	private String targFundAcc = "";// 转出方金账户
	private String companyName = "";// 公司名称
	private String type = "";
	private String currType = "";// 币种
	private String token = "";// 单编号
	private String usrId = "";
	private String randomForEnc = "";
	private String orderId = "";
	private String p2pPlatName = "";
	private String transCode = "";
	private String transName = "";
	/**
	 * The total is a string, and nothing here keeps it equal to the size of resultSetList; the two
	 * are set separately.
	 */
	private String totalCount = "";
	/**
	 * Starts as an empty ArrayList, so getResultSetList never returns null by default.
	 */
	private List<Sdk_ResultSet> resultSetList = new ArrayList<Sdk_ResultSet>();

	public String getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(String totalCount) {
		this.totalCount = totalCount;
	}

	public String getBusinName() {
		return businName;
	}

	public void setBusinName(String businName) {
		this.businName = businName;
	}

	public String getBusinCode() {
		return businCode;
	}

	public void setBusinCode(String businCode) {
		this.businCode = businCode;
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

	public String getTargFundAcc() {
		return targFundAcc;
	}

	public void setTargFundAcc(String targFundAcc) {
		this.targFundAcc = targFundAcc;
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

	public String getCurrType() {
		return currType;
	}

	public void setCurrType(String currType) {
		this.currType = currType;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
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

	/**
	 * Returns the stored list itself, so adding to or removing from it changes this entity's rows.
	 */
	public List<Sdk_ResultSet> getResultSetList() {
		return resultSetList;
	}

	/**
	 * Replaces the reference without copying; a null argument makes getResultSetList return null.
	 */
	public void setResultSetList(List<Sdk_ResultSet> resultSetList) {
		this.resultSetList = resultSetList;
	}

}

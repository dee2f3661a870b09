/*
 * Holds a user's authorization for automatic bidding: amount limits, term, payment method,
 * agreement flag, project name and authorization dates, plus the SMS send result and expected rate
 * returned with it. Every field except termMsg is private and reached through accessor pairs. No
 * setter validates or converts its value, so each stores exactly what it is given.
 */
package com.jalrodex.financial.client.info;

import com.jalrodex.financial.client.base.ResultBase;

/**
 * <b>需求描述：</b><br/>
 * 查询授权信息<br/>
 */
public class QueryAutoInfo extends ResultBase {

	/**
	 * The only public field, so it can be written directly as well as through setTermMsg.
	 */
	public String termMsg; //前端简易字段
	private String userId;  //用户id
	private double autoAmt;//投标限额
	/**
	 * -1 is stored like any other int; nothing in this class checks the range.
	 */
	private int term;//授权期限(月) 如果是其他 则传 -1
	private double maxAmount;//授权期限(月) 最大申购金额
	/**
	 * An unset value reads 0, the same number the field comment gives for one of the options, so a
	 * missing value cannot be told apart from that choice.
	 */
	private int paymentMethod;//收益分配(0表示末期收益 2表示按月付息)
	private int interestRateAdjustment;//利率调整
	private int agreest;//授权协议
	/**
	 * A primitive, so it is false until assigned; there is no separate state for "no result
	 * reported".
	 */
	private boolean smsResult;//发送短信是否成功(true表示成功，false表示失败)
	private int id;//授权申购信息表
	private String authTime;// 授权日期
	private String proName;// 项目标题(如果无限制 则传 指定项目)
	private String authEndTime;// 授权到期时间(如果是期限 则传授权时间)

	//返回结果详细信息

	private double borrowingRate;//期望收益
	/**
	 * Kept apart from id; getAxqId and getId return different fields.
	 */
	private int axqId;// ID

	//获取还款方式
	public int getPaymentMethod() {
		return paymentMethod;
	}

	//获取是否同意协议
	public int getAgreest() {
		return agreest;
	}

	//获取签订到期日
	public String getAuthEndTime() {
		return authEndTime;
	}

	//获取签订日期
	public String getAuthTime() {
		return authTime;
	}

	//获取投资限额
	public double getAutoAmt() {
		return autoAmt;
	}

	//获取id
	public int getAxqId() {
		return axqId;
	}

	//获取期望收益
	public double getBorrowingRate() {
		return borrowingRate;
	}

	//获取授权Id
	public int getId() {
		return id;
	}

	//获取用户Id
	public String getUserId() {
		return userId;
	}

	//获取项目名称
	public String getProName() {
		return proName;
	}

	//获取期限
	public int getTerm() {
		return term;
	}

	//获取最大金额
	public double getMaxAmount() {
		return maxAmount;
	}

	//获取利率调整
	public int getInterestRateAdjustment() {
		return interestRateAdjustment;
	}


	//设置还款方式
	public void setPaymentMethod(int paymentMethod) {
		this.paymentMethod = paymentMethod;
	}

	//设置协议是否同意
	public void setAgreest(int agreest) {
		this.agreest = agreest;
	}

	//设置签订到期日
	public void setAuthEndTime(String authEndTime) {
		this.authEndTime = authEndTime;
	}

	//设置签订日期
	public void setAuthTime(String authTime) {
		this.authTime = authTime;
	}

	//设置投标限额
	public void setAutoAmt(double autoAmt) {
		this.autoAmt = autoAmt;
	}

	//设置期望收益
	public void setBorrowingRate(double borrowingRate) {
		this.borrowingRate = borrowingRate;
	}

	//设置id
	public void setAxqId(int axqId) {
		this.axqId= axqId;
	}

	//设置授权Id
	public void setId(int id) {
		this.id = id;
	}

	//设置用户ID
	public void setUserId(String userId) {
		this.userId = userId;
	}

	//设置项目名称
	public void setProName(String proName) {
		this.proName = proName;
	}

	//设置期限单位（月）
	public void setTerm(int term) {
		this.term = term;
	}

	//设置最大金额
	public void setMaxAmount(double maxAmount) {
		this.maxAmount = maxAmount;
	}

	//设置利率调整
	public void setInterestRateAdjustment(int interestRateAdjustment) {
		this.interestRateAdjustment = interestRateAdjustment;
	}

	public void setSmsResult(boolean smsResult) {this.smsResult = smsResult;
	}

	//判断短信是否获取成功
	public boolean isSmsResult() {
		return smsResult;
	}

	public String getTermMsg() {
		return termMsg;
	}

	public void setTermMsg(String termMsg) {
		this.termMsg = termMsg;
	}
}

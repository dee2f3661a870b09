/*
 * Carries the full detail of one loan product: its bidding terms, raise timing, and a large block
 * of borrower profile and financial facts. It implements Android's Parcelable so an instance can
 * be flattened into a Parcel and rebuilt. writeToParcel writes a fixed subset of fields, and
 * CREATOR.createFromParcel reads them back in the same order and with the same types into a new
 * instance. The two bodies must stay in step: adding, removing or reordering a write without the
 * matching read shifts every later value into the wrong field.
 */
package com.jalrodex.financial.client.info;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalrodex.financial.client.base.ResultBase;

public class InvestmentDetailResultInfo extends ResultBase implements Parcelable {

	public String productCode;
	public int minTenderedSum;
	public String borrowTitle;
	// 年化率
	public String annualRate;
	public String deadline;
	public int borrowStatus;
	public String borrowAmount;
	public String borrowCodeId;
	public String investedTotalAmount;
	// 付息方式
	public String repaymentType;
	public String paymentMode;
	public String borrowInfo;
	/**
	 * isTianma is an int and is not parcelled, so a rebuilt copy holds 0.
	 */
	public int isTianma;
	public String investAmount;
	public String usableSum;
	// 起投金额
	public String minBidAmount;
	// 额度
	public String maxBidBorrowSum;
	// 借款期限
	public String raiseTerm;

	// 当前时间
	public String serverTime;
	// 起标时间
	public String raiseStartTime;

	/***
	 * 以下为基本/财务信息大字段
	 */

	public String username;
	public String age;
	public String highestEdu;
	public String workCity;
	// 月收入
	public String monthlyIncome;
	public String occStatus;
	public String jobxz;

	// 负债情况
	public String liabilities;

	public int historyOverdueNumber;
	// 历史逾期总金额
	public double totalAmountOfHistoryOverdue;
	// 逾期信用
	public String overdueCredit;
	// 其他网络借贷平台
	public String otherlendingPlatforms;

	// 实际借款时间
	public String actualLoanTime;

	// 收入来源
	public String sourceOfIncome;

	// 还款保证措施
	public String repaymentGuaranteeMeasures;
	// 申请资表是否完成
	public String loandresult;

	// 标状态
	public int subjectStatus;
	// 出借用途
	public String borrowingApplicationNotes;
	// 借款性质
	public String waykindName;
	
	/**
	 * 主体性质
	 */
	public String mainProperty; 

	// 实际购买渠道
	public String actualSalesChannels;

	// 审核机构
	public String auditAgency = "示例机构";
	// 借款金额
	public String lendAmount = "0";

	// 旧借款id
	public String olderId = "";

	public String borrowId = "";

	public String totalInterest = "";

	public String borrowerIdno;
	
	public String insuranceFlag;

	public String schedules;
	
	/**
	 * 省
	 */
	public String accountProvince;
	
	/**
	 * 工厂名称
	 */
	public String factoryName;
	/**
	 * 证件号码
	 */
	public String idNo;
	
	/**
	 * 购买总人数
	 */
	public int totalBidNumber;

	/**
	 * 最小认购单位
	 */
	public int minimumSubscriptionUnit;
	
	/**
	 * Returns 0 because no field is a file descriptor; the Parcelable contract uses this bitmask
	 * only to flag such contents.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Writes 42 values in a fixed order, using writeInt for minTenderedSum, borrowStatus,
	 * historyOverdueNumber and subjectStatus, writeDouble for totalAmountOfHistoryOverdue, and
	 * writeString for the rest. Fields such as productCode, investedTotalAmount, repaymentType,
	 * isTianma, schedules, idNo, totalBidNumber and minimumSubscriptionUnit, plus anything
	 * inherited from ResultBase, are not written; a copy rebuilt by CREATOR holds their initial
	 * values. The flags argument is not consulted.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(minTenderedSum);
		dest.writeString(borrowTitle);
		dest.writeInt(borrowStatus);
		dest.writeString(borrowCodeId);
		dest.writeString(borrowAmount);
		dest.writeString(deadline);
		dest.writeString(annualRate);
		dest.writeString(paymentMode);
		dest.writeString(investAmount);
		dest.writeString(borrowInfo);

		dest.writeString(username);
		dest.writeString(age);
		dest.writeString(highestEdu);
		dest.writeString(workCity);
		dest.writeString(monthlyIncome);
		dest.writeString(occStatus);

		// These three fields have initializers, but createFromParcel overwrites them with whatever
		// was written here, so a null written out comes back as null rather than the initializer.
		dest.writeString(auditAgency);
		dest.writeString(lendAmount);
		dest.writeString(olderId);

		dest.writeString(borrowId);

		dest.writeString(totalInterest);
		dest.writeString(usableSum);
		dest.writeString(minBidAmount);
		dest.writeString(maxBidBorrowSum);
		dest.writeString(raiseTerm);

		dest.writeString(serverTime);
		dest.writeString(raiseStartTime);

		dest.writeString(borrowerIdno);

		dest.writeString(jobxz);

		dest.writeString(liabilities);

		// historyOverdueNumber and the double after it are the only non-string values in this
		// stretch; their readInt and readDouble counterparts must sit at the same position in
		// createFromParcel.
		dest.writeInt(historyOverdueNumber);

		dest.writeDouble(totalAmountOfHistoryOverdue);

		dest.writeString(overdueCredit);
		dest.writeString(otherlendingPlatforms);

		dest.writeString(actualLoanTime);
		dest.writeString(sourceOfIncome);

		dest.writeString(repaymentGuaranteeMeasures);
		dest.writeString(loandresult);

		dest.writeInt(subjectStatus);

		dest.writeString(borrowingApplicationNotes);

		dest.writeString(waykindName);
		
		dest.writeString(mainProperty);

	}

	/**
	 * Android's Parcelable mechanism looks up this public static final field by the name CREATOR
	 * to rebuild instances from a Parcel.
	 */
	public static final Parcelable.Creator<InvestmentDetailResultInfo> CREATOR = new Creator<InvestmentDetailResultInfo>() {

		@Override
		public InvestmentDetailResultInfo createFromParcel(Parcel source) {
			// The object starts from the no-arg constructor, so field initializers run first and
			// any field not read below keeps them.
			InvestmentDetailResultInfo mInvestmentDetailResultInfo = new InvestmentDetailResultInfo();

			// Reads must mirror writeToParcel exactly. For example, minTenderedSum is taken as the
			// first int and borrowTitle as the next string only because they were written first
			// and second; reading borrowTitle with readInt would misalign everything after it.
			mInvestmentDetailResultInfo.minTenderedSum  = source.readInt();
			mInvestmentDetailResultInfo.borrowTitle = source.readString();
			mInvestmentDetailResultInfo.borrowStatus = source.readInt();
			mInvestmentDetailResultInfo.borrowCodeId = source.readString();
			mInvestmentDetailResultInfo.borrowAmount = source.readString();
			mInvestmentDetailResultInfo.deadline = source.readString();
			mInvestmentDetailResultInfo.annualRate = source.readString();
			mInvestmentDetailResultInfo.paymentMode = source.readString();
			mInvestmentDetailResultInfo.investAmount = source.readString();
			mInvestmentDetailResultInfo.borrowInfo = source.readString();

			mInvestmentDetailResultInfo.username = source.readString();
			mInvestmentDetailResultInfo.age = source.readString();
			mInvestmentDetailResultInfo.highestEdu = source.readString();
			mInvestmentDetailResultInfo.workCity = source.readString();
			mInvestmentDetailResultInfo.monthlyIncome = source.readString();
			mInvestmentDetailResultInfo.occStatus = source.readString();

			mInvestmentDetailResultInfo.auditAgency = source.readString();
			mInvestmentDetailResultInfo.lendAmount = source.readString();
			mInvestmentDetailResultInfo.olderId = source.readString();

			mInvestmentDetailResultInfo.borrowId = source.readString();

			mInvestmentDetailResultInfo.totalInterest = source.readString();
			mInvestmentDetailResultInfo.usableSum = source.readString();
			mInvestmentDetailResultInfo.minBidAmount = source.readString();
			mInvestmentDetailResultInfo.maxBidBorrowSum = source.readString();
			mInvestmentDetailResultInfo.raiseTerm = source.readString();

			mInvestmentDetailResultInfo.serverTime = source.readString();
			mInvestmentDetailResultInfo.raiseStartTime = source.readString();

			mInvestmentDetailResultInfo.borrowerIdno = source.readString();

			mInvestmentDetailResultInfo.jobxz = source.readString();

			mInvestmentDetailResultInfo.liabilities = source.readString();

			mInvestmentDetailResultInfo.historyOverdueNumber = source.readInt();

			mInvestmentDetailResultInfo.totalAmountOfHistoryOverdue = source
					.readDouble();

			mInvestmentDetailResultInfo.overdueCredit = source.readString();
			mInvestmentDetailResultInfo.otherlendingPlatforms = source
					.readString();

			mInvestmentDetailResultInfo.actualLoanTime = source.readString();
			mInvestmentDetailResultInfo.sourceOfIncome = source.readString();

			mInvestmentDetailResultInfo.repaymentGuaranteeMeasures = source
					.readString();
			mInvestmentDetailResultInfo.loandresult = source.readString();

			mInvestmentDetailResultInfo.subjectStatus = source.readInt();

			mInvestmentDetailResultInfo.borrowingApplicationNotes = source
					.readString();

			mInvestmentDetailResultInfo.waykindName = source.readString();
			
			mInvestmentDetailResultInfo.mainProperty = source.readString();

			return mInvestmentDetailResultInfo;
		}

		// Returns an array of the given length filled with nulls, as the Parcelable contract needs
		// when reading arrays of this type.
		@Override
		public InvestmentDetailResultInfo[] newArray(int size) {
			return new InvestmentDetailResultInfo[size];
		}
	};

}

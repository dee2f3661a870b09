/*
 * Holds one product as listed for investment, including its title, rate, term, amount, status and
 * campaign data. It implements Parcelable so an instance can be written to and rebuilt from a
 * Parcel. writeToParcel and CREATOR move the same 28 values in the same order. Several fields are
 * left out of the parcel, among them insuranceFlag, isOpenInsurance, activity, isTianMa,
 * investedTotalAmount, paymentMode, schedules, huiNongCode, xmedSubsidyRate and
 * forStandardSideSalesmanName, so a rebuilt copy has null or 0 there.
 */
package com.jalrodex.financial.client.info;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalrodex.financial.client.base.ResultBase;

public class InvestmentResultInfo extends ResultBase implements Parcelable {

    public String insuranceFlag;

    public String borrowTitle;
    public String annualRate;
    public String deadline;
    public String borrowAmount;
    public String isOpenInsurance;
    /**
     * borrowId is an int while borrow_id below is a long; both are parcelled, each with its own
     * write and read call.
     */
    public int borrowId;
    public int activity;
    public int isTianMa;
    // 是否是活动
    public String isDayThe;
    public int repayment;
    public String investNum;

    public int borrowStatus;
    public String investedTotalAmount;
    public String paymentMode;
    public String investerSum; // 购买人数

    // 标id
    public long borrow_id;
    /**
     * remainTime is a long and is written with writeLong, so it must be read with readLong at the
     * same position.
     */
    public long remainTime;
    public String borrow_title;
    public String borrow_amount;
    public String income_amount;
    public int borrow_days;
    // 到期状态
    public int exp_status;
    public int receive_id;
    /**
     * investType is set to 0 explicitly; because it is parcelled, the written value replaces this
     * on rebuild.
     */
    public int investType = 0;
    // 活动id
    public int campaign_id;

    public String countdown;
    public String income_time;
    public String start_time;
    public String end_time;
    public double borrow_rate;
    public String schedules;

    public String huiNongCode;

    public String campaignBorrow;
    // 标类型
    public String sub_type;

    public String repaymentType;
    public double xmedSubsidyRate;

    public String forStandardSideSalesmanName;

    /**
     * CREATOR relies on this no-arg constructor; it sets nothing beyond the field initializers.
     */
    public InvestmentResultInfo() {

    }

    /**
     * Returns 0 because no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes 28 values: the longs remainTime and borrow_id, the double borrow_rate, ints for the
     * status, id and day fields, and strings for the rest. Any change here needs the same change
     * at the same position in createFromParcel. The flags argument is not consulted.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(countdown);
        dest.writeString(campaignBorrow);
        dest.writeString(sub_type);
        dest.writeString(borrowTitle);
        dest.writeString(annualRate);
        dest.writeString(deadline);
        dest.writeString(isDayThe);
        dest.writeString(borrowAmount);
        dest.writeString(investNum);
        dest.writeInt(borrowStatus);
        dest.writeLong(remainTime);
        dest.writeString(investerSum);
        dest.writeInt(borrowId);
        dest.writeInt(investType);
        dest.writeInt(campaign_id);
        dest.writeLong(borrow_id);
        dest.writeString(start_time);
        dest.writeString(end_time);
        dest.writeString(borrow_title);
        dest.writeString(borrow_amount);
        dest.writeString(income_amount);
        dest.writeString(income_time);
        dest.writeDouble(borrow_rate);
        dest.writeInt(borrow_days);
        dest.writeInt(exp_status);
        dest.writeInt(receive_id);
        dest.writeInt(repayment);
        dest.writeString(repaymentType);
    }

    public static final Parcelable.Creator<InvestmentResultInfo> CREATOR = new Creator<InvestmentResultInfo>() {

        // Reads the fields in the same order and with the same types as writeToParcel
        @Override
        public InvestmentResultInfo createFromParcel(Parcel source) {
            InvestmentResultInfo mInvestmentResultInfo = new InvestmentResultInfo();
            mInvestmentResultInfo.countdown = source.readString();
            mInvestmentResultInfo.campaignBorrow = source.readString();
            mInvestmentResultInfo.sub_type = source.readString();
            mInvestmentResultInfo.borrowTitle = source.readString();
            mInvestmentResultInfo.annualRate = source.readString();
            mInvestmentResultInfo.deadline = source.readString();
            mInvestmentResultInfo.isDayThe = source.readString();
            mInvestmentResultInfo.borrowAmount = source.readString();
            mInvestmentResultInfo.investNum = source.readString();
            mInvestmentResultInfo.borrowStatus = source.readInt();
            mInvestmentResultInfo.remainTime = source.readLong();
            mInvestmentResultInfo.investerSum = source.readString();
            mInvestmentResultInfo.borrowId = source.readInt();
            mInvestmentResultInfo.investType = source.readInt();
            mInvestmentResultInfo.campaign_id = source.readInt();
            mInvestmentResultInfo.borrow_id = source.readLong();
            mInvestmentResultInfo.start_time = source.readString();
            mInvestmentResultInfo.end_time = source.readString();
            mInvestmentResultInfo.borrow_title = source.readString();
            mInvestmentResultInfo.borrow_amount = source.readString();
            mInvestmentResultInfo.income_amount = source.readString();
            mInvestmentResultInfo.income_time = source.readString();
            mInvestmentResultInfo.borrow_rate = source.readDouble();
            mInvestmentResultInfo.borrow_days = source.readInt();
            mInvestmentResultInfo.exp_status = source.readInt();
            mInvestmentResultInfo.receive_id = source.readInt();
            mInvestmentResultInfo.repayment = source.readInt();
            mInvestmentResultInfo.repaymentType = source.readString();

            return mInvestmentResultInfo;
        }

        // Returns an array of nulls of the requested length, as the Parcelable contract requires.
        @Override
        public InvestmentResultInfo[] newArray(int size) {
            return new InvestmentResultInfo[size];
        }

    };

}

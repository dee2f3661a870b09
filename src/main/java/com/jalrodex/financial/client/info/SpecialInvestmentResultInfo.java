/*
 * Holds an investment item's display data (title, rate, amounts, times, status and countdown
 * values) on top of InvestmentDetailResultInfo, and makes it Parcelable. writeToParcel writes a
 * first group of fields ending with borrowId, then a later group from investType to receive_id.
 * createFromParcel reads the same sequence into a new instance. The parcel order is not the
 * declaration order, since deadline and isDayThe come before borrowAmount, so any new field must
 * be added at the same spot in both methods.
 */
package com.jalrodex.financial.client.info;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * <b>需求描述：</b><br/>
 * 用户主页数据返回<br/>
 */
public class SpecialInvestmentResultInfo extends InvestmentDetailResultInfo implements Parcelable {

	public int minTenderedSum;
	public String campaignBorrow;
	public String  currentMillis;
	public String  startMillis;
	public String sub_type;
	public String borrowTitle;
	public String annualRate;
	public String borrowAmount;

	public String deadline;
	public String isDayThe;
	/**
	 * paymentMode and countdown are not written by writeToParcel, so an instance rebuilt from a
	 * parcel has both set to null.
	 */
	public String paymentMode;
	public String countdown;
	public String investNum;
	public int borrowStatus;
	/**
	 * A long, written with writeLong and read with readLong; reading it with the int calls instead
	 * would shift every later value.
	 */
	public long remainTime;
	public String investerSum;
	public int borrowId;

	//新增数据
	public int investType = 0;
	public int campaign_id;
	/**
	 * borrow_id and borrowId are separate fields, each written and read at its own position.
	 */
	public int borrow_id;
	public String start_time;
	public String end_time;
	public String borrow_title;
	public String borrow_amount;
	public String income_amount;
	public String income_time;
	/**
	 * borrow_rate and borrow_days are ints, while annualRate and deadline hold text.
	 */
	public int borrow_rate;
	public int borrow_days;
	public int exp_status;
	public int receive_id;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int i) {
		// Fields inherited from InvestmentDetailResultInfo are not written here; only the fields
		// listed in this method reach the parcel.
		parcel.writeInt(minTenderedSum);
		parcel.writeString(campaignBorrow);
		parcel.writeString(currentMillis);
		parcel.writeString(startMillis);
		parcel.writeString(sub_type);
		parcel.writeString(borrowTitle);
		parcel.writeString(annualRate);
		parcel.writeString(deadline);
		parcel.writeString(isDayThe);
		parcel.writeString(borrowAmount);
		parcel.writeString(investNum);
		parcel.writeInt(borrowStatus);
		parcel.writeLong(remainTime);
		parcel.writeString(investerSum);
		parcel.writeInt(borrowId);

		//新增数据
		parcel.writeInt(investType);
		parcel.writeInt(campaign_id);
		parcel.writeInt(borrow_id);
		parcel.writeString(start_time);
		parcel.writeString(end_time);
		parcel.writeString(borrow_title);
		parcel.writeString(borrow_amount);
		parcel.writeString(income_amount);
		parcel.writeString(income_time);
		parcel.writeInt(borrow_rate);
		parcel.writeInt(borrow_days);
		parcel.writeInt(exp_status);
		parcel.writeInt(receive_id);
	}

	public static final Creator<SpecialInvestmentResultInfo> CREATOR = new Creator<SpecialInvestmentResultInfo>() {

		@Override
		public SpecialInvestmentResultInfo createFromParcel(Parcel in) {
			SpecialInvestmentResultInfo mSpecialInvestmentResultInfo = new SpecialInvestmentResultInfo();
			mSpecialInvestmentResultInfo.minTenderedSum = in.readInt();
			mSpecialInvestmentResultInfo.campaignBorrow = in.readString();
			mSpecialInvestmentResultInfo.currentMillis = in.readString();
			mSpecialInvestmentResultInfo.startMillis = in.readString();
			mSpecialInvestmentResultInfo.sub_type = in.readString();
			mSpecialInvestmentResultInfo.borrowTitle = in.readString();
			mSpecialInvestmentResultInfo.annualRate = in.readString();
			mSpecialInvestmentResultInfo.deadline = in.readString();
			mSpecialInvestmentResultInfo.isDayThe = in.readString();
			mSpecialInvestmentResultInfo.borrowAmount = in.readString();
			mSpecialInvestmentResultInfo.investNum = in.readString();
			mSpecialInvestmentResultInfo.borrowStatus = in.readInt();
			mSpecialInvestmentResultInfo.remainTime = in.readLong();
			mSpecialInvestmentResultInfo.investerSum = in.readString();
			mSpecialInvestmentResultInfo.borrowId = in.readInt();

			//新增数据
			mSpecialInvestmentResultInfo.investType = in.readInt();
			mSpecialInvestmentResultInfo.campaign_id = in.readInt();
			mSpecialInvestmentResultInfo.borrow_id = in.readInt();
			mSpecialInvestmentResultInfo.start_time = in.readString();
			mSpecialInvestmentResultInfo.end_time = in.readString();
			mSpecialInvestmentResultInfo.borrow_title = in.readString();
			mSpecialInvestmentResultInfo.borrow_amount = in.readString();
			mSpecialInvestmentResultInfo.income_amount = in.readString();
			mSpecialInvestmentResultInfo.income_time = in.readString();
			mSpecialInvestmentResultInfo.borrow_rate = in.readInt();
			mSpecialInvestmentResultInfo.borrow_days = in.readInt();
			mSpecialInvestmentResultInfo.exp_status = in.readInt();
			mSpecialInvestmentResultInfo.receive_id = in.readInt();

			return mSpecialInvestmentResultInfo;
		}

		@Override
		public SpecialInvestmentResultInfo[] newArray(int i) {
			// Used when reading arrays from a parcel; the new array's slots start as null.
			return new SpecialInvestmentResultInfo[i];
		}
	};

}

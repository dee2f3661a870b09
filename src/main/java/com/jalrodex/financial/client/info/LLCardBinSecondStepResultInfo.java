/*
 * Holds the bank and card details matched to a card number, with a return code and message, all as
 * strings. It implements Parcelable so the eight fields can be written into a Parcel and rebuilt.
 * writeToParcel and createFromParcel must list the fields in the same order; changing one without
 * the other puts every later value into the wrong field. Here ret_code is a string and is read
 * with readString.
 */
package com.jalrodex.financial.client.info;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalrodex.financial.client.base.ResultBase;

public class LLCardBinSecondStepResultInfo extends ResultBase implements Parcelable {
	public String bank_code;
	public String bank_name;
	public String sign;
	public String card_no;
	public String card_type;
	public String ret_code;
	public String ret_msg;
	public String sign_type;

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Writes all eight values as strings; a null field is written as null and read back as null.
	 * The flags argument is not consulted.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(bank_code);
		dest.writeString(bank_name);
		dest.writeString(sign);
		dest.writeString(card_no);
		dest.writeString(card_type);
		dest.writeString(ret_code);
		dest.writeString(ret_msg);
		dest.writeString(sign_type);
	}

	/**
	 * Android looks up this public static final field by the name CREATOR to rebuild instances.
	 */
	public static final Parcelable.Creator<LLCardBinSecondStepResultInfo> CREATOR = new Creator<LLCardBinSecondStepResultInfo>() {

		@Override
		public LLCardBinSecondStepResultInfo createFromParcel(Parcel source) {
			LLCardBinSecondStepResultInfo mLLCardBinSecondStepResultInfo = new LLCardBinSecondStepResultInfo();

			mLLCardBinSecondStepResultInfo.bank_code = source.readString();
			mLLCardBinSecondStepResultInfo.bank_name = source.readString();
			mLLCardBinSecondStepResultInfo.sign = source.readString();
			mLLCardBinSecondStepResultInfo.card_no = source.readString();
			mLLCardBinSecondStepResultInfo.card_type = source.readString();
			mLLCardBinSecondStepResultInfo.ret_code = source.readString();
			mLLCardBinSecondStepResultInfo.ret_msg = source.readString();
			mLLCardBinSecondStepResultInfo.sign_type = source.readString();

			return mLLCardBinSecondStepResultInfo;
		}

		// Returns an array of nulls of the requested length, as the Parcelable contract requires.
		@Override
		public LLCardBinSecondStepResultInfo[] newArray(int size) {
			return new LLCardBinSecondStepResultInfo[size];
		}
	};
}

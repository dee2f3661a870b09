/*
 * Carries a bank's code, name and logo image path, with a message and an error code, and
 * implements Parcelable. writeToParcel and CREATOR write and read the five fields in one fixed
 * order, which must stay matched between the two.
 */
package com.jalrodex.financial.client.info;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalrodex.financial.client.base.ResultBase;

/**
 * <b>需求描述：</b><br/>
 * 查询银行图标返回结果<br/>
 */
public class QueryBankLogoResultInfo extends ResultBase implements Parcelable {

	public String bankCode;
	public String bankName;
	public String imagePath;
	/**
	 * Declared here, so it hides the inherited msg; the parcel methods write and read this field.
	 */
	public String msg;
	/**
	 * Starts at -1 and keeps that value unless assigned; whatever value it holds survives a parcel
	 * round trip.
	 */
	public int error = -1;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int i) {
		parcel.writeString(bankCode);
		parcel.writeString(bankName);
		parcel.writeString(imagePath);
		parcel.writeString(msg);
		parcel.writeInt(error);
	}

	public static final Creator<QueryBankLogoResultInfo> CREATOR = new Creator<QueryBankLogoResultInfo>() {

		@Override
		public QueryBankLogoResultInfo createFromParcel(Parcel in) {
			QueryBankLogoResultInfo mQueryBankLogoResultInfo = new QueryBankLogoResultInfo();
			mQueryBankLogoResultInfo.bankCode = in.readString();
			mQueryBankLogoResultInfo.bankName = in.readString();
			mQueryBankLogoResultInfo.imagePath = in.readString();
			mQueryBankLogoResultInfo.msg = in.readString();
			mQueryBankLogoResultInfo.error = in.readInt();
			return mQueryBankLogoResultInfo;
		}

		@Override
		public QueryBankLogoResultInfo[] newArray(int i) {
			return new QueryBankLogoResultInfo[i];
		}
	};
	
	
}

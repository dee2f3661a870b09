/*
 * Carries a bank card record returned after adding a card and lets it move between Android
 * components as a Parcelable. writeToParcel writes the five card strings, then the inherited msg
 * and code, then channel and id. CREATOR.createFromParcel reads them back in exactly that order
 * into a new instance. Any added field must be written and read at the same position in both
 * methods, or later values land in the wrong fields.
 */
package com.jalrodex.financial.client.info;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalrodex.financial.client.base.ResultBase;

/**
 * 添加银行卡
 */

public class NewUseBankCardResultInfo extends ResultBase implements Parcelable {

    public String bankCode; //银行代码

    public String bankName; //银行名称

    public String branchBankName; //支行名称

    public String cardNo; //银行卡号

    public String cardUserName;  //持卡人姓名

    public int channel;

    public int id;


    @Override
    public int describeContents() {
        // Returning 0 means no file descriptors are written, so no special content flags are
        // reported.
        return 0;
    }


    public static final Creator<NewUseBankCardResultInfo> CREATOR = new Creator<NewUseBankCardResultInfo>() {

        @Override
        public NewUseBankCardResultInfo createFromParcel(Parcel parcel) {
            NewUseBankCardResultInfo mQueryBankCardResultInfo = new NewUseBankCardResultInfo();

            mQueryBankCardResultInfo.bankCode = parcel.readString();
            mQueryBankCardResultInfo.bankName = parcel.readString();
            mQueryBankCardResultInfo.branchBankName = parcel.readString();
            mQueryBankCardResultInfo.cardNo = parcel.readString();
            mQueryBankCardResultInfo.cardUserName = parcel.readString();
            // msg and code are not declared in this class; they are inherited, so the round trip
            // keeps the result message and code as well.
            mQueryBankCardResultInfo.msg = parcel.readString();
            mQueryBankCardResultInfo.code = parcel.readInt();
            mQueryBankCardResultInfo.channel = parcel.readInt();
            mQueryBankCardResultInfo.id = parcel.readInt();

            return mQueryBankCardResultInfo;
        }

        @Override
        public NewUseBankCardResultInfo[] newArray(int i) {
            return new NewUseBankCardResultInfo[i];
        }
    };

    @Override
    public void writeToParcel(Parcel parcel, int i) {

        parcel.writeString(bankCode);
        parcel.writeString(bankName);
        parcel.writeString(branchBankName);
        parcel.writeString(cardNo);
        parcel.writeString(cardUserName);
        parcel.writeString(msg);
        parcel.writeInt(code);
        parcel.writeInt(channel);
        parcel.writeInt(id);
    }
}

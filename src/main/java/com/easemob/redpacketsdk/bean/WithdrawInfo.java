/*
 * Withdrawal bank card, filled by Gson from the card-lookup data and sent field by field
 * (province, city, branch) when the card is completed. It travels between screens as a Parcelable.
 */
package com.easemob.redpacketsdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 提现银行卡信息
 */
public class WithdrawInfo implements Parcelable {
    public String bankName;
    public String bankNo;
    public String cardNo;
    public String province;
    public String city;
    public String branchName;
    public String branchCode;

    public WithdrawInfo() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in a fixed order that createFromParcel reads back one for one, so a
        // new field has to be added at the same position in both places.
        dest.writeString(bankName);
        dest.writeString(bankNo);
        dest.writeString(cardNo);
        dest.writeString(province);
        dest.writeString(city);
        dest.writeString(branchName);
        dest.writeString(branchCode);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<WithdrawInfo> CREATOR = new Creator<WithdrawInfo>() {
        @Override
        public WithdrawInfo createFromParcel(Parcel source) {
            // Parcel's writeString and readString carry null, so fields that were never set are
            // still null after the round trip.
            WithdrawInfo info = new WithdrawInfo();
            info.bankName = source.readString();
            info.bankNo = source.readString();
            info.cardNo = source.readString();
            info.province = source.readString();
            info.city = source.readString();
            info.branchName = source.readString();
            info.branchCode = source.readString();
            return info;
        }

        @Override
        public WithdrawInfo[] newArray(int size) {
            return new WithdrawInfo[size];
        }
    };
}

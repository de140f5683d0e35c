/*
 * Holds the details of one bank-transfer redeem request as strings and copies them to and from a
 * Parcel, so they can be passed between Android components. All nine fields are written and read
 * in the same fixed order. amount is kept as text, so any arithmetic needs the caller to parse it.
 */
package com.calsalio.android.co;

import android.os.Parcel;
import android.os.Parcelable;

public class SclRedeemBankTransferCO implements Parcelable {

    public String id;
    public String accountNumber;
    public String accountHolderName;
    public String ifscCode;
    public String branch;
    public String amount;
    public String description;
    public String createdBy;
    public String createdDate;

    public static final Creator<SclRedeemBankTransferCO> CREATOR = new Creator<SclRedeemBankTransferCO>() {
        @Override
        public SclRedeemBankTransferCO createFromParcel(Parcel in) {
            return new SclRedeemBankTransferCO(in);
        }

        @Override
        public SclRedeemBankTransferCO[] newArray(int size) {
            return new SclRedeemBankTransferCO[size];
        }
    };

    public SclRedeemBankTransferCO() {
    }

    /**
     * Mirrors writeToParcel field for field, and null strings survive the round trip as null.
     * Changing one order without the other misplaces every later value.
     */
    protected SclRedeemBankTransferCO(Parcel in) {
        id = in.readString();
        accountNumber = in.readString();
        accountHolderName = in.readString();
        ifscCode = in.readString();
        branch = in.readString();
        amount = in.readString();
        description = in.readString();
        createdBy = in.readString();
        createdDate = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(accountNumber);
        dest.writeString(accountHolderName);
        dest.writeString(ifscCode);
        dest.writeString(branch);
        dest.writeString(amount);
        dest.writeString(description);
        dest.writeString(createdBy);
        dest.writeString(createdDate);
    }

}

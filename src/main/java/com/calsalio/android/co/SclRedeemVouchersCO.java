/*
 * Holds a voucher redeem record of four strings and parcels them. The order in which the methods
 * are declared does not matter; only the sequence of reads and writes must match.
 */
package com.calsalio.android.co;

import android.os.Parcel;
import android.os.Parcelable;

public class SclRedeemVouchersCO implements Parcelable {

    public String id;
    public String voucherId;
    public String createdBy;
    public String createdDate;

    public static final Creator<SclRedeemVouchersCO> CREATOR = new Creator<SclRedeemVouchersCO>() {
        @Override
        public SclRedeemVouchersCO createFromParcel(Parcel in) {
            return new SclRedeemVouchersCO(in);
        }

        @Override
        public SclRedeemVouchersCO[] newArray(int size) {
            return new SclRedeemVouchersCO[size];
        }
    };

    /**
     * Must stay in step with writeToParcel below, and a value that was null when written comes
     * back as null.
     */
    protected SclRedeemVouchersCO(Parcel in) {
        id = in.readString();
        voucherId = in.readString();
        createdBy = in.readString();
        createdDate = in.readString();
    }

    public SclRedeemVouchersCO() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(voucherId);
        dest.writeString(createdBy);
        dest.writeString(createdDate);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}

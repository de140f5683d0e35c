/*
 * Holds one voucher record as nine strings and moves it across component boundaries through
 * Android's Parcel mechanism, with CREATOR rebuilding it via the Parcel constructor and
 * writeToParcel flattening it in the same field order.
 */
package com.calsalio.android.co;

import android.os.Parcel;
import android.os.Parcelable;

public class CmnVouchersCO implements Parcelable {
    public String id;
    public String description;
    public String status;
    /**
     * Kept as a string like every other field, so comparing it against a point balance needs the
     * caller to parse it first.
     */
    public String requiredPoints;
    public String image;
    public String createdBy;
    public String createdOn;
    public String modifiedBy;
    public String modifiedOn;



    public static final Creator<CmnVouchersCO> CREATOR = new Creator<CmnVouchersCO>() {
        @Override
        public CmnVouchersCO createFromParcel(Parcel in) {
            return new CmnVouchersCO(in);
        }

        @Override
        public CmnVouchersCO[] newArray(int size) {
            return new CmnVouchersCO[size];
        }
    };

    /**
     * This is the only constructor here, so instances come from unparcelling or from code in this
     * package or a subclass.
     */
    protected CmnVouchersCO(Parcel in) {
        id = in.readString();
        description = in.readString();
        status = in.readString();
        requiredPoints = in.readString();
        image = in.readString();
        createdBy = in.readString();
        createdOn = in.readString();
        modifiedBy = in.readString();
        modifiedOn = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(description);
        dest.writeString(status);
        dest.writeString(requiredPoints);
        dest.writeString(image);
        dest.writeString(createdBy);
        dest.writeString(createdOn);
        dest.writeString(modifiedBy);
        dest.writeString(modifiedOn);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}

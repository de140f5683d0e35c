/*
 * Holds one redeem request identified by a mobile number, with its amount, description and
 * creation details as strings, and moves it through a Parcel via CREATOR, writeToParcel and the
 * Parcel constructor.
 */
package com.calsalio.android.co;

import android.os.Parcel;
import android.os.Parcelable;

public class SclRedeemPaytmCO implements Parcelable {


    public String id;
    public String mobile;
    public String amount;
    public String description;
    public String createdBy;
    public String createdDate;

    public static final Creator<SclRedeemPaytmCO> CREATOR = new Creator<SclRedeemPaytmCO>() {
        @Override
        public SclRedeemPaytmCO createFromParcel(Parcel in) {
            return new SclRedeemPaytmCO(in);
        }

        @Override
        public SclRedeemPaytmCO[] newArray(int size) {
            return new SclRedeemPaytmCO[size];
        }
    };

    public SclRedeemPaytmCO() {
    }

    /**
     * Reads the six strings in writeToParcel's order; the parcel stores values without names, so
     * both sequences must change together.
     */
    protected SclRedeemPaytmCO(Parcel in) {
        id = in.readString();
        mobile = in.readString();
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
        dest.writeString(mobile);
        dest.writeString(amount);
        dest.writeString(description);
        dest.writeString(createdBy);
        dest.writeString(createdDate);
    }

   }

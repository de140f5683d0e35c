/*
 * Holds one app review with its user id, rating, comment and creation time, and parcels the five
 * fields as strings; the Parcel constructor reads them in the order writeToParcel writes them.
 */
package com.calsalio.android.co;

import android.os.Parcel;
import android.os.Parcelable;

public class CmnAppReviewsCO implements Parcelable {
    public String id;
    public String userId;
    /**
     * The rating is kept as a string; nothing here parses it or checks its range.
     */
    public String ratingScore;
    public String userComment;
    public String createdOn;

    public CmnAppReviewsCO() {
    }

    protected CmnAppReviewsCO(Parcel in) {
        id = in.readString();
        userId = in.readString();
        ratingScore = in.readString();
        userComment = in.readString();
        createdOn = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(userId);
        dest.writeString(ratingScore);
        dest.writeString(userComment);
        dest.writeString(createdOn);
    }

    /**
     * Rebuilds reviews through the protected constructor when the platform unparcels them.
     */
    public static final Creator<CmnAppReviewsCO> CREATOR = new Creator<CmnAppReviewsCO>() {
        @Override
        public CmnAppReviewsCO createFromParcel(Parcel in) {
            return new CmnAppReviewsCO(in);
        }

        @Override
        public CmnAppReviewsCO[] newArray(int size) {
            return new CmnAppReviewsCO[size];
        }
    };
}

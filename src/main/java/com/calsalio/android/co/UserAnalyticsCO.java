/*
 * Carries one analytics record as strings between Android components through a Parcel. The record
 * holds the user, start and end times, current category, first filter type and id, user type,
 * creation time and activity name. The Parcel constructor and writeToParcel must list the fields
 * in the same order, because values are matched only by position.
 */
package com.calsalio.android.co;

import android.os.Parcel;
import android.os.Parcelable;

public class UserAnalyticsCO implements Parcelable {
    public String userId;
    public String startTime;
    public String endTime;
    public String currentCategoryId;
    public String firstFilterType;
    public String firstFilterId;
    public String userType;
    public String createdOn;
    public String activityName;

    public UserAnalyticsCO() {
    }


    /**
     * A null field written on the other side comes back as null here, since readString mirrors
     * writeString's null marker. Times stay as text and are not parsed.
     */
    protected UserAnalyticsCO(Parcel in) {
        userId = in.readString();
        startTime = in.readString();
        endTime = in.readString();
        currentCategoryId = in.readString();
        firstFilterType = in.readString();
        firstFilterId = in.readString();
        userType = in.readString();
        createdOn = in.readString();
        activityName = in.readString();
    }


    public static final Creator<UserAnalyticsCO> CREATOR = new Creator<UserAnalyticsCO>() {
        @Override
        public UserAnalyticsCO createFromParcel(Parcel in) {
            return new UserAnalyticsCO(in);
        }

        @Override
        public UserAnalyticsCO[] newArray(int size) {
            return new UserAnalyticsCO[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userId);
        dest.writeString(startTime);
        dest.writeString(endTime);
        dest.writeString(currentCategoryId);
        dest.writeString(firstFilterType);
        dest.writeString(firstFilterId);
        dest.writeString(userType);
        dest.writeString(createdOn);
        dest.writeString(activityName);
    }
}

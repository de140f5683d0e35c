/*
 * Links a userId, a pollId and a pollOptionId with a creation time, and parcels these five strings
 * in one fixed order.
 */
package com.calsalio.android.co;

import android.os.Parcel;
import android.os.Parcelable;

public class SclUserPollOptionCO implements Parcelable {

    public String id;
    public String pollId;
    public String userId;
    public String pollOptionId;
    public String createdOn;

    public static final Creator<SclUserPollOptionCO> CREATOR = new Creator<SclUserPollOptionCO>() {
        @Override
        public SclUserPollOptionCO createFromParcel(Parcel in) {
            return new SclUserPollOptionCO(in);
        }

        @Override
        public SclUserPollOptionCO[] newArray(int size) {
            return new SclUserPollOptionCO[size];
        }
    };

    /**
     * Leaves every field null; callers set the public fields directly.
     */
    public SclUserPollOptionCO() {

    }

    /**
     * Reads in writeToParcel's order. Both sequences must change together because the parcel
     * stores only values, and a null string comes back as null.
     */
    protected SclUserPollOptionCO(Parcel in) {
        id = in.readString();
        pollId = in.readString();
        userId = in.readString();
        pollOptionId = in.readString();
        createdOn = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(pollId);
        dest.writeString(userId);
        dest.writeString(pollOptionId);
        dest.writeString(createdOn);
    }

}

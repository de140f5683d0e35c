/*
 * Links a userId, an mcqId and an mcqOptionId with a creation time, all as strings, and parcels
 * them in one fixed order.
 */
package com.calsalio.android.co;

import android.os.Parcel;
import android.os.Parcelable;

public class SclUserMcqOptionCO implements Parcelable {

    public String id;
    public String mcqId;
    public String userId;
    public String mcqOptionId;
    public String createdOn;

    public static final Creator<SclUserMcqOptionCO> CREATOR = new Creator<SclUserMcqOptionCO>() {
        @Override
        public SclUserMcqOptionCO createFromParcel(Parcel in) {
            return new SclUserMcqOptionCO(in);
        }

        @Override
        public SclUserMcqOptionCO[] newArray(int size) {
            return new SclUserMcqOptionCO[size];
        }
    };

    public SclUserMcqOptionCO() {

    }

    /**
     * Reads the five strings in writeToParcel's order. The parcel has no field names, so swapping
     * the mcqId and userId reads would exchange those two values without any error.
     */
    protected SclUserMcqOptionCO(Parcel in) {
        id = in.readString();
        mcqId = in.readString();
        userId = in.readString();
        mcqOptionId = in.readString();
        createdOn = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(mcqId);
        dest.writeString(userId);
        dest.writeString(mcqOptionId);
        dest.writeString(createdOn);
    }
}

/*
 * Holds a subjective question's id, title, description and answer count as strings, and parcels
 * them in a fixed order through writeToParcel and the Parcel constructor.
 */
package com.calsalio.android.co;

import android.os.Parcel;
import android.os.Parcelable;

public class SclSubjectiveQuesCO implements Parcelable {

    public String id;
    public String title;
    /**
     * Is an empty string only for objects built with the no-argument constructor; the Parcel
     * constructor overwrites it, so a value that was null when written arrives as null.
     */
    public String description = "";
    public String totalAnswer;

    public static final Creator<SclSubjectiveQuesCO> CREATOR = new Creator<SclSubjectiveQuesCO>() {
        @Override
        public SclSubjectiveQuesCO createFromParcel(Parcel in) {
            return new SclSubjectiveQuesCO(in);
        }

        @Override
        public SclSubjectiveQuesCO[] newArray(int size) {
            return new SclSubjectiveQuesCO[size];
        }
    };

    public SclSubjectiveQuesCO() {
    }

    protected SclSubjectiveQuesCO(Parcel in) {
        id = in.readString();
        title = in.readString();
        description = in.readString();
        totalAnswer = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(totalAnswer);
    }
}

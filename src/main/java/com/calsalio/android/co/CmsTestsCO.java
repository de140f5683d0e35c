/*
 * A parcelable test entry with an id, title, type and user test attempt id, all strings, rebuilt
 * by CREATOR through the protected Parcel constructor in the same order that writeToParcel uses.
 */
package com.calsalio.android.co;

import android.os.Parcel;
import android.os.Parcelable;

public class CmsTestsCO implements Parcelable {

    public String id;
    public String title;
    public String type;
    /**
     * May be null; readString and writeString carry a null through the Parcel as null rather than
     * as an empty string.
     */
    public String userTestAttemptId;



    public static final Creator<CmsTestsCO> CREATOR = new Creator<CmsTestsCO>() {
        @Override
        public CmsTestsCO createFromParcel(Parcel in) {
            return new CmsTestsCO(in);
        }

        @Override
        public CmsTestsCO[] newArray(int size) {
            return new CmsTestsCO[size];
        }
    };

    protected CmsTestsCO(Parcel in) {
        id = in.readString();
        title = in.readString();
        type = in.readString();
        userTestAttemptId = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(type);
        dest.writeString(userTestAttemptId);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}

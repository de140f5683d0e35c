/*
 * Carries two strings, currentTime and duration, through a Parcel. It is also nested inside
 * DcpEventCO.
 */
package com.calsalio.android.co;

import android.os.Parcel;
import android.os.Parcelable;

public class DcpDataCO implements Parcelable {

    public String currentTime;
    public String duration;

    /**
     * The only declared constructor reads from a Parcel. Outside this package and its subclasses,
     * new instances come from CREATOR. The read order must match writeToParcel.
     */
    protected DcpDataCO(Parcel in) {
        currentTime = in.readString();
        duration = in.readString();
    }

    public static final Creator<DcpDataCO> CREATOR = new Creator<DcpDataCO>() {
        @Override
        public DcpDataCO createFromParcel(Parcel in) {
            return new DcpDataCO(in);
        }

        @Override
        public DcpDataCO[] newArray(int size) {
            return new DcpDataCO[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(currentTime);
        dest.writeString(duration);
    }
}

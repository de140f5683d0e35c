/*
 * Pairs an event name string with a nested DcpDataCO and parcels both together. The nested object
 * is written and read by its own Parcelable code.
 */
package com.calsalio.android.co;

import android.os.Parcel;
import android.os.Parcelable;

public class DcpEventCO implements Parcelable {

    public String event;
    public DcpDataCO data;

    public DcpEventCO() {

    }

    protected DcpEventCO(Parcel in) {
        event = in.readString();
        // Passing DcpDataCO's class loader lets the Parcel find that class when it rebuilds the
        // nested object. A null data written by writeParcelable comes back as null here.
        data = in.readParcelable(DcpDataCO.class.getClassLoader());
    }

    public static final Creator<DcpEventCO> CREATOR = new Creator<DcpEventCO>() {
        @Override
        public DcpEventCO createFromParcel(Parcel in) {
            return new DcpEventCO(in);
        }

        @Override
        public DcpEventCO[] newArray(int size) {
            return new DcpEventCO[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(event);
        dest.writeParcelable(data, flags);
    }
}

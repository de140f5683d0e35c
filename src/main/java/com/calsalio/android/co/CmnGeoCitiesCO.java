/*
 * Holds a city with its state id and state name and parcels all eight fields as strings. There is
 * no public constructor, so instances come from the Parcel constructor via CREATOR or from this
 * package.
 */
package com.calsalio.android.co;

import android.os.Parcel;
import android.os.Parcelable;

public class CmnGeoCitiesCO implements Parcelable {
    public String id;
    public String stateId;
    public String name;
    public String createdBy;
    public String createdDate;
    public String modifiedBy;
    public String modifiedDate;
    public String stateName;
    protected CmnGeoCitiesCO(Parcel in) {
        id = in.readString();
        stateId = in.readString();
        name = in.readString();
        createdBy = in.readString();
        createdDate = in.readString();
        modifiedBy = in.readString();
        modifiedDate = in.readString();
        // stateName is read last, matching writeToParcel, which writes it after the audit fields.
        stateName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(stateId);
        dest.writeString(name);
        dest.writeString(createdBy);
        dest.writeString(createdDate);
        dest.writeString(modifiedBy);
        dest.writeString(modifiedDate);
        dest.writeString(stateName);
    }

    /**
     * Returns 0 as no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Used by the platform to rebuild cities; newArray returns an array of nulls.
     */
    public static final Creator<CmnGeoCitiesCO> CREATOR = new Creator<CmnGeoCitiesCO>() {
        @Override
        public CmnGeoCitiesCO createFromParcel(Parcel in) {
            return new CmnGeoCitiesCO(in);
        }

        @Override
        public CmnGeoCitiesCO[] newArray(int size) {
            return new CmnGeoCitiesCO[size];
        }
    };
}

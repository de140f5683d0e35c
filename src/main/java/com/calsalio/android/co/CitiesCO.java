/*
 * Holds a city with its state id, name and audit fields and parcels all seven as strings;
 * writeToParcel and the Parcel constructor share the declaration order.
 */
package com.calsalio.android.co;

import android.os.Parcel;
import android.os.Parcelable;

public class CitiesCO implements Parcelable {

    public String id;
    public String stateId;
    public String name;
    public String createdBy;
    public String createdDate;
    public String modifiedBy;
    public String modifiedDate;

    public CitiesCO() {
    }

    protected CitiesCO(Parcel in) {
        id = in.readString();
        stateId = in.readString();
        name = in.readString();
        createdBy = in.readString();
        createdDate = in.readString();
        modifiedBy = in.readString();
        modifiedDate = in.readString();
    }

    /**
     * Fields are written with writeString, which accepts null, so unset fields come back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(stateId);
        dest.writeString(name);
        dest.writeString(createdBy);
        dest.writeString(createdDate);
        dest.writeString(modifiedBy);
        dest.writeString(modifiedDate);
    }

    /**
     * Returns 0 since no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Used by the platform to rebuild cities from a Parcel through the protected constructor.
     */
    public static final Creator<CitiesCO> CREATOR = new Creator<CitiesCO>() {
        @Override
        public CitiesCO createFromParcel(Parcel in) {
            return new CitiesCO(in);
        }

        @Override
        public CitiesCO[] newArray(int size) {
            return new CitiesCO[size];
        }
    };
}

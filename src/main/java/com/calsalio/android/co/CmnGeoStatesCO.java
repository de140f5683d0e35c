/*
 * Holds a state with its country id, name and audit fields and parcels all seven as strings in
 * declaration order. Only the protected Parcel constructor exists, so outside this package and its
 * subclasses, instances come from CREATOR.
 */
package com.calsalio.android.co;

import android.os.Parcel;
import android.os.Parcelable;

public class CmnGeoStatesCO implements Parcelable{
    public String id;
    public String countryId;
    public String name;
    public String createdBy;
    public String createdDate;
    public String modifiedBy;
    public String modifiedDate;

    protected CmnGeoStatesCO(Parcel in) {
        id = in.readString();
        countryId = in.readString();
        name = in.readString();
        createdBy = in.readString();
        createdDate = in.readString();
        modifiedBy = in.readString();
        modifiedDate = in.readString();
    }

    /**
     * Writes in the same order the constructor reads; changing one side alone shifts every later
     * field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(countryId);
        dest.writeString(name);
        dest.writeString(createdBy);
        dest.writeString(createdDate);
        dest.writeString(modifiedBy);
        dest.writeString(modifiedDate);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Rebuilds states from a Parcel; newArray returns an array of nulls.
     */
    public static final Creator<CmnGeoStatesCO> CREATOR = new Creator<CmnGeoStatesCO>() {
        @Override
        public CmnGeoStatesCO createFromParcel(Parcel in) {
            return new CmnGeoStatesCO(in);
        }

        @Override
        public CmnGeoStatesCO[] newArray(int size) {
            return new CmnGeoStatesCO[size];
        }
    };
}

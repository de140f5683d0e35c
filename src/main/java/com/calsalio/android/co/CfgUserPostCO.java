/*
 * Holds one user-post link with its post id, active flag and audit fields, and parcels all seven
 * as strings in declaration order; the Parcel constructor reads them back in that same order.
 */
package com.calsalio.android.co;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Bean object class to hold posts relation user
 */

public class CfgUserPostCO implements Parcelable{
    public String  id;
    public String  postId;
    public String  active;
    public String  createdBy;
    public String  createdDate;
    public String  modifiedBy;
    public String  modifiedDate;

    public CfgUserPostCO() {
    }

    protected CfgUserPostCO(Parcel in) {
        id = in.readString();
        postId = in.readString();
        active = in.readString();
        createdBy = in.readString();
        createdDate = in.readString();
        modifiedBy = in.readString();
        modifiedDate = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Must write fields in exactly the order the Parcel constructor reads them, or every later
     * field receives the wrong value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(postId);
        dest.writeString(active);
        dest.writeString(createdBy);
        dest.writeString(createdDate);
        dest.writeString(modifiedBy);
        dest.writeString(modifiedDate);
    }

    /**
     * Rebuilds posts through the protected constructor; newArray yields an array of nulls.
     */
    public static final Creator<CfgUserPostCO> CREATOR = new Creator<CfgUserPostCO>() {
        @Override
        public CfgUserPostCO createFromParcel(Parcel in) {
            return new CfgUserPostCO(in);
        }

        @Override
        public CfgUserPostCO[] newArray(int size) {
            return new CfgUserPostCO[size];
        }
    };
}

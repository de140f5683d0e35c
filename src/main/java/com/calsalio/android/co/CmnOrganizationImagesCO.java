/*
 * Holds one organization image with its type, path and audit fields, and parcels all seven as
 * strings. writeToParcel and the protected Parcel constructor use the declaration order, so a
 * field added to one must be added to the other at the same position.
 */
package com.calsalio.android.co;

import android.os.Parcel;
import android.os.Parcelable;

public class CmnOrganizationImagesCO implements Parcelable {

    public String id;
    public String imageType;
    public String imagePath;
    public String createdBy;
    public String createdDate;
    public String modifiedBy;
    public String modifiedDate;

    /**
     * Empty constructor for filling fields directly before parceling.
     */
    public CmnOrganizationImagesCO() {
    }

    protected CmnOrganizationImagesCO(Parcel in) {
        id = in.readString();
        imageType = in.readString();
        imagePath = in.readString();
        createdBy = in.readString();
        createdDate = in.readString();
        modifiedBy = in.readString();
        modifiedDate = in.readString();
    }

    /**
     * Lets the platform recreate images through the protected constructor; newArray returns an
     * array of nulls.
     */
    public static final Creator<CmnOrganizationImagesCO> CREATOR = new Creator<CmnOrganizationImagesCO>() {
        @Override
        public CmnOrganizationImagesCO createFromParcel(Parcel in) {
            return new CmnOrganizationImagesCO(in);
        }

        @Override
        public CmnOrganizationImagesCO[] newArray(int size) {
            return new CmnOrganizationImagesCO[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(imageType);
        dest.writeString(imagePath);
        dest.writeString(createdBy);
        dest.writeString(createdDate);
        dest.writeString(modifiedBy);
        dest.writeString(modifiedDate);
    }
}

/*
 * Holds one image record of a shop product as ten strings and packs it into a Parcel;
 * ShpProductsCO nests it as its shpProductImagesCO. The Parcel constructor reads the fields in the
 * same order writeToParcel writes them, since a Parcel matches values by position.
 */
package com.calsalio.android.co;

import android.os.Parcel;
import android.os.Parcelable;

public class ShpProductImagesCO implements Parcelable{
    public String id;
    public String productId;
    public String fileName;
    public String libraryTitle;
    /**
     * Kept as a string, like displayOrder; nothing in this class parses or checks either value.
     */
    public String isDefault;
    public String displayOrder;
    public String createdBy;
    public String createdDate;
    public String modifiedBy;
    public String modifiedDate;

    public ShpProductImagesCO() {
    }

    protected ShpProductImagesCO(Parcel in) {
        id                      = in.readString();
        productId               = in.readString();
        fileName                = in.readString();
        libraryTitle            = in.readString();
        isDefault               = in.readString();
        displayOrder            = in.readString();
        createdBy               = in.readString();
        createdDate             = in.readString();
        modifiedBy              = in.readString();
        modifiedDate            = in.readString();
    }

    /**
     * Any new field must go in at the same position here and in the Parcel constructor, or
     * ShpProductsCO, which reads more values after this image, would read shifted data too.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(productId);
        dest.writeString(fileName);
        dest.writeString(libraryTitle);
        dest.writeString(isDefault);
        dest.writeString(displayOrder);
        dest.writeString(createdBy);
        dest.writeString(createdDate);
        dest.writeString(modifiedBy);
        dest.writeString(modifiedDate);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ShpProductImagesCO> CREATOR = new Creator<ShpProductImagesCO>() {
        @Override
        public ShpProductImagesCO createFromParcel(Parcel in) {
            return new ShpProductImagesCO(in);
        }

        @Override
        public ShpProductImagesCO[] newArray(int size) {
            return new ShpProductImagesCO[size];
        }
    };
}

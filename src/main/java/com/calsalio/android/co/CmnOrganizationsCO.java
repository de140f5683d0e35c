/*
 * Carries one organization record between Android components by flattening it into a Parcel and
 * rebuilding it from one. The Parcel constructor and writeToParcel must visit the fourteen string
 * fields and then the two typed lists in exactly the same order, because a Parcel is read back by
 * position and stores no field names. CREATOR is the hook the framework calls to run the Parcel
 * constructor, and the nested image and product lists are unparcelled through their own CREATOR
 * objects.
 */
package com.calsalio.android.co;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class CmnOrganizationsCO implements Parcelable

{
    public String id;
    public String organizationTypeId;
    public String addressId;
    public String name;
    public String logo;
    public String status;
    public String tat;
    public String channelTat;
    public String maxChannelLimit;
    public String about;
    public String createdBy;
    public String createdDate;
    public String modifiedBy;
    public String modifiedDate;

    /**
     * The Parcel constructor replaces these initial empty lists with whatever it reads, and that
     * is null when a null list was written.
     */
    public List<CmnOrganizationImagesCO> cmnOrganizationImagesCOList = new ArrayList<>();
    public List<ShpProductsCO> shpProductsCOList = new ArrayList<>();

    public static final Creator<CmnOrganizationsCO> CREATOR = new Creator<CmnOrganizationsCO>() {
        @Override
        public CmnOrganizationsCO createFromParcel(Parcel in) {
            return new CmnOrganizationsCO(in);
        }

        @Override
        public CmnOrganizationsCO[] newArray(int size) {
            return new CmnOrganizationsCO[size];
        }
    };

    protected CmnOrganizationsCO(Parcel in) {
        id = in.readString();
        organizationTypeId = in.readString();
        addressId = in.readString();
        name = in.readString();
        logo = in.readString();
        status = in.readString();
        tat = in.readString();
        channelTat = in.readString();
        maxChannelLimit = in.readString();
        about = in.readString();
        createdBy = in.readString();
        createdDate = in.readString();
        modifiedBy = in.readString();
        modifiedDate = in.readString();

        // The two lists come after all the strings, matching the write order; moving a list ahead
        // of a string or swapping the two lists would make every later read land on the wrong
        // bytes.
        cmnOrganizationImagesCOList = in.createTypedArrayList(CmnOrganizationImagesCO.CREATOR);
        shpProductsCOList = in.createTypedArrayList(ShpProductsCO.CREATOR);
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(organizationTypeId);
        dest.writeString(addressId);
        dest.writeString(name);
        dest.writeString(logo);
        dest.writeString(status);
        dest.writeString(tat);
        dest.writeString(channelTat);
        dest.writeString(maxChannelLimit);
        dest.writeString(about);
        dest.writeString(createdBy);
        dest.writeString(createdDate);
        dest.writeString(modifiedBy);
        dest.writeString(modifiedDate);

        dest.writeTypedList(cmnOrganizationImagesCOList);
        dest.writeTypedList(shpProductsCOList);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}

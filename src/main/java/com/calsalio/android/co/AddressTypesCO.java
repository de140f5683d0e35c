/*
 * Plain holder for an address type record, with every field a String, that can be sent through a
 * Parcel. The Parcel constructor reads the seven strings in exactly the order writeToParcel writes
 * them, so adding or reordering a field means changing both together.
 */
package com.calsalio.android.co;

import android.os.Parcel;
import android.os.Parcelable;

public class AddressTypesCO implements Parcelable {
    public String id;
    public String name;
    public String status;
    public String createdBy;
    public String createdDate;
    public String modifiedBy;
    public String modifiedDate;

    /**
     * Leaves every field null, for filling in field by field.
     */
    public AddressTypesCO(){

    }

    protected AddressTypesCO(Parcel in) {
        id = in.readString();
        name = in.readString();
        status = in.readString();
        createdBy = in.readString();
        createdDate = in.readString();
        modifiedBy = in.readString();
        modifiedDate = in.readString();
    }

    /**
     * The Parcelable mechanism looks up this static CREATOR to rebuild single instances and typed
     * arrays.
     */
    public static final Creator<AddressTypesCO> CREATOR = new Creator<AddressTypesCO>() {
        @Override
        public AddressTypesCO createFromParcel(Parcel in) {
            return new AddressTypesCO(in);
        }

        @Override
        public AddressTypesCO[] newArray(int size) {
            return new AddressTypesCO[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(status);
        dest.writeString(createdBy);
        dest.writeString(createdDate);
        dest.writeString(modifiedBy);
        dest.writeString(modifiedDate);
    }
}

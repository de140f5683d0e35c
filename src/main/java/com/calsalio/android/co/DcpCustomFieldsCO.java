/*
 * Holds a title and a value string and lets Android carry the pair across components as a
 * Parcelable. The Parcel constructor and writeToParcel form one format, and they must handle the
 * same fields in the same order.
 */
package com.calsalio.android.co;

import android.os.Parcel;
import android.os.Parcelable;

public class DcpCustomFieldsCO implements Parcelable {

    public String title;
    public String value;

    /**
     * Reads title, then value. A Parcel stores no field names, so swapping these two reads would
     * silently swap the strings.
     */
    protected DcpCustomFieldsCO(Parcel in) {
        title = in.readString();
        value = in.readString();
    }

    public static final Creator<DcpCustomFieldsCO> CREATOR = new Creator<DcpCustomFieldsCO>() {
        @Override
        public DcpCustomFieldsCO createFromParcel(Parcel in) {
            return new DcpCustomFieldsCO(in);
        }

        @Override
        public DcpCustomFieldsCO[] newArray(int size) {
            return new DcpCustomFieldsCO[size];
        }
    };

    public DcpCustomFieldsCO() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(value);
    }
}

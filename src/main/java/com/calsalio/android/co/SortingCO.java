/*
 * Describes one sort option (id, title, code and a selected flag) and carries it across Android
 * components as a Parcelable, reading its fields in the same order they are written.
 */
package com.calsalio.android.co;

import android.os.Parcel;
import android.os.Parcelable;

public class SortingCO implements Parcelable {
    public String    id       ;
    public String    title    ;
    public String    code     ;
    public Boolean   isSelected;

    public SortingCO() {
    }

    protected SortingCO(Parcel in) {
        id = in.readString();
        title = in.readString();
        code = in.readString();
        // readValue and writeValue store a type tag with the value, so a null isSelected survives
        // the round trip as null instead of becoming false.
        isSelected = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    public static final Creator<SortingCO> CREATOR = new Creator<SortingCO>() {
        @Override
        public SortingCO createFromParcel(Parcel in) {
            return new SortingCO(in);
        }

        @Override
        public SortingCO[] newArray(int size) {
            return new SortingCO[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(code);
        dest.writeValue(isSelected);
    }
}

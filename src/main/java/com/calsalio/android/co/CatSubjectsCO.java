/*
 * Carries one subject of a category as Gson fills it. It is passed between screens as a Parcel,
 * and the filter screens' check flag travels along with it.
 */
package com.calsalio.android.co;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Subject of a category, filled by Gson. isSelected is the filter screens' check state.
 */
public class CatSubjectsCO implements Parcelable {

    public String id;
    public String title;
    public String categoryId;
    public boolean isSelected;

    public CatSubjectsCO() {
    }

    /**
     * The read order must mirror writeToParcel.
     */
    protected CatSubjectsCO(Parcel in) {
        id = in.readString();
        title = in.readString();
        categoryId = in.readString();
        // The flag is written as a single byte, 1 for true and 0 for false, and any non-zero byte
        // reads back as true.
        isSelected = in.readByte() != 0;
    }

    /**
     * Parcelable requires this static CREATOR to rebuild objects and arrays from a Parcel.
     */
    public static final Creator<CatSubjectsCO> CREATOR = new Creator<CatSubjectsCO>() {
        @Override
        public CatSubjectsCO createFromParcel(Parcel in) {
            return new CatSubjectsCO(in);
        }

        @Override
        public CatSubjectsCO[] newArray(int size) {
            return new CatSubjectsCO[size];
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
        dest.writeString(categoryId);
        dest.writeByte((byte) (isSelected ? 1 : 0));
    }
}

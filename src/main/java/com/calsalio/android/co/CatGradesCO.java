/*
 * Holds a grade's id, name and next filter type and parcels them as three strings. writeToParcel
 * and the Parcel constructor both use the order id, name, nextFilterType, which must stay
 * identical on both sides.
 */
package com.calsalio.android.co;

import android.os.Parcel;
import android.os.Parcelable;

public class CatGradesCO implements Parcelable {

    public String id;
    public String name;
    public String nextFilterType;

    public CatGradesCO() {
    }

    protected CatGradesCO(Parcel in) {
        id = in.readString();
        name = in.readString();
        nextFilterType = in.readString();
    }

    public static final Creator<CatGradesCO> CREATOR = new Creator<CatGradesCO>() {
        @Override
        public CatGradesCO createFromParcel(Parcel in) {
            return new CatGradesCO(in);
        }

        @Override
        public CatGradesCO[] newArray(int size) {
            return new CatGradesCO[size];
        }
    };

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(nextFilterType);
    }
}

package com.calsalio.android.co;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Exam entry of a category or a product, filled by Gson and passed between components as a Parcel.
 */
public class CatExamsCO implements Parcelable {

    public String id;
    public String title;

    public CatExamsCO() {
    }

    /**
     * The read order must mirror writeToParcel.
     */
    protected CatExamsCO(Parcel in) {
        id = in.readString();
        title = in.readString();
    }

    public static final Creator<CatExamsCO> CREATOR = new Creator<CatExamsCO>() {
        @Override
        public CatExamsCO createFromParcel(Parcel in) {
            return new CatExamsCO(in);
        }

        @Override
        public CatExamsCO[] newArray(int size) {
            return new CatExamsCO[size];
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
    }
}

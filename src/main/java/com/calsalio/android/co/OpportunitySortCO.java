/*
 * Carries two strings, time and points, and flattens them into a Parcel in that order; the Parcel
 * constructor reads them back in the same order, so adding a field means updating both.
 */
package com.calsalio.android.co;

import android.os.Parcel;
import android.os.Parcelable;

public class OpportunitySortCO implements Parcelable {
    public String time,points;

    public OpportunitySortCO() {
    }

    protected OpportunitySortCO(Parcel in) {
        time = in.readString();
        points = in.readString();
    }

    public static final Creator<OpportunitySortCO> CREATOR = new Creator<OpportunitySortCO>() {
        @Override
        public OpportunitySortCO createFromParcel(Parcel in) {
            return new OpportunitySortCO(in);
        }

        @Override
        public OpportunitySortCO[] newArray(int size) {
            return new OpportunitySortCO[size];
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
        dest.writeString(time);
        dest.writeString(points);
    }
}

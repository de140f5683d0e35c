/*
 * Holds a label post's id, name, title and descriptions and makes them parcelable. writeToParcel
 * and the Parcel constructor handle the five strings in the same order, which must stay matched
 * for each value to land in the right field.
 */
package com.calsalio.android.eco;

import android.os.Parcel;
import android.os.Parcelable;

public class SclPostLabelECO implements Parcelable {
    public String id;

    public String labelName;

    public String title;

    public String description;

    public String shortDescription;

    public SclPostLabelECO() {

    }

    protected SclPostLabelECO(Parcel in) {
        id = in.readString();
        labelName = in.readString();
        title = in.readString();
        description = in.readString();
        shortDescription = in.readString();
    }

    /**
     * Rebuilds instances from a parcel, which SclPostECO relies on when it reads its nested label
     * part.
     */
    public static final Creator<SclPostLabelECO> CREATOR = new Creator<SclPostLabelECO>() {
        @Override
        public SclPostLabelECO createFromParcel(Parcel in) {
            return new SclPostLabelECO(in);
        }

        @Override
        public SclPostLabelECO[] newArray(int size) {
            return new SclPostLabelECO[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(labelName);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(shortDescription);
    }
}

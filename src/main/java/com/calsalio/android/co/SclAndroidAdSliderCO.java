/*
 * Holds one ad slider entry as strings (image and action URLs, description, action name, sequence,
 * position and created/modified fields) and moves it through a Parcel.
 */
package com.calsalio.android.co;

import android.os.Parcel;
import android.os.Parcelable;

public class SclAndroidAdSliderCO implements Parcelable {

    public String id;
    public String imageUrl;
    public String description;
    public String actionName;
    public String actionUrl;
    /**
     * Sequence and position are strings, not numbers, so comparing them as they stand orders "10"
     * before "2".
     */
    public String sequence;
    public String position;
    public String createdBy;
    public String createdOn;
    public String modifiedBy;
    public String modifiedOn;


    /**
     * Leaves every field null for callers to fill.
     */
    public SclAndroidAdSliderCO() {

    }

    protected SclAndroidAdSliderCO(Parcel in) {
        // Reads the eleven strings in exactly the order writeToParcel writes them; adding a field
        // on one side only shifts every later value into the wrong field.
        id = in.readString();
        imageUrl = in.readString();
        description = in.readString();
        actionName = in.readString();
        actionUrl = in.readString();
        sequence = in.readString();
        position = in.readString();
        createdBy = in.readString();
        createdOn = in.readString();
        modifiedBy = in.readString();
        modifiedOn = in.readString();
    }

    public static final Creator<SclAndroidAdSliderCO> CREATOR = new Creator<SclAndroidAdSliderCO>() {
        @Override
        public SclAndroidAdSliderCO createFromParcel(Parcel in) {
            return new SclAndroidAdSliderCO(in);
        }

        @Override
        public SclAndroidAdSliderCO[] newArray(int size) {
            return new SclAndroidAdSliderCO[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(imageUrl);
        dest.writeString(description);
        dest.writeString(actionName);
        dest.writeString(actionUrl);
        dest.writeString(sequence);
        dest.writeString(position);
        dest.writeString(createdBy);
        dest.writeString(createdOn);
        dest.writeString(modifiedBy);
        dest.writeString(modifiedOn);
    }


}

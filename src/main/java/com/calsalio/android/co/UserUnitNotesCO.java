/*
 * Carries one note for a section and unit, with its title and text, between Android components as
 * a Parcelable.
 */
package com.calsalio.android.co;

import android.os.Parcel;
import android.os.Parcelable;

public class UserUnitNotesCO implements Parcelable {

    public String sectionId;
    public String unitId;
    public String title;
    public String notes;

    public UserUnitNotesCO() {
    }

    /**
     * Reads the four strings in the order writeToParcel writes them. Reordering one method without
     * the other puts values into the wrong fields.
     */
    protected UserUnitNotesCO(Parcel in) {
        sectionId = in.readString();
        unitId = in.readString();
        title = in.readString();
        notes = in.readString();
    }

    public static final Creator<UserUnitNotesCO> CREATOR = new Creator<UserUnitNotesCO>() {
        @Override
        public UserUnitNotesCO createFromParcel(Parcel in) {
            return new UserUnitNotesCO(in);
        }

        @Override
        public UserUnitNotesCO[] newArray(int size) {
            return new UserUnitNotesCO[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(sectionId);
        dest.writeString(unitId);
        dest.writeString(title);
        dest.writeString(notes);
    }
}

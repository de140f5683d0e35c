/*
 * A parcelable section with an id, a title, one nested CmsUnitsCO and a visibility flag; the
 * nested unit is flattened by its own writeToParcel inside this one.
 */
package com.calsalio.android.co;

import android.os.Parcel;
import android.os.Parcelable;

public class CmsSectionsCO implements Parcelable
{
    public String id;
    public String title;
    public CmsUnitsCO cmnUnitsCO;

    /**
     * Parcelled as one byte: true is written as 1 and read back as true because 1 != 0, and false
     * is written as 0.
     */
    public boolean isVisible = false;

    public static final Creator<CmsSectionsCO> CREATOR = new Creator<CmsSectionsCO>() {
        @Override
        public CmsSectionsCO createFromParcel(Parcel in) {
            return new CmsSectionsCO(in);
        }

        @Override
        public CmsSectionsCO[] newArray(int size) {
            return new CmsSectionsCO[size];
        }
    };

    protected CmsSectionsCO(Parcel in) {
        id = in.readString();
        title = in.readString();
        cmnUnitsCO = in.readParcelable(CmsUnitsCO.class.getClassLoader());
        isVisible = in.readByte() != 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        // This must come before the flag byte, matching the order in which the Parcel constructor
        // reads it.
        dest.writeParcelable(cmnUnitsCO, flags);
        dest.writeByte((byte) (isVisible ? 1 : 0));

    }

    @Override
    public int describeContents() {
        return 0;
    }
}

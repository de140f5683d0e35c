/*
 * A parcelable id and title for a course subject, written and read in that order; CmsCoursesCO
 * carries a typed list of these.
 */
package com.calsalio.android.co;

import android.os.Parcel;
import android.os.Parcelable;

public class CmsCourseSubjectsCO implements Parcelable {
    public static final Creator<CmsCourseSubjectsCO> CREATOR = new Creator<CmsCourseSubjectsCO>() {
        @Override
        public CmsCourseSubjectsCO createFromParcel(Parcel in) {
            return new CmsCourseSubjectsCO(in);
        }

        @Override
        public CmsCourseSubjectsCO[] newArray(int size) {
            return new CmsCourseSubjectsCO[size];
        }
    };
    public String id;
    public String title;

    /**
     * Reading title before id would silently swap the two values, since the Parcel stores no field
     * names.
     */
    protected CmsCourseSubjectsCO(Parcel in) {
        id = in.readString();
        title = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}

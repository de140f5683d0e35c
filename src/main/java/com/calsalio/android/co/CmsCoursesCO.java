/*
 * A parcelable course record that nests a product and a list of subjects, leaving their flattening
 * to those types so that one writeToParcel call serializes the whole tree.
 */
package com.calsalio.android.co;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CmsCoursesCO implements Parcelable {
    public static final Creator<CmsCoursesCO> CREATOR = new Creator<CmsCoursesCO>() {
        @Override
        public CmsCoursesCO createFromParcel(Parcel in) {
            return new CmsCoursesCO(in);
        }

        @Override
        public CmsCoursesCO[] newArray(int size) {
            return new CmsCoursesCO[size];
        }
    };
    public String id;
    public String title;
    public String status;
    public ShpProductsCO shpProductsCO;
    public List<CmsCourseSubjectsCO> cmsCourseSubjectsCOList;

    protected CmsCoursesCO(Parcel in) {
        id = in.readString();
        title = in.readString();
        status = in.readString();
        // readParcelable needs the nested class's loader to resolve the class name written by
        // writeParcelable; a null product written there comes back as null.
        shpProductsCO = in.readParcelable(ShpProductsCO.class.getClassLoader());
        // A null subject list is written as a negative length and read back as null, not as an
        // empty list.
        cmsCourseSubjectsCOList = in.createTypedArrayList(CmsCourseSubjectsCO.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(status);
        dest.writeParcelable(shpProductsCO, flags);
        dest.writeTypedList(cmsCourseSubjectsCOList);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}

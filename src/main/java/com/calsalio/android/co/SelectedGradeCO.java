/*
 * Bundles a chosen grade with the subject titles, stream titles and tutor category relations
 * picked under it, so the whole selection can pass through one Parcel. The four parts are written
 * and read in one order: the grade object, the two string lists, then the typed list.
 */
package com.calsalio.android.co;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class SelectedGradeCO implements Parcelable{
    public CatGradesCO catGradesCO;
    public List<String> selectedSubjectTitleList    = new ArrayList<>();
    public List<String> selectedStreamTitleList     = new ArrayList<>();
    public List<UserTutorCategoryRelationCO> userTutorCategoryRelationCOList    = new ArrayList<>();

    public SelectedGradeCO(){

    }

    protected SelectedGradeCO(Parcel in) {
        // readParcelable needs the class loader to find CatGradesCO by the class name written with
        // it; a null grade on the sending side reads back as null.
        catGradesCO                         = in.readParcelable(CatGradesCO.class.getClassLoader());
        selectedSubjectTitleList            = in.createStringArrayList();
        selectedStreamTitleList             = in.createStringArrayList();
        // Rebuilds each element through UserTutorCategoryRelationCO.CREATOR; a null list sent
        // comes back null rather than empty.
        userTutorCategoryRelationCOList     = in.createTypedArrayList(UserTutorCategoryRelationCO.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(catGradesCO, flags);
        dest.writeStringList(selectedSubjectTitleList);
        dest.writeStringList(selectedStreamTitleList);
        dest.writeTypedList(userTutorCategoryRelationCOList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SelectedGradeCO> CREATOR = new Creator<SelectedGradeCO>() {
        @Override
        public SelectedGradeCO createFromParcel(Parcel in) {
            return new SelectedGradeCO(in);
        }

        @Override
        public SelectedGradeCO[] newArray(int size) {
            return new SelectedGradeCO[size];
        }
    };
}

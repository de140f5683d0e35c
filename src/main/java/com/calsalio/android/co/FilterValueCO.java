/*
 * Represents one filter value: its ids, the filter type and title, nine dependent ids, and two UI
 * selection flags. Only the 14 string fields go through the Parcel. The constructor and
 * writeToParcel handle them in the same order, from id to filterTypeTitle. isChecked and
 * isSelected are not part of the parcel format.
 */
package com.calsalio.android.co;

import android.os.Parcel;
import android.os.Parcelable;

public class FilterValueCO implements Parcelable {

    public String id;
    public String categoryId;
    public String filterType;
    public String filterTypeId;
    public String dependentBoardId;
    public String dependentExamId;
    public String dependentMediumLanguageId;
    public String dependentStageId;
    public String dependentStreamId;
    public String dependentSubjectId;
    public String dependentTopicId;
    public String dependentYearId;
    public String dependentZoneId;
    /**
     * Not written to the Parcel. After a round trip it is always false, whatever it held before.
     */
    public boolean isChecked = false;
    public String filterTypeTitle;
    /**
     * Also left out of the Parcel, so a rebuilt object has it null. Unlike isChecked, it can be
     * null as well as true or false.
     */
    public Boolean isSelected;

    /**
     * Reads 14 strings by position. Because the eight dependent ids and filterTypeTitle sit at
     * fixed offsets, inserting a field here without doing the same in writeToParcel shifts every
     * later value.
     */
    protected FilterValueCO(Parcel in) {
        id = in.readString();
        categoryId = in.readString();
        filterType = in.readString();
        filterTypeId = in.readString();
        dependentBoardId = in.readString();
        dependentExamId = in.readString();
        dependentMediumLanguageId = in.readString();
        dependentStageId = in.readString();
        dependentStreamId = in.readString();
        dependentSubjectId = in.readString();
        dependentTopicId = in.readString();
        dependentYearId = in.readString();
        dependentZoneId = in.readString();
        filterTypeTitle = in.readString();
    }

    public static final Creator<FilterValueCO> CREATOR = new Creator<FilterValueCO>() {
        @Override
        public FilterValueCO createFromParcel(Parcel in) {
            return new FilterValueCO(in);
        }

        @Override
        public FilterValueCO[] newArray(int size) {
            return new FilterValueCO[size];
        }
    };

    /**
     * Gives every string and isSelected null, and isChecked false.
     */
    public FilterValueCO() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the same 14 strings in the same order the Parcel constructor reads them. Neither
     * selection flag is written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(categoryId);
        dest.writeString(filterType);
        dest.writeString(filterTypeId);
        dest.writeString(dependentBoardId);
        dest.writeString(dependentExamId);
        dest.writeString(dependentMediumLanguageId);
        dest.writeString(dependentStageId);
        dest.writeString(dependentStreamId);
        dest.writeString(dependentSubjectId);
        dest.writeString(dependentTopicId);
        dest.writeString(dependentYearId);
        dest.writeString(dependentZoneId);
        dest.writeString(filterTypeTitle);
    }
}

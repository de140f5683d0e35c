/*
 * Carries one link between a post and the identifiers it is filed under (category, exam, stream,
 * stage, medium language, subject, topic, year, board, zone), plus audit fields, a breadcrumb list
 * and a first-filter pair. The object crosses Android component boundaries as a Parcelable:
 * writeToParcel flattens the fields in a fixed order, and CREATOR hands the Parcel to the
 * protected constructor, which reads them back in that same order. All values are kept as strings,
 * including the dates.
 */
package com.calsalio.android.co;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class SclPostCategoryRelationCO implements Parcelable {

    /** Primary key.*/
    public String id;

    public String postId;

    public String categoryId;

    public String examId;

    public String streamId;

    public String stageId;

    public String mediumLanguageId;

    public String subjectId;

    public String topicId;

    public String yearId;

    public String boardId;

    public String zoneId;

    public String createdBy;

    public String createdDate;

    public String modifiedBy;

    public String modifiedDate;

    /**
     * Starts as an empty list for objects built with the no-argument constructor; the Parcel
     * constructor replaces it, and a list written as null comes back null.
     */
    public List<String>breadCrumbs= new ArrayList<>();

    public String firstFilterType;

    public String firstFilterId;

    public SclPostCategoryRelationCO() {
    }
    /**
     * Reads fields in exactly the order writeToParcel writes them; Parcel data is positional, so
     * adding, removing or reordering a field on one side only shifts every later value into the
     * wrong field.
     */
    protected SclPostCategoryRelationCO(Parcel in) {
        id = in.readString();
        postId = in.readString();
        categoryId = in.readString();
        examId = in.readString();
        streamId = in.readString();
        stageId = in.readString();
        mediumLanguageId = in.readString();
        subjectId = in.readString();
        topicId = in.readString();
        yearId = in.readString();
        boardId = in.readString();
        zoneId = in.readString();
        createdBy = in.readString();
        createdDate = in.readString();
        modifiedBy = in.readString();
        modifiedDate = in.readString();
        breadCrumbs = in.createStringArrayList();
        firstFilterType = in.readString();
        firstFilterId = in.readString();
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(postId);
        dest.writeString(categoryId);
        dest.writeString(examId);
        dest.writeString(streamId);
        dest.writeString(stageId);
        dest.writeString(mediumLanguageId);
        dest.writeString(subjectId);
        dest.writeString(topicId);
        dest.writeString(yearId);
        dest.writeString(boardId);
        dest.writeString(zoneId);
        dest.writeString(createdBy);
        dest.writeString(createdDate);
        dest.writeString(modifiedBy);
        dest.writeString(modifiedDate);
        dest.writeStringList(breadCrumbs);
        dest.writeString(firstFilterType);
        dest.writeString(firstFilterId);
    }

    /**
     * Required by the Parcelable contract; Android uses it to rebuild single objects and typed
     * arrays from a Parcel.
     */
    public static final Creator<SclPostCategoryRelationCO> CREATOR = new Creator<SclPostCategoryRelationCO>() {
        @Override
        public SclPostCategoryRelationCO createFromParcel(Parcel in) {
            return new SclPostCategoryRelationCO(in);
        }

        @Override
        public SclPostCategoryRelationCO[] newArray(int size) {
            return new SclPostCategoryRelationCO[size];
        }
    };
}

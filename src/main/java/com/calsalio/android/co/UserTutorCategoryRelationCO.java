/*
 * Holds one link between a user and a tutor category as string ids, a creation date and a
 * breadcrumb list, and carries it between Android components as a Parcelable. The Parcel
 * constructor and writeToParcel must handle the fields in the same order. CREATOR is what the
 * framework uses to rebuild the object from a Parcel.
 */
package com.calsalio.android.co;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class UserTutorCategoryRelationCO implements Parcelable {

    public String id;
    public String userId;
    public String categoryId;
    public String subjectId;
    public String examId;
    public String streamId;
    public String stageId;
    public String mediumLanguageId;
    public String topicId;
    public String yearId;
    public String boardId;
    public String zoneId;

    public String createdDate;

    /**
     * Starts as an empty list for objects made with the no-arg constructor. The Parcel constructor
     * replaces it with the list read back, which is null if a null list was written.
     */
    public List<String> breadCrumbs = new ArrayList<>();

    public UserTutorCategoryRelationCO() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. A new field must go at the same
     * position in both methods, or every later value lands in the wrong field.
     */
    protected UserTutorCategoryRelationCO(Parcel in) {
        id = in.readString();
        userId = in.readString();
        categoryId = in.readString();
        subjectId = in.readString();
        examId = in.readString();
        streamId = in.readString();
        stageId = in.readString();
        mediumLanguageId = in.readString();
        topicId = in.readString();
        yearId = in.readString();
        boardId = in.readString();
        zoneId = in.readString();
        createdDate = in.readString();
        breadCrumbs = in.createStringArrayList();
    }

    public static final Creator<UserTutorCategoryRelationCO> CREATOR = new Creator<UserTutorCategoryRelationCO>() {
        @Override
        public UserTutorCategoryRelationCO createFromParcel(Parcel in) {
            return new UserTutorCategoryRelationCO(in);
        }

        @Override
        public UserTutorCategoryRelationCO[] newArray(int size) {
            return new UserTutorCategoryRelationCO[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(userId);
        dest.writeString(categoryId);
        dest.writeString(subjectId);
        dest.writeString(examId);
        dest.writeString(streamId);
        dest.writeString(stageId);
        dest.writeString(mediumLanguageId);
        dest.writeString(topicId);
        dest.writeString(yearId);
        dest.writeString(boardId);
        dest.writeString(zoneId);
        dest.writeString(createdDate);
        // Written last, so the constructor must read it last with createStringArrayList.
        dest.writeStringList(breadCrumbs);
    }
}

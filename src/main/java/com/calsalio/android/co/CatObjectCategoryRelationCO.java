/*
 * Holds one relation between an object and the category tree, with ids for exam, stream, stage,
 * language, subject, topic, year, board and zone, plus breadcrumbs and the first filter chosen. It
 * is parceled field by field: writeToParcel writes eighteen strings, then the breadcrumb list,
 * then the two filter strings, and the Parcel constructor reads them in exactly that order.
 * Inserting a field in one method but not the other shifts every later read.
 */
package com.calsalio.android.co;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class CatObjectCategoryRelationCO implements Parcelable {
    public String  id;
    public String  objectType;
    public String  objectId;
    public String  objectSubType;
    public String  categoryId;
    public String  examId;
    public String  streamId;
    public String  stageId;
    public String  mediumLanguageId;
    public String  subjectId;
    public String  topicId;
    public String  yearId;
    public String  boardId;
    public String  zoneId;
    public String  createdBy;
    public String  createdDate;
    public String  modifiedBy;
    public String  modifiedDate;
    /**
     * Starts as an empty list for objects built with the no-argument constructor; the Parcel
     * constructor replaces it with whatever list was read.
     */
    public List<String> breadCrumbs = new ArrayList<>();
    public String firstFilterType; // e.g grades, category ,exam etc;
    public String firstFilterId; // e.g categoryId, examId etc;


    public CatObjectCategoryRelationCO() {
    }

    protected CatObjectCategoryRelationCO(Parcel in) {
        id = in.readString();
        objectType = in.readString();
        objectId = in.readString();
        objectSubType = in.readString();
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
        // createStringArrayList returns null when a null list was written, so after unparceling
        // this field can be null even though it otherwise starts empty.
        breadCrumbs = in.createStringArrayList();
        firstFilterType = in.readString();
        firstFilterId = in.readString();
    }

    /**
     * Lets the platform rebuild relations from a Parcel through the protected constructor.
     */
    public static final Creator<CatObjectCategoryRelationCO> CREATOR = new Creator<CatObjectCategoryRelationCO>() {
        @Override
        public CatObjectCategoryRelationCO createFromParcel(Parcel in) {
            return new CatObjectCategoryRelationCO(in);
        }

        @Override
        public CatObjectCategoryRelationCO[] newArray(int size) {
            return new CatObjectCategoryRelationCO[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(objectType);
        dest.writeString(objectId);
        dest.writeString(objectSubType);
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
        // Written between the two groups of strings; the reader must call createStringArrayList at
        // the same point.
        dest.writeStringList(breadCrumbs);
        dest.writeString(firstFilterType);
        dest.writeString(firstFilterId);
    }
}

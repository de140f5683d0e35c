/*
 * Holds one tutor points configuration row, keyed by category, exam and tutor badge, and moves it
 * between a local database and Android components. getContentValue and the Cursor constructor map
 * fields to snake_case column names. saveInDB hands the ContentValues to AppDbUtilities, and the
 * static lookups return rows built by AppDbUtilities. The Parcel constructor and writeToParcel
 * carry all eight fields in one shared order.
 */
package com.calsalio.android.co;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import com.calsalio.android.common.AppDbUtilities;

import java.util.ArrayList;

public class CfgTutorCalculatedPointsCO implements Parcelable {
    public String id;
    public String categoryId;
    public String examId;
    public String tutorBadge;
    public String isScienceMathSubject;
    public String points;
    public String modifiedBy;
    public String modifiedDate;

    /**
     * Builds a column-to-value map for six columns; modifiedBy and modifiedDate are not put, so
     * they are not part of what saveInDB passes on.
     */
    public ContentValues getContentValue() {
        ContentValues contentValues = new ContentValues();
        contentValues.put("id", this.id);
        contentValues.put("category_id", this.categoryId);
        contentValues.put("exam_id", this.examId);
        contentValues.put("tutor_badge", this.tutorBadge);
        contentValues.put("is_science_math_subject", this.isScienceMathSubject);
        contentValues.put("points", this.points);

        return contentValues;
    }

    public CfgTutorCalculatedPointsCO(){}

    /**
     * Reads the cursor's current row by column name, so the cursor must already be positioned on a
     * row; the two modified fields stay null.
     */
    public CfgTutorCalculatedPointsCO(Cursor cursor) {
        this.id = cursor.getString(cursor.getColumnIndex("id"));
        this.categoryId = cursor.getString(cursor.getColumnIndex("category_id"));
        this.examId = cursor.getString(cursor.getColumnIndex("exam_id"));
        this.tutorBadge = cursor.getString(cursor.getColumnIndex("tutor_badge"));
        this.isScienceMathSubject = cursor.getString(cursor.getColumnIndex("is_science_math_subject"));
        this.points = cursor.getString(cursor.getColumnIndex("points"));
    }

    /**
     * Passes this object's six-column ContentValues to AppDbUtilities.saveCfgCalculationPoints.
     */
    public void saveInDB() {
        AppDbUtilities.saveCfgCalculationPoints(this.getContentValue());
    }

    /**
     * Calls AppDbUtilities.deleteCfgCalculationPoint with no arguments, so none of this object's
     * fields is passed to it.
     */
    public void deleteFromDB() {
        AppDbUtilities.deleteCfgCalculationPoint();
    }

    public static ArrayList<CfgTutorCalculatedPointsCO> getAllCfgTutorCalculatedPointsCO() {
        return AppDbUtilities.getAllCfgTutorCalculatedPointsCO();
    }

    /**
     * Looks up a single row by the three given keys through AppDbUtilities and returns whatever
     * that call returns.
     */
    public static CfgTutorCalculatedPointsCO getCfgTutorCalculatedPointsCO(String category_id, String exam_id, String tutor_badge) {
        return AppDbUtilities.getCfgTutorCalculatedPointsCO(category_id, exam_id, tutor_badge);
    }

    protected CfgTutorCalculatedPointsCO(Parcel in) {
        id = in.readString();
        categoryId = in.readString();
        examId = in.readString();
        tutorBadge = in.readString();
        isScienceMathSubject = in.readString();
        points = in.readString();
        modifiedBy = in.readString();
        modifiedDate = in.readString();
    }

    public static final Creator<CfgTutorCalculatedPointsCO> CREATOR = new Creator<CfgTutorCalculatedPointsCO>() {
        @Override
        public CfgTutorCalculatedPointsCO createFromParcel(Parcel in) {
            return new CfgTutorCalculatedPointsCO(in);
        }

        @Override
        public CfgTutorCalculatedPointsCO[] newArray(int size) {
            return new CfgTutorCalculatedPointsCO[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(categoryId);
        dest.writeString(examId);
        dest.writeString(tutorBadge);
        dest.writeString(isScienceMathSubject);
        dest.writeString(points);
        dest.writeString(modifiedBy);
        dest.writeString(modifiedDate);
    }
}

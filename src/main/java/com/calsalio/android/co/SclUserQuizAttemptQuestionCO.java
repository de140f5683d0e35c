/*
 * Holds one answered question of a quiz attempt and moves it between three forms: a Parcel for
 * passing between Android components, ContentValues for writing to the local database, and a
 * Cursor row for reading back. The Parcel constructor and writeToParcel must handle the seven
 * strings in the same order, because a Parcel matches values by position, not by name. Database
 * work goes through static AppDbUtilities calls, with getContentValue building the row that
 * saveInDB hands over.
 */
package com.calsalio.android.co;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import com.calsalio.android.common.AppDbUtilities;

import java.util.ArrayList;

public class SclUserQuizAttemptQuestionCO implements Parcelable {
    public String id;
    public String attemptId;
    public String questionId;
    public String selectedAnswer;
    public String isCorrect;
    public String quizQuestionSequence;
    public String quizId;

    public SclUserQuizAttemptQuestionCO() {

    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; swapping two lines raises no
     * error but puts each value into the wrong field.
     */
    protected SclUserQuizAttemptQuestionCO(Parcel in) {
        id                      = in.readString();
        attemptId               = in.readString();
        questionId              = in.readString();
        selectedAnswer          = in.readString();
        isCorrect               = in.readString();
        quizQuestionSequence    = in.readString();
        quizId                  = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(attemptId);
        dest.writeString(questionId);
        dest.writeString(selectedAnswer);
        dest.writeString(isCorrect);
        dest.writeString(quizQuestionSequence);
        dest.writeString(quizId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this static field by the name CREATOR to rebuild instances, including when
     * SclUserQuizAttemptsCO reads its typed list of these objects.
     */
    public static final Creator<SclUserQuizAttemptQuestionCO> CREATOR = new Creator<SclUserQuizAttemptQuestionCO>() {
        @Override
        public SclUserQuizAttemptQuestionCO createFromParcel(Parcel in) {
            return new SclUserQuizAttemptQuestionCO(in);
        }

        @Override
        public SclUserQuizAttemptQuestionCO[] newArray(int size) {
            return new SclUserQuizAttemptQuestionCO[size];
        }
    };


    /**
     * Keys are the column names the Cursor constructor reads back; quizId has no key here, so it
     * is not sent to the table through this row.
     */
    public ContentValues getContentValue(){
        ContentValues cv    = new ContentValues();

        cv.put("id",id);
        cv.put("attemptId",attemptId);
        cv.put("questionId",questionId);
        cv.put("selectedAnswer",selectedAnswer);
        cv.put("isCorrect",isCorrect);
        cv.put("quizQuestionSequence",quizQuestionSequence);

        return cv;
    }


    /**
     * Reads only the cursor's current row; quizId is not read and stays null on objects built
     * here.
     */
    public SclUserQuizAttemptQuestionCO(Cursor cursor){
        id                      = cursor.getString(cursor.getColumnIndex("id"));
        attemptId               = cursor.getString(cursor.getColumnIndex("attemptId"));
        questionId              = cursor.getString(cursor.getColumnIndex("questionId"));
        selectedAnswer          = cursor.getString(cursor.getColumnIndex("selectedAnswer"));
        isCorrect               = cursor.getString(cursor.getColumnIndex("isCorrect"));
        quizQuestionSequence    = cursor.getString(cursor.getColumnIndex("quizQuestionSequence"));

    }

    public void saveInDB(){
        AppDbUtilities.saveSclUserQuizAttemptQuestionCO(getContentValue());
    }

    /**
     * No field of this object is passed, so which rows are removed is decided inside
     * AppDbUtilities alone.
     */
    public void deleteFromDB(){
        AppDbUtilities.deleteSclUserQuizAttemptQuestionCO();
    }

    public static ArrayList<SclUserQuizAttemptQuestionCO> getAllSclUserQuizAttemptQuestionCO(){
        return AppDbUtilities.getAllSclUserQuizAttemptQuestionCO();

    }

}

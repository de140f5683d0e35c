/*
 * Carries an answer record across a Parcel: question and quiz ids, a list of option id strings and
 * natText. Write and read keep the same four-field order.
 */
package com.calsalio.android.co;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class QuizAnswerCO implements Parcelable {

    public String questionId;
    public String quiz_id;
    public ArrayList<String> optionIdList;
    public String natText;

    public QuizAnswerCO() {
        // Starts with an empty list so callers can add option ids at once; the Parcel constructor
        // instead takes whatever list was written, which is null if null was written.
        optionIdList = new ArrayList<String>();
    }

    protected QuizAnswerCO(Parcel in) {
        questionId = in.readString();
        quiz_id = in.readString();
        optionIdList = in.createStringArrayList();
        natText=in.readString();
    }

    public static final Creator<QuizAnswerCO> CREATOR = new Creator<QuizAnswerCO>() {
        @Override
        public QuizAnswerCO createFromParcel(Parcel in) {
            return new QuizAnswerCO(in);
        }

        @Override
        public QuizAnswerCO[] newArray(int size) {
            return new QuizAnswerCO[size];
        }
    };



    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(questionId);
        dest.writeString(quiz_id);
        dest.writeStringList(optionIdList);
        dest.writeString(natText);
    }
}

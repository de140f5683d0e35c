/*
 * Carries one saved answer for a quiz that can be resumed later, as four strings packed into a
 * Parcel. The Parcel constructor must read id, resumeId, questionId and selectedAnswer in the same
 * order writeToParcel writes them, since values are matched by position.
 */
package com.calsalio.android.co;

import android.os.Parcel;
import android.os.Parcelable;

public class SclUserQuizResumeQuestionsCO implements Parcelable {
    public String id;
    public String resumeId;
    public String questionId;
    public String selectedAnswer;

    public SclUserQuizResumeQuestionsCO() {

    }

    protected SclUserQuizResumeQuestionsCO(Parcel in) {
        id              = in.readString();
        resumeId        = in.readString();
        questionId      = in.readString();
        selectedAnswer  = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(resumeId);
        dest.writeString(questionId);
        dest.writeString(selectedAnswer);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Used by Android to rebuild instances and arrays from a Parcel; the field must be static and
     * named CREATOR.
     */
    public static final Creator<SclUserQuizResumeQuestionsCO> CREATOR = new Creator<SclUserQuizResumeQuestionsCO>() {
        @Override
        public SclUserQuizResumeQuestionsCO createFromParcel(Parcel in) {
            return new SclUserQuizResumeQuestionsCO(in);
        }

        @Override
        public SclUserQuizResumeQuestionsCO[] newArray(int size) {
            return new SclUserQuizResumeQuestionsCO[size];
        }
    };

}

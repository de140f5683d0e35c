/*
 * Carries one user's quiz attempt summary, with rank, marks, counts and times all kept as text,
 * plus its list of per-question answers, so the whole attempt can travel in one Parcel between
 * Android components. writeToParcel and the Parcel constructor walk the same sixteen strings in
 * the same order, then the nested list last, rebuilding each element with
 * SclUserQuizAttemptQuestionCO.CREATOR.
 */
package com.calsalio.android.co;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class SclUserQuizAttemptsCO implements Parcelable{
    public String id;
    public String userId;
    public String quizId;
    public String rank;
    public String outOfRank;


    public String currentMaxMark;
    public String timeTaken;
    public String pointEarned;
    public String correctQuestionCount;
    public String incorrectQuestionCount;



    public String unattemptedQuestionCount;
    public String attemptCount;
    public String shareLink;
    public String attemptedOn;
    public String submittedOn;



    public String userMarks;
    /**
     * Starts empty for new objects, but the Parcel constructor replaces it with what was sent; a
     * null list written by writeTypedList comes back as null, not empty.
     */
    public List<SclUserQuizAttemptQuestionCO> sclUserQuizAttemptQuestionCOList    = new ArrayList<>();

    public SclUserQuizAttemptsCO(){

    }

    protected SclUserQuizAttemptsCO(Parcel in) {
        id = in.readString();
        userId = in.readString();
        quizId = in.readString();
        rank = in.readString();
        outOfRank = in.readString();

        currentMaxMark = in.readString();
        timeTaken = in.readString();
        pointEarned = in.readString();
        correctQuestionCount = in.readString();
        incorrectQuestionCount = in.readString();

        unattemptedQuestionCount = in.readString();
        attemptCount = in.readString();
        shareLink = in.readString();
        attemptedOn = in.readString();
        submittedOn = in.readString();

        userMarks = in.readString();

        // Must stay the last read, matching writeTypedList at the end of writeToParcel; each
        // element is read in the question class's own field order.
        sclUserQuizAttemptQuestionCOList = in.createTypedArrayList(SclUserQuizAttemptQuestionCO.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(userId);
        dest.writeString(quizId);
        dest.writeString(rank);
        dest.writeString(outOfRank);

        dest.writeString(currentMaxMark);
        dest.writeString(timeTaken);
        dest.writeString(pointEarned);
        dest.writeString(correctQuestionCount);
        dest.writeString(incorrectQuestionCount);

        dest.writeString(unattemptedQuestionCount);
        dest.writeString(attemptCount);
        dest.writeString(shareLink);
        dest.writeString(attemptedOn);
        dest.writeString(submittedOn);

        dest.writeString(userMarks);

        // Each element is written through its own writeToParcel, so a change to the question
        // class's parcel layout also changes this stream.
        dest.writeTypedList(sclUserQuizAttemptQuestionCOList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SclUserQuizAttemptsCO> CREATOR = new Creator<SclUserQuizAttemptsCO>() {
        @Override
        public SclUserQuizAttemptsCO createFromParcel(Parcel in) {
            return new SclUserQuizAttemptsCO(in);
        }

        @Override
        public SclUserQuizAttemptsCO[] newArray(int size) {
            return new SclUserQuizAttemptsCO[size];
        }
    };
}

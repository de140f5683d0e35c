/*
 * Holds one quiz's data as strings, including its question list and the user's attempt record, and
 * lets Android pass it between components through a Parcel. writeToParcel flattens every field in
 * a fixed order, and the Parcel constructor, reached through CREATOR, reads them back in that same
 * order. Along the way it recurses into SclQuizQuestionsCO for each question and into
 * SclUserQuizAttemptsCO for the attempt. The two methods share nothing but the Parcel's read
 * position, so their sequences must stay in step.
 */
package com.calsalio.android.co;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class SclQuizCO implements Parcelable {

    public String id;
    public String title;
    public String noOfQuestion;
    public String points;
    public String time;
    public String totalMarks;
    public String negativeMarksPercentage;
    public String attemptLimit;
    public String expireOn;
    public String totalAttempts;
    public String reportCounts;
    public String pointDistributed;
    public String userMaxMarks;
    public String incorrectQuestionCount;
    public String incorrectAnswerCount;
    public String incorrectSolutionCount;
    public String inAdequateExplanationCount;
    public String createdBy;
    public String createdOn;
    public String modifiedBy;
    public String modifiedOn;
    public String quizAttemptStatus;
    public String featuredImage;
    /**
     * Starts as an empty list for objects built with the no-argument constructor; after
     * unparceling it is null only if null was written, because writeTypedList marks a null list
     * and createTypedArrayList returns null for that marker.
     */
    public ArrayList<SclQuizQuestionsCO> sclQuizQuestionCOList = new ArrayList<>();
    public SclUserQuizAttemptsCO sclUserQuizAttemptsCO;

    //for html support
    public String isHtmlDescription;
    public String isMathEquationDescription;
    public String isHtmlTitle;
    public String isMathEquationTitle;
    /**
     * Defaults to "0" only for new objects; the Parcel constructor overwrites it with whatever was
     * written, null included.
     */
    public String attemptTime = "0";
    public String fixedTime;

    /**
     * Android finds this static field by its name when rebuilding objects, so it must keep the
     * name CREATOR.
     */
    public static final Creator<SclQuizCO> CREATOR = new Creator<SclQuizCO>() {
        @Override
        public SclQuizCO createFromParcel(Parcel in) {
            return new SclQuizCO(in);
        }

        @Override
        public SclQuizCO[] newArray(int size) {
            return new SclQuizCO[size];
        }
    };

    public SclQuizCO() {
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them, because Parcel data carries no
     * field names. Adding, removing or moving one read without the matching write shifts every
     * later field; for example, an extra read before title would take the title value and push the
     * question count into title.
     */
    protected SclQuizCO(Parcel in) {
        id = in.readString();
        title = in.readString();
        noOfQuestion = in.readString();
        points = in.readString();
        time = in.readString();
        totalMarks = in.readString();
        negativeMarksPercentage = in.readString();
        attemptLimit = in.readString();
        expireOn = in.readString();
        totalAttempts = in.readString();
        reportCounts = in.readString();
        pointDistributed = in.readString();
        userMaxMarks = in.readString();
        incorrectQuestionCount = in.readString();
        incorrectAnswerCount = in.readString();
        incorrectSolutionCount = in.readString();
        inAdequateExplanationCount = in.readString();
        createdBy = in.readString();
        createdOn = in.readString();
        modifiedBy = in.readString();
        modifiedOn = in.readString();
        quizAttemptStatus = in.readString();
        featuredImage = in.readString();
        sclQuizQuestionCOList = in.createTypedArrayList(SclQuizQuestionsCO.CREATOR);
        // Passes the nested class's loader so the class name stored by writeParcelable can be
        // resolved; an attempt that was null when written comes back as null.
        sclUserQuizAttemptsCO = in.readParcelable(SclUserQuizAttemptsCO.class.getClassLoader());
        isHtmlDescription = in.readString();
        isMathEquationDescription = in.readString();
        isHtmlTitle = in.readString();
        isMathEquationTitle = in.readString();
        attemptTime = in.readString();
        fixedTime = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(noOfQuestion);
        dest.writeString(points);
        dest.writeString(time);
        dest.writeString(totalMarks);
        dest.writeString(negativeMarksPercentage);
        dest.writeString(attemptLimit);
        dest.writeString(expireOn);
        dest.writeString(totalAttempts);
        dest.writeString(reportCounts);
        dest.writeString(pointDistributed);
        dest.writeString(userMaxMarks);
        dest.writeString(incorrectQuestionCount);
        dest.writeString(incorrectAnswerCount);
        dest.writeString(incorrectSolutionCount);
        dest.writeString(inAdequateExplanationCount);
        dest.writeString(createdBy);
        dest.writeString(createdOn);
        dest.writeString(modifiedBy);
        dest.writeString(modifiedOn);
        dest.writeString(quizAttemptStatus);
        dest.writeString(featuredImage);
        dest.writeTypedList(sclQuizQuestionCOList);
        dest.writeParcelable(sclUserQuizAttemptsCO, flags);
        dest.writeString(isHtmlDescription);
        dest.writeString(isMathEquationDescription);
        dest.writeString(isHtmlTitle);
        dest.writeString(isMathEquationTitle);
        dest.writeString(attemptTime);
        dest.writeString(fixedTime);
    }

}

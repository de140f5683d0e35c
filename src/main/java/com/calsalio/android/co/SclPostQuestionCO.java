/*
 * Holds the question-specific side of a post: owner and category ids, points, premium and claim
 * data, status and resolution flags, answer timing, tutor point tiers and answer counts, plus
 * nested subjective and MCQ parts. It is a Parcelable, with the protected constructor reading
 * fields in the order writeToParcel writes them and the nested parts delegating to their own
 * Parcel code. Three helpers parse the answer counters to decide which actions to show, and
 * isShowDiscussAction combines the thank-you and best-answer checks.
 */
package com.calsalio.android.co;

import android.os.Parcel;
import android.os.Parcelable;

public class SclPostQuestionCO implements Parcelable {

    /**
     * Primary key
     */
    public String id;

    public String type;

    public String typeId;

    public String orgId;

    public String categoryId;


    public String subjectId;

    public String firstFilterType;

    public String firstFilterId;

    public String points;

    public String isPremium;

    public String claimedBy;

    public String overallTat;

    public String questionStatus;

    public String isOrgGaveup;

    public String isResolvedInTat;

    public String isAnsweredByStudent;

    public String isAnsweredByClaimer;

    public String claimerTimeToAnswer;

    /**
     * Both nested parts start as empty objects on a new instance; unparcelling replaces them, and
     * a part written as null reads back as null.
     */
    public SclSubjectiveQuesCO sclSubjectiveQuesCO = new SclSubjectiveQuesCO();

    public SclPostMcqCO sclPostMcqCO = new SclPostMcqCO();

    public String claimedTime;

    public String tutorCompetentPoints;

    public String tutorProficientPoints;

    public String tutorExpertPoints;

    public String thankYouAnswerCounts;

    public String bestAnswerCounts;

    public String isResolvedInOverallTat;

    public String userId;

    public SclPostQuestionCO() {
    }

    /**
     * Field order here must match writeToParcel exactly, including the two nested parts between
     * claimerTimeToAnswer and claimedTime.
     */
    protected SclPostQuestionCO(Parcel in) {
        id = in.readString();
        type = in.readString();
        typeId = in.readString();
        orgId = in.readString();
        categoryId = in.readString();
        subjectId = in.readString();
        firstFilterType = in.readString();
        firstFilterId = in.readString();
        points = in.readString();
        isPremium = in.readString();
        claimedBy = in.readString();
        overallTat = in.readString();
        questionStatus = in.readString();
        isOrgGaveup = in.readString();
        isResolvedInTat = in.readString();
        isAnsweredByStudent = in.readString();
        isAnsweredByClaimer = in.readString();
        claimerTimeToAnswer = in.readString();
        sclSubjectiveQuesCO = in.readParcelable(SclSubjectiveQuesCO.class.getClassLoader());
        sclPostMcqCO = in.readParcelable(SclPostMcqCO.class.getClassLoader());
        claimedTime = in.readString();
        tutorCompetentPoints = in.readString();
        tutorProficientPoints = in.readString();
        tutorExpertPoints = in.readString();
        thankYouAnswerCounts = in.readString();
        bestAnswerCounts = in.readString();
        isResolvedInOverallTat = in.readString();
        userId = in.readString();
    }

    /**
     * Parses thankYouAnswerCounts as a decimal int and returns true while it is below 1: "0" gives
     * true, "2" gives false. Integer.parseInt throws NumberFormatException if the string is null
     * or not a number, so the count must be populated before this is called.
     */
    public boolean isShowThankYouAction() {
        int count = Integer.parseInt(thankYouAnswerCounts);
        return count < 1;
    }

    /**
     * Same rule applied to bestAnswerCounts: "0" gives true, "1" gives false, and a null or
     * non-numeric value throws NumberFormatException.
     */
    public boolean isShowBestAnswerAction() {
        int count = Integer.parseInt(bestAnswerCounts);
        return count < 1;
    }

    /**
     * True if either action is still available; the || short-circuits, so when
     * thankYouAnswerCounts is below 1 the best-answer count is never parsed. For thank-you "1" and
     * best "0" the result is true; for "1" and "1" it is false.
     */
    public boolean isShowDiscussAction() {
        return isShowThankYouAction() || isShowBestAnswerAction();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(type);
        dest.writeString(typeId);
        dest.writeString(orgId);
        dest.writeString(categoryId);
        dest.writeString(subjectId);
        dest.writeString(firstFilterType);
        dest.writeString(firstFilterId);
        dest.writeString(points);
        dest.writeString(isPremium);
        dest.writeString(claimedBy);
        dest.writeString(overallTat);
        dest.writeString(questionStatus);
        dest.writeString(isOrgGaveup);
        dest.writeString(isResolvedInTat);
        dest.writeString(isAnsweredByStudent);
        dest.writeString(isAnsweredByClaimer);
        dest.writeString(claimerTimeToAnswer);
        dest.writeParcelable(sclSubjectiveQuesCO, flags);
        dest.writeParcelable(sclPostMcqCO, flags);
        dest.writeString(claimedTime);
        dest.writeString(tutorCompetentPoints);
        dest.writeString(tutorProficientPoints);
        dest.writeString(tutorExpertPoints);
        dest.writeString(thankYouAnswerCounts);
        dest.writeString(bestAnswerCounts);
        dest.writeString(isResolvedInOverallTat);
        dest.writeString(userId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel uses it to rebuild questions and arrays of them.
     */
    public static final Creator<SclPostQuestionCO> CREATOR = new Creator<SclPostQuestionCO>() {
        @Override
        public SclPostQuestionCO createFromParcel(Parcel in) {
            return new SclPostQuestionCO(in);
        }

        @Override
        public SclPostQuestionCO[] newArray(int size) {
            return new SclPostQuestionCO[size];
        }
    };
}

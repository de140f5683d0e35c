/*
 * Holds one quiz question with its options, question attachments, solution attachments and the
 * user's recorded attempt for it, and converts it to and from a Parcel. SclQuizCO writes a list of
 * these. Each question in turn writes its SclQuizQuestionOptionsCO and SclPostAttachmentsCO lists,
 * which are rebuilt through those classes' CREATOR fields. The Parcel constructor must read in
 * exactly the order writeToParcel writes.
 */
package com.calsalio.android.co;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class SclQuizQuestionsCO implements Parcelable {

    public String id;
    public String quizId;
    public String type;
    public String description;
    public String marks;
    public String attachmentCount;
    public String solution;
    public String solutionAttachmentCount;
    public String natAnswer;
    public String natAnswerbyUser;
    public String sequence;
    public String createdBy;
    public String createdOn;
    public String modifiedBy;
    public String modifiedOn;
    public String negativeMarks;
    /**
     * None of the lists starts initialized, so each may be null. A null list is written as a
     * marker and comes back as null; an empty list comes back empty.
     */
    public ArrayList<SclQuizQuestionOptionsCO> sclQuizQuestionOptionsCOList;
    public List<SclPostAttachmentsCO> sclPostAttachmentsCOList;
    public SclUserQuizAttemptQuestionCO sclUserQuizAttemptQuestionCO;
    public List<SclPostAttachmentsCO> solutionAttachmentsCOList;

    //for html support
    public String isHtmlDescription;
    public String isMathEquationDescription;
    public String isHtmlSolution;
    public String isMathEquationSolution;

    /**
     * SclQuizCO's parcel constructor uses this to rebuild each question in its list.
     */
    public static final Creator<SclQuizQuestionsCO> CREATOR = new Creator<SclQuizQuestionsCO>() {
        @Override
        public SclQuizQuestionsCO createFromParcel(Parcel in) {
            return new SclQuizQuestionsCO(in);
        }

        @Override
        public SclQuizQuestionsCO[] newArray(int size) {
            return new SclQuizQuestionsCO[size];
        }
    };

    public SclQuizQuestionsCO() {
    }

    protected SclQuizQuestionsCO(Parcel in) {
        id = in.readString();
        quizId = in.readString();
        type = in.readString();
        description = in.readString();
        marks = in.readString();
        attachmentCount = in.readString();
        solution = in.readString();
        solutionAttachmentCount = in.readString();
        natAnswer = in.readString();
        natAnswerbyUser = in.readString();
        sequence = in.readString();
        createdBy = in.readString();
        createdOn = in.readString();
        modifiedBy = in.readString();
        modifiedOn = in.readString();
        negativeMarks = in.readString();
        // The two attachment lists share one CREATOR and are told apart only by position. Swapping
        // these reads, or the matching writes, would silently exchange question and solution
        // attachments with no error.
        sclQuizQuestionOptionsCOList = in.createTypedArrayList(SclQuizQuestionOptionsCO.CREATOR);
        sclPostAttachmentsCOList = in.createTypedArrayList(SclPostAttachmentsCO.CREATOR);
        solutionAttachmentsCOList = in.createTypedArrayList(SclPostAttachmentsCO.CREATOR);
        isHtmlDescription = in.readString();
        isMathEquationDescription = in.readString();
        // Read after the two description flags and before the solution flags, mirroring
        // writeToParcel even though the field is declared earlier; the parcel order is the one
        // that counts. A null value comes back as null.
        sclUserQuizAttemptQuestionCO = in.readParcelable(SclUserQuizAttemptQuestionCO.class.getClassLoader());
        isHtmlSolution = in.readString();
        isMathEquationSolution = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(quizId);
        dest.writeString(type);
        dest.writeString(description);
        dest.writeString(marks);
        dest.writeString(attachmentCount);
        dest.writeString(solution);
        dest.writeString(solutionAttachmentCount);
        dest.writeString(natAnswer);
        dest.writeString(natAnswerbyUser);
        dest.writeString(sequence);
        dest.writeString(createdBy);
        dest.writeString(createdOn);
        dest.writeString(modifiedBy);
        dest.writeString(modifiedOn);
        dest.writeString(negativeMarks);
        dest.writeTypedList(sclQuizQuestionOptionsCOList);
        dest.writeTypedList(sclPostAttachmentsCOList);
        dest.writeTypedList(solutionAttachmentsCOList);
        dest.writeString(isHtmlDescription);
        dest.writeString(isMathEquationDescription);
        dest.writeParcelable(sclUserQuizAttemptQuestionCO, flags);
        dest.writeString(isHtmlSolution);
        dest.writeString(isMathEquationSolution);
    }

}

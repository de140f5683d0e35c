/*
 * Holds one answer option of a quiz question, with its attachment and the user's selection flag,
 * and flattens it to and from a Parcel so option lists can travel inside SclQuizQuestionsCO.
 * writeToParcel and the Parcel constructor must visit fields in identical order, and that order
 * differs from the declaration order below.
 */
package com.calsalio.android.co;

import android.os.Parcel;
import android.os.Parcelable;

public class SclQuizQuestionOptionsCO implements Parcelable {

    public String id;
    public String quizQuestionId;
    public String description;
    public String attachmentCount;
    public String isAnswer;
    public String createdBy;
    public String createdOn;
    public String modifiedBy;
    public String modifiedOn;
    public SclPostAttachmentsCO sclPostAttachmentsCO;
    public String bulletTitle;

    public String isHtmlDescription;
    public String isMathEquationDescription;

    /**
     * The only boolean field; it is false on a new object and is carried through the parcel as a
     * single byte.
     */
    public boolean userAnswer = false;


    public static final Creator<SclQuizQuestionOptionsCO> CREATOR = new Creator<SclQuizQuestionOptionsCO>() {
        @Override
        public SclQuizQuestionOptionsCO createFromParcel(Parcel in) {
            return new SclQuizQuestionOptionsCO(in);
        }

        @Override
        public SclQuizQuestionOptionsCO[] newArray(int size) {
            return new SclQuizQuestionOptionsCO[size];
        }
    };

    protected SclQuizQuestionOptionsCO(Parcel in) {
        id = in.readString();
        quizQuestionId = in.readString();
        description = in.readString();
        attachmentCount = in.readString();
        isAnswer = in.readString();
        createdBy = in.readString();
        createdOn = in.readString();
        modifiedBy = in.readString();
        modifiedOn = in.readString();
        bulletTitle  = in.readString();
        // Decodes the byte written as 1 for true and 0 for false, and any non-zero value reads as
        // true. It sits after bulletTitle and before the attachment in both methods, so its place
        // here must track writeToParcel.
        userAnswer = in.readByte() != 0;
        sclPostAttachmentsCO =  in.readParcelable(SclPostAttachmentsCO.class.getClassLoader());
        isHtmlDescription = in.readString();
        isMathEquationDescription = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(quizQuestionId);
        dest.writeString(description);
        dest.writeString(attachmentCount);
        dest.writeString(isAnswer);
        dest.writeString(createdBy);
        dest.writeString(createdOn);
        dest.writeString(modifiedBy);
        dest.writeString(modifiedOn);
        dest.writeString(bulletTitle);
        dest.writeByte((byte) (userAnswer ? 1 : 0));
        dest.writeParcelable(sclPostAttachmentsCO, flags);
        dest.writeString(isHtmlDescription);
        dest.writeString(isMathEquationDescription);
    }
}

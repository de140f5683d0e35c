/*
 * Holds a lightweight question row for lists: ids, date, category and subject names, title,
 * points, claim details, status, author and share link. The permission helpers compare the author
 * id with the "id" preference read through AppUtilities, and isUserBlocked checks the author
 * against UserCO's blocked id list. Parcel reading and writing share one field order.
 */
package com.calsalio.android.co;

import android.os.Parcel;
import android.os.Parcelable;

import com.calsalio.android.common.AppUtilities;
import com.calsalio.android.common.AppValidate;

import java.util.List;

public class SclPostQuestionListCO implements Parcelable {

    public String id;

    public String type;

    public String typeId;

    public String createdDate;

    public String categoryName;

    public String subjectName;

    public String title;

    public String points;

    public String isClaimedByTutor;

    public String claimerTimeToAnswer;

    public String questionClaimedTime;

    public String categoryId;

    public String isScienceMathSubject;

    public String createdBy;

    public String questionStatus;

    public String claimedBy;

    public String shareLink;

    public SclPostQuestionListCO() {
    }

    /**
     * Reads the 17 strings in writeToParcel's order; because every field is a plain string, a
     * reordering raises no error and only swaps values silently.
     */
    protected SclPostQuestionListCO(Parcel in) {
        id = in.readString();
        type = in.readString();
        typeId = in.readString();
        createdDate = in.readString();
        categoryName = in.readString();
        subjectName = in.readString();
        title = in.readString();
        points = in.readString();
        isClaimedByTutor = in.readString();
        claimerTimeToAnswer = in.readString();
        questionClaimedTime = in.readString();
        categoryId = in.readString();
        isScienceMathSubject = in.readString();
        createdBy = in.readString();
        questionStatus = in.readString();
        claimedBy = in.readString();
        shareLink = in.readString();
    }

    /**
     * True only when the author id equals the "id" value held in preferences; a null createdBy
     * throws NullPointerException before any comparison.
     */
    public boolean canIReport() {
        return createdBy.equals(AppUtilities.readFromPref("id"));
    }

    /**
     * && binds tighter than ?:, so the result is true only when AppValidate finds questionStatus
     * empty and the stored user id matches createdBy; for example status "" with a matching author
     * gives true, and any non-empty status gives false. The status check runs first, so createdBy
     * is only dereferenced when the status is empty.
     */
    public boolean canIDelete() {
        return AppValidate.isEmpty(questionStatus) && createdBy.equals(AppUtilities.readFromPref("id")) ? true : false;
    }

    /**
     * Uses the same condition as canIDelete, so the two always agree; changing one without the
     * other splits edit and delete permissions.
     */
    public boolean canIEdit() {
        return AppValidate.isEmpty(questionStatus) && createdBy.equals(AppUtilities.readFromPref("id")) ? true : false;
    }

    /**
     * Fetches the blocked id list from UserCO on every call, so the result follows the current
     * list rather than a cached copy.
     */
    public boolean isUserBlocked(){
        List<String> blockedList = UserCO.getBlockedUserIds();
        return blockedList.contains(createdBy);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(type);
        dest.writeString(typeId);
        dest.writeString(createdDate);
        dest.writeString(categoryName);
        dest.writeString(subjectName);
        dest.writeString(title);
        dest.writeString(points);
        dest.writeString(isClaimedByTutor);
        dest.writeString(claimerTimeToAnswer);
        dest.writeString(questionClaimedTime);
        dest.writeString(categoryId);
        dest.writeString(isScienceMathSubject);
        dest.writeString(createdBy);
        dest.writeString(questionStatus);
        dest.writeString(claimedBy);
        dest.writeString(shareLink);
    }

    public static final Creator<SclPostQuestionListCO> CREATOR = new Creator<SclPostQuestionListCO>() {
        @Override
        public SclPostQuestionListCO createFromParcel(Parcel in) {
            return new SclPostQuestionListCO(in);
        }

        @Override
        public SclPostQuestionListCO[] newArray(int size) {
            return new SclPostQuestionListCO[size];
        }
    };
}

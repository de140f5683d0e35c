/*
 * Holds one comment on a post: its text, counters and scores as strings, the author's UserCO, like
 * state, nested replies and attachments, and display flags. It travels between components as a
 * Parcelable, with writeToParcel and the Parcel constructor sharing one field order. Two helpers
 * drive display decisions: isShowAnswerOptions compares the current user with the post's and the
 * comment's authors and checks the answer score, and isBlocked defers to the author's UserCO.
 */
package com.calsalio.android.co;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class SclPostCommentCO implements Parcelable {

    public String id;
    public String postId;
    public String sclPostType;
    public String userId;
    public String comment;
    public String shortComment;
    public String approved;
    public String replyCoJson;
    public String totalLikes;
    public String totalReply;
    public String claimedAnswer;
    public String createdBy;
    public String createdDate;
    public String modifiedBy;
    public String modifiedDate;
    /**
     * Non-null for freshly built objects, so isBlocked and isShowAnswerOptions can reach the
     * author; after unparcelling it holds whatever was written, which is null if null was written.
     */
    public UserCO userCO = new UserCO();
    public boolean hasUserLiked;
    public List<SclCommentReplyCO> sclCommentReplyCOList = new ArrayList<>();
    public String postTitle;
    public List<SclPostAttachmentsCO> sclPostAttachmentsCOList = new ArrayList<>();
    public String iDiscussedClicked;
    public String popularityScore;
    public String answerScore;
    public String selectedMcqOption;
    /**
     * Defaults to "0" for new objects; the Parcel constructor overwrites both flags with the
     * written values.
     */
    public String isHtml = "0";
    public String isMathEquation = "0";

    public SclPostCommentCO() {
    }

    /**
     * Mirrors writeToParcel field for field; sclPostType sits near the end of both sequences
     * rather than beside postId, so any reordering must be made on both sides together.
     */
    protected SclPostCommentCO(Parcel in) {
        id = in.readString();
        postId = in.readString();
        userId = in.readString();
        comment = in.readString();
        shortComment = in.readString();
        approved = in.readString();
        replyCoJson = in.readString();
        totalLikes = in.readString();
        totalReply = in.readString();
        claimedAnswer = in.readString();
        createdBy = in.readString();
        createdDate = in.readString();
        modifiedBy = in.readString();
        modifiedDate = in.readString();
        userCO = in.readParcelable(UserCO.class.getClassLoader());
        // The boolean travels as one byte, written as 1 or 0; any non-zero byte reads back as
        // true.
        hasUserLiked = in.readByte() != 0;
        // Nested lists are rebuilt through each element type's CREATOR, so those classes must keep
        // their own read and write orders in step.
        sclCommentReplyCOList = in.createTypedArrayList(SclCommentReplyCO.CREATOR);
        postTitle = in.readString();
        sclPostAttachmentsCOList = in.createTypedArrayList(SclPostAttachmentsCO.CREATOR);
        iDiscussedClicked = in.readString();
        popularityScore = in.readString();
        answerScore = in.readString();
        selectedMcqOption = in.readString();
        sclPostType = in.readString();
        isHtml = in.readString();
        isMathEquation = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(postId);
        dest.writeString(userId);
        dest.writeString(comment);
        dest.writeString(shortComment);
        dest.writeString(approved);
        dest.writeString(replyCoJson);
        dest.writeString(totalLikes);
        dest.writeString(totalReply);
        dest.writeString(claimedAnswer);
        dest.writeString(createdBy);
        dest.writeString(createdDate);
        dest.writeString(modifiedBy);
        dest.writeString(modifiedDate);
        dest.writeParcelable(userCO, flags);
        dest.writeByte((byte) (hasUserLiked ? 1 : 0));
        dest.writeTypedList(sclCommentReplyCOList);
        dest.writeString(postTitle);
        dest.writeTypedList(sclPostAttachmentsCOList);
        dest.writeString(iDiscussedClicked);
        dest.writeString(popularityScore);
        dest.writeString(answerScore);
        dest.writeString(selectedMcqOption);
        dest.writeString(sclPostType);
        dest.writeString(isHtml);
        dest.writeString(isMathEquation);
    }

    public static final Creator<SclPostCommentCO> CREATOR = new Creator<SclPostCommentCO>() {
        @Override
        public SclPostCommentCO createFromParcel(Parcel in) {
            return new SclPostCommentCO(in);
        }

        @Override
        public SclPostCommentCO[] newArray(int size) {
            return new SclPostCommentCO[size];
        }
    };

    /**
     * Returns true only when all four checks pass: sclPostType is "QUESTION", the UserCO from
     * UserCO.getUserCOFromDB() created the given post, that user did not write this comment, and
     * answerScore is neither "2" nor "1". For example, the post's author viewing another user's
     * comment with answerScore "0" gets true; the same comment with "1" gets false. The string
     * fields are dereferenced directly, so they are expected to be set.
     */
    public boolean isShowAnswerOptions(SclPostCO sclPostCO) {
        if (sclPostType.equals("QUESTION")) {
            UserCO me = UserCO.getUserCOFromDB();
            if (me.id.equals(sclPostCO.createdBy)) {
                if (!userCO.id.equals(me.id)) {
                    if (!answerScore.equals("2"))
                        if (!answerScore.equals("1")) {
                            return true;
                        }
                }
            }
        }
        return false;
    }

    /**
     * Delegates to the author's UserCO, so the result reflects that object's own block check.
     */
    public Boolean isBlocked() {
        return userCO.isUserBlocked();
    }
}

/*
 * Holds a reply under a comment: ids, reply text, like count and approval state, created/modified
 * fields, the replying UserCO, and flags for HTML and math content. The Parcel constructor and
 * writeToParcel walk the same sixteen values in the same order, with the user nested as a
 * Parcelable and the like flag as a byte. isBlocked delegates to the nested user.
 */
package com.calsalio.android.co;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Sub comment of SclComment
 */
public class SclCommentReplyCO implements Parcelable{

    // id of the sclCommentReply
    public String id;

    // user id related to sclCommentReplyCO
    public String userId;
    public String commentId;
    public String approved;
    public String reply;
    public String totalLikes;
    public String createdBy;
    public String createdDate;
    public String modifiedBy;
    public String modifiedDate;
    // user that replied to comment
    public UserCO repliedUserCO;

    // this is for user who liked this reply
    public boolean hasUserLiked;

    // title of the comment that has this reply
    public String commentTitle;

    // title of post that contains this comment
    public String postTitle;

    /**
     * Both default to "0" for objects made with the no-argument constructor; the Parcel
     * constructor overwrites both with whatever was written, including null.
     */
    public String isHtml = "0";
    public String isMathEquation = "0";
    public List<SclPostAttachmentsCO> sclPostAttachmentsCOList = new ArrayList<>();

    public SclCommentReplyCO() {

    }

    protected SclCommentReplyCO(Parcel in) {
        id = in.readString();
        userId = in.readString();
        commentId = in.readString();
        approved = in.readString();
        reply = in.readString();
        totalLikes = in.readString();
        createdBy = in.readString();
        createdDate = in.readString();
        modifiedBy = in.readString();
        modifiedDate = in.readString();
        // readParcelable reads the class name that writeParcelable stored and loads it with
        // UserCO's class loader; a null user written by writeParcelable comes back as null.
        repliedUserCO = in.readParcelable(UserCO.class.getClassLoader());
        // Any non-zero byte reads as true, matching the 1 or 0 written for hasUserLiked.
        hasUserLiked = in.readByte() != 0;
        commentTitle = in.readString();
        postTitle = in.readString();
        isHtml = in.readString();
        isMathEquation = in.readString();
    }

    /**
     * Requires repliedUserCO to be set, since it calls straight through to that user's
     * isUserBlocked.
     */
    public Boolean isBlocked() {
        return repliedUserCO.isUserBlocked();
    }




    public static final Creator<SclCommentReplyCO> CREATOR = new Creator<SclCommentReplyCO>() {
        @Override
        public SclCommentReplyCO createFromParcel(Parcel in) {
            return new SclCommentReplyCO(in);
        }

        @Override
        public SclCommentReplyCO[] newArray(int size) {
            return new SclCommentReplyCO[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(userId);
        dest.writeString(commentId);
        dest.writeString(approved);
        dest.writeString(reply);
        dest.writeString(totalLikes);
        dest.writeString(createdBy);
        dest.writeString(createdDate);
        dest.writeString(modifiedBy);
        dest.writeString(modifiedDate);
        dest.writeParcelable(repliedUserCO, flags);
        dest.writeByte((byte) (hasUserLiked ? 1 : 0));
        dest.writeString(commentTitle);
        dest.writeString(postTitle);
        dest.writeString(isHtml);
        dest.writeString(isMathEquation);
    }
}

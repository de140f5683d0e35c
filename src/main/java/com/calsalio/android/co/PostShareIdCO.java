/*
 * Pairs a postId with a sharePostId and carries them through a Parcel, written and read in that
 * order; the no-argument constructor leaves both null for callers to fill in.
 */
package com.calsalio.android.co;

import android.os.Parcel;
import android.os.Parcelable;

public class PostShareIdCO implements Parcelable {
    public String postId,sharePostId;

    public PostShareIdCO() {
    }

    protected PostShareIdCO(Parcel in) {
        postId = in.readString();
        sharePostId = in.readString();
    }

    public static final Creator<PostShareIdCO> CREATOR = new Creator<PostShareIdCO>() {
        @Override
        public PostShareIdCO createFromParcel(Parcel in) {
            return new PostShareIdCO(in);
        }

        @Override
        public PostShareIdCO[] newArray(int size) {
            return new PostShareIdCO[size];
        }
    };

    /**
     * Returns 0 since the parcel holds only strings.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(postId);
        dest.writeString(sharePostId);
    }
}

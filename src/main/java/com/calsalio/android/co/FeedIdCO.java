/*
 * Identifies a feed item by a post id, a shared-post id and a feed type, all strings, and parcels
 * the three. The no-arg constructor leaves them null for the caller to fill in.
 */
package com.calsalio.android.co;

import android.os.Parcel;
import android.os.Parcelable;

public class FeedIdCO implements Parcelable {

    public String postId;
    public String sharePostId;
    public String feedType;

    public FeedIdCO() {

    }

    /**
     * Reads postId, sharePostId, then feedType. The order must match writeToParcel, or the ids
     * will land in the wrong fields.
     */
    protected FeedIdCO(Parcel in) {
        postId = in.readString();
        sharePostId = in.readString();
        feedType = in.readString();
    }

    public static final Creator<FeedIdCO> CREATOR = new Creator<FeedIdCO>() {
        @Override
        public FeedIdCO createFromParcel(Parcel in) {
            return new FeedIdCO(in);
        }

        @Override
        public FeedIdCO[] newArray(int size) {
            return new FeedIdCO[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(postId);
        dest.writeString(sharePostId);
        dest.writeString(feedType);
    }
}

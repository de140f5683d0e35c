/*
 * Holds one friendship record between a sender and a receiver together with a UserCO profile. It
 * parcels the record with the profile nested through UserCO's own Parcelable support, and exposes
 * a blocked check that reads that profile.
 */
package com.calsalio.android.co;

import android.os.Parcel;
import android.os.Parcelable;

public class SclUserFriendsCO implements Parcelable {

    public String id;
    public String senderId;
    public String receiverId;
    public String status;
    public String createdOn;
    public String modifiedOn;
    public String friendId;
    public UserCO userCO;

    public static final Creator<SclUserFriendsCO> CREATOR = new Creator<SclUserFriendsCO>() {
        @Override
        public SclUserFriendsCO createFromParcel(Parcel in) {
            return new SclUserFriendsCO(in);
        }

        @Override
        public SclUserFriendsCO[] newArray(int size) {
            return new SclUserFriendsCO[size];
        }
    };

    protected SclUserFriendsCO(Parcel in) {
        id = in.readString();
        senderId = in.readString();
        receiverId = in.readString();
        status = in.readString();
        createdOn = in.readString();
        modifiedOn = in.readString();
        friendId = in.readString();
        // Uses UserCO's class loader so the nested object written by writeParcelable can be
        // rebuilt; a null profile stays null.
        userCO = in.readParcelable(UserCO.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(senderId);
        dest.writeString(receiverId);
        dest.writeString(status);
        dest.writeString(createdOn);
        dest.writeString(modifiedOn);
        dest.writeString(friendId);
        dest.writeParcelable(userCO, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Delegates to userCO.isUserBlocked(), so userCO must be set first; a null userCO throws
     * NullPointerException here.
     */
    public Boolean isBlocked() {
        return userCO.isUserBlocked();
    }
}

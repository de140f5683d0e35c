/*
 * Records one share of a post: its id, the post id, the sharing user as a UserCO and the creation
 * date. It is a Parcelable whose writeToParcel and protected constructor agree on a four-field
 * order, with the user rebuilt through UserCO's own Parcel code.
 */
package com.calsalio.android.co;

import android.os.Parcel;
import android.os.Parcelable;

public class SclPostShareCO implements Parcelable {

    /**Primary id*/
    public String id;

    public String postId;

    /**
     * Non-null on new objects; after unparcelling it is null if null was written.
     */
    public UserCO userLightCO = new UserCO();

    public String createdDate;

    public SclPostShareCO() {
    }

    protected SclPostShareCO(Parcel in) {
        id = in.readString();
        postId = in.readString();
        userLightCO = in.readParcelable(UserCO.class.getClassLoader());
        createdDate = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(postId);
        dest.writeParcelable(userLightCO, flags);
        dest.writeString(createdDate);
    }

    /**
     * Used by Parcel to rebuild shares and arrays of them.
     */
    public static final Creator<SclPostShareCO> CREATOR = new Creator<SclPostShareCO>() {
        @Override
        public SclPostShareCO createFromParcel(Parcel in) {
            return new SclPostShareCO(in);
        }

        @Override
        public SclPostShareCO[] newArray(int size) {
            return new SclPostShareCO[size];
        }
    };
}

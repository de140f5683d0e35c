/*
 * Holds one contact-us query with the sender's name, mobile, email and message, plus status,
 * remark and audit fields. All twelve fields travel through a Parcel as strings. writeToParcel and
 * the protected constructor use the same sequence, which must stay aligned when fields are added.
 */
package com.calsalio.android.co;

import android.os.Parcel;
import android.os.Parcelable;

public class CmnContactUsQueriesCO implements Parcelable {
    public String id;
    public String userId;
    public String name;
    public String mobile;
    public String email;
    public String message;
    public String status;
    public String remark;
    public String createdBy;
    public String createdDate;
    public String modifiedBy;
    public String modifiedDate;

    /**
     * Empty constructor for building a query field by field before parceling.
     */
    public CmnContactUsQueriesCO() {
    }

    protected CmnContactUsQueriesCO(Parcel in) {
        id = in.readString();
        userId = in.readString();
        name = in.readString();
        mobile = in.readString();
        email = in.readString();
        message = in.readString();
        status = in.readString();
        remark = in.readString();
        createdBy = in.readString();
        createdDate = in.readString();
        modifiedBy = in.readString();
        modifiedDate = in.readString();
    }

    /**
     * The order is id, userId, name, mobile, email, message, status, remark, then the four audit
     * fields; the constructor above reads the same sequence.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(userId);
        dest.writeString(name);
        dest.writeString(mobile);
        dest.writeString(email);
        dest.writeString(message);
        dest.writeString(status);
        dest.writeString(remark);
        dest.writeString(createdBy);
        dest.writeString(createdDate);
        dest.writeString(modifiedBy);
        dest.writeString(modifiedDate);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Lets the platform recreate queries; newArray returns an array of the requested size with
     * every element null.
     */
    public static final Creator<CmnContactUsQueriesCO> CREATOR = new Creator<CmnContactUsQueriesCO>() {
        @Override
        public CmnContactUsQueriesCO createFromParcel(Parcel in) {
            return new CmnContactUsQueriesCO(in);
        }

        @Override
        public CmnContactUsQueriesCO[] newArray(int size) {
            return new CmnContactUsQueriesCO[size];
        }
    };
}

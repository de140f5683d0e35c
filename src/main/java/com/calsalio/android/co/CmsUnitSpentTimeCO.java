/*
 * Records the time a user spent on a unit's library attachment, keyed by user, unit and attachment
 * ids, as eight parcelable strings. The public constructor allows building one field by field, and
 * CREATOR rebuilds it from a Parcel.
 */
package com.calsalio.android.co;

import android.os.Parcel;
import android.os.Parcelable;

public class CmsUnitSpentTimeCO implements Parcelable {

    public String id;
    public String userId;
    public String unitId;
    public String libraryAttachmentId;
    /**
     * Held as a string with no unit given here, so callers must agree on the format and parse it
     * before adding times together.
     */
    public String timeSpent;
    public String createdDate;
    public String modifiedBy;
    public String modifiedDate;

    public static final Creator<CmsUnitSpentTimeCO> CREATOR = new Creator<CmsUnitSpentTimeCO>() {
        @Override
        public CmsUnitSpentTimeCO createFromParcel(Parcel in) {
            return new CmsUnitSpentTimeCO(in);
        }

        @Override
        public CmsUnitSpentTimeCO[] newArray(int size) {
            return new CmsUnitSpentTimeCO[size];
        }
    };

    public CmsUnitSpentTimeCO() {

    }

    /**
     * Mirrors the writeToParcel order exactly; reading userId and unitId in the wrong order would
     * swap them silently, since both are strings.
     */
    protected CmsUnitSpentTimeCO(Parcel in) {
        id = in.readString();
        userId = in.readString();
        unitId = in.readString();
        libraryAttachmentId = in.readString();
        timeSpent = in.readString();
        createdDate = in.readString();
        modifiedBy = in.readString();
        modifiedDate = in.readString();
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(userId);
        dest.writeString(unitId);
        dest.writeString(libraryAttachmentId);
        dest.writeString(timeSpent);
        dest.writeString(createdDate);
        dest.writeString(modifiedBy);
        dest.writeString(modifiedDate);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}

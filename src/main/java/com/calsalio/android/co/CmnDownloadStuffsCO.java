/*
 * Holds one downloadable item with title, attachment title, description, status, sequence, type
 * and URL, plus audit fields, and parcels all twelve as strings. There is no public constructor,
 * so instances come from the Parcel constructor via CREATOR or from code in this package or its
 * subclasses.
 */
package com.calsalio.android.co;

import android.os.Parcel;
import android.os.Parcelable;

public class CmnDownloadStuffsCO implements Parcelable {

    public String id;
    public String title;
    public String attachmentTitle;
    public String description;
    public String statusId;
    public String sequence;
    public String type;
    public String url;
    public String createdBy;
    public String createdDate;
    public String modifiedBy;
    public String modifiedDate;

    protected CmnDownloadStuffsCO(Parcel in) {
        id = in.readString();
        title = in.readString();
        attachmentTitle = in.readString();
        description = in.readString();
        statusId = in.readString();
        sequence = in.readString();
        type = in.readString();
        createdBy = in.readString();
        createdDate = in.readString();
        modifiedBy = in.readString();
        modifiedDate = in.readString();
        // url is read last, after the audit fields, not in declaration order; this matches
        // writeToParcel, which also writes it last.
        url = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(attachmentTitle);
        dest.writeString(description);
        dest.writeString(statusId);
        dest.writeString(sequence);
        dest.writeString(type);
        dest.writeString(createdBy);
        dest.writeString(createdDate);
        dest.writeString(modifiedBy);
        dest.writeString(modifiedDate);
        // Kept last so the constructor's read order lines up; moving it in only one of the two
        // methods would swap url with another string.
        dest.writeString(url);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CmnDownloadStuffsCO> CREATOR = new Creator<CmnDownloadStuffsCO>() {
        @Override
        public CmnDownloadStuffsCO createFromParcel(Parcel in) {
            return new CmnDownloadStuffsCO(in);
        }

        @Override
        public CmnDownloadStuffsCO[] newArray(int size) {
            return new CmnDownloadStuffsCO[size];
        }
    };
}

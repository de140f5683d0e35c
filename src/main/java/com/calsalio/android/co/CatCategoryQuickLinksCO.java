/*
 * Holds one quick link of a category and carries it between Android components as a Parcelable.
 * writeToParcel writes the nine fields in a fixed order and the Parcel constructor, reached
 * through CREATOR, reads them back in that same order, so both must change together.
 */
package com.calsalio.android.co;

import android.os.Parcel;
import android.os.Parcelable;

public class CatCategoryQuickLinksCO  implements Parcelable {
    public String id;
    public String categoryId;
    public String linkTitle;
    public String sequence;
    public String icon;
    public boolean isExternalUrl;
    public String redirectToLink;
    public String modifiedBy;
    public String modifiedOn;

    public CatCategoryQuickLinksCO() {
    }

    protected CatCategoryQuickLinksCO(Parcel in) {
        id = in.readString();
        categoryId = in.readString();
        linkTitle = in.readString();
        sequence = in.readString();
        icon = in.readString();
        // The flag travels as one byte: writeToParcel stores 1 for true and 0 for false, and any
        // nonzero byte reads back as true.
        isExternalUrl = in.readByte() != 0;
        redirectToLink = in.readString();
        modifiedBy = in.readString();
        modifiedOn = in.readString();
    }

    /**
     * Used by the platform to rebuild instances from a Parcel; newArray returns an array whose
     * slots are all null.
     */
    public static final Creator<CatCategoryQuickLinksCO> CREATOR = new Creator<CatCategoryQuickLinksCO>() {
        @Override
        public CatCategoryQuickLinksCO createFromParcel(Parcel in) {
            return new CatCategoryQuickLinksCO(in);
        }

        @Override
        public CatCategoryQuickLinksCO[] newArray(int size) {
            return new CatCategoryQuickLinksCO[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString(id);
        dest.writeString(categoryId);
        dest.writeString(linkTitle);
        dest.writeString(sequence);
        dest.writeString(icon);
        dest.writeByte((byte) (isExternalUrl ? 1 : 0));
        dest.writeString(redirectToLink);
        dest.writeString(modifiedBy);
        dest.writeString(modifiedOn);
    }
}

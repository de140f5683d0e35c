/*
 * Carries eight metadata strings for one tag, mirroring CmsCategoryMetaDataCO but keyed by tagId,
 * and nests inside CmsTagsCO through writeParcelable and readParcelable.
 */
package com.calsalio.android.co;

import android.os.Parcel;
import android.os.Parcelable;

public class CmsTagMetaDataCO implements Parcelable{

    public String id;
    public String tagId;
    public String metaTitle;
    public String metaDescription;
    public String metaKeywords;
    public String focusKeyword;
    public String metaNoindex;
    public String metaNofollow;

    public static final Creator<CmsTagMetaDataCO> CREATOR = new Creator<CmsTagMetaDataCO>() {
        @Override
        public CmsTagMetaDataCO createFromParcel(Parcel in) {
            return new CmsTagMetaDataCO(in);
        }

        @Override
        public CmsTagMetaDataCO[] newArray(int size) {
            return new CmsTagMetaDataCO[size];
        }
    };

    /**
     * Lets code build an empty instance and set the public fields directly; every string starts as
     * null, which writeString and readString carry through as null.
     */
    public CmsTagMetaDataCO() {
    }

    /**
     * Reads back in exactly the write order; reordering any field would shift every value read
     * after it.
     */
    protected CmsTagMetaDataCO(Parcel in) {
        id = in.readString();
        tagId = in.readString();
        metaTitle = in.readString();
        metaDescription = in.readString();
        metaKeywords = in.readString();
        focusKeyword = in.readString();
        metaNoindex = in.readString();
        metaNofollow = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(tagId);
        dest.writeString(metaTitle);
        dest.writeString(metaDescription);
        dest.writeString(metaKeywords);
        dest.writeString(focusKeyword);
        dest.writeString(metaNoindex);
        dest.writeString(metaNofollow);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}

/*
 * A parcelable tag record with title, slug, summary, counts and audit strings, plus an optional
 * nested CmsTagMetaDataCO. A public no-argument constructor allows manual construction, and the
 * Parcel constructor and writeToParcel mirror each other field by field, with the nested metadata
 * last.
 */
package com.calsalio.android.co;

import android.os.Parcel;
import android.os.Parcelable;

public class CmsTagsCO implements Parcelable {

    public String id;
    public String title;
    public String slug;
    public String summary;
    /**
     * The article and share totals are strings, not numbers, so they cross the Parcel unchanged
     * and need parsing before any arithmetic.
     */
    public String totalArticles;
    public String totalShareCount;
    public String createdBy;
    public String createdDate;
    public String modifiedBy;
    public String modifiedDate;
    public CmsTagMetaDataCO cmsTagMetaDataCO;

    public static final Creator<CmsTagsCO> CREATOR = new Creator<CmsTagsCO>() {
        @Override
        public CmsTagsCO createFromParcel(Parcel in) {
            return new CmsTagsCO(in);
        }

        @Override
        public CmsTagsCO[] newArray(int size) {
            return new CmsTagsCO[size];
        }
    };

    public CmsTagsCO() {
    }

    protected CmsTagsCO(Parcel in) {
        id = in.readString();
        title = in.readString();
        slug = in.readString();
        summary = in.readString();
        totalArticles = in.readString();
        totalShareCount = in.readString();
        createdBy = in.readString();
        createdDate = in.readString();
        modifiedBy = in.readString();
        modifiedDate = in.readString();
        // Passing the metadata class loader lets readParcelable find CmsTagMetaDataCO.CREATOR from
        // the class name written ahead of the nested data; a null written by writeParcelable comes
        // back as null.
        cmsTagMetaDataCO = in.readParcelable(CmsTagMetaDataCO.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(slug);
        dest.writeString(summary);
        dest.writeString(totalArticles);
        dest.writeString(totalShareCount);
        dest.writeString(createdBy);
        dest.writeString(createdDate);
        dest.writeString(modifiedBy);
        dest.writeString(modifiedDate);
        dest.writeParcelable(cmsTagMetaDataCO, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}

/*
 * Carries eight metadata strings for one category and is parcelable, so it can be passed in
 * Intents or Bundles. The public no-argument constructor lets code fill the fields directly, while
 * CREATOR rebuilds instances from a Parcel.
 */
package com.calsalio.android.co;

import android.os.Parcel;
import android.os.Parcelable;

public class CmsCategoryMetaDataCO implements Parcelable {

    public String id;
    public String categoryId;
    public String metaTitle;
    public String metaDescription;
    public String metaKeywords;
    public String focusKeyword;
    /**
     * The noindex and nofollow values are strings rather than booleans, so they pass through the
     * Parcel unchanged and callers decide how to read them.
     */
    public String metaNoindex;
    public String metaNofollow;




    public CmsCategoryMetaDataCO() {

    }

    /**
     * Reads in the same order that writeToParcel writes; a field added to one method must be added
     * at the same position in the other.
     */
    protected CmsCategoryMetaDataCO(Parcel in) {
        id = in.readString();
        categoryId = in.readString();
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
        dest.writeString(categoryId);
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

    public static final Creator<CmsCategoryMetaDataCO> CREATOR = new Creator<CmsCategoryMetaDataCO>() {
        @Override
        public CmsCategoryMetaDataCO createFromParcel(Parcel in) {
            return new CmsCategoryMetaDataCO(in);
        }

        @Override
        public CmsCategoryMetaDataCO[] newArray(int size) {
            return new CmsCategoryMetaDataCO[size];
        }
    };
}

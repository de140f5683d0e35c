/*
 * Holds one product as twenty-one strings, covering type, format, language and subcategory ids,
 * prices, tags, ratings and audit fields, plus a ShpProductImagesCO reference. Its strings can
 * travel in a Parcel, including nested inside OrdersCO. The constructor and writeToParcel handle
 * the strings in one fixed order, and both must change together.
 */
package com.calsalio.android.co;

import android.os.Parcel;
import android.os.Parcelable;

public class ProductsCO implements Parcelable{
    /**
     * Prices and ratings are kept as strings, so comparing or summing them needs parsing first.
     */
    public String id,productTypeId,defaultFormatId,languageId,subCategoryId,title,regularPrice,salePrice,mpd,defaultImage,status,
            taxStatus,organizationBy,tags,avgRate,totalRating,totalEnroll,createdBy,createdDate,modifiedBy,modifiedDate;
    public ShpProductImagesCO shpProductImagesCO;

    /**
     * Reads the strings back in writeToParcel's order; a parcel from OrdersCO reaches here through
     * readParcelable with this class's loader.
     */
    protected ProductsCO(Parcel in) {
        id = in.readString();
        productTypeId = in.readString();
        defaultFormatId = in.readString();
        languageId = in.readString();
        subCategoryId = in.readString();
        title = in.readString();
        regularPrice = in.readString();
        salePrice = in.readString();
        mpd = in.readString();
        defaultImage = in.readString();
        status = in.readString();
        taxStatus = in.readString();
        organizationBy = in.readString();
        tags = in.readString();
        avgRate = in.readString();
        totalRating = in.readString();
        totalEnroll = in.readString();
        createdBy = in.readString();
        createdDate = in.readString();
        modifiedBy = in.readString();
        modifiedDate = in.readString();
    }

    public static final Creator<ProductsCO> CREATOR = new Creator<ProductsCO>() {
        @Override
        public ProductsCO createFromParcel(Parcel in) {
            return new ProductsCO(in);
        }

        @Override
        public ProductsCO[] newArray(int size) {
            // Lets Parcel allocate arrays of this type when unmarshalling.
            return new ProductsCO[size];
        }
    };

    /**
     * No file descriptors are written, so 0 is returned.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(productTypeId);
        dest.writeString(defaultFormatId);
        dest.writeString(languageId);
        dest.writeString(subCategoryId);
        dest.writeString(title);
        dest.writeString(regularPrice);
        dest.writeString(salePrice);
        dest.writeString(mpd);
        dest.writeString(defaultImage);
        dest.writeString(status);
        dest.writeString(taxStatus);
        dest.writeString(organizationBy);
        dest.writeString(tags);
        dest.writeString(avgRate);
        dest.writeString(totalRating);
        dest.writeString(totalEnroll);
        dest.writeString(createdBy);
        dest.writeString(createdDate);
        dest.writeString(modifiedBy);
        dest.writeString(modifiedDate);
    }
}

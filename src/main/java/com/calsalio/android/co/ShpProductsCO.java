/*
 * Holds one shop product with its price, rating, enrolment and audit fields as strings, plus the
 * linked user, exam and default image and the courses and tests it contains, and packs all of it
 * into one Parcel. writeToParcel writes twenty-two strings, three nested objects, productType,
 * then the two typed lists; the Parcel constructor reads in that exact order. Each nested object
 * writes and reads itself through its own parcel code, so a layout change in UserCO, CatExamsCO or
 * ShpProductImagesCO shifts everything after it in this stream.
 */
package com.calsalio.android.co;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class ShpProductsCO implements Parcelable{
    public String id;
    public String productTypeId;
    public String defaultFormatId;
    public String languageId;
    public String examId;
    public String title;
    public String slug;
    public String regularPrice;
    public String salePrice;
    public String mpd;
    public String defaultImage;
    public String status;
    public String taxStatus;
    public String organizationBy;
    public String organizationId;
    public String avgRate;
    public String totalRating;
    public String totalEnroll;
    public String createdBy;
    public String createdDate;
    public String modifiedBy;
    public String modifiedDate;
    public UserCO userCO;
    public CatExamsCO catExamsCO;
    public ShpProductImagesCO shpProductImagesCO;
    public String productType;
    /**
     * Both start empty for new objects, but the Parcel constructor replaces both lists, and a null
     * list written on the other side comes back as null.
     */
    public ArrayList<CmsCoursesCO> cmsCoursesCOList = new ArrayList<>();
    public ArrayList<CmsTestsCO> cmsTestsCOList = new ArrayList<>();

    public ShpProductsCO() {
    }

    protected ShpProductsCO(Parcel in) {
        id                      = in.readString();
        productTypeId           = in.readString();
        defaultFormatId         = in.readString();
        languageId              = in.readString();
        examId                  = in.readString();
        title                   = in.readString();
        slug                    = in.readString();
        regularPrice            = in.readString();
        salePrice               = in.readString();
        mpd                     = in.readString();
        defaultImage            = in.readString();
        status                  = in.readString();
        taxStatus               = in.readString();
        organizationBy          = in.readString();
        organizationId          = in.readString();
        avgRate                 = in.readString();
        totalRating             = in.readString();
        totalEnroll             = in.readString();
        createdBy               = in.readString();
        createdDate             = in.readString();
        modifiedBy              = in.readString();
        modifiedDate            = in.readString();

        // readParcelable needs each class loader to find the class named in the stream; a nested
        // object left null when written reads back null.
        userCO                  = in.readParcelable(UserCO.class.getClassLoader());

        catExamsCO              = in.readParcelable(CatExamsCO.class.getClassLoader());

        shpProductImagesCO      = in.readParcelable(ShpProductImagesCO.class.getClassLoader());

        // productType sits between the nested objects and the lists, not with the other strings,
        // and must stay at this same position in writeToParcel.
        productType             = in.readString();

        // Each course and test is rebuilt by its class's CREATOR in the order written; the courses
        // list must come first.
        cmsCoursesCOList        = in.createTypedArrayList(CmsCoursesCO.CREATOR);
        cmsTestsCOList          = in.createTypedArrayList(CmsTestsCO.CREATOR);

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(productTypeId);
        dest.writeString(defaultFormatId);
        dest.writeString(languageId);
        dest.writeString(examId);
        dest.writeString(title);
        dest.writeString(slug);
        dest.writeString(regularPrice);
        dest.writeString(salePrice);
        dest.writeString(mpd);
        dest.writeString(defaultImage);
        dest.writeString(status);
        dest.writeString(taxStatus);
        dest.writeString(organizationBy);
        dest.writeString(organizationId);
        dest.writeString(avgRate);
        dest.writeString(totalRating);
        dest.writeString(totalEnroll);
        dest.writeString(createdBy);
        dest.writeString(createdDate);
        dest.writeString(modifiedBy);
        dest.writeString(modifiedDate);
        // flags is passed to each nested writeParcelable so nested objects receive the same write
        // flags.
        dest.writeParcelable(userCO,flags);
        dest.writeParcelable(catExamsCO,flags);
        dest.writeParcelable(shpProductImagesCO,flags);
        dest.writeString(productType);

        dest.writeTypedList(cmsCoursesCOList);
        dest.writeTypedList(cmsTestsCOList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ShpProductsCO> CREATOR = new Creator<ShpProductsCO>() {
        @Override
        public ShpProductsCO createFromParcel(Parcel in) {
            return new ShpProductsCO(in);
        }

        @Override
        public ShpProductsCO[] newArray(int size) {
            return new ShpProductsCO[size];
        }
    };
}

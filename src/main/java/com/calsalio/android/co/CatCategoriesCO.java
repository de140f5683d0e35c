/*
 * Category record carrying counts, display settings, an exam list and metadata, transferable
 * through a Parcel. Static helpers read and switch the user's default category, which is stored on
 * UserCO. The Parcel constructor mirrors writeToParcel field by field: twenty-five strings, a byte
 * for isUserJoin, the typed exam list, the metadata parcelable, four more strings, then a byte for
 * isSelected. Any new field needs the same slot in both methods.
 */
package com.calsalio.android.co;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class CatCategoriesCO implements Parcelable {
    public String id;
    public String master_category_id;
    public String title;
    public String description;
    public String slug;
    public String status;
    public String blogVisibleStatus;
    public String bgColor;
    public String bgImage;
    public String displayLogo;
    public String featuredImage;
    public String articleCount;
    public String productCount;
    public String isArticleCat;
    public String isProductCat;
    public String isSingleSubject;
    public String totalFollowers;
    public String totalQuestions;
    public String totalTeachers;
    public String tat;
    public String createdBy;
    public String createdDate;
    public String modifiedBy;
    public String modifiedDate;
    public String totalShareCount;
    public boolean isUserJoin;
    /**
     * The no-arg constructor creates this non-null. After unparceling it holds whatever
     * readParcelable returns, which is null if null was written.
     */
    public CmsCategoryMetaDataCO cmsCategoryMetaDataCO;

    public String fbShareCount;
    public String overallTat;
    public String canonicalUrl;
    public String pageUrl;
    /**
     * Boxed so it can hold three states, null, true and false, which the Parcel code encodes as
     * separate byte values.
     */
    public Boolean isSelected;

    public List<CatExamsCO> catExamsCOList;

    /**
     * Starts the metadata object and the exam list empty rather than null, so callers can fill
     * them straight away; every String field stays null.
     */
    public CatCategoriesCO(){
        cmsCategoryMetaDataCO = new CmsCategoryMetaDataCO();
        catExamsCOList = new ArrayList<>();
    }

    protected CatCategoriesCO(Parcel in) {
        id = in.readString();
        master_category_id = in.readString();
        title = in.readString();
        description = in.readString();
        slug = in.readString();
        status = in.readString();
        blogVisibleStatus = in.readString();
        bgColor = in.readString();
        bgImage = in.readString();
        displayLogo = in.readString();
        featuredImage = in.readString();
        articleCount = in.readString();
        productCount = in.readString();
        isArticleCat = in.readString();
        isProductCat = in.readString();
        isSingleSubject = in.readString();
        totalFollowers = in.readString();
        totalQuestions = in.readString();
        totalTeachers = in.readString();
        tat = in.readString();
        createdBy = in.readString();
        createdDate = in.readString();
        modifiedBy = in.readString();
        modifiedDate = in.readString();
        totalShareCount = in.readString();
        // Written as 1 for true and 0 for false. Any nonzero byte reads back as true.
        isUserJoin = in.readByte() != 0;
        // Pairs with writeTypedList. A null list written there reads back as null.
        catExamsCOList = in.createTypedArrayList(CatExamsCO.CREATOR);
        cmsCategoryMetaDataCO = in.readParcelable(CmsCategoryMetaDataCO.class.getClassLoader());
        fbShareCount = in.readString();
        overallTat = in.readString();
        canonicalUrl = in.readString();
        pageUrl = in.readString();
        // Decodes the three-state byte: 0 gives null, 1 gives true and 2 gives false. For example,
        // false is written as 2 and read back as 2 == 1, which is false.
        byte tmpIsSelected = in.readByte();
        isSelected = tmpIsSelected == 0 ? null : tmpIsSelected == 1;
    }

    /**
     * Builds a category that holds only the id and title of the stored user's default category.
     * All other fields keep their constructor defaults. userCO is used directly, so a stored user
     * must exist.
     */
    public static CatCategoriesCO getUserCurrentCategoryCODefault(){
        UserCO userCO = UserCO.getUserCOFromDB();
        CatCategoriesCO catCategoriesCO = new CatCategoriesCO();
        catCategoriesCO.id= userCO.defaultCategoryId;
        catCategoriesCO.title = userCO.defaultCategoryName;

        return catCategoriesCO;
    }

    public static void saveUserCurrentCategoryCODefault(){

    }

    /**
     * Copies only the id and title into the stored user's default-category fields and saves the
     * user. A later getUserCurrentCategoryCODefault call then returns this category.
     */
    public static void switchUserCurrentCategoryCO(CatCategoriesCO catCategoriesCO){
        UserCO userCO = UserCO.getUserCOFromDB();
        userCO.defaultCategoryId = catCategoriesCO.id;
        userCO.defaultCategoryName = catCategoriesCO.title;

        userCO.saveInDB();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(master_category_id);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(slug);
        dest.writeString(status);
        dest.writeString(blogVisibleStatus);
        dest.writeString(bgColor);
        dest.writeString(bgImage);
        dest.writeString(displayLogo);
        dest.writeString(featuredImage);
        dest.writeString(articleCount);
        dest.writeString(productCount);
        dest.writeString(isArticleCat);
        dest.writeString(isProductCat);
        dest.writeString(isSingleSubject);
        dest.writeString(totalFollowers);
        dest.writeString(totalQuestions);
        dest.writeString(totalTeachers);
        dest.writeString(tat);
        dest.writeString(createdBy);
        dest.writeString(createdDate);
        dest.writeString(modifiedBy);
        dest.writeString(modifiedDate);
        dest.writeString(totalShareCount);
        dest.writeByte((byte) (isUserJoin ? 1 : 0));
        dest.writeTypedList(catExamsCOList);
        // The incoming flags are passed on to the nested metadata write.
        dest.writeParcelable(cmsCategoryMetaDataCO, flags);
        dest.writeString(fbShareCount);
        dest.writeString(overallTat);
        dest.writeString(canonicalUrl);
        dest.writeString(pageUrl);
        // Encodes null as 0, true as 1 and false as 2, the values the Parcel constructor decodes.
        dest.writeByte((byte) (isSelected == null ? 0 : isSelected ? 1 : 2));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CatCategoriesCO> CREATOR = new Creator<CatCategoriesCO>() {
        @Override
        public CatCategoriesCO createFromParcel(Parcel in) {
            return new CatCategoriesCO(in);
        }

        @Override
        public CatCategoriesCO[] newArray(int size) {
            return new CatCategoriesCO[size];
        }
    };
}

/*
 * Describes one library file, including its name, type, size, path, preview and viewed flag, as
 * twenty strings that are parcelled in declaration order. CREATOR rebuilds it, and
 * CmsUnitAttachmentsCO nests it through readParcelable and writeParcelable, so its byte layout is
 * also part of the parent's layout.
 */
package com.calsalio.android.co;

import android.os.Parcel;
import android.os.Parcelable;

public class CmsLibraryAttachmentsCO implements Parcelable {
    public static final Creator<CmsLibraryAttachmentsCO> CREATOR = new Creator<CmsLibraryAttachmentsCO>() {
        @Override
        public CmsLibraryAttachmentsCO createFromParcel(Parcel in) {
            return new CmsLibraryAttachmentsCO(in);
        }

        @Override
        public CmsLibraryAttachmentsCO[] newArray(int size) {
            return new CmsLibraryAttachmentsCO[size];
        }
    };
    public String id;
    public String fileLibraryTitle;
    public String fileName;
    public String description;
    public String fileType;
    /**
     * Size, length and page count are kept as strings, so sorting or summing them needs parsing by
     * the caller; a null value passes through unchanged.
     */
    public String fileSize;
    public String fileLength;
    public String uploadFrom;
    public String status;
    public String fileExtension;
    public String filePath;
    public String previewImage;
    public String pageCount;
    public String createdBy;
    public String createdDate;
    public String modifiedBy;
    public String modifiedDate;
    public String attachmentWeight;
    public String attachmentHeight;
    /**
     * A viewed flag held as a string, unlike CmsSectionsCO, which parcels its flag as a byte;
     * turning this into a boolean would change the Parcel layout on both sides.
     */
    public String isAttachmentViewed;

    /**
     * The twenty sequential reads mirror the twenty writes below. The Parcel carries no field
     * names, so inserting a field in only one of the methods shifts every later value; for
     * example, filePath would receive the previewImage string.
     */
    protected CmsLibraryAttachmentsCO(Parcel in) {
        id = in.readString();
        fileLibraryTitle = in.readString();
        fileName = in.readString();
        description = in.readString();
        fileType = in.readString();
        fileSize = in.readString();
        fileLength = in.readString();
        uploadFrom = in.readString();
        status = in.readString();
        fileExtension = in.readString();
        filePath = in.readString();
        previewImage = in.readString();
        pageCount = in.readString();
        createdBy = in.readString();
        createdDate = in.readString();
        modifiedBy = in.readString();
        modifiedDate = in.readString();
        attachmentWeight = in.readString();
        attachmentHeight = in.readString();
        isAttachmentViewed = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(fileLibraryTitle);
        dest.writeString(fileName);
        dest.writeString(description);
        dest.writeString(fileType);
        dest.writeString(fileSize);
        dest.writeString(fileLength);
        dest.writeString(uploadFrom);
        dest.writeString(status);
        dest.writeString(fileExtension);
        dest.writeString(filePath);
        dest.writeString(previewImage);
        dest.writeString(pageCount);
        dest.writeString(createdBy);
        dest.writeString(createdDate);
        dest.writeString(modifiedBy);
        dest.writeString(modifiedDate);
        dest.writeString(attachmentWeight);
        dest.writeString(attachmentHeight);
        dest.writeString(isAttachmentViewed);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}

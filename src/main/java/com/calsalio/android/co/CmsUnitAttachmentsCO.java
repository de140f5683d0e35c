/*
 * Ties a unit to one library attachment by carrying the attachment id, title and type, the full
 * CmsLibraryAttachmentsCO, and the list of its chunk records. The nested objects are written after
 * the three strings, so the Parcel holds the strings, then the attachment, then the chunk list.
 */
package com.calsalio.android.co;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CmsUnitAttachmentsCO implements Parcelable 
{
    public String libraryAttachmentId;
    public String libraryTitle;
    public String attachmentsType;
    public CmsLibraryAttachmentsCO cmsLibraryAttachmentsCO;
    public List<CmsLibraryAttachmentsChunksCO> cmsLibraryAttachmentsChunksCOList;

    public static final Creator<CmsUnitAttachmentsCO> CREATOR = new Creator<CmsUnitAttachmentsCO>() {
        @Override
        public CmsUnitAttachmentsCO createFromParcel(Parcel in) {
            return new CmsUnitAttachmentsCO(in);
        }

        @Override
        public CmsUnitAttachmentsCO[] newArray(int size) {
            return new CmsUnitAttachmentsCO[size];
        }
    };

    /**
     * Leaves the chunk list null, unlike the CmsUnitsCO constructor, so code that fills an
     * instance by hand must create the list before adding to it.
     */
    public CmsUnitAttachmentsCO() {

    }

    protected CmsUnitAttachmentsCO(Parcel in) {
        libraryAttachmentId = in.readString();
        libraryTitle = in.readString();
        attachmentsType = in.readString();
        cmsLibraryAttachmentsCO = in.readParcelable(CmsLibraryAttachmentsCO.class.getClassLoader());
        cmsLibraryAttachmentsChunksCOList = in.createTypedArrayList(CmsLibraryAttachmentsChunksCO.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(libraryAttachmentId);
        dest.writeString(libraryTitle);
        dest.writeString(attachmentsType);
        dest.writeParcelable(cmsLibraryAttachmentsCO, flags);
        dest.writeTypedList(cmsLibraryAttachmentsChunksCOList);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}

/*
 * A parcelable record for one chunk of a library attachment, linked by libObjectId, with its file
 * type, sequence, folder, chunk file name, size, key string and creation date.
 * CmsUnitAttachmentsCO carries lists of these through createTypedArrayList and writeTypedList.
 */
package com.calsalio.android.co;

import android.os.Parcel;
import android.os.Parcelable;

public class CmsLibraryAttachmentsChunksCO implements Parcelable {
    public static final Creator<CmsLibraryAttachmentsChunksCO> CREATOR = new Creator<CmsLibraryAttachmentsChunksCO>() {
        @Override
        public CmsLibraryAttachmentsChunksCO createFromParcel(Parcel in) {
            return new CmsLibraryAttachmentsChunksCO(in);
        }

        @Override
        public CmsLibraryAttachmentsChunksCO[] newArray(int size) {
            return new CmsLibraryAttachmentsChunksCO[size];
        }
    };
    public String id;
    public String libObjectId;
    public String filetype;
    /**
     * The sequence is a string, so ordering chunks by it needs numeric parsing; a plain string
     * sort would put "10" before "2".
     */
    public String chunkSequence;
    public String folderName;
    public String chunkFileName;
    public String chunkSize;
    public String secretKey;
    public String createdDate;

    /**
     * The field order here must stay identical to writeToParcel, since CREATOR reads the values
     * purely by position.
     */
    protected CmsLibraryAttachmentsChunksCO(Parcel in) {
        id = in.readString();
        libObjectId = in.readString();
        filetype = in.readString();
        chunkSequence = in.readString();
        folderName = in.readString();
        chunkFileName = in.readString();
        chunkSize = in.readString();
        secretKey = in.readString();
        createdDate = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(libObjectId);
        dest.writeString(filetype);
        dest.writeString(chunkSequence);
        dest.writeString(folderName);
        dest.writeString(chunkFileName);
        dest.writeString(chunkSize);
        dest.writeString(secretKey);
        dest.writeString(createdDate);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}

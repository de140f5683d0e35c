/*
 * Parcelable carrier for one attachment's metadata, with every value held as a String: local and
 * server URIs, names, status, upload progress, type, size, page count, preview image and
 * dimensions. Instances are filled either through the all-argument constructor or through the
 * no-argument constructor plus setters. They cross component boundaries via writeToParcel and the
 * CREATOR, which must agree on field order. The static hasPendingUpload treats a missing server
 * URI as an unfinished upload across a list.
 */
package com.calsalio.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.calsalio.android.common.AppValidate;

import java.util.List;

public class ImageAsk implements Parcelable {

    /**
     * Fields are package-private, so other classes in this package can bypass the setters. Numeric
     * values such as size, page count and dimensions are stored as text.
     */
    String localUri;
    String serverUri;
    String fileName;
    String filetitle;
    String status;
    String uploadProgress;
    String fileType;
    String fileSize;
    String pageCount;
    String previewImage;
    String attachmentWidth;
    String attachmentHeight;
    /**
     * Android uses this to rebuild instances from a Parcel and to allocate typed arrays.
     */
    public static final Creator<ImageAsk> CREATOR = new Creator<ImageAsk>() {
        @Override
        public ImageAsk createFromParcel(Parcel source) {
            return new ImageAsk(source);
        }

        @Override
        public ImageAsk[] newArray(int size) {
            return new ImageAsk[size];
        }
    };

    public String getFileName() {
        return fileName;
    }
    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
    public String getFiletitle() {
        return filetitle;
    }
    public void setFiletitle(String filetitle) {
        this.filetitle = filetitle;
    }
    public String getLocalUri() {
        return localUri;
    }
    public void setLocalUri(String localUri) {
        this.localUri = localUri;
    }
    /**
     * True while any attachment in the list still lacks its server URI, i.e. is still uploading.
     */
    public static boolean hasPendingUpload(List<ImageAsk> imageAskList) {
        // Stops at the first entry whose server URI AppValidate.isEmpty reports as empty; an empty
        // list yields false.
        for (ImageAsk imageAsk : imageAskList) {
            if (AppValidate.isEmpty(imageAsk.getServerUri())) {
                return true;
            }
        }
        return false;
    }
    public String getServerUri() {
        return serverUri;
    }
    public void setServerUri(String serverUri) {
        this.serverUri = serverUri;
    }
    public String getStatus() {
        return status;
    }
    public void setStatus(String status) {
        this.status = status;
    }
    /**
     * Progress is stored in uploadProgress, so the getter and setter names differ from the field
     * name.
     */
    public String getProgress() {
        return this.uploadProgress;
    }
    public void setProgress(String progress) {
        this.uploadProgress = progress;
    }
    public String getFileType() {
        return fileType;
    }
    public void setFileType(String fileType) {
        this.fileType = fileType;
    }
    public String getFileSize() {
        return fileSize;
    }
    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }
    public String getPageCount() {
        return pageCount;
    }
    public void setPageCount(String pageCount) {
        this.pageCount = pageCount;
    }
    public String getPreviewImage() {
        return previewImage;
    }
    public void setPreviewImage(String previewImage) {
        this.previewImage = previewImage;
    }
    public String getAttachmentWidth() {
        return attachmentWidth;
    }
    public void setAttachmentWidth(String attachmentWidth) {
        this.attachmentWidth = attachmentWidth;
    }
    public String getAttachmentHeight() {
        return attachmentHeight;
    }
    public void setAttachmentHeight(String attachmentHeight) {
        this.attachmentHeight = attachmentHeight;
    }
    /**
     * height comes before width in the parameter list. There is no parameter for fileType, which
     * stays null until setFileType is called.
     */
    public ImageAsk(String localUri, String serverUri, String fName, String fTitle, String status, String progress, String fSize,
                    String pCount, String prImg, String height, String width) {
        this.localUri = localUri;
        this.serverUri = serverUri;
        this.fileName = fName;
        this.filetitle = fTitle;
        this.status = status;
        this.fileSize = fSize;
        this.pageCount = pCount;
        this.previewImage = prImg;
        this.uploadProgress = progress;
        this.attachmentWidth = width;
        this.attachmentHeight = height;
    }
    /**
     * Leaves every field null, to be filled through the setters.
     */
    public ImageAsk() {

    }
    /**
     * Reads in exactly the order writeToParcel writes, including height before width. Parcel
     * values carry no names, so any mismatch shifts every later field.
     */
    protected ImageAsk(Parcel in) {
        this.localUri = in.readString();
        this.serverUri = in.readString();
        this.fileName = in.readString();
        this.filetitle = in.readString();
        this.status = in.readString();
        this.fileType = in.readString();
        this.fileSize =  in.readString();
        this.pageCount = in.readString();
        this.previewImage = in.readString();
        this.uploadProgress = in.readString();
        this.attachmentHeight = in.readString();
        this.attachmentWidth = in.readString();
    }
    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are needed.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the Parcel constructor reads
        dest.writeString(this.localUri);
        dest.writeString(this.serverUri);
        dest.writeString(this.fileName);
        dest.writeString(this.filetitle);
        dest.writeString(this.status);
        dest.writeString(this.fileType);
        dest.writeString(this.fileSize);
        dest.writeString(this.pageCount);
        dest.writeString(this.previewImage);
        dest.writeString(this.uploadProgress);
        // Height is written before width to match the reader; swapping only one side would
        // exchange the two values after a round trip.
        dest.writeString(this.attachmentHeight);
        dest.writeString(this.attachmentWidth);
    }
}

/*
 * Describes one file attached to a post, such as its URL, type, size, preview and pixel
 * dimensions, and carries it across Android Parcels. The Parcel constructor and writeToParcel
 * handle the same seventeen string fields in the same order, so both must change together.
 * isPortrait derives orientation from the stored height and width strings.
 */
package com.calsalio.android.co;

import android.os.Parcel;
import android.os.Parcelable;

public class SclPostAttachmentsCO implements Parcelable {
	public String id;
	public String objectType;
	public String objectId;
	public String userId;
	public String name;
	public String title;
	public String url;
	public String type;
	public String fileSize;
	public String previewImage;
	public String pageCounts;
	public String createdDate;
	public String attachmentHeight;
	public String attachmentWidth;

	public String orientation;
	/**
	 * The no-argument constructor starts this at "0". A Parcel read replaces it with the written
	 * value.
	 */
	public String currentVideoPlayTime = "0";
	public String dcpVideoThumbnail;

	public SclPostAttachmentsCO() {
	}

	/**
	 * Each read consumes the next value in writeToParcel's order. A mismatch silently shifts later
	 * fields.
	 */
	protected SclPostAttachmentsCO(Parcel in) {
		id = in.readString();
		objectType = in.readString();
		objectId = in.readString();
		userId = in.readString();
		name = in.readString();
		title = in.readString();
		url = in.readString();
		type = in.readString();
		fileSize = in.readString();
		previewImage = in.readString();
		pageCounts = in.readString();
		createdDate = in.readString();
		attachmentHeight = in.readString();
		attachmentWidth = in.readString();
		orientation = in.readString();
		currentVideoPlayTime = in.readString();
		dcpVideoThumbnail = in.readString();
	}

	public static final Creator<SclPostAttachmentsCO> CREATOR = new Creator<SclPostAttachmentsCO>() {
		@Override
		public SclPostAttachmentsCO createFromParcel(Parcel in) {
			return new SclPostAttachmentsCO(in);
		}

		@Override
		public SclPostAttachmentsCO[] newArray(int size) {
			return new SclPostAttachmentsCO[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(id);
		dest.writeString(objectType);
		dest.writeString(objectId);
		dest.writeString(userId);
		dest.writeString(name);
		dest.writeString(title);
		dest.writeString(url);
		dest.writeString(type);
		dest.writeString(fileSize);
		dest.writeString(previewImage);
		dest.writeString(pageCounts);
		dest.writeString(createdDate);
		dest.writeString(attachmentHeight);
		dest.writeString(attachmentWidth);
		dest.writeString(orientation);
		dest.writeString(currentVideoPlayTime);
		dest.writeString(dcpVideoThumbnail);
	}
	
	

	/**
	 * Parses both dimension strings as ints and compares them, so 1080 wide by 1920 high gives
	 * true and a square gives false. A null or non-numeric height or width throws
	 * NumberFormatException.
	 */
	public boolean isPortrait() {
		return Integer.parseInt(this.attachmentHeight) > Integer.parseInt(this.attachmentWidth);
	}
}

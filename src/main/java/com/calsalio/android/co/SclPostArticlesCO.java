/*
 * Holds the text and publishing fields of an article as public strings and carries them across
 * Android Parcels. The Parcel constructor reads the fields in exactly the order writeToParcel
 * writes them. Adding, removing or reordering a field on one side without the other shifts every
 * later value into the wrong field. CREATOR is what Android calls to rebuild an instance, or an
 * array of them, from a Parcel.
 */
package com.calsalio.android.co;

import android.os.Parcel;
import android.os.Parcelable;

public class SclPostArticlesCO implements Parcelable{
	public String id;
	public String title;
	public String shortDecription;
	/**
	 * Only objects made by the no-argument constructor start with an empty description. A Parcel
	 * read overwrites it with whatever was written, which can be null.
	 */
	public String description = "";
	public String postType;
	public String publishStatus;
	public String publishTime;
	public String publishDate;
	public String commentStatus;
	public String socialSharing;
	public String featuredPost;
	public String featuredImage;
	public String postPassword;
	public String readability;
	public String createdBy;
	public String createdDate;
	public String modifiedBy;
	public String modifiedDate;

	public SclPostArticlesCO() {
	}

	/**
	 * Each readString consumes the next value written by writeToParcel, so this list must match
	 * that method line for line.
	 */
	protected SclPostArticlesCO(Parcel in) {
		id = in.readString();
		title = in.readString();
		shortDecription = in.readString();
		description = in.readString();
		postType = in.readString();
		publishStatus = in.readString();
		publishTime = in.readString();
		publishDate = in.readString();
		commentStatus = in.readString();
		socialSharing = in.readString();
		featuredPost = in.readString();
		featuredImage = in.readString();
		postPassword = in.readString();
		readability = in.readString();
		createdBy = in.readString();
		createdDate = in.readString();
		modifiedBy = in.readString();
		modifiedDate = in.readString();
	}

	public static final Creator<SclPostArticlesCO> CREATOR = new Creator<SclPostArticlesCO>() {
		@Override
		public SclPostArticlesCO createFromParcel(Parcel in) {
			return new SclPostArticlesCO(in);
		}

		@Override
		public SclPostArticlesCO[] newArray(int size) {
			return new SclPostArticlesCO[size];
		}
	};

	@Override
	public int describeContents() {
		// Zero, because no field is a file descriptor or other special object.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(id);
		dest.writeString(title);
		dest.writeString(shortDecription);
		dest.writeString(description);
		dest.writeString(postType);
		dest.writeString(publishStatus);
		dest.writeString(publishTime);
		dest.writeString(publishDate);
		dest.writeString(commentStatus);
		dest.writeString(socialSharing);
		dest.writeString(featuredPost);
		dest.writeString(featuredImage);
		dest.writeString(postPassword);
		dest.writeString(readability);
		dest.writeString(createdBy);
		dest.writeString(createdDate);
		dest.writeString(modifiedBy);
		dest.writeString(modifiedDate);
	}
}

/*
 * Carries the fields of an article post as strings and can be passed between Android components as
 * a Parcelable. writeToParcel writes all sixteen fields and the Parcel constructor reads them back
 * in exactly that order. Adding or moving a field means changing both lists in step, or every
 * later field is read into the wrong place.
 */
package com.calsalio.android.eco;

import android.os.Parcel;
import android.os.Parcelable;

public class SclPostArticlesECO implements Parcelable{

	public String id;
	
	public String title;
	
	public String shortDecription;
	
	/**
	 * New objects start with an empty description; one read from a parcel holds whatever was
	 * written, which can be null.
	 */
	public String description="";
	
	public String postType;
	
	public String publishStatus;
	
	public String publishDate;
	
	public String commentStatus;
	
	public String socialSharing;
	
	public String featuredPost;
	
	public String featuredImage;
	
	public String readability;
	
	public String displayDate;
	
	public String canonicalUrl;
	
	public String pageUrl;
	
	public String originalDate;
	
	public SclPostArticlesECO(){
		
	}

	protected SclPostArticlesECO(Parcel in) {
		id = in.readString();
		title = in.readString();
		shortDecription = in.readString();
		description = in.readString();
		postType = in.readString();
		publishStatus = in.readString();
		publishDate = in.readString();
		commentStatus = in.readString();
		socialSharing = in.readString();
		featuredPost = in.readString();
		featuredImage = in.readString();
		readability = in.readString();
		displayDate = in.readString();
		canonicalUrl = in.readString();
		pageUrl = in.readString();
		originalDate = in.readString();
	}
	
	/**
	 * Parcel uses this to rebuild instances, including when this object is nested inside
	 * SclPostECO.
	 */
	public static final Creator<SclPostArticlesECO> CREATOR = new Creator<SclPostArticlesECO>() {
		@Override
		public SclPostArticlesECO createFromParcel(Parcel in) {
			return new SclPostArticlesECO(in);
		}
		
		@Override
		public SclPostArticlesECO[] newArray(int size) {
			return new SclPostArticlesECO[size];
		}
	};

	
	@Override
	public int describeContents() {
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
		dest.writeString(publishDate);
		dest.writeString(commentStatus);
		dest.writeString(socialSharing);
		dest.writeString(featuredPost);
		dest.writeString(featuredImage);
		dest.writeString(readability);
		dest.writeString(displayDate);
		dest.writeString(canonicalUrl);
		dest.writeString(pageUrl);
		dest.writeString(originalDate);
	}
}

/*
 * Carries one relation record made of string ids plus a breadcrumb list, and moves it between
 * Android components through Parcel. writeToParcel emits the sixteen fields in a fixed order. The
 * Parcel constructor, reached through CREATOR, reads them back in that same order, so the two
 * sequences must always change together.
 */
package com.calsalio.android.co;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class UserCategoryRelationCO implements Parcelable{
	
	public String id;
	public String userId;
	public String categoryId;
	public String subjectId;
	public String examId;
	public String streamId;
	public String stageId;
	public String mediumLanguageId;
	public String topicId;
	public String yearId;
	public String boardId;
	public String zoneId;
	public String createdDate;
	/**
	 * Starts as an empty list for objects built with the no-argument constructor. The Parcel
	 * constructor replaces it, and a list written as null comes back as null.
	 */
	public List<String> breadCrumbs = new ArrayList<String>();
	public String firstFilterType;
	public String firstFilterId;
	
	public UserCategoryRelationCO(){
		
	}

	protected UserCategoryRelationCO(Parcel in) {
		id = in.readString();
		userId = in.readString();
		categoryId = in.readString();
		subjectId = in.readString();
		examId = in.readString();
		streamId = in.readString();
		stageId = in.readString();
		mediumLanguageId = in.readString();
		topicId = in.readString();
		yearId = in.readString();
		boardId = in.readString();
		zoneId = in.readString();
		createdDate = in.readString();
		// Read between createdDate and firstFilterType to match where writeStringList puts it.
		// Moving it on one side only shifts every later field by one slot.
		breadCrumbs = in.createStringArrayList();
		firstFilterType = in.readString();
		firstFilterId = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(id);
		dest.writeString(userId);
		dest.writeString(categoryId);
		dest.writeString(subjectId);
		dest.writeString(examId);
		dest.writeString(streamId);
		dest.writeString(stageId);
		dest.writeString(mediumLanguageId);
		dest.writeString(topicId);
		dest.writeString(yearId);
		dest.writeString(boardId);
		dest.writeString(zoneId);
		dest.writeString(createdDate);
		dest.writeStringList(breadCrumbs);
		dest.writeString(firstFilterType);
		dest.writeString(firstFilterId);
	}

	public static final Creator<UserCategoryRelationCO> CREATOR = new Creator<UserCategoryRelationCO>() {
		@Override
		public UserCategoryRelationCO createFromParcel(Parcel in) {
			return new UserCategoryRelationCO(in);
		}

		@Override
		public UserCategoryRelationCO[] newArray(int size) {
			return new UserCategoryRelationCO[size];
		}
	};
}

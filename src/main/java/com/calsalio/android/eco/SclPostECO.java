/*
 * Carries a social post as strings plus nested SclPostArticlesECO, SclPostPollECO,
 * SclPostQuestionECO and SclPostLabelECO parts, and moves between components as a Parcelable.
 * writeToParcel and the Parcel constructor walk the same field order, encoding hasUserLiked as one
 * byte and each nested part with writeParcelable. isBlocked compares the post's creator with the
 * blocked user ids kept by UserCO.
 */
package com.calsalio.android.eco;

import android.os.Parcel;
import android.os.Parcelable;

import com.calsalio.android.co.UserCO;

public class SclPostECO implements Parcelable{
	
	public String id;
	
	public String type;
	
	public String typeId;
	
	public String slug;
	
	public String userId;
	
	public String defaultCategoryId;
	
	public String title;
	
	public String description;
	
	public String status;
	
	public String visibility;
	
	public String totalLikes;
	
	public String totalComments;
	
	public String totalShares;
	
	public String totalViewed;
	
	public String avgReadTime;

	public String seoScore;

	public String weightage;

	public String createdBy;

	public String createdDate;

	public String modifiedBy;

	public String modifiedDate;

	public String articleRevisionCreatedBy;

	public boolean hasUserLiked;
	
	public String fbShareCount;
	
	public String totalReplies;
	
	/**
	 * The four nested parts start as empty instances, so a new post has them non-null until they
	 * are reassigned; after unparcelling, each holds what readParcelable returned.
	 */
	public SclPostArticlesECO sclPostArticlesECO = new SclPostArticlesECO();
	
	public SclPostPollECO sclPostPollECO =  new SclPostPollECO();
	
	public SclPostQuestionECO sclPostQuestionECO  = new SclPostQuestionECO();

	public SclPostLabelECO sclPostLabelECO  = new SclPostLabelECO();
	
	public String shortDecription;

	public String questionType;

	public SclPostECO(){
		
	}

	protected SclPostECO(Parcel in) {
		id = in.readString();
		type = in.readString();
		typeId = in.readString();
		slug = in.readString();
		userId = in.readString();
		defaultCategoryId = in.readString();
		title = in.readString();
		description = in.readString();
		status = in.readString();
		visibility = in.readString();
		totalLikes = in.readString();
		totalComments = in.readString();
		totalShares = in.readString();
		totalViewed = in.readString();
		avgReadTime = in.readString();
		seoScore = in.readString();
		weightage = in.readString();
		createdBy = in.readString();
		createdDate = in.readString();
		modifiedBy = in.readString();
		modifiedDate = in.readString();
		articleRevisionCreatedBy = in.readString();
		// Any non-zero byte reads as true; writeToParcel only ever writes 1 or 0.
		hasUserLiked = in.readByte() != 0;
		fbShareCount = in.readString();
		totalReplies = in.readString();
		// Each nested part is read with its own class's loader so that Parcel can find that
		// class's CREATOR; the four reads must stay in the same order as the writes.
		sclPostArticlesECO = in.readParcelable(SclPostArticlesECO.class.getClassLoader());
		sclPostPollECO = in.readParcelable(SclPostPollECO.class.getClassLoader());
		sclPostQuestionECO = in.readParcelable(SclPostQuestionECO.class.getClassLoader());
		sclPostLabelECO = in.readParcelable(SclPostLabelECO.class.getClassLoader());
		shortDecription = in.readString();
		questionType = in.readString();
	}
	
	public static final Creator<SclPostECO> CREATOR = new Creator<SclPostECO>() {
		@Override
		public SclPostECO createFromParcel(Parcel in) {
			return new SclPostECO(in);
		}
		
		@Override
		public SclPostECO[] newArray(int size) {
			return new SclPostECO[size];
		}
	};

	
	@Override
	public int describeContents() {
		return 0;
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(id);
		dest.writeString(type);
		dest.writeString(typeId);
		dest.writeString(slug);
		dest.writeString(userId);
		dest.writeString(defaultCategoryId);
		dest.writeString(title);
		dest.writeString(description);
		dest.writeString(status);
		dest.writeString(visibility);
		dest.writeString(totalLikes);
		dest.writeString(totalComments);
		dest.writeString(totalShares);
		dest.writeString(totalViewed);
		dest.writeString(avgReadTime);
		dest.writeString(seoScore);
		dest.writeString(weightage);
		dest.writeString(createdBy);
		dest.writeString(createdDate);
		dest.writeString(modifiedBy);
		dest.writeString(modifiedDate);
		dest.writeString(articleRevisionCreatedBy);
		// The boolean goes out as a single byte, 1 for liked and 0 otherwise, to match the
		// readByte check when reading.
		dest.writeByte((byte) (hasUserLiked ? 1 : 0));
		dest.writeString(fbShareCount);
		dest.writeString(totalReplies);
		dest.writeParcelable(sclPostArticlesECO, flags);
		dest.writeParcelable(sclPostPollECO, flags);
		dest.writeParcelable(sclPostQuestionECO, flags);
		dest.writeParcelable(sclPostLabelECO, flags);
		dest.writeString(shortDecription);
		dest.writeString(questionType);
	}

	/**
	 * Returns true only when createdBy is among the ids from UserCO.getBlockedUserIds(); the
	 * result is boxed as Boolean but is never null.
	 */
	public Boolean isBlocked(){
		if(UserCO.getBlockedUserIds().contains(createdBy)){
			return true;
		}
		return false;
	}
}

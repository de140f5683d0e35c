/*
 * Models one feed post: counters, string flags, nested article, question, poll, quiz, author,
 * share and attachment objects, plus view-state flags. The Parcel constructor and writeToParcel
 * must cover the same fields in the same order with matching calls, because any mismatch corrupts
 * every later value. Nullable Booleans travel as single bytes. The helper methods compare the post
 * type and author id with the value stored under the preference key "id" to decide edit, delete,
 * report and notify rights. Other helpers rearrange the attachment list and the last-liker list in
 * place.
 */
package com.calsalio.android.co;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.calsalio.android.common.AppUtilities;
import com.calsalio.android.common.AppValidate;
import com.calsalio.android.model.ImageAsk;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SclPostCO implements Parcelable {
	public String id;
	public String type;
	public String typeId;
	public String slug;
	public String userId;
	public String defaultCategoryId;
	public String status;
	public String visibility;
	public String totalLikes;
	public String totalComments;
	public String totalReplys;
	public String totalShares;
	public String totalViewed;
	public String avgReadTime;
	public String seoScore;
	public String weightage;
	public String language;
	public String createdBy;
	public String createdDate;
	public String modifiedBy;
	public String modifiedDate;
	public String articleRevisionCreatedBy;
	public String hasUserLiked="false";
	public String fbShareCount="";
	public String popularComment;
	public String senderNotificationStatus;
	/**
	 * Nested objects and lists start as empty instances, so a freshly built post can be read
	 * without null checks. After a Parcel read they hold whatever was written, and null stays
	 * null.
	 */
	public SclPostShareCO sclPostShareCO= new SclPostShareCO();
	public String isHtmlTitle="0";
	public String isHtmlDescription="0";
	public String isMathEquationTitle="0";
	public String isMathEquationDescription="0";
	public String totalReplies;
	public List<UserCO> profileImageOfLastLikerList= new ArrayList<UserCO>();
	public String categoryName;
	public String subjectName;
	public String isPremium;
	public String points;
	public String isScienceMathSubject;
	public String isOnlyForTutor="0";
	public String examName;
	public String mediumLanguageName;
	public String stageName;
	public String streamName;
	public String topicName;
	public String yearName;
	public String zoneName;
	public String isFullDescription="1";
	public String shareLink;
	public String hasUserFollowed="0";
	public SclPostArticlesCO sclPostArticlesCO= new SclPostArticlesCO();
	public SclPostLabelsCO sclPostLabelCO= new SclPostLabelsCO();
	public SclPostQuestionCO sclPostQuestionCO= new SclPostQuestionCO();
	public SclPostPollCO sclPostPollCO= new SclPostPollCO();
	public SclQuizCO sclQuizCO= new SclQuizCO();
	public UserCO userCO= new UserCO();
	public List<CmsTagsCO> cmsTagsCOList= new ArrayList<CmsTagsCO>();
	public List<CatCategoriesCO> catCategoriesCOList= new ArrayList<CatCategoriesCO>();
	public String pendingCommentCount;
	/**
	 * This is the only list without an initializer, so it is null on a post made by the
	 * no-argument constructor. writeTypedList and createTypedArrayList carry that null through a
	 * Parcel.
	 */
	public List<CatObjectCategoryRelationCO> catObjectCategoryRelationCOList;
    public SclPostCategoryRelationCO sclPostCategoryRelationCO= new SclPostCategoryRelationCO();
    public List<SclPostAttachmentsCO> sclPostAttachmentsCOList= new ArrayList<SclPostAttachmentsCO>();
    public SclPostCommentCO mostPopularCommentCO= new SclPostCommentCO();
    public ArrayList<ImageAsk> sclPostImageAskCOList= new ArrayList<ImageAsk>();
    /**
     * These are Boolean wrappers rather than primitives so that null survives the 0/1/2 byte
     * encoding used in the Parcel.
     */
    public Boolean isClickedOnce= false;
    public Boolean isBackClicked= false;
	public Boolean isVideoLoadedOnce=false;
	public Uri imageUri;
	public Boolean isPremiumUser;
	/**
	 * This field is not written by writeToParcel, so a post rebuilt from a Parcel always has it
	 * null.
	 */
	public File bitmapFilePath;
	public Boolean postForStudent=false;
	public String titleofPost;
	public String descriptionofPost;
	public ArrayList<SclPostAttachmentsCO> imageSliderAttachmentsCOList= new ArrayList<SclPostAttachmentsCO>();
	public SclPostAttachmentsCO sclVideoPostAttachmentsCO= new SclPostAttachmentsCO();
	public List<SclAndroidAdSliderCO> sclAndroidAdSliderCOList= new ArrayList<SclAndroidAdSliderCO>();
	public String unescapeTitle;
	public String unescapeDescription;
	public String unescapeMostPopularCommentTitle;
	public String postCreatedDateString;
	public Boolean isMostPopularCommentUserBlocked= false;
	public Boolean isPostViewSavedOnce= false;

	public SclPostCO() {
	}

	/**
	 * The read order here must mirror writeToParcel exactly. Parcelables are read with their class
	 * loader, and typed lists through their CREATOR.
	 */
	protected SclPostCO(Parcel in) {
		id = in.readString();
		type = in.readString();
		typeId = in.readString();
		slug = in.readString();
		userId = in.readString();
		defaultCategoryId = in.readString();
		status = in.readString();
		visibility = in.readString();
		totalLikes = in.readString();
		totalComments = in.readString();
		totalReplys = in.readString();
		totalShares = in.readString();
		totalViewed = in.readString();
		avgReadTime = in.readString();
		seoScore = in.readString();
		weightage = in.readString();
		language = in.readString();
		createdBy = in.readString();
		createdDate = in.readString();
		modifiedBy = in.readString();
		modifiedDate = in.readString();
		articleRevisionCreatedBy = in.readString();
		hasUserLiked = in.readString();
		fbShareCount = in.readString();
		popularComment = in.readString();
		senderNotificationStatus = in.readString();
		sclPostShareCO = in.readParcelable(SclPostShareCO.class.getClassLoader());
		isHtmlTitle = in.readString();
		isHtmlDescription = in.readString();
		isMathEquationTitle = in.readString();
		isMathEquationDescription = in.readString();
		totalReplies = in.readString();
		profileImageOfLastLikerList = in.createTypedArrayList(UserCO.CREATOR);
		categoryName = in.readString();
		subjectName = in.readString();
		isPremium = in.readString();
		points = in.readString();
		isScienceMathSubject = in.readString();
		isOnlyForTutor = in.readString();
		examName = in.readString();
		mediumLanguageName = in.readString();
		stageName = in.readString();
		streamName = in.readString();
		topicName = in.readString();
		yearName = in.readString();
		zoneName = in.readString();
		isFullDescription = in.readString();
		shareLink = in.readString();
		hasUserFollowed = in.readString();
		sclPostArticlesCO = in.readParcelable(SclPostArticlesCO.class.getClassLoader());
		sclPostLabelCO = in.readParcelable(SclPostLabelsCO.class.getClassLoader());
		sclPostQuestionCO = in.readParcelable(SclPostQuestionCO.class.getClassLoader());
		sclPostPollCO = in.readParcelable(SclPostPollCO.class.getClassLoader());
		sclQuizCO = in.readParcelable(SclQuizCO.class.getClassLoader());
		userCO = in.readParcelable(UserCO.class.getClassLoader());
		cmsTagsCOList = in.createTypedArrayList(CmsTagsCO.CREATOR);
		catCategoriesCOList = in.createTypedArrayList(CatCategoriesCO.CREATOR);
		pendingCommentCount = in.readString();
		catObjectCategoryRelationCOList = in.createTypedArrayList(CatObjectCategoryRelationCO.CREATOR);
		sclPostCategoryRelationCO = in.readParcelable(SclPostCategoryRelationCO.class.getClassLoader());
		sclPostAttachmentsCOList = in.createTypedArrayList(SclPostAttachmentsCO.CREATOR);
		mostPopularCommentCO = in.readParcelable(SclPostCommentCO.class.getClassLoader());
		sclPostImageAskCOList = in.createTypedArrayList(ImageAsk.CREATOR);
		byte tmpIsClickedOnce = in.readByte();
		// Decodes the byte written below: 0 gives null, 1 gives true, and any other value gives
		// false.
		isClickedOnce = tmpIsClickedOnce == 0 ? null : tmpIsClickedOnce == 1;
		byte tmpIsBackClicked = in.readByte();
		isBackClicked = tmpIsBackClicked == 0 ? null : tmpIsBackClicked == 1;
		byte tmpIsVideoLoadedOnce = in.readByte();
		isVideoLoadedOnce = tmpIsVideoLoadedOnce == 0 ? null : tmpIsVideoLoadedOnce == 1;
		imageUri = in.readParcelable(Uri.class.getClassLoader());
		byte tmpIsPremiumUser = in.readByte();
		isPremiumUser = tmpIsPremiumUser == 0 ? null : tmpIsPremiumUser == 1;
		byte tmpPostForStudent = in.readByte();
		postForStudent = tmpPostForStudent == 0 ? null : tmpPostForStudent == 1;
		titleofPost = in.readString();
		descriptionofPost = in.readString();
		imageSliderAttachmentsCOList = in.createTypedArrayList(SclPostAttachmentsCO.CREATOR);
		sclVideoPostAttachmentsCO = in.readParcelable(SclPostAttachmentsCO.class.getClassLoader());
		sclAndroidAdSliderCOList = in.createTypedArrayList(SclAndroidAdSliderCO.CREATOR);
		unescapeTitle = in.readString();
		unescapeDescription = in.readString();
		unescapeMostPopularCommentTitle = in.readString();
		postCreatedDateString = in.readString();
		byte tmpIsMostPopularCommentUserBlocked = in.readByte();
		isMostPopularCommentUserBlocked = tmpIsMostPopularCommentUserBlocked == 0 ? null : tmpIsMostPopularCommentUserBlocked == 1;
		byte tmpIsPostViewSavedOnce = in.readByte();
		isPostViewSavedOnce = tmpIsPostViewSavedOnce == 0 ? null : tmpIsPostViewSavedOnce == 1;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Every field except bitmapFilePath is written, in the order the Parcel constructor reads
		// them back.
		dest.writeString(id);
		dest.writeString(type);
		dest.writeString(typeId);
		dest.writeString(slug);
		dest.writeString(userId);
		dest.writeString(defaultCategoryId);
		dest.writeString(status);
		dest.writeString(visibility);
		dest.writeString(totalLikes);
		dest.writeString(totalComments);
		dest.writeString(totalReplys);
		dest.writeString(totalShares);
		dest.writeString(totalViewed);
		dest.writeString(avgReadTime);
		dest.writeString(seoScore);
		dest.writeString(weightage);
		dest.writeString(language);
		dest.writeString(createdBy);
		dest.writeString(createdDate);
		dest.writeString(modifiedBy);
		dest.writeString(modifiedDate);
		dest.writeString(articleRevisionCreatedBy);
		dest.writeString(hasUserLiked);
		dest.writeString(fbShareCount);
		dest.writeString(popularComment);
		dest.writeString(senderNotificationStatus);
		dest.writeParcelable(sclPostShareCO, flags);
		dest.writeString(isHtmlTitle);
		dest.writeString(isHtmlDescription);
		dest.writeString(isMathEquationTitle);
		dest.writeString(isMathEquationDescription);
		dest.writeString(totalReplies);
		dest.writeTypedList(profileImageOfLastLikerList);
		dest.writeString(categoryName);
		dest.writeString(subjectName);
		dest.writeString(isPremium);
		dest.writeString(points);
		dest.writeString(isScienceMathSubject);
		dest.writeString(isOnlyForTutor);
		dest.writeString(examName);
		dest.writeString(mediumLanguageName);
		dest.writeString(stageName);
		dest.writeString(streamName);
		dest.writeString(topicName);
		dest.writeString(yearName);
		dest.writeString(zoneName);
		dest.writeString(isFullDescription);
		dest.writeString(shareLink);
		dest.writeString(hasUserFollowed);
		dest.writeParcelable(sclPostArticlesCO, flags);
		dest.writeParcelable(sclPostLabelCO, flags);
		dest.writeParcelable(sclPostQuestionCO, flags);
		dest.writeParcelable(sclPostPollCO, flags);
		dest.writeParcelable(sclQuizCO, flags);
		dest.writeParcelable(userCO, flags);
		dest.writeTypedList(cmsTagsCOList);
		dest.writeTypedList(catCategoriesCOList);
		dest.writeString(pendingCommentCount);
		dest.writeTypedList(catObjectCategoryRelationCOList);
		dest.writeParcelable(sclPostCategoryRelationCO, flags);
		dest.writeTypedList(sclPostAttachmentsCOList);
		dest.writeParcelable(mostPopularCommentCO, flags);
		dest.writeTypedList(sclPostImageAskCOList);
		// Nullable Booleans are written as 0 = null, 1 = true, 2 = false
		dest.writeByte((byte) (isClickedOnce == null ? 0 : isClickedOnce ? 1 : 2));
		dest.writeByte((byte) (isBackClicked == null ? 0 : isBackClicked ? 1 : 2));
		dest.writeByte((byte) (isVideoLoadedOnce == null ? 0 : isVideoLoadedOnce ? 1 : 2));
		dest.writeParcelable(imageUri, flags);
		dest.writeByte((byte) (isPremiumUser == null ? 0 : isPremiumUser ? 1 : 2));
		dest.writeByte((byte) (postForStudent == null ? 0 : postForStudent ? 1 : 2));
		dest.writeString(titleofPost);
		dest.writeString(descriptionofPost);
		dest.writeTypedList(imageSliderAttachmentsCOList);
		dest.writeParcelable(sclVideoPostAttachmentsCO, flags);
		dest.writeTypedList(sclAndroidAdSliderCOList);
		dest.writeString(unescapeTitle);
		dest.writeString(unescapeDescription);
		dest.writeString(unescapeMostPopularCommentTitle);
		dest.writeString(postCreatedDateString);
		dest.writeByte((byte) (isMostPopularCommentUserBlocked == null ? 0 : isMostPopularCommentUserBlocked ? 1 : 2));
		dest.writeByte((byte) (isPostViewSavedOnce == null ? 0 : isPostViewSavedOnce ? 1 : 2));
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Creator<SclPostCO> CREATOR = new Creator<SclPostCO>() {
		@Override
		public SclPostCO createFromParcel(Parcel in) {
			return new SclPostCO(in);
		}

		@Override
		public SclPostCO[] newArray(int size) {
			return new SclPostCO[size];
		}
	};

	/**
	 * Because && binds tighter than ||, this requires a non-article type and an author id that
	 * equals the stored "id". It also requires either a poll, or a question whose questionStatus
	 * is empty. For example, an own "question" with empty status gives true, and an own "poll"
	 * gives true whatever its status. The type match ignores case, but the id match does not.
	 */
	public boolean canIEdit() {
		return !this.type.equalsIgnoreCase("ARTICLE") && this.userCO.id.equals(AppUtilities.readFromPref("id"))
				&& (this.type.equalsIgnoreCase("POLL") || this.type.equalsIgnoreCase("QUESTION")
						&& AppValidate.isEmpty(this.sclPostQuestionCO.questionStatus));
	}

	/**
	 * Any value other than "1", compared without case, counts as not following, and the default
	 * "0" does as well.
	 */
	public boolean isNotFollowing() {
		return !this.hasUserFollowed.equalsIgnoreCase("1");
	}

	/**
	 * The ternary returns true for case2 and case1 otherwise, which is the same as case2 || case1.
	 * For example, an own "poll" gives true, and an own "question" qualifies only while its
	 * questionStatus is empty. Only case1 checks that userCO.id is non-empty before comparing it.
	 */
	public boolean canIDelete() {
		boolean case1 = this.type.equalsIgnoreCase("QUESTION") && AppValidate.isEmpty(this.sclPostQuestionCO.questionStatus)
				&& AppValidate.isNotEmpty(userCO.id) && userCO.id.equals(AppUtilities.readFromPref("id"));
				
		boolean case2 = this.type.equalsIgnoreCase("POLL") && this.userCO.id.equals(AppUtilities.readFromPref("id"));
		
		return case2?true: case1;
	}

	/**
	 * Starts from the post author's blocked state. If the author is not blocked and the post
	 * shares another item (the share id is non-empty), the result becomes the shared item's user's
	 * blocked state instead.
	 */
	public Boolean isBlocked() {
		boolean isPFUserBlocked= this.userCO.isUserBlocked();
		/** For share content */
		if (!isPFUserBlocked) {
			if (AppValidate.isNotEmpty(this.sclPostShareCO.id)) {
				isPFUserBlocked= this.sclPostShareCO.userLightCO.isUserBlocked();
			}
		}
		return isPFUserBlocked;
	}

	/**
	 * Each DCP_VIDEO match, compared without case, overwrites sclVideoPostAttachmentsCO, so the
	 * last match wins. Only that one is removed from the list. For example, types [IMAGE,
	 * DCP_VIDEO, DCP_VIDEO] leave the third item in the video field and the list as [IMAGE,
	 * DCP_VIDEO]. When nothing matches, the video field keeps its previous value.
	 */
	public void separateVideoAttachmentCO() {
		if (!AppValidate.isEmpty(this.sclPostAttachmentsCOList) ) {
			int index=-1;
			for (int j=0;j<this.sclPostAttachmentsCOList.size();j++) {
				if (this.sclPostAttachmentsCOList.get(j).type.equalsIgnoreCase("DCP_VIDEO") ) {
					this.sclVideoPostAttachmentsCO= this.sclPostAttachmentsCOList.get(j);
					index= j;
				}
			}
			// Removing after the loop keeps the indexes stable while scanning.
			if (index != -1) {
				this.sclPostAttachmentsCOList.remove(index);
			}
		}
	}
	
	/**
	 * Appends the user returned by UserCO.getUserCOFromDB() only while the list has fewer than two
	 * entries. An empty list gains that user. A one-entry list gains the user only if that entry's
	 * id differs, ignoring case. Lists of two or more entries are left unchanged.
	 */
	public void attachImageOfLastLiker() {
		if (this.profileImageOfLastLikerList.size()<2) {
			if (this.profileImageOfLastLikerList.size()==1) {
				if (!this.profileImageOfLastLikerList.get(0).id.equalsIgnoreCase(UserCO.getUserCOFromDB().id)) {
					this.profileImageOfLastLikerList.add(UserCO.getUserCOFromDB());
				}
			}
			else {
				this.profileImageOfLastLikerList.add(UserCO.getUserCOFromDB()); 
			}
		}
	}
	
	/**
	 * Removes only the first entry whose id matches, ignoring case, that of the user returned by
	 * UserCO.getUserCOFromDB(). The break also stops the loop right after the list shifts.
	 */
	public void dettachImageOfLastLiker() {
		if (this.profileImageOfLastLikerList.size()>0) {
			for (int i=0;i<this.profileImageOfLastLikerList.size();i++) {
				if (this.profileImageOfLastLikerList.get(i).id.equalsIgnoreCase(UserCO.getUserCOFromDB().id)) {
					this.profileImageOfLastLikerList.remove(i);
					break;
				}
			}
		}
	}
	
	/**
	 * Reporting is allowed whenever the author id differs from the stored "id"; the comparison is
	 * case-sensitive.
	 */
	public boolean canIReport() {
		return !this.userCO.id.equals(AppUtilities.readFromPref("id"));
	}
	
	/**
	 * True only for a question, matched without case, whose questionStatus is empty and whose
	 * author is not the stored "id". This is the reverse of the ownership test in canIDelete.
	 */
	public boolean canINotifyWhenAnswered() {
		return this.type.equalsIgnoreCase("QUESTION") && AppValidate.isEmpty(this.sclPostQuestionCO.questionStatus)
				&& !this.userCO.id.equals(AppUtilities.readFromPref("id"));
	}

}

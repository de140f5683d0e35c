/*
 * Holds a user's notification preferences as fifteen strings and serialises them through Parcel.
 * The Parcel constructor, reached through CREATOR, reads each string in the order writeToParcel
 * writes it. Because every field is a String, reading in a different order would not fail; it
 * would silently move values into the wrong fields.
 */
package com.calsalio.android.co;

import android.os.Parcel;
import android.os.Parcelable;

public class UserNotificationSettingCO implements Parcelable{

	public String id;
	public String userId;
	/**
	 * Each preference below is held as a String, not a boolean, so its allowed values are set by
	 * whatever fills the object; this class does not check them.
	 */
	public String connectionsNewPost;
	public String commentOnPost;
	public String replyOnComment;
	public String emailNotification;
	public String smsNotification;
	public String pushNotification;
	public String notificationSound;
	public String modifiedDate;
	public String edMentorship;
	public String edNoticeBoard;
	public String edToppersTalk;
	public String edStudy;
	public String edTutors;
	
	public UserNotificationSettingCO(){
		
	}
	
	protected UserNotificationSettingCO(Parcel in) {
		id = in.readString();
		userId = in.readString();
		connectionsNewPost = in.readString();
		commentOnPost = in.readString();
		replyOnComment = in.readString();
		emailNotification = in.readString();
		smsNotification = in.readString();
		pushNotification = in.readString();
		notificationSound = in.readString();
		modifiedDate = in.readString();
		// The ed-prefixed preferences come after modifiedDate in both the write order and the read
		// order, and they must keep the same relative order in both.
		edMentorship = in.readString();
		edNoticeBoard = in.readString();
		edToppersTalk = in.readString();
		edStudy = in.readString();
		edTutors = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(id);
		dest.writeString(userId);
		dest.writeString(connectionsNewPost);
		dest.writeString(commentOnPost);
		dest.writeString(replyOnComment);
		dest.writeString(emailNotification);
		dest.writeString(smsNotification);
		dest.writeString(pushNotification);
		dest.writeString(notificationSound);
		dest.writeString(modifiedDate);
		dest.writeString(edMentorship);
		dest.writeString(edNoticeBoard);
		dest.writeString(edToppersTalk);
		dest.writeString(edStudy);
		dest.writeString(edTutors);
	}

	public static final Creator<UserNotificationSettingCO> CREATOR = new Creator<UserNotificationSettingCO>() {
		@Override
		public UserNotificationSettingCO createFromParcel(Parcel in) {
			return new UserNotificationSettingCO(in);
		}

		@Override
		public UserNotificationSettingCO[] newArray(int size) {
			return new UserNotificationSettingCO[size];
		}
	};
}

/*
 * Holds one notification record, including the receiving and source users as nested UserCO
 * objects, and serialises it through Parcel for transfer between Android components. saveInDB
 * builds a ContentValues of four columns through getContentValue and passes it to
 * AppDbUtilities.saveNotification. Only id, title, description and created_on are persisted that
 * way; the other fields live only in memory or in parcels. The Parcel constructor is reached
 * through CREATOR and reads fields in the order writeToParcel writes them.
 */
package com.calsalio.android.co;

import android.content.ContentValues;
import android.os.Parcel;
import android.os.Parcelable;

import com.calsalio.android.common.AppDbUtilities;

public class UserNotificationCO implements Parcelable{
	
	public String id;
	public String userId;
	public String fromUserId;
	public String title;
	public String status;
	public String refType;
	public String refTypeId;
	public String notifType;
	public String actionType;
	public String actionRefrenceData;
	public String createdOn;
	public String modifiedOn;
	public UserCO userCO;
	public String objectType;
	public String objectId;
	public String description;
	public UserCO sourceUserCO;
	public String readStatus;
	
	protected UserNotificationCO(Parcel in) {
		id = in.readString();
		userId = in.readString();
		fromUserId = in.readString();
		title = in.readString();
		status = in.readString();
		refType = in.readString();
		refTypeId = in.readString();
		notifType = in.readString();
		actionType = in.readString();
		actionRefrenceData = in.readString();
		createdOn = in.readString();
		modifiedOn = in.readString();
		// Both nested users are read with UserCO's class loader at the same slots writeToParcel
		// uses: userCO after modifiedOn, and sourceUserCO after description.
		userCO = in.readParcelable(UserCO.class.getClassLoader());
		objectType = in.readString();
		objectId = in.readString();
		description = in.readString();
		sourceUserCO = in.readParcelable(UserCO.class.getClassLoader());
		readStatus = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(id);
		dest.writeString(userId);
		dest.writeString(fromUserId);
		dest.writeString(title);
		dest.writeString(status);
		dest.writeString(refType);
		dest.writeString(refTypeId);
		dest.writeString(notifType);
		dest.writeString(actionType);
		dest.writeString(actionRefrenceData);
		dest.writeString(createdOn);
		dest.writeString(modifiedOn);
		dest.writeParcelable(userCO, flags);
		dest.writeString(objectType);
		dest.writeString(objectId);
		dest.writeString(description);
		dest.writeParcelable(sourceUserCO, flags);
		dest.writeString(readStatus);
	}

	public static final Creator<UserNotificationCO> CREATOR = new Creator<UserNotificationCO>() {
		@Override
		public UserNotificationCO createFromParcel(Parcel in) {
			return new UserNotificationCO(in);
		}

		@Override
		public UserNotificationCO[] newArray(int size) {
			return new UserNotificationCO[size];
		}
	};

	public void saveInDB() {
		ContentValues contentValue = getContentValue();
		AppDbUtilities.saveNotification(contentValue);
	}
	
	/**
	 * Maps fields to column names by hand, so createdOn is stored as created_on. A null field is
	 * put as a null value under its key rather than being left out.
	 */
	public ContentValues getContentValue() {
		ContentValues contentValue = new ContentValues();
		contentValue.put("id", this.id);
		contentValue.put("title", this.title);
		contentValue.put("description", this.description);
		contentValue.put("created_on", this.createdOn);
		
		return contentValue;
	}
	
	/**
	 * Delegates to userCO, so userCO must be set before this is called.
	 */
	public Boolean isBlocked(){
		return userCO.isUserBlocked();
	}
}

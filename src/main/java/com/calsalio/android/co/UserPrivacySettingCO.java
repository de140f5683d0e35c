/*
 * Holds a user's privacy settings as thirteen strings and serialises them through Parcel for
 * passing between Android components. The Parcel constructor, reached through CREATOR, reads each
 * field at the position where writeToParcel wrote it. Adding a setting therefore means inserting
 * it at the same place in both methods.
 */
package com.calsalio.android.co;

import android.os.Parcel;
import android.os.Parcelable;

public class UserPrivacySettingCO implements Parcelable{

	public String id;
	public String userId;
	/**
	 * Each setting is a String, and this class neither validates nor interprets its value.
	 */
	public String profilePage;
	public String posts;
	public String categories;
	public String purchasedProducts;
	public String connections;
	public String canViewMyEmail;
	public String canViewMyMobile;
	public String connectionRequest;
	public String searchByMobile;
	public String searchByEmail;
	public String modifiedDate;
	
	public UserPrivacySettingCO(){
		
	}
	
	protected UserPrivacySettingCO(Parcel in) {
		id = in.readString();
		userId = in.readString();
		profilePage = in.readString();
		posts = in.readString();
		categories = in.readString();
		purchasedProducts = in.readString();
		connections = in.readString();
		canViewMyEmail = in.readString();
		canViewMyMobile = in.readString();
		connectionRequest = in.readString();
		// searchByMobile comes before searchByEmail here and in writeToParcel. The two have the
		// same type, so swapping only one side would exchange their values without raising any
		// error.
		searchByMobile = in.readString();
		searchByEmail = in.readString();
		modifiedDate = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(id);
		dest.writeString(userId);
		dest.writeString(profilePage);
		dest.writeString(posts);
		dest.writeString(categories);
		dest.writeString(purchasedProducts);
		dest.writeString(connections);
		dest.writeString(canViewMyEmail);
		dest.writeString(canViewMyMobile);
		dest.writeString(connectionRequest);
		dest.writeString(searchByMobile);
		dest.writeString(searchByEmail);
		dest.writeString(modifiedDate);
	}

	public static final Creator<UserPrivacySettingCO> CREATOR = new Creator<UserPrivacySettingCO>() {
		@Override
		public UserPrivacySettingCO createFromParcel(Parcel in) {
			return new UserPrivacySettingCO(in);
		}

		@Override
		public UserPrivacySettingCO[] newArray(int size) {
			return new UserPrivacySettingCO[size];
		}
	};
}

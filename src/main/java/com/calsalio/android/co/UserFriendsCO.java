/*
 * Holds one friend link, made of five strings and an embedded UserCO, and serialises it through
 * Parcel. The constructor reads fields in the order writeToParcel writes them, with the nested
 * UserCO written last.
 */
package com.calsalio.android.co;

import android.os.Parcel;
import android.os.Parcelable;

public class UserFriendsCO implements Parcelable{

	public String id;
	public String userId;
	public String friendId;
	public String status;
	public String createdDate;
	public UserCO userCO;
	
	public UserFriendsCO(){
		
	}
	
	protected UserFriendsCO(Parcel in) {
		id = in.readString();
		userId = in.readString();
		friendId = in.readString();
		status = in.readString();
		createdDate = in.readString();
		// Uses UserCO's class loader so the nested object's class resolves on read. A null userCO
		// written with writeParcelable comes back as null.
		userCO = in.readParcelable(UserCO.class.getClassLoader());
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(id);
		dest.writeString(userId);
		dest.writeString(friendId);
		dest.writeString(status);
		dest.writeString(createdDate);
		dest.writeParcelable(userCO, flags);
	}

	public static final Creator<UserFriendsCO> CREATOR = new Creator<UserFriendsCO>() {
		@Override
		public UserFriendsCO createFromParcel(Parcel in) {
			return new UserFriendsCO(in);
		}

		@Override
		public UserFriendsCO[] newArray(int size) {
			return new UserFriendsCO[size];
		}
	};
}

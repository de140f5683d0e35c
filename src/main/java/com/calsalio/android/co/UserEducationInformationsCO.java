/*
 * Holds one education entry as eleven strings and flattens it into a Parcel so it can be passed
 * between Android components. The Parcel constructor, used by CREATOR, reads the strings in
 * exactly the order writeToParcel writes them. Null fields survive the round trip as null.
 */
package com.calsalio.android.co;

import android.os.Parcel;
import android.os.Parcelable;

public class UserEducationInformationsCO implements Parcelable{
	
	public String id;
	public String userId;
	public String education;
	public String boardUniversity;
	public String tenureTo;
	public String tenureFrom;
	public String fieldOfStudy;
	public String createdBy;
	public String createdDate;
	public String modifiedBy;
	public String modifiedDate;
	
	public UserEducationInformationsCO(){
		
	}

	protected UserEducationInformationsCO(Parcel in) {
		id = in.readString();
		userId = in.readString();
		education = in.readString();
		boardUniversity = in.readString();
		// tenureTo is read before tenureFrom because writeToParcel writes them in that order.
		// Swapping only one side would silently exchange the two values.
		tenureTo = in.readString();
		tenureFrom = in.readString();
		fieldOfStudy = in.readString();
		createdBy = in.readString();
		createdDate = in.readString();
		modifiedBy = in.readString();
		modifiedDate = in.readString();
	}

	@Override
	public int describeContents() {
		// Zero means no file descriptors are written.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(id);
		dest.writeString(userId);
		dest.writeString(education);
		dest.writeString(boardUniversity);
		dest.writeString(tenureTo);
		dest.writeString(tenureFrom);
		dest.writeString(fieldOfStudy);
		dest.writeString(createdBy);
		dest.writeString(createdDate);
		dest.writeString(modifiedBy);
		dest.writeString(modifiedDate);
	}

	public static final Creator<UserEducationInformationsCO> CREATOR = new Creator<UserEducationInformationsCO>() {
		@Override
		public UserEducationInformationsCO createFromParcel(Parcel in) {
			return new UserEducationInformationsCO(in);
		}

		@Override
		public UserEducationInformationsCO[] newArray(int size) {
			return new UserEducationInformationsCO[size];
		}
	};
}

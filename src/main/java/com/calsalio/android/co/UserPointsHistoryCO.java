/*
 * Holds one points-history entry as twelve strings and serialises it through Parcel. The
 * constructor used by CREATOR reads fields in exactly the order writeToParcel writes them.
 */
package com.calsalio.android.co;

import android.os.Parcel;
import android.os.Parcelable;

public class UserPointsHistoryCO implements Parcelable{

	public String id;
	public String userId;
	public String postId;
	public String questionId;
	public String questionType;
	/**
	 * points and newPoints are kept as text; nothing in this class parses, sums or range-checks
	 * them.
	 */
	public String points;
	public String pointType;
	public String transactionType;
	public String reason;
	public String createdOn;
	public String userGiftPointsId;
	public String newPoints;
	
	public UserPointsHistoryCO(){
		
	}
	
	/**
	 * A null string written by writeString reads back as null, so missing ids stay null after a
	 * round trip. Each read must sit at the same position as its matching write.
	 */
	protected UserPointsHistoryCO(Parcel in) {
		id = in.readString();
		userId = in.readString();
		postId = in.readString();
		questionId = in.readString();
		questionType = in.readString();
		points = in.readString();
		pointType = in.readString();
		transactionType = in.readString();
		reason = in.readString();
		createdOn = in.readString();
		userGiftPointsId = in.readString();
		newPoints = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(id);
		dest.writeString(userId);
		dest.writeString(postId);
		dest.writeString(questionId);
		dest.writeString(questionType);
		dest.writeString(points);
		dest.writeString(pointType);
		dest.writeString(transactionType);
		dest.writeString(reason);
		dest.writeString(createdOn);
		dest.writeString(userGiftPointsId);
		dest.writeString(newPoints);
	}

	public static final Creator<UserPointsHistoryCO> CREATOR = new Creator<UserPointsHistoryCO>() {
		@Override
		public UserPointsHistoryCO createFromParcel(Parcel in) {
			return new UserPointsHistoryCO(in);
		}

		@Override
		public UserPointsHistoryCO[] newArray(int size) {
			return new UserPointsHistoryCO[size];
		}
	};
}

/*
 * Holds one product review as eight strings and serialises it through Parcel. The constructor used
 * by CREATOR reads fields in the order writeToParcel writes them.
 */
package com.calsalio.android.co;

import android.os.Parcel;
import android.os.Parcelable;

public class UserProductReviewsCO implements Parcelable{

	public String id;
	public String productId;
	/**
	 * rate is kept as text, so no numeric range is enforced here.
	 */
	public String rate;
	public String review;
	public String createdBy;
	public String createdDate;
	public String modifiedBy;
	public String modifiedDate;
	
	public UserProductReviewsCO(){
		
	}
	
	protected UserProductReviewsCO(Parcel in) {
		id = in.readString();
		productId = in.readString();
		rate = in.readString();
		review = in.readString();
		createdBy = in.readString();
		createdDate = in.readString();
		modifiedBy = in.readString();
		modifiedDate = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(id);
		dest.writeString(productId);
		dest.writeString(rate);
		dest.writeString(review);
		dest.writeString(createdBy);
		dest.writeString(createdDate);
		dest.writeString(modifiedBy);
		dest.writeString(modifiedDate);
	}

	public static final Creator<UserProductReviewsCO> CREATOR = new Creator<UserProductReviewsCO>() {
		@Override
		public UserProductReviewsCO createFromParcel(Parcel in) {
			return new UserProductReviewsCO(in);
		}

		// Lets Parcel-based code allocate a typed array, for example when an array of reviews is
		// read back; each entry starts as null.
		@Override
		public UserProductReviewsCO[] newArray(int size) {
			return new UserProductReviewsCO[size];
		}
	};
}

/*
 * Represents a user profile as string fields carried inside an Android Parcel and rebuilt through
 * CREATOR. Besides parceling, it checks the user's id against the blocked-id collection from
 * UserCO and builds a display name from up to three name parts.
 */
package com.calsalio.android.eco;

import android.os.Parcel;
import android.os.Parcelable;

import com.calsalio.android.co.UserCO;
import com.calsalio.android.common.AppValidate;

public class UserECO implements Parcelable {
	public String	id;
	public String	email;
	public String	firstName;
	public String	middleName;
	public String	lastName;
	public String	profileImage;
	public String	mobile;
	public String	slug;
	public String	cityName;
	public String	stateName;
	/**
	 * The STUDENT default applies only to the no-argument constructor; a parceled instance takes
	 * whatever value was written, null included.
	 */
	public String	userType		= "STUDENT";
	public String	status;
	public String	tutorBadge;
	
	public UserECO()
	{
	}
	
	/**
	 * Reads thirteen strings in the order writeToParcel writes them.
	 */
	protected UserECO(Parcel in)
	{
		this.id = in.readString();
		this.email = in.readString();
		this.firstName = in.readString();
		this.middleName = in.readString();
		this.lastName = in.readString();
		this.profileImage = in.readString();
		this.mobile = in.readString();
		this.slug = in.readString();
		this.cityName = in.readString();
		this.stateName = in.readString();
		this.userType = in.readString();
		this.status = in.readString();
		this.tutorBadge = in.readString();
	}

	public boolean isUserBlocked() {
		Boolean	result	= false;
		
		// The answer comes entirely from whether this id appears in the collection returned by
		// UserCO.getBlockedUserIds.
		result = UserCO.getBlockedUserIds().contains(id);

		return result;
	}

	public static String getFullName(String firstName, String middleName, String lastName)
	{
		// Parts that fail AppValidate.isNotEmpty become empty strings while both separators stay,
		// then a single replace pass collapses the double space. For example, "Ana", null, "Lee"
		// gives "Ana  Lee" and then "Ana Lee". Edge spaces are not trimmed, so "Ana" alone yields
		// "Ana " and three missing parts yield a single space.
		String	result	= "";
		
		result += AppValidate.isNotEmpty(firstName) ? firstName : "";
		result += " ";
		result += AppValidate.isNotEmpty(middleName) ? middleName : "";
		result += " ";
		result += AppValidate.isNotEmpty(lastName) ? lastName : "";
		
		result = result.replace("  ", " ");
		
		return result;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeString(this.id);
		dest.writeString(this.email);
		dest.writeString(this.firstName);
        dest.writeString(this.middleName);
        dest.writeString(this.lastName);
        dest.writeString(this.profileImage);
        dest.writeString(this.mobile);
		dest.writeString(this.slug);
        dest.writeString(this.cityName);
        dest.writeString(this.stateName);
        dest.writeString(this.userType);
        dest.writeString(this.status);
        dest.writeString(this.tutorBadge);
	}
	
	@Override
	public int describeContents()
	{
		return 0;
	}
	
	public static final Creator<UserECO>	CREATOR	= new Creator<UserECO>()
													{
														@Override
														public UserECO createFromParcel(Parcel in)
														{
															return new UserECO(in);
														}

														@Override
														public UserECO[] newArray(int size)
                                                        {
															return new UserECO[size];
														}
													};
}

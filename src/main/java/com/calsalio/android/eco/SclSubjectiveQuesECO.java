/*
 * Holds a subjective question's id, title, description and answer count, and moves them through an
 * Android Parcel as four strings in a fixed order. The only constructor reads from a Parcel and is
 * protected, so outside the package and subclasses, instances come from CREATOR.
 */
package com.calsalio.android.eco;

import android.os.Parcel;
import android.os.Parcelable;

public class SclSubjectiveQuesECO implements Parcelable {
	public String	id;
	public String	title;
	public String	description;
	public String	totalAnswer;
	
	/**
	 * Any of the four fields may arrive null, since readString returns null when null was written.
	 */
	protected SclSubjectiveQuesECO(Parcel in)
	{
		this.id = in.readString();
		this.title = in.readString();
		this.description = in.readString();
		this.totalAnswer = in.readString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeString(this.id);
		dest.writeString(this.title);
		dest.writeString(this.description);
		dest.writeString(this.totalAnswer);
    }
	
	@Override
	public int describeContents()
	{
		return 0;
	}
	
	public static final Creator<SclSubjectiveQuesECO> CREATOR	= new Creator<SclSubjectiveQuesECO>()
																{
																	@Override
																	public SclSubjectiveQuesECO createFromParcel(Parcel in)
																	{
																		return new SclSubjectiveQuesECO(in);
																	}
													
																	@Override
																	public SclSubjectiveQuesECO[] newArray(int size)
                                                                    {
																		return new SclSubjectiveQuesECO[size];
																	}
																};
}

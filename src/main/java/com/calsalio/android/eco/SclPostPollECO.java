/*
 * Carries a poll post with its vote count, the current user's poll option record and the option
 * list, packed into an Android Parcel and rebuilt through CREATOR. Reads mirror writes one for
 * one, so a new field has to be added at the same position in both methods.
 */
package com.calsalio.android.eco;

import android.os.Parcel;
import android.os.Parcelable;

import com.calsalio.android.co.SclPollOptionCO;
import com.calsalio.android.co.SclUserPollOptionCO;

import java.util.ArrayList;
import java.util.List;

public class SclPostPollECO implements Parcelable {
    public String  id;
    public String  title;
    public String  description			= "";
    public String  totalVotes;
	public SclUserPollOptionCO		sclUserPollOptionCO;

	/**
	 * This empty list only serves the no-argument constructor. The Parcel constructor overwrites
	 * it, and a null list written by writeTypedList comes back as null, not as an empty list.
	 */
	public List<SclPollOptionCO>	sclPollOptionCOList		= new ArrayList<>();

	public SclPostPollECO() {
	}
	
	protected SclPostPollECO(Parcel in)
	{
		this.id = in.readString();
		this.title = in.readString();
        this.description = in.readString();
		this.totalVotes = in.readString();
        this.sclUserPollOptionCO = in.readParcelable(SclUserPollOptionCO.class.getClassLoader());
		this.sclPollOptionCOList = in.createTypedArrayList(SclPollOptionCO.CREATOR);
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeString(this.id);
		dest.writeString(this.title);
        dest.writeString(this.description);
		dest.writeString(this.totalVotes);
        dest.writeParcelable(this.sclUserPollOptionCO, flags);
		dest.writeTypedList(this.sclPollOptionCOList);
    }
	
	@Override
	public int describeContents()
	{
		return 0;
	}
	
	public static final Creator<SclPostPollECO> CREATOR = new Creator<SclPostPollECO>()
														 {
															 @Override
															 public SclPostPollECO createFromParcel(Parcel in)
															 {
																 return new SclPostPollECO(in);
															 }
	
															 @Override
															 public SclPostPollECO[] newArray(int size)
															 {
																 return new SclPostPollECO[size];
															 }
														 };
}

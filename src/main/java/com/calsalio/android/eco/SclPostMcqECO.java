/*
 * Holds a multiple-choice post (title, description, attempt count, the current user's option
 * record and the option list) and converts it to an Android Parcel and back. writeToParcel and the
 * Parcel constructor must keep the same field order, because Parcel values carry no names. CREATOR
 * is the entry point the platform calls to rebuild an instance.
 */
package com.calsalio.android.eco;

import android.os.Parcel;
import android.os.Parcelable;

import com.calsalio.android.co.SclMcqOptionCO;
import com.calsalio.android.co.SclUserMcqOptionCO;

import java.util.ArrayList;
import java.util.List;

public class SclPostMcqECO implements Parcelable {
    public String                  id;
    public String                  title;
    public String                  description			= "";
    public String                  totalAttempts;
	public SclUserMcqOptionCO		sclUserMcqOptionCO;
    public List<SclMcqOptionCO>	sclMcqOptionCOList;
	
	public SclPostMcqECO()
	{
		// The no-argument constructor starts with a non-null option record and an empty list, so
		// callers can fill them without null checks. The Parcel constructor replaces both with
		// whatever was written, which may include null.
		this.sclUserMcqOptionCO = new SclUserMcqOptionCO();
		this.sclMcqOptionCOList = new ArrayList<>();
	}
	
	protected SclPostMcqECO(Parcel in)
	{
		this.id = in.readString();
		this.title = in.readString();
        this.description = in.readString();
		this.totalAttempts = in.readString();
        this.sclUserMcqOptionCO = in.readParcelable(SclUserMcqOptionCO.class.getClassLoader());
		this.sclMcqOptionCOList = in.createTypedArrayList(SclMcqOptionCO.CREATOR);
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeString(this.id);
		dest.writeString(this.title);
        dest.writeString(this.description);
		dest.writeString(this.totalAttempts);
        dest.writeParcelable(this.sclUserMcqOptionCO, flags);
		dest.writeTypedList(this.sclMcqOptionCOList);
    }
	
	@Override
	public int describeContents()
	{
		return 0;
	}
	
	public static final Creator<SclPostMcqECO> CREATOR = new Creator<SclPostMcqECO>()
														 {
															 @Override
															 public SclPostMcqECO createFromParcel(Parcel in)
															 {
																 return new SclPostMcqECO(in);
															 }
	
															 @Override
															 public SclPostMcqECO[] newArray(int size)
															 {
																 return new SclPostMcqECO[size];
															 }
														 };
}

/*
 * Describes a posted question as string fields such as ids, status flags and timing values, plus
 * two optional nested parts: a subjective body and a multiple-choice body. writeToParcel emits
 * eighteen strings and then the two nested parcelables, and the Parcel constructor consumes them
 * in exactly that order. Either nested part may be null, and writeParcelable and readParcelable
 * carry that null through the round trip.
 */
package com.calsalio.android.eco;

import android.os.Parcel;
import android.os.Parcelable;

public class SclPostQuestionECO implements Parcelable {
    public String              id;
    public String              type;
    public String              typeId;
    public String              orgId;
    public String              categorId;
    public String              subjectId;
    public String              firstFilterType;
    public String              firstFilterId;
    public String              points;
    /**
     * Flags such as this one are stored as strings and pass through the Parcel untouched; nothing
     * in this class converts them to booleans.
     */
    public String              isPremium;
    public String              claimedBy;
    public String              tat;
    public String              questionStatus;
    public String              isOrgGaveup;
    public String              isResolvedInTat;
    public String              isAnsweredByStudent;
    public String              isAnsweredByClaimer;
    public String              claimerTimeToAnswer;

	/**
	 * Both nested parts default to null, so a question built with the no-argument constructor has
	 * neither body until one is assigned.
	 */
	public SclSubjectiveQuesECO	sclSubjectiveQuesECO	= null;
    public SclPostMcqECO         sclPostMcqECO           = null;

	public SclPostQuestionECO()
	{
	}

	protected SclPostQuestionECO(Parcel in)
    {
		this.id = in.readString();
		this.type = in.readString();
		this.typeId = in.readString();
		this.orgId = in.readString();
		this.categorId = in.readString();
		this.subjectId = in.readString();
		this.firstFilterType = in.readString();
		this.firstFilterId = in.readString();
		this.points = in.readString();
		this.isPremium = in.readString();
        this.claimedBy = in.readString();
		this.tat = in.readString();
        this.questionStatus = in.readString();
		this.isOrgGaveup = in.readString();
		this.isResolvedInTat = in.readString();
		this.isAnsweredByStudent = in.readString();
		this.isAnsweredByClaimer = in.readString();
		this.claimerTimeToAnswer = in.readString();
		// Each nested read passes its own type's class loader so the Parcel can instantiate that
		// type. Swapping these two reads without swapping the matching writes would give each
		// field an object of the other type.
		this.sclSubjectiveQuesECO = in.readParcelable(SclSubjectiveQuesECO.class.getClassLoader());
		this.sclPostMcqECO = in.readParcelable(SclPostMcqECO.class.getClassLoader());
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
    {
		dest.writeString(this.id);
		dest.writeString(this.type);
		dest.writeString(this.typeId);
        dest.writeString(this.orgId);
        dest.writeString(this.categorId);
        dest.writeString(this.subjectId);
		dest.writeString(this.firstFilterType);
		dest.writeString(this.firstFilterId);
        dest.writeString(this.points);
        dest.writeString(this.isPremium);
		dest.writeString(this.claimedBy);
        dest.writeString(this.tat);
        dest.writeString(this.questionStatus);
        dest.writeString(this.isOrgGaveup);
		dest.writeString(this.isResolvedInTat);
		dest.writeString(this.isAnsweredByStudent);
		dest.writeString(this.isAnsweredByClaimer);
		dest.writeString(this.claimerTimeToAnswer);
		dest.writeParcelable(this.sclSubjectiveQuesECO, flags);
		dest.writeParcelable(this.sclPostMcqECO, flags);
	}
	
	@Override
	public int describeContents()
    {
		return 0;
	}
	
	public static final Creator<SclPostQuestionECO>	CREATOR	= new Creator<SclPostQuestionECO>()
															   {
																   @Override
																   public SclPostQuestionECO createFromParcel(Parcel in)
																   {
																	   return new SclPostQuestionECO(in);
																   }
						
																   @Override
																   public SclPostQuestionECO[] newArray(int size)
                                                                   {
																	   return new SclPostQuestionECO[size];
																   }
															   };
}

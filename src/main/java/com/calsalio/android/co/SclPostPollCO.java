/*
 * Models a poll on a post: title, description, vote total, the current user's chosen option, the
 * list of options, tags, option values A to D with their texts, and the selected option and
 * answer. It crosses component boundaries as a Parcelable; writeToParcel and the protected
 * constructor must agree on one field order, and the nested single object and option list are
 * rebuilt by their own classes' Parcel code.
 */
package com.calsalio.android.co;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class SclPostPollCO implements Parcelable {

    /** Primary key */
    public String id;

    public String title;

    public String description="";

    public String totalVotes;

    /**
     * Never null on a new object, but readParcelable returns null if null was written, so
     * unparcelled copies may lack it.
     */
    public SclUserPollOptionCO sclUserPollOptionCO = new SclUserPollOptionCO();

    public List<SclPollOptionCO> sclPollOptionCOList = new ArrayList<>();

    public String selectedOption;

    /**
     * Starts empty for new objects; a tag list written as null comes back null rather than empty.
     */
    public List<String> tagList = new ArrayList<>();

    public String optionA;
    public String optionB;
    public String optionC;
    public String optionD;
    public String selectedAnswer;

    public String optionAText;
    public String optionBText;
    public String optionCText;
    public String optionDText;

    public SclPostPollCO() {
    }
    /**
     * Reads in writeToParcel's order: the nested user option comes back through readParcelable
     * with its class loader, then the option list via its CREATOR, then the tags, then the plain
     * strings; a mismatch on either side corrupts every later field.
     */
    protected SclPostPollCO(Parcel in) {
        id = in.readString();
        title = in.readString();
        description = in.readString();
        totalVotes = in.readString();
        sclUserPollOptionCO = in.readParcelable(SclUserPollOptionCO.class.getClassLoader());
        sclPollOptionCOList = in.createTypedArrayList(SclPollOptionCO.CREATOR);
        tagList = in.createStringArrayList();
        selectedOption = in.readString();
        optionA = in.readString();
        optionB = in.readString();
        optionC = in.readString();
        optionD = in.readString();
        selectedAnswer = in.readString();
        optionAText = in.readString();
        optionBText = in.readString();
        optionCText = in.readString();
        optionDText = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(totalVotes);
        // Writes the class name with the object so readParcelable can find the matching CREATOR;
        // flags are passed on unchanged.
        dest.writeParcelable(sclUserPollOptionCO, flags);
        dest.writeTypedList(sclPollOptionCOList);
        dest.writeStringList(tagList);
        dest.writeString(selectedOption);
        dest.writeString(optionA);
        dest.writeString(optionB);
        dest.writeString(optionC);
        dest.writeString(optionD);
        dest.writeString(selectedAnswer);
        dest.writeString(optionAText);
        dest.writeString(optionBText);
        dest.writeString(optionCText);
        dest.writeString(optionDText);
    }

    /**
     * Used by Parcel to rebuild polls and arrays of polls.
     */
    public static final Creator<SclPostPollCO> CREATOR = new Creator<SclPostPollCO>() {
        @Override
        public SclPostPollCO createFromParcel(Parcel in) {
            return new SclPostPollCO(in);
        }

        @Override
        public SclPostPollCO[] newArray(int size) {
            return new SclPostPollCO[size];
        }
    };
}

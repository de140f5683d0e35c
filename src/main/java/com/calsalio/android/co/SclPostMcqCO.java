/*
 * Models a multiple-choice question attached to a post: title, description, attempt count, the
 * available options, the user's option picks, the selected option and answer, and text for options
 * A to D. It is a Parcelable whose writeToParcel and protected constructor share one fixed field
 * order, with both lists carried as typed lists rebuilt through their element classes' CREATORs.
 */
package com.calsalio.android.co;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class SclPostMcqCO implements Parcelable {

    /** Primary key */
    public String id;

    public String title;

    /**
     * Empty rather than null for new objects; after unparcelling it holds the written value, which
     * may be null.
     */
    public String description="";

    public String totalAttempts;

    /**
     * Both lists start empty for new objects; a list written as null is read back as null, not
     * empty.
     */
    public List<SclUserMcqOptionCO> sclUserMcqOptionCOList = new ArrayList<>();

    public List<SclMcqOptionCO> sclMcqOptionCOList = new ArrayList<>();

    public String selectedOption;

    public String selectedAnswer;

    public String optionAText;
    public String optionBText;
    public String optionCText;
    public String optionDText;


    public SclPostMcqCO() {
    }

    /**
     * The two typed lists sit between totalAttempts and selectedOption in both this reader and
     * writeToParcel; moving either call on one side only throws off everything after it.
     */
    protected SclPostMcqCO(Parcel in) {
        id = in.readString();
        title = in.readString();
        description = in.readString();
        totalAttempts = in.readString();
        sclUserMcqOptionCOList = in.createTypedArrayList(SclUserMcqOptionCO.CREATOR);
        sclMcqOptionCOList = in.createTypedArrayList(SclMcqOptionCO.CREATOR);
        selectedOption = in.readString();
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
        dest.writeString(totalAttempts);
        dest.writeTypedList(sclUserMcqOptionCOList);
        dest.writeTypedList(sclMcqOptionCOList);
        dest.writeString(selectedOption);
        dest.writeString(selectedAnswer);
        dest.writeString(optionAText);
        dest.writeString(optionBText);
        dest.writeString(optionCText);
        dest.writeString(optionDText);
    }

    /**
     * Lets Parcel, including readParcelable calls in objects that contain an MCQ, recreate this
     * object and arrays of it.
     */
    public static final Creator<SclPostMcqCO> CREATOR = new Creator<SclPostMcqCO>() {
        @Override
        public SclPostMcqCO createFromParcel(Parcel in) {
            return new SclPostMcqCO(in);
        }

        @Override
        public SclPostMcqCO[] newArray(int size) {
            return new SclPostMcqCO[size];
        }
    };
}

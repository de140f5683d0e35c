/*
 * Holds one poll option (description, vote total, bullet title and sequence as strings) plus an
 * isSelected flag. It is parcelled as seven values in one fixed order.
 */
package com.calsalio.android.co;

import android.os.Parcel;
import android.os.Parcelable;

public class SclPollOptionCO implements Parcelable {


    /**
     * Parcelled last, after sequence, though declared first; the constructor and writeToParcel
     * must keep that same order.
     */
    public boolean isSelected = false;

    // id
    public String id;

    // pollid
    public String pollId;

    // description
    public String description;

    // total votes
    public String totalVotes;

    // bullet title
    public String bulletTitle;

    // sequence
    public String sequence;

    public SclPollOptionCO() {

    }


    protected SclPollOptionCO(Parcel in) {
        id = in.readString();
        pollId = in.readString();
        description = in.readString();
        totalVotes = in.readString();
        bulletTitle = in.readString();
        sequence = in.readString();
        // Any non-zero byte reads as true; writeToParcel only writes 1 or 0.
        isSelected = in.readByte() != 0;
    }

    public static final Creator<SclPollOptionCO> CREATOR = new Creator<SclPollOptionCO>() {
        @Override
        public SclPollOptionCO createFromParcel(Parcel in) {
            return new SclPollOptionCO(in);
        }

        @Override
        public SclPollOptionCO[] newArray(int size) {
            return new SclPollOptionCO[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(pollId);
        dest.writeString(description);
        // The vote total goes over as text, so it arrives exactly as it was set, including null.
        dest.writeString(totalVotes);
        dest.writeString(bulletTitle);
        dest.writeString(sequence);
        dest.writeByte((byte) (isSelected ? 1 : 0));
    }
}

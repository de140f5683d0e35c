/*
 * Holds one option of a multiple-choice question (text, order, correctness and attempt count as
 * strings) plus an isSelected flag. It parcels all eight values in one fixed order.
 */
package com.calsalio.android.co;

import android.os.Parcel;
import android.os.Parcelable;

public class SclMcqOptionCO implements Parcelable {

    /**
     * Declared first but parcelled last, after totalAttempts; the constructor and writeToParcel
     * must agree on the parcel order, not the declaration order.
     */
    public boolean isSelected = false;

    // id of option
    public String id;

    // mcqId of option
    public String mcqId;

    // bulleted title of option
    public String bulletTitle;

    // description
    public String description;

    // sequence
    public String sequence;

    // is correct status
    public String isCorrect;

    // total attempts
    public String totalAttempts;

    /**
     * Leaves isSelected false and every string null.
     */
    public SclMcqOptionCO() {

    }

    protected SclMcqOptionCO(Parcel in) {
        id = in.readString();
        mcqId = in.readString();
        bulletTitle = in.readString();
        description = in.readString();
        sequence = in.readString();
        isCorrect = in.readString();
        totalAttempts = in.readString();
        // Written as 1 or 0; any non-zero byte reads back as true.
        isSelected = in.readByte() != 0;
    }

    public static final Creator<SclMcqOptionCO> CREATOR = new Creator<SclMcqOptionCO>() {
        @Override
        public SclMcqOptionCO createFromParcel(Parcel in) {
            return new SclMcqOptionCO(in);
        }

        @Override
        public SclMcqOptionCO[] newArray(int size) {
            return new SclMcqOptionCO[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(mcqId);
        dest.writeString(bulletTitle);
        dest.writeString(description);
        dest.writeString(sequence);
        dest.writeString(isCorrect);
        dest.writeString(totalAttempts);
        dest.writeByte((byte) (isSelected ? 1 : 0));
    }
}

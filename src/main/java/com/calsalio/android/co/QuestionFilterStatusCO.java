/*
 * Holds one status option of a question filter (id, title, code and a nullable selection flag) and
 * parcels it, so QuestionFilterCO can rebuild its status list through CREATOR.
 */
package com.calsalio.android.co;

import android.os.Parcel;
import android.os.Parcelable;

public class QuestionFilterStatusCO implements Parcelable {

    public String id;
    public String title;
    public String code;
    public Boolean isSelected;

    protected QuestionFilterStatusCO(Parcel in) {
        id = in.readString();
        title = in.readString();
        code = in.readString();
        // 0 = null, 1 = true, 2 = false
        byte tmpIsSelected = in.readByte();
        isSelected = tmpIsSelected == 0 ? null : tmpIsSelected == 1;
    }

    public static final Creator<QuestionFilterStatusCO> CREATOR = new Creator<QuestionFilterStatusCO>() {
        @Override
        public QuestionFilterStatusCO createFromParcel(Parcel in) {
            return new QuestionFilterStatusCO(in);
        }

        @Override
        public QuestionFilterStatusCO[] newArray(int size) {
            return new QuestionFilterStatusCO[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(code);
        // Example: isSelected = Boolean.FALSE writes 2, and the constructor reads 2 as neither 0
        // nor 1, giving false; null writes 0 and reads back as null.
        dest.writeByte((byte) (isSelected == null ? 0 : isSelected ? 1 : 2));
    }

}

/*
 * Holds one filter type option as three strings and parcels them, so QuestionFilterCO can rebuild
 * its type list through CREATOR.
 */
package com.calsalio.android.co;

import android.os.Parcel;
import android.os.Parcelable;

public class QuestionFilterTypesCO implements Parcelable {

    public String id;
    public String title;
    public String code;

    protected QuestionFilterTypesCO(Parcel in) {
        id = in.readString();
        title = in.readString();
        code = in.readString();
    }

    public static final Creator<QuestionFilterTypesCO> CREATOR = new Creator<QuestionFilterTypesCO>() {
        @Override
        public QuestionFilterTypesCO createFromParcel(Parcel in) {
            return new QuestionFilterTypesCO(in);
        }

        @Override
        public QuestionFilterTypesCO[] newArray(int size) {
            return new QuestionFilterTypesCO[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes id, title and code in the order the Parcel constructor reads them; a null string
        // is written and read back as null.
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(code);
    }
}

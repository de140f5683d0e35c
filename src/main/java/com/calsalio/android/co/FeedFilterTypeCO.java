/*
 * Describes one selectable filter option with three strings and two nullable Boolean flags. The
 * flags are parcelled as single tri-state bytes, so null survives a round trip alongside true and
 * false.
 */
package com.calsalio.android.co;

import android.os.Parcel;
import android.os.Parcelable;

public class FeedFilterTypeCO implements Parcelable{

    public String id, title, code;
    /**
     * These are boxed Booleans, so each flag can be null as well as true or false.
     */
    public Boolean isSelected, isLabelPost;

    protected FeedFilterTypeCO(Parcel in) {
        id = in.readString();
        title = in.readString();
        code = in.readString();
        byte tmpIsSelected = in.readByte();
        // Decodes 0 as null, 1 as true, and any other value as false. For example, a byte of 2
        // written for false gives 2 == 1, which is false.
        isSelected = tmpIsSelected == 0 ? null : tmpIsSelected == 1;
        byte tmpIsLabelPost = in.readByte();
        isLabelPost = tmpIsLabelPost == 0 ? null : tmpIsLabelPost == 1;
    }

    public static final Creator<FeedFilterTypeCO> CREATOR = new Creator<FeedFilterTypeCO>() {
        @Override
        public FeedFilterTypeCO createFromParcel(Parcel in) {
            return new FeedFilterTypeCO(in);
        }

        @Override
        public FeedFilterTypeCO[] newArray(int size) {
            return new FeedFilterTypeCO[size];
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
        // Encodes null as 0, true as 1 and false as 2. Example: isSelected = false writes 2, and
        // the constructor turns that back into false.
        dest.writeByte((byte) (isSelected == null ? 0 : isSelected ? 1 : 2));
        dest.writeByte((byte) (isLabelPost == null ? 0 : isLabelPost ? 1 : 2));
    }
}

/*
 * Describes a post label: its name, title, short and long descriptions, featured image, a video id
 * and a view type, all as strings. As a Parcelable it is flattened by writeToParcel and rebuilt
 * through CREATOR and the protected constructor, which must read the eight fields in the same
 * order they are written.
 */
package com.calsalio.android.co;

import android.os.Parcel;
import android.os.Parcelable;

public class SclPostLabelsCO implements Parcelable {

    /** Primary key */
    public String id;

    public String labelName;

    public String title;

    public String shortDescription;

    public String description;

    public String featuredImage;

    public String dcpVideoId;

    public String viewType;

    public SclPostLabelsCO() {
    }

    /**
     * Reads the same eight strings in the order writeToParcel writes them; a field added to one
     * side only shifts every later value.
     */
    protected SclPostLabelsCO(Parcel in) {
        id = in.readString();
        labelName = in.readString();
        title = in.readString();
        shortDescription = in.readString();
        description = in.readString();
        featuredImage = in.readString();
        dcpVideoId = in.readString();
        viewType = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(labelName);
        dest.writeString(title);
        dest.writeString(shortDescription);
        dest.writeString(description);
        dest.writeString(featuredImage);
        dest.writeString(dcpVideoId);
        dest.writeString(viewType);
    }

    /**
     * Parcel calls this to create single labels and typed arrays of them.
     */
    public static final Creator<SclPostLabelsCO> CREATOR = new Creator<SclPostLabelsCO>() {
        @Override
        public SclPostLabelsCO createFromParcel(Parcel in) {
            return new SclPostLabelsCO(in);
        }

        @Override
        public SclPostLabelsCO[] newArray(int size) {
            return new SclPostLabelsCO[size];
        }
    };
}

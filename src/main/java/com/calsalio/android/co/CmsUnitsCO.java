/*
 * A parcelable unit with an id, a title and a list of attachment links, nested inside
 * CmsSectionsCO. Its list flattens each CmsUnitAttachmentsCO, which in turn flattens its library
 * attachment and chunks.
 */
package com.calsalio.android.co;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class CmsUnitsCO implements Parcelable
{
    public String id;
    public String title;
    public List<CmsUnitAttachmentsCO> cmsUnitAttachmentsCOList;


    public static final Creator<CmsUnitsCO> CREATOR = new Creator<CmsUnitsCO>() {
        @Override
        public CmsUnitsCO createFromParcel(Parcel in) {
            return new CmsUnitsCO(in);
        }

        @Override
        public CmsUnitsCO[] newArray(int size) {
            return new CmsUnitsCO[size];
        }
    };

    /**
     * Starts with an empty list so that hand-built units can add attachments at once; unparcelling
     * instead takes whatever list was written, including null.
     */
    public CmsUnitsCO() {
        cmsUnitAttachmentsCOList = new ArrayList<>();
    }

    protected CmsUnitsCO(Parcel in) {
        id = in.readString();
        title = in.readString();
        cmsUnitAttachmentsCOList = in.createTypedArrayList(CmsUnitAttachmentsCO.CREATOR);
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeTypedList(cmsUnitAttachmentsCOList);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}

/*
 * Bundles one SclPostCO with a list of SclAndroidAdSliderCO items and parcels both. The post goes
 * through writeParcelable and the list through the typed-list calls, using each element's CREATOR.
 */
package com.calsalio.android.co;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class FeedCO implements Parcelable {

    public SclPostCO sclPostCO;
    /**
     * Starts as an empty list for directly built objects. The Parcel constructor replaces it, and
     * it becomes null if a null list was written.
     */
    public List<SclAndroidAdSliderCO> sclAndroidAdSliderCOList = new ArrayList<>();

    protected FeedCO(Parcel in) {
        sclPostCO = in.readParcelable(SclPostCO.class.getClassLoader());
        // createTypedArrayList pairs with writeTypedList. It rebuilds each element through
        // SclAndroidAdSliderCO.CREATOR in written order.
        sclAndroidAdSliderCOList = in.createTypedArrayList(SclAndroidAdSliderCO.CREATOR);
    }

    public static final Creator<FeedCO> CREATOR = new Creator<FeedCO>() {
        @Override
        public FeedCO createFromParcel(Parcel in) {
            return new FeedCO(in);
        }

        @Override
        public FeedCO[] newArray(int size) {
            return new FeedCO[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(sclPostCO, flags);
        dest.writeTypedList(sclAndroidAdSliderCOList);
    }
}

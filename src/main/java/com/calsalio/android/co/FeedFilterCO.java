/*
 * Wraps a list of FeedFilterTypeCO choices. It moves the list through a Parcel and also keeps it
 * across sessions as Gson JSON in preferences. All three preference methods use the key
 * FEED_FILTER_CO: save overwrites it, get parses it back, and delete removes it.
 */
package com.calsalio.android.co;

import android.os.Parcel;
import android.os.Parcelable;

import com.calsalio.android.common.AppController;
import com.calsalio.android.common.AppUtilities;

import java.util.List;

public class FeedFilterCO implements Parcelable {

    public List<FeedFilterTypeCO> feedFilterTypeCOList;

    protected FeedFilterCO(Parcel in) {
        feedFilterTypeCOList = in.createTypedArrayList(FeedFilterTypeCO.CREATOR);
    }

    public static final Creator<FeedFilterCO> CREATOR = new Creator<FeedFilterCO>() {
        @Override
        public FeedFilterCO createFromParcel(Parcel in) {
            return new FeedFilterCO(in);
        }

        @Override
        public FeedFilterCO[] newArray(int size) {
            return new FeedFilterCO[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(feedFilterTypeCOList);
    }

    /**
     * Serializes the whole object, including the nested list, with the shared Gson instance. The
     * stored entry is replaced each time.
     */
    public static void saveFeedFilterToPrefernce(FeedFilterCO filterCO) {
        String json = AppController.gson.toJson(filterCO);
        AppUtilities.writeToPref("FEED_FILTER_CO", json);
    }

    /**
     * If readFromPref yields null or empty text, Gson returns null, so callers must handle a
     * missing filter. Fields absent from the JSON stay at their Java defaults.
     */
    public static FeedFilterCO getFeedFilterCOFromPrefernce() {
        String json = AppUtilities.readFromPref("FEED_FILTER_CO");
        return AppController.gson.fromJson(json, FeedFilterCO.class);
    }

    /**
     * Removes the same key that save and get use.
     */
    public static void deleteFeedFilterCOFromPrefernce() {
        AppUtilities.removeFromPref("FEED_FILTER_CO");
    }
}

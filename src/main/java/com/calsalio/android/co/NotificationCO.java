/*
 * Holds one notification as four strings and moves it between the local database, through
 * AppDbUtilities, and Android parcels. getContentValue writes and the Cursor constructor reads the
 * same column keys id, title, description and created_on, so those keys must change together. The
 * Parcel constructor must read fields in the order writeToParcel writes them.
 */
package com.calsalio.android.co;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import com.calsalio.android.common.AppDbUtilities;

import java.util.ArrayList;
import java.util.Comparator;

public class NotificationCO implements Parcelable{
    public String id,title,description,createdOn;

    public NotificationCO(){

    }

    public static ArrayList<NotificationCO> getAll(){
        return AppDbUtilities.getNotificationCOList();
    }

    public void saveInDB(){
        AppDbUtilities.saveNotification(getContentValue());
    }

    public void deleteFromDB(){
        AppDbUtilities.deleteNotification(id);
    }

    /**
     * Clears every stored notification; no field of this instance is used.
     */
    public void deleteAll(){
        AppDbUtilities.deleteAllNotifications();
    }

    public ContentValues getContentValue() {
        ContentValues cv = new ContentValues();
        cv.put("id",id);
        cv.put("title",title);
        cv.put("description",description);
        cv.put("created_on",createdOn);
        return cv;
    }

    /**
     * Puts larger createdOn values first by comparing co2 to co1: with co1 at "100" and co2 at
     * "200" the result is positive, so co1 sorts after co2. A null or non-numeric createdOn makes
     * Double.valueOf throw during the sort.
     */
    public static Comparator<NotificationCO> dateComarator = new Comparator<NotificationCO>() {
        public int compare(NotificationCO co1, NotificationCO co2) {

            Double date1 =  Double.valueOf(co2.createdOn);
            Double date2 = Double.valueOf(co1.createdOn);
            return date1.compareTo(date2);
        }};

    /**
     * Reads the cursor's current row, so the caller must position the cursor first.
     */
    public NotificationCO(Cursor cursor){
        this.id = cursor.getString(cursor.getColumnIndex("id"));
        this.title = cursor.getString(cursor.getColumnIndex("title"));
        this.description = cursor.getString(cursor.getColumnIndex("description"));
        this.createdOn = cursor.getString(cursor.getColumnIndex("created_on"));
    }

    public NotificationCO(Parcel in) {
        id = in.readString();
        title = in.readString();
        description = in.readString();
        createdOn = in.readString();
    }

    public static final Creator<NotificationCO> CREATOR = new Creator<NotificationCO>() {
        @Override
        public NotificationCO createFromParcel(Parcel in) {
            return new NotificationCO(in);
        }

        @Override
        public NotificationCO[] newArray(int size) {
            return new NotificationCO[size];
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
        dest.writeString(description);
        dest.writeString(createdOn);
    }
}

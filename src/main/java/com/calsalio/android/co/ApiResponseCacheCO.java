/*
 * Cached API response that moves between three forms: a Parcel, a database row through
 * ContentValues and Cursor, and the AppDbUtilities save and delete calls. The column names written
 * by getContentValue are the same names the Cursor constructor reads, so a saved row loads back
 * into the same fields. Parcel reads and writes share one order: code, apiKey, expirationTime,
 * responseCO, createdOn.
 */
package com.calsalio.android.co;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import com.calsalio.android.common.AppDbUtilities;

public class ApiResponseCacheCO implements Parcelable {
    public String code;
    public String apiKey;
    public String expirationTime;
    public String responseCO;
    public String createdOn;

    public ApiResponseCacheCO(){

    }

    protected ApiResponseCacheCO(Parcel in) {
        code = in.readString();
        apiKey = in.readString();
        expirationTime = in.readString();
        responseCO = in.readString();
        createdOn = in.readString();
    }

    public static final Creator<ApiResponseCacheCO> CREATOR = new Creator<ApiResponseCacheCO>() {
        @Override
        public ApiResponseCacheCO createFromParcel(Parcel in) {
            return new ApiResponseCacheCO(in);
        }

        @Override
        public ApiResponseCacheCO[] newArray(int size) {
            return new ApiResponseCacheCO[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(code);
        parcel.writeString(apiKey);
        parcel.writeString(expirationTime);
        parcel.writeString(responseCO);
        parcel.writeString(createdOn);
    }

    /**
     * Maps each field to its snake_case column. A null field is stored as a null column value
     * rather than being left out.
     */
    public ContentValues getContentValue(){

        ContentValues contentValues = new ContentValues();
        contentValues.put("code", code);
        contentValues.put("api_key", apiKey);
        contentValues.put("expiration_time", expirationTime);
        contentValues.put("response_co", responseCO);
        contentValues.put("created_on", createdOn);

        return contentValues;
    }

    /**
     * Expects a cursor already positioned on a row, and all five columns must be present in the
     * query result.
     */
    public ApiResponseCacheCO(Cursor cursor){

        code = cursor.getString(cursor.getColumnIndex("code"));
        apiKey = cursor.getString(cursor.getColumnIndex("api_key"));
        expirationTime = cursor.getString(cursor.getColumnIndex("expiration_time"));
        responseCO = cursor.getString(cursor.getColumnIndex("response_co"));
        createdOn = cursor.getString(cursor.getColumnIndex("created_on"));
    }

    /**
     * Persists the current field values through getContentValue.
     */
    public void saveInDB(){
        AppDbUtilities.saveApiResponseCacheCO(getContentValue());
    }

    /**
     * Deletes by code alone, so code must be set before calling.
     */
    public void deleteFromDB(){
        AppDbUtilities.deleteApiResponseCacheCO(code);
    }
}

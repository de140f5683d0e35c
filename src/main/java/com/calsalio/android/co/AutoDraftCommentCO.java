/*
 * Draft comment text keyed by an object id and an object type, stored in a local table through
 * AppDbUtilities and passable through a Parcel. Instance methods save the current fields or delete
 * a given code. Static methods look up, update or clear drafts by object id and type without
 * needing an instance. The column names in getContentValue match those the Cursor constructor
 * reads.
 */
package com.calsalio.android.co;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import com.calsalio.android.common.AppDbUtilities;

public class AutoDraftCommentCO implements Parcelable {
    public String code;
    public String objectId;
    public String objectType;
    public String draftText;

    /**
     * Builds the row for saveInDB with the columns code, object_id, object_type and draft_text.
     */
    public ContentValues getContentValue(){

        ContentValues contentValues = new ContentValues();
        contentValues.put("code", code);
        contentValues.put("object_id", objectId);
        contentValues.put("object_type", objectType);
        contentValues.put("draft_text", draftText);

        return contentValues;
    }

    public AutoDraftCommentCO(){

    }

    /**
     * Expects a cursor positioned on a row that contains all four columns.
     */
    public AutoDraftCommentCO(Cursor cursor){

        code = cursor.getString(cursor.getColumnIndex("code"));
        objectId = cursor.getString(cursor.getColumnIndex("object_id"));
        objectType = cursor.getString(cursor.getColumnIndex("object_type"));
        draftText = cursor.getString(cursor.getColumnIndex("draft_text"));
    }

    public void saveInDB(){
        AppDbUtilities.saveAutoDraftComment(getContentValue());
    }

    /**
     * Deletes the draft whose code is passed in, not the code field of this instance, so any
     * instance can remove any draft.
     */
    public void deleteFromDB(String autoDraftCode){
        AppDbUtilities.deleteAutoDraft(autoDraftCode);
    }

    /**
     * Returns whatever AppDbUtilities finds for the object id and type pair; the result is passed
     * on unchecked.
     */
    public static AutoDraftCommentCO getAutoDraftComment(String objectId, String objectType){

        return AppDbUtilities.getAutoDraftComment(objectId, objectType);
    }

    public static void upateAutoDraftComment(String objectId, String objectType, String draftText){

        AppDbUtilities.updateAutoDraftComment(objectId, objectType, draftText);
    }

    public static void deleteAll(){
        AppDbUtilities.deleteAllAutoDraft();
    }

    public static final Creator<AutoDraftCommentCO> CREATOR = new Creator<AutoDraftCommentCO>() {
        @Override
        public AutoDraftCommentCO createFromParcel(Parcel in) {
            return new AutoDraftCommentCO(in);
        }

        @Override
        public AutoDraftCommentCO[] newArray(int size) {
            return new AutoDraftCommentCO[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(code);
        dest.writeString(objectId);
        dest.writeString(objectType);
        dest.writeString(draftText);
    }

    /**
     * Reads the four strings in the same order writeToParcel writes them.
     */
    protected AutoDraftCommentCO(Parcel in) {
        code = in.readString();
        objectId = in.readString();
        objectType = in.readString();
        draftText = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }
}

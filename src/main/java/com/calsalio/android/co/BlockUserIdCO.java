package com.calsalio.android.co;

import android.content.ContentValues;
import android.database.Cursor;

import com.calsalio.android.common.AppDbUtilities;

/**
 * One blocked user id, kept in the local block_user_list table.
 */
public class BlockUserIdCO {
    public String userId;

    public BlockUserIdCO() {

    }

    /**
     * Reads the column that getContentValue writes.
     */
    public BlockUserIdCO(Cursor cursor) {
        userId = cursor.getString(cursor.getColumnIndex("user_id"));
    }

    public ContentValues getContentValue() {
        ContentValues contentValues = new ContentValues();
        contentValues.put("user_id", userId);
        return contentValues;
    }

    public void saveInDB() {
        AppDbUtilities.saveBlockUserIdList(getContentValue());
    }
}

/*
 * Records which push messages have been handled, one id per row with the time it was handled.
 * Before acting on a message, a caller can look its id up here, and it saves a record once the
 * message is done.
 */
package com.calsalio.android.co;

import android.content.ContentValues;
import android.database.Cursor;

import com.calsalio.android.common.AppDbUtilities;

/**
 * A push message id already handled (table server_message_tracker), so a message is processed once.
 */
public class ServerMessageTrackerCO {
    public String messageId;
    public String createdOn;

    public ServerMessageTrackerCO() {
    }

    public ServerMessageTrackerCO(Cursor cursor) {
        messageId = cursor.getString(cursor.getColumnIndex("message_id"));
        createdOn = cursor.getString(cursor.getColumnIndex("created_on"));
    }

    public ContentValues getContentValue() {
        ContentValues contentValues = new ContentValues();
        contentValues.put("message_id", messageId);
        contentValues.put("created_on", createdOn);
        return contentValues;
    }

    public void saveInDB() {
        AppDbUtilities.saveServerMessageTrackerCO(getContentValue());
    }

    /**
     * The database helper does the lookup by id; a stored record is what marks the message as
     * already processed.
     */
    public static ServerMessageTrackerCO getServerMessageTrackerCOByMessageId(String messageId) {
        return AppDbUtilities.getServerMessageTrackerCOByMessageId(messageId);
    }
}
